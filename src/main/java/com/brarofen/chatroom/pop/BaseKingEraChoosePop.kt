/*
 * A centred popup slides in from the top and lists the countdown choices returned by
 * ChatRoomUtils.getPkCountDownList(), showing each entry's des text in a vertical RecyclerView.
 * The list is read once, during construction, and the popup keeps it for its whole life. Tapping
 * any row only dismisses the popup. No selected value is passed back to the caller.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.PkCountDownBean
import com.brarofen.chatroom.utils.ChatRoomUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 *王者时代 选择弹窗
 * */

class BaseKingEraChoosePop(private val mContext: Context) : BasePopupWindow(mContext), View.OnClickListener {
    private var recycler: RecyclerView? = null
    private var list: List<PkCountDownBean> = emptyList()
    private var mAdapter: CommonAdapter<PkCountDownBean>? = null

    /**
     * The order matters. initViews must find the RecyclerView before initData builds and attaches
     * the adapter. Otherwise recycler stays null and the safe calls in initData quietly leave the
     * list without an adapter.
     */
    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(com.brarofen.android.R.color.base_transparent)
        initViews()
        initListener()
        initData()
    }

    interface ClickItem {
        fun clickItem(giftNumBean: PkCountDownBean)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP.duration(200))
                .toShow()
    }

    /**
     * The popup slides back out toward the top over 200 ms, mirroring the 200 ms show animation.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP.duration(200))
                .toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_king_era_choose)
    }

    private fun initViews() {
        recycler = findViewById(R.id.recycler)
    }


    /**
     * The adapter binds each row's tvTitle from the same list that was passed to its constructor,
     * indexed by position. For example, position 2 shows list[2].des. An empty list gives an empty
     * popup, not an error.
     */
    private fun initData() {
        list = ChatRoomUtils.getPkCountDownList()
        mAdapter = object : CommonAdapter<PkCountDownBean>(mContext, R.layout.item_pop_pk_countdown_chocie, list) {
            override fun convert(holder: ViewHolder, bean: PkCountDownBean, position: Int) {
                holder.setText(R.id.tvTitle, list[position].des)
            }
        }.apply {
            setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                    // Every row behaves the same: the position is ignored and the popup closes.
                    dismiss()
                }

                override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                    return false
                }
            })
        }
        // The RecyclerView is given a plain vertical LinearLayoutManager. Nested scrolling is
        // turned off so the list does not take part in a parent's scrolling.
        recycler?.layoutManager = LinearLayoutManager(mContext)
        recycler?.itemAnimator = DefaultItemAnimator()
        recycler?.isNestedScrollingEnabled = false
        recycler?.adapter = mAdapter
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tvSongCount) {
            dismiss()
        }
    }

    private fun initListener() {

    }
}
