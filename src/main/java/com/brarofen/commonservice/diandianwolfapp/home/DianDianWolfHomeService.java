package com.brarofen.commonservice.diandianwolfapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface DianDianWolfHomeService extends IProvider {
    Activity obtainHomeActivity();
}
