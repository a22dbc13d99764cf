/*
 * Keeps per-user analytics counters and remote event configs. Init reads the "RemoteConfigs"
 * section and groups each parsed config by event name, and configs with TimeType 101 also go into
 * a daily list. Counter reads go through the NoteCount cache and fall back to NFSetting storage,
 * while writes update both. CleanDayData zeroes the daily counters, and CheckRemoteConfig swaps in
 * a changed config by its EventKey. It also holds a few small flags for ad blocking, the BI
 * channel and splash state.
 */
package com.nf.user;

import com.alibaba.fastjson.JSONObject;
import com.nf.common.lib.R;
import com.nf.entry.GameEntry;
import com.nf.model.AnalyticsConfig;
import com.nf.util.AppInfoUtil;
import com.nf.util.NFDebug;
import com.nf.util.NFFactory;
import com.nf.util.NFSetting;
import com.nf.util.NFTimes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 用户数据管理，统计相关数据都可以从这个类里访问
 */
public class UserMgr {

    /**
     * Counts and indexes share this one map, so a key means the same value through either getter.
     */
    public Map<String, Long> NoteCount = new HashMap<>();
    /**
     * One event name can hold several configs, told apart by EventKey.
     */
    protected Map<String, List<AnalyticsConfig>> mAnalyticsConfigMapList = new HashMap<>();
    protected List<AnalyticsConfig> mDayList = new ArrayList<>();
    /**
     * 0 means not yet checked, 4 means no Total_Ads_Revenue config and 5 means one was found.
     */
    protected int checkAdsRevenueStatus = 0;
    protected boolean mAdBlocking = false;
    /**
     * 0 means not yet checked and 1 means the MI BI channel was found.
     */
    private int mBIChannel = 0;
    private boolean _isPropertiesSet = false;
    protected boolean mIsOpenSplash = false;

