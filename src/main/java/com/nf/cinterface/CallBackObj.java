/*
 * Callback with one object; ActivityEntry passes the activity on returning to foreground.
 */
package com.nf.cinterface;

public interface CallBackObj {
    void onCallBack(Object obj);
}
