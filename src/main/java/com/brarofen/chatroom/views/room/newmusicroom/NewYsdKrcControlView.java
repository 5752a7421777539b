/*
 * A FrameLayout that shows karaoke lyrics and pitch for a music room and switches between idle,
 * prepare and active panels. Lyric and pitch file paths arrive through onDownloadLrcData and are
 * parsed on the UI thread into a TwKrcKaraokeView. That view drives the lyrics view and, when a
 * pitch file exists, the scoring view. Player progress and pitch callbacks feed the same karaoke
 * view, while progress, drag, reference-pitch and line-score events are passed on to the
 * OnKaraokeEventListener. needPitch, the scoring view and preludeEndPosition are only read while
 * lyrics are parsed, so callers set them before the paths arrive.
 */
package com.brarofen.chatroom.views.room.newmusicroom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.ktvmusic.krcview.KrcLyricsView;
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeEvent;
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeView;
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcScoringView;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.twmusic.TwYsdIKrcView;

import io.agora.karaoke_view_ex.internal.model.LyricsLineModel;
import io.agora.karaoke_view_ex.model.LyricModel;
import io.agora.mccex.model.LineScoreData;
import io.agora.mccex.model.RawScoreData;

import java.io.File;

public class NewYsdKrcControlView extends FrameLayout implements View.OnClickListener, TwYsdIKrcView{

    private KrcLyricsView lyricsView;
    private TextView tvDesc, tvSongWelcome;
    //待机状态view
    private View ilIDLE;
    //活动状态
    private View ilActive;
    //活动状态背景
    private View clActive;
    //准备状态
    private View ilPrepare;
    //演唱者
    private Role mRole = Role.Listener;
    /**
     * Built in init around lyricsView with no scoring view; the scoring view is attached later by
     * onDownloadLrcData, and every progress, pitch and lyric update goes through this object.
     */
    protected TwKrcKaraokeView mKaraokeView;
    private OnKaraokeEventListener mOnKaraokeActionListener;
    private TwKrcScoringView scoringView;
    /**
     * Written only by updateScore and truncated to an int percentage.
     */
    protected int mCumulativeScoreInPercentage;
    /**
     * When false, lyrics are parsed without the pitch file even if one exists; only the
     * two-argument setScoringView changes it.
     */
    private boolean needPitch;

    /**
     * Read from MMKV the first time a progress tick finds it empty, then reused for each
     * voice-type lookup.
     */
    String curentRoomChannel;
    private int chorusScore = 0;
    /**
     * Replaces the parsed model's prelude end only when greater than zero, so 0 keeps the value
     * from the lyric file.
     */
    private long preludeEndPosition;

    public KrcLyricsView getLrcView() {
        return lyricsView;
    }

    public TwKrcKaraokeView getKaraokeView() {
        return mKaraokeView;
    }

    public TwKrcScoringView getPitchView() {
        return scoringView;
    }

    public NewYsdKrcControlView(Context context) {
        super(context);
        init(context);
    }

    public NewYsdKrcControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewYsdKrcControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Math.toIntExact throws ArithmeticException if progress does not fit in an int.
     */
    @Override
    public void onUpdatePitch(Float pitch, Long progress) {
        if (mKaraokeView == null){
            return;
        }
        mKaraokeView.setPitch(pitch, Math.toIntExact(progress));
    }

    /**
     * 进度回调
     *
     * @param progress 进度
     * @param position 播放位置
     */
    @Override
    public void onUpdateProgress(long progress, long position) {
        // Progress ticks are ignored until onDownloadLrcData has set lyric data.
        if (mKaraokeView.getLyricData() == null) {
            return;
        }
        mKaraokeView.setProgress(progress);

        if (TextUtils.isEmpty(curentRoomChannel)){
            curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL);
        }
        int voiceType = AudioHelper.getInstance().getVoiceTypeByChannel(curentRoomChannel);
        // For voice types 0 and 999 each tick also pushes AudioHelper's current pitch at this
        // progress; other voice types get no pitch from this method.
        if (voiceType == 0 || voiceType == 999){
            float pitch = (float) AudioHelper.getInstance().getYsdKrcPitch();
            mKaraokeView.setPitch(pitch, Math.toIntExact(progress));
        }

