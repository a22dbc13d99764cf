// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.util.Log;

import com.tradplus.ads.open.banner.TPBanner;

/**
 * Native banner view: a banner whose ad is a native one. It behaves as TPBanner and never
 * refreshes by itself.
 */
public class TPNativeBanner extends TPBanner {
    private final NativeBannerMgr mMgr = new NativeBannerMgr();

    public TPNativeBanner(Context context) {
        super(context, "NativeBanner");
    }

    public boolean isOpenAutoRefresh() {
        Log.d(mTag, "isOpenAutoRefresh -> false");
        return false;
    }

    public NativeBannerMgr getMgr() {
        Log.d(mTag, "getMgr");
        return mMgr;
    }

    /** The banner's load manager. */
    public static class NativeBannerMgr {
        public void stopRefreshAd() {
            Log.d("NativeBannerMgr", "stopRefreshAd");
        }
    }
}
