/*
 * Builds one transition that animates a view's bounds, clip bounds, transform and image matrix at
 * the same time, for use with API 21 framework transitions.
 */
package com.melvolor.pics.widgets;

import android.annotation.TargetApi;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Transition set used for the photo detail view, running bounds, clip bounds, transform and
 * image transform changes together
 */
@TargetApi(21)
public class DetailsTransition extends TransitionSet {

    public DetailsTransition() {
        // Together ordering starts all four child transitions at once instead of one after
        // another.
        setOrdering(ORDERING_TOGETHER);

        ChangeBounds changeBounds = new ChangeBounds();
        addTransition(changeBounds);

        ChangeClipBounds changeClipBounds = new ChangeClipBounds();
        addTransition(changeClipBounds);

        ChangeTransform changeTransform = new ChangeTransform();
        // Only the transform change eases in and out; the other three keep their default
        // interpolators.
        changeTransform.setInterpolator(new AccelerateDecelerateInterpolator());
        addTransition(changeTransform);

        ChangeImageTransform changeImageTransform = new ChangeImageTransform();
        addTransition(changeImageTransform);
    }
}
