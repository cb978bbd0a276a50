/*
 * Converts between a JSON object with snake_case keys and a Template. fromJson reads keys in any
 * order, matches each one by index against the options table and hands its value to the matching
 * sub-adapter. It checks for missing required values only after the whole object has been read.
 * toJson always writes all seven keys in one fixed order. The five sub-adapters come from the
 * Moshi instance at construction, and both timestamps share one adapter picked through the
 * SecondsSinceEpoch qualifier. Only name and name_key may be null or absent.
 */
package com.prineno.api.models

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime

class TemplateJsonAdapter(moshi: Moshi) : JsonAdapter<Template>() {
	/**
	 * The index of each key here must match the when branches in fromJson: 0 is "name" and 6 is
	 * "template_details". Reordering this list sends values into the wrong fields.
	 */
	private val options: JsonReader.Options =
			JsonReader.Options.of("name", "name_key", "thumbnail_filename", "thumbnail_url",
					"time_modified", "time_created", "template_details")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "name")

	private val stringAdapter: JsonAdapter<String> =
			moshi.adapter(String::class.java, emptySet(), "thumbnailFilename")

	private val uriAdapter: JsonAdapter<Uri> =
			moshi.adapter(Uri::class.java, emptySet(), "thumbnailUrl")

	/**
	 * The annotation on this field is read back through reflection by its name in the string
	 * below, so renaming the field without updating that string makes the lookup fail.
	 */
	@SecondsSinceEpoch
	private val dateTimeAtSecondsSinceEpochAdapter: JsonAdapter<DateTime> =
			moshi.adapter(DateTime::class.java,
					Types.getFieldJsonQualifierAnnotations(javaClass,
							"dateTimeAtSecondsSinceEpochAdapter"), "timeModified")

	private val listOfTemplateDetailsAdapter: JsonAdapter<List<TemplateDetails>> =
			moshi.adapter(Types.newParameterizedType(List::class.java,
					TemplateDetails::class.java), emptySet(), "details")

	override fun toString(): String = "GeneratedJsonAdapter(Template)"

	override fun fromJson(reader: JsonReader): Template {
		var name: String? = null
		var nameKey: String? = null
		var thumbnailFilename: String? = null
		var thumbnailUrl: Uri? = null
		var timeModified: DateTime? = null
		var timeCreated: DateTime? = null
		var details: List<TemplateDetails>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns -1 for a key that is not in options.
			when (reader.selectName(options)) {
				0 -> name = nullableStringAdapter.fromJson(reader)
				1 -> nameKey = nullableStringAdapter.fromJson(reader)
				// A JSON null for a required field fails right away and reports the reader path.
				// If a key appears twice, the later value overwrites the earlier one.
				2 -> thumbnailFilename = stringAdapter.fromJson(reader) ?:
						throw JsonDataException("Non-null value 'thumbnailFilename' was null at ${reader.path}")

				3 -> thumbnailUrl = uriAdapter.fromJson(reader) ?:
						throw JsonDataException("Non-null value 'thumbnailUrl' was null at ${reader.path}")

				4 -> timeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?:
						throw JsonDataException("Non-null value 'timeModified' was null at ${reader.path}")

				5 -> timeCreated = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?:
						throw JsonDataException("Non-null value 'timeCreated' was null at ${reader.path}")

				// The JSON key "template_details" fills the details property.
				6 -> details = listOfTemplateDetailsAdapter.fromJson(reader) ?:
						throw JsonDataException("Non-null value 'details' was null at ${reader.path}")

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue consumes the whole value, including any nested object or array, so
					// the loop resumes at the next key.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Absent keys are caught only here, after endObject. A missing key therefore gives a
		// "Required property" message, while an explicit null gives a "Non-null value" message.
		return Template(
				name = name,
				nameKey = nameKey,
				thumbnailFilename = thumbnailFilename ?:
						throw JsonDataException("Required property 'thumbnailFilename' missing at ${reader.path}"),
				thumbnailUrl = thumbnailUrl ?:
						throw JsonDataException("Required property 'thumbnailUrl' missing at ${reader.path}"),
				timeModified = timeModified ?:
						throw JsonDataException("Required property 'timeModified' missing at ${reader.path}"),
				timeCreated = timeCreated ?:
						throw JsonDataException("Required property 'timeCreated' missing at ${reader.path}"),
				details = details ?:
						throw JsonDataException("Required property 'details' missing at ${reader.path}")
		)
	}

	override fun toJson(writer: JsonWriter, value: Template?) {
		if (value == null) {
			// Null is rejected so that only the nullSafe wrapper decides how a null Template is
			// written.
			throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Keys are written in options order. They use the same snake_case names that fromJson
		// accepts, so the output reads back through this adapter.
		writer.beginObject()
		writer.name("name")
		nullableStringAdapter.toJson(writer, value.name)
		writer.name("name_key")
		nullableStringAdapter.toJson(writer, value.nameKey)
		writer.name("thumbnail_filename")
		stringAdapter.toJson(writer, value.thumbnailFilename)
		writer.name("thumbnail_url")
		uriAdapter.toJson(writer, value.thumbnailUrl)
		writer.name("time_modified")
		dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeModified)
		writer.name("time_created")
		dateTimeAtSecondsSinceEpochAdapter.toJson(writer, value.timeCreated)
		writer.name("template_details")
		listOfTemplateDetailsAdapter.toJson(writer, value.details)
		writer.endObject()
	}
}
