/*
 * Lets the user choose between a pregnant mode and a baby mode on a landing screen, then go on to
 * the intro or login screen. Tapping either image only writes the mode into LoginManager. The
 * userMode stream subscribed in onStart then calls updateView, which animates the layout into the
 * constraint set for that mode. Back resets a chosen mode to NONE before default handling applies.
 * In baby mode a non-empty name must be entered before getting started stores it and opens the
 * intro.
 */
package com.prineno.landing

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.lorlano.daggie.Injector
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.kotlin.highlightMatches
import com.prineno.kotlin.setAssetPath
import com.prineno.transition.TotsieTransition
import com.prineno.user.LoginManager
import com.prineno.user.UserMode
import com.prineno.user.loginActivityIntent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import kotlinx.android.synthetic.main.fragment_landing.view.*
import javax.inject.Inject

fun landingFragment() = LandingFragment()

class LandingFragment : SpringFragment(R.layout.fragment_landing) {
    @Inject
    internal lateinit var loginManager: LoginManager

    // context!! would throw before the fragment is attached, so lazy delays the colour lookup
    // until its first use in onViewCreated.
    private val highlightColor by lazy { ContextCompat.getColor(context!!, R.color.colorAccent) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().pregnantImageView.setAssetPath("images/landing_preg.jpg")
        requireView().babyImageView.setAssetPath("images/landing_bub.jpg")
        // These listeners change no views directly; the layout change arrives through the userMode
        // subscription made in onStart.
        requireView().pregnantImageView.setOnClickListener { loginManager.userMode = UserMode.PREGNANT }
        requireView().babyImageView.setOnClickListener { loginManager.userMode = UserMode.BABY }
        val login = getString(R.string.login)
        // The footer text is formatted with the login word, and that word is then coloured with
        // the accent colour.
        requireView().loginButtonTextView.text = getString(R.string.login_footer_blurb, login)
            .highlightMatches(login, highlightColor, true)
        requireView().loginButton.setOnClickListener { startActivity(loginActivityIntent(context!!)) }
        requireView().getStartedButton.setOnSpringClickListener {
            if (loginManager.userMode == UserMode.BABY) {
                // A missing edit text or an empty trimmed name returns without navigating, so baby
                // mode cannot continue without a name; the other modes skip this check.
                val text = requireView().babyNameEditText.editText?.text?.toString()?.trim() ?: return@setOnSpringClickListener
                if (text.isEmpty()) return@setOnSpringClickListener
                loginManager.babyName = text
            }
            startActivity(introActivityIntent(context!!))
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription is started in onStart, so AutoDispose disposes it at the matching
        // onStop, and each emitted mode reruns updateView.
        loginManager.userMode().`as`(AutoDispose.autoDisposable<UserMode>(AndroidLifecycleScopeProvider.from(this))).subscribe { updateView() }
    }

    // Returning true consumes the press, so the first back from a chosen mode returns to the
    // two-image choice and only a later press uses the default handling.
    override fun onBackPressed(): Boolean = when (loginManager.userMode) {
        UserMode.BABY,
        UserMode.PREGNANT -> {
            loginManager.userMode = UserMode.NONE
            true
        }
        else              -> super.onBackPressed()
    }

    private fun updateView() {
        // The delayed transition must begin before the constraint set is applied, so that the
        // change is animated with TotsieTransition.
        TransitionManager.beginDelayedTransition(requireView().landingContentLayout, TotsieTransition())
        val set = ConstraintSet()
        when (loginManager.userMode) {
            UserMode.BABY     -> {
                springView(requireView().babyImageView)
                set.clone(context, R.layout.fragment_landing_baby)
                // In baby mode the pregnant image is raised above the other view.
                set.setTranslationZ(R.id.pregnantImageView, 1f)
            }
            UserMode.PREGNANT -> {
                springView(requireView().pregnantImageView)
                set.clone(context, R.layout.fragment_landing_pregnant)
                set.setTranslationZ(R.id.babyImageView, 1f)
            }
            UserMode.NONE     -> {
                // For example, a baby image 300 wide and a pregnant image 400 wide raise the baby
                // image, and equal widths also pick the baby image.
                set.clone(context, R.layout.fragment_landing)
                // Draw the smaller image on top of the larger image
                set.setTranslationZ(
                        if (requireView().babyImageView.measuredWidth <= requireView().pregnantImageView.measuredWidth) R.id.babyImageView else R.id.pregnantImageView,
                        1f
                )
            }
            else              -> Unit
        }
        // This replaces the container's constraints with those cloned from the layout chosen
        // above.
        set.applyTo(requireView().landingContentLayout)
    }

    // Fills the @Inject fields, loginManager included, through the injector.
    override fun inject(injector: Injector) {
        injector.inject(this)
    }
}
