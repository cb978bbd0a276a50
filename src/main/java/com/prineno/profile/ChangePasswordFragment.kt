/*
 * Lets the user set a new password: the update button or the keyboard action validates the field,
 * then sends the password through the user API and shows loading state on the buttons while the
 * request runs. On success it shows any server message, starts a login refresh and pops the
 * navigation stack; on failure it shows an error snackbar. Request subscriptions are tied to the
 * view lifecycle, so results arriving after the view is destroyed are dropped.
 */
package com.prineno.profile

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar

import com.google.android.material.textfield.TextInputLayout
import com.lorlano.android.support.setUpNavigation
import com.lorlano.daggie.Injector
import com.prineno.Errors
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.navigationStack
import com.prineno.kotlin.SnackbarType
import com.prineno.kotlin.orEmpty
import com.prineno.kotlin.showSnackbar
import com.prineno.transition.TotsieTransition
import com.prineno.user.LoginManager
import com.prineno.user.UserApi
import com.prineno.widget.KeyboardUtils
import com.prineno.widget.RoundButton
import com.prineno.widget.trackLoadingState
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChangePasswordFragment : SpringFragment(R.layout.fragment_change_password) {
    @Inject
    lateinit var errors: Errors
    @Inject
    internal lateinit var loginManager: LoginManager
    @Inject
    internal lateinit var userApi: UserApi

    private val log: Logger = LoggerFactory.getLogger(ChangePasswordFragment::class.java.name)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.change_password)

        requireView().findViewById<Toolbar>(R.id.toolbar).setUpNavigation(navigationStack::pop)

        // The keyboard action runs the same path as the update button.
        requireView().findViewById<AppCompatEditText>(R.id.passwordEditText).setOnEditorActionListener { v, actionId, _ ->
            onPasswordEditorAction(v, actionId)
        }

        // The safe call skips this when the layout has no such view; setPadding takes pixels, so
        // the top padding is 4 pixels.
        view.findViewById<TextView>(R.id.textinput_error)?.apply {
            setPadding(paddingLeft, 4, paddingRight, paddingBottom)
        }

        requireView().findViewById<RoundButton>(R.id.updateButton).setOnClickListener { onChangePasswordClick(it) }
        requireView().findViewById<RoundButton>(R.id.cancelButton).setOnClickListener { navigationStack.pop() }
    }

    private fun onPasswordEditorAction(v: View, actionId: Int) =
        when (actionId) {
            // UNSPECIFIED also submits, which covers Enter on keyboards with no set action;
            // returning true consumes the event.
            EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_UNSPECIFIED -> {
                onChangePasswordClick(v)
                true
            }
            else -> false
        }

    private fun onChangePasswordClick(view: View) {
        // Animates the layout change as the error text appears or goes away.
        requireView().let { TransitionManager.beginDelayedTransition(it as ViewGroup, TotsieTransition()) }

        clearErrors()

        // Null text becomes empty, so a missing value falls into the blank check below.
        val password = requireView().findViewById<AppCompatEditText>(R.id.passwordEditText)?.text.orEmpty()

        // Blank is checked first: "   " gets the missing message, "abc123" (6 chars) gets the
        // invalid message, and any 7 characters pass, spaces included.
        if (password.isBlank()) {
            requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error = getString(R.string.missing_password)
            return
        }
        if (password.length < 7) {
            requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error = getString(R.string.password_invalid)
            return
        }

        clearFocus()
        clearErrors()
        KeyboardUtils.tryHideSoftInput(view.context, view)

        // Results come back on the main thread, so the callbacks can update the views and
        // snackbars directly.
        val request = userApi.updateUserPassword(password.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()

        // Tracks loading state on the update button, with the password field and cancel button
        // also passed in; the request is disposed with the view lifecycle owner.
        request
                .trackLoadingState(requireView().findViewById(R.id.updateButton), listOf<View>(requireView().findViewById(R.id.passwordEditText), requireView().findViewById<RoundButton>(R.id.cancelButton)))
                .`as`(autoDisposable(from(viewLifecycleOwner)))
                .subscribe({ response ->
                    log.debug("User password successfully updated, response: $response")

                    // The message may be null, in which case no snackbar is shown.
                    response.getMessageText(view.context)?.let { showInfoSnackbar(it) }
                    // The refresh is scoped to the fragment rather than its view, so it can
                    // outlive the popped view; it has no success or error handler.
                    loginManager
                            .refresh()
                            .`as`(autoDisposable<Any>(from(this)))
                            .subscribe()

                    navigationStack.pop()
                }, { e ->
                    if (log.isErrorEnabled) log.error("Error updating user password", e)
                    showErrorSnackbar(e)
                })
    }

    override fun onDestroyView() {
        // Hides the keyboard before super.onDestroyView, while the field still exists.
        requireView().findViewById<AppCompatEditText>(R.id.passwordEditText).let {
            KeyboardUtils.tryHideSoftInput(it.context, requireView().findViewById(R.id.passwordEditText))
        }
        super.onDestroyView()
    }

    private fun clearFocus() {
        requireView().findViewById<AppCompatEditText>(R.id.passwordEditText).clearFocus()
    }

    private fun clearErrors() {
        requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error = null
    }

    private fun showInfoSnackbar(msg: String) {
        showSnackbar(msg, SnackbarType.INFO)
    }

    private fun showErrorSnackbar(e: Throwable) {
        showSnackbar(errors.getErrorMessage(e))
    }

    /**
     * Dependencies arrive through the injector here; the lateinit fields are unset until this
     * runs.
     */
    override fun inject(injector: Injector) = injector.inject(this)
}
