/*
 * Shows a four-seat singing contest room: a guest seat, a host seat and two contestant seats at
 * positions 3 and 4, with a top-three rank list, a start/next button, the next group's names and a
 * karaoke lyric panel. Seat lists arrive through setData, which matches mic entries by position to
 * the views in viewMap and records the two contestant uids. Contest state arrives through
 * updatePkInfoStatus and is cached in pkData, so later seat refreshes can still show scores and
 * orders. A contestant's song goes from a KtvMusicItem EventBus event through a setSongPlay
 * request and a mic permission check into KtvMusicPlayer, whose PkPlayerCallback drives the lyric
 * view and posts setSongPlay socket messages; other users follow the singer through showLrcView
 * and updateLrcViewPosition, which load lyrics only and sync progress. initView must run first,
 * because it binds every lateinit view and registers with EventBus and the player.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundLinearLayout
import com.hjq.permissions.XXPermissions
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CidBean
import com.brarofen.chatroom.bean.GiftSuccessBackBean
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.MikePersonsListBean
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.SetSongPlayBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid61Bean
import com.brarofen.chatroom.bean.typebean.BaseBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type90
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.inter.NoQuickClickListener
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem
import com.brarofen.chatroom.ktvmusic.krcview.TwKrcKaraokeView
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseRoomPkRankPop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.Urls
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.views.room.newmusicroom.YsdKrcControlView
import com.brarofen.chatroom.views.seat.AvatarImageView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.socket.chatroom.RoomSocketEvent
import io.agora.karaoke_view_ex.model.LyricModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Seat view for this room type; nearly all its state lives in the fields below and changes only on
 * the main thread, through view callbacks, EventBus MAIN subscribers and observers that observe on
 * AndroidSchedulers.mainThread().
 */
class Type41SeatView(context: Context) : BaseSeatView(context) {

    private lateinit var mLayoutInflate: LayoutInflater
    /**
     * Created and registered with the KtvMusicPlayer singleton in initView, so player events reach
     * this view's lyric panel.
     */
    private lateinit var mMusicCallback: PkPlayerCallback

    private lateinit var rvRankList: RecyclerView
    /**
     * Shared with RankAdapter by reference, so later clear/add calls followed by
     * notifyDataSetChanged redraw the list; once initialised it always holds exactly three rows.
     */
    private var mDataList: ArrayList<TypeId33Type90.DataBeanXRank>? = null

    /**
     * Read from MMKV once in initView; used to stop playback when this user holds neither
     * contestant seat and to find this user's own rank row.
     */
    private var mCurrentUid = 0
    private lateinit var tvPkTips: TextView
    private lateinit var rllSelRank: RoundLinearLayout
    private lateinit var tvSelfRankNum: TextView
    private lateinit var tvSelfRankName: TextView
    private lateinit var tvSelfRankScore: TextView
    /**
     * Kept so that a later update asking for the rank popup does not open a second one while this
     * one is still showing.
     */
    private var baseRoomPkRankPop: BaseRoomPkRankPop? = null
    private lateinit var tvPkButton: TextView
    private lateinit var flPkButton: FrameLayout
    private lateinit var tvHostThreeScore: TextView
    private lateinit var tvHostFourScore: TextView
    private lateinit var tvRankingThree: TextView
    private lateinit var tvRankingFour: TextView
    /**
     * Uids on seats 3 and 4, or 0 when a seat is empty; isSinger, the song chooser's visibility
     * and score matching all read these.
     */
    private var mThreedUid = 0
    private var mFourUid = 0
    private lateinit var flSongsChooser: FrameLayout
    private lateinit var songKrcView: YsdKrcControlView
    private lateinit var tvRemainingDes: TextView
    private lateinit var rlNextGroup: RelativeLayout
    private lateinit var tvNextGroupOne: TextView
    private lateinit var tvNextGroupTwo: TextView
    private lateinit var tvNextGroupText: TextView

    /**
     * Latest contest state; it stays null until updatePkInfoStatus first runs, and while it is
     * null the start/next button and the vote-gift click do nothing.
     */
    private var pkData: TypeId33Type90? = null

    /**
     * Ensures the initChatroomStage socket message goes out at most once, and only if no contest
     * state has arrived by the first seat refresh.
     */
    private var isFirstGetSeatData = true
    /**
     * Song code that this view is currently showing lyrics for, or "" when none; showLrcView
     * compares against it so that a close applies only to the song on screen.
     */
    private var currSongId = ""
    /**
     * Uid of the user who is actually singing now, or -1 when nobody is; it is set by showLrcView,
     * updateLrcViewPosition and by this user's own song request.
     */
    private var currTruthSingerUid = -1
    /**
     * Guards the setSongPlay request so only one is in flight; both onNext and onError clear it.
     */
    private var isRequestSetSongPLay: Boolean = false
    /**
     * False while updateLrcViewPosition reports another user singing; a contestant can start a
     * song only while it is true.
     */
    private var canPlaySongFlag = true

    var onItemClickListener: ((MikePersonsListBean.DataBean) -> Unit)? = null
    /**
     * Holds the song chosen while another track was playing; onMusicChanged stops the player first
     * and stores the song here.
     */
    var nextMusic: KtvMusicItem? = null

