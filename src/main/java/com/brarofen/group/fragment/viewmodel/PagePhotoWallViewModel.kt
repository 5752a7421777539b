/*
 * Loads photo wall pages over the network and publishes them to LiveData, and deletes photo wall
 * records with results sent through a SharedFlow of Event. Each public loader launches in
 * viewModelScope, calls a private suspend helper that moves to Dispatchers.IO and runs the
 * matching *Block function, then switches back to set LiveData on the main thread. All three page
 * loaders write the same photoWallData, so the most recent response wins whichever method produced
 * it. Failures go to failureLiveData, with a toast only when from is 0 and the error is a
 * NetAppException. Per-item deletion is handed to deleteItemRecordBlock along with this view
 * model.
 */
package com.brarofen.group.fragment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.group.bean.DeletePwIds
import com.brarofen.group.bean.PhotoWallItem
import com.brarofen.group.bean.PhotoWallList
import com.brarofen.group.bean.PhotoWallShowJustWatch
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.service.GroupService

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException
import retrofit2.awaitResponse

class PagePhotoWallViewModel: ViewModel() {
    /**
     * Receives result.exception exactly as given, so observers can get null when a Failure carries
     * no exception.
     */
    private val _failureLiveDataLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> get() = _failureLiveDataLiveData

    /**
     * Internal rather than private, so code outside this class in the module can emit events.
     * Built with no replay and no buffer: an event emitted while nothing is collecting is dropped,
     * not kept for a later subscriber.
     */
    internal val _event = MutableSharedFlow<Event>()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    private val _PhotoWallData = MutableLiveData<PhotoWallList>()
    val photoWallData: LiveData<PhotoWallList> get() = _PhotoWallData

    /**
     * Nullable, and written only when the recent-view request returns code 0, so it keeps its old
     * value after any other outcome.
     */
    private val _PhotoWallJustWatchData = MutableLiveData<PhotoWallShowJustWatch?>()
    val photoWallJustWatchData: LiveData<PhotoWallShowJustWatch?> get() = _PhotoWallJustWatchData

    /**
     * 获取照片墙/查看更多数据
     */
    fun getUserPhotoWall(
            listType: Int,
            searchAfter: String,
            uid: Int,
            postId: String = "",
            from: Int = 0 // 为 0 时失败弹出提示
    ){
        // viewModelScope runs on the main dispatcher, so the value assignments below happen on the
        // main thread; only the helper moves the request to IO.
        viewModelScope.launch {
           when(val result =
               getUserPhotoWallData(listType,searchAfter,uid,postId)){
               is Success -> {
                   _PhotoWallData.value = result.get()
               }
               is Failure -> {
                   // A Failure with a NetAppException and from 0 shows its message, or the
                   // fallback text when the message is null. Any other exception, or any non-zero
                   // from, fails silently, but failureLiveData is still updated on the next line.
                   result.exception?.let {
                       if(it is NetAppException && from == 0){
                           BaseToastUtils.show(it.message ?: "数据异常")
                       }
                   }
                   _failureLiveDataLiveData.value = result.exception
               }
           }
        }
    }

    /**
     * Returns the last page delivered by any of the three loaders, or null before the first
     * success.
     */
    fun getPhotoWallData_2() = photoWallData.value

    /**
     * 获取照片墙数据
     */
    fun getOthersDetailPhotoWall(
        searchAfter: String,
        searchBefore: String,
        fromRecentView: Boolean,
        uid: Int,
        direction: Int = 2,
        postId: String = "",
        from: Int = 0 // 为 0 时失败弹出提示
    ){
        viewModelScope.launch {
            // The page size is fixed at 20 here; note that the helper's parameter order differs
            // from this method's, with pageSize and fromRecentView coming before uid.
            when(val result =
                getOthersDetailPhotoWallData(searchAfter,searchBefore,20,fromRecentView,uid,postId,direction)){
                is Success -> {
                    _PhotoWallData.value = result.get()
                }
                is Failure -> {
                    result.exception?.let {
                        if(it is NetAppException && from == 0){
                            BaseToastUtils.show(it.message ?: "数据异常")
                        }
                    }
                    _failureLiveDataLiveData.value = result.exception
                }
            }
        }
    }

