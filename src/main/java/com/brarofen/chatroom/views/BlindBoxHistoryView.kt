/*
 * Shows a paged, pull-to-refresh list of a gift's magic history over a configurable background.
 * show() makes the view visible, stores the gift id and colours, loads the images and fetches page
 * 1. Pull-down resets page to 1 and load-more increments it; both call getHistory, which fetches
 * 20 records per page into mDataList, the list shared with the adapter. hide() sets the view GONE
 * and notifies the registered callback.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.entity.DownloadResBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.widget.refresh.NewClassicsHeader
import com.brarofen.chatroom.R
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.bean.MagicHistoryBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * The context is forced with !!, so it must be non-null.
 */
class BlindBoxHistoryView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context!!, attrs, defStyleAttr) {

    private var srl_refresh: SmartRefreshLayout?=null
    private var rv_list: RecyclerView?  = null
    private var tvHideHistory: TextView?=null
    private var ivHideHistory: ImageView?=null
    private var ivBgOpenHistory: ImageView?=null
    private var tvEmptyDesc: TextView?=null
    private var mAdapter: CommonAdapter<MagicHistoryBean.HistoryData>? = null
    /**
     * Handed to the adapter once and mutated in place, so getHistory can refresh the list with
     * notifyDataSetChanged; replacing this list would detach it from the adapter.
     */
    private val mDataList = ArrayList<MagicHistoryBean.HistoryData>()
    private var giftId = 0
    var strColor: String? = "#ffffff"
    private var giftHistoryByCallBack: GiftHistoryByCallBack?=null
    fun initView(context: Context?) {
        val view = RelativeLayout.inflate(context, R.layout.room_layout_blind_box_history, this)
        srl_refresh = view.findViewById(R.id.srlHistoryList)
        rv_list = view.findViewById(R.id.rvHistoryList)
        tvHideHistory = view.findViewById(R.id.tvHideHistory)
        ivHideHistory = view.findViewById(R.id.ivHideHistory)
        ivBgOpenHistory = view.findViewById(R.id.ivBgOpenHistory)
        tvEmptyDesc =view.findViewById(R.id.tvEmptyDesc)
        // The cast requires the layout's refresh header to be a NewClassicsHeader; any other
        // header throws here.
        var header=srl_refresh?.refreshHeader as NewClassicsHeader
        header.setTextWhiteColor()
        tvHideHistory?.setOnClickListener {
            hide()
        }
        initRecyclerView()
        srl_refresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-down restarts from page 1, so onNext clears the list before adding.
                page = 1
                getHistory()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                getHistory()
            }
        })
    }

    private var page = 1

    /**
     * Property initializers run in declaration order before this block, so mDataList and page
     * already hold their values when initView hands mDataList to the adapter.
     */
    init {
        initView(context)
    }

    private fun initRecyclerView() {
        mAdapter =   MagicHistoryAdapter(this,context, R.layout.item_magic_history, mDataList)
        rv_list?.layoutManager = LinearLayoutManager(context)
        rv_list?.itemAnimator = DefaultItemAnimator()
        rv_list?.adapter = mAdapter
    }
    fun show(giftId: Int, bgRes: String,btnRes: String?, strColor: String?, btnColor: String?) {
        visibility= VISIBLE
        this.giftId = giftId
        this.strColor = strColor
        //设置文字颜色
        tvEmptyDesc?.setTextColor(ColorUtils.parseColor(strColor))

        //主背景
        var bean = DownloadResBean(bgRes, "", false, 3, 0)
        // A cached copy of bgRes is loaded from disk when RoomGiftUtils finds one; its path is the
        // folder for the resource type plus the file name derived from the URL. Otherwise bgRes is
        // loaded remotely with a transparent placeholder.
        if (RoomGiftUtils.ifExistsByUrl(bean)) {
            val file: File = File(RoomGiftUtils.getFileFolder(bean.resType) + RoomGiftUtils.getFileNameByUrl(bean.url))
            ivBgOpenHistory?.let {
                GlideApp.with(context).load(file).centerCrop().into(it)
            }
        } else{
            ivBgOpenHistory?.let {
                loadCropRectImg(it,bgRes,R.color.room_transparent)
            }
        }
        //关闭
        ivHideHistory?.let {
            loadRectImg(it,btnRes?:"",R.color.room_transparent)
        }

        tvHideHistory?.setTextColor(ColorUtils.parseColor(btnColor, "#ffffff"))
        // Each show() starts again from page 1, so opening the view for another gift replaces the
        // old list once the first page arrives.
        page = 1
        getHistory()
    }

    fun hide() {
        visibility = GONE
        giftHistoryByCallBack?.onHide()
    }

    /**
     * The caller must set page first. Runs the request on the IO scheduler and handles results on
     * the main thread.
     */
    fun getHistory() {
        val service = CommonServiceFactory.getInstance().createService(
            ChatRoomService::class.java
        )
        service.getMagicHistory(giftId, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<MagicHistoryBean>() {
                override fun onNext(result: MagicHistoryBean) {
                   try {
                    // A non-zero error code counts as a failed load. page steps back so the next
                    // load-more asks for the same page, both indicators stop, and the server
                    // message is toasted when present.
                    if (result.error != 0) {
                        page--
                        srl_refresh?.finishRefresh()
                        srl_refresh?.finishLoadMore()
                        if(!result.errorMsg.isNullOrEmpty()) BaseToastUtils.getInstance().showToast(result.errorMsg);
                        return
                    }
                    // An empty first page shows the empty text and leaves mDataList untouched.
                    // Example: page 1 with 20 records replaces the list, then page 2 with 5
                    // records appends them for 25 in all.
                    if (page == 1 && result.data.isEmpty()) {
                        tvEmptyDesc?.visibility = VISIBLE
                    } else {
                        tvEmptyDesc?.visibility = GONE
                        if (page == 1) {
                            mDataList.clear()
                        }
                        mDataList.addAll(result.data)
                        mAdapter?.notifyDataSetChanged()
                    }
                    srl_refresh?.finishRefresh()
                    srl_refresh?.finishLoadMore()
                    } catch (e: Exception) {
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Request errors undo the page step the same way and show a generic
                    // load-failure toast.
                    page--
                    srl_refresh?.finishRefresh()
                    srl_refresh?.finishLoadMore()
                    BaseToastUtils.getInstance().showToast("历史数据加载失败");
                }
            })
    }

    /**
     * Only one callback is kept; a later call replaces it.
     */
    fun setOnCallBackLisentener(giftHistoryByCallBack: GiftHistoryByCallBack) {
        this.giftHistoryByCallBack = giftHistoryByCallBack
    }

    interface GiftHistoryByCallBack {
        fun onHide()
    }
}
