// Stand-in for Firebase Cloud Messaging's service: the app's subclass gets onMessageReceived and
// onNewToken when they are called (no server delivers here); not bindable.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {
    private static final String TAG = "FirebaseMessaging";

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "onMessageReceived " + message.getData());
    }

    public void onNewToken(String token) {
        Log.i(TAG, "onNewToken " + token);
    }
}
