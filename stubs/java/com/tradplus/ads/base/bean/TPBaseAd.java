// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.base.bean;

/**
 * The loaded ad handed with a native or splash onAdLoaded. The stand-in's carries nothing.
 */
public class TPBaseAd {
}
