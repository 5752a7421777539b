/*
 * Shows a collapsible task banner in a chat room and reacts to taps on it. setData fills it from a
 * MainTaskInfo after a delay. Taps on the reward area or the close icon run a width animation that
 * opens or collapses the text, and each state plays its own completion SVGA. The visibility of
 * ivTaskClose serves as the open/collapsed flag that every method reads, so it must stay in step
 * with the animation. clickTask routes a tap on the task to the store, a web page, the pet panel
 * or an H5 popup.
 */
package com.brarofen.chatroom.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MainTaskInfo
import com.brarofen.chatroom.bean.RoomVideoHandleBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import org.greenrobot.eventbus.EventBus

class MainTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**背景动画view */
    private lateinit var bgSvgaTask: SVGAImageView
    /**
     * Large completion animation, shown only while the banner is open; bgSvgaCompleteSmall is its
     * counterpart for the collapsed state.
     */
    private lateinit var bgSvgaComplete: SVGAImageView
    private lateinit var bgSvgaCompleteSmall: SVGAImageView
    /**
     * Background strip whose width follows the text width plus 46dp during the animation.
     */
    private lateinit var bgItemTask: ImageView
    /**展开后文字内容 */
    private lateinit var tvTaskContent: TextView
    private lateinit var ivTaskItem: ImageView
    /**
     * VISIBLE means open and GONE means collapsed; click handling and animation choice depend on
     * this.
     */
    private lateinit var ivTaskClose: View
    private lateinit var tvMainTaskItemNum: StrokeTextView
    private lateinit var rlMainTask: RelativeLayout
    private lateinit var llTaskContent: ViewGroup
    private lateinit var flTaskReward: ViewGroup
    /**
     * Set only inside the delayed block of setData and cleared when there is no task, so taps
     * before the delay ends see the previous task or null.
     */
    private var lastMainTask: MainTaskInfo? = null

    /**
     * Inflating in init assigns every lateinit view before setData or updateViewPosition can run.
     */
    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId() = R.layout.layout_room_main_task

    fun initView() {
        llTaskContent = findViewById(R.id.llTaskContent)
        bgSvgaTask = findViewById(R.id.bgSvgaTask)
        bgSvgaComplete = findViewById(R.id.bgSvgaComplete)
        bgSvgaCompleteSmall = findViewById(R.id.bgSvgaCompleteSmall)
        bgItemTask = findViewById(R.id.bgItemTask)
        ivTaskItem = findViewById(R.id.ivTaskItem)
        ivTaskClose = findViewById(R.id.ivTaskClose)
        flTaskReward = findViewById(R.id.flTaskReward)
        rlMainTask = findViewById(R.id.rlMainTask)
        tvMainTaskItemNum = findViewById(R.id.tvMainTaskItemNum)
        tvTaskContent = findViewById(R.id.tvTaskContent)
        // The flag is set to collapsed at once, before the closing animation starts.
        ivTaskClose.setOnClickListener {
            ivTaskClose.visibility = View.GONE
            doTranstateAnim(false, lastMainTask)
        }
        // When collapsed, a tap opens the banner; when open, it runs the task action.
        flTaskReward.setOnClickListener {
            if (ivTaskClose.visibility == View.GONE) {
                // 说明已收起
                doTranstateAnim(true, lastMainTask)
            } else {
                lastMainTask?.run {
                    clickTask(this)
                }
            }
        }
    }

    /**
     * 传入展开收起状态 生成渐变动画
     */
    private fun doTranstateAnim(ifOpen: Boolean, lastMainTask: MainTaskInfo?) {
        // Opening animates the text width from 0 to 97dp; closing animates it from 97dp back to 0.
        val tempLayout = if (ifOpen) {
            ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            ViewGroup.LayoutParams(DimensionUtil.dp2px(97f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val tempLayout2 = if (ifOpen) {
            ViewGroup.LayoutParams(DimensionUtil.dp2px(97f), ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val typeEvaluator: HeightEvaluator = HeightEvaluator(tvTaskContent, bgItemTask, ifOpen)
        //第三个参数估值，后面还有2个参数，一个是起始值，一个是终止值
        val animator: ObjectAnimator = ObjectAnimator.ofObject(tvTaskContent, "layoutParams", typeEvaluator, tempLayout, tempLayout2)
        with(animator) {
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // End and cancel both finish the state, so an interrupted animation still shows
                // the right completion SVGA.
                override fun onAnimationEnd(animation: Animator) {
                    setTaskRewardClick(ifOpen, lastMainTask)
                }

                override fun onAnimationCancel(animation: Animator) {
                    setTaskRewardClick(ifOpen, lastMainTask)
                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            start()
        }
        // Both completion animations hide as soon as the animation starts, and setTaskRewardClick
        // restores the one that fits the new state.
        bgSvgaComplete.visibility = View.GONE
        bgSvgaCompleteSmall.visibility = View.GONE
    }

    /**
     * Sets the close icon and the completion animation for the final state; the SVGA plays only
     * when status is true and that state's URL is non-empty.
     */
    fun setTaskRewardClick(ifOpen: Boolean, lastMainTask: MainTaskInfo?) {
        if (!ifOpen) {
            ivTaskClose.visibility = View.GONE
            lastMainTask?.run {
                bgSvgaComplete.stopAnimation()
                bgSvgaComplete.visibility = View.GONE
                if (status && !app_background_small_svga.isNullOrEmpty()) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaCompleteSmall, app_background_small_svga)
                    bgSvgaCompleteSmall.visibility = View.VISIBLE
                }
            }
        } else {
            ivTaskClose.visibility = View.VISIBLE
            lastMainTask?.run {
                bgSvgaCompleteSmall.stopAnimation()
                bgSvgaCompleteSmall.visibility = View.GONE
                if (status && !app_background_svga.isNullOrEmpty()) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaComplete, app_background_svga)
                    bgSvgaComplete.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Interpolates width only, writing it into the views' existing params instead of building new
     * ones.
     */
    class HeightEvaluator(var layoutFunction: View, var bgItemTask: View, var ifOpen: Boolean) :
        TypeEvaluator<ViewGroup.LayoutParams> {
        override fun evaluate(
            fraction: Float, startValue: ViewGroup.LayoutParams,
            endValue: ViewGroup.LayoutParams
        ): ViewGroup.LayoutParams {
            // Example at density 3 while opening: 97dp is 291px, so fraction 0.5 gives a text
            // width of 145px (145.5 truncated) and a background width of 138px plus 145px, which
            // is 283px.
            layoutFunction.layoutParams.also { layoutParams ->
                layoutParams.width =
                    (startValue.width + (endValue.width - startValue.width) * fraction).toInt()
                (bgItemTask.layoutParams as RelativeLayout.LayoutParams).also {
                    it.width =
                        DimensionUtil.dp2px(46f) + (startValue.width + fraction * (endValue.width - startValue.width)).toInt()
                }
                // Returns the mutated instance, so setLayoutParams applies it again and triggers a
                // new layout.
                return layoutParams
            }

        }
    }

    fun setData(mainTask: MainTaskInfo?) {
        // A missing task, or one without has_task, hides the view right away with no delay.
        if (mainTask == null || !mainTask.has_task) {
            visibility = View.GONE
            lastMainTask = null
            return
        }
        // delay is in seconds; for example, 3 posts the update 3000 ms later.
        postDelayed({
            lastMainTask = mainTask
            val spanUtilBuilder = SpanUtils.with(tvTaskContent).append(mainTask.title)
            // 关闭长svga
            bgSvgaComplete.stopAnimation()
            bgSvgaCompleteSmall.stopAnimation()
            // The completion animation is chosen by the current open/collapsed flag, not by how
            // the task was opened before.
            if (mainTask.status) {
                if (ivTaskClose.visibility == View.VISIBLE && !mainTask.app_background_svga.isNullOrEmpty()) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaComplete, mainTask.app_background_svga)
                    bgSvgaComplete.visibility = View.VISIBLE
                    bgSvgaCompleteSmall.visibility = View.GONE
                } else if (ivTaskClose.visibility == View.GONE && !mainTask.app_background_small_svga.isNullOrEmpty()) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaCompleteSmall, mainTask.app_background_small_svga)
                    bgSvgaComplete.visibility = View.GONE
                    bgSvgaCompleteSmall.visibility = View.VISIBLE
                }

            } else {
                // 隐藏所有动画
                bgSvgaComplete.visibility = View.GONE
                bgSvgaCompleteSmall.visibility = View.GONE
            }
            // The icon background SVGA stops first and restarts only when a URL is given.
            bgSvgaTask.stopAnimation()
            if (!mainTask.app_icon_background_svga.isNullOrEmpty()) {
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), bgSvgaTask, mainTask.app_icon_background_svga)
            }
            // Builds the text title(desc); for example, title "Send gifts" and desc "1/3" become
            // "Send gifts(1/3)", and desc_color is set right after desc, before the closing
            // parenthesis.
            if (!TextUtils.isEmpty(mainTask.desc)) {
                spanUtilBuilder.append("(")
                spanUtilBuilder.append(mainTask.desc)
                if (!TextUtils.isEmpty(mainTask.desc_color)) {
                    spanUtilBuilder.setForegroundColor(ColorUtils.parseColor(mainTask.desc_color));
                }
                spanUtilBuilder.append(")")
            }
            // create() writes the built text into tvTaskContent, the view passed to
            // SpanUtils.with.
            spanUtilBuilder.create()
            // A tap on the body acts only while the banner is open.
            rlMainTask.setOnClickListener {
                if (ivTaskClose.visibility == View.VISIBLE) {
                    clickTask(mainTask)
                }
            }
            loadPic(mainTask.app_icon, ivTaskItem)
            if (!TextUtils.isEmpty(mainTask.prize_num)) {
                tvMainTaskItemNum.visibility = View.VISIBLE
                tvMainTaskItemNum.setText(mainTask.prize_num)
            } else {
                tvMainTaskItemNum.visibility = View.GONE
            }
            // The stroke color changes only when a color is given; otherwise the previous one
            // stays.
            if (!TextUtils.isEmpty(mainTask.prize_num_font_border_color)) {
                tvMainTaskItemNum.changeOutColor(ColorUtils.parseColor(mainTask.prize_num_font_border_color))
            }
            // The view becomes visible only after all content is filled in.
            visibility = View.VISIBLE
        }, mainTask.delay * 1000L)
    }

    /**
     * Routes in a fixed order: an empty URL does nothing, then the store flag, then open_type,
     * then the pet flag, and finally the H5 popup.
     */
    private fun clickTask(mainTask: MainTaskInfo) {
        if (TextUtils.isEmpty(mainTask.app_url)) return
        // 链接要求打开商城时 通知展示商城
        if (mainTask.app_url?.contains("open_store=true") == true) {
            EventBus.getDefault().post(RoomVideoHandleBean(1))
            return
        }
        // Any open_type other than 1 opens the URL in a web activity.
        if (mainTask.open_type != 1) {
            ARouterUtil.navigationChatRoomService()
                .startWebActivity(mainTask.app_url, false)
            return
        }
        // 判断是否是原生页面才展示的功能
        if (mainTask.is_open_room_pet) {
            EventBus.getDefault().post(BaseEvenTagBean().apply { setMessageStr("showNativeRoomPet") })
            return
        }
        //聊天 H5
        val bean = H5OtherOperateBean()
        val service: ChatRoomService? = ARouterUtil.navigationChatRoomService()
        service?.openCommonH5Pop(context, mainTask.app_url, bean)
    }

    /**
     * Anchors the content and background to the right or left edge of the parent with new
     * RelativeLayout params.
     */
    fun updateViewPosition(isRight: Boolean) {
        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.addRule(if (isRight) RelativeLayout.ALIGN_PARENT_RIGHT else RelativeLayout.ALIGN_PARENT_LEFT)
            llTaskContent.layoutParams = it
        }
        // The background is 144dp wide when open and 46dp when collapsed, matching the current
        // flag.
        val bgWith = if (ivTaskClose.visibility == View.VISIBLE) DimensionUtil.dp2px(144f) else DimensionUtil.dp2px(46f)
        RelativeLayout.LayoutParams(bgWith, ViewGroup.LayoutParams.MATCH_PARENT).also {
            it.addRule(if (isRight) RelativeLayout.ALIGN_PARENT_RIGHT else RelativeLayout.ALIGN_PARENT_LEFT)
            bgItemTask.layoutParams = it
        }
        // The small completion animation sits in a 55dp square; on the right side it keeps a 1dp
        // margin.
        FrameLayout.LayoutParams(DimensionUtil.dp2px(55f), DimensionUtil.dp2px(55f)).also {
            if (isRight) {
                it.gravity = Gravity.RIGHT
                it.rightMargin = DimensionUtil.dp2px(1f)
            } else {
                it.gravity = Gravity.LEFT
            }
            bgSvgaCompleteSmall.layoutParams = it
        }
    }

    /**
     * 加载图像
     */
    private fun loadPic(url: String?, view: ImageView, imageType: Int = 0, errorImage: Int = com.brarofen.android.R.color.base_transparent) {
        // The SVGA path runs only when the URL contains ".svga" and the view really is an
        // SVGAImageView; otherwise the image loads through Glide.
        if (!url.isNullOrEmpty() && url.contains(".svga") && view is SVGAImageView) {
            // 加载svga动画
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), view, url)
            return
        }
        view.background
        // 默认中央剪切
        GlideTools.loadImageCenterCrop(context, url, view, imageType, com.brarofen.android.R.color.base_transparent, errorImage, errorImage)
    }

    /**
     * Loads the image as a Bitmap and sets it as the view's background, not its image content.
     */
    private fun loadPic2Bg(url: String?, view: ImageView, imageType: Int = 0, errorImage: Int = com.brarofen.android.R.color.base_transparent) {
        GlideApp.with(context).asBitmap() //强制Glide返回一个Bitmap对象
            .load(url).placeholder(errorImage).error(errorImage).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 图片作为背景显示
                    view.background = BitmapDrawable(view.resources, resource)
                }

                // Clearing the load leaves the background as it is.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

}
