/*
 * Shows a landing screen whose pager holds a camera-roll tab, an optional cloud tab and one tab
 * per device image folder, plus buttons that forward to the host activity. On resume it loads
 * folder names and image counts from MediaStore on an I/O thread, stores them in mBuckets and
 * notifies the adapter, which derives its page count, titles and child fragments from that shared
 * list. It rebuilds the adapter whenever the cloud flag changes, and allows pull-to-refresh only
 * on the cloud tab for a logged-in user; a refresh reloads the user through ApiController. The
 * host activity must implement Communicator.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.ProgressDialogHost;
import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.widgets.TabLayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class GetStartedFragment extends BaseLandingFragment {
    private static final Logger log = LoggerFactory.getLogger(GetStartedFragment.class);

    private static final int CAMERA_ROLL_POSITION = 0;
    /**
     * Position 1 is the cloud tab only while cloud is enabled; with cloud off the same index is
     * the first folder tab, so every check against this constant also tests the cloud flag.
     */
    private static final int BP_CLOUD_POSITION = 1; // only if cloud is enabled

    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Nullable private TabLayoutHelper mTabLayoutHelper;
    @Nullable private TabsPagerAdapter mAdapter;
    @BindView(R.id.tag_text) TextView mHashTagView;

    /**
     * Both callbacks re-evaluate pull-to-refresh, because the allowed state depends on the current
     * page and on whether the pager is idle.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override public void onPageSelected(int position) {
            updateSwipeRefreshLayout();
        }

        @Override public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            updateSwipeRefreshLayout();
        }
    };

    /**
     * Shared with TabsPagerAdapter, which reads it for count, titles and items, so it is only
     * replaced on the main thread and followed by notifyDataSetChanged.
     */
    @NonNull private final List<Bucket> mBuckets = new ArrayList<>();

    @NonNull private Communicator mCommunicator;   // assigned in onActivityCreated
    @NonNull private ApiController mApiController = ApiController.getInstance();
    /**
     * Updated by the page listener so refresh stays disabled while the pager is being dragged or
     * is settling.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public GetStartedFragment() { }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity activity = getActivity();
        // Fails fast here so the click handlers can call mCommunicator without null checks.
        if (!(activity instanceof Communicator)) {
            throw new IllegalStateException("activity does not implement Communicator");
        }
        mCommunicator = (Communicator) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_started, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cloud flag is captured once per adapter; a later change is handled by building a new
        // adapter in onResume.
        mAdapter = new TabsPagerAdapter(getChildFragmentManager(),
                mApiController.isCloudEnabled());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        mTabLayout.setupWithViewPager(mViewPager);

        mHashTagView.setText(String.format("#%s", AppConfig.getTag()));

        mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
        mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);

        // Sets the initial enabled state before any page change fires the listener.
        updateSwipeRefreshLayout();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshPhotos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MediaStore queries run on an I/O thread and the list swap happens on the main
        // thread, where the adapter reads it.
        updateBuckets()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(buckets -> {
                // Clearing before addAll replaces the previous scan, so folders deleted since the
                // last resume drop out of the tabs.
                mBuckets.clear();
                mBuckets.addAll(buckets);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }, throwable -> showErrorSnackbar(throwable));

        // Login state feeds the refresh condition, so each user emission re-evaluates it.
        mApiController.user()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(user -> {
                updateSwipeRefreshLayout();
            });

        // distinctUntilChanged means the pager is rebuilt only when the flag actually flips, not
        // on every repeated value.
        mApiController.cloudEnabled()
            .distinctUntilChanged()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(enabled -> {
                // The old helper is released before a new one is attached to the same tab layout
                // and pager.
                if (mTabLayoutHelper != null) {
                    mTabLayoutHelper.release();
                }
                // Adding or removing the cloud tab shifts every folder tab by one, so the current
                // page is kept only if the flag is unchanged; for example, page 2 is the first
                // folder with cloud on but the second folder with cloud off, so the pager falls
                // back to the camera roll.
                final int selectedPosition = mAdapter != null && mAdapter.mCloudEnabled == enabled
                        ? mViewPager.getCurrentItem() : CAMERA_ROLL_POSITION;
                mAdapter = new TabsPagerAdapter(getChildFragmentManager(), enabled);
                mViewPager.setAdapter(mAdapter);
                mViewPager.setCurrentItem(selectedPosition);
                mTabLayoutHelper = new TabLayoutHelper(mTabLayout, mViewPager);
                mTabLayoutHelper.setAutoAdjustTabModeEnabled(true);
            });
    }

    @Override
    public void onDestroyView() {
        // The helper is released and nulled so a later cloud emission does not release it twice.
        if (mTabLayoutHelper != null) {
            mTabLayoutHelper.release();
            mTabLayoutHelper = null;
        }
        // Clears the listener so the layout no longer points back at this fragment after its view
        // is gone.
        mSwipeRefreshLayout.setOnRefreshListener(null);
        super.onDestroyView();
    }

    private void updateSwipeRefreshLayout() {
        // Null checks cover calls from listeners or subscriptions that arrive before binding or
        // after the view is torn down.
        if (mViewPager != null && mSwipeRefreshLayout != null) {
            final int position = mViewPager.getCurrentItem();
            // All four conditions must hold: a logged-in user, cloud on, an idle pager and the
            // cloud page selected; unlike the adapter's snapshot, the cloud flag here is read live
            // from ApiController.
            final boolean enable = mApiController.isUserLoggedIn() &&
                    mApiController.isCloudEnabled() &&
                    mScrollState == ViewPager.SCROLL_STATE_IDLE &&
                    position == BP_CLOUD_POSITION;
            mSwipeRefreshLayout.setEnabled(enable);
        }
    }

    final void refreshPhotos() {
        // Without a user there is nothing to reload, but the spinner started by the swipe still
        // has to be stopped.
        if (!mApiController.isUserLoggedIn()) {
            log.debug("not refreshing photos, user not logged in");
            setRefreshing(false);
            return;
        }
        mApiController.refreshMe()
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> {
                setRefreshing(false);
                if (!response.isSuccessful()) {
                    showErrorSnackbar(response.getErrorMessage(getContext()));
                } else {
                    // Only a successful response is stored; a failed one just shows its error
                    // message.
                    mApiController.setUserResponse(response, false);
                }
            }, throwable -> {
                setRefreshing(false);
                log.error("error refreshing user", throwable);
                showErrorSnackbar(throwable);
            });
    }

    private void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @NonNull
    private Observable<List<Bucket>> updateBuckets() {
        return Observable.fromCallable(() -> {
            ContentResolver contentResolver;
            List<Bucket> buckets = new ArrayList<>();
            contentResolver = getContext().getContentResolver();
            // The DISTINCT prefix in the projection makes the provider return each folder name
            // once instead of one row per image.
            final String bucketSelection = "DISTINCT " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
            String[] projection = new String[] { bucketSelection };
            Cursor cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    null
            );
            if (cursor != null) {
                final int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String bucket = cursor.getString(columnIndex);
                    // Camera and ignored folders are skipped because the first tab already shows
                    // the camera roll through ImageGalleryFragment.
                    if (!ImageGalleryFragment.isCameraBucket(bucket) && !ImageGalleryFragment.isIgnoredBucket(bucket)) {
                        projection = new String[]{
                                MediaStore.Images.Media._ID,
                                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                                MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.DATE_ADDED,
                                MediaStore.Images.ImageColumns.ORIENTATION
                        };

                        // sqlEscapeString quotes the name, so a folder name containing an
                        // apostrophe still forms a valid selection.
                        String selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                                + " = " + DatabaseUtils.sqlEscapeString(bucket);
                        Cursor cur = contentResolver.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection,
                                selection,
                                null,
                                null
                        );
                        if (cur != null) {
                            final int count = cur.getCount();
                            // Folders whose count query yields no rows get no tab.
                            if (count > 0) {
                                buckets.add(new Bucket(bucket, count));
                            }
                            cur.close();
                        }
                    }
                }
                cursor.close();
            }
            // Comparing rhs to lhs sorts by descending count: folders with 12, 4 and 30 images
            // become 30, 12, 4, so the largest folder gets the first folder tab.
            Collections.sort(buckets, (lhs, rhs) ->
                    lhs != null && rhs != null ? Integer.valueOf(rhs.count).compareTo(lhs.count) : 0);
            return buckets;
        });
    }

    @OnClick(R.id.camera_btn) void onCameraButtonClick(@NonNull final View view) {
        springView(view, () -> mCommunicator.onCameraButtonPressed());
    }

    @OnClick(R.id.bottom_toolbar) void onMoreButtonClick(@NonNull final View view) {
        springView(view, () -> mCommunicator.onMoreButtonPressed());
    }

    /**
     * Unlike the other two click handlers, this one only springs and forwards when
     * ensureConnected() returns true.
     */
    @OnClick(2131493151) void onInstagramButtonClick(@NonNull final View view) {
        if (ensureConnected()) {
            springView(view, () -> mCommunicator.onInstagramButtonPressed());
        }
    }

    /**
     * Pages are laid out as camera roll at 0, then the cloud tab at 1 when enabled, then one page
     * per entry of mBuckets in sorted order.
     */
    private final class TabsPagerAdapter extends FragmentStatePagerAdapter {
        private final boolean mCloudEnabled;

        TabsPagerAdapter(@NonNull FragmentManager fm, boolean cloudEnabled) {
            super(fm);
            this.mCloudEnabled = cloudEnabled;
        }

        @Override
        public Fragment getItem(int position) {
            final BaseFragment f;
            if (position == CAMERA_ROLL_POSITION) {
                f = new ImageGalleryFragment();
                ((ImageGalleryFragment)f).updateBucketName(null);
            } else if (isCloudTab(position)) {
                f = new CloudFragment();
            } else {
                // Folder pages map back to list indices by subtracting the fixed tabs in front of
                // them.
                final Bucket bucket = mBuckets.get(getBucketIndex(position));
                f = new ImageGalleryFragment();
                ((ImageGalleryFragment)f).updateBucketName(bucket.name);
            }
            return f;
        }

        @Override
        public int getCount() {
            // One page per folder plus the camera roll, plus the cloud tab if enabled: 3 folders
            // with cloud on gives 5 pages.
            final int count = mBuckets.size() + 1;
            return mCloudEnabled ? count + 1 : count;
        }

        private int getBucketIndex(int position) {
            // With cloud on, position 2 maps to folder index 0; with cloud off, position 1 does.
            return mCloudEnabled ? position - 2 : position - 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            final String title;
            if (position == CAMERA_ROLL_POSITION) {
                title = getString(R.string.get_started_tab_camera_roll);
            } else if (isCloudTab(position)) {
                title = AppConfig.getCloudTabTitle(getContext());
            } else {
                final Bucket bucket = mBuckets.get(getBucketIndex(position));
                title = bucket.name;
            }
            return title;
        }

        private boolean isCloudTab(int position) {
            return mCloudEnabled && position == BP_CLOUD_POSITION;
        }

    }

    public interface Communicator extends ProgressDialogHost {
        void onCameraButtonPressed();
        void onMoreButtonPressed();
        void onInstagramButtonPressed();
    }

    /**
     * Holds a folder's display name and image count; the count only decides sort order and is not
     * shown in the tab title.
     */
    final static class Bucket {
        @NonNull public final String name;
        public final int count;

        Bucket(@NonNull String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

}
