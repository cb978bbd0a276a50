/*
 * Declares one inject overload for each Android class that receives its dependencies after it has
 * been created: activities, fragments, views, receivers and a worker. Injector also inherits
 * BuildTypeInjector and FlavorInjector, so a single Injector reference covers their methods too.
 * Callers pass themselves, as in inject(this), and Kotlin picks the overload by the argument's
 * static type.
 */
package com.lorlano.daggie

import com.prineno.CreateBottomSheetFragment
import com.prineno.MainActivity
import com.prineno.cloudupload.CloudUploadWorker
import com.prineno.collage.CollageSelectFragment
import com.prineno.collage.CollagesFragment
import com.prineno.creations.CreationActivity
import com.prineno.creations.CreationFragment
import com.prineno.creations.CreationListFragment
import com.prineno.creations.CreationsFragment
import com.prineno.crop.CropActivity
import com.prineno.crop.CropFragment
import com.prineno.editor.ArtworkOverlay
import com.prineno.editor.EditorActivity
import com.prineno.editor.EditorFragment
import com.prineno.editor.EditorStackFragment
import com.prineno.editor.canvas.BPCanvas
import com.prineno.feed.FeedFragment
import com.prineno.feed.FeedItemView
import com.prineno.feed.FeedStackFragment
import com.prineno.feedback.FeedbackActivity
import com.prineno.feedback.FeedbackFragment
import com.prineno.images.BucketListFragment
import com.prineno.images.CameraFragment
import com.prineno.images.GalleryFragment
import com.prineno.images.ImportActivity
import com.prineno.landing.IntroActivity
import com.prineno.landing.IntroFragment
import com.prineno.landing.IntroSlideshowContainer
import com.prineno.landing.IntroVideoContainer
import com.prineno.landing.IntroVideoView
import com.prineno.landing.LandingActivity
import com.prineno.landing.LandingFragment
import com.prineno.landing.TrialActivity
import com.prineno.landing.TrialFragment
import com.prineno.notifications.PackagedAlarmReceiver
import com.prineno.profile.ChangeEmailFragment
import com.prineno.profile.ChangePasswordFragment
import com.prineno.profile.ProfileFragment
import com.prineno.profile.ProfileStackFragment
import com.prineno.reengagement.ReengagementReceiver
import com.prineno.resetpassword.ResetPasswordActivity
import com.prineno.resetpassword.ResetPasswordFragment
import com.prineno.settings.SettingsActivity
import com.prineno.settings.SettingsFragment
import com.prineno.settings.SettingsStackFragment
import com.prineno.stickers.StickerCategoryListFragment
import com.prineno.stickers.StickerFeedItemFragment
import com.prineno.stickers.StickerListFragment
import com.prineno.stickers.StickersFragment
import com.prineno.user.LoginActivity
import com.prineno.user.LoginFragment
import com.prineno.widget.SlideshowImageView

/**
 * Each newly injectable class needs a matching overload here. A subclass without its own overload
 * resolves to its parent's overload, so a FeedFragment subclass would call inject(FeedFragment).
 */
interface Injector : BuildTypeInjector, FlavorInjector {
    /**
     * The framework re-creates fragments through their no-argument constructor, so fragments get
     * their dependencies through these overloads rather than through constructor parameters.
     */
    fun inject(fragment: StickerFeedItemFragment)
    fun inject(fragment: FeedbackFragment)
    /**
     * Views are built by the framework through their own constructors, commonly during layout
     * inflation, so they take their dependencies through this call instead.
     */
    fun inject(view: IntroVideoView)
    /**
     * The system instantiates activities itself, so each activity passes itself to one of these
     * overloads once it exists.
     */
    fun inject(activity: ResetPasswordActivity)
    fun inject(fragment: CollagesFragment)
    fun inject(view: IntroSlideshowContainer)
    fun inject(activity: MainActivity)
    fun inject(fragment: IntroFragment)
    fun inject(fragment: ChangePasswordFragment)
    fun inject(fragment: StickersFragment)
    fun inject(activity: IntroActivity)
    fun inject(fragment: StickerCategoryListFragment)
    fun inject(fragment: LoginFragment)
    fun inject(view: IntroVideoContainer)
    fun inject(fragment: SettingsFragment)
    fun inject(fragment: CreationListFragment)
    fun inject(fragment: GalleryFragment)
    fun inject(fragment: FeedStackFragment)
    fun inject(fragment: EditorStackFragment)
    fun inject(fragment: CreationsFragment)
    fun inject(activity: CreationActivity)
    fun inject(fragment: ProfileStackFragment)
    /**
     * The system creates a broadcast receiver instance for a delivered broadcast, so that instance
     * gets its dependencies through this call rather than through a constructor.
     */
    fun inject(receiver: PackagedAlarmReceiver)
    fun inject(fragment: ProfileFragment)
    fun inject(activity: LandingActivity)
    fun inject(activity: LoginActivity)
    fun inject(fragment: FeedFragment)
    fun inject(fragment: CropFragment)
    fun inject(fragment: BucketListFragment)
    fun inject(fragment: CollageSelectFragment)
    fun inject(fragment: CreateBottomSheetFragment)
    fun inject(activity: SettingsActivity)
    fun inject(fragment: CameraFragment)
    fun inject(activity: ImportActivity)
    fun inject(fragment: StickerListFragment)
    fun inject(activity: FeedbackActivity)
    fun inject(fragment: CreationFragment)
    fun inject(fragment: ChangeEmailFragment)
    fun inject(fragment: EditorFragment)
    fun inject(receiver: ReengagementReceiver)
    fun inject(fragment: LandingFragment)
    fun inject(fragment: ResetPasswordFragment)
    fun inject(view: ArtworkOverlay)
    /**
     * Workers are normally instantiated by WorkManager, so the worker is handed over here after it
     * has been created.
     */
    fun inject(worker: CloudUploadWorker)
    fun inject(view: FeedItemView)
    fun inject(fragment: SettingsStackFragment)
    fun inject(view: SlideshowImageView)
    fun inject(activity: CropActivity)
    fun inject(fragment: TrialFragment)
    fun inject(view: BPCanvas)
    fun inject(activity: TrialActivity)
    fun inject(activity: EditorActivity)
}
