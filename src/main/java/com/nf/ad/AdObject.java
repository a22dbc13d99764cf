package com.nf.ad;

/**
 * The configured settings of one ad object (type and index), from the ad platform's config.
 */
public class AdObject {
    public AdConfigData mAdConfigData;

    public static class AdConfigData {
        /** Seconds between reloads of a native banner; 0 keeps the ad's default. */
        public int RefreshTime;
    }
}
