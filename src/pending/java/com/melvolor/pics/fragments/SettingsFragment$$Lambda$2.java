/*
 * A dialog button listener bound to one SettingsFragment that forwards the dialog and the pressed
 * button's which value to the static _lambda$onLogoutButtonClick$2. It is created only through
 * lambdaFactory$.
 */
package com.melvolor.pics.fragments;

import android.content.DialogInterface;

final class SettingsFragment$$Lambda$2 implements DialogInterface.OnClickListener {
  private final SettingsFragment arg$1;

  private SettingsFragment$$Lambda$2(SettingsFragment fragment) {
    this.arg$1 = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SettingsFragment._lambda$onLogoutButtonClick$2(this.arg$1, dialog, which);
  }

  public static DialogInterface.OnClickListener lambdaFactory$(final SettingsFragment fragment) {
    return new SettingsFragment$$Lambda$2(fragment);
  }
}
