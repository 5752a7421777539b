/*
 * Temporary STS credentials with an expiry string; startUpload builds the OSS credential provider
 * from three of these fields.
 */
package com.brarofen.yuewan.entity

data class OssTokenBean(
    val AccessKeySecret: String,
    val AccessKeyId: String,
    val Expiration: String,
    val SecurityToken: String
)
