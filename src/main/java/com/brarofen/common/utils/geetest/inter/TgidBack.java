package com.brarofen.common.utils.geetest.inter;

/**
 * 取 TGID 的请求结束（成功或失败都回调）
 */
public interface TgidBack {
    void tgidFinish();
}
