package com.brarofen.usercenter.repo

import com.brarofen.commonnet.ApiResponse
import com.brarofen.commonnet.networkRequestFlow
import com.brarofen.usercenter.ApiUserCenterServiceKt
import com.brarofen.usercenter.mine.entity.IndexInfoBean
import kotlinx.coroutines.flow.Flow

/**
 * The "mine" page's data: the signed-in user's index info (User/indexInfo).
 */
object MineUcRepo {

    fun getUserInfo(): Flow<ApiResponse<IndexInfoBean.DataBean>> =
        networkRequestFlow { ApiUserCenterServiceKt.create().getIndexInfo() }
}
