package com.lorlano.daggie

import android.app.Application
import com.quarivia.billing.BillingModule
import com.quarivia.user.AuthModule
import com.prineno.MainModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The application's object graph. [DaggerApplication] builds it and runs [initializer] once, when
 * the application is created.
 */
@Singleton
@Component(
    modules = [
        InitializerModule::class,
        MainModule::class,
        ReleaseModule::class,
        BabyPicsModule::class,
        BillingModule::class,
        AuthModule::class
    ]
)
interface ApplicationComponent : Injector {
    fun initializer(): (Application) -> Unit

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }
}
