/*
 * ViewModel for the topic detail screen. getJavaPostDetailInfo runs loadJavaPostDetailInfo for a
 * post id in viewModelScope, and the result reaches the screen as JavaPostDetailEven values on
 * javaPostDetailFlow.
 */
package com.brarofen.post.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.group.bean.JavaPostDetailBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Loads the post behind a topic screen (loadJavaPostDetailInfo) and tells the screen through
 * javaPostDetailFlow.
 */
class JavaPostTopicDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Internal, so other code in the module can emit; it has no replay, so a screen only receives
     * events emitted while it is collecting.
     */
    internal val javaPostDetailMutableFlow = MutableSharedFlow<JavaPostDetailEven>()
    val javaPostDetailFlow: SharedFlow<JavaPostDetailEven> = javaPostDetailMutableFlow.asSharedFlow()

    fun getJavaPostDetailInfo(postId: String) {
        // Launched in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadJavaPostDetailInfo(postId)
        }
    }

    /**
     * The screen branches on these three cases: a loaded detail, a failure with a possibly null
     * message, and a message to toast.
     */
    sealed class JavaPostDetailEven {
        data class PostDetailSuccess(var javaPostDetailBean: JavaPostDetailBean) : JavaPostDetailEven()
        data class PostDetailFail(var errorMsg: String?) : JavaPostDetailEven()
        data class Toast(var message: String) : JavaPostDetailEven()
    }
}
