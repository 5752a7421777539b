/*
 * Binds home hall list rows for several room layouts, chosen by each item's type, into a
 * multi-type quick adapter. convert() dispatches on the holder's view type to one bind method per
 * layout. Those methods share helpers for the tag chip (handleTabs, handleAttentionTabs,
 * handleTxcTabs) and for the card frame (bgTopTXC). Platform checks switch layouts and styling
 * between the "164" platform or TXC UI and the default look. Frame images load only after
 * setNinePatchManger() has supplied a NinePatchManager. A header SVGA button is started and
 * stopped as rows attach to and detach from the window.
 */
package com.brarofen.commonlist.home.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.NinePatchManager
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.android.widget.imageview.TwComImageView
import com.brarofen.commonlist.R
import com.brarofen.commonlist.adapter.LiveVideoItemAdapter
import com.brarofen.commonlist.data.model.HallListItemBean
import com.brarofen.commonlist.wiget.GradientBorderTextView

/**
 * The list starts empty (null data); items arrive later through the base adapter's data methods,
 * and each item's type must match a registered layout.
 */
class HallListComAdapter : BaseMultiItemQuickAdapter<HallListItemBean, BaseViewHolder>(null) {

    /**
     * Fallback colours for the gradient tag chip, used by handleAttentionTabs when the item's own
     * colour strings cannot be parsed.
     */
    companion object {
        private const val DEFAULT_TAG_BORDER_START = "#FFCDB2"
        private const val DEFAULT_TAG_BORDER_END = "#FFBFD5"
        private const val DEFAULT_TAG_TEXT_COLOR = "#E5229B"
        private const val DEFAULT_TAG_FILL_START = "#FDF2FF"
        private const val DEFAULT_TAG_FILL_END = "#FFF2ED"
    }
    /**
     * Stays null until setNinePatchManger() is called; until then bgTopTXC shows the frame view
     * but loads no nine-patch image into it.
     */
    private var ninePatchManager: NinePatchManager? = null

    init {
        // Type 1 uses a different layout on platform "164", so bindAttentionData has to tolerate
        // views that only one of the two layouts contains.
        addItemType(1, if ("164" == PlatformUtil.getPlatform()) R.layout.cl_layout_txc_room_item else R.layout.cl_item_home_room_list_attent)
        // Type 2 has no branch in convert(), so its title layout shows only what the XML defines.
        addItemType(2, R.layout.cl_item_chatlist_tital)
        addItemType(4, R.layout.cl_item_home_room_list_live)
        addItemType(5, R.layout.cl_item_home_room_list_liveing_player)
        addItemType(6, R.layout.cl_item_home_room_list_person)
        addItemType(7, R.layout.cl_item_home_room_list_wolf)
        // Taps on the attention/message icon are reported through the base adapter's child click
        // listener, not handled here.
        addChildClickViewIds(R.id.iv_attention_or_msg)
    }

