package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.thirdAccountBinding. No caller reads its fields.
 */
public class ThirdAccountBindingBean {
}
