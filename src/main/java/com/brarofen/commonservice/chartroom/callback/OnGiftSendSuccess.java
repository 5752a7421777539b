package com.brarofen.commonservice.chartroom.callback;

/**
 * The gift of ChatRoomService.showWhiteLiePop was sent.
 */
public interface OnGiftSendSuccess {
    void onSuccess();
}
