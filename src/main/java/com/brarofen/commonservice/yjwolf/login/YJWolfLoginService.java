/*
 * ARouter provider contract for login: the build's debug-log flag and an Intent for phone binding.
 */
package com.brarofen.commonservice.yjwolf.login;

import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider of this app flavour.
 */
public interface YJWolfLoginService extends IProvider {
    boolean getCurrentBuildLogDebugType();

    Intent routerToNewBindingPhone();
}
