package com.lorlano.daggie.rxjava2;

public final class R {
  private R() {
  }
}
