package com.melvolor.pics.simple;

import android.view.animation.Animation;

/**
 * Empty {@link Animation.AnimationListener}: subclasses override only the callbacks they need.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(final Animation animation) {}
    @Override
    public void onAnimationEnd(final Animation animation) {}
    @Override
    public void onAnimationRepeat(final Animation animation) {}
}
