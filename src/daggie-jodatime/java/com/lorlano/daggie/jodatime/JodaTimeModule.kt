package com.lorlano.daggie.jodatime

import android.app.Application

import com.lorlano.daggie.Ordered

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import net.danlew.android.joda.JodaTimeAndroid

@Module
class JodaTimeModule {
    /** Loads the time zone data and follows the device's time zone changes. */
    @Provides @IntoSet
    internal fun initializer(): Ordered<(Application) -> Unit> = Ordered(0, { JodaTimeAndroid.init(it) })
}
