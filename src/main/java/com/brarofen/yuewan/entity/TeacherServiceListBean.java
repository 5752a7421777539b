package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getTeacherServiceList. No caller reads its fields.
 */
public class TeacherServiceListBean {
}
