/*
 * Defines the string names of actions that travel with events, plus an annotation that lets lint
 * check String parameters marked @ActionName against the listed values. Receivers compare names
 * with String.equals, as FacebookLogger does with event.mType, so the exact, case-sensitive value
 * counts, not the constant's name. The fields are compile-time constants, so code compiled against
 * them carries copies of the values.
 */
package com.nf.constant;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ActionName.Empty
        , ActionName.Init
        , ActionName.Load
        , ActionName.Status
        , ActionName.CheckStatus
        ,ActionName.Revenue
        , ActionName.AdRevenue
        , ActionName.AdBlocking

        , ActionName.IsDebug
        , ActionName.GetAdId
        , ActionName.GetOpenId
        , ActionName.GetAppVersion
        , ActionName.GotoReview
        , ActionName.GotoReview1
        , ActionName.LaunchMarket
        , ActionName.JoinQQGroup
        , ActionName.LocalNotification
        , ActionName.AppUpdate
        , ActionName.OpenUrl
        , ActionName.ExitGame
        , ActionName.Personal
        , ActionName.MoreGame
        , ActionName.Vibrate
        , ActionName.GetDeviceLevel
        , ActionName.GetLeaderboardPlayIcon
        , ActionName.LeaderboardScores
        , ActionName.LoadCurrentPlayerScore
        , ActionName.LoadPlayerCenteredScores
        , ActionName.LoadTopScores
        , ActionName.SubmitScore

        , ActionName.ShareText
        , ActionName.ShareImage
        , ActionName.GetShareFilePath
        , ActionName.ShareToFriend
        , ActionName.ShareMessenger

        , ActionName.LogEvent
        , ActionName.LogEvent_NFBundle
        , ActionName.LogEvent_JSON
        , ActionName.LogEvent_JSONStr
        , ActionName.LogPublicEvent
        , ActionName.LogEvent_HP
        , ActionName.LogActionPublicEvent
        , ActionName.LogException
        , ActionName.LogExceptionStr
        , ActionName.LogPerfStart
        , ActionName.LogPerfStop
        , ActionName.UserId
        , ActionName.UserProperty
        , ActionName.UserProperties
        , ActionName.EventNormal
        , ActionName.LogNormal

        , ActionName.FriendIds
        , ActionName.GetOpenId

        //全區
        , ActionName.CheckPermission
        , ActionName.CheckRomHadAutoStart
        , ActionName.GotoAutoPermission
        , ActionName.Permission
        , ActionName.AutoPermissionAvailable
        , ActionName.PremissionResult

        , ActionName.SimulateBackgroundAction
        , ActionName.PauseAndResumeSound

        , ActionName.TenjinOnEvent
        , ActionName.ActivityResult
        , ActionName.Login

        , ActionName.Logout
        , ActionName.ShowAutoDialog
        , ActionName.RealName

        , ActionName.ResolvedSnapshot
        , ActionName.LoadSnapshot
        , ActionName.ShowSavedGamesUI
        , ActionName.WriteSnapshot

        //google play service game
        , ActionName.GPSavedGames

        , ActionName.Pay
        , ActionName.CheckSubscribeState
        , ActionName.PaySubs
        , ActionName.CopyTextToClipboard

        //EMO
        , ActionName.EmoGetGAId
        , ActionName.EmoGetUserInfo
        , ActionName.EmoGetPackageName
        , ActionName.EmoGetAndroidId
        , ActionName.EmoGetPropNum
        , ActionName.EmoSetPropNum
        , ActionName.EmoLogin
        , ActionName.EmoSendEmoEvent
        , ActionName.EmoRefreshCh
        , ActionName.EmoShowSlots
        , ActionName.EmoShowTopOffer
        , ActionName.EmoGetMissionList
        , ActionName.EmoStartGameReport
        , ActionName.EmoOpenDow
        , ActionName.EmoOpenDowWithUrl
        , ActionName.EmoChannel
        , ActionName.EmoUpdateCh
        , ActionName.EmoChRewardState
        , ActionName.EmoOpenExh5
        , ActionName.EmoGetOption
        , ActionName.EmoSetOption
        , ActionName.EmoEndGameReport
        , ActionName.EmoSendAdjustEvent
        , ActionName.EmoRequestWithDraw
        , ActionName.EmoGetDrawRound
        , ActionName.EmoGetDrawRecord
        , ActionName.EmoGetEnterScene
        , ActionName.EmoSetEnterScene
        , ActionName.EmoShowTopBusiness
        , ActionName.EmoMiniOnLoad
        , ActionName.EmoGetMiniConfig
        , ActionName.EmoMiniGameExit
        , ActionName.EmoIsTPH5Face
        , ActionName.EmoCheckWithDraw
        , ActionName.EmoOpenAppWidthPackageName
        , ActionName.EmoGetRewardState
        , ActionName.EmoOpenApp
        , ActionName.EmoGetChConfig
        , ActionName.EmoCheckEmoAd
        , ActionName.EmoCloseEmoAd
        , ActionName.EmoShowEmoAd

        // MapKey
        , ActionName.MapKey
        //AD
        , ActionName.Ad_Show
        , ActionName.Ad_Check
        , ActionName.Ad_Close

        //TP
        , ActionName.CMPPolicy
        , ActionName.Light
        , ActionName.Customize
})
public @interface ActionName {

