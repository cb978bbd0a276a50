/*
 * Builds the intro screen: onViewCreated fills slideshow cards, headlines, carousels and videos,
 * then wires the trial and login buttons. Which timelapse goes on top depends on the user mode
 * from the login manager. The trial button's label and target come from a stream that combines
 * lottery, pre-subscription and receipt state. startRegisterOrTrialActivity picks the next screen
 * from those flags and the receipt coordinator. The two video views follow scroll changes and are
 * released in onDestroyView.
 */
package com.prineno.landing

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.lorlano.daggie.Injector
import com.lorlano.poweradapters.binding.BindViewFunction
import com.lorlano.poweradapters.binding.Binder
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.analytics.Analytics
import com.prineno.feed.ImageCarouselView
import com.prineno.feed.setupCarousel
import com.prineno.feedback.FeedbackController
import com.prineno.kotlin.highlightMatches
import com.prineno.kotlin.setAssetPath
import com.prineno.subscriptions.ReceiptLoginCoordinator
import com.prineno.subscriptions.SubscriptionManager
import com.prineno.user.LoginManager
import com.prineno.user.UserMode
import com.prineno.user.loginActivityIntent
import com.prineno.user.registerActivityIntent
import com.prineno.widget.CustomTextView
import com.prineno.widget.RoundButton
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

fun introFragment() = IntroFragment()

/**
 * Top-level values, so every fragment instance shares them; they are bound to the top and bottom
 * video views in onViewCreated.
 */
internal val videoTop = Video("images/amp", "bp_amp_top", 1024, 1024)
internal val videoBottom = Video("images/amp", "bp_amp_bottom", 1024, 1024)

class IntroFragment : SpringFragment() {

    @Inject
    internal lateinit var analytics: Analytics
    @Inject
    internal lateinit var loginManager: LoginManager
    @Inject
    internal lateinit var receiptLoginCoordinator: ReceiptLoginCoordinator
    @Inject
    internal lateinit var feedbackController: FeedbackController
    @Inject
    internal lateinit var subscriptionManager: SubscriptionManager

    // Resolved once on first use, so the fragment must be attached to a context then; it is reused
    // for the find-out-why and login highlights.
    private val highlightColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.colorAccent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event name is the prefix followed by the user mode's event code.
        analytics.postEvent("amp_opened_${loginManager.userMode.eventCode}")

        val isPregnant = loginManager.userMode == UserMode.PREGNANT
        val pregTimelapsePaths = arrayOf(
                "images/amp/bp_preg_timelapse_1.jpg",
                "images/amp/bp_preg_timelapse_2.jpg",
                "images/amp/bp_preg_timelapse_3.jpg",
                "images/amp/bp_preg_timelapse_4.jpg",
                "images/amp/bp_preg_timelapse_5.jpg",
                "images/amp/bp_preg_timelapse_6.jpg",
                "images/amp/bp_preg_timelapse_7.jpg",
                "images/amp/bp_preg_timelapse_8.jpg"
        )
        val babyTimelapsePaths = arrayOf(
                "images/amp/bp_baby_timelapse_1.jpg",
                "images/amp/bp_baby_timelapse_2.jpg",
                "images/amp/bp_baby_timelapse_3.jpg",
                "images/amp/bp_baby_timelapse_4.jpg",
                "images/amp/bp_baby_timelapse_5.jpg",
                "images/amp/bp_baby_timelapse_6.jpg",
                "images/amp/bp_baby_timelapse_7.jpg",
                "images/amp/bp_baby_timelapse_8.jpg",
                "images/amp/bp_baby_timelapse_9.jpg",
                "images/amp/bp_baby_timelapse_1.jpg"
        )
        // Pregnant users get the pregnancy sequence on top at 800 ms per frame and the baby
        // sequence below at 400 ms; every other mode gets the reverse.
        requireView().findViewById<IntroSlideshowContainer>(R.id.captureCardView).setTopImagePaths(* if (isPregnant) pregTimelapsePaths else babyTimelapsePaths)
        requireView().findViewById<IntroSlideshowContainer>(R.id.captureCardView).setBottomImagePaths(* if (isPregnant) babyTimelapsePaths else pregTimelapsePaths)
        requireView().findViewById<IntroSlideshowContainer>(R.id.captureCardView).setTopIntervalMillis(if (isPregnant) 800L else 400L)
        requireView().findViewById<IntroSlideshowContainer>(R.id.captureCardView).setBottomIntervalMillis(if (isPregnant) 400L else 800L)

