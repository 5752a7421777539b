package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getRecGetIndex. No caller reads its fields.
 */
public class HomeRecomendBean {
}
