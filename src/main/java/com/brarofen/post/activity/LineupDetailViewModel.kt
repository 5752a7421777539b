/*
 * Requests one lineup's detail on the view model's scope and reports the outcome as a single event
 * on a shared flow. A collector on the page receives either the whole answer or the server's
 * message. A call that throws is folded into the same failure path as a bad answer, so the page
 * handles exactly one of two events per request.
 */
package com.brarofen.post.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.LineupDetailBean
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The lineup detail page's data: one request for the lineup's modules; code 0 with data is a
 * success, anything else (or a failed call) a failure with the server's message.
 */
class LineupDetailViewModel : ViewModel() {
    sealed class LineupDetailEven {
        data class DetailSuccess(val bean: LineupDetailBean) : LineupDetailEven()
        data class DetailFail(val errorMsg: String?) : LineupDetailEven()
    }

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped;
     * the page must be collecting before it calls getLineupDetailInfo.
     */
    private val lineupDetailMutableFlow = MutableSharedFlow<LineupDetailEven>()
    val lineupDetailFlow: SharedFlow<LineupDetailEven> = lineupDetailMutableFlow.asSharedFlow()

    fun getLineupDetailInfo(lineupId: String) {
        viewModelScope.launch {
            // Any exception from the call becomes null here, which the check below turns into a
            // failure.
            val resp = try {
                CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java).getLineupDetail(lineupId)
            } catch (e: Exception) {
                null
            }
            if (resp != null && resp.code == 0 && resp.data != null) {
                // The whole response is passed on as the bean, not just its data.
                lineupDetailMutableFlow.emit(LineupDetailEven.DetailSuccess(resp))
            } else {
                // The message is null when the call threw, and the server's msg when the code was
                // not 0 or data was missing.
                lineupDetailMutableFlow.emit(LineupDetailEven.DetailFail(resp?.msg))
            }
        }
    }
}
