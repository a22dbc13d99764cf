/*
 * Callback with an int code and text; NFCMP passes consent status or error.
 */
package com.nf.cinterface;

public interface CallBack {
    void onCallBack(int code, String msg);
}
