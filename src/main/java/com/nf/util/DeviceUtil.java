package com.nf.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device ids and device actions.
 */
public class DeviceUtil {
    private static final String UUID_KEY = "nf_uuid";

    /** The Android ID when one could be read, else the kept UUID. */
    public static String m_deviceId = "";
    public static String m_uuid = "";

    public static String getAndroidId(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        if (!androidId.isEmpty()) {
            m_deviceId = androidId;
        }
        return androidId;
    }

    /**
     * A random UUID made on first use and kept in NFSetting. The activity may be null: the setting
     * is read through the application context.
     */
    public static String getUUID(Activity activity) {
        String uuid = NFSetting.GetString(UUID_KEY);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            NFSetting.SetString(UUID_KEY, uuid);
        }
        m_uuid = uuid;
        if (m_deviceId.isEmpty()) {
            m_deviceId = uuid;
        }
        return uuid;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static void vibrator(Context context, int seconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        long millis = seconds * 1000L;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
