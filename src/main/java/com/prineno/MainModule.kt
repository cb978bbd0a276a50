/*
 * Builds one Dagger module that pulls the listed feature and library modules into a single graph
 * and adds two bindings of its own. One is a LogbackConfig built with its default constructor. The
 * other is a function added to the multibound set of (Application) -> Unit. That function installs
 * the Calligraphy font interceptor into ViewPump's global setup, but only when someone invokes it.
 */
package com.prineno

import android.app.Application
import com.lorlano.daggie.AndroidModule
import com.lorlano.daggie.foreground.ForegroundModule
import com.lorlano.daggie.glide.GlideModule
import com.lorlano.daggie.jodatime.JodaTimeModule
import com.lorlano.daggie.logback.LogbackConfig
import com.lorlano.daggie.logback.LogbackModule
import com.lorlano.daggie.moshi.MoshiModule
import com.lorlano.daggie.okhttp.OkHttpModule
import com.lorlano.daggie.rxjava2.RxJava2ErrorHooksModule
import com.prineno.analytics.AnalyticsModule
import com.prineno.api.ApiModule
import com.prineno.cloudupload.CloudUploadModule
import com.prineno.data.ImageModule
import com.prineno.data.PreloadModule
import com.prineno.data.RefreshModule
import com.prineno.facebook.FacebookModule
import com.prineno.feedback.FeedbackModule
import com.prineno.notifications.NotificationsModule
import com.prineno.subscriptions.SubscriptionModule
import com.prineno.user.UserModule
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

/**
 * Any component that installs this module gets every binding from these modules, so the same type
 * bound in two of them fails the Dagger build.
 */
@Module(includes = [
    AndroidModule::class,
    RxJava2ErrorHooksModule::class,
    GlideModule::class,
    ForegroundModule::class,
    LogbackModule::class,
    JodaTimeModule::class,
    MoshiModule::class,
    OkHttpModule::class,
    AnalyticsModule::class,
    ApiModule::class,
    UserModule::class,
    SubscriptionModule::class,
    FacebookModule::class,
    ImageModule::class,
    PreloadModule::class,
    RefreshModule::class,
    CloudUploadModule::class,
    FeedbackModule::class,
    NotificationsModule::class
])
class MainModule {

    /**
     * The method is unscoped, so each injection site gets a fresh LogbackConfig.
     */
    @Provides
    internal fun logbackConfig() = LogbackConfig()

    /**
     * The lambda is one element of the set and does nothing until called. Its Application argument
     * is ignored, and ViewPump.init replaces any ViewPump setup made earlier.
     */
    @Provides
    @IntoSet
    internal fun calligraphyInitializer(): (Application) -> Unit = {
        ViewPump.init(ViewPump.builder()
            .addInterceptor(CalligraphyInterceptor(CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build()))
            .build())
    }
}
