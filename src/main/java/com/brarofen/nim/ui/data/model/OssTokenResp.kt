package com.brarofen.nim.ui.data.model

import java.io.Serializable

/**
 * 上传文件用的 OSS 凭证（getOssToken）
 */
class OssTokenResp : Serializable
