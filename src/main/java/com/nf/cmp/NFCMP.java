package com.nf.cmp;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.nf.cinterface.CallBack;
import com.nf.util.NFDebug;

/**
 * The consent request (Google's User Messaging Platform) at the game's start.
 */
public class NFCMP {
    private static final String TAG = "nf_cmp_lib";
    private static NFCMP mInstance;

    public static NFCMP getInstance() {
        if (mInstance == null) {
            mInstance = new NFCMP();
        }
        return mInstance;
    }

    /**
     * Calls back on the main thread with (consent status, "success"), or with the platform's
     * error code and message when the request fails.
     */
    public void requestConsentInfoUpdate(Activity activity, int type, CallBack callBack) {
        NFDebug.LogI(TAG, "requestConsentInfoUpdate type=", String.valueOf(type));
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation.requestConsentInfoUpdate(activity, params, () -> {
            int status = consentInformation.getConsentStatus();
            NFDebug.LogI(TAG, "consent status ", String.valueOf(status));
            callBack.onCallBack(status, "success");
        }, formError -> {
            NFDebug.LogE(TAG, "consent failed ", String.valueOf(formError.getErrorCode()), " ", formError.getMessage());
            callBack.onCallBack(formError.getErrorCode(), formError.getMessage());
        });
    }
}
