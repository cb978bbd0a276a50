/*
 * Shows a screen where the user enters an email address to request password reset instructions,
 * then switches to a confirmation state. The host activity must implement Communicator, which is
 * checked in onCreate. The host supplies the progress dialog shown while
 * ApiController.resetPassword runs on an io thread. The main button, the keyboard's done action
 * and a hardware enter key all lead to onResetPasswordButtonClick, which validates the email
 * first. Once a request succeeds, mEmailSent flips and updateView swaps the text field for the
 * success message; after that, the same button only closes the screen.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.melvolor.pics.ProgressDialogHost;
import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.TextUtils;
import com.trello.rxlifecycle.android.FragmentEvent;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ResetPasswordFragment extends BaseLandingFragment {
    private static final Logger log = LoggerFactory.getLogger(ResetPasswordFragment.class);

    /**
     * Host contract with no members of its own; the fragment uses only the inherited
     * showProgressDialog and hideProgressDialog.
     */
    public interface Communicator extends ProgressDialogHost {}

    /**
     * The binding class assigns these three views and its unbind nulls them, so code that can run
     * without a view must check them, as updateView does.
     */
    @BindView(R.id.reset_password_fragment_email_text) EditText mEmailEditText;
    @BindView(R.id.reset_password_fragment_main_button) TextView mResetPasswordButton;
    @BindView(R.id.reset_password_fragment_success_text) TextView mSuccessText;

    @NonNull private Communicator mCommunicator;
    @NonNull private ApiController mApiController = ApiController.getInstance();

    /**
     * False until a reset request gets a successful response; it decides both what the main button
     * does and which view updateView shows.
     */
    private boolean mEmailSent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Failing here, before any view exists, exposes a host without Communicator at once rather
        // than at the first click.
        final Activity activity = getActivity();
        if (!(activity instanceof Communicator)) {
            throw new IllegalStateException("activity does not implement Communicator");
        }
        mCommunicator = (Communicator) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called with null, so the success text is left untouched and only the visibilities and
        // the button label follow mEmailSent.
        updateView(null);
    }

    @OnEditorAction(R.id.reset_password_fragment_email_text)
    boolean onEditorAction(int actionId, @Nullable KeyEvent event) {
        boolean handled = false;

        // soft keyboard "done" comes without an event, a hardware enter key with one
        if (event == null) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onResetPasswordButtonClick(mResetPasswordButton);
                handled = true;
            }
        } else {
            // Requiring ACTION_DOWN makes an enter press submit once, not a second time for its
            // key up event.
            if (actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN) {
                onResetPasswordButtonClick(mResetPasswordButton);
                handled = true;
            }
        }

        return handled;
    }

    @OnClick(R.id.reset_password_fragment_close_button)
    void onCloseButtonClick() {
        DeviceUtils.tryHideSoftInput(getContext(), mEmailEditText);
        simulateBackPress();
    }

    @OnClick(R.id.reset_password_fragment_main_button)
    void onResetPasswordButtonClick(@NonNull View view) {
        if (view == null)
            throw new NullPointerException("view");

        final Context context = getContext();

        // After success the button reads return_to_login, so a click only closes the screen and
        // never sends a second request.
        if (mEmailSent) {
            DeviceUtils.tryHideSoftInput(context, mEmailEditText);
            simulateBackPress();
        } else {
            // Validation and the request happen when the springView callback runs, not at the
            // click itself.
            springView(view, () -> {
                final String email = TextUtils.getText(mEmailEditText);
                // Example: an empty field shows please_enter_email, and text failing isValidEmail
                // shows email_invalid; neither case reaches the network.
                if (TextUtils.isEmpty(email)) {
                    showErrorSnackbar(R.string.please_enter_email);
                } else if (!TextUtils.isValidEmail(email)) {
                    showErrorSnackbar(R.string.email_invalid);
                } else {
                    // The context was read before the callback; if it was null then, the valid
                    // email is dropped, with no dialog and no request.
                    if (null != context) {
                        DeviceUtils.tryHideSoftInput(context, mEmailEditText);
                        mCommunicator.showProgressDialog();

                        // The chain ends when the fragment is destroyed. Neither callback then
                        // runs, and the host hides the dialog as it is destroyed.
                        mApiController
                            .resetPassword(email)
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                // The dialog is hidden on both the success and the error path, so
                                // it does not stay up after the request finishes.
                                mCommunicator.hideProgressDialog();
                                if (!response.isSuccessful()) {
                                    showErrorSnackbar(response.getErrorMessage(context));
                                } else {
                                    // mEmailSent must be true before updateView runs, so that the
                                    // field hides and the success text, now filled with the email,
                                    // shows.
                                    mEmailSent = true;
                                    updateView(email);
                                }
                            }, throwable -> {
                                log.error("error logging in", throwable);
                                // A thrown error takes the same route as an unsuccessful response:
                                // the dialog is hidden, then a snackbar shows, and mEmailSent
                                // stays false so the user can retry.
                                mCommunicator.hideProgressDialog();
                                showErrorSnackbar(throwable);
                            });
                    }
                }
            });
        }
    }

    /**
     * Does nothing while any bound view is null, which is the case before binding and after
     * unbind. A non-null email fills the success text, while null keeps whatever it held, as in
     * the onViewCreated call.
     */
    private void updateView(@Nullable String email) {
        if (mResetPasswordButton != null && mSuccessText != null && mEmailEditText != null) {
            if (null != email) {
                mSuccessText.setText(getString(R.string.pw_reset_instructions, email));
            }
            // With mEmailSent true the button reads return_to_login, the field is GONE and the
            // success text VISIBLE; false gives the opposite.
            mResetPasswordButton.setText(mEmailSent ? R.string.return_to_login : R.string.get_reset_instructions);
            mEmailEditText.setVisibility(mEmailSent ? View.GONE : View.VISIBLE);
            mSuccessText.setVisibility(mEmailSent ? View.VISIBLE : View.GONE);
        }
    }
}
