/*
 * Connects the editor fragment to its inflated layout. The constructor first runs the base
 * binding, then assigns each view field and attaches debounced click listeners to five buttons;
 * each listener forwards the click to the matching handler on the fragment. The binding keeps its
 * own references to those five button views so unbind can detach their listeners. unbind reverses
 * all of this and then releases the base binding. Every id must exist in the layout except the
 * tooltip layout.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.BPCanvas;
import com.melvolor.pics.R;
import com.melvolor.pics.widgets.AlignmentView;
import com.melvolor.pics.widgets.supertooltips.ToolTipRelativeLayout;

/**
 * Chains to the base fragment binding: its constructor runs before anything here, and its unbind
 * runs after this class has cleared its own fields and listeners.
 */
public class EditorFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled on the first unbind; a null value marks the binding as
   * released.
   */
  private EditorFragment target;

  /**
   * Held apart from the fragment's typed fields because unbind nulls those fields before detaching
   * listeners, so it needs its own references to the clickable views.
   */
  private View filtersButtonView;
  private View artworkButtonView;
  private View textButtonView;
  private View fontButtonView;
  private View saveButtonView;

  @UiThread
  public EditorFragment_ViewBinding(final EditorFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing and, for typed lookups, if the view has a
    // different class, so a layout mismatch fails here at bind time.
    target.mTextEntryContainer = Utils.findRequiredView(source, R.id.text_entry_container, "field 'mTextEntryContainer'");
    target.mTextEntryView = Utils.findRequiredViewAsType(source, R.id.text_entry_view, "field 'mTextEntryView'", EditText.class);
    target.mAlignmentView = Utils.findRequiredViewAsType(source, R.id.text_alignment_button, "field 'mAlignmentView'", AlignmentView.class);
    target.mBinImage = Utils.findRequiredViewAsType(source, R.id.bin_image_view, "field 'mBinImage'", ImageView.class);
    target.mBlurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'mBlurView'", ImageView.class);
    // The only optional lookup: when the layout lacks tooltip_layout, the field is set to null
    // instead of throwing, so fragment code that uses it can see null.
    target.mToolTipRelativeLayout = Utils.findOptionalViewAsType(source, R.id.tooltip_layout, "field 'mToolTipRelativeLayout'", ToolTipRelativeLayout.class);
    target.mCanvas = Utils.findRequiredViewAsType(source, R.id.bp_canvas, "field 'mCanvas'", BPCanvas.class);

    // The description names both the field and the click method, so a lookup failure points at
    // both.
    View view = Utils.findRequiredView(source, R.id.filters_button, "field 'mFiltersButton' and method 'onFiltersButtonPressed'");
    // The view is found once and the cast copy goes into the field, while the uncast view gets the
    // listener and is kept for unbind.
    target.mFiltersButton = Utils.castView(view, R.id.filters_button, "field 'mFiltersButton'", LinearLayout.class);
    filtersButtonView = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled after the
    // previous click, so a fast double tap reaches onFiltersButtonPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFiltersButtonPressed(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.artwork_button, "field 'mArtworkButton' and method 'onArtworkButtonPressed'");
    target.mArtworkButton = Utils.castView(view, R.id.artwork_button, "field 'mArtworkButton'", LinearLayout.class);
    artworkButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onArtworkButtonPressed(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.text_button, "field 'mTextButton' and method 'onTextButtonPressed'");
    target.mTextButton = Utils.castView(view, R.id.text_button, "field 'mTextButton'", LinearLayout.class);
    textButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextButtonPressed(clickedView);
      }
    });

    target.mFiltersContainer = Utils.findRequiredViewAsType(source, R.id.filters_container, "field 'mFiltersContainer'", RelativeLayout.class);
    target.mColorWheelContainer = Utils.findRequiredViewAsType(source, R.id.color_wheel_container, "field 'mColorWheelContainer'", RelativeLayout.class);
    target.mCanvasContainer = Utils.findRequiredViewAsType(source, R.id.canvas_container, "field 'mCanvasContainer'", FrameLayout.class);
    target.mDeleteContainer = Utils.findRequiredViewAsType(source, R.id.delete_container, "field 'mDeleteContainer'", LinearLayout.class);
    target.mDeleteArea = Utils.findRequiredViewAsType(source, R.id.delete_area, "field 'mDeleteArea'", FrameLayout.class);
    target.mBottomBarWrapper = Utils.findRequiredViewAsType(source, R.id.bottom_bar_wrapper, "field 'mBottomBarWrapper'", LinearLayout.class);
    target.mColorWheel = Utils.findRequiredViewAsType(source, R.id.color_wheel_recycler_view, "field 'mColorWheel'", RecyclerView.class);
    target.mFiltersList = Utils.findRequiredViewAsType(source, R.id.filters_recycler_view, "field 'mFiltersList'", RecyclerView.class);

    // The font and save buttons are TextViews rather than LinearLayouts but are bound the same
    // way: find, cast, store, listen.
    view = Utils.findRequiredView(source, R.id.font_button, "field 'mEditFontButton' and method 'onEditFontButtonClick'");
    target.mEditFontButton = Utils.castView(view, R.id.font_button, "field 'mEditFontButton'", TextView.class);
    fontButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditFontButtonClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveButtonClick'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", TextView.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so target can be nulled before the fields are cleared, which makes a
    // repeated call throw instead of running twice.
    EditorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextEntryContainer = null;
    target.mTextEntryView = null;
    target.mAlignmentView = null;
    target.mBinImage = null;
    target.mBlurView = null;
    target.mToolTipRelativeLayout = null;
    target.mCanvas = null;
    target.mFiltersButton = null;
    target.mArtworkButton = null;
    target.mTextButton = null;
    target.mFiltersContainer = null;
    target.mColorWheelContainer = null;
    target.mCanvasContainer = null;
    target.mDeleteContainer = null;
    target.mDeleteArea = null;
    target.mBottomBarWrapper = null;
    target.mColorWheel = null;
    target.mFiltersList = null;
    target.mEditFontButton = null;
    target.mSaveButton = null;

    // Removing each listener stops the button views from holding anonymous listeners that
    // reference the fragment after unbind.
    filtersButtonView.setOnClickListener(null);
    filtersButtonView = null;
    artworkButtonView.setOnClickListener(null);
    artworkButtonView = null;
    textButtonView.setOnClickListener(null);
    textButtonView = null;
    fontButtonView.setOnClickListener(null);
    fontButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;

    // The base binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
