/*
 * Runs a login or registration screen whose mode is a Type read from the fragment arguments in
 * onCreate, and the view setup depends on it. The email path validates the fields and then
 * subscribes to the stream from the Type's loginWithEmail. The Facebook path starts the SDK login
 * with retries, forwards activity results to the CallbackManager, and receives outcomes through
 * the injected facebookLoginResults flowable, which it subscribes to in onStart. A success there
 * calls the Type's loginWithFacebook. Every subscription is bound to this fragment's lifecycle
 * through AutoDispose.
 */
package com.prineno.user

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.transition.TransitionManager
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.lorlano.android.support.removeUpNavigation
import com.lorlano.android.support.setUpNavigation
import com.lorlano.daggie.Injector
import com.lorlano.daggie.rxjava2.BackoffStrategy
import com.lorlano.daggie.rxjava2.backoff
import com.prineno.Errors
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.api.ApiException
import com.prineno.facebook.FacebookLoginResult
import com.prineno.feedback.feedbackActivityIntent
import com.prineno.feedback.FeedbackController
import com.prineno.kotlin.orEmpty
import com.prineno.kotlin.showSnackbar
import com.prineno.resetpassword.resetPasswordActivityIntent
import com.prineno.subscriptions.SubscriptionManager
import com.prineno.transition.TotsieTransition
import com.prineno.widget.KeyboardUtils
import com.prineno.widget.trackLoadingState
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.login_fragment.*
import kotlinx.android.synthetic.main.login_fragment.view.*
import org.slf4j.LoggerFactory
import com.facebook.login.LoginManager as FacebookLoginManager

class LoginFragment : SpringFragment(R.layout.login_fragment) {
    @Inject
    lateinit var subscriptionManager: SubscriptionManager
    @Inject
    lateinit var loginManager: LoginManager
    @Inject
    lateinit var errors: Errors
    @Inject
    lateinit var facebookCallbackManager: CallbackManager
    @Inject
    lateinit var facebookLoginManager: FacebookLoginManager
    @Inject
    lateinit var facebookLoginResults: Flowable<FacebookLoginResult>
    @Inject
    lateinit var feedbackController: FeedbackController

    /**
     * The list is rebuilt on each read through requireView(), so reading it before the view exists
     * or after it is destroyed throws IllegalStateException.
     */
    private val interactiveViews get() = listOf(
        requireView().facebookButton,
        requireView().loginRegisterButton,
        requireView().nameEditText,
        requireView().emailEditText,
        requireView().passwordEditText
    )

    private val log = LoggerFactory.getLogger(LoginFragment::class.java.name)
    private lateinit var type: Type

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This throws if the fragment has no arguments or if ARG_TYPE does not hold a Type, and
        // every later use of type depends on this line.
        type = arguments!!.getSerializable(ARG_TYPE) as Type
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        supportButton.setOnClickListener { onSupportClick() }

        // Setting the pivot to the top-left corner anchors any scale or rotation of the support
        // button there.
        supportButton.pivotX = 0f
        supportButton.pivotY = 0f
        supportButton.visibility = if (type == Type.REGISTER) View.VISIBLE else View.GONE

        // The transition starts before updateViews, so the layout changes that updateViews makes
        // are animated by TotsieTransition.
        TransitionManager.beginDelayedTransition(this.view as ViewGroup, TotsieTransition())
        with(type) { updateViews() }

        if (type.upNavigationEnabled) {
            toolbar.setUpNavigation(activity!!) { it.finish() }
        } else {
            toolbar.removeUpNavigation()
        }

        facebookButton.text = getString(type.facebookTitleResource)
        facebookButton.setOnClickListener { onFacebookLoginClick() }

        // The listener's return value says whether the key event was consumed.
        passwordEditText.setOnEditorActionListener { v, actionId, _ ->
            onPasswordEditorAction(v, actionId)
        }

        forgotPasswordButton.apply {
            text = SpannableString(text).apply { setSpan(UnderlineSpan(), 0, length, 0) }
            setOnSpringClickListener { onForgotPasswordClick() }
        }

