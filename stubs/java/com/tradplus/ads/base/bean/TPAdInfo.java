// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.base.bean;

/**
 * What the SDK tells about one ad: its unit, source, format and price.
 */
public class TPAdInfo {
    public String tpAdUnitId;
    public String format;
    public String adSourceName;
    public String adSourceId;
    public String adNetworkId;
    /** eCPM in USD as text, e.g. "1.5". */
    public String ecpm;
    public String rewardName;
    public int rewardNumber;
}
