/*
 * Lists the photos of one gallery bucket, or of the camera buckets when the bucketName argument is
 * null, in a three-column grid. onViewCreated runs queryPhotos against the MediaStore in a
 * background task and hands the URIs to the adapter on success. The adapter loads each photo
 * through Glide and reports taps to the hosting activity, which must implement Communicator.
 * isCameraBucket and isIgnoredBucket are static checks on bucket names.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.R;
import com.melvolor.pics.simple.SimpleCompletion;
import com.melvolor.pics.util.GlideUtils;
import com.nanotasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

/**
 * One tab of the get-started screen: a grid of the device's photos of one gallery bucket, newest
 * first, or of the camera buckets when no bucket name is set (the camera roll). A tapped photo goes
 * to the host through {@link Communicator}.
 */
public final class ImageGalleryFragment extends BaseFragment {

    /**
     * Argument key for the bucket name; an absent or null value selects the camera roll.
     */
    private static final String ARG_BUCKET_NAME = "bucketName";
    private static final int SPAN_COUNT = 3;
    /**
     * The bucket device cameras save into (DCIM/Camera).
     */
    private static final String CAMERA_BUCKET = "Camera";

    @NonNull
    private Communicator mCommunicator;

    @Nullable
    private RecyclerView mRecyclerView;

    @NonNull
    private final Adapter mAdapter = new Adapter();

    /**
     * The match ignores case, so "camera" matches too; null gives false.
     */
    public static boolean isCameraBucket(@Nullable final String bucketName) {
        return CAMERA_BUCKET.equalsIgnoreCase(bucketName);
    }

    /**
     * The app's own cache of cloud photos gets no tab.
     */
    public static boolean isIgnoredBucket(@Nullable final String bucketName) {
        // Null never matches, and neither does anything when the cache album name is itself null.
        return bucketName != null && bucketName.equalsIgnoreCase(AppConfig.getCloudCacheAlbum());
    }

    public void updateBucketName(@Nullable final String bucketName) {
        updateStringArgument(ARG_BUCKET_NAME, bucketName);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = getActivity();
        // The host activity is required: creating this fragment under any other activity fails at
        // once.
        if (!(activity instanceof Communicator)) {
            throw new IllegalStateException("activity does not implement Communicator");
        }
        mCommunicator = (Communicator) activity;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // The grid is built in code, without a layout file.
        final RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        recyclerView.setAdapter(mAdapter);
        mRecyclerView = recyclerView;
        return recyclerView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String bucketName = getArguments().getString(ARG_BUCKET_NAME);
        // The background query gets the application context, so the task holds no reference to the
        // activity.
        final Context context = getActivity().getApplicationContext();
        Tasks.executeInBackground(getActivity(), () -> queryPhotos(context, bucketName), new SimpleCompletion<List<Uri>>() {
            @Override
            public void onSuccess(final Context context, final List<Uri> result) {
                // A result that arrives after the fragment is going away is dropped.
                if (!shouldWeAbort()) {
                    mAdapter.setPhotos(result);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Drops the view reference so the destroyed view is not kept.
        mRecyclerView = null;
        super.onDestroyView();
    }

    /**
     * The photos of the bucket (or of the camera buckets for null), newest first.
     */
    @NonNull
    static List<Uri> queryPhotos(@NonNull final Context context, @Nullable final String bucketName) {
        final List<Uri> photos = new ArrayList<>();
        final String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // With a bucket name, the provider filters by it through a bound argument; without one,
        // every image is read and filtered in the loop below.
        final String selection = bucketName != null ? MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?" : null;
        final String[] selectionArgs = bucketName != null ? new String[]{bucketName} : null;
        final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list.
        if (cursor != null) {
            final int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            final int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                // Example with no bucket name: rows in the buckets "Camera", "Screenshots" and
                // "camera" keep the first and the third.
                if (bucketName != null || isCameraBucket(cursor.getString(bucketColumn))) {
                    photos.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            cursor.getLong(idColumn)));
                }
            }
            cursor.close();
        }
        return photos;
    }

    private final class Adapter extends RecyclerView.Adapter<ImageViewHolder> {
        @NonNull
        private List<Uri> mPhotos = new ArrayList<>();

        /**
         * Replaces the list reference without copying it, then redraws all cells.
         */
        void setPhotos(@NonNull final List<Uri> photos) {
            mPhotos = photos;
            notifyDataSetChanged();
        }

        @Override
        public ImageViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new ImageViewHolder(View.inflate(parent.getContext(), R.layout.image_grid_item, null));
        }

        @Override
        public void onBindViewHolder(final ImageViewHolder holder, final int position) {
            final Uri uri = mPhotos.get(position);
            // Clears the recycled cell first so it does not show the previous photo while the new
            // one loads.
            holder.setImageDrawable(null);
            GlideUtils.loadExternal(ImageGalleryFragment.this, uri).centerCrop().into(holder.mImageView);
            // The listener is set on every bind so that it captures this position's URI.
            holder.itemView.setOnClickListener(view -> mCommunicator.onPhotoSelected(new PhotoDetails(uri)));
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }

    /**
     * A square grid cell: the photo, with a spinner over it while it loads.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        /**
         * The field is package-visible so the adapters can load into it directly.
         */
        @NonNull
        final ImageView mImageView;
        @NonNull
        private final View mProgressView;

        public ImageViewHolder(@NonNull final View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.image_grid_item_image);
            mProgressView = itemView.findViewById(R.id.image_grid_item_progress);
        }

        @Nullable
        public Drawable getDrawable() {
            return mImageView.getDrawable();
        }

        public void setImageDrawable(@Nullable final Drawable drawable) {
            mImageView.setImageDrawable(drawable);
        }

        public void setProgressVisible(final boolean visible) {
            mProgressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The photo the user picked.
     */
    public static final class PhotoDetails {
        @NonNull
        public final Uri mediaUri;

        PhotoDetails(@NonNull final Uri mediaUri) {
            this.mediaUri = mediaUri;
        }
    }

    public interface Communicator {
        void onPhotoSelected(@NonNull PhotoDetails details);
    }
}
