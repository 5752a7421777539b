package com.brarofen.usercenter.mine.label

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One label the user can pick; is_true 1 when the user already has it.
 */
data class AddUserLabel(
    val id: Int = 0,
    val label_name: String? = null,
    var is_true: Int = 0
)

/**
 * A group of labels as the server sends it: a title with its icon, and the group's labels.
 */
data class AddUserLabelGroup(
    val title: String? = null,
    val icon: String? = null,
    val list: MutableList<AddUserLabel>? = null
)

/**
 * The label page's data: the groups and how many labels may be picked in all.
 */
data class AddUserLabelData(
    val max_num: Int = 0,
    val list: List<AddUserLabelGroup>? = null
)

/**
 * One row of the label list: a group's title (item type 1) or its tags (item type 2).
 */
data class UserLabelSection(
    override val itemType: Int,
    val labelTitleName: String? = null,
    val labelTitleIcon: String? = null,
    val labels: MutableList<AddUserLabel>? = null
) : MultiItemEntity
