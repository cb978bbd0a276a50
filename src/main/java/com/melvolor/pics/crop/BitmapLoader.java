/*
 * Loads an image model into an ImageView as a Bitmap through Glide, choosing the decode height and
 * pixel format by whether the device is low on RAM. Instances come only from the package-level
 * factory, which takes its RequestManager from a CropView's context.
 */
package com.melvolor.pics.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.melvolor.pics.util.DeviceUtils;

import lombok.NonNull;

public final class BitmapLoader<T> {
    @NonNull private final RequestManager mRequestManager;

    private BitmapLoader(@NonNull RequestManager requestManager) {
        if (requestManager == null) throw new NullPointerException("requestManager");
        mRequestManager = requestManager;
    }

    /**
     * Height cap on normal devices; low-RAM devices use the view's current height instead.
     */
    public static final int MAX_IMAGE_HEIGHT = 2048;

    public void load(@Nullable T model,
                     @NonNull ImageView imageView,
                     @Nullable final RequestListener<Bitmap> requestListener) {

        if (imageView == null) throw new NullPointerException("imageView");

        // The view's height is read at call time, so on a low-RAM device it is 0 if the view has
        // not been laid out yet.
        final int viewHeight = DeviceUtils.isLowRamDevice() ? imageView.getHeight()
                : MAX_IMAGE_HEIGHT;
        // The memory cache is skipped and only the source data is cached on disk, so each load
        // decodes again from the cached original. Integer.MIN_VALUE is Glide's original-size value
        // for the width, which leaves the height as the only bound.
        RequestBuilder<Bitmap> builder = mRequestManager.asBitmap()
                .load(model)
                .skipMemoryCache(true)
                .override(Integer.MIN_VALUE, viewHeight)
                .diskCacheStrategy(DiskCacheStrategy.DATA) ;

        // On low-RAM devices no format is set, so Glide's default decode format applies.
        if (!DeviceUtils.isLowRamDevice()) {
            builder = builder.format(DecodeFormat.PREFER_ARGB_8888);
        }

        if (requestListener != null) {
            builder = builder.listener(requestListener);
        }

        builder.into(imageView);
    }

    @NonNull
    /* friendly */ static BitmapLoader<Uri> createUsing(@NonNull final CropView cropView) {
        if (cropView == null) throw new NullPointerException("cropView");
        return createUsing(Glide.with(cropView.getContext()));
    }

    @NonNull
    private static BitmapLoader<Uri> createUsing(@NonNull RequestManager requestManager) {
        if (requestManager == null) throw new NullPointerException("requestManager");
        return new BitmapLoader<>(requestManager);
    }
}
