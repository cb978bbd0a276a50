/*
 * Dagger bindings for the HTTP API layer. They provide a Retrofit builder with the error-handling
 * converter and call adapter factories, plus the two service interfaces built from it. They also
 * contribute set entries that configure the OkHttp client and Moshi.
 */
package com.prineno.api

import android.content.Context
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.prineno.api.adapters.DateTimeAdapter
import com.prineno.api.adapters.HexColorAdapter
import com.prineno.api.adapters.HexColorAdapterFactory
import com.prineno.api.adapters.IntToBooleanAdapter
import com.prineno.api.adapters.LegacyDetailsAdapterFactory
import com.prineno.api.adapters.NullableIntToBooleanAdapter
import com.prineno.api.adapters.PointAdapter
import com.prineno.api.adapters.PointFAdapter
import com.prineno.api.adapters.SkipBadElementsListAdapterFactory
import com.prineno.api.adapters.UriAdapter
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class ApiModule {

    /**
     * Unscoped, so each consumer gets a new builder and the baseUrl set for one API does not reach
     * the other. Factories are consulted in the order added. ApiErrorConverterFactory therefore
     * sees every body before Base64ConverterFactory and Moshi. ApiErrorCallAdapterFactory likewise
     * claims Completable before the RxJava2 factory does.
     */
    @Provides internal fun retrofitBuilder(
        moshi: Moshi,
        okHttpClient: OkHttpClient
    ) = Retrofit.Builder()

        .addConverterFactory(ApiErrorConverterFactory)
        .addConverterFactory(Base64ConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(ApiErrorCallAdapterFactory)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .client(okHttpClient)

    @Provides @ApiUrl internal fun retrofit(
        @ApiUrl apiUrl: String,
        retrofitBuilder: Retrofit.Builder
    ) = retrofitBuilder.baseUrl(apiUrl).build()

    @Provides @Singleton internal fun totsieApi(
        @ApiUrl retrofit: Retrofit
    ): TotsieApi = retrofit.create(TotsieApi::class.java)

    /**
     * The base URL comes from the babypics.webSubUrl system property, with a built-in default.
     * Retrofit rejects a base URL whose path lacks a trailing slash.
     */
    @Provides @Singleton internal fun webSubApi(
        retrofitBuilder: Retrofit.Builder
    ): Optional<WebSubApi> = retrofitBuilder.baseUrl(System.getProperty("babypics.webSubUrl", "https://www.photoapp.example/websub/api/v1/")).build().create(WebSubApi::class.java).toOptional()

    /**
     * Added to a set of OkHttpClient.Builder configurators; this one adds the form request
     * interceptor.
     */
    @Provides @IntoSet internal fun formRequestInterceptorConfigurator(context: Context): (OkHttpClient.Builder) -> Unit = { okHttpClientBuilder ->
        okHttpClientBuilder.addInterceptor(formRequestInterceptor(context))
    }

    /**
     * Moshi tries added adapters in order, so the specific adapters above take precedence. The
     * reflective KotlinJsonAdapterFactory is added last and handles only the types none of them
     * claim.
     */
    @Provides @IntoSet internal fun moshiBuilderConfigurator(): (Moshi.Builder) -> Unit = { moshiBuilder ->
        moshiBuilder
            .add(SkipBadElementsListAdapterFactory())
            .add(EnvelopeJsonAdapterFactory)
            .add(HexColorAdapter())
            .add(HexColorAdapterFactory)
            .add(LegacyDetailsAdapterFactory)
            .add(PointAdapter())
            .add(PointFAdapter())
            .add(DateTimeAdapter())
            .add(IntToBooleanAdapter())
            .add(NullableIntToBooleanAdapter())
            .add(UriAdapter())
            .add(KotlinJsonAdapterFactory())
    }
}
