package com.brarofen.game.utils

import android.app.Activity
import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.bean.GameSelfCreateDataBean
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean
import com.brarofen.chatroom.bean.QuickJoinTableBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp

/**
 * Answer of checkInGames before a table is created: no unfinished table opens the create pop of
 * [gameId], unfinished tables are offered one by one, anything else shows the server's message.
 */
class CheckCanJoinGameObserver(
    private val activity: Activity,
    private val manager: GameCreateTablesManager,
    private val gameId: Int,
    private val cid: Int,
    private val position: String
) : CommonObserver<QuickJoinTableBean>() {

    override fun onNext(quickJoinTableBean: QuickJoinTableBean) {
        super.onNext(quickJoinTableBean)
        CommonDialog.cancelDialog()
        if (activity.isFinishing) return
        if (quickJoinTableBean.error == 0) {
            val tables = quickJoinTableBean.data
            if (tables.isNullOrEmpty()) manager.showCreateGameTablePop(gameId, cid, position)
            else manager.dealQuickJoinTableBean(tables)
            return
        }
        BaseToastUtils.getInstance().showToast(
            if (TextUtils.isEmpty(quickJoinTableBean.error_msg)) "游戏桌信息加载失败" else quickJoinTableBean.error_msg
        )
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        CommonDialog.cancelDialog()
        if (activity.isFinishing) return
        BaseToastUtils.getInstance().showToast("游戏桌信息加载失败")
    }
}

/**
 * Answer of the wolf create config: cached per cid (offline configs, buildTypeId 4, apart) and,
 * when asked for, the matching create pop is shown.
 */
class GameNewCreateInfoObserver(
    private val buildTypeId: Int,
    private val manager: GameCreateTablesManager,
    private val cid: Int,
    private val isShowPop: Boolean = true
) : CommonObserver<BaseResp<GameSelfCreateDataBean>>() {

    override fun onNext(response: BaseResp<GameSelfCreateDataBean>) {
        super.onNext(response)
        if (response.code != 0 || response.data == null) return
        val bean = MergedWolfCreatePopBean(response.data, null)
        if (buildTypeId == 4) {
            manager.wolfGameOfflineCreateBeans[cid] = bean
            if (isShowPop) manager.showOfflineWolfTableCreatePop(cid)
        } else {
            manager.wolfGameSelfCreateBeans[cid] = bean
            if (isShowPop) manager.showWolfTableCreatePop(cid)
        }
    }
}
