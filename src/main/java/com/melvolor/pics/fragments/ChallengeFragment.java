/*
 * Entry screen for the challenge. It requires its host activity to implement Communicator, shows a
 * title built from the app name, and loads a header image sized to one third of the display width.
 * Each join button plays the spring animation and then tells the host whether a pregnant user or a
 * parent is joining.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.R;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.GlideUtils;

import lombok.NonNull;

public final class ChallengeFragment extends BaseFragment {
	
	/**
	 * Host callbacks, one per join button.
	 */
	public interface Communicator {
		void onPregnantJoinChallenge();
		void onParentJoinChallenge();
	}
	
	@BindView(R.id.challenge_top_image) ImageView mTopImage;

	@NonNull
	private Communicator mCommunicator;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Activity ctx = getActivity();
		// Fails at creation if the host cannot receive the join callbacks.
		if (ctx instanceof Communicator) {
			mCommunicator = (Communicator) ctx;
		} else {
			throw new IllegalStateException("activity does not implement " + Communicator.class.getSimpleName());
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
	    return inflater.inflate(R.layout.fragment_challenge, container, false);
	}
	
	@Override 
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		final String appName = getString(R.string.app_name);
		// The app name is passed into the babypics_challenge format string.
		setTitle(getString(R.string.babypics_challenge, appName));

		GlideUtils.loadAsset(this, AppConfig.getSpecificAssetPath() + "challenge_top.jpg")
				.into(mTopImage);

		Point size = DeviceUtils.getDisplaySize(getActivity());
		final double factor = 0.3333333333333333;

		// Example: a display 1080 pixels wide gives floor(1080 × 1/3) = 360 pixels of height.
		mTopImage.setLayoutParams(new LinearLayout.LayoutParams(size.x, (int) Math.floor(size.x * factor)));
	}
	
	@SuppressWarnings({"unused", "WeakerAccess"})
	@OnClick(R.id.preg_join_challenge_btn)
	void onPregnantJoinChallengeClick(@NonNull final View view) {
		if (view == null) {
			throw new NullPointerException("view");
		}
		// springView receives the host callback as the action for this tap.
		springView(view, () -> mCommunicator.onPregnantJoinChallenge());
	}
	
	@SuppressWarnings({"unused", "WeakerAccess"})
	@OnClick(R.id.parent_join_challenge_btn)
	void onParentJoinChallengeClick(@NonNull final View view) {
		if (view == null) {
			throw new NullPointerException("view");
		}
		// Same pattern as the pregnant button, but calling onParentJoinChallenge.
		springView(view, () -> mCommunicator.onParentJoinChallenge());
	}
}
