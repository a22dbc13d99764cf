// Stand-in for the Singular attribution SDK: logs (tag Singular) its start and each ad revenue it is
// handed; no server.
package com.singular.sdk;

import android.content.Context;
import android.util.Log;

public class Singular {
    private static final String TAG = "Singular";

    public static void init(Context context, SingularConfig config) {
        Log.i(TAG, "init " + context.getPackageName() + " apiKey=" + config.apiKey);
    }

    public static void adRevenue(SingularAdData data) {
        Log.i(TAG, "adRevenue adPlatform=" + data.adPlatform + " currency=" + data.currency
                + " revenue=" + data.revenue + " networkName=" + data.networkName
                + " adGroupId=" + data.adGroupId);
    }
}
