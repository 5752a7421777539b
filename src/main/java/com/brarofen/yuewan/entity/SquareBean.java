package com.brarofen.yuewan.entity;

/**
 * The server's reply to YueWanService.getSquareListData. No caller reads its fields.
 */
public class SquareBean {
}
