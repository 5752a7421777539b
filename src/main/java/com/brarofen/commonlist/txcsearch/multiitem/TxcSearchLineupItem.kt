/*
 * Binds one lineup search result (items with viewType 1) inside a multi-type list adapter, and
 * fills a nested horizontal list of that lineup's heroes. convert reads the item's TxcSearchInfo
 * and sets the tag and rank icons, the title, and the copy-code, video and picture buttons; two
 * separate click areas open the lineup detail screen. Each bind clears and refills the delegate's
 * single heros list, then attaches a newly created CommonAdapter over that list to the row's hero
 * RecyclerView. Copying the code, entering the lineup and opening the picture each send an event
 * through addVideoReport, which sets below_type from searchType and source.
 */
package com.brarofen.commonlist.txcsearch.multiitem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.FilesPlayBean
import com.brarofen.commonlist.txcsearch.entity.Equipment
import com.brarofen.commonlist.txcsearch.entity.Hero
import com.brarofen.commonlist.txcsearch.entity.LineupVideoInfo
import com.brarofen.commonlist.txcsearch.entity.TxcSearchInfo
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.utils.TxcCommonListDataUtils
import com.brarofen.commonlist.wiget.pop.ClPostLineupCopyPop

import java.util.ArrayList
import java.util.HashMap

import net.mikaelzero.mojito.bean.MojitoBean
import net.mikaelzero.mojito.bean.PreviewType

/**
 * mContext may be null and is passed straight to image loading, popups and services; searchType
 * and source are read only by addVideoReport to choose the below_type field.
 */
