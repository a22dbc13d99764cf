// Stand-in for the Singular SDK's ad revenue data: what one ad impression earned.
package com.singular.sdk;

public class SingularAdData {
    final String adPlatform;
    final String currency;
    final double revenue;
    String networkName;
    String adGroupId;

    public SingularAdData(String adPlatform, String currency, double revenue) {
        this.adPlatform = adPlatform;
        this.currency = currency;
        this.revenue = revenue;
    }

    public SingularAdData withNetworkName(String networkName) {
        this.networkName = networkName;
        return this;
    }

    public SingularAdData withAdGroupId(String adGroupId) {
        this.adGroupId = adGroupId;
        return this;
    }
}
