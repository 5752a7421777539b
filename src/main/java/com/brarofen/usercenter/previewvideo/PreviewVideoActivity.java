/*
 * Plays the video described by a serializable PreviewVideoEntity that launchActivity puts into the
 * intent. initViews reads the entity back, shows its name, and hands the address to a VideoView
 * that starts playing once it is prepared.
 */
package com.brarofen.usercenter.previewvideo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.usercenter.R;

/**
 * Plays one video full screen with its name above it; back closes it.
 */
public class PreviewVideoActivity extends BaseAppActivity {

    private static final String EXTRA_ENTITY = "previewVideoEntity";

    public static void launchActivity(Activity activity, PreviewVideoEntity entity) {
        Intent intent = new Intent(activity, PreviewVideoActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_preview_video;
    }

    @Override
    protected void initViews() {
        super.initViews();
        PreviewVideoEntity entity = (PreviewVideoEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        // Back is wired before the null check, so a screen opened without an entity can still be
        // closed.
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        if (entity == null) {
            return;
        }
        ((TextView) findViewById(R.id.tvVideoName)).setText(entity.getVideoName());
        VideoView videoView = findViewById(R.id.videoView);
        // A null address leaves the VideoView unset, so only the name is shown.
        if (entity.getVideoUrl() != null) {
            videoView.setVideoURI(Uri.parse(entity.getVideoUrl()));
            // Playback starts only after preparation finishes, because calling start earlier would
            // not play anything.
            videoView.setOnPreparedListener(player -> videoView.start());
        }
    }
}
