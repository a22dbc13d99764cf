/*
 * Static entry points that forward game requests to the activity given to init, to the ad library
 * registered as nf_ad_lib, to named notification channels, or to device and app-info utilities.
 * All methods share one static activity field. Some check it for null, while others call it
 * directly, so init must run before those are used. Ad requests are routed by type: types 100 to
 * 103 go out as Event_Ad notifications, the others go to the ad library, and a true PRIVATE_SHOW
 * setting stops ads from being shown.
 */
package com.alranix.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.nf.ad.AdBase;
import com.nf.common.Common;
import com.nf.entry.GameEntry;
import com.nf.jni.JniBase;
import com.nf.notification.NFNotification;
import com.nf.util.AppInfoUtil;
import com.nf.util.DeviceUtil;
import com.nf.util.NFBundle;
import com.nf.util.NFDebug;
import com.nf.util.NFLanguage;
import com.nf.util.NFSetting;
import com.alranix.base.BaseAppActivity;

public class JniService {
    public static int pushGiftId = 0;
    /**
     * Set by init and shared by every method here; it stays null until init runs.
     */
    private static BaseAppActivity appActivity = null;
    public static void init(BaseAppActivity appActivity_){
        appActivity = appActivity_;
    }

    private static void initAndroidData() {
        if (appActivity != null) {
            appActivity.initAndroidData();
        }
    }

    /**
     * Prefers the Android id and falls back to DeviceUtil's device id only when the Android id is
     * empty; Common.m_androidId must not be null here, since isEmpty is called on it.
     */
    public static String getMyDeviceId() {
        if (Common.m_androidId.isEmpty()) {
            return DeviceUtil.m_deviceId;
        } else {
            return Common.m_androidId;
        }
    }

    public static String getAndroidId() {
        return Common.m_androidId;
    }

    public static String getUUID() {
        return DeviceUtil.m_uuid;
    }

    public static void initData() {
    }

    /**
     * iType is ignored; the activity is finished whenever one has been set.
     */
    public static void exitGame(int iType) {
        if (appActivity != null) {
            appActivity.finish();
        }
    }

