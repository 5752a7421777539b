/*
 * Logs a completion message, then defers to the view model's checkAndEmitData.
 */
package com.brarofen.post.fragment

import android.util.Log

/**
 * 大厅数据状态检查
 */
internal suspend fun TxcNewHomeFragmentViewModel.awaitHallListDataAndLoad() {
    Log.e("shellray", "大厅数据等待完成")
    checkAndEmitData()
}
