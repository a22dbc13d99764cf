/*
 * Keeps app-wide state in static fields behind a lazily created singleton. init stores the
 * Activity, calls AppInfoUtil.setVersionCode and can fetch the Android ID at once. getAndroidId
 * fills that same cache later, on demand. The network check and the Toast helper are static and
 * need no init.
 */
package com.nf.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.nf.util.AppInfoUtil;
import com.nf.util.DeviceUtil;

public class Common {
    private static Activity m_activity;
    private static Common mCommonInstance;
    /**
     * Cached device ID shared by init and getAndroidId. An empty string means it has not been
     * obtained yet, which makes getAndroidId try again.
     */
    public static String m_androidId = "";

    public static Common getInstance() {
        if (mCommonInstance == null)
            mCommonInstance = new Common();
        return mCommonInstance;
    }

    public void init(Activity mActivity, boolean isRequestAndroidId) {
        m_activity = mActivity;
        AppInfoUtil.setVersionCode();
        if (isRequestAndroidId)
            m_androidId = DeviceUtil.getAndroidId(m_activity);
    }

    /**
     * 取得Android Id
     *
     * @param currentActivity
     * @return Android ID String
     */
    public String getAndroidId(Activity currentActivity) {
        // Tries the Android ID from the given activity first. It falls back to DeviceUtil.getUUID
        // only if the cache is still empty, so a value once found is returned unchanged on later
        // calls.
        if (m_androidId.isEmpty()) {
            if (currentActivity != null)
                m_androidId = DeviceUtil.getAndroidId(currentActivity);
        }

        if (m_androidId.isEmpty())
            m_androidId = DeviceUtil.getUUID(currentActivity);

        return m_androidId;
    }

    /**
     * 檢察網路連線
     *
     * @param context
     * @return true >有網路 ,false>沒網路
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, and that case falls
            // through to false.
            if (networkInfo != null)
                return networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * showToastMessage
     *
     * @param activity
     * @param message
     */
    public static void showToast(final Activity activity, final String message) {
        // A Toast must be shown on the UI thread, so this may be called from any thread; activity
        // must not be null.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later on the UI thread, so the activity state is checked
                // there. No Toast is made for an activity that is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed())
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
