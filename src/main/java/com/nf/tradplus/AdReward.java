/*
 * Wraps a TradPlus rewarded video. initAd builds the TPReward and wires its callbacks into the
 * base class hooks and a per-source cache count, but it does not load; loadAd must be called
 * separately. showAd tags the scene, checks readiness and posts the SDK show to the ad handler.
 * onAdReward sets a completion flag that onAdClosed reads to choose the close event, then clears
 * it, so each reward outcome belongs to the session being closed. onDestroy releases the SDK
 * object, after which loading does nothing and showing fails.
 */
package com.nf.tradplus;

import android.app.Activity;

import com.nf.ad.AdInterface;
import com.nf.entry.GameEntry;
import com.nf.model.NFParamAd;
import com.nf.util.CustomToast;
import com.nf.util.NFDebug;
import com.nf.util.NFLanguage;
import com.nf.util.NFString;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

public class AdReward extends AdInterface {

	private TPReward mTpReward = null;
	/**
	 * Set only by onAdReward and cleared in onAdClosed. A close without a reward callback in
	 * between reports event 4 instead of 1.
	 */
	private boolean mIsRewardedVideoComplete = false;

	public AdReward(Activity activity, NFParamAd ad, int type) {
		super(activity, ad, type);
	}

	@Override
	public void initAd() {
		if (mIsInit) {// 已初始化
			return;
		}
		mIsInit = true;

		if (mActivity == null) {
			// Reset so that a later call with an activity can still initialise.
			mIsInit = false;
			return;
		}

		try {
			mTpReward = new TPReward(mActivity, mParamAd.Value);
			// 设置广告监听的回调接口
			RewardAdListener rewardAdListener = new RewardAdListener() {
				@Override
				public void onAdLoaded(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdLoaded: 广告加载成功");
				}

				@Override
				public void onAdVideoError(TPAdInfo tpAdInfo, TPAdError tpAdError) {
					String code = String.valueOf(tpAdError.getErrorCode());
					NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdVideoError: ", code, ",ErrorMsg",
							tpAdError.getErrorMsg(), ";mLoadedCount=", NFDebug.LogStr(getCacheCount()));
					onSdkImpressionFailed(tpAdInfo.adSourceName, code, tpAdError.getErrorMsg());
					try {
						// The source's cached count is dropped and the show is reported as failed.
						// Errors here are only logged, so the callback does not throw.
						removeCacheCount(tpAdInfo.adSourceId);
						showAdFailed();
					} catch (Exception e) {
						NFDebug.LogE("nf_tp_lib", e);
					}
				}

				@Override
				public void onAdVideoStart(TPAdInfo tpAdInfo) {
				}

				@Override
				public void onAdVideoEnd(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdVideoEnd: 广告", tpAdInfo.adSourceName);
				}

				@Override
				public void onAdClicked(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClicked: 广告", tpAdInfo.adSourceName, "被点击");
					onAdSdkClick(tpAdInfo.adSourceName);
					NFTradPlus.HPAnalytics("video_tap", tpAdInfo);
				}

				@Override
				public void onAdClosed(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdClosed: 广告", tpAdInfo.adSourceName, "被关闭；mLoadedCount=" + getCacheCount());
					// Each closed ad uses up one cached load from its source, balancing the
					// addCacheCount in oneLayerLoaded.
					removeCacheCount(tpAdInfo.adSourceId);
					if (NFTradPlus.GetAdListener() != null) {
						// Event 1 is sent when onAdReward fired during this session, and event 4
						// otherwise.
						NFTradPlus.AddListener(
								mIsRewardedVideoComplete ? 1 : 4,
								mType, mPlaceId, tpAdInfo, true);
					}
					mIsRewardedVideoComplete = false;// 重置完成播放状态
					onAdSdkClose(tpAdInfo.adSourceName);
					// The video_show analytics event is sent on close, not on impression.
					NFTradPlus.HPAnalytics("video_show", tpAdInfo);
				}

				@Override
				public void onAdFailed(TPAdError tpAdError) {
					String code = String.valueOf(tpAdError.getErrorCode());
					NFDebug.LogW("nf_tp_lib", NFDebug.LogAdType(mType), " onAdFailed: ", code);
				}

				@Override
				public void onAdReward(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdReward: 奖励项目：", tpAdInfo.rewardName,
							" ， 奖励数量：", NFDebug.LogStr(tpAdInfo.rewardNumber));
					mIsRewardedVideoComplete = true;
					onAdSdkRewarded(tpAdInfo.adSourceName);
				}

				@Override
				public void onAdImpression(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdImpression: 广告", tpAdInfo.adSourceName, "展示");
					onAdSdkImpression(tpAdInfo.adSourceName, NFTradPlus.GetEcpm(tpAdInfo));
					NFTradPlus.AddListener(18, mType, mPlaceId, tpAdInfo, false);
				}
			};

