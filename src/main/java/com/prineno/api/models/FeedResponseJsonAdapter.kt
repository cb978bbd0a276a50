/*
 * Reads and writes FeedResponse as a JSON object with the keys time_generated, time_modified,
 * version and feed, handing each value to an adapter that the Moshi instance supplies at
 * construction. Both timestamps share one DateTime adapter chosen with the SecondsSinceEpoch
 * qualifier, and the feed list uses one chosen with SkipBadElements. The qualifiers are found by
 * reflection on this class's own fields. fromJson matches keys by their position in options, so
 * the option order must stay in step with the when branches, and every property is required and
 * non-null when reading.
 */
package com.prineno.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.SecondsSinceEpoch
import com.prineno.api.adapters.SkipBadElements
import org.joda.time.DateTime

class FeedResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedResponse>() {
    /**
     * selectName returns 0 to 3 for these names in this order, so reordering this list without the
     * when branches would put values into the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "time_generated",
        "time_modified",
        "version",
        "feed",
    )

    // Qualifier annotations are read back from the field by name.
    @field:SecondsSinceEpoch
    private val dateTimeAtSecondsSinceEpochAdapter = moshi.adapter<DateTime>(
        DateTime::class.java,
        Types.getFieldJsonQualifierAnnotations(this::class.java,
            "dateTimeAtSecondsSinceEpochAdapter"),
        "timeGenerated")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "version")

    /**
     * The field name string passed below must match this property's name exactly, so renaming the
     * property without the string breaks the qualifier lookup.
     */
    @field:SkipBadElements
    private val listOfFeedItemAtSkipBadElementsAdapter = moshi.adapter<List<FeedItem>>(
        Types.newParameterizedType(List::class.java, FeedItem::class.java),
        Types.getFieldJsonQualifierAnnotations(this::class.java,
            "listOfFeedItemAtSkipBadElementsAdapter"),
        "feed")

    /**
     * Each key is read into a local, so a repeated key keeps its last value, and absent keys are
     * checked only after endObject. For example, {"time_generated":1,"version":"a","feed":[]}
     * reads three values and then throws for the missing time_modified, reporting the reader's
     * path.
     */
    override fun fromJson(reader: JsonReader): FeedResponse {
        var timeGenerated: DateTime? = null
        var timeModified: DateTime? = null
        var version: String? = null
        var feed: List<FeedItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a matching option or -1, and it leaves an unmatched
            // name unread, so the -1 branch must skip both the name and then its value.
            when (reader.selectName(options)) {
                0 -> {
                    timeGenerated = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, which is a separate case from an
                    // absent key, caught only when the object is built.
                    if (timeGenerated == null) {
                        throw JsonDataException("Non-null value 'timeGenerated' was null at ${reader.path}")
                    }
                }
                1 -> {
                    timeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader)
                    if (timeModified == null) {
                        throw JsonDataException("Non-null value 'timeModified' was null at ${reader.path}")
                    }
                }
                2 -> {
                    version = stringAdapter.fromJson(reader)
                    if (version == null) {
                        throw JsonDataException("Non-null value 'version' was null at ${reader.path}")
                    }
                }
                3 -> {
                    feed = listOfFeedItemAtSkipBadElementsAdapter.fromJson(reader)
                    if (feed == null) {
                        throw JsonDataException("Non-null value 'feed' was null at ${reader.path}")
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedResponse(
            timeGenerated = timeGenerated
                ?: throw JsonDataException("Required property 'timeGenerated' missing at ${reader.path}"),
            timeModified = timeModified
                ?: throw JsonDataException("Required property 'timeModified' missing at ${reader.path}"),
            version = version
                ?: throw JsonDataException("Required property 'version' missing at ${reader.path}"),
            feed = feed
                ?: throw JsonDataException("Required property 'feed' missing at ${reader.path}")
        )
    }

    /**
     * All four keys are written in a fixed order. A null FeedResponse is rejected, so callers that
     * may pass null need the nullSafe wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value: FeedResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time_generated")
        dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeGenerated)
        writer.name("time_modified")
        dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeModified)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("feed")
        listOfFeedItemAtSkipBadElementsAdapter.toJson(writer, value.feed)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("FeedResponse").append(')')
    }
}