    public void Init() {
        InitRemoteConfigs();
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller, such as those in
     * CheckRemoteConfig, change the stored configs.
     */
    public List<AnalyticsConfig> GetAnalyticsConfigMapList(String tag) {
        if (mAnalyticsConfigMapList.containsKey(tag)) {
            return mAnalyticsConfigMapList.get(tag);
        }
       return null;
    }

    //初始化RemoteConfigs
    private void InitRemoteConfigs() {
        //获取所有配置
        if (GameEntry.ConfigService().GetConfig() != null) {
            JSONObject jsonObject = GameEntry.ConfigService().GetConfig().getJSONObject("RemoteConfigs");
            if (jsonObject != null) {
                for (String key : jsonObject.keySet()) {
                    // The outer JSON key is used only to fetch each entry. SetKeyValue runs on the
                    // model before it is grouped under its EventName.
                    AnalyticsConfig model = NFFactory.CreatorModel(jsonObject.getString(key), AnalyticsConfig.class);
                    model.SetKeyValue();
                    if (mAnalyticsConfigMapList.containsKey(model.EventName)) {
                        mAnalyticsConfigMapList.get(model.EventName).add(model);
                    } else {
                        List<AnalyticsConfig> list = new ArrayList<>();
                        list.add(model);
                        mAnalyticsConfigMapList.put(model.EventName, list);
                    }
                    if (model.TimeType == 101) {
                        mDayList.add(model);
                    }
                }
            }
        } else {
            NFDebug.LogE("nf_common_lib", "mAdSceneObject is null");
        }
    }

    //获取当前局的计数
    public Long GetNoteCount(String key) {
        // The first read of a key loads it from NFSetting with a default of 0 and caches it. Later
        // reads come from the cache, so writes made to NFSetting outside this class are not seen.
        if (NoteCount.containsKey(key)) {
            return NoteCount.get(key);
        } else {
            Long noteCount = NFSetting.GetLong(key, 0L);
            NoteCount.put(key, noteCount);
            return noteCount;
        }
    }

    //设置当前局的计数
    public void SetNoteCount(String key, Long value, boolean isAdd) {
        // isAdd adds to the current value, read from NFSetting when the key is not yet cached. For
        // example, 3 plus value 2 gives 5.
        if (isAdd) {
            value += GetNoteCount(key);
        }
        NoteCount.put(key, value);
        // Writing both the cache and storage keeps the value the same after a restart.
        NFSetting.SetLong(key, value);
    }

    //获取当前局的序号
    public Long GetNoteIdx(String key) {
        // Uses the same logic and the same map as GetNoteCount.
        if (NoteCount.containsKey(key)) {
            return NoteCount.get(key);
        } else {
            Long noteCount = NFSetting.GetLong(key, 0L);
            NoteCount.put(key, noteCount);
            return noteCount;
        }
    }

    //设置当前局的序号
    public void SetNoteIdx(String key, Long value, boolean isAdd) {
        // For example, a stored index of 7 with value 1 and isAdd true becomes 8.
        if (isAdd) {
            value += GetNoteIdx(key);
        }
        NoteCount.put(key, value);
        NFSetting.SetLong(key, value);
    }

    //重置每天统计
    public void CleanDayData() {
        // The stored settings and the values cached in NoteCount are zeroed. Clearing mDayList
        // makes later calls do nothing until InitRemoteConfigs fills it again.
        if (mDayList != null) {
            for (int i = 0; i < mDayList.size(); i++) {
                AnalyticsConfig model = mDayList.get(i);
                NFSetting.SetLong(model.EventKey, 0L);
                NFSetting.SetLong(model.EventKeyIdx, 0L);
                NFSetting.SetLong(model.EventSingularKey, 0L);
                NFSetting.SetLong(model.EventSingularKeyIdx, 0L);
                NoteCount.put(model.EventKey, 0L);
                NoteCount.put(model.EventKeyIdx, 0L);
                NoteCount.put(model.EventSingularKey, 0L);
                NoteCount.put(model.EventSingularKeyIdx, 0L);
            }
            mDayList.clear();
        }
    }

    //检测远程配置是否有变化，需要调整的做调整
    public void CheckRemoteConfig(String jsonConfig) {
        long start = NFTimes.CurrentTimeMillis();
        AnalyticsConfig model = NFFactory.CreatorModel(jsonConfig, AnalyticsConfig.class);
        // Only configs with Status 1 are applied, and any other config is dropped.
        if (model.Status == 1) {
            model.SetKeyValue();
            //取出原有配置
            List<AnalyticsConfig> list = GetAnalyticsConfigMapList(model.EventName);
            boolean isReplaced = false;
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    AnalyticsConfig config = list.get(j);
                    // Objects.equals also matches two null keys. Only the first match is replaced,
                    // and the new model is put at the end of the list, so the order of the list
                    // changes.
                    if (Objects.equals(model.EventKey, config.EventKey)) {
                        isReplaced = true;
                        list.remove(config);
                        list.add(model);
                        break;
                    }
                }
                //没有就添加到新配置里
                if (!isReplaced) {
                    NFDebug.LogD("nf_common_lib", "CheckRemoteConfig add ",  model.EventKey);
                    list.add(model);
                }
            }
        }
        long end = NFTimes.CurrentTimeMillis();
        NFDebug.LogI("nf_common_lib_bi", "CheckRemoteConfig = " + (end - start));
    }

    //获取一定时间内广告收入
    public boolean CheckTotalAdsRevenue() {
        // The first result is kept. For example, if "Total_Ads_Revenue" is missing on the first
        // call, the status becomes 4 and every later call returns false, even if configs change.
        if (checkAdsRevenueStatus == 4) {
            return false;
        } else if (checkAdsRevenueStatus == 5) {
            return true;
        }else {
            if (GetAnalyticsConfigMapList("Total_Ads_Revenue")== null) {
                checkAdsRevenueStatus = 4;
                return false;
            } else {
                checkAdsRevenueStatus = 5;
                return true;
            }
        }
    }

    //设置广告拦截
    public void SetAdBlockingStatus(boolean isAdBlocking) {
        // The flag is kept in memory and in storage.
        mAdBlocking = isAdBlocking;
        NFSetting.SetBool("AdBlocking", isAdBlocking);
    }

    //获取广告拦截
    public boolean GetAdBlockingStatus() {
        // Each call re-reads storage and overwrites the field.
        mAdBlocking = NFSetting.GetBool("AdBlocking");
        return mAdBlocking;
    }

    /**
     * Only a true result is cached. For example, a channel string of "X_BI_MI" sets mBIChannel to
     * 1, while a string without "BI_MI" leaves it at 0, so the resource is read again on every
     * call.
     */
    public Boolean IsMiBI() {
        if (mBIChannel == 1) {
            return true;
        } else if (mBIChannel == 0){
            if (AppInfoUtil.GetResStr(R.string.lib_bi_channel).contains("BI_MI")) {
                mBIChannel = 1;
                return true;
            }
        }

        return false;
    }

    /**
     * Kept in memory only and not written to NFSetting.
     */
    public void setPropertiesSet(boolean isPropertiesSet) {
        _isPropertiesSet = isPropertiesSet;
    }

    public boolean getPropertiesSet() {
        return _isPropertiesSet;
    }

    /**
     * Kept in memory only, like the properties flag.
     */
    public void setIsOpenSplash(boolean isOpenSplash){
        mIsOpenSplash = isOpenSplash;
    }

    public boolean getIsOpenSplash(){
        return mIsOpenSplash;
    }


}
