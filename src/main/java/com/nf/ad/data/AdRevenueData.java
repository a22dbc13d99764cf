package com.nf.ad.data;

import java.util.ArrayDeque;

/**
 * One ad revenue report for the attribution SDK. Create() takes one from a small pool and
 * Recycle() clears it and gives it back.
 */
public class AdRevenueData {
    private static final int POOL_SIZE = 4;
    private static final ArrayDeque<AdRevenueData> sPool = new ArrayDeque<>();

    public String eventType;
    public String adPlatform;
    public String currency;
    public String networkName;
    public String adGroupId;
    public double revenue;

    public static synchronized AdRevenueData Create() {
        AdRevenueData data = sPool.poll();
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
            if (sPool.size() < POOL_SIZE && !sPool.contains(this)) {
                sPool.push(this);
            }
        }
    }
}
