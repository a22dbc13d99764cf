/*
 * Runs a TradPlus splash ad drawn into a container view that this class adds to the activity.
 * initAd queues the container inflation through the game's ad handler, then creates the TPSplash,
 * sets the orientation parameter and listener, and starts the first load. Loading and showing also
 * run as handler tasks, and the container stays hidden except from show until close. mIsLoaded,
 * cleared by loadAd, gates showAd, while the SDK's own readiness check decides whether the show
 * really happens.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nf.ad.AdInterface;
import com.nf.entry.GameEntry;
import com.nf.model.NFParamAd;
import com.nf.util.AppInfoUtil;
import com.nf.util.NFDebug;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

import java.util.HashMap;
import java.util.Map;

public class AdSplash extends AdInterface {
    TPSplash tpSplash;
    ViewGroup adContainer;

    public AdSplash(Activity activity, NFParamAd paramAd, int type) {
        super(activity, paramAd, type);
        // The place id starts as "Splash" and is replaced by whatever name each showAd call
        // passes.
        mPlaceId = "Splash";
    }

    @Override
    public void initAd() {
        if (mIsInit) return;
        mIsInit = true;
        if (mActivity == null) {
            mIsInit = false;
            return;
        }
        // The container is inflated and attached inside a posted task, so adContainer stays null
        // until that task runs; the load task below reads it as well.
        GameEntry.Handler().postAd(() -> {
            try {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                View view = LayoutInflater.from(mActivity).inflate(R.layout.tp_splash, null);
                if (view != null) {
                    mActivity.addContentView(view, params);
                    adContainer = mActivity.findViewById(R.id.splash_container);
                    // Hidden right after attaching so the empty container covers nothing until a
                    // show makes it visible.
                    adContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        try {
            tpSplash = new TPSplash(mActivity, mParamAd.Value);
            Map<String, Object> customParams = new HashMap<>();
            // The orientation goes to the SDK as a custom parameter: 1 for portrait, 2 for
            // landscape.
            if (AppInfoUtil.IsPortrait()) {
                customParams.put("Admob_Direction", 1);
            } else {
                customParams.put("Admob_Direction", 2);
            }
            tpSplash.setCustomParams(customParams);
            tpSplash.setAdListener(new SplashAdListener() {
                @Override
                public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd ad) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded ");
                    onAdSdkLoaded(tpAdInfo.adSourceName);
                    NFTradPlus.HPAnalytics("splash_loaded", tpAdInfo);
                }

                @Override
                public void onAdLoadFailed(TPAdError tpAdError) {
                    String code = String.valueOf(tpAdError.getErrorCode());
                    NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdFailed: ", NFDebug.LogStr(tpAdError.getErrorCode()), " msg ： ", tpAdError.getErrorMsg());
                    onAdSdkLoadFailed(code, tpAdError.getErrorMsg());
                    // A failed load calls TryLoadAd(0), as a close does, so the next attempt is
                    // started here and not by the caller.
                    TryLoadAd(0);
                }

                @Override
                public void onAdImpression(TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdImpression");
                    // Unlike the rewarded ad, the splash reports an eCPM of 0 to the base class;
                    // the revenue is reported from tpAdInfo through AddListener below.
                    onAdSdkImpression(tpAdInfo.adSourceName, 0);
                    NFTradPlus.HPAnalytics("splash_show", tpAdInfo);
                    NFTradPlus.AddListener(18, mType, mPlaceId, tpAdInfo, false);
                }

                @Override
                public void onAdClicked(TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClicked");
                    onAdSdkClick(tpAdInfo.adSourceName);
                    NFTradPlus.HPAnalytics("splash_tap", tpAdInfo);
                }

                @Override
                public void onAdClosed(TPAdInfo tpAdInfo) {
                    NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClosed");
                    onAdSdkClose(tpAdInfo.adSourceName);
                    TryLoadAd(0);
                    // The container is hidden again after the close, and the game listener then
                    // gets status 15 directly.
                    adContainer.setVisibility(View.GONE);
                    NFTradPlus.AddListener(15, mType, mPlaceId, tpAdInfo, false);
                }

                @Override
                public void onAdShowFailed(TPAdInfo tpAdInfo, TPAdError tpAdError) {
                    String code = String.valueOf(tpAdError.getErrorCode());
                    NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdVideoError: ", code, ",ErrorMsg", tpAdError.getErrorMsg(), ";mLoadedCount=", NFDebug.LogStr(getCacheCount()));
                    onSdkImpressionFailed(tpAdInfo.adSourceName, code, tpAdError.getErrorMsg());
                }
            });
            // The first load starts as soon as the listener is set, so a splash is requested
            // during initAd.
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd() {
        // mIsLoaded is cleared at once, before the posted load runs, so showAd refuses to show
        // until a new load has finished.
        mIsLoaded = false;
        if (mActivity != null) {
            GameEntry.Handler().postAd(() -> {
                try {
                    if (tpSplash != null) {
                        onLoad();
                        onLoadBefore();
                        // The SDK is given the inflated container to draw the splash into.
                        tpSplash.loadAd(adContainer);
                    }
                } catch (Exception e) {
                    NFDebug.LogE("nf_tp_lib", e);
                }
            });

        }
    }

    @Override
    public void showAd(String name) {
        mPlaceId = name;
        if (mActivity != null) {
            // Before a load has finished the call only logs and returns, with no failure sent to
            // the game listener.
            if (!mIsLoaded) {
                NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdFailed: 还没加载成功");
                return;
            }
            onAdShow();
            // If the SDK says it is not ready, onAdShowReady is not called, nothing is shown and
            // no failure is reported.
            if (tpSplash.isReady()) {
                onAdShowReady();
                GameEntry.Handler().postAd(() -> {
                    try {
                        if (tpSplash != null) {
                            // The container is made visible just before the SDK draws into it;
                            // onAdClosed hides it again.
                            adContainer.setVisibility(View.VISIBLE);
                            tpSplash.showAd();
                        }
                    } catch (Exception e) {
                        NFDebug.LogE("nf_tp_lib", e);
                    }
                });
            }
        }
    }

    @Override
    public boolean isReady() {
        // The no-argument check uses the SDK's own readiness, like num 1.
        return isReady(1, "");
    }

    @Override
    public boolean isReady(int num, String placeId) {
        if (tpSplash != null) {
            if (num == 1) {
                return tpSplash.isReady();
            } else {
                // Any num other than 1 returns the mIsLoaded flag instead of asking the SDK; both
                // forms return false once onDestroy has cleared tpSplash.
                return mIsLoaded;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (adContainer != null) {
            // The container is hidden before its reference is dropped, but the view stays attached
            // to the activity.
            adContainer.setVisibility(View.GONE);
            adContainer = null;
        }
        if (tpSplash != null) {
            tpSplash.onDestroy();
            tpSplash = null;
        }
    }

    public void setLevelHomeStatus(boolean status) {
    }

}
