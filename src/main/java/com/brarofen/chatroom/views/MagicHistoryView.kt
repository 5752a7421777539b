/*
 * Shows a paged, pull-to-refresh history list for one kind of magic box as an overlay on a
 * RelativeLayout. show() picks the artwork and close button for a HISTORY type, resets to the
 * first page and calls getHistory(). getHistory() maps the type to a config id and asks
 * ChatRoomService for 20 rows, fetching on an io thread and handling the reply on the main thread.
 * Replies fill mDataList, the same list the adapter reads, and then notify the adapter. Refresh
 * and load-more gestures move the shared page counter, and failed requests step it back.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.widget.refresh.NewClassicsHeader
import com.brarofen.chatroom.R
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.bean.MagicHistoryBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class MagicHistoryView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0
):RelativeLayout(context,attrs,defStyleAttr){
    private var ivHistoryTital: ImageView? = null
    private var srl_refresh: SmartRefreshLayout? = null
    private var rv_list: RecyclerView? = null
    private var tvHideHistory: TextView?   = null
    private var tvHideMagicHistory: TextView?   = null
    private var iv_history_bg: ImageView?   = null
    /**
     * Page number sent to the server. It starts at 0, so nothing is loaded until show() or a
     * refresh sets it to 1.
     */
    private var page= 0
    private var magicType = HISTORY.ZI_JING

    /**
     * This instance is handed to the adapter in initRecyclerView(). It must be changed in place
     * and never reassigned, or the adapter would keep drawing the old list.
     */
    private var mDataList: ArrayList<MagicHistoryBean.HistoryData> = ArrayList()
    private var mAdapter: CommonAdapter<MagicHistoryBean.HistoryData>? = null

    init {
        initView(context)
    }

    fun initView(context: Context){
        val view = inflate(context, R.layout.magic_history_layout, this)
        ivHistoryTital = view.findViewById(R.id.ivHistoryTital)
        srl_refresh = view.findViewById(R.id.srlHistoryList)
        rv_list = view.findViewById(R.id.rvHistoryList)
        tvHideHistory = view.findViewById(R.id.tvHideHistory)
        tvHideMagicHistory = view.findViewById(R.id.tvHideMagicHistory)
        iv_history_bg = view.findViewById(R.id.iv_history_bg)

        // Deferred with post so the view has been measured first. getTextShader() reads
        // measuredHeight, which is 0 before layout and would give a gradient with no height.
        tvHideHistory?.post {
            tvHideHistory!!.paint.shader = getTextShader(tvHideHistory!!)
            tvHideHistory!!.postInvalidate()
        }

        (srl_refresh?.refreshHeader as NewClassicsHeader).setTextWhiteColor()

        tvHideHistory?.setOnClickListener {
            hide()
        }
        tvHideMagicHistory?.setOnClickListener {
            hide()
        }

        initRecyclerView()

        srl_refresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) { //刷新
                // A refresh restarts at page 1, which makes onNext clear the list before adding
                // rows.
                page = 1
                getHistory()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) { //加载
                // The page advances before the request. If the request fails, the callbacks
                // subtract one, so the next load-more asks for the same page again. For example,
                // on page 3 load-more sets 4, and a failure returns it to 3.
                page++
                getHistory()
            }
        })
    }


    private fun initRecyclerView(){
        mAdapter = MagicHistoryAdapter(context, R.layout.item_magic_history, mDataList)
        rv_list?.layoutManager = LinearLayoutManager(context)
        rv_list?.itemAnimator = DefaultItemAnimator()
        rv_list?.adapter = mAdapter
    }


    /**
     * Every branch sets both close buttons, because an earlier call with another type may have
     * left either one visible.
     */
    fun show(magicType: HISTORY){
        this.magicType = magicType
        visibility = View.VISIBLE
        if(magicType == HISTORY.HUANG_JIN){
            iv_history_bg?.setImageResource(R.drawable.bg_room_magic_box1)
            ivHistoryTital?.setImageResource(R.drawable.icon_magic_history_tital)
            tvHideHistory?.visibility = View.VISIBLE
            tvHideMagicHistory?.visibility = View.GONE
        }else if(magicType == HISTORY.ZI_JING){
            iv_history_bg?.setImageResource(R.drawable.bg_amethys_box_pop)
            ivHistoryTital?.setImageResource(R.drawable.icon_magic_history_tital)
            tvHideHistory?.visibility = View.VISIBLE
            tvHideMagicHistory?.visibility = View.GONE
        }else if(magicType == HISTORY.LUCKY_MAGIC){
            iv_history_bg?.setImageResource(R.drawable.bg_lucky_magic_box_pop)
            ivHistoryTital?.setImageResource(R.drawable.icon_lucky_magic_history_title)
            tvHideHistory?.visibility = View.GONE
            tvHideMagicHistory?.visibility = View.VISIBLE
            tvHideMagicHistory?.setTextColor(ColorUtils.parseColor("#302A87"))
            tvHideMagicHistory?.setBackgroundResource(R.drawable.bg_lucky_magic_open_btn)
        }else if(magicType == HISTORY.LOVE_MAGIC){
            iv_history_bg?.setImageResource(R.drawable.bg_love_magic_box_pop)
            ivHistoryTital?.setImageResource(R.drawable.icon_love_magic_history_title)
            tvHideHistory?.visibility = View.GONE
            tvHideMagicHistory?.visibility = View.VISIBLE
            tvHideMagicHistory?.setTextColor(ColorUtils.parseColor("#CD205A"))
            tvHideMagicHistory?.setBackgroundResource(R.drawable.bg_love_magic_open_btn)
        }
        // Resetting to page 1 makes the reply replace rows left over from a previous type rather
        // than append to them.
        page = 1
        getHistory()
    }

    /**
     * Vertical gradient from the top of the view to its measured height. CLAMP repeats the end
     * colours outside that span.
     */
    private fun getTextShader(view: View): LinearGradient {
        return LinearGradient(
            0f, 0f, 0f, view.measuredHeight.toFloat(),
            ColorUtils.parseColor("#943800"),ColorUtils.parseColor("#A95001"),Shader.TileMode.CLAMP
        )
    }

    fun hide(){
        visibility = View.GONE
    }


    fun getHistory(){
        // server-side id of the box whose history is requested
        var config = 866
        // ZI_JING keeps the default id, and each other type overrides it with its own.
        if(magicType != HISTORY.ZI_JING){
            if(magicType == HISTORY.HUANG_JIN)config = 873
            else if(magicType == HISTORY.LUCKY_MAGIC)config = 155
            else if(magicType == HISTORY.LOVE_MAGIC)config = 156
            else if(magicType == HISTORY.WISH_MAGIC)config = 1583
        }
        // Each request asks for the current page with a page size of 20.
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .getMagicHistory(config,page,20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<MagicHistoryBean>() {
            override fun onNext(result: MagicHistoryBean) {
                try {
                    if (result.error == 0) {
                        // Page 1 replaces the list and later pages append to it.
                        if (page == 1) mDataList.clear()
                        mDataList.addAll(result.data)
                        mAdapter?.notifyDataSetChanged()
                        // Both finish calls are made because the callback does not track whether a
                        // refresh, a load-more or show() started the request.
                        srl_refresh?.finishRefresh()
                        srl_refresh?.finishLoadMore()
                    } else {
                        // Steps the page back so the next gesture requests the same page again.
                        page -= 1
                        srl_refresh?.finishRefresh()
                        srl_refresh?.finishLoadMore()
                        // A server error without a message only stops the spinners and shows no
                        // toast.
                        if (result.errorMsg.isNullOrEmpty()) return
                        BaseToastUtils.getInstance().showToast(result.errorMsg)
                    }
                } catch (e: Exception) {
                }
            }
            // Network or parse failures get the same page rollback and spinner stop, plus a fixed
            // toast.
            override fun onError(e: Throwable) {
                super.onError(e)
                page -= 1
                srl_refresh?.finishRefresh()
                srl_refresh?.finishLoadMore()
                BaseToastUtils.getInstance().showToast("历史数据加载失败")
            }
        })
    }


    /**
     * Values are only compared by identity in show() and getHistory(), so their order carries no
     * meaning.
     */
    enum class HISTORY (){
        ZI_JING, //紫晶魔盒
        HUANG_JIN, //黄金魔盒
        LUCKY_MAGIC, //幸运魔术
        LOVE_MAGIC, //挚爱魔术
        WISH_MAGIC, //愿望魔术
    }

}
