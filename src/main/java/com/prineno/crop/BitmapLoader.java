package com.prineno.crop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public final class BitmapLoader<T> {

    /** The request manager to use for Bitmap loading. */
    private final RequestManager mRequestManager;

    /** Full constructor. Should only be called by the factory methods. */
    private BitmapLoader(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    /**
     * Loads image {@code model} into {@code target}, attaching {@code listener} to the request
     * if {@code listener != null}
     *
     * @param model    the model to load
     * @param target   the target to load into
     * @param listener request listener, may be null
     */
    void load(T model, ImageView target, RequestListener<Bitmap> listener) {
        // On low-RAM devices the request width follows the view's width; otherwise it stays at
        // DEFAULT (5000 px). For example, a 1080 px wide view on a 128 MB heap loads at 1080 px
        // wide.
        int override = DEFAULT;
        if (isLowRamDevice()) {
            override = target.getWidth();
        }
        // A view that has not been laid out reports width 0. Falling back to DEFAULT avoids
        // passing a non-positive size, which Glide accepts only as SIZE_ORIGINAL.
        if (override <= 0 && override != Target.SIZE_ORIGINAL) {
            override = DEFAULT;
        }
        // Skipping the memory cache and caching only source data on disk makes each load decode
        // again at the requested width. The height stays at SIZE_ORIGINAL.
        RequestOptions options = new RequestOptions()
          .skipMemoryCache(true)
          .diskCacheStrategy(DiskCacheStrategy.DATA)
          .override(override, Target.SIZE_ORIGINAL);
        // ARGB_8888 (4 bytes per pixel) is requested only when the heap exceeds 128 MB. Low-RAM
        // devices keep Glide's default decode format.
        if (!isLowRamDevice()) {
            options = options.format(DecodeFormat.PREFER_ARGB_8888);
        }
        RequestBuilder<Bitmap> request = mRequestManager
          .asBitmap()
          .load(model)
          .apply(options);
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(target);
    }

    /** Factory method to create a {@link BitmapLoader} to load Uris. */
    static BitmapLoader<Uri> createUsing(CropView imageView) {
        return createUsing(Glide.with(imageView.getContext()));
    }

    /**
     * Create a new {@link BitmapLoader} with the given {@link RequestManager}. Should only be called by the
     * other factory method.
     *
     * @param requestManager the {@code RequestManager} to use
     * @param <T>            the type to load
     * @return {@code BitmapLoader} ready to use
     */
    private static <T> BitmapLoader<T> createUsing(RequestManager requestManager) {
        return new BitmapLoader<>(requestManager);
    }

    /** Default request dimensions. */
    private static final int DEFAULT = 5000;

    /**
     * Check if the device has a low RAM.
     *
     * @return {@code true} when the maximum heap size is at most 128mb.
     */
    public static boolean isLowRamDevice() {
        long maxMemorySize = Runtime.getRuntime().maxMemory();
        // Integer division truncates, so a heap of 128.9 MB counts as 128 and is treated as
        // low-RAM.
        long maxMemorySizeInMB = (maxMemorySize / 1024) / 1024;
        return maxMemorySizeInMB <= 128;
    }

}
