/*
 * Converts DataResponse objects to and from JSON with Moshi. The two timestamps use snake_case
 * keys and every other field uses camelCase. One delegate adapter per field type is built once
 * from the Moshi instance. fromJson matches each key by index against a fixed options list,
 * collects the values into locals, and then builds the response, while toJson writes every field
 * in a fixed order. The two timestamps and version must be present and non-null, while the five
 * lists may be absent or null.
 */
package com.prineno.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.SecondsSinceEpoch
import org.joda.time.DateTime

class DataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DataResponse>() {
  /**
   * The order of these names fixes the indices that selectName returns, so time_generated is 0 and
   * templates is 7. Reordering them without changing the when branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("time_generated",
      "time_modified", "version", "categories", "subcategories", "overlays", "templateCategories",
      "templates")

  /**
   * The SecondsSinceEpoch annotation on this field is read back by
   * getFieldJsonQualifierAnnotations, so Moshi looks up the DateTime adapter registered for that
   * qualifier. Both timestamps share this adapter.
   */
  @field:SecondsSinceEpoch
  private val dateTimeAtSecondsSinceEpochAdapter: JsonAdapter<DateTime> =
      moshi.adapter(DateTime::class.java,
      Types.getFieldJsonQualifierAnnotations(javaClass, "dateTimeAtSecondsSinceEpochAdapter"),
      "timeGenerated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  /**
   * This and the other list adapters are typed nullable, and fromJson stores whatever they return
   * as is, unlike the three required fields.
   */
  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(),
      "categories")

  private val nullableListOfSubcategoryAdapter: JsonAdapter<List<Subcategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Subcategory::class.java),
      emptySet(), "subcategories")

  private val nullableListOfOverlayAdapter: JsonAdapter<List<Overlay>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Overlay::class.java), emptySet(),
      "overlays")

  private val nullableListOfTemplateCategoryAdapter: JsonAdapter<List<TemplateCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TemplateCategory::class.java),
      emptySet(), "templateCategories")

  private val nullableListOfTemplateAdapter: JsonAdapter<List<Template>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Template::class.java), emptySet(),
      "templates")

  override fun fromJson(reader: JsonReader): DataResponse? {
    var timeGenerated: DateTime? = null
    var timeModified: DateTime? = null
    var version: String? = null
    var categories: List<Category>? = null
    var subcategories: List<Subcategory>? = null
    var overlays: List<Overlay>? = null
    var templateCategories: List<TemplateCategory>? = null
    var templates: List<Template>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, which sends it to the skip branch.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once with the current path, instead of reaching the
          // missing-property check after the loop.
          timeGenerated = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'timeGenerated' was null at ${reader.path}")
        }
        1 -> {
          timeModified = dateTimeAtSecondsSinceEpochAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'timeModified' was null at ${reader.path}")
        }
        2 -> {
          version = stringAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'version' was null at ${reader.path}")
        }
        // If a key appears twice in the input, the later value overwrites the earlier one.
        3 -> categories = nullableListOfCategoryAdapter.fromJson(reader)
        4 -> subcategories = nullableListOfSubcategoryAdapter.fromJson(reader)
        5 -> overlays = nullableListOfOverlayAdapter.fromJson(reader)
        6 -> templateCategories = nullableListOfTemplateCategoryAdapter.fromJson(reader)
        7 -> templates = nullableListOfTemplateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the whole value, nested arrays and objects included, keeps
          // the reader positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required checks run only after the whole object is consumed, in argument order. For
    // example, {"version":"1"} fails on timeGenerated before timeModified is checked.
    return DataResponse(
        timeGenerated = timeGenerated ?: throw JsonDataException(
            "Required property 'timeGenerated' missing at ${reader.path}"),
        timeModified = timeModified ?: throw JsonDataException(
            "Required property 'timeModified' missing at ${reader.path}"),
        version = version ?: throw JsonDataException(
            "Required property 'version' missing at ${reader.path}"),
        categories = categories,
        subcategories = subcategories,
        overlays = overlays,
        templateCategories = templateCategories,
        templates = templates
    )
  }

  override fun toJson(writer: JsonWriter, value: DataResponse?) {
    // Writing a null response needs this adapter wrapped with nullSafe(); called directly, it
    // refuses null.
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
    // Each name is written unconditionally, so the output always has all eight keys, even when a
    // list is null.
    writer.name("categories")
    nullableListOfCategoryAdapter.toJson(writer, value.categories)
    writer.name("subcategories")
    nullableListOfSubcategoryAdapter.toJson(writer, value.subcategories)
    writer.name("overlays")
    nullableListOfOverlayAdapter.toJson(writer, value.overlays)
    writer.name("templateCategories")
    nullableListOfTemplateCategoryAdapter.toJson(writer, value.templateCategories)
    writer.name("templates")
    nullableListOfTemplateAdapter.toJson(writer, value.templates)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(DataResponse)"
  }
}
