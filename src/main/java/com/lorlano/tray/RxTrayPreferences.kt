/*
 * Exposes a TrayPreferences store as typed Preference objects. Each getter builds a RealPreference
 * from the store, a key, a default, a per-type adapter and one shared stream of changed keys. That
 * stream is built once per instance and reused by every preference, so all of them react to the
 * same change events.
 */
package com.lorlano.tray

import android.content.Context

import io.reactivex.Observable

import net.grandcentrix.tray.TrayPreferences
import net.grandcentrix.tray.core.OnTrayPreferenceChangeListener
import net.grandcentrix.tray.core.TrayItem

import org.joda.time.DateTime

class RxTrayPreferences private constructor(internal val preferences: TrayPreferences) {

  companion object {
    /**
     * The constructor is private, so this is the only way to build an instance; each call opens a
     * new TrayPreferences for prefsName, passing 1 as the version.
     */
    fun create(context: Context, prefsName: String) = RxTrayPreferences(TrayPreferences(context, prefsName, 1))
  }

  /**
   * share() lets all subscribers use one listener: it is registered on the first subscription and
   * removed when the last one disposes.
   */
  private val keyChanges = Observable.create<String> { e ->
    val listener = object : OnTrayPreferenceChangeListener {
      override fun onTrayPreferenceChanged(items: Collection<TrayItem>) {
        // One callback can carry several items, and each key is emitted on its own; for example,
        // three changed items give three emissions.
        items.forEach { e.onNext(it.key()) }
      }
    }
    // Cancellation is set before registering, so disposal always unregisters this exact listener.
    e.setCancellable { preferences.unregisterOnTrayPreferenceChangeListener(listener) }
    preferences.registerOnTrayPreferenceChangeListener(listener)
  }.share()

  fun getBoolean(key: String, defaultValue: Boolean = false): Preference<Boolean> =
    RealPreference(preferences, key, defaultValue, BooleanAdapter, keyChanges)

  fun getFloat(key: String, defaultValue: Float = 0f): Preference<Float> =
    RealPreference(preferences, key, defaultValue, FloatAdapter, keyChanges)

  fun getInteger(key: String, defaultValue: Int = 0): Preference<Int> =
    RealPreference(preferences, key, defaultValue, IntegerAdapter, keyChanges)

  fun getLong(key: String, defaultValue: Long = 0L): Preference<Long> =
    RealPreference(preferences, key, defaultValue, LongAdapter, keyChanges)

  fun <T : Any> getObject(key: String, defaultValue: T, converter: Preference.Converter<T>): Preference<T> =
    RealPreference(preferences, key, defaultValue, ConverterAdapter(converter), keyChanges)

  fun getString(key: String, defaultValue: String = ""): Preference<String> =
    RealPreference(preferences, key, defaultValue, StringAdapter, keyChanges)

  fun <T : Enum<T>> getEnum(enumClass: Class<T>, key: String, defaultValue: T): Preference<T> =
    RealPreference(preferences, key, defaultValue, EnumAdapter(enumClass), keyChanges)

  fun getDateTime(key: String, defaultValue: DateTime = DateTime()): Preference<DateTime> =
    RealPreference(preferences, key, defaultValue, DateTimeAdapter, keyChanges)

  /**
   * orEmpty turns a null result from all into an empty list.
   */
  fun keys(): List<String> = preferences.all.orEmpty().map(TrayItem::key)
  fun clear(): Boolean = preferences.clear()
}
