// Stand-in for the C++ game (libCyranixX): the natives of PushJniService that Java calls.
// Each call is printed and kept, so the engine's stand-in and the tests see what the app hands the game.
package com.cyranix.cpp;

import com.alranix.service.PushJniService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@Implements(PushJniService.class)
public class ShadowPushJniService {
    /** Every call the app made into the game, as "name(arg, ...)". */
    public static final List<String> calls = new ArrayList<>();
    private static Properties properties;

    private static void call(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            sb.append(i > 0 ? ", " : "").append(args[i]);
        }
        String line = sb.append(')').toString();
        calls.add(line);
        System.out.println("engine <- " + line);
    }

    @Implementation
    protected static void appActivityOnCreate() {
        call("appActivityOnCreate");
    }

    @Implementation
    protected static void sendPushData(String a) {
        call("sendPushData", a);
    }

    @Implementation
    protected static void enterForeground() {
        call("enterForeground");
    }

    @Implementation
    protected static void onVideoAdReward(int status, int type, String adUnitId) {
        call("onVideoAdReward", status, type, adUnitId);
    }

    @Implementation
    protected static void pushFirebaseRemoteConfig(String configs) {
        call("pushFirebaseRemoteConfig", configs);
    }

    @Implementation
    protected static void resumeSound() {
        call("resumeSound");
    }

    @Implementation
    protected static void shareSuccess() {
        call("shareSuccess");
    }

    @Implementation
    protected static void SimulateBackgroundAction(int status) {
        call("SimulateBackgroundAction", status);
    }

    /** Answers from the game's properties (stubs/game.properties); "" for a key it lacks. */
    @Implementation
    protected static String getPropertyByKey(String key) {
        call("getPropertyByKey", key);
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = ShadowPushJniService.class.getClassLoader().getResourceAsStream("game.properties")) {
                properties.load(in);
            } catch (IOException | NullPointerException e) {
                System.out.println("engine: no game.properties");
            }
        }
        return properties.getProperty(key, "");
    }
}
