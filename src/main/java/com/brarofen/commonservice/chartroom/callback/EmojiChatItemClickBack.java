package com.brarofen.commonservice.chartroom.callback;

import android.view.View;

/**
 * A tap on an emoji of ChatRoomService.getMessageChatRoomEmojiView: its view, position, mark and
 * image URL.
 */
public interface EmojiChatItemClickBack {
    void onItemClick(View view, int position, String mark, String img);
}
