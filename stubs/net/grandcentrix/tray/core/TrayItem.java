// Stand-in for TrayItem of net.grandcentrix.tray:tray (not served by Maven Central): one stored
// entry, here only its key.
package net.grandcentrix.tray.core;

public class TrayItem {
  private final String key;

  public TrayItem(String key) {
    this.key = key;
  }

  public String key() {
    return key;
  }
}
