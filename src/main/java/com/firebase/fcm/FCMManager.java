/*
 * Connects Firebase Cloud Messaging to the game's adapter framework as one shared instance.
 * getInstance builds that instance on first use and registers it under "nf_fcm_lib". Init must
 * then be called with an activity. Init stores the activity and asks for notification permission
 * when allowed. It also turns on auto-init and creates the default notification channel on a pool
 * thread. Last, it fetches the registration token if meta-data allows and subscribes to the
 * "weather" topic. onNewIntent decides whether an intent came from a tapped push, and
 * handlePushData reports that tap as a "push_clicked" event through NFNotification.
 */
package com.firebase.fcm;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.nf.adapter.BaseAdapter;
import com.nf.entry.GameEntry;
import com.nf.notification.NFNotification;
import com.nf.permission.PermissionUtils;
import com.nf.pool.NFThreadPool;
import com.nf.util.AppInfoUtil;
import com.nf.util.NFBundle;
import com.nf.util.NFDebug;
import com.nf.util.NFSetting;

public class FCMManager extends BaseAdapter {
    /**
     * Set only inside getInstance; nothing shown clears it, so the first instance lives for the
     * process.
     */
    private static FCMManager mFCMManagerInstance = null;

    public static FCMManager getInstance() {
        if (mFCMManagerInstance == null) {
            mFCMManagerInstance = new FCMManager();
            // Runs only when the instance is first created, so repeated getInstance calls do not
            // register the adapter again.
            GameEntry.Adapter().AddAdapters("nf_fcm_lib", mFCMManagerInstance);
        }
        return mFCMManagerInstance;
    }

    public FCMManager() {
        LogVersionName("nf_firebase_cloud_messaging_lib", "com.firebase.fcm.BuildConfig");
    }

    @Override
    public void Init(Activity activity) {
        // Must be assigned first, because the permission request and the pooled channel task both
        // do nothing while mActivity is null.
        mActivity = activity;
        askNotificationPermission();//android 33
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // The channel task runs off the calling thread and reads mActivity when it executes, not
        // when it is submitted.
        NFThreadPool.Submit("FCMManagerInit", () -> {
            //如果要允许 FCM 代为显示通知 ,客户端app必须为接收消息的通知渠道创建渠道对象并且SDK.android 26以上需要调用该方法
            this.CreateNotificationChannel();
        });
        // Fetching the token at startup is opt-in through manifest meta-data; other code can still
        // call getToken directly.
        if (AppInfoUtil.GetMetaBool("lib_fcm_get_token")) {
            getToken();
        }
        subscribeTopics();
    }

    private void CreateNotificationChannel() {
        /*
         * 如果要允许 FCM 代为显示通知，
         * 客户端app必须为接收消息的通知渠道创建渠道对象。
         * SDK.android 26以上需要调用该方法
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null activity is skipped silently, so no channel exists until Init has supplied
            // one.
            if(mActivity!=null){
                String channelId = mActivity.getString(R.string.default_notification_channel_id);
                String channelName = mActivity.getString(R.string.default_notification_channel_name);
                NotificationManager notificationManager = mActivity.getSystemService(NotificationManager.class);
                //IMPORTANCE_LOW:无提示音、兼容8.0
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    /**
     * Two gates apply in order: first the lib_fcm_permission resource flag, then API level 33
     * (TIRAMISU), where POST_NOTIFICATIONS became a runtime permission.
     */
    private void askNotificationPermission() {
        //This is only needed for API 33+ (Android 13+)
        if (!AppInfoUtil.GetResBool(R.bool.lib_fcm_permission)) {
            return ;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(mActivity!=null){
                PermissionUtils.needPermission(mActivity, 99006, android.Manifest.permission.POST_NOTIFICATIONS, result -> {
                });
            }
        }
    }

    //发送上游消息
    public void sendUpstream() {
        String   senderId = "YOUR_SENDER_ID" + "@fcm.googleapis.com";
        int         msgId = 0;

        FirebaseMessaging.getInstance().send(new RemoteMessage.Builder(senderId)
                .setMessageId(Integer.toString(msgId))
                .addData("my_message","Hello World")
                .addData("my_action","SAY_HELLO")
                .build());
    }

    //订阅主题
    //topic	string The name of the topic to subscribe to.
    private void subscribeTopics() {
        // The outcome is only logged; a failed subscription is not retried here.
        FirebaseMessaging.getInstance().subscribeToTopic("weather")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        String msg = "Subscribed";
                        if (!task.isSuccessful()) {
                            msg = "Subscribe failed";
                        }
                        NFDebug.LogD("nf_firebase_cloud_messaging_lib", msg);
                    }
                });
    }

    //获取令牌getToken
    public void getToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // On failure it logs and returns before writing, so any token saved
                        // earlier under "FirebaseToken" stays unchanged.
                        if (!task.isSuccessful()) {
                            NFDebug.LogW("FirebaseM=Fetching FCM registration token failed" + task.getException());
                            return;
                        }
                        //Get new FCM registration token
                        String token = task.getResult();
                        NFDebug.LogD("nf_firebase_cloud_messaging_lib", "FirebaseM=" + token);
                        // Saves the token so other code can read it through NFSetting.
                        NFSetting.SetString("FirebaseToken", token);
                    }
                });
    }

    @Override
    public void onNewIntent(Intent intent) {
        //接收Firebase事件回传点击触发事件
        Bundle bundle = intent.getExtras();
        // Only extras that contain "google.message_id" count as a push tap; missing extras give
        // false.
        handlePushData(bundle != null && bundle.containsKey("google.message_id"));
    }

    @Override
    public void handlePushData(boolean isPush) {
        if (isPush) {
            // Builds the same event shape the messaging service sends for "push_front"; only the
            // nf_name value differs.
            NFBundle bundle = NFBundle.CreateAuto("nf_name", "push_clicked");
            bundle.mEventName = "nf_fcm_lib";
            NFNotification.PushData("Firebase_onEvent", "LogEvent_NFBundle", "nf_fcm_lib", bundle);
        }
    }
}
