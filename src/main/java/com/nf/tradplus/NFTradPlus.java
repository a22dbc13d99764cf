/*
 * Static entry point between the TradPlus ad classes and the game: it stores the game's listener
 * in TradPlusService, sends activity init there, and turns TradPlus ad info into pooled AdInfo
 * objects for that listener. For impression status 18 it also works out revenue and passes it to
 * two analytics back ends when they are present. HPAnalytics sends named ad events with the
 * network and source ids.
 */
package com.nf.tradplus;

import android.app.Activity;

import com.nf.ad.AdInfo;
import com.nf.ad.AdListener;
import com.nf.ad.data.AdRevenueData;
import com.nf.analytics.AnalyticsBase;
import com.nf.entry.GameEntry;
import com.nf.util.NFBundle;
import com.nf.util.NFDebug;
import com.nf.util.NFString;
import com.tradplus.ads.base.bean.TPAdInfo;

public class NFTradPlus {
    public static void SetAdListener(AdListener listener) {
        TradPlusService.getInstance().setListener(listener);
    }

    public static AdListener GetAdListener() {
        return TradPlusService.getInstance().getListener();
    }

    public static void InitActivity(Activity activity) {
        // The one-argument form always passes test as true.
        InitActivity(activity, true);
    }

    public static void InitActivity(Activity activity, boolean test) {
        TradPlusService.getInstance().Init(activity, test);
    }

    protected static void AddListener(int status, int type, String placeId, TPAdInfo info) {
        AddListener(status, type, placeId, info, false);
    }

    protected static void AddListener(int status, int type, String placeId) {
        AddListener(status, type, placeId, null, false);
    }

    protected static void AddListener(int status, int type, String placeId, TPAdInfo info, boolean isReward) {
        // Nothing is built or reported when no game listener is set, so callers may call this
        // before SetAdListener without effect.
        if (GetAdListener() != null) {
            AdInfo adInfo = AdInfo.Create();
            adInfo.mAdPlatform = "tradPlus";
            adInfo.mType = type;
            adInfo.mStatus = status;
            adInfo.mPlaceId = placeId;
            if (info != null) {
                adInfo.ecpm = info.ecpm;
                adInfo.mNetWorkId = info.adNetworkId;
                adInfo.adUnitId = info.tpAdUnitId;
                adInfo.mFormat = info.format;
                adInfo.adSourceName = info.adSourceName;
            } else {
                // With no TradPlus info the eCPM is the text "0", so the revenue below comes out
                // as 0.
                adInfo.ecpm = "0";
            }
            // impression: compute revenue and report it to analytics
            if (status == 18) {
                try {
                    // Revenue per impression is eCPM divided by 1000: an eCPM of "2.5" gives
                    // 0.0025; if the text is null or not a number the error is logged and mRevenue
                    // is not set here.
                    adInfo.mRevenue = Double.parseDouble(adInfo.ecpm) / 1000;
                } catch (Exception e) {
                    NFDebug.LogE("nf_tp_lib", "ecpm is null," + e.getMessage());
                }
                if (GameEntry.FBBase() != null) {
                    GameEntry.FBBase().AnalyticsAdTaiChi(adInfo);
                }
                // The revenue event is built only when an adapter is registered under
                // "nf_singular_lib", and its pooled data object is recycled right after sending.
                AnalyticsBase singular = (AnalyticsBase) GameEntry.Adapter().GetBase("nf_singular_lib");
                if (singular != null) {
                    AdRevenueData data = AdRevenueData.Create();
                    data.eventType = "AdRevenue";
                    data.adPlatform = "TradPlus";
                    data.currency = "USD";
                    data.revenue = adInfo.mRevenue;
                    data.networkName = adInfo.adSourceName;
                    if (info != null) {
                        data.adGroupId = info.tpAdUnitId;
                    }
                    singular.OnEvent(data);
                    data.Recycle();
                }
            }
            if (isReward) {
                // The reward callback runs before the status is remapped below, so it sees 1 or 4
                // while AdStatusListen may see 15.
                GetAdListener().OnVideoAdReward(adInfo);
            }
            // closing a type 4 or 12 ad is reported as status 15
            if ((type == 4 || type == 12) && (status == 4 || status == 1)) {
                adInfo.mStatus = 15;
            }
            GetAdListener().AdStatusListen(adInfo);
            NFDebug.LogD("nf_tp_lib", "AddListener=", NFDebug.LogStr(adInfo));
            // The AdInfo goes back to its pool after both callbacks, so listeners must not keep
            // the object.
            AdInfo.Recycle(adInfo);
        }
    }

    /** The eCPM the network gave, 0 when it gave none. */
    protected static double GetEcpm(TPAdInfo info) {
        // Text eCPM becomes a double, with null or empty giving 0; text that is not a number makes
        // parseDouble throw to the caller.
        return NFString.IsNullOrEmpty(info.ecpm) ? 0 : Double.parseDouble(info.ecpm);
    }

    protected static void HPAnalytics(String eventName, TPAdInfo tpAdInfo) {
        // Each event carries ad_network "2", plus the source and network ids only when tpAdInfo is
        // not null; the pooled bundle is recycled even when no analytics service is present.
        NFBundle bundle = NFBundle.CreateAuto("ad_network", "2");
        if (tpAdInfo != null) {
            bundle.putBundle("ad_placement_id", tpAdInfo.adSourceId);
            bundle.putBundle("ad_platform", tpAdInfo.adNetworkId);
        }
        if (GameEntry.HPAnalytics() != null) {
            GameEntry.HPAnalytics().OnEvent(eventName, bundle);
        }
        bundle.recycle();
    }
}
