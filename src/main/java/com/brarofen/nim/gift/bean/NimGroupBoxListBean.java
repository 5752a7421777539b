package com.brarofen.nim.gift.bean;

import java.io.Serializable;

/**
 * 群宝箱礼物列表接口（getTreasureGiftList）的返回
 */
public class NimGroupBoxListBean implements Serializable {
}
