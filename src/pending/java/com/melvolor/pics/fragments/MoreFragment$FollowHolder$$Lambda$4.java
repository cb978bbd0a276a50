/*
 * A Runnable that stores one MoreFragment.FollowHolder and calls the static
 * _lambda$onPinterestClick$3 with it when run. lambdaFactory$ is the only way to build one, as the
 * constructor is private.
 */
package com.melvolor.pics.fragments;

final class MoreFragment$FollowHolder$$Lambda$4 implements Runnable {
  private final MoreFragment.FollowHolder arg$1;

  private MoreFragment$FollowHolder$$Lambda$4(MoreFragment.FollowHolder holder) {
    this.arg$1 = holder;
  }

  @Override
  public void run() {
    MoreFragment.FollowHolder._lambda$onPinterestClick$3(this.arg$1);
  }

  public static Runnable lambdaFactory$(final MoreFragment.FollowHolder holder) {
    return new MoreFragment$FollowHolder$$Lambda$4(holder);
  }
}
