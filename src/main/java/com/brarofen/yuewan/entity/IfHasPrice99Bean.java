package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.ifHasPrice99. No caller reads its fields.
 */
public class IfHasPrice99Bean {
}
