/*
 * Builds a support form with a category spinner, a message field and an optional image attachment,
 * and sends it to the backend. Spinner selections and attachedImageRelay are combined to drive
 * updateView, which reshapes the visible controls and rebinds the continue button for the current
 * category. Changing category clears the message and the attachment. In onStart, a blank stored
 * email triggers a non-cancelable prompt. performFeedback either hands off to contact-us or
 * gathers email, user and receipt once, copies any picked image to a local file, and posts through
 * TotsieApi, ending in a dialog that resets the form.
 */
package com.prineno.feedback

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorlano.daggie.Injector
import com.lorlano.daggie.optional.None
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.filterPresent
import com.lorlano.daggie.optional.toOptional
import com.lorlano.daggie.optional.value
import com.prineno.Errors
import com.prineno.R
import com.prineno.SpringFragment
import com.prineno.api.TotsieApi
import com.prineno.api.toFormData
import com.prineno.api.toJpgFormData
import com.prineno.feedback.Option.DUMMY
import com.prineno.feedback.Option.FEEDBACK
import com.prineno.feedback.Option.ISSUE
import com.prineno.feedback.Option.OTHER
import com.prineno.feedback.Option.SUBSCRIPTION
import com.prineno.images.externalImportIntent
import com.prineno.kotlin.SnackbarType
import com.prineno.kotlin.highlightMatches
import com.prineno.kotlin.setHintOrHide
import com.prineno.kotlin.setTextOrHide
import com.prineno.kotlin.showSnackbar
import com.prineno.navigationStack
import com.prineno.subscriptions.SubscriptionManager
import com.prineno.transition.TotsieTransition
import com.prineno.user.LoginManager
import com.prineno.user.SubscriptionType
import com.prineno.user.subscriptionType
import com.prineno.widget.trackLoadingState
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxkotlin.Observables

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.dialog_email_prompt.*
import kotlinx.android.synthetic.main.fragment_feedback.*

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Request code that onActivityResult matches to recognise results from the image picker launched
 * by selectFile.
 */
private const val IMAGE_IMPORT_REQUEST = 103

class FeedbackFragment : SpringFragment(R.layout.fragment_feedback) {
    /**
     * Lazy because the context is not available at construction; the first read must happen while
     * attached, as it does from updateView.
     */
    private val highlightColor: Int by lazy { ContextCompat.getColor(context!!, R.color.colorAccent) }
    private val log: Logger = LoggerFactory.getLogger(FeedbackFragment::class.java.name)

    @Inject
    lateinit var errors: Errors
    @Inject
    lateinit var feedbackController: FeedbackController
    @Inject
    lateinit var loginManager: LoginManager
    @Inject
    lateinit var subscriptionManager: SubscriptionManager
    @Inject
    lateinit var totsieApi: TotsieApi

    override fun inject(injector: Injector) = injector.inject(this)

