/*
 * Fixed notice strings, one per permission group, meant as PermissionInterceptor's text;
 * PermissionInterceptor skips the notice when it is given an empty string.
 */
package com.brarofen.android.uitl.permission;

/**
 * 申请权限时向用户展示的用途说明（PermissionInterceptor 在系统弹窗前显示）
 */
public class PermissionDesConstant {
    public static final String PERMISSION_AUDIO = "麦克风权限使用说明：用于语音房上麦发言、发送语音消息与录制语音";
    public static final String PERMISSION_CAMERA = "相机权限使用说明：用于拍摄照片、视频并上传";
    public static final String PERMISSION_EXTERNAL_STORAGE = "存储权限使用说明：用于选择、保存图片与视频等文件";
    public static final String PERMISSION_EXTERNAL_STORAGE_AND_CAMERA = "存储与相机权限使用说明：用于拍摄或选择图片、视频并上传";
    public static final String PERMISSION_EXTERNAL_STORAGE_AND_AUDIO = "存储与麦克风权限使用说明：用于录制、保存与发送语音";
    public static final String PERMISSION_NOTIFICATION = "通知权限使用说明：用于及时接收消息与活动提醒";
    public static final String PERMISSION_CALENDER_REMINDER = "日历权限使用说明：用于添加活动开始提醒到系统日历";
}
