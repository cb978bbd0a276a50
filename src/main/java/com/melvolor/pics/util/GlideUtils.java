package com.melvolor.pics.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Requests are started with the given fragment's activity (Glide 4 takes no support-library
 * Fragment), so Glide ties each load to that activity's lifecycle.
 */
public final class GlideUtils {

private GlideUtils() {
throw new IllegalAccessError("No instances.");
}

private static final Logger log = LoggerFactory.getLogger(GlideUtils.class);

@NonNull public static RequestBuilder<Drawable> loadAsset(@NonNull Fragment fragment, @Nullable String url) {
if (fragment == null) throw new NullPointerException("fragment");

// Provide our own signature based on the asset URL and app version to enable replacement of cached images
Context context = fragment.getContext().getApplicationContext();

// Stays 0 if the package lookup fails, giving signatures like "a.png_0".
int versionCode = 0;
try {
PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
versionCode = info.versionCode;
} catch (PackageManager.NameNotFoundException e) {
log.error("Error retrieving version code", e);
}

// The cache key is url plus version code, for example "a.png_12". A new version code misses the
// old cache entry, so changed assets reload.
return Glide.with(fragment.getActivity())
.load("file:///android_asset/" + url)
.signature(new ObjectKey(url + "_" + versionCode));
}

@NonNull public static RequestBuilder<Drawable> loadExternal(@NonNull Fragment fragment, @Nullable String url) {
if (fragment == null) throw new NullPointerException("fragment");

// No custom signature is set, so cached results are keyed by the url alone.
return Glide.with(fragment.getActivity()).load(url);
}

@NonNull public static RequestBuilder<Drawable> loadExternal(@NonNull Fragment fragment, @Nullable Uri uri) {
if (fragment == null) throw new NullPointerException("fragment");

return Glide.with(fragment.getActivity()).load(uri);
}
}
