package com.lorlano.daggie.optional;

public final class R {
  private R() {
  }
}
