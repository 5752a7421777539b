package com.brarofen.chatroom.inter;

/**
 * 礼物列表里选中了礼物
 */
public interface SelectGiftInter {

    /**
     * @param fromClick 是否由点击背包礼物触发
     */
    void selectOtherGiftInter(boolean fromClick);
}