    /**
     * Order matters here: the layout must be inflated before any findViewById, rvRankList must be
     * bound before initRecycleView, and songKrcView before the player observer that drives it is
     * registered.
     */
    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so a repeated initView is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        isRequestSetSongPLay = false
        mMusicCallback = PkPlayerCallback()
        // Only obtains the download manager singleton; the returned instance is discarded.
        KtvMusicDownLoadManager.getInstance()
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_41_seat, this)
        val rlGuestZero = findViewById<RelativeLayout>(R.id.rl_guest_zero)
        val rlHostOne = findViewById<RelativeLayout>(R.id.rl_host_one)
        val rlHostThree = findViewById<RelativeLayout>(R.id.rl_host_three)
        val rlHostFour = findViewById<RelativeLayout>(R.id.rl_host_four)

        rvRankList = findViewById(R.id.rv_rank_list)
        tvPkTips = findViewById(R.id.tv_pk_tips)
        rllSelRank = findViewById(R.id.rll_self_rank)
        tvSelfRankNum = findViewById(R.id.tv_self_rank_num)
        tvSelfRankName = findViewById(R.id.tv_self_rank_name)
        tvSelfRankScore = findViewById(R.id.tv_self_rank_score)
        tvPkButton = findViewById(R.id.tv_pk_button)
        flPkButton = findViewById(R.id.fl_pk_button)
        tvHostThreeScore = findViewById(R.id.tv_host_three_score)
        tvHostFourScore = findViewById(R.id.tv_host_four_score)
        tvRankingThree = findViewById(R.id.tv_ranking_three)
        tvRankingFour = findViewById(R.id.tv_ranking_four)
        flSongsChooser = findViewById(R.id.fl_songs_chooser)
        songKrcView = findViewById(R.id.song_krc_view)
        tvRemainingDes = findViewById(R.id.tv_remaining_des)
        rlNextGroup = findViewById(R.id.rl_next_group)
        tvNextGroupOne = findViewById(R.id.tv_next_group_one)
        tvNextGroupTwo = findViewById(R.id.tv_next_group_two)
        tvNextGroupText = findViewById(R.id.tv_next_group_text)
        initRecycleView()
        KtvMusicPlayer.getInstance().registerPlayerObserver(mMusicCallback)
        songKrcView.setRole(YsdKrcControlView.Role.Listener)
        songKrcView.setKrcViewCurrentTextSize(DimensionUtil.dp2px(15f))
        songKrcView.setKrcViewNormalTextSize(DimensionUtil.dp2px(12f))
        MmkvDataUtils.getInstance().writeInt("current_audio_mode", 1)
        rlGuestZero.setOnClickListener {
            // The seat tag holds the occupant's uid, set by setData, or null when the seat is
            // empty, so an empty seat reports -1; only the host seat passes true in the fourth
            // argument.
            val bean = SeatClickBean(it, -1, it.tag?.toString()?.toInt() ?: -1, false, false, false, false)
            seatClickListener?.seatClick(bean)
        }
        rlHostOne.setOnClickListener {
            val bean = SeatClickBean(it, -1, it.tag?.toString()?.toInt() ?: -1, true, false, false, false)
            seatClickListener?.seatClick(bean)
        }
        rlHostThree.setOnClickListener {
            val bean = SeatClickBean(it, -1, it.tag?.toString()?.toInt() ?: -1, false, false, false, false)
            // The contestant seats also set position explicitly, 3 or 4, matching their viewMap
            // keys.
            bean.position = 3
            seatClickListener?.seatClick(bean)
        }
        rlHostFour.setOnClickListener {
            val bean = SeatClickBean(it, -1, it.tag?.toString()?.toInt() ?: -1, false, false, false, false)
            bean.position = 4
            seatClickListener?.seatClick(bean)
        }
        // Taps are ignored until contest state has arrived; after that each accepted tap sends one
        // setSongPk request.
        flPkButton.setOnClickListener(object : NoQuickClickListener() {
            override fun onNoQuickClick(v: View?) {
                if (pkData == null) {
                    return
                }
                clickNextOrStart()
            }
        })
        flSongsChooser.setOnClickListener {
            // Passes whether the current user holds a contestant seat, so the listener can tell a
            // contestant from an onlooker.
            seatClickListener?.onSeatChildViewClick(it, isSinger(getCurrUid()))
        }
        // Keys are server mic positions: setData looks up each key in the position map built from
        // the seat list.
        viewMap[1] = rlGuestZero
        viewMap[2] = rlHostOne
        viewMap[3] = rlHostThree
        viewMap[4] = rlHostFour
    }


    /**
     * Capacity three matches the fixed three rows; insertDefaultRankData fills placeholder rows so
     * the list never starts empty.
     */
    private fun initRecycleView() {
        mDataList = ArrayList(3)
        val rankAdapter = RankAdapter(context, R.layout.item_song_pk_rank, mDataList!!)
        rvRankList.layoutManager = LinearLayoutManager(context)
        rvRankList.itemAnimator = DefaultItemAnimator()
        rvRankList.adapter = rankAdapter
        insertDefaultRankData()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        webRoomDetailsBean?.data
    }

    /**
     * Rebuilds every seat from a fresh mic list; seats missing from the list are drawn as empty
     * and their tracked uids are cleared.
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        if (seatData == null) return
        val list = seatData.data
        if (list != null) {
            // Indexes entries by position; if two entries share a position, the later one wins.
            val tempMap: HashMap<Int, MikePersonsBean.DataBean> = HashMap()
            tempMap.clear()
            for (dataBean in list) {
                tempMap[dataBean.position] = dataBean
            }
            // An empty contestant seat counts as uid 0; if this user is on neither seat 3 nor seat
            // 4, for example just after leaving seat 3, local playback is stopped.
            val three = if (tempMap[3] == null) 0 else tempMap[3]?.uid
            val four = if (tempMap[4] == null) 0 else tempMap[4]?.uid
            if (three != mCurrentUid && four != mCurrentUid) {
                KtvMusicPlayer.getInstance().stop()
            }
            for (item in viewMap.entries) {
                val key = item.key
                val data = tempMap[key]
                val itemView = item.value

                val tvName = itemView.findViewWithTag<TextView>("name")
                val ivHeader = ViewUtil.findChildViewByType(itemView, AvatarImageView::class.java) as ImageView?
                val ivLevel = itemView.findViewById<SVGAImageView>(R.id.svga)
                val sivItemImage = itemView.findViewById<SVGAImageView>(R.id.siv_item_image)

                val rlVoteGift = itemView.findViewById<RoundLinearLayout>(R.id.rl_cur_auction_price)
                val flVoteThree = itemView.findViewById<FrameLayout>(R.id.fl_vote_three)
                val flVoteThreeTv = itemView.findViewById<TextView>(R.id.tv_three_tip)

                // Empty seat: the previous occupant's uid, still held in the tag, is passed to
                // checkUserPendantData before the tag is cleared, so later clicks report -1.
                if (data == null) {
                    val tagUid = itemView.tag
                    if (tagUid is Int) {
                        checkUserPendantData(tagUid, 1)
                    }
                    itemView.tag = null
                    ivLevel?.visibility = View.GONE
                    sivItemImage?.visibility = GONE
                    flVoteThree?.setOnClickListener(null)

                    if (key == 1) {
                        //坑位
                        tvName?.text = "虚位以待"
                        tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            ivHeader,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )

                    } else if (key == 2) {
                        //坑位
                        tvName?.text = "虚位以待"
                        tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            ivHeader,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    } else if (key == 3) {
                        // Clearing the tracked uid makes isSinger false for the previous occupant
                        // and can hide the song chooser at the end of this pass.
                        mThreedUid = 0
                        tvRankingThree.visibility = GONE
                        flVoteThreeTv?.visibility = View.INVISIBLE
                        // The vote area is dimmed and its click was removed above, so an empty
                        // seat cannot receive a vote gift.
                        flVoteThree?.alpha = 0.6f
                        rlVoteGift?.visibility = GONE
                        //坑位
                        tvName?.visibility = View.VISIBLE
                        tvName?.text = "虚位以待"
                        tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))

                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            ivHeader,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    } else if (key == 4) {
                        mFourUid = 0
                        tvRankingFour.visibility = GONE
                        flVoteThreeTv?.visibility = View.INVISIBLE
                        flVoteThree?.alpha = 0.6f
                        rlVoteGift?.visibility = GONE
                        //坑位
                        tvName?.visibility = View.VISIBLE
                        tvName?.text = "虚位以待"
                        tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
                        GlideTools.loadImageCenterCrop(
                            context,
                            "",
                            ivHeader,
                            1,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join,
                            R.drawable.sendorders_btn_join
                        )
                    }
                    // Skips occupant rendering, rank lookup and user info loading for empty seats.
                    continue
                }
                rlVoteGift?.visibility = View.VISIBLE
                tvName?.visibility = View.VISIBLE
                // The uid in the tag is read by the seat click handlers and by the next refresh if
                // this seat empties.
                itemView.tag = data.uid
                tvName?.text = data.nickname
                tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
                // pkData is read when the click happens, not when the seat is bound, so the gift
                // goes to the latest cid; nothing is sent before contest state exists.
                flVoteThree?.setOnClickListener {
                    val pkData = pkData ?: return@setOnClickListener
                    sendGift(34, data.uid, pkData.cid)
                }
                val avatarSvga: String? = data.avatarSvga
                // The animated seat frame shows only when the occupant has a non-empty avatarSvga;
                // otherwise the view is hidden.
                sivItemImage?.run {
                    if (avatarSvga.isNullOrEmpty()) {
                        visibility = GONE
                    } else {
                        visibility = View.VISIBLE
                        SvgnImageUtils.getInstance()
                            .loadAttrSvgnNet(SVGAParser.shareParser(), this, data.avatarSvga, data.wheat_attr)
                    }
                }

                if (key == 1) {
                    //设置图片
                    GlideTools.loadImageCenterCrop(
                        context,
                        data.avatar,
                        ivHeader,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                } else if (key == 2) {
                    //设置图片
                    GlideTools.loadImageCenterCrop(
                        context,
                        data.avatar,
                        ivHeader,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                    // The start/next button shows only when the cached state has a button title
                    // and the current user is the host.
                    flPkButton.visibility = if (pkData?.data?.button_title.isNullOrEmpty() || getHostUid() != getCurrUid()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else if (key == 3) {
                    flVoteThreeTv?.visibility = View.VISIBLE
                    flVoteThree?.alpha = 1f
                    tvRankingThree.visibility = View.VISIBLE
                    // Placeholder text until a rank entry for this uid fills in the order, either
                    // below or in updatePkInfoStatus.
                    tvRankingThree.text = "第 名"
                    mThreedUid = data.uid
                    //设置图片
                    GlideTools.loadImageCenterCrop(
                        context,
                        data.avatar,
                        ivHeader,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                } else if (key == 4) {
                    flVoteThreeTv?.visibility = View.VISIBLE
                    flVoteThree?.alpha = 1f
                    tvRankingFour.visibility = View.VISIBLE
                    tvRankingFour.text = "第 名"
                    mFourUid = data.uid
                    //设置图片
                    GlideTools.loadImageCenterCrop(
                        context,
                        data.avatar,
                        ivHeader,
                        1,
                        R.drawable.anim_header_loading,
                        R.drawable.sendorders_btn_join,
                        R.drawable.sendorders_btn_join
                    )
                }

                // Fills contestant score and order from cached state; for example, a rank entry
                // with this seat's uid, order 2 and score 150 on seat 3 shows "150" and "第2名".
                pkData?.let {
                    for (rankItem in it.data.rank_list) {
                        val rankUid = rankItem.user_info?.uid
                        if (key == 3 && rankUid == data.uid) {
                            tvHostThreeScore.text = rankItem.score.toString()
                            tvRankingThree.visibility = View.VISIBLE
                            tvRankingThree.text = "第${rankItem.order}名"
                        }
                        if (key == 4 && rankUid == data.uid) {
                            tvHostFourScore.text = rankItem.score.toString()
                            tvRankingFour.visibility = View.VISIBLE
                            tvRankingFour.text = "第${rankItem.order}名"
                        }
                    }
                }

                //如果麦位的人不在map中,获取订阅数据
                if (RoomUsersHelp.getInstance().usersJoinedMap[data.uid.toString()] == null) {
                    RoomUtils.saveUsersInfo(data.uid.toString())
                }
            }

            Log.e("shellary", "setData")
            // The first seat refresh with no contest state asks the server for the stage over the
            // socket; the flag makes this a one-time request.
            if (pkData == null && isFirstGetSeatData) {
                isFirstGetSeatData = false
                val cidBean = CidBean(getCid())
                cidBean.uid = currUid
                cidBean.typeid = typeid
                EventBus.getDefault().post(RoomSocketEvent.createMessage("initChatroomStage", cidBean))
            }

            // Reapplies cached state, because the contestant uids may have just changed, which
            // affects score matching and the next-group margin.
            pkData?.let {
                updatePkInfoStatus(it)
            }
            // The song chooser is shown only to the two contestants; it uses getCurrUid, not
            // mCurrentUid.
            flSongsChooser.visibility = if (mThreedUid == getCurrUid() || mFourUid == getCurrUid()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun getTeamListTop(): Int {
        return getDefaultTop()
    }

    /**
     * Three placeholder rows with orders 1 to 3, used at start and whenever the rank list is
     * empty.
     */
    fun insertDefaultRankData() {
        mDataList?.clear()
        mDataList?.add(TypeId33Type90.DataBeanXRank(1))
        mDataList?.add(TypeId33Type90.DataBeanXRank(2))
        mDataList?.add(TypeId33Type90.DataBeanXRank(3))
        rvRankList.adapter?.notifyDataSetChanged()
    }

    fun updateSingPkStatus(typeId33Type90: TypeId33Type90) {
        updatePkInfoStatus(typeId33Type90)
    }

    /**
     * Caches the state first so that setData and the gift click can use it, then updates the
     * button, the tips, the waiting text, the next group, the rank rows, this user's row, the
     * contestant scores and the optional popup.
     */
    fun updatePkInfoStatus(typeId33Type90: TypeId33Type90) {
        pkData = typeId33Type90
        val data: TypeId33Type90.DataBeanX? = typeId33Type90.data
        if (data != null) {
            data.state
            // Same rule as in setData: the button needs a title and the host as the current user.
            flPkButton.visibility = if (data.button_title.isNullOrEmpty() || getHostUid() != getCurrUid()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvPkButton.text = data.button_title
            tvPkTips.text = data.desc
            tvRemainingDes.visibility = if (data.waiting_desc.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            tvRemainingDes.text = data.waiting_desc

            val nextGroupList = data.next_group_list
            rlNextGroup.visibility = if (nextGroupList.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The next-group hint text is hidden only for the host.
            tvNextGroupText.visibility = if (getHostUid() == getCurrUid()) View.GONE else View.VISIBLE
            if (rlNextGroup.visibility == View.VISIBLE) {
                // Host and contestants get no top margin and everyone else gets 10dp; the cast
                // needs the parent to be a ConstraintLayout and throws ClassCastException
                // otherwise.
                rlNextGroup.layoutParams = (rlNextGroup.layoutParams as ConstraintLayout.LayoutParams).apply {
                    if (getHostUid() == getCurrUid() || mThreedUid == getCurrUid() || mFourUid == getCurrUid()) {
                        topMargin = DimensionUtil.dp2px(0f)
                    } else {
                        topMargin = DimensionUtil.dp2px(10f)
                    }
                }
            }
            // Both names are cleared first so that a shorter list leaves no stale name; only the
            // first two entries are shown and any more are ignored.
            tvNextGroupOne.text = ""
            tvNextGroupTwo.text = ""
            nextGroupList?.forEachIndexed { index, musicOrderInfo ->
                when (index) {
                    0 -> {
                        tvNextGroupOne.text = musicOrderInfo.user_info.nickname
                    }
                    1 -> {
                        tvNextGroupTwo.text = musicOrderInfo.user_info.nickname
                    }
                }
            }

            val popup_rank = data.popup_rank
            val rankList: MutableList<TypeId33Type90.DataBeanXRank>? = data.rank_list //排行榜数据
            // 我自己
            rllSelRank.visibility = View.GONE
            // A null or empty rank list restores placeholders and returns early, so contestant
            // scores and the popup are left untouched.
            if (rankList == null || rankList.size <= 0) {
                insertDefaultRankData()
                return
            }
            mDataList?.clear()
            // Pads to three rows; for example, two entries whose second has order 2 get a
            // placeholder with order 3, one entry gets placeholders 2 and 3, and more than three
            // entries are cut to the first three.
            if (rankList.size <= 3) {
                //不超过三个
                if (rankList.size == 2) {
                    mDataList?.addAll(rankList)
                    mDataList?.add(
                        TypeId33Type90.DataBeanXRank(
                            if (rankList.get(1)?.order == null) {
                                3
                            } else {
                                rankList.get(1).order + 1
                            }
                        )
                    )
                } else if (rankList.size == 1) {
                    mDataList?.addAll(rankList)
                    mDataList?.add(TypeId33Type90.DataBeanXRank(2))
                    mDataList?.add(TypeId33Type90.DataBeanXRank(3))
                } else {
                    mDataList?.addAll(rankList)
                }
            } else {
                mDataList?.add(rankList.get(0))
                mDataList?.add(rankList.get(1))
                mDataList?.add(rankList.get(2))
            }
            rvRankList.adapter?.notifyDataSetChanged()

            // Scans the full list, not just the three shown rows, so this user's row and the
            // contestant scores can come from lower entries; uids of 0 or less never match.
            for (rankItem in rankList) {
                val rankUid = rankItem.user_info?.uid
                if (rankUid != null && rankUid == mCurrentUid && mCurrentUid > 0) {
                    rllSelRank.visibility = View.VISIBLE
                    tvSelfRankNum.text = rankItem.order.toString()
                    tvSelfRankName.text = rankItem.user_info.nickname
                    tvSelfRankScore.text = rankItem.score.toString()
                }
                if (rankUid != null && rankUid == mThreedUid && mThreedUid > 0) {
                    tvHostThreeScore.text = rankItem.score.toString()
                    tvRankingThree.visibility = View.VISIBLE
                    tvRankingThree.text = "第${rankItem.order}名"
                }
                if (rankUid != null && rankUid == mFourUid && mFourUid > 0) {
                    tvHostFourScore.text = rankItem.score.toString()
                    tvRankingFour.visibility = View.VISIBLE
                    tvRankingFour.text = "第${rankItem.order}名"
                }
            }

            // Shows the rank popup with the full list only when popup_rank is 1 and no earlier
            // popup is still showing; otherwise a new popup replaces the stored reference.
            if (popup_rank == 1) {
                if (baseRoomPkRankPop != null && baseRoomPkRankPop!!.isShowing) {
                    return
                }
                baseRoomPkRankPop = BaseRoomPkRankPop(context, typeid, rankList)
                baseRoomPkRankPop?.showPopupWindow()
            }
        }
    }

    override fun onDestroyView() {
        // EventBus registration from initView is undone here.
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 赠送礼物
     */
    private fun sendGift(gift_id: Int, to_uids: Int, targetId: Int, remindLimitConfirmCode: Int = 0) {
        // A non-positive recipient returns before any request, so nothing is sent for uid 0.
        if (to_uids <= 0) return
        // remindLimitConfirmCode is 0 on the first send; showSendGiftMaxLimitPop resends with the
        // -1010 or -1011 code after the user confirms.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .giftNewMore(
                "json",
                gift_id,
                1,
                to_uids.toString() + "",
                0,
                4,
                199,
                targetId,
                0,
                0,
                "",
                remindLimitConfirmCode
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<NewSendGiftSuccessBean>() {
                override fun onNext(newSendGiftSuccessBean: NewSendGiftSuccessBean) {
                    super.onNext(newSendGiftSuccessBean)
                    // The error code selects the outcome: 0 reports success to the listener, -2
                    // asks for a recharge, -1009 to -1011 open limit dialogs, and other codes show
                    // a toast.
                    if (newSendGiftSuccessBean.error == 0) {
                        //成功回调
                        val giftinfo = newSendGiftSuccessBean.giftinfo
                        if (giftinfo != null) {
                            // The recipient uids come as a comma-separated string; empty pieces
                            // are skipped and the rest are trimmed and parsed, so "12, 34,"
                            // becomes [12, 34]; a non-numeric piece makes toInt throw.
                            val split = giftinfo.uids.split(",")
                            val mutableListOf = mutableListOf<Int>()
                            for (item in split) {
                                if (!TextUtils.isEmpty(item)) {
                                    val trim = item.trim()
                                    if ("," != trim) {
                                        mutableListOf.add(trim.toInt())
                                    }
                                }
                            }
                            val sendGiftSuccessBean = GiftSuccessBackBean(
                                giftinfo.id,
                                giftinfo.num,
                                giftinfo.svga,
                                giftinfo.showtype,
                                giftinfo.pic,
                                giftinfo.title,
                                giftinfo.gif,
                                mutableListOf,
                                giftinfo.giftime,
                                giftinfo.tips_type,
                                giftinfo.is_show,
                                giftinfo.video_pc_url,
                                giftinfo.video_app_url,
                                giftinfo.video_sound,
                                giftinfo.video_type
                            )
                            // The price is set apart from the constructor, taken from the gift's
                            // diamond value.
                            sendGiftSuccessBean.price = giftinfo.diamond
                            seatClickListener?.sendGiftSuccessCallBack(sendGiftSuccessBean)
                        }
                    } else if (newSendGiftSuccessBean.error == -1) {
                        BaseToastUtils.getInstance().showToast("未登录")
                    } else if (newSendGiftSuccessBean.error == -2) {
                        // Code -2 asks the listener to start a recharge with an amount of 0f.
                        seatClickListener?.sendGiftRecharge(0f)
                    } else if (newSendGiftSuccessBean.error == 1) {
                        BaseToastUtils.getInstance().showToast("参数错误")
                    } else if (newSendGiftSuccessBean.error == 2) {
                        BaseToastUtils.getInstance().showToast("礼物不存在")
                    } else if (newSendGiftSuccessBean.error == 3) {
                        val errorMsg = newSendGiftSuccessBean.error_msg
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(errorMsg)) "不能给自己赠送" else errorMsg)
                    } else if (newSendGiftSuccessBean.error == 9) {
                        BaseToastUtils.getInstance().showToast("未知错误，请重试")
                    } else if (newSendGiftSuccessBean.error == 10) {
                        val errorMsg = newSendGiftSuccessBean.error_msg
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(errorMsg)) "游戏桌无法使用该礼物" else errorMsg)
                    } else if (newSendGiftSuccessBean.error == -1009) {
                        showSendGiftLimitPop(newSendGiftSuccessBean.error_msg)
                    } else if (newSendGiftSuccessBean.error == -1010) {
                        // Codes -1010 and -1011 both open the confirm dialog; the code is carried
                        // through so a confirmed resend includes it.
                        showSendGiftMaxLimitPop(
                            newSendGiftSuccessBean.error_msg,
                            newSendGiftSuccessBean.error,
                            gift_id,
                            to_uids,
                            targetId
                        )
                    } else if (newSendGiftSuccessBean.error == -1011) {
                        showSendGiftMaxLimitPop(
                            newSendGiftSuccessBean.error_msg,
                            newSendGiftSuccessBean.error,
                            gift_id,
                            to_uids,
                            targetId
                        )
                    } else {
                        BaseToastUtils.getInstance().showToast("礼物赠送失败")
                    }
                }

                // Network errors go only to the base observer; there is no retry and no extra
                // message here.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 首次赠送提醒限额
     */
    private fun showSendGiftLimitPop(error_msg: String?) {
        // Confirming opens the consumption-check web page with the platform appended; declining
        // opens a second confirm dialog, whose callbacks are handled by Type41SeatViewGiftLimitSureBack
        // holding this view.
        val pop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickSure() {
                ARouterUtil.navigationChatRoomService()?.startWebActivity(
                    Urls.CONSUME_CHECK_URL + "&platform=" + PlatformUtil.getPlatform(),
                    false
                )
            }

            override fun clickNo() {
                val popUp = BaseCommonSureTextPop(context, Type41SeatViewGiftLimitSureBack(this@Type41SeatView))
                popUp.updataUi(
                    "温馨提示",
                    "是否放弃首次打赏限额设置", "确定", "设置"
                )
                popUp.showPopupWindow()
            }
        })
        // A server message takes priority; the built-in text is used only when error_msg is empty.
        pop.updataUi(
            "温馨提示",
            if (TextUtils.isEmpty(error_msg)) {
                "用户首次打赏时需要设置限额"
            } else {
                error_msg
            }, "放弃", "设置"
        )
        pop.showPopupWindow()
    }

    /**
     * Internal, so it can be called from outside this class within the module; the response is
     * handled by Type41SeatViewGiftRemindObserver.
     */
    internal fun setGiftRemindSetting() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .setGiftRemindSetting(
                "json"
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Type41SeatViewGiftRemindObserver())
    }

    /**
     * 赠送最大限额
     */
    private fun showSendGiftMaxLimitPop(
        error_msg: String?,
        errorCode: Int,
        gift_id: Int,
        to_uids: Int,
        targetId: Int,
    ) {
        // Confirming resends the same gift, recipient and cid with the error code as
        // remindLimitConfirmCode; cancelling does nothing.
        val pop = BaseCommonSureTextPop(context, object : BaseCommonSureTextPop.BaseSureBack {
            override fun clickSure() {
                sendGift(gift_id, to_uids, targetId, errorCode)
            }

            override fun clickNo() {

            }
        })
        pop.updataUi(
            "温馨提示",
            if (TextUtils.isEmpty(error_msg)) {
                // With no server text, -1011 gets the daily-limit wording and any other code the
                // single-payment wording.
                if (-1011 == errorCode) {
                    "今日消费已通过最大限额，确定是否继续打赏？"
                } else {
                    "单笔消费已通过最大限额，确定是否继续打赏？"
                }
            } else {
                error_msg
            }, "取消", "确定"
        )
        pop.showPopupWindow()
    }

    private fun clickNextOrStart() {
        // One request per accepted tap, carrying only the room cid; ClickNextOrStartObserver
        // handles the response.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .setSongPk("json", getCid())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClickNextOrStartObserver())
    }

    /**
     * Called when a song's lyrics should be shown or hidden; it records the singer and, for other
     * users' songs, loads lyrics or clears them.
     */
    override fun showLrcView(show: Boolean, singerUid: Int, songId: String, lrcFisdlePath: String?) {
        Log.e("shellray", "showLrcView = $show" + "singerUid = $singerUid")
        // Hiding clears the singer on both this view and the player and allows this user to start
        // a song again.
        if (!show) {
            canPlaySongFlag = true
            currTruthSingerUid = -1
            KtvMusicPlayer.getInstance().setCurrentSingerUid(0)
            Log.e("shellray", "showLrcView canPlaySongFlag = true")
        } else {
            currTruthSingerUid = singerUid
            KtvMusicPlayer.getInstance().setCurrentSingerUid(singerUid)
        }
        // When this user is the singer, nothing more is done here; their own playback runs through
        // onEventMainThread and the player callbacks.
        if (singerUid > 0 && singerUid == getCurrUid()) {
            //自己演唱，不处理
        } else {
            if (show) {
                //别人唱歌
                if (KtvMusicPlayer.getInstance().currSongCode != songId && currTruthSingerUid > 0) {
                    setKrcViewData(songId)
                }
            } else {
                //关闭歌词功能
                if (songId == currSongId) {
                    KtvMusicPlayer.getInstance().reset()
                    songKrcView.lrcView.reset()
                    songKrcView.onIdleStatus()
                    currSongId = ""
                    canPlaySongFlag = true
                    currTruthSingerUid = -1
                    Log.e("shellray", "showLrcView  songId == currSongId canPlaySongFlag = true")
                }
            }
        }
    }

    private fun setKrcViewData(songId: String) {
        // currSongId is set before loading, so a later hide event for this song can match it; any
        // exception is only printed.
        currSongId = songId
        try {
            val ktvMusicItem = KtvMusicItem()
            ktvMusicItem.song_code = songId
            onMusicKrc(ktvMusicItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the singer's lyric position updates, letting a listener follow along and blocking
     * their own songs meanwhile.
     */
    override fun updateLrcViewPosition(lrcInfo: AppTypeid61Bean) {
        Log.i("Type41SeatView", "updateLrcViewPosition1")
        // Stored before the self check, so isTruthSinger is right in both branches.
        currTruthSingerUid = lrcInfo.uid //保存真实唱歌人
        if (getCurrUid() == lrcInfo.uid) {
            //是自己
            canPlaySongFlag = true
            Log.e("shellray", "updateLrcViewPosition canPlaySongFlag = true")
            return
        } else {
            canPlaySongFlag = false
            Log.e("shellray", "updateLrcViewPosition canPlaySongFlag = false")
        }
        // Syncs only for a known singer with a non-empty lyric id and a song not yet finished;
        // progress is set only when the player is on the same song and the time is positive.
        if (currTruthSingerUid > 0 && !lrcInfo.lrcId.isNullOrEmpty() && !lrcInfo.isCompleted) {
            //有歌词id，若正在播放同一首歌则同步进度
            if (lrcInfo.lrcId.isNotEmpty() && KtvMusicPlayer.getInstance().currSongCode == lrcInfo.lrcId) {
                if (lrcInfo.time > 0L) {
                    songKrcView.karaokeView.setProgress(lrcInfo.time.toLong())
                }
            }
            if (currTruthSingerUid > 0 && currTruthSingerUid != lrcInfo.uid) {
                KtvMusicPlayer.getInstance().onMusicCompleted()
            }
        } else {
            //无人唱歌或歌词已结束，停止歌词
            KtvMusicPlayer.getInstance().onMusicCompleted()
            return
        }
    }

    override fun isSinger(uid: Int): Boolean {
        // Both seats hold 0 when empty, so uid 0 or less is never a singer.
        return uid > 0 && (uid == mThreedUid || uid == mFourUid)
    }

    override fun isTruthSinger(uid: Int): Boolean {
        return uid > 0 && uid == currTruthSingerUid
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvMusicItem: KtvMusicItem?) {
        // Ignored unless this user holds a contestant seat and the item names a non-empty song the
        // player is not already on.
        if (!isSinger(getCurrUid()) || ktvMusicItem == null || ktvMusicItem.song_code.isEmpty() || KtvMusicPlayer.getInstance().currSongCode == ktvMusicItem.song_code) {
            return
        }
        Log.e("shellray", "点击播放 ktvMusicItem = ")
        // Checked after the guard above, so only a contestant gets the not-your-turn toast.
        if (!canPlaySongFlag) {
            BaseToastUtils.getInstance().showToast("还未轮到您演唱！")
            return
        }
        // Claims the singer role before the request, so checkMicPermission, which runs after
        // success, sees this user as the singer.
        currTruthSingerUid = getCurrUid()
        KtvMusicPlayer.getInstance().setCurrentSingerUid(getCurrUid())
        // While a request is in flight, further song events are dropped.
        if (!isRequestSetSongPLay) {
            isRequestSetSongPLay = true
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .setSongPlay(getCid(), ktvMusicItem.song_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean>() {
                    override fun onNext(t: BaseBean) {
                        super.onNext(t)
                        // On success, playback starts only when the context is a FragmentActivity,
                        // since the permission request needs one; the refresh event is posted
                        // either way.
                        if (t.error == 0) {
                            //成功直接播放
                            if (context is FragmentActivity) {
                                checkMicPermission(ktvMusicItem)
                            }
                            EventBus.getDefault().post(KtvMusicAlreadyRefresh(4))
                        } else if (t.error == 2) {
                            // 歌曲下线了
                            val pop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                                override fun clickSure() {

                                }

                                override fun clickNo() {

                                }
                            })
                            pop.updataUi("该歌曲已下线", "关闭", "移除")
                            pop.showPopupWindow()
                        } else {
                            BaseToastUtils.getInstance().showToast(t.error_msg)
                        }
                        // Cleared in every onNext branch so the next song event can send a
                        // request.
                        isRequestSetSongPLay = false
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isRequestSetSongPLay = false
                    }
                })
        }
    }

    private fun checkMicPermission(ktvMusicItem: KtvMusicItem) {
        // Aborts if another singer was recorded while the request was in flight.
        if (currTruthSingerUid != getCurrUid()) {
            return
        }
        // Without the record-audio permission, audio is set up for the room channel and the song
        // starts only if the user grants it; a denial does nothing.
        if (!XXPermissions.isGranted(AppContext.mAppContext, "android.permission.RECORD_AUDIO")) {
            XXPermissions.with(context as FragmentActivity)
                .permission("android.permission.RECORD_AUDIO")
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_AUDIO))
                .request { permissions, isAllGranted ->
                    if (isAllGranted) {
                        AudioHelper.getInstance().initAudioAfter1006CheckMicPermission(mWebRoomDetailsBean.data.channel)
                        onMusicChanged(ktvMusicItem)
                    }
                }
        } else {
            onMusicChanged(ktvMusicItem)
        }
    }

    /**
     * 切换歌曲
     */
    private fun onMusicChanged(music: KtvMusicItem) {
        // A playing track is stopped and the new song is kept in nextMusic instead of being opened
        // now; otherwise the song is opened only if its duration or song_source is positive.
        if (KtvMusicPlayer.getInstance().isPlaying) {
            KtvMusicPlayer.getInstance().stop()
            nextMusic = music
        } else {
            if (music.duration > 0 || music.song_source > 0) {
                preperKrcMusicFile(music)
            }
        }
    }

    private fun onMusicKrc(music: KtvMusicItem) {
        // Listener path: the panel is put in listener role and the player loads lyrics only
        // through playByListener.
        songKrcView.visibility = View.VISIBLE
        songKrcView.setMusic()
        songKrcView.setRole(YsdKrcControlView.Role.Listener)
        songKrcView.onPrepareStatus()

        preperMusicOrKrc(music, true)
    }

    /**
     * 播放歌曲
     */
    private fun preperKrcMusicFile(playMusic: KtvMusicItem) {
        // Singer path: the panel is put in singer role and the player opens the track through
        // open.
        songKrcView.visibility = View.VISIBLE
        songKrcView.setMusic()
        songKrcView.setRole(YsdKrcControlView.Role.Singer)
        songKrcView.onPrepareStatus()

        preperMusicOrKrc(playMusic, false)
    }

    private fun preperMusicOrKrc(musicModel: KtvMusicItem, onlyKrc: Boolean) {
        // onlyKrc picks lyrics-only listening over full playback.
        if (onlyKrc) {
            KtvMusicPlayer.getInstance().playByListener(musicModel)
        } else {
            KtvMusicPlayer.getInstance().open(musicModel)
        }
    }

    /**
     * Receives KtvMusicPlayer events once registered in initView and turns them into lyric view
     * states and socket notices.
     */
    inner class PkPlayerCallback : KtvMusicPlayer.Callback {
        /**
         * When opening starts, the server is told over the socket that this song is playing (play
         * = 1), and the song code is recorded in currSongId.
         */
        override fun onMusicOpening() {
            songKrcView.onPlayStatus()
            //通知服务器
            val setSongPlayBean = SetSongPlayBean()
            setSongPlayBean.cid = getCid()
            setSongPlayBean.song_code = KtvMusicPlayer.getInstance().currSongCode
            setSongPlayBean.platform = PlatformUtil.getPlatform().toInt()
            setSongPlayBean.play = 1
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setSongPlay", setSongPlayBean))
            currSongId = KtvMusicPlayer.getInstance().currSongCode
        }

        override fun onMusicPlaing() {
            songKrcView.onPlayStatus()
            EventBus.getDefault().post(KtvMusicAlreadyRefresh(4))
        }

        override fun onMusicPause() {
            songKrcView.onPauseStatus()
        }

        /**
         * Sends play = 0 only when this user is the singer and the player has really stopped,
         * using the song code recorded at opening.
         */
        override fun onMusicStop() {
            if (currTruthSingerUid == getCurrUid()) {
                if (!KtvMusicPlayer.getInstance().isPlaying) {
                    //通知服务器
                    val setSongPlayBean = SetSongPlayBean()
                    setSongPlayBean.cid = getCid()
                    setSongPlayBean.song_code = currSongId
                    setSongPlayBean.platform = PlatformUtil.getPlatform().toInt()
                    setSongPlayBean.play = 0
                    EventBus.getDefault().post(RoomSocketEvent.createMessage("setSongPlay", setSongPlayBean))
                    KtvMusicPlayer.is_bgm = -1
                }
            }
        }

        /**
         * An existing lyric file is parsed into the karaoke view; a missing file resets the panel
         * to idle; an empty path changes nothing; parse errors are only printed.
         */
        override fun onResourceReady(music: KtvMusicItem, krcPath: String) {
            try {
                if (!TextUtils.isEmpty(krcPath)) {
                    val file = File(krcPath)
                    if (file.exists()) {
                        val lrcData: LyricModel? = TwKrcKaraokeView.parseLyricData(
                            file,
                            null
                        )
                        songKrcView.karaokeView.setLyricData(lrcData, false)
                    } else {
                        songKrcView.lrcView.reset()
                        songKrcView.onIdleStatus()
                    }
                }
                Log.i("shellray", "onMusicCompleted1")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.i("shellray", "onMusicCompleted3")
            }
        }

        override fun onMusicCompleted() {
            // Ignored while the player still reports playing; otherwise lyrics are cleared and
            // currSongId is emptied so a later hide event no longer matches.
            if (KtvMusicPlayer.getInstance().isPlaying) return
            songKrcView.lrcView.reset()
            songKrcView.onIdleStatus()
            currSongId = ""
        }

        override fun onMusicPositionChanged(position: Long) {
            // Each position update moves the karaoke highlight, for the singer and for listeners.
            songKrcView.karaokeView.setProgress(position)
        }

        /**
         * Required by the callback interface; this view does nothing on these events.
         */
        override fun onPrepareResource() {

        }

        override fun onMusicOpenCompleted(duration: Int) {

        }

        override fun onMusicFileInfoGot(songCode: String, duration: Int) {

        }

        override fun onMusicOpenError(error: Int) {

        }
    }
}
