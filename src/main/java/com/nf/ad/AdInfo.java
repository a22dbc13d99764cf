package com.nf.ad;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayDeque;

/**
 * One ad event as the app's listener sees it. Create() takes one from a small pool and Recycle()
 * clears it and gives it back, so a listener must copy what it keeps.
 */
public class AdInfo {
    private static final int POOL_SIZE = 8;
    private static final ArrayDeque<AdInfo> mPool = new ArrayDeque<>();

    public String mAdPlatform;
    public int mType;
    public int mStatus;
    public String mPlaceId;
    public String ecpm;
    public String mNetWorkId;
    public String adUnitId;
    public String mFormat;
    public String adSourceName;
    public double mRevenue;

    public static synchronized AdInfo Create() {
        AdInfo info = mPool.poll();
        return info != null ? info : new AdInfo();
    }

    public static synchronized void Recycle(AdInfo info) {
        if (info == null) {
            return;
        }
        info.mAdPlatform = null;
        info.mType = 0;
        info.mStatus = 0;
        info.mPlaceId = null;
        info.ecpm = null;
        info.mNetWorkId = null;
        info.adUnitId = null;
        info.mFormat = null;
        info.adSourceName = null;
        info.mRevenue = 0;
        if (mPool.size() < POOL_SIZE && !mPool.contains(info)) {
            mPool.push(info);
        }
    }

    /**
     * Its fields (nulls included) as a JSON object, e.g. {"mAdPlatform":"tradPlus","mType":4,"mStatus":1,...}.
     */
    public String toJSString() {
        JSONObject json = new JSONObject(true);
        json.put("mAdPlatform", mAdPlatform);
        json.put("mType", mType);
        json.put("mStatus", mStatus);
        json.put("mPlaceId", mPlaceId);
        json.put("ecpm", ecpm);
        json.put("mNetWorkId", mNetWorkId);
        json.put("adUnitId", adUnitId);
        json.put("mFormat", mFormat);
        json.put("adSourceName", adSourceName);
        json.put("mRevenue", mRevenue);
        return JSON.toJSONString(json, SerializerFeature.WriteMapNullValue);
    }
}
