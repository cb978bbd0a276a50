/*
 * Adds a startup action to the multibound set of Application initializers, which subscribes to the
 * receipt login coordinator's run.
 */
package com.prineno.subscriptions

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class SubscriptionModule {

    @Provides @IntoSet
    internal fun receiptLoginInitializer(receiptLoginCoordinator: ReceiptLoginCoordinator): (Application) -> Unit =
        { receiptLoginCoordinator.run().subscribe() }
}
