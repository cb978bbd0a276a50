/*
 * Shows the join screen, which has a header image loaded from assets, a scroll container that
 * plays an intro animation, and skip, login and register buttons. `onCreate` requires the host
 * activity to implement `Communicator`. The button handlers later call that activity to leave the
 * screen. The view fields are filled by `JoinFragment_ViewBinding` once the view exists. The
 * status bar color is set in `onViewCreated` and reset in `onDestroyView`, so each view creation
 * is matched by a reset.
 */
package com.melvolor.pics.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import java.io.InputStream;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.R;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JoinFragment extends BaseFragment {

    private static final Logger log = LoggerFactory.getLogger(JoinFragment.class);

    /**
     * Set only in `onCreate`, from the host activity. Every button handler relies on it.
     */
    @NonNull
    private Communicator mCommunicator;

    /**
     * Filled in by `JoinFragment_ViewBinding`. These fields are usable only between view creation
     * and unbinding.
     */
    @BindView(R.id.join_fragment_scroll_container)
    ScrollView mScrollView;

    @BindView(R.id.join_fragment_header)
    ImageView mHeaderImage;

    @BindView(R.id.join_fragment_top_fading_edge)
    View mTopFadingEdgeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        // Rejects an unsuitable host when the fragment is created, rather than failing later with
        // a `ClassCastException` on the first button press.
        if (!(activity instanceof Communicator)) {
            throw new IllegalStateException("activity does not implement Communicator");
        }
        mCommunicator = (Communicator) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes `attachToRoot` as false because the fragment framework adds the returned view to
        // `container` itself.
        return inflater.inflate(R.layout.fragment_join, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setStatusBarColor(0xFFE3E3E3);
        // Shows the top fading-edge view only on API 21 and above. On older versions it is removed
        // from layout entirely.
        mTopFadingEdgeView.setVisibility(Build.VERSION.SDK_INT >= 21 ? View.VISIBLE : View.GONE);

        // Try-with-resources closes the asset stream on both paths. The file name is appended to a
        // path prefix taken from `AppConfig`.
        try (InputStream in = getActivity().getAssets().open(AppConfig.getSpecificAssetPath() + "join_top.jpg")) {
            Drawable d = Drawable.createFromStream(in, null);
            mHeaderImage.setImageDrawable(d);
        } catch (Exception e) {
            log.error("error loading artwork asset :/", e);
            mHeaderImage.setVisibility(View.GONE);
        }

        // jump to the bottom, then animate back up to the top
        final ScrollView scrollView = mScrollView;
        // Posting defers the scroll until after layout. Before layout the scroll range would be
        // zero and `fullScroll` would do nothing.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
                // Waits 300 ms at the bottom, then animates `scrollY` back to 0 over another 300
                // ms, so the intro takes about 600 ms after the first layout.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator.ofInt(scrollView, "scrollY", 0).setDuration(300).start();
                    }
                }, 300);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Restores the status bar before the view is torn down, which pairs with the
        // `setStatusBarColor` call in `onViewCreated`.
        clearStatusBarColor();
        super.onDestroyView();
    }

    @OnClick(R.id.join_fragment_skip_button)
    void onSkipButtonClick(@NonNull final View view) {
        // Rejects a null view with an NPE whose message is "view".
        if (view == null) { throw new NullPointerException("view"); }

        // The communicator call is wrapped in a `Runnable` that is handed to `springView` along
        // with the pressed view.
        springView(view, new Runnable() {
            @Override
            public void run() {
                mCommunicator.onGetStartedButtonPressed();
            }
        });
    }

    @OnClick(R.id.join_fragment_login_button)
    void onLoginButtonClick(@NonNull final View view) {
        if (view == null) { throw new NullPointerException("view"); }

        springView(view, new Runnable() {
            @Override
            public void run() {
                // Both flags are passed as true: `showFeedPostERegisterDialog` and `canSkip`.
                mCommunicator.onLoginButtonPressed(true, true);
            }
        });
    }

    @OnClick(R.id.join_fragment_register_button)
    void onRegisterButtonClick(@NonNull final View view) {
        if (view == null) { throw new NullPointerException("view"); }

        springView(view, new Runnable() {
            @Override
            public void run() {
                mCommunicator.onRegisterButtonPressed(true, true);
            }
        });
    }

    /**
     * Must be implemented by the host activity, which `onCreate` checks. The fragment uses it to
     * hand off navigation for each of the three buttons.
     */
    public interface Communicator {
        void onRegisterButtonPressed(boolean showFeedPostERegisterDialog, boolean canSkip);
        void onLoginButtonPressed(boolean showFeedPostERegisterDialog, boolean canSkip);
        void onGetStartedButtonPressed();
    }
}
