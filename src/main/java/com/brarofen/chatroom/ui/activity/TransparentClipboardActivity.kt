/*
 * Copies a string to the system clipboard from inside a tiny, off-screen Activity. startForCopy
 * rejects empty text, puts the text into an intent extra and launches the activity in a new task.
 * onCreate shrinks the window, reads the extra and sets the clip, then posts a check 100 ms later
 * that reads the clipboard back, shows one toast and finishes. Meanwhile onResume and focus gain
 * push the task to the back. finishSilently and the overridden finish both suppress the exit
 * animation.
 */
package com.brarofen.chatroom.ui.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil

/**
 * 透明复制Activity
 * 在Activity context中进行复制操作
 * 设计为完全无感的复制操作，用户体验类似直接复制到剪贴板
 */
class TransparentClipboardActivity : Activity() {

    companion object {
        private const val TAG = "TransparentClipboard"
        /**
         * Intent key shared by startForCopy, which writes it, and onCreate, which reads it.
         */
        const val EXTRA_TEXT_TO_COPY = "text_to_copy"

        /**
         * 启动透明Activity进行复制操作
         */
        fun startForCopy(context: Context, text: String) {
            // An empty string is stopped here, so no activity is launched for it. onCreate repeats
            // the check for intents that lack the extra.
            if (text.isEmpty()) {
                Log.w(TAG, "Empty text provided for copy")
                BaseToastUtils.getInstance().showToast("复制内容为空")
                return
            }

            try {
                val intent = Intent(context, TransparentClipboardActivity::class.java).apply {
                    putExtra(EXTRA_TEXT_TO_COPY, text)
                    // NEW_TASK is needed because the caller may pass a non-Activity context such
                    // as the Application, and starting an activity from one without this flag
                    // throws. The other flags drop the animation and keep the task out of recents.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION or
                            Intent.FLAG_ACTIVITY_NO_USER_ACTION or
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                context.startActivity(intent)
                Log.d(TAG, "Started silent TransparentClipboardActivity for copy operation")
            } catch (e: Exception) {
                Log.e(TAG, "Failed to start TransparentClipboardActivity", e)
                BaseToastUtils.getInstance().showToast("复制失败")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "Silent TransparentClipboardActivity created")

        // 设置为完全透明的窗口
        setupSilentWindow()

        // getStringExtra returns null when the extra is absent, and isNullOrEmpty on the next
        // check covers that case.
        val textToCopy = intent.getStringExtra(EXTRA_TEXT_TO_COPY)

        if (textToCopy.isNullOrEmpty()) {
            Log.w(TAG, "No text to copy provided")
            BaseToastUtils.getInstance().showToast("复制内容为空")
            finishSilently()
            return
        }

        Log.d(TAG, "Silently copying text with length: ${textToCopy.length}")
        copyToClipboardSilently(textToCopy)
    }

    /**
     * 设置为完全无感的窗口
     */
    private fun setupSilentWindow() {
        // If setting up the window fails, the error is only logged and the copy still goes ahead.
        try {
            window?.let { window ->
                // 设置为最小尺寸并隐藏
                window.setLayout(1, 1)

                // 设置窗口标志，使其不获取焦点、不接收触摸
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                )

                // 设置窗口位置到屏幕外
                val layoutParams = window.attributes
                // The size and offset edits act on the params object that window.attributes
                // returned. Assigning it back on the next step is what applies them to the window.
                layoutParams?.apply {
                    x = -1000  // 移动到屏幕外
                    y = -1000
                    width = 1
                    height = 1
                }
                window.attributes = layoutParams
            }

            Log.d(TAG, "Silent window setup completed")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to setup silent window", e)
        }
    }

    /**
     * 在Activity context中静默复制文本到剪贴板
     */
    private fun copyToClipboardSilently(text: String) {
        try {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The app name is used only as the clip's label. The pasted content is text.
            val clip = ClipData.newPlainText(PlatformUtil.getAppName(), text)

            clipboardManager.setPrimaryClip(clip)

            // 延迟验证复制成功
            Handler(mainLooper).postDelayed({
                // The read-back runs 100 ms later on the main looper, after setPrimaryClip has
                // returned. A copy that throws never reaches this point; the catch below finishes
                // the activity at once instead.
                verifyCopyAndFinish(text)
            }, 100)

        } catch (e: Exception) {
            Log.e(TAG, "Failed to copy silently in Activity context", e)
            BaseToastUtils.getInstance().showToast("复制失败")
            finishSilently()
        }
    }

    /**
     * 验证复制结果并静默关闭Activity
     */
    private fun verifyCopyAndFinish(originalText: String) {
        try {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = clipboardManager.primaryClip

            // This check picks one of four outcomes: exact match, different non-empty content,
            // empty content or no clip, and an exception. The first two show the same success
            // toast and the others a neutral one. For example, if another app put "abc" on the
            // clipboard within the 100 ms, copiedText differs from originalText but is non-empty,
            // so success is still shown.
            if (clipData != null && clipData.itemCount > 0) {
                val copiedText = clipData.getItemAt(0).text?.toString()

                if (copiedText == originalText) {
                    Log.d(TAG, "Silent copy verification successful - exact match")
                    BaseToastUtils.getInstance().showToast("复制成功")
                } else if (!copiedText.isNullOrEmpty()) {
                    Log.d(TAG, "Silent copy verification successful - content exists")
                    BaseToastUtils.getInstance().showToast("复制成功")
                } else {
                    Log.w(TAG, "Silent copy verification failed - empty content")
                    BaseToastUtils.getInstance().showToast("复制完成")
                }
            } else {
                Log.w(TAG, "Silent copy verification failed - no clipboard data")
                BaseToastUtils.getInstance().showToast("复制完成")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Silent copy verification failed", e)
            BaseToastUtils.getInstance().showToast("复制完成")
        } finally {
            // 静默关闭Activity
            finishSilently()
        }
    }

    /**
     * 静默关闭Activity（无动画、无痕迹）
     */
    private fun finishSilently() {
        // finishAndRemoveTask closes the separate task that NEW_TASK created, so it is not left in
        // recents. If this throws, plain finish() is the fallback, and the override below also
        // suppresses its animation.
        try {
            Log.d(TAG, "Finishing activity silently")
            // 从最近任务中移除，确保完全无痕迹
            finishAndRemoveTask()
            // 设置无动画退出
            overridePendingTransition(0, 0)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to finish silently", e)
            finish()
        }
    }

    /**
     * moveTaskToBack(true) works even though this activity may not be the task root. The posted
     * verification still runs because it depends only on the main looper, not on visibility.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "Silent TransparentClipboardActivity resumed")

        // 立即把自己移到后台，达到完全无感的效果
        moveTaskToBack(true)
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "Silent TransparentClipboardActivity paused")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "Silent TransparentClipboardActivity destroyed")
    }

    /**
     * Gaining focus sends the task back again, in case it came forward after onResume.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // 一获得焦点就立即移到后台
            Log.d(TAG, "Window gained focus, moving to background")
            moveTaskToBack(true)
        }
    }

    /**
     * super is not called, so the back key never closes this activity. Only finishSilently or
     * finish end it.
     */
    override fun onBackPressed() {
        // 在静默模式下，忽略返回键，保持完全透明
        Log.d(TAG, "Back pressed ignored in silent mode")
    }

    override fun finish() {
        super.finish()
        // 完全无动画退出
        overridePendingTransition(0, 0)
    }
}
