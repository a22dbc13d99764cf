/*
 * Main game activity that starts the native Cocos2d-x view, keeps the screen immersive and
 * forwards SDK events to the native side through PushJniService. onCreate stores the instance in a
 * static field, builds the orientation listener and then, 500 ms later, starts analytics, crash
 * reporting, messaging, ads, attribution and consent. The orientation listener snaps sensor angles
 * into four quarter-turns, waits out a debounce window and asks for the matching screen
 * orientation. It then pushes the axis (1 or 2) to native code on the GL thread. Ad rewards and
 * remote-config values reach native code on the GL thread in the same way, and onDestroy ends the
 * whole process.
 */
package com.cymetec.callbackx;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;

import com.firebase.fcm.FCMManager;
import com.nf.ad.AdInfo;
import com.nf.ad.AdListener;
import com.nf.cinterface.CallBack;
import com.nf.cinterface.CallBackFireBase;
import com.nf.cmp.NFCMP;
import com.nf.facebook.FacebookLogger;
import com.nf.firebase.FBCrashlytics;
import com.nf.firebase.FirebaseManager;
import com.nf.model.FBCData;
import com.nf.model.NFList;
import com.nf.notification.NFNotification;
import com.nf.permission.PermissionFail;
import com.nf.permission.PermissionSuccess;
import com.nf.permission.PermissionUtils;
import com.nf.singular.SingularMgr;
import com.nf.tradplus.NFTradPlus;
import com.nf.util.NFDebug;
import com.alranix.base.BaseAppActivity;
import com.alranix.service.PushJniService;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends BaseAppActivity {
    /**
     * Set before super.onCreate, so the delayed SDK setup and the listeners can pass this activity
     * to the SDKs.
     */
    private static AppActivity mAppActivity;
    OrientationEventListener orientationEventListener;
    private String[] permissions;

    /**
     * Minimum gap in milliseconds between rotations; rotateStart is refreshed on the GL thread
     * after each rotation is pushed.
     */
    private int rotateInterval = 2000;
    /**
     * Starting at 0 makes the elapsed-time check pass on the first reading.
     */
    private long rotateStart = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);

        mAppActivity = this;
        super.onCreate(savedInstanceState);
        initOrientationEvent();

        // A no-argument Handler created in onCreate posts to the main looper, so the SDK setup
        // runs on the UI thread 500 ms after creation, in the order listed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initFirebase();
                FBCrashlytics.InitActivity(mAppActivity, false);
                FCMManager.getInstance().Init(mAppActivity);
                initTradPlus();
                FacebookLogger.InitActivity(mAppActivity);
                SingularMgr.InitSdk(mAppActivity);
                requestConsentInfoUpdate();
            }
        }, 500);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // All steps share one try block, so if an earlier call throws, resumeSound is skipped
            // and the exception is only printed.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            NFDebug.LogI("NFLocation onRequestPermissionsResult REQUEST_CODE_READ_EXTERNAL_STORAGE");

            PushJniService.resumeSound();
        } catch (Exception ep) {
            ep.printStackTrace();
        }
    }

    /**
     * Only logs; the annotation ties it to request code 99000.
     */
    @PermissionSuccess(requestCode = 99000)
    public void permissionVibrateSuccess(int requestCode) {
        NFDebug.LogI("permissionVibrateSuccess");
    }

    @PermissionFail(requestCode = 99000)
    public void permissionVibrateFail(int requestCode) {
        NFDebug.LogI("permissionVibrateFail");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags can be cleared while the window is unfocused, so they are applied again
        // each time focus returns.
        if(hasFocus)
            this.hideVirtualButtons();
    }

    @Override
    public void hideVirtualButtons(){
        // setSystemUiVisibility must run on the UI thread, so this method can be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sticky immersive mode hides the status and navigation bars, which reappear only
                // briefly after a swipe. The layout flags size content as if the bars were absent,
                // so showing them causes no relayout.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration configuration = this.getResources().getConfiguration(); //获取设置的配置信息
        int ori = configuration.orientation; //获取屏幕方向

        if (ori == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {

        }

    }


    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The EGL config asks for 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        //获得一个64K色
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        // Stops sensor callbacks first, then finish and System.exit(0) end the process, so the
        // static instance and loaded native code are gone by the next launch.
        super.onDestroy();

        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        NFDebug.LogI("Activity onDestroy");
        this.finish();
        System.exit(0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void closeLogo() {
        super.closeSplashByUiThread();
    }

    @Override
    public void initAndroidData() {
        super.initAndroidData();
    }

    private void initTradPlus() {
        // The listener is set before InitActivity, so reward callbacks raised during ad init
        // already have a handler.
        NFTradPlus.SetAdListener(new AdListener() {
            @Override
            public void AdStatusListen(AdInfo adInfo) {
            }

            @Override
            public void OnVideoAdReward(AdInfo adInfo) {
                try {
                    // Copied into final locals, so the GL-thread Runnable uses the values as they
                    // were when the callback fired.
                    final int type = adInfo.mType;
                    final int status = adInfo.mStatus;
                    final String placeId = adInfo.mPlaceId;
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        public void run() {
                            try {
                                // The native call takes status first, then type, which is not the
                                // order the fields were read in.
                                PushJniService.onVideoAdReward(status, type, placeId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception err) {
                    // Only failures outside the Runnable land here; exceptions on the GL thread
                    // are caught and printed there.
                    NFNotification.PushData("postCatchedException", "customize", "OnVideoAdReward" + err.getMessage());
                }
            }
        });
        NFTradPlus.InitActivity(mAppActivity);
    }


    private void initFirebase() {
        // R.xml.remote_config_defaults supplies the default values, and each delivered list is
        // sent to native code as its toString text on the GL thread.
        FirebaseManager.InitAnalytics(mAppActivity, R.xml.remote_config_defaults, new CallBackFireBase() {
            public void onCallBack(final NFList<FBCData> firebaseDataList) {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    public void run() {
                        PushJniService.pushFirebaseRemoteConfig(firebaseDataList.toString());
                    }
                });
            }
        });
    }


    private void initOrientationEvent() {
        // check if enable disable autoRotate
        orientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {

                // Reported when the device lies flat.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Only readings strictly within 10 degrees of a quarter-turn count: 85 gives 90, 5
                // gives 0, while 45, 10 and 350 return without any change.
                int ori = 0;
                //如果是0度范围内，则判定为正向屏幕
                if (orientation > 350 || orientation < 10) {
                    ori = 0;
                }
                //如果是90度范围内，则判定为左向屏幕
                else if (orientation > 80 && orientation < 100) {
                    ori = 90;
                }
                //如果是180度范围内，则判定为倒置屏幕
                else if (orientation > 170 && orientation < 190) {
                    ori = 180;
                }
                //如果是270度范围内，则判定为右向屏幕
                else if (orientation > 260 && orientation < 280) {
                    ori = 270;
                } else {
                    return;
                }
                // Debounce example: with rotateStart 1000 and now 2500, curTick is 1500, which is
                // below 2000, so the reading is dropped.
                long curTick = System.currentTimeMillis() - rotateStart;
                if (curTick < rotateInterval) {
                    return;
                }
                // Auto-rotation runs only while the inherited screenDir is 0 and getStopRotate
                // does not return 1.
                if (screenDir != 0) {
                    return;
                }

                if (getStopRotate() == 1) {
                    return;
                }
                // curDir starts at -1, so the first accepted reading always rotates; later
                // readings in the current bucket do nothing.
                if (ori == curDir)
                    return;

                Log.e("AppActivity", "ori = " + ori);

                // A sensor angle of 90 maps to reverse landscape and 270 to landscape, since the
                // screen must turn against the device to stay upright.
                switch (ori) {
                    case 0:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 90:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        break;
                    case 180:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        break;
                    case 270:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;

                }
                // curDir changes at once, but rotateStart changes only when the GL Runnable runs,
                // so the debounce window counts from that moment.
                curDir = ori;
                // dir holds the axis: 1 for the portrait pair (0, 180) and 2 for the landscape
                // pair (90, 270). For example, 270 gives 2, sent as "2".
                if (ori == 0 || ori == 180) {
                    dir = 1;
                } else if (ori == 90 || ori == 270) {
                    dir = 2;
                }

                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    public void run() {
                        rotateStart = System.currentTimeMillis();
                        PushJniService.sendPushData(Integer.toString(dir));
                    }
                });


            }
        };
        // When the sensor cannot report orientation, the listener stays off and no sensor-driven
        // rotation happens.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();

        } else {
            orientationEventListener.disable();
        }
    }

    /**
     * -1 matches no bucket, and dir stays 0 until the first rotation.
     */
    int curDir = -1;
    int dir = 0;

    private void requestConsentInfoUpdate(){
        NFCMP.getInstance().requestConsentInfoUpdate(this, 0, new CallBack() {
            @Override
            public void onCallBack(int code, String msg) {

            }
        });
    }
}
