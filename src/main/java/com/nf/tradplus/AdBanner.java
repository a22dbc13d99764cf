/*
 * Shows one TradPlus banner inside a layout container picked at init from screen orientation and
 * mType, and relays SDK callbacks to the inherited AdInterface hooks, NFTradPlus analytics and
 * NFTradPlus.AddListener. initAd must run first: it builds the banner, wires the listener, picks
 * the container and starts a load. mAdStatus links the steps: showAd(String) sets 1, showAd() sets
 * 2 and attaches the banner on the ad handler, and closeAd detaches it and sets 3. A load that
 * finishes while the status is 1 triggers the pending show.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.nf.ad.AdInterface;
import com.nf.entry.GameEntry;
import com.nf.model.NFParamAd;
import com.nf.util.NFDebug;
import com.nf.util.NFString;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;

public class AdBanner extends AdInterface {
    /**
     * Null before initAd and after onDestroy, so every method checks it first.
     */
    TPBanner tpBanner;
    /**
     * Stays null when the orientation is neither landscape nor portrait or mType is not 1 or 2;
     * showAd and closeAd then skip all view work.
     */
    ViewGroup adContainer;

    public AdBanner(Activity act, NFParamAd paramAd, int type) {
        super(act, paramAd, type);
    }

    @Override
    public void initAd() {
        if (mIsInit) {
            return;
        }
        // The flag is set before the activity check and cleared again when there is no activity,
        // so a call made without an activity can be retried later.
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }

        tpBanner = new TPBanner(mActivity);
        // With auto-destroy off, the one banner object lives until onDestroy, so closeAd can
        // detach it and a later showAd can attach it again.
        tpBanner.setAutoDestroy(false);
        tpBanner.setAdListener(new BannerAdListener() {
            @Override
            public void onAdClicked(TPAdInfo info) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClicked: ", info.adSourceName, "被点击了");
                onAdSdkClick(info.adSourceName);
                NFTradPlus.HPAnalytics("banner_tap", info);
            }

            @Override
            public void onAdImpression(TPAdInfo info) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdImpression: ", info.adSourceName, "展示了");
                onAdSdkImpression(info.adSourceName, 0);
                NFTradPlus.HPAnalytics("banner_show", info);
                NFTradPlus.AddListener(18, mType, mPlaceId, info);
            }

            @Override
            public void onAdLoaded(TPAdInfo info) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded: ", info.adSourceName, "加载成功");
                onAdSdkLoaded(info.adSourceName);
                NFTradPlus.AddListener(10, mType, mPlaceId, info);
                //如果在 loaded之后有发起请求展示，在此处调起
                if (mAdStatus == 1) {
                    showAd();
                }
            }

            @Override
            public void onAdLoadFailed(TPAdError error) {
                String code = String.valueOf(error.getErrorCode());
                NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoadFailed: 加载失败，code :", code, ", msg : ", error.getErrorMsg());
                onAdSdkLoadFailed(code, error.getErrorMsg());
            }

            @Override
            public void onAdClosed(TPAdInfo info) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClosed: ", info.adSourceName, "广告关闭");
                onAdSdkClose(info.adSourceName);
            }
        });

        // Orientation is read only once, so a later rotation does not pick another container.
        // Example: portrait with mType 1 uses banner_ad_container_top, and landscape with mType 2
        // uses ad_banner_landscape.
        int orientation = mActivity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mType == 2) {
                adContainer = mActivity.findViewById(com.nf.common.lib.R.id.ad_banner_landscape);
            } else if (mType == 1) {
                adContainer = mActivity.findViewById(com.nf.common.lib.R.id.ad_banner_landscape_top);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mType == 2) {
                adContainer = mActivity.findViewById(com.nf.common.lib.R.id.banner_ad_container);
            } else if (mType == 1) {
                adContainer = mActivity.findViewById(com.nf.common.lib.R.id.banner_ad_container_top);
            }
        }
        loadAd();
    }

    @Override
    public void loadAd() {
        if (tpBanner != null) {
            onLoad();
            onLoadBefore();
            // mParamAd.Value is the ad unit id.
            tpBanner.loadAd(mParamAd.Value);
        }
    }

    @Override
    public void showAd(String placeId) {
        mAdStatus = 1;
        // placeId must not be null; an empty string keeps the stored mPlaceId, and if none is
        // stored the literal "null" is used.
        if (!placeId.isEmpty()) {
            mPlaceId = placeId;
        }
        if (NFString.IsNullOrEmpty(mPlaceId)) {
            mPlaceId = "null";
        }
        onAdShow();
        // isReady ignores its arguments and returns mIsLoaded; if nothing has loaded yet, the
        // status stays 1 and onAdLoaded shows the banner later.
        if (isReady(1, mPlaceId)) {
            showAd();
        }
    }

    @Override
    protected void showAd() {
        onAdShowReady();
        mAdStatus = 2;
        String sceneId = TradPlusService.getInstance().GetPlaceScene(mPlaceId);
        if (tpBanner != null) {
            if (!NFString.IsNullOrEmpty(sceneId)) {
                tpBanner.entryAdScenario(sceneId);
            }
        }

        if (mActivity != null) {
            if (adContainer != null && tpBanner != null) {
                GameEntry.Handler().postAd(() -> {
                    adContainer.setVisibility(View.VISIBLE);
                    // Removing first makes a repeated show harmless: adding a view that already
                    // has a parent throws IllegalStateException, while removing a view that is not
                    // a child does nothing.
                    adContainer.removeView(tpBanner);
                    adContainer.addView(tpBanner);
                });
            }
        }
        NFTradPlus.AddListener(8, mType, mPlaceId, null);
    }

    @Override
    public boolean isReady(int type, String placeId) {
        return mIsLoaded;
    }

    @Override
    public void closeAd() {
        // Only a shown banner (status 2) is detached and reported. The status becomes 3 in every
        // case, which also drops a pending show request so a later onAdLoaded does not display it.
        if (mAdStatus == 2) {
            onAdClose();
            if (mActivity != null) {
                if (adContainer != null && tpBanner != null) {
                    GameEntry.Handler().postAd(() -> {
                        // onDestroy may have run before this task.
                        if (adContainer != null) {
                            adContainer.removeView(tpBanner);
                            adContainer.setVisibility(View.GONE);
                        }
                    });
                }
            }
            NFTradPlus.AddListener(15, mType, mPlaceId, null);
        }
        mAdStatus = 3;
    }

    @Override
    public void onDestroy() {
        // The container is hidden at once, and the banner is released. Nulling both makes later
        // loadAd and showAd calls skip the SDK and view work.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
            adContainer = null;
        }
        if (tpBanner != null) {
            tpBanner.onDestroy();
            tpBanner = null;
        }
    }
}
