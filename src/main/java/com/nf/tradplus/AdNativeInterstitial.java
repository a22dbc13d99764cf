/*
 * Shows a TradPlus native ad as an interstitial inside two views looked up from the activity. The
 * outer container is shown, hidden and positioned, and the SDK renders into the inner one. initAd
 * finds the views, lays out the margins and the close button, wires the SDK callbacks to the base
 * class reporting hooks, then starts the first load. Loads and shows are posted to the game's ad
 * handler. Showing sets mAdStatus to 2. Closing clears the inner view, hides the outer one, sets
 * status 3 and reloads.
 */
package com.nf.tradplus;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import com.nf.ad.AdInterface;
import com.nf.entry.GameEntry;
import com.nf.model.NFParamAd;
import com.nf.util.AppInfoUtil;
import com.nf.util.CustomToast;
import com.nf.util.DeviceUtil;
import com.nf.util.NFDebug;
import com.nf.util.NFLanguage;
import com.nf.util.NFString;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

public class AdNativeInterstitial extends AdInterface {
	/************ 设置广告容器 **************/

	ViewGroup mAdContainer;// 外层
	ViewGroup mAdContainerInner;// 内层

	/**
	 * Created once in initAd. It stays null if there is no activity or construction throws, and
	 * loadAd and closeAd check for that before using it.
	 */
	TPNative mTpNative;

	public AdNativeInterstitial(Activity activity, NFParamAd ad, int type) {
		super(activity, ad, type);
	}

