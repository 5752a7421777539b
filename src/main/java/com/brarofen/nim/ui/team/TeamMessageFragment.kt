/*
 * Runs a team chat screen on top of the shared message screen. initView reads the fragment
 * arguments, adds a member strip to the team container and wires its callbacks, then asks the view
 * model for team info and starts collecting its events. A TeamInfo event stores the team type,
 * mute flag, level and manager flag, which the getters and the bottom view read later, and then
 * refreshes the members and the layout. A CompBanner event shows or hides a competition banner.
 * The EventBus subscription opens in initView and closes in onDestroyView.
 */
package com.brarofen.nim.ui.team

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.brarofen.android.uitl.collectLastLifecycleFlow
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.nim.R
import com.brarofen.nim.bean.CompBanner
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.fragment.MessageFragment
import com.brarofen.nim.uikit.core.NimUIKitImpl
import com.brarofen.nim.utils.ARouterUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeamMessageFragment : MessageFragment() {
    /**
     * Taken from the "account" argument. While it is null, no team info is fetched and getTeamType
     * returns 0.
     */
    var teamId: String? = null //聊天群id
        private set

    private var callBack: OnTeamLevelCallBack? = null
    private lateinit var teamChatMsgMembersListView: TeamChatMsgMembersList
    private var flTeamContainer: FrameLayout? = null
    private var messageListView: RecyclerView? = null
    private var rlTxcCompTagRoot: View? = null
    private var ivCompTag: ImageView? = null
    private var tvCompTagName: TextView? = null
    private var tvCompTagTime: TextView? = null
    private var mute: Int? = null
    private var typeOfTeam = 0
    private val viewModel by viewModels<TeamMessageViewModel>()
    private var level: Int? = null
    private var teamManager = false

    override fun initView() {
        super.initView()
        // EventBus rejects registering the same subscriber twice, so a second initView must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val isSearch = arguments?.getBoolean("is_search", false) ?: false
        teamId = arguments?.getString("account")
        flTeamContainer = rootView.findViewById(R.id.flTeamContainer)
        messageListView = rootView.findViewById(R.id.messageListView)
        rlTxcCompTagRoot = rootView.findViewById(R.id.rlTxcCompTagRoot)
        ivCompTag = rootView.findViewById(R.id.ivCompTag)
        tvCompTagName = rootView.findViewById(R.id.tvCompTagName)
        tvCompTagTime = rootView.findViewById(R.id.tvCompTagTime)
        // The lateinit strip is only set here, so eventTagBeanMessage, getTeamMembersUserIds and
        // setMemberInfo throw if they run before initView.
        teamChatMsgMembersListView = TeamChatMsgMembersList(curActivity)
        teamId?.let { teamChatMsgMembersListView.setTeamId(it) }
        flTeamContainer?.addView(teamChatMsgMembersListView)
        teamChatMsgMembersListView.setTeamChatMsgMembersCallBack(TeamMembersCallBack(isSearch, this))
        teamChatMsgMembersListView.setOnClickTeamMemberItemListener { userAccId ->
            ARouterUtil.navigationChatRoomService()?.showImUserDetailPop(curActivity, fragmentManager, messageBtmView.mIvGift, userAccId, userAccId == NimUIKitImpl.getAccount(), teamId, GifNumPopCallBack())
        }
        // The result does not come back from this call. It arrives later as an event on
        // viewModel.event, which observeState handles.
        teamId?.let { viewModel.fetchTeamInfoAndMembers(it) }
        observeState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(messageEvent: ImEvenTagBean?) {
        if (messageEvent == null) {
            return
        }
        if ("refresh_voice_meeting_ending_event" == messageEvent.value2) {
            teamChatMsgMembersListView.goneVoiceMeeting()
        }
    }

    override fun isTeamManager(): Boolean {
        return teamManager
    }

    /**
     * Gives 0 until a TeamInfo event sets level, so it never actually returns null.
     */
    fun getTeamSize(): Int? = level ?: 0


    private fun observeState() {
        collectLastLifecycleFlow(viewModel.event) { event ->
            when (event) {
                is TeamMessageViewModel.Event.TeamInfo -> {
                    // A null team type is stored as 0, which matches the fallback in getTeamType.
                    typeOfTeam = event.type ?: 0
                    mute = event.mute
                    level = event.level
                    teamManager = event.isTeamManager
                    // The callback fires only for a non-null level, and only if setTeamLevelBack
                    // was called before the event arrived.
                    level?.let { level ->
                        callBack?.onTeamLevelCallBack(level)
                    }
                    setMuteState()
                    teamChatMsgMembersListView.getTeamMembers()
                    // The container is hidden only when level is exactly 0. For example, level 3
                    // or null shows it. INVISIBLE keeps the container's space in the layout.
                    if (level == null || level != 0) {
                        flTeamContainer?.visibility = View.VISIBLE
                    } else {
                        flTeamContainer?.visibility = View.INVISIBLE
                    }
                    // Owners get the same bottom-view rights as managers.
                    setTeamBottomView(teamManager || event.isOwner, event.isShowImHelper, typeOfTeam)
                }

                is TeamMessageViewModel.Event.CompBanner -> {
                    val compTxcBannerListBean = event.compTxcBannerListBean
                    val thumbUrl = compTxcBannerListBean.bgImageUrl
                    val matchList = compTxcBannerListBean.matchList
                    // Only the first match is shown. A null or empty list, or an empty image URL,
                    // hides the banner.
                    val competitionItemBean: CompBanner? = matchList?.getOrNull(0)
                    if (thumbUrl.isNullOrEmpty().not() && null != competitionItemBean) {
                        // 800ms 内的重复点击会被忽略
                        var lastClickTime = 0L
                        rlTxcCompTagRoot?.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime >= 800L) {
                                lastClickTime = currentTimeMillis
                                ARouterUtil.navigationChatRoomService()?.startWebActivity(competitionItemBean.h5HomeUrl, false)
                            }
                        }
                        rlTxcCompTagRoot?.visibility = View.VISIBLE
                        ivCompTag?.let {
                            it.loadCropRectImg(thumbUrl, R.color.nim_transparent)
                        }
                        tvCompTagName?.text = (competitionItemBean.matchName)
                        tvCompTagTime?.text = (competitionItemBean.showDateStr)
                    } else {
                        rlTxcCompTagRoot?.visibility = View.GONE
                    }
                }

            }
        }
    }


    //禁言状态
    private fun setMuteState() {
        // Only the value 1 counts as muted. Null and any other value leave sending enabled.
        setTeamEstoppel(mute == 1)
    }

    //平滑显示最新数据
    fun smoothScrollRecycleView() {
        // Posting delays the scroll until pending layout is done, so itemCount includes newly
        // added messages. An empty list is not scrolled.
        messageListView?.post {
            val adapter = messageListView!!.adapter
            if (adapter != null && adapter.itemCount > 0) {
                messageListView!!.smoothScrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    //获取所有群成员id
    override fun getTeamMembersUserIds(): List<String> {
        return teamChatMsgMembersListView.teamMembersUserIds
    }

    //刷新群聊列表数据
    fun refreshTeamInfo() {
        teamId?.let { viewModel.fetchTeamInfoAndMembers(it) }
    }

    //获取群类型
    fun getTeamType(): Int = if (teamId != null) typeOfTeam else 0

    //修改群成员信息
    fun setMemberInfo(Account: String, teamNick: String) {
        teamChatMsgMembersListView.updateMemberInfo(Account, teamNick)
    }

    fun setTeamLevelBack(callBack: OnTeamLevelCallBack) {
        this.callBack = callBack
    }

    interface OnTeamLevelCallBack {
        fun onTeamLevelCallBack(level: Int)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unregisters the subscription opened in initView, so events stop once the view is
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Every message is allowed in this screen.
     */
    override fun isAllowSendMessage(message: IMMessage): Boolean {
        return true
    }


}
