package com.prineno.api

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
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URI
import org.junit.rules.ExternalResource
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Runs the backend stand-in (node stubs/backend/server.js) for each test, on the port of the app's URL setting
 * babypics.apiUrl, which the pom's surefire configuration points at this machine (with babypics.webSubUrl).
 */
class BackendServer(private vararg val environment: Pair<String, String>) : ExternalResource() {
    private lateinit var process: Process

    override fun before() {
        val port = URI(System.getProperty("babypics.apiUrl")).port
        process = ProcessBuilder("node", "stubs/backend/server.js", port.toString()).redirectErrorStream(true)
            .apply { environment().putAll(environment) }.start()
        // The first line comes once it listens.
        checkNotNull(process.inputStream.bufferedReader().readLine()) { "stubs/backend/server.js did not start" }
    }

    override fun after() {
        process.destroy()
        process.waitFor()
    }

    /** Retrofit as ApiModule builds it, with ApiModule's Moshi adapters; [errors] goes first (ApiErrorConverterFactory). */
    fun retrofit(errors: Converter.Factory? = null, url: String = System.getProperty("babypics.apiUrl")): Retrofit {
        val moshi = Moshi.Builder()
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
            .build()
        return Retrofit.Builder()
            .baseUrl(url)
            .apply { errors?.let { addConverterFactory(it) } }
            .addConverterFactory(Base64ConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(ApiErrorCallAdapterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()
    }
}
