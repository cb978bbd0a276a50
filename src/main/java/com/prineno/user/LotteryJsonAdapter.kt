/*
 * Converts Lottery to and from a JSON object with the boolean fields "active_subscription" and
 * "lottery". One Boolean adapter from Moshi handles both fields. fromJson accepts the fields in
 * any order and skips unknown names. It then builds Lottery from the required lottery flag and
 * copies in the subscription flag only when that flag was present.
 */
package com.prineno.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LotteryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Lottery>() {
  /**
   * The indexes 0 and 1 that selectName returns follow this order, so the when branches below
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active_subscription", "lottery")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasActiveSubscription")

  override fun fromJson(reader: JsonReader): Lottery {
    var hasActiveSubscription: Boolean? = null
    var lottery: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws. A missing key instead leaves the variable null, and the
        // copy below then falls back to the constructor's value.
        0 -> hasActiveSubscription = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'hasActiveSubscription' was null at ${reader.path}")
        1 -> lottery = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lottery' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Lottery(
        lottery = lottery ?: throw JsonDataException("Required property 'lottery' missing at ${reader.path}")
    )
    // For {"lottery":true}, hasActiveSubscription stays null, so the result keeps the value the
    // Lottery constructor gave it.
    return result.copy(hasActiveSubscription = hasActiveSubscription ?: result.hasActiveSubscription)
  }

  override fun toJson(writer: JsonWriter, value: Lottery?) {
    // A null Lottery is rejected here. Callers that need null output must use the nullSafe
    // wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active_subscription")
    booleanAdapter.toJson(writer, value.hasActiveSubscription)
    writer.name("lottery")
    booleanAdapter.toJson(writer, value.lottery)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Lottery").append(')') }
}
