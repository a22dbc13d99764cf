/*
 * One static delegate is shared by all instances; setDelegate on any instance replaces it;
 * JniJavaToJs is empty.
 */
package com.alranix.base;

public class PushJniBase {
    public void setDelegate(PushJniBase delegate) {
        m_delegate = delegate;
    }

    public static PushJniBase getDelegate() {
        return m_delegate;
    }

    static PushJniBase m_delegate;

    public void JniJavaToJs(final String dataKey, final String jsonData) {

    }
}
