/*
 * Logs a completion message, then defers to the view model's checkAndEmitData.
 */
package com.brarofen.post.fragment

import android.util.Log

/**
 * Banner 数据状态检查
 */
internal suspend fun TxcNewHomeFragmentViewModel.awaitBannerDataAndLoad() {
    Log.e("shellray", "Banner数据等待完成")
    checkAndEmitData()
}
