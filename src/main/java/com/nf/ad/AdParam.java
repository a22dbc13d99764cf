package com.nf.ad;

/**
 * A request for the ad of a type at a CP place id; the place id also picks the ad object's index.
 */
public class AdParam {
    public int mType;
    public String mCpPlaceId;
}
