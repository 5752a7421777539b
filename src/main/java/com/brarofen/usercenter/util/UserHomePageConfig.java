/*
 * Holds the shared constants for the user home page: bundle keys for the arguments, names of
 * profile update events, activity request codes, ids of the selected tabs, and a from-type value.
 */
package com.brarofen.usercenter.util;

public class UserHomePageConfig {

    public static final String BUNDLE_KEY_UID = "BUNDLE_KEY_UID";
    public static final String BUNDLE_KEY_FOLLOW = "BUNDLE_KEY_FOLLOW";
    public static final String BUNDLE_KEY_FROM_TYPE = "BUNDLE_KEY_FROM_TYPE";

    public static final String AVATAR_UPDATE_EVENT = "AVATAR_UPDATE_EVENT";
    public static final String NICK_NAME_EVENT = "NICK_NAME_EVENT";
    public static final String GENDER_EVENT = "GENDER_EVENT";
    public static final String BIRTHDAY_UPDATE_EVENT = "BIRTHDAY_UPDATE_EVENT";
    /**
     * The profession and interest events share the string "SUB_FRAGMENT_UPDATE", so a receiver
     * can't tell them apart by name.
     */
    public static final String PROFESSION_UPDATE_EVENT = "SUB_FRAGMENT_UPDATE";
    public static final String INTERESTING_UPDATE_EVENT = "SUB_FRAGMENT_UPDATE";
    public static final String PROFILE_UPDATE_EVENT = "PROFILE_UPDATE_EVENT";

    public static final int REQUEST_CODE_1000 = 1000;
    public static final int REQUEST_CODE_901 = 901;
    public static final int REQUEST_CODE_902 = 902;
    /**
     * The value 100 also belongs to REFRESH_EVENT_TAG, but that one is an event tag, not a request
     * code.
     */
    public static final int REQUEST_CODE_CHANGE_FOLLOW_STATUS = 100;

    public static final int REFRESH_EVENT_TAG = 100;

    /**
     * The selection ids skip 4.
     */
    public static final int SELECTED_GIFT_WALL = 1;
    public static final int SELECTED_GUARD = 2;
    public static final int SELECTED_TEACHER_DYNAMIC = 3;
    public static final int SELECTED_PHOTO_WALL = 5;
    public static final int SELECTED_MY_ACHIEVE = 6;

    public static final int FROM_TYPE_PHOTO_DETAILS = 99;


}
