/*
 * Tests the analytics, push, crash, performance and consent paths. Game events go through
 * JniService.onEventCount to Firebase Analytics and to a JniBase delegate. NFNotification pushes
 * on Facebook_Logger and Firebase_Data_Log reach their loggers, FCM is set up at launch, and push
 * taps and received messages send analytics events. Most tests call TestApp.launch and read
 * results from log tags through TestApp.log; the last two build a plain Activity instead.
 */
package com.firebase.fcm;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.alranix.service.JniService;
import com.cymetec.callbackx.AppActivity;
import com.cymetec.callbackx.TestApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.logging.AndroidLogger;
import com.nf.cmp.NFCMP;
import com.nf.fb.perf.FBPerformance;
import com.nf.jni.JniBase;
import com.nf.notification.NFNotification;
import com.nf.util.NFBundle;
import com.nf.util.NFSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsPushTest {

    @Test
    public void gameEventReachesFirebaseAndDelegateButNotWithTooFewValues() {
        TestApp.launch();
        List<String> got = new ArrayList<>();
        JniBase delegate = new JniBase() {
            @Override
            public void onEventCount(String id, NFBundle b) {
                // Keys arrive prefixed with K_, the same form the Firebase log shows.
                got.add(id + " " + b.bundle().getString("K_lv") + " " + b.bundle().getString("K_score"));
            }
        };
        // Set back to null after the calls, so no delegate is left behind.
        delegate.setDelegate(delegate);
        JniService.onEventCount("lv_up", "lv,score", "3,10");
        // One value for two keys is rejected: neither the delegate nor Firebase gets this event,
        // and one message is logged under the tag "> onEventCount error ".
        JniService.onEventCount("lv_up", "lv,score", "3");
        delegate.setDelegate(null);

        assertEquals(Arrays.asList("lv_up 3 10"), got);
        assertEquals(Arrays.asList("lv_up K_lv=3 K_score=10"),
                TestApp.log("FirebaseAnalytics").stream().filter(m -> m.startsWith("lv_up")).collect(Collectors.toList()));
        assertEquals(1, TestApp.log("> onEventCount error ").size());
    }

    @Test
    public void facebookEventsReachAppEventsLogger() {
        TestApp.launch();
        Bundle b = new Bundle();
        b.putString("k", "v");

        // LogEvent accepts an optional number between the name and the bundle, which is logged as
        // valueToSum; LogEvent_NFBundle takes an NFBundle instead of a Bundle.
        NFNotification.PushData("Facebook_Logger", "LogEvent", "buy", b);
        NFNotification.PushData("Facebook_Logger", "LogEvent", "buy", 2.5, b);
        NFNotification.PushData("Facebook_Logger", "LogEvent_NFBundle", "lv", NFBundle.CreateAuto("k", "v"));

        assertEquals(Arrays.asList("buy k=v", "buy valueToSum=2.5 k=v", "lv k=v"), TestApp.log("AppEventsLogger"));
    }

    @Test
    public void fcmStartAsksPermissionMakesChannelStoresTokenAndSubscribes() throws InterruptedException {
        AppActivity activity = TestApp.launch();

        // Launch itself requests the notification permission, with code 99006.
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(99006, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        // Polls with real sleeps, up to 200 tries of 10 ms, until the channel exists, then asserts
        // that it does.
        for (int i = 0; i < 200 && nm.getNotificationChannel("cyranix_default") == null; i++) {
            Thread.sleep(10);
        }
        assertNotNull(nm.getNotificationChannel("cyranix_default"));
        // The token saved in NFSetting must be the same one that getToken logged.
        String token = NFSetting.GetString("FirebaseToken");
        assertNotNull(token);
        assertTrue(TestApp.log("FirebaseMessaging").contains("getToken " + token));
        assertTrue(TestApp.log("FirebaseMessaging").contains("subscribeToTopic weather"));
    }

    @Test
    public void pushTapAndReceivedMessageReachFirebase() {
        AppActivity activity = TestApp.launch();
        // The size of this list marks where this test's analytics events begin.
        List<String> firebase = TestApp.log("FirebaseAnalytics");

        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnNewIntent(activity, new Intent()); // not a push: nothing sent
        // An intent with google.message_id counts as a push tap and sends push_clicked.
        android.callActivityOnNewIntent(activity, new Intent().putExtra("google.message_id", "m1"));
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A received message sends push_front; the new token only appears under nf_fcm_lib and
        // sends no analytics event.
        service.onMessageReceived(new RemoteMessage.Builder("game").addData("a", "b").build());
        service.onNewToken("tok1");

        List<String> sent = TestApp.log("FirebaseAnalytics").subList(firebase.size(), TestApp.log("FirebaseAnalytics").size());
        assertEquals(Arrays.asList("nf_fcm_lib nf_name=push_clicked", "nf_fcm_lib nf_name=push_front"), sent);
        assertTrue(TestApp.log("nf_fcm_lib").contains("Refreshed token: tok1"));
    }

    @Test
    public void exceptionOnFirebaseDataLogIsRecordedByCrashlytics() {
        TestApp.launch();

        // The pushed exception is recorded by Crashlytics with its class and message.
        NFNotification.PushData("Firebase_Data_Log", "LogException", new IllegalStateException("boom"));

        assertEquals(Arrays.asList("recordException java.lang.IllegalStateException: boom"),
                TestApp.log("FirebaseCrashlytics"));
    }

    @Test
    public void performanceLogcatFollowsConfig() {
        // Enabled first, so a false reading shows that Init itself turned logcat off.
        AndroidLogger.getInstance().setLogcatEnabled(true);

        FBPerformance.getInstance().Init(Robolectric.buildActivity(Activity.class).setup().get());

        assertFalse(AndroidLogger.getInstance().isLogcatEnabled());
    }

    @Test
    public void consentRequestAnswersItsCallback() {
        List<String> answers = new ArrayList<>();

        // The callback is expected to answer once, with code 1 and message success, after the main
        // looper runs 10 ms.
        NFCMP.getInstance().requestConsentInfoUpdate(Robolectric.buildActivity(Activity.class).setup().get(), 0,
                (code, msg) -> answers.add(code + " " + msg));
        TestApp.idle(10);

        assertEquals(Arrays.asList("1 success"), answers);
    }
}
