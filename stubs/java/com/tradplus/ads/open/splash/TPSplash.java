// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.TPAdLoader;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

import java.util.Map;

/**
 * Splash ad for one unit id. It shows into the container given at load: the "Ad" view is added,
 * the impression reported, then the view is removed and the close reported.
 */
public class TPSplash extends TPAdLoader {
    private SplashAdListener mListener;
    private ViewGroup mContainer;

    public TPSplash(Context context, String unitId) {
        super(context, unitId, "Splash");
    }

    public void setCustomParams(Map<String, Object> params) {
        Log.d(mTag, "setCustomParams " + params);
    }

    public void setAdListener(SplashAdListener listener) {
        Log.d(mTag, "setAdListener " + listener);
        mListener = listener;
    }

    public void loadAd(ViewGroup container) {
        Log.d(mTag, "loadAd " + mUnitId + " container=" + container);
        mContainer = container;
        load();
    }

    /** Must run on the main thread, since it changes the container's views. */
    public void showAd() {
        Log.d(mTag, "showAd");
        final TPAdInfo info = takeReady();
        if (info == null) {
            return;
        }
        final ViewGroup container = mContainer;
        final View view = adView(container.getContext());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        post(() -> {
            if (!mDestroyed && mListener != null) {
                mListener.onAdImpression(info);
            }
        });
        post(() -> {
            container.removeView(view);
            if (!mDestroyed && mListener != null) {
                mListener.onAdClosed(info);
            }
        });
    }

    @Override
    protected void onLoaded(TPAdInfo info) {
        if (mListener != null) {
            mListener.onAdLoaded(info, new TPBaseAd());
        }
    }

    @Override
    protected void onLoadFailed(TPAdError error) {
        if (mListener != null) {
            mListener.onAdLoadFailed(error);
        }
    }
}
