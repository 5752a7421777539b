/*
 * Stand-in for the Unity bridge's data listener (Unity engine export, not served, native): hears a
 * message type and its JSON.
 */
package com.unity3d.player.bridge;

public interface UnityDataListener {
    void onUnityData(int type, String json);
}
