/*
 * Receives messages and token refreshes from Firebase. Each received message is logged and
 * reported as a "push_front" event through NFNotification. Refreshed tokens are logged and handed
 * to sendRegistrationToServer.
 */
package com.firebase.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nf.notification.NFNotification;
import com.nf.util.NFBundle;
import com.nf.util.NFDebug;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Firebase calls this for data messages at any time, but for notification messages only while
     * the app is in the foreground.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //消息来源
        //getFrom返回分发的发送者ID
        NFDebug.LogD("nf_fcm_lib", "Service From: " + remoteMessage.getFrom());

        // 数据消息读取
        NFDebug.LogD("nf_fcm_lib", "Message data payload: " + remoteMessage.getData());
        // The event is sent before any payload check, so data-only messages raise it too.
        NFBundle bundle = NFBundle.CreateAuto("nf_name", "push_front");
        bundle.mEventName = "nf_fcm_lib";
        NFNotification.PushData("Firebase_onEvent", "LogEvent_NFBundle", "nf_fcm_lib", bundle);

        // 如果配置了通知载荷
        if (remoteMessage.getNotification() != null) {
            NFDebug.LogD("nf_fcm_lib", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(String token) {
        NFDebug.LogD("nf_fcm_lib", "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    private void sendNotification(String qJson) {
        // Passes the fcm_message string resource, the JSON text and "0" as the remaining
        // arguments.
        NFNotification.PushData("LocalNotification", "ShareText", getString(R.string.fcm_message), qJson, "0");
    }

}
