package com.lorlano.daggie.glide;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An ImageView showing whatever Glide loads for its model (a Uri or any model a registered loader
 * takes), with the placeholder shown while loading, on failure and while the model is null.
 */
public class RemoteImageView extends AppCompatImageView {
  @Nullable private Object model;
  @DrawableRes private int placeholderResource;

  public RemoteImageView(Context context) {
    super(context);
  }

  public RemoteImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RemoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Nullable
  public Object getModel() {
    return model;
  }

  public void setModel(@Nullable Object model) {
    this.model = model;
    load();
  }

  @Nullable
  public Uri getUri() {
    return model instanceof Uri ? (Uri) model : null;
  }

  public void setUri(@Nullable Uri uri) {
    setModel(uri);
  }

  public void setPlaceholderResource(@DrawableRes int placeholderResource) {
    this.placeholderResource = placeholderResource;
    load();
  }

  private void load() {
    if (model == null) {
      Glide.with(this).clear(this);
      setImageResource(placeholderResource);
    } else {
      Glide.with(this).load(model).placeholder(placeholderResource).error(placeholderResource).into(this);
    }
  }
}
