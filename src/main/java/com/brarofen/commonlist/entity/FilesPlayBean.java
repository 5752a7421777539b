package com.brarofen.commonlist.entity;

/**
 * One file played full screen from the home lists: the group module's played file (picture or
 * cover, video, voice).
 */
public class FilesPlayBean extends com.brarofen.group.bean.FilesPlayBean {
}
