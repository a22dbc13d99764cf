package com.nf.model;

/** The parameters of one ad object: its unit id. */
public class NFParamAd {
    public String Value;

    public NFParamAd(String value) {
        Value = value;
    }
}
