/*
 * Adds to a Dagger set multibinding one singleton Application initializer, wrapped in Ordered with
 * 0, that calls initErrorHooks and ignores the Application.
 */
package com.lorlano.daggie.rxjava2

import android.app.Application

import com.lorlano.daggie.Ordered

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
class RxJava2ErrorHooksModule {
    @Provides @Singleton @IntoSet
    internal fun initializer(): Ordered<(Application) -> Unit> = Ordered(
        0, { initErrorHooks() }
    )
}
