package com.brarofen.yuewan.entity;

/**
 * The server's replies to YueWanService.getGiftList_Teacher, YueWanService.mGetHaveGift. No caller reads its fields.
 */
public class GiftListBean {
}
