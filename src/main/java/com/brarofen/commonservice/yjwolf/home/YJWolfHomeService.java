package com.brarofen.commonservice.yjwolf.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface YJWolfHomeService extends IProvider {
    Activity obtainHomeActivity();
}