    // Listed in the @StringDef, so an @ActionName parameter may take it without a lint warning.
    String Empty = "";
    /**
     * 初始化
     */
    String Init = "Init";

    /**
     * 載入
     */
    String Load = "Load";

    String Status = "Status";

    // A separate value from Status; an equals check for one never matches the other.
    String CheckStatus = "CheckStatus";

    /**
     * Revenue
     */
    String Revenue = "Revenue";


    // Distinct from Revenue; a handler that tests for Revenue does not match this name.
    String AdRevenue = "AdRevenue";

    String AdBlocking = "AdBlocking";

    String IsDebug = "IsDebug";

    /**
     * GetADId
     */
    String GetAdId = "GetAdId";

    /**
     * GetOpenId
     */
    String GetOpenId = "GetOpenId";

    /**
     * GetAppVersion
     */
    String GetAppVersion = "GetAppVersion";

    /**
     * GetDeviceLevel
     */
    String GetDeviceLevel = "GetDeviceLevel";

    /**
     * GetLeaderboardPlayIcon
     */
    String GetLeaderboardPlayIcon = "GetLeaderboardPlayIcon";

    /**
     * LeaderboardScores
     */
    String LeaderboardScores = "LeaderboardScores";

    /**
     * LoadCurrentPlayerScore
     */
    String LoadCurrentPlayerScore = "LoadCurrentPlayerScore";

    /**
     * LoadPlayerCenteredScores
     */
    String LoadPlayerCenteredScores = "LoadPlayerCenteredScores";

    /**
     * LoadTopScores
     */
    String LoadTopScores = "LoadTopScores";

    /**
     * 開啟連結
     */
    String OpenUrl = "OpenUrl";

    /**
     * 關閉App
     */
    String ExitGame = "ExitGame";

    String SubmitScore = "SubmitScore";

    /**
     * 震動
     */
    String Vibrate = "Vibrate";

    /**
     * GotoReview
     */
    String GotoReview = "GotoReview";

    // Differs from GotoReview only in the case of its first letter, so under equals the two are
    // separate actions and a receiver that wants both spellings has to test each. Like
    // launchMarket and appUpdate nearby, the value starts in lower case although the constant does
    // not.
    String GotoReview1 = "gotoReview";

    /**
     * LaunchMarket
     */
    String LaunchMarket = "launchMarket";

    /**
     * joinQQGroup
     */
    String JoinQQGroup = "JoinQQGroup";

    /**
     * MoreGame
     */
    String MoreGame = "MoreGame";

