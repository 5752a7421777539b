/*
 * Shows a bottom-anchored popup card with one chat-room user's profile and turns taps on it into
 * room actions: reporting, opening the user's space, invites, auction seat placement, following,
 * and admin actions such as muting, kicking or removing from a seat. The host builds it with a
 * BaseNewUserDetailsPopBack and then pushes state through updataUi, setIsMine, setGameBtnClick and
 * setCurentPtype. updataUi copies the bean into fields and calls resetViews, which paints the card
 * and starts a getUserDetailsTime request; that reply decides the invite, home-page, follow and
 * pairing views. Admin buttons are labelled by upDataBottomBtn from currentAdminStatus, and
 * onClick dispatches them by their visible text through clickBottomBtn. Most destructive actions
 * dismiss the card first and ask for confirmation in a BaseSureTextPop before calling the network
 * or the host.
 */
package com.brarofen.chatroom.pop

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AuctionRoomUserState
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.CurentPaiMaiState
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.OrderBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.bean.UserCardTimeBean
import com.brarofen.chatroom.bean.UserDetailsBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.ReportActivity
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ninepatch.NinePatchHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.utils.WebViewManager
import com.brarofen.socket.chatroom.RoomSocketEvent
import com.yhao.floatwindow.util.DensityUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * Acts as its own View.OnClickListener, so every view registered in initListener ends up in the
 * single onClick dispatcher.
 */
class BaseNewUserDetailsPop : BasePopupWindow, View.OnClickListener {

    /**
     * Read only when a mic-seat removal is confirmed; it must be above 0 before the game page is
     * told about the drop.
     */
    private var gameOwnerId = 0
    /**
     * Set in resetViews from chatUserInfo.teacher == 1 before upDataBottomBtn runs, because that
     * method reads it to choose "扣款" over "禁言" for admin status 2.
     */
    private var mIfIsTeacher = false
    private var mIfCurrentHost = false
    /**
     * Used by admin status 4: with mLive 15 and this false, the centre button row is hidden.
     */
    private var mIfShowT = false
    /**
     * Chooses the admin button layout in upDataBottomBtn; values outside 1 to 7 hide both button
     * rows.
     */
    private var currentAdminStatus = 0
    /**
     * updataUi resets this to null, so a caller that wants the join-game callback calls
     * setGameBtnClick after updataUi.
     */
    private var gameBtnClickInter: GameBtnClickInter? = null

    private lateinit var mContext: Context

    /**
     * Room type passed to the constructors; the two-argument constructor leaves it 0, so none of
     * the type-specific branches for 5, 25, 32, 44, 46 or 51 apply.
     */
    private var mTypeId = 0

    /**
     * Blocks reporting yourself and messaging yourself. updataUi does not touch it, so the caller
     * sets it for each user shown.
     */
    private var mIsMine = false

    /**
     * Stays null until updataUi; while null, resetViews paints nothing and most click branches do
     * nothing.
     */
    private var mChatUserInfo: ChatUserInfo? = null
    private lateinit var baseNewUserDetailsPopBack: BaseNewUserDetailsPopBack

    /**
     * Inner layout found by id, not the root returned by onCreateContentView. On platform "124"
     * its background is swapped, and tapping it can dismiss the card.
     */
    private var contentView: View? = null
    /**
     * Time and view id of the last handled tap, used together by onClick to drop repeated taps on
     * the same view.
     */
    private var lastClickTime: Long = 0
    private var lastClickViewId = 0

    /**
     * Room type set by setCurentPtype and checked alongside mTypeId when the getUserDetailsTime
     * reply decides which invite the tv_game_invite button sends.
     */
    private var curentPtype = 0

    private var llBottom: LinearLayout? = null
    private var tv_bottom_one: TextView? = null
    private var tv_bottom_two: TextView? = null
    private var tv_bottom_three: TextView? = null

    private var riv_header: ImageView? = null
    private var ivUserCardBorder: ImageView? = null
    private var flBgUserCard: FrameLayout? = null
    private var rlGameExportLabel: View? = null
    private var tv_game_invite: TextView? = null
    private var tv_join_game: TextView? = null
    private var mTvUid: TextView? = null
    private var tvAuctionWheat: TextView? = null
    private var ivAvatarFrame: ImageView? = null
    private var tv_header_left_time: TextView? = null
    private var ivPinHeart: ImageView? = null

    private var tv_teacherinfo: TextView? = null
    private var tv_pop_game_type: TextView? = null
    private var tv_pop_teacher_name: TextView? = null
    private var tv_send_gift: TextView? = null
    private var tv_im: TextView? = null
    private var tv_report: TextView? = null
    private var iv_user_sex_icon: ImageView? = null
    private var rl_content: RelativeLayout? = null
    private var iv_level: ImageView? = null
    private var iv_years: ImageView? = null
    private var ivVipWealthIcon: ImageView? = null
    private var riv_header_left: ImageView? = null
    private var riv_header_right: ImageView? = null
    private var rl_cp_layout: View? = null
    private var svgaAvatarFrame: SVGAImageView? = null
    private var bgUserContent: ImageView? = null

    private var iv_vip_id: ImageView? = null
    private var ivSuperVip: ImageView? = null
    private var tv_vip_id: TextView? = null
    private var fl_vip: ViewGroup? = null
    private var fl_bg_vip: ViewGroup? = null
    private var tvInviteUpWheat: TextView? = null
    private var llCenter: View? = null
    private var iv_user_card_bg: ImageView? = null
    private var tvAttention: View? = null
    private var tvAitUser: View? = null
    private var tvAchieve: TextView? = null



    /**
     * Selects the second and third admin button labels; 1 and 2 lead to different labels, and for
     * room type 5 any positive value counts.
     */
    private var typeShowTSeat = 0
    /**
     * NORMAL hides the auction button; AUCTION_WHEAT and AUCTION_WAITING_WHEAT show it with
     * different text and different socket messages.
     */
    private var curAuctionRoomUserWheatState = AuctionRoomUserState.NORMAL

    /**
     * A null value makes the auction-seat click show "暂无法操作" instead of placing the user.
     */
    private var mCurentPaiMaiState: CurentPaiMaiState? = null

    /**
     * Compared against 13, 15, 17 and 18 when choosing admin button labels and when deciding
     * whether to notify the game page.
     */
    private var mLive : Int = 0
    /**
     * Room id sent with the report intent and with most network requests in this class.
     */
    private var mCid = 0

