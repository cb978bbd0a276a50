/*
 * Shows one screen that either logs a user in or registers one, chosen by a boolean fragment
 * argument, and offers email/password and Facebook sign-in. onCreate reads the mode and registers
 * a Facebook callback, and onViewCreated picks visibility and labels for that mode. The click
 * handlers validate input and start requests on ApiController. Both request paths end in
 * onLoginSuccess or onLoginError, which hide the progress dialog the host activity shows.
 * Navigation after sign-in happens in the user stream subscribed in onResume, which sends the host
 * either to the details step or to the logged-in state.
 */
package com.melvolor.pics.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.melvolor.pics.AppConfig;
import com.melvolor.pics.ProgressDialogHost;
import com.melvolor.pics.R;
import com.melvolor.pics.api.ApiController;
import com.melvolor.pics.api.User;
import com.melvolor.pics.api.UserResponse;
import com.melvolor.pics.util.DeviceUtils;
import com.melvolor.pics.util.PackageUtils;
import com.melvolor.pics.util.TextUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Arrays;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class LoginFragment extends BaseLandingFragment {

    private static final Logger log = LoggerFactory.getLogger(LoginFragment.class);

    /**
     * Argument key for the mode flag: true shows the register form, false the login form. onCreate
     * reads it and updateRegister writes it.
     */
    private static final String ARG_REGISTER = "register";

    @NonNull
    private Communicator mCommunicator;
    @NonNull
    private CallbackManager mCallbackManager;
    @NonNull
    private ApiController mApiController = ApiController.getInstance();
    @BindView(R.id.login_fragment_main_button) TextView mLoginButton;
    @BindView(R.id.login_fragment_name_edit_text) EditText mNameEditText;
    @BindView(R.id.login_fragment_email_edit_text) EditText mEmailEditText;
    @BindView(R.id.login_fragment_password_edit_text) EditText mPasswordEditText;
    @BindView(R.id.login_fragment_facebook_button_text) TextView mFacebookButtonText;
    @BindView(R.id.login_fragment_account_hint) TextView mAccountHintText;
    @BindView(R.id.login_fragment_account_button) TextView mAccountButton;
    @BindView(R.id.login_fragment_forgot_password_button) TextView mForgotPasswordButton;
    @BindView(R.id.login_fragment_disclaimer) TextView mDisclaimerView;
    /**
     * Copy of the ARG_REGISTER argument. Every label, visibility and validation choice below
     * branches on it.
     */
    private boolean mRegister;

    @Override
    public void onCreate(@SuppressWarnings("NullableProblems") Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // The host must implement Communicator. Failing early here means every later call on
        // mCommunicator has a valid target.
        if (!(activity instanceof Communicator)) {
            throw new IllegalStateException("activity does not implement Communicator");
        }
        // The manager collects the Facebook result that onActivityResult forwards. The callback is
        // registered before mCommunicator is assigned, which works because it only fires from that
        // later forward.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                .registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        LoginFragment.this.loginViaFacebook(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        log.debug("facebook login cancelled");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        LoginFragment.this.onLoginError(exception);
                    }
                });
        mCommunicator = (Communicator) activity;
        // Requires arguments to be set: a missing bundle throws here.
        mRegister = getArguments().getBoolean(ARG_REGISTER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @SuppressWarnings("NullableProblems") ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pan rather than resize, so the keyboard slides the form up instead of shrinking it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mForgotPasswordButton.setVisibility(mRegister ? View.GONE : View.VISIBLE);
        mNameEditText.setVisibility(mRegister ? View.VISIBLE : View.GONE);
        // The agree_terms format takes the two link names as its arguments, and the result is
        // parsed as HTML before display.
        String disclaimer = getString(R.string.agree_terms,
                getString(R.string.privacy_policy),
                getString(R.string.terms_of_use));
        mDisclaimerView.setText(Html.fromHtml(disclaimer));
        mDisclaimerView.setVisibility(mRegister ? View.VISIBLE : View.GONE);
        // Each of the four labels names the action of the other mode, e.g. register mode offers
        // the login_here text on the account button.
        if (mRegister) {
            mFacebookButtonText.setText(R.string.register_with_facebook);
            mAccountHintText.setText(R.string.have_an_account);
            mAccountButton.setText(R.string.login_here);
            mLoginButton.setText(R.string.register);
        } else {
            mFacebookButtonText.setText(R.string.login_with_facebook);
            mAccountHintText.setText(R.string.need_an_account);
            mAccountButton.setText(R.string.register_here);
            mLoginButton.setText(R.string.login);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bound with bindToLifecycle while resuming, so the subscription ends at onPause and is
        // made anew on each resume.
        mApiController
                .user()
                .compose(this.<User>bindToLifecycle())
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    if (user != null) {
                        // A user with an empty gender still needs the details step in INITIAL
                        // mode; otherwise sign-in is complete.
                        if (TextUtils.isEmpty(user.getGender())) {
                            mCommunicator.onRequiresTellUsMore(ApiController.DetailsMode.INITIAL);
                        } else {
                            mCommunicator.onUserLoggedIn();
                        }
                    }
                });
    }

    /**
     * Consumes the back press and closes the overlay instead of letting the activity handle it.
     */
    @Override
    public boolean onBackPressed() {
        removeOverlay();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, the Facebook callback registered in onCreate never receives the
        // login result.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("unused")
    @OnEditorAction(R.id.login_fragment_password_edit_text)
    boolean onEditorAction(int actionId, @Nullable KeyEvent event) {
        // A null event means a soft-keyboard action, and only Done submits. With a hardware event,
        // actionId is compared with KEYCODE_UNKNOWN and only the key-down submits, so one press
        // does not submit twice. Returning true consumes the action.
        if (event == null) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onMainButtonClick(mLoginButton);
                return true;
            }
        } else if (actionId == KeyEvent.KEYCODE_UNKNOWN
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            onMainButtonClick(mLoginButton);
            return true;
        }
        return false;
    }

    @SuppressWarnings({"unused", "unused"})
    @OnClick(R.id.login_fragment_forgot_password_button)
    void onForgotPasswordButtonClick(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        // The keyboard is hidden first, and the reset screen only opens when ensureConnected
        // returns true.
        DeviceUtils.tryHideSoftInput(getContext(), mEmailEditText);
        if (ensureConnected()) {
            springView(view, () -> mCommunicator.onResetPasswordButtonPressed());
        }
    }

    @SuppressWarnings({"unused", "unused"})
    @OnClick(R.id.login_fragment_disclaimer)
    void onDisclaimerClick(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        DeviceUtils.tryHideSoftInput(getContext(), mEmailEditText);
        if (ensureConnected()) {
            // Opens the privacy policy address from AppConfig, again only when connected.
            springView(view, () -> PackageUtils.openUrl(getActivity(), AppConfig.getPrivacyPolicyURL()));
        }
    }

    @SuppressWarnings({"unused", "unused"})
    @OnClick(R.id.login_fragment_facebook_button)
    void onFacebookButtonClick(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        DeviceUtils.tryHideSoftInput(getContext(), mEmailEditText);
        if (ensureConnected()) {
            springView(view, () -> {
                // Asks for the public_profile and email read permissions. The outcome returns
                // through onActivityResult to the callback from onCreate.
                LoginManager
                        .getInstance()
                        .logInWithReadPermissions(LoginFragment.this,
                                Arrays.asList("public_profile", "email"));
            });
        }
    }

    @OnClick(R.id.login_fragment_main_button)
    void onMainButtonClick(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        // Checks run in a fixed order and stop at the first failure, each with its own snackbar:
        // name (register only), empty email, email format, empty password, then length in register
        // mode. For example, registering with password abc12 fails the length check since 5 < 6,
        // while login mode accepts it.
        springView(view, () -> {
            Context c = getContext();
            if (c != null) {
                DeviceUtils.tryHideSoftInput(c, mPasswordEditText);
                String name = TextUtils.getText(mNameEditText);
                String emailAddress = TextUtils.getText(mEmailEditText);
                String password = TextUtils.getText(mPasswordEditText);
                if (mRegister && TextUtils.isEmpty(name)) {
                    showErrorSnackbar(R.string.please_enter_name);
                } else if (TextUtils.isEmpty(
                        emailAddress)) {
                    showErrorSnackbar(R.string.please_enter_email);
                } else if (!TextUtils.isValidEmail(emailAddress)) {
                    showErrorSnackbar(R.string.email_invalid);
                } else if (TextUtils.isEmpty(password)) {
                    showErrorSnackbar(R.string.please_enter_password);
                } else if (mRegister && password.length() < 6) {
                    showErrorSnackbar(R.string.password_requirement);
                } else {
                    // Unless the fragment is destroyed first, every path from here ends in
                    // onLoginSuccess or onLoginError, and both hide this dialog.
                    mCommunicator.showProgressDialog();
                    // bindUntilEvent(DESTROY) keeps the request alive across pause and stop, so a
                    // result that arrives while backgrounded still hides the dialog. The work runs
                    // on the io scheduler and the result is handled on the main thread.
                    mApiController
                            .loginOrRegister(name, emailAddress, password)
                            .compose(this.<UserResponse>bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onLoginSuccess, this::onLoginError);
                }
            }
        });
    }

    @SuppressWarnings({"unused", "unused"})
    @OnClick(R.id.login_fragment_account_button)
    void onAccountButtonClick(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        DeviceUtils.tryHideSoftInput(getContext(), mEmailEditText);
        springView(view, () -> {
            // Switches to the opposite mode through the host, with both flags false.
            if (mRegister) {
                mCommunicator.onLoginButtonPressed(false, false);
            } else {
                mCommunicator.onRegisterButtonPressed(false, false);
            }
        });
    }

    @SuppressWarnings({"unused", "unused"})
    @OnClick(R.id.login_fragment_close_button)
    void onCloseButtonClick(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("view");
        }
        DeviceUtils.tryHideSoftInput(getContext(), mEmailEditText);
        // Closing goes through the same removeOverlay as the back button.
        springView(view, () -> removeOverlay());
    }

    /**
     * Stores the mode both in the field and in the arguments, so a recreated fragment reads the
     * same value in onCreate. Labels set in onViewCreated change only when the view is created
     * again.
     */
    public void updateRegister(boolean register) {
        mRegister = register;
        updateBooleanArgument(ARG_REGISTER, register);
    }

    private void loginViaFacebook(@NonNull LoginResult loginResult) {
        if (loginResult == null) {
            throw new NullPointerException("loginResult");
        }
        mCommunicator.showProgressDialog();
        // Only the access token string is sent. bindToLifecycle ends this request at the lifecycle
        // event opposite the one it started in, unlike the DESTROY binding of the email path.
        mApiController
                .facebookLogin(loginResult.getAccessToken().getToken())
                .compose(this.<UserResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess, this::onLoginError);
    }

    final void onLoginSuccess(@NonNull UserResponse response) {
        if (response == null) {
            throw new NullPointerException("response");
        }
        mCommunicator.hideProgressDialog();
        // A response can arrive without error yet still be unsuccessful, and its message then goes
        // to a snackbar. On success the response is handed to ApiController, and any navigation
        // comes from the user-stream subscription made in onResume.
        if (!response.isSuccessful()) {
            showErrorSnackbar(response.getErrorMessage(getContext()));
        } else {
            mApiController.setUserResponse(response, false);
        }
    }

    final void onLoginError(@NonNull Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException("throwable");
        }
        // Shared by the email request, the Facebook request and the Facebook callback's onError.
        log.error("error logging in", throwable);
        mCommunicator.hideProgressDialog();
        showErrorSnackbar(throwable);
    }

    /**
     * Host-activity contract that onCreate enforces. Besides the dialog methods from
     * ProgressDialogHost, it takes each navigation request this screen makes.
     */
    public interface Communicator extends ProgressDialogHost {
        void onLoginButtonPressed(boolean animate, boolean push);

        void onRegisterButtonPressed(boolean animate, boolean push);

        void onResetPasswordButtonPressed();

        void onRequiresTellUsMore(@NonNull ApiController.DetailsMode detailsMode);

        void onUserLoggedIn();
    }
}