    /**
     * Holds the picked image Uri and starts at None, so the combineLatest in onViewCreated can
     * emit as soon as the spinner does. performFeedback also reads it synchronously through
     * .value.
     */
    private val attachedImageRelay = BehaviorRelay.createDefault<Optional<Uri>>(None)
    /**
     * The getter queries the view on every access, so it may only be read while the fragment's
     * view exists; the list is handed to trackLoadingState while a request runs.
     */
    private val interactiveViews: List<View> get() = listOf<View>(
            view!!.findViewById(R.id.continueButton),
            view!!.findViewById(R.id.spinner),
            view!!.findViewById(R.id.feedbackMessageText)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.title = getString(R.string.support)

        // Colours spinner rows by position: position 0 is the greyed placeholder and every other
        // position uses the title colour.
        val setDropdownTextColor = { textView: TextView, position: Int ->
            textView.setTextColor(ContextCompat.getColor(textView.context!!,
                    if (position == 0) R.color.light_grey else R.color.feedback_fragment_title_text_color))
        }

        // blockingFirst waits on the calling thread until user() emits. The result is true for
        // lottery, lifetime, or Stripe active or cancelled users, and false when no user is
        // present.
        val subscribed = loginManager
                .user()
                .map { user ->
                    user.value
                            ?.run { isLottery || isLifetime || subscriptionType.let { it == SubscriptionType.STRIPE_ACTIVE || it == SubscriptionType.STRIPE_CANCELLED } }
                            ?: false
                }
                .blockingFirst()

        // Keeps enum order but can drop SUBSCRIPTION, which shifts indices. Spinner positions must
        // therefore be mapped through this filtered list, never Option.values().
        val options = Option.values().filterNot { it == SUBSCRIPTION && subscribed }

        spinner.adapter = object : ArrayAdapter<String>(
                context!!,
                android.R.layout.simple_spinner_dropdown_item,
                options.map { getString(it.labelResource) }
        ) {
            // Position 0 becomes a zero-height, GONE TextView so the placeholder cannot be picked
            // from the dropdown. Other rows pass null instead of convertView so that hidden view
            // is never recycled into a real row.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
                    parent
                            .apply { isVerticalScrollBarEnabled = false }
                            .let {
                                when (position) {
                                    0 -> TextView(context)
                                            .apply {
                                                height = 0
                                                visibility = View.GONE
                                            }
                                    else -> super.getDropDownView(position, null, parent)
                                }
                            }
                            .apply { (this as? TextView)?.let { setDropdownTextColor(it, position) } }

            // The collapsed spinner still shows position 0, coloured as the placeholder.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                    super.getView(position, convertView, parent)
                            .apply { (this as? TextView)?.let { setDropdownTextColor(it, position) } }
        }

        // share lets both subscribers below use a single selection listener. Each index is looked
        // up in the filtered options, so index 0 maps to the first remaining option.
        val options2 = RxAdapterView
                .itemSelections(spinner)
                .map { options[it] }
                .share()

        // distinctUntilChanged stops a repeated selection of the same option from wiping what the
        // user typed. Only a real category change clears the text and the attachment.
        options2
                .distinctUntilChanged()
                .observeOn(mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe {
                    feedbackMessageText.text = null
                    attachedImageRelay.accept(None)
                }

        // Re-renders whenever the option or the attachment changes; identical pairs are skipped.
        // Example: picking an image under ISSUE emits (ISSUE, image).
        Observables.combineLatest(options2, attachedImageRelay)
                .distinctUntilChanged()
                .observeOn(mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
                .subscribe { (option, attachedImage) -> updateView(option, attachedImage.value) }
    }

    /**
     * Subscribed in onStart and disposed at onStop by the lifecycle scope, so the email check runs
     * again on every return to the screen. A null or blank email opens the prompt.
     */
    override fun onStart() {
        super.onStart()

        feedbackController
                .userEmail()
                .distinctUntilChanged()
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe { if (it.isNullOrBlank()) showEmailPrompt() }
    }

    /**
     * setCancelable(false) forces a choice between confirming and cancelling. Cancelling leaves
     * the screen entirely, by finishing FeedbackActivity or by popping the navigation stack, so
     * the form is never used without an email.
     */
    private fun showEmailPrompt() {
        val dialog = AlertDialog
                .Builder(context!!)
                .setTitle(R.string.email_prompt_title)
                .setMessage(R.string.email_prompt_message)
                .setView(R.layout.dialog_email_prompt)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                    if (activity is FeedbackActivity) {
                        activity!!.finish()
                    } else {
                        navigationStack.pop()
                    }
                }
                .create()

        // Enable confirm button only while a valid email address is entered
        dialog.setOnShowListener {
            // Dialog buttons exist only after show, which is why this setup runs inside the
            // OnShowListener.
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val emailEditText = dialog.emailEditText

            // Starts disabled, and the textChanges stream then re-validates on each edit. The
            // subscription is tied to the edit text's attachment, so it ends when the dialog goes
            // away.
            button.isEnabled = false

            RxTextView
                    .textChanges(emailEditText)
                    .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(emailEditText)))
                    .subscribe { button.isEnabled = Patterns.EMAIL_ADDRESS.matcher(it).matches() }

            // Replaces the button's default handling: the entered address is stored before the
            // dialog is dismissed.
            button.setOnClickListener {
                feedbackController.userEmail = emailEditText.text.toString()
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    private fun updateView(option: Option, attachedImage: Uri?) {
        // Animates every visibility and text change made in the rest of this call.
        TransitionManager.beginDelayedTransition(view as ViewGroup, TotsieTransition())

        // Only FEEDBACK and ISSUE take attachments. The card and indicator appear when an image
        // exists, and the select control appears when none does. For example, ISSUE with a null
        // image shows select and hides the card.
        val showFileAttachmentControls = option == FEEDBACK || option == ISSUE

        attachedImageCardView.visibility = if (showFileAttachmentControls && attachedImage != null) View.VISIBLE else View.GONE
        attachedImageIndicatorView.visibility = if (showFileAttachmentControls && attachedImage != null) View.VISIBLE else View.GONE
        attachedImageView.setUri(attachedImage)
        selectImageView.visibility = if (showFileAttachmentControls && attachedImage == null) View.VISIBLE else View.GONE

        continueButton.setTextOrHide(option.continueButtonLabelResource?.let { getString(it) })

        subtitleView.setTextOrHide(option.titleResource?.let { getString(it) })

        // The same string is used as the format argument and as the highlight target, so the
        // inserted address is drawn in the accent colour.
        blurbView.setTextOrHide(
                option
                        .blurbResource
                        ?.let { getString(it, "support@company.example") }
                        ?.highlightMatches("support@company.example", highlightColor)
        )

        feedbackMessageText.setHintOrHide(option.hintResource?.let { getString(it) })

        // Listeners are rebound on every render so the continue button always submits the
        // currently selected option.
        selectImageView.setOnClickListener { selectFile() }
        continueButton.setOnClickListener { performFeedback(option) }
    }

    private fun selectFile() = startActivityForResult(externalImportIntent(), IMAGE_IMPORT_REQUEST)

    /**
     * Fixed path in the app's files directory; every send with an attachment overwrites it.
     */
    private val importFile get() = File(requireContext().filesDir, "import.jpg")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without data leaves the previous attachment in place.
        if (requestCode == IMAGE_IMPORT_REQUEST && resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                attachedImageRelay.accept(it.toOptional())
            }
        }
    }

