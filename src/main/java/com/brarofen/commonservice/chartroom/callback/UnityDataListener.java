package com.brarofen.commonservice.chartroom.callback;

/**
 * A message from the Unity game: its type and JSON content.
 */
public interface UnityDataListener {
    void onUnityData(int type, String json);
}
