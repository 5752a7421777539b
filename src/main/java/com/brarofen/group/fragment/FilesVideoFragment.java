package com.brarofen.group.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.mmkv.MmkvGroupUtils;
import com.brarofen.mediaplayer.player.IjkVideoView;
import com.brarofen.mediaplayer.player.PlayerConfig;

/**
 * Shows one video attachment as a page: the cover until playing starts, then the video. The video
 * view registers with VideoViewManager, so the activity's stopPlayback stops it. Auto-play fires
 * once, for the page whose position matches the stored default, as on the voice pages.
 */
public class FilesVideoFragment extends BaseAppFragment {
    private IjkVideoView videoView;
    private ImageView iv_cover;
    private String coverPath, videoPath;
    private int currentPosition;
    private boolean ifLocation;

    public FilesVideoFragment() {
    }

    public FilesVideoFragment(Context context, String coverPath, String videoPath, int currentPosition, boolean ifLocation) {
        mContext = context;
        this.coverPath = coverPath;
        this.videoPath = videoPath;
        this.currentPosition = currentPosition;
        this.ifLocation = ifLocation;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_files_video;
    }

    @Override
    protected void initViews() {
        super.initViews();
        videoView = rootView.findViewById(R.id.videoView);
        iv_cover = rootView.findViewById(R.id.iv_cover);
        videoView.setPlayerConfig(new PlayerConfig.Builder().addToPlayerManager().build());
    }

    @Override
    protected void initData() {
        super.initData();
        GlideTools.loadImageCenterFitCenter(mContext, ifLocation ? "file://" + coverPath : coverPath, iv_cover, 0, -1);
        if (MmkvGroupUtils.getInstance().readBoolean("AutoPlay") && currentPosition == MmkvGroupUtils.getInstance().readInt("AutoPlay_DefaultPosition", 0)) {
            MmkvGroupUtils.getInstance().writeBoolean("AutoPlay", false);
            startVideo();
        }
    }

    /**
     * Plays from the start. Before the page's view exists this does nothing; the auto-play in
     * initData starts the first page.
     */
    public void startVideo() {
        if (videoView == null) {
            return;
        }
        iv_cover.setVisibility(View.GONE);
        videoView.setUrl(ifLocation ? "file://" + videoPath : videoPath);
        videoView.startPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoView != null) {
            videoView.release();
        }
    }
}
