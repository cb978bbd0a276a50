/*
 * A Runnable holding a MoreFragment.ItemHolder and a raw HashMap that, when run, passes both to
 * the static _lambda$null$0. It is built only through lambdaFactory$, because the constructor is
 * private.
 */
package com.melvolor.pics.fragments;

import java.util.HashMap;

final class MoreFragment$ItemHolder$$Lambda$2 implements Runnable {
  private final MoreFragment.ItemHolder arg$1;
  private final HashMap arg$2;

  private MoreFragment$ItemHolder$$Lambda$2(MoreFragment.ItemHolder holder, HashMap map) {
    this.arg$1 = holder;
    this.arg$2 = map;
  }

  @Override
  public void run() {
    MoreFragment.ItemHolder._lambda$null$0(this.arg$1, this.arg$2);
  }

  public static Runnable lambdaFactory$(final MoreFragment.ItemHolder holder, final HashMap map) {
    return new MoreFragment$ItemHolder$$Lambda$2(holder, map);
  }
}
