package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.uploadTeacherInfoVideo. No caller reads its fields.
 */
public class ShiPinBean {
}
