/*
 * Shows the user's cloud photos in a three-column grid. When the user is logged out or has no
 * photos, it shows a placeholder panel instead, with a background image, a title, a message and a
 * login button. The host activity must implement Communicator, which is checked in onCreate;
 * login-button presses and photo taps are passed to it. In onResume the fragment subscribes to the
 * controller's user and photo streams: photo lists go into the adapter, which sorts them newest
 * first, and each handled emission reruns updateView to choose between grid and placeholder.
 * mAdapter is cleared in onDestroyView, so late emissions skip the adapter.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melvolor.pics.AppConfig;
import com.melvolor.pics.ProgressDialogHost;
import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.api.CloudPhoto;
import com.melvolor.pics.simple.SimpleRequestListener;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.GlideUtils;
import com.melvolor.pics.util.ImageUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;

public final class CloudFragment extends BaseFragment {
    private static final int GRID_COLUMN_COUNT = 3;

    private static final Logger log = LoggerFactory.getLogger(CloudFragment.class);

    public interface Communicator extends ProgressDialogHost {
        void onLoginButtonPressed(boolean showRegistration, boolean visible);

        void onCloudPhotoSelected(@NonNull CloudPhoto cloudPhoto);
    }

    /**
     * Shared controller instance; login state and both data streams are read from it.
     */
    @NonNull
    private ApiController mApiController = ApiController.getInstance();

    /**
     * Assigned in onCreate from the host activity, so it is set before any view or click callback
     * can use it.
     */
    @NonNull
    private Communicator mCommunicator;

    /**
     * Null before onViewCreated and after onDestroyView, so every use checks it first.
     */
    @Nullable
    private Adapter mAdapter;

    /**
     * Bound fields are set when the view is bound and nulled on unbind, so they are null outside
     * the view's lifetime; updateView tests mBackgroundView for this.
     */
    @BindView(R.id.cloud_fragment_background)
    ImageView mBackgroundView;

    @BindView(R.id.cloud_fragment_title_view)
    TextView mTitleView;

    @BindView(R.id.cloud_fragment_message_view)
    TextView mMessageView;

    @BindView(R.id.cloud_fragment_main_button)
    TextView mMainButton;

    @BindView(R.id.cloud_fragment_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.cloud_fragment_no_photos_container)
    RelativeLayout mNoPhotosContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // Failing here lets later callbacks call mCommunicator without checks.
        if (!(activity instanceof Communicator)) {
            throw new IllegalStateException("activity does not implement Communicator");
        }
        mCommunicator = (Communicator) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cloud, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), GRID_COLUMN_COUNT);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new Adapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // skip(1) drops the first user emission, so only later changes rerun updateView.
        // bindToLifecycle ends the subscription at the matching lifecycle event, and observeOn
        // moves the handler to the main thread because it touches views.
        mApiController.user()
                .compose(bindToLifecycle())
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> updateView());

        mApiController.photos()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photos -> {
                    // The stream can still emit after onDestroyView, when the adapter is gone.
                    if (mAdapter != null) {
                        mAdapter.setPhotos(photos);
                    }
                    // Runs even without an adapter; updateView itself returns early when views are
                    // unbound.
                    updateView();
                });
    }

    @Override
    public void onDestroyView() {
        mAdapter = null; // so we don't try and update when it doesn't exist
        super.onDestroyView();
    }

    @OnClick(R.id.cloud_fragment_main_button)
    @SuppressWarnings("ConstantConditions")
    void onMainButtonClick(@NonNull final View view) {
        if (view == null) throw new NullPointerException("view");
        // springView from the base class runs the callback; onLoginButtonPressed gets
        // showRegistration = true and visible = false.
        springView(view, () -> mCommunicator.onLoginButtonPressed(true, false));
    }

    @SuppressWarnings("PointlessBooleanExpression")
    private void updateView() {
        // A null bound view means the layout is not bound (before binding or after unbind), so
        // there is nothing to update.
        if (mBackgroundView == null) {
            return;
        }
        boolean loggedIn = mApiController.isUserLoggedIn();
        // The grid shows only when the user is logged in and there is at least one photo. For
        // example, a logged-in user with zero photos gets the empty-state placeholder, with its
        // text and no login button.
        if (loggedIn && mAdapter != null && mAdapter.getItemCount() > 0) {
            mNoPhotosContainer.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNoPhotosContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);

            // The asset name depends on login state and is prefixed with the path from AppConfig.
            String backgroundImage = loggedIn ? "cloud_empty_bg.jpg" : "cloud_not_logged_bg.jpg";
            GlideUtils.loadAsset(this, AppConfig.getSpecificAssetPath() + backgroundImage)
                    .listener(new SimpleRequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The image arrives later, so the view is checked again. Returning
                            // false lets Glide still put the drawable into the target.
                            if (resource != null && mBackgroundView != null) {
                                ImageUtils.setTopCropScaling(resource, mBackgroundView);
                            }
                            return false;
                        }
                    }).into(mBackgroundView);

            mTitleView.setText(loggedIn ? R.string.no_pics_saved_yet : R.string.bp_cloud_not_logged_in);
            mMessageView.setText(loggedIn ? R.string.bp_cloud_will_be_saved : R.string.bp_cloud_not_logged_in_subtitle);
            mMainButton.setVisibility(loggedIn ? View.GONE : View.VISIBLE);

            // This cast assumes the background's parent uses margin layout params. On
            // narrow-aspect devices the top margin is always 2.5 times the require-login
            // dimension, whatever the login state; a 100 px dimension gives 250. Otherwise the
            // margin is the dimension for the current login state. The int cast truncates
            // fractions.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBackgroundView.getLayoutParams();
            Resources res = getResources();
            params.topMargin = (int) (DeviceUtils.isNarrowAspect(getContext())
                    ? 2.5f * res.getDimensionPixelSize(R.dimen.cloud_fragment_require_login_image_dirty_hack) :
                    res.getDimensionPixelSize(loggedIn ? R.dimen.cloud_fragment_empty_image_dirty_hack : R.dimen.cloud_fragment_require_login_image_dirty_hack));
        }
    }

    /**
     * Holds the caller's list by reference and reuses the view holder type from
     * ImageGalleryFragment.
     */
    final class Adapter extends RecyclerView.Adapter<ImageGalleryFragment.ImageViewHolder> {
        @Nullable private List<CloudPhoto> mCloudPhotos;

        private Adapter() {}

        @Override
        public ImageGalleryFragment.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.image_grid_item, null);
            return new ImageGalleryFragment.ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageGalleryFragment.ImageViewHolder holder, int position) {
            // With a missing list or a null element, the error is logged and the holder keeps
            // whatever it showed before.
            final CloudPhoto cloudPhoto = mCloudPhotos != null ? mCloudPhotos.get(position) : null;
            if (cloudPhoto == null) {
                log.error("invalid cloudPhoto for position {}, photos: {}", position, mCloudPhotos);
            } else {
                // A recycled holder may still hold an older drawable; detaching its callback and
                // clearing it stops that drawable from driving this view.
                Drawable currentDrawable = holder.getDrawable();
                if (currentDrawable != null) {
                    currentDrawable.setCallback(null);
                    holder.setImageDrawable(null);
                }
                // The spinner stays visible until the load either fails or succeeds. Both listener
                // methods hide it and return false, so Glide still applies its normal result
                // handling.
                holder.setProgressVisible(true);
                GlideUtils.loadExternal(CloudFragment.this, cloudPhoto.getThumbnailUri())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.color.white)
                        .centerCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.setProgressVisible(false);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                holder.setProgressVisible(false);
                                return false;
                            }
                        })
                        .into(holder.mImageView);

                // The listener is set on every bind, so a recycled item reports the photo it
                // currently shows.
                holder.itemView.setOnClickListener(view -> mCommunicator.onCloudPhotoSelected(cloudPhoto));
            }
        }

        /**
         * Sorting happens in place on the passed list, so the caller's list object is reordered
         * too.
         */
        void setPhotos(@Nullable List<CloudPhoto> photos) {
            mCloudPhotos = photos;
            if (mCloudPhotos != null) {
                // Sort by most recently created
                Collections.sort(mCloudPhotos, (lhs, rhs) -> {
                    // Comparing rhs to lhs gives descending order. If lhs is newer, the result is
                    // negative and lhs comes first. A null photo or null date yields 0, so it
                    // counts as equal to anything.
                    int result = 0;
                    if (lhs != null && rhs != null) {
                        Date lhsDate = lhs.getDateCreated();
                        Date rhsDate = rhs.getDateCreated();
                        if (lhsDate != null && rhsDate != null) {
                            result = rhsDate.compareTo(lhsDate);
                        }
                    }
                    return result;
                });
            }
            // A full refresh is used because the whole list may have changed and been reordered.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Zero with no list, which also makes updateView show the placeholder.
            return mCloudPhotos != null ? mCloudPhotos.size() : 0;
        }
    }
}
