/*
 * Turns a two-finger touch stream into a rotation angle for a listener. onTouchEvent notes which
 * pointer went down first and which joined it. When the second finger lands, it captures both
 * positions in screen coordinates through getRawPoint. On each move it passes the start pair and
 * the current pair to MathsKt.angleBetweenLines, stores the result and calls onRotation, where
 * listeners read it back through getAngle.
 */
package com.prineno.editor.canvas;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.prineno.kotlin.MathsKt;

class RotationGestureDetector {
  private static final int INVALID_POINTER_ID = -1;
  private final PointF mFirstPoint = new PointF();
  private final PointF mSecondPoint = new PointF();
  /**
   * Measured against the positions captured at the last ACTION_POINTER_DOWN, so it is the total
   * turn since then rather than the change since the previous move.
   */
  private float mAngle;

  private int mFirstPointerId = INVALID_POINTER_ID;
  private int mSecondPointerId = INVALID_POINTER_ID;

  private final View mView;
  private final OnRotationGestureListener mListener;

  interface OnRotationGestureListener {
    void onRotation(RotationGestureDetector rotationDetector);
  }

  RotationGestureDetector(OnRotationGestureListener listener, View view) {
    mListener = listener;
    mView = view;
  }

  float getAngle() {
    return mAngle;
  }

  boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        // The first finger down is kept in mSecondPointerId, while mFirstPointerId is filled by
        // the finger that joins it.
        mSecondPointerId = event.getPointerId(event.getActionIndex());
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        // A third finger replaces the tracked joining pointer and restarts the baseline from the
        // current positions of both tracked pointers.
        mFirstPointerId = event.getPointerId(event.getActionIndex());
        if (mSecondPointerId != INVALID_POINTER_ID && mFirstPointerId != INVALID_POINTER_ID) {
          getRawPoint(event, mFirstPointerId, mFirstPoint);
          getRawPoint(event, mSecondPointerId, mSecondPoint);
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        // Lifting a non-primary pointer stops tracking, so moves are ignored until another pointer
        // goes down. If the primary pointer lifts, the remaining tracked pointer becomes primary.
        if (event.getPointerId(event.getActionIndex()) == mSecondPointerId) {
          mSecondPointerId = mFirstPointerId;
        }
        mFirstPointerId = INVALID_POINTER_ID;
        break;
      case MotionEvent.ACTION_UP:
        mSecondPointerId = INVALID_POINTER_ID;
        break;
      case MotionEvent.ACTION_CANCEL:
        mFirstPointerId = INVALID_POINTER_ID;
        mSecondPointerId = INVALID_POINTER_ID;
        break;
      case MotionEvent.ACTION_MOVE:
        // Single-finger drags reach here too and are skipped, so no angle is reported until two
        // pointers are tracked.
        if (mSecondPointerId == INVALID_POINTER_ID || mFirstPointerId == INVALID_POINTER_ID) break;

        PointF focusPoint = new PointF();
        PointF movePoint = new PointF();
        getRawPoint(event, mFirstPointerId, movePoint);
        getRawPoint(event, mSecondPointerId, focusPoint);
        mAngle = MathsKt.angleBetweenLines(mFirstPoint, mSecondPoint, movePoint, focusPoint);

        mListener.onRotation(this);
        break;
    }
    // Returns true for every action, so callers treat each event as consumed.
    return true;
  }

  /**
   * Converts the pointer's view-local coordinates to screen coordinates, taking the view's
   * rotation into account.
   */
  private void getRawPoint(MotionEvent event, int pointerId, PointF point) {
    int[] viewCoords = new int[] { 0, 0 };
    mView.getLocationOnScreen(viewCoords);
    float rawX = event.getX(event.findPointerIndex(pointerId));
    float rawY = event.getY(event.findPointerIndex(pointerId));

    // Rotates the local point about the view's own origin by the view's rotation. For local (10,
    // 0) and a 90-degree view, atan2 gives 0, plus 90 is 90, and length 10 yields about (0, 10)
    // before the screen offset is added.
    double rotation = Math.toDegrees(Math.atan2(rawY, rawX)) + mView.getRotation();
    double pointLength = PointF.length(rawX, rawY);
    float xProjection = (float) (pointLength * Math.cos(Math.toRadians(rotation)));
    float yProjection = (float) (pointLength * Math.sin(Math.toRadians(rotation)));

    point.set(xProjection + viewCoords[0], yProjection + viewCoords[1]);
  }
}
