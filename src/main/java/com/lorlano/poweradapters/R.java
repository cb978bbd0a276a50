package com.lorlano.poweradapters;

public final class R {

  private R() {
  }

  public static final class layout {
    public static final int power_adapters_divider_adapter_wrapper = 0x7f0c0090;

    private layout() {
    }
  }
}
