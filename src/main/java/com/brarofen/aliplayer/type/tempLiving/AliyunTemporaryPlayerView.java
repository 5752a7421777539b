package com.brarofen.aliplayer.type.tempLiving;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.aliplayer.type.liveing.AliyunVideoPlayerView;
import com.brarofen.aliplayer.type.liveing.inter.ClickSingleTapInter;

/**
 * The player of a room's temporary live (the host's stream on a seat): the live player view, whose
 * tap is also told to a ClickSingleTapInter; reTry loads the stream again and onStop stops it.
 */
public class AliyunTemporaryPlayerView extends AliyunVideoPlayerView {

    /**
     * The brightness (0 to 100) chosen with the drag gesture.
     */
    public interface OnScreenBrightnessListener extends AliyunVideoPlayerView.OnScreenBrightnessListener {
    }

    private ClickSingleTapInter mClickSingleTapInter;

    public AliyunTemporaryPlayerView(Context context) {
        super(context);
    }

    public AliyunTemporaryPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addClickSingleTab(ClickSingleTapInter inter) {
        mClickSingleTapInter = inter;
    }

    @Override
    protected void onSingleTap() {
        super.onSingleTap();
        if (mClickSingleTapInter != null) {
            mClickSingleTapInter.clickSingleTap();
        }
    }

    public void reTry() {
        reload();
    }

    public void onStop() {
        stop();
    }
}
