package com.brarofen.commonservice.overseas.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface OverSeasHomeService extends IProvider {
    Activity obtainHomeActivity();
}
