/*
 * Shows a scrollable list of confession messages for one cid, over a background image drawn either
 * by the SVGA player or by Glide depending on the image URL's extension. initExtra reads the cid,
 * the background URL and an optional clicked message from the intent, and initViews builds the
 * RecyclerView whose adapter reads straight from the shared mDataList. initListener wires
 * pull-to-refresh, load-more and retry, and initData starts the first load. Every load goes
 * through loadConfessionData, where the shared page counter decides whether results replace or
 * extend mDataList and which refresh animation to finish. After each successful load that returns
 * items, the clicked message, when present, is placed at the top of the list.
 */
package com.brarofen.chatroom.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.android.widget.refresh.NewClassicsHeader
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * 告白墙列表页面
 */
class ConfessionListActivity : BaseAppActivity() {

    /**
     * Keys for the intent extras read in initExtra: the cid goes in as an Int, the background
     * image as a String and the clicked message as a Serializable ConfessionMsgBean.
     */
    companion object{
        const val INTENT_CID = "cid"
        const val INTENT_CONFESSION_MSG_BEAN = "confessionMsgBean"
        const val INTENT_CONFESSION_BACKIMAGE = "backImage"
    }

    private lateinit var rl_content: ViewGroup
    private lateinit var sv_back_all:SVGAImageView
    private lateinit var iv_back_all: ImageView
    private lateinit var srl_refresh: SmartRefreshLayout
    private lateinit var rv_list: RecyclerView
    private lateinit var emptyStatusView: EmptyStatusView

    /**
     * Stays 0 when the cid extra is missing, and that 0 is still sent to getConfessionList.
     */
    private var cid: Int = 0
    /**
     * 1-based page number shared by both listeners and the response handler; page 1 means the
     * response replaces the list, any higher page means it is appended.
     */
    private var page = 1

    private var backImage = "" //背景图

    /**
     * The adapter holds mDataList itself, so edits to that list reach the screen only after
     * notifyDataSetChanged.
     */
    private var mAdapter: CommonAdapter<ConfessionMsgBean>? = null
    private val mDataList: MutableList<ConfessionMsgBean> by lazy {
        mutableListOf<ConfessionMsgBean>()
    }

    //点击跳转上个页面传过来的告白墙数据
    private var clickConfessionMsgBean: ConfessionMsgBean? = null


    override fun getContentViewId(): Int {
        // The layout depends on the platform string; both layouts must contain every view id that
        // initViews looks up.
        return if("124" == PlatformUtil.getPlatform()){
            R.layout.activity_ly_confession_list
        }else {
            R.layout.activity_confession_list
        }
    }

    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun initViews() {
        super.initViews()
        rl_content = findViewById(R.id.rl_content)
        sv_back_all = findViewById(R.id.sv_back_all)
        iv_back_all = findViewById(R.id.iv_back_all)
        // The casts below assume this layout's refresh header and footer are NewClassicsHeader and
        // NewClassicsFooter; any other type throws ClassCastException here.
        srl_refresh = findViewById(R.id.srl_refresh)
        //设置文字颜色为白色
        (srl_refresh.refreshHeader as NewClassicsHeader).setTextWhiteColor()
        //设置FooterHeight
        srl_refresh.setFooterHeight(48f)
        //设置完成动画时间
        (srl_refresh.refreshFooter as NewClassicsFooter).setFinishDuration(0)
        rv_list = findViewById(R.id.rv_list)
        emptyStatusView= findViewById(R.id.emptyStatusView)
        // Runs only after rv_list is assigned, because initRecycleView sets its layout manager and
        // adapter.
        initRecycleView()
    }

    override fun initExtra() {
        super.initExtra()
        cid = intent.getIntExtra(INTENT_CID, 0)
        backImage = intent.getStringExtra(INTENT_CONFESSION_BACKIMAGE) ?: ""
        // as? gives null when the extra is absent or of another type; then no message is pinned
        // and 0 is sent as the clicked id.
        clickConfessionMsgBean = intent.getSerializableExtra(INTENT_CONFESSION_MSG_BEAN) as? ConfessionMsgBean
    }

