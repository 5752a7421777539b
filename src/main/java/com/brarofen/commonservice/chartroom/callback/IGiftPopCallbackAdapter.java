package com.brarofen.commonservice.chartroom.callback;

import android.view.View;

import java.util.List;

/**
 * What the host of the room gift panel (ChatRoomService.openRoomGiftPop) hears back: gifts sent
 * (as JSON), recharge taps and opened boxes.
 */
public interface IGiftPopCallbackAdapter {
    void sendGiftSucces(String giftSuccessJson);

    void userBaBaGiftSucces();

    void clickRecharge(float rechargeMoney);

    void clickRecharge(float rechargeMoney, int rechargeType);

    void openBoxBack(List<List<String>> boxItemGiftBeansList, String boxInfo);

    void openMyBoxBack(List<List<String>> boxItemGiftBeansList, String boxInfo, View openBoxView);
}
