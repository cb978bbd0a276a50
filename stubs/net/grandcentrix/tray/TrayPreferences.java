// Stand-in for TrayPreferences of net.grandcentrix.tray:tray, which Maven Central doesn't serve:
// a key/value store of one module, kept in SharedPreferences as strings, as Tray stores them,
// with the change listeners Tray offers. The version (Tray's migration hook) is not used.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.OnTrayPreferenceChangeListener;
import net.grandcentrix.tray.core.TrayItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrayPreferences {
  private final SharedPreferences preferences;

  // SharedPreferences holds its listeners weakly: keep the wrappers here.
  private final Map<OnTrayPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener> listeners = new HashMap<>();

  public TrayPreferences(Context context, String module, int version) {
    // Each module becomes its own SharedPreferences file, whose updates other processes of the app
    // don't reliably see, unlike Tray's ContentProvider-backed store, which is shared across
    // processes.
    preferences = context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
  }

  public boolean contains(String key) {
    return preferences.contains(key);
  }

  public boolean remove(String key) {
    return preferences.edit().remove(key).commit();
  }

  public boolean clear() {
    return preferences.edit().clear().commit();
  }

  public Collection<TrayItem> getAll() {
    List<TrayItem> items = new ArrayList<>();
    for (String key : preferences.getAll().keySet()) {
      items.add(new TrayItem(key));
    }
    return items;
  }

  public boolean put(String key, String value) {
    return preferences.edit().putString(key, value).commit();
  }

  public boolean put(String key, boolean value) {
    return put(key, String.valueOf(value));
  }

  public boolean put(String key, int value) {
    return put(key, String.valueOf(value));
  }

  public boolean put(String key, long value) {
    return put(key, String.valueOf(value));
  }

  public boolean put(String key, float value) {
    return put(key, String.valueOf(value));
  }

  public String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    String value = getString(key, null);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  public int getInt(String key, int defaultValue) {
    String value = getString(key, null);
    // A stored value that is not an integer makes Integer.parseInt throw NumberFormatException
    // here, where Tray throws its WrongTypeException; getLong and getFloat differ from Tray in the
    // same way.
    return value == null ? defaultValue : Integer.parseInt(value);
  }

  public long getLong(String key, long defaultValue) {
    String value = getString(key, null);
    return value == null ? defaultValue : Long.parseLong(value);
  }

  public float getFloat(String key, float defaultValue) {
    String value = getString(key, null);
    return value == null ? defaultValue : Float.parseFloat(value);
  }

  public synchronized void registerOnTrayPreferenceChangeListener(final OnTrayPreferenceChangeListener listener) {
    SharedPreferences.OnSharedPreferenceChangeListener wrapper = (preferences, key) -> {
      // A null key reports a clear(), which names no item.
      if (key != null) {
        listener.onTrayPreferenceChanged(Collections.singletonList(new TrayItem(key)));
      }
    };
    listeners.put(listener, wrapper);
    preferences.registerOnSharedPreferenceChangeListener(wrapper);
  }

  public synchronized void unregisterOnTrayPreferenceChangeListener(OnTrayPreferenceChangeListener listener) {
    SharedPreferences.OnSharedPreferenceChangeListener wrapper = listeners.remove(listener);
    if (wrapper != null) {
      preferences.unregisterOnSharedPreferenceChangeListener(wrapper);
    }
  }
}
