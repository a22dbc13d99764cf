/*
 * Wraps a TradPlus rewarded ad for one placement and turns its SDK callbacks into calls on the
 * AdInterface base and reports through NFTradPlus. initAd must run first: it creates the TPReward
 * and attaches two listeners, after which loadAd and showAd only act while that instance exists.
 * Per-layer load callbacks add to the base class cache count by ad source id, and close or
 * video-error callbacks remove from it. Whether a reward was earned is kept in a flag between
 * onAdReward and onAdClosed, which picks the status sent to the game listener.
 */
package com.nf.tradplus;

import android.app.Activity;

import com.nf.ad.AdInterface;
import com.nf.entry.GameEntry;
import com.nf.model.NFParamAd;
import com.nf.util.CustomToast;
import com.nf.util.NFDebug;
import com.nf.util.NFLanguage;
import com.nf.util.NFString;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

public class AdRewardInt extends AdInterface {
    private TPReward mTpReward = null;
    /**
     * Set by onAdReward and read then cleared by onAdClosed, so each show starts from false and a
     * close without a reward callback reports status 4 rather than 1.
     */
    private boolean mIsRewardedVideoComplete = false;

    public AdRewardInt(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
    }

    @Override
    public void initAd() {
        // mIsInit is set before the activity check and put back to false when the activity is
        // null, so a later initAd call can still try again.
        if (mIsInit) return;
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        try {
            // mParamAd.Value is used as the TradPlus ad unit id; if construction or listener setup
            // throws, mTpReward may stay null, and loadAd, showAd and isReady then do nothing or
            // report not ready.
            mTpReward = new TPReward(mActivity, mParamAd.Value);
            mTpReward.setAdListener(new RewardAdListener() {
                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded: 广告加载成功");
                    onAdSdkLoaded(tpAdInfo.adSourceName);
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClicked: 广告", tpAdInfo.adSourceName, "被点击");
                    onAdSdkClick(tpAdInfo.adSourceName);
                    NFTradPlus.HPAnalytics("video_tap", tpAdInfo);
                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdImpression: 广告", tpAdInfo.adSourceName, "展示");
                    // The network's eCPM goes to the base class as a double, 0 when the SDK gave
                    // none, through GetEcpm.
                    onAdSdkImpression(tpAdInfo.adSourceName, NFTradPlus.GetEcpm(tpAdInfo));
                    // status 18 reports the impression (and its revenue)
                    NFTradPlus.AddListener(18, mType, mPlaceId, tpAdInfo, false);
                }

                @Override
                public void onAdFailed(TPAdError tpAdError) {
                    String code = String.valueOf(tpAdError.getErrorCode());
                    NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdFailed: ", code);
                    onAdSdkLoadFailed(code, tpAdError.getErrorMsg());
                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClosed: 广告", tpAdInfo.adSourceName, "被关闭；mLoadedCount=", NFDebug.LogStr(getCacheCount()));
                    // The closed layer's source id leaves the cache count, so the count-based
                    // isReady reflects only ads still unshown.
                    removeCacheCount(tpAdInfo.adSourceId);
                    if (NFTradPlus.GetAdListener() != null) {
                        // Status is 1 when onAdReward fired during this show and 4 otherwise;
                        // isReward true makes the game listener's reward callback run before the
                        // status callback.
                        NFTradPlus.AddListener(mIsRewardedVideoComplete ? 1 : 4, mType, mPlaceId, tpAdInfo, true);
                    }
                    mIsRewardedVideoComplete = false;
                    onAdSdkClose(tpAdInfo.adSourceName);
                    NFTradPlus.HPAnalytics("video_show", tpAdInfo);
                }

                @Override
                public void onAdReward(TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdReward: 奖励项目：", tpAdInfo.rewardName, " ， 奖励数量：", NFDebug.LogStr(tpAdInfo.rewardNumber));
                    // Only records the reward; the game hears of it when the ad closes.
                    mIsRewardedVideoComplete = true;
                    onAdSdkRewarded(tpAdInfo.adSourceName);
                }

                @Override
                public void onAdVideoStart(TPAdInfo tpAdInfo) {
                }

                @Override
                public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdVideoEnd: 广告", tpAdInfo.adSourceName);
                }

                @Override
                public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                    String code = String.valueOf(tpAdError.getErrorCode());
                    NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdVideoError: ", code, ",ErrorMsg", tpAdError.getErrorMsg(), ";mLoadedCount=", NFDebug.LogStr(getCacheCount()));
                    // Listener and base calls are guarded so a thrown exception is logged instead
                    // of going back into the SDK callback.
                    try {
                        removeCacheCount(tpAdInfo.adSourceId);
                        NFTradPlus.AddListener(2, mType, mPlaceId, null, false);
                        showAdFailed();
                        onSdkImpressionFailed(tpAdInfo.adSourceName, code, tpAdError.getErrorMsg());
                    } catch (Exception e) {
                        NFDebug.LogE("nf_tp_lib", e);
                    }
                }
            });
            mTpReward.setAllAdLoadListener(new LoadAdEveryLayerListener() {
                @Override
                public void onAdStartLoad(String adSource) {
                }

                @Override
                public void oneLayerLoadStart(TPAdInfo tpAdInfo) {
                }

                @Override
                public void oneLayerLoaded(TPAdInfo tpAdInfo) {
                    // Each layer that loads raises the cache count that isReady reads for any num
                    // other than 1.
                    addCacheCount(tpAdInfo.adSourceId);
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoaded:  广告" + tpAdInfo.adSourceName + " 加载成功 mLoadedCount=" + getCacheCount());
                }

                @Override
                public void oneLayerLoadFailed(TPAdError error, TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoadFailed:  广告", tpAdInfo.adSourceName, " 加载失败，code : ", NFDebug.LogStr(error.getErrorCode()), " , Msg : ", error.getErrorMsg());
                }

                @Override
                public void onAdAllLoaded(boolean isLoaded) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdAllLoaded: 该广告位下所有广告加载结束，是否有广告加载成功 ：", NFDebug.LogStr(isLoaded));
                }

                @Override
                public void onAdIsLoading(String s) {
                }

                @Override
                public void onBiddingStart(TPAdInfo tpAdInfo) {

                }

                @Override
                public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd() {
        if (mTpReward != null) {
            // The base class hooks run before the SDK load starts; any result arrives later
            // through the listeners set in initAd.
            onLoad();
            onLoadBefore();
            mTpReward.loadAd();
        }
    }

    @Override
    public void showAd(String placeId) {
        try {
            mPlaceId = placeId;
            if (NFString.IsNullOrEmpty(mPlaceId)) {
                // An empty or null place id becomes the literal text "null" for reporting, while
                // the scene lookup below still uses the caller's original placeId.
                mPlaceId = "null";
            }
            onAdShow();
            String placeScene = TradPlusService.getInstance().GetPlaceScene(placeId);
            if (mTpReward != null && !NFString.IsNullOrEmpty(placeScene)) {
                // The scene is entered before the readiness check, so it is recorded even when the
                // show then fails.
                mTpReward.entryAdScenario(placeScene);
            }
            if (isReady(1, mPlaceId)) {
                onAdShowReady();
                // The SDK show call is posted through the game's ad handler instead of being made
                // here, with the same scene that was entered.
                GameEntry.Handler().postAd(() -> mTpReward.showAd(mActivity, placeScene));
            } else {
                showAdFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the steps above is reported as a failed show, the same as when no
            // ad is ready.
            showAdFailed();
        }
    }

    @Override
    public boolean isReady(int num, String placeId) {
        // 1 asks the SDK directly; anything else checks the loaded-layer count
        if (num == 1) {
            if (mTpReward != null) {
                // With num 1 the answer comes from the SDK, and false when initAd never created
                // the ad object.
                return mTpReward.isReady();
            }
            return false;
        }
        return getCacheCount() > 0;
    }

    @Override
    public void onDestroy() {
        if (mTpReward != null) {
            // mTpReward becomes null so later loadAd, showAd and isReady calls do nothing or
            // report not ready; mIsInit is not reset, so initAd returns early afterwards.
            mTpReward.onDestroy();
            mTpReward = null;
        }
    }

    private void showAdFailed() {
        // Reports status 2 with isReward true, so the game listener gets both the reward callback
        // and the status callback for the failure.
        NFTradPlus.AddListener(2, mType, mPlaceId, null, true);
        if (NFDebug.IsDebug()) {
            // The toast appears only in debug builds and is shown on the UI thread.
            CustomToast.makeText_UiThread(mActivity, NFLanguage.GetLanguage(R.string.lib_tp_ad_failed));
        }
    }
}
