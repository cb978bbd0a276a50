/*
 * Hosts a background image and a stack of artwork and text overlays that the user can select,
 * drag, pinch, rotate or resize through a corner handle, with rotation snapped to right angles on
 * release. Touches go through onTouchEvent, which hit-tests overlays from the topmost down,
 * changes the selection through focusOverlay, moves or scales the selected overlay by rewriting
 * its FrameLayout margins and size, and reports presses, moves, focus changes and tap counts to a
 * BPCanvasCommunicator. configureCanvas must run before touches reach a selected overlay, since it
 * creates the gesture detectors. Saved state records each overlay's geometry, and restoring
 * rebuilds the overlays through reset and the add methods.
 */
package com.melvolor.pics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvolor.pics.api.OverlayDetails;
import com.melvolor.pics.widgets.AlignmentView;
import com.melvolor.pics.widgets.ScaleHandle;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("all")
public final class BPCanvas extends FrameLayout {
  /**
   * Sentinel for top/left meaning "no stored position, place it by default"; Integer.MIN_VALUE
   * keeps it apart from real margins, which go negative when an overlay is dragged past the left
   * or top edge.
   */
  private static final int NO_VALUE = Integer.MIN_VALUE;
  private static final Logger log = LoggerFactory.getLogger(BPCanvas.class);

  /**
   * Delays mTapRunnable after each release so that rapid taps add up into one reported count.
   */
  @NonNull
  private final Handler mHandler = new Handler();

  @NonNull
  private final Runnable mTapRunnable = new Runnable() {
    @Override
    public void run() {
      if (mCanvasCommunicator != null) {
        mCanvasCommunicator.overlayPressedUp(mTapCount);
        mTapCount = 0;
      }
    }
  };

  /**
   * Z-order of the overlays: the last element is topmost, hit tests walk from the end, and a newly
   * focused overlay is moved to the end.
   */
  @NonNull
  private final ArrayList<OverlayCommon> mAllOverlays = new ArrayList<>();

  private ImageView mMainImage;
  private BPCanvasCommunicator mCanvasCommunicator;
  @Nullable
  private OverlayCommon mSelectedOverlay;
  /**
   * One handle shared by all overlays; it only becomes a child view once focusOverlay selects
   * something, and updateScaleHandle moves it to the selected overlay's corner.
   */
  private ScaleHandle     mScaleHandle;
  private ScaleGestureDetector mScaleDetector;
  private RotationGestureDetector mRotationGestureDetector;

  /**
   * Canvas size supplied before layout; getCanvasSize prefers these when positive.
   */
  private int mCalculatedCanvasHeight;
  private int mCalculatedCanvasWidth;
  private int mMinimumDragDistance;
  private int mArtworkOverlayPadding;

  /**
   * The drag and rotation fields use -1 to mean "no previous point or angle", so the next event
   * only records a baseline.
   */
  private float mInitialDragX = -1;
  private float mInitialDragY = -1;
  private float mLastDragX = -1;
  private float mLastDragY = -1;
  private float mLastRotationAngle = -1;
  /**
   * Downs counted toward the next overlayPressedUp report.
   */
  private int   mTapCount;
  /**
   * Set on each down and cleared once a move passes mMinimumDragDistance from the down point.
   */
  private boolean mWasTap;
  private long    mTapDownTime = -1;
  /**
   * True when the last down hit neither the handle nor any overlay; release uses it to decide
   * whether to deselect.
   */
  private boolean mTapDownWasOffOverlay = false;

  @Nullable
  private BPCanvasData mCanvasData;


  public BPCanvas(Context context) {
    this(context, null);
  }

