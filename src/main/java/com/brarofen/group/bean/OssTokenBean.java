package com.brarofen.group.bean;

/**
 * The group module's name for the base library's OSS upload credentials.
 */
public class OssTokenBean extends com.brarofen.android.entity.OssTokenBean {
}
