package com.brarofen.android.entity

/**
 * JvmOverloads gives Java callers overloads that drop trailing defaults; vapUrl and md5 are always
 * required.
 */
class VapVideoFile @JvmOverloads constructor(
    // vap 文件路径
    val vapUrl: String?,
    // vap 文件md5
    val md5: String?,
    // 播放vap 坐标位置
    val positionX: Float = -1f,
    val positionY: Float = -1f,
    // 替换vap 文案
    val mapText: MutableMap<String, String> = HashMap(),
    // 替换vap 图片
    val mapImage: MutableMap<String, String> = HashMap(),
    // vap 动画开始播放距离顶部的距离
    val marginTop: Int = 0
)
