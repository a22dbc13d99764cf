/*
 * Gives the wall-clock time in milliseconds since the Unix epoch.
 */
package com.nf.util;

public class NFTimes {

    public static long CurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
