/*
 * Lays out a room seat screen with one host seat and two teams of guest seats, placed in left and
 * right PkDynamicLayoutView containers, and adds boss-rank avatars, a score strip, a countdown and
 * like-up buttons on top. initView inflates the layout and registers the host seat at position 2.
 * initSeat then splits the remaining seats between the teams and posts a "queuelist" request.
 * setData fills every seat registered in viewMap by matching its position. The update58* overrides
 * handle room messages: they start or stop the single CountDownTimer behind tvCountDownShow, fit
 * boss rank lists into the per-side uid maps and their views, and spend or reset the likeUpNum
 * budget.
 */
package com.brarofen.chatroom.seatview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd

import com.lxj.xpopup.XPopup
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CidBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.MikePersonsListBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.PkBossRankBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type161
import com.brarofen.chatroom.bean.typebean.TypeId33Type165
import com.brarofen.chatroom.bean.typebean.TypeId33Type166
import com.brarofen.chatroom.bean.typebean.TypeId33Type169
import com.brarofen.chatroom.bean.typebean.TypeId33Type172
import com.brarofen.chatroom.bean.typebean.TypeId33Type177
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseChatRoom58PkRankPop
import com.brarofen.chatroom.pop.BasePkCountDownChoicePop
import com.brarofen.chatroom.pop.BasePkWheatPop
import com.brarofen.chatroom.seatview.gameseat.PkVsStripView
import com.brarofen.chatroom.seatview.pk.PkDynamicLayoutView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.curUid
import com.brarofen.chatroom.views.DynamicStrokeTextView
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.socket.chatroom.RoomSocketEvent

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

import kotlin.random.Random

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

/**
 * Every lateinit view is assigned in initView, so initView must run before initSeat, setData or
 * any update call touches them.
 */
class Type58SeatView(context: Context) : BaseSeatView(context) {

    val TAG = "Type58SeatView"

    private val mContext: Context = context

    /**
     * Number of guest seats, which is the room's seat count minus the host seat. Half of it is the
     * per-team guest count, used both for layout and for boss capacity.
     */
    var seatTotal: Int = 0
    /**
     * At most one timer is kept here; startCountDownTimer cancels the previous one before it
     * replaces it.
     */
    private var countDownTimer: CountDownTimer? = null

    private lateinit var mLayoutInflate: LayoutInflater//渲染器
    private lateinit var rlHostOne: RelativeLayout//房主1麦
    private lateinit var clLeftGroup: ConstraintLayout//左
    private lateinit var clRightGroup: ConstraintLayout//右
    private lateinit var leftDynamicLayoutView: PkDynamicLayoutView
    private lateinit var rightDynamicLayoutView: PkDynamicLayoutView
    private lateinit var ivSupportRed: ImageView
    private lateinit var ivSupportBlue: ImageView
    private lateinit var pkVsStripView: PkVsStripView
    private lateinit var ivHelp: ImageView
    private lateinit var tvChoiceCountDown: TextView
    private lateinit var tvCountDownShow: TextView
    private lateinit var ivLikeUpRed: ImageView
    private lateinit var svgaLikeUpRed: SVGAImageView
    private lateinit var ivRankRed: ImageView
    private lateinit var ivLikeUpBlue: ImageView
    private lateinit var svgaLikeUpBlue: SVGAImageView
    private lateinit var ivRankBlue: ImageView
    private lateinit var tvLikeUpRed: DynamicStrokeTextView
    private lateinit var tvLikeUpBlue: DynamicStrokeTextView
    private lateinit var tvWheatManager: TextView

    /**
     * Remaining whole seconds from the latest timer tick. setData treats a value above 0 as
     * "countdown running" when it decides which countdown control to show.
     */
    private var currentMin = 0L
    /**
     * Likes left for this user, set by update58PkUserInitDataView. Each red or blue tap spends
     * one, and taps are refused at 0.
     */
    private var likeUpNum = 0
    /**
     * Seat positions of the left team. initSeat fills it with odd indices plus 2, so seatTotal 8
     * gives 3, 5, 7, 9.
     */
    private val leftPositionList = ArrayList<Int>()

    /**
     * Seat positions of the right team. initSeat fills it with even indices plus 2, so seatTotal 8
     * gives 4, 6, 8, 10.
     */
    private val rightPositionList = ArrayList<Int>()

    /**
     * Rank data for the bosses currently shown on each side, keyed by uid. updateBossRankTeam and
     * update58PkUserDataView diff incoming lists against these maps.
     */
    private val viewBossLeftMap = HashMap<Int, PkBossRankBean>()
    private val viewBossRightMap = HashMap<Int, PkBossRankBean>()
    /**
     * Boss views keyed by uid, filled in addBossItemView, so score updates can find the view to
     * animate.
     */
    private val viewMapLeftBoss = HashMap<Int, RelativeLayout>()
    private val viewMapRightBoss = HashMap<Int, RelativeLayout>()


    /**
     * Copies of the lists from setOrderListData (red) and setQueueListData (blue), handed to
     * BasePkWheatPop.
     */
    private val listRed = ArrayList<MikePersonsListBean.DataBean>()
    private val listBlue = ArrayList<MikePersonsListBean.DataBean>()


    /**
     * Hides the red like counter. clickRedLikeUp reposts it on every tap, so the counter
     * disappears 2 s after the last tap rather than the first.
     */
    var redRunnable = Runnable {
        tvLikeUpRed.visibility = View.GONE
    }

    /**
     * Blue twin of redRunnable, rescheduled by clickBlueLikeUp.
     */
    var blueRunnable = Runnable {
        tvLikeUpBlue.visibility = View.GONE
    }

    fun getCountDownTimer(): CountDownTimer? {
        return countDownTimer
    }

    fun setCountDownTimer(countDownTimer: CountDownTimer?) {
        this.countDownTimer = countDownTimer
    }

