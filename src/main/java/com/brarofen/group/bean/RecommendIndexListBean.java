package com.brarofen.group.bean;

/**
 * The server's reply to GroupService.getRecommendIndexlist. No caller reads its fields.
 */
public class RecommendIndexListBean {
}
