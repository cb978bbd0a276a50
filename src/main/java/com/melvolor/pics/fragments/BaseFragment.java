/*
 * Abstract base for the app's fragments. It binds views with ButterKnife in onViewCreated and
 * releases them in onDestroyView. A tap on the optional back button, or a call to
 * simulateBackPress, first offers the press to onBackPressed and otherwise asks the hosting
 * AbstractMainActivity to go back. Snackbar, overlay, back and connectivity calls are forwarded to
 * that host and do nothing when the fragment is not attached to one. The constructor installs an
 * empty arguments Bundle so the update*Argument helpers always have somewhere to write.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.melvolor.pics.AbstractMainActivity;
import com.melvolor.pics.R;

import java.io.Serializable;

import lombok.NonNull;

public abstract class BaseFragment extends SpringFragment {

    /**
     * Opaque ARGB values that setStatusBarColor compares by exact equality; only these two switch
     * the status bar to dark icons.
     */
    protected static final int STATUS_BAR_LIGHT_GREY = 0xffe3e3e3;
    protected static final int STATUS_BAR_WHITE = 0xffffffff;

    /**
     * Nullable because layouts without header_title leave it unbound, which is why setTitle checks
     * it.
     */
    @Nullable
    @BindView(R.id.header_title)
    TextView mTitleView;

    @Nullable
    private Unbinder mUnbinder;

    /**
     * An alpha animation from 1.0 to 1.0 keeps a nested fragment fully visible while its parent
     * animates out; its duration comes from a resource in onViewCreated.
     */
    @NonNull
    private final Animation mNoAnimation = new AlphaAnimation(1.0f, 1.0f);

    /**
     * Arguments must be set before the fragment is attached, so doing it here guarantees
     * getArguments() returns a Bundle for the update*Argument helpers and for subclasses.
     */
    public BaseFragment() {
        setArguments(new Bundle());
    }

    /**
     * Override and return true to consume the press; false lets simulateBackPress fall through to
     * goBack.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim) {
        // nested fragments stay still while exiting
        if (!enter && getParentFragment() != null) {
            return mNoAnimation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The duration is set here, before any exit transition can ask onCreateAnimation for
        // mNoAnimation.
        final int animDuration = getResources().getInteger(R.integer.fragment_animation_duration_millis);
        mNoAnimation.setDuration(animDuration);
        // Binding happens after super so the layout is complete; the Unbinder is kept so
        // onDestroyView can clear the bound fields and listeners.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // Nulling after unbind keeps a second call from unbinding again, which the generated
        // bindings reject with "Bindings already cleared."
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Optional
    @OnClick(R.id.back)
    void onClick(@NonNull final View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        // simulateBackPress is handed to springView as the action to run for this tap.
        springView(view, this::simulateBackPress);
    }

    protected void setTitle(@Nullable final String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void simulateBackPress() {
        if (!onBackPressed()) {
            goBack();
        }
    }

    /// Connection methods

    protected boolean isConnected() {
        return checkConnected(false);
    }

    protected boolean ensureConnected() {
        return checkConnected(true);
    }

    /**
     * Reports not connected when there is no AbstractMainActivity host; only ensureConnected
     * passes true and shows the internet_unavailable snackbar.
     */
    private boolean checkConnected(final boolean showError) {
        final AbstractMainActivity activity = getMainActivity();
        boolean connected = activity != null && activity.isConnected();
        if (showError && !connected) {
            showErrorSnackbar(R.string.internet_unavailable);
        }
        return connected;
    }

    /// Interaction with AbstractMainActivity

    void showErrorSnackbar(@NonNull final Throwable t) {
        if (t == null) {
            throw new NullPointerException("t");
        }
        // Like every delegating helper below, this silently does nothing when the host is missing
        // or of another type.
        final AbstractMainActivity activity = getMainActivity();
        if (activity != null) {
            activity.showErrorSnackbar(t);
        }
    }

    void showErrorSnackbar(@StringRes final int resourceId) {
        // Resolves the resource to text and reuses the String overload.
        showErrorSnackbar(getString(resourceId));
    }

    void showErrorSnackbar(@NonNull final String errorString) {
        if (errorString == null) {
            throw new NullPointerException("errorString");
        }
        final AbstractMainActivity activity = getMainActivity();
        if (activity != null) {
            activity.showErrorSnackbar(errorString);
        }
    }

    void removeOverlay() {
        final AbstractMainActivity activity = getMainActivity();
        if (activity != null) {
            activity.removeOverlay();
        }
    }

    void goBack() {
        final AbstractMainActivity activity = getMainActivity();
        if (activity != null) {
            activity.goBack();
        }
    }

    /// Miscellaneous UI effects/behavior

    void setSoftInputMode(final int softInputMode) {
        final Activity activity = getActivity();
        // getActivity() is null once detached, so the window lookup is guarded too.
        final Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            window.setSoftInputMode(softInputMode);
        }
    }

    protected void clearStatusBarColor() {
        setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.color_primary_dark));
    }

    protected void setStatusBarColor(final int color) {
        final Activity activity = getActivity();
        View view = getView();
        // setStatusBarColor needs API 21 and the light-icon flag needs API 23; the view must exist
        // because the flag is applied through its system UI visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity != null && view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The light-icon flag is added for the light colors and cleared for all others.
                int flags = view.getSystemUiVisibility();
                // Example: passing STATUS_BAR_WHITE sets the flag (dark icons), while the primary
                // dark color from clearStatusBarColor clears it.
                if (color == STATUS_BAR_WHITE || color == STATUS_BAR_LIGHT_GREY) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                view.setSystemUiVisibility(flags);
            }
            final Window window = activity.getWindow();
            window.setStatusBarColor(color);
        }
    }

    /// Internal helper-methods

    @Nullable
    private AbstractMainActivity getMainActivity() {
        final Activity activity = this.getActivity();
        // instanceof is false for null, so a detached fragment or a foreign host both yield null.
        final AbstractMainActivity mainActivity = activity instanceof AbstractMainActivity ? (AbstractMainActivity) activity : null;
        return mainActivity;
    }

    protected boolean shouldWeAbort() {
        // True when detached, not added, or when the activity is null or finishing, letting
        // callers skip UI work at those times.
        return isDetached() || !isAdded() || isActivityFinishing();
    }

    protected boolean isActivityFinishing() {
        final Activity activity = this.getActivity();
        return activity == null || activity.isFinishing();
    }

    /// Fragment-argument helpers

    void updateParcelableArgument(@NonNull final String key, @Nullable final Parcelable value) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        // put* overwrites any earlier value under the same key.
        getArguments().putParcelable(key, value);
    }

    void updateBooleanArgument(@NonNull final String key, final boolean value) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        getArguments().putBoolean(key, value);
    }

    void updateIntArgument(@NonNull final String key, final int value) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        getArguments().putInt(key, value);
    }

    void updateLongArgument(@NonNull final String key, final long value) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        getArguments().putLong(key, value);
    }

    void updateStringArgument(@NonNull final String key, @Nullable final String value) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        getArguments().putString(key, value);
    }

    void updateSerializableArgument(@NonNull final String key, @Nullable final Serializable value) {
        if (key == null) {
            throw new NullPointerException("key");
        }
        getArguments().putSerializable(key, value);
    }
}
