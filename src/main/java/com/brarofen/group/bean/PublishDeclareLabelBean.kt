/*
 * Holds a photo type declaration, a description plus label options, which Gson fills from the JSON
 * keys named in SerializedName; absent keys stay null.
 */
package com.brarofen.group.bean

import com.google.gson.annotations.SerializedName

/**
 *描述：照片类型申明实体
 */
data class PublishDeclareLabelBean(

	@field:SerializedName("labelDesc")
	val labelDesc: String? = null,

	@field:SerializedName("labelConfig")
	val labelConfig: List<LabelConfig>? = null
) {
	/**
	 * Gson reads the description from the capitalized key ContentLabelDesc, so renaming the
	 * property alone leaves parsing unchanged.
	 */
	data class LabelConfig(

		@field:SerializedName("ContentLabelDesc")
		val contentLabelDesc: String? = null,

		@field:SerializedName("contentLabelType")
		val contentLabelType: Int? = null
	)
}
