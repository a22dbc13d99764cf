/*
 * Connects Android activity callbacks to the GameEntry activity layer: each callback that forwards
 * an event calls the platform super first, then the matching GameEntry.Activity() method. onCreate
 * sets up PushJniService and JavaToJsService, then registers two callbacks with GameEntry.
 * Messages are routed to myHandleMessage, and the object callback runs onResume2. onResume2 tells
 * either the Cocos engine or the JS side that the app entered the foreground. The splash helpers
 * and the ad inspector helper also go through GameEntry.
 */
package com.alranix.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.nf.cinterface.CBMessage;
import com.nf.cinterface.CallBackObj;
import com.nf.entry.GameEntry;
import com.nf.notification.NFNotification;
import com.nf.util.AppInfoUtil;
import com.nf.util.NFDebug;
import com.nf_cc_common_lib.R;
import com.alranix.service.JavaToJsService;
import com.alranix.service.PushJniService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Cocos2dxActivityBase extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new PushJniService is created on each onCreate and set up with this activity; the
        // local reference is dropped after init.
        PushJniService pushJniService = new PushJniService();
        //依赖新初始化
        pushJniService.init(this);
        JavaToJsService.getInstance().Init(this);
        // Registration comes after both services are set up, so the callbacks can reach them.
        GameEntry.Activity().OnCreate(this,new CBMessage(){
            @Override
            public void onCallBack(Message msg) {
              myHandleMessage(msg);
            }
        },new CallBackObj() {
            @Override
            public void onCallBack(Object obj) {
                onResume2();
            }
        });
        // Called last, once both callbacks are registered.
        GameEntry.Activity().RenderView();
    }


    protected void onResume2(){
        // Read before posting so the runnable can capture it; true routes enterForeground to
        // PushJniService, and false routes it to JavaToJsService.
        boolean isCocos = AppInfoUtil.GetResBool(R.bool.lib_cocos);
        // The try only covers queuing the runnable; anything thrown inside run() happens later on
        // the GL thread and is not caught here.
        try {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    NFDebug.LogD("nf_common_lib","imageLoaded", " imageLoaded > enterForeground");
                    if(isCocos){
                        PushJniService.enterForeground();
                    }else{
                        JavaToJsService.getInstance().enterForeground();
                    }
                }
            });
        }catch (Exception e){
          //未处理异常发通知
          NFNotification.PushData("Firebase_Data_Log","LogException",e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameEntry.Activity().OnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameEntry.Activity().OnPause();
    }

    @Override
    protected void onStop() {
        NFDebug.LogD("Cocos2dxActivityBase onStop");
        super.onStop();
        GameEntry.Activity().OnStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameEntry.Activity().OnActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameEntry.Activity().OnNewIntent(intent);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        GameEntry.Activity().OnAttachedToWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        NFDebug.LogD("nf_common_lib","onWindowFocusChanged" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideVirtualButtons();
        }
    }

    //设置全屏
    public void hideVirtualButtons() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Receives GameEntry messages from the callback registered in onCreate; it does nothing unless
     * a subclass overrides it.
     */
    protected void myHandleMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        NFDebug.LogI("app onDestroy");
        super.onDestroy();
        GameEntry.Activity().OnDestroy();
    }

    //显示闪屏
    protected void showSplash() {
        GameEntry.Activity().showSplash();
    }
    //关闭闪屏
    protected void closeSplash() {
       GameEntry.Activity().closeSplash();
    }
    /**
     * Posts closeSplash to the UI thread so it can be called from any thread.
     */
    public void closeSplashByUiThread(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closeSplash();
            }
        });
    }
    //显示debug窗口
    public void showAdInspector(View view) {
        if(GameEntry.AdManager()!=null&& GameEntry.AdManager().GetAdBase()!=null){
            GameEntry.AdManager().GetAdBase().ShowAdInspector();
            GameEntry.Activity().SetInspectorButton(false);
        }
    }
}
