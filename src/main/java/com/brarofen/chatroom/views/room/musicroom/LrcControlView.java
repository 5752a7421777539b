/*
 * Builds a vertical panel in code: a status text, an LrcView that takes the height left over, a
 * row of singer buttons and a seek bar. Every button click and seek-bar drag goes to one
 * OnLrcActionListener. The bar follows the lyric time through LrcView's onTimeListener, except
 * while a finger is on it. Callers set the status text with the four status methods, the visible
 * controls with setRole, and call setMusic between songs.
 */
package com.brarofen.chatroom.views.room.musicroom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The LRC lyric panel of the KTV room (type 1006): a status line (waiting / preparing), the lyric
 * lines (LrcView) and, for the singer, play/pause, original-voice switch, change song, menu and a
 * progress bar that seeks. Listeners see the lyric lines only.
 */
public class LrcControlView extends LinearLayout {

    /**
     * Only decides whether the singer row and the seek bar are shown.
     */
    public enum Role {
        Singer, Listener
    }

    public interface OnLrcActionListener {
        /**
         * Called only when a drag on the bar ends, with the bar's final value; the bar's max is
         * the lyric duration, so the value is on the same time scale as LrcView.updateTime.
         */
        void onProgressChanged(long progress);

        void onStartTrackingTouch();

        void onStopTrackingTouch();

        void onPlayClick();

        void onChangeMusicClick();

        void onMenuClick();

        void onSwitchOriginalClick();
    }

    private final TextView tvStatus;
    private final LrcView lrcView;
    private final LinearLayout llSingerBar;
    private final TextView tvPlay;
    private final CheckBox cbOriginal;
    private final SeekBar seekBar;
    private OnLrcActionListener mListener;
    /**
     * True from the start of a drag to its end; while true, lyric time updates leave the bar alone
     * so the thumb does not jump from under the finger.
     */
    private boolean mTracking;

    public LrcControlView(Context context) {
        this(context, null);
    }

    public LrcControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tvStatus = new TextView(context);
        tvStatus.setTextColor(Color.WHITE);
        tvStatus.setGravity(Gravity.CENTER);
        addView(tvStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lrcView = new LrcView(context);
        // Height 0 with weight 1 lets the lyrics fill whatever the status text, singer row and
        // seek bar leave.
        addView(lrcView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        llSingerBar = new LinearLayout(context);
        llSingerBar.setGravity(Gravity.CENTER_VERTICAL);
        tvPlay = button(context, "暂停", 0xFF3D7BFF);
        tvPlay.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPlayClick();
            }
        });
        // The CheckBox flips its own checked state on a tap before the listener hears of it;
        // setSwitchOriginalChecked can set it back if the switch does not happen.
        cbOriginal = new CheckBox(context);
        cbOriginal.setText("原唱");
        cbOriginal.setTextColor(Color.WHITE);
        cbOriginal.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSwitchOriginalClick();
            }
        });
        TextView tvChange = button(context, "切歌", 0xFFFF8F00);
        tvChange.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onChangeMusicClick();
            }
        });
        TextView tvMenu = button(context, "设置", 0xFF555555);
        tvMenu.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onMenuClick();
            }
        });
        llSingerBar.addView(tvPlay);
        llSingerBar.addView(cbOriginal);
        llSingerBar.addView(tvChange);
        llSingerBar.addView(tvMenu);
        addView(llSingerBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Left empty so that positions are reported only once, at the end of a drag, and the
            // setProgress calls made from lyric time are not echoed back to the listener.
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                mTracking = true;
                if (mListener != null) {
                    mListener.onStartTrackingTouch();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Cleared first, so lyric time can move the bar again as soon as the listener has
                // the new position.
                mTracking = false;
                if (mListener != null) {
                    mListener.onStopTrackingTouch();
                    mListener.onProgressChanged(bar.getProgress());
                }
            }
        });
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Example: time 30000 with totalDuration 180000 gives max 180000 and progress 30000. A
        // null duration (before one is set, or after reset) or 0 skips the update, so the bar
        // keeps its last max. Both values are narrowed to int.
        lrcView.onTimeListener = (time, totalDuration) -> {
            if (!mTracking && totalDuration != null && totalDuration > 0) {
                seekBar.setMax((int) (long) totalDuration);
                seekBar.setProgress((int) time);
            }
        };
        // Every panel starts as a listener's panel in the idle state; setRole(Role.Singer) must be
        // called to show the controls.
        setRole(Role.Listener);
        onIdleStatus();
    }

    /**
     * Makes a coloured, padded label that serves as a button; the end margin spaces it from the
     * next control in the row.
     */
    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(12, 6, 12, 6);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(12);
        view.setLayoutParams(params);
        return view;
    }

    public LrcView getLrcView() {
        return lrcView;
    }

    /**
     * Only one listener is kept and a new one replaces it; null is allowed because every callback
     * checks for it.
     */
    public void setOnLrcClickListener(OnLrcActionListener listener) {
        mListener = listener;
    }

    /**
     * The singer gets the play, switch, change-song and menu buttons and the progress bar.
     */
    public void setRole(Role role) {
        // GONE rather than INVISIBLE, so the weighted lyric view grows into the space they leave.
        int visibility = role == Role.Singer ? VISIBLE : GONE;
        llSingerBar.setVisibility(visibility);
        seekBar.setVisibility(visibility);
    }

    /**
     * A new song comes: the last one's lyrics and progress go.
     */
    public void setMusic() {
        // lrcView.reset also sets the duration to null, so the bar stays at 0 until a new duration
        // is set.
        lrcView.reset();
        seekBar.setProgress(0);
        cbOriginal.setChecked(false);
    }

    public void setSwitchOriginalChecked(boolean checked) {
        cbOriginal.setChecked(checked);
    }

    public void onPrepareStatus() {
        tvStatus.setText("歌曲准备中");
        tvStatus.setVisibility(VISIBLE);
    }

    /**
     * tvPlay's label shows what a tap would do next: pause while playing.
     */
    public void onPlayStatus() {
        tvStatus.setVisibility(GONE);
        tvPlay.setText("暂停");
    }

    public void onPauseStatus() {
        // While paused the label offers play again.
        tvStatus.setVisibility(GONE);
        tvPlay.setText("播放");
    }

    public void onIdleStatus() {
        // Only the texts change; the lyrics and the bar keep whatever they held.
        tvStatus.setText("等待点歌");
        tvStatus.setVisibility(VISIBLE);
        tvPlay.setText("播放");
    }
}
