package com.brarofen.yuewan.entity;

/**
 * Holds the data type of the server's reply to YueWanService.obtainUserInfo
 * (api/method/userextinfo). No caller reads its fields.
 */
public class PhoneNumber {

    public static class DataBean {
    }
}
