package com.lorlano.daggie.slf4j;

public final class R {
  private R() {
  }
}
