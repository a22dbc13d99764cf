/*
 * Routes the game's ad requests to TradPlus ad objects. It is a single shared adapter that
 * registers itself with GameEntry under "nf_ad_lib" on its first getInstance call. Init(activity)
 * stores the "TradPlus" config section and creates one ad object per slot key. initSdk then reads
 * the app id from that section and starts the TradPlus SDK, so Init must run first. Show, close,
 * check and load calls find an ad object by type and index and forward the call to it; if none is
 * found they only log.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.os.Build;

import com.nf.ad.AdAnalytics;
import com.nf.ad.AdBase;
import com.nf.ad.AdInterface;
import com.nf.ad.AdParam;
import com.nf.analytics.AdjustBase;
import com.nf.entry.GameEntry;
import com.nf.util.AppInfoUtil;
import com.nf.util.NFDebug;
import com.nf.util.NFString;
import com.tradplus.ads.base.util.SegmentUtils;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.meditaiton.utils.ImportSDKUtil;

import java.util.HashMap;

/**
 * 封装了TradPlus广告的初始化，加载等方法
 */
public class TradPlusService extends AdBase {
    private static TradPlusService mTPInstance;
    protected String mAdErrCodeFileName;

    /**
     * The first call builds the instance, runs the no-argument Init, sets the log tag and
     * registers the adapter. Later calls return that same object without doing any of these again.
     */
    public static TradPlusService getInstance() {
        if (mTPInstance == null) {
            mTPInstance = new TradPlusService();
            mTPInstance.Init();
            mTPInstance.mTagName = "nf_tp_lib";
            GameEntry.Adapter().AddAdapters("nf_ad_lib", mTPInstance);
        }
        return mTPInstance;
    }

    /**
     * Logs the library version from the BuildConfig class named here.
     */
    public TradPlusService() {
        LogVersionName("nf_tp_lib", "com.nf.tradplus.BuildConfig");
    }

    @Override
    public void Init(final Activity activity, boolean initSDK) {
        this.Init(activity);
        if (initSDK) {
            initSdk();
        }
    }

    @Override
    public void Init(final Activity activity) {
        // If no config exists, only an error is logged and mParaObject is not assigned here, yet
        // initSdk reads lib_app_id from it.
        super.Init(activity);
        AdAnalytics.SetPlatform("tp");
        if (GameEntry.ConfigService().GetConfig() != null) {
            mParaObject = GameEntry.ConfigService().GetConfig().getJSONObject("TradPlus");
        } else {
            NFDebug.LogE("nf_tp_lib", "mParaObject is null");
        }
        NFDebug.LogD("nf_tp_lib", "init tp");
        initNewObj();
    }

    /**
     * Each call links a config key to an ad class and a numeric type. AdBanner and AdNativeBanner
     * are each created twice, once for a bottom key and once for a top key, with different type
     * numbers.
     */
    private void initNewObj() {
        CreatorAd("lib_splash_unit_Id", AdSplash.class, 7);
        CreatorAd("lib_b_unit_Id", AdBanner.class, 2);
        CreatorAd("lib_b_top_unit_Id", AdBanner.class, 1);
        CreatorAd("lib_nb_unit_Id", AdNativeBanner.class, 8);
        CreatorAd("lib_nb_top_unit_Id", AdNativeBanner.class, 9);
        CreatorAd("lib_int_unit_Id", AdInterstitial.class, 3);
        CreatorAd("lib_int_graphic_unit_Id", AdInterstitial.class, 14);
        CreatorAd("lib_rv_unit_Id", AdReward.class, 4);
        CreatorAd("lib_int_rv_unit_Id", AdRewardInt.class, 12);
        CreatorAd("lib_native_unit_Id", AdNative.class, 5);
        CreatorAd("lib_native_int_unit_Id", AdNativeInterstitial.class, 13);
    }


    //初始化TradPlus广告SDK
    boolean isInitSdk = false;
    /**
     * Set by initSdk and reused by ShowAdInspector, so it is null until initSdk has run.
     */
    private String mAppId;

