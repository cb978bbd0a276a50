package com.lorlano.daggie.rxrelay;

public final class R {
  private R() {
  }
}
