/*
 * Hosts the app's screens as fragments in two stacked containers, a content container and an
 * overlay container, and is the callback target for every fragment listed after `implements`.
 * Callbacks are routed into the showFragment overloads and the popBackStack variants, which keep
 * mCurrentFragment pointing at the fragment on top; onBackPressed reads it. Picker fragments, a
 * pending font and pending overlays are held here so the editor can get choices made while it was
 * hidden. onNewIntent records a requested action, onResume runs it once, registers for
 * connectivity changes and refreshes the logged-in user, and onPause undoes the registration. The
 * camera capture URI is kept across recreation through the saved-state bundle.
 */
package com.melvolor.pics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Layout;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.api.CloudPhoto;
import com.melvolor.pics.api.PhotoUploadService;
import com.melvolor.pics.api.User;
import com.melvolor.pics.api.UserResponse;
import com.melvolor.pics.fragments.ArtworkCategoryPickerFragment;
import com.melvolor.pics.fragments.ArtworkSubcategoryPickerFragment;
import com.melvolor.pics.fragments.BaseFragment;
import com.melvolor.pics.fragments.ChallengeAcceptedFragment;
import com.melvolor.pics.fragments.ChallengeFragment;
import com.melvolor.pics.fragments.CloudFragment;
import com.melvolor.pics.fragments.CropFragment;
import com.melvolor.pics.fragments.DetailsFragment;
import com.melvolor.pics.fragments.EditorFragment;
import com.melvolor.pics.fragments.FontPickerFragment;
import com.melvolor.pics.fragments.GetStartedFragment;
import com.melvolor.pics.fragments.ImageGalleryFragment;
import com.melvolor.pics.fragments.JoinFragment;
import com.melvolor.pics.fragments.LandingFragment;
import com.melvolor.pics.fragments.LoginFragment;
import com.melvolor.pics.fragments.MoreFragment;
import com.melvolor.pics.fragments.PrintStoreFragment;
import com.melvolor.pics.fragments.ResetPasswordFragment;
import com.melvolor.pics.fragments.SettingsFragment;
import com.melvolor.pics.fragments.ShareFragment;
import com.melvolor.pics.fragments.TellUsMoreFragment;
import com.melvolor.pics.simple.SimpleProgressDialog;
import com.melvolor.pics.util.ConnectivityUtils;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.ExtendedTransaction;
import com.melvolor.pics.util.ExtendedTransaction.TransitionType;
import com.melvolor.pics.util.PackageUtils;
import com.melvolor.pics.widgets.DetailsTransition;
import com.crashlytics.android.Crashlytics;
import com.nanotasks.BackgroundWork;
import com.nanotasks.Completion;
import com.nanotasks.Tasks;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

import ly.kite.KiteSDK;
import ly.kite.catalogue.Asset;
import ly.kite.catalogue.Product;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Abstract base for the main activity. Subclasses can replace the artwork category picker through
 * newArtworkCategoryPickerFragment and extend onConnectivityChanged(boolean), which must call
 * super. They can also use mHandler, mCurrentFragment, mResumed, the protected showFragment
 * overload and popBackStack.
 */
