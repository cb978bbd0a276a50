/*
 * Runs the screen for changing the signed-in user's email address. Typed input is trimmed and
 * checked locally, then sent through the user API. The request is bound to the view's lifecycle.
 * On success, the response goes to the login manager, a refresh starts and the screen pops off the
 * navigation stack. On failure, an error snackbar appears and the screen stays open.
 */
package com.prineno.profile

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.lorlano.android.support.setUpNavigation
import com.lorlano.daggie.Injector
import com.prineno.Errors
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.kotlin.orEmpty
import com.prineno.kotlin.SnackbarType
import com.prineno.kotlin.showSnackbar
import com.prineno.navigationStack
import com.prineno.resetpassword.isValidEmail
import com.prineno.transition.TotsieTransition
import com.prineno.user.LoginManager
import com.prineno.user.UserApi
import com.prineno.widget.KeyboardUtils
import com.prineno.widget.trackLoadingState
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_change_email.view.*

import org.slf4j.LoggerFactory

class ChangeEmailFragment : SpringFragment(R.layout.fragment_change_email) {

    private val log = LoggerFactory.getLogger(ChangeEmailFragment::class.java.name)
    /**
     * Turns a failure from the update request into the message shown in the error snackbar.
     */
    @Inject
    lateinit var errors: Errors
    @Inject
    internal lateinit var userApi: UserApi
    @Inject
    internal lateinit var loginManager: LoginManager

    /**
     * Both the Update button and the keyboard's action key lead to the same submit path, so
     * validation runs the same way either way.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().toolbar.setTitle(R.string.edit_email)
        requireView().toolbar.setUpNavigation(navigationStack::pop)
        requireView().emailEditText.setOnEditorActionListener { v, actionId, _ ->
            onEmailEditorAction(v, actionId)
        }
        // Reduce the top padding of the input layout's error text
        view.findViewById<TextView>(R.id.textinput_error)?.let {
            it.setPadding(it.paddingLeft, 4, it.paddingRight, it.paddingBottom)
        }

        requireView().updateButton.setOnClickListener { onChangeEmailClick(it) }
        requireView().cancelButton.setOnClickListener { navigationStack.pop() }
    }

    /**
     * Consumes only the Done and unspecified actions by submitting. Any other action returns false
     * so the widget's default handling still applies.
     */
    private fun onEmailEditorAction(
        v: View,
        actionId: Int
    ): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_ACTION_UNSPECIFIED -> {
                onChangeEmailClick(v)
                true
            }
            else -> false
        }
    }

    private fun onChangeEmailClick(currentFocus: View) {
        // Starts a delayed transition first, so the error text appearing or clearing below is
        // animated. This requires the fragment's root view to be a ViewGroup.
        TransitionManager.beginDelayedTransition(view as ViewGroup, TotsieTransition())

        clearErrors()
        val email = requireView().emailEditText?.text?.trim().orEmpty()
        // Blank input is checked before the format check, so an empty field gets the missing-email
        // message rather than the invalid one.
        if (email.isBlank()) {
            requireView().emailTextInputLayout.error = getString(R.string.missing_email)
            return
        }
        if (!email.isValidEmail()) {
            requireView().emailTextInputLayout.error = getString(R.string.email_invalid)
            return
        }
        clearFocus()
        clearErrors()

        KeyboardUtils.tryHideSoftInput(currentFocus.context, currentFocus)

        // Results are delivered on the main thread because the callbacks touch views. AutoDispose
        // disposes the request when the view lifecycle ends.
        userApi.updateUserEmail(email.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .trackLoadingState(
                requireView().updateButton, listOf(
                    requireView().emailEditText,
                    requireView().cancelButton
                )
            )
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe(
                {
                    log.debug("User email successfully updated, response: $it")
                    val msg = getString(R.string.email_updated_successfully)
                    showInfoSnackbar(msg)
                    // The response of the update call is handed to the login manager as it
                    // arrives.
                    loginManager.applyEmailUpdate(it)

                    // This subscription is bound to the fragment's lifecycle, not the view's
                    // lifecycle used for the request above.
                    loginManager.refresh()
                        .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe()
                    navigationStack.pop()
                },
                {
                    if (log.isErrorEnabled) {
                        log.error("Error updating user email", it)
                    }
                    showErrorSnackbar(it)
                }
            )
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView() so the edit text can still be reached to hide the
        // keyboard.
        KeyboardUtils.tryHideSoftInput(requireView().emailEditText.context, requireView().emailEditText)
        super.onDestroyView()
    }

    private fun clearFocus() {
        requireView().emailEditText.clearFocus()
    }

    private fun clearErrors() {
        requireView().emailTextInputLayout.error = null
    }

    override fun inject(injector: Injector) = injector.inject(this)

    private fun showInfoSnackbar(msg: String) {
        showSnackbar(msg, SnackbarType.INFO)
    }

    private fun showErrorSnackbar(e: Throwable) {
        showSnackbar(errors.getErrorMessage(e))
    }
}
