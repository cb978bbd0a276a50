/*
 * A second dialog button listener for one SettingsFragment; each press passes the dialog and its
 * which value to the static _lambda$onLogoutButtonClick$3. Only lambdaFactory$ builds it, as the
 * constructor is private.
 */
package com.melvolor.pics.fragments;

import android.content.DialogInterface;

final class SettingsFragment$$Lambda$3 implements DialogInterface.OnClickListener {
  private final SettingsFragment arg$1;

  private SettingsFragment$$Lambda$3(SettingsFragment fragment) {
    this.arg$1 = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SettingsFragment._lambda$onLogoutButtonClick$3(this.arg$1, dialog, which);
  }

  public static DialogInterface.OnClickListener lambdaFactory$(final SettingsFragment fragment) {
    return new SettingsFragment$$Lambda$3(fragment);
  }
}
