/*
 * Builds a chat-room team seat panel. The constructor inflates one of two layouts, chosen by the
 * wait-room flag. initSeatViewEvent must then run once: it sizes the grid, lays out the scroll
 * view, adds one seat view per member and returns the seat container through the map. Outside the
 * wait room, startSeatAnim switches between a two-row grid and one wider row. It animates this
 * view's size and the container's size together, then moves the seats beyond the first row when
 * the animation ends. The toggle reads isAnimating and extendOrSmall, and the animator listener
 * updates them.
 */
package com.brarofen.chatroom.seatview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.uitl.DimensionUtil.dp2px
import com.brarofen.android.uitl.DimensionUtil.screenWidth
import com.brarofen.chatroom.R

import java.util.HashMap

/**
 * The sizing fields start from four seats per row when the view is built. initSeatViewEvent
 * overwrites them, so their values are only settled after that call.
 */
class BaseAnimTeamSeatViewContent @JvmOverloads constructor(
        context: Context,
        private val isFleetWaitRoom:Boolean,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    //动画是否在进行中
    var isAnimating = false
    //小队成员数量
    private var fleetNum = 10
    //每行多少个小队成员
    private var defaultRowSeatSize = 4
    //每个座位横向占的宽度
    private var defaultSeatItemWidth = screenWidth() / defaultRowSeatSize
    //每个座位竖向占的高度
    private var defaultSeatItemHeight = dp2px(72f)
    //座位区域的内边距
    private var defaultSeatContentPadding = dp2px(5f)
    //座位之间的间距
    private var defaultOffsetX = dp2px(12f)
    //座位使用的区域
    private var flTeamSeatContentWidth = screenWidth() - dp2px(70f)

    private var rlTabGame: ViewGroup? = null
    private var clContent: ViewGroup? = null
    private var tvTabGame: TextView? = null
    private var scrollView: HorizontalScrollView? = null
    private var flTeamSeatContent: FrameLayout? = null
    var mIsFleetWaitRoom = false
    /**
     * True means two-row state. In that state startSeatAnim only proceeds with isShow = true. The
     * animator listener flips this flag on end or cancel.
     */
    var extendOrSmall = false




    init {
        clipChildren=false
        clipToPadding=false
        mIsFleetWaitRoom=isFleetWaitRoom
        extendOrSmall=true
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context)
                .inflate(if(mIsFleetWaitRoom) R.layout.layout_type_30_team_seat_ten_new else R.layout.layout_type_30_team_seat_ten, this)
        clContent = findViewById(R.id.clContent)
        scrollView = findViewById(R.id.scrollView)
        rlTabGame = findViewById(R.id.rl_tab_game)
        tvTabGame = findViewById(R.id.tv_tab_game)
        flTeamSeatContent = findViewById(R.id.flTeamSeatContent)

        rlTabGame?.run {
            setOnClickListener {
            }
        }

    }

    /**
     * Fixes fleetNum, row size, seat width and seat height, which addSeatViews and the animation
     * maths read later. It must therefore run before any startSeatAnim call. More than 8 members
     * gives 5 seats per row, 85dp tall, with no gap or padding.
     */
    fun initSeatViewEvent(viewMap: HashMap<Int, ViewGroup>, fleetNum: Int) {
        this.fleetNum = fleetNum
        if (fleetNum > 8) {
            defaultRowSeatSize = 5
            //每个座位竖向占的高度
            defaultSeatItemHeight = dp2px(85f)
            defaultSeatContentPadding =0
            defaultOffsetX =0
            if(mIsFleetWaitRoom){
               // This reads defaultRowSeatSize, so the row size has to be set before the call.
               applyFleetWaitRoomSeatLayout()
            }else {
                flTeamSeatContentWidth = screenWidth() - dp2px(85f)
                //每个座位横向占的宽度
                defaultSeatItemWidth = flTeamSeatContentWidth / defaultRowSeatSize
                updateScrollViewLayoutParams(flTeamSeatContentWidth) {
                    marginEnd = dp2px(15f)

                }
            }

        }else{
            if(mIsFleetWaitRoom){
                //多人队伍等待房的座位不留间距和内边距
                defaultOffsetX =0
                defaultSeatContentPadding =0
                applyFleetWaitRoomSeatLayout()
            }else {
                // Four seats share the width minus three gaps. For example, an 870 px width and a
                // 36 px gap give (870 − 108) / 4 = 190 px per seat.
                flTeamSeatContent?.run {
                    setPadding(0, defaultSeatContentPadding, 0, defaultSeatContentPadding * 2)
                }
                //每个座位横向占的宽度
                defaultSeatItemWidth =
                    (flTeamSeatContentWidth - defaultOffsetX * (defaultRowSeatSize - 1)) / defaultRowSeatSize
                updateScrollViewLayoutParams(flTeamSeatContentWidth)
            }
        }
        addSeatViews()
        // Registered under key 0 after the seats are added. It throws if the inflated layout has
        // no flTeamSeatContent.
        viewMap[0] = flTeamSeatContent!!
    }

    /**
     * Takes the screen width less 30dp and 12dp on each side, and splits it evenly by the row size
     * with no gaps. It then centres the scroll view and disables it.
     */
    private fun applyFleetWaitRoomSeatLayout() {
        val margin = dp2px(12f)
        val seatWidth = screenWidth() - dp2px(30f) - margin * 2
        flTeamSeatContentWidth = seatWidth
        defaultSeatItemWidth = flTeamSeatContentWidth / defaultRowSeatSize
        updateScrollViewLayoutParams(seatWidth, true, margin)
        val contentParams = LayoutParams(flTeamSeatContentWidth, LayoutParams.WRAP_CONTENT)
        flTeamSeatContent?.layoutParams = contentParams
        scrollView?.getChildAt(0)?.layoutParams = LayoutParams(flTeamSeatContentWidth, LayoutParams.WRAP_CONTENT)
        scrollView?.isEnabled = false
    }

    /**
     * Reuses the scroll view's existing ConstraintLayout params when it has them. Only newly
     * created, non-centred params get anchored to the tab and the space view. Centring uses width
     * 0 between the parent edges with equal margins; otherwise the width is fixed and the margins
     * are cleared. block runs last, so its values, such as marginEnd, override these.
     */
    private fun updateScrollViewLayoutParams(
        width: Int,
        centerInParent: Boolean = false,
        horizontalPadding: Int = 0,
        block: ConstraintLayout.LayoutParams.() -> Unit = {}
    ) {
        val view = scrollView ?: return
        val params = (view.layoutParams as? ConstraintLayout.LayoutParams ?: ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            if (!centerInParent) {
                startToEnd = R.id.rl_tab_game
                topToBottom = R.id.viewSpace
            }
        }).apply {
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            if (centerInParent) {
                this.width = 0
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                horizontalBias = 0.5f
                topToBottom = R.id.llMuteHostsInFleet
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                marginStart = horizontalPadding
                marginEnd = horizontalPadding
            } else {
                this.width = width
                marginStart = 0
                marginEnd = 0
            }
            leftMargin = 0
            rightMargin = 0
            block.invoke(this)
        }
        view.layoutParams = params
        view.isHorizontalScrollBarEnabled = false
        view.isFillViewport = centerInParent
    }

    /**
     * Adds fleetNum seats in index order. Only counts of 8 and 10 get custom sizes and a grid
     * position; other counts keep plain seat-sized params with no margins. Seat 0 gets
     * seatRoleType 3 in both cases.
     */
    private fun addSeatViews() {
        for (i in 0 until fleetNum) {
            val itemView = BaseSeatItemView(context)
            val params = FrameLayout.LayoutParams(
                defaultSeatItemWidth,
                defaultSeatItemHeight
            )

            when (fleetNum) {
                8 -> {
                    if (i == 0) {
                        itemView.seatContentSize = dp2px(62f)
                        itemView.svgaAvatarSize = dp2px(48f)
                        itemView.seatRoleType = 3
                    } else {
                        itemView.seatContentSize = dp2px(60f)
                        itemView.svgaAvatarSize = dp2px(40f)
                    }
                    itemView.seatNameViewWidth = dp2px(68f).toFloat()
                    // Seats are placed row by row. With 5 per row, seat 7 sits in column 2, row 1,
                    // so its left margin is 2 × (width + gap) and its top margin is one seat
                    // height.
                    params.leftMargin = (i % defaultRowSeatSize) * (if(mIsFleetWaitRoom) defaultSeatItemWidth
                    else defaultSeatItemWidth + defaultOffsetX)
                    params.topMargin = (i / defaultRowSeatSize) * defaultSeatItemHeight
                }
        
                10 -> {
                    if(i == 0) {
                        itemView.seatRoleType = 3
                    }
                    itemView.seatContentSize = dp2px(70f)
                    itemView.svgaAvatarSize = dp2px(40f)
                    itemView.seatNameTextMarginBottom = dp2px(3f)
                    itemView.seatTeamRoleTextMarginBottom = dp2px(10f)
                    params.leftMargin = (i % defaultRowSeatSize) * (if(mIsFleetWaitRoom) defaultSeatItemWidth
                    else defaultSeatItemWidth + defaultOffsetX)
                    params.topMargin = (i / defaultRowSeatSize) * defaultSeatItemHeight
                }
            }


            itemView.seatNameRelativeRule = 1
            itemView.clipChildren = false
            itemView.clipToPadding = false
            itemView.seatNameTextSize = dp2px(12f).toFloat()
            flTeamSeatContent?.addView(itemView, params)
        }
    }

    /**
     * 根据 isShow 切换座位区域的展开/收起，等待房不做动画
     * */
    fun startSeatAnim(isShow: Boolean, isEnterRoom: Boolean) {
        if(mIsFleetWaitRoom) {
            return
        }
        // Skips while an animation runs. It also skips when the request does not match the state:
        // showing only proceeds from extendOrSmall true, and hiding only from false.
        if (isAnimating || (isShow && !extendOrSmall) || (!isShow && extendOrSmall)){
            return
        }
        startContentViewAnim(extendOrSmall == true, isEnterRoom)
        // The tab text changes at once, based on the state before the animation. Opening gives
        // 10sp and 3 ems; closing gives 12sp and 1 em.
        tvTabGame?.run {
            setTextSize(if (extendOrSmall==true) 10f else 12f)
            if(extendOrSmall==true){
                setEms(3)
            }else{
                setEms(1)
            }
        }
    }

    /**
     * Opening moves each child from index rowSize + 1 onward into the top row at slot i − 1.
     * Closing puts it in the second row at slot i − rowSize − 1. For example, with 4 per row,
     * child 6 goes to slot 5 when opening and slot 1 when closing.
     */
    private fun startItemAnim(ifOpen: Boolean) {
        val itemChildCount = flTeamSeatContent?.childCount ?: return
        for (i in defaultRowSeatSize + 1 until itemChildCount) {
            val view = flTeamSeatContent?.getChildAt(i)
            if (view is BaseSeatItemView) {
                val params = LayoutParams(
                    defaultSeatItemWidth,
                    defaultSeatItemHeight
                )
                params.topMargin = if(ifOpen) 0 else defaultSeatItemHeight
                params.leftMargin = if(ifOpen) ((defaultSeatItemWidth + defaultOffsetX) * (i - 1)) else
                    ((defaultSeatItemWidth + defaultOffsetX) * (i - defaultRowSeatSize - 1))
                view.layoutParams = params
            }
        }
    }

    /**
     * Start is the two-row size; end is one row, widened by one slot for each seat beyond the
     * first row. For example, 8 seats at 4 per row add 4 × (width + gap). Opening runs start → end
     * and closing runs the reverse. Each frame, the animator sets this view's layoutParams, and
     * the evaluator applies the same size to the seat container.
     */
    private fun startContentViewAnim(ifOpen: Boolean, isEnterRoom: Boolean) {
        val start = LinearLayout.LayoutParams(
            flTeamSeatContentWidth,
            defaultSeatItemHeight * 2 + defaultSeatContentPadding * 3
        )
        val end = LinearLayout.LayoutParams(
            flTeamSeatContentWidth + (defaultSeatItemWidth + defaultOffsetX) * (fleetNum - defaultRowSeatSize),
            defaultSeatItemHeight + defaultSeatContentPadding * 3
        )
        val value = if (ifOpen) start else end
        val value1 = if (ifOpen) end else start
        val animator = ObjectAnimator.ofObject(
            this, "layoutParams", HeightEvaluator(
                flTeamSeatContent!!, fleetNum
            ), value, value1
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }

            // Only a completed animation moves the seats. A cancel still flips the state but
            // leaves the seats in place.
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                startItemAnim(ifOpen)
                extendOrSmall = !ifOpen
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimating = false
                extendOrSmall = !ifOpen
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.duration = if(isEnterRoom)30L else 300L
        animator.start()
    }
    /**
     * Interpolates width and height in a straight line. For example, a height going from 300 to
     * 150 at fraction 0.4 gives 300 − 60 = 240. It applies the result to layoutFunction before
     * returning it to the animator.
     */
    class HeightEvaluator(var layoutFunction: View, var fleetNum: Int) : TypeEvaluator<ViewGroup.LayoutParams> {
        override fun evaluate(
            fraction: Float,
            startValue: ViewGroup.LayoutParams,
            endValue: ViewGroup.LayoutParams
        ): FrameLayout.LayoutParams {
            val width = (startValue.width + (endValue.width - startValue.width) * fraction).toInt()
            val height = (startValue.height + (endValue.height - startValue.height) * fraction).toInt()
            val params = FrameLayout.LayoutParams(
                width, height
            )
            layoutFunction.layoutParams = params
            return params
        }
    }
}
