/*
 * Collects string pairs for an analytics event and copies them into a fresh android.os.Bundle on
 * each call to bundle(). The pairs keep insertion order, and a repeated key keeps its first
 * position but takes the latest value.
 */
package com.nf.util;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key/value pairs of an analytics event, turned into an android.os.Bundle by bundle().
 */
public class NFBundle {
    public String mEventName;
    private final Map<String, String> mPairs = new LinkedHashMap<>();

    public static NFBundle Create() {
        return new NFBundle();
    }

    public static NFBundle CreateAuto(String key, String value) {
        NFBundle nfBundle = Create();
        nfBundle.putBundle(key, value);
        return nfBundle;
    }

    public void putBundle(String key, String value) {
        mPairs.put(key, value);
    }

    public Bundle bundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : mPairs.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Clears the pairs and the name so the same object can be refilled for another event.
     */
    public void recycle() {
        mPairs.clear();
        mEventName = null;
    }
}
