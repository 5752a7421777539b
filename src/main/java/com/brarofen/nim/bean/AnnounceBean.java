package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 公告接口（anniunce）的返回
 */
public class AnnounceBean implements Serializable {
}