        val countries = getString(R.string._90_countries)
        requireView().findViewById<CustomTextView>(R.id.numberOneHeadlineView).text = getString(R.string.number_1_photo_app_in, countries)
                .highlightMatches(countries, ContextCompat.getColor(requireContext(), R.color.bp_blue_grey_darker))
        val parents = getString(R.string.millions_of_parents)
        requireView().findViewById<CustomTextView>(R.id.findOutWhyView).text = getString(R.string.find_out_why_millions)
                .highlightMatches(parents, highlightColor)

        // Passing no paths hides the top slideshow, leaving only the collage images in the bottom
        // one.
        requireView().findViewById<IntroSlideshowContainer>(R.id.collageCardView).setTopImagePaths()
        requireView().findViewById<IntroSlideshowContainer>(R.id.collageCardView).setBottomImagePaths(
                "images/amp/bp_collages_1.jpg",
                "images/amp/bp_collages_2.jpg",
                "images/amp/bp_collages_3.jpg",
                "images/amp/bp_collages_4.jpg",
                "images/amp/bp_collages_5.jpg"
        )
        // Reaches into the container's inner card to tint only this card.
        requireView().findViewById<IntroSlideshowContainer>(R.id.collageCardView).findViewById<CardView>(R.id.slideshowContainer).setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bp_light_pink))

        // Same pattern as the collage card: top hidden, artwork in the bottom slideshow.
        requireView().findViewById<IntroSlideshowContainer>(R.id.artworkCardView).setTopImagePaths()
        requireView().findViewById<IntroSlideshowContainer>(R.id.artworkCardView).setBottomImagePaths(
                "images/amp/bp_new_artwork_1.jpg",
                "images/amp/bp_new_artwork_2.jpg",
                "images/amp/bp_new_artwork_3.jpg",
                "images/amp/bp_new_artwork_4.jpg",
                "images/amp/bp_new_artwork_5.jpg",
                "images/amp/bp_new_artwork_6.jpg",
                "images/amp/bp_new_artwork_7.jpg",
                "images/amp/bp_new_artwork_8.jpg"
        )

        // Consumes taps on the carousel area.
        requireView().findViewById<FrameLayout>(R.id.carouselTouchInterceptor).setOnClickListener { }

        requireView().findViewById<ImageCarouselView>(R.id.featuredTopCarouselView).setupCarousel(carouselBinder, listOf("images/amp/bp_featured_top.png"))
        requireView().findViewById<ImageCarouselView>(R.id.featuredBottomCarouselView).setupCarousel(carouselBinder, listOf("images/amp/bp_featured_bottom.png"), true)

        // Any scroll movement asks both video views to re-evaluate playback.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { _, _, _, _, _ ->
            requireView().findViewById<IntroVideoView>(R.id.topVideoView).updatePlaybackState()
            requireView().findViewById<IntroVideoView>(R.id.bottomVideoView).updatePlaybackState()
        }
        requireView().findViewById<IntroVideoView>(R.id.topVideoView).video = videoTop
        requireView().findViewById<IntroVideoView>(R.id.bottomVideoView).video = videoBottom
        // Deferred until after a layout pass so startTrialLayout has a measured height; the scroll
        // is reset to the top and the content gets that height as bottom padding, or 0 if the
        // layout is absent.
        requireView().findViewById<NestedScrollView>(R.id.scrollView).post {
            val padding = requireView().findViewById<LinearLayout>(R.id.startTrialLayout)?.measuredHeight ?: 0
            requireView().findViewById<NestedScrollView>(R.id.scrollView)?.scrollTo(0, 0)
            requireView().findViewById<ConstraintLayout>(R.id.scrollViewContent)?.setPadding(0, 0, 0, padding)
        }

        // combineLatest waits until all three sources have emitted, then re-emits on any change;
        // the lottery ID and receipt Optionals are reduced to presence flags. AutoDispose ends the
        // subscription with the view lifecycle, and results arrive on the main thread because they
        // touch views.
        Observables.combineLatest(
                feedbackController.lotteryUserId().map { it.isPresent },
                loginManager.preSubUser(),
                subscriptionManager.receipt().map { it.isPresent }
        )
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { (isLotteryUser, isPreSub, hasReceipt) ->
                    val skipFreeTrial = isLotteryUser || isPreSub
                    // The continue label shows when the trial is skipped or a receipt exists,
                    // otherwise the free-trial label; e.g. a pre-sub user with no receipt sees
                    // continue.
                    requireView().findViewById<RoundButton>(R.id.getFreeTrialButton).setText(when {
                        skipFreeTrial -> R.string._continue
                        hasReceipt -> R.string._continue
                        else -> R.string.start_free_trial
                    })
                    // Only skipFreeTrial is passed on, so a user with a receipt but neither flag
                    // still goes through the coordinator check in startRegisterOrTrialActivity.
                    requireView().findViewById<RoundButton>(R.id.getFreeTrialButton).setOnSpringClickListener {
                        startRegisterOrTrialActivity(skipFreeTrial)
                    }
                }
        // Default listener with skipTrial false; results come through the main-thread scheduler,
        // so the subscription's listener replaces this one once the combined stream emits.
        requireView().findViewById<RoundButton>(R.id.getFreeTrialButton).setOnSpringClickListener {
            startRegisterOrTrialActivity()
        }

        // Only the login word inside the footer blurb is highlighted; tapping anywhere on the text
        // view opens the login screen.
        val loginPart = getString(R.string.login)
        requireView().findViewById<TextView>(R.id.loginButton).text = getString(R.string.login_footer_blurb, loginPart)
                .highlightMatches(loginPart, highlightColor, true)
        requireView().findViewById<TextView>(R.id.loginButton).setOnClickListener {
            startActivity(loginActivityIntent(requireContext()))
        }

        fadeInFooter()
    }

    // The first matching branch wins: skipTrial or a subscription-missing user both open
    // registration with false, and the trial screen opens only when both are false. E.g. skipTrial
    // = false with isSubscriptionMissingUser = true gives the registration intent.
    internal fun startRegisterOrTrialActivity(skipTrial: Boolean = false) {
        startActivity(when {
            skipTrial -> registerActivityIntent(requireContext(), false)
            receiptLoginCoordinator.isSubscriptionMissingUser -> registerActivityIntent(requireContext(), false)
            else -> trialActivityIntent(requireContext())
        })
    }

    override fun onDestroyView() {
        // Releases both video views before the superclass call tears down the view.
        requireView().findViewById<IntroVideoView>(R.id.topVideoView).onDestroy()
        requireView().findViewById<IntroVideoView>(R.id.bottomVideoView).onDestroy()
        super.onDestroyView()
    }

    // Decodes only the image bounds, then sets the view's width so the asset's aspect ratio holds
    // at the layout's current height. E.g. a 1200×400 asset gives ratio 400/1200 ≈ 0.333, so a 200
    // px height yields a 600 px width. The stream is closed by use before setAssetPath loads the
    // image.
    private val carouselBinder = Binder.create(R.layout.featured_carousel_item, BindViewFunction<String, ImageView> { _, path, view, _ ->
        val asset = requireContext().assets.open(path)
        asset.use {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, no bitmap is allocated; decodeStream only fills
            // outWidth and outHeight.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(asset, null, options)

            val outHeight = options.outHeight
            val outWidth = options.outWidth

            val ratio = outHeight.toFloat() / outWidth
            val params = view.layoutParams
            params.width = (params.height / ratio).toInt()
            view.layoutParams = params
            view.requestLayout()
        }

        view.setAssetPath(path)
    })

    // Waits 2.5 s, then fades startTrialLayout to full opacity over 750 ms; its visibility
    // switches to VISIBLE only as the animation starts.
    private fun fadeInFooter() {
        requireView().findViewById<LinearLayout>(R.id.startTrialLayout)?.apply {
            animate()
                    .setStartDelay(2500)
                    .setDuration(750)
                    .alpha(1f)
                    .withStartAction {
                        visibility = View.VISIBLE
                    }
        }
    }

    override fun inject(injector: Injector) = injector.inject(this)
}
