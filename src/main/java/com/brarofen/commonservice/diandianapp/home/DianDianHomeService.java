/*
 * Lets other modules reach the home module through an ARouter lookup, without depending on its
 * implementation class.
 */
package com.brarofen.commonservice.diandianapp.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of the app's home (HomeExportInterImpl).
 */
public interface DianDianHomeService extends IProvider {
    void startHomeActivity();

    void checkNewUser(boolean showLoading, boolean isHome);

    Activity obtainHomeActivity();

    void reportDouyinEvent(String eventName);
}
