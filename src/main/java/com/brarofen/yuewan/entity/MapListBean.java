package com.brarofen.yuewan.entity;

/**
 * Holds the entry type of the server's reply to YueWanService.mappV15List; TeacherDetailsDataUtils
 * keeps a list of entries and reads none of their fields.
 */
public class MapListBean {

    public static class Data {
    }
}
