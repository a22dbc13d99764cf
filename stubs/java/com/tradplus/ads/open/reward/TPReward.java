// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tradplus.ads.base.TPAdLoader;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Rewarded video for one unit id. A show reports impression, the reward, then closed, and the
 * next ad then loads by itself.
 */
public class TPReward extends TPAdLoader {
    private RewardAdListener mListener;

    public TPReward(Context context, String unitId) {
        super(context, unitId, "Rewarded");
    }

    public void setAdListener(RewardAdListener listener) {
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
        info.rewardName = "reward";
        info.rewardNumber = 1;
        post(() -> {
            if (mDestroyed) {
                return;
            }
            if (mListener != null) {
                mListener.onAdImpression(info);
                mListener.onAdReward(info);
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
