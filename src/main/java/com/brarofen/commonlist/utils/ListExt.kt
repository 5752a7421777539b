package com.brarofen.commonlist.utils

/**
 * The items from [fromIndex] to [toIndex], both included; null when the range is empty or reaches
 * outside the list.
 */
fun <T> List<T>.subListInclusive(fromIndex: Int, toIndex: Int): List<T>? {
    if (fromIndex < 0 || fromIndex > toIndex || toIndex >= size) {
        return null
    }
    return subList(fromIndex, toIndex + 1)
}
