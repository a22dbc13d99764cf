/*
 * Shows a TradPlus native banner view inside the activity's ad_native_banner container and keeps
 * it refreshed on a timer. initAd creates one TPNativeBanner, turns off its automatic destroy and
 * starts a load. mOldAdStatus limits new SDK requests to the first load, a load after a show, or a
 * load after a failure; other loadAd calls only schedule a delayed "Load" message through
 * tryLoadAd. Each impression also schedules the next refresh. The same view instance is moved in
 * and out of the container by showAd, closeAd and onDestroy.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.nf.ad.AdInterface;
import com.nf.ad.AdObject;
import com.nf.entry.GameEntry;
import com.nf.model.NFParamAd;
import com.nf.util.NFDebug;
import com.nf.util.NFString;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.nativead.TPNativeBanner;

public class AdNativeBanner extends AdInterface {
    TPNativeBanner tpNativeBanner;
    ViewGroup adContainer;
    /**
     * Starts at 2 so the first loadAd goes through. It is 0 after a request, 4 after a failed one
     * and back to 2 once shown. loadAd sends a new request only when it is 2 or 4.
     */
    private int mOldAdStatus = 2;

    public AdNativeBanner(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
    }

    @Override
    public void initAd() {
        if (mIsInit) return;
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        adContainer = mActivity.findViewById(R.id.ad_native_banner);
        // The container stays hidden until showAd makes it visible.
        if (adContainer != null) adContainer.setVisibility(View.GONE);
        BannerAdListener adListener = new BannerAdListener() {

            @Override
            public void onAdLoaded(TPAdInfo adInfo) {//广告加载成功回调
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded: ", adInfo.adSourceName, " 加载成功");
                onAdSdkLoaded(adInfo.adSourceName);
                NFTradPlus.AddListener(10, mType, mPlaceId, adInfo);
                // Status 1 or 5 means a show is waiting for this load, and showAd() completes it.
                // Status 3 means the banner was closed, so the SDK manager's refresh is stopped.
                if (mAdStatus == 1 || mAdStatus == 5) {
                    showAd();
                } else if (mAdStatus == 3) {
                    if (tpNativeBanner != null && tpNativeBanner.getMgr() != null)
                        tpNativeBanner.getMgr().stopRefreshAd();
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError errorInfo) {//广告加载失败回调
                String code = String.valueOf(errorInfo.getErrorCode());
                NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoadFailed: 加载失败，code :", code, ", msg : ", errorInfo.getErrorMsg());
                onAdSdkLoadFailed(code, errorInfo.getErrorMsg());
                // Setting 4 makes the next loadAd send a new request instead of only scheduling
                // one.
                mOldAdStatus = 4;
                TryLoadAd(0);
            }

            @Override
            public void onAdClicked(TPAdInfo adInfo) {//广告点击时回调
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClicked: ", adInfo.adSourceName, "被点击了");
                onAdSdkClick(adInfo.adSourceName);
                NFTradPlus.HPAnalytics("nativefeed_tap", adInfo);
            }

            @Override
            public void onAdImpression(TPAdInfo adInfo) {//广告展示时回调
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdImpression: ", adInfo.adSourceName, "展示了");
                // This banner reports an ecpm of 0.0 for every impression.
                onAdSdkImpression(adInfo.adSourceName, 0.0);
                NFTradPlus.HPAnalytics("nativefeed_show", adInfo);
                NFTradPlus.AddListener(18, mType, mPlaceId, adInfo);
                // Each impression schedules the next refresh.
                tryLoadAd();
            }

            @Override
            public void onAdClosed(TPAdInfo adInfo) {//广告关闭时回调
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClosed: ", adInfo.adSourceName, "广告关闭");
                onAdSdkClose(adInfo.adSourceName);
            }
        };
        tpNativeBanner = new TPNativeBanner(mActivity);
        tpNativeBanner.setAdListener(adListener);
        // Destroy is left to onDestroy, so the one banner instance can be removed and re-added
        // across show and close.
        tpNativeBanner.setAutoDestroy(false);
        loadAd();
    }

    private void tryLoadAd() {
        // mIsLoading is set before the message is sent, so repeated impressions do not stack
        // delayed loads.
        if (mIsLoading) return;
        if (!tpNativeBanner.isOpenAutoRefresh()) {
            // The default delay is 180000 ms. A RefreshTime of 60 in the ad config gives 60 * 1000
            // = 60000 ms, and 0 keeps the default.
            int delay = 180000;
            AdObject ao = GameEntry.AdManager().GetAdObjectByIdx(mType, mIdx);
            if (ao != null && ao.mAdConfigData != null && ao.mAdConfigData.RefreshTime != 0) {
                delay = ao.mAdConfigData.RefreshTime * 1000;
            }
            mIsLoading = true;
            TradPlusService.getInstance().SendMessageDelayed(mMapKey, "Load", mType, delay);
        }
    }

    @Override
    public void loadAd() {
        // Example: after a show mOldAdStatus is 2, so this call sends a request and sets it to 0.
        // The next call, while it is still 0, only runs tryLoadAd.
        if (mOldAdStatus != 4) {
            if (tpNativeBanner != null && mOldAdStatus != 2) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " loadAd: 不用重新加载");
                tryLoadAd();
                return;
            } else {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " loadAd:" + mOldAdStatus);
            }
        }

        if (mActivity == null || adContainer ==null) return;
        mOldAdStatus = 0;
        // A banner that is showing during a reload is marked 5, so onAdLoaded calls showAd() again
        // with the new ad.
        if (mAdStatus == 2) mAdStatus = 5;
        onLoad();
        GameEntry.Handler().postAd( () -> {
            if (tpNativeBanner != null) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " 开始 loadAd: " + mParamAd.Value);
                onLoadBefore();
                tpNativeBanner.loadAd(mParamAd.Value);
            }
        });
    }

    @Override
    public void showAd(String placeId) {
        // A banner that is already showing ignores further show requests.
        if (mAdStatus == 2) {
            return;
        }
        // An empty placeId keeps the previous mPlaceId.
        if (!NFString.IsNullOrEmpty(placeId)) mPlaceId = placeId;
        if (NFString.IsNullOrEmpty(mPlaceId)) mPlaceId = "null";
        onAdShow();
        // Status 1 lets onAdLoaded finish the show when the ad is not ready yet.
        mAdStatus = 1;
        String sceneId = TradPlusService.getInstance().GetPlaceScene(mPlaceId);
        if (tpNativeBanner != null && !NFString.IsNullOrEmpty(sceneId)) {
            tpNativeBanner.entryAdScenario(sceneId);
        }

        boolean isReady = isReady(1, mPlaceId);
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " check isReady : ", NFDebug.LogStr(isReady));
        if (isReady) {
            showAd();
        }
    }

    @Override
    protected void showAd() {
        onAdShowReady();
        mAdStatus = 2;
        // Copying 2 into mOldAdStatus lets the next loadAd send a new request.
        mOldAdStatus = mAdStatus;
        if (mActivity != null && tpNativeBanner != null && adContainer != null){
            GameEntry.Handler().postAd(() -> {
                adContainer.setVisibility(View.VISIBLE);
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " showAd addView");
                try {
                    // Removing before adding keeps addView from failing when the banner is already
                    // a child; removeView on a view that is not a child does nothing.
                    adContainer.removeView(tpNativeBanner);
                    adContainer.addView(tpNativeBanner);
                } catch (Exception e) {
                    NFDebug.LogE(e.getMessage());
                }
            });
        }
        NFTradPlus.AddListener(8, mType, mPlaceId, null, false);
    }

    @Override
    public void closeAd() {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " closeAd");
        // Status 5 (showing while reloading) is closed like 2; in every case the status ends as 3,
        // which makes onAdLoaded stop refreshing.
        if (mAdStatus == 2 || mAdStatus == 5) {
            onAdClose();
            if (mActivity != null && tpNativeBanner != null && adContainer != null) {
                GameEntry.Handler().postAd( () -> {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " closeAd removeView");
                    // onDestroy may have run before this task.
                    if (adContainer != null) {
                        adContainer.removeView(tpNativeBanner);
                        adContainer.setVisibility(View.GONE);
                    }
                });
            }
            NFTradPlus.AddListener(15, mType, mPlaceId, null, false);
        }
        mAdStatus = 3;
    }

    @Override
    public boolean isReady(int sceneType, String placeId) {
        return mIsLoaded;
    }

    @Override//在onDestroy时销毁广告
    public void onDestroy() {
        if (tpNativeBanner != null) {
            // Hides the container, detaches the banner from the container and from any other
            // parent, then destroys the banner. Setting both fields to null makes later loadAd
            // calls and pending posted tasks skip their work.
            adContainer.setVisibility(View.GONE);
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onDestroy");
            if (adContainer != null)
                adContainer.removeView(tpNativeBanner);
            if (tpNativeBanner.getParent() != null)
                ((ViewGroup) tpNativeBanner.getParent()).removeView(tpNativeBanner);
            adContainer = null;
            tpNativeBanner.onDestroy();
            tpNativeBanner = null;
        }
    }
}
