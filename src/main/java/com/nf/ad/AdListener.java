package com.nf.ad;

/**
 * The app's receiver of ad events. The AdInfo is recycled after the call returns.
 */
public interface AdListener {
    void AdStatusListen(AdInfo adInfo);

    void OnVideoAdReward(AdInfo adInfo);
}
