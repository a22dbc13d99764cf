/*
 * Tests, under Robolectric, how Java reaches the game. JavaToJsService calls become script strings
 * logged under the JS bridge tag, and JniService requests become events pushed on NFNotification
 * channels. Each test calls TestApp.launch first, so the activity and the main looper exist before
 * any call. scripts() takes the bridge log before and after an action and runs the main looper in
 * between, because scripts reach the engine only after the looper runs. Recorder subscribes to
 * channels and collects their events in one shared static list, which the channel test clears
 * before use.
 */
package com.alranix.service;

import com.cymetec.callbackx.TestApp;
import com.nf.ad.AdInfo;
import com.nf.event.NFEvent;
import com.nf.notification.NFNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeAndChannelsTest {
    /**
     * Log tag whose messages are the scripts handed to the JS engine; scripts() and the tests read
     * this log.
     */
    private static final String JS = "Cocos2dxJavascriptJavaBridge";

    /** The scripts the JS engine gets from acting, after the main looper (the GL thread) runs. */
    private static List<String> scripts(Runnable act) {
        // The log still holds entries from earlier launches and tests, so its size is counted
        // first and the result keeps only what this action added.
        int before = TestApp.log(JS).size();
        act.run();
        // Scripts are posted to the main looper, so without running it the action would seem to
        // send nothing.
        TestApp.idle(10);
        List<String> all = TestApp.log(JS);
        // Example: 3 entries before and 6 after give indices 3 to 5, the three scripts of this
        // action.
        return all.subList(before, all.size());
    }

    @Test
    public void callsReachJsEscapedOrAsWritten() {
        TestApp.launch();
        JavaToJsService js = JavaToJsService.getInstance();

        // The two-argument form quotes its parameter and escapes the inner quote, the WithArgs
        // form passes its text unchanged as the argument list, and the three-argument form calls
        // the given object instead of PlatformMgr.
        assertEquals(Arrays.asList("PlatformMgr.onPause(\"a\\\"b\");", "PlatformMgr.OnData(1,\"x\");", "Obj.fn(\"p\");"),
                scripts(() -> {
                    js.JniJavaToJs("onPause", "a\"b");
                    js.JniJavaToJsWithArgs("OnData", "1,\"x\"");
                    js.JniJavaToJs("Obj", "fn", "p");
                }));
    }

    @Test
    public void routedCallsNameTheirFunctions() {
        TestApp.launch();
        JavaToJsService js = JavaToJsService.getInstance();
        AdInfo info = AdInfo.Create();
        info.mType = 4;
        info.mStatus = 1;
        info.mPlaceId = "main";
        // The expected JSON is the AdInfo's own serialization with every quote backslash-escaped,
        // the way the object calls embed it inside a quoted argument.
        String json = info.toJSString().replace("\"", "\\\"");

        List<String> got = new ArrayList<>(scripts(() -> {
            js.OnVideoAdReward(info);
            js.AdStatusListen(info);
            js.OnVideoAdReward(1, 4, "u", "c", "n", "s");
            js.OnPayResult("o", "p", 1, "m");
            js.OnPayFail();
            js.SendSkuDetails("sku");
            js.onResume();
            js.onPause();
            js.enterForeground();
            js.simulateBackgroundAction("1");
        }));
        // The six-argument reward joins its values with '#', OnPayFail reuses OnPayCallBack with
        // an empty argument, and calls without data pass an empty string; enterForeground and
        // simulateBackgroundAction target NFPlatformMgr instead of PlatformMgr.
        List<String> want = new ArrayList<>(Arrays.asList("PlatformMgr.OnVideoAdReward(\"" + json + "\");",
                "PlatformMgr.AdStatusListen(\"" + json + "\");", "PlatformMgr.OnVideoAdReward(\"1#4#u#c#n#s\");",
                "PlatformMgr.OnPayCallBack(\"o#p#1#m\");", "PlatformMgr.OnPayCallBack(\"\");",
                "PlatformMgr.OnSkuDetails(\"sku\");", "PlatformMgr.onResume(\"\");", "PlatformMgr.onPause(\"\");",
                "NFPlatformMgr.EnterForeground(\"\");", "NFPlatformMgr.SimulateBackgroundAction(\"1\");"));
        // The test does not assert the order in which the scripts come out, so both lists are
        // sorted before they are compared.
        Collections.sort(got);
        Collections.sort(want);
        assertEquals(want, got);
    }

    @Test
    public void beforeInitEachCallIsRecordedByCrashlytics() {
        TestApp.launch();
        // Built with new rather than taken from getInstance; the test expects no script from any
        // call on it, and one Crashlytics exception for each call instead.
        JavaToJsService js = new JavaToJsService();
        Runnable[] calls = {() -> js.JniJavaToJs("f", "p"), () -> js.JniJavaToJsWithArgs("f", "1"),
                () -> js.JniJavaToJs("O", "f", "p"), () -> js.OnVideoAdReward(AdInfo.Create()),
                () -> js.AdStatusListen(AdInfo.Create()), () -> js.AdStatusListen(1, 4, "u", "c", "n", "s"),
                js::enterForeground,
                () -> js.simulateBackgroundAction("1")};

        for (Runnable call : calls) {
            // Counting before each call keeps earlier records out, so every call must add exactly
            // one record, and that record must start with a plain java.lang.Exception.
            int before = TestApp.log("FirebaseCrashlytics").size();
            assertEquals(Collections.emptyList(), scripts(call));
            List<String> recorded = TestApp.log("FirebaseCrashlytics");
            assertEquals(before + 1, recorded.size());
            assertTrue(recorded.get(before).startsWith("recordException java.lang.Exception: "));
        }
    }

    /** Records what reaches a channel as "channel type arg ...". */
    static class Recorder {
        /**
         * Static and shared by every Recorder, so a test must clear it before it subscribes.
         */
        static final List<String> got = new ArrayList<>();
        final String channel;

        Recorder(String channel) {
            this.channel = channel;
            // Subscribes by the method name "on", so events on this channel are delivered to
            // on(NFEvent).
            NFNotification.Subscribe(channel, this, "on");
        }

        void on(NFEvent event) {
            // Builds lines such as "GooglePlayCore_customMethod GotoReview 3" from the channel,
            // the event type and each object of the event in order.
            StringBuilder s = new StringBuilder(channel + " " + event.mType);
            for (int i = 0; i < event.getCount(); i++) {
                s.append(' ').append(event.getObject(i));
            }
            got.add(s.toString());
        }
    }

    @Test
    public void gameRequestsGoOutOnTheirChannels() {
        TestApp.launch();
        Recorder.got.clear();
        // One Recorder for each channel, all appending to the same list, so the assertion also
        // checks the order of events across channels.
        for (String channel : new String[]{"Facebook_Share", "Facebook_Login", "GooglePlayCore_customMethod",
                "postCatchedException"}) {
            new Recorder(channel);
        }

        // For type 1 the expected image share carries MyCurScene.png and false instead of the
        // given path; type 2 shares text and keeps the path unchanged.
        JniService.share(1, "img", "msg", "/p.png");
        JniService.share(2, "img", "msg", "/p.png");
        // shareToFriends is expected to send two events, first on Facebook_Login and then on
        // Facebook_Share.
        JniService.shareToFriends("f", "t", "d", "/i.png");
        // These two calls are expected to give a single Login event between them.
        JniService.login(1);
        JniService.login(2);
        JniService.logout(1);
        JniService.getFbFriendsData();
        // gameStar(3) sends GotoReview with 3 and launchMarket sends GotoReview with 5, both on
        // the GooglePlayCore channel.
        JniService.gameStar(3);
        JniService.launchMarket();
        // The message goes out on postCatchedException with type customize.
        JniService.buglyCatchException("boom");

        assertEquals(Arrays.asList("Facebook_Share ShareImage img msg MyCurScene.png false",
                "Facebook_Share ShareText img msg /p.png", "Facebook_Login ShareToFriend f t d",
                "Facebook_Share ShareToFriend f t d", "Facebook_Login Login", "Facebook_Login Logout",
                "Facebook_Login FriendIds", "GooglePlayCore_customMethod GotoReview 3",
                "GooglePlayCore_customMethod GotoReview 5", "postCatchedException customize boom"), Recorder.got);
    }
}
