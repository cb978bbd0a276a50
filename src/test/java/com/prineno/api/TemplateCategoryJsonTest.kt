/*
 * Checks that a list of template categories parses with the app's Moshi adapters. Under the
 * SkipBadElements qualifier, an element that fails to parse is dropped instead of failing the
 * whole list.
 */
package com.prineno.api

import com.prineno.api.adapters.DateTimeAdapter
import com.prineno.api.adapters.SkipBadElements
import com.prineno.api.adapters.SkipBadElementsListAdapterFactory
import com.prineno.api.adapters.UriAdapter
import com.prineno.api.models.TemplateCategory
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateCategoryJsonTest {

    /**
     * Mirrors the adapters the list parsing needs: the factory behind the qualifier, seconds-based
     * dates, and URIs.
     */
    private val moshi = Moshi.Builder()
        .add(SkipBadElementsListAdapterFactory())
        .add(DateTimeAdapter())
        .add(UriAdapter())
        .build()

    @Test
    fun categoriesParseAndBadElementsAreSkipped() {
        val type = Types.newParameterizedType(List::class.java, TemplateCategory::class.java)
        // Passing the SkipBadElements annotation selects the factory's list adapter rather than
        // Moshi's default one.
        val adapter = moshi.adapter<List<TemplateCategory>>(type, setOf(SkipBadElements()))
        // The second element has no name_key, image_url or templates, so it fails to parse and is
        // expected to be skipped.
        val json = """[
            {"name":"Animals","name_key":"animals","image_url":"https://example.test/a.png",
             "time_modified":1500000000,"time_created":1400000000,"templates":["t1","t2"]},
            {"name":"Broken","time_modified":1,"time_created":1}
        ]"""

        val categories = adapter.fromJson(json)!!

        assertEquals(1, categories.size)
        assertEquals("animals", categories[0].nameKey)
        assertEquals("https://example.test/a.png", categories[0].imageUrl.toString())
        // time_modified is given in seconds: 1,500,000,000 × 1000 = 1,500,000,000,000 ms.
        assertEquals(1500000000000L, categories[0].timeModified.millis)
        assertEquals(listOf("t1", "t2"), categories[0].templates)
    }
}
