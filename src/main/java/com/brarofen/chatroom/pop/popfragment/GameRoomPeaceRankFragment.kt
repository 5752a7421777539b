/*
 * Shows a ranking list for one room id (cid), with the first three entries in fixed slots and the
 * rest in a RecyclerView. initData builds the adapter and calls getPeaceRankList, which fetches
 * `getGameHeroRankList(cid, "peace", 0)` or reuses the cached peaceRankData. A successful
 * non-empty response goes through loadPeaceRankList, which fills the three slots, hands the
 * remainder to the adapter and shows the rule text. Any other outcome switches to the no-data
 * view. Clicks on a slot or a list row resolve a uid to a ChatUserInfo and pass it to the listener
 * set through setUserListClickListener.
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
import com.brarofen.chatroom.adapter.RoomGamePeaceAdapter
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

class GameRoomPeaceRankFragment() : BaseLazyFragment() {
    /**
     * Receives the resolved user on every click; while it is null, clicks still run the user
     * lookup but deliver nothing.
     */
    private var baseXpopUserListClick: XPopChatUserList.BaseXpopChatUserListClick? = null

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

    private var roomGamePeaceAdapter: RoomGamePeaceAdapter? = null

    private var rlOne: RelativeLayout? = null
    private var rlTwo: RelativeLayout? = null
    private var rlThree: RelativeLayout? = null

    private var tvRule: TextView? = null

    companion object {
        private const val ARG_CID = "arg_cid"
        @JvmStatic
        fun newInstance(cid: Int): GameRoomPeaceRankFragment {
            val fragment = GameRoomPeaceRankFragment()
            val args = Bundle()
            args.putInt(ARG_CID, cid)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays 0 when the fragment was created without arguments, and that 0 is then sent as the cid.
     */
    private var mCid: Int = 0

    /**
     * Call before the user clicks anything; the listener is read at click time, not captured when
     * views are bound.
     */
    fun setUserListClickListener(baseXpopUserListClick: XPopChatUserList.BaseXpopChatUserListClick?) {
        this.baseXpopUserListClick = baseXpopUserListClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mCid = getInt(ARG_CID)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_xpop_peace_ranking
    }

    override fun initView() {
        super.initView()

        rivOne = rootView.findViewById(R.id.rivOne)
        llLevelOne = rootView.findViewById(R.id.llLevelOne)
        tvOneName = rootView.findViewById(R.id.tvOneName)
        tvOneValues = rootView.findViewById(R.id.tvOneValues)
        rivTwo = rootView.findViewById(R.id.rivTwo)
        llLevelTwo = rootView.findViewById(R.id.llLevelTwo)
        tvTwoName = rootView.findViewById(R.id.tvTwoName)
        tvTwoValues = rootView.findViewById(R.id.tvTwoValues)
        rivThree = rootView.findViewById(R.id.rivThree)
        llLevelThree = rootView.findViewById(R.id.llLevelThree)
        tvThreeName = rootView.findViewById(R.id.tvThreeName)
        tvThreeValues = rootView.findViewById(R.id.tvThreeValues)
        rvList = rootView.findViewById(R.id.rvList)
        tvNoDataTip = rootView.findViewById(R.id.tvNoDataTip)
        rlOne = rootView.findViewById(R.id.rlOne)
        rlTwo = rootView.findViewById(R.id.rlTwo)
        rlThree = rootView.findViewById(R.id.rlThree)
        tvRule = rootView.findViewById(R.id.tvRule)
        ivTwoVipWealthIcon = rootView.findViewById(R.id.ivTwoVipWealthIcon)
        ivOneVipWealthIcon = rootView.findViewById(R.id.ivOneVipWealthIcon)
        ivThreeVipWealthIcon = rootView.findViewById(R.id.ivThreeVipWealthIcon)

        ivTwoLevel = rootView.findViewById(R.id.ivTwoLevel)
        ivOneLevel = rootView.findViewById(R.id.ivOneLevel)
        ivThreeLevel = rootView.findViewById(R.id.ivThreeLevel)
        ivTwoGameTag = rootView.findViewById(R.id.ivTwoGameTag)
        ivOneGameTag = rootView.findViewById(R.id.ivOneGameTag)
        ivThreeGameTag = rootView.findViewById(R.id.ivThreeGameTag)
    }

    override fun initListener() {
        super.initListener()

        rlOne?.setOnClickListener(this)
        rlTwo?.setOnClickListener(this)
        rlThree?.setOnClickListener(this)
    }

    override fun initData() {
        // Without a context, neither the adapter nor the request is created, so the list stays
        // empty.
        if (getFragmentContext() == null) return

        initRecyclerView()
        getPeaceRankList(mCid)
    }

    private fun initRecyclerView() {
        roomGamePeaceAdapter = RoomGamePeaceAdapter()
        roomGamePeaceAdapter?.run {
            setOnItemClickListener { _, _, position ->
                val uid = roomGamePeaceAdapter?.getItemOrNull(position)?.uid ?: 0
                onClickItem(uid)
            }
        }
        rvList?.run {
            adapter = roomGamePeaceAdapter
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Slot views are not in list order: the first entry is bound to the "Two" views and
            // the second to the "One" views, so rlOne reads index 1 and rlTwo reads index 0 to
            // match loadHeadRankThree.
            R.id.rlOne -> onClickItem(getLoadThreeUid(1))
            R.id.rlTwo -> onClickItem(getLoadThreeUid(0))
            R.id.rlThree -> onClickItem(getLoadThreeUid(2))
        }
    }

    /**
     * Only positive uids act. A user already in the joined-users map, which is keyed by the uid as
     * a string, is delivered straight away; any other uid is fetched through
     * RoomUtils.getUsersInfo and delivered from its success callback.
     */
    private fun onClickItem(uid: Int) {
        if (uid > 0) {
            if (!RoomUsersHelp.getInstance().usersJoinedMap.containsKey(uid.toString())) {
                CommonDialog.show(context, "", false, null)
                RoomUtils.getUsersInfo(uid.toString(), true, object : GetUsersInter(){
                    override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo?) {
                        super.getUserInfoSuccess(chatUserInfo)
                        // The fetched info is passed on as received, which may be null.
                        baseXpopUserListClick?.userListItemClick(chatUserInfo)
                    }
                })
            } else {
                baseXpopUserListClick?.userListItemClick(RoomUsersHelp.getInstance().usersJoinedMap.get(uid.toString()))
            }
        }
    }

    private fun getLoadThreeUid(index: Int): Int {
        // Returns 0 when nothing is cached yet or the list has fewer than index + 1 entries, so a
        // click on an empty slot does nothing.
        return peaceRankData?.getOrNull(index)?.uid ?: 0
    }

    /**
     * Set only after a response with code 0 and a non-empty list, so failed or empty loads are
     * retried on the next getPeaceRankList call.
     */
    private var peaceRankData: List<CommonGameRoomRankBean>? = null

    private var ivTwoLevel: ImageView? = null
    private var ivOneLevel: ImageView? = null
    private var ivThreeLevel: ImageView? = null
    private var ivTwoGameTag: ImageView? = null
    private var ivOneGameTag: ImageView? = null
    private var ivThreeGameTag: ImageView? = null
    private var ivTwoVipWealthIcon: ImageView? = null
    private var ivOneVipWealthIcon: ImageView? = null
    private var ivThreeVipWealthIcon: ImageView? = null

    private fun getPeaceRankList(cid: Int) {
        // A cached list is rebound with no request, and the has-data and no-data views are not
        // toggled on this path.
        if (peaceRankData?.isNotEmpty() == true) {
            loadPeaceRankList(peaceRankData!!)
            return
        }
        // The flag defaults to false, which selects the plain Rx subscription further down.
        if (MmkvConfigUtils.getInstance().readBoolean("isUseZipNetRequest",false)) {
            val observable = ChatRoomService.create().getGameHeroRankList(cid, "peace",  0)
            // This subscription is added to compositeDisposable, so onDestroyView clears it.
            compositeDisposable.add(NetApiHelper.call(observable, {
                // A null response, a nonzero code, a null list and an empty list all fall through
                // to the no-data view.
                if (it != null && it.code == 0 && it.data?.isNotEmpty() == true) {
                    showHasDataUI()
                    loadPeaceRankList(it.data)
                    // Cached after binding, so the cache is reused only once a full bind has run.
                    peaceRankData = it.data
                } else {
                    showNoDataUI()
                }
            },{
                showNoDataUI()
            }))
            return
        }
        // This path builds the same request, but its subscription is not added to
        // compositeDisposable.
        ChatRoomService.create().getGameHeroRankList(cid, "peace", 0)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<List<CommonGameRoomRankBean>>>() {
                    override fun onNext(t: BaseResp<List<CommonGameRoomRankBean>>) {
                        super.onNext(t)
                        if (t.code == 0 && t.data?.isNotEmpty() == true) {
                            showHasDataUI()
                            loadPeaceRankList(t.data)
                            peaceRankData = t.data
                        } else {
                            showNoDataUI()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showNoDataUI()
                    }
                })
    }

    private fun loadPeaceRankList(rankList: List<CommonGameRoomRankBean>) {
        loadHeadRankThree(rankList)
        // Entries from index 3 onward go to the adapter. A list of 5 gives the adapter 2 rows; a
        // list of 2 gives it an empty list and leaves the third slot as a placeholder.
        roomGamePeaceAdapter?.setNewInstance(rankList.drop(3).toMutableList())
        showRuleText()
    }

    /**
     * Makes the rule view visible and rebuilds its spanned text on every call, so calling it from
     * both the data and no-data paths gives the same result.
     */
    private fun showRuleText() {
        tvRule?.visibility = View.VISIBLE
        SpanUtils.with(tvRule)
                .append("和平称号榜：")
                .appendLine()
                .appendLine("用户加入和平战队，参与战队称号榜玩法，则可展示在本厅称号榜，未参与则不展示（数据做累计不清空，近2个月数据+当前周数据=总展示数据）")
                .append("注意：上述榜单最多展示厅内前100名数据；和平榜单仅限在和平大厅展示、冲榜，与其他版块不互通。")
                .setForegroundColor(ResUtil.getColor(R.color.room_ff6691))
                .create()
    }

    /**
     * Index 0 goes to the "Two" slot, index 1 to the "One" slot and index 2 to the "Three" slot;
     * onClick reads the same indexes.
     */
    private fun loadHeadRankThree(rankList: List<CommonGameRoomRankBean>) {
        val data2Common = rankList.getOrNull(0)

        val data1Common = rankList.getOrNull(1)

        val data3Common = rankList.getOrNull(2)

        // Falls back to the placeholder state when there is no data or no hero view
        fun bindRankItem(data: CommonGameRoomRankBean?,
                         llLevel: LinearLayout?, tvName: TextView?, tvValues: TextView?,
                         rivAvatar: ImageView?,
                         ivVipWealthIcon: ImageView?,
                         ivLevel: ImageView?,
                         ivHero: ImageView?) {
            // Each call to bindRankItem fills one slot. A present entry fills the name, count,
            // avatar and icons, and a missing entry shows a placeholder.
            data?.let { data ->
                llLevel?.visibility = View.VISIBLE
                tvName?.text = data.nickname
                tvValues?.text = "次数：${data.numStr}"
                rivAvatar?.loadCropCircleImg(data.avatar, R.drawable.icon_jifen_default_round)

                if (!data.vipWealthUrl.isNullOrEmpty()) {
                    ivVipWealthIcon?.run {
                        val icon = this
                        (this.layoutParams as LinearLayout.LayoutParams).run {
                            // The width follows the icon's layout height times the entry's ratio.
                            // For example, a height of 40 and a ratio of 3 give a width of 120.
                            this.width = height * data.vipWealthRatio
                            icon.layoutParams = this
                        }
                    }
                    ivVipWealthIcon?.loadCropRectImg(data.vipWealthUrl)
                }
                ivVipWealthIcon?.visibility =
                        if (data.vipWealthUrl.isNullOrEmpty())  View.GONE  else View.VISIBLE
                // The level icon is hidden only when a wealth icon is shown and vipWealthShowType
                // is 1; in every other case it is visible.
                ivLevel?.visibility = if (data.vipWealthUrl.isNullOrEmpty() || data.vipWealthShowType != 1) View.VISIBLE else View.GONE
                ivLevel?.loadCropRectImg(data.vipIcon, R.color.room_transparent)
                // The hero picture goes into the slot's game-tag view, as passed from the calls
                // below.
                ivHero?.loadCropRectImg(data.heroPic)
            } ?: run {
                llLevel?.visibility = View.INVISIBLE
                tvName?.text = "虚位以待"
                tvValues?.text = "次数：0"
                rivAvatar?.loadCropRectImg("", R.drawable.icon_jifen_default_round)
            }
        }

        bindRankItem(data2Common, llLevelTwo, tvTwoName, tvTwoValues, rivTwo,ivTwoVipWealthIcon,ivTwoLevel,ivTwoGameTag)
        bindRankItem(data1Common, llLevelOne, tvOneName, tvOneValues, rivOne,ivOneVipWealthIcon,ivOneLevel,ivOneGameTag)
        bindRankItem(data3Common, llLevelThree, tvThreeName, tvThreeValues, rivThree,ivThreeVipWealthIcon,ivThreeLevel,ivThreeGameTag)
    }

    /**
     * Created once per fragment instance, so it outlives view recreation.
     */
    private val compositeDisposable = CompositeDisposable()
    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes pending calls but keeps the container usable, so requests made after
        // the view is recreated can still be added.
        compositeDisposable?.clear()
    }

    private fun showHasDataUI() {
        rvList?.visibility = View.VISIBLE
        tvNoDataTip?.visibility = View.GONE
    }

    /**
     * The rule text is shown even when there is no data, so the rules stay visible over the empty
     * tip.
     */
    private fun showNoDataUI() {
        rvList?.visibility = View.GONE
        tvNoDataTip?.visibility = View.VISIBLE
        showRuleText()
    }
}
