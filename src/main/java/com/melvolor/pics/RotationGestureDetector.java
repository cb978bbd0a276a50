/*
 * Turns a two-finger touch into a rotation angle. When the second finger lands, both fingers'
 * screen positions are stored as the start line. Each later move measures the angle between that
 * start line and the current line, then notifies the listener. Points are mapped to screen
 * coordinates that include the view's own rotation, so they are compared in screen space rather
 * than in the view's rotated frame.
 */
package com.melvolor.pics;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.melvolor.pics.util.MathUtils;

import lombok.NonNull;

class RotationGestureDetector {

    private static final int INVALID_POINTER_ID = -1;
    private float mAngle;

    @NonNull private final OnRotationGestureListener mListener;
    @NonNull private final PointF mFirstPoint = new PointF();
    @NonNull private final PointF mSecondPoint = new PointF();
    /**
     * The first finger down fills the second slot and a later finger fills the first slot. Angles
     * are reported only while both slots are set.
     */
    private int mFirstPointerId = INVALID_POINTER_ID;
    private int mSecondPointerId = INVALID_POINTER_ID;
    @NonNull private final View mView;

    interface OnRotationGestureListener {
        void onRotation(@NonNull RotationGestureDetector detector);
    }

    RotationGestureDetector(@NonNull OnRotationGestureListener listener, @NonNull View v) {
        if (listener == null) throw new NullPointerException("listener");
        if (v == null) throw new NullPointerException("v");

        mListener = listener;
        mView = v;
    }

    float getAngle() {
        return mAngle;
    }

    boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event == null) throw new NullPointerException("event");

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSecondPointerId = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A further finger overwrites the first slot and records both start points again,
                // so the angle is then measured from the new pair.
                mFirstPointerId = event.getPointerId(event.getActionIndex());
                if (mSecondPointerId != INVALID_POINTER_ID && mFirstPointerId != INVALID_POINTER_ID) {
                    getRawPoint(event, mFirstPointerId, mFirstPoint);
                    getRawPoint(event, mSecondPointerId, mSecondPoint);
                }
                break;
            case MotionEvent.ACTION_UP:
                mSecondPointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // If the finger in the second slot lifts, the first slot's finger takes its place.
                // The first slot is cleared in every case, so moves stop reporting until another
                // finger lands and a new start line is recorded.
                if (event.getPointerId(event.getActionIndex()) == mSecondPointerId) {
                    mSecondPointerId = mFirstPointerId;
                }
                mFirstPointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSecondPointerId != INVALID_POINTER_ID && mFirstPointerId != INVALID_POINTER_ID) {
                    PointF nfPoint = new PointF();
                    PointF nsPoint = new PointF();
                    getRawPoint(event, mSecondPointerId, nsPoint);
                    getRawPoint(event, mFirstPointerId, nfPoint);
                    // The start points stay fixed during moves, so each angle is measured against
                    // the start line, not against the previous move.
                    mAngle = MathUtils.angleBetweenLines(mFirstPoint, mSecondPoint, nfPoint, nsPoint);
                    mListener.onRotation(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mFirstPointerId = INVALID_POINTER_ID;
                mSecondPointerId = INVALID_POINTER_ID;
                break;
            default:
                break;
        }

        return true;
    }

    private void getRawPoint(@NonNull MotionEvent ev, int pointerId, @NonNull PointF point) {
        if (ev == null) throw new NullPointerException("ev");
        if (point == null) throw new NullPointerException("point");

        // get the on-screen location of the view using this gesture detector
        int[] location = {0, 0};
        mView.getLocationOnScreen(location);

        // get the coordinates of the raw point & convert to polar coordinates
        int pointerIndex = ev.findPointerIndex(pointerId);
        float x = ev.getX(pointerIndex);
        float y = ev.getY(pointerIndex);
        double angle = Math.toDegrees(Math.atan2(y, x));

        // add the view's rotation & convert back to cartesian coordinates
        angle += mView.getRotation();
        // Rotation is around the view's origin. For x=10, y=0 and a view rotation of 90, the angle
        // becomes 90 and the point becomes (0, 10) before the screen offset is added.
        float length = PointF.length(x, y);
        x = (float) (length * Math.cos(Math.toRadians(angle))) + location[0];
        y = (float) (length * Math.sin(Math.toRadians(angle))) + location[1];

        point.set(x, y);
    }
}
