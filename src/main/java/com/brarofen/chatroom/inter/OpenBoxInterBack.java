package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.BoxItemGiftBean;

import java.util.List;

/**
 * 礼物面板开宝箱的回调
 */
public interface OpenBoxInterBack {

    /**
     * @param giveGifts 每个收礼人开出的礼物
     * @param time      开箱时间
     * @param fromMyBox 是否从我的宝箱打开
     */
    void openMyBoxBack(List<List<BoxItemGiftBean>> giveGifts, String time, boolean fromMyBox);
}
