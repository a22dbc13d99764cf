package com.nf.ad.data;

import java.util.ArrayDeque;

/**
 * One ad revenue report for the attribution SDK. Create() takes one from a small pool and
 * Recycle() clears it and gives it back.
 */
public class AdRevenueData {
    private static final int POOL_SIZE = 4;
    private static final ArrayDeque<AdRevenueData> mPool = new ArrayDeque<>();

    public String eventType;
    public String adPlatform;
    public String currency;
    public String networkName;
    public String adGroupId;
    public double revenue;

    public static synchronized AdRevenueData Create() {
        AdRevenueData data = mPool.poll();
        return data != null ? data : new AdRevenueData();
    }

    public void Recycle() {
        eventType = null;
        adPlatform = null;
        currency = null;
        networkName = null;
        adGroupId = null;
        revenue = 0;
        synchronized (AdRevenueData.class) {
            if (mPool.size() < POOL_SIZE && !mPool.contains(this)) {
                mPool.push(this);
            }
        }
    }
}
