package com.nf.analytics;

import com.nf.ad.AdInfo;
import com.nf.ad.data.AdRevenueData;
import com.nf.adapter.BaseAdapter;
import com.nf.util.NFBundle;

/**
 * Base of the analytics adapters (Firebase, Singular). Each one overrides the events it sends.
 */
public class AnalyticsBase extends BaseAdapter {
    public void OnEvent(String name, NFBundle bundle) {
    }

    public void OnEvent(AdRevenueData data) {
    }

    public void AnalyticsAdTaiChi(AdInfo info) {
    }
}
