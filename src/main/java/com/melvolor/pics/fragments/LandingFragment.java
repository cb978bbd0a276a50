/*
 * Builds the landing gallery. onViewCreated sets an InfiniteScrollGridLayoutManager and the
 * adapter, then queries the camera-roll photos in the background through
 * ImageGalleryFragment.queryPhotos, shuffles them and starts the gallery's animation. onResume
 * shows the login and register row only when ApiController reports no logged-in user, and resumes
 * the gallery. Button taps go through springView and then call the activity, which must implement
 * Communicator; the gallery touch receiver calls it directly.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.simple.SimpleCompletion;
import com.melvolor.pics.util.GlideUtils;
import com.melvolor.pics.widgets.InfiniteGalleryView;
import com.melvolor.pics.widgets.InfiniteScrollGridLayoutManager;
import com.nanotasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.NonNull;

/**
 * The start screen: the device's camera photos in random order scroll by slowly and endlessly
 * behind the get-started, more, login and register buttons. Login and register are offered only
 * while no user is logged in.
 */
public final class LandingFragment extends BaseLandingFragment {

    private static final int SPAN_COUNT = 3;

    @BindView(R.id.landing_fragment_recycler_view)
    InfiniteGalleryView mGalleryView;
    @BindView(R.id.landing_fragment_more_button)
    TextView mMoreButton;
    @BindView(R.id.landing_fragment_get_started_button)
    TextView mGetStartedButton;
    @BindView(R.id.landing_fragment_login_register_container)
    LinearLayout mLoginRegisterContainer;

    @NonNull
    private Communicator mCommunicator;

    @NonNull
    private final Adapter mAdapter = new Adapter();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity activity = getActivity();
        // Creating this fragment under an activity without Communicator fails at once.
        if (!(activity instanceof Communicator)) {
            throw new IllegalStateException("activity does not implement Communicator");
        }
        mCommunicator = (Communicator) activity;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.old_fragment_landing, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGalleryView.setLayoutManager(new InfiniteScrollGridLayoutManager(getActivity(), SPAN_COUNT));
        mGalleryView.setAdapter(mAdapter);

        final Context context = getActivity().getApplicationContext();
        // The query and the shuffle run off the UI thread; the application context keeps the
        // activity out of the task.
        Tasks.executeInBackground(getActivity(), () -> {
            // Shuffles its own copy of the query result.
            final List<Uri> photos = new ArrayList<>(ImageGalleryFragment.queryPhotos(context, null));
            Collections.shuffle(photos);
            return photos;
        }, new SimpleCompletion<List<Uri>>() {
            @Override
            public void onSuccess(final Context context, final List<Uri> result) {
                // Skips the result when the fragment is going away or the gallery view is no
                // longer bound.
                if (!shouldWeAbort() && mGalleryView != null) {
                    mAdapter.setPhotos(result);
                    // With no photos the animation is not started; otherwise it gets the last
                    // index, for example 41 for 42 photos.
                    if (result.size() > 0) {
                        mGalleryView.startAnimation(result.size() - 1);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning after a login hides the buttons.
        mLoginRegisterContainer.setVisibility(
                ApiController.getInstance().isUserLoggedIn() ? View.GONE : View.VISIBLE);
        mGalleryView.onResume();
    }

    @OnClick(R.id.landing_fragment_more_button)
    void onMoreButtonClick() {
        springView(mMoreButton, () -> mCommunicator.onMoreButtonPressed());
    }

    @OnClick(R.id.landing_fragment_get_started_button)
    void onGetStartedButtonClick() {
        springView(mGetStartedButton, () -> mCommunicator.onGetStartedButtonPressed());
    }

    @OnClick(R.id.landing_fragment_recycler_view_touch_receiver)
    void onGalleryClick() {
        // The touch layer over the gallery goes straight to get-started, without springView.
        mCommunicator.onGetStartedButtonPressed();
    }

    @OnClick(R.id.landing_fragment_login)
    void onLoginButtonClick(@NonNull final View view) {
        // Login and register both pass isNew as true and consumeCurrent as false.
        springView(view, () -> mCommunicator.onLoginButtonPressed(true, false));
    }

    @OnClick(R.id.landing_fragment_register)
    void onRegisterButtonClick(@NonNull final View view) {
        springView(view, () -> mCommunicator.onRegisterButtonPressed(true, false));
    }

    private final class Adapter extends RecyclerView.Adapter<ImageGalleryFragment.ImageViewHolder> {
        @NonNull
        private List<Uri> mPhotos = new ArrayList<>();

        void setPhotos(@NonNull final List<Uri> photos) {
            mPhotos = photos;
            notifyDataSetChanged();
        }

        @Override
        public ImageGalleryFragment.ImageViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new ImageGalleryFragment.ImageViewHolder(
                    View.inflate(parent.getContext(), R.layout.image_grid_item, null));
        }

        @Override
        public void onBindViewHolder(final ImageGalleryFragment.ImageViewHolder holder, final int position) {
            // Reuses ImageGalleryFragment's cell layout; cells here get no click listener.
            GlideUtils.loadExternal(LandingFragment.this, mPhotos.get(position)).centerCrop().into(holder.mImageView);
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }

    public interface Communicator {
        void onMoreButtonPressed();

        void onGetStartedButtonPressed();

        void onLoginButtonPressed(boolean isNew, boolean consumeCurrent);

        void onRegisterButtonPressed(boolean isNew, boolean consumeCurrent);
    }
}
