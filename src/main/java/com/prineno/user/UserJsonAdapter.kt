/*
 * Converts between JSON objects and User values by hand with Moshi. Reading walks the object key
 * by key, matches each name against a fixed options table and hands the value to a per-type
 * adapter built once in the constructor. name, email and access_token are required and must be
 * non-null. The other six keys are optional and override the defaults of a User built from those
 * three. Writing emits all nine keys in the same fixed order.
 */
package com.prineno.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.prineno.api.adapters.MillisSinceEpoch
import com.prineno.api.adapters.SkipBadElements
import com.prineno.api.models.Photo
import org.joda.time.DateTime

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * selectName returns the position of the matched name in this list, and the when branches in
   * fromJson depend on those positions, so reordering or inserting names changes which property
   * each key fills.
   */
  private val options = JsonReader.Options.of("name", "email", "access_token",
      "active_subscription", "lottery", "lifetime" , "expiry_date",
      "photos", "subscription_type")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(),
      "hasActiveSubscription")

  /**
   * The qualifier annotation is read back from this field through getFieldJsonQualifierAnnotations
   * using the field's name as a string, so the string must keep matching the property name or the
   * qualifier is not applied.
   */
  @MillisSinceEpoch
  private val nullableDateTimeAtMillisSinceEpochAdapter = moshi.adapter<DateTime?>(DateTime::class.java,
      Types.getFieldJsonQualifierAnnotations(javaClass,
      "nullableDateTimeAtMillisSinceEpochAdapter"), "expiryDate")

  @SkipBadElements
  private val listOfPhotoAtSkipBadElementsAdapter = moshi.adapter<List<Photo>>(
      Types.newParameterizedType(List::class.java, Photo::class.java),
      Types.getFieldJsonQualifierAnnotations(javaClass, "listOfPhotoAtSkipBadElementsAdapter"),
      "photos")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
      "subscriptionTypeKey")

  override fun fromJson(reader: JsonReader): User {
    var name: String? = null
    var email: String? = null
    var accessToken: String? = null
    var hasActiveSubscription: Boolean? = null
    var lottery: Boolean? = null
    var lifetime: Boolean? = null
    // For the two nullable properties, these flags tell an explicit JSON null apart from an absent
    // key: an explicit null replaces the default, while a missing key keeps it.
    var expiryDateSet = false
    var expiryDate: DateTime? = null
    var photos: List<Photo>? = null
    var subscriptionTypeKeySet = false
    var subscriptionTypeKey: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "lottery" is at position 4 in options and fills lottery, and a name
      // not in the list gives -1.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'name' was null at ${reader.path}")
        1 -> email = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'email' was null at ${reader.path}")
        2 -> accessToken = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'accessToken' was null at ${reader.path}")
        3 -> hasActiveSubscription = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'hasActiveSubscription' was null at ${reader.path}")
        4 -> lottery = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'isLottery' was null at ${reader.path}")
        5 -> lifetime = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'isLifetime' was null at ${reader.path}")
        6 -> {
          expiryDate = nullableDateTimeAtMillisSinceEpochAdapter.fromJson(reader)
          expiryDateSet = true
        }
        7 -> photos = listOfPhotoAtSkipBadElementsAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'photos' was null at ${reader.path}")
        8 -> {
          subscriptionTypeKey = nullableStringAdapter.fromJson(reader)
          subscriptionTypeKeySet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects or arrays, so unknown structured values do not
          // break the loop.
          reader.skipValue()
        }
      }
    }
    // The object must be closed before the result is built, so the reader is positioned after it
    // for any enclosing adapter.
    reader.endObject()
    // Properties absent from the JSON keep the User's default values.
    val result = User(
        name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
        email = email ?: throw JsonDataException(
            "Required property 'email' missing at ${reader.path}"),
        accessToken = accessToken ?: throw JsonDataException(
            "Required property 'accessToken' missing at ${reader.path}")
    )
    // copy layers the optional values over the defaults of the User built above. Example:
    // {"name":"a","email":"b","access_token":"c","expiry_date":null} keeps the default isLifetime
    // and photos but sets expiryDate to null.
    return result.copy(
        isLottery = lottery ?: result.isLottery,
        isLifetime = lifetime ?: result.isLifetime,
        hasActiveSubscription = hasActiveSubscription ?: result.hasActiveSubscription,
        expiryDate = if (expiryDateSet) expiryDate else result.expiryDate,
        photos = photos ?: result.photos,
        subscriptionTypeKey = if (subscriptionTypeKeySet) subscriptionTypeKey else result.subscriptionTypeKey
    )
  }

  /**
   * Writes the same snake_case names that fromJson reads, so output can be read back. The three
   * booleans and photos are always written. expiryDate and subscriptionTypeKey go through adapters
   * that accept null.
   */
  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("active_subscription")
    booleanAdapter.toJson(writer, value.hasActiveSubscription)
    writer.name("lottery")
    booleanAdapter.toJson(writer, value.isLottery)
    writer.name("lifetime")
    booleanAdapter.toJson(writer, value.isLifetime)
    writer.name("expiry_date")
    nullableDateTimeAtMillisSinceEpochAdapter.toJson(writer, value.expiryDate)
    writer.name("photos")
    listOfPhotoAtSkipBadElementsAdapter.toJson(writer, value.photos)
    writer.name("subscription_type")
    nullableStringAdapter.toJson(writer, value.subscriptionTypeKey)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(User)"
  }
}
