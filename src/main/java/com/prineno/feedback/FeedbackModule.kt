/*
 * Adds an Application initializer to a Dagger set; when invoked, it subscribes to the feedback
 * controller's lottery stream and ignores what it emits.
 */
package com.prineno.feedback

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class FeedbackModule {
    @IntoSet
    @Provides
    internal fun lotteryInitializer(feedbackController: FeedbackController): (Application) -> Unit = { feedbackController.lottery().subscribe() }
}
