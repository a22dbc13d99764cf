/*
 * Application subclass that loads the CyranixX native library when the class is loaded and keeps a
 * static reference to itself after base initialization.
 */
package com.cymetec.callbackx;

import com.nf.util.NFDebug;
import com.alranix.base.BaseApplication;

public class MyApplication extends BaseApplication {
    static {
        try {
            // A load failure is only logged, so the app keeps starting without the native code.
            System.loadLibrary("CyranixX");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            NFDebug.LogE("JNI WARNING: Could not load CyranixX.so");
        }
    }

    private static MyApplication myApplication = null;

    @Override
    public void onCreate() {
        // Exceptions from base initialization are logged, and myApplication is still assigned
        // afterwards.
        try {
            super.onCreate();
        } catch (Exception e) {
            NFDebug.LogE(e.getMessage());
        }

        myApplication = this;
    }


}
