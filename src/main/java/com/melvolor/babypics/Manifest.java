/*
 * Defines the app's C2D_MESSAGE permission name as a string constant.
 */
package com.melvolor.babypics;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.melvolor.babypics.permission.C2D_MESSAGE";
  }
}
