/*
 * Confirmation screen shown after a challenge is joined. onCreate requires the host activity to
 * implement Communicator and reads the challenge type from the arguments. onViewCreated uses that
 * type to pick the header image and sizes the image to the display. The go-home button disables
 * itself and reports to the host.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.melvolor.pics.util.ObjectUtils;

import lombok.NonNull;

public final class ChallengeAcceptedFragment extends BaseFragment {
	
	@BindView(R.id.challenge_top_image)
	ImageView mTopImage;
	
	/**
	 * Challenge type values; only CHALLENGE_TYPE_PARENT is tested directly when picking the image.
	 */
	public static final String CHALLENGE_TYPE_PREGNANT = "pregnant";
	public static final String CHALLENGE_TYPE_PARENT = "parent";
	
	/**
	 * Argument key under which updateType stores the type, so a recreated fragment reads it back
	 * in onCreate.
	 */
	private static final String ARG_TYPE = "type";
	
	@NonNull
	private Communicator mCommunicator;
	
	@NonNull
	private String mChallengeType;
	
	public interface Communicator {
		void onGoToHomePressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Activity ctx = getActivity();
		// Casting the host here fails early with a clear message instead of at the first click.
		if (ctx instanceof Communicator) {
			mCommunicator = (Communicator) ctx;
		} else {
			throw new IllegalStateException("activity does not implement " +
					Communicator.class.getSimpleName());
		}
		final Bundle args = getArguments();
		// The type must already be in the arguments, for example via updateType, before onCreate
		// runs.
		mChallengeType = args.getString(ARG_TYPE);
		ObjectUtils.validateNonNull(mChallengeType);
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_challenge_accepted, container, false);
	}
	
	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		setTitle(getString(R.string.challenge_accepted));
		
		// Any type other than "parent", including "pregnant", selects the "preg" image, e.g. the
		// asset "challenge_preg.jpg" under the flavor's asset path.
		final String challengeImageName = TextUtils.equals(mChallengeType,
				CHALLENGE_TYPE_PARENT) ? "parent" : "preg";
		GlideUtils.loadAsset(this, AppConfig.getSpecificAssetPath() + "challenge_" +
				challengeImageName + ".jpg")
				.into(mTopImage);
		
		Point size = DeviceUtils.getDisplaySize(getActivity());
		final double factor = 0.7198067632850241;
		double extraFactor = DeviceUtils.isNarrowAspect(getContext()) ? 0.833333 : 1;
		
		// Height is the display width times the factor, reduced on narrow screens. Example: width
		// 1080 gives floor(1080 × 0.71981) = 777, or floor(1080 × 0.59984) = 647 when narrow.
		mTopImage.setLayoutParams(new LinearLayout.LayoutParams(size.x, (int) Math.floor(size.x *
				(factor * extraFactor))));
	}
	
	public void updateType(@NonNull final String type) {
		if (type == null) {
			throw new NullPointerException("type");
		}
		// The field and the argument are both updated so the current instance and a recreated one
		// see the same type.
		mChallengeType = type;
		updateStringArgument(ARG_TYPE, mChallengeType);
	}
	
	@OnClick(R.id.go_home)
	void onGoHomeClicked(@NonNull final View view) {
		if (view == null) {
			throw new NullPointerException("view");
		}
		// Disabling the button stops repeat taps while the host navigates.
		view.setEnabled(false);
		mCommunicator.onGoToHomePressed();
	}
}
