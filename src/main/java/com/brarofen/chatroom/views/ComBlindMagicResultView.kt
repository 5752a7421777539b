/*
 * Shows the result of opening boxes: an optional opening animation in flAnimRoot, followed by a
 * grid of won gifts in a RecyclerView built inside frRecyclerView. A caller first registers a
 * GiftResultByCallBack, then calls startPlayOpenAnim. That call restyles the view from the
 * resource list, then either plays the animation or shows the grid at once. When the animation is
 * used, the grid is built by its start or failure callback, and its completion only clears the
 * animation views. The click handlers share the open count num, the custom-input mode flag and the
 * animation flag, which is persisted in MMKV, and they report changes back through the callback.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundFrameLayout
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.brarofen.android.entity.DownloadResBean
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.StrokeTextView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BlindBoxResBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.views.itemdecoration.AmethystItemDecoration
import java.io.File

/**
 * describe：宝箱开启结果弹窗
 *
 */
class ComBlindMagicResultView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context!!, attrs, defStyleAttr) {
    /**
     * Container for animation views. startPlayOpenAnim removes the oldest child when more than
     * three are present, and doAnimPlayComplete removes them all.
     */
    private lateinit var flAnimRoot: FrameLayout
    private lateinit var tvSingleGiftDesc: TextView
    private lateinit var ivBgOpenResult: ImageView
    private lateinit var clViewRoot: ViewGroup
    private lateinit var clOpenResultLeft: ViewGroup
    private lateinit var clOpenResultRight: ViewGroup
    private lateinit var ivBgOpenLeft2: ImageView
    private lateinit var ivBgOpenRight2: ImageView
    private lateinit var tvOpenLeft2: StrokeTextView
    private lateinit var tvOpenRight2: StrokeTextView
    private lateinit var llDontShowAnimStyle2: ViewGroup
    private lateinit var ivDontShowAnim: ImageView
    private lateinit var ivCustomInput: ImageView
    private lateinit var clOpenResultRight2: ViewGroup
    private lateinit var flBgCustomInput2: RoundFrameLayout
    private lateinit var etCustomInput2: EditText
    private lateinit var ivBgInputConfirm2: ImageView
    private lateinit var tvAmethysOpen: TextView
    private lateinit var groupAmethysOpenResult: Group
    private lateinit var frRecyclerView: FrameLayout
    /**
     * Toggled by the llAmethysInput2 click; true means the custom-count panel clOpenResultRight2
     * is shown instead of groupAmethysOpenResult.
     */
    private var isCustomInput = false //是否是自定义输入
    /**
     * Count sent through onClickNum; overwritten both by startPlayOpenAnim and by a confirmed
     * custom entry.
     */
    private var num = 1 //默认开启的数量
    private lateinit var llAmethysInput2: ViewGroup
    private lateinit var tvMoney: TextView
    /**
     * Styling entries matched by their type string; when null, every lookup misses and bundled
     * drawables are used.
     */
    private var resDatas: List<BlindBoxResBean>? = emptyList()
    /**
     * lateinit, so it must be set through setOnCallBackLisentener before any click handler or
     * startPlayOpenAnim runs, or access throws UninitializedPropertyAccessException.
     */
    private lateinit var onCallBackLisentener: GiftResultByCallBack
    /**
     * Backing list shared by the adapter and the span and size choices; it is replaced on each
     * startPlayOpenAnim.
     */
    private val listGift = ArrayList<OpenBoxBean.DataBean>()

    /**
     * Decides whether the opening animation plays. It is loaded from storage at construction and
     * then overwritten by each startPlayOpenAnim from its isDontShow argument.
     */
    private var showRecyleItemAnim = true // 是否显示动画
    /**
     * Written by initGiftListView and read afterwards by initRVOne, so the two must run in that
     * order.
     */
    private var spanCount = 1  //一行排多少个
    private var decor: AmethystItemDecoration? = null

    /**
     * Inflation runs during construction, so every lateinit view is bound before any public method
     * can be called.
     */
    init {
        initView(context)
    }


