/*
 * Loads the photo-wall publish config for the UI. getPhotoWallPublistConfig launches a coroutine
 * that runs the private suspend loader on the IO dispatcher, then posts the outcome to one of two
 * LiveData streams: photoWallData on Success, failureLiveData on Failure. The loader builds the
 * Retrofit call, runs it through a retry loop, then unwraps the server envelope, turning
 * exceptions and non-zero codes into a Failure carrying a NetAppException.
 */
package com.brarofen.group.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.group.bean.PhotoPublishConfig
import com.brarofen.group.service.GroupService
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.awaitResponse

class PagePhotoWallPublishViewModel : ViewModel() {

    private val _failureLiveDataLiveData = MutableLiveData<Throwable>()
    val failureLiveData: LiveData<Throwable> = _failureLiveDataLiveData

    private val _PhotoWallData = MutableLiveData<PhotoPublishConfig>()
    val photoWallData: LiveData<PhotoPublishConfig> = _PhotoWallData

    fun getPhotoWallPublistConfig() {
        // viewModelScope runs on the main dispatcher, so setting value here happens on the main
        // thread, and the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            when (val real = getUserPhotoWallPublistConfig()) {
                is Success -> {
                    _PhotoWallData.value = real.get()
                }
                is Failure -> _failureLiveDataLiveData.value = real.exception
            }
        }
    }

    /**
     * Never throws to its caller, because each error path, including those out of the retry block,
     * ends in a Failure.
     */
    private suspend fun getUserPhotoWallPublistConfig(): Result<PhotoPublishConfig> = withContext(Dispatchers.IO){
        try {
            val call = CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .getPhotoPublishConfig()
            // With maxRetries of 1 the loop runs once with attempt 0, so the first exception is
            // rethrown at once and no delay happens.
            val maxRetries = 1
            val initialDelay = 100L
            // Retries on HTTP 429 or I/O errors, honouring a Retry-After header when present
            val response = run retry@{
                for (attempt in 0 until maxRetries) {
                    // Quadratic backoff, so attempt 2 would wait 2 * 2 * 100 = 400 ms.
                    var delayTime = attempt * attempt * initialDelay
                    try {
                        // A Retrofit Call can be executed only once, so later attempts use a fresh
                        // clone.
                        val request = if (call.isExecuted) call.clone() else call
                        return@retry request.awaitResponse()
                    } catch (e: Exception) {
                        val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                        if (attempt == maxRetries - 1 || !retryable) {
                            throw e
                        }
                        if (e is HttpException) {
                            val retryAfter = e.response()?.headers()?.get("Retry-After")
                            if (!retryAfter.isNullOrEmpty()) {
                                try {
                                    // The header value plus 10 becomes the delay, never below
                                    // initialDelay; for example, Retry-After 5 gives 15, which is
                                    // raised to 100.
                                    delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                                } catch (ignored: NumberFormatException) {
                                }
                            }
                        }
                        delay(delayTime)
                    }
                }
                throw IllegalStateException("Unknown exception from executeWithRetry")
            }
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A null body throws here, and the catch below turns that into a Failure.
                    val resp = response.body()!!
                    // A code of 0 in the envelope marks success, and any other code becomes a
                    // NetAppException with the server's message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(code = resp.code, message = resp.message))
                    }
                } else {
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }
}