			mTpReward.setAdListener(rewardAdListener);
			mTpReward.setAllAdLoadListener(new LoadAdEveryLayerListener() {
				@Override
				public void onAdAllLoaded(boolean isSuccess) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " onAdAllLoaded: 该广告位下所有广告加载结束，是否有广告加载成功 ：", NFDebug.LogStr(isSuccess));
				}

				@Override
				public void oneLayerLoadStart(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoadStart:", tpAdInfo.adSourceId);
				}

				@Override
				public void oneLayerLoaded(TPAdInfo tpAdInfo) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoaded:  广告", tpAdInfo.adSourceName,
							" 加载成功 mLoadedCount =", NFDebug.LogStr(getCacheCount()));
					// The count rises with each loaded layer, so isReady for types other than 1
					// reports true once any layer has loaded.
					addCacheCount(tpAdInfo.adSourceId);
					onAdSdkLoaded(tpAdInfo.adSourceName);
				}

				@Override
				public void oneLayerLoadFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
					String code = String.valueOf(tpAdError.getErrorCode());
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoadFailed:  广告", tpAdInfo.adSourceName,
							" 加载失败，code :", code, " , Msg : " + tpAdError.getErrorMsg());
					onAdSdkLoadFailed(code, tpAdError.getErrorMsg());
				}

				@Override
				public void onBiddingStart(TPAdInfo tpAdInfo) {
				}

				@Override
				public void onBiddingEnd(TPAdInfo tpAdInfo, TPAdError tpAdError) {
				}

				@Override
				public void onAdStartLoad(String adSource) {
					NFDebug.LogD("nf_tp_lib", NFDebug.LogAdType(mType), " oneLayerLoadStart:", adSource);
				}

				@Override
				public void onAdIsLoading(String s) {
				}
			});
		} catch (Exception e) {
			NFDebug.LogE("nf_tp_lib", e);
		}
	}
	@Override
	public void loadAd() {
		if (mTpReward != null) {
			onLoad();
			onLoadBefore();
			// The SDK load runs directly on the calling thread and is not posted to the ad
			// handler, unlike the show.
			mTpReward.loadAd();
		}
	}

	@Override
	public void showAd(String placeId) {
		try {
			mPlaceId = placeId;
			if (NFString.IsNullOrEmpty(mPlaceId)) {
				mPlaceId = "null";
			}
			onAdShow();
			String scene = TradPlusService.getInstance().GetPlaceScene(placeId);
			if (mTpReward != null && !NFString.IsNullOrEmpty(scene)) {
				mTpReward.entryAdScenario(scene);
			}

			// Readiness is asked of the SDK here (type 1), not of the cache count.
			if (isReady(1, mPlaceId)) {
				onAdShowReady();
				// The same scene, possibly null or empty, is also passed to the SDK show call.
				GameEntry.Handler().postAd(() -> mTpReward.showAd(mActivity, scene));
			} else {
				showAdFailed();
			}
		} catch (Exception e) {
			e.printStackTrace();
			showAdFailed();
		}
	}

	@Override
	public boolean isReady(int adType, String placeId) {
		// Type 1 asks the SDK. Any other type uses the count kept by the layer callbacks: two
		// loaded layers with one closed leaves 1, which is still ready.
		if (adType == 1) {
			return mTpReward != null && mTpReward.isReady();
		} else {
			return getCacheCount() > 0;
		}
	}

	@Override
	public void onDestroy() {
		if (mTpReward != null) {
			mTpReward.onDestroy();
			// Nulling the field makes later loadAd calls do nothing and makes showAd report
			// failure.
			mTpReward = null;
		}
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
}
