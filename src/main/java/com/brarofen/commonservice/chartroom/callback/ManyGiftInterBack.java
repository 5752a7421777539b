package com.brarofen.commonservice.chartroom.callback;

/**
 * The gift-sent listener that ChatRoomService.showWhiteLiePop takes; the pop reports through
 * OnGiftSendSuccess, so this one carries no call of its own.
 */
public interface ManyGiftInterBack {
}
