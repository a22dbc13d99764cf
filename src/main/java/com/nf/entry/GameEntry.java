/*
 * A static hub the libraries reach through: five entry objects, made once with the class, each
 * returned by its accessor. ActivityEntry passes the game activity's lifecycle calls on to every
 * adapter that AdapterEntry holds by name, in registration order, and tracks when the app went to
 * the background. AdManagerEntry and the FBBase and HPAnalytics accessors look adapters up in that
 * same registry by fixed names, with a type check. ConfigEntry reads the asset config once and
 * caches it, and HandlerEntry posts work to the main looper.
 */
package com.nf.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nf.ad.AdBase;
import com.nf.ad.AdObject;
import com.nf.adapter.BaseAdapter;
import com.nf.analytics.AdjustBase;
import com.nf.analytics.AnalyticsBase;
import com.nf.cinterface.CBMessage;
import com.nf.cinterface.CallBackObj;
import com.nf.common.Common;
import com.nf.common.lib.R;
import com.nf.util.AppInfoUtil;
import com.nf.util.DeviceUtil;
import com.nf.util.NFDebug;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The libraries' entry: the game activity's lifecycle, the adapters by name, the ad platform, the
 * app's config (assets/nf_config.json) and the UI-thread handler.
 */
public class GameEntry {
    /**
     * Created when GameEntry is first loaded; the accessors return these same instances, so their
     * state is shared across the whole process.
     */
    private static final ActivityEntry mActivity = new ActivityEntry();
    private static final AdapterEntry mAdapter = new AdapterEntry();
    private static final AdManagerEntry mAdManager = new AdManagerEntry();
    private static final ConfigEntry mConfig = new ConfigEntry();
    private static final HandlerEntry mHandler = new HandlerEntry();

    public static ActivityEntry Activity() {
        return mActivity;
    }

    public static AdapterEntry Adapter() {
        return mAdapter;
    }

    public static AdManagerEntry AdManager() {
        return mAdManager;
    }

    public static ConfigEntry ConfigService() {
        return mConfig;
    }

    public static HandlerEntry Handler() {
        return mHandler;
    }

    /** The Firebase adapter ("nf_firebase_lib") once FirebaseManager started, else null. */
    public static AnalyticsBase FBBase() {
        return mAdapter.GetAnalytics("nf_firebase_lib");
    }

    /** The HP analytics adapter ("nf_hp_lib"); none in this app. */
    public static AnalyticsBase HPAnalytics() {
        return mAdapter.GetAnalytics("nf_hp_lib");
    }

    public static class ActivityEntry {
        private Activity mActivity;
        private CBMessage mCBMessage;
        private CallBackObj mOnForeground;
        private View mSplash;
        private View mInspectorButton;
        private boolean mInBackground;

        /**
         * Must run before RenderView, which logs an error and returns while mActivity is still
         * null.
         */
        public void OnCreate(Activity activity, CBMessage cbMessage, CallBackObj onForeground) {
            mActivity = activity;
            mCBMessage = cbMessage;
            mOnForeground = onForeground;
            Common.getInstance().init(activity, true);
            DeviceUtil.getUUID(activity);
        }

