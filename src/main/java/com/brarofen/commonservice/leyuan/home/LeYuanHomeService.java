package com.brarofen.commonservice.leyuan.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface LeYuanHomeService extends IProvider {
    void reportDouyinEvent(String eventName);

    Activity obtainHomeActivity();
}
