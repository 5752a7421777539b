package com.brarofen.commonservice.diandianwolfvoiceapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface DianDianWolfVoiceHomeService extends IProvider {
    Activity obtainHomeActivity();
}
