/*
 * An Action1 tied to one SettingsFragment. Each emitted value is cast to User and given, with the
 * fragment, to _lambda$onResume$4, so a value of another type throws ClassCastException at the
 * cast.
 */
package com.melvolor.pics.fragments;

import com.melvolor.pics.api.User;

import rx.functions.Action1;

final class SettingsFragment$$Lambda$4 implements Action1 {
  private final SettingsFragment arg$1;

  private SettingsFragment$$Lambda$4(SettingsFragment fragment) {
    this.arg$1 = fragment;
  }

  @Override
  public void call(Object value) {
    SettingsFragment._lambda$onResume$4(this.arg$1, (User) value);
  }

  public static Action1 lambdaFactory$(final SettingsFragment fragment) {
    return new SettingsFragment$$Lambda$4(fragment);
  }
}
