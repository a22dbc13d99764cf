// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.base.bean;

/**
 * Why a load or a show failed: a code and its text.
 */
public class TPAdError {
    private final int mErrorCode;
    private final String mErrorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
