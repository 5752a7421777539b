package com.brarofen.chatroom.utils

import android.view.View
import com.brarofen.android.uitl.ThreadUtils
import java.lang.ref.WeakReference

/** View / 任务 的 UI 线程调度工具集。 */
object ViewUiThreadUtils {
    /**
     * 在 [view] 已 attach 的情况下，把 [action] 切到 UI 线程执行；
     * 否则丢弃任务，避免在 view detached 后操作它。
     *
     * @param view   宿主 View，为 null 时忽略
     * @param action 待执行的 UI 线程任务，为 null 时忽略
     */
    @JvmStatic
    fun runOnUiWhenAttached(view: View?, action: Runnable?) {
        if (view == null || action == null) return
        // The queued task holds the view only weakly, so it does not keep a discarded view alive.
        val hostRef = WeakReference(view)
        ThreadUtils.runOnUiThread(
            Runnable {
                val host = hostRef.get()
                // Checked when the task runs on the UI thread, not when it was posted. If the view
                // was collected or detached by then, the action is dropped.
                if (host != null && host.isAttachedToWindow) {
                    action.run()
                }
            },
        )
    }

    /**
     * View 宿主的"代际自增"辅助类。
     *
     * 场景：宿主在多个异步步骤中途可能 detach / 重置，需要丢弃已过期的 UI 任务。
     *
     * 用法：
     * ```
     * private val uiHost = ViewUiThreadUtils.UiTaskHost()
     * fun onDetach() { uiHost.invalidate() }
     * fun doStage2() {
     *     uiHost.post { afterStage2() }   // 未过期才执行
     * }
     * ```
     */
    class UiTaskHost {
        @Volatile
        private var generation = 0

        /** generation 未溢出为负时视为有效。 */
        @JvmName("isValid")
        fun isValid(): Boolean = generation >= 0

        /** 让当前所有待执行的 UI 任务全部失效（宿主 detach / 整体重置时调用）。 */
        fun invalidate() {
            // Each call makes every token taken earlier stale. After Int.MAX_VALUE increments the
            // value wraps negative and isValid turns false.
            generation++
        }

        /** 切到 UI 线程安全执行，若期间 generation 变化则丢弃该任务。 */
        fun post(action: Runnable) {
            // Token captured on the posting thread; any invalidate between here and execution
            // cancels the action.
            val token = generation
            ThreadUtils.runOnUiThread(
                Runnable {
                    if (token == generation) {
                        action.run()
                    }
                },
            )
        }

        /** 同 [post]，传入 Kotlin lambda。 */
        fun post(action: () -> Unit) = post(Runnable(action))
    }
}
