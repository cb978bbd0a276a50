// Stand-in for OnTrayPreferenceChangeListener of net.grandcentrix.tray:tray (not served by Maven
// Central): told which items of a TrayPreferences changed.
package net.grandcentrix.tray.core;

import java.util.Collection;

public interface OnTrayPreferenceChangeListener {
  void onTrayPreferenceChanged(Collection<TrayItem> items);
}