    /**
     * When typeId is above 0 this reveals tvAitUser. initView repeats the same check after it
     * looks up tvAitUser, and that is where the reference is assigned.
     */
    constructor(context: Context,  baseNewUserDetailsPopBack: BaseNewUserDetailsPopBack,typeId: Int) : super(context) {
        this.mTypeId = typeId
        mContext = context
        this.baseNewUserDetailsPopBack = baseNewUserDetailsPopBack
        if (typeId > 0){
            tvAitUser?.visibility = View.VISIBLE
        }
    }

    /**
     * Attaches the popup to a Fragment through super(fragment). The separate context is kept for
     * Glide loads, the confirmation popups and the screen-width lookup.
     */
    constructor(context: Context, fragment: Fragment?,baseNewUserDetailsPopBack: BaseNewUserDetailsPopBack,typeId: Int) : super(fragment) {
        this.mTypeId = typeId
        mContext = context
        this.baseNewUserDetailsPopBack = baseNewUserDetailsPopBack
        if (typeId > 0){
            tvAitUser?.visibility = View.VISIBLE
        }
    }

    /**
     * Host callbacks for actions the card cannot finish alone. showAitUser has an empty default
     * body, so implementers may leave it out.
     */
    interface BaseNewUserDetailsPopBack {
        fun reportUser(chatUserInfo: ChatUserInfo?) //举报事件
        fun jumpToTeacherInfoPager(chatUserInfo: ChatUserInfo?)
        fun sendUserDetailsGift(chatUserInfo: ChatUserInfo?)
        /**
         * This class passes tStatus 4 when removing the user from the team and 0 when removing
         * them from a mic seat.
         */
        fun tUserInPop(chatUserInfo: ChatUserInfo?,tStatus: Int)
        fun imUserInDetailsPop(chatUserInfo: ChatUserInfo?)
        fun showAitUser(mChatUserInfo: ChatUserInfo?) {}
    }

    interface GameBtnClickInter {
        fun clickGameButton()
    }

    /**
     * Leaves mTypeId at 0, so tvAitUser keeps its layout visibility and the room-type branches do
     * not apply.
     */
    constructor(context: Context, baseNewUserDetailsPopBack: BaseNewUserDetailsPopBack) : super(context) {
        mContext = context
        this.baseNewUserDetailsPopBack = baseNewUserDetailsPopBack

    }


    /**
     * Platform "124" gets its own layout. The same platform check recurs in resetViews, onClick
     * and visibleBottomBtn to match each layout's backgrounds and hiding style.
     */
    override fun onCreateContentView(): View {
        return if (PlatformUtil.getPlatform() == "124") {
            createPopupById(R.layout.pop_new_user_details_ly)
        } else
            createPopupById(R.layout.pop_new_user_details)
    }

    /**
     * Order matters: views must be bound before listeners are set, and resetViews only paints if
     * updataUi has already supplied a user.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        popupGravity = Gravity.BOTTOM
        setBackground(com.brarofen.chatroom.R.color.room_80000000)
        initView()
        initListener()
        resetViews()
    }

    /**
     * Slides the card up from the bottom over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow()
    }

    /**
     * Slides the card down toward the bottom over 200 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }


    /**
     * Binds every view by id into the nullable fields. Later code reaches them through ?. calls.
     */
    private fun initView() {
        rl_cp_layout = findViewById<View>(com.brarofen.chatroom.R.id.rl_cp_layout)
        ivPinHeart = findViewById<ImageView>(com.brarofen.chatroom.R.id.ivPinHeart)
        riv_header_left = findViewById<ImageView>(com.brarofen.chatroom.R.id.riv_header_left)
        riv_header_right = findViewById<ImageView>(com.brarofen.chatroom.R.id.riv_header_right)
        tv_game_invite = findViewById<TextView>(com.brarofen.chatroom.R.id.tv_game_invite)
        tv_join_game = findViewById<TextView>(com.brarofen.chatroom.R.id.tv_join_game)
        tvAuctionWheat = findViewById<TextView>(com.brarofen.chatroom.R.id.tv_auction_wheat_action)
        mTvUid = findViewById<TextView>(com.brarofen.chatroom.R.id.tv_uid)
        fl_vip = findViewById(com.brarofen.chatroom.R.id.fl_vip)
        fl_bg_vip = findViewById(com.brarofen.chatroom.R.id.fl_bg_vip)
        tv_vip_id = findViewById(com.brarofen.chatroom.R.id.tv_vip_id)
        iv_vip_id = findViewById(com.brarofen.chatroom.R.id.iv_vip_id)
        ivSuperVip = findViewById(com.brarofen.chatroom.R.id.ivSuperVip)
        tv_header_left_time = findViewById(com.brarofen.chatroom.R.id.tv_header_left_time)
        riv_header = findViewById(com.brarofen.chatroom.R.id.riv_header)
        rlGameExportLabel = findViewById(com.brarofen.chatroom.R.id.rlGameExportLabel)
        ivAvatarFrame = findViewById(com.brarofen.chatroom.R.id.ivAvatarFrame)
        ivUserCardBorder = findViewById(com.brarofen.chatroom.R.id.ivUserCardBorder)
        flBgUserCard = findViewById(com.brarofen.chatroom.R.id.flBgUserCard)
        tv_report = findViewById(com.brarofen.chatroom.R.id.tv_report)
        tv_teacherinfo = findViewById(com.brarofen.chatroom.R.id.tv_teacherinfo)
        tv_pop_game_type = findViewById(com.brarofen.chatroom.R.id.tv_pop_game_type)
        tv_pop_teacher_name = findViewById(com.brarofen.chatroom.R.id.tv_pop_teacher_name)
        tv_send_gift = findViewById(com.brarofen.chatroom.R.id.tv_send_gift)
        tv_im = findViewById(com.brarofen.chatroom.R.id.tv_im)
        tv_bottom_one = findViewById(com.brarofen.chatroom.R.id.tv_bottom_one)
        tv_bottom_two = findViewById(com.brarofen.chatroom.R.id.tv_bottom_two)
        tv_bottom_three = findViewById(com.brarofen.chatroom.R.id.tv_bottom_three)
        llBottom = findViewById(com.brarofen.chatroom.R.id.ll_bottom)
        iv_level = findViewById(com.brarofen.chatroom.R.id.iv_level)
        iv_years = findViewById(com.brarofen.chatroom.R.id.iv_years)
        iv_user_sex_icon = findViewById(com.brarofen.chatroom.R.id.iv_user_sex_icon)
        contentView = findViewById(com.brarofen.chatroom.R.id.details_user_layout)
        rl_content = findViewById(com.brarofen.chatroom.R.id.rl_content)
        bgUserContent = findViewById(com.brarofen.chatroom.R.id.bgUserContent)
        iv_user_card_bg = findViewById(com.brarofen.chatroom.R.id.iv_user_card_bg)
        tvInviteUpWheat = findViewById(com.brarofen.chatroom.R.id.tv_invite_up_wheat)
        llCenter = findViewById(com.brarofen.chatroom.R.id.ll_center)
        tvAitUser = findViewById(com.brarofen.chatroom.R.id.tvAitUser)
        // tvAitUser is first assigned on the line above, so this is the point where the
        // constructor's typeId check can take effect.
        if (mTypeId > 0){
            tvAitUser?.visibility = View.VISIBLE
        }
        tvAttention = findViewById(com.brarofen.chatroom.R.id.tvAttention)
        ivVipWealthIcon = findViewById(com.brarofen.chatroom.R.id.ivVipWealthIcon)
        svgaAvatarFrame = findViewById(com.brarofen.chatroom.R.id.svgaAvatarFrame)
        tvAchieve = findViewById(com.brarofen.chatroom.R.id.tvAchieve)
    }

