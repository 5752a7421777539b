package com.brarofen.commonservice.chartroom.callback;

/**
 * The emoji / sticker panel of ChatRoomService.buildEmojiChartletView: the chosen item, as JSON.
 */
public interface EmojiChartletInterBack {
    void onsendEmoji(String emojiJson);

    void onSendCollectEmotion(String collectEmotionJson);
}
