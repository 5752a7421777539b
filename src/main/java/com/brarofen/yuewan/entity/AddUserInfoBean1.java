package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getUserExtInfo1. No caller reads its fields.
 */
public class AddUserInfoBean1 {
}