    /**
     * 更新App
     */
    String AppUpdate = "appUpdate";

    /**
     * 本地通知
     */
    String LocalNotification = "LocalNotification";
    /***********
     * Share
     ***************************/
    /**
     * 文字分享
     **/
    String ShareText = "ShareText";

    /**
     * 圖片分享
     **/
    String ShareImage = "ShareImage";

    /**
     * 取得圖片暫存路徑
     **/
    String GetShareFilePath = "GetShareFilePath";

    /**
     * 拿圖片分享至facebook friend
     **/
    String ShareToFriend = "ShareToFriend";

    /**
     * 拿圖片分享至facebook messager
     **/
    String ShareMessenger = "ShareMessenger";

    /**
     * 設定事件記錄器
     */
    String LogEvent = "LogEvent";

    // FacebookLogger handles this name by reading argument 0 as the event id and argument 1 as an
    // NFBundle, whose Bundle it logs.
    String LogEvent_NFBundle = "LogEvent_NFBundle";

    // FacebookLogger does not test for this name, so an event carrying it passes through that
    // handler without being logged there.
    String LogEvent_JSON = "LogEvent_JSON";

    // Like LogEvent_JSON, this is a different string from LogEvent, so handlers that match
    // LogEvent alone do not react to it.
    String LogEvent_JSONStr = "LogEvent_JSONStr";

    String FriendIds = "FriendIds";

    /**
     * 設定事件記錄固化
     */
    String LogPublicEvent = "PublicEvent";

    // Keeps the Log prefix in its value, unlike LogPublicEvent above, whose value is
    // "PublicEvent". Search by value when tracing where either one is sent.
    String LogActionPublicEvent = "LogActionPublicEvent";

    /**
     * 設定事件記錄器HP
     */
    String LogEvent_HP = "LogEvent_HP";

    /**
     * 設定異常記錄器
     */
    String LogException = "LogException";

    // A separate action from LogException; equals matching never treats one as the other.
    String LogExceptionStr = "LogExceptionStr";

    /**
     * 設定效能記錄器開始
     */
    String LogPerfStart = "LogPerfStart";
    /**
     * 設定效能記錄器結束
     */
    String LogPerfStop = "LogPerfStop";
    /**
     * 設定使用者名稱
     */

    String UserId = "UserId";



    /**
     * 設定使用者屬性
     **/
    String UserProperty = "UserProperty";

    /**
     * 設定使用者群組屬性
     */
    String UserProperties = "UserProperties";

    /**
     * 設定使用者群組一次屬性
     */
    String UserPropertiesOnce = "UserPropertiesOnce";

    /**
     * 設定使用者群組NUMBER累加屬性
     */
    String UserPropertiesAdd = "UserPropertiesAdd";

    /**
     * 設定一般事件記錄器
     */
    String EventNormal = "EventNormal";

    /**
     * 設定事件記錄
     **/
    String LogNormal = "LogNormal";

    String Personal = "Personal";

    //------------------------------------
    //全區
    //------------------------------------

    //AutoPermission
    String SimulateBackgroundAction = "SimulateBackgroundAction";

    String CheckPermission = "CheckPermission";

    String GotoAutoPermission = "GotoAutoPermission";

    String Permission = "Permission";

    String AutoPermissionAvailable = "AutoPermissionAvailable";

    // The value is spelled exactly as the constant, so senders and receivers must both use
    // "PremissionResult".
    String PremissionResult = "PremissionResult";

    String CheckRomHadAutoStart = "CheckRomHadAutoStart";

    //停止播放操作
    String PauseAndResumeSound = "PauseAndResumeSound";

    String TenjinOnEvent = "TenjinOnEvent";
    String ActivityResult = "ActivityResult";
    String Login = "Login";

    String Logout = "Logout";

    String ShowAutoDialog = "ShowAutoDialog";

    String RealName = "RealName";

    String ResolvedSnapshot = "ResolvedSnapshot";

    String LoadSnapshot = "LoadSnapshot";

