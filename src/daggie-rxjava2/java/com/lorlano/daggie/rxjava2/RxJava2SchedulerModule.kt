/*
 * Builds one singleton io, computation and main-thread Scheduler each, and contributes an
 * initializer to a Dagger set that makes them the schedulers RxJava and RxAndroid hand out. The io
 * and computation schedulers run on daemon threads named RxIo- or RxComp- plus a counter.
 */
package com.lorlano.daggie.rxjava2

import android.app.Application
import android.os.Looper

import com.lorlano.daggie.Ordered

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Named
import javax.inject.Singleton

@Module
class RxJava2SchedulerModule {
    @Provides
    @Singleton
    @Named("io")
    internal fun ioScheduler(): Scheduler = RxJavaPlugins.createIoScheduler(threadFactory("RxIo-"))

    @Provides
    @Singleton
    @Named("computation")
    internal fun computationScheduler(): Scheduler =
        RxJavaPlugins.createComputationScheduler(threadFactory("RxComp-"))

    @Provides
    @Singleton
    @Named("mainThread")
    internal fun mainThreadScheduler(): Scheduler = AndroidSchedulers.from(Looper.getMainLooper(), true)

    @Provides
    @Singleton
    @IntoSet
    internal fun initializer(
        @Named("io") ioScheduler: Scheduler,
        @Named("computation") computationScheduler: Scheduler,
        @Named("mainThread") mainThreadScheduler: Scheduler
    ): Ordered<(Application) -> Unit> {
        return Ordered(
            0, {
                // Each handler ignores the default scheduler it receives and returns the injected
                // instance, so this only affects scheduler lookups made after the initializer
                // runs.
                RxJavaPlugins.setComputationSchedulerHandler { _ -> computationScheduler }
                RxJavaPlugins.setIoSchedulerHandler { _ -> ioScheduler }
                RxAndroidPlugins.setMainThreadSchedulerHandler { _ -> mainThreadScheduler }
            }
        )
    }
}