	@Override
	public void initAd() {
		if (mIsInit) {// 已初始化
			return;
		}
		// Set before the activity check so that reentry is blocked. It is reset below when there
		// is no activity, so a later call can retry.
		mIsInit = true;

		if (mActivity == null) {
			mIsInit = false;
			return;
		}

		mAdContainer = mActivity.findViewById(com.nf.common.lib.R.id.native_int_container);
		mAdContainerInner = mActivity.findViewById(com.nf.common.lib.R.id.native_container_inner);

		// Without the outer container, loadAd never starts a load and showAd always reports
		// failure.
		if (mAdContainer != null) {
			// Hidden until showAd makes it visible. ReLayoutView also needs the inner container
			// and the close text from the same layout.
			mAdContainer.setVisibility(View.GONE);
			ReLayoutView();
		}

		try {
			mTpNative = new TPNative(mActivity, mParamAd.Value);

			// 设置广告监听的回调接口
			NativeAdListener nativeAdListener = new NativeAdListener() {
				@Override
				public void onAdImpression(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdImpression: ", tpAdInfo.adSourceName, "展示了");
					// ecpm arrives as a decimal string and is parsed into a double, for example
					// "1.25" becomes 1.25. A missing one counts as 0.
					onAdSdkImpression(tpAdInfo.adSourceName, NFTradPlus.GetEcpm(tpAdInfo));
					NFTradPlus.HPAnalytics("native_interstitial_show", tpAdInfo);
					NFTradPlus.AddListener(18, mType, mPlaceId, tpAdInfo);
				}

				@Override
				public void onAdClicked(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClicked: ", tpAdInfo.adSourceName, "被点击了");
					onAdSdkClick(tpAdInfo.adSourceName);
					NFTradPlus.HPAnalytics("native_interstitial_tap", tpAdInfo);
				}

				@Override
				public void onAdClosed(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClosed: ", tpAdInfo.adSourceName, "广告关闭");
					removeCacheCount(tpAdInfo.adSourceId);
					onAdSdkClose(tpAdInfo.adSourceName);
				}

				@Override
				public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded: ", tpAdInfo.adSourceName, "加载成功");
					onAdSdkLoaded(tpAdInfo.adSourceName);
				}

				@Override
				public void onAdLoadFailed(TPAdError tpAdError) {
					String code = String.valueOf(tpAdError.getErrorCode());
					NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoadFailed: 加载失败，code :", code,
							", msg : ", tpAdError.getErrorMsg());
					onAdSdkLoadFailed(code, tpAdError.getErrorMsg());
				}

				@Override
				public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
					String code = String.valueOf(tpAdError.getErrorCode());
					NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdShowFailed: 展示失败，code :", code,
							", msg : ", tpAdError.getErrorMsg());
					onSdkImpressionFailed(tpAdInfo.adSourceName, code, tpAdError.getErrorMsg());
				}
			};

			// 设置广告监听的回调
			mTpNative.setAdListener(nativeAdListener);
			mTpNative.setAllAdLoadListener(new LoadAdEveryLayerListener() {
				@Override
				public void onAdAllLoaded(boolean b) {
				}

				@Override
				public void oneLayerLoadStart(TPAdInfo tpAdInfo) {
				}

				@Override
				public void oneLayerLoaded(TPAdInfo tpAdInfo) {
				}

				@Override
				public void oneLayerLoadFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
				}

				@Override
				public void onBiddingStart(TPAdInfo tpAdInfo) {
				}

				@Override
				public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {
				}

				@Override
				public void onAdStartLoad(String s) {
				}

				@Override
				public void onAdIsLoading(String s) {
				}
			});
			// Init starts the first load itself, so callers need only call initAd.
			loadAd();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadAd() {
		if (mTpNative != null) {
			NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded: 开始加载TPNativeInt");
			if (mAdContainer != null) {
				// onLoad runs synchronously, while onLoadBefore and the SDK load run later in the
				// posted task.
				onLoad();
				GameEntry.Handler().postAd(() -> {
					// Checked again because the field may change before the posted task runs.
					if (mTpNative != null) {
						NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " 开始 loadAd: ", mParamAd.Value);
						onLoadBefore();
						mTpNative.loadAd();
					}
				});
			}
		}
	}

	/**
	 * Last position applied to the outer container. Both start at 0, so a first request at (0,0)
	 * changes nothing and the layout position stays.
	 */
	int m_px;
	int m_py;

	@Override
	public void showAd(String placeId, int px, int py) {
		// The position is set only when it differs: two calls with (100,200) move the container
		// once.
		if (mAdContainer != null && (m_px != px || m_py != py)) {
			m_px = px;
			m_py = py;

			mAdContainer.setX(px);
			mAdContainer.setY(py);
		}
		showAd(placeId);
	}

	@Override
	public void showAd(String placeId) {
		try {
			mPlaceId = placeId;
			// An empty place id is replaced by the text null so that listeners still get a value.
			if (NFString.IsNullOrEmpty(mPlaceId)) {
				mPlaceId = "null";
			}

			// Status 2 means an ad is on screen, so a second show while one is open is reported as
			// a failure instead.
			if (mAdStatus == 2) {// 广告打开状态
				showAdFailed();
				return;
			}

			onAdShow();
			String scene = TradPlusService.getInstance().GetPlaceScene(placeId);
			// Entering the scene is skipped when no scene is configured for this place id.
			if (mTpNative != null && !NFString.IsNullOrEmpty(scene)) {
				mTpNative.entryAdScenario(scene);
			}

			if (isReady() && mAdContainer != null) {
				onAdShowReady();
				// Status becomes 2 only inside the posted task, so a show request made before it
				// runs still sees the old status.
				GameEntry.Handler().postAd(() -> {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " 开始展示广告");
					mTpNative.showAd(mAdContainerInner, R.layout.tp_native_ad_list_item);
					mAdContainer.setVisibility(View.VISIBLE);
					mAdStatus = 2;
				});
			} else {
				showAdFailed();
			}
		} catch (Exception e) {
			NFDebug.LogE("nf_tp_lib", e);
			showAdFailed();
		}
	}

	@Override
	public void closeAd() {
		NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " closeAd");
		// Only an open ad has views to clear. In any other state this just sets status 3.
		if (mAdStatus == 2) {
			onAdShowReady();

			if (mActivity != null) {
				if (mTpNative != null && mAdContainer != null) {
					GameEntry.Handler().postAd(() -> {
						NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " closeAd removeView");
						mAdContainerInner.removeAllViews();
						mAdContainer.setVisibility(View.GONE);
						// Reloading after the views are removed lets the next showAd find a ready
						// ad.
						loadAd();
					});
				}
			}
			NFTradPlus.AddListener(15, mType, mPlaceId, null, false);
		}
		mAdStatus = 3;
	}

	@Override
	public boolean isReady() {
		return mTpNative.isReady();
	}

	/**
	 * Reports failure to the listener and, in debug builds only, shows a toast on the UI thread.
	 */
	private void showAdFailed() {
		NFTradPlus.AddListener(2, mType, mPlaceId, null, true);

		if (NFDebug.IsDebug()) {
			CustomToast.makeText_UiThread(mActivity, NFLanguage.GetLanguage(R.string.lib_tp_ad_failed));
		}
	}

	/**
	 * Requires both containers and a resource array of at least four dp margins, in left, top,
	 * right, bottom order.
	 */
	private void ReLayoutView() {
		int[] nativeMargins = AppInfoUtil.GetResIntArray(R.array.lib_tp_native_int_margins);
		// 布局参数
		MarginLayoutParams containerParams = (MarginLayoutParams) mAdContainerInner.getLayoutParams();
		for (int i = 0; i < nativeMargins.length; i++) {
			// Converted in place from dp to pixels, so all later arithmetic here uses pixels.
			nativeMargins[i] = DeviceUtil.dip2px(mActivity, nativeMargins[i]);
		}
		containerParams.setMargins(nativeMargins[0], nativeMargins[1], nativeMargins[2], nativeMargins[3]);

		// 关闭按钮
		TextView closeText = mAdContainer.findViewById(R.id.native_container_close_text);
		MarginLayoutParams closeParams = (MarginLayoutParams) closeText.getLayoutParams();
		// With a zero left or right margin, the close text is pushed down by half its own height
		// and drawn light gray.
		if (nativeMargins[0] == 0 || nativeMargins[2] == 0) {
			closeParams.topMargin = closeParams.height / 2;
			closeText.setTextColor(Color.LTGRAY);
		} else {
			// Otherwise the button is centred on the inner area's top right corner. With a 40px
			// top margin and a 30px tall button, the top margin becomes 25.
			closeParams.topMargin = nativeMargins[1] - closeParams.height / 2;
			closeParams.rightMargin = nativeMargins[2] - closeParams.width / 2;
			closeText.setTextColor(Color.WHITE);
		}
		// The close text triggers the same closeAd that callers use.
		closeText.setOnClickListener(view -> closeAd());
	}
}
