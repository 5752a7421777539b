package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getItemUserInfo. No caller reads its fields.
 */
public class TeacherInfoBean {
}
