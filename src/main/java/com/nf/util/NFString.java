/*
 * Tells whether a string is null or has no characters.
 */
package com.nf.util;

public class NFString {

    public static boolean IsNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
