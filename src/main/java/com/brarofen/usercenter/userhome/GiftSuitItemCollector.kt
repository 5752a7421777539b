package com.brarofen.usercenter.userhome

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each loaded page of suits to the "套装" page, which builds or extends its groups.
 */
class GiftSuitItemCollector(private val fragment: UserHomePageGiftWallFragment) :
    FlowCollector<PageGiftWallViewModel.GiftSuitListState> {

    override suspend fun emit(value: PageGiftWallViewModel.GiftSuitListState) {
        if (fragment.isAdded) {
            fragment.refreshGiftWallData(value.loadMore, value.list)
        }
    }
}
