package com.prineno.api

import android.graphics.Color
import com.prineno.api.models.FeedItemType.INSPIRATION
import com.prineno.api.models.FeedItemType.PROMOTE_CATEGORY
import com.prineno.api.models.FeedItemType.PROMOTE_SUBCATEGORY
import com.prineno.AppRule
import com.prineno.awaitOnMain
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedApiTest {

    @get:Rule val app = AppRule()

    @Test
    fun feedIsParsedIntoTheModelsAndItsImagesAreServed() {
        val api = appApi()

        val items = api.feed().test().awaitOnMain().values().single().feed

        assertEquals(listOf(PROMOTE_CATEGORY, PROMOTE_SUBCATEGORY, INSPIRATION), items.map { it.type })
        with(items[0]) {
            assertEquals(Color.WHITE, titleTextColor)
            assertEquals(Color.parseColor("#E91E63"), backgroundColor)
            assertEquals(1700000000000L, time.millis)
            assertTrue(sticky)
            assertEquals("milestones", category)
            val image = OkHttpClient().newCall(Request.Builder().url(imageUri.toString()).build()).execute()
            assertEquals("image/png", image.header("Content-Type"))
        }
        assertEquals(Color.BLACK, items[2].titleTextColor)
        assertEquals(4, api.feed(true).test().awaitOnMain().values().single().feed.size)
    }
}
