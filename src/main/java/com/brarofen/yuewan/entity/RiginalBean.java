package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.mobilePlayInfo. No caller reads its fields.
 */
public class RiginalBean {
}
