/*
 * Binds BillingManager to PlayBillingManager as one instance within the Singleton scope.
 */
package com.prineno.iab

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PlayBillingModule {
    @Provides
    @Singleton
    internal fun billingManager(playBillingManager: PlayBillingManager): BillingManager = playBillingManager
}
