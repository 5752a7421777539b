/*
 * Shows a per-room game ranking fetched with the "delta" type for the cid the fragment was created
 * with: entries 0 to 2 go into three fixed header slots and the rest into a RecyclerView. initData
 * builds the adapter and starts getDeltaRankList, which reuses the cached deltaRankData when
 * present or otherwise loads over one of two network paths chosen by an MMKV flag. Both paths end
 * in loadDeltaRankList, or in showNoDataUI when the list is empty or the code is not zero. Clicks
 * on a header slot or a list row resolve a uid, then a ChatUserInfo, which is handed to the
 * listener set from outside.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.fragment.BaseLazyFragment
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.adapter.RoomGameDeltaAdapter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.CommonGameRoomRankBean
import com.brarofen.chatroom.pop.XPopChatUserList
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.NetApiHelper
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.disposables.CompositeDisposable

/**
 * 描述：xpopup  游戏榜单 三角洲榜单
 */
class GameRoomDeltaRankFragment : BaseLazyFragment() {
    companion object {
        private const val ARG_CID = "arg_cid"

        /**
         * Puts the cid in the arguments Bundle rather than a field, so onCreate can read it back
         * after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(cid: Int) =
            GameRoomDeltaRankFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_CID, cid);
                }
            }
    }

    private var rivOne: ImageView? = null
    private var llLevelOne: LinearLayout? = null
    private var tvOneName: TextView? = null
    private var tvOneValues: TextView? = null
    private var rivTwo: ImageView? = null
    private var llLevelTwo: LinearLayout? = null
    private var tvTwoName: TextView? = null
    private var tvTwoValues: TextView? = null
    private var rivThree: ImageView? = null
    private var llLevelThree: LinearLayout? = null
    private var tvThreeName: TextView? = null
    private var tvThreeValues: TextView? = null
    private var rvList: RecyclerView? = null
    private var tvNoDataTip: TextView? = null
    private var rlOne: RelativeLayout? = null
    private var rlTwo: RelativeLayout? = null
    private var rlThree: RelativeLayout? = null
    private var roomGameDeltaAdapter: RoomGameDeltaAdapter? = null
    /**
     * Room id sent with the rank request; it stays 0 when no arguments were supplied.
     */
    private var mCid: Int = 0
    /**
     * Receives the resolved user on every click; while it is null, clicks still resolve the user
     * but nothing is reported.
     */
    private var baseXpopUserListClick: XPopChatUserList.BaseXpopChatUserListClick? = null
    private var tvRule: TextView? = null
    private var ivOneVipWealthIcon: ImageView? = null
    private var ivTwoVipWealthIcon: ImageView? = null
    private var ivThreeVipWealthIcon: ImageView? = null

    private var ivOneLevel: ImageView ?= null
    private var ivTwoLevel: ImageView ?= null
    private var ivThreeLevel: ImageView ?= null

    private var ivOneGanAvatar: ImageView ?= null
    private var ivTwoGanAvatar: ImageView ?= null
    private var ivThreeGanAvatar: ImageView ?= null

    private var tvOneGanName : TextView ?= null
    private var tvTwoGanName : TextView ?= null
    private var tvThreeGanName : TextView ?= null

    fun setUserListClickListener(uListClick: XPopChatUserList.BaseXpopChatUserListClick?) {
        baseXpopUserListClick = uListClick;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        arguments?.let {
            mCid = it.getInt(ARG_CID, 0);
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_xpop_delta_ranking;
    }


    override fun initView() {
        super.initView()
        rivOne = rootView.findViewById(R.id.rivOne);
        llLevelOne = rootView.findViewById(R.id.llLevelOne);
        tvOneName = rootView.findViewById(R.id.tvOneName);
        this.tvOneValues = rootView.findViewById(R.id.tvOneValues)
        rivTwo = rootView.findViewById(R.id.rivTwo);
        llLevelTwo = rootView.findViewById(R.id.llLevelTwo);
        tvTwoName = rootView.findViewById(R.id.tvTwoName);
        this.tvTwoValues = rootView.findViewById(R.id.tvTwoValues)
        rivThree = rootView.findViewById(R.id.rivThree);
        llLevelThree = rootView.findViewById(R.id.llLevelThree);
        tvThreeName = rootView.findViewById(R.id.tvThreeName);
        this.tvThreeValues = rootView.findViewById(R.id.tvThreeValues)
        rvList = rootView.findViewById(R.id.rvList);
        tvNoDataTip = rootView.findViewById(R.id.tvNoDataTip);
        rlOne = rootView.findViewById(R.id.rlOne);
        rlTwo = rootView.findViewById(R.id.rlTwo);
        rlThree = rootView.findViewById(R.id.rlThree);
        this.tvRule = rootView.findViewById(R.id.tvRule)
        this.ivOneVipWealthIcon = rootView.findViewById(R.id.ivOneVipWealthIcon)
        this.ivTwoVipWealthIcon = rootView.findViewById(R.id.ivTwoVipWealthIcon)
        this.ivThreeVipWealthIcon = rootView.findViewById(R.id.ivThreeVipWealthIcon)
        this.ivOneLevel = rootView.findViewById(R.id.ivOneLevel)
        this.ivTwoLevel = rootView.findViewById(R.id.ivTwoLevel)
        this.ivThreeLevel = rootView.findViewById(R.id.ivThreeLevel)
        this.ivOneGanAvatar = rootView.findViewById(R.id.ivOneGanAvatar)
        this.ivTwoGanAvatar = rootView.findViewById(R.id.ivTwoGanAvatar)
        this.ivThreeGanAvatar = rootView.findViewById(R.id.ivThreeGanAvatar)
        this.tvOneGanName = rootView.findViewById(R.id.tvOneGanName)
        this.tvTwoGanName = rootView.findViewById(R.id.tvTwoGanName)
        this.tvThreeGanName = rootView.findViewById(R.id.tvThreeGanName)
        this.tvOneValues = rootView.findViewById(R.id.tvOneValues)
        this.tvTwoValues = rootView.findViewById(R.id.tvTwoValues)
        this.tvThreeValues = rootView.findViewById(R.id.tvThreeValues)
    }


    override fun initListener() {
        super.initListener()
        rlOne?.setOnClickListener(this);
        rlTwo?.setOnClickListener(this);
        rlThree?.setOnClickListener(this);
    }

    override fun initData() {
        // Without a context nothing is built or requested, so the list and header stay in their
        // layout defaults.
        if (fragmentContext != null) {
            initRecyclerView();
            getDeltaRankList(mCid)
        }
    }

    private fun initRecyclerView() {
        roomGameDeltaAdapter = RoomGameDeltaAdapter();
        // Positions here are relative to the list after the first three entries were dropped, so
        // position 0 is the fourth entry overall.
        roomGameDeltaAdapter?.setOnItemClickListener { adapter, view, position ->
            roomGameDeltaAdapter.let {
                // A missing item gives uid 0, which onClickItem ignores.
                var uId: Int = it?.getItemOrNull(position)?.uid ?: 0;
                onClickItem(uId);
            }
        }
        rvList?.adapter = roomGameDeltaAdapter;
    }

    /**
     * The header slots do not follow the list order: rlTwo shows entry 0, rlOne shows entry 1 and
     * rlThree shows entry 2, matching the bindRankItem calls in loadHeadRankThree. Both places
     * must change together.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlOne -> {
                onClickItem(getLoadThreeUid(1));
            }
            R.id.rlTwo -> {
                onClickItem(getLoadThreeUid(0));
            }
            R.id.rlThree -> {
                onClickItem(getLoadThreeUid(2));
            }
            else -> {
            }
        }
    }

    private fun onClickItem(uId: Int) {
        // Zero or negative uids come from empty slots or missing items and are dropped without any
        // UI.
        if (uId > 0) {
            val userBeanMap = RoomUsersHelp.getInstance().usersJoinedMap;
            // The joined-users map is keyed by the uid as a string. Users already in the room are
            // answered at once; others are fetched first, with a dialog shown while the request
            // runs.
            if (!userBeanMap.containsKey(uId.toString())) {
                CommonDialog.show(context, "", false, null);
                RoomUtils.getUsersInfo(uId.toString(), true, object : GetUsersInter() {
                    override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo?) {
                        super.getUserInfoSuccess(chatUserInfo)
                        baseXpopUserListClick?.userListItemClick(chatUserInfo);
                    }
                })
            } else {
                baseXpopUserListClick?.userListItemClick(userBeanMap[uId.toString()]);
            }
        }
    }

    /**
     * 获取前三位Uid
     * @param position 下标
     * @return 用户uid
     */
    private fun getLoadThreeUid(position: Int): Int {
        // Returns 0 when the cached list is null or shorter than position + 1, for example
        // position 2 with only two entries.
        return deltaRankData?.getOrNull(position)?.uid ?: 0
    }

    /**
     * Holds the last non-empty result. Because it is a fragment field, it outlives onDestroyView,
     * so a rebuilt view reuses it without a new request.
     */
    private var deltaRankData: List<CommonGameRoomRankBean>? = null
    /**
     * Only the flag-selected request below is added here, so onDestroyView can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * 获取三角洲榜单
     */
    private fun getDeltaRankList(cid: Int) {
        // For a null list the safe call yields null, which is not false, so a request is made.
        // Only a list with at least one entry takes the cached path.
        if (deltaRankData?.isNullOrEmpty() == false) {
            loadDeltaRankList(deltaRankData!!)
            return
        }

        // The stored boolean picks the NetApiHelper path, which defaults to false when it is
        // absent. Both paths call the same service method with the same arguments.
        if (MmkvConfigUtils.getInstance().readBoolean("isUseZipNetRequest", false)) {
            val request = ChatRoomService.create().getGameHeroRankList(cid, "delta", 0)
            compositeDisposable.add(
                NetApiHelper.call(
                    request,
                    { resp ->
                        if (resp != null && resp.code == 0 && !resp.data.isNullOrEmpty()) {
                            showHasDataUI()
                            loadDeltaRankList(resp.data)
                            // The cache is set only after binding, and only from a non-empty
                            // success.
                            deltaRankData = resp.data
                        } else {
                            showNoDataUI()
                        }
                    },
                    {
                        showNoDataUI()
                    })
            )
            return
        }

        // Default path: it subscribes with io_main and reports through CommonObserver.
        ChatRoomService.create().getGameHeroRankList(cid, "delta", 0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<List<CommonGameRoomRankBean>>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    showNoDataUI()
                }

                override fun onNext(resp: BaseResp<List<CommonGameRoomRankBean>>) {
                    super.onNext(resp)
                    if (resp.code == 0 && !resp.data.isNullOrEmpty()) {
                        showHasDataUI()
                        loadDeltaRankList(resp.data)
                        deltaRankData = resp.data
                    } else {
                        showNoDataUI()
                    }
                }
            });
    }

