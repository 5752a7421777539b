package com.brarofen.chatroom.utils.message

import com.brarofen.chatroom.bean.QueryStatusBean

/**
 * Reads the @-mention being typed at the end of the input.
 */
object MarkUtils {

    private const val AT = '@'

    /**
     * A query is needed when the text ends in "@" followed by no blank, for example "hi @ab"
     * gives "ab" and "hi @" gives ""; "hi @ab cd" or text without "@" needs none.
     */
    fun editQueryStatus(text: String?): QueryStatusBean {
        if (text.isNullOrEmpty()) return QueryStatusBean(false, "")
        val index = text.lastIndexOf(AT)
        if (index < 0) return QueryStatusBean(false, "")
        val query = text.substring(index + 1)
        if (query.any { it.isWhitespace() }) return QueryStatusBean(false, "")
        return QueryStatusBean(true, query)
    }
}
