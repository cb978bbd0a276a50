/*
 * A single shared comparator that orders AppConfig.Font values through
 * AppConfig.loadFontsComparator2.
 */
package com.melvolor.pics;

import java.util.Comparator;

final class AppConfigFontComparator2 implements Comparator {

    private static final AppConfigFontComparator2 instance =
            new AppConfigFontComparator2();

    private AppConfigFontComparator2() {
    }

    /**
     * Every call returns the same instance.
     */
    public static Comparator create() {
        return instance;
    }

    @Override
    public int compare(Object a, Object b) {
        // Any element that is not an AppConfig.Font causes a ClassCastException here.
        return AppConfig.loadFontsComparator2((AppConfig.Font) a, (AppConfig.Font) b);
    }

}//end of class.