    /**
     * Registers this popup as the listener for every tappable view. All of them are told apart by
     * id in onClick.
     */
    private fun initListener() {
        tv_report?.setOnClickListener(this)
        tvAuctionWheat?.setOnClickListener(this)
        tv_teacherinfo?.setOnClickListener(this)
        riv_header?.setOnClickListener(this)
        tv_game_invite?.setOnClickListener(this)
        tv_join_game?.setOnClickListener(this)
        contentView?.setOnClickListener(this)
        tv_im?.setOnClickListener(this)
        mTvUid?.setOnClickListener(this)
        fl_vip?.setOnClickListener(this)
        tv_send_gift?.setOnClickListener(this)
        tv_bottom_one?.setOnClickListener(this)
        tv_bottom_two?.setOnClickListener(this)
        tv_bottom_three?.setOnClickListener(this)
        iv_user_card_bg?.setOnClickListener(this)
        tvInviteUpWheat?.setOnClickListener(this)
        tvAitUser?.setOnClickListener(this)
        tvAchieve?.setOnClickListener(this)
        tvAttention?.setOnClickListener(this)

    }

    /**
     * Debounces by view. A second tap on the same view within 800 ms is ignored, while a tap on a
     * different view always passes. For example, taps on tv_im at 1000 ms and 1500 ms run only the
     * first, and a third tap at 1800 ms runs. lastClickTime moves only when a tap is handled.
     */
    override fun onClick(view: View) {
        val id = view.id
        val currentClickTime = Calendar.getInstance().timeInMillis
        if (lastClickViewId != id || currentClickTime - lastClickTime >= 800) {
            lastClickTime = currentClickTime
            lastClickViewId = id
            // These six views are dispatched by their current label, not by id, so the text set by
            // upDataBottomBtn or the layout decides the action. A non-TextView passes "", which
            // matches no branch.
            if (id == com.brarofen.chatroom.R.id.tv_im || id == com.brarofen.chatroom.R.id.tv_send_gift ||  id == com.brarofen.chatroom.R.id.tv_bottom_one ||  id == com.brarofen.chatroom.R.id.tv_bottom_two ||  id == com.brarofen.chatroom.R.id.tv_bottom_three || id == com.brarofen.chatroom.R.id.tvAitUser) {
                clickBottomBtn(if (view is TextView) view.text.toString() else "")
            }else if (id == com.brarofen.chatroom.R.id.tv_report) {
                // The self-report check runs before the host callback, so the host is not told
                // about blocked attempts.
                if (mIsMine) {
                    BaseToastUtils.getInstance().showToast("自己不能举报自己~")
                    return
                }
                //举报
                baseNewUserDetailsPopBack.reportUser(mChatUserInfo)
                // A missing user sends uid 0 and an empty name to ReportActivity.
                val intent = Intent(context, ReportActivity::class.java)
                intent.putExtra("userID", (mChatUserInfo?.uid ?: 0).toLong())
                intent.putExtra("userName", mChatUserInfo?.nickname ?: "")
                intent.putExtra("roomCid", mCid)
                context.startActivity(intent)
                dismiss()
            } else if (id == com.brarofen.chatroom.R.id.tv_teacherinfo || id == com.brarofen.chatroom.R.id.riv_header) {
                // The avatar and the teacher-info button both open the user space, but only while
                // tv_teacherinfo is visible. The getUserDetailsTime reply sets that visibility
                // from showHomePage().
                if (tv_teacherinfo != null && tv_teacherinfo?.visibility == View.VISIBLE) {
                    mChatUserInfo?.let {
                        baseNewUserDetailsPopBack.jumpToTeacherInfoPager(it)
                        ARouterUtil.startUserSpaceActivity(it.uid)
                        dismiss()
                    }
                }
            } else if (id == com.brarofen.chatroom.R.id.tv_join_game){
                //游戏按钮
                gameBtnClickInter?.clickGameButton()
            }else if (id == com.brarofen.chatroom.R.id.tv_auction_wheat_action){//拍卖 上拍位
                clickQuickWheat()
            }else if (id == com.brarofen.chatroom.R.id.details_user_layout) {
                mChatUserInfo?.let {
                    if (PlatformUtil.getPlatform() != "124") {
                        if (TextUtils.isEmpty(it.skin_bg_app)) dismiss()
                    }
                }
            } else if (id == com.brarofen.chatroom.R.id.iv_user_card_bg) {
                mChatUserInfo?.let {
                    if (TextUtils.isEmpty(it.skin_bg_app)) {
                        dismiss()
                    }
                }
            } else if (id == com.brarofen.chatroom.R.id.tv_game_invite) {
                // The getAttention reply sets tag "1" for room types 25, 32 and 44. With that tag
                // the button sends a werewolf game invite; without it, it sends a fleet invite.
                if ("1" == tv_game_invite?.getTag()) {
                    clickInviteBtn(true)
                    return
                }
                mChatUserInfo?.let {
                    sendfleetInvite(it.uid)
                }
            }else if (id == com.brarofen.chatroom.R.id.tv_invite_up_wheat){ //邀请上麦
                clickInviteBtn(false)
            }else if (id == com.brarofen.chatroom.R.id.fl_vip){ //点击VIP
                if (mTvUid != null) mTvUid?.visibility = View.VISIBLE
                if (fl_vip != null) fl_vip?.visibility = View.GONE
            }else if (id == com.brarofen.chatroom.R.id.tv_uid){ //点击VIP
                // The swap back to the VIP badge happens only for users who have a VIP number.
                mChatUserInfo?.let {
                    if (it.vipuid > 0){
                        fl_vip?.visibility = View.VISIBLE
                        mTvUid?.visibility = View.GONE
                    }
                }
            }else if (id == com.brarofen.chatroom.R.id.tvAchieve){ //跳转到成就
                // Opens the user centre with section argument 6, then closes the card.
                mChatUserInfo?.let {
                    ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(it.uid,6)
                    dismiss()
                }
            }else if (id == com.brarofen.chatroom.R.id.tvAttention){ //关注
                // Sends the follow request and posts a "onekeyTeam&&follow" event right away,
                // without waiting for the reply. The follow button is hidden only once the reply
                // reports success.
                mChatUserInfo?.let { it ->
                    attentionPerson(it.uid.toString())
                    val evenTagBean = BaseEvenTagBean()
                    evenTagBean.messageStr = "onekeyTeam&&follow"
                    EventBus.getDefault().post(evenTagBean)

                }
            }
        }
    }

