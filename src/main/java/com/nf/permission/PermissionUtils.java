/*
 * Asks for one runtime permission and routes the answer back. needPermission answers at once when
 * the platform predates runtime permissions or the permission is already held; otherwise it parks
 * the callback under the request code and asks the system. The activity must forward its own
 * onRequestPermissionsResult here. That call first invokes the activity's methods annotated for
 * the code, then hands the result to the parked callback and drops it. The callback map is static
 * and unsynchronized, keyed by request code.
 */
package com.nf.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.nf.util.NFDebug;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Runtime permission requests: needPermission asks, onRequestPermissionsResult answers both the
 * activity's annotated methods and the callback left for the request code.
 */
public class PermissionUtils {
    private static final String TAG = "nf_permission";
    private static final Map<Integer, PermissionCallback> mCallbacks = new HashMap<>();

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public static void needPermission(Activity activity, int requestCode, String permission, PermissionCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onResult(true);
            return;
        }
        // A second request with the same code before the answer arrives replaces the earlier
        // callback, which is then never called.
        mCallbacks.put(requestCode, callback);
        NFDebug.LogI(TAG, "request ", permission, " code ", String.valueOf(requestCode));
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as denied; otherwise a single entry that is not granted
        // denies the whole request.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        NFDebug.LogI(TAG, "result code ", String.valueOf(requestCode), " ", Arrays.toString(permissions), " granted=", String.valueOf(granted));
        invokeAnnotated(activity, requestCode, granted);
        PermissionCallback callback = mCallbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(granted);
        }
    }

    private static void invokeAnnotated(Activity activity, int requestCode, boolean granted) {
        // Which annotation is looked for depends on the outcome, and its requestCode must equal
        // the code being answered.
        Class<? extends Annotation> annotation = granted ? PermissionSuccess.class : PermissionFail.class;
        // A method overridden in a subclass is called once, through the most derived declaration.
        Set<String> seen = new HashSet<>();
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Name plus parameter types is the key, so overloads of one name stay distinct.
                String signature = method.getName() + Arrays.toString(method.getParameterTypes());
                if (!seen.add(signature)) {
                    continue;
                }
                Annotation found = method.getAnnotation(annotation);
                if (found == null) {
                    continue;
                }
                int code = granted ? ((PermissionSuccess) found).requestCode() : ((PermissionFail) found).requestCode();
                if (code != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    // The method is invoked with the request code as its single argument; a method
                    // of any other shape throws here, and the error is only logged.
                    method.invoke(activity, requestCode);
                } catch (Exception e) {
                    NFDebug.LogE(TAG, e);
                }
            }
        }
    }
}
