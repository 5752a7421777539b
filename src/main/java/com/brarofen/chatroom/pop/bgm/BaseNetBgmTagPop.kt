/*
 * Builds a bottom-anchored tag picker. TagChoice fills ll_bgm_tag_list with one CheckBox per tag
 * and tracks which ones are checked, while BgmTagRepository wraps the two ChatRoomService calls as
 * Result values. Loading starts in init on a main-thread coroutine scope. The sure button launches
 * submitBgmTags on that same scope, and onDismiss cancels the scope.
 */
package com.brarofen.chatroom.pop.bgm

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.brarofen.android.R
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetTagDataResp
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonnet.toResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/**
 * 歌曲标签弹窗：打开时取全部标签（bgm/getSongTags），每个一个勾选框；“确定”把勾选的标签交给
 * [submitBgmTags]（bgm/setSongTagsUser），成功后关闭并通知推荐页刷新。
 */
class BaseNetBgmTagPop(context: Context) : BasePopupWindow(context) {

    /**
     * The container is looked up while the popup is being constructed, before the init block wires
     * the buttons and starts loading.
     */
    val mAdapter = TagChoice(findViewById(R.id.ll_bgm_tag_list))
    val repository = BgmTagRepository
    private val scope = MainScope()

    init {
        setPopupGravity(Gravity.BOTTOM)
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_sure).setOnClickListener { scope.launch { submitBgmTags() } }
        // A failed load shows the exception message or a fallback and leaves the list empty; a
        // null list is treated as no tags.
        scope.launch {
            val result = repository.getSongTags()
            if (result is Failure<*>) {
                BaseToastUtils.getInstance().showToast(result.exception.message ?: "标签加载失败")
            } else {
                mAdapter.setTags(result.get() ?: emptyList())
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pop_net_bgm_tag)

    override fun onDismiss() {
        super.onDismiss()
        scope.cancel()
    }

    /** 标签勾选框列表，记下勾选的标签。 */
    class TagChoice(private val container: LinearLayout) {
        private val selected = mutableListOf<BgmNetTagDataResp>()

        /**
         * Rebuilding clears both the views and the selection, so a second call never keeps earlier
         * checks. New boxes start unchecked, so the selection starts empty.
         */
        fun setTags(tags: List<BgmNetTagDataResp>) {
            container.removeAllViews()
            selected.clear()
            for (tag in tags) {
                val box = CheckBox(container.context)
                box.text = tag.tagName
                // Checking adds the tag and unchecking removes it, so the list holds the checked
                // tags in the order they were checked.
                box.setOnCheckedChangeListener { _, checked -> if (checked) selected.add(tag) else selected.remove(tag) }
                container.addView(box)
            }
        }

        /**
         * Returns the live list rather than a copy, so checks made afterwards change what a caller
         * already holds.
         */
        fun getSelectedUserLabels(): List<BgmNetTagDataResp> = selected
    }
}

/** 歌曲标签的两个请求。 */
object BgmTagRepository {
    /**
     * A service is requested from the factory on every call instead of being kept in a field.
     */
    private fun service(): ChatRoomService =
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)

    suspend fun getSongTags(): Result<List<BgmNetTagDataResp>> = service().songTags.toResult()

    suspend fun setSongTagsUser(tagIds: String): Result<RespNoData> = service().setSongTagsUser(tagIds).toResult()
}
