package com.prineno.feedback

import androidx.annotation.StringRes
import com.prineno.R

/**
 * The topics of the support screen, in spinner order. Each names the texts the screen shows for
 * it; a null text is hidden. DUMMY is the "choose a topic" entry that sends nothing.
 */
enum class Option(
    @StringRes val labelResource: Int,
    @StringRes val titleResource: Int? = null,
    @StringRes val blurbResource: Int? = null,
    @StringRes val hintResource: Int? = null,
    @StringRes val continueButtonLabelResource: Int? = null
) {
    DUMMY(R.string.feedback_option_choose),
    FEEDBACK(R.string.feedback_option_feedback, R.string.feedback_title_feedback, R.string.feedback_blurb_feedback,
        R.string.feedback_hint_feedback, R.string.feedback_send),
    ISSUE(R.string.feedback_option_issue, R.string.feedback_title_issue, R.string.feedback_blurb_issue,
        R.string.feedback_hint_issue, R.string.feedback_send),
    SUBSCRIPTION(R.string.cancel_subscription, R.string.cancel_subscription_title, R.string.feedback_blurb_subscription,
        R.string.feedback_hint_subscription, R.string.cancel_subscription),
    OTHER(R.string.contact_us, R.string.contact_us, R.string.feedback_blurb_other, null, R.string.feedback_email_us)
}
