/*
 * Checks what a launch does: the first engine calls, the ad containers in the layout, the delayed
 * SDK starts seen under their log tags, the remote config defaults sent to the game, and the
 * splash being hidden once the game reports its launch finished. Every test relies on
 * TestApp.launch having run the main looper 600 ms, past the 500 ms SDK start.
 */
package com.cymetec.callbackx;

import android.view.View;

import com.alranix.service.JniService;
import com.nf.common.lib.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchTellsTheGameAndStartsTheSdks() {
        AppActivity activity = TestApp.launch();

        assertEquals("appActivityOnCreate()", TestApp.engine().get(0));
        assertEquals("sendPushData(2)", TestApp.engine().get(1));
        assertNotNull(activity.findViewById(R.id.banner_ad_container));
        assertNotNull(activity.findViewById(R.id.native_int_container));
        // 500 ms later: Firebase, Crashlytics, FCM, TradPlus and every ad object, Facebook, Singular, consent.
        String[][] started = {{"nf_firebase_lib", "remote config"}, {"FirebaseMessaging", "subscribeToTopic weather"},
                {"TradPlusSdk", "onInitSuccess"}, {"FacebookSdk", "sdkInitialize"}, {"Singular", "init"},
                {"nf_cmp_lib", "consent status 1"}};
        // For each SDK, the lines logged under its tag are joined into one string and searched for
        // a marker.
        for (String[] sdk : started) {
            assertTrue(sdk[0], String.join("\n", TestApp.log(sdk[0])).contains(sdk[1]));
        }
        // Ad types 3, 4, 12 and 14 must all be ready for place main after start.
        for (int type : new int[]{3, 4, 12, 14}) {
            assertTrue("type " + type, JniService.checkAD(type, "main"));
        }
        List<String> splash = TestApp.log("TPSplash");
        // Exactly one splash ad load is expected for each launch.
        assertEquals(1, splash.stream().filter(line -> line.startsWith("loadAd ")).count());
    }

    @Test
    public void remoteConfigDefaultsReachTheGame() {
        TestApp.launch();

        assertTrue(TestApp.engine().contains("pushFirebaseRemoteConfig([{\"mKey\":\"int_cd_time\",\"mValue\":\"60\"},"
                + "{\"mKey\":\"new_user_time\",\"mValue\":\"120\"},{\"mKey\":\"show_rate_dialog\",\"mValue\":\"true\"}])"));
    }

    @Test
    public void gameFinishingItsLaunchClosesTheSplash() {
        AppActivity activity = TestApp.launch();
        View splash = activity.findViewById(R.id.nf_splash);
        assertEquals(View.VISIBLE, splash.getVisibility());

        // The splash is hidden only after the looper runs, hence the idle before checking for
        // GONE.
        JniService.applicationDidFinishLaunching();
        TestApp.idle(10);

        assertEquals(View.GONE, splash.getVisibility());
    }
}
