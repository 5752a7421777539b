package com.brarofen.commonservice.tuwanjun.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface BraroFenJunHomeService extends IProvider {
    Activity obtainHomeActivity();
}
