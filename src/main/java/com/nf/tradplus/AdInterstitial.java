/*
 * Wraps one TradPlus interstitial. initAd creates it and attaches two listeners: one forwards
 * click, impression, close and video events to the inherited AdInterface hooks and NFTradPlus, and
 * the other counts loaded layers in the inherited cache count. loadAd starts a load, and isReady
 * combines several gating checks with SDK or cache readiness. showAd(String) either posts the
 * display onto the ad handler or reports failure through showFailed. onDestroy frees the SDK
 * object, after which loadAd does nothing and isReady returns false.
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
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

public class AdInterstitial extends AdInterface {
    /**
     * Built once in initAd with mParamAd.Value as the ad unit id.
     */
    private TPInterstitial mTpInterstitial;

    public AdInterstitial(Activity act, NFParamAd paramAd, int type) {
        super(act, paramAd, type);
    }

    @Override
    public void initAd() {
        if (mIsInit) {
            return;
        }
        // The flag is set before the activity check and cleared when there is no activity, so a
        // later call can retry.
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }

        mTpInterstitial = new TPInterstitial(mActivity, mParamAd.Value);
        mTpInterstitial.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdLoaded(TPAdInfo tpAdInfo) {
                // This callback only logs; load bookkeeping is done per layer in oneLayerLoaded
                // and oneLayerLoadFailed below.
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded: ");
            }

            @Override
            public void onAdFailed(TPAdError errorCode) {
                String code = String.valueOf(errorCode.getErrorCode());
                NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdFailed: ", code);
            }

            /**
             * Click Event
             */
            @Override
            public void onAdClicked(TPAdInfo tpAdInfo) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClicked: 广告", tpAdInfo.adSourceName, "被点击");
                onAdSdkClick(tpAdInfo.adSourceName);
                NFTradPlus.HPAnalytics("interstitial_tap", tpAdInfo);
            }

            /**
             * Interstitial close callback
             */
            @Override
            public void onAdClosed(TPAdInfo tpAdInfo) {
                // The count drops before the log line, so the log shows how many layers stay
                // cached after this one was used.
                removeCacheCount(tpAdInfo.adSourceId);
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClosed: 广告", tpAdInfo.adSourceName, "被关闭;mLoadedCount=", NFDebug.LogStr(getCacheCount()));
                NFTradPlus.HPAnalytics("interstitial_show", tpAdInfo);
                onAdSdkClose(tpAdInfo.adSourceName);
                NFTradPlus.AddListener(15, mType, mPlaceId, tpAdInfo, true);
            }

            /**
             * Show Event
             */
            @Override
            public void onAdImpression(TPAdInfo tpAdInfo) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdImpression: 广告", tpAdInfo.adSourceName, "展示");
                // A missing eCPM counts as 0; any other tpAdInfo.ecpm must be a numeric string.
                onAdSdkImpression(tpAdInfo.adSourceName, NFTradPlus.GetEcpm(tpAdInfo));
                NFTradPlus.AddListener(18, 3, mPlaceId, tpAdInfo, false);
            }

            /**
             * Video Event
             */
            @Override
            public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError errorCode) {
                String code = String.valueOf(errorCode.getErrorCode());
                NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdVideoError: ", code, ",ErrorMsg", errorCode.getErrorMsg(), ";mLoadedCount=", NFDebug.LogStr(getCacheCount()));
                // A failed playback also uses up its cached layer. It is then reported both as an
                // impression failure and through showFailed.
                removeCacheCount(tpAdInfo.adSourceId);
                onSdkImpressionFailed(tpAdInfo.adSourceName, code, errorCode.getErrorMsg());
                showFailed();
            }

            @Override
            public void onAdVideoStart(TPAdInfo tpAdInfo) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), "onAdVideoStart", tpAdInfo.adSourceName);
            }

            @Override
            public void onAdVideoEnd(TPAdInfo tpAdInfo) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), "onAdVideoEnd", tpAdInfo.adSourceName);
            }
        });

        mTpInterstitial.setAllAdLoadListener(new LoadAdEveryLayerListener() {
            @Override
            public void onAdStartLoad(String tapAdSource) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdStartLoad:", tapAdSource);
            }

            @Override
            public void oneLayerLoadStart(TPAdInfo tpAdInfo) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoadStart:", tpAdInfo.adSourceId);
            }

            @Override
            public void onBiddingStart(TPAdInfo tpAdInfo) {
            }

            @Override
            public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError errorCode) {
            }

            @Override
            public void onAdIsLoading(String adSource) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdIsLoading ", adSource);
            }

            @Override
            public void oneLayerLoaded(TPAdInfo tpAdInfo) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoaded: 广告", tpAdInfo.adSourceName, " 加载成功;mLoadedCount=", NFDebug.LogStr(getCacheCount()));
                // Each loaded layer adds one to the cache count that isReady reads for any type
                // other than 1; closes and video errors remove it again.
                addCacheCount(tpAdInfo.adSourceId);
                onAdSdkLoaded(tpAdInfo.adSourceName);
            }

            @Override
            public void oneLayerLoadFailed(TPAdError errorCode, TPAdInfo tpAdInfo) {
                String code = String.valueOf(errorCode.getErrorCode());
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoadFailed:  广告", tpAdInfo.adSourceName, " 加载失败，code :: ", code, " , Msg :: ", errorCode.getErrorMsg());
                onAdSdkLoadFailed(code, errorCode.getErrorMsg());
            }

            @Override
            public void onAdAllLoaded(boolean isSuccess) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdAllLoaded: 该广告位下所有广告加载结束，是否有广告加载成功 ：", NFDebug.LogStr(isSuccess));

            }
        });
    }


    @Override
    public void loadAd() {
        if (mTpInterstitial != null) {
            onLoad();
            onLoadBefore();
            mTpInterstitial.loadAd();
        }
    }

    @Override
    public void showAd(String placeId) {
        if (!placeId.isEmpty()) {
            mPlaceId = placeId;
        }
        if (NFString.IsNullOrEmpty(mPlaceId)) {
            mPlaceId = "null";
        }
        try {
            // When CheckShowEdStatus() is true, the request is answered with code 22. It returns
            // before onAdShow, and no failure is reported.
            if (CheckShowEdStatus()) {
                NFTradPlus.AddListener(22, mType, mPlaceId, null, false);
                return;
            }
            onAdShow();
            // The scene is looked up with the argument as passed. It is entered before readiness
            // is checked, and only when one is configured.
            String scenarioId = TradPlusService.getInstance().GetPlaceScene(placeId);
            if (mTpInterstitial != null) {
                if (!NFString.IsNullOrEmpty(scenarioId)) {
                    mTpInterstitial.entryAdScenario(scenarioId);
                }
            }

            // isReady is asked with type 1, so the SDK's own isReady decides rather than the cache
            // count.
            if (mActivity != null && isReady(1, mPlaceId)) {
                if (NFDebug.IsDebug()) {
                    CustomToast.makeText_UiThread(mActivity, NFLanguage.GetLanguage(R.string.lib_tp_ad_show));
                }
                onAdShowReady();
                // Status 2 is set before the post, and the show itself runs later on the ad
                // handler. An exception thrown there is not caught by this try block.
                mAdStatus = 2;
                GameEntry.Handler().postAd(() -> {
                    mTpInterstitial.showAd(mActivity, scenarioId);
                });
            } else {
                showFailed();
            }
        } catch (Exception exception) {
            // Any exception from the checks, scene entry or posting is logged and reported as a
            // failed show.
            NFDebug.LogE("nf_tp_lib", exception);
            showFailed();
        }
    }

    @Override
    public boolean isReady(int type, String placeId) {
        // The checks run in this order, and any one of them fails the call: CheckShowEdStatus()
        // true, checkNewUser() true or checkCd() false, a missing SDK object or
        // GetNotEnterBackground() true. Only after these is actual readiness checked.
        if (CheckShowEdStatus()) {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), "已有插屏在播放");
            return false;
        }

        if (checkNewUser() || !checkCd()) {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), "新用户或cd未到 返回false");
            return false;
        }
        if (mTpInterstitial == null || GameEntry.Activity().GetNotEnterBackground()) {
            return false;
        }

        // Example: with two layers loaded and one since closed, the cache count is 1, so
        // isReady(0, id) is true while isReady(1, id) depends on the SDK.
        if (type == 1) {
            return mTpInterstitial.isReady();
        } else {
            return getCacheCount() > 0;
        }
    }

    @Override
    public void onDestroy() {
        if (mTpInterstitial != null) {
            mTpInterstitial.onDestroy();
            mTpInterstitial = null;
        }
    }

    private void showFailed() {
        // Reports code 2 for mPlaceId; in debug builds it also shows a failure toast on the UI
        // thread.
        NFTradPlus.AddListener(2, mType, mPlaceId, null, true);
        if (NFDebug.IsDebug()) {
            CustomToast.makeText_UiThread(mActivity, NFLanguage.GetLanguage(R.string.lib_tp_ad_failed));
        }
    }
}
