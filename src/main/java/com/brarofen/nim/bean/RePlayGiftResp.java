package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 礼物回赠信息接口（getRePlayGiftInfo）的返回
 */
public class RePlayGiftResp implements Serializable {
}
