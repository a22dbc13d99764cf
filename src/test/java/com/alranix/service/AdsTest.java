/*
 * Robolectric tests of the ad flow, driven through JniService. Each test launches the app activity
 * and wraps the game's AdListener so every report is recorded as type:status. The tests then check
 * what reached the engine, the ad containers, the SDK logs and the Event_Ad channel. rewards()
 * filters the engine calls down to onVideoAdReward. step() runs one main-looper task, so a show
 * can be observed before its follow-up work. TestApp.idle(ms) is used to let the given
 * milliseconds of time pass.
 */
package com.alranix.service;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.cymetec.callbackx.AppActivity;
import com.cymetec.callbackx.TestApp;
import com.nf.ad.AdInfo;
import com.nf.ad.AdListener;
import com.nf.common.lib.R;
import com.nf.event.NFEvent;
import com.nf.model.NFParamAd;
import com.nf.notification.NFNotification;
import com.nf.tradplus.AdNative;
import com.nf.tradplus.AdNativeBanner;
import com.nf.tradplus.AdNativeInterstitial;
import com.nf.tradplus.AdRewardInt;
import com.nf.tradplus.NFTradPlus;
import com.nf.tradplus.TradPlusService;
import com.nf.util.NFSetting;
import com.tradplus.ads.base.TPAdLoader;
import com.tradplus.ads.base.bean.TPAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final List<String> statuses = new ArrayList<>(); // "type:status" the AdListener heard
    private final List<String> adEvents = new ArrayList<>(); // what reached the "Event_Ad" channel
    private AppActivity activity;

    /** Launches and listens beside the game's own AdListener. */
    private void launch() {
        activity = TestApp.launch();
        // The game's own listener is kept and called after each recording, so the game still
        // receives every status and reward.
        AdListener game = NFTradPlus.GetAdListener();
        NFTradPlus.SetAdListener(new AdListener() {
            public void AdStatusListen(AdInfo info) {
                statuses.add(info.mType + ":" + info.mStatus);
                game.AdStatusListen(info);
            }

            public void OnVideoAdReward(AdInfo info) {
                game.OnVideoAdReward(info);
            }
        });
    }

    private List<String> rewards() {
        List<String> calls = new ArrayList<>();
        for (String call : TestApp.engine()) {
            // Each kept call reads onVideoAdReward(number, type, place), as in the expected lists
            // below.
            if (call.startsWith("onVideoAdReward")) {
                calls.add(call);
            }
        }
        return calls;
    }

    /** Runs the next task of the main looper alone (e.g. the SDK's show, before its reload). */
    private static void step() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    private static int nativeBannerLoads() {
        // Counts the load requests for that unit in the native banner SDK's log, so reloads can be
        // counted over time.
        return Collections.frequency(TestApp.log("TPNativeBanner"), "loadAd stand-in-native-banner");
    }

    private ViewGroup view(int id) {
        return activity.findViewById(id);
    }

    private void onAdEvent(NFEvent event) {
        List<Object> args = new ArrayList<>();
        // Rebuilds the argument list so each push is recorded as its type followed by its
        // arguments, e.g. ShowAd [100, a].
        for (int i = 0; i < event.getCount(); i++) {
            args.add(event.getObject(i));
        }
        adEvents.add(event.mType + " " + args);
    }

    @Test
    public void rewardedAdsRewardTheGameOrAnswerTwoWhenNoneIsReady() {
        launch();
        // The same sequence runs for both rewarded types, 4 and 12.
        for (int type : new int[]{4, 12}) {
            assertTrue(JniService.checkAD(type, "main"));
            JniService.showAD(type, "main");
            step();                              // shown: the next one is not loaded yet
            // Nothing is loaded yet, so this show is answered with 2 at once; that lands ahead of
            // the first show's 1, which arrives while idling.
            JniService.showAD(type, "main");
            TestApp.idle(10);
        }
        assertEquals(Arrays.asList("onVideoAdReward(2, 4, main)", "onVideoAdReward(1, 4, main)",
                "onVideoAdReward(2, 12, main)", "onVideoAdReward(1, 12, main)"), rewards());
    }

    @Test
    public void interstitialsCloseToTheGameAnswer22WhileOnScreenAnd2WhenNotReady() {
        launch();
        // For each of types 3 and 14: a show, a repeat while the first is on screen, then two
        // single steps that show and close it before a show under place again.
        for (int type : new int[]{3, 14}) {
            JniService.showAD(type, "main");
            JniService.showAD(type, "main");     // one is on screen
            step();
            step();                              // closed, the next one not loaded yet
            JniService.showAD(type, "again");
            TestApp.idle(10);
            // The repeat show made while an interstitial is on screen must have been reported as
            // status 22.
            assertTrue(statuses.contains(type + ":22"));
        }
        // Each type gives exactly two engine calls: 15 under place main for the first show and 2
        // under again for the late one. The repeat show only adds a status report.
        assertEquals(Arrays.asList("onVideoAdReward(15, 3, main)", "onVideoAdReward(2, 3, again)",
                "onVideoAdReward(15, 14, main)", "onVideoAdReward(2, 14, again)"), rewards());
    }

    @Test
    public void interstitialPacingFromTheConfigHoldsShowsBack() {
        launch();
        JniService.showAD(3, "main");
        TestApp.idle(10);
        TradPlusService tp = TradPlusService.getInstance();
        // The service's parameters are copied into a new JSONObject before editing, so the changes
        // land on a new object held by the service.
        tp.mParaObject = new JSONObject(new HashMap<>(tp.mParaObject));
        // Sets a 60 s cooldown between interstitial shows.
        tp.mParaObject.put("lib_int_cd_time", 60);

        JniService.showAD(3, "soon");
        // At 59 s after the last show the ad still checks as not ready; one more second reaches 60
        // s and it is ready again.
        TestApp.idle(59_000);
        assertFalse(JniService.checkAD(3, "main"));
        TestApp.idle(1_000);
        assertTrue(JniService.checkAD(3, "main"));
        // The show made inside the cooldown is answered with 2 under its own place, soon.
        assertEquals(Arrays.asList("onVideoAdReward(15, 3, main)", "onVideoAdReward(2, 3, soon)"), rewards());

        // New-user time 120 s: installed 119 s ago holds it back, 121 s ago no more.
        tp.mParaObject.put("lib_int_new_user_time", 120);
        // Robolectric's mutable package info lets the test move the first install time that the
        // service reads.
        PackageInfo install = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName());
        install.firstInstallTime = System.currentTimeMillis() - 119_000;
        assertFalse(JniService.checkAD(3, "main"));
        // Moves the install back to 121 s ago, past the 120 s window.
        install.firstInstallTime -= 2_000;
        assertTrue(JniService.checkAD(3, "main"));
    }

    @Test
    public void bannersGoInTheContainerOfTheOrientationAndCloseAdRemovesThem() {
        // {orientation, bottom banner (2), top banner (1)}
        Object[][] screens = {{"port", R.id.banner_ad_container, R.id.banner_ad_container_top},
                {"land", R.id.ad_banner_landscape, R.id.ad_banner_landscape_top}};
        // The orientation qualifier is set before each launch, so the activity is inflated with
        // that orientation's layout and containers.
        for (Object[] screen : screens) {
            RuntimeEnvironment.setQualifiers("+" + screen[0]);
            launch();
            for (int type = 2; type >= 1; type--) {
                // screen[3 - type] sends type 2 to index 1, the bottom container, and type 1 to
                // index 2, the top one.
                ViewGroup container = view((Integer) screen[3 - type]);
                JniService.showAD(type, "main");
                TestApp.idle(10);
                assertEquals(View.VISIBLE, container.getVisibility());
                assertEquals(1, container.getChildCount());
                JniService.closeAD(type);
                TestApp.idle(10);
                assertEquals(0, container.getChildCount());
            }
        }
    }

    @Test
    public void nativeBannersShowReloadOnTheirRefreshTimeAndClose() {
        launch();
        JniService.showAD(8, "main");
        TestApp.idle(10);
        ViewGroup container = view(R.id.ad_native_banner);
        assertEquals(1, container.getChildCount());
        // The loads counted after the first show serve as the baseline for the 60 s refresh.
        int loads = nativeBannerLoads();
        // No reload at 59 s; the next second crosses 60 s, and exactly one more load is logged.
        TestApp.idle(59_000);
        assertEquals(loads, nativeBannerLoads());
        TestApp.idle(1_000);
        assertEquals(loads + 1, nativeBannerLoads());
        // A failed request is followed by a new one 3 s later.
        NFParamAd unit = TradPlusService.getInstance().GetAdObj(8, 1).mParamAd;
        // With an empty unit id the next refresh fails, and its load line does not match the
        // counted text, so it is not counted.
        unit.Value = "";
        TestApp.idle(60_000);
        unit.Value = "stand-in-native-banner";
        // With the id restored, the retry 3 s after the failure is counted, which puts the total
        // two loads over the baseline.
        TestApp.idle(3_000);
        assertEquals(loads + 2, nativeBannerLoads());

        JniService.closeAD(8);
        TestApp.idle(10);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        // After the close, the top native banner, type 9, shows in the same container.
        JniService.showAD(9, "top");
        TestApp.idle(10);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeNativeInterstitialAndSplashShowInTheirContainers() {
        launch();
        JniService.showAD(5, "main");
        JniService.showAD(13, "main");
        TestApp.idle(10);
        // Types 5 and 13 are shown together: 5 fills native_container, while 13 puts its view into
        // native_container_inner inside native_int_container.
        assertEquals(View.VISIBLE, view(com.nf.tradplus.R.id.native_container).getVisibility());
        assertEquals(1, view(com.nf.tradplus.R.id.native_container).getChildCount());
        ViewGroup nativeInt = view(R.id.native_int_container);
        assertEquals(View.VISIBLE, nativeInt.getVisibility());
        assertEquals(1, view(R.id.native_container_inner).getChildCount());

        // The close text lies inside the window, and a tap on it closes the ad.
        View close = activity.findViewById(com.nf.tradplus.R.id.native_container_close_text);
        int[] at = new int[2];
        close.getLocationInWindow(at);
        View root = activity.getWindow().getDecorView();
        // Only the horizontal bounds are checked against the decor view.
        assertTrue(at[0] >= 0 && at[0] + close.getWidth() <= root.getWidth());
        // The tap aims at the centre of the close text and is dispatched from the root, so it goes
        // through normal touch routing.
        int x = at[0] + close.getWidth() / 2, y = at[1] + close.getHeight() / 2;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idle(10);
        assertEquals(View.GONE, nativeInt.getVisibility());
        // The close made by that tap must be reported for type 13 as status 15.
        assertTrue(statuses.contains("13:15"));

        JniService.showAD(7, "splash");
        // One task is enough for the splash container to become visible.
        step();
        assertEquals(View.VISIBLE, view(com.nf.tradplus.R.id.splash_container).getVisibility());

        // In an activity without their containers the native ads start, and the native interstitial
        // answers 2 to a show.
        Activity plain = Robolectric.setupActivity(Activity.class);
        // The plain Activity has none of the ad containers; initAd must still complete without
        // throwing.
        new AdNative(plain, new NFParamAd("stand-in-native"), 5).initAd();
        new AdNativeBanner(plain, new NFParamAd("stand-in-native-banner"), 8).initAd();
        AdNativeInterstitial bare = new AdNativeInterstitial(plain, new NFParamAd("stand-in-native-int"), 13);
        bare.initAd();
        bare.showAd("main");
        // The last recorded status is the native interstitial's answer to that show.
        assertEquals("13:2", statuses.get(statuses.size() - 1));
    }

    @Test
    public void eachImpressionReportsItsRevenueToFirebaseAndSingular() throws Exception {
        launch();
        JniService.showAD(4, "main");
        TestApp.idle(10);

        // The Firebase impression line carries format, platform, source, unit name and a USD value
        // of 0.0015 from the rewarded show, and Singular must get the same revenue.
        assertTrue(TestApp.log("FirebaseAnalytics").contains("ad_impression ad_format=Rewarded ad_platform=tradPlus"
                + " ad_source=stand-in ad_unit_name=stand-in-reward currency=USD value=0.0015"));
        assertTrue(TestApp.log("Singular").contains("adRevenue adPlatform=TradPlus currency=USD revenue=0.0015"
                + " networkName=stand-in adGroupId=stand-in-reward"));

        // An impression whose network gives no eCPM is still reported.
        Field sdk = AdRewardInt.class.getDeclaredField("mTpReward");
        Field ready = TPAdLoader.class.getDeclaredField("mReadyInfo");
        // The type 12 ad object's SDK field and the loader's ready info are private, so reflection
        // opens them to clear the ready ad's eCPM.
        sdk.setAccessible(true);
        ready.setAccessible(true);
        ((TPAdInfo) ready.get(sdk.get(TradPlusService.getInstance().GetAdObj(12, 1)))).ecpm = null;
        JniService.showAD(12, "main");
        TestApp.idle(10);
        // The show must still produce status 18 for type 12.
        assertTrue(statuses.contains("12:18"));
    }

    @Test
    public void privateShowBlocksEveryShowAndTypes100To103GoToEventAd() {
        launch();
        // Subscribes this test, so pushes on Event_Ad are recorded by onAdEvent.
        NFNotification.Subscribe("Event_Ad", this, "onAdEvent");
        // While PRIVATE_SHOW is set, none of the shows below may produce a reward call or an
        // Event_Ad push.
        NFSetting.SetBool("PRIVATE_SHOW", true);
        JniService.showAD(4, "main");
        JniService.showAD(100, "main");
        JniService.showAD(102, "main", 1, 2);
        TestApp.idle(10);
        assertEquals(0, rewards().size());
        assertEquals(0, adEvents.size());

        NFSetting.SetBool("PRIVATE_SHOW", false);
        JniService.showAD(100, "a");
        JniService.showAD(102, "b", 1, 2);
        JniService.showAD(103, "c", 1, 2);
        JniService.closeAD(101);
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // Types 102 and 103 take extra arguments, which arrive rewritten from the screen height h.
        // For example, with h = 800, type 102 gets 10 and 361, and type 103 gets 0 and 650.
        assertEquals(Arrays.asList("ShowAd [100, a]", "ShowAd [102, b, 10, " + (h / 2 - 39) + "]",
                "ShowAd [103, c, 0, " + (h - 150) + "]", "CloseAd [101]"), adEvents);
        // Afterwards the rewarded ad still checks ready, and getADStatus answers true for 2 and
        // false for 4.
        assertTrue(JniService.checkAD(4, "main"));
        assertTrue(JniService.getADStatus(2));
        assertFalse(JniService.getADStatus(4));
        // Nor is there an ad inspector outside a debuggable build.
        assertEquals(View.GONE, activity.findViewById(R.id.nf_inspector_button).getVisibility());
    }

    @Test
    public void inspectorButtonOfADebuggableBuildOpensTheTestToolsAndHides() {
        // The application is marked debuggable before launch, so the activity sees a debuggable
        // build when it sets up the inspector button.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        launch();
        View button = activity.findViewById(R.id.nf_inspector_button);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        TestApp.idle(10);

        assertEquals(View.GONE, button.getVisibility());
        // Exactly one test-tools launch is logged, and its line ends with the app id it was opened
        // for.
        assertEquals(1, TestApp.log("TradPlusTestTools").size());
        assertTrue(TestApp.log("TradPlusTestTools").get(0).endsWith("appId=stand-in-tp-app"));
    }
}
