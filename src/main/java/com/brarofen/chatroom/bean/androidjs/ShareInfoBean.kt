package com.brarofen.chatroom.bean.androidjs

/**
 * Share request from an H5 page; data is null when the page sent none.
 */
data class ShareInfoBean(val data: Data?)