  public BPCanvas(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BPCanvas(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public BPCanvas(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    init(context);
  }

  /**
   * The scale handle is created here but is added as a child only when an overlay is first
   * focused.
   */
  private void init(@NonNull Context context) {
    setLayerType(LAYER_TYPE_SOFTWARE, null);
    Resources res = getResources();

    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    // base handle for scaling
    mScaleHandle = new ScaleHandle(context);
    mScaleHandle.setLayoutParams(params);

    mMinimumDragDistance = res.getDimensionPixelSize(R.dimen.minimum_drag_distance);
    mArtworkOverlayPadding = res.getDimensionPixelSize(R.dimen.artwork_overlay_vertical_padding);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    Bundle extras = new Bundle();

    BPCanvasData canvasData = new BPCanvasData();
    for (OverlayCommon overlay : mAllOverlays) {
      BPCanvasOverlayDetails p = new BPCanvasOverlayDetails();

      // Every overlay that is not artwork is saved as "text", and reloadCanvasData only rebuilds
      // these two kinds.
      p.type = overlay instanceof ArtworkOverlay ? "artwork" : "text";
      p.value = overlay.getValue();
      p.extra = overlay.getExtra();
      p.currentWidth = overlay.getWidth();
      p.currentHeight = overlay.getHeight();
      p.currentLeftOffset = overlay.getLeft();
      p.currentTopOffset = overlay.getTop();
      // Alignment is stored as an enum ordinal, so changing the order of the enum changes what
      // restored overlays get.
      p.alignmentIndex = overlay.getAlignment().ordinal();
      p.rotationAngle = overlay.getRotation();
      p.colorWheelDisabled = overlay.isColorWheelDisabled();
      p.scale = overlay.getOverlayScale();
      p.color = overlay.getColor();

      canvasData.overlayDetails.add(p);
    }

    canvasData.selectedOverlayIndex = mAllOverlays.indexOf(mSelectedOverlay);

    extras.putParcelable("superState", superState);
    extras.putParcelable("canvasData", canvasData);
    extras.putInt("mCalculatedCanvasHeight", mCalculatedCanvasHeight);
    extras.putInt("mCalculatedCanvasWidth", mCalculatedCanvasWidth);
    return extras;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    if (state instanceof Bundle) {
      Bundle extras = (Bundle) state;
      state = extras.getParcelable("superState");
      mCanvasData = extras.getParcelable("canvasData");
      mCalculatedCanvasHeight = extras.getInt("mCalculatedCanvasHeight");
      mCalculatedCanvasWidth = extras.getInt("mCalculatedCanvasWidth");
    }

    // addArtwork and addText add nothing while the canvas is not shown, and a recreated activity
    // restores its views before its window is attached, so the rebuild then waits until it is.
    if (isShown()) {
      reloadCanvasData();
    } else {
      post(this::reloadCanvasData);
    }
    super.onRestoreInstanceState(state);
  }

  private void reloadCanvasData() {
    // called by onRestoreInstanceState, which a recreated activity calls twice (from the fragment
    // and from the window): the overlays of an earlier rebuild are removed, not only forgotten
    reset();
    if (mCanvasData != null) {
      // Overlays are re-added in saved order, so z-order survives; only the one at selectedIndex
      // is focused, and an index of -1 focuses none.
      int selectedIndex = mCanvasData.selectedOverlayIndex;

      for (int i = 0; i < mCanvasData.overlayDetails.size(); i++) {
        BPCanvasOverlayDetails p = mCanvasData.overlayDetails.get(i);

        if (p.type.equals("artwork")) {
          // Stored sizes and margins are passed, not NO_VALUE, so each overlay returns to its
          // saved geometry rather than a default placement.
          addArtwork(getContext(), p.value, p.rotationAngle, p.scale, p.currentWidth,
              p.currentHeight, p.currentTopOffset, p.currentLeftOffset, p.color, i == selectedIndex, p.colorWheelDisabled);

        } else if (p.type.equals("text")) {
          // Text is rebuilt with scaleToFill false and without the colour-wheel flag; its font is
          // looked up again from the saved extra.
          addText(getContext(), p.value, AppConfig.getFont(p.extra), p.rotationAngle, p.scale,
              p.currentWidth, p.currentHeight, p.currentTopOffset, p.currentLeftOffset, p.color,
              p.alignmentIndex, false, i == selectedIndex);
        }
      }
    }
  }

  public void setCalculatedCanvasHeight(int calculatedCanvasHeight) {
    mCalculatedCanvasHeight = calculatedCanvasHeight;
  }

  public void setCalculatedCanvasWidth(int calculatedCanvasWidth) {
    mCalculatedCanvasWidth = calculatedCanvasWidth;
  }

  /**
   * Loads the image into the image_view child and builds both gesture detectors that onTouchEvent
   * feeds once an overlay is selected.
   */
  public void configureCanvas(@Nullable Bitmap displayImage) {
    mMainImage = findViewById(R.id.image_view);
    mMainImage.setImageBitmap(displayImage);

    mScaleDetector = new ScaleGestureDetector(getContext(),
        new ScaleGestureDetector.OnScaleGestureListener() {
          @DebugLog
          @Override
          public boolean onScale(ScaleGestureDetector detector) {
            return mSelectedOverlay != null && processPinch(detector.getScaleFactor(), mSelectedOverlay);
          }

          @DebugLog
          @Override
          public boolean onScaleBegin(ScaleGestureDetector detector) {
            boolean scaled = false;

            if (mSelectedOverlay != null) {
              mSelectedOverlay.setStaticLayoutMode(true);
              scaled = processPinch(detector.getScaleFactor(), mSelectedOverlay);
            }

            return scaled;
          }

          @DebugLog
          @Override
          public void onScaleEnd(ScaleGestureDetector detector) {
            if (mSelectedOverlay != null) {
              processPinch(detector.getScaleFactor(), mSelectedOverlay);
            }
          }
        });

    // Rotation is applied as a change from the last callback: the first callback only records the
    // angle, then a move from 10 to 25 adds 15 degrees to the overlay. It is skipped while the
    // corner handle is scaling.
    mRotationGestureDetector = new RotationGestureDetector(rotationDetector -> {
      if (mSelectedOverlay != null && !mScaleHandle.isScaling()) {
        float angle = rotationDetector.getAngle();

        if (mLastRotationAngle == -1) {
          mLastRotationAngle = angle;

        } else {
          mSelectedOverlay.setRotation(mSelectedOverlay.getRotation() + angle - mLastRotationAngle);
          updateScaleHandle(mSelectedOverlay, null);

          mLastRotationAngle = angle;
        }
      }
    }, this);
  }

  /**
   * Scales an overlay about its centre and reports whether its size changed. Shrinking stops once
   * the width is at or below 50 px, and growing stops beyond ten times mCalculatedCanvasWidth;
   * otherwise the new size comes from the overlay's desired dimensions.
   */
  private boolean processPinch(float scaleFactor, @NonNull OverlayCommon overlay) {
    boolean scaled = false;

    final int minimumScale = 50;
    FrameLayout.LayoutParams params = (LayoutParams) overlay.getLayoutParams();

    if (params.width > minimumScale || scaleFactor >= 1) {
      // scale-up at any time, and scale-down while still not-too-small

      if (params.width > mCalculatedCanvasWidth * 10 && scaleFactor > 1) {
        // don't scale over 10x
        mLastDragX = -1;
        mLastDragY = -1;

      } else {
        final int oldWidth = params.width;
        final int oldHeight = params.height;

        overlay.scaleOverlayBy(scaleFactor);
        overlay.setParentWidth(getCanvasSize().x);

        PointF newDimens = overlay.getDesiredDimensions();

        // Shifts the margins by half the size change so the centre stays fixed: a width going from
        // 200 to 300 moves leftMargin left by 50.
        params.leftMargin += (int) ((oldWidth - newDimens.x) / 2d);
        params.topMargin += (int) ((oldHeight - newDimens.y) / 2d);

        params.width = (int) newDimens.x;
        params.height = (int) newDimens.y;

        overlay.setLayoutParams(params);

        // Clears the pan baseline so the next move does not add a jump caused by the resize.
        mLastDragX = -1;
        mLastDragY = -1;

        updateScaleHandle(overlay, params);
        scaled = true;
      }

    } else {
      // reset 'drag-ness' of this if our width is now (too) small
      mLastDragX = -1;
      mLastDragY = -1;
      mTapDownWasOffOverlay = false;
      mTapDownTime = -1;
    }

    return scaled;
  }

  /**
   * Drives a drag on the corner handle: the handle's angle from the scaling centre becomes the
   * overlay's absolute rotation, and its scale factor goes through processPinch. Returns false for
   * an invalid event or no selection.
   */
  private boolean processScaleModeMove(@NonNull MotionEvent event) {
    boolean success = false;

    if (validateMotionEvent(event) && mSelectedOverlay != null) {
      // we're 'touching' the scale icon, the only thing
      // this should be doing is rotating/scaling the overlay

      PointF currentEvent = new PointF(event.getX(), event.getY());

      // rotation isn't limited
      mSelectedOverlay.setRotation(mScaleHandle.getAngle(currentEvent));

      // calc the amount it should be scaled by
      float scaleFactor = mScaleHandle.getScaleFactor(currentEvent);
      processPinch(scaleFactor, mSelectedOverlay);
      updateScaleHandle(mSelectedOverlay, null);

      success = true;
    }

    return success;
  }

  /**
   * Tests the touch against the view's rotated frame by rotating the point back about the view
   * centre and comparing it with the unrotated rectangle. For a 100x50 view at 0,0 rotated 90
   * degrees, touch (50,70) maps to (95,25) and counts as inside, though it lies below the
   * unrotated box.
   */
  private boolean isWithinViewBounds(@NonNull View view, int xPoint, int yPoint) {
    float left = view.getX();
    float top = view.getY();
    float right = left + view.getWidth();
    float bottom = top + view.getHeight();

    float midx = left + (view.getWidth() / 2);
    float midy = top + (view.getHeight() / 2);

    // use matrix to create rotated point to measure against
    Matrix m = new Matrix();
    m.setRotate(view.getRotation(), midx, midy);
    Matrix im = new Matrix();
    m.invert(im);
    float[] pts = new float[]{xPoint, yPoint, right, bottom};
    im.mapPoints(pts);

    return ((pts[1] >= top) && (pts[1] <= bottom) && (pts[0] >= left) && (pts[0] <= right));
  }

  public ImageView getImageView() {
    return mMainImage;
  }

  /**
   * Rounds to the nearest multiple of 90 and snaps only within 10 degrees: 97 becomes 90, -84
   * becomes -90, and 105 stays 105.
   */
  private float snapAngle(float angle) {
    final float interval = 90;
    float anglePrime = Math.round(angle / interval) * interval;

    if (Math.abs(angle - anglePrime) <= 10) {
      angle = anglePrime;
    }

    return angle;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean success = false;

    // Events whose pointer index is out of range are logged and left unconsumed.
    if (!validateMotionEvent(ev)) {
      log.error("invalid motion event, ignoring: {}", ev);

    } else {
      // Detectors only see events while an overlay is selected and the handle is not scaling; an
      // IllegalArgumentException from them drops the whole event.
      if (mSelectedOverlay != null && !mScaleHandle.isScaling()) {
        // only check for multi-finger gestures if there's a selected overlay
        try {
          mScaleDetector.onTouchEvent(ev);
          mRotationGestureDetector.onTouchEvent(ev);

        } catch (IllegalArgumentException e) {
          log.error("invalid motion event", e);
          return false;
        }
      }

      // getAction is not masked, so pointer-down and pointer-up events never match these cases and
      // fall into the final branch.
      int action = ev.getAction();
      if (action == MotionEvent.ACTION_DOWN) {
        mWasTap = true;

        mInitialDragX = ev.getX();
        mInitialDragY = ev.getY();
        mLastDragX = mInitialDragX;
        mLastDragY = mInitialDragY;
        mTapDownTime = System.currentTimeMillis();

        // did we touch one of the overlays?
        int eventX = (int) ev.getX();
        int eventY = (int) ev.getY();

        boolean anOverlayFound = false;

        // The handle takes priority over overlays, but only while something is selected; scaling
        // then works about the overlay centre taken from its margins plus half its size.
        if (isWithinViewBounds(mScaleHandle, eventX, eventY) && mSelectedOverlay != null) {
          // we're 'touching' the scale icon, the only thing
          // this should be doing is rotating/scaling the overlay
          mScaleHandle.show();

          LayoutParams params = (LayoutParams) mSelectedOverlay.getLayoutParams();
          PointF viewCenter = new PointF((params.leftMargin + (params.width / 2)), (params.topMargin + (params.height / 2)));
          PointF touchOrigin = new PointF(eventX, eventY);
          mScaleHandle.setScalingCentre(viewCenter, touchOrigin, mSelectedOverlay.getRotation());
          mSelectedOverlay.setStaticLayoutMode(true);

          anOverlayFound = true;

        } else {
          mScaleHandle.clearScalingCenter();

          // Touching the already-selected overlay keeps it; touching another zeroes the tap count,
          // and if focusOverlay accepts it, it moves to the end of the list and to the front.
          for (int i = mAllOverlays.size() - 1; i >= 0; i--) {
            OverlayCommon overlay = mAllOverlays.get(i);

            if (isWithinViewBounds(overlay, (int) ev.getX(), (int) ev.getY())) {
              if (overlay == mSelectedOverlay) {
                // the overlay touched was the already-selected one
                anOverlayFound = true;
                break;
              }

              mTapCount = 0;

              if (focusOverlay(overlay)) {
                mAllOverlays.remove(i);
                mAllOverlays.add(mSelectedOverlay);
                mSelectedOverlay.bringToFront();
              }

              // After a selection change the pan baseline is cleared, so the first move only
              // records a position instead of moving the new overlay.
              mLastDragX = -1;
              mLastDragY = -1;
              mLastRotationAngle = -1;
              anOverlayFound = true;
              break;
            }
          }
        }

        // Two quick taps on one overlay give a count of 2: the second down adds 1 before the first
        // report is posted, and the second up reposts the report.
        mTapCount++;

        // if we've *not* touched an overlay then set a flag
        // so we can check whether to deselect the selected overlay on release
        mTapDownWasOffOverlay = !anOverlayFound;

        // The handle is raised after any overlay has been brought to the front, so it stays above
        // it.
        mScaleHandle.bringToFront();

        if (mSelectedOverlay != null) {
          // A communicator must be set before a touch lands while something is selected; here and
          // in the move branch it is called without a null check.
          mCanvasCommunicator.overlayPressedDown();
          mScaleHandle.show();
        }

      } else if (action == MotionEvent.ACTION_MOVE) {
        if (mScaleHandle.isScaling()) {
          // Returns the handle result directly, skipping the success flag set at the end.
          return processScaleModeMove(ev);

        } else {
          // treat this as pan mode

          float eventX = ev.getX();
          float eventY = ev.getY();

          if (mSelectedOverlay != null) {

            if (mLastDragX == -1) {
              mLastDragX = eventX;
              mLastDragY = eventY;

            } else {
              // Pans by the change since the last move, truncated to whole pixels: from (100,100)
              // to (103.7,98.2) moves the overlay by +3 and -1.
              float distX = eventX - mLastDragX;
              float distY = eventY - mLastDragY;

              LayoutParams params = (LayoutParams) mSelectedOverlay.getLayoutParams();
              params.leftMargin += (int) distX;
              params.topMargin += (int) distY;

              mSelectedOverlay.setLayoutParams(params);

              updateScaleHandle(mSelectedOverlay, params);

              mLastDragX = eventX;
              mLastDragY = eventY;
            }

            // Moving past the threshold from the down point cancels tap handling, so this release
            // neither deselects nor waits to report taps.
            if (Math.abs(eventX - mInitialDragX) > mMinimumDragDistance || Math.abs(eventY - mInitialDragY) > mMinimumDragDistance) {
              // if we've dragged which ever overlay is 'active',
              // don't bother cycling overlays
              mWasTap = false;
            }

            mCanvasCommunicator.overlayMoved(eventX, eventY, mInitialDragX, mInitialDragY);
          }
        }

      } else if (action == MotionEvent.ACTION_UP) {

        // Release clears the drag baselines, ends static layout mode, hides the handle after a
        // delay and snaps the rotation.
        mLastDragX = -1;
        mLastDragY = -1;
        mInitialDragX = -1;
        mInitialDragY = -1;

        if (mSelectedOverlay != null) {
          mSelectedOverlay.setStaticLayoutMode(false);
        }

        mScaleHandle.clearScalingCenter();
        mScaleHandle.hideDelayed();

        if (mSelectedOverlay != null) {
          float rotation = mSelectedOverlay.getRotation();
          mSelectedOverlay.setRotation(snapAngle(rotation));
          updateScaleHandle(mSelectedOverlay, null);
        }

        // 'reset' our rotation
        mLastRotationAngle = -1;

        // check for whether we've pressed and quickly released down on
        // an area off of the overlay - if so let's deselect it

        long timeSinceTapDown = System.currentTimeMillis() - mTapDownTime;

        // Deselects only for a quick, undragged press that started and ended away from every
        // overlay; the release point is hit-tested again because the press may have ended on one.
        if (mTapDownWasOffOverlay && mTapDownTime > 0 && mSelectedOverlay != null) {

          // 200ms before assuming long(er) click
          // or intentional swipe/drag
          if (timeSinceTapDown < 200 && mWasTap) {
            boolean anOverlayFound = false;

            for (int i = mAllOverlays.size() - 1; i >= 0; i--) {
              OverlayCommon overlay = mAllOverlays.get(i);

              if (isWithinViewBounds(overlay, (int) ev.getX(), (int) ev.getY())) {
                anOverlayFound = true;
                break;
              }
            }

            if (!anOverlayFound) {
              // let's unselect it please...
              mTapDownWasOffOverlay = false;
              mTapDownTime = -1;
              focusOverlay(null);
            }

          } else {
            // reset tap counter, this was likely a swipe/drag
            mTapCount = 0;
            mTapDownWasOffOverlay = false;
            mTapDownTime = -1;
          }

        } else {
          mTapDownWasOffOverlay = false;
          mTapDownTime = -1;
        }

        // report the tap count once further taps are no longer expected
        mHandler.removeCallbacks(mTapRunnable);
        mHandler.postDelayed(mTapRunnable, (mWasTap && mTapCount > 0) ? 350 : 0);
        mWasTap = false;

      } else {
        // Any other action only clears the pan baseline, so panning resumes from the next move.
        mLastDragX = -1;
        mLastDragY = -1;
      }

      success = true;
    }

    return success;
  }

  /**
   * Maps the action's pointer index to its id and back; the event is valid only if that round trip
   * gives an index within the pointer count.
   */
  private static boolean validateMotionEvent(@NonNull MotionEvent event) {
    // make sure the pointer of this action maps to a valid pointer index
    int index = event.getActionIndex();
    int pointerCount = event.getPointerCount();
    int id = event.getPointerId(index);
    int pointerIndex = event.findPointerIndex(id);

    return (pointerIndex >= 0
        && pointerIndex < pointerCount);
  }

  @Override
  public void addView(View child) {
    super.addView(child);
    // let's always keep the scale handle on top
    mScaleHandle.bringToFront();
  }

  /**
   * Adds artwork with no rotation, scale 1, default size and centred position, in white.
   */
  public void addArtwork(Context context, String svgName, boolean selectIt, boolean colorWheelDisabled) {
    addArtwork(context, svgName, 0f, 1f, 0, 0, NO_VALUE, NO_VALUE, /*default color*/
        ContextCompat.getColor(context, R.color.white),
        selectIt, colorWheelDisabled);
  }

  @Nullable
  public OverlayCommon getSelectedOverlay() {
    return mSelectedOverlay;
  }

  /**
   * Does nothing if AppConfig has no image for the value or the canvas is not shown. A stored size
   * is used only when both dimensions are positive; otherwise the width defaults to the canvas
   * width divided by 2.5.
   */
  public void addArtwork(Context context, String value, float rotationAngle, float scale,
                         int currentWidth, int currentHeight, int top, int left,
                         int color, boolean selectIt, boolean colorWheelDisabled) {
    AppConfig.Image artworkImage = AppConfig.getOverlayImage(value);

    if (artworkImage == null || !isShown()) {
      // precondition check failed, abort
      return;
    }

    ArtworkOverlay overlay = new ArtworkOverlay(context, value, color, colorWheelDisabled);

    Point canvasSize = getCanvasSize();

    float desiredAspect = overlay.getDesiredAspect();
    int desiredWidth;
    int desiredHeight;

    if (currentWidth > 0 && currentHeight > 0) {
      desiredWidth = currentWidth;
      desiredHeight = currentHeight;
      overlay.scaleOverlayBy(scale);

    } else {
      // default to 1/2.5 of the canvas width
      desiredWidth = (int) (canvasSize.x / 2.5f);
      desiredHeight = (int) (desiredWidth * desiredAspect);
      float nextScaleFactor = desiredWidth / overlay.getBaseWidth();

      // Shrinks by 5% steps until the height fits: canvas 1000x600, padding 40, base width 200,
      // aspect 1.5 gives 400x600, then 380x570, then 361x541, which fits under 560.
      while (desiredHeight > canvasSize.y - mArtworkOverlayPadding) {
        // if it happens to be greater than our currently measured canvas
        // so keep scaling down a smidge until it fits
        nextScaleFactor *= 0.95f;
        desiredWidth = (int) (overlay.getBaseWidth() * nextScaleFactor);
        desiredHeight = (int) (desiredWidth * desiredAspect);
      }

      overlay.scaleOverlayBy(nextScaleFactor);
    }

    if (rotationAngle != 0) {
      overlay.setRotation(rotationAngle);
    }

    LayoutParams params = new LayoutParams(desiredWidth, desiredHeight);

    // top/left
    if (left != NO_VALUE) {
      params.leftMargin = left;
    } else {
      // put in the middle
      params.leftMargin = (int) ((canvasSize.x / 2d) - (desiredWidth / 2d));
    }

    if (top != NO_VALUE) {
      params.topMargin = top;
    } else {
      // put in the middle
      params.topMargin = (int) ((canvasSize.y / 2d) - (desiredHeight / 2d));
    }

    overlay.setLayoutParams(params);
    // The new overlay joins the end of the list, so it starts out topmost.
    mAllOverlays.add(overlay);
    addView(overlay);

    overlay.forceLayout();
    overlay.requestLayout();

    // Selection can still be refused when the communicator asks to keep focus.
    setOverlayFocus(overlay, selectIt);
  }

  /**
   * Focuses the first text overlay whose value equals defaultString instead of adding a duplicate.
   * Returns true whenever addText was called, even if addText then returned early because the
   * canvas was not shown.
   */
  public boolean addTextIfNecessary(@NonNull Context context, @NonNull String defaultString) {
    boolean necessary = true;

    for (OverlayCommon currentOverlay : mAllOverlays) {
      if (!(currentOverlay instanceof TextOverlay)) {
        continue;
      }

      TextOverlay existingTextOverlay = (TextOverlay) currentOverlay;

      if (TextUtils.equals(existingTextOverlay.getValue(), defaultString)) {
        necessary = false;
        // this exact same value already exists, let's focus it
        focusOverlay(existingTextOverlay);
        break;
      }
    }

    if (necessary) {
      addText(context, defaultString, true);
    }

    return necessary;
  }

  /**
   * Adds text with no font, centred alignment, scale 1, default size and position, in white.
   */
  public void addText(@NonNull Context context, @Nullable String defaultString, boolean selectIt) {
    addText(context, defaultString, null, 0f, 1f, 0, 0, NO_VALUE, NO_VALUE,
            /*default color*/ ContextCompat.getColor(context, R.color.white),
            AlignmentView.Alignment.CENTER.ordinal(), false, selectIt);
  }

  /**
   * Unlike artwork, the stored height only gates the stored-size path: the height is recomputed
   * from the width by the overlay. By default the text is centred horizontally and placed at the
   * top.
   */
  @SuppressWarnings("ConstantConditions")
  public void addText(@NonNull Context context, @Nullable String defaultString, @Nullable AppConfig.Font font, float rotationAngle,
                      float scale, int currentWidth, int currentHeight, int top, int left,
                      int color, int alignmentIndex, boolean scaleToFill, boolean selectIt) {
    if (!isShown()) {
      // canvas not yet initialized and layed out
      return;
    }

    TextOverlay overlay = new TextOverlay(context, defaultString, color, alignmentIndex, font);
    overlay.scaleOverlayBy(scale);

    if (currentWidth > 0) {
      overlay.updateScaleToFitRatio(currentWidth, scaleToFill);
    }

    Point canvasSize = getCanvasSize();
    overlay.setParentWidth(canvasSize.x);

    if (rotationAngle != 0) {
      overlay.setRotation(rotationAngle);
    }

    float desiredWidth;
    float desiredHeight;

    if (currentWidth > 0 && currentHeight > 0) {
      desiredWidth = currentWidth;
      desiredHeight = overlay.getDesiredHeight(currentWidth);

    } else {
      PointF desiredDimension = overlay.getDesiredDimensions();
      desiredWidth = desiredDimension.x;
      desiredHeight = desiredDimension.y;
    }

    LayoutParams params = new LayoutParams((int) desiredWidth, (int) desiredHeight);

    // top/left
    if (left != NO_VALUE) {
      params.leftMargin = left;
    } else {
      // put in the middle
      params.leftMargin = (int) ((canvasSize.x / 2d) - (desiredWidth / 2d));
    }

    if (top != NO_VALUE) {
      params.topMargin = top;
    } else {
      // put at the top
      params.topMargin = 0;
    }

    overlay.setLayoutParams(params);
    mAllOverlays.add(overlay);
    addView(overlay);

    overlay.forceLayout();
    overlay.requestLayout();

    setOverlayFocus(overlay, selectIt);
  }

  private void setOverlayFocus(@NonNull OverlayCommon overlay, boolean selectIt) {
    if (selectIt) {
      focusOverlay(overlay);
    }
  }

  /**
   * Changes the selection unless the communicator says to keep it, in which case it returns false
   * and nothing changes. Null deselects and hides the handle; an overlay adds the handle on first
   * use and repositions it. The communicator is told of every permitted change, even to the same
   * overlay.
   */
  private boolean focusOverlay(@Nullable OverlayCommon overlay) {
    boolean success = false;

    if (mCanvasCommunicator != null && mCanvasCommunicator.maintainFocus()) {
      // we somewhere else don't want this focus to change
      return false;

    } else {
      // focus on this overlay!
      mSelectedOverlay = overlay;
    }

    if (mSelectedOverlay != null) {
      if (mScaleHandle.getParent() == null) {
        addView(mScaleHandle);
      }

      mScaleHandle.hideDelayed();
      updateScaleHandle(mSelectedOverlay, null);

    } else {
      mScaleHandle.hide();
    }

    if (mCanvasCommunicator != null) {
      mCanvasCommunicator.overlayFocusChanged();
    }

    success = true;

    return success;
  }

  /**
   * Builds a new list, in z-order, wrapping each overlay for outside use.
   */
  public List<OverlayDetails.Overlay> getOverlayList() {
    List<OverlayDetails.Overlay> allOverlays = new ArrayList<>();

    // wrap and move these into something slightly better suited for
    // use by something else, like an API of some sort
    for (OverlayCommon currentOverlay : mAllOverlays) {
      OverlayDetails.Overlay overlay = new OverlayDetails.Overlay(currentOverlay);
      allOverlays.add(overlay);
    }

    return allOverlays;
  }

  /**
   * Briefly shows the handle again when an overlay is selected.
   */
  public void resume() {
    if (mSelectedOverlay != null) {
      mScaleHandle.show();
      mScaleHandle.hideDelayed();
    }
  }

  /**
   * Places the handle's centre at the overlay's top-right corner, inset by the scaled padding,
   * then rotates that point about the overlay centre. Left 100, top 200, 300x100, padding 10,
   * scale 1, icon 40 and icon padding 8 give the point (406,222) and margins 386,202 at zero
   * rotation.
   */
  private void updateScaleHandle(@NonNull OverlayCommon overlay, @Nullable LayoutParams overlayParams) {
    if (overlayParams == null) {
      overlayParams = (LayoutParams) overlay.getLayoutParams();
    }

    // base placement based on overlay
    int iconOffset = mScaleHandle.getIconSize() / 2;
    float currentPadding = overlay.getOverlayPadding() * overlay.getOverlayScale();

    RectF overlayRect = new RectF(overlayParams.leftMargin,
        overlayParams.topMargin,
        overlayParams.leftMargin + overlayParams.width,
        overlayParams.topMargin + overlayParams.height);

    // find the right point to rotate around
    // and calculate the offset taking into account the scale handle icon's padding
    Point offset = getRotatedPoint(overlayRect.centerX(), overlayRect.centerY(),
        (overlayRect.right - currentPadding) + iconOffset - (mScaleHandle.getIconPadding() / 2),
        overlayRect.top + currentPadding + iconOffset - mScaleHandle.getIconPadding(),
        overlay.getRotation());

    LayoutParams params = (LayoutParams) mScaleHandle.getLayoutParams();
    params.leftMargin = offset.x - iconOffset;
    params.topMargin = offset.y - iconOffset;
    mScaleHandle.setLayoutParams(params);
  }

  @NonNull
  private Point getRotatedPoint(float centreX, float centreY, float pointX, float pointY, float angle) {
    Matrix m = new Matrix();
    m.setRotate(angle, centreX, centreY);
    float[] mappedPoints = new float[]{pointX, pointY};
    m.mapPoints(mappedPoints);
    return new Point((int) mappedPoints[0], (int) mappedPoints[1]);
  }

  /**
   * Deselection goes through focusOverlay, so it also depends on the communicator allowing the
   * focus change.
   */
  public void reset() {
    for (OverlayCommon overlay : mAllOverlays) {
      removeView(overlay);
    }

    mAllOverlays.clear();
    focusOverlay(null);
  }

  /**
   * Returns the live list, not a copy, so changes to it alter the canvas's z-order bookkeeping.
   */
  public ArrayList<OverlayCommon> getAllOverlays() {
    return mAllOverlays;
  }

  public void setSelectedColor(@ColorInt int color) {
    // Ignored, apart from a log entry, when nothing is selected or the selection has its colour
    // wheel disabled.
    if (mSelectedOverlay == null || mSelectedOverlay.isColorWheelDisabled()) {
      // shouldn't be possible
      log.error("color wheel pressed but no selected overlay");

    } else {
      // update the color of the selected overlay
      mSelectedOverlay.setColor(color);
    }
  }

  @ColorInt
  public int getSelectedColor() {
    // Falls back to white under the same conditions that setSelectedColor ignores.
    return (mSelectedOverlay == null || mSelectedOverlay.isColorWheelDisabled()) ?
        Color.WHITE : mSelectedOverlay.getColor();
  }

  @SuppressWarnings("ConstantConditions")
  public void fontSelected(@NonNull AppConfig.Font font) {
    // Only text overlays take a font; anything else is left unchanged.
    if (mSelectedOverlay instanceof TextOverlay) {
      // update the font of the selected overlay
      TextOverlay textOverlay = (TextOverlay) mSelectedOverlay;
      textOverlay.setFont(font);
      remeasureTextSize(textOverlay);
    }
  }

  public void textChanged(@Nullable String newText) {
    if (mSelectedOverlay instanceof TextOverlay) {
      // update the text of the selected overlay
      TextOverlay textOverlay = (TextOverlay) mSelectedOverlay;
      textOverlay.updateText(newText);
      remeasureTextSize(textOverlay);
    }
  }

  /**
   * Resizes text to its new desired dimensions while keeping the horizontal centre: a width going
   * from 300 to 340 moves leftMargin left by 20. The top stays fixed, so extra height grows
   * downward.
   */
  private void remeasureTextSize(@NonNull TextOverlay overlay) {
    overlay.setParentWidth(getCanvasSize().x);

    PointF newDimens = overlay.getDesiredDimensions();

    LayoutParams params = (LayoutParams) overlay.getLayoutParams();
    int oldWidth = params.width;

    // keep centred
    params.leftMargin += (int) ((oldWidth - newDimens.x) / 2d);
    params.width = (int) newDimens.x;
    params.height = (int) newDimens.y;
    overlay.setLayoutParams(params);

    updateScaleHandle(overlay, params);
  }

  public void unselectOverlay() {
    focusOverlay(null);
  }

  /**
   * If the removed overlay was selected the canvas deselects; otherwise it re-focuses the current
   * selection, which repositions the handle and again fires overlayFocusChanged.
   */
  public void removeOverlay(OverlayCommon overlay) {
    mAllOverlays.remove(overlay);
    removeView(overlay);

    focusOverlay((overlay == mSelectedOverlay) ? null : mSelectedOverlay);
  }

  public void setCanvasCommunicator(BPCanvasCommunicator canvasCommunicator) {
    mCanvasCommunicator = canvasCommunicator;
  }


  /**
   * Callbacks from the canvas; maintainFocus returning true blocks every selection change made
   * through focusOverlay.
   */
  public interface BPCanvasCommunicator {
    void overlayFocusChanged();

    void overlayPressedDown();

    void overlayPressedUp(int tapCount);

    void overlayMoved(float currentX, float currentY, float lastX, float lastY);

    boolean maintainFocus();
  }

  /**
   * Each dimension is chosen separately: a calculated width of 1080 with a calculated height of 0
   * gives 1080 by the view's laid-out height.
   */
  @NonNull
  private Point getCanvasSize() {
    // prefer the measured width/height of this view, but if necessary, use the width
    // and height calculated before this view was layed out
    return new Point((mCalculatedCanvasWidth > 0) ? mCalculatedCanvasWidth : getWidth(),
        (mCalculatedCanvasHeight > 0 ? mCalculatedCanvasHeight : getHeight()));
  }
}
