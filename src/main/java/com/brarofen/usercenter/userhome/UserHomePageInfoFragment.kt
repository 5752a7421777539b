/*
 * Shows the profile-details tab of a user's home page: charm and contribution levels with progress
 * bars, level-up rewards, played games, basic info, a card, labels and the user's groups. initData
 * starts two independent requests, one for profile material and one for groups. Each callback
 * marks its flag done and calls setViewData, which builds the page only once both flags are set,
 * then places the header binding above the groups list. Whether the viewed uid matches the stored
 * current uid decides if empty fields show edit prompts that open edit screens. Tapping those
 * prompts sets needRefresh, so onResume reloads both requests on return.
 */
package com.brarofen.usercenter.userhome

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.listener.OnTabSelectListener
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserHomeInfoBinding
import com.brarofen.usercenter.databinding.UcRvHeaderUserInfoBinding
import com.brarofen.usercenter.mine.activity.EditUserProfileActivity
import com.brarofen.usercenter.mine.game.GameLabelSelectActivity
import com.brarofen.usercenter.mine.label.AddUserLabelActivity
import com.brarofen.usercenter.mine.leyuan.LYMineEditPageActivity
import com.brarofen.usercenter.userhome.entity.GroupInfoEntity
import com.brarofen.usercenter.userhome.entity.GroupInfosEntity
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.userhome.entity.UserLabel
import com.brarofen.usercenter.userhome.entity.UserMaterialEntity
import com.brarofen.usercenter.userhome.entity.UserSkillEntity
import com.brarofen.usercenter.util.SvgnImageUtils
import com.brarofen.usercenter.util.UrlConfig
import com.brarofen.usercenter.widget.FlowLayoutManager

/**
 *
 * Module：个人主页资料页
 */
class UserHomePageInfoFragment : BaseBindFragment<UcFragmentUserHomeInfoBinding>(), OnLoadDataSuccess {

    /**
     * Header inflated separately in initViews and added to groupsAdapter as a header view, so
     * every profile section scrolls inside the groups RecyclerView; it is nullable but
     * dereferenced with !! everywhere after initViews.
     */
    private var ucRvUserInfoBinding: UcRvHeaderUserInfoBinding? = null
    /**
     * Created on the first complete setViewData; the null check there makes the header attach only
     * once across reloads.
     */
    private var groupsAdapter: GroupsAdapter? = null
    private lateinit var userLabelAdapter: UserLabelAdapter
    /**
     * Three fixed slots, index-aligned with threeAwardTextViewList, used only when the award list
     * has exactly three entries: award i fills image i and text i.
     */
    private lateinit var threeAwardImageList: Array<SVGAImageView>
    private lateinit var threeAwardTextViewList: Array<TextView>

    /**
     * Cleared in onDestroy.
     */
    private var hasAddHeaderView = false
    /**
     * Derived from is_teacher() == 1 in setViewData and false before the first load. It controls
     * the charm and game detail sections, whether the "去选择" tab is appended, and which screen
     * tvNoGame opens.
     */
    private var isTeacher = false

    /**
     * Set just before launching an edit or selection screen; onResume reloads and clears it.
     */
    private var needRefresh = false
    /**
     * True when the viewed uid equals the "currentUid" value read from MMKV; computed once in
     * initExtra.
     */
    private var isUserSelf = false
    /**
     * Completion flags for the two requests. They also become true after a failed response or an
     * error so the page can still be built, and each is reset to false when its fetch starts.
     */
    private var hasGetUserInfoData = false
    private var hasGetUserGroupData = false
    /**
     * 0 when no argument was given; any value <= 0 makes both fetches show a toast and return
     * without touching the flags.
     */
    private var userUid = 0
    /**
     * Raw list from the groups response, mutated by setViewData, which inserts a type 1 title at
     * index 0 and a type 2 row when the list is empty.
     */
    private var userGroups: MutableList<GroupInfoEntity>? = null
    /**
     * Stays null after a failed or empty response; setViewData then shows the empty-data view
     * instead of the page.
     */
    private var userMaterialEntity: UserMaterialEntity? = null