public abstract class AbstractMainActivity extends RxAppCompatActivity implements
        LandingFragment.Communicator,
        MoreFragment.Communicator,
        GetStartedFragment.Communicator,
        CropFragment.Communicator,
        EditorFragment.Communicator,
        PrintStoreFragment.Communicator,
        ArtworkCategoryPickerFragment.Communicator,
        ArtworkSubcategoryPickerFragment.Communicator,
        ChallengeFragment.Communicator,
        ImageGalleryFragment.Communicator,
        FontPickerFragment.Communicator,
        ChallengeAcceptedFragment.Communicator,
        LoginFragment.Communicator,
        TellUsMoreFragment.Communicator,
        DetailsFragment.Communicator,
        ShareFragment.Communicator,
        ResetPasswordFragment.Communicator,
        CloudFragment.Communicator,
        SettingsFragment.Communicator,
        JoinFragment.Communicator {

    /**
     * The challenge toast is posted this many milliseconds after a fresh start, so with 1000 it
     * appears one second after onCreate.
     */
    private static final int CHALLENGE_TOAST_DELAY_MILLIS = 1000;

    private static final Logger log = LoggerFactory.getLogger(AbstractMainActivity.class);

    /**
     * Accepted values of the "action" intent extra. onNewIntent stores the extra and onResume acts
     * on it. Any other value is cleared without effect.
     */
    private static final String ACTION_PRINTSTORE = "print_store";
    private static final String ACTION_CHALLENGE  = "challenge";
    private static final String ACTION_INSTAGRAM  = "instagram";

    /**
     * Bundle key under which mCaptureUri is saved as a string, so a camera result can still be
     * matched after the activity is recreated while the camera app runs.
     */
    private static final String KEY_CAPTURE_URI = "captureUri";

    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick. Any
     * other code is passed to super.
     */
    private static final int TAKE_PICTURE = 1;
    private static final int PICK_IMAGE = 2;

    /**
     * Overlays picked while the editor fragment was not visible are queued here.
     * getPendingOverlays returns this same list instance, so changes a caller makes to it change
     * the queue.
     */
    @NonNull private final ArrayList<BPCanvasOverlayDetails> mPendingOverlays;

    @BindView(R.id.snackbar_container)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.fragment_content_container)
    View mContentContainer;

    @BindView(R.id.fragment_overlay_container)
    View mOverlayContainer;

    /**
     * Font picked while the editor was not visible. popSelectedFont hands it out once and then
     * clears it.
     */
    @Nullable private AppConfig.Font mSelectedFont;

    /**
     * MediaStore URI the camera writes into. launchCamera sets it, onActivityResult consumes and
     * clears it, and the saved-state methods carry it across recreation.
     */
    private Uri mCaptureUri;

    /**
     * Registered in onResume and unregistered in onPause, so connectivity broadcasts are handled
     * only while the activity is in the foreground.
     */
    @NonNull private final BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onConnectivityChanged();
        }
    };

    /**
     * Weak references, so this list does not keep detached fragments in memory. It is only read to
     * log fragments that are still alive when the activity finishes, and it is cleared in
     * onDestroy.
     */
    @NonNull
    private final List<WeakReference<Fragment>> mAttachedFragments = new ArrayList<>();

    /**
     * Used for the delayed challenge toast, the delayed progress-dialog dismissal and the delayed
     * editor opening. onDestroy removes all of its pending callbacks.
     */
    @NonNull protected final Handler mHandler = new Handler();

    /**
     * Dismisses and forgets the progress dialog. onDestroy runs it directly, and
     * hideProgressDialog posts it with a delay. It does nothing when no dialog is showing.
     */
    @NonNull
    private final Runnable mHideProgressRunnable = new Runnable() {

        @Override
        public void run() {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }

    };

    /**
     * Assigned in onCreate. It turns throwables into user-facing messages for showErrorSnackbar.
     */
    @NonNull private Errors mErrors;

    @NonNull private FragmentManager mFragmentManager;

    /**
     * The fragment treated as being on top. showFragment sets it, removeOverlay and both
     * popBackStack variants recompute it, and onBackPressed decides on it.
     */
    @Nullable protected BaseFragment mCurrentFragment;

    @Nullable private Dialog mProgressDialog;

    /**
     * Picker instances cached across openings so they can be shown again. goBack drops the
     * subcategory picker, and onCreateNewPressed drops the subcategory and font pickers.
     */
    @Nullable private ArtworkCategoryPickerFragment mArtworkCategoryPickerFragment;
    @Nullable private ArtworkSubcategoryPickerFragment mArtworkSubcategoryPickerFragment;
    @Nullable private FontPickerFragment mFontPickerFragment;

    /**
     * Action taken from the latest intent. It stays pending until the next onResume, which runs it
     * and sets this back to null.
     */
    @Nullable private String mPendingAction;
    /**
     * Starts false and changes only when a connectivity broadcast reports a different state. Until
     * then isConnected returns false, and the share, contact, cloud and print flows refuse to run.
     */
    private boolean mConnected;
    /**
     * The camera-failure dialog, if one is showing. onStop dismisses it, and
     * showCameraFailedDialog replaces it.
     */
    @Nullable private AlertDialog mDialog;
    /**
     * True from the end of onResume until onPause.
     */
    protected boolean mResumed;

    /**
     * Set the first time the join screen opens, so onGetStartedButtonPressed shows it at most once
     * per activity instance. It is not saved across recreation.
     */
    private boolean mJoinFragmentShown;

    @Override
    @NonNull
    public ArrayList<BPCanvasOverlayDetails> getPendingOverlays() {
        return mPendingOverlays;
    }

    public boolean isConnected() {
        return mConnected;
    }

    {
        // Created at construction, so getPendingOverlays never returns null.
        mPendingOverlays = new ArrayList<>();
    }

    @NonNull private ApiController mApiController;

    {
        // The shared API controller, fetched at construction so it is available to every lifecycle
        // method, including onCreate.
        mApiController = ApiController.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before onNewIntent and before any fragment is shown, because error snackbars
        // depend on it.
        mErrors = Errors.getInstance(this);

        // The theme has to be applied before setContentView inflates the layout.
        setTheme(R.style.AppTheme);

        // Stores the launch intent's "action" extra. onResume runs it once the activity is in the
        // foreground.
        onNewIntent(getIntent());

        // setContentView triggers onContentChanged, which binds the annotated views. The views
        // stay null before this line.
        setContentView(R.layout.activity_main);

        // Must be assigned before any showFragment or popBackStack call, since all of them use it.
        mFragmentManager = getSupportFragmentManager();

        // Only a fresh start opens the landing screen and schedules the toast. On recreation the
        // fragment manager restores the previous fragments itself.
        if (savedInstanceState == null) {
            openLandingFragment(ExtendedTransaction.TransitionType.NONE);
            mHandler.postDelayed(() -> AppConfig.showChallengeToast(AbstractMainActivity.this), CHALLENGE_TOAST_DELAY_MILLIS);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Every attached fragment is recorded so onPause can log the ones still alive when the
        // activity is finishing.
        mAttachedFragments.add(new WeakReference<>(fragment));
    }

    /**
     * Looks up the fragment by the tag ExtendedTransaction derives from its class. showFragment
     * commits fragments under that same tag, so a fragment shown earlier can be found again.
     * Returns null when none is registered.
     */
    @Nullable
    private <T extends BaseFragment> T findExistingFragment(@NonNull Class<T> fragmentClass) {
        if (fragmentClass == null) {
            throw new NullPointerException("fragmentClass");
        }

        //noinspection unchecked
        return (T) mFragmentManager.findFragmentByTag(ExtendedTransaction.getTag(fragmentClass));
    }

    /**
     * Returns the fragment already registered under the class tag, or otherwise a new instance
     * made through the class's no-argument constructor. Any failure during creation is rethrown as
     * a RuntimeException that names the class.
     */
    @NonNull
    private <T extends BaseFragment> T findOrCreateFragment(@NonNull Class<T> fragmentClass) {
        if (fragmentClass == null) {
            throw new NullPointerException("fragmentClass");
        }

        try {
            T fragment = findExistingFragment(fragmentClass);
            if (fragment == null) {
                fragment = fragmentClass.newInstance();
            }
            return fragment;
        } catch (final Exception e) {
            throw new RuntimeException("error creating fragment: " + fragmentClass);
        }
    }

    /**
     * Convenience form: horizontal slide into the content container, added to the back stack.
     */
    private void showFragment(@NonNull BaseFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }

        showFragment(fragment, ExtendedTransaction.TransitionType.SLIDE_HORIZONTAL);
    }

    /**
     * Shows the fragment in the content container with the given animation, added to the back
     * stack.
     */
    private void showFragment(@NonNull BaseFragment fragment, @NonNull ExtendedTransaction.TransitionType animation) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }

        if (animation == null) {
            throw new NullPointerException("animation");
        }

        showFragment(fragment, animation, R.id.fragment_content, true);
    }

    /**
     * Class-based form. The instance comes from findOrCreateFragment, so an existing tagged
     * fragment of that class is reused instead of a duplicate being created.
     */
    private <T extends BaseFragment> void showFragment(
            @NonNull Class<T> fragmentClass,
            @NonNull ExtendedTransaction.TransitionType animation,
            @IdRes int containerId,
            boolean addToBackStack) {

        if (fragmentClass == null) {
            throw new NullPointerException("fragmentClass");
        }

        if (animation == null) {
            throw new NullPointerException("animation");
        }

        showFragment(findOrCreateFragment(fragmentClass), animation, containerId, addToBackStack);
    }

    /**
     * Commits the fragment into containerId and records it as mCurrentFragment. The back-stack
     * entry and the fragment use the same class-derived tag.
     */
    protected void showFragment(
            @NonNull BaseFragment fragment,
            @NonNull ExtendedTransaction.TransitionType animation,
            @IdRes int containerId,
            boolean addToBackStack) {

        if (fragment == null) {
            throw new NullPointerException("fragment");
        }

        if (animation == null) {
            throw new NullPointerException("animation");
        }

        // Once the activity is finishing, nothing is committed and mCurrentFragment is left
        // unchanged.
        if (isFinishing()) {
            log.debug("Activity is finishing, not showing new fragment");
            return;
        }

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        String tag = ExtendedTransaction.getTag(fragment.getClass());
        // When nothing is tracked yet, for example right after recreation, the fragment currently
        // in the content container is taken as the outgoing one for the shared-element check
        // below.
        if (mCurrentFragment == null) {
            mCurrentFragment = (BaseFragment) mFragmentManager.findFragmentById(R.id.fragment_content);
        }

        // With no animation the fragment is replaced and committed allowing state loss, so this
        // path still works after onSaveInstanceState has run.
        if (animation == ExtendedTransaction.TransitionType.NONE) {
            fragmentTransaction.replace(containerId,
                    fragment,
                    tag);
            if (addToBackStack) {
                fragmentTransaction.addToBackStack(tag);
            }
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // Animated path: the transition is attached to the raw transaction before it is
            // wrapped, and the wrapper performs the replacement and the commit.
            ExtendedTransaction.addTransition(fragmentTransaction, animation);

            ExtendedTransaction transaction = new ExtendedTransaction(fragmentTransaction, fragment, containerId);

            if (addToBackStack) {
                transaction.addToBackStack(tag);
            }

            // Only the step from the tell-us-more screen to the details screen, on Lollipop or
            // later, gets a 750 ms shared-element transition. The enter and return transitions are
            // set on both fragments before commit so the animation also plays when going back.
            if (fragment instanceof DetailsFragment &&
                    mCurrentFragment instanceof TellUsMoreFragment &&
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Transition t = new DetailsTransition();
                t.setDuration(750);
                fragment.setSharedElementEnterTransition(t);
                mCurrentFragment.setSharedElementReturnTransition(t);
                ((TellUsMoreFragment) mCurrentFragment).applySharedElementTransition(fragmentTransaction);
            }

            transaction.commit();
        }

        // Recorded whichever container was used, so an overlay fragment becomes the current one.
        mCurrentFragment = fragment;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView, so the annotated views are bound as soon as the layout
        // exists.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start is recorded as a launch, and pending re-engagement notifications are cleared;
        // onPause schedules them again.
        AppConfig.recordAppLaunch(this);
        AppConfig.clearReengagementNotifications(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Dismissed here so the dialog does not outlive the visible activity.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The pending action runs once and is then cleared, so later resumes do not repeat it. An
        // unrecognised value is simply dropped.
        if (mPendingAction != null) {
            if (TextUtils.equals(mPendingAction, ACTION_INSTAGRAM)) {
                openInstagram();
            } else if (TextUtils.equals(mPendingAction, ACTION_CHALLENGE)) {
                openChallenge();
            } else if (TextUtils.equals(mPendingAction, ACTION_PRINTSTORE)) {
                openPrintStore();
            }
            mPendingAction = null;
        }

        // Paired with unregisterReceiver in onPause.
        registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The logged-in user is refreshed on each resume. bindToLifecycle ends the subscription at
        // the matching teardown event, which is onPause for a subscription made in onResume.
        if (mApiController.isUserLoggedIn()) {
            mApiController
                    .refreshMe()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(o -> {
                        // A response marked unsuccessful only shows its error message. A
                        // successful one replaces the stored user data.
                        UserResponse user = ((UserResponse) o);
                        if (!user.isSuccessful()) {
                            showErrorSnackbar(user.getErrorMessage(AbstractMainActivity.this));
                        } else {
                            mApiController.setUserResponse(user, false);
                        }
                    }, o -> {
                        showErrorSnackbar((Throwable) o);
                    });
        }

        // The upload service is started on every resume.
        PhotoUploadService.start(this);

        mResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        AppConfig.scheduleReengagementNotifications(this);
        // unregisterReceiver throws if the receiver is not registered. That case is logged instead
        // of crashing the pause.
        try {
            unregisterReceiver(mConnectivityReceiver);
        } catch (Exception e) {
            log.error("Connectivity receiver not registered", e);
        }

        // Diagnostic only: logs fragments still reachable when the activity is finishing.
        if (isFinishing()) {
            for (WeakReference<Fragment> fragmentRef : mAttachedFragments) {
                Fragment fragment = fragmentRef.get();
                if (fragment != null) {
                    log.debug("Fragment attached: {}", fragment);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the progress dialog immediately rather than after the usual 500 ms delay.
        mHideProgressRunnable.run();
        // A null token removes every pending callback, including the challenge toast and a delayed
        // editor opening, so none of them runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mAttachedFragments.clear();
    }

    /**
     * Only transitions are forwarded. For example, going from false to true calls the hook with
     * true, while a second broadcast that still reports true is ignored.
     */
    private void onConnectivityChanged() {
        boolean connected = ConnectivityUtils.isNetworkAvailable(this);
        if (mConnected != connected) {
            mConnected = connected;
            onConnectivityChanged(connected);
        }
    }

    /**
     * Hook for connectivity transitions. Regaining a connection reloads the remote configuration;
     * subclasses must call super.
     */
    @CallSuper
    protected void onConnectivityChanged(boolean connected) {
        if (connected) {
            AppConfig.loadRemoteConfig(getApplicationContext());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return this intent, which onUserLoggedOut later relaunches. A
        // null intent leaves any earlier pending action in place.
        setIntent(intent);
        if (intent != null) {
            mPendingAction = intent.getStringExtra("action");
        }
    }

    @Override
    public void onBackPressed() {
        // The landing screen exits the app. The get-started screen goes back to landing with a
        // reverse slide instead of popping. Other fragments get first refusal through their own
        // onBackPressed before goBack runs.
        if (mCurrentFragment instanceof LandingFragment) {
            finish();
        } else if (mCurrentFragment instanceof GetStartedFragment) {
            openLandingFragment(ExtendedTransaction.TransitionType.SLIDE_HORIZONTAL_REVERSE);
        } else if (mCurrentFragment == null || !mCurrentFragment.onBackPressed()) {
            goBack();
        }
    }

    /**
     * Pops one back-stack entry, or finishes when the stack is empty. The cached subcategory
     * picker is dropped, so the next artwork flow starts from the category list.
     */
    public void goBack() {
        if (mArtworkSubcategoryPickerFragment != null) {
            mArtworkSubcategoryPickerFragment = null;
        }

        if (mFragmentManager.getBackStackEntryCount() > 0) {
            popBackStack();
        } else {
            finish();
        }
    }

    /**
     * Fades the overlay container out, then removes the overlay fragment synchronously. Alpha is
     * restored for the next overlay, and the content fragment becomes current.
     */
    public void removeOverlay() {
        mOverlayContainer.animate().alpha(0).withEndAction(() -> {
            Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_overlay);
            if (fragment != null) {
                mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                mOverlayContainer.setAlpha(1);
                mCurrentFragment = (BaseFragment) mFragmentManager.findFragmentById(R.id.fragment_content);
            }
        });
    }

    /**
     * Shown when the cause of a failure is unknown, for example a camera result that arrives
     * without a capture URI.
     */
    private void showWtfErrorSnackbar() {
        showErrorSnackbar(R.string.unknown_error);
    }

    public void showErrorSnackbar(@StringRes int resourceId) {
        showErrorSnackbar(getString(resourceId));
    }

    /**
     * The message text comes from mErrors for the given throwable.
     */
    public void showErrorSnackbar(@NonNull Throwable t) {
        if (t == null) {
            throw new NullPointerException("t");
        }

        showErrorSnackbar(mErrors.getErrorMessage(t));
    }

    /**
     * Shows a long snackbar with the error background colour. The text is allowed up to four lines
     * and, on Marshmallow or later, normal hyphenation, so long messages are not cut off at the
     * default line limit.
     */
    public void showErrorSnackbar(@NonNull String errorString) {
        if (errorString == null) {
            throw new NullPointerException("errorString");
        }

        Snackbar snackbar = Snackbar.make(mCoordinatorLayout, errorString, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();

        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        if (textView != null) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);
            }
            textView.setMaxLines(4);
        }

        snackbarView.setBackgroundResource(R.color.color_error_snackbar);
        snackbar.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera writes into the URI passed to it, so the result uses mCaptureUri rather than
        // the returned data. The URI is cleared after it is used. Cancelled results are ignored
        // for both request codes.
        if (requestCode == TAKE_PICTURE) {
            if (resultCode == RESULT_OK) {
                if (mCaptureUri != null) {
                    log.info("Uri: {}, ActId: {}", mCaptureUri, this);
                    launchCrop(mCaptureUri);
                    mCaptureUri = null;
                } else {
                    log.error("image capture URI was null, ActId: {}", this);
                    showWtfErrorSnackbar();
                }
            }
        } else if (requestCode == PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                // A gallery pick carries the chosen image's URI in the result data.
                Uri uri = data.getData();
                launchCrop(uri);
            }
        } else {
            // Other request codes go to super so the fragment manager can route them to fragments.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored as a string, or as null when no capture is in progress.
        outState.putString(KEY_CAPTURE_URI, mCaptureUri != null ? mCaptureUri.toString() : null);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The field is only overwritten when a saved URI exists.
        if (savedInstanceState != null) {
            String uri = savedInstanceState.getString(KEY_CAPTURE_URI);
            if (uri != null) {
                mCaptureUri = Uri.parse(uri);
            }
        }
    }

    @Override
    public void onMoreButtonPressed() {
        openMoreFragment();
    }

    @Override
    public void onGetStartedButtonPressed() {
        // The join screen appears only when online, logged out and not yet shown in this activity
        // instance. Otherwise, for example on the second press, get-started opens directly.
        if (isConnected() && !mApiController.isUserLoggedIn() && !mJoinFragmentShown) {
            mJoinFragmentShown = true;
            openJoinFragment();
        } else {
            openGetStartedFragment();
        }
    }

    @Override
    public void onLoginButtonPressed(boolean isNew, boolean consumeCurrent) {
        // A new login fragment is created on every call. With consumeCurrent the current entry is
        // popped first, so the login replaces it. It goes into the overlay without a back-stack
        // entry, fading in when isNew and fading over otherwise.
        LoginFragment fragment = new LoginFragment();
        fragment.updateRegister(false);
        if (consumeCurrent) {
            popBackStack();
        }
        showFragment(fragment, isNew ? TransitionType.FADE_IN : TransitionType.FADE_OVER, R.id.fragment_overlay, false);
    }

    @Override
    public void onRegisterButtonPressed(boolean isNew, boolean consumeCurrent) {
        // Same flow as onLoginButtonPressed, but the fragment is switched to registration.
        LoginFragment fragment = new LoginFragment();
        fragment.updateRegister(true);
        if (consumeCurrent) {
            popBackStack();
        }
        showFragment(fragment, isNew ? TransitionType.FADE_IN : TransitionType.FADE_OVER, R.id.fragment_overlay, false);
    }

    /**
     * Dispatches on the entry key. Unknown keys do nothing, and "share" and "contact" require a
     * connection.
     */
    @Override
    public void onMoreEntryClicked(@NonNull String type) {
        if (type == null) {
            throw new NullPointerException("type");
        }

        switch (type) {
            case "settings":
                openSettingsFragment();
                break;
            case "print":
                openPrintStore();
                break;
            case "challenge":
                openChallenge();
                break;
            case "share":
                if (!isConnected()) {
                    showErrorSnackbar(R.string.internet_unavailable);
                    break;
                }

                // The bundled image is extracted into the public pictures directory, and a generic
                // share intent is built around it. When no handler exists, the failure is only
                // logged.
                Uri uri = PackageUtils.extractAsset(
                        AbstractMainActivity.this,
                        AppConfig.getSpecificAssetPath(),
                        "tell_friend.jpg",
                        Environment.DIRECTORY_PICTURES,
                        true);

                Intent intent = PackageUtils.getGenericShareIntent(AbstractMainActivity.this, uri);
                if (intent != null) {
                    startActivity(intent);
                } else {
                    log.error("no send intent handler found :/");
                }
                break;
            case "contact":
                if (!isConnected()) {
                    showErrorSnackbar(R.string.internet_unavailable);
                    break;
                }

                PackageUtils.contactUs(this, mApiController.getUserEmail(), false);
                break;
            default:
                break;
        }
    }

    /**
     * Settings open in the overlay with a back-stack entry.
     */
    private void openSettingsFragment() {
        showFragment(SettingsFragment.class, TransitionType.SLIDE_HORIZONTAL, R.id.fragment_overlay, true);
    }

    @Override
    public void onPhotoSelected(@NonNull ImageGalleryFragment.PhotoDetails details) {
        if (details == null) {
            throw new NullPointerException("details");
        }

        launchCrop(details.mediaUri);
    }

    @Override
    public void onCameraButtonPressed() {
        // Checks run in order: camera hardware first, then mounted external storage, which the
        // MediaStore capture URI needs. Each failure shows its own dialog instead of launching.
        if (!PackageUtils.isCameraAvailable(AbstractMainActivity.this)) {
            showCameraFailedDialog(R.string.camera_unavailable_title, R.string.camera_unavailable_msg);
        } else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showCameraFailedDialog(R.string.external_storage_not_mounted_title, R.string.external_storage_not_mounted_message);
        } else {
            launchCamera();
        }
    }

    @Override
    public void onInstagramButtonPressed() {
        openInstagram();
    }

    @Override
    public void onPregnantJoinChallenge() {
        Tasks.executeInBackground(this, new BackgroundWork<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                AppConfig.schedulePregnantChallengeNotifications(AbstractMainActivity.this);
                return null;
            }
        }, null);

        ChallengeAcceptedFragment fragment = findOrCreateFragment(ChallengeAcceptedFragment.class);
        fragment.updateType("pregnant");
        showFragment(fragment, TransitionType.SLIDE_HORIZONTAL, R.id.fragment_overlay, true);
    }

    @Override
    public void onParentJoinChallenge() {
        Tasks.executeInBackground(this, new BackgroundWork<Void>() {
            @Override
            public Void doInBackground() throws Exception {
                AppConfig.scheduleParentChallengeNotifications(AbstractMainActivity.this);
                return null;
            }
        }, null);

        ChallengeAcceptedFragment fragment = findOrCreateFragment(ChallengeAcceptedFragment.class);
        fragment.updateType("parent");
        showFragment(fragment, TransitionType.SLIDE_HORIZONTAL, R.id.fragment_overlay, true);
    }

    @Override
    public void onGoToHomePressed() {
        popBackStack(2);
    }

    @Override
    public void onImageCropped(@Nullable Bitmap newImage) {
        onImageCropped(newImage, null);
    }

    /**
     * A null bitmap is ignored. An existing editor gets the bitmap and cloud photo in place;
     * otherwise a new editor receives them as arguments, with the current time passed alongside
     * the bitmap. In both cases the editor is then shown with a horizontal slide.
     */
    public void onImageCropped(@Nullable Bitmap newImage, @Nullable CloudPhoto cloudPhoto) {
        if (newImage != null) {
            log.info("cropped bitmap size: ({}, {})", newImage.getWidth(), newImage.getHeight());
            EditorFragment editorFragment = findExistingFragment(EditorFragment.class);
            if (editorFragment != null) {
                editorFragment.updateBitmap(newImage);
                editorFragment.updateCloudPhoto(cloudPhoto);
            } else {
                editorFragment = new EditorFragment();
                editorFragment.updateBitmapArgument(newImage, System.currentTimeMillis());
                editorFragment.updateCloudPhotoArgument(cloudPhoto);
            }

            showFragment(editorFragment);
        }
    }

    /**
     * Shows a generic error, reports the exception and pops one entry.
     */
    @Override
    public void onImageError(@Nullable Exception e) {
        showErrorSnackbar(R.string.unable_to_select_body);
        logException(e);
        popBackStack();
    }

    @Override
    public void onAddArtworkPressed() {
        // When both pickers are cached, the category picker is committed without animation and the
        // subcategory picker slides over it. Back from the subcategory picker therefore returns to
        // the category list.
        if (mArtworkSubcategoryPickerFragment != null && mArtworkCategoryPickerFragment != null) {
            showFragment(mArtworkCategoryPickerFragment, TransitionType.NONE, R.id.fragment_overlay, true);
            showFragment(mArtworkSubcategoryPickerFragment, TransitionType.SLIDE_VERTICAL, R.id.fragment_overlay, true);
        } else {
            // The category picker is created once through the overridable factory and reused
            // afterwards.
            if (mArtworkCategoryPickerFragment == null) {
                mArtworkCategoryPickerFragment = newArtworkCategoryPickerFragment();
            }

            showFragment(mArtworkCategoryPickerFragment, TransitionType.SLIDE_VERTICAL, R.id.fragment_overlay, true);
        }
    }

    /**
     * Subclasses can override this to supply their own category picker.
     */
    @NonNull
    protected ArtworkCategoryPickerFragment newArtworkCategoryPickerFragment() {
        return new ArtworkCategoryPickerFragment();
    }

    @Override
    public void onEditFontPressed(@NonNull EditorFragment fragment, @Nullable AppConfig.Font font) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }

        // The font picker is created once and reused. It is told the editor's current font, which
        // may be null, before it is shown.
        if (mFontPickerFragment == null) {
            mFontPickerFragment = new FontPickerFragment();
        }

        mFontPickerFragment.updateCurrentFont(font);

        showFragment(mFontPickerFragment, TransitionType.SLIDE_VERTICAL, R.id.fragment_overlay, true);
    }

    @Override
    public void onPhotoSaved(@NonNull EditorFragment.SavedPhoto result) {
        if (result == null) {
            throw new NullPointerException("result");
        }

        ShareFragment shareFragment = findOrCreateFragment(ShareFragment.class);
        shareFragment.updateSavedPhoto(result);
        showFragment(shareFragment);
    }

    @Override
    @Nullable
    public AppConfig.Font popSelectedFont() {
        AppConfig.Font font = mSelectedFont;
        mSelectedFont = null;
        return font;
    }

    @Override
    public void onLockedFontSelected(@Nullable AppConfig.Font font) {}

    @Override
    public void onFontSelected(@NonNull final AppConfig.Font font) {
        if (font == null) {
            throw new NullPointerException("font");
        }

        // The picker is popped first, so the editor's visibility is checked after it is back on
        // top. If the editor is not visible, the font is kept for popSelectedFont. When no editor
        // exists, the selection is dropped.
        popBackStack();

        final EditorFragment editorFragment = findExistingFragment(EditorFragment.class);
        if (editorFragment != null) {
            runOnUiThread(() -> {
                if (editorFragment.isVisible()) {
                    editorFragment.fontSelected(font);
                } else {
                    mSelectedFont = font;
                }
            });
        }
    }

    @Override
    public void onArtworkCategorySelected(@NonNull ArtworkCategory category) {
        if (category == null) {
            throw new NullPointerException("category");
        }

        // A cached subcategory picker only has its category updated; otherwise one is created for
        // this category.
        if (mArtworkSubcategoryPickerFragment != null) {
            mArtworkSubcategoryPickerFragment.updateCategory(category);
        } else {
            mArtworkSubcategoryPickerFragment = ArtworkSubcategoryPickerFragment.newInstance(category);
        }

        showFragment(mArtworkSubcategoryPickerFragment, TransitionType.SLIDE_HORIZONTAL, R.id.fragment_overlay, true);
    }

    @Override
    public void onOverlaySelected(final ArtworkSubcategory subcategory, final String overlayName) {
        // Pops two entries, then either applies the overlay to a visible editor or queues an
        // "artwork" entry in mPendingOverlays. Nothing happens when no editor exists.
        popBackStack(2);

        final EditorFragment fragment = findExistingFragment(EditorFragment.class);

        if (fragment != null) {
            runOnUiThread(() -> {
                if (fragment.isVisible()) {
                    fragment.overlaySelected(overlayName, subcategory.colorWheelDisabled);
                } else {
                    BPCanvasOverlayDetails pendingDetails = new BPCanvasOverlayDetails();
                    pendingDetails.type = "artwork";
                    pendingDetails.value = overlayName;
                    pendingDetails.colorWheelDisabled = subcategory.colorWheelDisabled;
                    mPendingOverlays.add(pendingDetails);
                }
            });
        }
    }

    @Override
    public void onLockedOverlaySelected(final @NonNull ArtworkSubcategory subcategory) {
        if (subcategory == null) {
            throw new NullPointerException("subcategory");
        }
    }

    @Override
    public void onResetPasswordButtonPressed() {
        showFragment(ResetPasswordFragment.class, TransitionType.FADE_OVER, R.id.fragment_overlay, true);
    }

    @Override
    public void onRequiresTellUsMore(@NonNull ApiController.DetailsMode mode) {
        if (mode == null) {
            throw new NullPointerException("mode");
        }

        // The mode is stored in the controller, and onUserLoggedIn reads it back to choose where
        // to go. In SETTINGS mode with a date already set, the details screen opens directly,
        // marked pregnant when a due date exists. Every other case opens tell-us-more. DUE_DATE
        // fades in; other modes fade over.
        mApiController.setDetailsMode(mode);
        BaseFragment fragment;
        if (mode == ApiController.DetailsMode.SETTINGS && mApiController.hasDateSet()) {
            DetailsFragment detailsFragment = new DetailsFragment();
            detailsFragment.updatePregnant(mApiController.getUserDueDate() != null);
            fragment = detailsFragment;
        } else {
            fragment = new TellUsMoreFragment();
        }
        showFragment(
                fragment,
                (mode == ApiController.DetailsMode.DUE_DATE) ? TransitionType.FADE_IN : TransitionType.FADE_OVER,
                R.id.fragment_overlay, true);
    }

    @Override
    public void onUserLoggedIn() {
        // After notifications are rescheduled, the stored details mode decides the route. INITIAL
        // closes the overlay and opens get-started, SETTINGS pops back until the settings screen
        // is current, and DUE_DATE only closes the overlay.
        AppConfig.rescheduleNotifications(AbstractMainActivity.this);

        switch (mApiController.getDetailsMode()) {
            case INITIAL:
                removeOverlay();
                openGetStartedFragment();
                break;
            case SETTINGS:
                popBackStack(SettingsFragment.class);
                break;
            case DUE_DATE:
                removeOverlay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCloudPhotoSelected(@NonNull CloudPhoto cloudPhoto) {
        if (cloudPhoto == null) {
            throw new NullPointerException("cloudPhoto");
        }

        // Sharing a cloud photo requires a connection. The saved result carries only the cloud
        // photo, with the other two fields null.
        if (!isConnected()) {
            showErrorSnackbar(R.string.internet_unavailable);
        } else {
            ShareFragment shareFragment = findOrCreateFragment(ShareFragment.class);
            shareFragment.updateSavedPhoto(new EditorFragment.SavedPhoto(null, cloudPhoto, null));
            showFragment(shareFragment);
        }
    }

    @Override
    public void onUserLoggedOut() {
        // Cloud is re-enabled, then the activity restarts itself with its latest intent so all
        // screens are rebuilt for the logged-out state.
        AppConfig.rescheduleNotifications(AbstractMainActivity.this);

        mApiController.setCloudEnabled(true);

        finish();
        startActivity(getIntent());
    }

    @Override
    public void onUpdateDetailsPressed(@NonNull User user) {
        if (user == null) {
            throw new NullPointerException("user");
        }

        onRequiresTellUsMore(ApiController.DetailsMode.SETTINGS);
    }

    @Override
    public void onBabyButtonPressed() {
        DetailsFragment fragment = findOrCreateFragment(DetailsFragment.class);
        fragment.updatePregnant(false);
        showFragment(fragment, TransitionType.FADE_OVER, R.id.fragment_overlay, true);
    }

    @Override
    public void onPregnantButtonPressed() {
        DetailsFragment fragment = findOrCreateFragment(DetailsFragment.class);
        fragment.updatePregnant(true);
        showFragment(fragment, TransitionType.FADE_OVER, R.id.fragment_overlay, true);
    }

    @Override
    public void onSkipButtonPressed() {
        removeOverlay();
        openGetStartedFragment();
    }

    @Override
    public void onCreateNewPressed() {
        openLandingFragment(TransitionType.SLIDE_HORIZONTAL_REVERSE);
        mArtworkSubcategoryPickerFragment = null;
        mFontPickerFragment = null;
    }

    @Override
    public void onPrintStorePressed() {
        openPrintStore();
    }

    @Override
    public void onCloudPhotoEditSelected(@NonNull final CloudPhoto cloudPhoto) {
        if (cloudPhoto == null) {
            throw new NullPointerException("cloudPhoto");
        }

        // Shows progress, then downloads the original image on a background thread. Low-RAM
        // devices are limited to a 2048 by 2048 box; others load at original size. On success, the
        // editor opens 500 ms later with the bitmap and the cloud photo. On failure, a snackbar
        // shows the error. Neither result is acted on if the activity is finishing.
        showProgressDialog();

        final int sizeOverride = (DeviceUtils.isLowRamDevice()) ? 2048 : SimpleTarget.SIZE_ORIGINAL;

        Tasks.executeInBackground(this, new BackgroundWork<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Exception {
                //noinspection deprecation
                return Glide.with(AbstractMainActivity.this).asBitmap().load(cloudPhoto.getOriginalUri()).override(sizeOverride, sizeOverride).submit().get();
            }

        }, new Completion<Bitmap>() {

            @Override
            public void onSuccess(Context context, Bitmap result) {
                if (!isFinishing()) {
                    hideProgressDialog();
                    mHandler.postDelayed(() -> onImageCropped(result, cloudPhoto), 500);
                }
            }

            @Override
            public void onError(Context context, Exception e) {
                if (!isFinishing()) {
                    hideProgressDialog();
                    showErrorSnackbar(e);
                }
            }

        });
    }

    @Override
    public void onFollowInstagramPressed() {
        openInstagram();
    }

    @Override
    public void onFollowTwitterPressed() {
        // Tries the service's own app through its URI scheme and package. When no handler
        // resolves, it falls back to the web profile URL.
        Uri uri;

        uri = Uri.parse("twitter://user?screen_name=" + AppConfig.getTwitterProfile());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.twitter.android");

        if (PackageUtils.isIntentAvailable(getApplicationContext(), intent)) {
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/" + AppConfig.getTwitterProfile()));
            startActivity(intent);
        }
    }

    @Override
    public void onFollowPinterestPressed() {
        // Same app-then-web fallback as onFollowTwitterPressed, using the Pinterest profile.
        Uri uri;

        uri = Uri.parse("pinterest://user/" + AppConfig.getPinterestProfile());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.pinterest");

        if (PackageUtils.isIntentAvailable(getApplicationContext(), intent)) {
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.pinterest.com/" + AppConfig.getPinterestProfile()));
            startActivity(intent);
        }
    }

    @Override
    public void onFollowFacebookPressed() {
        // Opens the web URL by default. When the service's app is installed and enabled, the URL
        // is wrapped in that app's scheme instead; if the package is not found, the web URL is
        // kept.
        String url = AppConfig.getFacebookURL();
        Uri uri = Uri.parse(url);
        try
        {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        }
        catch (PackageManager.NameNotFoundException ignored) {}
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Landing goes into the content container without a back-stack entry, so it is the bottom
     * screen.
     */
    private void openLandingFragment(@NonNull ExtendedTransaction.TransitionType transitionType) {
        if (transitionType == null) {
            throw new NullPointerException("transitionType");
        }

        showFragment(LandingFragment.class, transitionType, R.id.fragment_content, false);
    }

    private void openMoreFragment() {
        // More opens in the overlay; get-started and join below replace the content container with
        // back-stack entries.
        showFragment(MoreFragment.class, TransitionType.JAZZ_VERTICAL, R.id.fragment_overlay, true);
    }

    private void openGetStartedFragment() {
        showFragment(GetStartedFragment.class, TransitionType.ZOOM_FADE, R.id.fragment_content, true);
    }

    private void openJoinFragment() {
        showFragment(JoinFragment.class, TransitionType.FADE_IN, R.id.fragment_content, true);
    }

    private void launchCamera() {
        // Inserting an empty MediaStore row creates the URI the camera app will write into. It is
        // kept in mCaptureUri for onActivityResult, and an error is shown when no camera app can
        // take the intent.
        ContentValues values = new ContentValues();
        mCaptureUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        log.debug("image capture URI: {}, ActId: {}", mCaptureUri, this);
        Intent intent = PackageUtils.createCameraIntent(mCaptureUri);

        if (PackageUtils.isIntentAvailable(this, intent)) {
            startActivityForResult(intent, TAKE_PICTURE);
        } else {
            log.error("Unable to grab image capture URI, ActId: {}", this);
            showWtfErrorSnackbar();
        }
    }

    /**
     * Every startActivity call from this activity goes through here, so a missing handler shows a
     * snackbar instead of crashing.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showErrorSnackbar(R.string.activity_not_found);
        }
    }

    protected void popBackStack() {
        popBackStack(1);
    }

    /**
     * Pops only when at least count entries exist. For example, count 2 with one entry pops
     * nothing. After each pop, the overlay fragment becomes current if it is visible, otherwise
     * the content fragment does. Any failure is reported, and the app is relaunched from its
     * launch intent.
     */
    private void popBackStack(int count) {
        if (isFinishing()) {
            log.debug("activity is finishing, not popping backstack");
            return;
        }

        try {
            if (mFragmentManager.getBackStackEntryCount() >= count) {
                for (int i = 0; i < count; ++i) {
                    mFragmentManager.popBackStackImmediate();
                    Fragment currentFragment = mFragmentManager.findFragmentById(R.id.fragment_overlay);
                    if (currentFragment == null || !currentFragment.isVisible()) {
                        currentFragment = mFragmentManager.findFragmentById(R.id.fragment_content);
                    }
                    mCurrentFragment = (BaseFragment) currentFragment;
                }
            }
        } catch (Throwable t) {
            log.error("error popping backstack", t);
            logException(t);
            finish();
            PackageManager pm = getPackageManager();
            startActivity(pm.getLaunchIntentForPackage(getPackageName()));
        }
    }

    /**
     * Pops until the current fragment's class equals targetClass exactly, the stack is empty or
     * nothing is current. A subclass of targetClass does not stop the loop. Failures are handled
     * like popBackStack(int).
     */
    private void popBackStack(@NonNull Class<? extends Fragment> targetClass) {
        if (targetClass == null) {
            throw new NullPointerException("targetClass");
        }

        if (isFinishing()) {
            log.debug("activity is finishing, not popping backstack");
            return;
        }

        try {
            while (mCurrentFragment != null &&
                    mCurrentFragment.getClass() != targetClass &&
                    mFragmentManager.popBackStackImmediate()) {
                Fragment currentFragment = mFragmentManager.findFragmentById(R.id.fragment_overlay);
                if (currentFragment == null || !currentFragment.isVisible()) {
                    currentFragment = mFragmentManager.findFragmentById(R.id.fragment_content);
                }
                mCurrentFragment = (BaseFragment) currentFragment;
            }
        } catch (Throwable t) {
            log.error("error popping backstack", t);
            logException(t);
            finish();
            PackageManager pm = getPackageManager();
            startActivity(pm.getLaunchIntentForPackage(getPackageName()));
        }
    }

    /**
     * The crop screen is reused if it exists, given the image URI and shown with a horizontal
     * slide.
     */
    private void launchCrop(@NonNull Uri uri) {
        if (uri == null) {
            throw new NullPointerException("uri");
        }

        CropFragment cropFragment = findOrCreateFragment(CropFragment.class);
        cropFragment.updateUri(uri);
        showFragment(cropFragment);
    }

    /**
     * Sends the throwable to crash reporting as a non-fatal exception.
     */
    private void logException(@Nullable Throwable t) {
        Crashlytics.logException(t);
    }

    private void showCameraFailedDialog(@StringRes int titleId, @StringRes int messageId) {
        // Only one failure dialog exists at a time. It cannot be cancelled, and OK both dismisses
        // it and clears the reference.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = new AlertDialog.Builder(AbstractMainActivity.this)
                .setTitle(titleId)
                .setMessage(messageId)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    mDialog = null;
                })
                .show();
    }

    private void openInstagram() {
        // Tries the app through its package with the "/_u/" profile path, then falls back to the
        // plain web profile URL.
        Uri uri = Uri.parse("http://instagram.com/_u/" + AppConfig.getInstagramProfile());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");
        if (PackageUtils.isIntentAvailable(getApplicationContext(), intent)) {
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + AppConfig.getInstagramProfile()));
            startActivity(intent);
        }
    }

    @Override
    public void printProductSelected(String productName) {
        // Requires a connection. The product is looked up by name and shopping starts with an
        // empty asset list. If the product or the SDK is missing, an error is shown.
        if (!mConnected) {
            showErrorSnackbar(R.string.alert_dialog_message_connectivity);
            return;
        }

        Product product = AppConfig.getProductForProductName(productName);
        KiteSDK kiteSDK = AppConfig.getKiteSDK();

        if (product != null && kiteSDK != null) {
            ArrayList<Asset> assets = new ArrayList<>();
            kiteSDK.startShoppingByProductId(this, assets, product.getId());
        } else {
            log.error("product was null");
            showErrorSnackbar(R.string.feature_unavailable_title);
        }
    }

    private void openChallenge() {
        // Challenge and print store both open in the overlay with a back-stack entry.
        showFragment(ChallengeFragment.class, TransitionType.SLIDE_HORIZONTAL, R.id.fragment_overlay, true);
    }

    private void openPrintStore() {
        showFragment(PrintStoreFragment.class, TransitionType.SLIDE_HORIZONTAL, R.id.fragment_overlay, true);
    }

    /**
     * Hiding is debounced: each call restarts the 500 ms timer, and a showProgressDialog within
     * that time cancels it, so the dialog stays up.
     */
    @Override
    public void hideProgressDialog() {
        mHandler.removeCallbacks(mHideProgressRunnable);
        mHandler.postDelayed(mHideProgressRunnable, 500);
    }

    @Override
    public void showProgressDialog() {
        // Cancels any pending hide, then creates a dialog only if none is showing. If the user
        // cancels the dialog, the reference is cleared and the activity goes back one step.
        mHandler.removeCallbacks(mHideProgressRunnable);

        if (mProgressDialog == null) {
            mProgressDialog = SimpleProgressDialog.show(this, dialog -> {
                mHandler.removeCallbacks(mHideProgressRunnable);
                mProgressDialog = null;
                goBack();
            });
        }
    }

}
