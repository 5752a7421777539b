/*
 * Collects a flow on the owner's lifecycleScope only while the owner is at least STARTED. The
 * Java-facing variant forwards to the extension.
 */
package com.brarofen.android.uitl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 在界面可见（STARTED）期间收集 flow，只处理最新的值：新值到来时上一次未处理完的 action 被取消；
 * 界面停止时停止收集，再次可见时重新收集
 */
fun <T> LifecycleOwner.collectLastLifecycleFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
    lifecycleScope.launch {
        // repeatOnLifecycle cancels this block on stop and runs it again on the next start, so a
        // cold flow is collected from its beginning again. Each call launches its own collector.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collectLatest(action)
        }
    }
}

/**
 * 同上，LifecycleOwner 作为参数传入（与上面的扩展函数在 JVM 上签名相同，故换个 JVM 名）
 */
@JvmName("collectLastLifecycleFlowOf")
fun <T> collectLastLifecycleFlow(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) {
    owner.collectLastLifecycleFlow(flow, action)
}