    /**
     * 回到最近看过的照片墙数据
     */
    fun getOthersPageToRecentPhotoWall(
        searchAfter: String,
        uid: Int,
        postId: String,
        from: Int = 0 // 为 0 时失败弹出提示
    ){
        viewModelScope.launch {
            when(val result =
                getOthersPageToRecentPhotoWallData(searchAfter,uid,postId)){
                is Success -> {
                    // isJustWatch is set only on results from this path, before they are published
                    // to photoWallData.
                    result.get().apply {
                        isJustWatch = true
                    }.also {
                        _PhotoWallData.value = it
                    }
                }
                is Failure -> {
                    result.exception?.let {
                        if(it is NetAppException && from == 0){
                            BaseToastUtils.show(it.message ?: "数据异常")
                        }
                    }
                    _failureLiveDataLiveData.value = result.exception
                }
            }
        }
    }

    //最近看过数据
    fun getShowJustWatchPhotoWall(uid: Int,
                                  postId: String){
        viewModelScope.launch {
            // The response is used only when it is non-null and its code is 0. No try/catch wraps
            // this call, so a thrown exception is never routed to failureLiveData or shown as a
            // toast.
            getShowJustWatchPhotoWallData(uid,postId)?.let {
                if(it.code == 0){//请求成功
                    _PhotoWallJustWatchData.value = it
                }
            }
        }
    }

    private suspend fun getUserPhotoWallData(
        listType: Int,
        searchAfter: String,
        uid: Int,
        postId: String
    ): Result<PhotoWallList> = withContext(Dispatchers.IO){
       // withContext returns the block's Result, so the caller resumes on its own dispatcher with
       // the value.
       getUserPhotoWallDataBlock(listType,searchAfter,uid,postId)
    }

    private suspend fun getOthersDetailPhotoWallData(
        searchAfter: String,
        searchBefore: String,
        pageSize: Int,
        fromRecentView: Boolean,
        uid: Int,
        postId: String,
        direction: Int
    ): Result<PhotoWallList> = withContext(Dispatchers.IO){
        getOthersDetailPhotoWallDataBlock(searchAfter,searchBefore,pageSize,fromRecentView,uid, postId, direction)
    }

    private suspend fun getOthersPagePhotoWallData(
        searchAfter: String,
        searchBefore: String,
        pageSize: Int,
        fromRecentView: Boolean,
        uid: Int,
        postId: String,
        direction: Int
    ): Result<PhotoWallList> = withContext(Dispatchers.IO){
        getOthersPagePhotoWallDataBlock(searchAfter,searchBefore,pageSize,fromRecentView, uid, postId, direction)
    }

    /**
     * 回到最近看过
     */
    private suspend fun getOthersPageToRecentPhotoWallData(
        searchAfter: String,
        uid: Int,
        postId: String
    ): Result<PhotoWallList> = withContext(Dispatchers.IO){
        getOthersPageToRecentPhotoWallDataBlock(searchAfter,uid,postId)
    }

