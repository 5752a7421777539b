package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * 公告数据接口（getAnniunce）的返回
 */
public class AnnounceDataBean implements Serializable {
}
