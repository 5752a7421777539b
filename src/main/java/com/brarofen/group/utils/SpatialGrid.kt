/*
 * Buckets rectangles into square cells keyed by "col,row" strings, so overlap queries only test
 * items that share a cell with the query rectangle. add registers one GridItem in every cell its
 * bounds touch. getNearby gathers candidates from the cells a query rectangle touches, and
 * hasCollision runs an exact bounds test over those candidates.
 */
package com.brarofen.group.utils

import android.graphics.RectF

/**
 * 空间网格系统，用于加速碰撞检测
 * @param cellSize 网格单元大小
 */
class SpatialGrid(private val cellSize: Float = 300f) {

    // Key: "col,row", Value: 该格子内所有对象的引用列表
    private val grid = mutableMapOf<String, MutableList<GridItem>>()

    data class GridItem(val rect: RectF, val data: Any?)

    /**
     * 将一个 RectF 插入到网格中
     */
    fun add(rect: RectF, data: Any?) {
        // toInt truncates toward zero. With cellSize 300, a rect spanning 250 to 620 covers
        // columns 0 through 2, and any coordinate between -300 and 300 falls in column 0.
        val startCol = (rect.left / cellSize).toInt()
        val endCol = (rect.right / cellSize).toInt()
        val startRow = (rect.top / cellSize).toInt()
        val endRow = (rect.bottom / cellSize).toInt()

        // The same GridItem instance is stored in every cell the rect covers.
        val item = GridItem(rect, data)
        for (col in startCol..endCol) {
            for (row in startRow..endRow) {
                val key = "$col,$row"
                grid.getOrPut(key) { mutableListOf() }.add(item)
            }
        }
    }

    /**
     * 获取目标区域所覆盖格子内的所有对象
     */
    fun getNearby(rect: RectF): List<GridItem> {
        val result = mutableListOf<GridItem>()
        // Deduplication is by equality of data. Items with null data are never returned, and only
        // the first of several items with equal data is kept.
        val checkedData = mutableSetOf<Any?>()

        val startCol = (rect.left / cellSize).toInt()
        val endCol = (rect.right / cellSize).toInt()
        val startRow = (rect.top / cellSize).toInt()
        val endRow = (rect.bottom / cellSize).toInt()

        for (col in startCol..endCol) {
            for (row in startRow..endRow) {
                val key = "$col,$row"
                grid[key]?.forEach { item ->
                    // 避免重复添加已经在 result 中的 data
                    if (!checkedData.contains(item.data) && item.data != null) {
                        checkedData.add(item.data)
                        result.add(item)
                    }
                }
            }
        }
        return result
    }

    /**
     * 检查指定区域是否与现有的物体发生重叠
     */
    fun hasCollision(rect: RectF): Boolean {
        val neighbors = getNearby(rect)
        if (neighbors.isEmpty()) return false

        return neighbors.any { isOverlap(rect, it.rect) }
    }

    private fun isOverlap(r1: RectF, r2: RectF): Boolean {
        // The comparisons are strict, so rectangles that merely touch along an edge count as
        // overlapping.
        return !(r1.right < r2.left || r1.left > r2.right || r1.bottom < r2.top || r1.top > r2.bottom)
    }

    /**
     * Removes all cells, so items must be added again before any query finds them.
     */
    fun clear() {
        grid.clear()
    }
}