    /**
     * 获取最近看过数据
     */
    private suspend fun getShowJustWatchPhotoWallData(
        uid: Int,
        postId: String
    ) = CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java).getShowJustWatchPhotoWallData(
            uid,
            postId
        )

    /**
     * 删除相册记录
     * @param itemListData 删除的集合
     */
    fun deleteItemRecord(itemListData: ArrayList<PhotoWallItem>){
        // Unlike the loaders, this coroutine runs entirely on Dispatchers.IO, including everything
        // deleteItemRecordBlock does with the view model passed in.
        viewModelScope.launch(Dispatchers.IO) {
            deleteItemRecordBlock(itemListData,this@PagePhotoWallViewModel)
        }
    }

    /**
     * 删除全部数据
     */
    fun deleteItemRecordAll(){
        viewModelScope.launch {
            when(val result = deleteItemRecordAllServer()){
                is Failure -> {
                    val exception = result.exception
                    // The server helper wraps every error in a NetAppException, so this branch
                    // covers both server error codes and network failures.
                    if(exception is NetAppException){
                        BaseToastUtils.show(exception.message ?: "记录删除失败~")
                    }
                    // Emits suspend until collectors receive the event. isAllDelete is true in
                    // both branches and deleteItemPosition stays empty, since there are no item
                    // positions to report.
                    _event.emit(Event.RecordDeleteResult(isAllDelete = true,isSuccess = false))
                }
                is Success -> {
                    BaseToastUtils.show("删除成功~")
                    _event.emit(Event.RecordDeleteResult(isAllDelete = true,isSuccess = true))
                }
            }
        }
    }

    /**
     * 删除全部记录
     */
    private suspend fun deleteItemRecordAllServer(): Result<RespNoData> {
        // The Retrofit call is created once, outside the loop, so any further attempt must clone
        // it.
        val call = CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .deleteItemRecordAllServer()
        return try {
            // With maxRetries of 1 the loop runs only attempt 0, and the check below is already
            // true there, so any exception from the call is rethrown at once to the outer catch.
            val maxRetries = 1
            val initialDelay = 100L
            val response = run {
                var attempt = 0
                while (attempt < maxRetries) {
                    // Backoff grows with the square of the attempt number: attempt 1 would wait
                    // 100 ms and attempt 2 would wait 400 ms.
                    var delayTime = attempt * attempt * initialDelay
                    try {
                        // 已执行过的 Call 需要 clone 后才能再次请求
                        val currentCall = if (call.isExecuted) call.clone() else call
                        // awaitResponse returns non-2xx responses instead of throwing them, so
                        // those reach the isSuccessful check below rather than this catch.
                        return@run currentCall.awaitResponse()
                    } catch (e: Exception) {
                        // 只有 429 或网络异常才重试
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The header value is read as a number, 10 is added, and the
                                    // result is raised to at least initialDelay; for example, "2"
                                    // gives 12, which becomes 100. A value that is not a number
                                    // keeps the squared backoff.
                                    delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayTime)
                    }
                    attempt++
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A successful response with an empty body throws here, and the outer catch turns
                // that into a Failure.
                val resp = response.body()!!
                // Code 0 in the body means success. Any other code becomes a Failure that carries
                // the server's code and message.
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(null, resp.code, resp.message))
                }
            } else {
                // HTTP error statuses are wrapped twice, in an HttpException and then a
                // NetAppException, so callers see a single exception type.
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            // Every exception from the request or the body check ends up here, so this function
            // returns a Result and does not throw.
            Failure(NetAppException(e))
        }
    }

    /**
     * 删除记录
     * @param deleteArrayStr 要删除的条目 id
     */
    internal suspend fun deleteItemRecordServer(
        deleteArrayStr: List<String>
    ): Result<RespNoData> {
        // The ids are sent as a JSON object built from DeletePwIds rather than as a bare array.
        // The response handling below matches deleteItemRecordAllServer.
        val call = CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .deleteItemRecordServer(
                GsonUtil.toJson(DeletePwIds(deleteArrayStr)).toRequestBody(
                    "application/json".toMediaType()
                )
            )
        return try {
            val maxRetries = 1
            val initialDelay = 100L
            val response = run {
                var attempt = 0
                while (attempt < maxRetries) {
                    var delayTime = attempt * attempt * initialDelay
                    try {
                        // 已执行过的 Call 需要 clone 后才能再次请求
                        val currentCall = if (call.isExecuted) call.clone() else call
                        // This attempt follows the same single-pass rule as the all-delete call:
                        // with maxRetries of 1, the first exception is rethrown to the outer
                        // catch.
                        return@run currentCall.awaitResponse()
                    } catch (e: Exception) {
                        // 只有 429 或网络异常才重试
                        if (attempt == maxRetries - 1 ||
                            (if (e is HttpException) e.code() != 429 else e !is IOException)) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayTime)
                    }
                    attempt++
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            if (response.isSuccessful) {
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // A null body throws here, and the outer catch converts it to a Failure wrapping a
                // NetAppException.
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(null, resp.code, resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    //SharedFlow 使用
    sealed interface Event {
        /**
         * isAllDelete defaults to false, so a per-item result only needs isSuccess and, when it
         * has them, the deleted positions in deleteItemPosition.
         */
        data class RecordDeleteResult(val isAllDelete:Boolean = false,val isSuccess: Boolean,val deleteItemPosition: List<Int> = emptyList()): PagePhotoWallViewModel.Event
    }
}