    /**
     * The layout is inflated into this view before any findViewById call, because every lookup
     * below depends on it.
     */
    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_58_seat, this)

        clLeftGroup = findViewById(R.id.clLeftGroup)
        clRightGroup = findViewById(R.id.clRightGroup)
        rlHostOne = findViewById(R.id.rlHostOne)
        leftDynamicLayoutView = findViewById(R.id.leftDynamicLayoutView)
        rightDynamicLayoutView = findViewById(R.id.rightDynamicLayoutView)
        ivSupportRed = findViewById(R.id.ivSupportRed)
        ivSupportBlue = findViewById(R.id.ivSupportBlue)
        pkVsStripView = findViewById(R.id.pkVsStripView)
        ivHelp = findViewById(R.id.ivHelp)
        tvChoiceCountDown = findViewById(R.id.tvChoiceCountDown)
        tvCountDownShow = findViewById(R.id.tvCountDownShow)
        ivLikeUpRed = findViewById(R.id.ivLikeUpRed)
        svgaLikeUpRed = findViewById(R.id.svgaLikeUpRed)
        ivRankRed = findViewById(R.id.ivRankRed)
        ivLikeUpBlue = findViewById(R.id.ivLikeUpBlue)
        svgaLikeUpBlue = findViewById(R.id.svgaLikeUpBlue)
        ivRankBlue = findViewById(R.id.ivRankBlue)
        tvLikeUpRed = findViewById(R.id.tvLikeUpRed)
        tvLikeUpBlue = findViewById(R.id.tvLikeUpBlue)
        tvWheatManager = findViewById(R.id.tvWheatManager)


        // Keeps the strip width 138 dp away from each screen edge, at minimum and at maximum.
        pkVsStripView.setMinWidth(DimensionUtil.dp2px(138f))
        pkVsStripView.setMaxWidth(DimensionUtil.screenWidth() - DimensionUtil.dp2px(138f))

        // The left team area starts at half the screen width. The strip's onLeftWidth listener in
        // initListener resizes it later.
        val layoutParams = clLeftGroup.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = DimensionUtil.screenWidth() / 2
        clLeftGroup.layoutParams = layoutParams

        // Listeners must be set after all views are bound, because they reference the lateinit
        // fields.
        initListener()

        //初始化房主麦位
        addItemSeat(rlHostOne, 2)

    }

    /**
     * Builds the guest seats once room details arrive. The host seat already exists from initView.
     */
    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        if (webRoomDetailsBean.data != null) {
            // Subtracts the host seat. For example, 9 seats give seatTotal 8, which is 4 guests
            // per team.
            seatTotal = webRoomDetailsBean.data.seats - 1
            rightDynamicLayoutView.setGuestCount(seatTotal / 2)
            leftDynamicLayoutView.setGuestCount(seatTotal / 2)

            // With seatTotal 0 or less, no guest seats are created, but the queue request below is
            // still sent.
            if (seatTotal > 0) {
                // 奇数序号归左队，偶数序号归右队
                for (i in 0..seatTotal) {
                    // The loop runs 0..seatTotal inclusive and skips 0, so the indices are
                    // 1..seatTotal. The +2 shift keeps guest positions clear of host position 2.
                    if (i != 0) {
                        if (i % 2 == 0) {
                            rightPositionList.add(i + 2)
                        } else {
                            leftPositionList.add(i + 2)
                        }
                    }
                }

                for (index in leftPositionList) {
                    addGuestItemView(true, index, "left")
                }

                for (index in rightPositionList) {
                    addGuestItemView(false, index, "right")
                }

            }
        }

        // 查看麦位状态
        val bean = CidBean(getCid())
        // This is posted whether or not room data was present, so the seat state request always
        // goes out.
        bean.typeid = typeid
        EventBus.getDefault().post(RoomSocketEvent.createMessage("queuelist", bean))

    }

    /**
     * 添加嘉宾view
     */
    private fun addGuestItemView(left: Boolean, position: Int, leftOrRight_tag: String = "left") {

        // Creates one guest seat with a 35 dp avatar in a cell 1.5× as wide and 1.9× as tall as
        // the avatar. It is added to the left or right container and registered in viewMap at its
        // position.
        val seatView = BaseSeatItemView(context)
        seatView.clipChildren = false
        seatView.clipToPadding = false
        seatView.svgaAvatarSize = DimensionUtil.dp2px(35f)
        seatView.seatRoleType = 101
        seatView.seatRoleTextSize = DimensionUtil.dp2px(7f).toFloat()
        seatView.seatNameTextMarginTop = DimensionUtil.dp2px(-2f)
        seatView.seatNameTextSize = DimensionUtil.dp2px(10f).toFloat()

        val itemWidth: Int = ((seatView.svgaAvatarSize) * 1.5f).toInt()
        val itemHeight: Int = ((seatView.svgaAvatarSize) * 1.9f).toInt()
        val item = FrameLayout.LayoutParams(itemWidth, itemHeight)

        // These tags record the side string, a not-big flag, a circle flag and a random starting
        // angle in [0, 360) on the seat view.
        seatView.setTag(R.id.dynamic_left_right_tag, leftOrRight_tag)
        seatView.setTag(R.id.dynamic_is_big, false)
        item.gravity = Gravity.TOP
        seatView.setTag(R.id.dynamic_view_circle_tag, true)
        seatView.setTag(R.id.dynamic_angle, Random.nextInt(360).toFloat())
        if (left) {
            leftDynamicLayoutView.addView(seatView, item)
        } else {
            rightDynamicLayoutView.addView(seatView, item)
        }
        // Registering the seat in viewMap is what lets setData fill it and lets getLeftTeamList or
        // getRightTeamList read its uid tag.
        addItemSeat(seatView, position)
    }

    /**
     * 添加boss
     */
    private fun addBossItemView(left: Boolean, pkBossRankBean: PkBossRankBean, leftOrRight_tag: String = "left") {
        // Creates one boss avatar on a side. It is sized by is_big, shows a "+score" label and is
        // tagged with its uid, the same key later passed to removeDynamicViewByTag.
        val seatView = BaseSeatItemView(context)
        seatView.clipChildren = false
        seatView.clipToPadding = false
        seatView.seatShowPkScore = true
        val isBig = pkBossRankBean.is_big == 1
        // A big boss uses a 60 dp avatar; others use 35 dp.
        seatView.svgaAvatarSize = DimensionUtil.dp2px(if (isBig) 60f else 35f)
        seatView.seatNameTextMarginTop = DimensionUtil.dp2px(if (isBig) -7f else -2f)
        seatView.seatNameTextSize = DimensionUtil.dp2px(10f).toFloat()
        seatView.seatShowPkScoreTextSize = (DimensionUtil.dp2px(if (isBig) 15f else 12f)).toFloat()
        val item: FrameLayout.LayoutParams
        // Both non-big branches give a cell 1.8× wide and 1.2× tall (35 dp → 63 × 42 dp). The
        // branch for 7-digit-plus scores also widens seatContentSize to the full cell. A big boss
        // gets 1.4 × 1.9 (60 dp → 84 × 114 dp).
        if (!isBig && pkBossRankBean.score > 999999) {
            val itemWidth: Int = ((seatView.svgaAvatarSize) * 1.8f).toInt()
            seatView.seatContentSize = ((seatView.svgaAvatarSize) * 1.8f).toInt()
            val itemHeight: Int = ((seatView.svgaAvatarSize) * 1.2f).toInt()
            item = FrameLayout.LayoutParams(itemWidth, itemHeight)
        } else {
            val itemWidth: Int = ((seatView.svgaAvatarSize) * (if (isBig) 1.4f else 1.8f)).toInt()
            val itemHeight: Int = if (isBig) ((seatView.svgaAvatarSize) * 1.9f).toInt() else ((seatView.svgaAvatarSize) * 1.2f).toInt()
            item = FrameLayout.LayoutParams(itemWidth, itemHeight)
        }
        seatView.setTag(R.id.dynamic_left_right_tag, leftOrRight_tag)
        seatView.setTag(R.id.dynamic_is_big, isBig)
        seatView.setTag(R.id.dynamic_uid_tag, pkBossRankBean.user_info.uid)
        item.gravity = Gravity.TOP

        seatView.setTag(R.id.dynamic_view_circle_tag, true)
        if (left) {
            leftDynamicLayoutView.addView(seatView, item)
        } else {
            rightDynamicLayoutView.addView(seatView, item)
        }

        // Only a big boss shows its nickname; others get an empty name. heads takes the rank
        // entry's wheat value.
        val dataBean = MikePersonsBean.DataBean().run {
            uid = pkBossRankBean.user_info.uid
            avatar = pkBossRankBean.user_info.avatar
            nickname = if (isBig) pkBossRankBean.user_info.nickname else ""
            heads = pkBossRankBean.wheat
            this
        }
        // Posted so that setData and the score text run on a later main-thread pass, after the
        // view has been added. playAnimScoreText later parses this "+N" text back when no score
        // tag exists.
        seatView.post {
            seatView.setData(dataBean, typeid, -1, SVGAParser.shareParser())
            seatView.findViewById<TextView>(R.id.tv_pk_score).text = "+${pkBossRankBean.score}"
        }
        // Tapping your own boss avatar does nothing. Any other uid is reported with seat position
        // -1.
        seatView.setOnClickListener {
            try {
                if (seatClickListener != null) {
                    val id = pkBossRankBean.user_info.uid
                    if (id == currUid) {
                        return@setOnClickListener
                    }
                    val seatClickBean = SeatClickBean(it, -1, id, false, false, false)
                    seatClickListener?.seatClick(seatClickBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The string tag, not the boolean parameter, picks which view map gets the entry.
        if (leftOrRight_tag == "left") {
            viewMapLeftBoss[dataBean.uid] = seatView
        } else {
            viewMapRightBoss[dataBean.uid] = seatView
        }

    }

    /**
     * The red controls act for team 1 and the blue controls for team 2. This covers gifts, the
     * rank pop and likes.
     */
    private fun initListener() {

        ivSupportRed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                seatClickListener?.onClickOpenGift(1)
            }
        })

        ivSupportBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Unlike the red button, the blue gift button only fires when the context is an
                // AppCompatActivity.
                if (mContext is AppCompatActivity) {
                    seatClickListener.onClickOpenGift(2)
                }
            }
        })

        ivLikeUpRed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    if ((mContext as AppCompatActivity).isFinishing) {
                        return
                    }
                    clickRedLikeUp()
                }
            }
        })

        tvLikeUpRed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    if ((mContext as AppCompatActivity).isFinishing) {
                        return
                    }
                    clickRedLikeUp()
                }
            }
        })

        ivRankRed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    if ((mContext as AppCompatActivity).isFinishing) {
                        return
                    }
                    val popView = BaseChatRoom58PkRankPop(mContext, typeid, getCid(), 1)
                    XPopup.Builder(context).hasShadowBg(false).asCustom(popView).show()
                }
            }
        })

        ivLikeUpBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    if ((mContext as AppCompatActivity).isFinishing) {
                        return
                    }
                    clickBlueLikeUp()
                }
            }
        })

        tvLikeUpBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    if ((mContext as AppCompatActivity).isFinishing) {
                        return
                    }
                    clickBlueLikeUp()
                }
            }
        })

        ivRankBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    if ((mContext as AppCompatActivity).isFinishing) {
                        return
                    }
                    val popView = BaseChatRoom58PkRankPop(mContext, typeid, getCid(), 2)
                    XPopup.Builder(context).hasShadowBg(false).asCustom(popView).show()
                }
            }
        })

        ivHelp.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    // Builds the rules page URL by appending "pkRulesNew" to the domain that
                    // DomainManager returns for "BASE_URL_Y".
                    val fetchDomainUrl = DomainManager.fetchDomainUrl("BASE_URL_Y")
                    val url = "${fetchDomainUrl}pkRulesNew"
                    ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(mContext, url, H5OtherOperateBean())
                }
            }
        })

        // The left team area follows the width that the strip reports, so the split between teams
        // tracks the score strip.
        pkVsStripView.setLeftWidthListener(object : PkVsStripView.OnLeftWidthListener {
            override fun onLeftWidth(width: Int) {
                val layoutParams = clLeftGroup.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = width
                clLeftGroup.layoutParams = layoutParams
            }

        })

        // Only the host sees this button, as set in setData and the countdown handlers. Picking an
        // item sends that number to endPk.
        tvChoiceCountDown.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val popView = BasePkCountDownChoicePop(context, object : BasePkCountDownChoicePop.ClickItem {
                    override fun clickItem(num: Int) {
                        endPk(num)
                    }
                })
                popView.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                val location = IntArray(2)
                tvChoiceCountDown.getLocationOnScreen(location)
                //弹出窗口相对于tvChoiceCountDown的偏移位置
                val x = location[0] - DimensionUtil.dp2px(10f)
                val y = location[1] + tvChoiceCountDown.height + DimensionUtil.dp2px(5f)
                popView.showPopupWindow(x, y)
            }
        })

        tvWheatManager.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                if (mContext is AppCompatActivity) {
                    if ((mContext as AppCompatActivity).isFinishing) {
                        return
                    }
                    if ((mContext as AppCompatActivity).isDestroyed) return
                    // The pop receives copies, so later setOrderListData or setQueueListData calls
                    // clearing listRed or listBlue don't change what it holds.
                    val listMoveRed = ArrayList<MikePersonsListBean.DataBean>()
                    val listMoveBlue = ArrayList<MikePersonsListBean.DataBean>()
                    val popView = BasePkWheatPop(mContext, typeid, getCid())
                    listMoveRed.addAll(listRed)
                    listMoveBlue.addAll(listBlue)
                    popView.setData(listMoveRed, listMoveBlue)
                    popView.showPopupWindow()
                }
            }
        })
    }

    /**
     * 点击红灯
     */
    private fun clickRedLikeUp() {
        // Spends one like for team 1: it plays the red SVGA once, sends the like request, and
        // shows the remaining count. The count drops locally whatever the server replies, since
        // conformLikeUpPk ignores the result.
        if (likeUpNum <= 0) {
            BaseToastUtils.getInstance().showToast("本场点赞数已达上限!")
            return
        }
        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("room_pk_like_up_red.svga", SVGAParser.shareParser(), svgaLikeUpRed, null)
        conformLikeUpPk(getCid(), 1)
        tvLikeUpRed.visibility = View.VISIBLE
        likeUpNum -= 1
        if (likeUpNum < 0) {
            likeUpNum = 0
        }
        tvLikeUpRed.text = likeUpNum.toString()
        // Removing before posting means that rapid taps leave only one pending hide.
        handler.removeCallbacks(redRunnable)
        handler.postDelayed(redRunnable, 2000)
    }

    /**
     * 点击蓝灯
     */
    private fun clickBlueLikeUp() {
        // Same flow as clickRedLikeUp, but for team 2 with the blue SVGA and counter.
        if (likeUpNum <= 0) {
            BaseToastUtils.getInstance().showToast("本场点赞数已达上限!")
            return
        }

        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("room_pk_like_up_blue.svga", SVGAParser.shareParser(), svgaLikeUpBlue, null)
        conformLikeUpPk(getCid(), 2)
        tvLikeUpBlue.visibility = View.VISIBLE
        likeUpNum -= 1
        if (likeUpNum < 0) {
            likeUpNum = 0
        }
        tvLikeUpBlue.text = likeUpNum.toString()
        handler.removeCallbacks(blueRunnable)
        handler.postDelayed(blueRunnable, 2000)
    }


    /**
     * Wires a seat's click and registers the seat in viewMap under position. The occupant uid is
     * read from the seat's plain tag, with -1 when the tag is empty.
     */
    private fun addItemSeat(viewGroup: RelativeLayout, position: Int) {
        viewGroup.setOnClickListener {
            try {
                if (seatClickListener != null) {
                    // A non-numeric tag throws NumberFormatException here; the catch below only
                    // prints it.
                    val uid = if (viewGroup.tag != null) viewGroup.tag.toString().toInt() else -1
                    // A user who sits in a host seat can't take an empty guest seat and gets a
                    // toast instead. Position 2, the host seat, is exempt.
                    if (ifInHost(currUid) && position != 2 && uid == -1) {
                        BaseToastUtils.getInstance().showToast("您当前正在主持位，暂无法参与活动")
                        return@setOnClickListener
                    }
                    // The two booleans are derived only from whether position is 2, which
                    // separates the host seat from guest seats.
                    val seatClickBean = SeatClickBean(it, -1, uid, position == 2, position != 2, false).run {
                        setPosition(position)
                        this
                    }
                    seatClickListener?.seatClick(seatClickBean)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewMap[position] = viewGroup
    }

    /**
     * Matches incoming seat data to seat views by position. Every registered view gets its bean,
     * or null when no entry has its position. If two entries share a position, the later one wins.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData != null && seatData.data != null) {
            val dataBeanMap = HashMap<Int, MikePersonsBean.DataBean>()
            dataBeanMap.clear()
            val data = seatData.data
            if (!DataSetUtils.isNullOrEmpty(data)) {
                for (index in 0 until data.size) {
                    dataBeanMap[data[index].position] = data[index]
                }
            }
            viewMap.forEach {
                // The cast assumes every viewMap value is a RelativeLayout; only BaseSeatItemView
                // instances are refilled.
                val layout = it.value as RelativeLayout
                val dataBean = dataBeanMap[it.key]
                if (layout is BaseSeatItemView) {
                    layout.setData(dataBean, typeid, -1, SVGAParser.shareParser())
                    // Guest seats get the "成员" role badge, shown only while the seat is occupied.
                    // The host seat at key 2 keeps its own role.
                    if (it.key != 2) {
                        layout.seatRoleType = 2
                        layout.setGuestSeatCapRole("成员")
                        if (dataBean == null) {
                            layout.setGuestSeatCapRoleShowHiden(false)
                        } else {
                            layout.setGuestSeatCapRoleShowHiden(true)
                        }
                    }
                }

            }
            // While a countdown runs, only the host sees the remaining time. With no countdown,
            // only the host sees the button that starts one, and nobody sees the time.
            if (currentMin > 0) {
                if (hostUid == currUid) {
                    tvChoiceCountDown.visibility = View.GONE
                    tvCountDownShow.visibility = View.VISIBLE
                } else {
                    tvChoiceCountDown.visibility = View.GONE
                    tvCountDownShow.visibility = View.GONE
                }
            } else {
                tvChoiceCountDown.visibility = if (hostUid == currUid) View.VISIBLE else View.GONE
                tvCountDownShow.visibility = View.GONE
            }
        }
    }

    /**
     * Passes the two team scores straight to the strip, which drives onLeftWidth and so the left
     * area width.
     */
    override fun update57Or58PkScoreView(typeId33Type161: TypeId33Type161?) {
        super.update57Or58PkScoreView(typeId33Type161)
        if (typeId33Type161 != null && typeId33Type161.data != null) {
            pkVsStripView.updateScore(typeId33Type161.data!!.score1, typeId33Type161.data!!.score2)
        }
    }

    /**
     * Starts a per-second countdown of timer seconds, ignoring 0 or less. Each tick writes the
     * time to tvCountDownShow and stores it in currentMin.
     */
    private fun startCountDownTimer(timer: Int) {
        if (timer <= 0) return
        // Cancelling first keeps only one timer ticking when updates arrive back to back.
        countDownTimer?.cancel()
        val millisInFuture = (timer * 1000).toLong()
        val countDownInterval = 1000L
        countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(p0: Long) {
                // Rounds the remaining milliseconds to seconds, for example 89 700 ms → 90.
                currentMin = Math.round(p0.toDouble() / 1000)
                // Only values above 60 use m:ss, so 90 shows "1:30", 61 shows "1:01", and 60 shows
                // "60s".
                if (currentMin > 60) {
                    val min = currentMin / 60
                    val sec = currentMin % 60
                    tvCountDownShow.text = "$min:${String.format("%02d", sec)}"
                } else {
                    tvCountDownShow.text = "${currentMin}s"
                }
            }

            // When time runs out, the countdown hides and the start button returns for the host
            // only.
            override fun onFinish() {
                stopCountDownTimer()
                tvCountDownShow.visibility = View.GONE
                tvChoiceCountDown.visibility = if (getHostUid() == currUid) View.VISIBLE else View.GONE
            }

        }.start()
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * A positive countdown starts the timer and shows it to every user, unlike setData, which
     * hides it from non-hosts. Zero or less stops it and returns the host's button.
     */
    override fun update58PkCountdownView(typeId33Type165: TypeId33Type165) {
        if (typeId33Type165.data != null) {
            val countdown = typeId33Type165.data!!.countdown
            if (countdown > 0) {
                val time = typeId33Type165.data!!.countdown
                startCountDownTimer(time)
                // This plain "Ns" text holds only until the first tick rewrites it, in m:ss form
                // when above 60.
                tvCountDownShow.text = "${time}s"
                tvCountDownShow.visibility = View.VISIBLE
                tvChoiceCountDown.visibility = View.GONE
            } else {
                stopCountDownTimer()
                tvCountDownShow.visibility = View.GONE
                tvChoiceCountDown.visibility = if (getHostUid() == currUid) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Same handling as update58PkCountdownView, except that the first text is already formatted
     * the way onTick formats it.
     */
    override fun update58PkCountdownToHostView(typeId33Type177: TypeId33Type177) {
        if (typeId33Type177.data != null) {
            val time = typeId33Type177.data!!.time
            if (time > 0) {
                val timeData = typeId33Type177.data!!.time
                startCountDownTimer(timeData)
                if (timeData > 60) {
                    val min = timeData / 60
                    val sec = timeData % 60
                    tvCountDownShow.text = "$min:${String.format("%02d", sec)}"
                } else {
                    tvCountDownShow.text = "${timeData}s"
                }
                tvCountDownShow.visibility = View.VISIBLE
                tvChoiceCountDown.visibility = View.GONE
            } else {
                stopCountDownTimer()
                tvCountDownShow.visibility = View.GONE
                tvChoiceCountDown.visibility = if (getHostUid() == currUid) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Fits a boss rank list to the side its team_id names: 1 is left, and any other value is
     * right. Afterwards it also prunes low-ranked bosses from the opposite side to fit that side's
     * space.
     */
    override fun update58PkBossRankView(typeId33Type166: TypeId33Type166?) {
        if (typeId33Type166?.data != null) {
            if (typeId33Type166.data!!.team_id == 1) {
                val bossRankList = typeId33Type166.data!!.rank_list
                // An empty list clears every boss view and entry on that side.
                if (typeId33Type166.data!!.rank_list.isEmpty()) {
                    viewBossLeftMap.forEach {
                        leftDynamicLayoutView.removeDynamicViewByTag(it.key)
                    }
                    viewBossLeftMap.clear()
                    return
                }
                // Counts 55 dp cells as (width / 55 dp) × (height / 55 dp), then subtracts the
                // per-team guests. For example, 6 × 4 = 24 cells with 4 guests leaves 20. Before
                // layout the size is 0, which makes the capacity negative and takes the whole-list
                // branch below.
                val rowCount = leftDynamicLayoutView.getWidth() / DimensionUtil.dp2px(55f) * (leftDynamicLayoutView.getHeight() / DimensionUtil.dp2px(55f))
                val canUpDisplayCount = rowCount - seatTotal / 2
                // The left side is also capped at 16 minus the guests, so the example above is
                // capped from 20 to 12.
                val dangerCount = 16 - (seatTotal / 2)

                var curDisplayCount = canUpDisplayCount
                if (curDisplayCount > dangerCount) {
                    curDisplayCount = dangerCount
                }

                val targetList = ArrayList<PkBossRankBean>()

                // When the list is longer than the capacity, only the top entries are kept. The
                // current user's entry is then appended if it ranks below the cut, so the result
                // can hold capacity + 1 entries.
                if (bossRankList.size > curDisplayCount && curDisplayCount >= 0) {
                    targetList.addAll(bossRankList.subList(0, curDisplayCount))
                    var isInRankView = false
                    targetList.forEach { bossRank ->
                        if (bossRank.user_info.uid == curUid) {
                            isInRankView = true
                        }
                    }
                    var isInBossList = false
                    var curPkBossRankBean: PkBossRankBean? = null
                    bossRankList.forEach { bossRank ->
                        if (bossRank.user_info.uid == curUid) {
                            isInBossList = true
                            curPkBossRankBean = bossRank
                        }
                    }
                    if (isInBossList) {
                        if (!isInRankView) {
                            if (curPkBossRankBean != null) {
                                targetList.add(curPkBossRankBean!!)
                            }
                        }
                    }
                } else {
                    targetList.addAll(bossRankList)
                }

                updateBossRankTeam(true, targetList, viewBossLeftMap, leftDynamicLayoutView)

                // Prunes the right side to its own cell capacity by rank. The current user and the
                // big boss are kept whatever their rank, and nothing is pruned when the right side
                // is empty or its capacity is 1 or less.
                val rightRowCount = rightDynamicLayoutView.getWidth() / DimensionUtil.dp2px(55f) * (rightDynamicLayoutView.getHeight() / DimensionUtil.dp2px(55f))
                val rightCanUpDisplayCount = rightRowCount - seatTotal / 2

                if (viewBossRightMap.isEmpty() || rightCanUpDisplayCount <= 1) {
                    return
                }
                val removeKeys = LinkedHashMap<Int, PkBossRankBean>()
                viewBossRightMap.forEach {
                    val bean = it.value
                    if (bean.rank > rightCanUpDisplayCount && bean.user_info.uid != curUid && bean.is_big != 1) {
                        removeKeys[it.key] = it.value
                    }
                }
                removeKeys.keys.forEach {

                    rightDynamicLayoutView.removeDynamicViewByTag(it)
                }
                viewBossRightMap.keys.removeAll(removeKeys.keys)


            } else {
                // Same fitting as the left branch, but without the 16-minus-guests cap.
                val bossRankList = typeId33Type166.data!!.rank_list
                if (typeId33Type166.data!!.rank_list.isEmpty()) {
                    viewBossRightMap.forEach {
                        rightDynamicLayoutView.removeDynamicViewByTag(it.key)
                    }
                    viewBossRightMap.clear()
                    return
                }
                val rowCount = rightDynamicLayoutView.getWidth() / DimensionUtil.dp2px(55f) * (rightDynamicLayoutView.getHeight() / DimensionUtil.dp2px(55f))
                val canUpDisplayCount = rowCount - seatTotal / 2

                val targetList = ArrayList<PkBossRankBean>()

                if (bossRankList.size > canUpDisplayCount && canUpDisplayCount >= 0) {
                    targetList.addAll(bossRankList.subList(0, canUpDisplayCount))
                    var isInRankView = false
                    targetList.forEach { bossRank ->
                        if (bossRank.user_info.uid == curUid) {
                            isInRankView = true
                        }
                    }
                    var isInBossList = false
                    var curPkBossRankBean: PkBossRankBean? = null
                    bossRankList.forEach { bossRank ->
                        if (bossRank.user_info.uid == curUid) {
                            isInBossList = true
                            curPkBossRankBean = bossRank
                        }
                    }
                    if (isInBossList) {
                        if (!isInRankView) {
                            if (curPkBossRankBean != null) {
                                targetList.add(curPkBossRankBean!!)
                            }
                        }
                    }

                } else {
                    targetList.addAll(bossRankList)
                }

                updateBossRankTeam(false, targetList, viewBossRightMap, rightDynamicLayoutView)

                // Mirror of the right-side pruning above, applied to the left side. Here each view
                // removal is wrapped in its own try, so one failure doesn't stop the map cleanup.
                val leftRowCount = leftDynamicLayoutView.getWidth() / DimensionUtil.dp2px(55f) * (leftDynamicLayoutView.getHeight() / DimensionUtil.dp2px(55f))
                val leftCanUpDisplayCount = leftRowCount - seatTotal / 2

                if (viewBossLeftMap.isEmpty() || leftCanUpDisplayCount <= 1) {
                    return
                }
                val removeKeys = LinkedHashMap<Int, PkBossRankBean>()
                viewBossLeftMap.forEach {
                    val bean = it.value
                    if (bean.rank > leftCanUpDisplayCount && bean.user_info.uid != curUid && bean.is_big != 1) {
                        removeKeys[it.key] = it.value
                    }
                }
                removeKeys.keys.forEach {
                    try {
                        leftDynamicLayoutView.removeDynamicViewByTag(it)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    viewBossLeftMap.remove(it)
                }
            }

        }
    }

    /**
     * 更新boss排行榜队伍
     */
    private fun updateBossRankTeam(isLeft: Boolean, rankList: List<PkBossRankBean>, viewBossMap: MutableMap<Int, PkBossRankBean>, dynamicLayoutView: PkDynamicLayoutView) {
        val onlyInRankList = ArrayList<Int>()
        val removeInMapList = ArrayList<Int>()
        rankList.forEach {
            onlyInRankList.add(it.user_info.uid)
        }
        viewBossMap.forEach {
            if (!onlyInRankList.contains(it.key)) {
                removeInMapList.add(it.key)
            }
        }
        if (removeInMapList.size > 0) {
            removeInMapList.forEach {
                viewBossMap.remove(it)
                dynamicLayoutView.removeDynamicViewByTag(it)
            }
        }
        // Only the first entry can be the big boss, and at most one shown boss is treated as big.
        val info = rankList[0]
        val isBig = info.is_big == 1
        var bigInMapUid = -1
        viewBossMap.forEach {
            val value = it.value
            if (value.is_big == 1) {
                bigInMapUid = it.key
            }
        }
        if (isBig) {
            // When a different boss currently holds the big slot, both that boss and the new first
            // entry are removed. The loop below then re-adds the first entry as a big view.
            if (info.user_info.uid != bigInMapUid && bigInMapUid > 0) {
                viewBossMap.remove(bigInMapUid)
                dynamicLayoutView.removeDynamicViewByTag(bigInMapUid)

                viewBossMap.remove(info.user_info.uid)
                dynamicLayoutView.removeDynamicViewByTag(info.user_info.uid)
            } else {
                // With no big boss shown, a first entry already shown as small is removed so that
                // it comes back big.
                if (bigInMapUid < 0) {
                    if (viewBossMap.containsKey(info.user_info.uid)) {
                        viewBossMap.remove(info.user_info.uid)
                        dynamicLayoutView.removeDynamicViewByTag(info.user_info.uid)
                    }
                }
            }
        } else {
            // When the first entry isn't big, any big view left over from an earlier list is
            // removed.
            if (bigInMapUid > 0) {
                viewBossMap.remove(bigInMapUid)
                dynamicLayoutView.removeDynamicViewByTag(bigInMapUid)
            }
        }

        rankList.forEach {
            if (!viewBossMap.containsKey(it.user_info.uid)) {
                // Adds bosses only while the guests plus the map size stay below 17, so the map
                // holds at most 17 − seatTotal/2 entries. With seatTotal 8, that is 13.
                if (seatTotal / 2 + viewBossMap.size < 17) {
                    viewBossMap[it.user_info.uid] = it
                    addBossItemView(isLeft, it, if (isLeft) "left" else "right")
                }
            } else {
                //更新分数上去
                if (isLeft) {
                    // The view is found by its plain tag parsed as a uid. Score animation runs
                    // only for bosses that are already shown.
                    viewMapLeftBoss.forEach { viewLeftBoss ->
                        val value = viewLeftBoss.value
                        if (value is BaseSeatItemView) {
                            if (value.tag != null && it.user_info.uid == value.tag.toString().toInt()) {
                                playAnimScoreText(value, it)
                            }
                        }
                    }
                } else {
                    viewMapRightBoss.forEach { viewRightBoss ->
                        val value = viewRightBoss.value
                        if (value is BaseSeatItemView) {
                            if (value.tag != null && it.user_info.uid == value.tag.toString().toInt()) {
                                playAnimScoreText(value, it)
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * 更新分数变化
     */
    private fun playAnimScoreText(viewGroup: RelativeLayout, bean: PkBossRankBean) {
        // Animates a boss's "+score" label up to bean.score and pulses the avatar. A score that is
        // equal or lower leaves the label unchanged.
        val isBig = bean.is_big == 1
        // A 7-digit-plus score on a non-big boss widens both the cell and its content to 1.8 × 35
        // dp, matching the size addBossItemView gives such a boss.
        if (!isBig && bean.score > 999999) {
            val layoutParams = viewGroup.layoutParams
            layoutParams.width = (DimensionUtil.dp2px(35f) * 1.8f).toInt()//间距
            viewGroup.layoutParams = layoutParams

            val viewContent = viewGroup.findViewById<View>(R.id.rl_seat_content)
            val layoutParamsContent = viewContent.layoutParams
            layoutParamsContent.width = (DimensionUtil.dp2px(35f) * 1.8f).toInt()//头像
            viewContent.layoutParams = layoutParamsContent
        }

        val dynamicStrokeTextView = viewGroup.findViewById<DynamicStrokeTextView>(R.id.tv_pk_score)
        val headerImage = viewGroup.findViewById<View>(R.id.image)
        // The previous score comes from the label's Int tag. If there is no tag, the "+N" text is
        // parsed instead. For example, "+1200" gives 1200.
        val oldScore = if (dynamicStrokeTextView.tag == null) 0 else dynamicStrokeTextView.tag as Int
        var formatOldScore = oldScore
        if (formatOldScore == 0) {
            if (dynamicStrokeTextView.text != null && dynamicStrokeTextView.text.isNotEmpty()) {
                formatOldScore = dynamicStrokeTextView.text.toString().replace("+", "").toInt()
            }
        }
        val newScore = bean.score
        if (formatOldScore < newScore) {
            dynamicStrokeTextView.tag = newScore

            // Cancels a running count-up before starting a new one, so two animators never write
            // the same label.
            dynamicStrokeTextView.getTag(R.id.dynamic_is_anim_tag)?.let {
                if (it as Boolean) {
                    val anim = dynamicStrokeTextView.getTag(R.id.dynamic_is_anim_obj) as ValueAnimator
                    anim.cancel()
                }
            }
            // Cancel delivers the old animator's end callback, which clears this flag. It is set
            // again only after that, so the new animation is marked as running.
            dynamicStrokeTextView.setTag(R.id.dynamic_is_anim_tag, true)
            textChangeAnim(dynamicStrokeTextView, "+%s", formatOldScore, newScore) {
                dynamicStrokeTextView.setTag(R.id.dynamic_is_anim_tag, false)
            }
            // The pulse runs only on non-big avatars and is skipped while one is already running,
            // so bursts of updates don't stack scale animations.
            val isHeaderAnim = headerImage.getTag(R.id.dynamic_is_header_anim_tag)
            if (isHeaderAnim != true && bean.is_big != 1) {
                headerImage.setTag(R.id.dynamic_is_header_anim_tag, true)
                scoreChangeHeaderAnim(headerImage) {
                    headerImage.setTag(R.id.dynamic_is_header_anim_tag, false)
                }
            }

        }

    }

    /**
     * Handles one user's own boss data for team 1 or 2; other team_id values are ignored.
     */
    override fun update58PkUserDataView(typeId33Type169: TypeId33Type169?) {
        if (typeId33Type169?.data == null) {
            return
        }
        val data = typeId33Type169.data ?: return
        if (data.team_id > 0) {
            val bean = data.self_data
            if (bean != null) {
                if (data.team_id == 1) {
                    // A user who is already shown is animated toward the score stored in the map
                    // entry, not the incoming bean's score.
                    if (viewBossLeftMap.containsKey(bean.user_info.uid)) {
                        val oldBean = viewBossLeftMap.getValue(bean.user_info.uid)
                        viewMapLeftBoss.forEach { viewBoss ->
                            val value = viewBoss.value
                            if (value is BaseSeatItemView) {
                                if (value.tag != null && bean.user_info.uid == value.tag.toString().toInt()) {
                                    playAnimScoreText(value, oldBean)
                                }
                            }
                        }
                    } else {
                        // A new user is added directly, without the capacity or 17-entry checks in
                        // the rank list path.
                        viewBossLeftMap[bean.user_info.uid] = bean
                        addBossItemView(true, bean, "left")
                    }
                } else if (data.team_id == 2) {
                    if (viewBossRightMap.containsKey(bean.user_info.uid)) {
                        val oldBean = viewBossRightMap.getValue(bean.user_info.uid)
                        viewMapRightBoss.forEach { viewBoss ->
                            val value = viewBoss.value
                            if (value is BaseSeatItemView) {
                                if (value.tag != null && bean.user_info.uid == value.tag.toString().toInt()) {
                                    playAnimScoreText(value, oldBean)
                                }
                            }
                        }
                    } else {
                        viewBossRightMap[bean.user_info.uid] = bean
                        addBossItemView(false, bean, "right")
                    }
                }
            }
        }
    }

    override fun update58PkUserInitDataView(typeId33Type172: TypeId33Type172?) {
        super.update58PkUserInitDataView(typeId33Type172)
        if (typeId33Type172 != null) {
            // Resets the like budget, with 0 when the message has no data.
            likeUpNum = typeId33Type172.data?.num ?: 0
        }
    }

    /**
     * Replaces listRed with the given list; null or empty leaves it empty.
     */
    override fun setOrderListData(weatsList: List<MikePersonsListBean.DataBean>?) {
        listRed.clear()
        if (weatsList != null && weatsList.isNotEmpty()) {
            listRed.addAll(weatsList)
        }
        Log.e("devlog", "setOrderListData " + listRed.size)
    }

    /**
     * Replaces listBlue with the given list; null or empty leaves it empty.
     */
    override fun setQueueListData(weatsList: List<MikePersonsListBean.DataBean>?) {
        listBlue.clear()
        if (weatsList != null && weatsList.isNotEmpty()) {
            listBlue.addAll(weatsList)
        }
        Log.e("devlog", "setQueueListData " + listBlue.size)
    }

    /**
     * Sends the host's choice from BasePkCountDownChoicePop to the server.
     */
    internal fun endPk(num: Int) {
        conformEndPk(getCid(), num)
    }

    /**
     * Fire-and-forget request: every observer callback is empty, so both success and failure go
     * unnoticed here.
     */
    private fun conformEndPk(cid: Int, num: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .confirmEnd58Pk(cid, num)
                .compose(RxUtil.io_main())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Any) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Fire-and-forget like request for teamId 1 (red) or 2 (blue). Errors are ignored, and the
     * local likeUpNum is not restored.
     */
    private fun conformLikeUpPk(cid: Int, teamId: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .confirmLikeUp58Pk(cid, teamId)
                .compose(RxUtil.io_main())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Any) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Collects occupant uids in left seat position order by parsing each seat's plain tag,
     * skipping empty seats and values of 0 or less.
     */
    fun getLeftTeamList(): List<Int> {
        val leftList = ArrayList<Int>()
        leftPositionList.forEach {
            if (viewMap[it]?.tag != null) {
                val uid = viewMap[it]?.tag.toString().toInt()
                if (uid > 0) {
                    leftList.add(uid)
                }
            }
        }
        return leftList
    }

    /**
     * Right-team counterpart of getLeftTeamList, built from rightPositionList.
     */
    fun getRightTeamList(): List<Int> {
        val rightList = ArrayList<Int>()
        rightPositionList.forEach {
            if (viewMap[it]?.tag != null) {
                val uid = viewMap[it]?.tag.toString().toInt()
                if (uid > 0) {
                    rightList.add(uid)
                }
            }
        }
        return rightList
    }

    /**
     * 文字执行动画变化
     *
     * @param [targetTextView] 目标文字View
     * @param [targetStringFormat] 目标字符串格式，%s - 作为改变的值
     * @param [startValue] 开始值
     * @param [endValue] 结束值
     *
     * @param onAnimEnd 执行结束回调动画
     */
    private fun textChangeAnim(targetTextView: DynamicStrokeTextView, targetStringFormat: String, startValue: Int, endValue: Int, onAnimEnd: (value: Int) -> Unit) {
        val anim = ValueAnimator.ofInt(startValue, endValue)
        // A rise of more than 100 runs for 1500 ms, and a smaller one for 500 ms. For example,
        // 1200 → 1500 takes 1500 ms.
        anim.duration = if ((endValue - startValue) > 100) {
            1500L
        } else {
            500L
        }
        anim.addUpdateListener {
            // 获取改变后的值
            val currentValue = it.animatedValue as Int
            // 输出改变后的值

            val s = String.format(targetStringFormat, currentValue)

            // Writes the formatted value each frame, so the label counts up from startValue to
            // endValue.
            targetTextView.text = s

        }
        // 执行动画结束监听
        targetTextView.tag = endValue
        // onAnimEnd also runs when the animation is cancelled, because cancel ends an Android
        // animator.
        anim.doOnEnd {
            onAnimEnd(endValue)
        }

        anim.start()
        // Stored so that the next playAnimScoreText call can cancel this animator.
        targetTextView.setTag(R.id.dynamic_is_anim_obj, anim)
    }

    /**
     * 加分头像缩放动画
     */
    private fun scoreChangeHeaderAnim(headerImage: View, onAnimEnd: () -> Unit) {
        // Scales the avatar to 1.3× and back, with X and Y moving together in each phase.
        val scaleXAnimator1 = ObjectAnimator.ofFloat(headerImage, "scaleX", 1.0f, 1.3f)
        val scaleYAnimator1 = ObjectAnimator.ofFloat(headerImage, "scaleY", 1.0f, 1.3f)
        val scaleXAnimator2 = ObjectAnimator.ofFloat(headerImage, "scaleX", 1.3f, 1.0f)
        val scaleYAnimator2 = ObjectAnimator.ofFloat(headerImage, "scaleY", 1.3f, 1.0f)
        val animatorSequence = AnimatorSet()
        val animatorSet1 = AnimatorSet()
        animatorSet1.playTogether(scaleXAnimator1, scaleYAnimator1)
        val animatorSet2 = AnimatorSet()
        animatorSet2.playTogether(scaleXAnimator2, scaleYAnimator2)
        animatorSequence.playSequentially(animatorSet1, animatorSet2)
        // The duration applies to each child of the set, so each phase lasts 500 ms and the pulse
        // lasts about a second.
        animatorSequence.duration = 500


        animatorSequence.doOnEnd {
            onAnimEnd()
        }
        animatorSequence.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the strip and both dynamic containers after the base view's own teardown.
        pkVsStripView.clearValue()
        leftDynamicLayoutView.onDestroy()
        rightDynamicLayoutView.onDestroy()
    }
}
