/*
 * Plays one video URL from the intent full screen on black, with a MediaController anchored to the
 * VideoView. A missing or empty URL closes the activity before any view is built. Playback starts
 * once the player is prepared, and the activity closes when the video ends. onPause pauses the
 * player and onDestroy stops it.
 */
package com.brarofen.yuewan.ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 全屏播放一个视频（videoUrl），带播放控制条；没有地址时直接关闭
 */
public class ItemVideoDetailsActivity extends AppCompatActivity {

    /**
     * Stays null when onCreate finished early, which is why onPause and onDestroy check it.
     */
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoUrl = getIntent().getStringExtra("videoUrl");
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(videoUrl));
        // Start waits for the prepared callback because the URI loads asynchronously.
        videoView.setOnPreparedListener(mp -> videoView.start());
        // Reaching the end closes the screen, so a finished video is not replayed here.
        videoView.setOnCompletionListener(mp -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