    /**
     * DUMMY does nothing and OTHER goes to contactUs. FEEDBACK and ISSUE proceed only with a
     * non-empty message, while SUBSCRIPTION may be sent empty. An empty message for the other
     * options silently does nothing.
     */
    private fun performFeedback(option: Option) {
        if (option != DUMMY) {
            if (option == OTHER) {

                // Contact Us
                feedbackController.contactUs(context!!)

            } else {
                if (option == SUBSCRIPTION || feedbackMessageText.text.isNullOrEmpty().not()) {

                    // Send feedback, issue, or subscription email request
                    Observables.combineLatest(
                            feedbackController.userEmail().filter(String::isNotEmpty),
                            feedbackController.user().filterPresent(),
                            subscriptionManager.receipt().startWith(None)
                    )
                            .take(1)
                            .flatMapSingle { (email, user, receipt) ->
                                val feedback = feedbackMessageText.text?.toString().orEmpty() + deviceInfoFooter(context!!) +
                                        receipt
                                                .value
                                                ?.token
                                                ?.run { "\n\nPurchase Token: $this" }
                                                .orEmpty()

                                // Copies the picked content into importFile and passes that File
                                // onward, or null when nothing is attached.
                                val attachedImage = attachedImageRelay
                                        .value
                                        ?.value
                                        ?.apply { copyToFile(this, importFile) }
                                        .let { if (it == null) null else importFile }

                                // FEEDBACK and ISSUE send the same fields, differing only in the
                                // key for the text; parts that resolve to null are left out.
                                // SUBSCRIPTION sends only the email. Earlier branches have already
                                // excluded the remaining options.
                                when (option) {
                                    FEEDBACK -> totsieApi.sendFeedback(
                                            "platform".toFormData("android"),
                                            "email".toFormData(email),
                                            "feedback".toFormData(feedback),
                                            receipt.value?.token?.let { "purchase_token".toFormData(it) },
                                            user.subscriptionTypeKey?.let { "subscription_type".toFormData(it) },
                                            "lottery".toFormData(if (user.isLottery) "1" else "0"),
                                            attachedImage?.let { "image".toJpgFormData(it) }
                                    )
                                    ISSUE -> totsieApi.sendIssue(
                                            "platform".toFormData("android"),
                                            "email".toFormData(email),
                                            "issue".toFormData(feedback),
                                            receipt.value?.token?.let { "purchase_token".toFormData(it) },
                                            user.subscriptionTypeKey?.let { "subscription_type".toFormData(it) },
                                            "lottery".toFormData(if (user.isLottery) "1" else "0"),
                                            attachedImage?.let { "image".toJpgFormData(it) }
                                    )
                                    SUBSCRIPTION -> totsieApi.sendCancelEmail(email)
                                    else -> throw AssertionError()
                                }
                            }
                            .observeOn(mainThread())
                            .trackLoadingState(continueButton, interactiveViews)
                            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                            .subscribe(
                                    {
                                        when (option) {
                                            FEEDBACK, ISSUE, SUBSCRIPTION -> inquirySubmittedDialog(option)
                                            else -> throw AssertionError()
                                        }
                                    },
                                    {
                                        // The form is left as typed, so the user can retry after
                                        // the error snackbar.
                                        if (log.isErrorEnabled) log.error("Error posting feedback", it)
                                        showSnackbar(errors.getErrorMessage(it), SnackbarType.ERROR)
                                    })
                }
            }
        }
    }

    /**
     * OK clears the message and the attachment; the relay emission re-renders the form through the
     * combineLatest in onViewCreated.
     */
    private fun inquirySubmittedDialog(option: Option) {
        AlertDialog
                .Builder(activity)
                .setTitle(if (option == SUBSCRIPTION) R.string.inquiry_submitted else R.string.thanks)
                .setMessage(when (option) {
                    FEEDBACK -> getString(R.string.thanks_feedback)
                    ISSUE -> getString(R.string.thanks_issue)
                    SUBSCRIPTION -> getString(R.string.thanks_cancel)
                    else -> null
                })
                .setNegativeButton(R.string.ok) { dialog, _ ->
                    feedbackMessageText.text = null
                    attachedImageRelay.accept(None)
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Both streams are closed by use. If openInputStream yields null, the copy is skipped, but
     * opening the output stream has already emptied the target file.
     */
    private fun copyToFile(sourceUri: Uri, target: File) {
        requireContext()
                .contentResolver
                .openInputStream(sourceUri)
                .use { input ->
                    target.outputStream().use { output -> input?.copyTo(output) }
                }
    }
}
