/*
 * Renders one microphone seat in a chat room: the avatar, the nickname, a role badge, optional
 * counters and overlays, and the wave and decoration animations. The constructor reads styled XML
 * attributes into public fields, inflates a single layout and looks up its views. It then posts a
 * runnable that sizes every child from the avatar size and inflates only the ViewStubs the fields
 * ask for. Callers drive the seat through setData for ordinary rooms or setTeamData for team
 * seats; each either resets the seat to an empty look or binds a user and stores that user's id in
 * the view tag. The remaining public methods adjust the role badge, the self-marker animation and
 * the activity decoration after binding.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme
import com.brarofen.chatroom.bean.TeamListBean
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.curUid
import com.brarofen.chatroom.views.ComTwAnimView
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier

/**
 * A RelativeLayout holding one seat. Its configuration lives in mutable fields whose defaults come
 * from XML, and the layout pass posted by initView reads those fields when it runs.
 */
class BaseSeatItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * 副身份Tag控件
     */
    private var tvSeatRole: TextView? = null


    private var imageAvatar: ImageView? = null
    /**
     * Ring drawn one pixel larger than the avatar; it is hidden on empty seats and shown for
     * typeId 58.
     */
    private var imageLine: ImageView? = null
    /**
     * Wave animation sized at avatarRippleScale times the avatar, but it is resized only when
     * seatContentSize is non-zero.
     */
    private var svgaWave: SVGAImageView? = null
    /**
     * Avatar-frame animation; it is stopped and cleared on empty seats and on detach.
     */
    private var sivItemImage: SVGAImageView? = null
    private var twAnimView: ComTwAnimView? = null
    private var tvName: TextView? = null
    private var tvSeatIndex: TextView? = null //麦位数
    /**
     * Charm counter container, present only when seatRoleType is 99 and its stub has been
     * inflated.
     */
    private var rlNum: ViewGroup? = null
    private var tvCharmNum: TextView? = null //魅力值
    /**
     * Shows totalScore on typeId 35 seats outside gameState 1000; it exists only when
     * seatShowScore inflated its stub.
     */
    private var tvHostScore: TextView? = null //积分值
    /**
     * Tip label for typeId 35 seats; it exists only when seatShowTips inflated its stub.
     */
    private var tvHostTips: TextView? = null //主持人提示
    /**
     * Number label, inflated when seatShowNum is positive for any role other than 102.
     */
    private var tvSeatNum: TextView? = null//麦位序号
    /**
     * Multiplier for the content box and the wave: a 100 px avatar makes them 150 px.
     */
    private val avatarRippleScale = 1.5f
    /**
     * Multiplier for the frame animation and the fl_item_other container: a 100 px avatar gives
     * 125 px.
     */
    private val avatarOtherScale = 1.25f

    /**
     * 显示图片蒙层
     */
    var seatShowImgCover = false
    /**
     * Overlay container over the avatar, inflated only when seatShowImgCover is true; typeIds 35
     * and 61 show or hide it.
     */
    private var flSeatImgCover: ViewGroup? = null

    /**
     * Image inside that overlay; bind calls swap its drawable to show ready or answer states.
     */
    private var ivSeatImgCover: ImageView? = null

    /**
     * PK分数
     */
    private var tvPkScore: TextView? = null


    /**
     * 活动装扮控件
     */
    private var flSeatAvatarCover: ViewGroup? = null
    /**
     * Image of the activity decoration. It stays null unless seatShowAvatarCover was set when the
     * layout pass ran, and setActivityAvatarData checks for that.
     */
    private var ivSeatAvatarCover: ImageView? = null


    /**
     * Container of the role badge; the guest badge theme methods restyle its background rather
     * than the text view's.
     */
    private var flSeatRole: ViewGroup? =  null

    /**
     * 内容是否全屏居中-居中模式-true 水平居中模式-false
     */
    var seatContentCenterVertical = false

    /**
     * 麦位角色为102时显示的序号
     */
    var seatShowNum2 = 0

    /**
     * 头像尺寸
     */
    var svgaAvatarSize = 0

    /**
     * Drawable resource used as the empty-seat placeholder. A value of 0 means none, and
     * getDefaultSeatIcon honors it only for role types 8 and 100.
     */
    var seatImageHolder = 0

    /**
     * Side length of the content box in pixels; 0 lets the layout pass derive it as the avatar
     * size times 1.5.
     */
    var seatContentSize = 0

    /**麦位角色文字大小*/
    var seatRoleTextSize = 0f

    /**麦位角色类型*/
    var seatRoleType = 100

    /**麦位队长角色文字底部距离*/
    var seatTeamRoleTextMarginBottom = 0

    /**麦位名称top距离*/
    var seatNameTextMarginTop = 0

    /**麦位名称bottom距离*/
    var seatNameTextMarginBottom = 0

    /**麦位名称文字相对位置 0-头像下方  1-父布局底部 */
    var seatNameRelativeRule = 0

    /**麦位名称文字大小 */
    var seatNameTextSize = 0f

    /**麦位名称限制字符*/
    var seatNameMaxLength = 0

    /**麦位名称显示 颜色 */
    var seatNameTextColor = 0

    /**麦位名称宽度 */
    var seatNameViewWidth = 0f

    /**麦位显示数字*/
    var seatShowNum = 0

    /**主持人显示提示文字*/
    var seatShowTips = false

    /**主持人显示积分分数*/
    var seatShowScore = false

    /**麦位UI平台*/
    var seatUiPlatform = 4

    /**显示pk分数*/
    var seatShowPkScore = false

    /**显示pk分数文字大小*/
    var seatShowPkScoreTextSize = 0f

    /**活动装扮**/
    var seatShowAvatarCover = false

    /**
     * XML attributes are read before setContentView because initView applies the name length
     * filter immediately and must see the configured values.
     */
    init {
        //读取xml属性
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseSeatItemView)
            svgaAvatarSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_avatar_size, 0f).toInt()
            seatImageHolder = typedArray.getResourceId(R.styleable.BaseSeatItemView_seat_image_holder, 0)
            seatContentSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_content_size, 0f).toInt()
            seatRoleTextSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_role_text_size, 0f)
            // Role type defaults to 100. That value selects no badge stub in the layout pass and
            // lets getDefaultSeatIcon use the custom placeholder.
            seatRoleType = typedArray.getInt(R.styleable.BaseSeatItemView_seat_role_type, 100)
            seatTeamRoleTextMarginBottom =
                typedArray.getDimension(R.styleable.BaseSeatItemView_seat_role_team_text_margin_bottom, 0f).toInt()
            seatNameTextMarginTop =
                typedArray.getDimension(R.styleable.BaseSeatItemView_seat_name_text_margin_top, 0f).toInt()
            seatNameTextMarginBottom =
                typedArray.getDimension(R.styleable.BaseSeatItemView_seat_name_text_margin_bottom, 0f).toInt()
            seatNameRelativeRule = typedArray.getInt(R.styleable.BaseSeatItemView_seat_name_relative_rule, 0)
            seatNameTextSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_name_text_size, 0f)
            seatNameMaxLength = typedArray.getInt(R.styleable.BaseSeatItemView_seat_name_max_length, 0)
            // Without an XML color the room_80ffffff resource is used. setData treats any value of
            // 0 or below as absent and uses white instead.
            seatNameTextColor = typedArray.getColor(R.styleable.BaseSeatItemView_seat_name_text_color
                , ResUtil.getColor(R.color.room_80ffffff))
            seatNameViewWidth = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_name_view_width, 0f)
            seatShowNum = typedArray.getInt(R.styleable.BaseSeatItemView_seat_show_num, 0)
            seatShowImgCover = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_img_cover, false)
            seatShowTips = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_tips, false)
            seatShowScore = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_score, false)
            // Platform defaults to 4; only the value 124 changes the badge, the charm stub, the
            // placeholder and the name font.
            seatUiPlatform = typedArray.getInt(R.styleable.BaseSeatItemView_seat_ui_platform, 4)
            seatShowPkScore = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_pk_score, false)
            seatShowPkScoreTextSize = typedArray.getDimension(R.styleable.BaseSeatItemView_show_pk_score_text_size, 0f)

            seatShowAvatarCover = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_avatar_cover, false)
            // Recycling returns the TypedArray to the framework, so nothing may read from it
            // afterwards.
            typedArray.recycle()
        }
        setContentView()
    }

    /**
     * Inflates the seat layout with this view as root, so the layout's children become direct
     * children of this RelativeLayout, then binds the view fields.
     */
    private fun setContentView() {
        val layoutId = getSeatItemLayoutId()
        LayoutInflater.from(context).inflate(layoutId, this)
        initView()
    }

    private fun getSeatItemLayoutId(): Int {
        return R.layout.layout_room_seat_item_view
    }

    /**
     * Resolves the always-present views synchronously but defers all sizing and stub inflation to
     * a posted runnable. Stub-backed fields such as tvSeatRole, rlNum or tvPkScore therefore stay
     * null until that runnable runs, and any setData call made earlier skips them through the safe
     * calls.
     */
    fun initView() {
        val itemContent = findViewById<View>(R.id.rl_seat_content)
        imageAvatar = findViewById<ImageView>(R.id.image)
        imageLine = findViewById<ImageView>(R.id.image_line)
        svgaWave = findViewById<SVGAImageView>(R.id.svga)
        sivItemImage = findViewById<SVGAImageView>(R.id.siv_item_image)
        twAnimView = findViewById<ComTwAnimView>(R.id.twAnimView)
        val itemOther = findViewById<View>(R.id.fl_item_other)

        tvSeatIndex = findViewById<TextView>(R.id.tvSeatIndex)
        // The name view is found by its tag rather than by an id.
        tvName = findViewWithTag<TextView>("name")
        //限制麦位名称长度
        if (seatNameMaxLength > 0) {
            val inputFilter = arrayOfNulls<InputFilter>(1)
            inputFilter[0] = InputFilter.LengthFilter(seatNameMaxLength)
            tvName?.filters = inputFilter
        }


        val back_boss = findViewById<View>(R.id.iv_back_boss)
        val riv_back = findViewById<View>(R.id.riv_back)

        // Because the values are read only when the runnable executes, fields assigned in code
        // after construction, such as seatContentCenterVertical or seatShowNum2, still take
        // effect.
        post {
            //内容相对父布局位置
            val mContentSize = if (seatContentSize == 0) {
                (svgaAvatarSize * avatarRippleScale).toInt()
            } else {
                seatContentSize
            }
            val contentLayoutParams = RelativeLayout.LayoutParams(mContentSize, mContentSize)
            // The box is centered fully when seatContentCenterVertical is true; otherwise it is
            // centered only horizontally, which leaves it at the top of the seat.
            if (seatContentCenterVertical) {
                contentLayoutParams.addRule(CENTER_IN_PARENT)
            } else {
                contentLayoutParams.addRule(CENTER_HORIZONTAL)
            }
            itemContent.layoutParams = contentLayoutParams
            //头像大小
            val avatarLayoutParams = RelativeLayout.LayoutParams(svgaAvatarSize, svgaAvatarSize)
            avatarLayoutParams.addRule(CENTER_IN_PARENT)
            imageAvatar?.layoutParams = avatarLayoutParams

            //麦位占位图
            if (PlatformUtil.getPlatform() == "124") {
                imageAvatar?.let {
                    it.setImageResource(R.drawable.room_ic_seat_empty_ly)
                }
            } else {
                if (seatImageHolder > 0) {
                    imageAvatar?.setImageResource(seatImageHolder)
                }
            }

            //活动装扮
            if (seatShowAvatarCover){
                findViewById<ViewStub>(R.id.seat_avatar_cover)?.inflate()
                flSeatAvatarCover = findViewById<ViewGroup>(R.id.fl_seat_avatar_cover)
                ivSeatAvatarCover = findViewById<ImageView>(R.id.iv_seat_avatar_cover)
                val avatarCoverLayoutParams = RelativeLayout.LayoutParams(svgaAvatarSize, svgaAvatarSize)
                avatarCoverLayoutParams.addRule(CENTER_IN_PARENT)
                flSeatAvatarCover?.layoutParams = avatarCoverLayoutParams
            }

            //图片蒙层
            if (seatShowImgCover) {
                findViewById<ViewStub>(R.id.vs_seat_img_cover)?.inflate()
                flSeatImgCover = findViewById<ViewGroup>(R.id.fl_seat_img_cover)
                ivSeatImgCover = findViewById<ImageView>(R.id.iv_seat_img_cover)
                val avatarFlLayoutParams = RelativeLayout.LayoutParams(svgaAvatarSize, svgaAvatarSize)
                avatarFlLayoutParams.addRule(CENTER_IN_PARENT)
                flSeatImgCover?.layoutParams = avatarFlLayoutParams
            }

            //动态光圈
            val avatarRippleLayoutParams = RelativeLayout.LayoutParams(svgaAvatarSize + 1, svgaAvatarSize + 1)
            avatarRippleLayoutParams.addRule(CENTER_IN_PARENT)
            imageLine?.layoutParams = avatarRippleLayoutParams

            //声波动画大小 为头像尺寸的1.5倍
            if (seatContentSize != 0) {
                val svgaWaveLayoutParams =
                    RelativeLayout.LayoutParams((svgaAvatarSize * avatarRippleScale).toInt(), (svgaAvatarSize * avatarRippleScale).toInt()).apply {
                        addRule(CENTER_IN_PARENT)
                    }
                //超出内容尺寸时用负边距
                if (svgaWaveLayoutParams.width > seatContentSize) {
                    val margin = (seatContentSize - svgaWaveLayoutParams.width) / 2
                    svgaWaveLayoutParams.topMargin = margin
                    svgaWaveLayoutParams.bottomMargin = margin
                    svgaWaveLayoutParams.leftMargin = margin
                    svgaWaveLayoutParams.rightMargin = margin
                }
                svgaWave?.layoutParams = svgaWaveLayoutParams
            }

            //头像动画
            val itemImageLayoutParams =
                RelativeLayout.LayoutParams((svgaAvatarSize * avatarOtherScale).toInt(), (svgaAvatarSize * avatarOtherScale).toInt())
            //超出内容尺寸时用负边距
            if (itemImageLayoutParams.width > seatContentSize) {
                val margin = (seatContentSize - itemImageLayoutParams.width) / 2
                itemImageLayoutParams.topMargin = margin
                itemImageLayoutParams.bottomMargin = margin
                itemImageLayoutParams.leftMargin = margin
                itemImageLayoutParams.rightMargin = margin
            }
            itemImageLayoutParams.addRule(CENTER_IN_PARENT)
            sivItemImage?.layoutParams = itemImageLayoutParams

            //麦位动图
            twAnimView?.layoutParams = itemImageLayoutParams

            // fl_item_other is sized like the frame animation but without the negative margins.
            val otherLayoutParams =
                RelativeLayout.LayoutParams((svgaAvatarSize * avatarOtherScale).toInt(), (svgaAvatarSize * avatarOtherScale).toInt()).apply {
                    addRule(CENTER_IN_PARENT)
                }
            itemOther.layoutParams = otherLayoutParams

            // The role type picks which badge stub to inflate. Roles 1, 2, 6, 8, 9, 10, 101 and
            // 102 use the single-text badge, 3 to 5 use the team badge, and 99 uses the charm
            // counter; any other value inflates none.
            when (seatRoleType) {
                1, 2, 6, 8, 9, 10, 101, 102 -> {
                    // Stub choice is checked in order: platform 124 first, then the music app
                    // style, then the role 102 style, else the default. So role 102 on platform
                    // 124 gets the 124 badge.
                    val stubSeatRole = when {
                        124 == seatUiPlatform -> findViewById<ViewStub>(R.id.vs_seat_role_ly)
                        ChatUtil.ifIsMusicApp() -> findViewById<ViewStub>(R.id.vs_seat_role_music)//音乐游戏有其他风格
                        seatRoleType == 102 -> findViewById<ViewStub>(R.id.vs_seat_role_61)
                        else -> findViewById<ViewStub>(R.id.vs_seat_role)
                    }
                    stubSeatRole?.inflate()
                    flSeatRole = findViewById<ViewGroup>(R.id.fl_seat_role)
                    tvSeatRole = findViewById<TextView>(R.id.tv_seat_role)
                    // A configured pixel text size is applied first; roles 8 and 101 then override
                    // it with 9 sp.
                    if (seatRoleTextSize > 0 && tvSeatRole != null) {
                        tvSeatRole?.setTextSize(TypedValue.COMPLEX_UNIT_PX, seatRoleTextSize)
                    }
                    when (seatRoleType) {
                        1 -> tvSeatRole?.text = "主持"
                        2 -> tvSeatRole?.text = "嘉宾"
                        // Role 101 starts empty and invisible; setKtvSeatRole fills and shows it
                        // once a user is bound.
                        101 -> {
                            tvSeatRole?.text = ""
                            tvSeatRole?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                            tvSeatRole?.visibility = View.INVISIBLE
                            tvSeatRole?.layoutParams?.let {
                                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                it.height = DimensionUtil.dp2px(14f)
                            }
                        }
                        // Role 102 uses seatShowNum if it is positive, else seatShowNum2 if
                        // positive, else it keeps the text from the layout. setData can later
                        // overwrite this text from the seat position.
                        102 -> {
                            if (seatShowNum > 0) {
                                tvSeatRole?.text = seatShowNum.toString()
                            } else if (seatShowNum2 > 0) {
                                tvSeatRole?.text = seatShowNum2.toString()
                            }
                        }
                        6 -> tvSeatRole?.text = "解说"
                        7 -> tvSeatRole?.text = "主嘉宾"
                        8 -> { //演唱
                            tvSeatRole?.text = "演唱"
                            tvSeatRole?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                            tvSeatRole?.layoutParams?.let {
                                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                it.height = DimensionUtil.dp2px(15f)
                            }
                            // The logo is drawn at the start of the label only if the drawable
                            // resolves.
                            val mLogo = ResUtil.getDrawable(R.drawable.ic_room_song_logo)
                            if (mLogo != null) {
                                tvSeatRole?.setCompoundDrawablesWithIntrinsicBounds(mLogo, null, null, null)
                                tvSeatRole?.compoundDrawablePadding = DimensionUtil.dp2px(1f)
                            }
                        }
                        9 -> tvSeatRole?.text = "表演位"
                        10 -> tvSeatRole?.text = "队员"
                    }
                }
                // Team badges use a separate stub whose TextView is fixed at 32 x 15 dp. This
                // branch calls inflate without a null check, so the stub has to be present in the
                // layout.
                3, 4, 5 -> {
                    findViewById<ViewStub>(R.id.vs_seat_team_role).inflate()
                    val captain = findViewById<TextView>(R.id.tv_cap_role)
                    captain.text = when (seatRoleType) {
                        4 -> "女仆"
                        5 -> "歌手"
                        else -> "队长"
                    }
                    //调整角色标签尺寸
                    val layoutParams = captain.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.width = DimensionUtil.dp2px(32f)
                    layoutParams.height = DimensionUtil.dp2px(15f)
                    // Only a positive value sets the margins, replacing them all with (0, 0, 0,
                    // value); otherwise the XML margins stay.
                    if (seatTeamRoleTextMarginBottom > 0) {
                        layoutParams.setMargins(0, 0, 0, seatTeamRoleTextMarginBottom)
                    }

                    if (ChatUtil.ifIsMusicApp()) {
                        captain.setBackgroundResource(R.drawable.room_music_sp_seat_tag)
                    }
                }
                // The charm counter stub is chosen by platform. rlNum and tvCharmNum are set only
                // here, so for other role types the charm lines in setData do nothing.
                99 -> {
                    val vsRich = if (124 == seatUiPlatform) {
                        findViewById<ViewStub>(R.id.vs_seat_charm_ly)
                    } else {
                        findViewById<ViewStub>(R.id.vs_seat_charm)
                    }
                    vsRich.inflate()
                    rlNum = findViewById<ViewGroup>(R.id.num)
                    tvCharmNum = findViewById<TextView>(R.id.tv_item_num)
                    if (ChatUtil.ifIsMusicApp()) {
                        rlNum?.setBackgroundResource(R.drawable.room_da1bff_9910ff_noline_round0_angle180)
                    }
                }
            }

            // Role 102 shows its number inside the badge, so the separate number stub is skipped
            // for it.
            if (seatShowNum > 0 && seatRoleType != 102) {
                val tvHostNum = findViewById<ViewStub>(R.id.vs_seat_num)
                tvHostNum?.inflate()
                tvSeatNum = findViewById<TextView>(R.id.tv_host_num)
                tvSeatNum?.text = seatShowNum.toString()
            }

            if (seatShowTips) {
                val vsSeatTips = findViewById<ViewStub>(R.id.vs_seat_tips)
                vsSeatTips?.inflate()
                tvHostTips = findViewById<TextView>(R.id.tv_host_tips)
            }
            if (seatShowScore) {
                // The local name shadows the field, which is why the assignment uses
                // this.tvHostScore.
                val tvHostScore = findViewById<ViewStub>(R.id.vs_seat_score)
                tvHostScore?.inflate()
                this.tvHostScore = findViewById<TextView>(R.id.tv_host_score)
            }

            if (seatShowPkScore) {
                val tvPkScore = findViewById<ViewStub>(R.id.vs_seat_pk_score)
                tvPkScore?.inflate()
                this.tvPkScore = findViewById<TextView>(R.id.tv_pk_score)
            }

            // This runs after the PK stub block, so the text size reaches tvPkScore only when
            // seatShowPkScore inflated it.
            if (seatShowPkScoreTextSize > 0) {
                tvPkScore?.setTextSize(TypedValue.COMPLEX_UNIT_PX, seatShowPkScoreTextSize)
            }
            if (seatNameTextSize > 0) {
                tvName?.setTextSize(TypedValue.COMPLEX_UNIT_PX, seatNameTextSize)
            }
            // The name gets fresh LayoutParams on each pass, which replaces any rules from the XML
            // layout. Width is seatNameViewWidth when positive, else wrap content.
            val tvNameLayoutParams = RelativeLayout.LayoutParams(
                if (seatNameViewWidth > 0) seatNameViewWidth.toInt() else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Margins are applied only if either value is non-zero; left and right stay at 0.
            if (seatNameTextMarginTop != 0 || seatNameTextMarginBottom != 0) {
                tvNameLayoutParams.setMargins(0, seatNameTextMarginTop, 0, seatNameTextMarginBottom)
            }
            tvNameLayoutParams.addRule(CENTER_HORIZONTAL)

            // Rule 1 pins the name to the parent's bottom. Any other value places it below the
            // content box, which requires rl_seat_content to carry an id.
            if (seatNameRelativeRule == 1) {
                tvNameLayoutParams.addRule(ALIGN_PARENT_BOTTOM) //文字相对父布局底部对齐
            } else {
                tvNameLayoutParams.addRule(BELOW, itemContent.id) //文字在内容布局下方
            }
            tvName?.layoutParams = tvNameLayoutParams
            when (seatUiPlatform) {
                124 -> {
                    tvName?.typeface = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold)
                }
            }

            // The two background views are scaled to 1.4 and 1.123 times the avatar, for example
            // 140 and 112 px for a 100 px avatar.
            val backLayoutParams = RelativeLayout.LayoutParams((svgaAvatarSize * 1.4f).toInt(), (svgaAvatarSize * 1.4f).toInt())
            backLayoutParams.addRule(CENTER_IN_PARENT)
            back_boss.layoutParams = backLayoutParams
            val riv_backLayoutParams = RelativeLayout.LayoutParams((svgaAvatarSize * 1.123f).toInt(), (svgaAvatarSize * 1.123f).toInt())
            riv_backLayoutParams.addRule(CENTER_IN_PARENT)
            riv_back.layoutParams = riv_backLayoutParams
        }
    }

    /**
     * Short form for rooms without special handling; passing -1 as typeId and gameState matches
     * none of the typeId branches.
     */
    fun setData(data: MikePersonsBean.DataBean?, parser: SVGAParser) {
        setData(data, -1, -1, parser)
    }

    /**
     * 房间类型需要作对应的特殊处理
     */
    fun setData(data: MikePersonsBean.DataBean?, typeId: Int, gameState: Int, parser: SVGAParser) {
        // A null seat resets the view to its empty look and returns early. Because the view is
        // reused, every visual a previously bound user may have turned on is hidden here. Role 8
        // hides the name instead of showing the placeholder text.
        val mData = data ?: run {
            if (8 == seatRoleType) {
                tvName?.visibility = View.INVISIBLE
            } else {
                tvName?.text = "虚位以待"
            }
            if (101 == seatRoleType) {
                tvSeatRole?.visibility = View.INVISIBLE
            }
            tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
            imageAvatar?.let {
                GlideTools.loadImageCenterCrop(
                    context,
                    "",
                    it,
                    1,
                    getDefaultSeatIcon(),
                    getDefaultSeatIcon(),
                    getDefaultSeatIcon()
                )
            }
            // On empty typeId 35 seats, score, tips and overlay are hidden. The role badge stays
            // only for role 1, and the name and number stay visible only when gameState is 1000 or
            // the seat is role 1.
            when (typeId) {
                35 -> {
                    tvHostTips?.visibility = View.GONE
                    flSeatImgCover?.visibility = View.GONE
                    tvHostScore?.visibility = View.GONE
                    if (1 == seatRoleType) {
                        tvSeatRole?.visibility = View.VISIBLE
                    } else {
                        tvSeatRole?.visibility = View.GONE
                    }
                    if (gameState == 1000 || 1 == seatRoleType) {
                        tvName?.visibility = View.VISIBLE
                        tvSeatNum?.visibility = View.VISIBLE
                    } else {
                        tvName?.visibility = View.INVISIBLE
                        tvSeatNum?.visibility = View.INVISIBLE
                    }
                }
                61 -> {
                    flSeatImgCover?.visibility = View.GONE
                }
            }
            imageLine?.visibility = View.INVISIBLE
            rlNum?.visibility = View.GONE
            twAnimView?.setViewVisiable(false)
            sivItemImage?.stopAnimation(true)
            sivItemImage?.clear()
            sivItemImage?.visibility = View.GONE
            findViewById<View>(R.id.ivCreenShare)?.visibility = View.GONE
            findViewById<View>(R.id.ivExchange)?.visibility = View.GONE
            findViewById<View>(R.id.ivSelfTag)?.visibility = View.GONE
            svgaWave?.stopAnimation(true)
            svgaWave?.clear()
            svgaWave?.visibility = View.GONE
            tvPkScore?.visibility = View.GONE
            // Clearing the tag means setTeamData's sameUser check will treat the next bound user
            // as a new occupant.
            tag = null
            return
        }

        // Role-specific steps run before the common binding: role 8 re-shows the name that the
        // empty path hid, and role 101 maps the user's ktvSeatRole to a badge.
        when (seatRoleType) {
            8 -> {
                tvName?.visibility = View.VISIBLE
            }
            101 -> {
                setKtvSeatRole(mData.ktvSeatRole)
            }
            // When no fixed number is configured, role 102 numbers seats from the position:
            // position 14 shows 11, and any other position shows position minus 2, so position 5
            // shows 3. The value is also stored in seatShowNum2.
            102 -> {
                if (seatShowNum == 0) {
                    if (mData.position == 14) {
                        seatShowNum2 = 11
                        tvSeatRole?.text = 11.toString()
                    } else {
                        seatShowNum2 = (mData.position - 2)
                        tvSeatRole?.text = (mData.position - 2).toString()
                    }
                }
            }
        }
        // The uid in the tag is how the click handler and setTeamData's sameUser check identify
        // the occupant.
        tag = mData.uid

        tvName?.text = mData.nickname
        // Values of 0 or less fall back to white. An ARGB Int with alpha 0x80 or higher is
        // negative, so such colors also take the white fallback.
        tvName?.setTextColor(if (seatNameTextColor <= 0) ResUtil.getColor(R.color.room_ffffff) else seatNameTextColor)
        imageAvatar?.let {
            GlideTools.loadImageCenterCrop(
                context,
                mData.avatar,
                it,
                1,
                R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer,
                R.drawable.ic_wheat_placeholer
            )
        }
        //麦位动图
        if (102 == seatRoleType && seatShowNum == 0) {
            twAnimView?.setViewVisiable(false)
        } else {
            twAnimView?.let {
                // The frame animation is hidden unless there is an SVGA URL or a complete VAP pair
                // of URL and md5. When both exist, the VAP pair takes precedence and the SVGA path
                // gets the wheat attributes.
                if (TextUtils.isEmpty(mData.avatarSvga) && (TextUtils.isEmpty(mData.vap_url) || TextUtils.isEmpty(mData.vap_md5))) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(mData.vap_url) && !TextUtils.isEmpty(mData.vap_md5)) {
                        it.setData(mData.vap_url, mData.vap_md5, -1, null)
                    } else {
                        it.setData(mData.avatarSvga, "", -1, mData.wheat_attr)
                    }
                }
            }
        }


        //用户信息要自己先获取然后绑定
        if (RoomUsersHelp.getInstance().usersJoinedMap["" + mData.uid] == null) {
            RoomUtils.saveUsersInfo("" + mData.uid)
        }
        // typeId-specific overlays and labels; any other typeId skips this step.
        when (typeId) {
            61 -> {
                if (mData.setout == 1) {//是否准备：0-否 1-是
                    ivSeatImgCover?.setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_number_bomb_player_ready))
                    // The overlay takes this view's own current visibility rather than a fixed
                    // VISIBLE.
                    flSeatImgCover?.visibility = visibility
                } else {
                    flSeatImgCover?.visibility = View.GONE
                }
            }
            35 -> {
                // For typeId 35, gameState 1000 or the role 1 seat shows the plain seat, with a
                // right-answer overlay when setout is 1. Otherwise the seat hides its name and
                // number and shows the total score plus a tip label.
                if (gameState == 1000
                    || 1 == seatRoleType
                ) {
                    tvHostTips?.visibility = View.GONE
                    tvHostScore?.visibility = View.GONE
                    tvSeatRole?.visibility = View.VISIBLE
                    tvSeatNum?.visibility = View.VISIBLE
                    tvName?.visibility = View.VISIBLE
                    if (mData.setout == 1) {
                        ivSeatImgCover?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                        flSeatImgCover?.visibility = visibility
                    } else {
                        flSeatImgCover?.visibility = View.GONE
                    }
                } else {
                    tvSeatNum?.visibility = View.INVISIBLE
                    tvName?.visibility = View.INVISIBLE
                    tvSeatRole?.visibility = View.GONE
                    tvHostScore?.let { textView ->
                        textView.visibility = View.VISIBLE
                        textView.text = mData.totalScore.toString()
                    }
                    // roleId 1 gets the pink tip, whose text depends on whether gameState is 1002;
                    // other roles get a label and an overlay based on their guessed result.
                    if (mData.roleId == 1) {
                        tvHostTips?.let { textView ->
                            textView.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                            if (gameState == 1002) {
                                textView.text = "选词中"
                            } else {
                                textView.text = "绘画中"
                            }
                            textView.visibility = View.VISIBLE
                        }
                        flSeatImgCover?.visibility = View.GONE
                    } else {
                        //猜词结果 1错误 2正确
                        if (mData.guessed == 1) {
                            tvHostTips?.let { textView ->
                                textView.background = ResUtil.getDrawable(R.drawable.white_board_blue_text_bg)
                                textView.text = "错误"
                                textView.visibility = View.VISIBLE
                            }
                            ivSeatImgCover?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_wrong_answer))
                            flSeatImgCover?.visibility = visibility
                        } else if (mData.guessed == 2) {
                            tvHostTips?.let { textView ->
                                textView.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                                // Correct guesses show the earned score with a plus sign; for
                                // example, score 3 shows +3.
                                textView.text = "+" + mData.score
                                textView.visibility = View.VISIBLE
                            }
                            ivSeatImgCover?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                            flSeatImgCover?.visibility = visibility
                        } else {
                            tvHostTips?.visibility = View.GONE
                            flSeatImgCover?.visibility = View.GONE
                        }
                    }
                }
            }
            58 -> {
                // typeId 58 marks the current user's own seat, except at position 2, and also
                // shows the ring and the PK score.
                if (curUid == mData.uid && mData.position != 2) {
                    findViewById<View>(R.id.ivSelfTag)?.visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.ivSelfTag)?.visibility = View.GONE
                }
                imageLine?.visibility = View.VISIBLE
                tvPkScore?.visibility = View.VISIBLE
            }
        }
        // The charm counter is shown for every bound user regardless of typeId, but both views
        // exist only for role 99.
        rlNum?.visibility = View.VISIBLE
        tvCharmNum?.text = mData.charm.toString()
    }


    /**
     * Overload for callers without host or mystery flags; it passes false for both.
     */
    fun setTeamData(
        fid: Int,
        isFirstIndex: Boolean,
        showNewUserAnim: Boolean,
        ifShowShareBtn: Boolean,
        mCurrUid: Int,
        seatsTotalNum: Int,
        bean: TeamListBean.DataBeanX.DataBean?,
        seatClickListener: BaseSeatView.SeatClickListener?,
        parser: SVGAParser,
        seatIndex: Int
    ) {
        setTeamData(
            fid,
            isFirstIndex,
            showNewUserAnim,
            ifShowShareBtn,
            false,
            false,
            mCurrUid,
            seatsTotalNum,
            bean,
            seatClickListener, parser, seatIndex
        )
    }

    /**
     * Binds a team seat. The click listener is replaced on every call and reads the tag at click
     * time, so it reports the current occupant, or uid -1 for an empty seat.
     */
    fun setTeamData(
        fid: Int,
        isFirstIndex: Boolean,
        showNewUserAnim: Boolean,
        ifShowShareBtn: Boolean,
        isBoss: Boolean, // 是否房主
        mysteryMan: Boolean, // 是否神秘人
        mCurrUid: Int,
        seatsTotalNum: Int,
        bean: TeamListBean.DataBeanX.DataBean?,
        seatClickListener: BaseSeatView.SeatClickListener?,
        parser: SVGAParser,
        seatIndex: Int
    ) {
        setOnClickListener { v ->
            if (seatClickListener != null) {
                // The tag's string form is parsed back to an Int, since both bind methods store
                // the numeric uid there or null.
                val uid = if (tag == null) -1 else getTag().toString().toInt()
                seatClickListener.seatClick(SeatClickBean(v, fid, uid, isFirstIndex, isBoss, mysteryMan))
            }
        }
        // 空位
        if (bean == null) {
            // An empty team seat shows the invite icon when ifShowShareBtn is set and the default
            // seat icon otherwise. It also stops all animations and cancels any running join
            // animation and self-marker.
            tag = null
            tvName?.text = "点击上车"
            tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
            if (ifShowShareBtn) {
                GlideTools.loadImageCenterCrop(
                    context,
                    "",
                    imageAvatar,
                    1,
                    R.drawable.icon_yaoqing,
                    R.drawable.icon_yaoqing,
                    R.drawable.icon_yaoqing
                )
            } else {
                GlideTools.loadImageCenterCrop(
                    context,
                    "",
                    imageAvatar,
                    1,
                    getDefaultSeatIcon(),
                    getDefaultSeatIcon(),
                    getDefaultSeatIcon()
                )
            }
            imageLine?.visibility = View.INVISIBLE
            twAnimView?.setViewVisiable(false)
            sivItemImage?.stopAnimation(true)
            sivItemImage?.clear()
            sivItemImage?.visibility = View.GONE
            svgaWave?.stopAnimation(true)
            svgaWave?.clear()
            svgaWave?.visibility = View.GONE

            // getChildAt(0) is the first child inflated from the layout, the same view the join
            // animation plays on.
            resetAnimView(getChildAt(0), tvName)
            hideMineSvgaView(this)
        } else {
            //麦位动图
            twAnimView?.let {
                if (TextUtils.isEmpty(bean.avatarSvga) && (TextUtils.isEmpty(bean.vap_url) || TextUtils.isEmpty(bean.vap_md5))) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(bean.vap_url) && !TextUtils.isEmpty(bean.vap_md5)) {
                        it.setData(bean.vap_url, bean.vap_md5, -1, null)
                    } else {
                        it.setData(bean.avatarSvga, "", -1, bean.wheat_attr)
                    }
                }
            }
            // sameUser is computed before the tag is overwritten, so the join animation plays only
            // when a different uid takes the seat, not on every refresh of the same user.
            val sameUser = tag is Int && tag as Int == bean.uid
            tag = bean.uid
            tvName?.text = bean.nickname
            tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
            GlideTools.loadImageCenterCrop(
                context,
                bean.avatar,
                imageAvatar,
                1,
                R.drawable.anim_header_loading,
                R.drawable.ic_wheat_placeholer,
                R.drawable.ic_wheat_placeholer
            )

            // 新用户上麦动画
            if (bean.isNewUser) {
                // The join animation and the self-marker are handled only for new users; for other
                // occupants this call neither starts, cancels nor hides them.
                val animViewGroup = getChildAt(0)
                val animViewText = tvName
                if (showNewUserAnim) {
                    if (animViewGroup != null && !sameUser) {
                        startPlaySeatAnimation(animViewGroup)
                    }
                    if (animViewText != null && !sameUser) {
                        startPlaySeatAnimation(animViewText)
                    }
                } else {
                    // With showNewUserAnim off, any running animation on both views is cancelled.
                    resetAnimView(animViewGroup, animViewText)
                }
                if (mCurrUid == bean.uid) {
                    // Self-marker offsets in dp: 9 top and 4 right by default; 0 and 0 for 5 seats
                    // in the music app; 10 and 3 for 5 seats otherwise; 4 and 0 for 8 seats.
                    var top = 9
                    var right = 4
                    when (seatsTotalNum) {
                        5 -> {
                            if (ChatUtil.ifIsMusicApp()) {
                                top = 0
                                right = 0
                            } else {
                                top = 10
                                right = 3
                            }
                        }
                        8 -> {
                            top = 4
                            right = 0
                        }
                    }
                    addMineSvgaView(this, top, right, parser = parser)
                } else {
                    hideMineSvgaView(this)
                }
            }
        }
    }

    /**
     * 本人在麦上动画
     * @param rlParentView
     * @param marginTop dp单位
     * @param marginRight dp单位
     */
    fun addMineSvgaView(rlParentView: RelativeLayout, marginTop: Int, marginRight: Int, parser: SVGAParser) {
        // Keeps at most one marker per parent, found by the "mine_svga" tag. A new one is 21 dp
        // square, aligned to the top-right of rl_seat_content and inset by the given dp margins.
        // Margins are applied only on creation, so later calls with other values do not move the
        // marker.
        var siv: SVGAImageView? = null
        if (rlParentView.findViewWithTag<View?>("mine_svga") == null) {
            siv = SVGAImageView(context)
            val layoutParams = RelativeLayout.LayoutParams(
                DimensionUtil.dp2px(21f),
                DimensionUtil.dp2px(21f)
            )
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rl_seat_content)
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_seat_content)
            layoutParams.setMargins(0, DimensionUtil.dp2px(marginTop.toFloat()), DimensionUtil.dp2px(marginRight.toFloat()), 0)
            siv.layoutParams = layoutParams
            siv.tag = "mine_svga"
            rlParentView.addView(siv)
        } else {
            val view = rlParentView.findViewWithTag<View?>("mine_svga")
            if (view is SVGAImageView) {
                siv = view
                // An already visible marker returns early, so its animation is not loaded again.
                if (siv.visibility == View.VISIBLE) {
                    return
                }
                siv.visibility = View.VISIBLE
            }
        }
        // The marker animation is loaded from the asset fleet_mine.svga through the shared parser.
        siv?.let {
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                "fleet_mine.svga", parser, it, true, null)
        }
    }

    /**
     * 隐藏本人svga动画
     *
     * @param rlParentView
     */
    fun hideMineSvgaView(rlParentView: RelativeLayout) {
        // The marker is stopped and set to GONE but stays in the hierarchy, so addMineSvgaView can
        // reuse it.
        if (rlParentView.findViewWithTag<View?>("mine_svga") != null) {
            if (rlParentView.findViewWithTag<View?>("mine_svga") !is SVGAImageView) {
                return
            }

            //如果存在，则停止动画，且隐藏
            val view = rlParentView.findViewWithTag<View>("mine_svga")
            var siv: SVGAImageView? = null
            if (view is SVGAImageView) {
                siv = view
            }
            siv?.stopAnimation(true)
            siv?.visibility = View.GONE
        }
    }

    fun startPlaySeatAnimation(animView: View) {
        AnimationUtils.ChatRoomAnimation.startSeatAnimation(animView)
    }

    //外部可设置麦位占位图
    fun setSeatImageHolderRes(holderRes: Int) {
        // Stores the holder so later getDefaultSeatIcon calls use it, and shows it right away. If
        // the posted layout pass has not run yet, it reads the new value too, except on platform
        // 124.
        this.seatImageHolder = holderRes
        imageAvatar?.setImageResource(holderRes)
    }


    /**
     *  设置KTV麦位角色--（1--房主  2--演唱  3--合唱）
     */
    private fun setKtvSeatRole(ktvSeatRole: Int) {
        // Codes outside 1 to 3, including 0, make the badge invisible while keeping its space.
        when (ktvSeatRole) {
            1 -> {//房主
                tvSeatRole?.visibility = View.VISIBLE
                tvSeatRole?.text = "房主"
                tvSeatRole?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSeatRole?.setBackgroundResource(R.drawable.room_952eff_noline_round10)
            }
            2 -> {//演唱
                tvSeatRole?.visibility = View.VISIBLE
                tvSeatRole?.text = "演唱"
                tvSeatRole?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSeatRole?.setBackgroundResource(R.drawable.room_ff6f99_noline_round10)
            }
            3 -> {
                tvSeatRole?.visibility = View.VISIBLE
                tvSeatRole?.text = "合唱"
                tvSeatRole?.setTextColor(ResUtil.getColor(R.color.room_ff6691))
                tvSeatRole?.setBackgroundResource(R.drawable.room_ffffff_noline_round10)
            }
            else -> {
                tvSeatRole?.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * 取消两个view上的动画
     */
    private fun resetAnimView(animViewGroup: View?, animViewText: View?) {
        // Cancels whatever view animation is attached to each view; null views are skipped.
        animViewGroup?.let {
            it.animation?.cancel()
        }
        animViewText?.let {
            it.animation?.cancel()
        }
    }

    /**
     * 不同麦位类型  麦位占位图区分样式
     */
    private fun getDefaultSeatIcon(): Int {
        // Roles 8 and 100 prefer a configured holder. All other roles, or a missing holder, get
        // the platform icon: the 124 drawable on that platform, the join icon otherwise.
        if (8 == seatRoleType || 100 == seatRoleType) {
            if (seatImageHolder > 0) {
                return seatImageHolder
            }
        }
        return when (seatUiPlatform) {
            124 -> {
                R.drawable.room_ic_seat_empty_ly
            }
            else -> R.drawable.sendorders_btn_join
        }
    }

    /**
     * When the seat leaves the window, both SVGA views are stopped and cleared and the frame
     * animation container is emptied. A later setData or setTeamData call sets the frame animation
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sivItemImage?.stopAnimation(true)
        sivItemImage?.clear()
        twAnimView?.removeAllViews()
        svgaWave?.stopAnimation(true)
        svgaWave?.clear()
    }

    /**获取昵称*/
    fun getNickName() = tvName?.text.toString()

    /**嘉宾身份Tag赋值*/
    fun setGuestSeatCapRole(capRole: String) {
        // Only the text changes; visibility and style stay as they were set before.
        tvSeatRole?.text = capRole
    }

    /**改变嘉宾身份Tag样式*/
    fun initGamebHostCapRole() {
        // Restyles the badge and moves it 3 dp down through a negative bottom margin. The margin
        // changes only when the badge has RelativeLayout LayoutParams.
        tvSeatRole?.setBackgroundResource(R.drawable.room_d14e35_noline_round6)
        (tvSeatRole?.layoutParams as? RelativeLayout.LayoutParams)?.bottomMargin = -DimensionUtil.dp2px(3f)
    }

    /**改变嘉宾身份Tag样式*/
    fun initSituationPuzzleCapRole() {
        // Default guest badge style, which is also the fallback of the theme method.
        flSeatRole?.setBackgroundResource(R.drawable.room_34496b_line1_899fc2_round6)
    }

    fun applySituationPuzzleGuestBadgeTheme(theme: SituationPuzzleUiTheme?) {
        // A null theme, or one with neither a background nor a border color, uses the default
        // badge style.
        if (theme == null) {
            initSituationPuzzleCapRole()
            return
        }
        val cornerPx = DimensionUtil.dp2px(6.5f).toFloat()
        // coerceAtLeast keeps the stroke at least 1 px even where 0.5 dp converts to 0.
        val strokeWidth = DimensionUtil.dp2px(0.5f).coerceAtLeast(1)
        val hasBackground = !theme.guestBadge_background_color.isNullOrEmpty()
        val hasBorder = !theme.guestBadge_border_color.isNullOrEmpty()
        if (!hasBackground && !hasBorder) {
            initSituationPuzzleCapRole()
            return
        }
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = cornerPx
            // Without a theme background the default fill is used; with one, the theme string is
            // parsed with the default fill passed as fallback.
            if (hasBackground) {
                setColor(
                    SituationPuzzleThemeApplier.parseColorOrDefault(
                        theme.guestBadge_background_color,
                        ColorUtils.parseColorSafely("#34496b")
                    )
                )
            } else {
                setColor(ColorUtils.parseColorSafely("#34496b"))
            }
            // A stroke is added only when the theme names a border color.
            if (hasBorder) {
                setStroke(
                    strokeWidth,
                    SituationPuzzleThemeApplier.parseColorOrDefault(
                        theme.guestBadge_border_color,
                        ColorUtils.parseColorSafely("#899fc2")
                    )
                )
            }
        }
        flSeatRole?.background = drawable
        // The text color changes only when the theme gives one, with the current text color, or
        // white, passed as fallback.
        if (!theme.guestBadge_text_color.isNullOrEmpty()) {
            val fallback = tvSeatRole?.currentTextColor ?: Color.WHITE
            tvSeatRole?.setTextColor(SituationPuzzleThemeApplier.parseColorOrDefault(theme.guestBadge_text_color, fallback))
        }
    }

    /**
     * 嘉宾麦位角色显示隐藏
     * */
    fun setGuestSeatCapRoleShowHiden(show: Boolean) {
        // GONE removes the badge's space, unlike the INVISIBLE used by the KTV and empty-seat
        // paths.
        tvSeatRole?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 换麦按钮显示隐藏
     */
    fun set57PkExchangeIconShow(isShow: Boolean) {
        // The view is looked up on each call; if the layout has no ivExchange, nothing happens.
        findViewById<View>(R.id.ivExchange)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 活动装扮
     * **/
    fun setActivityAvatarData( isShow: Boolean,  avatarUrl:String = "") {
        // Shows the decoration only when asked, when the URL is non-empty and when the image
        // exists, which requires seatShowAvatarCover to have been true when the layout pass ran.
        // Otherwise the frame is hidden, which does nothing if it was never inflated.
        if (isShow && !TextUtils.isEmpty(avatarUrl) && ivSeatAvatarCover != null){
            flSeatAvatarCover?.visibility  = View.VISIBLE
            GlideTools.loadImageCenterCrop(
                context,
                avatarUrl,
                ivSeatAvatarCover,
                1,
                com.brarofen.android.R.color.base_transparent,
                com.brarofen.android.R.color.base_transparent,
                com.brarofen.android.R.color.base_transparent
            )
        }else{
            flSeatAvatarCover?.visibility  = View.GONE
        }
    }
}
