package com.brarofen.nim.qiyukf.model

import java.io.Serializable

/**
 * 客服页面用的当前用户信息（ImNetApiService.getUserInfo 的返回）
 */
class UserInfo : Serializable
