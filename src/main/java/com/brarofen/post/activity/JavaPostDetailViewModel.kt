/*
 * Backs the post detail screen: each public method launches a coroutine in viewModelScope that
 * builds a GroupNetApiService through CommonServiceFactory, makes a request, and turns the outcome
 * into a JavaPostDetailEven emitted on one shared flow. The screen collects javaPostDetailFlow and
 * reacts to success, failure or toast events. Share data takes two steps: getComSharedInfo fetches
 * generic share text and always hands off to getJavaShareInfo, which fetches post-specific share
 * info and overlays the non-empty generic fields. Report and browse calls emit nothing, and
 * exceptions are caught per call.
 */
package com.brarofen.post.activity

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class JavaPostDetailViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped, and emitting while a collector is busy suspends the emitting coroutine until the
     * event is taken.
     */
    private val javaPostDetailMutableFlow = MutableSharedFlow<JavaPostDetailEven>()
    /**
     * Read-only view for the screen, so only this class can emit.
     */
    val javaPostDetailFlow: SharedFlow<JavaPostDetailEven> = javaPostDetailMutableFlow.asSharedFlow()

    /**
     * Emits PostDetailSuccess with postType filled in when code is 0 and data is present,
     * PostDetailFail with the server message (possibly null) otherwise, and PostDetailFail with
     * the fixed fallback text on any exception.
     */
    fun getJavaPostDetailInfo(postId: String) {
        viewModelScope.launch {
            try {
                val groupNetService: GroupNetApiService =
                    CommonServiceFactory.getInstance()
                        .createCommonService(GroupNetApiService::class.java)
                val bean = groupNetService.getJavaPostDetail(postId, 0)

                val data = bean.data
                if (bean.code == 0 && data != null) {
                    // Post type is derived from the number and file type of the attachments
                    val attachments = data.attachments
                    // The first matching branch wins: no attachments gives 1 and more than one
                    // gives 3 whatever their file types; a single attachment maps fileType 1, 2
                    // and 3 to 2, 4 and 5, and any other fileType to 1. For example, two
                    // attachments give 3, and one attachment with fileType 3 gives 5.
                    val postType = when {
                        attachments == null || attachments.isEmpty() -> 1
                        attachments.size > 1 -> 3
                        attachments[0].fileType == 1 -> 2
                        attachments[0].fileType == 2 -> 4
                        attachments[0].fileType == 3 -> 5
                        else -> 1
                    }
                    // The bean is changed in place, so the emitted response carries the computed
                    // type.
                    data.postType = postType
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailSuccess(bean))
                } else {
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailFail(bean.message))
                }
            } catch (e: Exception) {
                javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostDetailFail("网络异常"))
            }
        }
    }

    /**
     * type goes straight to the generic share request, while mPostId is only passed on to the
     * second step.
     */
    fun getComSharedInfo(type: Int, mPostId: String) {
        viewModelScope.launch {
            try {
                val groupNetService: GroupNetApiService =
                    CommonServiceFactory.getInstance()
                        .createCommonService(GroupNetApiService::class.java)

                val comShareInfoResponse = groupNetService.getComShareInfo(type)

                // A non-zero code, missing data or an exception still leads to getJavaShareInfo
                // with null, so post-specific share info is fetched without the generic overrides.
                if (comShareInfoResponse.code == 0 && comShareInfoResponse.data != null) {
                    // getJavaShareInfo launches its own coroutine, so this call returns at once
                    // and the second request runs on its own.
                    getJavaShareInfo(mPostId, comShareInfoResponse.data)
                } else {
                    getJavaShareInfo(mPostId, null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                getJavaShareInfo(mPostId, null)
            }
        }

    }

    /**
     * mPostId must parse as a Long; a non-numeric id throws inside the try and ends as the
     * fallback toast.
     */
    fun getJavaShareInfo(mPostId: String, comShareData: SharedInfoBeanV2.DataBean?) {
        viewModelScope.launch {
            try {
                val groupNetService: GroupNetApiService =
                    CommonServiceFactory.getInstance()
                        .createCommonService(GroupNetApiService::class.java)

                val getJavaShareInfoYw: BaseResp<SharedInfoBeanV2.DataBean> =
                    groupNetService.getJavaShareInfoYw(
                        mPostId.toLong(), if (PlatformUtil.isUseTxcUI()) 3 else 2
                    )
                if (getJavaShareInfoYw.code == 0 && getJavaShareInfoYw.data != null) {
                    // Generic fields override the post-specific ones only when non-empty: title
                    // and content map by name, while the generic icon replaces pic, and an empty
                    // generic title leaves the post's own title in place.
                    if (comShareData != null) {
                        if (!TextUtils.isEmpty(comShareData.title)) {
                            getJavaShareInfoYw.data.title = comShareData.title
                        }
                        if (!TextUtils.isEmpty(comShareData.content)) {
                            getJavaShareInfoYw.data.content = comShareData.content
                        }
                        if (!TextUtils.isEmpty(comShareData.icon)) {
                            getJavaShareInfoYw.data.pic = comShareData.icon
                        }
                    }
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostShareInfoSuccess(getJavaShareInfoYw.data))
                } else {
                    // A null server message is replaced by the fixed fallback text, because Toast
                    // takes a non-null String.
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.Toast(getJavaShareInfoYw.message ?: "网络异常"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                javaPostDetailMutableFlow.emit(JavaPostDetailEven.Toast("网络异常"))
            }
        }
    }

    /**
     * The response is ignored and failures are only printed; no event is emitted.
     */
    fun postShareReport(mPostId: Long) {
        viewModelScope.launch {
            try {
                CommonServiceFactory.getInstance()
                    .createCommonService(GroupNetApiService::class.java)
                    .getShareReport(mPostId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Works like postShareReport: the result is discarded and errors are only printed.
     */
    fun addBrowse(mPostId: Long) {
        viewModelScope.launch {
            try {
                CommonServiceFactory.getInstance()
                    .createCommonService(GroupNetApiService::class.java)
                    .addBrowse(mPostId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * collect is sent as given and echoed back in PostShareCollectSuccess when code is 0, so the
     * event tells which value the server accepted.
     */
    fun postShareCollect(postId: Long, collect: Int) {
        viewModelScope.launch {
            try {
                val response = CommonServiceFactory.getInstance()
                    .createCommonService(GroupNetApiService::class.java)
                    .shareJavaCollect(postId, collect)
                if (response.code == 0) {
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostShareCollectSuccess(collect))
                } else {
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.Toast(response.message ?: "网络异常"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                javaPostDetailMutableFlow.emit(JavaPostDetailEven.Toast("网络异常"))
            }
        }
    }

    /**
     * Emits PostShareDeleteSuccess carrying the caller's type when code is 0, otherwise a toast
     * with the server message or the fallback text.
     */
    fun postDelete(postId: Long, type: Int) {
        viewModelScope.launch {
            try {
                val response = CommonServiceFactory.getInstance()
                    .createCommonService(GroupNetApiService::class.java)
                    .shareJavaDelete(postId, 0)
                if (response.code == 0) {
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.PostShareDeleteSuccess(type))
                } else {
                    javaPostDetailMutableFlow.emit(JavaPostDetailEven.Toast(response.message ?: "网络异常"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                javaPostDetailMutableFlow.emit(JavaPostDetailEven.Toast("网络异常"))
            }
        }
    }

    /**
     * All events sent on javaPostDetailFlow; being sealed, a when over them in the collector can
     * be exhaustive.
     */
    sealed class JavaPostDetailEven {
        data class PostDetailSuccess(var javaPostDetailBean: JavaPostDetailBean) :
            JavaPostDetailEven()

        data class PostDetailFail(var errorMsg: String?) : JavaPostDetailEven()
        data class PostShareInfoSuccess(var javaShareInfo: SharedInfoBeanV2.DataBean) :
            JavaPostDetailEven()

        data class Toast(var message: String) : JavaPostDetailEven()
        data class PostShareCollectSuccess(var typeCollect: Int) : JavaPostDetailEven()
        data class PostShareDeleteSuccess(var type: Int) : JavaPostDetailEven()
    }
}
