/*
 * Landing-screen base that, when the layout has a tagline view, fills it with an uppercase, kerned
 * tagline chosen by the app flavor from AppConfig.
 */
package com.melvolor.pics.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.R;
import com.melvolor.pics.util.TextUtils;

public abstract class BaseLandingFragment extends BaseFragment {

	/**
	 * Optional binding: layouts without this view leave it null.
	 */
	@Nullable
	@BindView(R.id.landing_fragment_header_tagline)
	TextView mTagline;

	/* package */BaseLandingFragment() {}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (mTagline != null) {
			String tagline = null;
			// Neither flavor matching leaves tagline null.
			if (AppConfig.isBabyPics()) {
				tagline = getString(R.string.capturing_precious_milestones).toUpperCase();
			} else if (AppConfig.isPetPics()) {
				tagline = getString(R.string.capturing_pets_special_moments).toUpperCase();
			}
			mTagline.setText(tagline);
			// The uppercase text is kerned with a factor of 1.3 before display.
			mTagline.setText(TextUtils.applyKerning(tagline, 1.3f));
		}
	}
}
