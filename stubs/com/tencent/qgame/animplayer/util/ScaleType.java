/*
 * Stand-in for VAP's ScaleType (outside video-animation library, not served): how the video fits the view.
 */
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP
}
