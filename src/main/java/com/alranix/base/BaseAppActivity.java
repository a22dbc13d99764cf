/*
 * Adds app-level setup on top of the shared Cocos2d-x activity base. onCreate readies JniService
 * and records the instance before the base class runs. After the base class runs, it opens a
 * private preferences file and restores the saved screen direction through setScreenOriention.
 * Apart from that restore, setScreenOriention is the only code that changes screenDir: it saves
 * the value, requests the matching orientation and posts the number to the engine. The login,
 * payment, ad and video hooks are empty here, and the back key is always consumed.
 */
package com.alranix.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.nf.permission.PermissionUtils;
import com.alranix.service.JniService;
import com.alranix.service.PushJniService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class BaseAppActivity extends Cocos2dxActivityBase {

    /**
     * Assigned in onCreate between JniService.init and JniService.initData; nothing in this class
     * reads it.
     */
    private static BaseAppActivity instance = null;

    /**
     * Static, so a later instance reuses the values set by the first onCreate to reach this step.
     */
    private static SharedPreferences preferences = null;
    /**
     * Null until onCreate opens it; setScreenOriention writes through it, so calling that method
     * earlier throws a NullPointerException.
     */
    private static SharedPreferences.Editor editor;
    public int isForeground = -1;
    public boolean isShowLogo = true;
    /**
     * Name of the private preferences file that holds screenKey.
     */
    public final String saveFileName = "cbx_data";//存储文件名
    public final String screenKey = "ScreenDir";
    /**
     * Read from preferences in onCreate; setScreenOriention treats 1 as portrait and 2 as
     * landscape.
     */
    protected int screenDir; //保存当前屏幕方向

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getWindow() != null) {
            // View.setBackground only exists from API 16, so older devices keep the default window
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setBackground(null);
            }
        }
        // All three steps run before super.onCreate, so they finish before the base class sets up
        // its services and GameEntry.
        JniService.init(this);
        instance = this;
        JniService.initData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before anything that uses editor.
        preferences = getContext().getSharedPreferences(saveFileName, Context.MODE_PRIVATE);
        editor = preferences.edit();
        PushJniService.appActivityOnCreate();
        // With nothing stored, 2 (landscape) is used. Passing true makes the saved direction get
        // reapplied and re-sent to the engine even though it already equals screenDir.
        screenDir = preferences.getInt(screenKey, 2);
        setScreenOriention(screenDir, true);
    }

    public void playVideo(int adType, String placementId) {
    }

    public void initAndroidData() {
    }

    public void setShowLogo(boolean isShow) {
        this.isShowLogo = isShow;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow();
    }

    @Override
    protected void myHandleMessage(Message msg) {
        super.myHandleMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("imageLoaded", " imageLoaded > onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.v("imageLoaded", " imageLoaded > onWindowFocusChanged" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after dialogs or task switches, so the full-screen flags are applied again
        // each time.
        if (hasFocus) {
            hideVirtualButtons();
        }
    }

    @Override
    public void hideVirtualButtons() {
        // IMMERSIVE_STICKY only exists from API 19, so older devices skip the flags entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.v("imageLoaded", " imageLoaded > onResume");
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the default back handling from closing the activity; focus only
        // moves to the GL view when getContext returns a non-null activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Cocos2dxActivity activity = (Cocos2dxActivity) getContext();
            if (activity != null) {
                activity.getGLSurfaceView().requestFocus();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards everything to PermissionUtils without calling super.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void login(int type) {
    }

    public void toPay(int payIdx) {
    }

    public void queryInventory() {
    }

    public void showAdView() {
    }

    public void hideAdView() {
    }

    public void closeAD(int adType) {
    }

    /**
     * A repeat of the current direction is ignored unless force is true. 1 is portrait and 2 is
     * landscape. Any other value is still saved and sent to the engine but leaves the orientation
     * unchanged.
     */
    public void setScreenOriention(final int dir, boolean force) {
        if (dir == screenDir && !force) {
            return;
        }
        screenDir = dir;
        // apply() writes in the background; the stored value is what onCreate reads on the next
        // launch.
        editor.putInt(screenKey, screenDir);
        editor.apply();
        if (screenDir == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (screenDir == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        //告诉引擎横竖屏切换事件
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PushJniService.sendPushData(Integer.toString(dir));
            }
        });
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    protected int stopRotate;

    public void setStopRotate(int isStopRotate) {
        this.stopRotate = isStopRotate;
    }

    public int getStopRotate() {
        return stopRotate;
    }
}
