/*
 * Holds app version details with a default for every field, and exposes the update flag only as a
 * boolean.
 */
package com.brarofen.usercenter.setting.entity

data class AppVersionsEntity(
        val ver: String = "",
        val intro: String = "",
        /**
         * https  or http  download url
         */
        val url: String = "",
        /**
         * 升级包文件MD5
         */
        val apkMd5: String = "",
        val hotline: String = "",
        /**
         * 0 不更新 1 更新
         */
        private val isUpdate: Int = 0,
        /**
         * 0不强制更新，1强制更新
         */
        val forceUpdate: Int = 0
) {
    /**
     * Returns true only when the flag equals 1; the default 0 and any other value mean no update.
     */
    fun isUpdate(): Boolean {
        return isUpdate == 1
    }
}