        /**
         * Lays the overlay (ad containers, splash, inspector button) over the game view.
         */
        public void RenderView() {
            if (mActivity == null) {
                NFDebug.LogE("nf_common_lib", "RenderView before OnCreate");
                return;
            }
            // Inflated with no parent, so the MATCH_PARENT params passed to addContentView size
            // it; addContentView adds it above the existing content rather than replacing the game
            // view.
            View overlay = LayoutInflater.from(mActivity).inflate(R.layout.nf_game_overlay, null);
            mActivity.addContentView(overlay, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Either view is null when the layout lacks its id; showSplash and SetInspectorButton
            // check for null and then do nothing.
            mSplash = overlay.findViewById(R.id.nf_splash);
            mInspectorButton = overlay.findViewById(R.id.nf_inspector_button);
            showSplash();
            SetInspectorButton(true);
        }

        public void OnResume() {
            // Iterates a copy taken under the registry's lock, so an AddAdapters call during the
            // loop does not disturb it.
            for (BaseAdapter adapter : mAdapter.all()) {
                adapter.onResume();
            }
            // The foreground callback fires only on a resume that follows OnStop, never on the
            // first resume, and only after every adapter has resumed; e.g. OnStop sets the flag,
            // the next OnResume clears it and passes the activity.
            if (mInBackground) {
                mInBackground = false;
                if (mOnForeground != null) {
                    mOnForeground.onCallBack(mActivity);
                }
            }
        }

        public void OnPause() {
            for (BaseAdapter adapter : mAdapter.all()) {
                adapter.onPause();
            }
        }

        public void OnStop() {
            // Only sets the flag; adapters have no stop hook.
            mInBackground = true;
        }

        public void OnDestroy() {
            for (BaseAdapter adapter : mAdapter.all()) {
                adapter.onDestroy();
            }
        }

        public void OnActivityResult(int requestCode, int resultCode, Intent data) {
            for (BaseAdapter adapter : mAdapter.all()) {
                adapter.onActivityResult(requestCode, resultCode, data);
            }
        }

        /** BaseAdapter has no window hook, so this only logs. */
        public void OnAttachedToWindow() {
            NFDebug.LogD("nf_common_lib", "OnAttachedToWindow");
        }

        public void OnNewIntent(Intent intent) {
            for (BaseAdapter adapter : mAdapter.all()) {
                adapter.onNewIntent(intent);
            }
        }

        /** True while the app is in the background (from OnStop to the next OnResume). */
        public boolean GetNotEnterBackground() {
            return mInBackground;
        }

        public void showSplash() {
            if (mSplash != null) {
                mSplash.setVisibility(View.VISIBLE);
            }
        }

        public void closeSplash() {
            if (mSplash != null) {
                mSplash.setVisibility(View.GONE);
            }
        }

        /** Shows the ad-inspector button (debuggable builds only) or hides it. */
        public void SetInspectorButton(boolean show) {
            if (mInspectorButton != null) {
                mInspectorButton.setVisibility(show && NFDebug.IsDebug() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static class AdapterEntry {
        /**
         * LinkedHashMap keeps registration order, which is the order lifecycle calls reach
         * adapters; a second AddAdapters with the same name replaces the adapter but keeps its old
         * position.
         */
        private final Map<String, BaseAdapter> mAdapters = new LinkedHashMap<>();

        public synchronized void AddAdapters(String name, BaseAdapter adapter) {
            mAdapters.put(name, adapter);
        }

        public synchronized BaseAdapter GetBase(String name) {
            return mAdapters.get(name);
        }

        /**
         * This and the two lookups below return null both when the name is absent and when the
         * adapter is of another type, so callers need only a null check.
         */
        public AdBase GetAdBase(String name) {
            BaseAdapter adapter = GetBase(name);
            return adapter instanceof AdBase ? (AdBase) adapter : null;
        }

        public AdjustBase GetAdJustBase(String name) {
            BaseAdapter adapter = GetBase(name);
            return adapter instanceof AdjustBase ? (AdjustBase) adapter : null;
        }

        AnalyticsBase GetAnalytics(String name) {
            BaseAdapter adapter = GetBase(name);
            return adapter instanceof AnalyticsBase ? (AnalyticsBase) adapter : null;
        }

        /**
         * A fresh list on each call, so callers may iterate while adapters are added, and changes
         * to the list never reach the registry.
         */
        synchronized List<BaseAdapter> all() {
            return new ArrayList<>(mAdapters.values());
        }
    }

    public static class AdManagerEntry {
        public AdBase GetAdBase() {
            // Always looks under "nf_ad_lib", the name AdBase registers with; an ad adapter added
            // under another name is not found here.
            return mAdapter.GetAdBase("nf_ad_lib");
        }

        /**
         * The ad object's config under lib_ad_objects."type_idx" in the ad platform's section, e.g.
         * "8_1": {"RefreshTime": 60}; null when none.
         */
        public AdObject GetAdObjectByIdx(int type, int idx) {
            AdBase adBase = GetAdBase();
            JSONObject objects = adBase != null && adBase.mParaObject != null
                    ? adBase.mParaObject.getJSONObject("lib_ad_objects") : null;
            // For type 8 and idx 1 the key is "8_1"; a null at any step (no ad adapter, no
            // section, no lib_ad_objects, no entry) ends in null, not an exception.
            JSONObject config = objects != null ? objects.getJSONObject(type + "_" + idx) : null;
            if (config == null) {
                return null;
            }
            // A new AdObject on each call; changing it does not write back to the config.
            AdObject adObject = new AdObject();
            adObject.mAdConfigData = new AdObject.AdConfigData();
            // getIntValue gives 0 when RefreshTime is absent, which AdConfigData reads as keeping
            // the ad's default.
            adObject.mAdConfigData.RefreshTime = config.getIntValue("RefreshTime");
            return adObject;
        }
    }

    public static class ConfigEntry {
        private JSONObject mConfig;

        /** The app's config from assets/nf_config.json, read once; null when it can't be read. */
        public synchronized JSONObject GetConfig() {
            // mConfig stays null after a failed read, so each later call tries the asset again;
            // once parsed it is cached, and the lock stops two threads reading it at once.
            if (mConfig == null) {
                Context context = AppInfoUtil.GetContext();
                // Nothing is cached on this path, so a call made once the context is set tries
                // again.
                if (context == null) {
                    NFDebug.LogE("nf_common_lib", "GetConfig: no application context");
                    return null;
                }
                try (InputStream in = context.getAssets().open("nf_config.json")) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    // read returns -1 at the end of the stream, so the whole asset is copied in
                    // chunks; e.g. a 10,000-byte file takes reads of 4096, 4096 and 1808.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    // Decoded as UTF-8 whatever the platform charset; a parse error lands in the
                    // catch and leaves mConfig null.
                    mConfig = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    NFDebug.LogE("nf_common_lib", e);
                }
            }
            return mConfig;
        }
    }

    public static class HandlerEntry {
        /**
         * Bound to the main looper, so tasks run on the UI thread in posting order from any caller
         * thread; it is a different Handler from AdInterface's, so AdBase.onDestroy clearing that
         * one does not cancel tasks posted here.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        /** Posts the task to the main looper (the UI thread). */
        public void postAd(Runnable task) {
            mHandler.post(task);
        }
    }
}