    public static void upDateUM() {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Type 1 shares an image under the fixed name MyCurScene.png and does not use filePath; any
     * other type shares text and passes filePath along.
     */
    public static void share(final int type, String imageName, String msg, final String filePath) {
        if(type == 1) {
            NFNotification.PushData("Facebook_Share","ShareImage",imageName,msg,"MyCurScene.png",false);
        }else {
            NFNotification.PushData("Facebook_Share","ShareText",imageName,msg,filePath);
        }
    }

    /**
     * Reports the share result to native code on the GL thread; appActivity is used without a null
     * check, so init must have run.
     */
    public static void pushSuccess(){
        appActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.shareSuccess();
            }
        });
    }

    public static void bbs() {
        //进入论坛
    }

    public static void hideKeybord(){
        appActivity.hideVirtualButtons();
    }

    public static int getLanguageIdx() {
        return 1;
    }

    public static int getVersionCode() {
        return AppInfoUtil.getVersionCode();
    }

    /**
     * A channel id containing GP_MI is reported as GooglePlay, e.g. GP_MI_02; any other id is
     * returned as read from AppInfoUtil.
     */
    public static String getChannelName() {
        String channelName = AppInfoUtil.getChannelId();
        if(channelName.contains("GP_MI")){
            return "GooglePlay";
        }else {
            return AppInfoUtil.getChannelId();
        }
    }

    public static int getSettingValue(String name){
        return NFSetting.GetInt(name);
    }

    /**
     * Opens the URL that native code returns for the key GiveAMarkUrl with an ACTION_VIEW intent;
     * startActivity throws if no installed app can handle it.
     */
    public static void openUrl() {
        String url = PushJniService.getPropertyByKey("GiveAMarkUrl");
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW,uri);
        appActivity.startActivity(it);

    }

    public static void openOtherUrl(String url){
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW,uri);
        appActivity.startActivity(it);
    }

    private static void playVodeo(int type) {
    }
    private static void playlogoVideo() {
    }

    public static void startRecorder() {
    }
    public static void stopRecorder() {

    }

    /**
     * Type 1 goes to the Facebook_Login channel; every other type is handed to the activity's own
     * login.
     */
    public static void login(int type) {
        if(type == 1) {
            NFNotification.PushData("Facebook_Login","Login");
        }else {
            appActivity.login(type);
        }
    }

    public static void logout(int type) {
        NFNotification.PushData("Facebook_Login","Logout");
    }

    public static void getFbFriendsData() {
        NFNotification.PushData("Facebook_Login","FriendIds");
    }
    /**
     * The same request is pushed to both the login and the share channel with friend id, title and
     * description; imagePath is not passed on.
     */
    public static void shareToFriends(String fuid,String title,String description,String imagePath) {
        NFNotification.PushData("Facebook_Login","ShareToFriend",fuid,title,description);
        NFNotification.PushData("Facebook_Share","ShareToFriend",fuid,title,description);
    }

    public static void toPay(int payIdx, int shopType) {
       //充值
    }

    /**
     * Looks up the ad library by name on every call; if none is registered, the load request is
     * dropped silently.
     */
    public static void onLoadAD(int iType, String placeId){
        AdBase adBase = GameEntry.Adapter().GetAdBase("nf_ad_lib");
        if(null != adBase){
            adBase.onLoadAD(iType,placeId);
        }
    }

    public static boolean checkAD(int iType, String placeId) {
        AdBase adBase = GameEntry.Adapter().GetAdBase("nf_ad_lib");
        if(null != adBase){
            return adBase.checkAD(iType,placeId);
        }else{
            return false;
        }
    }
    /**
     * When the PRIVATE_SHOW setting is true, no ad is shown and only an info log is written.
     */
    public static void showAD(int iType, String placeId) {
        if(NFSetting.GetBool("PRIVATE_SHOW")){
            NFDebug.LogI(">> ShowAd return private is showing ");
            return ;
        }

        //播放原生兼容安卓版本广告
        if(iType>=100 && iType<=103){
            NFNotification.PushData("Event_Ad","ShowAd",iType,placeId);
        }else {
            // Types outside 100 to 103 are shown through the ad library, if one is registered.
            AdBase adBase = GameEntry.Adapter().GetAdBase("nf_ad_lib");
            if (null != adBase) {
                adBase.showAd(iType, placeId);
            }
        }
    }

    /**
     * Only types 100 to 103 do anything here; other types return without showing anything, unlike
     * the two-argument overload.
     */
    public static void showAD(int iType, String placeId,int presetData1,int presetData2) {
        if(NFSetting.GetBool("PRIVATE_SHOW")){
            NFDebug.LogI(">> ShowAd return private is showing ");
            return ;
        }

        //播放原生兼容安卓版本广告
        if(iType>=100 && iType<=103){
            // For type 102, presetData1 becomes 10 and presetData2 becomes half the screen height
            // minus 39 (1920 gives 921); type 103 uses 0 and the height minus 150 (1770). Types
            // 100 and 101 keep the caller's values.
            if(iType==102) {
                presetData1 = 10;
                presetData2 = DeviceUtil.getScreenHeight(appActivity)/2-39;
            }else if(iType==103) {
                presetData1 = 0;
                presetData2 = DeviceUtil.getScreenHeight(appActivity) - 150;
            }
            NFNotification.PushData("Event_Ad","ShowAd",iType,placeId,presetData1,presetData2);
        }
    }

    public static void closeAD(int iType) {
        // Types 1, 2, 8 and 104 are closed by the ad library, types 100 to 103 by an Event_Ad
        // CloseAd notification, and any other type is ignored.
        if(iType==2 || iType==1 || iType==8 || iType==104){
            AdBase adBase = GameEntry.Adapter().GetAdBase("nf_ad_lib");
            if(null != adBase){
                adBase.closeAd(iType);
            }
        }else if(iType>=100 && iType<=103){
            NFNotification.PushData("Event_Ad","CloseAd",iType);
        }
    }

    public static void openGPLeaderboards() {
    }

    public static void submitScoreToGP(int iScore, int iRank) {
    }

    /**
     * Only types 1 and 2 are checked, through the one-argument checkAD; any other type, or a
     * missing ad library, yields false.
     */
    @Deprecated
    public static boolean getADStatus(int adType) {
        if(adType==1 || adType==2 ){
            AdBase adBase = GameEntry.Adapter().GetAdBase("nf_ad_lib");
            if(null != adBase){
                return adBase.checkAD(adType);
            }
        }

        return false;
    }

    /**
     * Delegates to gameStar with review type 5, which pushes a GotoReview request.
     */
    public static void launchMarket() {
        gameStar(5);
    }

    public static void gameStar(int type) {
        NFNotification.PushData("GooglePlayCore_customMethod","GotoReview",type);
    }

    public static void applicationDidFinishLaunching() {
        if (appActivity != null) {
            appActivity.closeSplashByUiThread();
        }
    }

    /**
     * Returns the install time as the decimal string of the long value from AppInfoUtil;
     * getLastUpdateTime does the same for the update time.
     */
    public static String getFirstInstallTime() {
        return Long.toString(AppInfoUtil.getFirstInstallTime());
    }

    public static String getLastUpdateTime() {
        return AppInfoUtil.getLastUpdateTime()+"";
    }

    public  static void show9appAdSdk(int type) {
    }

    public static void httpUrl(String url) {

    }

    public static void downloadFile(final String url,final String file) {

    }

    public static void moreGame() {

    }

    public static int getFirebaseRemoteConfig(final String keys) {
        return 0;
    }

    public static void onPageStart(final String keys) {
    }

    public static void onPageEnd(final String keys) {
    }

    public static void onTelephone(final String keys) {
    }

    /**
     * keysString and valuesString are comma lists paired by index: keys "a b,c" with values "1,2"
     * give K_a_b=1 and K_c=2, and an empty key skips its value slot as well.
     */
    public static void onEventCount(final String eventId, String keysString,String valuesString) {
        try {
            NFBundle bundle = NFBundle.Create();
            // split drops trailing empty strings, so a trailing comma adds no pair; a values list
            // shorter than the keys list throws inside the loop, and the catch drops the whole
            // event.
            String[] keys = keysString.split(",");
            String[] values = valuesString.split(",");
            for (int i = 0; i < keys.length; i++) {
                if(keys[i].isEmpty())
                {
                    continue;
                }
                bundle.putBundle(("K_" + keys[i]).replace(" ","_"),values[i]);
            }
            // The same bundle goes to GameEntry.FBBase() if present and then to the JNI delegate,
            // and it is recycled only after both have used it.
            if (GameEntry.FBBase() != null) {
                GameEntry.FBBase().OnEvent(eventId, bundle);
            }
            if (JniBase.getDelegate() != null) {
                JniBase.getDelegate().onEventCount(eventId, bundle);
            }
            bundle.recycle();
        }catch(Exception e) {
            Log.e("> onEventCount error ",e.getMessage());
            e.printStackTrace();
        }
    }
    public static void onEventCalculation(String eventId,String key,String value ,int count) {

    }
    public static void onEventCross(int crossType,int adType) {

    }
    public static String getVersionName() {
        return AppInfoUtil.getVersionName();//获取游戏的版本号
    }

    public static void buglyCatchException(final String exception) {
        NFNotification.PushData("postCatchedException","customize",exception);
    }

    public static String getLanguage() {
        return NFLanguage.getLanguage();
    }

    /**
     * Returns true only when there is an active network and it reports itself available; with no
     * active network the result stays false.
     */
    public static boolean isNetworkAvailable() {
        boolean result = false;
        Context context = appActivity.getApplicationContext();
        if (null != context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (null != ni) {
                result = ni.isAvailable();
            }
        }

        return result;

    }

    public static int getMobileType() {
        return 1;
    }

    public static void doVibration(int second) {
        Context context = appActivity.getApplicationContext();
        if (context != null) {
            DeviceUtil.vibrator(context, second);
        }
    }

    /**
     * Forwards the orientation code with false as the second argument; this method and
     * stopRotateScreen use the activity without a null check.
     */
    public static void setScreenChange(int screenType) {
        appActivity.setScreenOriention(screenType,false);
    }

    public static void stopRotateScreen(int rotateEnabled) {
        appActivity.setStopRotate(rotateEnabled);
    }

}
