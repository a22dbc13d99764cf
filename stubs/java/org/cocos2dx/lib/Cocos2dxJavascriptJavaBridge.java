// Stand-in for the Cocos2d-x JS engine's entry: no JS engine here, so each script handed to it is
// logged (tag Cocos2dxJavascriptJavaBridge, the script alone as the message).
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
