/*
 * Stacks a KaraokeView and a full-size status text in one FrameLayout; the status methods keep
 * just one of the two visible. The TwILrcView callbacks feed progress, pitch and the lyric file
 * in, and progress and lyric changes are posted to the view's message queue before touching the
 * views. Line scores from KaraokeView go out to one OnKaraokeEventListener. mRole only decides
 * whether pitch is drawn.
 */
package com.brarofen.chatroom.views.room.musicroom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.twmusic.TwILrcView;

import java.io.File;

import io.agora.karaoke_view.v11.KaraokeView;
import io.agora.karaoke_view.v11.model.LyricsLineModel;
import io.agora.karaoke_view.v11.model.LyricsModel;
import io.agora.karaoke_view.v11.utils.LyricsParser;

/**
 * Lyric panel of the chorus room (type 49): the KTV engine hands it the play progress, the
 * singer's pitch and the downloaded lyric file (TwILrcView); it shows the current line, scores
 * each finished line and tells the seat view through OnKaraokeEventListener.
 */
public class NewLrcControlView extends FrameLayout implements TwILrcView {

    public enum Role {
        /**
         * CoSinger is handled like Singer: only Listener is kept from pitch drawing.
         */
        Singer, Listener, CoSinger
    }

    /**
     * Both methods have empty defaults, so a listener overrides only what it needs.
     */
    public interface OnKaraokeEventListener {
        default void onUpdateProgress(long progress, long playPosition) {
        }

        default void onLineFinished(LyricsLineModel line, int score, int cumulativeScore, int lineCount, int totalLineCount) {
        }
    }

    private final KaraokeView karaokeView;
    private final TextView tvIdle;
    private Role mRole = Role.Listener;
    private OnKaraokeEventListener listener;

    public NewLrcControlView(Context context) {
        this(context, null);
    }

    public NewLrcControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewLrcControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        karaokeView = new KaraokeView(context);
        karaokeView.setTextColor(Color.WHITE);
        addView(karaokeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvIdle = new TextView(context);
        tvIdle.setTextColor(Color.WHITE);
        tvIdle.setGravity(Gravity.CENTER);
        tvIdle.setText("等待点歌");
        addView(tvIdle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The lambda's index is handed on as the listener's lineCount and its lineCount as
        // totalLineCount.
        karaokeView.setKaraokeEvent((view, line, score, cumulativeScore, index, lineCount) -> {
            if (listener != null) {
                listener.onLineFinished(line, score, cumulativeScore, index, lineCount);
            }
        });
        // Starts with the idle text shown over a hidden KaraokeView.
        onIdleStatus();
    }

    public KaraokeView getKaraokeView() {
        return karaokeView;
    }

    public void setOnLrcClickListener(OnKaraokeEventListener listener) {
        this.listener = listener;
    }

    public void setRole(Role role) {
        mRole = role;
    }

    /**
     * Clears the lyric view only; the status text is left as it is until a status method is
     * called.
     */
    public void resetMusic() {
        karaokeView.reset();
    }

    public void onPrepareStatus() {
        tvIdle.setText("歌曲准备中");
        tvIdle.setVisibility(VISIBLE);
        karaokeView.setVisibility(GONE);
    }

    public void onPlayStatus() {
        tvIdle.setVisibility(GONE);
        karaokeView.setVisibility(VISIBLE);
    }

    public void onIdleStatus() {
        tvIdle.setText("等待点歌");
        tvIdle.setVisibility(VISIBLE);
        karaokeView.setVisibility(GONE);
    }

    @Override
    public void onUpdatePitch(Float pitch) {
        // A null pitch is dropped, and so is every pitch while the role is Listener.
        if (pitch != null && mRole != Role.Listener) {
            karaokeView.setPitch(pitch);
        }
    }

    @Override
    public void onUpdateProgress(Long progress) {
        if (progress == null) {
            return;
        }
        post(() -> {
            karaokeView.setProgress(progress);
            if (listener != null) {
                // The same value is passed as both progress and playPosition.
                listener.onUpdateProgress(progress, progress);
            }
        });
    }

    @Override
    public void onDownloadLrcData(String url) {
        if (url == null) {
            return;
        }
        // Parsing runs on the calling thread; only applying the result is posted. A null result is
        // still handed to KaraokeView, but the status text then stays up.
        LyricsModel lyrics = LyricsParser.parse(new File(url));
        post(() -> {
            karaokeView.setLyricsData(lyrics);
            if (lyrics != null) {
                onPlayStatus();
            }
        });
    }
}