    /**
     * 加载榜单列表
     * @param rankList 榜单列表
     */
    private fun loadDeltaRankList(rankList: List<CommonGameRoomRankBean>) {
        loadHeadRankThree(rankList)
        // For a list of 10 entries, the header takes entries 0 to 2 and the adapter gets 7 rows.
        // With 3 or fewer entries, the adapter is given an empty list.
        roomGameDeltaAdapter?.setNewInstance(rankList.drop(3).toMutableList())
        showRuleText()
    }

    private fun showRuleText() {
        tvRule?.visibility = View.VISIBLE

        SpanUtils.with(tvRule)
            .append("三角洲干员榜：")
            .appendLine("用户加入三角洲战队，参与战队干员榜玩法，则可展示在本厅干员榜，未参与则不展示（数据做累计不清空，近2个月数据+当前周数据=总展示数据）")
            .append( "注意：上述榜单最多展示厅内前100名数据；三角洲榜单仅限在三角洲大厅展示、冲榜，与其他版块不互通。" )
            .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
            .create()
    }

    /**
     * 加载前三个
     * @param rankList 榜单列表
     */
    private fun loadHeadRankThree(rankList: List<CommonGameRoomRankBean>) {

        val topData = rankList.getOrNull(0)      // 第一名数据
        val secondData = rankList.getOrNull(1)       // 第二名数据
        val thirdData = rankList.getOrNull(2)         // 第三名数据

        // rankList entries beyond the end come back as null from getOrNull, so missing places fall
        // into the placeholder branch of bindRankItem.
        bindRankItem(
            topData,
            llLevelTwo,
            tvTwoName,
            tvTwoValues,
            rivTwo,
            ivTwoVipWealthIcon,
            ivTwoLevel,
            ivTwoGanAvatar,
            tvTwoGanName
        )
        bindRankItem(
            secondData,
            llLevelOne,
            tvOneName,
            tvOneValues,
            rivOne,
            ivOneVipWealthIcon,
            ivOneLevel,
            ivOneGanAvatar,
            tvOneGanName
        )
        bindRankItem(
            thirdData,
            llLevelThree,
            tvThreeName,
            tvThreeValues,
            rivThree,
            ivThreeVipWealthIcon,
            ivThreeLevel,
            ivThreeGanAvatar,
            tvThreeGanName
        )
    }

