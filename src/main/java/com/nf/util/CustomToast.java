/*
 * Shows a short toast for an activity; the Toast is built and shown inside a task posted to that
 * activity's UI thread.
 */
package com.nf.util;

import android.app.Activity;
import android.widget.Toast;

public class CustomToast {

    /** Shows a short Toast; callable from any thread. */
    public static void makeText_UiThread(final Activity activity, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
