package com.brarofen.post.multiItem.javapost

import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.post.bean.LineupData
import com.brarofen.umen.share.SharePlatform

/**
 * A lineup card's share: once a platform reports success the share is counted on the server.
 */
internal class ShareListener(
    private val multiItem: JavaPostLineupListNewMultiItem,
    private val item: LineupData
) : SharedPop.AdapterShareListener() {

    override fun onSuccess(platform: SharePlatform) {
        multiItem.postShareReport(item.lineupId.toLong())
    }
}
