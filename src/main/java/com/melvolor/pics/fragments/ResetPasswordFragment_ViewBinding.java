/*
 * Connects ResetPasswordFragment's three view fields and three handlers to the inflated layout, on
 * top of the bindings that the parent BaseLandingFragment_ViewBinding sets up. The constructor
 * calls super first. Then, for each id, it finds the view, casts it into the fragment's field
 * where there is one, and attaches the listener. unbind nulls the fields and detaches the
 * listeners, and only then calls super.unbind.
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

public final class ResetPasswordFragment_ViewBinding extends BaseLandingFragment_ViewBinding {
  private ResetPasswordFragment target;

  private View view2131493196;

  private View view2131493198;

  private View view2131493193;

  @UiThread
  public ResetPasswordFragment_ViewBinding(final ResetPasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reset_password_fragment_email_text, "field 'mEmailEditText' and method 'onEditorAction'");
    // castView throws if the view is not an EditText, so the field's type and the layout must
    // agree.
    target.mEmailEditText = Utils.castView(view, R.id.reset_password_fragment_email_text, "field 'mEmailEditText'", EditText.class);
    view2131493196 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_fragment_main_button, "field 'mResetPasswordButton' and method 'onResetPasswordButtonClick'");
    target.mResetPasswordButton = Utils.castView(view, R.id.reset_password_fragment_main_button, "field 'mResetPasswordButton'", TextView.class);
    view2131493198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPasswordButtonClick(p0);
      }
    });
    // The success text gets a field but no listener, so no separate view reference is kept for it.
    target.mSuccessText = Utils.findRequiredViewAsType(source, R.id.reset_password_fragment_success_text, "field 'mSuccessText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_password_fragment_close_button, "method 'onCloseButtonClick'");
    view2131493193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordFragment target = this.target;
    // Throwing before super.unbind means a second call never reaches the parent's own cleared
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailEditText = null;
    target.mResetPasswordButton = null;
    target.mSuccessText = null;

    ((TextView) view2131493196).setOnEditorActionListener(null);
    view2131493196 = null;
    view2131493198.setOnClickListener(null);
    view2131493198 = null;
    view2131493193.setOnClickListener(null);
    view2131493193 = null;

    // The parent is unbound last, the reverse of the constructor, which bound the parent first.
    super.unbind();
  }
}
