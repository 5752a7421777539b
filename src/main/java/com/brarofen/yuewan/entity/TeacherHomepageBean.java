package com.brarofen.yuewan.entity;

/**
 * The server's replies to YueWanService.mTeacherIndex, YueWanService.mTeacherNewIndex. No caller reads its fields.
 */
public class TeacherHomepageBean {
}
