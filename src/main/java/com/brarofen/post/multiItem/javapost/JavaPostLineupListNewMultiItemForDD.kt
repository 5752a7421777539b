/*
 * Binds one lineup card in a multi-type list. convert picks between an empty placeholder and the
 * full card, and updateLineupUi fills the title, comment, collect, hero grid, picture and
 * code-copy controls. When the item carries tags, a tag strip is shown. Tapping a tag stores the
 * choice in shared TxcHomeDataUtils fields, fetches a lineup for that tag, copies the result into
 * the same LineupData and rebinds the card in place. Share, collect and tag requests go through
 * GroupService on the io scheduler and are handled on the main thread. Each user action also goes
 * through addReport.
 */
package com.brarofen.post.multiItem.javapost

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.R
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.ComponentBean
import com.brarofen.post.bean.JavaTxcHomeSearchLineUpBean
import com.brarofen.post.bean.JccEquipment
import com.brarofen.post.bean.JccHero
import com.brarofen.post.bean.LineupData
import com.brarofen.post.bean.TagInfo
import com.brarofen.post.pop.PostLineupCopyPop
import com.brarofen.post.utils.TxcHomeDataUtils
import com.brarofen.umen.share.SharePlatform
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * Delegate for LineupData rows. context serves image loading, the clipboard and every pop-up.
 * source is compared only in postLineupCollect, where the value 10001 swaps the un-collect toast
 * for an EventBus event.
 */
