/*
 * Gives each request a distinct code: REQUEST_PURCHASE yields 1000.
 */
package com.melvolor.pics.util;

public enum RequestCode {
    REQUEST_PURCHASE;

    public int getCode() {
        return 1000 + ordinal();
    }
}
