/*
 * Shows one voice attachment as a page: the cover image in two views, a seek bar with elapsed and
 * total time, and a play animation. Playback lives in the shared FilesDetailsVoicePlayerUtils
 * singleton, and this fragment only drives it. A click on the background toggles pause and start,
 * and releasing the seek bar seeks. A self-rescheduling handler polls the player every 500 ms to
 * refresh the labels, progress and icons. Auto-play fires once, for the page whose position
 * matches a stored default, and the chat room service, when present, is told about playback
 * through roomVolumeProcessing.
 */
package com.brarofen.group.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.mmkv.MmkvGroupUtils;
import com.brarofen.group.utils.ARouterUtil;
import com.brarofen.group.utils.FilesDetailsVoicePlayerUtils;
import com.brarofen.mediaplayer.FullScreenInter;

import java.util.Formatter;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class FilesVoiceFragment extends BaseAppFragment implements FullScreenInter {
    private ImageView iv_voice_bg, iv_center,iv_play_icon;
    private GifImageView giv_voice;
    private TextView total_time, curr_time;
    private SeekBar seekBar;
    private String filesVoicePicPath, filesVoicePath;
    private boolean ifLocation;
    private int currentPosition;
    private boolean ifAllowPlay = true;
    private boolean ifIsShowGif = false;

    /**
     * Shared by stringForTime, which clears the builder before each format so one Formatter serves
     * every label; both are created in initData.
     */
    private StringBuilder mFormatBuilder = null;
    private Formatter mFormatter = null;
    private Context mContext = null;

    /**
     * Leaves both paths and mContext null.
     */
    public FilesVoiceFragment() {
    }

    public FilesVoiceFragment(Context context, String filesVoicePicPath, String filesVoicePath, int currentPosition, boolean ifLocation) {
        mContext = context;
        this.filesVoicePicPath = filesVoicePicPath;
        this.filesVoicePath = filesVoicePath;
        this.currentPosition = currentPosition;
        this.ifLocation = ifLocation;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_files_voice;
    }

    @Override
    protected void initViews() {
        super.initViews();
        iv_voice_bg = rootView.findViewById(R.id.iv_voice_bg);
        iv_center = rootView.findViewById(R.id.iv_center);
        giv_voice = rootView.findViewById(R.id.giv_voice);
        total_time = rootView.findViewById(R.id.total_time);
        curr_time = rootView.findViewById(R.id.curr_time);
        seekBar = rootView.findViewById(R.id.seekBar);
        iv_play_icon = rootView.findViewById(R.id.iv_play_icon);
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_voice_bg.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is read as thousandths of the duration, the scale the handler writes.
                // The long cast keeps duration times progress from overflowing int, e.g. 600000 ms
                // at 500 gives 300000 ms, shown as 05:00. This also fires for the handler's own
                // setProgress calls.
                long temp = (long) FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration() * i / 1000;
                if (curr_time != null) {
                    curr_time.setText(stringForTime((int) temp));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int max = seekBar.getMax();
                int progress = seekBar.getProgress();
                // Here the scale comes from getMax, e.g. max 1000, progress 250 and duration
                // 120000 ms seek to 30000 ms (00:30). Seeking happens only on release, so dragging
                // only moves the label.
                int temp = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration() * progress / max;
                FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().seekTo(temp);
                if (curr_time != null) {
                    curr_time.setText(stringForTime(temp));
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Must come before the first handler message, because that message formats times through
        // mFormatter.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        GlideTools.loadImageCenterCrop(mContext, ifLocation?"file://"+filesVoicePicPath:filesVoicePicPath,
                iv_voice_bg, 0, -1);
        GlideTools.loadImageCenterCrop(mContext, ifLocation?"file://"+filesVoicePicPath:filesVoicePicPath,
                iv_center, 0, -1);
        // One-shot auto-play: only the page whose currentPosition equals the stored default
        // position (0 if unset) starts. The flag is cleared before playing, so a later page cannot
        // start too.
        if (MmkvGroupUtils.getInstance().readBoolean("AutoPlay") && currentPosition == MmkvGroupUtils.getInstance().readInt("AutoPlay_DefaultPosition", 0)) {
            MmkvGroupUtils.getInstance().writeBoolean("AutoPlay", false);
            startVoice();
        }//自动播放
        // Starts the polling loop, which keeps rescheduling itself until onDestroy clears
        // ifAllowPlay.
        handler.sendEmptyMessage(0);
    }

    /**
     * Shows the playing animation at once instead of waiting for the next poll, and sets
     * ifIsShowGif so the handler does not set the same drawable again. roomVolumeProcessing(1) is
     * sent whenever the service exists, whereas onClick sends it only while a float window shows.
     */
    public void startVoice() {
        if (giv_voice != null) {
            ifIsShowGif = true;//音频动画效果
            giv_voice.setImageResource(R.drawable.group_voice_playing);
        }
        FilesDetailsVoicePlayerUtils.getInstance().resetMedia(ifLocation?"file://"+filesVoicePath:filesVoicePath);
        if (ARouterUtil.navigationChatRoomService() != null) {
            ARouterUtil.navigationChatRoomService().roomVolumeProcessing(1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_voice_bg) {//播放
            // A true getState() is handled as playing, so the click pauses. Otherwise it resumes
            // with startMedia rather than resetMedia. Either way the chat room volume changes only
            // while its float window is showing.
            if (FilesDetailsVoicePlayerUtils.getInstance().getState()) {
                FilesDetailsVoicePlayerUtils.getInstance().pauseMedia();
                if (ARouterUtil.navigationChatRoomService() != null) {
                    if (ARouterUtil.navigationChatRoomService().ifShowingFloatWindow())
                        ARouterUtil.navigationChatRoomService().roomVolumeProcessing(0);
                }
            } else {
                FilesDetailsVoicePlayerUtils.getInstance().startMedia();
                if (ARouterUtil.navigationChatRoomService() != null) {
                    if (ARouterUtil.navigationChatRoomService().ifShowingFloatWindow())
                        ARouterUtil.navigationChatRoomService().roomVolumeProcessing(1);
                }
            }
        }
    }

    @Override
    public void fullScreen() {
    }

    @Override
    public void closeFullScreen() {
    }

    /**
     * Polls the shared player on the main thread, one message every 500 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int current = 0, duration;
            // While playing, progress is current * 1000 / duration, e.g. 45000 of 180000 ms gives
            // 250. A zero duration skips the update to avoid dividing by zero. ifIsShowGif keeps
            // the gif from being reset on every tick.
            if (FilesDetailsVoicePlayerUtils.getInstance().getState()) {
                current = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getCurrentPosition();
                duration = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();
                if (curr_time != null) {
                    curr_time.setText(stringForTime(current));
                }
                if (total_time != null) {
                    total_time.setText(stringForTime(duration));
                }
                if (duration != 0) {
                    seekBar.setProgress(current * 1000 / duration);
                }
                if (giv_voice != null&&!ifIsShowGif) {
                    ifIsShowGif=true;
                    giv_voice.setImageResource(R.drawable.group_voice_playing);
                }
                if (iv_play_icon != null) {
                    iv_play_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_review_voice_pause));
                }
            } else {
                // When not playing, the idle icons are set again on every tick.
                if (giv_voice != null) {
                    ifIsShowGif = false;//音频动画效果
                    giv_voice.setImageResource(R.drawable.group_ic_review_voice);
                }
                if (iv_play_icon != null) {
                    iv_play_icon.setImageDrawable(ResUtil.getDrawable(R.drawable.group_ic_video_full_progressbar_pause));
                }
                current = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getCurrentPosition();
                duration = FilesDetailsVoicePlayerUtils.getInstance().getMediaPlayer().getDuration();
                // Within 700 ms of the end, or exactly at it, the bar snaps to 1000 so a finished
                // clip reads as full. The current > 0 test keeps an untouched player at 0 of 0
                // from filling the bar.
                if ((current == duration || duration - current < 700) && current > 0) {
                    seekBar.setProgress(1000);
                }
            }

            // Reschedules the next poll. Once onDestroy clears ifAllowPlay, a message already
            // running ends the loop.
            if (ifAllowPlay) {
                handler.sendEmptyMessageDelayed(0, 500);
            }
        }
    };

    /**
     * Formats milliseconds as mm:ss, or h:mm:ss from one hour up, dropping remainders. For
     * example, 65000 ms gives 01:05 and 3725000 ms, which is 3725 s, gives 1:02:05.
     */
    protected String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter.toString returns everything in the builder, so without this reset each label
        // would carry all earlier ones.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling: the flag stops a running message from rescheduling, and removeMessages
        // drops the pending one. The shared player is not paused here.
        try {
            ifAllowPlay = false;
            handler.removeMessages(0);
        } catch (Exception e) {
        }
    }
}
