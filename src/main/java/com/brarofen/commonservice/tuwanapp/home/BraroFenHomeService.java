package com.brarofen.commonservice.tuwanapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface BraroFenHomeService extends IProvider {
    Activity obtainHomeActivity();
}
