/*
 * Delivers events from the Android side to the game's JavaScript layer. It builds a call
 * expression as text and evaluates it through the Cocos2d-x JavaScript bridge on the GL thread. A
 * single lazily created instance holds the activity passed to Init, and each delivery path first
 * checks that activity. When it is null the call is dropped and an exception record is pushed to
 * the Firebase_Data_Log channel instead. The ad, purchase and lifecycle helpers build a parameter
 * string and pass it to one of the JniJavaToJs overloads, which escape and quote it, or to
 * JniJavaToJsWithArgs, which inserts it as is.
 */
package com.alranix.service;

import com.nf.ad.AdInfo;
import com.nf.notification.NFNotification;
import com.nf.util.NFDebug;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JavaToJsService {
    /**
     * Set only by Init; until then every send path takes the null branch and nothing reaches
     * JavaScript.
     */
    private Cocos2dxActivity appActivity = null;
    private static JavaToJsService instance;

    public JavaToJsService() { }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; Init
     * must be called on it before any event can be delivered.
     */
    public static JavaToJsService getInstance() {
        if (instance == null)
            instance = new JavaToJsService();

        return instance;
    }

    public void Init(Cocos2dxActivity activity){
        this.appActivity = activity;
    }

    public void JniJavaToJs(String funcName, String param) {
        NFDebug.LogD("JavaToJsService","JniJavaToJs");

        if(null != this.appActivity) {
            // Evaluation is posted to the GL thread, where the bridge's evalString runs, instead
            // of running on the caller's thread.
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The parameter is escaped and wrapped in double quotes, while funcName is
                    // inserted unchanged; for example onPause with param say "hi" becomes
                    // PlatformMgr.onPause("say \"hi\"").
                    String funcArgs = String.format("PlatformMgr.%s(\"%s\");", funcName, escapeJsString(param));
                    NFDebug.LogD("JavaToJsService",funcArgs);
                    Cocos2dxJavascriptJavaBridge.evalString(funcArgs);
                }
            });
        }else{
            NFNotification.PushData("Firebase_Data_Log", "LogException", new Exception("JniJavaToJs this.appActivity is null"));
        }
    }

    /**
     * Unlike JniJavaToJs, the parameter goes between the parentheses as is, so the caller must
     * pass a complete JavaScript argument list: param 1,"x" gives PlatformMgr.f(1,"x"), and an
     * empty param gives a call with no arguments.
     */
    public void JniJavaToJsWithArgs(String funcName, String param) {
        NFDebug.LogD("JavaToJsService","JniJavaToJsWithArgs");

        if(null != this.appActivity) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String funcArgs = String.format("PlatformMgr.%s(%s);", funcName, param);
                    NFDebug.LogD("JavaToJsService",funcArgs);
                    Cocos2dxJavascriptJavaBridge.evalString(funcArgs);
                }
            });
        }else{
            NFNotification.PushData("Firebase_Data_Log", "LogException", new Exception("JniJavaToJs this.appActivity is null"));
        }
    }

    /**
     * Serializes the ad info on the calling thread, then posts a GL-thread task that calls
     * JniJavaToJs, which posts again, so the JavaScript callback runs on a later GL-thread turn.
     */
    public void OnVideoAdReward(AdInfo info){
        final String param = info.toJSString();
        if(null != this.appActivity) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniJavaToJs("OnVideoAdReward",param);
                }
            });
        }else{
            NFNotification.PushData("Firebase_Data_Log", "LogException", new Exception("OnVideoAdReward this.appActivity is null"));
        }
    }

    @Deprecated
    public void OnVideoAdReward(final int status, final int type, final String adUnitId, final String adNetworkClassName,
                                final String adNetworkUnitId, final String adSize) {
        // Packs the fields into one '#'-separated string: status 1, type 2 and strings u, c, n, s
        // give 1#2#u#c#n#s, and a null string field is printed as null.
        final String param = String.format("%d#%d#%s#%s#%s#%s", status, type, adUnitId, adNetworkClassName, adNetworkUnitId, adSize);
        if(null != this.appActivity) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniJavaToJs("OnVideoAdReward",param);
                }
            });
        }else{
            NFNotification.PushData("Firebase_Data_Log", "LogException", new Exception("OnVideoAdReward old this.appActivity is null"));
        }
    }

    public void AdStatusListen(AdInfo info){
        final String param = info.toJSString();
        if(null != this.appActivity) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniJavaToJs("AdStatusListen",param);
                }
            });
        }else{
            NFNotification.PushData("Firebase_Data_Log", "LogException", new Exception("OnVideoAdReward old this.appActivity is null"));
        }
    }

    public void AdStatusListen(final int status, final int type, final String adUnitId, final String adNetworkClassName,
                               final String adNetworkUnitId, final String adSize) {
        final String param = String.format("%d#%d#%s#%s#%s#%s", status, type, adUnitId, adNetworkClassName, adNetworkUnitId, adSize);
        if(null != this.appActivity) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniJavaToJs("AdStatusListen",param);
                }
            });
        }else{
            NFNotification.PushData("Firebase_Data_Log", "LogException", new Exception("AdStatusListen old this.appActivity is null"));
        }
    }

    public void SendSkuDetails(String param) {
        JniJavaToJs("OnSkuDetails",param);
    }

    public void SendSkuSubsDetails(String param) {
        JniJavaToJs("OnSkuSubsDetails",param);
    }

    public void OnPayResult(String orderId, String productId, int status, String message) {
        // Joins the purchase result as orderId#productId#status#message, e.g. A1#gem#0#ok, for
        // PlatformMgr.OnPayCallBack; OnPayFail reaches the same callback with an empty string.
        String param = String.format("%s#%s#%d#%s", orderId, productId, status, message);
        JniJavaToJs("OnPayCallBack",param);
    }

    public void OnPayFail() {
        JniJavaToJs("OnPayCallBack","");
    }

    public void OnPaySubInfo(String param) {
        JniJavaToJs("OnPaySubInfo",param);
    }

    public void onResume() {
        JniJavaToJs("onResume","");
    }

    public void onPause() {
        JniJavaToJs("onPause","");
    }

    /**
     * Works like the two-argument overload, but the caller chooses the JavaScript object instead
     * of PlatformMgr; enterForeground and simulateBackgroundAction use it to reach NFPlatformMgr.
     */
    public void JniJavaToJs(final String className, final String funcName, final String param) {
        NFDebug.LogD("JavaToJsService","JniJavaToJs");

        if(null != this.appActivity) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String funcArgs = String.format("%s.%s(\"%s\");", className, funcName, escapeJsString(param));
                    NFDebug.LogD("JavaToJsService",funcArgs);
                    Cocos2dxJavascriptJavaBridge.evalString(funcArgs);
                }
            });
        }else{
            NFNotification.PushData("Firebase_Data_Log", "LogException", new Exception("JniJavaToJs 2 this.appActivity is null"));
        }
    }

    /**
     * Makes a value fit inside a double-quoted JavaScript string literal; each input character is
     * handled once, so a backslash becomes exactly two backslashes and is not escaped again.
     */
    private static String escapeJsString(String s) {
        // Callers wrap the result in quotes, so a null parameter reaches JavaScript as the
        // four-letter string null, not as the null value.
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                // U+2028 and U+2029 end lines inside string literals in older JavaScript engines,
                // so they are written as escapes rather than raw.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Posts a GL-thread task that calls the three-argument JniJavaToJs, which posts again, so
     * NFPlatformMgr.EnterForeground("") runs on a later GL-thread turn.
     */
    public void enterForeground() {
        if(null != this.appActivity) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniJavaToJs("NFPlatformMgr","EnterForeground","");
                }
            });
        }else{
            NFNotification.PushData("Firebase_Data_Log", "LogException", new Exception("enterForeground this.appActivity is null"));
        }
    }

    /**
     * The status is passed as a string literal, so NFPlatformMgr.SimulateBackgroundAction receives
     * e.g. "1", not the number 1.
     */
    public void simulateBackgroundAction(final String status){
        if(null != this.appActivity) {
            this.appActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JniJavaToJs("NFPlatformMgr","SimulateBackgroundAction",status);
                }
            });
        }else{
            NFNotification.PushData("Firebase_Data_Log", "LogException", new Exception("SimulateBackgroundAction this.appActivity is null"));
        }
    }
}
