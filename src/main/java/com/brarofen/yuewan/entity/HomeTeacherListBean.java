package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getUserListV3. No caller reads its fields.
 */
public class HomeTeacherListBean {
}
