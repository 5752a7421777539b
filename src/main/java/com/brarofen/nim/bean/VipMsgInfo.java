package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * VIP 私信信息接口（getVipMsgInfo）的返回
 */
public class VipMsgInfo implements Serializable {
}
