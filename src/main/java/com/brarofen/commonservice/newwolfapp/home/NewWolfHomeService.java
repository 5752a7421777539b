package com.brarofen.commonservice.newwolfapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface NewWolfHomeService extends IProvider {
    Activity obtainHomeActivity();
}
