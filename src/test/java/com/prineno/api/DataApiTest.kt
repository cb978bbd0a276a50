package com.prineno.api

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataApiTest {

    @get:Rule val backend = BackendServer()

    @Test
    fun dataIsParsedIntoTheModelsAndTheOverlaySvgsAreServed() {
        val data = backend.retrofit(ApiErrorConverterFactory).create(TotsieApi::class.java).data().blockingFirst()

        assertEquals(listOf("firsts", "night"), data.categories!!.single().subcategories)
        assertEquals(listOf("moon"), data.subcategories!![1].overlays)
        val heart = data.overlays!![0]
        assertEquals("heart.svg", heart.svgFilename)
        assertTrue(heart.flippable)
        val svg = OkHttpClient().newCall(Request.Builder().url(heart.svgUri.toString()).build()).execute()
        assertTrue(svg.body!!.string().startsWith("<svg"))
    }
}
