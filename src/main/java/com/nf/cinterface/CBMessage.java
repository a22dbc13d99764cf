/*
 * Callback that receives an android.os.Message; ActivityEntry.OnCreate keeps one.
 */
package com.nf.cinterface;

import android.os.Message;

public interface CBMessage {
    void onCallBack(Message msg);
}
