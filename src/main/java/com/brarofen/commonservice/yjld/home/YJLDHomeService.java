package com.brarofen.commonservice.yjld.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface YJLDHomeService extends IProvider {
    Activity obtainHomeActivity();
}
