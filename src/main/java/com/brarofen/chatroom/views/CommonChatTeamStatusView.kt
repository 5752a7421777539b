/*
 * Shows a room's bottom-right column of team and room action buttons, choosing icons, texts and
 * visibility from the room data and type values passed in by the host. It inflates one of two
 * layouts depending on the platform string, binds every button to a field, and sends most clicks
 * to the single listener registered through setOnClickListener. Match, cancel-match, sing check-in
 * and era-choice clicks are handled here by calling ChatRoomService and showing popups or toasts
 * with the result. importDataInitView should run first, because mTypeId, mLive, mCid and mPcid
 * pick the endpoints, parameters and server buttons used later. The one match countdown timer is
 * shared state and is cancelled when the view leaves the window.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CheckStartSingBean
import com.brarofen.chatroom.bean.CommonChatTeamStatusBean
import com.brarofen.chatroom.bean.MatchEventData
import com.brarofen.chatroom.bean.ServerButtonList
import com.brarofen.chatroom.bean.TeamMatchTypeBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseComRechargePop
import com.brarofen.chatroom.pop.BaseSquadronRoomMatchPop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.pop.TeamModeSelectPop
import com.brarofen.chatroom.pop.king.BaseKingEraChooseDialogFragment
import com.brarofen.chatroom.seatview.state.StateContext
import com.brarofen.chatroom.service.AudioPcmFileManager
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

/**
 * A FrameLayout that holds its inflated layout as a child. Many setters toggle single buttons,
 * while importDataInitView and setDifferentiationView apply whole sets of icon rules, and later
 * calls overwrite earlier ones.
 */
class CommonChatTeamStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Room values copied from WebRoomDetailsBean in importDataInitView. All start at -1, so a
     * request made before that call sends -1 as the cid, and addServerButtonList adds nothing
     * because mTypeId is not 5.
     */
    private var mTypeId = -1
    private var pGameId = -1
    private var mLive = -1
    private var mCid = -1
    /**
     * mPcid is only read when sing recording is started in clickWantSing.
     */
    private var mPcid = -1

    private var fl_squadron: FrameLayout? = null
    private var fl_team_match: FrameLayout? = null
    private var iv_match_left: View? = null
    private var tv_team_match: TextView? = null

    private var fl_team_code: FrameLayout? = null

    private var fl_game_match_cancel: FrameLayout? = null

    private var llStatusTeam: LinearLayout? = null
    private var rl_yingxin: RelativeLayout? = null
    private var iv_yingxin: ImageView? = null
    private var iv_yingxin_close: ImageView? = null
    private var rl_fache: RelativeLayout? = null
    private var iv_fache: ImageView? = null
    private var rl_jump_bisai: RelativeLayout? = null
    private var rl_xiache: RelativeLayout? = null
    private var rl_jingbiao: RelativeLayout? = null
    private var iv_jingbiao_status: ImageView? = null
    private var iv_xiache: ImageView? = null
    private var tv_xiache_ly: TextView? = null
    private var rl_chedui: RelativeLayout? = null
    private var iv_chedui: ImageView? = null
    private var rl_want_sing: RelativeLayout? = null
    private var rl_shangfen: RelativeLayout? = null
    private var iv_shangfen: ImageView? = null
    private var rl_cheduiliebiao: RelativeLayout? = null
    private var iv_chedui_cover: View? = null
    private var iv_team_list_icon: SVGAImageView? = null
    private var tv_team_list_text: TextView? = null
    private var rl_jiesan: RelativeLayout? = null
    private var rl_team_song: RelativeLayout? = null
    private var rl_yaoqing: RelativeLayout? = null
    private var rl_vip_countdown: RelativeLayout? = null
    private var iv_vip_countdown: ImageView? = null
    private var tv_vip_countdown: TextView? = null
    private var rl_vip_room: RelativeLayout? = null
    private var rl_order_list: RelativeLayout? = null
    private var iv_yaoqing: ImageView? = null
    private var iv_jiesan: ImageView? = null
    private var iv_jump_bisai: ImageView? = null
    private var tv_jump_bisai: TextView? = null
    private var tv_team_song: ImageView? = null
    private var riv_order_list: ImageView? = null
    private var tv_order_list: TextView? = null
    private var iv_vip: ImageView? = null
    private var rlAdminUser1v1Button: RelativeLayout? = null
    private var flRightTask: FrameLayout? = null
    private var rl_game_role: RelativeLayout? = null
    private var iv_game_role: ImageView? = null
    private var rl_wolf_pipei: RelativeLayout? = null
    private var flEraHero: ViewGroup? = null
    private var rl_select_ban: RelativeLayout? = null

    /**
     * Receives clicks forwarded from most child buttons. Until setOnClickListener is called, those
     * clicks do nothing, because every forward uses a safe call.
     */
    private var onClickListener: OnClickListener? = null

    init {
        // Runs at construction, so every view field is bound and has its listener before any
        // public method can be called.
        initView(context)
    }

    fun initView(context: Context) {
        // Platform "124" gets its own layout, and every other platform shares the default one.
        // Both layouts are searched for the same ids, and an id missing from one leaves that field
        // null, which the null-safe calls below then skip.
        val view = View.inflate(
            context,
            if (PlatformUtil.getPlatform().equals("124")) R.layout.common_chat_team_status_layout_ly
            else R.layout.common_chat_team_status_layout,
            this
        )
        fl_squadron = view.findViewById(R.id.fl_squadron)
        fl_team_match = view.findViewById(R.id.fl_team_match)
        iv_match_left = view.findViewById(R.id.iv_match_left)
        tv_team_match = view.findViewById(R.id.tv_team_match)
        fl_team_code = view.findViewById(R.id.fl_team_code)
        fl_game_match_cancel = view.findViewById(R.id.fl_game_match_cancel)
        llStatusTeam = view.findViewById(R.id.ll_status_team)
        rl_yingxin = view.findViewById(R.id.rl_yingxin)
        iv_yingxin = view.findViewById(R.id.iv_yingxin)
        iv_yingxin_close = view.findViewById(R.id.iv_yingxin_close)
        rl_fache = view.findViewById(R.id.rl_fache)
        iv_fache = view.findViewById(R.id.iv_fache)
        rl_jump_bisai = view.findViewById(R.id.rl_jump_bisai)
        rl_xiache = view.findViewById(R.id.rl_xiache)
        rl_jingbiao = view.findViewById(R.id.rl_jingbiao)
        iv_jingbiao_status = view.findViewById(R.id.iv_jingbiao)
        iv_xiache = view.findViewById(R.id.iv_xiache)
        tv_xiache_ly = view.findViewById(R.id.tv_xiache_ly)
        rl_chedui = view.findViewById(R.id.rl_chedui)
        iv_chedui = view.findViewById(R.id.iv_chedui)
        rl_want_sing = view.findViewById(R.id.rl_want_sing)
        rl_shangfen = view.findViewById(R.id.rl_shangfen)
        iv_shangfen = view.findViewById(R.id.iv_shangfen)
        rl_cheduiliebiao = view.findViewById(R.id.rl_cheduiliebiao)
        iv_chedui_cover = view.findViewById(R.id.iv_chedui_cover)
        iv_team_list_icon = view.findViewById(R.id.iv_team_list_icon)

        tv_team_list_text = view.findViewById(R.id.tv_team_list_text)

        rl_jiesan = view.findViewById(R.id.rl_jiesan)
        rl_team_song = view.findViewById(R.id.rl_team_song)
        rl_yaoqing = view.findViewById(R.id.rl_yaoqing)
        rl_vip_countdown = view.findViewById(R.id.rl_vip_countdown)
        iv_vip_countdown = view.findViewById(R.id.iv_vip_countdown)
        tv_vip_countdown = view.findViewById(R.id.tv_vip_countdown)
        rl_vip_room = view.findViewById(R.id.rl_vip_room)
        iv_vip = view.findViewById(R.id.iv_vip)
        rl_order_list = view.findViewById(R.id.rl_order_list)
        riv_order_list = view.findViewById(R.id.riv_order_list)
        tv_order_list = view.findViewById(R.id.tv_order_list)
        iv_yaoqing = view.findViewById(R.id.iv_yaoqing)
        iv_jiesan = view.findViewById(R.id.iv_jiesan)
        iv_jump_bisai = view.findViewById(R.id.iv_jump_bisai)
        tv_jump_bisai = view.findViewById(R.id.tv_jump_bisai)
        tv_team_song = view.findViewById(R.id.tv_team_song)

        rl_game_role = view.findViewById(R.id.rl_game_role)
        iv_game_role = view.findViewById(R.id.iv_game_role)
        rl_wolf_pipei = view.findViewById(R.id.rl_wolf_pipei)
        rlAdminUser1v1Button = view.findViewById(R.id.rlAdminUser1v1Button)
        flRightTask = view.findViewById(R.id.fl_right_task)

        flEraHero = view.findViewById(R.id.fl_era_hero)

        rl_select_ban = view.findViewById(R.id.rl_select_ban)

        // Must come after every findViewById, because the listeners are attached to the fields
        // assigned above.
        initListener()
    }

    fun initListener() {
        // Forwarded clicks pass the tapped child view itself, so the outer listener can tell the
        // buttons apart by the view's id.
        fl_squadron?.setOnClickListener {
            onClickListener?.onClick(it)
        }

        // With mLive 15 a tap fetches the match event list and shows it as a popup. Any other
        // mLive sends a team match request whose endpoint clickTeamMatch picks from mLive.
        fl_team_match?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                if (15 == mLive) {
                    getMatchEventList(view)
                } else {
                    clickTeamMatch()
                }
            }
        })
        fl_team_code?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        // Cancelling a match is handled here and never reaches the outer listener.
        fl_game_match_cancel?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                clickCancelMatch()
            }
        })
        rl_yingxin?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        iv_yingxin_close?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        rl_fache?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        rl_chedui?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        rl_cheduiliebiao?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        rl_shangfen?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        rl_jiesan?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        rl_order_list?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        rl_jingbiao?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        rl_yaoqing?.setOnClickListener {
            onClickListener?.onClick(it)
        }

        rl_team_song?.setOnClickListener {
            onClickListener?.onClick(it)
        }

        rl_vip_room?.setOnClickListener {
            onClickListener?.onClick(it)
        }

        rl_xiache?.setOnClickListener {
            onClickListener?.onClick(it)
        }

        rl_game_role?.setOnClickListener {
            onClickListener?.onClick(it)
        }
        rl_wolf_pipei?.setOnClickListener {
            onClickListener?.onClick(it)
        }

        rlAdminUser1v1Button?.setOnClickListener {
            onClickListener?.onClick(it)
        }

        // Starts the sing check-in chain: checkWantSing, then confirmSing, then clickWantSing.
        rl_want_sing?.setOnClickListener {
            checkWantSing()
        }

        flRightTask?.setOnClickListener {
            onClickListener?.onClick(it)
        }

        // Opens the era choice dialog directly. The same dialog can also be opened by a failed
        // match response when mLive is 27.
        flEraHero?.setOnClickListener {
            showHeroEraChooseDialog()
        }

        // Nothing happens when the view's context is not an Activity. Otherwise the hot panel is
        // opened with 0 as its second argument.
        rl_select_ban?.setOnClickListener {
            (context as? Activity)?.let {
                ARouterUtil.navigationChatRoomService()?.startGameHotPanelActivity(it, 0)
            }
        }
    }

    /**
     * The listener is both set on this container through super and stored for forwarding, so it
     * gets taps on the container itself as well as on the forwarding children.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        onClickListener = l
    }

    /**
     * Builds a new StateContext on every call, filled with references to the live button views, so
     * the state code changes these same views. rl_shangfen is handed over twice, as rlCreateChedui
     * and as rl_shangfen.
     */
    fun getStateContext(): StateContext {
        val stateContext = StateContext()
        stateContext.rlCheduiliebiao = rl_cheduiliebiao
        stateContext.rlCreateChedui = rl_shangfen
        stateContext.rl_xiache = rl_xiache
        stateContext.rl_fache = rl_fache
        stateContext.rl_jiesan = rl_jiesan
        stateContext.rl_shangfen = rl_shangfen
        stateContext.rl_chedui = rl_chedui
        stateContext.buyVipViewBtn = rl_vip_room
        stateContext.rl_jingbiao = rl_jingbiao
        stateContext.fl_team_match = fl_team_match
        return stateContext
    }

    /**
     * Replaces only the cid used by later requests and leaves the type, live and game values from
     * importDataInitView as they were.
     */
    fun updateCid(cid: Int) {
        this.mCid = cid
    }

    /**
     * The order of steps matters here: first every icon is set from the music-layout flag, then
     * type-specific blocks overwrite some of them. For example, with mTypeId 5, mLive 2, a
     * non-music app and a platform other than "124", iv_xiache first gets
     * icon_team_downweat_new_diandian from the 27/30/39/5 block and then the same drawable again
     * from the mLive 2 block, while iv_jiesan ends as icon_team_remove.
     */
    fun importDataInitView(bean: WebRoomDetailsBean.DataBean) {
        mTypeId = bean.typeid
        pGameId = bean.pgameid
        mLive = bean.live
        mCid = bean.cid
        mPcid = bean.pcid
        val ifUserMusicLayout = ChatUtil.ifUserMusicLayout(mTypeId)
        iv_vip_countdown?.setImageResource(if (ifUserMusicLayout) R.drawable.room_music_btn_control_bg else R.drawable.room_music_btn_control_bg_other)
        iv_vip?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_bug_vip else R.drawable.room_ic_bug_vip_other)
        iv_yaoqing?.setImageResource(if (ifUserMusicLayout) R.drawable.icon_fleet_yaoqing_music else R.drawable.icon_fleet_yaoqing)
        iv_fache?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_departure_chat_music else R.drawable.icon_team_upweat)
        iv_jiesan?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_disband_music else R.drawable.icon_team_remove)
        iv_jump_bisai?.setImageResource(if (ifUserMusicLayout) R.drawable.room_music_sp_btn_create else R.drawable.icon_jump_bisai)
        tv_jump_bisai?.visibility = if (ifUserMusicLayout) View.VISIBLE else View.GONE
        iv_xiache?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_get_off_music else R.drawable.icon_team_downweat)
        iv_chedui?.setImageResource(if (ifUserMusicLayout) R.drawable.room_ic_squad_music else R.drawable.icon_team_list)
        tv_team_song?.setImageResource(if (ifUserMusicLayout) R.drawable.icon_team_song_music else R.drawable.icon_team_song)
        // On platform "124" the create button background depends only on whether pGameId is 21. On
        // other platforms it depends on the music-layout flag.
        if (PlatformUtil.getPlatform().equals("124")) {
            iv_shangfen?.background = if (pGameId == 21) {
                ResUtil.getDrawable(R.drawable.icon_chuangjian_ly_ly)
            } else {
                ResUtil.getDrawable(R.drawable.icon_chuangjian_ly_oher)
            }
        } else {
            iv_shangfen?.background = if (ifUserMusicLayout) ResUtil.getDrawable(R.drawable.room_ic_create_music) else ResUtil.getDrawable(R.drawable.icon_chuangjian)
        }
        if (PlatformUtil.getPlatform().equals("124")) {
            // The label switches when either the room's own typeid or its ptype is 32.
            tv_team_list_text?.text = if (mTypeId == 32 || bean.ptype == 32) "进房" else "队列"
        }
        // On platform "124" setTeamListIcon ignores the drawable it is given and chooses by
        // pGameId itself, so only the branch for other platforms decides the icon there.
        setTeamListIcon(
            if (PlatformUtil.getPlatform().equals("124")) {
                if (pGameId == 21) R.drawable.icon_chedui_ly_ly else R.drawable.icon_chedui_ly_other
            } else {
                if (mTypeId != 32 && bean.ptype != 32) {
                    if (ifUserMusicLayout) R.drawable.room_ic_song_room_music else R.drawable.room_ic_kaihei
                } else R.drawable.icon_team_list_new_diandian
            }

        )
        iv_game_role?.setImageResource(if (ifUserMusicLayout) R.drawable.icon_team_game_music else R.drawable.icon_team_game)
        // Rooms of these types, or any room whose ptype is 5, replace the leave, depart and list
        // icons set above. The music app and the non-music app get different sets.
        if (mTypeId == 27 || mTypeId == 30 || mTypeId == 39 || mTypeId == 5 || bean.ptype == 5) {
            if (ChatUtil.ifIsMusicApp()) {
                iv_xiache?.setImageResource(R.drawable.icon_team_downweat_new_music)
                iv_fache?.setImageResource(R.drawable.icon_team_upweat_new_music)
                iv_chedui?.setImageResource(R.drawable.icon_team_list_new_music)
            } else {
                if (PlatformUtil.getPlatform().equals("124")) {
                    iv_xiache?.setImageResource(R.drawable.icon_xiache_ly_other)
                } else {
                    iv_xiache?.setImageResource(R.drawable.icon_team_downweat_new_diandian)
                }
                iv_fache?.setImageResource(R.drawable.icon_team_upweat_new_diandian)
                iv_chedui?.setImageResource(R.drawable.icon_team_list_new_diandian)
            }
        }
        // Type-5 rooms are handled again by live value. mLive 10 on platform "124" also renames
        // the leave label, and other live values keep the icons chosen above.
        if (mTypeId == 5 || bean.ptype == 5) {
            if (mLive == 2) {
                iv_jiesan?.setImageResource(R.drawable.icon_team_remove)
                iv_xiache?.setImageResource(R.drawable.icon_team_downweat_new_diandian)
            } else if (mLive == 10) {
                if (PlatformUtil.getPlatform().equals("124")) {
                    tv_xiache_ly?.text = "离开"
                    iv_xiache?.setImageResource(R.drawable.icon_xiache_ly_other)
                }
            }
        }
        // Because && binds tighter than ||, the groudType check applies only to live 25. With
        // mTypeId 5, live 16 shows the button whatever groudType is, while live 25 shows it only
        // when groudType is 0.
        fl_squadron?.isVisible = (mTypeId == 5 && (mLive == 15 || mLive == 16 || mLive == 25 && bean.groudType == 0))
        flEraHero?.isVisible = (mTypeId == 5 && mLive == 27)
        // The left match icon is only ever hidden here and never made visible again, so it stays
        // gone for the life of the view once a type-5, live-27 room has been loaded.
        if (mTypeId == 5 && mLive == 27) {
            iv_match_left?.setVisibility(View.GONE)
        }
        // Shown only when the flag is exactly 1, and any other value hides the button.
        rl_select_ban?.isVisible = (1 == bean.isSupportFleet)
    }

    /**
     * Hiding the list button also makes isShowCheduiliebiao false, so checkCheduiViewAnim then
     * does nothing.
     */
    fun setIsRadioView(){
        rl_cheduiliebiao?.setVisibility(View.GONE)
        rl_shangfen?.setVisibility(View.GONE)
    }

    /**
     * The guide animation checks use this to decide whether to run.
     */
    private fun isShowCheduiliebiao(): Boolean {
        return rl_cheduiliebiao != null && rl_cheduiliebiao?.visibility == View.VISIBLE
    }

    /**
     * Managers see the create button, with a per-platform background, and everyone else has it
     * hidden. It is called for the first group of types in setDifferentiationView.
     */
    private fun setWolfRoomShangfen(ifIsMannage: Boolean) {
        if (ifIsMannage) {
            if (PlatformUtil.getPlatform().equals("124")) {
                iv_shangfen?.background = if (pGameId == 21) {
                    ResUtil.getDrawable(R.drawable.icon_chuangjian_ly_ly)
                } else {
                    ResUtil.getDrawable(R.drawable.icon_chuangjian_ly_oher)
                }
            } else {
                iv_shangfen?.background = ResUtil.getDrawable(R.drawable.icon_chuangjian)
            }
            rl_shangfen?.visibility = View.VISIBLE
        } else {
            rl_shangfen?.visibility = View.GONE
        }
    }

    /**
     * Gives outside code the view whose tag changeYingXinState sets, so the current state can be
     * read from the tag.
     */
    fun getIvYingxin(): ImageView? {
        return iv_yingxin
    }

    /**
     * Always shows the list button, but moves it only for typeId 26: 70dp bottom margin and 2.5dp
     * right margin. The cast requires the button's parent to be a LinearLayout.
     */
    fun setCheDuiliebiaoUI(typeId: Int) {
        rl_cheduiliebiao?.visibility = View.VISIBLE
        if (typeId == 26) {
            val layoutParams = rl_cheduiliebiao?.layoutParams as LinearLayout.LayoutParams
            layoutParams.bottomMargin = DimensionUtil.dp2px(70f)
            layoutParams.rightMargin = DimensionUtil.dp2px(2.5f)
            rl_cheduiliebiao?.layoutParams = layoutParams
        }
    }

    /**
     * The tag records whether room_ic_kaihei is showing: "icon_chedui" for that drawable and empty
     * for every other one. checkCheduiViewAnim and stopCheduiViewAnim read it to choose between
     * the SVGA guide and the cover animation. On platform "124" the tag is always empty, so the
     * SVGA guide never plays there.
     */
    fun setTeamListIcon(drawable: Int) {
        if (PlatformUtil.getPlatform().equals("124")) {
            iv_team_list_icon?.tag = ""
            iv_team_list_icon?.background = ResUtil.getDrawable(
                if (pGameId == 21) {
                    R.drawable.icon_chedui_ly_ly
                } else {
                    R.drawable.icon_chedui_ly_other
                }
            )
        } else {
            if (R.drawable.room_ic_kaihei == drawable) {
                iv_team_list_icon?.tag = "icon_chedui"
            } else {
                iv_team_list_icon?.tag = ""
            }
            iv_team_list_icon?.background = ResUtil.getDrawable(drawable)
        }
    }

    fun setJiesanResource(drawable: Int){
        iv_jiesan?.setImageResource(drawable)
    }

    fun setYaoQingBtnVisiable(visiable: Boolean){
        rl_yaoqing?.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    /**
     * The button is hidden when it should not be shown or has been closed, and closing wins even
     * if ifShowBtn is true. When it is visible, the tag and the image change together, so the tag
     * always matches the image.
     */
    fun changeYingXinState(ifShowBtn: Boolean, ifYingXining: Boolean, ifCloseYingXinBtn: Boolean) {
        if (!ifShowBtn || ifCloseYingXinBtn) {
            iv_yingxin?.tag = "迎新"
            rl_yingxin?.visibility = View.GONE
        } else {
            if (ifYingXining) {
                iv_yingxin?.tag = "迎新中"
                iv_yingxin?.setImageResource(R.drawable.icon_yingxinzhong)
            } else {
                iv_yingxin?.tag = "迎新"
                iv_yingxin?.setImageResource(R.drawable.icon_yingxin)
            }
            rl_yingxin?.visibility = View.VISIBLE
        }
    }

    fun setAssignOrderState(has: Boolean) {
        rl_order_list?.isVisible = has
    }

    fun setRightTask(has:Boolean){
        flRightTask?.isVisible = has
    }

    /**
     * Only a positive count shows a number. Zero or a negative count clears the text and switches
     * to the empty background.
     */
    fun updateAssignOrderList(num: Int) {
        if (num > 0) {
            riv_order_list?.setBackgroundResource(R.drawable.order_list_back)
            tv_order_list?.text = num.toString()
        } else {
            riv_order_list?.setBackgroundResource(R.drawable.order_list_back_none)
            tv_order_list?.text = ""
        }
    }

    /**
     * Hides both the leave and the depart buttons. The depart button can also be hidden alone
     * through setHiddenFache.
     */
    fun hidenTeamButtons() {
        rl_xiache?.visibility = View.GONE
        setHiddenFache()
    }

    fun adminUser1v1ButtonVisible(isVisible: Boolean) {
        rlAdminUser1v1Button?.isVisible = isVisible
    }

    fun setHiddenFache() {
        rl_fache?.visibility = View.GONE
    }

    fun setJingbiaoStatusResource(drawable: Int) {
        iv_jingbiao_status?.setImageResource(drawable)
    }

    fun setRlVipCountdown(ifShow: Boolean) {
        rl_vip_countdown?.visibility = if (ifShow) View.VISIBLE else View.GONE
    }

    fun setVipCountDownTime(countDownTime: String) {
        tv_vip_countdown?.text = countDownTime
    }

    fun setTeamSongVisiable(visiable: Boolean){
        rl_team_song?.visibility = if (visiable) View.VISIBLE else View.GONE
    }

    fun getTeamSongView(): View?{
        return rl_team_song
    }

    /**
     * The when branches are checked in order and only the first match runs. For example, typeId 29
     * with pTypeId 32 takes the first branch, and typeId 7 with pTypeId 5 takes the second branch,
     * never the type-5 branch. A typeId that matches no branch leaves every button unchanged.
     */
    fun setDifferentiationView(commonChatTeamStatusBean: CommonChatTeamStatusBean) {
        val typeId = commonChatTeamStatusBean.typeId
        val listType = commonChatTeamStatusBean.getpListType
        val ifIsMannage = commonChatTeamStatusBean.isIfIsMannage
        val fleetType = commonChatTeamStatusBean.getFleet_type
        val userGameShow = commonChatTeamStatusBean.isUserGameShow
        val live = commonChatTeamStatusBean.live
        val pTypeId = commonChatTeamStatusBean.getpTypeId()
        when {
            typeId == 25 || typeId == 32 || typeId == 44 || ((typeId == 29 || typeId == 45) && pTypeId == 32) -> {
                setWolfRoomShangfen(ifIsMannage)
                setTeamListIcon(R.drawable.icon_team_list_new_diandian)
            }
            typeId == 7 || typeId == 27 || typeId == 30 || typeId == 39 || typeId == 52 || typeId == 55
                    || typeId == 56 || typeId == 60 || typeId == 61 -> {
                // These three types pick the list icon from listType. The other types in this
                // group always use the listType-2 icons.
                if (typeId == 30 || typeId == 39 || typeId == 61) {
                    if (listType == 2) {
                        if (ChatUtil.ifIsMusicApp()) {
                            setTeamListIcon(R.drawable.room_ic_song_room_music)
                        } else {
                            setTeamListIcon(R.drawable.icon_chedui_diandian_music)
                        }
                    } else {
                        if (ChatUtil.ifIsMusicApp()) {
                            setTeamListIcon(R.drawable.icon_chedui_music_room)
                        } else {
                            setTeamListIcon(R.drawable.room_ic_kaihei)
                        }
                    }
                } else {
                    if (ChatUtil.ifIsMusicApp()) {
                        setTeamListIcon(R.drawable.room_ic_song_room_music)
                    } else {
                        setTeamListIcon(R.drawable.icon_chedui_diandian_music)
                    }
                }
            }
            typeId == 5 || pTypeId == 5 -> {
                // The disband button gets the back icon only when fleetType is 1, and otherwise
                // keeps what importDataInitView set.
                if (fleetType == 1) {
                    setJiesanResource(if (ChatUtil.ifIsMusicApp()) {
                        R.drawable.room_music_ic_team_back
                    } else {
                        R.drawable.room_ic_team_back
                    })
                }
                // The game role button needs userGameShow, and it is also hidden when pTypeId is
                // 5, even if typeId is 5.
                rl_game_role?.visibility = if (userGameShow && pTypeId != 5) View.VISIBLE else View.GONE
                if (live == 10) {
                    setTeamListIcon(R.drawable.icon_team_list_new_diandian)
                }
            }
            typeId == 36 -> {
                setTeamListIcon(R.drawable.icon_team_list_new_diandian)
            }
        }
    }

    fun checkShowWantSingView(isShow: Boolean) {
        rl_want_sing?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Runs only while the list button is visible. When the room_ic_kaihei icon is showing, the
     * SVGA guide plays at most until ChatRoomUtils records guide 1, and the background is cleared
     * first so the animation is not hidden behind the static icon. Every other icon gets the cover
     * animation from AnimationUtils.
     */
    fun checkCheduiViewAnim() {
        if (isShowCheduiliebiao()) {
            if ("icon_chedui" == iv_team_list_icon?.tag) {
                if (!ChatRoomUtils.hasShowGuideAnim(1)) {
                    iv_team_list_icon?.setBackgroundColor(Color.TRANSPARENT)
                    SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), "room_team_create.svga", iv_team_list_icon)
                }
            } else {
                AnimationUtils.checkCheduiGuideAnim(iv_chedui_cover)
            }
        }
    }

    /**
     * Undoes whichever guide is running: the SVGA branch puts the static room_ic_kaihei icon back,
     * which also restores the "icon_chedui" tag, and the other branch cancels and hides the cover.
     * Guide 1 is then marked as shown whichever branch ran, so checkCheduiViewAnim will not replay
     * the SVGA guide.
     */
    fun stopCheduiViewAnim() {
        if ("icon_chedui" == iv_team_list_icon?.tag) {
            iv_team_list_icon?.stopAnimation(true)
            setTeamListIcon(R.drawable.room_ic_kaihei)
        } else {
            iv_chedui_cover?.apply {
                this.animation?.cancel()
                this.clearAnimation()
                visibility = View.GONE
            }
        }
        ChatRoomUtils.saveGuideAnim(1)
    }

    /**
     * At most one countdown runs at a time. It is replaced by each new start and cancelled on zero
     * or on detach.
     */
    private var teamCdMatchCountDownTimer: CountDownTimer? = null
    /**
     * countDownTime is in seconds. Zero stops any running timer and puts back the label "匹配". Any
     * other value cancels the old timer and starts one that ticks every second. For 90 the timer
     * runs 90000 ms, and a tick at 89950 ms left shows 89, because integer division drops the
     * rest. When the timer finishes it restores the label but keeps its reference until the next
     * start or cancel.
     */
    fun updateTeamMatchCutDown(countDownTime: Long) {
        if (countDownTime == 0L) {
            cancelTeamCdMatchCountDownTimer()
            tv_team_match?.text = "匹配"
            return
        }

        teamCdMatchCountDownTimer?.let {
            teamCdMatchCountDownTimer?.cancel()
        }
        teamCdMatchCountDownTimer = object : CountDownTimer(countDownTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tv_team_match?.text =
                    TimeUtil.getCountDownTime((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                tv_team_match?.text = "匹配"
            }
        }.also { it.start() }
    }

    private fun cancelTeamCdMatchCountDownTimer() {
        teamCdMatchCountDownTimer?.cancel()
        teamCdMatchCountDownTimer = null
    }

    /**
     * 获取组队匹配列表
     */
    private fun getMatchEventList(view: View) {
        // The popup depends only on the data list being non-empty, not on the response code. A
        // response with an error code that still carries a list shows both the popup and the error
        // toast.
        ApmDotHelper.dotUserPath("聊天室模块", "点击匹配按钮，请求匹配列表")
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .matchEventList
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<MatchEventData?>>() {
                override fun onNext(baseResp: BaseResp<MatchEventData?>) {
                    super.onNext(baseResp)
                    baseResp.data?.let {
                        if (!it.list.isNullOrEmpty()) {
                            ApmDotHelper.dotUserPath("聊天室模块", "弹出战队匹配列表弹窗")
                            val matchPop = BaseSquadronRoomMatchPop(context, mCid, baseResp.data?.list)
                            // Anchored to the tapped match button, left of it and centred
                            // vertically, shifted 5dp along x.
                            matchPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.LEFT or Gravity.CENTER_VERTICAL)
                            matchPop.setOffsetX(DimensionUtil.dp2px(5f))
                            matchPop.showPopupWindow(view)
                        }
                    }

                    if (baseResp.code != 0 && !TextUtils.isEmpty(baseResp.message)) {
                        BaseToastUtils.getInstance().showToast(baseResp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }

    /**
     * 请求匹配模式列表
     */
    private fun requestTeamMatchTypeList() {
        // The mode selection popup opens only when the code is 0 and the list is non-empty. An
        // error with an empty message shows nothing.
        ApmDotHelper.dotUserPath("聊天室模块", "请求组队模式列表")
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .matchTypeList
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<MutableList<TeamMatchTypeBean>>>() {
                override fun onNext(baseResp: BaseResp<MutableList<TeamMatchTypeBean>>) {
                    super.onNext(baseResp)
                    if (baseResp.code == 0 && !baseResp.data.isNullOrEmpty()) {
                        ApmDotHelper.dotUserPath("聊天室模块", "弹出组队模式选择弹窗")
                        val selectPop = TeamModeSelectPop(context, mCid, baseResp.data!!)
                        selectPop.showPopupWindow()
                    } else if (!TextUtils.isEmpty(baseResp.message)) {
                        BaseToastUtils.getInstance().showToast(baseResp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }

    /**
     * 组队匹配
     */
    private fun clickTeamMatch() {
        // The endpoint depends on mLive: 16, 21 and 25 each have their own match call, 27 uses the
        // general call with 5, and any other value uses the general call with -1.
        ApmDotHelper.dotUserPath("聊天室模块", "请求战队匹配接口，mLive = $mLive ， mCid = $mCid")

        val observable = CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java).run {
                when (mLive) {
                    16 -> {
                        game2TeamMatch(mCid)
                    }
                    21 -> {
                        game3TeamMatch(mCid)
                    }
                    25 -> {
                        jccTeamMatch(mCid)
                    }
                    27 -> {
                        gameTeamMatch(mCid, 5)
                    }
                    else -> {
                        gameTeamMatch(mCid, -1)
                    }
                }
            }
        observable.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData?>>() {
                override fun onNext(baseResp: BaseResp<RespNoData?>) {
                    super.onNext(baseResp)
                    // Only failures that carry a message get any response. With mLive 21 and code
                    // 5 nothing is shown at all. With mLive 27 and code 10001 the era choice
                    // dialog opens and the toast still appears, while other failures only toast.
                    if (baseResp.code != 0 && !TextUtils.isEmpty(baseResp.message)) {
                        if (mLive != 21 || 5 != baseResp.code) {
                            if (mLive == 27 && 10001 == baseResp.code) {
                                showHeroEraChooseDialog()
                            }
                            BaseToastUtils.getInstance().showToast(baseResp.message)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }


    /**
     * 取消组队匹配
     */
    private fun clickCancelMatch() {
        // Uses the current mCid, so it needs updateCid or importDataInitView to have run first.
        ApmDotHelper.dotUserPath("聊天室模块", "点击取消匹配按钮，mCid = $mCid")
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .gameTeamUnMatch(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData?>>() {
                override fun onNext(baseResp: BaseResp<RespNoData?>) {
                    super.onNext(baseResp)
                    if (baseResp.code == 0) {
                        BaseToastUtils.getInstance().showToast("取消匹配成功")
                    } else if (!TextUtils.isEmpty(baseResp.message)) {
                        BaseToastUtils.getInstance().showToast(baseResp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }

    /**
     * The server reply decides whether the sing check-in costs anything. Without data, or with a
     * non-zero code, the server message is shown, or the fixed failure text when the message is
     * empty.
     */
    private fun checkWantSing() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .checkStartSing(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<CheckStartSingBean?>>() {
                override fun onNext(baseResp: BaseResp<CheckStartSingBean?>) {
                    super.onNext(baseResp)
                    if (baseResp.code == 0 && baseResp.data != null) {
                        confirmSing(baseResp.data!!)
                    } else if (!TextUtils.isEmpty(baseResp.message)) {
                        BaseToastUtils.getInstance().showToast(baseResp.message)
                    } else {
                        BaseToastUtils.getInstance().showToast("请求失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }

    /**
     * A money value of 0 starts singing straight away. Any other value first asks for
     * confirmation, showing the amount and its moneyTitle, and choosing no does nothing.
     */
    private fun confirmSing(data: CheckStartSingBean) {
        if (data.money == 0) {
            clickWantSing()
            return
        }
        val surePop = BaseSureTextPop(context, true, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                clickWantSing()
            }

            override fun clickNo() {

            }
        })
        surePop.updataUi("温馨提示", "本次唱歌打卡消耗${data.money}${data.moneyTitle}\n是否确认使用", "取消", "开始")
        surePop.showPopupWindow()
    }

    /**
     * On success with data, audio recording is set up only when is_record is 1, using the room's
     * cid and pcid and the section timings from the reply. Code -2 opens the recharge popup
     * instead of a toast, with a mode chosen by userWolfRechargeMode, and other failures show the
     * message or the fixed failure text.
     */
    private fun clickWantSing() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .startSing(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object :
                CommonObserver<BaseResp<WebRoomDetailsBean.RecordConfig?>>() {
                override fun onNext(baseResp: BaseResp<WebRoomDetailsBean.RecordConfig?>) {
                    super.onNext(baseResp)
                    if (baseResp.code == 0 && baseResp.data != null) {
                        if (1 == (baseResp.data!!.is_record)) {
                            AudioPcmFileManager.getInstance().initData(true, mCid, mPcid, baseResp.data!!.open_voice_sec, baseResp.data!!.section_max_sec)
                            AudioPcmFileManager.getInstance().setExtendData(2, baseResp.data!!.duration, "")
                        }
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(baseResp.message)) "操作成功" else baseResp.message)
                    } else if (-2 == baseResp.code) {
                        (if (PlatformUtil.userWolfRechargeMode()) 2003 else 2001).let {
                            BaseComRechargePop(context, null, it).showPopupWindow()
                        }
                    } else if (!TextUtils.isEmpty(baseResp.message)) {
                        BaseToastUtils.getInstance().showToast(baseResp.message)
                    } else {
                        BaseToastUtils.getInstance().showToast("请求失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }

    /**
     * Adds server buttons only for rooms whose mTypeId is 5, so importDataInitView must have run
     * first. Each button goes into llStatusTeam at its own index, which keeps server order ahead
     * of the layout's own children. Nothing here removes buttons from an earlier call, so a second
     * call adds another set.
     */
    fun addServerButtonList(buttonList: List<ServerButtonList>?){
        if(mTypeId == 5&&buttonList != null){
            for((index, list) in buttonList.withIndex()){
                ApmDotHelper.dotUserPath("聊天室模块", "战队小厅添加服务端返回的Button，index = $index ， title = ${list.title}")
                val frameLayout = FrameLayout(context)
                val textView = TextView(context)
                textView.text = list.title.orEmpty()
                textView.textSize = 13f
                textView.setTextColor(Color.WHITE)
                textView.gravity = Gravity.CENTER
                // Backgrounds alternate by position: indexes 0 and 2 get order_list_back, and
                // index 1 gets the other drawable.
                textView.setBackgroundResource(if(index % 2 == 0) R.drawable.order_list_back else R.drawable.room_music_btn_control_bg_other)
                val layoutParamas = FrameLayout.LayoutParams(DimensionUtil.dp2px(40f), DimensionUtil.dp2px(40f))
                frameLayout.addView(textView, layoutParamas)

                // The red dot sits at the top-end corner with -5dp margins, so it overhangs the
                // 40dp button by 5dp on each side.
                if(list.is_red == 1){
                    val commonChatRedPoint = ImageView(context)
                    val layoutParamas = FrameLayout.LayoutParams(DimensionUtil.dp2px(15f), DimensionUtil.dp2px(15f))
                    layoutParamas.gravity = Gravity.END or Gravity.TOP
                    layoutParamas.topMargin = DimensionUtil.dp2px(-5f)
                    layoutParamas.rightMargin = DimensionUtil.dp2px(-5f)
                    commonChatRedPoint.setImageResource(R.drawable.room_bg_server_btn_red_dot)
                    frameLayout.addView(commonChatRedPoint, layoutParamas)
                }

                frameLayout.setOnClickListener(object: NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        ApmDotHelper.dotUserPath("聊天室模块", "点击服务端返回的button，url = ${list.url.orEmpty()}")
                        // Id "20000" opens the url outside the app. Id "20002" requests the match
                        // mode list and also posts the event-bus tag string. Any other id opens
                        // the url in the H5 popup and sends a click report, and an empty url does
                        // nothing.
                        if("20000" == list.id) {
                            openTFTGame(list.url)
                        } else if ("20002" == list.id) {
                            requestTeamMatchTypeList()
                            val eventBusBean = BaseEvenTagBean()
                            eventBusBean.messageStr = "onekeyTeam&&onekey_team"
                            EventBus.getDefault().post(eventBusBean)
                        } else {
                            if(!TextUtils.isEmpty(list.url)){
                                ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(
                                    context,
                                    list.url,
                                    H5OtherOperateBean()
                                )
                                list.url?.let { addReport(it) }
                            }
                        }
                    }
                })
                // Each button is 40dp square, right-aligned in the column, with 15dp right and
                // 10dp bottom spacing.
                val layoutParams = LinearLayout.LayoutParams(DimensionUtil.dp2px(40f), DimensionUtil.dp2px(40f))
                layoutParams.gravity = Gravity.RIGHT
                layoutParams.rightMargin = DimensionUtil.dp2px(15f)
                layoutParams.bottomMargin = DimensionUtil.dp2px(10f)
                llStatusTeam?.addView(frameLayout, index, layoutParams)
            }
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the url. Any exception from parsing or starting it, such as
     * having no app that can handle the url, is caught and shown as a toast instead of crashing.
     */
    private fun openTFTGame(url: String){
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val content_url = Uri.parse(url)
            intent.data = content_url
            context.startActivity(intent)
        } catch (e: Exception) {
            BaseToastUtils.getInstance().showToast("找不到应用程序，请手动打开或下载")
            return
        }
    }

    /**
     * The dialog gets the current cid and position 0 as arguments. If the context is not an
     * AppCompatActivity, the cast throws inside the try, the exception is printed, and no dialog
     * appears. commitAllowingStateLoss lets the commit go through even after the activity's state
     * has been saved.
     */
    fun showHeroEraChooseDialog() {
        ApmDotHelper.dotUserPath("聊天室模块", "点击弹出时代选择弹窗")
        val dialog = BaseKingEraChooseDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("cid", mCid)
                putInt("position", 0)
            }
        }
        try {
            (context as AppCompatActivity).apply {
                supportFragmentManager.beginTransaction().run {
                    add(dialog, "BaseKingEraChooseDialogFragment")
                    commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Stops the countdown so it does not keep writing to the match label after the view is
     * detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTeamCdMatchCountDownTimer()
    }

    /**
     * Reports only when ReportUtils allows it. The report holds fixed action, position and
     * resource type values plus the clicked url, and any exception from building or sending it is
     * printed and ignored.
     */
    fun addReport(url: String) {
        if (ReportUtils.isAppCanReport()) {
            try {
                val extraReport = HashMap<String, String>()
                extraReport["action"] = "click"
                extraReport["pos"] = "button_list_click"
                extraReport["resource_type"] = "1"
                extraReport["url"] = url
                ReportEvenUtils.reportEven(extraReport)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
