package com.brarofen.usercenter.mine.entity

/**
 * The community flavour's user info (user/getJccUserInfo).
 */
class TxcUserInfo
