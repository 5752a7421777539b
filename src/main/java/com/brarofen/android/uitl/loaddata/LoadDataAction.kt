package com.brarofen.android.uitl.loaddata

/**
 * What a list load does with the page it gets: Refresh starts again from the first page and
 * replaces the list, LoadMore asks for the next page and appends it.
 */
enum class LoadDataAction {
    Refresh,
    LoadMore
}
