package com.brarofen.common.bean;

/**
 * 不读取内容的返回
 */
public class EmptyBean {
}
