package com.brarofen.commonservice.chartroom.callback;

/**
 * The answer to the confirm pop that ChatRoomService.jumpChatRoomActivity may show.
 */
public interface ExportBaseSureBack {
    void clickSure();

    void clickNo();
}
