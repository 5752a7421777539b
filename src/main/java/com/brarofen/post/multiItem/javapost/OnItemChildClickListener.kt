package com.brarofen.post.multiItem.javapost

import com.brarofen.post.bean.LineupData

/**
 * Told when a lineup row is tapped, with the lineup it shows.
 */
interface OnItemChildClickListener {
    fun onItemClick(lineupData: LineupData)
}
