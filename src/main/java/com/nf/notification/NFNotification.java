/*
 * Routes messages between modules by channel name. Subscribe finds a method on the target taking
 * one NFEvent and stores it under the channel; PushData wraps a type and its arguments in one
 * NFEvent and invokes the channel's stored methods in subscription order, on the caller's thread.
 * The channel map is the only shared state, and every access locks on the map itself. Dispatch
 * works from a copy of the list, so a handler may subscribe while being called. A push to a
 * channel with no subscribers is logged and dropped, so a subscription must come before the pushes
 * it should see.
 */
package com.nf.notification;

import com.nf.event.NFEvent;
import com.nf.util.NFDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Channels of messages between the NF modules. A subscriber is a method of an object taking one
 * NFEvent; PushData calls every subscriber of the channel on the caller's thread.
 */
public class NFNotification {
    private static final String TAG = "nf_notification";
    /**
     * Maps a channel name to its subscribers in the order they were added; a list is created on
     * the first subscription and is never removed.
     */
    private static final Map<String, List<Subscriber>> mChannels = new HashMap<>();

    private static class Subscriber {
        final Object mTarget;
        final Method mMethod;

        Subscriber(Object target, Method method) {
            mTarget = target;
            mMethod = method;
        }
    }

    /**
     * A later subscription of the same class and method name on a channel replaces the earlier
     * one, so a re-created activity or service does not pile up handlers.
     */
    public static void Subscribe(String channel, Object target, String methodName) {
        Method method = findMethod(target.getClass(), methodName);
        if (method == null) {
            NFDebug.LogE(TAG, "Subscribe ", channel, ": no method ", methodName, "(NFEvent) on ", target.getClass().getName());
            return;
        }
        // Lets a private or package-private handler be invoked from this class.
        method.setAccessible(true);
        synchronized (mChannels) {
            List<Subscriber> list = mChannels.get(channel);
            if (list == null) {
                list = new ArrayList<>();
                mChannels.put(channel, list);
            }
            for (int i = 0; i < list.size(); i++) {
                Subscriber old = list.get(i);
                // Matching is by exact runtime class and method name, not by target identity, so a
                // new instance of the same class takes over the old entry's slot and position in
                // the call order.
                if (old.mTarget.getClass() == target.getClass() && old.mMethod.getName().equals(methodName)) {
                    list.set(i, new Subscriber(target, method));
                    return;
                }
            }
            list.add(new Subscriber(target, method));
        }
    }

    public static void PushData(String channel, String type, Object... args) {
        List<Subscriber> subscribers;
        synchronized (mChannels) {
            List<Subscriber> list = mChannels.get(channel);
            // The copy is taken under the lock so handlers run without it held; a subscription
            // made during dispatch takes effect from the next push.
            subscribers = list != null ? new ArrayList<>(list) : new ArrayList<Subscriber>();
        }
        if (subscribers.isEmpty()) {
            NFDebug.LogD(TAG, "PushData dropped, no subscriber on ", channel, ": ", type);
            return;
        }
        NFEvent event = new NFEvent(type, args);
        for (Subscriber subscriber : subscribers) {
            // Only the failing handler's cause is logged, and the loop goes on, so one throwing
            // handler does not stop the others from being called.
            try {
                subscriber.mMethod.invoke(subscriber.mTarget, event);
            } catch (InvocationTargetException e) {
                NFDebug.LogE(TAG, e.getCause());
            } catch (IllegalAccessException e) {
                NFDebug.LogE(TAG, e);
            }
        }
    }

    private static Method findMethod(Class<?> clazz, String methodName) {
        // Walks up from the target's own class, so a handler declared in a superclass is found.
        // The first match in the most derived class wins, and only a parameter of exactly NFEvent
        // qualifies, not a supertype of it.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.getName().equals(methodName) && params.length == 1 && params[0] == NFEvent.class) {
                    return method;
                }
            }
        }
        return null;
    }
}
