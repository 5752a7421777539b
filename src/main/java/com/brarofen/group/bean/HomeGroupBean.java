package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.groupHome. No caller reads its fields.
 */
public class HomeGroupBean {
}