    String ShowSavedGamesUI = "ShowSavedGamesUI";

    String WriteSnapshot = "WriteSnapshot";

    String CloseTip = "CloseTip";

    String GPSavedGames = "GPSavedGames";

    String Pay = "Pay";

    String PaySubs = "PaySubs";

    // The value "checkSubs" shares neither the wording nor the case of the constant, so that
    // string is the one to look for in event traffic.
    String CheckSubscribeState = "checkSubs";

    String CopyTextToClipboard = "CopyTextToClipboard";

    //EMO
    String EmoGetGAId = "EmoGetGAId";

    // Each value in the Emo group repeats its constant name exactly, including the Emo prefix.
    String EmoGetUserInfo = "EmoGetUserInfo";

    String EmoGetPackageName = "EmoGetPackageName";

    String EmoGetAndroidId = "EmoGetAndroidId";

    String EmoGetPropNum = "EmoGetPropNum";

    String EmoSetPropNum = "EmoSetPropNum";

    String EmoLogin = "EmoLogin";

    String EmoSendEmoEvent = "EmoSendEmoEvent";

    String EmoRefreshCh = "EmoRefreshCh";

    String EmoShowSlots = "EmoShowSlots";

    String EmoShowTopOffer = "EmoShowTopOffer";

    String EmoGetMissionList = "EmoGetMissionList";

    String EmoStartGameReport = "EmoStartGameReport";

    String EmoOpenDow = "EmoOpenDow";

    String EmoOpenDowWithUrl = "EmoOpenDowWithUrl";

    String EmoChannel = "EmoChannel";

    String EmoUpdateCh = "EmoUpdateCh";

    String EmoChRewardState = "EmoChRewardState";

    String EmoOpenExh5 = "EmoOpenExh5";

    String EmoGetOption = "EmoGetOption";

    String EmoSetOption = "EmoSetOption";

    String EmoEndGameReport = "EmoEndGameReport";

    String EmoSendAdjustEvent = "EmoSendAdjustEvent";

    String EmoRequestWithDraw = "EmoRequestWithDraw";

    String EmoGetDrawRound = "EmoGetDrawRound";

    String EmoGetDrawRecord = "EmoGetDrawRecord";

    String EmoGetEnterScene = "EmoGetEnterScene";

    String EmoSetEnterScene = "EmoSetEnterScene";

    String EmoShowTopBusiness = "EmoShowTopBusiness";

    String EmoMiniOnLoad = "EmoMiniOnLoad";

    String EmoGetMiniConfig = "EmoGetMiniConfig";

    String EmoMiniGameExit = "EmoMiniGameExit";

    String EmoIsTPH5Face = "EmoIsTPH5Face";

    String EmoCheckWithDraw = "EmoCheckWithDraw";

    String EmoOpenAppWidthPackageName = "EmoOpenAppWidthPackageName";

    String EmoGetRewardState = "EmoGetRewardState";

    String EmoOpenApp = "EmoOpenApp";

    String EmoGetChConfig = "EmoGetChConfig";

    String EmoCheckEmoAd = "EmoCheckEmoAd";

    String EmoCloseEmoAd = "EmoCloseEmoAd";

    // The last Emo name listed in the @StringDef above. A new Emo name needs an entry there as
    // well as a field here to pass the lint check.
    String EmoShowEmoAd = "EmoShowEmoAd";

    //MapKey
    String MapKey = "mapKey";

    //Ad
    String Ad_Show = "ShowAd";

    // The Ad values put the verb first ("ShowAd", "CheckAd", "CloseAd"), reversing the word order
    // of the constant names.
    String Ad_Check = "CheckAd";

    String Ad_Close = "CloseAd";

    //TP
    String ShowSplashStatus = "ShowSplashStatus";

    String CMPPolicy = "CMPPolicy";

    String Light = "Light";

    // The value is lower case, so "Customize" with a capital would not match under equals.
    String Customize = "customize";
}
