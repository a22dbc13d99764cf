/*
 * Sends ad and background-state events from Java to the game, and declares the native methods that
 * the loaded library implements. The resource flag lib_cocos picks the route. When it is true,
 * events are posted to the GL thread and passed to a native method; when it is false, they go to
 * JavaToJsService for the JavaScript layer. An instance needs init, which stores the activity and
 * subscribes to the ActivityBase channel so that SimulateBackgroundAction events reach
 * setSimulateBackgroundAction.
 */
package com.alranix.service;

import android.content.Context;

import com.nf.ad.AdInfo;
import com.nf.event.NFEvent;
import com.nf.notification.NFNotification;
import com.nf.util.AppInfoUtil;
import com.nf_cc_common_lib.R;
import com.alranix.base.Cocos2dxActivityBase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PushJniService {
    public static final int PUSH_DATA_URL = 1;/*跳转到网页*/

    private Cocos2dxActivityBase activityBase;

    /**
     * Copies type, place id and status out of info before posting, so the GL-thread task uses the
     * values as they were at call time; exceptions from the native call are caught and printed,
     * and a null activity on the native route drops the event without a log.
     */
    public static void OnVideoAdRewardTest(Cocos2dxActivity activity, AdInfo info) {
        if(AppInfoUtil.GetResBool(R.bool.lib_cocos)) {
            if (activity != null) {
                final int type = info.mType;
                final String placeId = info.mPlaceId;
                final int status = info.mStatus;
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            onVideoAdReward(status, type, placeId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }else{
            JavaToJsService.getInstance().OnVideoAdReward(info);
        }
    }

    /**
     * Stores the activity used by setSimulateBackgroundAction and subscribes this instance to the
     * ActivityBase channel, naming onActivityBaseListener as the handler by a string.
     */
    public void init(Cocos2dxActivityBase activity) {
        activityBase = activity;

        //ActivityBase 监听
        NFNotification.Subscribe("ActivityBase", this, "onActivityBaseListener");
    }

    /**
     * A null event is ignored; only the SimulateBackgroundAction type is handled, and its string
     * payload is passed on as the pause status.
     */
    protected void onActivityBaseListener(NFEvent event) {
        if (null != event) {
            String type = event.mType;
            switch (type) {
                case "SimulateBackgroundAction": {
                    String pauseStatus = event.getString();
                    setSimulateBackgroundAction(pauseStatus);
                }
                break;

                default:
                    break;
            }
        }
    }

    /**
     * On the native route the status text is parsed with Integer.parseInt inside the GL task, so a
     * non-numeric value such as "on" throws there; the JavaScript route forwards the text
     * unchanged.
     */
    protected void setSimulateBackgroundAction(String pauseStatus) {
        if(AppInfoUtil.GetResBool(R.bool.lib_cocos)) {
            if (activityBase != null) {
                activityBase.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        SimulateBackgroundAction(Integer.parseInt(pauseStatus));
                    }
                });
            }
        }else{
            JavaToJsService.getInstance().simulateBackgroundAction(pauseStatus);
        }
    }

    /**
     * Each native method's body lives in the native library; calling one before a matching
     * implementation is registered throws UnsatisfiedLinkError.
     */
    public static native void appActivityOnCreate();

    public static native void getGoods(final String ids);

    public static native void pushScoreByGPSocre(final int iScore, final int iRank);

    public static native void pushDataByType(final int type, final String msg);

    public static native void downloadFinished(final int a);

    public static native void gameRequestCallback(int a);

    public static native void httpResponseMsg(final String s);

    /**
     * Returns a property string from native code; JniService.openUrl uses it with the key
     * GiveAMarkUrl.
     */
    public static native String getPropertyByKey(final String key);

    public static native void setSound(boolean soundType, boolean playSound);

    public static native void paySuccess(final String orderId);

    public static native void pushFirebaseRemoteConfig(final String configs);

    public static native int getSwitchById(int ID);

    /**
     * Called by JniService.pushSuccess from a GL-thread task.
     */
    public static native void shareSuccess();

    public static native void shareFail();

    //老广告回调
    public static native void OnAdStatusListen( final int status,final int type,final String adUnitId);

    //新广告回调
    public static native void onVideoAdReward(final int status, final int type, final String adUnitId);

    public static native void payFail();

    public static native void payCancel();

    public static native void onConfigurationChanged();

    public static native void initServiceEnd();

    //android 获取权限结果
    public static native void requestPermissionsResult(int requestCode);

    public static native void enterForeground();

    public static native void updateNavicat(String content, int m);

    public static native void sendWakeReward();

    //签名
    public static native String signData(final Context context);

    public static native int getUMengVersion();

    /**
     * Called from the GL-thread task in setSimulateBackgroundAction with the parsed status.
     */
    public static native void SimulateBackgroundAction(final int status);

    //GP登录成功
    public static native void loginSuccess(final int activateId);

    public static native void loginFail(final int msg);

    public static native void checkOrderDetailStatus(final int canNotify, final String orderResponseBody);

    /**
     **   发送商品详情
     **/
    public static native void sendSkuDetails(final String params);

    public static native void playVideoEnd();

    public static native void setTest(final int a);

    public static native void playAds(final int a);

     /**
      * 发送广告的奖励
      */
    public static native void onReward(final int a);

    public static native void resumeSound();

    public static native void sendPushData(final String a);

    public static native void sendFacebookId(final String a);

    public static native void sendFacebookUserData(final String a);

    public static native void sendFbFriendsData(final String a);
}
