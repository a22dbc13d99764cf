// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.TPAdLoader;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

/**
 * Native ad for one unit id. A show inflates the given layout into the given container, replacing
 * what it held, and reports the impression.
 */
public class TPNative extends TPAdLoader {
    private NativeAdListener mListener;

    public TPNative(Context context, String unitId) {
        super(context, unitId, "Native");
    }

    public void setAdListener(NativeAdListener listener) {
        Log.d(mTag, "setAdListener " + listener);
        mListener = listener;
    }

    public void loadAd() {
        Log.d(mTag, "loadAd " + mUnitId);
        load();
    }

    /** Must run on the main thread, since it changes the container's views. */
    public void showAd(ViewGroup container, int layoutId) {
        Log.d(mTag, "showAd container=" + container + " layoutId=" + layoutId);
        final TPAdInfo info = takeReady();
        if (info == null) {
            return;
        }
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        container.removeAllViews();
        container.addView(view);
        post(() -> {
            if (!mDestroyed && mListener != null) {
                mListener.onAdImpression(info);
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
