/*
 * Forwards app analytics events to the Facebook SDK's AppEventsLogger. InitActivity creates the
 * singleton, subscribes it to the "Facebook_Logger" notification channel and initializes the SDK.
 * After that, onFacebookListener turns LogEvent and LogEvent_NFBundle events into logEvent calls
 * and ignores every other type.
 */
package com.nf.facebook;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.nf.adapter.BaseAdapter;
import com.nf.constant.ActionName;
import com.nf.event.NFEvent;
import com.nf.notification.NFNotification;
import com.nf.util.NFBundle;
import com.nf.util.NFDebug;

@Keep
public class FacebookLogger extends BaseAdapter {
    private static FacebookLogger mFaceLoggerInstance;
    /**
     * Stays null until initActivity gets through SDK setup. Every logging path checks it, so
     * events that arrive earlier, or after a failed setup, are dropped.
     */
    private static AppEventsLogger logger;

    public static void InitActivity(Activity mActivity) {
        getInstance().initActivity(mActivity);
    }

    protected static FacebookLogger getInstance() {
        if (mFaceLoggerInstance == null) {
            mFaceLoggerInstance = new FacebookLogger();
        }
        return mFaceLoggerInstance;
    }

    public FacebookLogger() {
        LogVersionName("nf_facebook_lib", "com.nf.facebook.lib.BuildConfig");
    }

    protected void initActivity(Activity mActivity) {
        this.mActivity = mActivity;
        // Subscribing comes before the SDK setup, so the subscription stays in place even if that
        // setup throws. The last argument spells the name of the private handler below.
        NFNotification.Subscribe("Facebook_Logger", this, "onFacebookListener");
        try {
            FacebookSdk.sdkInitialize(mActivity);
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            logger = AppEventsLogger.newLogger(mActivity);
        } catch (Exception ex) {
            NFDebug.LogE("nf_facebook_lib", ex);
        }
    }

    @Override
    public void onDestroy() {

    }

    private void onFacebookListener(NFEvent event) {
        if (event == null) return;

        if (event.mType.equals(ActionName.LogEvent)) { // 設定事件記錄

            if (logger != null) {
                // With more than two arguments the event is read as id, Double value and Bundle;
                // for example ("purchase", 9.99, bundle) calls logEvent(id, 9.99, bundle).
                // Otherwise it is read as id and Bundle. Arguments of other types make these casts
                // throw.
                if (event.getCount() > 2) {
                    onEvent(event.getString(0), (Double) event.getObject(1), (Bundle) event.getObject(2));
                } else {
                    onEvent(event.getString(0), (Bundle) event.getObject(1));
                }
            }
        } else if (event.mType.equals(ActionName.LogEvent_NFBundle)) { // 設定事件記錄

            if (logger != null) {
                // Argument 1 must be an NFBundle; the Bundle it wraps is what the SDK receives.
                NFBundle nfBundle = (NFBundle) event.getObject(1);
                onEvent(event.getString(0), nfBundle.bundle());
            }
        }
    }

    private void onEvent(String id, Bundle b) {
        if (logger != null) {

            logger.logEvent(id, b);
        }
    }

    private void onEvent(String id, Double price, Bundle b) {
        if (logger != null) {

            logger.logEvent(id, price, b);
        }
    }

}
