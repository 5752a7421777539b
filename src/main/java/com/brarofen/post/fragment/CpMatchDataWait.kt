/*
 * Logs a completion message, then defers to the view model's checkAndEmitData.
 */
package com.brarofen.post.fragment

import android.util.Log

/**
 * CP 匹配数据状态检查
 */
internal suspend fun TxcNewHomeFragmentViewModel.awaitCpMatchDataAndLoad() {
    Log.e("shellray", "CP匹配数据等待完成")
    checkAndEmitData()
}