class JavaPostLineupListNewMultiItemForDD(val context: Context,var source: Int = 0) : ItemViewDelegate<LineupData> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_txc_lineup_item_new_for_dd
    }

    /**
     * Returning true for every item means this delegate claims all LineupData rows in any adapter
     * it is registered with.
     */
    override fun isForViewType(item: LineupData, position: Int): Boolean {
        return true
    }

    override fun convert(holder: ViewHolder, item: LineupData, position: Int) {
        // isHotLineUp is true only when the item has tags. It is passed down so that reports carry
        // the currently selected tag only for tagged cards, and carry empty label fields
        // otherwise.
        var isHotLineUp = false
        if(!item.tagInfoList.isNullOrEmpty()){
            holder.setVisible(R.id.rvLineupTabs,true)
            holder.setVisible(R.id.viewLine,false)
            setLineupTabs(holder,item)
            isHotLineUp = true
        }else{
            holder.setVisible(R.id.rvLineupTabs,false)
            holder.setVisible(R.id.viewLine,true)
        }
        // The placeholder is used only when both lineupId and lineupCode are empty. For example,
        // an empty lineupId with lineupCode "abc" still renders the full card.
        if(TextUtils.isEmpty(item.lineupId)&&TextUtils.isEmpty(item.lineupCode)){
            //无数据
            showEmptyOrErrorView(holder,item,0)
        }else{
            updateLineupUi(holder,item,isHotLineUp)
        }

    }

    /**
     * Runs on every bind and again after a tag fetch succeeds. It shows the content and hides
     * llEmpty first, because showEmptyOrErrorView leaves the content INVISIBLE. Holders are
     * recycled, so every listener is reassigned here and captures this item and holder.
     */
    fun updateLineupUi(holder: ViewHolder, item: LineupData,isHotLineUp:Boolean){
        holder.getView<View>(R.id.clLineupContent).visibility =  View.VISIBLE
        holder.getView<View>(R.id.llEmpty).visibility =  View.GONE
        val imageView = holder.getView<ImageView>(R.id.ivHeroLevel)
        GlideTools.loadImageCenterCrop(context, item.rateLabelIcon, imageView, true, 2, com.brarofen.android.R.color.base_transparent)

        holder.setText(R.id.tvLineupTitle, item.name)
        val ivShare = holder.getView<View>(R.id.ivShare)
        // NoDoubleClickListener filters rapid repeat taps. The report is sent before the share
        // request, so it is recorded even if fetching the share info fails.
        ivShare?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (isHotLineUp) {
                    // The tag id and name are read when the tap happens, not at bind time, so they
                    // reflect whichever tag is selected at that moment.
                    addReport("share_lineup", TxcHomeDataUtils.selectLineUpTagId.toString(), TxcHomeDataUtils.selectLineUpTagName, item)
                } else {
                    addReport("share_lineup", "", "", item)
                }
                postFunction(item, holder)
            }
        })
        holder.setText(R.id.tvCommentNum, item.commentValue)

        holder.setOnClickListener(R.id.flComment) {
            // Both page variants append lineupId as a query parameter to the web base URL returned
            // by DomainManager. PlatformUtil.isUseTxcUI picks the variant.
            val clickUrl = if (PlatformUtil.isUseTxcUI()) {
                DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_better?lineupId=" + item.lineupId
            } else {
                DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_new?app=1&lineupId=" + item.lineupId
            }
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            // If the router returns no chat room service, the tap does nothing.
            chatRoomService?.startWebActivity(clickUrl, false)
        }
        // On bind the collect icon is drawn without animation. The animated path runs only after a
        // successful toggle in postLineupCollect.
        updateCollectUI(item, holder)
        var flCollect = holder.getView<View>(R.id.flCollect)
        flCollect?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (isHotLineUp) {
                    // The action name comes from isFavs before the request. A collected item
                    // therefore reports "unlike_lineup" and an uncollected one "like_lineup".
                    addReport(
                        if (item.isFavs) "unlike_lineup" else "like_lineup",
                        TxcHomeDataUtils.selectLineUpTagId.toString(),
                        TxcHomeDataUtils.selectLineUpTagName, item
                    )
                } else {
                    addReport(if (item.isFavs) "unlike_lineup" else "like_lineup", "", "", item)
                }
                postLineupCollect(item, holder)
            }
        })

        // Builds the hero grid's data in order: main C hero, main T hero, then otherHeroList.
        // heroType is written onto the item's own hero objects as 1 and 2, and setOtherHeros reads
        // it to draw the C/T badge.
        var heros = mutableListOf<JccHero>()
        val mainCHero = item.mainCHero
        if (mainCHero == null) {
            holder.setVisible(R.id.mainCHero, false)
        } else {
            mainCHero.heroType = 1
            heros.add(mainCHero)
        }
        val mainTHero = item.mainTHero
        if (mainTHero == null) {
            holder.setVisible(R.id.mainTHero, false)
        } else {
            mainTHero.heroType = 2
            heros.add(mainTHero)
        }

        // The grid is shown only when otherHeroList is non-empty. If a lineup has a main C hero
        // but no other heroes, rvOtherHero is hidden and the main hero does not appear in it.
        if (item.otherHeroList.isNullOrEmpty()) {
            holder.setVisible(R.id.rvOtherHero, false)
        } else {
            holder.setVisible(R.id.rvOtherHero, true)
            heros.addAll(item.otherHeroList!!)
            setOtherHeros(holder.getView<RecyclerView>(R.id.rvOtherHero), heros)
        }

        // The video entry is always hidden here, and its listener is cleared so a recycled holder
        // cannot keep an older handler.
        holder.setVisible(R.id.llResumeVideo,false)
        holder.setOnClickListener(R.id.llResumeVideo,null)
        // The picture entry appears only when lineUpPicture is non-empty. Otherwise its listener
        // is cleared so a recycled view cannot open an earlier item's picture.
        if(item.lineUpPicture.isNullOrEmpty()){
            holder.setVisible(R.id.llOnePic,false)
            holder.setOnClickListener(R.id.llOnePic,null)
        }else{
            holder.setVisible(R.id.llOnePic,true)
            holder.setOnClickListener(R.id.llOnePic) {
                // Re-checked at tap time because a tag fetch may replace the item's fields after
                // this listener was attached.
                if (!item.lineUpPicture.isNullOrEmpty()) {
                    val chatRoomService = ARouterUtil.navigationChatRoomService()
                    chatRoomService?.openCommonH5Pop(context, item.lineUpPicture, null)
                }
            }
        }
        if(item.lineupCode.isNullOrEmpty()){
            holder.setVisible(R.id.llCopyCode,false)
            holder.setOnClickListener(R.id.llCopyCode,null)
        }else{
            holder.setVisible(R.id.llCopyCode,true)
            // Copies lineupCode to the clipboard, labelled with the app name. It then shows
            // PostLineupCopyPop for lineupId and reports "copy_lineup".
            holder.setOnClickListener(R.id.llCopyCode) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(PlatformUtil.getAppName(), item.lineupCode))
                PostLineupCopyPop(context, item.lineupId.toString()).showPopupWindow()
                if (isHotLineUp) {
                    addReport("copy_lineup", TxcHomeDataUtils.selectLineUpTagId.toString(), TxcHomeDataUtils.selectLineUpTagName, item)
                } else {
                    addReport("copy_lineup", "", "",item)
                }
            }
        }
    }

    /**
     * lineup tabs
     */
    private fun setLineupTabs(viewHolder: ViewHolder, item: LineupData) {
        // The tag adapter is rebuilt over item.tagInfoList on every bind. The selection itself
        // lives in TxcHomeDataUtils, so every tagged card shares it.
        var recyclerView = viewHolder.getView<RecyclerView>(R.id.rvLineupTabs)
        var mAdapter = object : CommonAdapter<TagInfo>(
            this.context,
            R.layout.layout_java_lineup_tag_item,
            item.tagInfoList
        ) {
            override fun convert(holder: ViewHolder, tagInfo: TagInfo, position: Int) {
                holder.setText(R.id.tvTag, tagInfo.name)
                // While no tag is selected (id 0), binding position 0 makes the first tag the
                // selection. The first tag therefore starts highlighted, and later reports use its
                // id and name.
                if(TxcHomeDataUtils.selectLineUpTagId==0&&position==0){
                    TxcHomeDataUtils.selectLineUpTagId = tagInfo.id
                    TxcHomeDataUtils.selectLineUpTagName = tagInfo.name
                }
                var tvTag = holder.getView<TextView>(R.id.tvTag)
                // The selected tag is drawn bold in the highlight colour. Every other tag is reset
                // to normal weight and the muted colour, because recycled tag views keep their old
                // styling.
                if (TxcHomeDataUtils.selectLineUpTagId == tagInfo.id) {
                    tvTag.setTextColor(ResUtil.getColor(R.color.group_color_ff7732))
                    tvTag.setTypeface(null,Typeface.BOLD)
                } else {
                    tvTag.setTextColor(ResUtil.getColor(R.color.group_color_5e6671))
                    tvTag.setTypeface(null,Typeface.NORMAL)
                }
                holder.setOnClickListener(R.id.tvTag) {
                    // a tap on the selected tag does nothing
                    if (TxcHomeDataUtils.selectLineUpTagId == tagInfo.id) {

                    } else {
                        // The order matters. The selection is stored first, the strip is redrawn
                        // so the highlight moves, and then the fetch uses that stored id. The
                        // "click_label" report sent after the fetch reads the same shared fields.
                        TxcHomeDataUtils.selectLineUpTagId = tagInfo.id
                        TxcHomeDataUtils.selectLineUpTagName = tagInfo.name
                        var adapter = recyclerView?.adapter
                        adapter?.notifyDataSetChanged()
                        getTxcJavaSearchLineUp(TxcHomeDataUtils.selectLineUpTagId,viewHolder,item)
                    }
                }
            }
        }
        // A horizontal staggered grid with span count 2 lays the tags out in two rows that scroll
        // sideways.
        val layoutmanager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.HORIZONTAL
        )
        // GAP_HANDLING_NONE stops the manager from moving items between rows after layout, so tags
        // stay in the rows where they were first placed.
        layoutmanager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        layoutmanager.setItemPrefetchEnabled(true)
        recyclerView?.layoutManager = layoutmanager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = mAdapter
    }

    /**
     * other heros
     */
    private fun setOtherHeros(recyclerView: RecyclerView, heros: List<JccHero>) {
        var data: MutableList<JccHero> = heros.toMutableList()
        var mAdapter: CommonAdapter<JccHero> =
            object : CommonAdapter<JccHero>(this.context, R.layout.layout_java_other_hero_item_for_dd, heros) {
                override fun convert(holder: ViewHolder, item: JccHero, position: Int) {
                    var cdHeroContent =  holder.getView<View>(R.id.cdHeroContent)
                    var ivHeroStarOne =  holder.getView<View>(R.id.ivHeroStarOne)
                    var ivHeroStarTwo =  holder.getView<View>(R.id.ivHeroStarTwo)
                    var ivHeroStarThree =  holder.getView<View>(R.id.ivHeroStarThree)
                    // star width is a quarter of the card width, known only after layout
                    cdHeroContent.post {
                        // Each star gets a quarter of the measured card width. For example, a 200
                        // px card gives 50 px stars, so three stars fill 150 px.
                        var itemWidth = (cdHeroContent.measuredWidth/4f).toInt()
                        val paramsOne = ivHeroStarOne.layoutParams
                        paramsOne.width = itemWidth
                        ivHeroStarOne.layoutParams = paramsOne
                        val paramsTwo = ivHeroStarTwo.layoutParams
                        paramsTwo.width = itemWidth
                        ivHeroStarTwo.layoutParams = paramsTwo
                        val paramsThree = ivHeroStarThree.layoutParams
                        paramsThree.width = itemWidth
                        ivHeroStarThree.layoutParams = paramsThree
                        // starLevel 3 or more shows three stars, 2 shows two, and 1 shows one. A
                        // level of 0 or below makes no star visible in this block.
                        if (item.starLevel > 2) {
                            ivHeroStarOne?.visibility = View.VISIBLE
                            ivHeroStarTwo?.visibility = View.VISIBLE
                            ivHeroStarThree?.visibility = View.VISIBLE
                        } else if (item.starLevel > 1) {
                            ivHeroStarOne?.visibility = View.VISIBLE
                            ivHeroStarTwo?.visibility = View.VISIBLE
                        } else if (item.starLevel > 0) {
                            ivHeroStarOne?.visibility = View.VISIBLE
                        }
                    }
                    // The badge is visible for any positive heroType. Type 1 gets the "C" gradient
                    // and type 2 the "T" gradient. Any other positive value keeps the badge with
                    // empty text and its existing gradient.
                    holder.setVisible(R.id.tvHeroType, item.heroType > 0)
                    if (item.heroType > 0) {
                        var tvHeroType = holder.getView<RoundTextView>(R.id.tvHeroType)
                        var type = ""
                        if (item.heroType == 1) {
                            tvHeroType.delegate.setGradientStartColor(ResUtil.getColor(R.color.group_color_ff5151))
                            tvHeroType.delegate.setGradientEndColor(ResUtil.getColor(R.color.group_color_ff8f20))
                            type = "C"
                        } else if (item.heroType == 2) {
                            tvHeroType.delegate.setGradientStartColor(ResUtil.getColor(R.color.group_color_5741ff))
                            tvHeroType.delegate.setGradientEndColor(ResUtil.getColor(R.color.group_color_4a7aff))
                            type = "T"
                        }
                        holder.setText(R.id.tvHeroType, type)
                    }

                    var flHeroCover =  holder.getView<RoundFrameLayout>(R.id.flHeroCover)
                    var fee = item.fee
                    // fee is a 1-based index into getBrokeColors. With fee 3 the border uses
                    // element 2. A fee of 0, a negative fee or one past the list size falls back
                    // to element 0. Entries are cast to String and parsed by ColorUtils.
                    if (fee > 0 && fee <= TxcHomeDataUtils.getBrokeColors().size) {
                        flHeroCover.delegate.setStrokeColor(ColorUtils.parseColor(TxcHomeDataUtils.getBrokeColors().get(fee - 1) as String))
                    } else {
                        flHeroCover.delegate.setStrokeColor(ColorUtils.parseColor(TxcHomeDataUtils.getBrokeColors().get(0) as String))
                    }

                    var imageView = holder.getView<ImageView>(R.id.ivHeroItem)
                    GlideTools.loadImageCenterCrop(this@JavaPostLineupListNewMultiItemForDD.context, item.picture, imageView, true, 2, com.brarofen.android.R.color.base_transparent)

                    // The hero pop opens only for a positive id. It receives the id as text
                    // together with the hero's season.
                    holder.setOnClickListener(R.id.cdHeroContent) {
                        if(item.id>0){
                            TxcHomeDataUtils.showJavaHeroPop(this@JavaPostLineupListNewMultiItemForDD.context,item.id.toString(),item.season)
                        }
                    }

                    // Only the first non-empty list is used, checked in this order: core
                    // equipment, backup, normal. The container is hidden only when all three are
                    // empty.
                    var clEquems =  holder.getView<ConstraintLayout>(R.id.clEquems)
                    var coreEquemtList = item.coreEquipmentList
                    if (!coreEquemtList.isNullOrEmpty()) {
                        clEquems.visibility = View.VISIBLE
                        coreEquemtList.forEachIndexed { index, jccEquipment ->
                            addEquipmentView(jccEquipment, clEquems, index, holder)
                        }
                    }  else {
                        var backupEquemelist = item.backupEquipmentList
                        if (!backupEquemelist.isNullOrEmpty()) {
                            clEquems.visibility = View.VISIBLE
                            backupEquemelist.forEachIndexed { index, jccEquipment ->
                                addEquipmentView(jccEquipment, clEquems, index, holder)
                            }
                        } else {
                            var equemelist = item.normalEquipmentList
                            if (!equemelist.isNullOrEmpty()) {
                                clEquems.visibility = View.VISIBLE
                                equemelist.forEachIndexed { index, jccEquipment ->
                                    addEquipmentView(jccEquipment, clEquems, index, holder)
                                }
                            } else {
                                clEquems.visibility = View.GONE

                            }
                        }
                    }
                }

                private fun addEquipmentView(
                    jccEquipment: JccEquipment,
                    llEquems: ConstraintLayout,
                    index: Int,
                    holder: ViewHolder
                ) {
                    // Indices 0 to 2 fill the three icon slots. With a list of four, the fourth
                    // item is not shown. mContext is the context held by CommonAdapter.
                    when (index) {
                        0 -> {
                            GlideTools.loadImageCenterCrop(mContext, jccEquipment.picture, holder.getView<ImageView>(R.id.ivHeroEquemsOne), true, 2, com.brarofen.android.R.color.base_transparent
                            )
                            holder.setVisible(R.id.ivHeroEquemsOne,true)
                        }
                        1 -> {
                            GlideTools.loadImageCenterCrop(mContext, jccEquipment.picture, holder.getView<ImageView>(R.id.ivHeroEquemsTwo), true, 2, com.brarofen.android.R.color.base_transparent
                            )
                            holder.setVisible(R.id.ivHeroEquemsTwo,true)
                        }
                        2 -> {
                            GlideTools.loadImageCenterCrop(mContext, jccEquipment.picture, holder.getView<ImageView>(R.id.ivHeroEquemsThree), true, 2, com.brarofen.android.R.color.base_transparent
                            )
                            holder.setVisible(R.id.ivHeroEquemsThree,true)
                        }
                    }
                }
            }
        // Seven columns in a vertical grid. Nine heroes, for example, take two rows: seven in the
        // first and two in the second.
        val gridLayoutManager = GridLayoutManager(context, 7, RecyclerView.VERTICAL, false);
        recyclerView?.layoutManager = gridLayoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = mAdapter
    }

    /**
     * core components
     */
    private fun setCoreComponent(recyclerView: RecyclerView, components: List<ComponentBean>) {
        // Horizontal strip of components. Each item shows its count badge only when count is above
        // zero, and opens the equipment pop on tap when its id is positive.
        var mAdapter: CommonAdapter<ComponentBean> =
            object : CommonAdapter<ComponentBean>(this.context, R.layout.layout_java_corecomponent_item, components) {
                override fun convert(holder: ViewHolder, item: ComponentBean?, position: Int) {
                    // item!! throws if the adapter passes a null element.
                    holder.setVisible(R.id.tvComponentNum,item!!.count>0)
                    holder.setText(R.id.tvComponentNum, item.count.toString())
                    var imageView = holder.getView<ImageView>(R.id.ivComponentItem)
                    GlideTools.loadImageCenterCrop(this@JavaPostLineupListNewMultiItemForDD.context, item.picture, imageView, true, 2, com.brarofen.android.R.color.base_transparent)
                    holder.setOnClickListener(R.id.cvComponentItem) {
                        if(item.id>0){
                            TxcHomeDataUtils.showJavaHeroEquipPop(this@JavaPostLineupListNewMultiItemForDD.context,item.id.toString())
                        }
                    }
                }
            }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = mAdapter
    }

    /**
     * Shows ivLoading and requests the lineup for tagId. On success with data, it copies the
     * returned fields into the same LineupData and rebinds, so later adapter rebinds also show the
     * fetched lineup. Fields not assigned here, such as tagInfoList, keep their values, so the tag
     * strip stays.
     */
    fun getTxcJavaSearchLineUp(
        tagId: Int,
        holder: ViewHolder,
        item: LineupData
    ) {
        holder.getView<View>(R.id.ivLoading).visibility = View.VISIBLE
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .getTxcJavaSearchLineUp(tagId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaTxcHomeSearchLineUpBean>() {
                override fun onNext(javaTxcHomeSearchLineUpBean: JavaTxcHomeSearchLineUpBean) {
                    super.onNext(javaTxcHomeSearchLineUpBean)
                    // The loading view is hidden on both the success and the error path, before
                    // any branching.
                    holder.getView<View>(R.id.ivLoading).visibility = View.GONE
                    // A response with code 0 but no data is shown as empty (type 0). A non-zero
                    // code shows the server message, if any, and the error view (type 1), which
                    // retries on tap.
                    if (javaTxcHomeSearchLineUpBean.code == 0) {
                        if(javaTxcHomeSearchLineUpBean.data!=null){
                            item.lineupCode = javaTxcHomeSearchLineUpBean.data.lineupCode
                            item.lineupId = javaTxcHomeSearchLineUpBean.data.lineupId
                            item.rateLabelIcon = javaTxcHomeSearchLineUpBean.data.rateLabelIcon
                            item.lineupOperateDesc = javaTxcHomeSearchLineUpBean.data.lineupOperateDesc
                            item.mainCHero = javaTxcHomeSearchLineUpBean.data.mainCHero
                            item.mainTHero = javaTxcHomeSearchLineUpBean.data.mainTHero
                            item.name = javaTxcHomeSearchLineUpBean.data.name
                            item.isFavs = javaTxcHomeSearchLineUpBean.data.isFavs
                            item.otherHeroList = javaTxcHomeSearchLineUpBean.data.otherHeroList
                            item.videoInfoList = javaTxcHomeSearchLineUpBean.data.videoInfoList
                            item.hotValue = javaTxcHomeSearchLineUpBean.data.hotValue
                            item.commentValue = javaTxcHomeSearchLineUpBean.data.commentValue
                            item.collectValue = javaTxcHomeSearchLineUpBean.data.collectValue
                            // Resets the expanded state so the new lineup starts collapsed.
                            item.isContentExpand = false
                            // true is passed because this path is reached only from a tag tap, so
                            // follow-up reports carry the selected tag.
                            updateLineupUi(holder,item,true)
                            // "click_label" is reported only after a successful load, using the
                            // tag stored before the request.
                            addReport("click_label", TxcHomeDataUtils.selectLineUpTagId.toString(), TxcHomeDataUtils.selectLineUpTagName, item)
                        }else{
                            showEmptyOrErrorView(holder,item,0)
                        }
                    } else {
                        if (!TextUtils.isEmpty(javaTxcHomeSearchLineUpBean.msg)) BaseToastUtils.getInstance().showToast(javaTxcHomeSearchLineUpBean.msg)
                        showEmptyOrErrorView(holder,item,1)
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    holder.getView<View>(R.id.ivLoading).visibility = View.GONE
                    showEmptyOrErrorView(holder,item,1)
                }
            })
    }

    /**
     * type 1 means error and any other value means empty. The icon and text are chosen from type.
     * The content becomes INVISIBLE, not GONE, so the card keeps its layout space.
     */
    fun showEmptyOrErrorView(holder: ViewHolder,item: LineupData,type:Int){
        holder.getView<View>(R.id.llEmpty).visibility = View.VISIBLE
        // The retry uses the selected tag at tap time, not the tag that failed.
        if(1==type){
            // on error, a tap retries the search
            holder.getView<View>(R.id.llEmpty).setOnClickListener { v->
                getTxcJavaSearchLineUp(TxcHomeDataUtils.selectLineUpTagId, holder, item)
            }
        }
        holder.getView<ImageView>(R.id.ivEmpty).setImageResource(if(1==type) R.drawable.group_ic_lineup_recm_error else R.drawable.group_ic_lineup_recm_empty)
        holder.getView<TextView>(R.id.tvEmpty).text = if(1==type) "\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86..." else "\u6ca1\u6709\u76f8\u5173\u5185\u5bb9..."
        holder.getView<View>(R.id.clLineupContent).visibility = View.INVISIBLE
    }

    /**
     * Fetches share data for this lineup with the "list" source. When error is 0 and data is
     * present, it opens SharedPop with the returned cover, text, title and web URL. Only a share
     * that reports success triggers postShareReport.
     */
    fun postFunction(lineupData: LineupData, holder: ViewHolder) {
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .getLineupShareInfo(lineupData.lineupId.toLong(), "list")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedInfoBeanV2>() {
                override fun onNext(sharedInfoBean: SharedInfoBeanV2) {
                    super.onNext(sharedInfoBean)
                    if (sharedInfoBean.error == 0 && sharedInfoBean.data != null) {
                        SharedPop.Builder(context)
                            .setCoverImage(sharedInfoBean.data.pic)
                            .setCoverDescText(sharedInfoBean.data.content)
                            .setTitle(sharedInfoBean.data.title)
                            .setWebUrl(sharedInfoBean.data.qqurl)
                            .setIsShowBottomLayout(true)
                            .setShareListener(object : SharedPop.AdapterShareListener() {
                                override fun onSuccess(platform: SharePlatform) {
                                    postShareReport(lineupData.lineupId.toLong())
                                }
                            })
                            .show()
                    } else {
                        // The fixed fallback text is used only when the server sends no error_msg.
                        var string = "\u5206\u4eab\u4fe1\u606f\u83b7\u53d6\u5931\u8d25"
                        if (sharedInfoBean.error_msg != null) {
                            string = sharedInfoBean.error_msg
                        }
                        BaseToastUtils.getInstance().showToast(string)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("\u7f51\u7edc\u5f02\u5e38")
                }
            })
    }

    /**
     * Sends the share count for the lineup id. subscribe() is called with no observer, so the
     * response is ignored.
     */
    fun postShareReport(id: Long) {
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .shareJavaReport(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Sends 2 to un-collect when the item is collected and 1 to collect it otherwise. The item is
     * changed only after code 0 comes back.
     */
    fun postLineupCollect(item: LineupData, holder: ViewHolder) {
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .lineupCollect(item.lineupId, if (item.isFavs) 2 else 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
                    super.onNext(errorMsgV2Bean)
                    if (errorMsgV2Bean.code == 0) {
                        item.isFavs = !item.isFavs
                        // The count follows the new state. For example, "5" becomes "6" on collect
                        // and "4" on un-collect. An un-collect at "0" leaves "0", so the count
                        // never goes below zero here.
                        if (item.isFavs || item.collectValue.toInt() != 0) item.collectValue = (if (item.isFavs) item.collectValue.toInt() + 1 else item.collectValue.toInt() - 1).toString()
                        // true requests the one-shot animation, which updateCollectUI plays only
                        // when the item is now collected.
                        updateCollectUI(item,holder,true)

                        // With source 10001 an un-collect posts a BaseEvenTagBean carrying
                        // "cancelLineupFavs" and the lineup id as an Int (0 if it is not numeric),
                        // and no toast is shown. Every other success shows a toast.
                        if (10001 == source && !item.isFavs ) {
                            val baseEvenTagBean = BaseEvenTagBean()
                            baseEvenTagBean.messageStr = "cancelLineupFavs"
                            baseEvenTagBean.value = item.lineupId.toIntOrNull() ?: 0
                            EventBus.getDefault().post(baseEvenTagBean)
                        }else{
                            BaseToastUtils.getInstance().showToast(if (item.isFavs) "\u5df2\u6536\u85cf" else "\u5df2\u53d6\u6d88\u6536\u85cf")
                        }

                    } else if (!TextUtils.isEmpty(errorMsgV2Bean.message)) {
                        BaseToastUtils.getInstance().showToast(errorMsgV2Bean.message)
                    } else {
                        // On failure isFavs is still the pre-request value, so it picks which of
                        // the two fixed texts to show.
                        BaseToastUtils.getInstance().showToast(if (!item.isFavs) "\u53d6\u6d88\u6536\u85cf\u5931\u8d25" else "\u6536\u85cf\u5931\u8d25")
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast(if (!item.isFavs) "\u53d6\u6d88\u6536\u85cf\u5931\u8d25" else "\u6536\u85cf\u5931\u8d25")
                }
            })
    }


    /**
     * needAni defaults to false, so plain binds draw the static icon. The GIF path runs only when
     * needAni is set and the item is now collected. The count text and its colour always follow
     * isFavs.
     */
    fun updateCollectUI(item: LineupData, holder: ViewHolder,needAni: Boolean = false) {
        var giftCollect = holder.getView<GifImageView>(R.id.giftCollect)
        var ivCollect = holder.getView<ImageView>(R.id.ivCollect)
        if(needAni&&item.isFavs){
            ivCollect.visibility = View.GONE
            giftCollect.visibility = View.VISIBLE
            // The static view is preset to the collected icon while hidden, so it is already
            // correct when a later bind shows it again.
            ivCollect.setImageResource(R.drawable.group_ic_post_collect_txc)
            giftCollect.setImageResource(R.drawable.group_txc_collect_anim)
            // play the collect animation only once
            giftCollect.post(Runnable {
                (giftCollect.drawable as? GifDrawable)?.loopCount = 1
            })
        }else{
            ivCollect.visibility = View.VISIBLE
            giftCollect.visibility = View.GONE
            ivCollect.setImageResource(
                if (item.isFavs) R.drawable.group_ic_post_collect_txc else R.drawable.group_ic_post_collect_default_txc
            )
        }
        holder.setText(R.id.tvCollectNum,item.collectValue)
        holder.setTextColor(R.id.tvCollectNum, ResUtil.getColor(if(item.isFavs) R.color.group_color_ff597a else R.color.group_color_97a3b4))
    }

    private var onItemChildClickListener: OnItemChildClickListener? = null

    fun setOnItemClickListener(onItemChildClickListener: OnItemChildClickListener?) {
        this.onItemChildClickListener = onItemChildClickListener
    }

    /**
     * Builds the report map. action is added only when non-empty, while label_id and label_name
     * are always present, possibly empty. A null lineupCode or name becomes "". Any exception is
     * caught and printed, so reporting cannot break the click handler that calls it.
     */
    fun addReport(action: String, label_id: String, label_name: String, item: LineupData) {
        try {
            val treeMap = HashMap<String, String>()
            if (!TextUtils.isEmpty(action)) {
                treeMap["action"] = action
            }
            treeMap["label_id"] = label_id
            treeMap["label_name"] = label_name
            treeMap["lineup_code"] = item.lineupCode ?: ""
            treeMap["lineup_id"] = item.lineupId.toString()
            treeMap["lineup_name"] = item.name ?: ""
            ReportEvenUtils.reportEven(treeMap)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
