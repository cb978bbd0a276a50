/*
 * A click listener holding one MoreFragment.ItemHolder and one HashMap. Each click hands both,
 * plus the clicked view, to the static _lambda$bind$1. Only lambdaFactory$ creates it, since the
 * constructor is private.
 */
package com.melvolor.pics.fragments;

import android.view.View;

import java.util.HashMap;

final class MoreFragment$ItemHolder$$Lambda$1 implements View.OnClickListener {
  private final MoreFragment.ItemHolder arg$1;
  /**
   * Raw HashMap, so no key or value types are checked here.
   */
  private final HashMap arg$2;

  private MoreFragment$ItemHolder$$Lambda$1(MoreFragment.ItemHolder holder, HashMap map) {
    this.arg$1 = holder;
    this.arg$2 = map;
  }

  @Override
  public void onClick(View view) {
    MoreFragment.ItemHolder._lambda$bind$1(this.arg$1, this.arg$2, view);
  }

  public static View.OnClickListener lambdaFactory$(final MoreFragment.ItemHolder holder, final HashMap map) {
    return new MoreFragment$ItemHolder$$Lambda$1(holder, map);
  }
}
