/*
 * Binds one lineup card in a list. convert either shows the empty placeholder or fills the full
 * card: difficulty icon, title, main heroes, nested horizontal lists for other heroes, core
 * components and tag tabs, plus the share, collect, comment, video and copy-code clicks. Each
 * click listener captures the item and holder, sends a tracking event through addReport, then
 * calls a network method. That method delivers its result on the main thread and updates the same
 * holder. The description's expand state is stored on the item, so a reused view can be set back
 * to it on the next bind.
 */
package com.brarofen.post.multiItem.javapost

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.SpannableFoldTextView
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.service.GroupService
import com.brarofen.post.activity.LineupDetailActivity
import com.brarofen.post.bean.ComponentBean
import com.brarofen.post.bean.JccHero
import com.brarofen.post.bean.LineupData
import com.brarofen.post.pop.PostLineupCopyPop
import com.brarofen.post.utils.TxcHomeDataUtils
import com.brarofen.post.view.JavaLineupSubView
import com.brarofen.post.view.SpannableFoldView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class JavaPostLineupListNewMultiItem(val context: Context, var source: Int = 0) :
    ItemViewDelegate<LineupData>{

    override fun getItemViewLayoutId(): Int {
        return R.layout.layout_txc_lineup_item_new
    }

    /**
     * Returns true for every item, so this delegate claims every LineupData row it is offered.
     */
    override fun isForViewType(item: LineupData, position: Int): Boolean = true

    override fun convert(holder: ViewHolder, item: LineupData, position: Int) {

        // A lineup counts as hot when it carries tags. The flag decides whether share, collect and
        // copy events send the selected tag id and name from TxcHomeDataUtils, or empty strings.
        var isHotLineUp = false
        if (!item.tagInfoList.isNullOrEmpty()){
            isHotLineUp = true
            holder.setVisible(R.id.rvLineupTabs, true)
            holder.setVisible(R.id.viewLine, false)
            setLineupTabs(holder,item)
        }else{
            holder.setVisible(R.id.rvLineupTabs, false)
            holder.setVisible(R.id.viewLine, true)
        }

        // The placeholder (type 0) is shown only when both id and code are empty. Either one alone
        // is enough to render the full card.
        if (TextUtils.isEmpty(item.lineupId) && TextUtils.isEmpty(item.lineupCode)){
            showEmptyOrErrorView(holder, item, 0)
        } else {
            updateLineupUi(holder ,item, isHotLineUp)
        }

    }

    /**
     * 更新阵容布局UI
     */
    internal fun updateLineupUi(holder: ViewHolder, item: LineupData, isHotLineUp: Boolean) {

        // Both visibilities are reset on every bind because showEmptyOrErrorView shows llEmpty and
        // makes clLineupContent INVISIBLE, and a reused holder would otherwise keep that state.
        holder.getView<View>(R.id.clLineupContent).visibility = View.VISIBLE

        holder.getView<View>(R.id.llEmpty).visibility = View.GONE
        // 难度
        GlideTools.loadImageCenterCrop(
            context,
            item.rateLabelIcon,
            holder.getView(R.id.ivHeroLevel) as ImageView,
            true,
            2,
            com.brarofen.android.R.color.base_transparent
        )

        // 标题
        holder.setText(R.id.tvLineupTitle,item.name)

        // 分享
        holder.getView<View>(R.id.ivShare)
            ?.setOnClickListener(ShareClickListener(isHotLineUp, this, item, holder))

        holder.setText(R.id.tvCommentNum,item.commentValue)
        // Opens the detail screen, passing only lineupId under the extra key "lineupId".
        holder.setOnClickListener(R.id.flComment){
            val intent = Intent(context, LineupDetailActivity::class.java)
            intent.putExtra("lineupId", item.lineupId)
            context.startActivity(intent, null)
        }
        // 收藏
        updateCollectUI(item, holder)

        holder.getView<View>(R.id.flCollect)
            ?.setOnClickListener(CollectClickListener(isHotLineUp, this, item, holder))

        // Each optional section below has an explicit hide branch, because holders are reused and
        // would otherwise show a previous item's data.
        if (null == item.mainCHero){
            holder.setVisible(R.id.mainCHero, false)
        } else {
            // The role is written onto the bean itself before setData: 0 for mainCHero and 1 for
            // mainTHero. The view learns the role only from the bean.
            item.mainCHero!!.heroType = 0
            holder.setVisible(R.id.mainCHero, true)
            var mainCHeroView = holder.getView(R.id.mainCHero) as JavaLineupSubView
            mainCHeroView.setData(item.mainCHero!!)
        }

        if (null == item.mainTHero){
            holder.setVisible(R.id.mainTHero, false)
        } else {
            item.mainTHero!!.heroType = 1
            holder.setVisible(R.id.mainTHero, true)
            var mainTHeroView = holder.getView(R.id.mainTHero) as JavaLineupSubView
            mainTHeroView.setData(item.mainTHero!!)
        }

        if (!item.otherHeroList.isNullOrEmpty()) {
            holder.setVisible(R.id.rvOtherHero,true)
            var rvOtherHero = holder.getView<View>(R.id.rvOtherHero)
            setOtherHeros(rvOtherHero as RecyclerView,item.otherHeroList!!)
        } else {
            holder.setVisible(R.id.rvOtherHero,false)
        }

        if (!item.coreComponentList.isNullOrEmpty()) {
            holder.setVisible(R.id.llCoreComponent,true)
            var rvCoreComponent = holder.getView<View>(R.id.rvCoreComponent)
            setCoreComponent(rvCoreComponent as RecyclerView,item.coreComponentList)
        } else {
            holder.setVisible(R.id.llCoreComponent,false)
        }

        if (!item.videoInfoList.isNullOrEmpty()) {
            holder.setVisible(R.id.llResumeVideo,true)
            // The click checks the video list again before forwarding the item. Nothing happens if
            // no listener was set through setOnItemClickListener.
            holder.setOnClickListener(R.id.llResumeVideo){
                if (!item.videoInfoList.isNullOrEmpty()){
                    onItemChildClickListener?.onItemClick(item)
                }
            }
        } else {
            holder.setVisible(R.id.llResumeVideo,false)
            // Clears the listener so a reused row without videos does not keep a previous item's
            // click.
            holder.setOnClickListener(R.id.llResumeVideo,null)
        }

        (holder.getView(R.id.tvLineupDescContent) as SpannableFoldTextView).setText(
            if (TextUtils.isEmpty(item.lineupOperateDesc)) "" else item.lineupOperateDesc
        )

        // Tapping the expand span toggles the view. The listener then copies the view's new
        // expandStatus into item.isContentExpand so the state survives scrolling.
        val tvFoldText = holder.getView(R.id.tvFoldText) as SpannableFoldView
        tvFoldText.setOnExpandSpanClickListener {
            tvFoldText.setOutsideSpanClick()
            item.isContentExpand = tvFoldText.expandStatus
        }

        // Brings a reused view into line with the item. If the item is expanded but the view is
        // collapsed, the text is set and then toggled as the span click would toggle it. If the
        // item is collapsed but the view is expanded, the view is reset. The final setData always
        // applies the current description, with null or empty text becoming "".
        if (item.isContentExpand && !tvFoldText.expandStatus) {
            tvFoldText.setData(item.lineupOperateDesc ?: "")
            tvFoldText.setOutsideSpanClick()
        } else if (!item.isContentExpand && tvFoldText.expandStatus) {
            tvFoldText.reSetExpand()
        }
        tvFoldText.setData(if (TextUtils.isEmpty(item.lineupOperateDesc))  "" else item.lineupOperateDesc ?: "")

        if (!item.lineupCode.isNullOrEmpty()){
            holder.setVisible(R.id.llCopyCode,true)
            // Copies lineupCode to the clipboard as plain text, shows PostLineupCopyPop for
            // lineupId, then reports copy_lineup with tag data only for hot lineups.
            holder.setOnClickListener(R.id.llCopyCode){
                var clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("兔小铲", item.lineupCode)
                clipboardManager.setPrimaryClip(clipData)
                PostLineupCopyPop (context,item.lineupId.toString()).showPopupWindow()
                if (isHotLineUp) {
                    addReport("copy_lineup", TxcHomeDataUtils.selectLineUpTagId.toString(), TxcHomeDataUtils.selectLineUpTagName, item)
                }else {
                    addReport("copy_lineup", "", "", item)
                }
            }
        } else {
            holder.setVisible(R.id.llCopyCode,false)
            // Clears any copy handler left from a previous item that had a code.
            holder.setOnClickListener(R.id.llCopyCode,null)
        }
    }

    /**
     * A new adapter, layout manager and animator are created on every bind, laid out as a single
     * horizontal row.
     */
    private fun setOtherHeros(recyclerView: RecyclerView, heros: List<JccHero>) {
        val otherHeroAdapter =
            OtherHeroAdapter(heros, this, context, R.layout.layout_java_other_hero_item)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = otherHeroAdapter
    }

    /**
     * Works the same way as setOtherHeros. The list may be null here because it is passed straight
     * from the item.
     */
    private fun setCoreComponent(recyclerView: RecyclerView, components: List<ComponentBean>?) {
        val coreComponentAdapter =
            CoreComponentAdapter(components, this, context, R.layout.layout_java_corecomponent_item)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = coreComponentAdapter
    }

    private fun setLineupTabs(viewHolder: ViewHolder, item: LineupData) {
        val rvLineupTabs = viewHolder.getView(R.id.rvLineupTabs) as RecyclerView
        // The tabs adapter is given this delegate together with the holder and item of the card
        // being bound.
        val lineupTabsAdapter = LineupTabsAdapter(
            rvLineupTabs,
            this,
            viewHolder,
            item,
            context,
            R.layout.layout_java_lineup_tag_item, item.tagInfoList
        )
        // The tags are laid out in two horizontal rows that scroll sideways. GAP_HANDLING_NONE
        // stops the staggered grid from moving items to fill gaps.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        layoutManager.isItemPrefetchEnabled = true
        rvLineupTabs.layoutManager = layoutManager
        rvLineupTabs.itemAnimator = DefaultItemAnimator()
        rvLineupTabs.adapter = lineupTabsAdapter
    }

    /**
     * Shows ivLoading, then requests lineups for tagId on the io scheduler. The result goes to
     * TxcJavaSearchLineUpObserver on the main thread, with the same holder and item. Nothing in
     * this method hides the loading view.
     */
    fun getTxcJavaSearchLineUp(tagId: Int, holder: ViewHolder, item: LineupData) {
        holder.getView<View>(R.id.ivLoading).visibility = View.VISIBLE
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getTxcJavaSearchLineUp(tagId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TxcJavaSearchLineUpObserver(holder, item, this))

    }

    /**
     * 显示错误UI
     * @param type = 1 -> 显示错误  = 0 -> 显示空
     */
    internal fun showEmptyOrErrorView(viewHolder: ViewHolder, item: LineupData, type: Int) {
        // For type 1 (error), tapping llEmpty retries getTxcJavaSearchLineUp with the currently
        // selected tag id. Type 0 sets no click handler. The icon and text are then chosen by
        // type.
        viewHolder.getView<View>(R.id.llEmpty).visibility = View.VISIBLE
        if (1 == type) {
            viewHolder.getView<View>(R.id.llEmpty).setOnClickListener {
                getTxcJavaSearchLineUp(
                    TxcHomeDataUtils.selectLineUpTagId,
                    viewHolder,
                    item
                )
            }
        }
        (viewHolder.getView(R.id.ivEmpty) as ImageView).setImageResource(
            if (1 == type) R.drawable.group_ic_lineup_recm_error else R.drawable.group_ic_lineup_recm_empty
        )
        (viewHolder.getView(R.id.tvEmpty) as TextView).text =
            if (1 == type) "网络开小差了..." else "没有相关内容..."
        // INVISIBLE, not GONE, so clLineupContent keeps its space in the layout while hidden.
        viewHolder.getView<View>(R.id.clLineupContent).visibility = View.INVISIBLE
    }

    /**
     * 分享图标的点击事件监听器
     */
    private class ShareClickListener constructor(
        private val isHotLineUp: Boolean,
        private val multiItem: JavaPostLineupListNewMultiItem,
        private val item: LineupData,
        private val holder: ViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // The share event is sent before the share-info request starts, so it is recorded even
            // if that request fails.
            if (isHotLineUp) multiItem.addReport("share_lineup",TxcHomeDataUtils.selectLineUpTagId.toString(), TxcHomeDataUtils.selectLineUpTagName,item)
            else multiItem.addReport("share_lineup","", "",item)

            multiItem.postFunction(item, holder)
        }
    }

    /**
     * 请求分享
     */
    internal fun postFunction(
        item: LineupData,
        viewHolder: ViewHolder
    ){
        // Converts lineupId to a Long and requests share info with the source "list". SharedPop
        // opens only when error is 0 and data is present. Its ShareListener receives this delegate
        // and the item. Any other response shows error_msg, or a fallback toast when that is null.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getLineupShareInfo(item.lineupId.toLong() , "list")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: CommonObserver<SharedInfoBeanV2>(){
                override fun onNext(sharedInfoBean: SharedInfoBeanV2) {
                    super.onNext(sharedInfoBean)
                    if (sharedInfoBean.error == 0 && sharedInfoBean.data != null) {
                        SharedPop.Builder(context)
                            .setCoverImage(sharedInfoBean.data.pic)
                            .setCoverDescText(sharedInfoBean.data.content)
                            .setTitle(sharedInfoBean.data.title)
                            .setWebUrl(sharedInfoBean.data.qqurl)
                            .setIsShowBottomLayout(true)
                            .setShareListener(ShareListener(this@JavaPostLineupListNewMultiItem, item))
                            .show()
                    }else {
                        BaseToastUtils.getInstance().showToast(sharedInfoBean.error_msg?: "分享信息获取失败")
                    }
                }

                // Network or parse failures only show a toast, after the base observer's handling
                // runs.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            } )
    }

    /**
     * 阵容分享统计
     */
    internal fun postShareReport(lineupId: Long) {
        // Nothing observes the result: no success or error callback is given to subscribe.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .shareJavaReport(lineupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }


    /**
     * 收藏按钮点击事件监听器
     */
    private class CollectClickListener constructor(
        private val isHotLineUp: Boolean, private val multiItem: JavaPostLineupListNewMultiItem,
        private val item: LineupData,
        private val holder: ViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (isHotLineUp) {
                // The collect event records the intended toggle before the request runs, whatever
                // the outcome.
                multiItem.addReport("collect_lineup", TxcHomeDataUtils.selectLineUpTagId.toString(), TxcHomeDataUtils.selectLineUpTagName,item)
            } else {
                multiItem.addReport("collect_lineup", "", "",item)
            }
            multiItem.postLineupCollect(item, holder)
        }
    }

    /**
     * 列表版阵容收藏
     */
    internal fun postLineupCollect(
        item: LineupData,
        viewHolder: ViewHolder
    ) {
        // Sends 2 when the lineup is already a favourite and 1 otherwise, so each tap toggles. For
        // example, isFavs true sends 2. LineupCollectObserver receives the item, this delegate and
        // the holder.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .lineupCollect(item.lineupId,
                if (item.isFavs) 2 else 1
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LineupCollectObserver(
                    item,
                    this,
                    viewHolder
                )
            )
    }

    /**
     * 更新收藏ui
     * @param needAni 是否需要执行收藏动画
     */

    internal fun updateCollectUI(item: LineupData, viewHolder: ViewHolder, needAni: Boolean = false) {
        // GifImageView for the animation and ImageView for the static icon. Only one of them is
        // visible at a time.
        var ivCollect = viewHolder.getView(R.id.giftCollect) as GifImageView
        var icCollect = viewHolder.getView(R.id.ivCollect) as ImageView
        // The animation plays only when needAni is set and the item is now a favourite. The static
        // icon is still set to the favourite image so it is correct once it is shown again.
        // loopCount is set in post so the GIF plays once and stops.
        if (needAni && item.isFavs) {
            icCollect.visibility = View.GONE
            ivCollect.visibility = View.VISIBLE
            icCollect.setImageResource(R.drawable.group_ic_post_collect_txc)
            ivCollect.setImageResource(R.drawable.group_txc_collect_anim)
            ivCollect.post {
                val drawable = ivCollect.drawable
                if (drawable is GifDrawable) {
                    drawable.loopCount = 1
                }
            }
        } else {
            // The plain path, used on normal binds and when unfavouriting, shows the static icon
            // that matches isFavs.
            icCollect.visibility = View.VISIBLE
            ivCollect.visibility = View.GONE
            icCollect.setImageResource(if (item.isFavs) R.drawable.group_ic_post_collect_txc else R.drawable.group_ic_post_collect_default_txc)
        }
        // The count text and its colour follow isFavs on both paths.
        viewHolder.setText(R.id.tvCollectNum, item.collectValue)
        viewHolder.setTextColor(
            R.id.tvCollectNum, ResUtil.getColor(
                if (item.isFavs)
                    R.color.group_color_ff597a
                else
                    R.color.group_color_97a3b4
            )
        )
    }
    /**
     * 列表版阵容点击监听器
     */
    fun setOnItemClickListener(listener: OnItemChildClickListener?) {
        onItemChildClickListener = listener
    }

    /**
     * Used only by the video click. When null, that click does nothing.
     */
    private var onItemChildClickListener: OnItemChildClickListener? = null

    /**
     * 埋点
     * @param action 埋点行为
     * @param label_id 标签ID
     * @param label_name 标签name
     * @param item item
     */
    fun addReport(action: String, label_id: String, label_name: String, item: LineupData) {
        // action is added only when it is non-empty. The label values are sent exactly as passed,
        // and a null code or name becomes "". Any exception is caught and printed, so a failed
        // report never interrupts the click that triggered it.
        try {
            var hashMap = HashMap<String, String>()
            if (!TextUtils.isEmpty(action))
                hashMap["action"] = action
            hashMap["label_id"] = label_id
            hashMap["label_name"] = label_name
            hashMap["lineup_code"] = item.lineupCode ?: ""
            hashMap["lineup_id"] = item.lineupId.toString()
            hashMap["lineup_name"] = item.name ?: ""
            ReportEvenUtils.reportEven(hashMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
