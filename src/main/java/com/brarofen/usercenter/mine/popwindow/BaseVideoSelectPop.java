package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet for the profile video: play it or replace it. Each choice closes the sheet and is
 * handed to the BaseVideoSetBack; cancel only closes it.
 */
public class BaseVideoSelectPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * What the owner does for each choice.
     */
    public interface BaseVideoSetBack {
        void playVideo();

        void replaceVideo();

        void deleteVideo();
    }

    private final BaseVideoSetBack videoSetBack;

    public BaseVideoSelectPop(Context context, BaseVideoSetBack videoSetBack) {
        super(context);
        this.videoSetBack = videoSetBack;
        setPopupGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_play_video).setOnClickListener(this);
        findViewById(R.id.tv_replace_video).setOnClickListener(this);
        findViewById(R.id.tv_delete_video).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_video_select);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        int id = view.getId();
        if (id == R.id.tv_play_video) {
            videoSetBack.playVideo();
        } else if (id == R.id.tv_replace_video) {
            videoSetBack.replaceVideo();
        } else if (id == R.id.tv_delete_video) {
            videoSetBack.deleteVideo();
        }
    }
}
