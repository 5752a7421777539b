/*
 * Declares a single callback that receives a string argument when it is invoked.
 */
package com.unity3d.player.bridge;

public interface IUnityActivityOnResumeCallback {
    void onResume(String TAG);
}
