package com.brarofen.group.bean;

/**
 * Answer of the post and comment like calls of the post service: code 0 on success, else message
 * says why.
 */
public class JavaLikePostBean extends ErrorMsgV2Bean {
}
