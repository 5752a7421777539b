package com.brarofen.post.bean

/**
 * 首页 banner + tag栏数据
 */
data class JavaTxcHomeBannerData(
    /**
     * 海报列表
     */
    val mainConfigList: List<MainConfig>,
    /**
     * tab配置列表
     */
    val mainTabConfigList: List<MainConfig>,
    /**
     * 当前期数
     */
    val season: String,
    /**
     * 下面tag栏的列表
     */
    val tagInfoList: List<TagInfo>,
    /**
     * 默认展示词
     */
    val defaultText: String,
    val abTest: String? = null
)
