/*
 * Loads typefaces from the assets' fonts folder by file name and keeps them in one static map
 * shared by all callers, so each font is normally read once. The resource-id overload resolves the
 * name and then delegates. Lookups and loads run while holding the map's lock. A failed load is
 * logged and not stored, so it returns null and is retried on the next call.
 */
package com.melvolor.pics;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import java.util.HashMap;

import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

@Slf4j
public final class TypefaceCache {

	private static final String FONT_PATH = "fonts"; //$NON-NLS-1$

	@NonNull
	private static final HashMap<String, Typeface> sFontCache = new HashMap<String, Typeface>();

	@Nullable
	public static Typeface get(@NonNull final Context context, @StringRes final int fontNameResource) {
		if (context == null) {
			throw new NullPointerException("context"); //$NON-NLS-1$
		}
		final String fontName = context.getString(fontNameResource);
		return get(context, fontName);
	}

	@Nullable
	public static Typeface get(@NonNull final Context context, @Nullable final String fontName) {
		if (context == null) {
			throw new NullPointerException("context"); //$NON-NLS-1$
		}
		synchronized (sFontCache) {
			if (!sFontCache.containsKey(fontName)) {
				try {
					final AssetManager assets = context.getAssets();
					// The asset path is "fonts/" followed by the name, e.g. "fonts/Pencilled.ttf".
					final Typeface typeface = Typeface.createFromAsset(assets, FONT_PATH + '/' + fontName);
					sFontCache.put(fontName, typeface);
				} catch (final Exception e) {
					log.error("exception loading typeface: {}", fontName, e); //$NON-NLS-1$
				}
			}
			return sFontCache.get(fontName);
		}
	}

}
