/*
 * An RxJava Action1 bound to one SettingsFragment. call casts each emitted value to Boolean and
 * passes it, with the fragment, to _lambda$onStart$0, so a value of another type throws
 * ClassCastException.
 */
package com.melvolor.pics.fragments;

import rx.functions.Action1;

final class SettingsFragment$$Lambda$1 implements Action1 {
  private final SettingsFragment arg$1;

  private SettingsFragment$$Lambda$1(SettingsFragment fragment) {
    this.arg$1 = fragment;
  }

  @Override
  public void call(Object value) {
    SettingsFragment._lambda$onStart$0(this.arg$1, (Boolean) value);
  }

  public static Action1 lambdaFactory$(final SettingsFragment fragment) {
    return new SettingsFragment$$Lambda$1(fragment);
  }
}
