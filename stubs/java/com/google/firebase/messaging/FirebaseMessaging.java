// Stand-in for Firebase Cloud Messaging's client: no server, so the token is one random token made
// once and kept for the process, and every request succeeds at once; each call is logged.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging sInstance;
    private static String sToken;

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    public void setAutoInitEnabled(boolean enable) {
        Log.i(TAG, "setAutoInitEnabled " + enable);
    }

    public void send(RemoteMessage message) {
        Log.i(TAG, "send " + message.getBundle());
    }

    public Task<Void> subscribeToTopic(String topic) {
        Log.i(TAG, "subscribeToTopic " + topic);
        return Tasks.forResult(null);
    }

    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            if (sToken == null) {
                sToken = UUID.randomUUID().toString().replace("-", "");
            }
        }
        Log.i(TAG, "getToken " + sToken);
        return Tasks.forResult(sToken);
    }
}
