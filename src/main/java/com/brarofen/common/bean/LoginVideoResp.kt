/*
 * Holds an id plus nullable video and md5 strings from a response.
 */
package com.brarofen.common.bean

data class  LoginVideoResp  (
    val id:Int,
    val video:String?,
    val md5:String?
)
