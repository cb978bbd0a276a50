/*
 * Collects a child's gender plus a due date or birth date and submits them through ApiController.
 * onCreate binds the host activity as Communicator and reads the pregnant flag from the arguments.
 * onViewCreated loads any stored date and gender, and refreshView then rebuilds the screen from
 * mPregnant, the dates and the ApiController details mode. Each button hands its action to
 * springView as a Runnable. Submitting goes through validateDetails, which shows progress, calls
 * updateUserDetails on an IO thread, and on success stores the response and calls onUserLoggedIn.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvolor.pics.ProgressDialogHost;
import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.api.UserResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class DetailsFragment extends BaseLandingFragment {

    /**
     * Argument key read in onCreate and rewritten by updatePregnant through updateBooleanArgument,
     * so the current choice is kept in the fragment's arguments.
     */
    private static final String ARG_PREGNANT = "pregnant";

    private static final Logger log = LoggerFactory.getLogger(DetailsFragment.class);
    /**
     * Long-style date format in the default locale, shared by refreshView and the date picker
     * callback.
     */
    private static final DateFormat DATE_FORMAT = SimpleDateFormat.getDateInstance(
            SimpleDateFormat.LONG);

    @BindView(R.id.details_fragment_image_container_layout) RelativeLayout mImageContainer;
    @BindView(R.id.details_fragment_title_text_view) TextView mTitleView;
    @BindView(R.id.details_fragment_subtitle_text_view) TextView mSubtitleView;
    @BindView(R.id.details_fragment_date_text_view) TextView mDateTextView;
    @BindView(R.id.details_fragment_get_started_text_view) TextView mGetStartedButton;
    @BindView(R.id.details_fragment_boy_icon_image_view) ImageView mMaleIcon;
    @BindView(R.id.details_fragment_girl_icon_image_view) ImageView mFemaleIcon;
    @BindView(R.id.details_fragment_gender_unsure_icon_image_view) ImageView mUnsureIcon;
    @BindView(R.id.details_fragment_skip_text_view) TextView mSkipButton;
    @BindView(R.id.details_fragment_pregnant_image_view) ImageView mPregnantImageView;
    @BindView(R.id.details_fragment_born_image_view) ImageView mBornImageView;

    /**
     * Assigned in onCreate from the host activity; every later callback relies on it being set
     * there.
     */
    @NonNull protected Communicator mCommunicator;
    @NonNull private ApiController mApiController;
    /**
     * Date picked in the dialog during this session; it wins over mCurrentDate for display, for
     * the picker's starting date and for submission.
     */
    @Nullable private GregorianCalendar mDate;
    @Nullable private Gender mGender;
    /**
     * Date already stored on the server side: the due date, or the child's birth date when no due
     * date exists.
     */
    @Nullable private Date mCurrentDate;
    /**
     * Decides which image is large, which title and prompt strings are shown, and whether the
     * unsure-gender icon is visible.
     */
    private boolean mPregnant;

    public interface Communicator extends ProgressDialogHost {
        void onUserLoggedIn();
    }

    public enum Gender {
        BOY, GIRL, UNKNOWN;

        @Nullable
        public static Gender parseGender(@Nullable String string) {
            if (!TextUtils.isEmpty(string)) {
                for (Gender gender : Gender.values()) {
                    if (gender.name().equalsIgnoreCase(string)) {
                        return gender;
                    }
                }
            }
            return null;
        }
    }

    public DetailsFragment() {
        mApiController = ApiController.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();
        // Fails at creation when the host lacks the callbacks, instead of failing later on the
        // first click.
        if (activity instanceof Communicator) {
            mCommunicator = (Communicator) activity;
        } else {
            throw new IllegalStateException("activity does not implement Communicator");
        }

        // Requires arguments to be present; a fragment built without them throws here.
        mPregnant = getArguments().getBoolean(ARG_PREGNANT);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The due date is tried first and the birth date only when it is null, so both end up in
        // the same field.
        mCurrentDate = mApiController.getUserDueDate();
        mGender = mApiController.getUserChildGender();
        if (mCurrentDate == null) {
            mCurrentDate = mApiController.getUserChildBirthDate();
        }

        refreshView();

        // Schedules the hint on the selected image 750 ms later, in every mode except SETTINGS
        // with a date already set.
        if (mApiController.getDetailsMode() != ApiController.DetailsMode.SETTINGS
                || !mApiController.hasDateSet()) {
            postUiRunnable(new Runnable() {
                @Override
                public void run() {
                    final ImageView view =
                            mPregnant ? mPregnantImageView : mBornImageView;
                    // The field is checked because the runnable runs after the delay, when the
                    // view may no longer be bound.
                    if (view != null) {
                        springView(view, null);
                    }
                }
            }, 750L);
        }
    }

    private void refreshView() {
        // On Lollipop and later the unselected image gets elevation 1 so it draws above the
        // selected one; older versions get the same stacking by adding the selected image first
        // and the other one after it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPregnantImageView.setElevation(mPregnant ? 0 : 1);
            mBornImageView.setElevation(mPregnant ? 1 : 0);
        } else {
            mImageContainer.removeAllViews();
            mImageContainer.addView(mPregnant ? mPregnantImageView : mBornImageView);
            mImageContainer.addView(mPregnant ? mBornImageView : mPregnantImageView);
        }

        mPregnantImageView.setImageResource(R.drawable.tell_us_more_pregnant);
        mBornImageView.setImageResource(R.drawable.tell_us_more_baby);

        final Resources res = getResources();
        final int largeImageSize =
                res.getDimensionPixelSize(R.dimen.details_fragment_large_image_size);
        final int smallImageSize =
                res.getDimensionPixelSize(R.dimen.details_fragment_small_image_size);

        // Fresh params are built on each refresh. The large one is centered, while the small one
        // is aligned to the top and left edges of the selected image's id, placing it over that
        // image's top-left corner.
        final RelativeLayout.LayoutParams largeLayoutParams =
                new RelativeLayout.LayoutParams(largeImageSize, largeImageSize);
        largeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        final RelativeLayout.LayoutParams smallLayoutParams =
                new RelativeLayout.LayoutParams(smallImageSize, smallImageSize);
        final int viewId = mPregnant ? R.id.details_fragment_pregnant_image_view
                : R.id.details_fragment_born_image_view;
        smallLayoutParams.addRule(RelativeLayout.ALIGN_TOP, viewId);
        smallLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, viewId);
        mPregnantImageView.setLayoutParams(mPregnant ? largeLayoutParams : smallLayoutParams);
        mBornImageView.setLayoutParams(mPregnant ? smallLayoutParams : largeLayoutParams);

        final ApiController.DetailsMode mode = mApiController.getDetailsMode();
        mUnsureIcon.setVisibility(mPregnant ? View.VISIBLE : View.GONE);
        // Skip is offered only in INITIAL mode; any other mode hides it and labels the main button
        // Save.
        mSkipButton.setVisibility(mode != ApiController.DetailsMode.INITIAL ? View.GONE
                : View.VISIBLE);
        mGetStartedButton.setText(
                mode != ApiController.DetailsMode.INITIAL ? R.string.save : R.string.get_started);
        // Text priority: a picked date, then the stored date but only in SETTINGS mode, otherwise
        // a prompt that matches the pregnant flag.
        if (mDate != null) {
            mDateTextView.setText(DATE_FORMAT.format(mDate.getTime()));
        } else if (mode == ApiController.DetailsMode.SETTINGS
                && mCurrentDate != null) {
            mDateTextView.setText(DATE_FORMAT.format(mCurrentDate));
        } else {
            mDateTextView.setText(
                    mPregnant ? R.string.due_date : R.string.date_of_birth);
        }

        if (mPregnant) {
            mTitleView.setText(R.string.bun_in_the_oven);
            mSubtitleView.setText(R.string.select_gender_due_date);
        } else {
            mTitleView.setText(R.string.my_baby);
            mSubtitleView.setText(R.string.select_gender_dob);
        }

        updateGender();
    }

    @OnClick(R.id.details_fragment_date_text_view)
    void onDateButtonClick(@NonNull final View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, new Runnable() {
            @Override
            public void run() {
                final Activity activity = getActivity();

                // The runnable runs later, so the fragment may be detached by then; without an
                // activity no dialog is shown.
                if (activity != null) {
                    // Starts at today unless a picked date or a stored date exists, in that order.
                    final Calendar initialDate = Calendar.getInstance();
                    if (mDate != null) {
                        initialDate.setTime(mDate.getTime());
                    } else if (mCurrentDate != null) {
                        initialDate.setTime(mCurrentDate);
                    }

                    final DatePickerDialog dpd =
                            DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(final DatePickerDialog dialog,
                                final int year, final int monthOfYear, final int dayOfMonth) {
                            // The picker's month is zero-based like Calendar.MONTH, which also
                            // seeded it, so a date round-trips unchanged. Only the label is
                            // updated here, not the rest of the view.
                            mDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
                            mDateTextView.setText(DATE_FORMAT.format(mDate.getTime()));
                        }
                    }, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH),
                                    initialDate.get(Calendar.DAY_OF_MONTH));

                    dpd.show(activity.getFragmentManager(), "DatePicker");
                }
            }
        });
    }

    @OnClick(R.id.details_fragment_get_started_text_view)
    void onGetStartedButtonClick(@NonNull final View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, new Runnable() {
            @Override
            public void run() {
                // Submits the picked date if one exists, otherwise the stored one, which may still
                // be null and is then caught by validation.
                validateDetails(mDate != null ? mDate.getTime() : mCurrentDate, mGender);
            }
        });
    }

    @OnClick(R.id.details_fragment_boy_icon_image_view)
    void onMaleIconClick(@NonNull final View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, new Runnable() {
            @Override
            public void run() {
                setGender(Gender.BOY);
            }
        });
    }

    @OnClick(R.id.details_fragment_girl_icon_image_view)
    void onFemaleIconClick(@NonNull final View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, new Runnable() {
            @Override
            public void run() {
                setGender(Gender.GIRL);
            }
        });
    }

    @OnClick(R.id.details_fragment_gender_unsure_icon_image_view)
    void onUnsureIconClick(@NonNull final View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, new Runnable() {
            @Override
            public void run() {
                setGender(Gender.UNKNOWN);
            }
        });
    }

    @OnClick(R.id.details_fragment_skip_text_view)
    void onSkipButtonClick(@NonNull final View view) {
        if (view == null) throw new NullPointerException("view");
        springView(view, new Runnable() {
            @Override
            public void run() {
                mCommunicator.onUserLoggedIn();
            }
        });
    }

    @OnClick(R.id.details_fragment_pregnant_image_view)
    void onPregnantImageClick() {
        togglePregnart(true);
    }

    @OnClick(R.id.details_fragment_born_image_view)
    void onBornImageClick() {
        togglePregnart(false);
    }

    /**
     * Acts only on a real change. Switching to born clears an UNKNOWN gender because the unsure
     * icon is hidden in that state: pregnant with UNKNOWN, then tapping the born image, leaves no
     * gender, so the user must pick boy or girl before saving.
     */
    private void togglePregnart(final boolean pregnant) {
        if (mPregnant != pregnant) {
            updatePregnant(pregnant);
            if (!pregnant && mGender == Gender.UNKNOWN) {
                mGender = null;
            }
            refreshView();
        }
    }

    /**
     * Selecting the gender that is already chosen does nothing; a new choice updates the three
     * icons' selected states.
     */
    private void setGender(@NonNull final Gender gender) {
        if (gender == null) throw new NullPointerException("gender");
        if (mGender != gender) {
            mGender = gender;
            updateGender();
        }
    }

    /**
     * At most one icon is selected; a null gender clears all three.
     */
    private void updateGender() {
        mMaleIcon.setSelected(mGender == Gender.BOY);
        mFemaleIcon.setSelected(mGender == Gender.GIRL);
        mUnsureIcon.setSelected(mGender == Gender.UNKNOWN);
    }

    /**
     * Gender is checked before date, so when both are missing only the gender message appears; the
     * wording of each message follows the pregnant flag.
     */
    private void validateDetails(@Nullable final Date date, @Nullable final Gender gender) {
        if (gender == null) {
            showErrorSnackbar(mPregnant ? R.string.please_select_gender_pregnant
                    : R.string.please_select_gender_baby);
        } else if (date == null) {
            showErrorSnackbar(mPregnant ? R.string.please_select_date_pregnant
                                : R.string.please_select_date_baby);
        } else {
            final Context context = getContext();
            // The context is captured here so the success callback can build the server's error
            // message from it.
            if (context != null) {
                mCommunicator.showProgressDialog();
                // bindToLifecycle ties the request to the fragment's lifecycle; the work is
                // subscribed on the IO scheduler and observed on the main thread so the callbacks
                // may touch views. Both the result path and the error path hide the progress
                // dialog shown just above.
                mApiController.updateUserDetails(gender, date, mPregnant)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<UserResponse>() {
                                    @Override
                                    public void call(final UserResponse userResponse) {
                                        mCommunicator.hideProgressDialog();

                                        // A response that arrives but is not successful is shown
                                        // as a snackbar and leaves the user on this screen.
                                        if (!userResponse.isSuccessful()) {
                                            showErrorSnackbar(userResponse.getErrorMessage(context));
                                        } else {
                                            mApiController.setUserResponse(userResponse, true);
                                            mCommunicator.onUserLoggedIn();
                                        }
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(final Throwable error) {
                                        log.error("error logging in", error);
                                        mCommunicator.hideProgressDialog();
                                        showErrorSnackbar(error);
                                    }
                                }
                        );
            }
        }
    }

    /**
     * Updates only the field and the stored argument and does not redraw; togglePregnart calls
     * refreshView right after it.
     */
    public void updatePregnant(final boolean pregnant) {
        mPregnant = pregnant;
        updateBooleanArgument(ARG_PREGNANT, pregnant);
    }
}
