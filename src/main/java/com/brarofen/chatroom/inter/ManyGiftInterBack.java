package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.GiftSuccessBackBean;

/**
 * 礼物面板送礼结果的回调
 */
public interface ManyGiftInterBack {

    /**
     * 送礼成功
     */
    void sendGiftSucces(GiftSuccessBackBean giftSuccessBackBean);

    /**
     * 爸爸礼物赠送成功
     */
    void userBaBaGiftSucces();
}
