/*
 * A Runnable holding one SettingsFragment that calls the static _lambda$null$1 with it when run.
 * lambdaFactory$ builds it, as the constructor is private.
 */
package com.melvolor.pics.fragments;

final class SettingsFragment$$Lambda$5 implements Runnable {
  private final SettingsFragment arg$1;

  private SettingsFragment$$Lambda$5(SettingsFragment fragment) {
    this.arg$1 = fragment;
  }

  @Override
  public void run() {
    SettingsFragment._lambda$null$1(this.arg$1);
  }

  public static Runnable lambdaFactory$(final SettingsFragment fragment) {
    return new SettingsFragment$$Lambda$5(fragment);
  }
}