    // 统一绑定逻辑
    private fun bindRankItem(
        data: CommonGameRoomRankBean?,
        llLevel: LinearLayout?,
        tvName: TextView?,
        tvValues: TextView?,
        rivAvatar: ImageView?,
        ivVipWealthIcon: ImageView?,
        ivLevel: ImageView?,
        ivGanAvatar: ImageView?,
        tvGanName: TextView?
    ) {
        // Every view parameter is nullable, so binding before initView or against a layout without
        // one of the ids simply skips that view.
        if (data != null) {
            llLevel?.visibility = View.VISIBLE
            tvName?.text = data.nickname
            tvValues?.text = "KA：${data.numStr}"
            rivAvatar?.let { loadCropCircleImg(it, data.avatar, R.drawable.icon_jifen_default_round) }

            // 统一处理VIP富豪图标
            if (!data.vipWealthUrl.isNullOrEmpty()) {
                ivVipWealthIcon?.let { imageView ->
                    val layoutParams =
                        imageView.layoutParams as LinearLayout.LayoutParams
                    // Width scales with the fixed height, for example a height of 40 px and a
                    // vipWealthRatio of 3 give a width of 120 px.
                    layoutParams.width = layoutParams.height * data.vipWealthRatio
                    imageView.layoutParams = layoutParams
                }
                ivVipWealthIcon?.let { loadCropRectImg(it, data.vipWealthUrl) }
            }

            ivVipWealthIcon?.visibility = if (data.vipWealthUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The level icon is hidden only when a wealth icon exists and vipWealthShowType is 1.
            // In every other case it stays visible, and its image is loaded either way.
            ivLevel?.visibility =
                if (!data.vipWealthUrl.isNullOrEmpty() && data.vipWealthShowType==1) View.GONE else View.VISIBLE
            ivLevel?.let { loadCropRectImg(it, data.vipIcon, R.color.room_transparent) }

            ivGanAvatar?.let { loadCropRectImg(it, data.heroPic) }
            tvGanName?.text = data.heroName
        } else {
            // INVISIBLE keeps the slot's space in the layout. Only the level row, name, value and
            // avatar are reset here, so the wealth icon, level icon, hero avatar and hero name
            // keep whatever an earlier bind put there.
            llLevel?.visibility = View.INVISIBLE
            tvName?.text = "虚位以待"
            tvValues?.text = "KA：0w"
            rivAvatar?.let { loadCropRectImg(it, "", R.drawable.icon_jifen_default_round) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the tracked request but leaves the container usable, so a later
        // getDeltaRankList on a new view can still add to it.
        compositeDisposable.clear();
    }

    private fun showHasDataUI() {
        rvList?.visibility = View.VISIBLE
        tvNoDataTip?.visibility = View.GONE
    }

    private fun showNoDataUI() {
        rvList?.visibility = View.GONE
        tvNoDataTip?.visibility = View.VISIBLE
        // The rule text is shown in the empty state too, so it is visible whether or not the list
        // loaded.
        showRuleText()
    }
}
