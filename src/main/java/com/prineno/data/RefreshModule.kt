/*
 * Adds to a Dagger set of Application callbacks one that subscribes to Refresher.run().
 */
package com.prineno.data

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
@Suppress("UNUSED")
class RefreshModule {
    @Provides
    @IntoSet
    internal fun initializer(refresher: Refresher): (Application) -> Unit = { refresher.run().subscribe() }
}