    @Override
    public void initSdk() {
        // The flag is set before the SDK is started, so any later call returns at once, even if
        // startup did not finish.
        if (isInitSdk) {
            return;
        }
        isInitSdk = true;
        // Read from a resource here and applied to the SDK only after initSdk has been called.
        mIsDebug = AppInfoUtil.GetResBool(R.bool.lib_tp_debug);
        NFDebug.IsDebug();
        // The Adjust ad id is passed to TradPlus as "user_id" only if the Adjust adapter is
        // present and the id is non-empty. It is set before the SDK is started.
        AdjustBase adjustBase = GameEntry.Adapter().GetAdJustBase("nf_adjust_lib");
        if (adjustBase != null) {
            String adId = adjustBase.GetAdId();
            if (!NFString.IsNullOrEmpty(adId)) {
                HashMap<String, String> singleCustomMap = new HashMap<>();
                singleCustomMap.put("user_id", adId);

                SegmentUtils.initCustomMap(singleCustomMap);

                NFDebug.LogI("nf_tp_lib", "TP UserId is set!");
            }
        }
        //设置应用ID
        mAppId = mParaObject.getString("lib_app_id");
        // An empty app id is only logged, and startup still goes on with it.
        if (NFString.IsNullOrEmpty(mAppId)) {
            NFDebug.LogE("nf_tp_lib", "tp app id is null");
        }
        AdAnalytics.AnaInit();
        // The listener is set before TradPlusSdk.initSdk is called. On success it records the
        // analytics event, starts the sub-SDKs and calls the empty SetInmobiUnifID.
        TradPlusSdk.setTradPlusInitListener(new TradPlusSdk.TradPlusInitListener() {
            @Override
            public void onInitSuccess() {
                AdAnalytics.AnaInitSuccess();
                InitSubSdK(); // 初始化子SDK
                SetInmobiUnifID();
            }
        });
        //初始化sdk
        TradPlusSdk.initSdk(mActivity, mAppId);
        TradPlusSdk.setDebugMode(mIsDebug);

    }

    @Override
    public void OnLoadConfigAd(AdParam param) {
    }


    @Override
    public void ShowAdInspector() {
        // The inspector is opened through the GameEntry handler, and nothing happens while
        // mActivity is null.
        GameEntry.Handler().postAd(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null) {
                    ImportSDKUtil.getInstance().showTestTools(mActivity, mAppId);
                }
            }
        });

    }

    //调用广告展示方法
    @Override
    public void showAd(int type, String placeId) {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " showAd ", placeId);
        // Calls without an AdParam always use index 1. placeId only reaches the ad object, which
        // picks the placement itself.
        AdInterface ad = GetAdObj(type, 1);
        if (ad != null) {
            ad.showAd(placeId);
        } else {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " showAd Ad obj is null");
        }
    }

    @Override
    public void closeAd(int type) {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " closeAd ");
        AdInterface ad = GetAdObj(type, 1);
        if (ad != null) {
            ad.closeAd();
        } else {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " closeAd Ad obj is null");
        }
    }

    @Override
    public boolean checkAD(int type) {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " checkAD ");
        AdInterface ad = GetAdObj(type, 1);
        if (ad != null) {
            // With no place id given, an empty string is passed as the place.
            return ad.isReady(2, "");
        } else {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " checkAD Ad obj is null");
        }
        return false;
    }

    @Override
    public boolean checkAD(int type, String placeId) {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " checkAD ", placeId);
        AdInterface ad = GetAdObj(type, 1);
        if (ad != null) {
            return ad.isReady(2, placeId);
        } else {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " checkAD Ad obj is null");
        }
        return false;
    }

    @Override
    public void onLoadAD(int type, String placeId) {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " onLoadAD ", placeId);
        AdInterface ad = GetAdObj(type, 1);
        if (ad != null) {
            // placeId is only logged, and loadAd gets no place.
            ad.loadAd();
        } else {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(type), " onLoadAD Ad obj is null");
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }


    @Override
    public void ShowConfigAd(AdParam param) {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(param.mType), " ShowConfigAd ", param.mCpPlaceId);
        // Unlike the plain calls, the index comes from the CP place id, so one place can be served
        // by an ad object other than the one at index 1.
        int idx = GetPlaceIdx(param.mCpPlaceId);
        AdInterface ad = GetAdObj(param.mType, idx);
        if (ad != null) {
            // The object found may be of a different type than the one requested. That case is
            // logged with the object's own type, and the ad is still shown.
            if (param.mType != ad.mType) {
                NFDebug.LogD("nf_max_lib", NFDebug.LogAdType(ad.mType), " ShowConfigAd placeId=", param.mCpPlaceId);
            }
            ad.showAd(param.mCpPlaceId);
        } else {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(param.mType), "ShowConfigAd obj is null");
        }
    }

    @Override
    public void CloseConfigAd(AdParam param) {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(param.mType), " CloseConfigAd ", param.mCpPlaceId);
        int idx = GetPlaceIdx(param.mCpPlaceId);
        AdInterface ad = GetAdObj(param.mType, idx);
        if (ad != null) {
            ad.closeAd();
        } else {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(param.mType), " CloseConfigAd obj is null");
        }
    }

    @Override
    public boolean CheckConfigAd(AdParam param) {
        NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(param.mType), " CheckConfigAd ", param.mCpPlaceId);
        int idx = GetPlaceIdx(param.mCpPlaceId);
        AdInterface ad = GetAdObj(param.mType, idx);
        if (ad != null) {
            return ad.isReady(2, param.mCpPlaceId);
        } else {
            NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(param.mType), " CheckConfigAd obj is null");
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true when the activity is missing or finishing. From API 17 on, a destroyed activity
     * also counts, because isDestroyed exists only from that level.
     */
    private boolean cannotPlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing();
        } else {
            return mActivity == null || mActivity.isFinishing();
        }
    }

    /**
     * Called from the SDK's init-success callback and does nothing here.
     */
    private void SetInmobiUnifID() {
    }


}
