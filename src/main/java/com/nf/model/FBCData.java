package com.nf.model;

/** One remote config key and its value. */
public class FBCData {
    public String mKey;
    public String mValue;

    public FBCData(String key, String value) {
        mKey = key;
        mValue = value;
    }
}
