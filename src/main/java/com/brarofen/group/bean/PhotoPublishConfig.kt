package com.brarofen.group.bean

import java.io.Serializable

/**
 * @param myselfSwitch 本人发布开关
 */
data class PhotoPublishConfig(val myselfSwitch : Int = 0) : Serializable