class TxcSearchLineupItem(
    val mContext: Context?,
    val searchType: Int,
    val source: Int
) :
    ItemViewDelegate<TxcSearchTypeItem> {

    /**
     * Backing list for the hero strip adapter; its contents are replaced on every convert call, so
     * it always holds the heroes of the row bound last.
     */
    var heros: MutableList<Hero> = ArrayList()

    override fun getItemViewLayoutId(): Int {
        return R.layout.cl_item_search_line_up
    }

    /**
     * Only items whose viewType equals 1 are accepted by this delegate; any other value is
     * rejected here.
     */
    override fun isForViewType(item: TxcSearchTypeItem, position: Int): Boolean {
        return item.viewType == 1
    }

    /**
     * When searchInfo is null the whole let block is skipped and no view of the holder is rebound.
     */
    override fun convert(holder: ViewHolder, dataBean: TxcSearchTypeItem, position: Int) {
        val searchInfo: TxcSearchInfo? = dataBean.searchInfo


        searchInfo?.let {
            //汇编标签
            val showRecTag = !TextUtils.isEmpty(it.starterLineTagUrl)
            // The recommendation tag is shown only for a non-empty starterLineTagUrl, and the
            // image load runs only in that case.
            holder.setVisible(R.id.ivRecTag, showRecTag)
            if (showRecTag) {
                GlideTools.loadImageCenterCrop(
                    mContext,
                    it.starterLineTagUrl,
                    holder.getView<ImageView>(R.id.ivRecTag), true, 0,
                    com.brarofen.android.R.color.base_transparent)
            }

            //汇编级别图片
            GlideTools.loadImageCenterCrop(
                mContext,
                it.rateLabelIcon,
                holder.getView<ImageView>(R.id.ivHeroLevel), true, 2,
                com.brarofen.android.R.color.base_transparent)

            holder.setText(R.id.tvLineupTitle, it.lineupName)

            // Captured once so the click listeners below use this row's code and id rather than
            // reading them again later.
            val lineUpCode = it.lineupCode
            val lineupId = it.lineupId

            // Clearing before addAll keeps the list to exactly this row's heroes; initRecycleView
            // must come after, because the adapter it builds reads heros.
            heros.clear()
            heros.addAll(it.heroList)
            initRecycleView(holder.getView(R.id.rvMainHeroes))
            //复制汇编码
            if (lineUpCode == null || lineUpCode.isEmpty()) {
                // With no code the button is hidden and its listener removed, so a reused holder
                // does not keep a copy action from a row bound earlier.
                holder.setVisible(R.id.llCopyCode, false)
                holder.setOnClickListener(R.id.llCopyCode, null)
            } else {
                holder.setVisible(R.id.llCopyCode, true)
                holder.getView<View>(R.id.llCopyCode)
                    .setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            if (!TextUtils.isEmpty(lineUpCode)) {
                                val cm: ClipboardManager =
                                    mContext?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The lineup code is placed on the system clipboard as plain text
                                // under a fixed label, then a popup is shown for this lineup id.
                                cm.setPrimaryClip(
                                    ClipData.newPlainText("兔小铲", lineUpCode))
                                ClPostLineupCopyPop(
                                    mContext,
                                    lineupId.toString()
                                ).showPopupWindow()
                                // Reported after the copy and popup, with a null lineup name sent
                                // as an empty string.
                                addVideoReport(
                                    "copy_lineup", lineUpCode, lineupId.toString(),
                                    it.lineupName ?: ""
                                )
                            }
                        }
                    })
            }
            val videoInfoList = it.videoInfoList
            // The video button is shown only when the list has at least one entry; otherwise its
            // click listener is cleared.
            if (videoInfoList.isNullOrEmpty()) {
                holder.setVisible(R.id.llResumeVideo, false)
                holder.setOnClickListener(R.id.llResumeVideo, null)
            } else {
                holder.setVisible(R.id.llResumeVideo, true)
                holder.setOnClickListener(R.id.llResumeVideo) { v: View ->
                    val videos = it.videoInfoList
                    if (!videos.isNullOrEmpty()) {
                        // A null videoId becomes an empty string, and with no matching id the
                        // player starts at index 0.
                        val currVideoId = it.videoId.orEmpty()
                        startVideoPlayActivity(currVideoId, videos, holder)
                    }
                }
            }

            // Tapping the root reports an "enter" event and then opens the lineup detail screen;
            // if the service lookup returns null only the report is sent.
            holder.setOnClickListener(R.id.clLineUpRoot, object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    //进入汇编详情页面

                    addVideoReport(
                        "enter", lineUpCode, lineupId.toString(),
                        it.lineupName ?: ""
                    )

                    val service = ARouterUtil.navigationCommonGroupService()
                    service?.startTxcLineUpActivity(lineupId, false)
                }
            })
            // This second click area opens the same detail screen but sends no report.
            holder.setOnClickListener(R.id.viewClick, object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View?) {
                    //进入汇编详情页面
                    val service = ARouterUtil.navigationCommonGroupService()
                    service?.startTxcLineUpActivity(lineupId, false)
                }
            })
            val lineUpPicture = it.lineUpPicture
            // The picture button appears only for a non-empty lineUpPicture; the click reports
            // "click_image_flow" and opens that value in the chat-room service's H5 popup.
            if (lineUpPicture.isNullOrEmpty()) {
                holder.setVisible(R.id.llOnePic, false)
                holder.setOnClickListener(R.id.llOnePic, null)
            } else {
                holder.setVisible(R.id.llOnePic, true)
                holder.setOnClickListener(R.id.llOnePic) { v: View? ->
                    if (!it.lineUpPicture.isNullOrEmpty()) {
                        addVideoReport(
                            "click_image_flow", lineUpCode, lineupId.toString(),
                            it.lineupName ?: ""
                        )
                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                        chatRoomService?.openCommonH5Pop(
                            mContext,
                            it.lineUpPicture,
                            null
                        )
                    }
                }
            }
        }

    }

    /**
     * Called on every bind; it builds a new adapter over heros and a new horizontal
     * LinearLayoutManager instead of updating an existing adapter.
     */
    private fun initRecycleView(rvMainHeroes: RecyclerView) {
        val adapter: CommonAdapter<Hero> =
            object : CommonAdapter<Hero>(
                mContext,
                R.layout.layout_java_lineup_main_heroes_item_txc,
                heros
            ) {
                override fun convert(holder: ViewHolder, item: Hero, position: Int) {
                    val ivHeroCover = holder.getView<RoundFrameLayout>(R.id.flHeroCover)
                    val delegate = ivHeroCover.delegate
                    val level = item.fee
                    // The frame stroke colour comes from fee: a value from 1 to the colour list
                    // size uses index fee - 1 (fee 3 gives entry 2), while 0, negative or too
                    // large values use entry 0, so the colour list must not be empty.
                    if (level > 0 && level <= TxcCommonListDataUtils.getBrokeColors().size) {
                        //计算底部颜色
                        delegate.strokeColor =
                            ColorUtils.parseColor(TxcCommonListDataUtils.getBrokeColors()[level - 1])
                    } else {
                        delegate.strokeColor =
                            ColorUtils.parseColor(TxcCommonListDataUtils.getBrokeColors()[0])
                    }

                    val cdHeroContent = holder.getView<View>(R.id.cdHeroContent)
                    val ivHeroStarOne = holder.getView<View>(R.id.ivHeroStarOne)
                    val ivHeroStarTwo = holder.getView<View>(R.id.ivHeroStarTwo)
                    val ivHeroStarThree = holder.getView<View>(R.id.ivHeroStarThree)
                    // Deferred with post so measuredWidth is read after layout; before the first
                    // measure it is 0 and every star would get width 0.
                    cdHeroContent.post {
                        val width = cdHeroContent.measuredWidth
                        // The content width is split evenly across the three star views with
                        // truncation, for example 100 px gives 33 px each.
                        val itemWidth = (width.toFloat() / 3.0f).toInt()
                        var params = ivHeroStarOne.layoutParams
                        params.width = itemWidth
                        ivHeroStarOne.layoutParams = params
                        params = ivHeroStarTwo.layoutParams
                        params.width = itemWidth
                        ivHeroStarTwo.layoutParams = params
                        params = ivHeroStarThree.layoutParams
                        params.width = itemWidth
                        ivHeroStarThree.layoutParams = params
                        // starLevel 3 or more shows three stars, 2 shows two, 1 shows one; 0 or
                        // below makes the first star invisible, and each branch changes only the
                        // views it names.
                        if (item.starLevel > 2) {
                            ivHeroStarOne.visibility = View.VISIBLE
                            ivHeroStarTwo.visibility = View.VISIBLE
                            ivHeroStarThree.visibility = View.VISIBLE
                        } else if (item.starLevel > 1) {
                            ivHeroStarOne.visibility = View.VISIBLE
                            ivHeroStarTwo.visibility = View.VISIBLE
                        } else if (item.starLevel > 0) {
                            ivHeroStarOne.visibility = View.VISIBLE
                        } else {
                            ivHeroStarOne.visibility = View.INVISIBLE
                        }
                    }
                    val tvHeroType = holder.getView<RoundTextView>(R.id.tvHeroType)
                    var heroTypeStr = ""
                    // "main_c" shows a "C" badge and "main_t" shows a "T" badge, each with its own
                    // gradient; any other heroType hides the badge and sets its text to empty.
                    if ((item.heroType == "main_c")) {
                        holder.setVisible(R.id.tvHeroType, true)
                        tvHeroType.delegate.gradientStartColor =
                            ResUtil.getColor(R.color.cl_color_ff5151)
                        tvHeroType.delegate.gradientEndColor =
                            ResUtil.getColor(R.color.cl_color_ff8f20)
                        heroTypeStr = "C"
                    } else if ((item.heroType == "main_t")) {
                        holder.setVisible(R.id.tvHeroType, true)
                        tvHeroType.delegate.gradientStartColor =
                            ResUtil.getColor(R.color.cl_color_5741ff)
                        tvHeroType.delegate.gradientEndColor =
                            ResUtil.getColor(R.color.cl_color_4a7aff)
                        heroTypeStr = "T"
                    } else {
                        holder.setVisible(R.id.tvHeroType, false)
                    }
                    holder.setText(R.id.tvHeroType, heroTypeStr)
                    //英雄圆角图片
                    GlideTools.loadImageCenterCrop(
                        mContext, item.picture,
                        holder.getView<ImageView>(R.id.ivHeroItem), true,
                        2,
                        com.brarofen.android.R.color.base_transparent
                    )

                    //英雄详情点击事件
                    holder.setOnClickListener(R.id.cdHeroContent) { v: View ->
                        if (item.id > 0) {
                            // The hero detail popup opens only for an id above 0, using the hero's
                            // season.
                            TxcCommonListDataUtils.showJavaHeroPop(
                                mContext,
                                item.id.toString(),
                                item.season
                            )
                        }
                    }
                    //英雄装备显示汇总
                    val llEquems = holder.getView<ConstraintLayout>(R.id.clEquems)
                    // A null or empty equipment list makes the row INVISIBLE, so it still takes up
                    // its space in the layout.
                    if (item.equipmentList.isNullOrEmpty()) {
                        llEquems.visibility = View.INVISIBLE
                    } else {
                        llEquems.visibility = View.VISIBLE
                        // Each equipment item is passed with its position; addEquipmentView has
                        // slots for positions 0 to 2 only, so later items are not shown.
                        item.equipmentList.forEachIndexed { index, jccEquipment ->
                            addEquipmentView(jccEquipment, llEquems, index, holder)
                        }
                    }
                }

                private fun addEquipmentView(
                    jccEquipment: Equipment,
                    llEquems: ConstraintLayout,
                    index: Int,
                    holder: ViewHolder
                ) {
                    // Position 0, 1 or 2 picks the matching icon view, loads a rounded image into
                    // it and makes it visible; any other position matches no branch and does
                    // nothing.
                    when (index) {
                        0 -> {
                            GlideTools.loadImageByRound(
                                mContext,
                                jccEquipment.picture,
                                holder.getView<ImageView>(R.id.ivHeroEquemsOne), 5,
                                com.brarofen.android.R.color.base_transparent
                            )
                            holder.setVisible(R.id.ivHeroEquemsOne, true)
                        }
                        1 -> {
                            GlideTools.loadImageByRound(
                                mContext,
                                jccEquipment.picture,
                                holder.getView<ImageView>(R.id.ivHeroEquemsTwo), 5, com.brarofen.android.R.color.base_transparent
                            )
                            holder.setVisible(R.id.ivHeroEquemsTwo, true)
                        }
                        2 -> {
                            GlideTools.loadImageByRound(
                                mContext,
                                jccEquipment.picture,
                                holder.getView<ImageView>(R.id.ivHeroEquemsThree), 5, com.brarofen.android.R.color.base_transparent
                            )
                            holder.setVisible(R.id.ivHeroEquemsThree, true)
                        }
                    }
                }
            }
        // Heroes are laid out in one horizontal row, not reversed.
        rvMainHeroes.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        rvMainHeroes.itemAnimator = DefaultItemAnimator()
        rvMainHeroes.adapter = adapter
    }


    /**
     * Sends a "universal" user event holding the uid as a string, but only when
     * ReportUtils.isAppCanReport() is true; action is left out when empty, and any exception is
     * caught and printed.
     */
    private fun addReport(action: String, uid: Int) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["type"] = "universal"
                map["below_type"] = "user"
                map["sub_user_id"] = "" + uid
                if (!TextUtils.isEmpty(action)) {
                    map["action"] = action
                }
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开视频播放
     */
    private fun startVideoPlayActivity(currVideoId: String, videos: List<LineupVideoInfo>, holder: ViewHolder) {
        // Builds FilesPlayBean entries and MojitoBean previews side by side in list order; only
        // previews and position are passed to the viewer.
        val datas: MutableList<FilesPlayBean> = ArrayList()
        var position = 0
        val previews: MutableList<MojitoBean> = ArrayList()
        for (i in videos.indices) {
            val bean = FilesPlayBean()
            bean.voicePath = videos[i].videoUrl
            bean.picImag = videos[i].videoPreview
            datas.add(bean)
            // position ends as the last index whose id equals currVideoId; for ids [a, b, c] and
            // current b it is 1, and with no match it stays 0.
            if (currVideoId == videos[i].id) {
                position = i
            }
            previews.add(MojitoBean(videos[i].videoPreview,
                videos[i].videoUrl, PreviewType.VIDEO))
        }
        // The media viewer is started from this row's hero RecyclerView and its id, at the chosen
        // position among all previews.
        PreviewMedia.start(
            holder.getView<RecyclerView>(R.id.rvMainHeroes),
            R.id.rvMainHeroes,
            position,
            previews
        )

    }

    /**
     * 汇编数据上报
     */
    fun addVideoReport(
        action: String,
        lineup_code: String?,
        lineup_id: String,
        lineup_name: String?
    ) {
        // Any exception while building or sending the map is caught and printed, so a click never
        // fails because of reporting.
        try {
            val map = HashMap<String, String>()
            if (!TextUtils.isEmpty(action)) {
                map["action"] = action
            }
            // Null code and name are sent as empty strings; action is added only when non-empty.
            map["lineup_code"] = lineup_code ?: ""
            map["lineup_id"] = lineup_id
            map["lineup_name"] = lineup_name ?: ""
            // below_type is "lineup" when searchType is 1, and "all" when searchType is 0 and
            // source is not 1; for example searchType 0 with source 1, or searchType 2, sends no
            // below_type key.
            if (searchType == 1) {
                map["below_type"] = "lineup"
            } else {
                if (searchType == 0 && source != 1) {
                    map["below_type"] = "all"
                }
            }
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
