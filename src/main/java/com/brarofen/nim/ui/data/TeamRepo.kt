/*
 * Runs the fetchTeamInfo request on the IO dispatcher, so callers on the main thread can await it
 * directly, and converts the response with toResult.
 */
package com.brarofen.nim.ui.data

import com.brarofen.commonnet.Result
import com.brarofen.commonnet.toResult
import com.brarofen.nim.ui.data.model.TeamInfoResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 群组的服务端数据
 */
object TeamRepo {

    /**
     * 群资料与群成员（fetchTeamInfo）；code 不为 0 或请求失败时为 Failure
     */
    suspend fun fetchTeamInfoResp(teamId: String): Result<TeamInfoResp> = withContext(Dispatchers.IO) {
        IMServer.getIMApiService().fetchTeamInfo(teamId).toResult()
    }
}
