// Stand-in for the Cocos2d-x game engine's side of the start: Android (Robolectric) creates the
// application and AppActivity, then each line of standard input is one call of the game into
// JniService ("showAD 4 reward_main"); what it returns is printed, and so is every call into the
// game's natives (ShadowPushJniService) and every script handed to the JS engine.
package com.cyranix.cpp;

import android.os.Looper;

import com.alranix.service.JniService;
import com.cymetec.callbackx.AppActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameEngine {
    private static final String JS_TAG = "Cocos2dxJavascriptJavaBridge";

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(GameEngine.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Only the scripts handed to the JS engine are printed from the log.
        ShadowLog.stream = new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                if (line.contains("/" + JS_TAG + ": ")) {
                    super.println("js <- " + line.substring(line.indexOf(": ") + 2));
                }
            }
        };
        Robolectric.buildActivity(AppActivity.class).create().start().resume().visible();
        idle(600); // past the 500 ms SDK start
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] parts = line.trim().split("\\s+");
            if (parts[0].isEmpty()) {
                continue;
            }
            try {
                Object result = call(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                idle(100);
                System.out.println(parts[0] + " -> " + result);
            } catch (Exception e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                System.out.println(parts[0] + " !! " + cause);
            }
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Calls the static JniService method of that name and argument count; "" stands for an empty text. */
    private static Object call(String name, String[] args) throws Exception {
        for (Method method : JniService.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || types.length != args.length) {
                continue;
            }
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                String arg = args[i].equals("\"\"") ? "" : args[i];
                if (types[i] == int.class) {
                    values[i] = Integer.parseInt(arg);
                } else if (types[i] == boolean.class) {
                    values[i] = Boolean.parseBoolean(arg);
                } else {
                    values[i] = arg;
                }
            }
            Object result = method.invoke(null, values);
            return method.getReturnType() == void.class ? "done" : result;
        }
        throw new NoSuchMethodException("JniService." + name + " with " + args.length + " arguments");
    }
}
