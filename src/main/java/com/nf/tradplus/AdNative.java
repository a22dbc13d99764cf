/*
 * Shows a TradPlus native ad inside the activity's native_container view and reports its lifecycle
 * to the shared AdInterface base. initAd sizes the container, builds a TPNative with two listeners
 * and starts the first load. showAd shows the ad only when isReady reports a loaded ad; otherwise
 * it reports a failure. onAdLoaded also shows the ad when mAdStatus is 1 or 5, so a request made
 * before loading finished is honoured. closeAd clears the container and starts the next load, so
 * the SDK callbacks, showAd and closeAd all share mAdStatus and the cache count.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.nf.ad.AdInterface;
import com.nf.entry.GameEntry;
import com.nf.model.NFParamAd;
import com.nf.util.AppInfoUtil;
import com.nf.util.CustomToast;
import com.nf.util.NFDebug;
import com.nf.util.NFString;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

public class AdNative extends AdInterface {
    /**
     * Stays null if construction in initAd throws; loadAd then does nothing.
     */
    TPNative tpNative;
    ViewGroup adContainer;

    /**
     * Last position applied to the container, so showAd can skip setX/setY when the position has
     * not changed.
     */
    int m_px=0,m_py=0;

    public AdNative(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
    }

    @Override
    public void initAd() {
        // mIsInit is set before the activity check and cleared again when there is no activity, so
        // a later call can retry instead of staying marked as initialised.
        if (mIsInit) return;
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        adContainer = mActivity.findViewById(R.id.native_container);
        if (adContainer != null) {
            // Size comes from the integer resources lib_tp_n_width and lib_tp_n_height, applied
            // before the first layout pass.
            adContainer.getLayoutParams().width = AppInfoUtil.GetResInt(R.integer.lib_tp_n_width);
            adContainer.getLayoutParams().height = AppInfoUtil.GetResInt(R.integer.lib_tp_n_height);
            adContainer.requestLayout();
        }
        try {
            tpNative = new TPNative(mActivity, mParamAd.Value);
            //添加广告状态监听器
            NativeAdListener adListener = new NativeAdListener() {

                @Override
                public void onAdLoaded(TPAdInfo adInfo, TPBaseAd baseAd) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded: ", adInfo.adSourceName, "加载成功");
                    onAdSdkLoaded(adInfo.adSourceName);
                    // A show that arrived while the ad was still loading is completed here, using
                    // the place stored in mPlaceId.
                    if (mAdStatus == 1 || mAdStatus == 5) {
                        showAd(mPlaceId);
                    }
                }

                @Override
                public void onAdLoadFailed(TPAdError errorInfo) {
                    String code = String.valueOf(errorInfo.getErrorCode());
                    NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoadFailed: 加载失败，code :", code, ", msg : ", errorInfo.getErrorMsg());
                    onAdSdkLoadFailed(code, errorInfo.getErrorMsg());
                    // A failed load hands the retry to TryLoadAd with argument 0.
                    TryLoadAd(0);
                }

                @Override
                public void onAdImpression(TPAdInfo adInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdImpression: ", adInfo.adSourceName, "展示了");
                    // ecpm arrives as text and is parsed to a double for the revenue report (0 when missing).
                    onAdSdkImpression(adInfo.adSourceName, NFTradPlus.GetEcpm(adInfo));
                    NFTradPlus.HPAnalytics("nativefeed_show", adInfo);
                }

                @Override
                public void onAdClicked(TPAdInfo adInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClicked: ", adInfo.adSourceName, "被点击了");
                    onAdSdkClick(adInfo.adSourceName);
                    NFTradPlus.HPAnalytics("nativefeed_tap", adInfo);
                }

                @Override
                public void onAdShowFailed(TPAdError errorInfo, TPAdInfo adInfo) {
                    String code = String.valueOf(errorInfo.getErrorCode());
                    NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdShowFailed: 展示失败，code :", code, ", msg : ", errorInfo.getErrorMsg());
                    onSdkImpressionFailed(adInfo.adSourceName, code, errorInfo.getErrorMsg());
                }

                @Override
                public void onAdClosed(TPAdInfo adInfo) {
                    // Undoes the addCacheCount made in oneLayerLoaded for the same adSourceId, so
                    // the cache count follows loaded-minus-closed sources.
                    removeCacheCount(adInfo.adSourceId);
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClosed: ",NFDebug.LogStr(adInfo.adSourceName), "广告关闭");
                    onAdSdkClose(adInfo.adSourceName);
                }

            };
            tpNative.setAdListener(adListener);
            tpNative.setAllAdLoadListener(new LoadAdEveryLayerListener() {
                @Override
                public void oneLayerLoadStart(TPAdInfo info) {
                }

                @Override
                public void oneLayerLoaded(TPAdInfo info) {
                    // Each layer that loads adds one to the cache count, keyed by its adSourceId.
                    addCacheCount(info.adSourceId);
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoaded: 广告",
                            info.adSourceName, " 加载成功;mLoadedCount=",NFDebug.LogStr(getCacheCount()));
                }

                @Override
                public void oneLayerLoadFailed(TPAdError error, TPAdInfo info) {
                }

                @Override
                public void onAdIsLoading(String adSourceId) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdIsLoading: 广告", adSourceId);
                }

                @Override
                public void onAdAllLoaded(boolean isSuccess) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdAllLoaded: 该广告位下所有广告加载结束，是否有广告加载成功 ：", NFDebug.LogStr(isSuccess));
                }

                @Override
                public void onAdStartLoad(String adSourceId) {
                }

                @Override
                public void onBiddingStart(TPAdInfo info) {
                }

                @Override
                public void onBiddingEnd(TPAdInfo info, TPAdError tpAdError) {
                }
            });

            // The first load starts only after both listeners are attached, so no callback is
            // missed.
            loadAd();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd() {
        if (tpNative != null) {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded: 开始加载TPNative");
            // onLoad runs before onLoadBefore; both base hooks run before the SDK request goes
            // out.
            onLoad();
            onLoadBefore();
            tpNative.loadAd();
        }
    }

    @Override
    public void showAd(String placeId, int px, int py)
    {
        // Starting from the cached 0,0, a call with px=0 and py=0 leaves the container where it
        // is, while px=100 and py=0 moves it and updates the cache.
        if(m_px != px || m_py != py){
            m_px = px;
            m_py = py;
            adContainer.setX(m_px);
            adContainer.setY(m_py);
        }
        showAd(placeId);
    }

    @Override
    public void showAd(String placeId) {
        try {
            mPlaceId = placeId;
            // An empty place id is stored as the text "null" so callbacks and reports always carry
            // a value.
            if (NFString.IsNullOrEmpty(mPlaceId)) mPlaceId = "null";
            onAdShow();
            // The scene mapped to the place id is entered before the readiness check, whether or
            // not the ad is shown.
            String sceneId = TradPlusService.getInstance().GetPlaceScene(placeId);
            if (tpNative != null && !NFString.IsNullOrEmpty(sceneId)) {
                tpNative.entryAdScenario(sceneId);
            }
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " check isReady");
            // Readiness is only the base mIsLoaded flag; sceneType and placeId do not affect it.
            if (isReady(1, mPlaceId) && adContainer != null) {
                mAdStatus = 2;
                onAdShowReady();
                // The view work is posted to the GameEntry handler; mAdStatus becomes 2 at once,
                // so closeAd can act before the post runs.
                GameEntry.Handler().postAd(()->{
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " 开始展示广告");
                    adContainer.setVisibility(View.VISIBLE);
                    tpNative.showAd(adContainer, R.layout.tp_native_ad_list_item);
                });

            } else {
                showAdFailed();
            }
        } catch (Exception e) {
            NFDebug.LogE("nf_tp_lib", e);
            showAdFailed();
        }
    }

    @Override
    public void closeAd() {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), "TPNative closeAd");
        // Only a showing ad (status 2) is cleared and reloaded; in every case the status ends as
        // 3.
        if (mAdStatus == 2) {
            onAdClose();
            GameEntry.Handler().postAd( () -> {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
                // Reloading right after clearing the container prepares the next ad for the
                // following showAd.
                loadAd();
            });
        }
        mAdStatus = 3;
    }

    @Override
    public boolean isReady(int sceneType, String placeId) {
        return mIsLoaded;
    }

    private void showAdFailed() {
        // Sends code 2 to the NFTradPlus listeners; debug builds also show an "Ad loading" toast.
        NFTradPlus.AddListener( 2, mType, mPlaceId, null, true);
        if (NFDebug.IsDebug()) {
            CustomToast.makeText_UiThread(mActivity,"Ad loading");
        }
    }

    @Override//在onDestroy时销毁广告
    public void onDestroy() {
        if (tpNative != null) {
            // tpNative is destroyed but not set to null.
            tpNative.onDestroy();
        }
    }
}
