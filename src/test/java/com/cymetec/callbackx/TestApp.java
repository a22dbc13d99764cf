package com.cymetec.callbackx;

import android.os.Looper;
import android.util.Log;

import com.cyranix.cpp.ShadowPushJniService;
import com.nf.tradplus.TradPlusService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as Android does and reads what reached the game and the SDK stand-ins. */
public final class TestApp {
    private TestApp() {
    }

    /** A new launch: create, start, resume, visible, then the main looper runs past the 500 ms SDK start. */
    public static AppActivity launch() {
        ShadowPushJniService.calls.clear();
        // The ad platform is a process singleton (the app ends its process on destroy): start it anew.
        try {
            Field instance = TradPlusService.class.getDeclaredField("mTPInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle(600);
        return activity;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Every call the app made into the game's natives, as "name(arg, ...)". */
    public static List<String> engine() {
        return ShadowPushJniService.calls;
    }

    /** The messages logged under a tag, e.g. an SDK stand-in's. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
