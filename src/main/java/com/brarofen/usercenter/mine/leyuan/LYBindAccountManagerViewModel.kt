package com.brarofen.usercenter.mine.leyuan

import com.brarofen.usercenter.setting.bindaccount.BindAccountManagerViewModel

/**
 * The leyuan and wolf account-binding screens run on the settings screen's binding view model (the
 * same members under another name).
 */
typealias LYBindAccountManagerViewModel = BindAccountManagerViewModel
