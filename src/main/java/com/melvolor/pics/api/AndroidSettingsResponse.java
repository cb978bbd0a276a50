/*
 * Holds app settings read from JSON by Gson, with field initializers giving the values used when a
 * key is absent. Two methods compare the installed app's version name with server versions using
 * TextUtils.versionCompare. One tells whether the print store needs a newer app, and the other
 * whether a newer app exists. Both return false when the server version is null and when any error
 * occurs, which is logged.
 */
package com.melvolor.pics.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

import com.melvolor.pics.util.TextUtils;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ToString
public class AndroidSettingsResponse {

	private static final Logger log = LoggerFactory.getLogger(AndroidSettingsResponse.class);

	@SerializedName("PrintStoreOn")
	@Getter
	boolean mPrintStoreOn = true;

	@SerializedName("PrintStoreMaintenanceMode")
	@Getter
	boolean mPrintStoreMaintenanceMode = false;

	@SerializedName("PrintStoreMinAppVersion")
	@Nullable
	@Getter
	String mPrintStoreMinAppVersion;

	@SerializedName("CurrentAppVersion")
	@Nullable
	@Getter
	String mCurrentAppVersion;

	/**
	 * Default counts: 6 and 20 for feedback, 10 and 28 for social.
	 */
	@SerializedName("SavesTillFeedback")
	@Getter
	int mSavesTillFeedback = 6;

	@SerializedName("SavesTillFeedbackAgain")
	@Getter
	int mSavesTillFeedbackAgain = 20;

	@SerializedName("SavesTillSocial")
	@Getter
	int mSavesTillSocial = 10;

	@SerializedName("SavesTillSocialAgain")
	@Getter
	int mSavesTillSocialAgain = 28;

	public boolean printStoreRequiresUpdate(@NonNull final Context context) {
		if (context == null) {
			throw new NullPointerException("context"); //$NON-NLS-1$
		}
		boolean result = false;
		try {
			final PackageManager packageManager = context.getApplicationContext().getPackageManager();
			// Only versionName is read, so no extra package info flags are requested.
			final PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
			final String appVersion = info.versionName;
			// A negative comparison means the installed version orders before the minimum, e.g.
			// 1.2 against 1.3.
			if ((mPrintStoreMinAppVersion != null)
					&& (TextUtils.versionCompare(appVersion, mPrintStoreMinAppVersion) < 0)) {
				result = true;
			}
		} catch (final Throwable thr) {
			log.error("Error parsing app version info", thr); //$NON-NLS-1$
		}
		return result;
	}

	public boolean appUpdateAvailable(@NonNull final Context context) {
		if (context == null) {
			throw new NullPointerException("context");
		}
		boolean result = false;
		try {
			final PackageManager packageManager = context.getApplicationContext().getPackageManager();
			final PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
			final String appVersion = info.versionName;
			// A null current version from the server means no update is reported.
			if ((mCurrentAppVersion != null)
					&& (TextUtils.versionCompare(appVersion, mCurrentAppVersion) < 0)) {
				result = true;
			}
		} catch (final Throwable thr) {
			log.error("Error parsing app version info", thr); //$NON-NLS-1$
		}
		return result;
	}

}
