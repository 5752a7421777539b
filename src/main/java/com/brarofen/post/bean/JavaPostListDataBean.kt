/*
 * Serializable page of posts with their score entries, counts, a next-page flag and two cursor
 * strings; each field defaults to an empty value.
 */
package com.brarofen.post.bean

import java.io.Serializable

open class JavaPostListDataBean : Serializable {
    var hasNext: Boolean = false
    var total: Int = 0
    var count: Int = 0
    var searchAfter: String = ""
    var searchBefore: String = ""
    var list: List<JavaPostBean> = listOf()
    var rateInfoBeans: List<JavaPostScoreBean> = emptyList()
}
