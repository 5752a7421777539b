package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getBindIDCardInfo. No caller reads its fields.
 */
public class ShenFenInfoBean {
}
