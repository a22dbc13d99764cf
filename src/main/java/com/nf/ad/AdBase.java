package com.nf.ad;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.nf.adapter.BaseAdapter;
import com.nf.model.NFParamAd;
import com.nf.util.NFDebug;
import com.nf.util.NFString;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of an ad platform adapter (registered as "nf_ad_lib"). It keeps one ad object per type
 * code, at index 1, under the map key "type_idx", built from the unit ids in mParaObject (the
 * platform's config section).
 */
public abstract class AdBase extends BaseAdapter {
    public JSONObject mParaObject;
    public String mTagName = "nf_ad_lib";
    public boolean mIsDebug;
    private AdListener mListener;
    private final Map<String, AdInterface> mAdObjects = new LinkedHashMap<>();

    /**
     * First step, before there is an activity.
     */
    public void Init() {
        mIsDebug = NFDebug.IsDebug();
    }

    public void Init(Activity activity, boolean initSdk) {
        Init(activity);
        if (initSdk) {
            initSdk();
        }
    }

    public abstract void initSdk();

    public void setListener(AdListener listener) {
        mListener = listener;
    }

    public AdListener getListener() {
        return mListener;
    }

    /**
     * Runs once the SDK has started: every ad object initialises (and starts loading).
     */
    public void InitSubSdK() {
        for (AdInterface ad : new ArrayList<>(mAdObjects.values())) {
            ad.initAd();
            // Every ad object loads once the SDK has started; those whose initAd doesn't load start here,
            // checked after the loads that initAd posted have begun.
            AdInterface.mAdHandler.post(() -> {
                if (!ad.mIsLoading && !ad.mIsLoaded) {
                    ad.loadAd();
                }
            });
        }
    }

    /**
     * Builds cls(activity, NFParamAd, type) when configKey holds a unit id, and keeps it for the
     * type at index 1, replacing (and destroying) an earlier one.
     */
    public void CreatorAd(String configKey, Class<? extends AdInterface> cls, int type) {
        String unitId = mParaObject != null ? mParaObject.getString(configKey) : null;
        if (NFString.IsNullOrEmpty(unitId)) {
            NFDebug.LogD(mTagName, NFDebug.LogAdType(type), " no unit id under ", configKey);
            return;
        }
        try {
            AdInterface ad = cls.getConstructor(Activity.class, NFParamAd.class, int.class)
                    .newInstance(mActivity, new NFParamAd(unitId), type);
            ad.mIdx = 1;
            ad.mMapKey = type + "_" + ad.mIdx;
            AdInterface old = mAdObjects.put(ad.mMapKey, ad);
            if (old != null) {
                old.onDestroy();
            }
        } catch (Exception e) {
            NFDebug.LogE(mTagName, e);
        }
    }

    public AdInterface GetAdObj(int type, int idx) {
        return mAdObjects.get(type + "_" + idx);
    }

    /**
     * The index lib_place_idx gives the CP place id, 1 when none.
     */
    public int GetPlaceIdx(String cpPlaceId) {
        JSONObject places = mParaObject != null ? mParaObject.getJSONObject("lib_place_idx") : null;
        Integer idx = places != null && cpPlaceId != null ? places.getInteger(cpPlaceId) : null;
        return idx != null ? idx : 1;
    }

    /**
     * The scenario lib_place_scene gives the place, "" when none.
     */
    public String GetPlaceScene(String placeId) {
        JSONObject scenes = mParaObject != null ? mParaObject.getJSONObject("lib_place_scene") : null;
        String scene = scenes != null && placeId != null ? scenes.getString(placeId) : null;
        return scene != null ? scene : "";
    }

    /**
     * After delayMs, on the main looper, the ad object at mapKey does the action ("Load": loadAd).
     */
    public void SendMessageDelayed(String mapKey, String action, int type, long delayMs) {
        AdInterface.mAdHandler.postDelayed(() -> {
            AdInterface ad = mAdObjects.get(mapKey);
            if (ad != null && "Load".equals(action)) {
                ad.loadAd();
            } else {
                NFDebug.LogW(mTagName, NFDebug.LogAdType(type), " no ", action, " for ", mapKey);
            }
        }, delayMs);
    }

    @Override
    public void onDestroy() {
        AdInterface.mAdHandler.removeCallbacksAndMessages(null);
        for (AdInterface ad : mAdObjects.values()) {
            ad.onDestroy();
        }
        mAdObjects.clear();
    }

    public abstract void ShowAdInspector();

    public abstract void showAd(int type, String placeId);

    public abstract void closeAd(int type);

    public abstract boolean checkAD(int type);

    public abstract boolean checkAD(int type, String placeId);

    public abstract void onLoadAD(int type, String placeId);

    public abstract void OnLoadConfigAd(AdParam param);

    public abstract void ShowConfigAd(AdParam param);

    public abstract void CloseConfigAd(AdParam param);

    public abstract boolean CheckConfigAd(AdParam param);
}
