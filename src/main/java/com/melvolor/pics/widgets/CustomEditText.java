/*
 * A text input field that applies a named font taken from the app's strings, starting with the
 * regular font at construction. setFontName looks the name up through TypefaceCache.get with the
 * view's context and applies the returned typeface, but only when the name differs from the last
 * one applied.
 */
package com.melvolor.pics.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.melvolor.pics.R;
import com.melvolor.pics.TypefaceCache;

import lombok.NonNull;

public final class CustomEditText extends TextInputEditText {

  @Nullable
  private String mFontName;

  public CustomEditText(@NonNull final Context context) {
    this(context, null);

    if (context == null) {
      throw new NullPointerException("context");
    }
  }

  public CustomEditText(@NonNull final Context context, @Nullable final AttributeSet attrs) {
    // Passes the editTextStyle attribute as the default style, so the field takes the theme's
    // edit-text styling.
    this(context, attrs, R.attr.editTextStyle);

    if (context == null) {
      throw new NullPointerException("context");
    }
  }

  public CustomEditText(@NonNull final Context context, @Nullable final AttributeSet attrs,
                        final int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    if (context == null) {
      throw new NullPointerException("context");
    }

    setFontName(context.getString(R.string.regular_font));
  }

  public final void setFontName(@NonNull final String fontName) {
    if (fontName == null) {
      throw new NullPointerException("fontName");
    }

    // TextUtils.equals handles the null starting name, so the first call, made from the
    // constructor, always applies a font.
    if (!TextUtils.equals(mFontName, fontName)) {
      mFontName = fontName;
      final Typeface typeface = TypefaceCache.get(getContext(), mFontName);
      setTypeface(typeface);
    }
  }

}
