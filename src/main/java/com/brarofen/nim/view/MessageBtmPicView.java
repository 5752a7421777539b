/*
 * The picture panel holding the album and camera entry views that callers wire up, with helpers to
 * show it, clear the selected state and drop the click listeners.
 */
package com.brarofen.nim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.brarofen.nim.R;

/**
 * 图片面板：相册（mPic）与相机（mCamare）两个入口；点过的入口显示为选中，发出后清掉
 */
public class MessageBtmPicView extends FrameLayout {

    public final View mPic;
    public final View mCamare;

    public MessageBtmPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.nim_message_btm_pic, this, true);
        mPic = findViewById(R.id.iv_btm_pic_album);
        mCamare = findViewById(R.id.iv_btm_pic_camera);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Clears the selected state on both entries.
     */
    public void cleanSelected() {
        mPic.setSelected(false);
        mCamare.setSelected(false);
    }

    /**
     * Removes whatever click listeners callers set on the two entries, so the views stop referring
     * to them.
     */
    public void onDestory() {
        mPic.setOnClickListener(null);
        mCamare.setOnClickListener(null);
    }
}
