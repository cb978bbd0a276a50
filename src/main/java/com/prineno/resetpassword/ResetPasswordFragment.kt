/*
 * Lets the user request a password-reset email for an address typed into the form. The reset
 * button and the keyboard's done or unspecified action both lead to reset(). reset() checks the
 * address locally and either marks the field invalid or hides the keyboard and calls the user API.
 * Results arrive on the main thread under AutoDispose, bound to the fragment's lifecycle. Success
 * shows a lasting snackbar, an ApiException puts its description on the field, and any other error
 * becomes a snackbar message from Errors.
 */
package com.prineno.resetpassword

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.lorlano.android.support.setUpNavigation
import com.lorlano.daggie.Injector
import com.prineno.Errors
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.api.ApiException
import com.prineno.kotlin.showSnackbar
import com.prineno.transition.TotsieTransition
import com.prineno.user.UserApi
import com.prineno.widget.KeyboardUtils
import com.prineno.widget.RoundButton
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ResetPasswordFragment : SpringFragment(R.layout.reset_password_fragment) {
    @Inject
    lateinit var api: UserApi
    @Inject
    lateinit var errors: Errors

    override fun inject(injector: Injector) = injector.inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<Toolbar>(R.id.toolbar).setUpNavigation(activity!!) { it.finish() }
        view!!.findViewById<RoundButton>(R.id.resetButton).setOnSpringClickListener { onResetClick() }
        view!!.findViewById<AppCompatEditText>(R.id.emailEditText).setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }
    }

    /**
     * Returning true consumes the action. IME_ACTION_UNSPECIFIED is 0, the same value as IME_NULL,
     * which a hardware Enter key reports, so Enter also submits.
     */
    private fun onEditorAction(actionId: Int) = when (actionId) {
        EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_UNSPECIFIED -> {
            reset()
            true
        }
        else -> false
    }

    private fun onResetClick() = reset()

    private fun reset() {
        // Animates the error text appearing or disappearing in the layout changes that follow.
        TransitionManager.beginDelayedTransition(view as ViewGroup, TotsieTransition())

        // Cleared first so an error from an earlier attempt never lingers, whether or not this
        // attempt passes validation.
        view!!.findViewById<TextInputLayout>(R.id.emailTextInputLayout).error = null

        val email = view!!.findViewById<AppCompatEditText>(R.id.emailEditText).text.toString()
        if (email.isValidEmail()) {
            KeyboardUtils.tryHideSoftInput(context!!, view!!.findViewById<AppCompatEditText>(R.id.emailEditText))
            api.resetPassword(email)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ onResetSuccess() }, { onResetError(it) })
        } else {
            view!!.findViewById<TextInputLayout>(R.id.emailTextInputLayout).error = getString(R.string.email_invalid)
        }
    }

    private fun onResetSuccess() {
        // The snackbar stays until its Done action is tapped, which finishes the hosting activity
        // if one is still attached.
        Snackbar.make(view!!, R.string.reset_password_email, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.done) { activity?.finish() }
            .show()
    }

    private fun onResetError(e: Throwable) {
        TransitionManager.beginDelayedTransition(view as ViewGroup, TotsieTransition())
        if (e is ApiException) {
            view!!.findViewById<TextInputLayout>(R.id.emailTextInputLayout).error = e.description
        } else {
            showSnackbar(errors.getErrorMessage(e))
        }
    }
}
