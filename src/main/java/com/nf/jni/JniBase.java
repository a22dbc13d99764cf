package com.nf.jni;

import com.nf.util.NFBundle;

/**
 * The game's Java-side delegate for JNI events, in the shape of PushJniBase: one shared delegate,
 * null until set. The base does nothing; a delegate overrides what it handles.
 */
public class JniBase {
    static JniBase m_delegate;

    public void setDelegate(JniBase delegate) {
        m_delegate = delegate;
    }

    public static JniBase getDelegate() {
        return m_delegate;
    }

    public void onEventCount(String eventId, NFBundle bundle) {

    }
}
