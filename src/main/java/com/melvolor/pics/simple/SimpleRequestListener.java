/*
 * Base Glide request listener whose two callbacks both return false, so Glide carries on with its
 * normal handling of either outcome; a subclass overrides only the callback it cares about.
 */
package com.melvolor.pics.simple;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide {@link RequestListener} that leaves both outcomes to Glide: subclasses override only the
 * callback they need.
 */
public abstract class SimpleRequestListener<R> implements RequestListener<R> {
    @Override
    public boolean onLoadFailed(@Nullable final GlideException e, final Object model, final Target<R> target,
                                final boolean isFirstResource) {
        // Returning false lets Glide go on to notify the target of the failure itself.
        return false;
    }

    @Override
    public boolean onResourceReady(final R resource, final Object model, final Target<R> target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        // False lets Glide set the resource on the target as usual; true would mean the listener
        // has already done so.
        return false;
    }
}
