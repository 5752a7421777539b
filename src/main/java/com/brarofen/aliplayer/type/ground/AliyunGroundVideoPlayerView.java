package com.brarofen.aliplayer.type.ground;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView;

/**
 * The player of a video in the group square's feed: the live player view (the feed presenter sets
 * it up muted, without double tap).
 */
public class AliyunGroundVideoPlayerView extends AliyunVideoPlayerView {

    public AliyunGroundVideoPlayerView(Context context) {
        super(context);
    }

    public AliyunGroundVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
