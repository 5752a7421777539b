/*
 * Inflates the live control layout into itself, keeps its text views in fields and exposes setters
 * that write the given title, id, follow, sound, definition, full-screen, team and state values
 * into them. Each setter only overwrites the text or visibility it touches, so the bar always
 * shows the last value it was given. The gift and private-message badges share one helper that
 * hides a badge at zero and caps its text.
 */
package com.brarofen.aliplayer.type.liveing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.aliplayer.R;
import com.brarofen.aliplayer.demo.interfaces.ViewAction;

/**
 * The control bar over a live player (AliyunVideoPlayerView): room title and id, follow, refresh,
 * sound, chat / message / gift / bullet-screen buttons with unread counts, definition and full
 * screen. The player binds the buttons; this view shows the state it is given.
 */
public class LiveingControlView extends RelativeLayout implements ViewAction {

    private final TextView tvRoomTitle;
    private final TextView tvRoomCid;
    private final TextView tvAttention;
    private final TextView tvMute;
    private final TextView tvGiftUnread;
    private final TextView tvPrivateUnread;
    private final TextView tvDefinition;
    private final TextView tvFullScreen;
    private final TextView tvState;
    /**
     * A plain View rather than a TextView because it is the group that holds both team names and
     * is only shown or hidden.
     */
    private final View llTeamContent;
    private final TextView tvTeamLeft;
    private final TextView tvTeamRight;

    public LiveingControlView(Context context) {
        this(context, null);
    }

    public LiveingControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this RelativeLayout, so its children become this view's own
        // children. This must run before the findViewById calls below, or every field would be
        // null.
        LayoutInflater.from(context).inflate(R.layout.aliplayer_view_liveing_control, this, true);
        tvRoomTitle = findViewById(R.id.tv_room_title);
        tvRoomCid = findViewById(R.id.tv_room_cid);
        tvAttention = findViewById(R.id.attention_icon);
        tvMute = findViewById(R.id.muteVoice);
        tvGiftUnread = findViewById(R.id.tv_gift_unread);
        tvPrivateUnread = findViewById(R.id.tv_private_unread);
        tvDefinition = findViewById(R.id.tv_room_definition);
        tvFullScreen = findViewById(R.id.iv_full_screen);
        tvState = findViewById(R.id.tv_liveing_state);
        llTeamContent = findViewById(R.id.ll_team_content);
        tvTeamLeft = findViewById(R.id.tv_team_left);
        tvTeamRight = findViewById(R.id.tv_team_right);
    }

    @Override
    public void hide(HideType hideType) {
        // The hide type is ignored, so every kind of hide does the same thing. GONE also gives up
        // the bar's layout space, which INVISIBLE would keep.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setRoomTitleCid(String title, String cid) {
        tvRoomTitle.setText(title);
        tvRoomCid.setText(cid);
    }

    public void setAttentionState(boolean isAttention) {
        tvAttention.setText(isAttention ? "已关注" : "关注");
        // The text and the background color change together, so the followed and not-followed
        // looks never mix.
        tvAttention.setBackgroundColor(isAttention ? 0xFF777777 : 0xFFFF5A7A);
    }

    public void setMuteState(boolean mute) {
        tvMute.setText(mute ? "静音" : "声音");
    }

    public void setRoomDefinition(String definition) {
        tvDefinition.setText(definition);
    }

    public void setFullScreenState(boolean fullScreen) {
        tvFullScreen.setText(fullScreen ? "退出全屏" : "全屏");
    }

    public void setTeamName(String left, String right) {
        tvTeamLeft.setText(left);
        tvTeamRight.setText(right);
    }

    public void setTeamContentShow(boolean show) {
        llTeamContent.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A message over the video (loading, or the error that stopped it); null hides it.
     */
    public void setStateText(String text) {
        tvState.setText(text);
        // Visibility follows the text, so passing null both clears the message and frees its
        // space.
        tvState.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void changeGiftUnReader(int unRead) {
        showUnread(tvGiftUnread, unRead);
    }

    public void changePrivateUnReader(int unRead) {
        showUnread(tvPrivateUnread, unRead);
    }

    /**
     * Gives both badges the same rule. For example, 0 or a negative count hides the badge, 5 shows
     * "5", and 150 shows "99+".
     */
    private static void showUnread(TextView view, int unRead) {
        view.setVisibility(unRead > 0 ? VISIBLE : GONE);
        // The text is set even when the badge is hidden, so it is always current the next time a
        // positive count shows it.
        view.setText(unRead > 99 ? "99+" : String.valueOf(unRead));
    }
}
