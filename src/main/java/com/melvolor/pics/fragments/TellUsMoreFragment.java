/*
 * Shows a choice screen with a pregnant button, a baby button and a skip button, and forwards each
 * click to the host activity through Communicator by handing the matching callback to springView.
 * The host must implement Communicator, which is checked in onActivityCreated. ApiController's
 * details mode decides whether skip is shown and what onBackPressed returns. mClickedPregnant
 * records the last choice so that onViewCreated can restore which of the two containers is drawn
 * above the other when the view is rebuilt.
 */
package com.melvolor.pics.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;

import lombok.NonNull;

public final class TellUsMoreFragment extends BaseLandingFragment
{
    @NonNull
    private ApiController mApiController;
    @NonNull
    private Communicator mCommunicator;

    @BindView(R.id.tell_us_more_fragment_button_container)
    PercentFrameLayout mButtonContainer;
    @BindView(R.id.tell_us_more_fragment_pregnant_container)
    LinearLayout mPregnantContainer;
    @BindView(R.id.tell_us_more_fragment_baby_container)
    LinearLayout mBabyContainer;
    @BindView(R.id.tell_us_more_fragment_pregnant_button)
    ImageView mPregnantButton;
    @BindView(R.id.tell_us_more_fragment_baby_button)
    ImageView mBabyButton;
    @BindView(R.id.tell_us_more_fragment_skip_button)
    TextView mSkipButton;

    /**
     * Last choice passed to adjustButtonOrdering; it starts false, so a fresh view lays the
     * pregnant container above the baby one.
     */
    private boolean mClickedPregnant;

    public TellUsMoreFragment()
    {
        super();

        mApiController = ApiController.getInstance();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        Activity activity = getActivity();
        // Fails fast when the host cannot receive the click callbacks, since the click handlers
        // below call mCommunicator without a null check.
        if (activity instanceof Communicator)
            mCommunicator = (Communicator) activity;
        else
            throw new IllegalStateException("activity does not implement Communicator");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_tell_us_more, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mPregnantButton.setImageResource(R.drawable.tell_us_more_pregnant);
        mBabyButton.setImageResource(R.drawable.tell_us_more_baby);
        // Reapplies the stored choice because the bound views are new after each view creation,
        // while this field lives on the fragment instance.
        adjustButtonOrdering(mClickedPregnant);

        mPregnantContainer.setVisibility(View.VISIBLE);
        mBabyContainer.setVisibility(View.VISIBLE);

        // Skip is offered only in INITIAL details mode; in every other mode it is removed from the
        // layout (GONE), not merely hidden.
        mSkipButton.setVisibility(mApiController.getDetailsMode() == ApiController.DetailsMode.INITIAL ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onBackPressed()
    {
        // True only in INITIAL mode, the same condition that shows the skip button.
        return mApiController.getDetailsMode() == ApiController.DetailsMode.INITIAL;
    }

    @OnClick(R.id.tell_us_more_fragment_pregnant_button)
    void onPregnantButtonClick(@NonNull final View view)
    {
        if (view == null)
            throw new NullPointerException("view");

        // Ordering is updated before the callback is handed over, so the stacking is already set
        // when the host reacts.
        adjustButtonOrdering(true);
        springView(view, () -> mCommunicator.onPregnantButtonPressed());
    }

    @OnClick(R.id.tell_us_more_fragment_baby_button)
    void onBabyButtonClick(@NonNull final View view)
    {
        if (view == null)
            throw new NullPointerException("view");

        adjustButtonOrdering(false);
        springView(view, () -> mCommunicator.onBabyButtonPressed());
    }

    @OnClick(R.id.tell_us_more_fragment_skip_button)
    void onSkipButtonClick(@NonNull final View view)
    {
        if (view == null)
            throw new NullPointerException("view");

        springView(view, () -> mCommunicator.onSkipButtonPressed());
    }

    /**
     * Stores the choice and puts the unclicked container on top: with clickedPregnant true,
     * pregnant gets elevation 0 and baby gets 1.
     */
    private void adjustButtonOrdering(boolean clickedPregnant)
    {
        mClickedPregnant = clickedPregnant;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // the clicked container stays at elevation 0, the other one is raised to 1
            mPregnantContainer.setElevation(mClickedPregnant ? 0 : 1);
            mBabyContainer.setElevation(mClickedPregnant ? 1 : 0);
        }
        else
        {
            // before lollipop, the drawing order is set by re-adding the containers
            mButtonContainer.removeAllViews();
            mButtonContainer.addView(mClickedPregnant ? mPregnantContainer : mBabyContainer);
            mButtonContainer.addView(mClickedPregnant ? mBabyContainer : mPregnantContainer);
        }
    }

    /**
     * Must run after onViewCreated, since it reads the bound button views; each name is matched
     * against the view with the same transition name in the incoming screen.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applySharedElementTransition(@NonNull FragmentTransaction transaction)
    {
        if (transaction == null)
            throw new NullPointerException("transaction");

        transaction.addSharedElement(mPregnantButton, "details_pregnant");
        transaction.addSharedElement(mBabyButton, "details_born");
    }

    /**
     * Callbacks the host activity implements, one for each button.
     */
    public interface Communicator
    {
        void onPregnantButtonPressed();
        void onBabyButtonPressed();
        void onSkipButtonPressed();
    }
}
