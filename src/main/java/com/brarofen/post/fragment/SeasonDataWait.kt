/*
 * Logs a completion message, then defers to the view model's checkAndEmitData.
 */
package com.brarofen.post.fragment

import android.util.Log

/**
 * 赛季数据状态检查
 */
internal suspend fun TxcNewHomeFragmentViewModel.awaitSeasonDataAndLoad() {
    Log.e("shellray", "赛季数据等待完成")
    checkAndEmitData()
}
