package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getIndexInfo. No caller reads its fields.
 */
public class IndexInfoBean {
}
