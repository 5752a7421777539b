/*
 * Fills the game-entry header with up to two entries from the top-game flow and wires their clicks
 * to the fragment's joinRoomOrCocosGame. The first entry's icon sets the mode for both entries.
 * With an icon, the picture container shows images and optional titles; without one, the text
 * container shows the titles on buttons. An empty list hides both containers.
 */
package com.brarofen.commonlist.home.list

import android.view.View
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonlist.data.model.HallListTopGameItem
import kotlinx.coroutines.flow.FlowCollector

internal class HallLiveTopGameCollector(private val fragment: HallLiveListFragment) : FlowCollector<List<HallListTopGameItem>> {
    override suspend fun emit(value: List<HallListTopGameItem>) {
        if (value.isEmpty().not()) {
            // For example, if value[0].icon is empty, both entries use text mode even when
            // value[1] has an icon.
            var isImgEntry = if (value[0].icon.isNullOrEmpty()) false else true
            value.forEachIndexed { index, item ->
                when (index) {
                    0 -> {
                        if (isImgEntry) {
                            // icon_type 2 shows the title over the image. Any other type blanks
                            // the title so an older one is not left showing.
                            if (item.icon_type == 2) {
                                fragment.gameEntryBinding.tvGameEntryOne.text =
                                    item.title
                            } else {
                                fragment.gameEntryBinding.tvGameEntryOne.text =
                                    ""
                            }
                            GlideTools.loadImageCenterCrop(
                                fragment.activity,
                                item.icon,
                                fragment.gameEntryBinding.ivGameEntryOne,
                                0,
                                -1
                            )
                        } else {
                            fragment.gameEntryBinding.btnGameEntryOne.text =
                                item.title
                        }
                    }

                    1 -> {
                        if (isImgEntry) {
                            if (item.icon_type == 2) {
                                fragment.gameEntryBinding.tvGameEntryTwo.text =
                                    item.title
                            } else {
                                fragment.gameEntryBinding.tvGameEntryTwo.text =
                                    ""
                            }
                            GlideTools.loadImageCenterCrop(
                                fragment.activity,
                                item.icon,
                                fragment.gameEntryBinding.ivGameEntryTwo,
                                0,
                                -1
                            )
                        } else {
                            fragment.gameEntryBinding.btnGameEntryTwo.text =
                                item.title
                        }
                    }
                }
            }

            // After a non-empty list, exactly one of the two containers is visible.
            fragment.gameEntryBinding.llText.visibility =
                if (isImgEntry) View.GONE else View.VISIBLE
            fragment.gameEntryBinding.clPic.visibility =
                if (isImgEntry) View.VISIBLE else View.GONE

            val gameEntry0 = value[0]
            val gameEntry1 = value[1]
            // The button and the image of one entry share the same action, since only one of them
            // is visible at a time. The entry's typeid is passed as gameArea and the fragment's
            // main typeId as navId. Each emission replaces the earlier listeners, so clicks always
            // use the latest entries.
            fragment.gameEntryBinding.btnGameEntryOne.setOnClickListener {
                fragment.joinRoomOrCocosGame(
                    gameEntry0.click_type,
                    gameEntry0.typeid,
                    fragment.typeId
                )
            }

            fragment.gameEntryBinding.ivGameEntryOne.setOnClickListener {
                fragment.joinRoomOrCocosGame(
                    gameEntry0.click_type,
                    gameEntry0.typeid,
                    fragment.typeId
                )
            }

            fragment.gameEntryBinding.btnGameEntryTwo.setOnClickListener {
                fragment.joinRoomOrCocosGame(
                    gameEntry1.click_type,
                    gameEntry1.typeid,
                    fragment.typeId
                )
            }

            fragment.gameEntryBinding.ivGameEntryTwo.setOnClickListener {
                fragment.joinRoomOrCocosGame(
                    gameEntry1.click_type,
                    gameEntry1.typeid,
                    fragment.typeId
                )
            }
        } else {
            fragment.gameEntryBinding.llText.visibility = View.GONE
            fragment.gameEntryBinding.clPic.visibility = View.GONE
        }
    }
}
