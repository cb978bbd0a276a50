/*
 * Gives subclass fragments a press animation and a main-thread delay queue. springView shrinks a
 * view to 0.95 scale with a 50 ms property animation, then hands it to a Rebound spring that
 * carries the scale back to 1, with SpringListener copying each spring value into the view's
 * scale. mSprings holds one spring per view and mPrepping holds views still shrinking, so a new
 * press is ignored until the previous one settles. Runnables go to a main-looper Handler whose
 * queue is emptied on pause and detach, and onDestroyView drops all springs.
 */
package com.melvolor.pics.fragments;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lombok.NonNull;

public abstract class SpringFragment extends RxFragment {

	private static final float SPRING_BASE_SCALE = 0.95f;
	private static final int SPRING_PREP_MILLIS = 50;
	private static final int SPRING_DELAY_MILLIS = 200;

	@NonNull
	private final Handler mUiHandler = new Handler(Looper.getMainLooper());
	@NonNull
	private final SpringSystem mSpringSystem = SpringSystem.create();
	@NonNull
	private final Map<View, Spring> mSprings = new HashMap<>();
	@NonNull
	private final Set<View> mPrepping = new HashSet<>();

	/**
	 * The view shrinks to 0.95 over 50 ms and then springs from 0.95 back to 1. A tap is ignored
	 * while that view is shrinking or its spring is still moving.
	 */
	protected void springView(@NonNull final View view, @Nullable final Runnable delayedRunnable) {
		if (view == null) throw new NullPointerException("view");

		// Set.add returns false when the view is already present, so a second tap during the 50 ms
		// shrink is dropped here, as is one while the spring still moves.
		if (!isSpringing(view) && mPrepping.add(view)) {
			view.animate()
					.scaleX(SPRING_BASE_SCALE)
					.scaleY(SPRING_BASE_SCALE)
					.setInterpolator(new AccelerateDecelerateInterpolator())
					.setDuration(SPRING_PREP_MILLIS)
					.setStartDelay(0)
					.withEndAction(() -> {
						// The view leaves mPrepping before the spring starts, so from here on
						// isSpringing alone decides whether a new tap is accepted.
						mPrepping.remove(view);
						springView(view, SPRING_BASE_SCALE, 1);
					});

			// The runnable is timed from the tap, not from the end of the animation, and is posted
			// only when the tap was accepted.
			if (delayedRunnable != null) postSpringDelayed(delayedRunnable);
		}
	}

	private void springView(@NonNull final View view, final float fromScale, final float toScale) {
		if (view == null) throw new NullPointerException("view");

		Spring spring = mSprings.get(view);
		if (spring == null) {
			spring = mSpringSystem.createSpring();
			// Tension 600 with friction 5 gives a fast, lightly damped spring, so the scale
			// overshoots 1 and bounces before resting.
			spring.setSpringConfig(new SpringConfig(600.0, 5));
			spring.setCurrentValue(0.0);
			spring.addListener(new SpringListener(view));
			mSprings.put(view, spring);
		}

		// Jumping to 0.95 before setting the end value makes every press run the same 0.95 to 1
		// motion, even when the spring was created earlier.
		spring.setCurrentValue(fromScale);
		spring.setEndValue(toScale);
	}

	protected boolean isSpringing(@NonNull final View view) {
		if (view == null) throw new NullPointerException("view");

		final Spring spring = mSprings.get(view);

		// A view that was never sprung has no entry and counts as not springing.
		return (spring != null && !spring.isAtRest());
	}

	protected void clearAnimatedValues(@NonNull final View view) {
		if (view == null) throw new NullPointerException("view");

		view.setTranslationX(0);
		view.setTranslationY(0);
		view.setScaleX(1);
		view.setScaleY(1);
	}

	protected void postSpringDelayed(@NonNull final Runnable runnable) {
		if (runnable == null) throw new NullPointerException("runnable");

		postUiRunnable(runnable, SPRING_DELAY_MILLIS);
	}

	void clearUiRunnable(@Nullable final Runnable runnable) {
		mUiHandler.removeCallbacks(runnable);
	}

	void postUiRunnable(@NonNull final Runnable runnable, final long delayMillis) {
		if (runnable == null) throw new NullPointerException("runnable");

		mUiHandler.postDelayed(runnable, delayMillis);
	}

	@Override
	public void onPause() {
		super.onPause();

		mUiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDetach() {
		super.onDetach();

		mUiHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDestroyView() {
		// Listeners are removed before the map is cleared so a spring still in motion stops
		// writing scale to views that are being discarded.
		for (Spring spring : mSprings.values()) {
			spring.removeAllListeners();
		}
		mSprings.clear();
		mPrepping.clear();

		super.onDestroyView();
	}

	private final class SpringListener extends SimpleSpringListener {
		@NonNull
		private final View mView;

		SpringListener(@NonNull final View view) {
			if (view == null) throw new NullPointerException("view");

			mView = view;
		}

		@Override
		public void onSpringAtRest(final Spring spring) {
			// A spring at rest may sit within its rest threshold of 1 rather than exactly on it;
			// setting 1 leaves the stored value exact.
			if (spring.getCurrentValue() != 1) {
				spring.setCurrentValue(1);
			}
		}

		@Override
		public void onSpringUpdate(final Spring spring) {
			final float scale = (float) spring.getCurrentValue();
			mView.setScaleX(scale);
			mView.setScaleY(scale);
		}
	}

}
