package com.brarofen.common.bean;

/**
 * The share content answer (error, data with title, pic, content, urls), under the name the common
 * services use.
 */
public class SharedInfoBean extends com.brarofen.usercenter.mine.entity.SharedInfoBean {
}
