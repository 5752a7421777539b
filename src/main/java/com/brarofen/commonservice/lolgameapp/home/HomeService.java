package com.brarofen.commonservice.lolgameapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface HomeService extends IProvider {
    Activity obtainHomeActivity();
}
