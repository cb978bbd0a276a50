package com.prineno.api

import com.lorlano.daggie.injector
import com.prineno.AppRule
import com.prineno.awaitOnMain
import com.prineno.feedback.FeedbackFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataApiTest {

    @get:Rule val app = AppRule()

    @Test
    fun dataIsParsedIntoTheModelsAndTheOverlaySvgsAreServed() {
        val data = appApi().data().test().awaitOnMain().values().single()

        assertEquals(listOf("firsts", "night"), data.categories!!.single().subcategories)
        assertEquals(listOf("moon"), data.subcategories!![1].overlays)
        val heart = data.overlays!![0]
        assertEquals("heart.svg", heart.svgFilename)
        assertTrue(heart.flippable)
        val svg = OkHttpClient().newCall(Request.Builder().url(heart.svgUri.toString()).build()).execute()
        assertTrue(svg.body!!.string().startsWith("<svg"))
    }
}

/** The app's own TotsieApi (its Retrofit, OkHttp interceptors and Moshi), as the component injects it. */
internal fun appApi() = FeedbackFragment().also { RuntimeEnvironment.getApplication().injector.inject(it) }.totsieApi