    /**
     * Does nothing if the host activity is finishing or the bean is null, so the card keeps the
     * previous user's state. Otherwise it copies every field first, then calls resetViews, which
     * reads them all.
     */
    fun updataUi(userDetailsBean: UserDetailsBean?) {
        if (context == null || context.isFinishing || userDetailsBean == null) return
        gameBtnClickInter = null
        mChatUserInfo = userDetailsBean.chatUserInfo
        mIfCurrentHost = userDetailsBean.isIfCurrentHost
        mIfShowT = userDetailsBean.isIfShowT
        mCid = userDetailsBean.cid
        currentAdminStatus = userDetailsBean.currentAdminStatus
        curAuctionRoomUserWheatState = userDetailsBean.auctionRoomUserWheatState
        mCurentPaiMaiState = userDetailsBean.curentPaiMaiState
        typeShowTSeat = userDetailsBean.typeShowTSeat
        gameOwnerId  = userDetailsBean.gameOwnerId
        mLive = userDetailsBean.live
        resetViews()
    }

    /**
     * Only blocks the report and private-message actions; it does not change what is displayed.
     */
    fun setIsMine(isMine: Boolean) {
        mIsMine = isMine
    }

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    private fun resetViews() {
        mChatUserInfo?.let { chatUserInfo ->
            var skinBgAppNew = chatUserInfo.skin_bg_app_new
            // An animated or new background wins even when skin_bg_app is also set. The static
            // image view stays INVISIBLE rather than GONE.
            if (!TextUtils.isEmpty(skinBgAppNew)) {
                //新vap进场动画
                flBgUserCard?.visibility = View.VISIBLE
                iv_user_card_bg?.visibility = View.INVISIBLE
                addUserCardBgView(skinBgAppNew,chatUserInfo.vap_md5)
            } else if (TextUtils.isEmpty(chatUserInfo.skin_bg_app)) {
                flBgUserCard?.visibility = View.GONE
                val layoutParams: ConstraintLayout.LayoutParams = iv_user_card_bg?.layoutParams as (ConstraintLayout.LayoutParams)
                layoutParams.height = DimensionUtil.dp2px(49f)
                iv_user_card_bg?.layoutParams = layoutParams
                if (PlatformUtil.getPlatform() == "124"){
                    iv_user_card_bg?.visibility = View.GONE
                    contentView?.background = ResUtil.getDrawable(R.drawable.room_ffffff_noline_topround10)
                }else{
                    iv_user_card_bg?.visibility = View.INVISIBLE
                    bgUserContent?.background = ResUtil.getDrawable(R.drawable.room_ffffff_noline_topround15)
                }

            } else {
                flBgUserCard?.visibility = View.GONE
                if (PlatformUtil.getPlatform() == "124"){
                    contentView?.background = ResUtil.getDrawable(R.color.room_ffffff)
                }else
                    bgUserContent?.background = ResUtil.getDrawable(R.color.room_ffffff)
                // Height-to-width ratio of the skin image, with 0.2666666 used when either
                // dimension is 0. For a 750x200 image on a 1080 px wide screen the height is
                // 0.2667 x 1080, about 288 px. With the fallback ratio, 0.2666666 x 1080 = 287.99,
                // which toInt truncates to 287.
                var scale = if (chatUserInfo.skin_bg_app_width == 0.0f || chatUserInfo.skin_bg_app_height == 0.0f) {
                    0.2666666f
                } else {
                    chatUserInfo.skin_bg_app_height / chatUserInfo.skin_bg_app_width
                }

                val layoutParams: ConstraintLayout.LayoutParams = iv_user_card_bg?.layoutParams as (ConstraintLayout.LayoutParams)
                layoutParams.height = (scale * DensityUtil.getScreenWidth(mContext)).toInt()
                iv_user_card_bg?.layoutParams = layoutParams
                GlideTools.glideLoadeTop(mContext, chatUserInfo.skin_bg_app, iv_user_card_bg, 12, R.color.room_transparent, R.color.room_transparent, R.color.room_transparent)
                iv_user_card_bg?.visibility = View.VISIBLE
            }

            // Must be set before upDataBottomBtn and before the teacher-services block further
            // down, since both read it.
            mIfIsTeacher = chatUserInfo.teacher == 1
            if (mTvUid != null) {
                mTvUid?.text = String.format("UID:%s", chatUserInfo.uid)
            }
            // A positive vipuid replaces the UID text with the VIP number. viplevel 2 with a
            // vip_pic shows that picture alone. viplevel 1 gets one pair of drawables, and any
            // other level gets the second pair.
            if (chatUserInfo.vipuid > 0){
                mTvUid?.visibility = View.GONE
                fl_vip?.visibility = View.VISIBLE
                tv_vip_id?.text = chatUserInfo.vipuid.toString() + ""
                if (chatUserInfo.viplevel == 2 && !TextUtils.isEmpty(chatUserInfo.vip_pic)){
                    fl_bg_vip?.visibility = View.GONE
                    iv_vip_id?.visibility = View.GONE
                    ivSuperVip?.let {
                        it.visibility = View.VISIBLE
                        GlideTools.loadImageCenterCrop(this.context,chatUserInfo.vip_pic,it,0,0)
                    }
                }else{
                    fl_bg_vip?.visibility = View.VISIBLE
                    iv_vip_id?.visibility = View.VISIBLE
                    ivSuperVip?.visibility = View.GONE
                    if (chatUserInfo.viplevel == 1){
                        fl_bg_vip?.setBackgroundResource(com.brarofen.android.R.drawable.con_bg_room_vipid_hao)
                        iv_vip_id?.setBackgroundResource(com.brarofen.android.R.drawable.con_ic_room_vipid_hao)
                    }else{
                        fl_bg_vip?.setBackgroundResource(com.brarofen.android.R.drawable.con_bg_room_vipid_liang)
                        iv_vip_id?.setBackgroundResource(com.brarofen.android.R.drawable.con_ic_room_vipid_liang)
                    }
                }
            }else{
                fl_vip?.visibility = View.GONE
                mTvUid?.visibility = View.VISIBLE
            }
            if (mIfIsTeacher) {
                tv_pop_game_type?.visibility = View.VISIBLE
            } else {
                tv_pop_game_type?.visibility = View.GONE
            }
            upDataBottomBtn()
            // The wealth icon's width is derived from its fixed layout height times
            // vipWealthRatio. For example, a height of 48 px with ratio 2.5 gives 120 px.
            if (!TextUtils.isEmpty(chatUserInfo.vipWealthUrl)) {
                val imageView = ivVipWealthIcon
                if (imageView != null) {
                    val layoutParams = imageView.layoutParams
                    if (layoutParams != null) {
                        val width = layoutParams.height * chatUserInfo.vipWealthRatio
                        layoutParams.width = width.toInt()
                    }
                    imageView.layoutParams = layoutParams
                    GlideTools.loadImageCenterCrop(mContext, chatUserInfo.vipWealthUrl, ivVipWealthIcon, 0, 0)
                }
            }
            ivVipWealthIcon?.visibility = if (!TextUtils.isEmpty(chatUserInfo.vipWealthUrl)) View.VISIBLE else View.GONE
            // The level icon is hidden only when a wealth icon exists and vipWealthShowType is
            // true. vipicon is loaded into it either way.
            iv_level?.visibility =
                    if (!TextUtils.isEmpty(chatUserInfo.vipWealthUrl) && chatUserInfo.vipWealthShowType) View.GONE else View.VISIBLE
            GlideTools.loadImageCenterCrop(mContext, chatUserInfo.vipicon, iv_level, 0, 0)
            iv_years?.visibility = if (TextUtils.isEmpty(chatUserInfo.medal)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(chatUserInfo.medal)) {
                GlideTools.loadImageCenterCrop(mContext, chatUserInfo.medal, iv_years, 0, 0)
            }
            tv_pop_teacher_name?.text = chatUserInfo.nickname
            if (PlatformUtil.getPlatform() == "124"){
                iv_user_sex_icon?.setImageDrawable(ResUtil.getDrawable(if (chatUserInfo.sex == 1) com.brarofen.chatroom.R.drawable.ic_game_ly_boy else com.brarofen.chatroom.R.drawable.ic_game_ly_girl))
            }else
                iv_user_sex_icon?.setImageDrawable(ResUtil.getDrawable(if (chatUserInfo.sex == 1) com.brarofen.chatroom.R.drawable.icon_boy_team else com.brarofen.chatroom.R.drawable.icon_girl_team))
            if (TextUtils.isEmpty(chatUserInfo.skin_avatar_frame_app)) {
                ivAvatarFrame?.visibility = View.GONE
            } else {
                if (null != ivAvatarFrame) {
                    ivAvatarFrame?.visibility = View.VISIBLE
                    GlideTools.loadImageCenterFitCenter(context, chatUserInfo.skin_avatar_frame_app, ivAvatarFrame, 0, R.color.room_transparent)
                }
            }
            if (TextUtils.isEmpty(chatUserInfo.skin_frame_app)) {
                ivUserCardBorder?.visibility = View.GONE
            } else {
                if (null != ivUserCardBorder) {
                    ivUserCardBorder?.visibility = View.VISIBLE
                    // The config flag, true by default, chooses between the two nine-patch loaders
                    // for the card border.
                    if (MmkvConfigUtils.getInstance().readBoolean("isNewNinePatch", true)) {
                        NinePatchHelper.loadNetNinePatch(chatUserInfo.skin_frame_app, ivUserCardBorder)
                    }else{
                        ChatRoomToolHelper.setNinePathImage(mContext,ivUserCardBorder,
                            chatUserInfo.skin_frame_app,true)
                    }
                }
            }
            GlideTools.loadImageCenterCrop(mContext, chatUserInfo.avatar, riv_header, 1, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer)
            rlGameExportLabel?.visibility = if (chatUserInfo.isEAthlete) View.VISIBLE else View.GONE
            //真实头像下露出头像的svga框
            svgaAvatarFrame?.let { svgaPlayer ->
                svgaAvatarFrame?.let {
                    if (TextUtils.isEmpty(chatUserInfo.skin_real_avatar_frame_app)) {
                        svgaAvatarFrame?.visibility = View.GONE
                    } else {
                        val frameUrl = chatUserInfo.skin_real_avatar_frame_app
                        if (frameUrl.endsWith(".png") || frameUrl.endsWith(".PNG") || frameUrl.endsWith(".jpg") || frameUrl.endsWith(".JPG") || frameUrl.endsWith(".webp") || frameUrl.endsWith(".WEBP")) {
                            GlideTools.loadImageFitXy(mContext, chatUserInfo.skin_real_avatar_frame_app, svgaPlayer)
                        } else {
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaPlayer, chatUserInfo.skin_real_avatar_frame_app)
                        }
                        svgaAvatarFrame?.visibility = View.VISIBLE
                    }
                }
            }
            // Joins the titles of every service with "/". For example, titles A, B and C give
            // "A/B/C", and a null or empty list gives an empty label.
            if (mIfIsTeacher) {
                //一个老师可能有多个分类
                val strBuilder = StringBuilder()
                val services: List<ChatUserInfo.ChatUserSerivce>? = chatUserInfo.services
                when (services != null && services.size > 0) {
                    true -> {
                        val size = services.size
                        for (index in 0 until size) {
                            var content = services[index].title
                            if (index != 0) {
                                content = "/$content"
                            }
                            strBuilder.append(content)
                        }
                        tv_pop_game_type?.text = strBuilder.toString()
                    }
                    false -> {
                        tv_pop_game_type?.text = ""
                    }
                }
            }
            // Starts the asynchronous getUserDetailsTime request. The invite, home-page, follow
            // and pairing views change only when its reply arrives on the main thread.
            getAttention(chatUserInfo.uid)
            updateAuctionBtnState()
        }
    }

    /**
     * 添加背景vap视频或者svga
     */
    private fun addUserCardBgView(url : String,vapMd5: String?){
        flBgUserCard?.let { container->
            container.removeAllViews()
            if (url.endsWith(".mp4") && !TextUtils.isEmpty(vapMd5)){
                val vapUrl = VapVideoFile(url,vapMd5)
                VapVideoUtil.playVapVideo(context, vapUrl, container, UserCardBgVapInter(), -1, true)
                return
            }
            if (url.endsWith("svga") || url.endsWith("SVGA")) {
                val svgaImageView = SVGAImageView(context)
                SvgnImageUtils.getInstance()
                        .loadSvgnNet(SVGAParser.shareParser(), svgaImageView, url)
                // With clearsAfterDetached set, the SVGA view clears its animation when onDismiss
                // removes it from the container.
                svgaImageView.clearsAfterDetached = true
                container.addView(svgaImageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            } else if (url.endsWith(".png") || url.endsWith(".PNG") || url.endsWith(".jpg") || url.endsWith(".JPG") || url.endsWith(".webp") || url.endsWith(".WEBP")) {
                val imageView = ImageView(context)
                GlideTools.loadImageCenterCrop(context, url,imageView,0, R.color.room_transparent)
                container.addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
    }

    /**
     * In room type 46, a user already at a web game table gets a toast instead of an invite. Every
     * other room type skips that check and sends the same two kinds of invite.
     */
    private fun clickInviteBtn(wolfInvite: Boolean){
        mChatUserInfo?.let {
            if (mTypeId == 46){
                val allWebGameUid = WebViewManager.getInstance().getAllWebGameUid()
                if (allWebGameUid.isNotEmpty() && allWebGameUid.contains(it.uid)){
                    BaseToastUtils.getInstance().showToast("该用户已在游戏桌中")
                    return
                }
                if (wolfInvite) {
                    //狼人游戏邀请
                    gameWerewolfInvite(it.uid)
                } else sendWheatInviteInvite(it.uid)
            }else{
                if (wolfInvite) {
                    //狼人游戏邀请
                    gameWerewolfInvite(it.uid)
                } else sendWheatInviteInvite(it.uid)
            }
        }
    }

    /**
     * 快速上拍卖位
     */
    private fun clickQuickWheat(){
        mChatUserInfo?.let {
            if (curAuctionRoomUserWheatState == AuctionRoomUserState.AUCTION_WHEAT) {
                //上拍卖位
                var flagWheatState = mCurentPaiMaiState != null && !mCurentPaiMaiState!!.curentPaiMaiState()
                if (flagWheatState) {
                    var curent = TeacherUpMikeBean(it.uid, 1, mCid, 0)
                    curent.typeid = mTypeId
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", curent))
                    var orderBean =
                        OrderBean(-1, mCid, PublicUtils.getSocketCookieStr(), it.uid)
                    orderBean.typeid = mTypeId
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean))
                } else {
                    BaseToastUtils.getInstance()
                        .showToast(if (mCurentPaiMaiState == null) "暂无法操作" else "当前已有用户正在被拍卖")
                }
            } else if (curAuctionRoomUserWheatState == AuctionRoomUserState.AUCTION_WAITING_WHEAT) {
                //上等待位
                val orderBean = OrderBean(0, mCid, PublicUtils.getSocketCookieStr(), it.uid)
                orderBean.typeid = mTypeId
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setorder", orderBean))
            }
            dismiss()
        }
    }

    /**
     * Any state other than these three leaves the auction button's visibility unchanged.
     */
    private fun updateAuctionBtnState(){
        if (curAuctionRoomUserWheatState == AuctionRoomUserState.NORMAL){
            tvAuctionWheat?.let { it.visibility = View.GONE }
        }else if (curAuctionRoomUserWheatState == AuctionRoomUserState.AUCTION_WHEAT){
            tvAuctionWheat?.visibility = View.VISIBLE
            tvAuctionWheat?.let { it.text = "上拍卖位" }
        }else if (curAuctionRoomUserWheatState == AuctionRoomUserState.AUCTION_WAITING_WHEAT){
            tvAuctionWheat?.visibility = View.VISIBLE
            tvAuctionWheat?.let { it.text = "上等待位" }
        }
    }

    /**
     * Passing null hides the join-game button without clearing a listener stored earlier; updataUi
     * is what resets the stored listener.
     */
    fun setGameBtnClick(gameBtnClickInter : GameBtnClickInter?){
        if (gameBtnClickInter != null) {
            this.gameBtnClickInter = gameBtnClickInter
            tv_join_game?.visibility = View.VISIBLE
        }else tv_join_game?.visibility = View.GONE
    }

    /**
     * Despite its name, it loads the user-card details: the pairing data, invite flags, home-page
     * flag and follow state. The reply runs on the main thread.
     */
    private fun getAttention(uid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).getUserDetailsTime("json", uid, PlatformUtil.getPlatform(), mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<UserCardTimeBean>() {
                    override fun onNext(userCardTimeBean: UserCardTimeBean) {
                        // Skips the reply when the views were never bound.
                        if (iv_level == null) {
                            return
                        }
                        // A non-zero error resets the pairing area to its default and returns
                        // early, leaving the invite, home-page and follow views as they were.
                        if (userCardTimeBean.error != 0) {
                            rl_cp_layout?.visibility = View.GONE
                            tv_header_left_time?.visibility = View.GONE
                            ivPinHeart?.visibility = View.VISIBLE
                            return
                        }else{
                            //判断vip等级是否变化
                            mChatUserInfo?.let {
                                try {
                                    // When the server reports a different level icon, it reloads
                                    // the icon and refreshes the cached user info through
                                    // RoomUtils. Any exception in this step is swallowed, so the
                                    // rest of the reply still runs.
                                    if (!TextUtils.isEmpty(userCardTimeBean.vipicon) && !TextUtils.isEmpty(userCardTimeBean.vipicon) &&
                                        userCardTimeBean.vipicon != it.vipicon){
                                        GlideTools.loadImageCenterCrop(mContext,userCardTimeBean.vipicon,iv_level,0,0)
                                        RoomUtils.getUsersInfo(uid.toString(),true,UsersInfoInter(userCardTimeBean))
                                    }
                                }catch (e: Exception){}
                            }
                        }
                        // For room types 25, 32 or 44, taken from either curentPtype or mTypeId,
                        // the invite button follows isShowGameInvite and is tagged "1" so onClick
                        // sends a werewolf invite.
                        if ((curentPtype == 25 ||  curentPtype == 32||  curentPtype == 44 || mTypeId == 25 ||  mTypeId == 32||  mTypeId == 44)){
                            tv_game_invite?.visibility = if (userCardTimeBean.isShowGameInvite) View.VISIBLE else View.GONE
                            tv_game_invite?.setTag("1")
                        }
                        else{
                            tv_game_invite?.visibility = if (userCardTimeBean.isShowFleetInvite) View.VISIBLE else View.GONE
                        }
                        tvInviteUpWheat?.visibility = if (userCardTimeBean.is_wheatinvite == 1) View.VISIBLE else View.GONE
                        tv_teacherinfo?.visibility = if (userCardTimeBean.showHomePage()) View.VISIBLE else View.GONE
                        tvAchieve?.visibility = if (userCardTimeBean.showHomePage()) View.VISIBLE else View.GONE
                        // The follow button appears only when the user is not already followed.
                        tvAttention?.visibility = if (userCardTimeBean.attention) View.GONE else View.VISIBLE
                        if (!userCardTimeBean.data.isNullOrEmpty()) {
                            var data = userCardTimeBean.data[0]
                            var time = data.is_user
                            // Only an is_user value of exactly "1" shows the two pairing avatars
                            // and the heart. An empty or any other value shows the time text
                            // instead.
                            if (TextUtils.isEmpty(time) || time != "1") {
                                tv_header_left_time?.text = data.time
                                tv_header_left_time?.visibility = View.VISIBLE
                                rl_cp_layout?.visibility = View.GONE
                                ivPinHeart?.visibility = View.GONE
                            } else {
                                rl_cp_layout?.visibility = View.VISIBLE
                                tv_header_left_time?.visibility = View.GONE
                                ivPinHeart?.visibility = View.VISIBLE
                                GlideTools.loadImageCenterCrop(mContext, userCardTimeBean.data[0].small_image, riv_header_left, 1, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer)
                                GlideTools.loadImageCenterCrop(mContext, userCardTimeBean.data[0].image, riv_header_right, 1, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer)
                            }
                        } else{
                            rl_cp_layout?.visibility = View.GONE
                            tv_header_left_time?.visibility = View.GONE
                            ivPinHeart?.visibility = View.VISIBLE
                        }
                    }
                })
    }

    /**
     * Sends the werewolf game invite with the room id. Results are handled entirely by
     * GameWerewolfInviteObserver.
     */
    private fun gameWerewolfInvite(uid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).gameWerewolfInvite("json", uid, mCid, PlatformUtil.getPlatform())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : GameWerewolfInviteObserver() {

                })
    }

    /**
     * Sends the mic-seat invite. SendWheatInviteObserver handles the reply.
     */
    private fun sendWheatInviteInvite(uid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).sendWheatInvite("json", uid, mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SendWheatInviteObserver() {
                })
    }

    /**
     * Sends the fleet invite. SendFleetInviteObserver handles the reply.
     */
    private fun sendfleetInvite(uid: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).sendfleetInvite("json", uid, mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SendFleetInviteObserver() {

                })
    }

    /**
     * Maps currentAdminStatus to the labels of three buttons and to the visibility of the centre
     * and bottom rows. The labels written here are the strings clickBottomBtn matches, so a label
     * change here must be mirrored there.
     */
    private fun upDataBottomBtn() {
        when (currentAdminStatus) {
            1, 3 -> {
                visibleBottomBtn(tv_bottom_one,true,"禁言")
                // For room type 5 with mLive other than 13, any positive typeShowTSeat gives
                // "T出车队". Otherwise 1 gives "T出车队", 2 gives "下麦", and anything else gives "踢人".
                // For example, mTypeId 3 with typeShowTSeat 2 gives "下麦".
                var textName = if (mTypeId == 5 && mLive != 13) if (typeShowTSeat > 0)  "T出车队" else "踢人" else if (typeShowTSeat == 1) "T出车队" else if (typeShowTSeat == 2) "下麦" else "踢人"
                visibleBottomBtn(tv_bottom_two,true,textName)
                // The third button and the bottom row appear for room type 5 when typeShowTSeat is
                // positive, and for other rooms only when it is 1 or 2.
                var flagShowThree = if (mTypeId == 5) typeShowTSeat > 0  else typeShowTSeat == 1 || typeShowTSeat == 2
                visibleBottomBtn(tv_bottom_three,flagShowThree,"踢人")
                llCenter?.visibility = View.VISIBLE
                llBottom?.visibility = if (flagShowThree) View.VISIBLE else View.GONE
            }
            2 -> {
                visibleBottomBtn(tv_bottom_one,true,if (mIfIsTeacher) "扣款" else "禁言")
                visibleBottomBtn(tv_bottom_two,true,"踢人")
                visibleBottomBtn(tv_bottom_three)
                llCenter?.visibility = View.VISIBLE
                llBottom?.visibility = View.GONE
            }
            4 -> {
                visibleBottomBtn(tv_bottom_one,true,"禁言")
                // For room type 5 with a positive typeShowTSeat, "T出车队" is used unless mLive is
                // 13, 17 or 18, in which case the label falls back to "下麦" (or "T出车队" when
                // typeShowTSeat is 1).
                var canShowSecond = (mTypeId == 5 && typeShowTSeat > 0) || typeShowTSeat == 1 || typeShowTSeat == 2
                var secondTitle = (if (mTypeId == 5 && mLive != 13 && mLive != 17 && mLive != 18 && typeShowTSeat > 0)  "T出车队" else if (typeShowTSeat == 1) "T出车队" else "下麦")
                visibleBottomBtn(tv_bottom_two,canShowSecond,secondTitle)
                visibleBottomBtn(tv_bottom_three)
                // Hides the centre row entirely for mLive 15 when mIfShowT is false.
                var mIsWheat = (mLive == 15 && !mIfShowT)
                llCenter?.visibility = if (mIsWheat) View.GONE else View.VISIBLE
                llBottom?.visibility = View.GONE
            }
            5, 6 -> {
                // Status 5 gives "T出车队" and status 6 gives "下麦", each as the only button.
                visibleBottomBtn(tv_bottom_one,true,if (currentAdminStatus == 5) "T出车队" else "下麦")
                visibleBottomBtn(tv_bottom_two)
                visibleBottomBtn(tv_bottom_three)
                llCenter?.visibility = View.VISIBLE
                llBottom?.visibility = View.GONE
            }
            7 -> {
                // Status 7 shows a single "下麦" button, and the centre row, only when typeShowTSeat
                // is 2.
                var isTeamLeader = typeShowTSeat == 2
                visibleBottomBtn(tv_bottom_one,isTeamLeader,"下麦")
                visibleBottomBtn(tv_bottom_two)
                visibleBottomBtn(tv_bottom_three)
                llCenter?.visibility = if (isTeamLeader) View.VISIBLE else View.GONE
                llBottom?.visibility = View.GONE
            }else -> {
                llCenter?.visibility = View.GONE
                llBottom?.visibility = View.GONE
            }
        }
    }

    /**
     * Text is written only when the button is shown. A hidden button is INVISIBLE on platform
     * "124", which keeps its layout space, and GONE elsewhere.
     */
    private fun visibleBottomBtn(view: TextView?, visiable: Boolean = false, text: String = ""){
        if (visiable){
            view?.text = text
            view?.visibility = View.VISIBLE
        }else{
            view?.visibility = when(PlatformUtil.getPlatform()){
                "124" ->  View.INVISIBLE
                else ->  View.GONE
            }
        }
    }

    private fun clickBottomBtn(strBtn: String) {
        when (strBtn) {
            "@Ta" -> {
                dismiss()
                baseNewUserDetailsPopBack.showAitUser(mChatUserInfo)
            }
            "踢人" -> clickTUserOutRoom()
            "扣款" -> clickKouKuan();
            "禁言" -> clickJinYan()
            "私信" -> {
                if (mIsMine) {
                    BaseToastUtils.getInstance().showToast("自己不能和自己聊天~")
                    return
                }
                dismiss()
                baseNewUserDetailsPopBack.imUserInDetailsPop(mChatUserInfo)
            }
            "下麦" -> clickTOutWheatSeat()
            "T出车队" ->{
                if (mTypeId == 5){
                    clickTOutWheatSeat()
                }else
                    clickTOutTeamSeat()
            }
            "送礼物" -> {
                // Closes the card and posts "dismissCommonH5Pop" before handing the gift action to
                // the host.
                dismiss()
                val evenTagBean = BaseEvenTagBean()
                evenTagBean.messageStr = "dismissCommonH5Pop"
                EventBus.getDefault().post(evenTagBean)
                //送礼物的回调
                baseNewUserDetailsPopBack.sendUserDetailsGift(mChatUserInfo)
            }
        }
    }

    /**
     * Closes the card before opening the confirmation. mChatUserInfo is read when the user
     * confirms, not when the dialog opens.
     */
    private fun clickJinYan() {
        dismiss()
        val baseSureTextPop = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                banVoick(mChatUserInfo)
            }

            override fun clickNo() {}
        })
        baseSureTextPop.updataUi("您确定要将此用户禁言吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    /**
     * Same confirm-then-act flow, for the deduction request offered to admin status 2 when the
     * target is a teacher.
     */
    private fun clickKouKuan() {
        dismiss()
        val baseSureTextPop = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                deductionUser(mChatUserInfo)
            }

            override fun clickNo() {}
        })
        baseSureTextPop.updataUi("您确定要扣款此用户吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    /**
     * After confirmation, asks the host to remove the user from the team with status 4.
     */
    private fun clickTOutTeamSeat() {
        dismiss()
        val baseSureTextPop = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                baseNewUserDetailsPopBack.tUserInPop(mChatUserInfo,4)
            }

            override fun clickNo() {}
        })
        baseSureTextPop.updataUi("您确定要将此用户T出车队吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    /**
     * Captures the current user when the dialog opens, so the confirmation acts on that user even
     * if mChatUserInfo changes meanwhile.
     */
    private fun clickTOutWheatSeat() {
        dismiss()
        mChatUserInfo?.let {
            val baseSureTextPop = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
                override fun clickSure() {
                    // 游戏房中由房管操作时，同时通知游戏页面该用户下麦
                    if ((mTypeId == 46 || mTypeId == 51 || (mTypeId == 5 && (mLive == 17 || mLive == 18)) )&& currentAdminStatus > 0 && gameOwnerId > 0){
                        val dataMap = HashMap<String, Any>()
                        dataMap.put("uid", it.uidStr)
                        WebViewManager.getInstance().onWebCallBack(GsonUtil.toJson(NativeToCocosData("dropWheat", 0, dataMap)) )
                    }
                    baseNewUserDetailsPopBack.tUserInPop(it, 0)
                }

                override fun clickNo() {}
            })
            baseSureTextPop.updataUi("您确定要将此用户踢出麦位吗？", "取消", "确定")
            baseSureTextPop.showPopupWindow()
        }
    }

    /**
     * After confirmation, kicks the user out of the room through tUserOutRoom.
     */
    private fun clickTUserOutRoom() {
        dismiss()
        val baseSureTextPop = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                tUserOutRoom(mChatUserInfo)
            }

            override fun clickNo() {}
        })
        baseSureTextPop.updataUi("您确定要将此用户踢出房间吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    /**
     * A missing user or uid 0 sends no mute request. The room id travels with it, and
     * BanVoiceObserver receives the uid for handling the reply.
     */
    private fun banVoick(chatUserInfo: ChatUserInfo?) {
        var uid: Int = (chatUserInfo?.uid ?: 0)
        if (uid > 0) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).jinyanInRoom("json", uid, 2, mCid, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BanVoiceObserver(uid) {

                    })
        }
    }

    /**
     * The channel comes from MMKV and becomes empty when unset. The request is sent even when the
     * uid falls back to 0.
     */
    private fun tUserOutRoom(chatUserInfo: ChatUserInfo?) {
        var channels = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).kickingOutRoom("json", channels?:"", (chatUserInfo?.uid ?: 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : TUserOutRoomObserver(chatUserInfo) {

                })
    }

    /**
     * Sends the deduction request with the room id and the target uid, which becomes 0 when there
     * is no user.
     */
    private fun deductionUser(chatUserInfo: ChatUserInfo?) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).captainDeduct("json", mCid, (chatUserInfo?.uid ?: 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DeductionUserObserver() {

                })
    }

    /**
     * Error 0 hides the follow button and confirms. Error 4 is silent. Other errors show the
     * server message, or "关注失败" when it is empty, and a transport error always shows "关注失败".
     */
    private fun attentionPerson(uid: String){
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).attentionPerson(uid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>(){
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0){
                        tvAttention?.visibility = View.GONE
                        BaseToastUtils.getInstance().showToast("关注成功")
                    }else if (4 != errorBean.error){
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")

                }
            })
    }

    /**
     * Posts a "onekeyTeam&&exposure" event of type 2 each time the card is shown.
     */
    override fun onShowing() {
        super.onShowing()
        val evenTagBean = BaseEvenTagBean(2)
        evenTagBean.messageStr = "onekeyTeam&&exposure"
        EventBus.getDefault().post(evenTagBean)
    }

    /**
     * Resets the pairing area to its default, stops and clears the SVGA frame, and empties the
     * background container so no video or animation keeps running after dismissal.
     */
    override fun onDismiss() {
        super.onDismiss()
        rl_cp_layout?.visibility = View.GONE
        tv_header_left_time?.visibility = View.GONE
        ivPinHeart?.visibility = View.VISIBLE
        svgaAvatarFrame?.let {
            svgaAvatarFrame?.stopAnimation()
            svgaAvatarFrame?.clear()
        }
        flBgUserCard?.removeAllViews()
    }

    /**
     * Read only when a getUserDetailsTime reply arrives, so it needs to be set before updataUi
     * starts that request.
     */
    fun setCurentPtype(curentPtype: Int){
        this.curentPtype = curentPtype
    }
}
