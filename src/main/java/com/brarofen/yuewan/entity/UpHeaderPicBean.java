package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.uploadFile. No caller reads its fields.
 */
public class UpHeaderPicBean {
}