        // Forwarded only after the karaoke view has taken the new progress.
        if (mOnKaraokeActionListener != null) {
            mOnKaraokeActionListener.onUpdateProgress(progress, position);
        }
    }

    /**
     * 记录回调的音高，未开麦时置为 0
     */
    private float callbackPitch = 0.0f;
    /**
     * Records the speaker pitch, forces it to 0 while the mic is closed, and hands it to
     * AudioHelper instead of writing it to the karaoke view.
     */
    @Override
    public void onPitch(long singerId, RawScoreData rawScoreData) {
        if (mKaraokeView == null){
            return;
        }
        callbackPitch = rawScoreData.getSpeakerPitch();
        if (!AudioHelper.getInstance().hasOpenMic()) {
            callbackPitch = 0.0f;
        }
        AudioHelper.getInstance().updateYsdKrcViewPitch(callbackPitch, false);
    }

    /**
     * Returns the last value stored by onPitch: 0 before any callback and while the mic is closed.
     */
    public float getCallbackPitch() {
        return callbackPitch;
    }


    @Override
    public void onLineScore(long singerId, LineScoreData data) {
        // Listener is the default role, so line scores are forwarded only after setRole picks
        // Singer or CoSinger.
        if (mRole == Role.Listener) {
            return;
        }
        if (mOnKaraokeActionListener != null) {
            mOnKaraokeActionListener.onLineScore(singerId, data);
        }
    }

    @Override
    public void onDownloadLrcData(String lyricsPath, String pitchPath) {
        Log.i("NewYsdKrcControlView", "onDownloadLrcData:" + Thread.currentThread().getName() + "__pitchPath:" + pitchPath);
        // The callback may come from any thread, which is why the thread name is logged; all view
        // work is posted to the UI thread. Any exception is only printed, and the panels stay as
        // they were.
        ThreadUtils.runOnUiThread(() -> {
            try {
                // An empty lyrics path means nothing to show, so the karaoke data is cleared and
                // the idle panel is shown.
                if (TextUtils.isEmpty(lyricsPath)) {
                    resetMusic();
                    onIdleStatus();
                    return;
                }
                File lyricFile = new File(lyricsPath);
                if (lyricFile.exists()) {
                    File pitchFile = null;
                    // A missing or nonexistent pitch path leaves pitchFile null, so lyrics still
                    // show but no scoring view is attached.
                    if (!TextUtils.isEmpty(pitchPath) && new File(pitchPath).exists()) {
                        pitchFile = new File(pitchPath);
                    }
                    //仅在需要音高时解析音高文件
                    LyricModel lyricModel = TwKrcKaraokeView.parseLyricData(lyricFile, needPitch ? pitchFile : null);
                    if (preludeEndPosition > 0) {
                        lyricModel.preludeEndPosition = preludeEndPosition;
                    }
                    mKaraokeView.setLyricData(lyricModel, false);
                    // Attaching depends on the pitch file existing, not on needPitch.
                    if (pitchFile != null) {
                        mKaraokeView.attachUi(getLrcView(), getPitchView());
                    }
                    onPlayStatus();
                } else {
                    resetMusic();
                    onIdleStatus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Inflates the layout into this view and starts with the idle panel shown and the active panel
     * hidden.
     */
    private void init(Context context) {
        View rootView = inflate(context, R.layout.ktv_layout_krc_control_view_ysd, this);
        tvSongWelcome = rootView.findViewById(R.id.tv_song_welcome);
        tvDesc = rootView.findViewById(R.id.tvDesc);
        tvSongWelcome.setText("一起来合唱");
        tvDesc.setTextColor(getResources().getColor(R.color.room_80ffffff));
        ilIDLE = rootView.findViewById(R.id.ilIDLE);
        ilActive = rootView.findViewById(R.id.ilActive);
        clActive = rootView.findViewById(R.id.clActive);
        ilPrepare = rootView.findViewById(R.id.ilPrepare);
        lyricsView = rootView.findViewById(R.id.lyricsView);
        lyricsView.enablePreludeEndPositionIndicator(false);
        scoringView = rootView.findViewById(R.id.scoringView);
        mKaraokeView = new TwKrcKaraokeView(lyricsView, null);
        ilIDLE.setVisibility(VISIBLE);
        ilActive.setVisibility(GONE);
        initListener();
    }


    /**
     * Bridges karaoke view events to mOnKaraokeActionListener, which is read at event time, so the
     * listener may be set after construction. Line-finished events are not forwarded.
     */
    private void initListener() {
        mKaraokeView.setKaraokeEvent(new TwKrcKaraokeEvent() {
            @Override
            public void onDragTo(TwKrcKaraokeView view, long position) {
                if (mOnKaraokeActionListener != null) {
                    mOnKaraokeActionListener.onDragTo(position);
                }
            }

            @Override
            public void onLineFinished(TwKrcKaraokeView view, LyricsLineModel line, int score, int cumulativeScore, int lineIndex, int totalLine) {
            }

            @Override
            public void onRefPitchUpdate(float pitch, int textType) {
                if (mOnKaraokeActionListener != null) {
                    mOnKaraokeActionListener.onRefPitchUpdate(pitch, textType);
                }
            }

        });
    }

    /**
     * Empty arguments keep the current texts, so the welcome text stays as set in init unless
     * replaced.
     */
    public void setDefaultStr(String welcome, String desc) {
        if (!TextUtils.isEmpty(welcome)) {
            tvSongWelcome.setText(welcome);
        }
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        }
    }

    /**
     * Replaces the view used by the next attachUi call; needPitch keeps its value.
     */
    public void setScoringView(TwKrcScoringView pitchView) {
        scoringView = pitchView;
    }

    public void setScoringView(TwKrcScoringView pitchView, boolean needPitch) {
        scoringView = pitchView;
        this.needPitch = needPitch;
    }

    public void setOnLrcClickListener(OnKaraokeEventListener listener) {
        this.mOnKaraokeActionListener = listener;
    }

    public void setPreludeEndPosition(long preludeEndPosition) {
        this.preludeEndPosition = preludeEndPosition;
    }

    /**
     * Resets chorusScore and shows the idle panel over the active background with the active panel
     * hidden; ilPrepare keeps its visibility.
     */
    public void onPrepareStatus() {
        chorusScore = 0;
        ilIDLE.setVisibility(VISIBLE);
        clActive.setVisibility(VISIBLE);
        ilActive.setVisibility(GONE);
    }

    public void onPlayStatus() {
        ilIDLE.setVisibility(GONE);
        clActive.setVisibility(VISIBLE);
        ilPrepare.setVisibility(GONE);
        ilActive.setVisibility(VISIBLE);

    }

    /**
     * Uses the same visibility as onPlayStatus, so pausing does not change which panels show.
     */
    public void onPauseStatus() {
        ilIDLE.setVisibility(GONE);
        clActive.setVisibility(VISIBLE);
        ilPrepare.setVisibility(GONE);
        ilActive.setVisibility(VISIBLE);

    }

    public void onIdleStatus() {
        Log.i("NewYsdKrcControlView","onIdleStatus");
        ilIDLE.setVisibility(VISIBLE);
        clActive.setVisibility(GONE);
        ilPrepare.setVisibility(GONE);
        ilActive.setVisibility(GONE);
    }

    public void setRole(Role role) {
        mRole = role;
    }

    public void updateScore(double score, double cumulativeScore, double perfectScore) {
        // Example: cumulativeScore 450 with perfectScore 600 gives 0.75 × 100, which is stored as
        // 75.
        mCumulativeScoreInPercentage = (int) ((cumulativeScore / perfectScore) * 100);
    }

    public int getCumulativeScoreInPercentage() {
        return mCumulativeScoreInPercentage;
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Does nothing when there is no karaoke view.
     */
    public void resetMusic() {
        if (mKaraokeView!=null){
            mKaraokeView.reset();
        }
    }

    public void setLrcViewBackground(int resId) {
        clActive.setBackgroundResource(resId);
    }



    /**
     * Every method has an empty default, so callers override only the events they need.
     */
    public interface OnKaraokeEventListener {
        default void onRefPitchUpdate(float pitch, int textType) {
        }

        default void onUpdateProgress(long progress, long playPosition) {
        }

        default void onDragTo(long progress) {
        }

        default void onLineScore(long singerId, LineScoreData data) {

        }
    }

    /**
     * Listener is the initial role, and it is the only role whose line scores are dropped.
     */
    public enum Role {
        Singer,
        Listener,
        CoSinger
    }
}
