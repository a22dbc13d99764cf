// Stand-in for the TradPlus ad SDK: plain behaviour so the app's ad code runs; no network.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.tradplus.ads.base.TPAdLoader;
import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * Banner view. A successful load puts the plain "Ad" view in it; each time it is then attached to
 * a window it reports an impression. It never refreshes by itself.
 */
public class TPBanner extends FrameLayout {
    protected final String mTag = getClass().getSimpleName();
    private final String mFormat;
    private BannerAdListener mListener;
    private boolean mAutoDestroy = true;
    private boolean mDestroyed;
    /** Info of the ad shown; null until a load succeeds. */
    private TPAdInfo mInfo;

    public TPBanner(Context context) {
        this(context, "Banner");
    }

    protected TPBanner(Context context, String format) {
        super(context);
        mFormat = format;
        Log.d(mTag, "new " + mTag + " context=" + context);
    }

    public void setAdListener(BannerAdListener listener) {
        Log.d(mTag, "setAdListener " + listener);
        mListener = listener;
    }

    /** Whether the banner destroys itself when taken off the window (the default). */
    public void setAutoDestroy(boolean autoDestroy) {
        Log.d(mTag, "setAutoDestroy " + autoDestroy);
        mAutoDestroy = autoDestroy;
    }

    public void entryAdScenario(String sceneId) {
        Log.d(mTag, "entryAdScenario " + sceneId);
    }

    /** Answers on the main looper; a failed load leaves the ad shown before. */
    public void loadAd(final String unitId) {
        Log.d(mTag, "loadAd " + unitId);
        final TPAdInfo info = TPAdLoader.newInfo(unitId, mFormat);
        TPAdLoader.post(() -> {
            if (mDestroyed) {
                return;
            }
            if (TPAdLoader.isEmpty(unitId)) {
                Log.d(mTag, "load failed: unit id is empty");
                if (mListener != null) {
                    mListener.onAdLoadFailed(TPAdLoader.loadError());
                }
                return;
            }
            Log.d(mTag, "loaded " + unitId + " ecpm=" + info.ecpm);
            mInfo = info;
            removeAllViews();
            addView(TPAdLoader.adView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (mListener != null) {
                mListener.onAdLoaded(info);
            }
        });
    }

    public void onDestroy() {
        Log.d(mTag, "onDestroy");
        mDestroyed = true;
        mListener = null;
        mInfo = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(mTag, "onAttachedToWindow loaded=" + (mInfo != null));
        final TPAdInfo info = mInfo;
        if (info != null) {
            TPAdLoader.post(() -> {
                if (mListener != null) {
                    mListener.onAdImpression(info);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(mTag, "onDetachedFromWindow autoDestroy=" + mAutoDestroy);
        if (mAutoDestroy) {
            onDestroy();
        }
    }
}
