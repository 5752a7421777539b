package com.brarofen.usercenter.mine.entity

/**
 * The user's index info with the query chosen by the caller (User/indexInfo).
 */
class IndexUserInfoBean
