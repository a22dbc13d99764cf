// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tradplus.ads.base.TPAdLoader;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Interstitial for one unit id. A show reports impression then closed, and the next ad then loads
 * by itself.
 */
public class TPInterstitial extends TPAdLoader {
    private InterstitialAdListener mListener;

    public TPInterstitial(Context context, String unitId) {
        super(context, unitId, "Interstitial");
    }

    public void setAdListener(InterstitialAdListener listener) {
        Log.d(mTag, "setAdListener " + listener);
        mListener = listener;
    }

    public void loadAd() {
        Log.d(mTag, "loadAd " + mUnitId);
        load();
    }

    public void showAd(Activity activity, String sceneId) {
        Log.d(mTag, "showAd activity=" + activity + " sceneId=" + sceneId);
        final TPAdInfo info = takeReady();
        if (info == null) {
            return;
        }
        post(() -> {
            if (mDestroyed) {
                return;
            }
            if (mListener != null) {
                mListener.onAdImpression(info);
                mListener.onAdClosed(info);
            }
            loadAd();
        });
    }

    @Override
    protected void onLoaded(TPAdInfo info) {
        if (mListener != null) {
            mListener.onAdLoaded(info);
        }
    }

    @Override
    protected void onLoadFailed(TPAdError error) {
        if (mListener != null) {
            mListener.onAdFailed(error);
        }
    }
}
