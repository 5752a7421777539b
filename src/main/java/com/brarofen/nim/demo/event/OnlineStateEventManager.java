/*
 * A single public static status code, starting at -1, that any code may overwrite.
 */
package com.brarofen.nim.demo.event;

/**
 * 云信在线状态：onlineStatus 为被踢下线等不再自动登录时的状态码，在线或重连中为 -1
 */
public class OnlineStateEventManager {
    public static int onlineStatus = -1;
}
