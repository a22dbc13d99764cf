package com.nf.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.nf.entry.GameEntry;
import com.nf.model.NFParamAd;
import com.nf.util.AppInfoUtil;
import com.nf.util.NFDebug;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad object of a platform: a type code with its unit id (mParamAd.Value). Subclasses drive the
 * SDK and call the hooks below, which keep the shared state (loaded, loading, status, cache count).
 * mAdStatus: 1 show asked, 2 on screen, 3 closed, 5 reloading while on screen.
 */
public abstract class AdInterface {
    /** Main-looper handler for delayed ad work; AdBase clears it on destroy. */
    static final Handler mAdHandler = new Handler(Looper.getMainLooper());
    /** Uptime of the last interstitial close, -1 before any. */
    private static long mLastIntCloseTime = -1;

    public Activity mActivity;
    public NFParamAd mParamAd;
    public int mType;
    public int mIdx = 1;
    public String mMapKey;
    public String mPlaceId;
    public int mAdStatus;
    public boolean mIsInit;
    public boolean mIsLoaded;
    public boolean mIsLoading;
    private final Map<String, Integer> mCacheCount = new HashMap<>();
    private final Runnable mTryLoad = this::loadAd;

    public AdInterface(Activity activity, NFParamAd paramAd, int type) {
        mActivity = activity;
        mParamAd = paramAd;
        mType = type;
    }

    public abstract void initAd();

    public abstract void loadAd();

    public abstract void showAd(String placeId);

    public void showAd(String placeId, int x, int y) {
        showAd(placeId);
    }

    protected void showAd() {
        showAd(mPlaceId);
    }

    public boolean isReady() {
        return isReady(1, "");
    }

    public boolean isReady(int type, String placeId) {
        return mIsLoaded;
    }

    /**
     * Full-screen ads close themselves; view-based ads override this.
     */
    public void closeAd() {
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " closeAd: nothing to close");
    }

    public void onDestroy() {
    }

    protected void onLoad() {
        mIsLoading = true;
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " onLoad ", mParamAd != null ? mParamAd.Value : "");
    }

    protected void onLoadBefore() {
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " request sent");
    }

    protected void onAdShow() {
        mAdStatus = 1;
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " onAdShow ", mPlaceId);
    }

    protected void onAdShowReady() {
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " onAdShowReady ", mPlaceId);
    }

    protected void onAdClose() {
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " onAdClose ", mPlaceId);
    }

    protected void onAdSdkLoaded(String sourceName) {
        mIsLoaded = true;
        mIsLoading = false;
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " loaded from ", sourceName);
    }

    protected void onAdSdkLoadFailed(String code, String msg) {
        mIsLoaded = false;
        mIsLoading = false;
        NFDebug.LogW("nf_ad_lib", NFDebug.LogAdType(mType), " load failed ", code, " ", msg);
    }

    protected void onAdSdkImpression(String sourceName, double ecpm) {
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " impression from ", sourceName, " ecpm=", String.valueOf(ecpm));
    }

    protected void onAdSdkClick(String sourceName) {
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " click on ", sourceName);
    }

    protected void onAdSdkClose(String sourceName) {
        mIsLoaded = false;
        mAdStatus = 3;
        if (mType == 3 || mType == 14) {
            mLastIntCloseTime = SystemClock.uptimeMillis();
        }
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " closed ", sourceName);
    }

    protected void onAdSdkRewarded(String sourceName) {
        NFDebug.LogD("nf_ad_lib", NFDebug.LogAdType(mType), " rewarded by ", sourceName);
    }

    /**
     * The show failed, so the ad is not on screen.
     */
    protected void onSdkImpressionFailed(String sourceName, String code, String msg) {
        mAdStatus = 3;
        NFDebug.LogW("nf_ad_lib", NFDebug.LogAdType(mType), " show failed ", sourceName, " ", code, " ", msg);
    }

    /**
     * Another loadAd on the main looper after 3 s times (n + 1); a pending one is replaced.
     */
    protected void TryLoadAd(int n) {
        mAdHandler.removeCallbacks(mTryLoad);
        mAdHandler.postDelayed(mTryLoad, 3000L * (n + 1));
    }

    protected void addCacheCount(String sourceId) {
        Integer count = mCacheCount.get(sourceId);
        mCacheCount.put(sourceId, count == null ? 1 : count + 1);
    }

    protected void removeCacheCount(String sourceId) {
        Integer count = mCacheCount.get(sourceId);
        if (count != null && count > 0) {
            mCacheCount.put(sourceId, count - 1);
        }
    }

    protected int getCacheCount() {
        int total = 0;
        for (int count : mCacheCount.values()) {
            total += count;
        }
        return total;
    }

    protected boolean CheckShowEdStatus() {
        return mAdStatus == 2;
    }

    /**
     * True while the install is younger than lib_int_new_user_time seconds (0 or absent: never).
     */
    protected boolean checkNewUser() {
        long newUserSeconds = pacing("lib_int_new_user_time");
        return newUserSeconds > 0
                && System.currentTimeMillis() - AppInfoUtil.getFirstInstallTime() < newUserSeconds * 1000;
    }

    /**
     * True once lib_int_cd_time seconds have passed since the last interstitial close (0 or absent:
     * always).
     */
    protected boolean checkCd() {
        long cdSeconds = pacing("lib_int_cd_time");
        return cdSeconds <= 0 || mLastIntCloseTime < 0
                || SystemClock.uptimeMillis() - mLastIntCloseTime >= cdSeconds * 1000;
    }

    private static long pacing(String key) {
        AdBase adBase = GameEntry.AdManager().GetAdBase();
        JSONObject config = adBase != null ? adBase.mParaObject : null;
        return config != null ? config.getLongValue(key) : 0;
    }
}
