/*
 * Reads the default locale's language code, and localized strings through the application context
 * that AppInfoUtil holds.
 */
package com.nf.util;

import java.util.Locale;

public class NFLanguage {

    /** The device's language code, e.g. "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String GetLanguage(int resId) {
        return AppInfoUtil.GetContext().getString(resId);
    }
}