        loginRegisterButton.text = getString(type.loginTitleResource)
        loginRegisterButton.setOnSpringClickListener { onLoginRegisterClick(it) }
    }

    override fun onStart() {
        super.onStart()

        facebookLoginResults
            .observeOn(mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { res ->
                when (res) {
                    is FacebookLoginResult.Success -> onFacebookLoginSuccess(res.accessToken)
                    is FacebookLoginResult.Error -> onFacebookLoginError(res.error)
                }
            }
    }

    private fun onPasswordEditorAction(v: View, actionId: Int) =
        when (actionId) {
            // IME_NULL is what an Enter key sends, so the Enter key and the soft keyboard's Done
            // action both submit the form.
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_NULL -> {
                onLoginRegisterClick(v)
                true
            }
            else -> false
        }

    private fun onLoginRegisterClick(v: View) {
        TransitionManager.beginDelayedTransition(view as ViewGroup, TotsieTransition())
        clearErrors()

        // A null text becomes empty. Name and email are trimmed but the password is not, so its
        // spaces count towards its length.
        val name = nameEditText.text?.trim().orEmpty()
        val email = emailEditText.text?.trim().orEmpty()
        val password = passwordEditText?.text.orEmpty()

        // Validate login fields
        val emailPattern = Patterns.EMAIL_ADDRESS
        // Only the first failing check sets an error. For example, registering with a blank name
        // and a blank email shows only the name error. The 7-character minimum applies only to
        // REGISTER, so "abc123" is rejected when registering but accepted when logging in.
        when {
            type == Type.REGISTER && name.isBlank() -> nameTextInputLayout.error = getString(R.string.missing_name)
            email.isBlank() -> emailTextInputLayout.error = getString(R.string.missing_email)
            !emailPattern.matcher(email).matches() -> emailTextInputLayout.error = getString(R.string.email_invalid)
            password.isBlank() -> passwordTextInputLayout.error = getString(R.string.missing_password)
            type == Type.REGISTER && password.length < 7 -> passwordTextInputLayout.error = getString(R.string.password_invalid)
            else -> {
                clearFocus()
                clearErrors()
                KeyboardUtils.tryHideSoftInput(v.context, v)
                // with(type) makes type the receiver for the loginWithEmail call. Success is
                // ignored, and any error goes to onLoginRegisterError.
                with(type) { loginWithEmail(name.toString(), email.toString(), password.toString()) }
                    .trackLoadingState(loginRegisterButton, interactiveViews)
                    .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe({ }, ::onLoginRegisterError)
            }
        }
    }

    /**
     * An ApiException's description is shown under the password field. Any other error becomes a
     * snackbar message through errors.getErrorMessage.
     */
    private fun onLoginRegisterError(e: Throwable) {
        if (log.isErrorEnabled) log.error("Error logging in/registering", e)
        TransitionManager.beginDelayedTransition(view as ViewGroup, TotsieTransition())
        when (e) {
            is ApiException -> passwordTextInputLayout.error = e.description
            else -> showErrorSnackbar(e)
        }
    }

    private fun onSupportClick() {
        context!!.startActivity(feedbackActivityIntent(context!!))
    }

    private fun onFacebookLoginClick() {
        clearFocus()
        clearErrors()

        // Logging out first makes each click start a fresh Facebook session instead of reusing a
        // cached one.
        fun logInWithReadPermissions() = facebookLoginManager.apply { logOut() }.logInWithReadPermissions(this, FACEBOOK_READ_PERMISSIONS)
        // fromCallable calls the SDK only on subscribe. retryWhen re-subscribes on failure with
        // exponential backoff, up to 5 retries from a 10-second base interval, before the error
        // reaches onFacebookLoginError.
        val login = Observable.fromCallable(::logInWithReadPermissions)
            .retryWhen { it.backoff(BackoffStrategy.Exponential(maxRetries = 5, interval = 10, timeUnit = TimeUnit.SECONDS)) }
        login.trackLoadingState(facebookButton, interactiveViews)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ }, ::onFacebookLoginError)
    }

    /**
     * This is reached only from the onStart subscription, so it runs on the main thread while the
     * fragment is at least started.
     */
    private fun onFacebookLoginSuccess(accessToken: AccessToken) {
        TransitionManager.beginDelayedTransition(view as ViewGroup, TotsieTransition())
        with(type) { loginWithFacebook(accessToken) }
            .trackLoadingState(facebookButton, interactiveViews)
            .`as`(AutoDispose.autoDisposable<Any>(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({ }, ::onFacebookLoginError)
    }

    private fun onFacebookLoginError(e: Throwable) {
        if (log.isErrorEnabled) log.error("Error logging in with Facebook", e)
        showErrorSnackbar(e)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook SDK's CallbackManager sees the login activity's result only through this
        // forwarding.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun onForgotPasswordClick() {
        clearFocus()
        startActivity(resetPasswordActivityIntent(context!!))
    }

    /**
     * For name and email the text input layouts are cleared, but for the password it is the edit
     * text itself.
     */
    private fun clearFocus() {
        nameTextInputLayout.clearFocus()
        emailTextInputLayout.clearFocus()
        passwordEditText.clearFocus()
    }

    private fun clearErrors() {
        nameTextInputLayout.error = null
        emailTextInputLayout.error = null
        passwordTextInputLayout.error = null
    }

    private fun showErrorSnackbar(e: Throwable) {
        showSnackbar(errors.getErrorMessage(e))
    }

    override fun inject(injector: Injector) {
        injector.inject(this)
    }

    companion object {
        /**
         * This is the argument key under which the fragment's Type is stored and then read back in
         * onCreate.
         */
        private const val ARG_TYPE = "type"
    }
}
