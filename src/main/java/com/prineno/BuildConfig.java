package com.prineno;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.babypics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "babypics";
  public static final String FLAVOR_variant = "babypics";
  public static final int VERSION_CODE = 1032;
  public static final String VERSION_NAME = "3.1.8";
  public static final String APP_TAG = "QuariVia";
  public static final String CONTACT_US_EMAIL = "support@photoapp.example";
  public static final String INSTAGRAM_USERNAME = "photoapp";
  public static final String FAQ_URL = "https://www.photoapp.example/faq";
  public static final String BILLING_URL = "https://www.photoapp.example/legal#billing";
  public static final String PRIVACY_POLICY_URL = "https://www.photoapp.example/legal#privacy";
  public static final String TERMS_URL = "https://www.photoapp.example/legal#terms";
  public static final String BILLING_EVENT_TAG = "babypics";
  public static final String API_URL = "https://www.photoapp.example/bpsub/api/";
  public static final String WEBSUB_API_URL = "https://www.photoapp.example/websub/api/v1/";
  public static final boolean CROSS_FADE_SUBSCRIBE_HEADER = true;
  public static final boolean INCLUDE_BP_PALETTE = true;
  public static final boolean SHOW_LANDING_SCREEN = false;
}
