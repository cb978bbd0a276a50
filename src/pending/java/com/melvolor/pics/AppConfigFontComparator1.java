/*
 * A single shared comparator that orders AppConfig.Font values through
 * AppConfig.loadFontsComparator1.
 */
package com.melvolor.pics;

import java.util.Comparator;

final class AppConfigFontComparator1 implements Comparator {

    private static final AppConfigFontComparator1 instance =
            new AppConfigFontComparator1();

    private AppConfigFontComparator1() {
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
        return AppConfig.loadFontsComparator1((AppConfig.Font) a, (AppConfig.Font) b);
    }

}//end of class.
