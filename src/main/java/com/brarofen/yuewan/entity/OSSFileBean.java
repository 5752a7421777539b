package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getOSSToken. No caller reads its fields.
 */
public class OSSFileBean {
}
