package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.bindIdCard. No caller reads its fields.
 */
public class BindShenFenBean {
}