    private fun initRecycleView() {
        // Same platform check as getContentViewId, so the item layout matches the activity layout.
        val layoutId: Int =if("124" == PlatformUtil.getPlatform()){
                R.layout.room_ly_layout_item_confession
            }else {
                R.layout.layout_item_confession
            }
        mAdapter = object : CommonAdapter<ConfessionMsgBean>(
            this,
            layoutId, mDataList
        ) {
            override fun convert(holder: ViewHolder?, confessionMsgBean: ConfessionMsgBean?, position: Int) {
                // A null item returns early, so the holder keeps whatever views it last showed.
                confessionMsgBean?:return
                holder?.apply {
                    //        设置头像
                    val iv_left = getView(R.id.iv_left) as ImageView
                    val iv_right = getView(R.id.iv_right) as ImageView
                    GlideTools.loadImageCenterCrop(
                            mContext,confessionMsgBean.byAvatar,iv_left,1, com.brarofen.android.R.color.base_transparent)
                    GlideTools.loadImageCenterCrop(
                            mContext,confessionMsgBean.toAvatar,iv_right,1, com.brarofen.android.R.color.base_transparent)
                    //        设置对话时间
                    setText(R.id.tv_confession_time, "${confessionMsgBean.startTime}—${confessionMsgBean.endTime}")
                    //        设置左侧名称
                    setText(R.id.tv_left_name, confessionMsgBean.byName)
                    //        设置右侧名称
                    setText(R.id.tv_right_name, confessionMsgBean.toName)
                    //        告白内容
                    setText(R.id.tv_confession_content, confessionMsgBean.content)
                    if("124" == PlatformUtil.getPlatform()){
                        // On the "124" platform both background resources come from ChatRoomUtils
                        // by adapter position, not from the bean.
                        val bgResLy = ChatRoomUtils.getConfessionBgResLy(position )
                        setBackgroundRes(R.id.cl_confession ,bgResLy.bgResId)
                        setBackgroundRes(R.id.vTextBg ,bgResLy.bgTextResBg)
                        //置顶
                        setVisible(R.id.iv_top,confessionMsgBean.top == 1)
                        setVisible(R.id.iv_all,confessionMsgBean.confession_global == 1)
                    }else {
                        //组装告白以及文字颜色
                        //list item Background
                        setBackgroundRes(R.id.cl_confession, confessionMsgBean.getConfessionBgRes(1))
                        //textcolor
                        setTextColor(R.id.tv_left_name, Color.parseColor(confessionMsgBean.getConfessionTextColor(1)))
                        setTextColor(R.id.tv_right_name, Color.parseColor(confessionMsgBean.getConfessionTextColor(1)))
                        setTextColor(R.id.tv_confession_content, Color.parseColor(confessionMsgBean.getConfessionTextColor(1)))
                        //置顶
                        setVisible(R.id.iv_top,confessionMsgBean.top == 1)
                        setVisible(R.id.iv_all,confessionMsgBean.confession_global == 1)
                    }
                }
            }
        }
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.itemAnimator = DefaultItemAnimator()
        rv_list.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()
        // Tapping the content area closes the page.
        rl_content.setOnClickListener {
            finish()
        }
        // Retry reruns initData, which reloads the background too, and page keeps whatever value
        // it last had.
        emptyStatusView.setRetryLoadListener {
            initData()
        }
        srl_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Offline, the refresh animation is stopped, the list hidden and the network error
                // view shown without any request.
                if (!NetworkUtil.isAvailable(this@ConfessionListActivity)) {
                    srl_refresh.finishRefresh()
                    srl_refresh.visibility = View.GONE
                    emptyStatusView.showNetErrorView()
                    return
                }
                // Resetting to 1 makes the response clear mDataList before adding.
                page = 1
                loadConfessionData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                srl_refresh.finishRefresh()
                if (!NetworkUtil.isAvailable(this@ConfessionListActivity)) {
                    srl_refresh.finishLoadMore()
                    srl_refresh.visibility = View.GONE
                    emptyStatusView.showNetErrorView()
                    return
                }
                // page is advanced before the request and is not moved back on failure, so the
                // next load-more asks for the page after the failed one.
                page += 1
                loadConfessionData()
            }
        })
    }

    override fun initData() {
        super.initData()

        //设置背景图片（去掉查询参数后取扩展名）
        val backImageSuff = backImage.split("?").toTypedArray()[0]
            .substring(backImage.split("?").toTypedArray()[0].lastIndexOf(".") + 1)
        val isSvga = backImageSuff.lowercase(Locale.ROOT).equals("svga", ignoreCase = true)
        if (isSvga) {
            iv_back_all.visibility = View.GONE
            sv_back_all.visibility = View.VISIBLE
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), sv_back_all, backImage)
        } else {
            iv_back_all.visibility = View.VISIBLE
            sv_back_all.visibility = View.GONE
            GlideTools.loadImageCenterCrop(
                    this,
                    backImage,
                    iv_back_all,0,  R.color.room_331f154d, R.color.room_331f154d, R.color.room_331f154d)
        }
        //       验证网络
        if (!NetworkUtil.isAvailable(this)) {
            srl_refresh.finishRefresh()
            srl_refresh.visibility = View.GONE
            emptyStatusView.showNetErrorView()
            return
        }
        loadConfessionData()
    }

    /**
     * 加载告白墙列表
     */
    private fun loadConfessionData(){
        // A first-page load first resets ChatRoomUtils' confession list index before the request
        // is made.
        if(1 == page){
            ChatRoomUtils.resetConfessionListIndex()
        }
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                .getConfessionList("json", cid,clickConfessionMsgBean?.id ?: 0,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean1<List<ConfessionMsgBean>>>() {
                    override fun onNext(listBaseBean1: BaseBean1<List<ConfessionMsgBean>>) {
                        super.onNext(listBaseBean1)
                        // Which animation to finish follows page: refresh for the first page,
                        // load-more for later ones.
                        if (page == 1) {
                            srl_refresh.finishRefresh()
                        } else {
                            srl_refresh.finishLoadMore()
                        }
                        if (listBaseBean1.isOk) {
                            listBaseBean1.data.orEmpty().apply {
                                //                设置相关数据
                                if (isEmpty()) {
                                    if (page == 1) {
                                        emptyStatusView.showEmptyDataView()
                                    } else {
                                        BaseToastUtils.getInstance().showToast("没有更多数据了")
                                    }
                                } else {
                                    val tempList = toMutableList()
                                    // Only index 0 is compared: when the server's first item has
                                    // the clicked id it is dropped, because the clicked bean
                                    // itself is inserted at the top below.
                                    if(clickConfessionMsgBean != null && clickConfessionMsgBean!!.id == tempList[0].id ){
                                        tempList.removeAt(0)
                                    }
                                    if (page == 1) {
                                        mDataList.clear()
                                    }
                                    mDataList.addAll(tempList)
                                    //将点击的告白移到列表首位
                                    clickConfessionMsgBean?.let { conMsgBean->
                                        var confessionPosition = -1
                                        // The index test keeps the first match only; later items
                                        // with the same id stay in the list.
                                        mDataList.forEachIndexed { index, confessionMsgBean ->
                                            if (confessionPosition < 0 && confessionMsgBean.id == conMsgBean.id ){
                                                confessionPosition = index
                                                return@forEachIndexed
                                            }
                                        }
                                        if(confessionPosition >= 0){
                                            mDataList.removeAt(confessionPosition)
                                        }
                                        mDataList.add(0,conMsgBean)
                                    }
                                    mAdapter?.notifyDataSetChanged()
                                    // Shows the list again in case an earlier error or offline
                                    // check had hidden it.
                                    srl_refresh.visibility = View.VISIBLE
                                }
                            }
                        } else {
                            // A response that is not ok on the first page hides the list behind
                            // the error view; on later pages the loaded items stay and a toast
                            // shows error_msg, or a fixed text when error_msg is empty.
                            if (page == 1) {
                                srl_refresh.visibility = View.GONE
                                emptyStatusView.showNetErrorView()
                            } else {
                                BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(listBaseBean1.error_msg)) "列表加载出错" else listBaseBean1.error_msg)
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        // A request error follows the same split: the first page swaps the list
                        // for the error view, while later pages keep items, finish load-more and
                        // show a toast.
                        if (page == 1) {
                            srl_refresh.finishRefresh()
                            srl_refresh.visibility = View.GONE
                            emptyStatusView.showNetErrorView()
                        } else {
                            srl_refresh.finishLoadMore()
                            BaseToastUtils.getInstance().showToast("列表加载出错")
                        }
                    }
                })
    }
}