    companion object {
        /**
         * Stores the uid under the "userUid" key that initExtra reads back.
         */
        fun getInstance(userUid: Int): UserHomePageInfoFragment {
            val fragment = UserHomePageInfoFragment()
            val bundle = Bundle()
            bundle.putInt("userUid", userUid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initExtra() {
        super.initExtra()
        arguments?.let {
            userUid = it.getInt("userUid", 0)
            // Without arguments both fields keep their defaults: uid 0 and not the user's own
            // profile.
            isUserSelf = userUid == MmkvDataUtils.getInstance().readInt("currentUid")
        }
    }

    override fun initViews() {
        super.initViews()
        // Inflated without a parent; it reaches the screen only when setViewData adds it as the
        // adapter header.
        ucRvUserInfoBinding = UcRvHeaderUserInfoBinding.inflate(layoutInflater)
        threeAwardImageList = arrayOf(
            ucRvUserInfoBinding!!.includeKnighthood.ivPromoteLevelOne,
            ucRvUserInfoBinding!!.includeKnighthood.ivPromoteLevelTwo,
            ucRvUserInfoBinding!!.includeKnighthood.ivPromoteLevelThree
        )
        threeAwardTextViewList = arrayOf(
            ucRvUserInfoBinding!!.includeKnighthood.tvPromoteLevelOne,
            ucRvUserInfoBinding!!.includeKnighthood.tvPromoteLevelTwo,
            ucRvUserInfoBinding!!.includeKnighthood.tvPromoteLevelThree
        )
        // FlowLayoutManager wraps label chips into rows.
        ucRvUserInfoBinding!!.includeUserLabel.rvUserLabel.let {
            it.layoutManager = FlowLayoutManager()
            it.addItemDecoration(UserLabelItemDecoration())
            userLabelAdapter = UserLabelAdapter()
            it.adapter = this.userLabelAdapter
            // Only items of type 2 react, which is the "+ 添加标签" entry setViewData appends; real
            // labels are copied with type 1 there. The cast assumes the adapter holds UserLabel
            // items.
            this.userLabelAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItemOrNull(position) as UserLabel
                if (item.itemType == 2) {
                    val intent = Intent(attachActivity, AddUserLabelActivity::class.java)
                    attachActivity.startActivityForResult(intent, -1, null)
                }

            }
        }
    }

    override fun initListener() {
        ucRvUserInfoBinding!!.includePlayGames.magicIndicator.setOnTabSelectListener(object : OnTabSelectListener {
            // Selecting a tab shows that skill's voice, level and signature, or opens the selector
            // when the tab is the "去选择" entry.
            override fun onTabSelect(position: Int) {
                updateGameView(position)
            }

            // Tapping the already selected tab does not reach onTabSelect, so the "去选择" entry is
            // handled here as well, letting the user open the selector again; the size check
            // ignores positions past the data.
            override fun onTabReselect(position: Int) {
                ucRvUserInfoBinding!!.includePlayGames.magicIndicator.data?.let {
                    if (it.size > position) {
                        if ("去选择" == it[position].game_name && isUserSelf && !isTeacher) {
                            startGameLabelSelectActivity()
                        }
                    }
                }
            }
        })

        // tvNoGame is visible only when the skill list is empty. Teachers go to the qualification
        // screen for their platform and everyone else goes to the game selector.
        ucRvUserInfoBinding!!.includePlayGames.tvNoGame.setOnClickListener {

            // Taps on another user's profile do nothing.
            if (isUserSelf) {
                needRefresh = true
                if (isTeacher) {
                    startLeaderApproveActivity()
                } else {
                    startGameLabelSelectActivity()
                }
            }

        }

        // The tag is written by setTextView in updateGameView and is 1 only on the user's own
        // profile when the grading is empty.
        ucRvUserInfoBinding!!.includePlayGames.tvGameLevel.setOnClickListener { view ->
            if (isUserSelf) {
                view.tag?.let { tag ->
                    if (tag is Int) {
                        if (tag == 1) {
                            needRefresh = true
                            startLeaderApproveActivity()
                        }
                    }
                }
            }

        }

        // Tag 1 is set only when the user's own signature is empty and the "去填写" span is shown.
        ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle.setOnClickListener { view ->
            if (isUserSelf) {
                view.tag?.let { tag ->
                    if (tag is Int) {
                        if (tag == 1) {
                            needRefresh = true
                            startLeaderApproveActivity()
                        }
                    }
                }
            }

        }

        // Tags come from setTextView over user_info.constellation, so only an empty field on the
        // user's own profile opens the editor.
        ucRvUserInfoBinding!!.includeUserInfo.tvConstellation.setOnClickListener { view ->
            if (isUserSelf) {
                view.tag?.let { tag ->
                    if (tag is Int) {
                        if (tag == 1) {
                            needRefresh = true
                            startEditdataActivity()
                        }
                    }
                }
            }
        }

        // Same tag rule as constellation, applied to user_info.interest.
        ucRvUserInfoBinding!!.includeUserInfo.tvInterest.setOnClickListener { view ->
            if (isUserSelf) {
                view.tag?.let { tag ->
                    if (tag is Int) {
                        if (tag == 1) {
                            needRefresh = true
                            startEditdataActivity()
                        }
                    }
                }
            }
        }

        // Serializes the card base to JSON and hands it to the chat-room service's card popup;
        // when the card base is missing, only a toast appears.
        ucRvUserInfoBinding!!.includeUserCardInfo.tvReview.setOnClickListener {
            if (userMaterialEntity?.game_card_base == null) {
                BaseToastUtils.getInstance().showToast("个人卡片信息异常")
            } else {
                ApmDotHelper.dotUserPath(
                    "个人中心模块",
                    "点击弹起导师名片的弹窗"
                )
                // The routed service may be null, in which case the tap has no effect.
                ARouterUtil.navigationChatRoomService()?.let {
                    it.showTeacherCardInfoPop(context, GsonUtil.toJson(userMaterialEntity!!.game_card_base))
                }
            }

        }

        // Retry reruns initData, which checks the network again before fetching.
        binding.emptyStatusView.setRetryLoadListener { initData() }
        // Logs the tap, then opens UrlConfig.JueweiUrl in the chat-room service's web screen.
        ucRvUserInfoBinding!!.includeKnighthood.tvRemainWealthClick.setOnClickListener {
            ApmDotHelper.dotUserPath(
                "个人中心模块",
                "点击进入贵族权益的页面"
            )
            ARouterUtil.navigationChatRoomService()?.let {
                it.startWebActivity(UrlConfig.JueweiUrl, false, true)
            }
        }

        ucRvUserInfoBinding!!.includeKnighthood.tvPromoteLevelClick.setOnClickListener {
            ApmDotHelper.dotUserPath(
                "个人中心模块",
                "点击弹出爵位升级的说明弹窗"
            )
            ARouterUtil.navigationChatRoomService()?.let {
                // The popup URL is the domain stored under "BASE_URL_Y" followed by the events
                // popup path with type=7.
                it.openCommonH5Pop(
                    attachActivity, DomainManager.fetchDomainUrl("BASE_URL_Y")
                            + "events/popup?type=7", null
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads after returning from an edit screen. The flag is cleared after initData, so
        // later resumes do not fetch again until something sets it.
        if (needRefresh) {
            initData()
            needRefresh = false
        }
        // Page-enter tracking is paired with the leave dot in onPause.
        ApmDotHelper.dotUserPath("个人中心模块", "加入页面：个人主页资料页")
    }

    override fun onPause() {
        super.onPause()
        ApmDotHelper.dotUserPath("个人中心模块", "离开页面：个人主页资料页")
    }

    /**
     * Lets the host ask for a reload on the next onResume instead of immediately, unlike
     * updateUserInfo.
     */
    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }

    override fun initData() {
        super.initData()
        // When online, hides the error view and starts both requests in parallel. Their order does
        // not matter because setViewData waits for both flags.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            binding?.emptyStatusView?.hideNetErrorView()
            getUserInfoData()
            getUserGroupsData()
        } else {
            binding?.let {
                it.pbLoading.visibility = View.GONE
                // Offline: the spinner is hidden and the error view appears only if a request has
                // not completed since its last reset, so a page built by an earlier load stays
                // visible.
                if (!hasGetUserInfoData || !hasGetUserGroupData) {
                    it.emptyStatusView.showNetErrorView()
                }
            }
        }
    }

    fun setViewData() {
        // Callbacks may arrive while the host is finishing; returning early keeps views of a
        // closing screen untouched.
        if (attachActivity == null || attachActivity.isFinishing) {
            return
        }
        // Each callback calls this, and the first one to arrive does nothing. Example: groups
        // finish first, giving flags (false, true), so nothing happens; info then finishes, giving
        // (true, true), and the page is built.
        if (hasGetUserInfoData && hasGetUserGroupData) {
            binding.pbLoading.visibility = View.GONE
            // Missing material replaces the whole page with the empty view, and the groups list is
            // not built either.
            if (userMaterialEntity == null) {
                binding.emptyStatusView.showEmptyDataView()
                return
            }
            userMaterialEntity?.let { userMaterialEntity ->
                isTeacher = userMaterialEntity.is_teacher() == 1

                // The charm section and the game detail panel are shown only for teachers.
                ucRvUserInfoBinding!!.includeCharmLevel.rootView.visibility = if (isTeacher) View.VISIBLE else View.GONE
                ucRvUserInfoBinding!!.includePlayGames.clGameDetail.visibility =
                    if (isTeacher) View.VISIBLE else View.GONE
                //魅力值
                userMaterialEntity.charm?.let { charm ->
                    ucRvUserInfoBinding!!.includeCharmLevel.ivTeacherInfoCharmLevel.loadImage(charm.tempCharmLevel)
                    ucRvUserInfoBinding!!.includeCharmLevel.ivTeacherInfoNextCharmLevel.loadImage(charm.nextCharmIconNew)
                    // Both bars measure progress within the current level band. Example: base 100,
                    // score 150, nextTotal 200 gives max 100, progress 50 and 50 remaining.
                    ucRvUserInfoBinding!!.includeCharmLevel.progressBar.max = charm.nextTotal - charm.charmBaseScore
                    ucRvUserInfoBinding!!.includeCharmLevel.progressBar.progress =
                        charm.charmScore - charm.charmBaseScore

                    // A remainder of zero or less is treated as the top level, and a fixed
                    // full-level message replaces the span.
                    val remainScore = charm.nextTotal - charm.charmScore
                    if (remainScore > 0) {
                        var nextLevelName = charm.nextCharmName
                        // A null or empty next-level name becomes "" before it is appended.
                        if (TextUtils.isEmpty(nextLevelName)) {
                            nextLevelName = ""
                        }
                        // Builds the "还需 N 魅力值升级至 name" text with the number in the accent color
                        // at font size 12.
                        SpanUtils.with(ucRvUserInfoBinding!!.includeCharmLevel.tvRemainCharm)
                            .append("还需 ").append(remainScore.toString())
                            .setForegroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
                            .setFontSize(12, true)
                            .append(" 魅力值升级至").append(nextLevelName)
                            .create()
                    } else {
                        // Full-level text for charm.
                        ucRvUserInfoBinding!!.includeCharmLevel.tvRemainCharm.text = "您魅力值已满级。魅力四射，光芒夺目"
                    }
                }
                //累积贡献
                userMaterialEntity.vip_info?.let { vipInfo ->
                    loadCropRectImg(
                        ucRvUserInfoBinding!!.includeKnighthood.ivTeacherInfoDevoteLevel,
                        vipInfo.devoteLevelIcon,
                        R.drawable.uc_sp_user_home_ph_avatar
                    )

                    // Both contribution icons fall back to the avatar placeholder drawable.
                    loadCropRectImg(
                        ucRvUserInfoBinding!!.includeKnighthood.ivTeacherInfoNextDevoteLevel,
                        vipInfo.nextDevoteLevelIcon,
                        R.drawable.uc_sp_user_home_ph_avatar
                    )
                    // Same band arithmetic as charm: base 500, score 800, nextDevoteScore 1000
                    // gives max 500, progress 300 and 200 remaining.
                    ucRvUserInfoBinding!!.includeKnighthood.progressBarDevoteLevel.max =
                        vipInfo.nextDevoteScore - vipInfo.devoteBaseScore
                    ucRvUserInfoBinding!!.includeKnighthood.progressBarDevoteLevel.progress =
                        vipInfo.devoteScore - vipInfo.devoteBaseScore

                    // Unlike the charm text, nextLevelName is appended without an empty check.
                    val remainScore = vipInfo.nextDevoteScore - vipInfo.devoteScore
                    if (remainScore > 0) {
                        SpanUtils.with(ucRvUserInfoBinding!!.includeKnighthood.tvRemainWealth)
                            .append("还需 ").append(remainScore.toString())
                            .setForegroundColor(ResUtil.getColor(R.color.uc_color_ff6691))
                            .setFontSize(12, true)
                            .append(" 贡献值升级至").append(vipInfo.nextLevelName)
                            .create()
                    } else {
                        ucRvUserInfoBinding!!.includeKnighthood.tvRemainWealth.text = "您已满级。您英姿飒爽，受万人景仰"

                    }
                }
                //3个奖励
                if (userMaterialEntity.award != null
                    && userMaterialEntity.award!!.isNotEmpty()
                ) {
                    ucRvUserInfoBinding!!.includeKnighthood.awardGroup.visibility = View.VISIBLE
                    // Exactly three awards use the fixed three-slot layout, and any other nonzero
                    // count uses a horizontal list. In the list case the slot root is INVISIBLE
                    // rather than GONE, so it keeps its layout space.
                    if (userMaterialEntity.award!!.size == 3) {
                        ucRvUserInfoBinding!!.includeKnighthood.promoteLevelRecycle.visibility = View.GONE
                        ucRvUserInfoBinding!!.includeKnighthood.promoteLevelRoot.visibility = View.VISIBLE
                        // The index stays within 0..2 because the size was checked to be 3. Icons
                        // containing ".svga" are played through the shared SVGA parser, and all
                        // other icons load as images.
                        userMaterialEntity.award!!.forEachIndexed { index, bean ->
                            if (bean.icon.contains(".svga")) {
                                SvgnImageUtils.getInstance()
                                    .loadSvgnNet(
                                        SVGAParser.shareParser(),
                                        threeAwardImageList[index],
                                        bean.icon
                                    )
                            } else {
                                threeAwardImageList[index].loadImage(bean.icon)
                            }
                            // A zero count shows only the name. Otherwise name, count and unit are
                            // joined around an "x": name "A", num 3, unit "d" gives "Ax3d".
                            if (bean.num == 0) {
                                threeAwardTextViewList[index].text = bean.name
                            } else {
                                threeAwardTextViewList[index].text =
                                    String.format("%sx%s%s", bean.name, bean.num, bean.unit)
                            }
                        }
                    } else {

                        ucRvUserInfoBinding!!.includeKnighthood.promoteLevelRecycle.visibility = View.VISIBLE
                        ucRvUserInfoBinding!!.includeKnighthood.promoteLevelRoot.visibility = View.INVISIBLE

                        // A new adapter and layout manager are set on every rebuild, replacing the
                        // previous ones.
                        val  mAdapter = UserLevelAdapter()
                        ucRvUserInfoBinding!!.includeKnighthood.promoteLevelRecycle.apply {
                            layoutManager =  LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            adapter = mAdapter
                        }
                        mAdapter.setNewInstance(userMaterialEntity.award!!.toMutableList())
                    }
                }else{
                    // With a null or empty award list the whole award group is hidden.
                    ucRvUserInfoBinding!!.includeKnighthood.awardGroup.visibility = View.GONE
                }

                //技能
                val gameSize = userMaterialEntity.skill?.size ?: 0
                // Covers both a null skill list and an empty one.
                if (userMaterialEntity.skill == null || gameSize <= 0) {
                    ucRvUserInfoBinding!!.includePlayGames.tvNoGame.visibility = View.VISIBLE
                    // The user's own profile gets a clickable HTML "去选择" prompt; other viewers see
                    // grey "暂未选择游戏" text.
                    if (isUserSelf) {
                        ucRvUserInfoBinding!!.includePlayGames.tvNoGame.text =
                            Html.fromHtml(
                                "游戏：<font color='#4F80FF'>去选择</font>"
                            )
                    } else {
                        ucRvUserInfoBinding!!.includePlayGames.tvNoGame.text = "暂未选择游戏"
                        ucRvUserInfoBinding!!.includePlayGames.tvNoGame.setTextColor(ColorUtils.parseColor("#999999"))
                    }
                    ucRvUserInfoBinding!!.includePlayGames.magicIndicator.visibility = View.GONE
                    ucRvUserInfoBinding!!.includePlayGames.clGameDetail.visibility = View.GONE
                } else {
                    ucRvUserInfoBinding!!.includePlayGames.tvNoGame.visibility = View.GONE
                    ucRvUserInfoBinding!!.includePlayGames.magicIndicator.visibility = View.VISIBLE
                    // When skill is not null, catList is the same list object, so the entry added
                    // below also lands in the entity. The last-item check then stops a second
                    // "去选择" from being appended when the same entity is shown again.
                    val catList = userMaterialEntity.skill ?: mutableListOf()

                    //如果最后一个不是去选择，则加上去选择
                    userMaterialEntity.skill?.let { gameList ->
                        if ("去选择" != gameList[gameList.size - 1].game_name) {
                            // The placeholder is added only for the user's own non-teacher
                            // profile, matching the conditions in the tab listeners and
                            // updateGameView.
                            if (isUserSelf && !isTeacher) {
                                val buttonData = UserSkillEntity()
                                buttonData.game_name = "去选择"
                                catList.add(buttonData)
                            }
                        }
                    }
                    ucRvUserInfoBinding!!.includePlayGames.magicIndicator.setDatas(catList, isTeacher)
                    // Fills the voice, level and signature views for the first tab right after the
                    // tab data is set.
                    updateGameView(0)
                    // Restates the teacher-only visibility, because the empty-skill branch hides
                    // this panel.
                    ucRvUserInfoBinding!!.includePlayGames.clGameDetail.visibility =
                        if (isTeacher) View.VISIBLE else View.GONE
                }

                // setTextView also sets the tags that the constellation and interest listeners
                // read.
                userMaterialEntity.user_info?.let { userInfoChild ->
                    setTextView(ucRvUserInfoBinding!!.includeUserInfo.tvConstellation, userInfoChild.constellation)
                    setTextView(ucRvUserInfoBinding!!.includeUserInfo.tvInterest, userInfoChild.interest)
                }

                //导师卡片
                if (userMaterialEntity.game_card_base == null || userMaterialEntity.game_card_base!!.baseItemArr == null
                    || userMaterialEntity.game_card_base!!.baseItemArr!!.size <= 0) {
                    // Hidden when there is no card base or it has no items. Otherwise the first
                    // three items fill the area, level and location rows as "name：value", and any
                    // further items are ignored.
                    ucRvUserInfoBinding!!.includeUserCardInfo.root.visibility = View.GONE
                } else {
                    ucRvUserInfoBinding!!.includeUserCardInfo.root.visibility = View.VISIBLE
                    userMaterialEntity.game_card_base!!.baseItemArr?.let {

                        // A row is written only when its item exists; rows without an item keep
                        // whatever text they had.
                        if (it.isNotEmpty()) {
                            ucRvUserInfoBinding!!.includeUserCardInfo.tvArea.text =
                                it[0].name + "：" + it[0].value
                        }
                        if (it.size > 1) {
                            ucRvUserInfoBinding!!.includeUserCardInfo.tvLevel.text =
                                it[1].name + "：" + it[1].value
                        }
                        if (it.size > 2) {
                            ucRvUserInfoBinding!!.includeUserCardInfo.tvLocation.text =
                                it[2].name + "：" + it[2].value
                        }

                    }
                }
                //标签
                if (userMaterialEntity.label_list != null) {
                    // For an empty label list, the user's own profile shows only the add entry and
                    // other viewers lose the section. A null list leaves the section as it was.
                    if (userMaterialEntity.label_list!!.isEmpty()) {
                        if (isUserSelf) {
                            ucRvUserInfoBinding!!.includeUserLabel.root.visibility = View.VISIBLE
                            userLabelAdapter.setNewInstance(mutableListOf(UserLabel(0, "+ 添加标签", 2)))
                        } else {
                            ucRvUserInfoBinding!!.includeUserLabel.root.visibility = View.GONE
                        }
                    } else {
                        ucRvUserInfoBinding!!.includeUserLabel.root.visibility = View.VISIBLE
                        // Every label is copied with type 1, so the appended add entry is the only
                        // type 2 item and the only one the click listener acts on.
                        val tempList = userMaterialEntity
                                .label_list!!.map {
                                    it.copy(it.label_id, it.label_name, 1)
                                }.toMutableList()
                        // The add entry always goes last, after the user's labels.
                        if (isUserSelf) {
                            tempList.add(UserLabel(0, "+ 添加标签", 2))
                        }
                        userLabelAdapter.setNewInstance(tempList)
                    }

                }
            }

            // The first build creates the adapter and attaches the header; later builds reuse both
            // and only replace the data.
            if (this.groupsAdapter == null) {
                groupsAdapter = GroupsAdapter()
                binding.recyclerview.adapter = groupsAdapter
                groupsAdapter!!.addHeaderView(ucRvUserInfoBinding!!.root)
            }
            // A null list, for example after a failed groups fetch, becomes an empty list so the
            // empty-row path runs.
            if (userGroups == null) {
                userGroups = ArrayList()
            }
            //无群组时加入空数据项，并在最前面加入标题项

            if (userGroups!!.size > 0) {
                // Item clicks are wired only when real groups exist. Positions index userGroups
                // including the title at 0, and only entries with a positive id open a detail
                // page.
                groupsAdapter!!.setOnItemClickListener { adapter, view, position ->
                    if (userGroups != null && userGroups!!.size > position) {
                        if (userGroups!![position].id > 0) {
                            startGroupDetailActivity(userGroups!![position].id)
                        }
                    }
                }
            } else {
                // A type 2 entry serves as the "no groups" row.
                val leaveInfo = GroupInfoEntity()
                leaveInfo.type = 2
                userGroups!!.add(leaveInfo)
            }

            val enterInfo = GroupInfoEntity()
            enterInfo.type = 1
            // The type 1 title goes first in both cases: two groups give [title, g1, g2], and no
            // groups give [title, type 2 row].
            userGroups!!.add(0, enterInfo)

            // The adapter receives the userGroups list itself, including the inserted entries.
            groupsAdapter!!.setNewInstance(userGroups)
        }
    }


    /**
     * 更新游戏展示
     *
     * @param currentItem
     */
    private fun updateGameView(currentItem: Int) {
        // Reads the tab data that setViewData passed to the indicator.
        val catLabelData = ucRvUserInfoBinding!!.includePlayGames.magicIndicator.data
        // An index outside the tab data leaves the views unchanged.
        if (catLabelData != null && catLabelData.size > currentItem) {
            // The "去选择" tab opens the selector and shows no details; on another user's profile or
            // a teacher's it does nothing.
            if ("去选择" == catLabelData[currentItem].game_name) {
                if (isUserSelf && !isTeacher) {
                    startGameLabelSelectActivity()
                }
            } else {
                // Passes the skill's voice clip and its duration to the voice view.
                ucRvUserInfoBinding!!.includePlayGames.viewGameVoice.setVoiceData(
                    catLabelData[currentItem].speech,
                    catLabelData[currentItem].speech_durtion
                )
                //段位
                setTextView(ucRvUserInfoBinding!!.includePlayGames.tvGameLevel, catLabelData[currentItem].grading)
                //个性签名
                if (TextUtils.isEmpty(catLabelData[currentItem].desc)) {
                    // An empty signature on the user's own profile gets tag 1 and a grey label
                    // with a blue "去填写" link; the plain text set first is then replaced by the
                    // span.
                    if (isUserSelf) {
                        ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle.text = "个性签名：去填写"
                        ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle.tag = 1
                        SpanUtils.with(ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle)
                            .append("个性签名：").setForegroundColor(ResUtil.getColor(R.color.uc_color_999999))
                            .append("去填写").setForegroundColor(ResUtil.getColor(R.color.uc_color_4F80FF))
                            .create()
                    } else {
                        // Another user's empty signature is shown grey with tag 0, so taps are
                        // ignored.
                        ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle.text = "个性签名：未填写"
                        ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle.tag = 0
                        ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle.setTextColor(
                            ColorUtils.parseColor(
                                "#999999"
                            )
                        )
                    }
                } else {
                    // A filled signature is grey with tag 0, so the listener does not open the
                    // leader screen.
                    ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle.text =
                        "个性签名：${catLabelData[currentItem].desc}"
                    ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle.tag = 0
                    ucRvUserInfoBinding!!.includePlayGames.tvGameCommentTitle.setTextColor(
                        ColorUtils.parseColor(
                            "#999999"
                        )
                    )
                }
            }
        }
    }

    /**
     * 设置填写或者未填写
     *
     * @param tv
     * @param str
     */
    private fun setTextView(tv: TextView, str: String?) {
        // Tag protocol for editable fields: 1 means the user's own profile and an empty value, so
        // listeners open an editor; 0 means anything else. Empty covers both null and "".
        if (TextUtils.isEmpty(str)) {
            if (isUserSelf) {
                tv.text = "去填写"
                tv.tag = 1
                tv.setTextColor(ColorUtils.parseColor("#4f80ff"))
            } else {
                tv.text = "未填写"
                tv.tag = 0
                tv.setTextColor(ColorUtils.parseColor("#999999"))
            }
        } else {
            tv.text = str
            tv.tag = 0
            tv.setTextColor(ColorUtils.parseColor("#999999"))
        }
    }


    /**
     * 得到用户信息
     */
    private fun getUserInfoData() {
        // An invalid uid shows a toast and returns with the flag unchanged, so setViewData does
        // not build the page for this load.
        if (userUid <= 0) {
            BaseToastUtils.getInstance().showToast("用户信息有误")
            return
        }
        // Clears the previous result and flag first, so a reload waits for fresh data instead of
        // rebuilding from the old entity.
        userMaterialEntity = null
        hasGetUserInfoData = false
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .getUserMaterial(userUid)
            .compose(RxUtil.io_main<BaseResp<UserMaterialEntity>>())
            .subscribe(object : CommonObserver<BaseResp<UserMaterialEntity>>() {
                // The page is built on success, and also when the code is nonzero or data is
                // missing, in which case the entity stays null and the empty view appears. A toast
                // shows the server message or a fallback text.
                public override fun onNext(resp: BaseResp<UserMaterialEntity>) {
                    super.onNext(resp)
                    if (resp?.code == 0 && resp.data != null) {
                        userMaterialEntity = resp.data
                        hasGetUserInfoData = true
                        setViewData()
                    } else {
                        hasGetUserInfoData = true
                        setViewData()
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(resp?.message)) "用户信息获取失败" else resp?.message)
                    }
                }

                // A request error also marks completion, so the other request's success still
                // leads to a build.
                public override fun onError(e: Throwable) {
                    super.onError(e)
                    hasGetUserInfoData = true
                    setViewData()
                }
            })
    }

    /**
     * 群组
     */
    private fun getUserGroupsData() {
        // Same uid guard as getUserInfoData.
        if (userUid <= 0) {
            BaseToastUtils.getInstance().showToast("用户信息有误")
            return
        }
        // Reset so the groups list is rebuilt from fresh data and does not reuse entries inserted
        // by the previous build.
        userGroups = null
        hasGetUserGroupData = false
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .getUserGroupsWithJava(userUid)
            .compose(RxUtil.io_main<GroupInfosEntity>())
            .subscribe(object : CommonObserver<GroupInfosEntity>() {
                public override fun onNext(resp: GroupInfosEntity) {
                    super.onNext(resp)
                    if (resp?.code == 0 && resp.data != null) {
                        // The list may be null here; setViewData replaces a null list with an
                        // empty one.
                        userGroups = resp.data?.list
                        hasGetUserGroupData = true
                        setViewData()
                    } else {
                        // Failure still completes the flag; setViewData then shows only the title
                        // and the empty row.
                        hasGetUserGroupData = true
                        setViewData()
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(resp?.message)) "用户群组信息获取失败" else resp?.message)
                    }
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                    hasGetUserGroupData = true
                    setViewData()
                }
            })
    }


    /**
     * 启动服务列表Activity
     */
    private fun startLeaderApproveActivity() {
        // Logs the tap, then dispatches on the platform code string to that platform's routed
        // service. Unmatched codes and null services do nothing.
        ApmDotHelper.dotUserPath(
            "个人中心模块",
            "点击进入服务列表页面，申请要玩的游戏资质"
        )
        if ("4" == PlatformUtil.getPlatform()) {
            val navigationDianDianYueWanService = ARouterUtil.navigationDianDianYueWanService()
            navigationDianDianYueWanService?.startLeaderApproveActivity()
        } else if ("164" == PlatformUtil.getPlatform()) {
            val navigationTxcYueWanService = ARouterUtil.navigationTxcYueWanService()
            navigationTxcYueWanService?.startLeaderApproveActivity()
        } else if ("114" == PlatformUtil.getPlatform()) {
            val navigationOverSeasYueWanService = ARouterUtil.navigationOverSeasYueWanService()
            navigationOverSeasYueWanService?.startLeaderApproveActivity()
        } else if ("64" == PlatformUtil.getPlatform()) {
            val navigationMusicUserCenterService = ARouterUtil.navigationMusicUserCenterService()
            navigationMusicUserCenterService?.startLeaderApproveActivity()
        } else if (PlatformUtil.getPlatform() == "14") {
            val navigationTuwanjunYueWanService = ARouterUtil.navigationTuwanjunYueWanService()
            navigationTuwanjunYueWanService?.startLeaderApproveActivity()
        }else if (PlatformUtil.getPlatform() == "104") {
            val navigationYueWanWolfService = ARouterUtil.navigationYueWanWolfService()
            navigationYueWanWolfService?.startLeaderApproveActivity()
        }else if (PlatformUtil.getPlatform() == "144") {
            val navigationYueWanNewWolfService = ARouterUtil.navigationYueWanNewWolfService()
            navigationYueWanNewWolfService?.startLeaderApproveActivity()
        }else if (PlatformUtil.getPlatform() == "154") {
            val navigationYueWanYJLDService = ARouterUtil.navigationYueWanYJLDService()
            navigationYueWanYJLDService?.startLeaderApproveActivity()
        }else if (PlatformUtil.getPlatform() == "24") {
            val navigationBraroFenYuewanService = ARouterUtil.navigationBraroFenYuewanService()
            navigationBraroFenYuewanService?.startLeaderApproveActivity()
        }
    }


    /**
     * 启动选游戏界面
     */
    private fun startGameLabelSelectActivity() {
        ApmDotHelper.dotUserPath(
            "个人中心模块",
            "点击选择常玩的游戏"
        )
        // Started through the host activity.
        val intent = Intent(attachActivity, GameLabelSelectActivity::class.java)
        attachActivity.startActivityForResult(intent, -1, null)
    }

    private fun startEditdataActivity() {
        ApmDotHelper.dotUserPath(
            "个人中心模块",
            "点击选择常玩的游戏"
        )
        // Platform "124" opens LYMineEditPageActivity and all others open EditUserProfileActivity;
        // both receive 1 for a teacher and 0 otherwise.
        if (PlatformUtil.getPlatform().equals("124")) {
            LYMineEditPageActivity.launchActivity(attachActivity, if (isTeacher) 1 else 0)
        } else {
            EditUserProfileActivity.launchActivity(attachActivity, if (isTeacher) 1 else 0)
        }
    }

    private fun startGroupDetailActivity(groupId: Int) {
        ApmDotHelper.dotUserPath(
            "个人中心模块",
            "点击进入群组详情页面"
        )
        // The common group service is used whenever it resolves; the per-platform services are
        // tried only when it is null.
        if (ARouterUtil.navigationCommonGroupService() != null) {
            ARouterUtil.navigationCommonGroupService()?.startGroupDetailActivity(groupId, 0, null)

        } else if ("4" == PlatformUtil.getPlatform()) {
            val navigationDiandianGroupService = ARouterUtil.navigationDiandianGroupService()
            navigationDiandianGroupService?.startGroupDetailActivity(groupId, 0, null)
        } else if ("164" == PlatformUtil.getPlatform()) {
            val navigationTxcGroupService = ARouterUtil.navigationTxcGroupService()
            navigationTxcGroupService?.startGroupDetailActivity(groupId, 0, null)
        } else if ("114" == PlatformUtil.getPlatform()) {
            val navigationOverSeasGroupService = ARouterUtil.navigationOverSeasGroupService()
            navigationOverSeasGroupService?.startGroupDetailActivity(groupId, 0, null)
        } else if ("64" == PlatformUtil.getPlatform()) {
            val navigationMusicGroupService = ARouterUtil.navigationMusicGroupService()
            navigationMusicGroupService?.startGroupDetailActivity(groupId, 0, null)
        } else if (PlatformUtil.getPlatform() == "14") {
            val navigationBraroFenJunGroupService = ARouterUtil.navigationBraroFenJunGroupService()
            navigationBraroFenJunGroupService?.startGroupDetailActivity(groupId, 0, null)
        }else if (PlatformUtil.getPlatform() == "104") {
            val navigationWolfGroupService = ARouterUtil.navigationWolfGroupService()
            navigationWolfGroupService?.startGroupDetailActivity(groupId, 0, null)
        }else if (PlatformUtil.getPlatform() == "144") {
            val navigationNewWolfGroupService = ARouterUtil.navigationNewWolfGroupService()
            navigationNewWolfGroupService?.startGroupDetailActivity(groupId, 0, null)
        }else if (PlatformUtil.getPlatform() == "154") {
            val navigationYJLDGroupService = ARouterUtil.navigationYJLDGroupService()
            navigationYJLDGroupService?.startGroupDetailActivity(groupId, 0, null)
        }else if (PlatformUtil.getPlatform() == "124") {
            val navigationLeYuanGroupService = ARouterUtil.navigationLeYuanGroupService()
            navigationLeYuanGroupService?.startGroupDetailActivity(groupId, 0, null)
        }else if (PlatformUtil.getPlatform() == "24") {
            val navigationBraroFenGroupService = ARouterUtil.navigationBraroFenGroupService()
            navigationBraroFenGroupService?.startGroupDetailActivity(groupId, 0, null)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        hasAddHeaderView = false
    }

    /**
     * Pull-to-refresh reruns both requests through initData.
     */
    override fun onRefresh() {
        initData()
    }

    override fun onLoadSuccess(userInf: UserHomeInfoEntity) {

    }

    /**
     * Inflates the fragment layout against the container without attaching it.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup): UcFragmentUserHomeInfoBinding {
        return UcFragmentUserHomeInfoBinding.inflate(inflater, container, false)
    }

    /**
     * Reloads both requests immediately, unlike setNeedRefresh, which waits for onResume.
     */
    fun updateUserInfo() {
        initData()
    }

}
