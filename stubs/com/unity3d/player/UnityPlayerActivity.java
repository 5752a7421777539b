/*
 * Stand-in for the Unity engine's player screen (Unity export, not served; the engine is native and
 * can't run here): a plain screen with an empty black engine area and the top container that the
 * subclass fills; the bridge connects at once (same process). There is no engine: messages for it
 * are logged and dropped, and it sends nothing back.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.bridge.UnityBridgeHelper;

public class UnityPlayerActivity extends Activity {

    private static final String TAG = "UnityPlayerActivity";

    protected FrameLayout mUnityPlayerView;
    protected FrameLayout mUnityTopContainer;

    private final IAIDLCallBack.Stub callback = new IAIDLCallBack.Stub() {
        @Override
        public void main2Unity(String str) {
            nativeCallUnity(str);
        }

        @Override
        public String getAppManagerCurrentActivityName() {
            return UnityPlayerActivity.this.getAppManagerCurrentActivityName();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mUnityPlayerView = new FrameLayout(this);
        mUnityPlayerView.setBackgroundColor(Color.BLACK);
        root.addView(mUnityPlayerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mUnityTopContainer = new FrameLayout(this);
        root.addView(mUnityTopContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        onCreateUnityTopContainer(mUnityTopContainer);
        UnityBridgeHelper.attach(this, callback);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!isFinishing()) {
                onServiceConnected();
            }
        });
    }

    @Override
    protected void onDestroy() {
        UnityBridgeHelper.detach(this);
        super.onDestroy();
    }

    protected void onCreateUnityTopContainer(FrameLayout unityTopContainer) {
    }

    /** The bridge to the app side is up. */
    protected void onServiceConnected() {
    }

    public String getAppManagerCurrentActivityName() {
        return null;
    }

    /** A call from the app side to this screen. */
    public void main2UnityActivityCallback(int methodType, String action, String paramsJson) {
    }

    /** A message for the engine: there is none, so it is dropped. */
    public void nativeCallUnity(String json) {
        Log.d(TAG, "no Unity engine; dropped: " + json);
    }

    public void unity2Main(int type) {
        unity2MainStatic(type, null);
    }

    public void unity2Main(int type, String json) {
        unity2MainStatic(type, json);
    }

    public static void unity2MainStatic(int type) {
        unity2MainStatic(type, null);
    }

    public static void unity2MainStatic(int type, String json) {
        UnityBridgeHelper.unity2Main(type, json);
    }
}