    /**
     * Inflating with this as root attaches the layout and returns this, so lookups through inflate
     * and through this search the same tree.
     */
    fun initView(context: Context?) {
        val inflate = inflate(context, R.layout.room_layout_blind_box_result, this)
        clViewRoot = inflate.findViewById(R.id.clViewRoot)
        flAnimRoot = inflate.findViewById(R.id.flAnimRoot)
        frRecyclerView = inflate.findViewById(R.id.frRecyclerView)
        ivBgOpenResult = inflate.findViewById(R.id.ivBgOpenResult)
        clOpenResultLeft = inflate.findViewById(R.id.clOpenResultLeft)
        ivBgOpenLeft2 = inflate.findViewById(R.id.ivBgOpenLeft2)
        tvOpenLeft2 = inflate.findViewById(R.id.tvOpenLeft2)
        clOpenResultRight = inflate.findViewById(R.id.clOpenResultRight)
        tvOpenRight2 = inflate.findViewById(R.id.tvOpenRight2)
        ivBgOpenRight2 = inflate.findViewById(R.id.ivBgOpenRight2)
        llDontShowAnimStyle2 = inflate.findViewById(R.id.llDontShowAnimStyle2)
        ivDontShowAnim = inflate.findViewById(R.id.ivDontShowAnim2)
        tvMoney = inflate.findViewById(R.id.tvMoney)
        llAmethysInput2 = inflate.findViewById(R.id.llAmethysInput2)
        ivCustomInput = inflate.findViewById(R.id.ivCustomInput2)
        clOpenResultRight2 = this.findViewById(R.id.clOpenResultRight2)
        flBgCustomInput2 = this.findViewById(R.id.flBgCustomInput2)
        etCustomInput2 = this.findViewById(R.id.etCustomInput2)
        ivBgInputConfirm2 = this.findViewById(R.id.ivBgInputConfirm2)
        tvAmethysOpen = this.findViewById(R.id.tvAmethysOpen2)
        groupAmethysOpenResult = this.findViewById(R.id.groupAmethysOpenResult)
        tvSingleGiftDesc = inflate.findViewById(R.id.tvSingleGiftDesc)
        // Defaults to true when nothing has been stored under the key.
        showRecyleItemAnim = MmkvDataUtils.getInstance().readBoolean("com_blind_magic_show_anim", true)

        //是否显示动画
        llDontShowAnimStyle2.setOnClickListener {
            // Flips the flag, redraws the icon, persists under the same key read above and reports
            // the new value.
            showRecyleItemAnim = !showRecyleItemAnim
            updateIvSelectState(ivDontShowAnim, showRecyleItemAnim)
            MmkvDataUtils.getInstance().writeBoolean("com_blind_magic_show_anim", showRecyleItemAnim)
            onCallBackLisentener.onChangeShowAnim(showRecyleItemAnim)
        }
        llAmethysInput2.setOnClickListener {
            // Leaving custom mode restores the preset group, hides the input panel and hides the
            // keyboard. The flag flips only after the branch, so onShowCustomInput receives the
            // new state.
            if (isCustomInput) {
                groupAmethysOpenResult.visibility = VISIBLE
                clOpenResultRight2.visibility = GONE
                updateIvSelectState(ivCustomInput, false)
                //隐藏键盘
                val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(etCustomInput2.windowToken, 0)
            } else {
                groupAmethysOpenResult.visibility = GONE
                clOpenResultRight2.visibility = VISIBLE
                updateIvSelectState(ivCustomInput, true)
            }
            isCustomInput = !isCustomInput
            onCallBackLisentener.onShowCustomInput(isCustomInput)
        }
        // Closes the whole view rather than just the content, and reports false through
        // onShowResultPage.
        clOpenResultLeft.setOnClickListener {
            clViewRoot.visibility = GONE
            visibility = GONE
            onCallBackLisentener.onShowResultPage(false)
        }
        clOpenResultRight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Sends the current num, which is either the count from startPlayOpenAnim or the
                // last confirmed custom entry.
                onCallBackLisentener.onClickNum(num)
            }
        })
        tvAmethysOpen.setOnClickListener {
            try {
                val numStr = etCustomInput2.text.toString().trim()
                // Only an empty string and the literal "0" are rejected here. An entry like "00"
                // or "-2" reaches toInt and is passed on as 0 or -2.
                if (TextUtils.isEmpty(numStr) || "0" == numStr) {
                    BaseToastUtils.getInstance().showToast("请输入数量")
                    return@setOnClickListener
                }
                // Non-numeric or out-of-range text makes toInt throw NumberFormatException. The
                // catch below absorbs it, leaving num, the label and the keyboard unchanged.
                num = numStr.toInt()
                onCallBackLisentener.onClickNum(num)
                tvOpenRight2.text = "再开启${num}次"

                //隐藏键盘
                val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(etCustomInput2.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Registering a listener makes this view clickable, so it consumes touches anywhere on it.
        setOnClickListener {
            //屏蔽点击穿透
        }
    }

    //开始播放动画
    fun startPlayOpenAnim(list: List<OpenBoxBean.DataBean>, num: Int, isDontShow: Boolean, resDatas: List<BlindBoxResBean>?) {
        // The stored flag is the inverse of isDontShow, so passing true skips the animation and
        // shows the grid immediately.
        this.showRecyleItemAnim = !isDontShow
        this.num = num
        tvOpenRight2.text = "再开启${num}次"
        this.resDatas = resDatas
        updateViewRes()
        updateIvSelectState(ivDontShowAnim, !showRecyleItemAnim)
        updateIvSelectState(ivCustomInput, isCustomInput)
        // Only one view is removed per call, so the container can hold at most four children
        // before the next animation is added.
        if (flAnimRoot.childCount > 3) { //移除最早添加的动画视图
            flAnimRoot.removeViewAt(0)
        }
        listGift.clear()
        listGift.addAll(list)
        // Clears the previous grid so old results are not visible while the new animation plays.
        frRecyclerView.removeAllViews()

        this.visibility = VISIBLE
        onCallBackLisentener.onShowResultPage(true)
        val resOpenAnim = getAnimRes("box_open_img")
        // The animation is used only when the flag is on and a "box_open_img" entry with a
        // non-empty URL exists; otherwise the else branch shows the grid.
        if (showRecyleItemAnim && resOpenAnim != null && !TextUtils.isEmpty(resOpenAnim.img_url)) {
            val bean = DownloadResBean(resOpenAnim.img_url, resOpenAnim.md5, true, 3, 0)
            // A file already cached for this URL plays in a new AnimView. Otherwise VapVideoUtil
            // receives the URL, md5 and flAnimRoot, and its callbacks feed the same three handlers
            // as the AnimView listener.
            if (RoomGiftUtils.ifExistsByUrl(bean)) {
                val createAnim = initCreateAnim()
                // Path is the folder for resource type 3 followed by the file name derived from
                // the URL, the same scheme used for the background image in updateViewRes.
                val gifFile = File(RoomGiftUtils.getFileFolder(bean.resType) + RoomGiftUtils.getFileNameByUrl(bean.url))
                createAnim.startPlay(gifFile)
            } else {
                // This cast requires the view to have been created with an AppCompatActivity
                // context.
                VapVideoUtil.playVapVideo(context as AppCompatActivity, VapVideoFile(resOpenAnim.img_url, resOpenAnim.md5), flAnimRoot, object : VapInter {
                    override fun vapFail() {
                        doAnimPlayError()
                    }

                    override fun vapStart() {
                        doAnimPlayStart()
                    }

                    override fun vapSuccess() {
                        doAnimPlayComplete()
                    }
                }, -1, true)
            }
        } else {
            clViewRoot.visibility = VISIBLE
            initGiftListView()
        }
    }

    fun setMoneyData(diamondStr: String, dianStr: String) {
        // Both values are inserted as given, without any formatting.
        tvMoney.text = "钻石：$diamondStr  点点币：$dianStr "
    }

    /**
     * Applies each entry by its type to fixed views and ignores unknown types. Entries are applied
     * in list order, so a later entry of the same type overrides an earlier one.
     */
    private fun updateViewRes() {
        resDatas?.let {
            for (bean in it) {
                when (bean.type) {
                    "box_bg_img" -> { //弹窗背景图
                        val downloadResBean = DownloadResBean(bean.img_url, bean.md5, true, 3, 0)
                        // Only the background prefers a locally cached file; every other image is
                        // always loaded from its URL.
                        if (RoomGiftUtils.ifExistsByUrl(downloadResBean)) {
                            val file = File(RoomGiftUtils.getFileFolder(downloadResBean.resType) + RoomGiftUtils.getFileNameByUrl(downloadResBean.url))
                            GlideApp.with(context).load(file).centerCrop().into(ivBgOpenResult)
                        } else {
                            ivBgOpenResult.loadCropRectImg(bean.img_url, R.color.room_transparent)
                        }
                    }
                    "new_box_btn_open" -> { //开启按钮
                        ivBgOpenLeft2.loadCropRectImg(bean.img_url, R.color.room_transparent)
                        ivBgOpenRight2.loadCropRectImg(bean.img_url, R.color.room_transparent)
                    }
                    "box_btn_confirm" -> { //输入确定按钮
                        ivBgInputConfirm2.loadCropRectImg(bean.img_url, R.color.room_transparent)
                    }
                    "box_frame_input" -> { //输入框描边
                        // The safe call skips styling when the round layout has no delegate.
                        flBgCustomInput2.delegate?.setStrokeColor(ColorUtils.parseColor(bean.color))
                    }
                    "box_color_button" -> { //按钮文字颜色
                        tvOpenLeft2.setTextColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                        tvOpenRight2.setTextColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                        tvAmethysOpen.setTextColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                    }
                    "box_color_outline" -> { //按钮字体描边
                        tvOpenLeft2.setStrokeColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                        tvOpenRight2.setStrokeColor(ColorUtils.parseColor(bean.color, "#ffffff"))
                    }
                    "box_color_input" -> { //输入框背景
                        flBgCustomInput2.delegate?.setBackgroundColor(ColorUtils.parseColor(bean.color))
                    }
                }
            }
        }
    }

    /**
     * Chooses the "box_circle_select" or "box_circle" entry by state. It uses the remote image
     * when its URL is non-empty, and otherwise the matching bundled drawable.
     */
    private fun updateIvSelectState(iv: ImageView, isSelect: Boolean) {
        val animRes = if (isSelect) {
            getAnimRes("box_circle_select")
        } else {
            getAnimRes("box_circle")
        }
        if (isSelect) {
            if (animRes != null && !TextUtils.isEmpty(animRes.img_url)) {
                iv.loadRectImg(animRes.img_url)
            } else {
                iv.setImageResource(R.drawable.cb_lucky_magic_selected)
            }
        } else {
            if (animRes != null && !TextUtils.isEmpty(animRes.img_url)) {
                iv.loadRectImg(animRes.img_url)
            } else {
                iv.setImageResource(R.drawable.cb_custom_lucky_magic_input)
            }
        }
    }

    /**
     * Scans the whole list without stopping, so the last match wins. For example, with entries of
     * types box_circle(A) and box_circle(B), a lookup for "box_circle" returns B. It returns null
     * when resDatas is null or nothing matches.
     */
    private fun getAnimRes(type: String): BlindBoxResBean? {
        var res: BlindBoxResBean? = null
        resDatas?.forEach {
            if (it.type == type) {
                res = it
            }
        }
        return res
    }

    /**
     * Builds a new RecyclerView on each call. The height is capped at 184dp with a 30dp top margin
     * when there are more than three gifts; otherwise the list fills its parent.
     */
    private fun initGiftListView() {
        val rvOne = RecyclerView(context)

        val maxHeight = DimensionUtil.dp2px(184f)
        val rvHeight = if (listGift.size > 3) maxHeight else ViewGroup.LayoutParams.MATCH_PARENT
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight)
        rvOne.clipChildren = false

        // Examples: 10 gifts use 3 columns, and so do 6 gifts and 0 gifts (0 % 3 == 0). 5 gifts
        // use 12 span units with SpanSizeLookup, giving rows of 3 and 2. Counts above nine always
        // use 3 columns because the lookup only lays out up to eight.
        if (listGift.size > 9) {
            spanCount = 3
        } else if (listGift.size % 3 == 0) {
            spanCount = 3
        } else {
            spanCount = 12
        }

        if (listGift.size > 3) {
            layoutParams.setMargins(0, DimensionUtil.dp2px(30f), 0, 0)
        }
        // Clears again because the grid can be rebuilt without a preceding startPlayOpenAnim, for
        // instance when the animation fails after starting.
        frRecyclerView.removeAllViews()
        frRecyclerView.addView(rvOne, layoutParams)
        initRVOne(rvOne)
    }

    private fun initRVOne(rvOne: RecyclerView) {
        val cItemSize = listGift.size
        // With exactly one gift, a text line names it with the count from its first uid entry,
        // falling back to 1 when uids is null or empty.
        if (cItemSize == 1) { //单个礼物
            val num1 = if (listGift[0].uids != null && listGift[0].uids.isNotEmpty()) {
                listGift[0].uids[0].num
            } else 1
            tvSingleGiftDesc.visibility = VISIBLE
            tvSingleGiftDesc.text = "恭喜您获得 ${listGift[0].title}" + " 礼物" + num1 + "个"
        } else {
            tvSingleGiftDesc.visibility = GONE
        }
        val resBoxItemBg = getAnimRes("box_bg_gift")
        // Every cell shares the same background taken from the "box_bg_gift" entry.
        val bgRes = resBoxItemBg?.img_url ?: ""
        val adapter = object : CommonAdapter<OpenBoxBean.DataBean>(context, R.layout.item_blind_box_magic_gift, listGift) {
            override fun convert(holder: ViewHolder, item: OpenBoxBean.DataBean?, position: Int) {
                val llRcyleItem = holder.getView<FrameLayout>(R.id.flRcyleItem)
                val ivBgBoxOpenItem = holder.getView<ImageView>(R.id.ivBgBoxOpenItem)
                val ivBoxOpenItem = holder.getView<ImageView>(R.id.ivBoxOpenItem)
                val tvGIftNum = holder.getView<TextView>(R.id.tvGIftNum)
                item?.let {
                    //调整框的大小
                    if (listGift.size == 1) {
                        val layoutParams = llRcyleItem!!.layoutParams
                        layoutParams.width = DimensionUtil.dp2px(137f)
                        layoutParams.height = DimensionUtil.dp2px(137f)
                        llRcyleItem.layoutParams = layoutParams

                        val layoutParams1 = ivBoxOpenItem!!.layoutParams
                        layoutParams1.width = DimensionUtil.dp2px(90f)
                        layoutParams1.height = DimensionUtil.dp2px(90f)
                        ivBoxOpenItem.layoutParams = layoutParams1

                        val numLayoutParams = tvGIftNum!!.layoutParams as LayoutParams
                        numLayoutParams.leftMargin = DimensionUtil.dp2px(15f)
                        numLayoutParams.bottomMargin = DimensionUtil.dp2px(14f)
                        tvGIftNum.layoutParams = numLayoutParams
                    } else {
                        val layoutParams2 = ivBoxOpenItem!!.layoutParams
                        layoutParams2.width = DimensionUtil.dp2px(57f)
                        layoutParams2.height = DimensionUtil.dp2px(57f)
                        ivBoxOpenItem.layoutParams = layoutParams2
                    }

                    // Cells show the first uid's count with an x prefix, or x1 when there are no
                    // uids.
                    val tvGIftNumStr = if (it.uids != null && it.uids.isNotEmpty()) {
                        it.uids[0].num.toString()
                    } else "1"
                    tvGIftNum.text = "x$tvGIftNumStr"
                    GlideTools.loadImageCenterCrop(this@ComBlindMagicResultView.context, it.pic, ivBoxOpenItem, 0, R.color.room_transparent)
                    GlideTools.loadImageCenterCrop(this@ComBlindMagicResultView.context, bgRes, ivBgBoxOpenItem, 0, R.color.room_transparent)
                }
            }
        }

        val gridLayoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
        // The lookup is attached only for the 12-unit grid; 3-column grids give every cell one
        // span.
        if (spanCount == 12) {
            gridLayoutManager.spanSizeLookup = SpanSizeLookup(listGift.size)
        }
        rvOne.layoutManager = gridLayoutManager
        rvOne.itemAnimator = DefaultItemAnimator()
        // Uses 12dp spacing on both axes. The decoration is told whether the 12-unit layout is
        // active and how many gifts there are.
        decor = AmethystItemDecoration(spanCount, DimensionUtil.dp2px(12f), DimensionUtil.dp2px(12f), false, spanCount == 12, listGift.size)
        rvOne.addItemDecoration(decor!!)
        rvOne.isNestedScrollingEnabled = false
        rvOne.adapter = adapter
    }


    /**
     * Drops the gift grid only; animation views in flAnimRoot are left in place.
     */
    fun release() {
       frRecyclerView.removeAllViews()
    }

    /**
     * The view is added to flAnimRoot as a side effect, so each call adds one child, which the cap
     * in startPlayOpenAnim bounds.
     */
    private fun initCreateAnim(): AnimView {
        val aniView: AnimView = AnimView(context)
        aniView.enableVersion1(true)
        aniView.setScaleType(ScaleType.FIT_CENTER) //保持宽高比居中展示
        aniView.setAnimListener(object : IAnimListener {
            override fun onVideoStart() {
                doAnimPlayStart()
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

            }

            override fun onVideoDestroy() {
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                doAnimPlayError()
            }

            override fun onVideoComplete() {
                doAnimPlayComplete()
            }

            override fun onAnimationEnd(view: View) {

            }
        })
        // Plays once with sound enabled.
        aniView.setLoop(1)
        aniView.setMute(false)
        val width = DimensionUtil.dp2px(453f)
        // Height keeps a 710:902 ratio against a 453dp width, while the width itself is
        // MATCH_PARENT. For example, if 453dp converts to 1359px, the height is 902 × 1359 / 710 =
        // 1726.5, which toInt truncates to 1726.
        val height = 902f * width / 710
        flAnimRoot.addView(aniView, LayoutParams.MATCH_PARENT, height.toInt())
        val lp = aniView.layoutParams as LayoutParams
        lp.gravity = Gravity.CENTER
        aniView.layoutParams = lp
        return aniView
    }

    /**
     * On failure the grid is shown immediately. The work is posted through runOnUiThread and
     * skipped entirely if the activity is finishing.
     */
    private fun doAnimPlayError() {
        if (!(context as FragmentActivity).isFinishing) {
            try {
                (context as FragmentActivity).runOnUiThread {
                    clViewRoot.visibility = VISIBLE
                    initGiftListView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Removes every child of flAnimRoot, including any left over from earlier plays; the grid is
     * not affected.
     */
    private fun doAnimPlayComplete() {
        if (!(context as FragmentActivity).isFinishing) {
            try {
                (context as FragmentActivity).runOnUiThread {
                    flAnimRoot.removeAllViews()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the grid 1000 ms after playback starts. Finishing is checked again inside the delayed
     * block because the activity may close during the wait.
     */
    private fun doAnimPlayStart() {
        if (!(context as FragmentActivity).isFinishing) {
            try {
                (context as FragmentActivity).runOnUiThread {
                    flAnimRoot.postDelayed(Runnable {
                        if ((context as FragmentActivity).isFinishing) return@Runnable
                        (context as FragmentActivity).runOnUiThread {
                            clViewRoot.visibility = VISIBLE
                            initGiftListView()
                        }
                    }, 1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /** ———————————————— 确定点击回调 ————————————————*/
    fun setOnCallBackLisentener(giftResultByCallBack: GiftResultByCallBack) {
        onCallBackLisentener = giftResultByCallBack
    }

    /**
     * onChangeShowAnim receives the toggled animation flag. onClickNum receives num from the right
     * button or a confirmed custom entry. onShowCustomInput receives the new mode, and
     * onShowResultPage receives true when a result is shown and false when the left button closes
     * it.
     */
    interface GiftResultByCallBack {

        //显示隐藏动画回调
        fun onChangeShowAnim(isShowAnim: Boolean)

        //点击数量回调
        fun onClickNum(number:Int)

        //显示隐藏自定义输入 点击回调
        fun onShowCustomInput(isShowCustomInput:Boolean)

        //显示隐藏 界面回调
        fun onShowResultPage(isShow:Boolean)
    }

    /**
     * Splits a 12-unit row: span 4 gives three cells per row, 6 gives two and 12 gives one. For
     * example, 5 gifts get spans 4,4,4,6,6. Sizes 3, 6 and 9 never reach this lookup because they
     * use 3 columns.
     */
    class SpanSizeLookup(var size: Int) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            when (size) {
                5 -> {
                    //第一行3个，第二行2个
                    return if (position < 3) {
                        4
                    } else {
                        6
                    }
                }
                4 -> {
                    //第一行3个，第二行1个
                    return if (position < 3) {
                        4
                    } else {
                        12
                    }
                }
                7 -> {
                    //前两行各3个，最后一行1个
                    return if (position < 6) {
                        4
                    } else {
                        12
                    }
                }
                8 -> {
                    //前两行各3个，最后一行2个
                    return if (position < 6) {
                        4
                    } else {
                        6
                    }
                }
                2 -> {
                    return 6
                }
                1 -> {
                    return 12
                }
                else -> {
                    return 4
                }
            }
        }
    }
}
