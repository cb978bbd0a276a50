/*
 * Adds an application initializer to a Dagger set that runs the preloader's completable as an
 * observable and subscribes to it, limited by takeWhile on the foreground observable.
 */
package com.prineno.data

import android.app.Application

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.Observable

import com.lorlano.rxjava.takeWhile

@Module
class PreloadModule {
    @Provides @IntoSet
    internal fun initializer(preloader: Preloader, foreground: Observable<Boolean>): (Application) -> Unit = {
        val completable = preloader.run().toObservable<Any>()
        completable.takeWhile(foreground).subscribe()
    }
}
