/*
 * Connects a LoginFragment to its inflated layout. The constructor finds each view by id, stores
 * the typed ones in the fragment's fields and attaches listeners that call the fragment's
 * handlers. Views that carry a listener are also kept here so unbind can detach them. unbind
 * clears the fragment fields and listeners, then the base class's bindings, and may run only once
 * per instance.
 */
package com.melvolor.pics.fragments;

import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvolor.pics.R;

@SuppressWarnings("ALL")
public final class LoginFragment_ViewBinding extends BaseLandingFragment_ViewBinding {
  /**
   * Set until unbind. Null afterwards marks the bindings as cleared.
   */
  private LoginFragment target;

  private View loginButtonView;

  private View passwordEditTextView;

  private View accountButtonView;

  private View forgotPasswordButtonView;

  private View disclaimerView;

  private View facebookButtonView;

  private View closeButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each id. findRequiredView fails with the given description when the id is absent
    // from source, so a layout missing any of these views fails at bind time.
    View view;
    view = Utils.findRequiredView(source, R.id.login_fragment_main_button, "field 'mLoginButton' and method 'onMainButtonClick'");
    target.mLoginButton = Utils.castView(view, R.id.login_fragment_main_button, "field 'mLoginButton'", TextView.class);
    loginButtonView = view;
    // Debouncing drops rapid repeat clicks, so one tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainButtonClick(p0);
      }
    });
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.login_fragment_name_edit_text, "field 'mNameEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.login_fragment_email_edit_text, "field 'mEmailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_fragment_password_edit_text, "field 'mPasswordEditText' and method 'onEditorAction'");
    target.mPasswordEditText = Utils.castView(view, R.id.login_fragment_password_edit_text, "field 'mPasswordEditText'", EditText.class);
    passwordEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p1, p2);
      }
    });
    target.mFacebookButtonText = Utils.findRequiredViewAsType(source, R.id.login_fragment_facebook_button_text, "field 'mFacebookButtonText'", TextView.class);
    target.mAccountHintText = Utils.findRequiredViewAsType(source, R.id.login_fragment_account_hint, "field 'mAccountHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_fragment_account_button, "field 'mAccountButton' and method 'onAccountButtonClick'");
    target.mAccountButton = Utils.castView(view, R.id.login_fragment_account_button, "field 'mAccountButton'", TextView.class);
    accountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fragment_forgot_password_button, "field 'mForgotPasswordButton' and method 'onForgotPasswordButtonClick'");
    target.mForgotPasswordButton = Utils.castView(view, R.id.login_fragment_forgot_password_button, "field 'mForgotPasswordButton'", TextView.class);
    forgotPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fragment_disclaimer, "field 'mDisclaimerView' and method 'onDisclaimerClick'");
    target.mDisclaimerView = Utils.castView(view, R.id.login_fragment_disclaimer, "field 'mDisclaimerView'", TextView.class);
    disclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisclaimerClick(p0);
      }
    });
    // The Facebook and close buttons have no field in the fragment, only a click handler.
    view = Utils.findRequiredView(source, R.id.login_fragment_facebook_button, "method 'onFacebookButtonClick'");
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fragment_close_button, "method 'onCloseButtonClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails here rather than touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;
    target.mNameEditText = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mFacebookButtonText = null;
    target.mAccountHintText = null;
    target.mAccountButton = null;
    target.mForgotPasswordButton = null;
    target.mDisclaimerView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    ((TextView) passwordEditTextView).setOnEditorActionListener(null);
    passwordEditTextView = null;
    accountButtonView.setOnClickListener(null);
    accountButtonView = null;
    forgotPasswordButtonView.setOnClickListener(null);
    forgotPasswordButtonView = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    // The base class clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
