/*
 * Tests AppActivity under Robolectric through the entry points the game uses: static JniService
 * calls, NFNotification pushes, lifecycle changes and permission results. TestApp.launch builds
 * and shows a new activity and runs the main looper. TestApp.engine lists the calls the app makes
 * into the game's natives, and tests clear it after launch so only their own calls remain. Many
 * effects are posted to the main looper, so tests idle it before asserting.
 */
package com.cymetec.callbackx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.OrientationEventListener;

import com.alranix.service.JniService;
import com.alranix.service.PushJniService;
import com.nf.ad.AdInfo;
import com.nf.common.Common;
import com.nf.notification.NFNotification;
import com.nf.permission.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.content.pm.ActivityInfo.*;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void screenDirectionIsSavedAskedToldAndRestored() {
        AppActivity a = TestApp.launch();
        // Launch itself records appActivityOnCreate and sendPushData, so clearing here keeps only
        // this test's calls.
        TestApp.engine().clear();

        JniService.setScreenChange(1);
        // The request for direction 1 is repeated, yet only one sendPushData(1) is expected, so a
        // repeated direction is not sent again.
        JniService.setScreenChange(1);
        TestApp.idle(10);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // The direction is saved in cbx_data under ScreenDir, which the next launch reads.
        assertEquals(1, a.getSharedPreferences("cbx_data", 0).getInt("ScreenDir", 0));
        assertEquals(asList("sendPushData(1)"), TestApp.engine());

        JniService.setScreenChange(2);
        TestApp.idle(10);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // Direction 1 is set after 2, and the new launch opens in portrait and sends
        // sendPushData(1) right after appActivityOnCreate, so the saved direction is applied at
        // creation.
        JniService.setScreenChange(1);
        AppActivity next = TestApp.launch();
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, next.getRequestedOrientation());
        assertEquals(asList("appActivityOnCreate()", "sendPushData(1)"), TestApp.engine().subList(0, 2));
    }

    @Test
    @Config(instrumentedPackages = "com.cymetec.callbackx") // the 2 s spacing on Robolectric's clock
    public void sensorTurnsTheScreenTwoSecondsApartOnlyInDirectionZero() {
        AppActivity a = TestApp.launch();
        // The activity's own listener is driven directly with angles in degrees instead of real
        // sensor data.
        OrientationEventListener sensor = a.orientationEventListener;
        TestApp.idle(2000); // Robolectric's clock starts near 0, a device's at epoch time
        sensor.onOrientationChanged(90); // direction 2 is fixed
        JniService.setScreenChange(0);
        JniService.stopRotateScreen(0);
        TestApp.idle(10);
        assertEquals(SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        TestApp.engine().clear();

        // A reading near 90 degrees turns the screen to reverse landscape, which the engine gets
        // as direction 2.
        sensor.onOrientationChanged(92);
        TestApp.idle(1500);
        // Only 1500 ms have passed since the last turn, under the 2 s spacing, so this reading is
        // ignored.
        sensor.onOrientationChanged(2); // too soon
        assertEquals(SCREEN_ORIENTATION_REVERSE_LANDSCAPE, a.getRequestedOrientation());
        TestApp.idle(600);
        // 2100 ms have now passed since the last turn, so 358 degrees turns the screen to
        // portrait, which is sent as direction 1.
        sensor.onOrientationChanged(358);
        TestApp.idle(10);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // stopRotateScreen(1) stops sensor turns: even 3000 ms later a 270-degree reading keeps
        // portrait and sends nothing.
        JniService.stopRotateScreen(1);
        TestApp.idle(3000);
        sensor.onOrientationChanged(270);
        TestApp.idle(10);
        assertEquals(SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(asList("sendPushData(2)", "sendPushData(1)"), TestApp.engine());
    }

    @Test
    public void backFromTheBackgroundTellsTheEngine() {
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class).setup();
        TestApp.engine().clear();
        c.pause().resume(); // never left the foreground
        TestApp.idle(10);
        assertEquals(asList(), TestApp.engine());

        // A full stop and restart counts as coming back from the background, so the engine gets
        // enterForeground; the SimulateBackgroundAction push on ActivityBase is forwarded with its
        // argument.
        c.pause().stop().restart().resume();
        NFNotification.PushData("ActivityBase", "SimulateBackgroundAction", "1");
        TestApp.idle(10);
        assertEquals(asList("enterForeground()", "SimulateBackgroundAction(1)"), TestApp.engine());
    }

    @Test
    public void backKeyIsConsumedAndTheGameViewTakesFocus() {
        AppActivity a = TestApp.launch();

        // Returning true means the back key is consumed: the activity keeps running and focus
        // moves to the GL surface view.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(a.getGLSurfaceView().hasFocus());
        assertFalse(a.isFinishing());
    }

    @Test
    public void deviceAndAppFacts() {
        Context app = RuntimeEnvironment.getApplication();
        // The Android ID is set before launch; the device id, the Android id and Common's getter
        // are all expected to return it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1d");
        AppActivity a = TestApp.launch();
        String uuid = JniService.getUUID();
        // getSettingValue is expected to read this package's _preferences file, so the 7 written
        // here comes back.
        a.getSharedPreferences(a.getPackageName() + "_preferences", 0).edit().putInt("lv", 7).apply();
        TestApp.launch();

        // uuid was read on the first launch and must be the same after the second, so it lasts
        // across launches.
        assertEquals(asList("a1d", "a1d", "a1d", uuid, 182, "1.7.11", "GP_TP", "en", 1, 1, 7, true),
                asList(JniService.getMyDeviceId(), JniService.getAndroidId(), Common.getInstance().getAndroidId(a),
                        JniService.getUUID(), JniService.getVersionCode(), JniService.getVersionName(),
                        JniService.getChannelName(), JniService.getLanguage(), JniService.getLanguageIdx(),
                        JniService.getMobileType(), JniService.getSettingValue("lv"), JniService.isNetworkAvailable()));
        assertEquals(36, uuid.length());
        // The two times joined must be digits only, so neither may be negative or empty.
        assertTrue((JniService.getFirstInstallTime() + JniService.getLastUpdateTime()).matches("\\d+"));
        assertTrue(Common.isNetworkConnected(a));
        // With no active network, both network checks must return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(JniService.isNetworkAvailable() || Common.isNetworkConnected(a));
        Common.showToast(a, "hi");
        TestApp.idle(10);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionResultsReachPermissionUtilsAndResumeSound() {
        String camera = Manifest.permission.CAMERA, notify = Manifest.permission.POST_NOTIFICATIONS;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(notify); // FCM's start asks nothing
        AppActivity a = TestApp.launch();
        TestApp.engine().clear();
        List<Boolean> got = new ArrayList<>();
        PermissionUtils.needPermission(a, 99001, notify, got::add); // granted: answered at once
        // Camera is not granted, so a request with code 99000 is made and its callback waits for
        // the result.
        PermissionUtils.needPermission(a, 99000, camera, got::add);
        assertEquals(99000, shadowOf(a).getLastRequestedPermission().requestCode);

        // The empty, cancelled result answers the camera callback with false; the later grant for
        // the same code adds no further answer.
        a.onRequestPermissionsResult(99000, new String[0], new int[0]); // cancelled
        a.onRequestPermissionsResult(99000, new String[]{camera}, new int[]{PERMISSION_GRANTED});
        assertEquals(asList(true, false), got);
        List<String> log = TestApp.log("nf_debug");
        int fail = log.indexOf("permissionVibrateFail");
        // permissionVibrateFail, logged for the cancel, must come before any
        // permissionVibrateSuccess.
        assertTrue(fail >= 0 && fail < log.indexOf("permissionVibrateSuccess"));
        assertEquals(2, Collections.frequency(log, "permissionVibrateSuccess")); // itself and through super
        // Each of the two results, cancelled or granted, resumes the game's sound once.
        assertEquals(asList("resumeSound()", "resumeSound()"), TestApp.engine());
    }

    @Test
    public void linksAndDeviceActions() {
        AppActivity a = TestApp.launch();
        TestApp.engine().clear();

        // openUrl starts an ACTION_VIEW intent on the app's store page; openOtherUrl opens
        // whatever URL it is given.
        JniService.openUrl();
        Intent mark = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mark.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.lakdi.tash.cardgame.cyranix", mark.getDataString());
        JniService.openOtherUrl("https://example.com/x");
        assertEquals("https://example.com/x", shadowOf(a).getNextStartedActivity().getDataString());

        // An argument of 2 is expected to vibrate for 2000 ms.
        JniService.doVibration(2);
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(2000, shadowOf(vibrator).getMilliseconds());

        // The visibility flags are cleared first, so the value read back comes only from
        // hideKeybord.
        a.getWindow().getDecorView().setSystemUiVisibility(0);
        JniService.hideKeybord();
        assertEquals(5894, a.getWindow().getDecorView().getSystemUiVisibility());

        // pushSuccess makes two engine calls: a property lookup for GiveAMarkUrl, then
        // shareSuccess.
        JniService.pushSuccess();
        TestApp.idle(10);
        assertEquals(asList("getPropertyByKey(GiveAMarkUrl)", "shareSuccess()"), TestApp.engine());

        // exitGame(0) finishes the activity, but at this point it is not yet destroyed.
        JniService.exitGame(0);
        assertTrue(a.isFinishing());
        assertFalse(a.isDestroyed());
    }

    @Test
    public void rewardReachesTheEngineWithTheValuesOfTheCall() {
        AppActivity a = TestApp.launch();
        TestApp.engine().clear();
        AdInfo info = AdInfo.Create();
        info.mStatus = 1;
        info.mType = 4;
        info.mPlaceId = "main";

        // The AdInfo is recycled before the looper runs, yet the engine gets 1, 4 and main, so the
        // values are taken when the call is made; the second call, with a null activity, adds
        // nothing.
        PushJniService.OnVideoAdRewardTest(a, info);
        AdInfo.Recycle(info);
        PushJniService.OnVideoAdRewardTest(null, info);
        TestApp.idle(10);

        assertEquals(asList("onVideoAdReward(1, 4, main)"), TestApp.engine());
    }
}
