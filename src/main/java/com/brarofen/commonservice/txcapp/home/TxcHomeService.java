package com.brarofen.commonservice.txcapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface TxcHomeService extends IProvider {
    Activity obtainHomeActivity();
}
