/*
 * Holds one tag with its name, counts and type flags; subLabels nests tags of this same class.
 */
package com.brarofen.post.bean

/**
 * tag列表bean
 */
class JavaHomeHotsLabelListBean {
    @JvmField
    var id = 0

    var labelDesc: String? = null

    /**
     *tag 名称
     */
    @JvmField
    var labelName: String? = null

    var labelType = 0

    @JvmField
    var parentId = 0

    /**
     *帖子数
     */
    var postCount: String? = null

    /**
     *是否被选择
     */
    var select = 0

    var subLabels: List<JavaHomeHotsLabelListBean>? = null

    /**
     *标签来源
     */
    var tagType = 0

    var url: String? = null

    var urlType = 0

    var visible = 0

    var isShowReleasePost = 0
}
