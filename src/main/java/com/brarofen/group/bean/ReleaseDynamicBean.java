package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.sendReleaseDynamic and the other post-publishing calls. No caller reads its fields.
 */
public class ReleaseDynamicBean {
}