    /**
     * Only delegates to the base class; it adds no behaviour of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: HallListItemBean) {
        when (holder.itemViewType) {
            1 -> bindAttentionData(holder, item)
            4 -> bindDataToLiveItem(holder, item)
            5 -> bindDataToVideoItem(holder, item)
            6 -> bindDataToVideoPerson(holder, item)
            7 -> bindDataToWolfRoomItem(holder, item)
        }

        // The listener is set again on every bind so the position passed on is the current one;
        // returning false leaves the touch unconsumed, so normal clicks and scrolling still work.
        holder.itemView.setOnTouchListener { v, event ->
            onTouchListener?.onTouch(v, event, holder.adapterPosition)
            return@setOnTouchListener false
        }
    }


    /**
     * Two columns with 40dp of total horizontal spacing, scaled by 0.838. For example, a 1080px
     * screen at density 3 gives (1080 - 120) / 2 * 0.838 = 402.24, stored as 402px.
     */
    var wolfRoomItemHeight = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(40f)) / 2 * 0.838f).toInt() // 狼人殺房间列表，每个 Item 高度固定

    /**
     * Forces the cover image to the fixed wolfRoomItemHeight, so every card in the grid has the
     * same height whatever image size comes in.
     */
    private fun bindDataToWolfRoomItem(helper: BaseViewHolder, item: HallListItemBean) {
        // The layout params are cast to FrameLayout.LayoutParams, so iv_room_icon must sit
        // directly inside a FrameLayout in the wolf layout.
        val view = helper.getView<View>(R.id.iv_room_icon)
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = wolfRoomItemHeight
        view.layoutParams = layoutParams

        helper.getView<ImageView>(R.id.iv_room_icon).loadCropRectImg(item.img_pc, com.brarofen.android.R.color.base_faf3ed)
        helper.setText(R.id.tv_person_num, if (TextUtils.isEmpty(item.host)) "" else item.host)
        helper.setText(R.id.tv_room_hot, item.num.toString())
        helper.setText(R.id.tv_room_name, if (TextUtils.isEmpty(item.title)) "" else item.title)
    }

    /**
     * 填充公共数据逻辑
     * 1.加载头像
     * 2.设置房间名称
     * 3设置主持
     * 4设置人数
     * 5设置游戏类型icon
     * @param holder 当前item的holder
     * @param item 当前条目数据
     */
    private fun bindDataToLiveItem(holder: BaseViewHolder, item: HallListItemBean) {

        holder.getView<ImageView>(R.id.riv_item_header).loadCropRectImg(item.img, com.brarofen.android.R.color.base_faf3ed)
        // Only the first character of a non-empty title is checked for the 【 bracket; a null or
        // empty title leaves both views as they were, possibly from an earlier item.
        item.title?.apply {
            if (isNotEmpty()) {
                val temp = item.title.substring(0, 1)
                holder.setVisible(R.id.view_has_fuhao, "【" == temp)
                holder.setVisible(R.id.view_no_fuhao, "【" == temp)
            }
        }
        // The short title is shown, with a fixed placeholder when it is null or empty.
        holder.setText(
            R.id.tv_room_name,
            if (!TextUtils.isEmpty(item.title_simple)) item.title_simple else "聊天室房间"
        )
        holder.setText(R.id.tv_program, item.host_title_naming)
        // The host badge shows only when a host name exists; the host line then gets a "[主持] "
        // prefix, otherwise a no-host placeholder.
        holder.setVisible(R.id.iv_gif_room, !TextUtils.isEmpty(item.host))
        holder.setText(
            R.id.tv_room_host_name,
            if (TextUtils.isEmpty(item.host)) "暂无主持" else "[主持] " + item.host
        )
        holder.setText(R.id.tv_num_persons, item.num.toString())
        // The game icon image is loaded only for a non-empty URL, while the visibility of its
        // container is decided separately on the next statement.
        item.gameicon?.apply {
            if (isNotEmpty()){
                holder.getView<ImageView>(R.id.iv_game_icon).loadCropRectImg(item.gameicon)
            }
        }

        holder.setVisible(
            R.id.cv_game_icon,
            !TextUtils.isEmpty(item.gameicon)
        )
        // The shared tag chip and frame are applied after the text fields.
        handleTabs(holder,item)
        bgTopTXC(holder,item)
        // 右上角标签
        if (item.rightTopTag == null) {
            holder.setVisible(R.id.llRightTopTag, false)
        } else {
            holder.setVisible(R.id.llRightTopTag, true)
            holder.getView<ImageView>(R.id.ivTopTag).loadImage(item.rightTopTag.icon.orEmpty())
            holder.setText(R.id.tvTopTag, item.rightTopTag.name)
        }
    }

    /**
     * Binds a row that hosts a live video view inside fl_live_container; the container is not
     * emptied when it is rebound to the same room.
     */
    private fun bindDataToVideoItem(holder: BaseViewHolder, item: HallListItemBean) {
        val finContainer: FrameLayout = holder.getView(R.id.fl_live_container)

        // 如果直播id不相同，则需要将当前放置VideoView的容器中全部删除
        val tag = finContainer.tag
        // The container tag stores the cid of the room it was last bound to. When a recycled
        // holder comes back for a different room, any player views left inside are removed. A null
        // tag (first bind) removes nothing.
        if (tag is String && tag != item.cid.toString()) {
            finContainer.removeAllViews()
        }
        holder.getView<ImageView>(R.id.riv_item_header).loadCropRectImg(item.img, com.brarofen.android.R.color.base_faf3ed)
        item.title?.apply {
            if (isNotEmpty()) {
                val temp = item.title.substring(0, 1)
                holder.setVisible(R.id.view_has_fuhao, "【" == temp)
                holder.setVisible(R.id.view_no_fuhao, "【" == temp)
            }
        }
        holder.setText(
            R.id.tv_room_name,
            if (!TextUtils.isEmpty(item.title_simple)) item.title_simple else "聊天室房间"
        )

        // liveType 1 shows host details, as in bindDataToLiveItem. Any other value shows the host
        // in tv_program and the short title as the hall name, with a no-hall placeholder.
        if (item.liveType == 1) {
            holder.setText(R.id.tv_program, item.host_title_naming)
            holder.setVisible(
                R.id.iv_gif_room,
                !TextUtils.isEmpty(item.host)
            )
            holder.setText(
                R.id.tv_room_host_name,
                if (TextUtils.isEmpty(item.host)) "暂无主持" else "[主持] " + item.host
            )
        }else{
            holder.setText(R.id.tv_program, item.host)
            holder.setVisible(R.id.iv_gif_room, !TextUtils.isEmpty(item.title_simple))
            holder.setText(
                R.id.tv_room_host_name,
                if (TextUtils.isEmpty(item.title_simple)) "暂无所属大厅" else item.title_simple
            )
        }
        holder.setText(R.id.tv_num_persons, item.num.toString())
        item.gameicon?.apply {
            if (isNotEmpty()){
                holder.getView<ImageView>(R.id.iv_game_icon).loadCropRectImg(item.gameicon)
            }
        }

        holder.setVisible(
            R.id.cv_game_icon,
            !TextUtils.isEmpty(item.gameicon)
        )
        // 给view设置tag，使在快速滑动的时候，可用来判断当前holder承载的布局是否属于该房间
        finContainer.tag = item.cid.toString()
        handleTabs(holder, item)
        bgTopTXC(holder, item)
        // 右上角标签
        if (item.rightTopTag == null) {
            holder.setVisible(R.id.llRightTopTag, false)
        } else {
            holder.setVisible(R.id.llRightTopTag, true)
            holder.getView<ImageView>(R.id.ivTopTag).loadImage(item.rightTopTag.icon.orEmpty())
            holder.setText(R.id.tvTopTag, item.rightTopTag.name)
        }

    }


    /**
     * 填充个人房间数据逻辑
     */
    private fun bindDataToVideoPerson(holder: BaseViewHolder, item: HallListItemBean) {
        holder.getView<ImageView>(R.id.riv_item_header).loadCropRectImg(item.avatar)
        holder.setText(R.id.tv_room_name, item.nickname)
        // setGone with a non-empty title hides iv_gif_room, so the icon shows only when the title
        // is empty.
        holder.setGone(R.id.iv_gif_room, !TextUtils.isEmpty(item.title))
        holder.setText(R.id.tv_room_host_name, item.title)

        val iv = holder.getView<ImageView>(R.id.iv_attention_or_msg)
        // Only is_attention == 1 shows the attention icon; any other value shows the message icon,
        // which the child click listener then reports.
        if (item.is_attention == 1) {
            iv.setImageResource(R.drawable.cl_ic_attention)
        } else {
            iv.setImageResource(R.drawable.cl_ic_im_msg)
        }

        if (!TextUtils.isEmpty(item.gameicon)) {
            holder.getView<ImageView>(R.id.iv_game_icon).loadCropRectImg(item.gameicon)
        }
        // The game icon container is gone for a null or empty URL; otherwise it shows the image
        // loaded just above.
        holder.setGone(
            R.id.cv_game_icon,
            item.gameicon == null || item.gameicon.isEmpty()
        )
        // The screen-share badge shows only when badge_pic is non-empty.
        if (TextUtils.isEmpty(item.badge_pic)) {
            holder.setVisible(R.id.ivScreenShare, false)
        } else {
            holder.setVisible(R.id.ivScreenShare, true)
            holder.getView<ImageView>(R.id.ivScreenShare).loadImage(item.badge_pic.orEmpty())
        }
        handleTabs(holder, item)
        bgTopTXC(holder, item)

        //右上角标签
        if (item.rightTopTag == null) {
            holder.setVisible(R.id.llRightTopTag, false)
        } else {
            holder.setVisible(R.id.llRightTopTag, true)
            holder.getView<ImageView>(R.id.ivTopTag).loadImage(item.rightTopTag.icon.orEmpty())
            holder.setText(R.id.tvTopTag, item.rightTopTag.name)
        }
    }

    /**
     * @desc 设置关注的适配
     */
    private fun bindAttentionData(holder: BaseViewHolder, item: HallListItemBean) {
        // The platform is read on every bind; the same check picked this row's layout in init, so
        // the two always agree.
        val isTxc = "164" == PlatformUtil.getPlatform()
        if (isTxc) {
            // On platform "164" the cover goes through the webp crop loader with a platform
            // placeholder; otherwise TwComImageView loads it with centre crop and a colour
            // placeholder.
            holder.getView<ImageView>(R.id.riv_item_header).loadWebpCropRectImg(item.img.orEmpty(), R.drawable.cl_bg_default_txc)
        } else {
            (holder.getView(R.id.riv_item_header) as TwComImageView).loadImageByUrl(
                item.img,
                ImageView.ScaleType.CENTER_CROP,
                0,
                com.brarofen.android.R.color.base_faf3ed
            )
        }

        item.title?.apply {
            if (isNotEmpty()) {
                val temp = item.title.substring(0, 1)
                // On "164" the bracket views are hidden (gone) when the title does not start with
                // 【; elsewhere they are only made visible or invisible.
                if (isTxc) {
                    holder.setGone(R.id.view_has_fuhao, "【" != temp)
                    holder.setGone(R.id.view_no_fuhao, "【" != temp)
                } else {
                    holder.setVisible(R.id.view_has_fuhao, "【" == temp)
                    holder.setVisible(R.id.view_no_fuhao, "【" == temp)
                }
            }
        }
        holder.setText(
            R.id.tv_room_name,
            if (!TextUtils.isEmpty(item.title_simple)) item.title_simple else "聊天室房间"
        )
        // tv_program is updated only when title_naming is non-empty; an empty value keeps whatever
        // text the recycled view last had.
        if (!TextUtils.isEmpty(item.title_naming)) {
            holder.setText(R.id.tv_program, item.title_naming)
        }
        holder.setVisible(R.id.iv_gif_room, !TextUtils.isEmpty(item.host))

        // On the default platform, badge_pic_new is used when non-empty and badge_pic otherwise;
        // on "164" only badge_pic is used. A null or empty result hides the badge.
        var img = if (isTxc) {
            item.badge_pic
        } else {
            item.badge_pic_new.takeIf { it?.isNotEmpty() == true } ?: item.badge_pic
        }
        if (TextUtils.isEmpty(img)) {
            holder.setVisible(R.id.ivScreenShare, false)
        } else {
            holder.setVisible(R.id.ivScreenShare, true)
            holder.getView<ImageView>(R.id.ivScreenShare).loadImage(img.orEmpty())
        }
        // The host prefix depends on the platform: "主持·" on "164", "[主持] " elsewhere, with the
        // same no-host placeholder on both.
        holder.setText(
            R.id.tv_room_host_name,
            if (TextUtils.isEmpty(item.host)) "暂无主持" else if (isTxc) "主持·" + item.host else "[主持] " + item.host
        )
        if (isTxc) { // 164平台
            holder.setText(R.id.tv_num_persons, item.num.toString())
        } else {
            holder.setText(R.id.tv_num_persons, item.num.toString())
        }
        if (TextUtils.isEmpty(item.gameicon)) {
            holder.setGone(R.id.cv_game_icon, true)
        } else {
            holder.getView<ImageView>(R.id.iv_game_icon).loadCropRectImg(item.gameicon)
            holder.setGone(R.id.cv_game_icon, false)
        }
        // "164" uses the rounded colour chip and shows the recommend label only when rec == 1. The
        // default platform uses the gradient chip and always ends with the recommend label hidden.
        if (isTxc) {
            handleTxcTabs(holder, item)
            holder.setGone(R.id.tv_tuijian, item.rec != 1)

        } else {
            handleAttentionTabs(holder, item)
            // tvRightTag exists only in some layouts; where it exists it shows the right-top tag
            // name, or is gone when there is no tag.
            var rightTag = holder.getViewOrNull<TextView>(R.id.tvRightTag)
            if (rightTag == null) {
                holder.setGone(R.id.tv_tuijian, item.rec != 1)
            } else {
                if (item.rightTopTag == null) {
                    rightTag.visibility = View.GONE
                } else {
                    rightTag.visibility = View.VISIBLE
                    rightTag.text = item.rightTopTag.name
                }
            }
            holder.setGone(R.id.tv_tuijian, true)
        }

        bgTopTXC(holder, item)

        // llRightTopTag is also optional in this row's layouts, so it is looked up with
        // getViewOrNull before being bound.
        if (null != holder.getViewOrNull<View>(R.id.llRightTopTag)) {
            if (item.rightTopTag == null) {
                holder.setVisible(R.id.llRightTopTag, false)
            } else {
                holder.setVisible(R.id.llRightTopTag, true)
                holder.getView<ImageView>(R.id.ivTopTag).loadImage(item.rightTopTag.icon.orEmpty())
                holder.setText(R.id.tvTopTag, item.rightTopTag.name)
            }
        }
    }

    /**
     * Builds or reuses a single TextView chip in ll_tags, with text size 10dp on "164" and 12dp
     * elsewhere. The first child is assumed to be a TextView when one exists.
     */
    private fun handleTabs(holder: BaseViewHolder, item: HallListItemBean) {
        val llTags = holder.getView<LinearLayout>(R.id.ll_tags)
        val isTxc = "164" == PlatformUtil.getPlatform()
        if (!TextUtils.isEmpty(item.tags)) {
            //标签内容
            llTags.visibility = View.VISIBLE

            // Reusing child 0 keeps a rebind from adding a second chip to the same row.
            val tagsTv: TextView = if (llTags.childCount > 0) {
                llTags.getChildAt(0) as TextView
            } else {
                //动态创建TextView
                TextView(context).apply {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isTxc) 10f else 12f)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 0, 0, 0)
                    layoutParams = params
                    setPadding(padding6dp, padding2_5dp, padding6dp, padding2_5dp)
                    gravity = Gravity.CENTER_VERTICAL
                    llTags.addView(this)
                }
            }

            tagsTv.text = item.tags
            // The position modulo 3 picks both the text colour and the stroke colour. For example,
            // position 4 gives index 1, so text and border both use "#27B5FE".
            tagsTv.setTextColor(colorCache[holder.adapterPosition % 3])
            // The background drawable is fetched from resources on every bind, and its stroke is
            // then set to this position's colour.
            val drawable =
                ResUtil.getDrawable(R.drawable.cl_bg_ffffff_line1_8889a0_round3) as GradientDrawable
            drawable.setStroke(
                stroke1dp,
                ColorUtils.parseColor(colors[holder.adapterPosition % 3])
            )
            tagsTv.background = drawable
        } else {
            llTags.visibility = View.GONE
        }

    }

    /**
     * Styles the card frame. With the TXC UI it picks a rank frame from index_txc_card; otherwise
     * it uses the item's frame picture and corner icon, plus a top margin on the first row.
     */
    private fun bgTopTXC(holder: BaseViewHolder, item: HallListItemBean) {
        //背景框
        var svgaBg = holder.getView<View>(R.id.svgaBg)
        var bgTag = holder.getView<ImageView>(R.id.svgBgTag)//游戏大厅的背景框显示

        if (PlatformUtil.isUseTxcUI()){
            // A card index of 1 and 2 select their own frames; any value of 3 or more selects the
            // third frame, and 0 or below hides the frame.
            if (item.index_txc_card > 0){
                when (item.index_txc_card){
                    1-> svgaBg.setBackgroundResource(R.drawable.icon_champion_nine)
                    2-> svgaBg.setBackgroundResource(R.drawable.icon_runnerup_nine)
                    else -> svgaBg.setBackgroundResource(R.drawable.icon_thirdplace_nine)
                }
                svgaBg.visibility = View.VISIBLE
            } else {
                svgaBg.visibility = View.GONE
            }
        } else {
            var frameIcon = item.frameIcon
            // The first row after the header views gets a 6dp top margin, but only when it has a
            // frame icon, so the icon has room above the card. Every other row is reset to 0
            // because holders are recycled.
            if (holder.layoutPosition == headerLayoutCount && !frameIcon.isNullOrEmpty()) {
                // The item view's layout params must be MarginLayoutParams, which holds for the
                // ones RecyclerView provides.
                val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = padding6dp
                holder.itemView.layoutParams = params
            } else {
                val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
                holder.itemView.layoutParams = params
            }

            if (!item.framePic.isNullOrEmpty()) {
                svgaBg.visibility = View.VISIBLE
                // The nine-patch is loaded with stretch regions between 40% and 60% of the image
                // on both axes; the 480 argument is passed through to the manager unchanged.
                ninePatchManager?.loadNinePatch(svgaBg, item.framePic, floatArrayOf(0.4f, 0.6f), floatArrayOf(0.4f, 0.6f), null, 480)
            } else  {
                svgaBg.visibility = View.GONE
            }

            if (!frameIcon.isNullOrEmpty()) {
                bgTag.visibility = View.VISIBLE
                bgTag.loadRectImg(item.frameIcon, com.brarofen.android.R.color.base_transparent)
            } else {
                bgTag.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the tag as a GradientBorderTextView whose fill, border and text colours come from the
     * item. Each colour string falls back to its companion default when it cannot be parsed.
     */
    private fun handleAttentionTabs(holder: BaseViewHolder, item: HallListItemBean) {
        val tagsLayout: LinearLayout = holder.getView(R.id.ll_tags)

        //标签隐藏
        if (TextUtils.isEmpty(item.tags)) {
            tagsLayout.visibility = View.GONE
            return
        }

        //标签内容
        tagsLayout.visibility = View.VISIBLE
        val gradientBorderTextView: GradientBorderTextView?
        if (tagsLayout.childCount == 0 || tagsLayout.getChildAt(0) !is GradientBorderTextView) {
            tagsLayout.removeAllViews()
            gradientBorderTextView = GradientBorderTextView(context)
            gradientBorderTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            gradientBorderTextView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DimensionUtil.dp2px(20f)
            )
            gradientBorderTextView.setPadding(padding6dp, 0, padding6dp, 0)
            gradientBorderTextView.includeFontPadding = false
            tagsLayout.addView(gradientBorderTextView)
        } else {
            gradientBorderTextView = tagsLayout.getChildAt(0) as GradientBorderTextView?
        }

        // The two fill colours and the two border colours each give one gradient; the last colour
        // is the text colour.
        gradientBorderTextView!!.applyTagColors(
            ColorUtils.parseColorSafely(item.tags_bg_color_1, DEFAULT_TAG_FILL_START),
            ColorUtils.parseColorSafely(item.tags_bg_color_2, DEFAULT_TAG_FILL_END),
            ColorUtils.parseColorSafely(item.tags_border_color_1, DEFAULT_TAG_BORDER_START),
            ColorUtils.parseColorSafely(item.tags_border_color_2, DEFAULT_TAG_BORDER_END),
            ColorUtils.parseColorSafely(item.tags_color_new, DEFAULT_TAG_TEXT_COLOR)
        )
        gradientBorderTextView.text = item.tags
    }

    /**
     * Indexed by position modulo 3 in handleTabs; the strings feed the stroke and colorCache feeds
     * the text colour.
     */
    private val colors = arrayOf("#7A7DFC","#27B5FE", "#FF6691")
    /**
     * Parsed once so that binding does not re-parse the same strings for every row.
     */
    private val colorCache = colors.map { ColorUtils.parseColor(it) }

    /**
     * Background colours for the "164" chip, picked by position modulo 4.
     */
    private val txcColors = arrayOf("#FFC861", "#73DAEC", "#FF9EE0", "#77E29E")
    private val txcColorCache = txcColors.map { ColorUtils.parseColor(it) }

    /**
     * Pixel sizes are computed when the adapter is constructed, from the display metrics in effect
     * at that time.
     */
    private val padding6dp = DimensionUtil.dp2px(6f)
    private val padding2_5dp = DimensionUtil.dp2px(2.5f)
    private val padding5dp = DimensionUtil.dp2px(5f)
    private val padding5_5dp = DimensionUtil.dp2px(5.5f)
    private val stroke1dp = DimensionUtil.dp2px(1f)

    /**
     * "164" tag chip: a rounded RoundTextView with white text, reused as child 0 of ll_tags, whose
     * background colour cycles by position.
     */
    private fun handleTxcTabs(holder: BaseViewHolder, item: HallListItemBean) {
        val tagsLayout: LinearLayout = holder.getView(R.id.ll_tags)
        //标签内容
        if (!TextUtils.isEmpty(item.tags)) {
            tagsLayout.visibility = View.VISIBLE

            val roundTextView: RoundTextView = if (tagsLayout.childCount > 0) {
                tagsLayout.getChildAt(0) as RoundTextView
            } else {
                RoundTextView(context).apply {
                    setTextSize(12f)
                    gravity = Gravity.CENTER
                    setTextColor(Color.WHITE)
                    // The corner radius is set on the view's delegate, which also receives the
                    // background colour below.
                    delegate.cornerRadius = 5
                    includeFontPadding = false
                    setPadding(padding5_5dp, padding2_5dp, padding5dp, padding2_5dp)
                    
                    tagsLayout.addView(this, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ))
                }
            }

            roundTextView.text = item.tags
            // Kotlin keeps the sign of the remainder. When there is no adapter position (-1), the
            // index is -1, falls outside the indices and the chip turns white; position 6 gives
            // index 2, "#FF9EE0".
            val colorIndex = holder.adapterPosition % txcColors.size
            val color = if (colorIndex in txcColors.indices) {
                txcColorCache[colorIndex]
            } else {
                ColorUtils.parseColor("#FFFFFF")
            }
            roundTextView.delegate.backgroundColor = color
        } else {
            tagsLayout.visibility = View.GONE
        }

    }

    /**
     * Receives every touch on a row together with its adapter position; a null listener means
     * touches are ignored here.
     */
    var onTouchListener: LiveVideoItemAdapter.OnItemTouchEvent? = null

    /**
     * Every holder attaching to the window restarts the header's match button animation, if the
     * header has that view.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        headerLayout?.findViewById<SVGAImageView>(R.id.btnStartMatch)?.startAnimation()
    }

    /**
     * Every holder detaching stops that animation; the false argument is passed through to
     * SVGAImageView.stopAnimation.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        headerLayout?.findViewById<SVGAImageView>(R.id.btnStartMatch)?.stopAnimation(false)
    }

    /**
     * Must be called before rows are bound for their frame pictures to load in bgTopTXC.
     */
    fun setNinePatchManger(ninePatchManager: NinePatchManager) {
        this.ninePatchManager = ninePatchManager
    }
}
