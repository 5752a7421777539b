/*
 * Shows the current user's "play together" friends in a list and lets them follow or unfollow,
 * open a profile or chat, and join a friend's team, game or room. setUpView picks the UI variant,
 * builds the adapter over the shared mList and then loads data from BrarofenImService;
 * pull-to-refresh repeats the same load. Each row is bound in convert by switching on show_type,
 * and every click handler first sends a report action and a user-path dot, then navigates or
 * starts a network call. Follow and unfollow results change the matching entry in mList in place
 * and refresh only that row. Network results come back on the main thread, and most callbacks
 * check that the host activity is still alive before touching views.
 */
package com.brarofen.nim.ui.friend

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.bean.CancelFollowResp
import com.brarofen.nim.bean.ErrorMsgBean
import com.brarofen.nim.bean.JoinInRoomBean
import com.brarofen.nim.databinding.FragmentTogetherPlayBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.TogetherPlayData
import com.brarofen.nim.ui.data.model.TogetherPlayResp
import com.brarofen.nim.utils.ARouterUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/***
 * 一起玩里面：一起玩好友列表Tab页
 */
class TogetherPlayFragment : BaseBindingFragment<FragmentTogetherPlayBinding>() {

    /**
     * The adapter holds this exact instance, so loads clear and refill it rather than replace it.
     * The follow callbacks also index into it by adapter position.
     */
    private var mList: ArrayList<TogetherPlayData> = ArrayList()
    private var mAdapter: CommonAdapter<TogetherPlayData>? = null
    /**
     * Set once in setUpView before the adapter is built. It chooses the row layout, the list's top
     * padding and the colour palette in convert, so changing it later does not restyle rows that
     * are already bound.
     */
    var isTxc = false

    override fun setUpView() {
        isTxc = PlatformUtil.isUseTxcUI()
        // For example, the list gets a 4dp top inset with the TXC UI and no inset otherwise.
        binding.rvRoomList.setPadding(0, DimensionUtil.dp2px(if (isTxc) 4f else 0f), 0, 0)
        // The adapter is created before the load starts so mAdapter is non-null when the response
        // arrives. Otherwise the null-safe notifyDataSetChanged would do nothing and the list
        // would stay blank until the next refresh.
        initRecyclerView()
        getPlayedListData()
    }

    override fun setUpListener() {
        // A refresh reloads the whole list because there is no paging, which is also why both
        // callbacks end the load-more state.
        binding.smartRefresh.setOnRefreshListener {
            getPlayedListData()
        }
    }

    override fun observeState() {

    }

    /**
     * Runs the request on the io scheduler and delivers results on the main thread. Success and
     * error both stop the refresh indicators, so the pull-to-refresh spinner cannot get stuck.
     */
    private fun getPlayedListData() {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .getTogetherPlayList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<TogetherPlayResp>() {
                override fun onNext(response: TogetherPlayResp) {
                    super.onNext(response)
                    // The callback returns early when the fragment is detached or its activity is
                    // closing, since binding views may no longer be usable.
                    activity ?: return
                    if (activity!!.isDestroyed || activity!!.isFinishing) {
                        return
                    }
                    // The list is cleared before the null check, so a null or empty data field
                    // empties the list. For example, data = null leaves size 0, and the
                    // empty-status view becomes VISIBLE.
                    mList.clear()
                    if (response.data?.isNotEmpty() == true) {
                        mList.addAll(response.data)
                    }
                    binding.emptyStatusView.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
                    mAdapter?.notifyDataSetChanged()
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    activity ?: return
                    if (activity!!.isDestroyed || activity!!.isFinishing) {
                        return
                    }
                    // On failure the rows already shown are kept, and the empty view appears only
                    // if nothing was loaded before.
                    binding.emptyStatusView.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }
            })
    }


    private fun initRecyclerView() {
        mAdapter = object : CommonAdapter<TogetherPlayData>(
            context,
            if (isTxc) R.layout.item_together_play_txc else R.layout.item_together_play,
            mList
        ) {
            protected override fun convert(holder: ViewHolder, item: TogetherPlayData?, position: Int) {
                // A null item returns early, so the recycled row keeps whatever it showed before.
                item ?: return
                GlideTools.loadImageCenterCrop(
                    context,
                    item.avatar,
                    holder.getView<View>(R.id.ivAvatar) as ImageView,
                    1,
                    com.brarofen.android.R.color.base_transparent,
                    com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
                    com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                )
                GlideTools.loadImageCenterCrop(
                    context,
                    item.game_icon,
                    holder.getView<View>(R.id.ivGameIcon) as ImageView,
                    1, com.brarofen.android.R.color.base_f2f2f2
                )
                holder.setText(R.id.tvName, item.nickname)
                // The label, stroke colour and text colour of the follow button all come from
                // item.follow. actionFollow and cancelFollow flip that flag and rebind this row to
                // update the button.
                holder.setText(R.id.tvAttentionStatus, if (item.follow) "已关注" else "关注")
                (holder.getView<View>(R.id.tvAttentionStatus) as RoundTextView).delegate
                    .setStrokeColor(ResUtil.getColor(if (item.follow) R.color.nim_bg_999999 else R.color.nim_bg_ff6691))
                (holder.getView<View>(R.id.tvAttentionStatus) as RoundTextView).setTextColor(
                    ResUtil.getColor(
                        if (item.follow) R.color.nim_bg_999999 else R.color.nim_bg_ff6691
                    )
                )
                val sex = item.sex
                // Only sex == 1 gets the boy icon and blue badge colours; any other value,
                // including 0, gets the girl styling.
                val isMan = sex == 1
                holder.setImageResource(
                    R.id.ivSex,
                    if (isMan) R.drawable.nim_ic_txc_sex_boy else R.drawable.nim_ic_txc_sex_girl
                )
                holder.setText(R.id.tvAge, item.age.toString())
                // The two branches give the sex badge and the show-type tag a different colour
                // palette for each UI variant.
                if (isTxc) {
                    (holder.getView<View>(R.id.llSex) as RoundLinearLayout).delegate.setBackgroundColor(
                        ResUtil.getColor(if (isMan) R.color.nim_bg_3aacff else R.color.nim_bg_ff74b5)
                    )
                    (holder.getView<View>(R.id.tvShowType) as RoundTextView).delegate
                        .setBackgroundColor(ResUtil.getColor(if (item.im_online) R.color.nim_bg_ff9114 else R.color.nim_bg_cecece))

                } else {
                    (holder.getView<View>(R.id.llSex) as RoundLinearLayout).delegate.setBackgroundColor(
                        ResUtil.getColor(if (isMan) R.color.nim_bg_27b5fe else R.color.nim_bg_ff94ab)
                    )
                    (holder.getView<View>(R.id.tvShowType) as RoundTextView).delegate
                        .setBackgroundColor(ResUtil.getColor(if (item.im_online) R.color.nim_bg_ff6691 else R.color.nim_bg_cecece))

                }
                holder.setText(R.id.tvLaterPlay, item.desc)
                holder.setText(R.id.tvShowType, item.show_type_str)
                // The circle is made visible again on every bind because the fallback branch below
                // may have hidden it on a recycled row.
                holder.setVisible(R.id.viewCircle, true)
                // show_type 2 shows the team block, while 1, 3, 4 and 5 show the room block with a
                // join label chosen by type. Any other value hides the game icon and the join
                // button, and shows the circle only when the friend is online.
                when (item.show_type) {
                    2 -> {
                        holder.setVisible(R.id.ivGameIcon, true)
                        holder.setVisible(R.id.groupRoomView, false)
                        holder.setVisible(R.id.groupTeamView, true)
                        holder.setVisible(R.id.tvJoinRoomOrTeam, true)
                        holder.setText(R.id.tvJoinRoomOrTeam, "加入车队")
                        val userAvatars = item.user_avatars
                        // The count uses every avatar, while the avatar strip shows at most five.
                        // For example, 8 avatars shows the text "8人" beside five heads plus the
                        // trailing entry.
                        val teamNum = if (userAvatars?.isNotEmpty() == true) item.user_avatars.size else 0
                        holder.setText(R.id.tvTeamNum, "${teamNum}人")
                        // A new adapter and layout manager are set on the nested list each time
                        // the row is bound.
                        initTeamUserRecyclerView(item, holder.getView(R.id.recyclerViewTeamUser))
                    }
                    1, 3, 4, 5 -> {
                        holder.setVisible(R.id.ivGameIcon, true)
                        holder.setVisible(R.id.groupRoomView, true)
                        holder.setVisible(R.id.groupTeamView, false)
                        holder.setVisible(R.id.tvJoinRoomOrTeam, true)
                        if (4 == item.show_type) {
                            holder.setText(R.id.tvJoinRoomOrTeam, "加入房间")
                        } else if (5 == item.show_type) {
                            holder.setText(R.id.tvJoinRoomOrTeam, "观战")
                        } else {
                            holder.setText(R.id.tvJoinRoomOrTeam, "加入大厅")
                        }
                        // An empty title is shown when chatroom is null.
                        holder.setText(R.id.tvRoomInfo, item.chatroom?.title ?: "")
                    }
                    else -> {
                        holder.setVisible(R.id.ivGameIcon, false)
                        holder.setVisible(R.id.groupRoomView, false)
                        holder.setVisible(R.id.groupTeamView, false)
                        holder.setVisible(R.id.viewCircle, item.im_online)
                        holder.setVisible(R.id.tvJoinRoomOrTeam, false)
                    }
                }
                // Listeners are set again on every bind, so each handler acts on the item and
                // position of the current bind rather than on an earlier one.
                holder.setOnClickListener(R.id.cvAvatar, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        addReport("homepage")
                        ApmDotHelper.dotUserPath("私聊模块", "点击头像进入个人主页")
                        // When uid is 0 the report and dot are still sent, but no profile is
                        // opened.
                        if (item.uid != 0) {
                            ARouterUtil.navigationCommonUserCenterService()
                                ?.startUserCenterActivity(item.uid)
                        }
                    }
                })
                holder.setOnClickListener(R.id.tvAttentionStatus, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                            return
                        } else {
                            if (item.follow) {
                                addReport("unfollow")
                                ApmDotHelper.dotUserPath("私聊模块", "点击取消关注")
                                // The position is passed so the result callback can update this
                                // entry in mList and redraw only this row.
                                cancelFollow(item.uid.toString(), position)
                            } else {
                                addReport("follow")
                                ApmDotHelper.dotUserPath("私聊模块", "点击关注")
                                actionFollow(item.uid.toString(), position)
                            }
                        }
                    }
                })
                holder.setOnClickListener(R.id.ivChatIcon, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        addReport("im")
                        ApmDotHelper.dotUserPath("私聊模块", "点击私信，uid = ${item.uid}")
                        ARouterUtil.navigationImService()?.startP2PMessageActivity(false, item.uid.toString())
                    }
                })
                holder.setOnClickListener(R.id.tvJoinRoomOrTeam, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                            return
                        }
                        // Joining a team needs show_type 2, a positive fid and a chatroom. A
                        // type-2 row with fid 0 but a chatroom falls through to the last branch
                        // and enters the room directly; with no chatroom the tap does nothing
                        // beyond the checks.
                        if (item.show_type == 2 && item.fid > 0 && item.chatroom != null) {
                            addReport("join_fle")
                            ApmDotHelper.dotUserPath("私聊模块", "点击加入车队")
                            // The value 89 is passed on as the entrance type for both the join
                            // request and the later chatroom navigation.
                            joinTeamFleet(item, 89)
                        } else if (item.show_type == 4 || item.show_type == 5) {
                            addReport("join_game")
                            ApmDotHelper.dotUserPath("私聊模块", "点击加入游戏")
                            joinGame(item)
                        } else if (item.chatroom != null) {
                            addReport("enter_room")
                            ARouterUtil.goChatRoom(context, item.chatroom.type_id, item.chatroom.channel_name, 1)
                            ApmDotHelper.dotUserPath("私聊模块", "点击进入大厅")
                        }
                    }
                })
            }
        }
        binding.rvRoomList.layoutManager = LinearLayoutManager(context)
        binding.rvRoomList.itemAnimator = DefaultItemAnimator()
        binding.rvRoomList.isNestedScrollingEnabled = false
        binding.rvRoomList.adapter = mAdapter

    }


    /**
     * 加入游戏
     */
    private fun joinGame(item: TogetherPlayData) {
        // Returns early when no activity is attached, because joinGame needs a host activity.
        activity ?: return
        ARouterUtil.navigationChatRoomService()?.joinGame(
            activity!!, JoinGameBean.configGameEntryParams(item.fid, item.gameid)
                .entranceType(44)
        )
    }

    /**
     * 关注
     */
    private fun actionFollow(sessionId: String, position: Int) {
        // Success is decided by error == 0 in the body, not by the transport alone. Any other code
        // shows the server's error_msg, or a default text when that message is empty.
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .add_Attention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        // The entry is changed in place, so the next convert for this position
                        // reads follow = true and the button switches to its followed style.
                        mList[position].follow = true
                        mAdapter?.notifyItemChanged(position)
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    /**
     * 取消关注
     */
    private fun cancelFollow(sessionId: String, position: Int) {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .cancelAttention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<CancelFollowResp>>() {
                override fun onNext(errorBean: BaseResp<CancelFollowResp>) {
                    super.onNext(errorBean)
                    // Success needs both code == 0 and a non-null data field. For example, code 0
                    // with null data still shows the failure toast and leaves the follow flag set.
                    if (errorBean.code == 0 && errorBean.data != null) {
                        BaseToastUtils.getInstance().showToast("取消关注成功")
                        mList[position].follow = false
                        mAdapter?.notifyItemChanged(position)
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(errorBean.message)) "取消关注失败" else errorBean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("取消关注失败")
                }
            })
    }

    /**
     * 初始化车队里用户的头像列表recyclerView
     */
    private fun initTeamUserRecyclerView(item: TogetherPlayData, recyclerViewTeamUser: RecyclerView) {
        // Builds the avatar strip from at most the first five URLs.
        val userList = ArrayList<String>()
        userList.clear()
        val userAvatars = item.user_avatars
        if (!userAvatars.isNullOrEmpty()) {
            if (item.user_avatars.size <= 5) {
                userList.addAll(item.user_avatars)
            } else {
                userList.addAll(item.user_avatars.subList(0, 5))
            }
        }
        // A literal "add" entry is always appended after the avatars, so the list has 1 to 6
        // entries. For example, 3 avatars gives 4 entries, and 9 avatars gives 6.
        userList.add("add")
        // The TXC item layout is used here whichever UI variant is active.
        val teamUserAdapter = TeamUserAdapter(userList,
            this,
            context, R.layout.item_together_play_team_user_txc
        )
        // The strip scrolls horizontally, and nested scrolling is turned off on it as it is on the
        // outer list.
        recyclerViewTeamUser.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewTeamUser.itemAnimator = DefaultItemAnimator()
        recyclerViewTeamUser.isNestedScrollingEnabled = false
        recyclerViewTeamUser.adapter = teamUserAdapter
    }

    /**
     * 加入车队
     */
    private fun joinTeamFleet(item: TogetherPlayData, entranceType: Int) {
        // Returns before showing the dialog when there is no chatroom, because both callbacks
        // navigate using the chatroom fields.
        if (item.chatroom == null) return
        // A blocking dialog is shown only if none is already up, so a repeated tap does not stack
        // dialogs.
        if (!CommonDialog.isOnShowing()) CommonDialog.show(activity, "", false, null)
        // The fleet is joined using the row's cid, fid, fleet_num and token, with an empty string
        // in the fifth argument.
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .addTeamInPop(item.cid, item.fid, item.fleet_num, item.token, "", entranceType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<JoinInRoomBean>>() {
                override fun onNext(errorMsgBean: BaseResp<JoinInRoomBean>) {
                    super.onNext(errorMsgBean)
                    // Success and error do the same thing: close the dialog and open the chatroom.
                    // The outcome of the join request therefore does not change where the user
                    // goes.
                    if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                        return
                    }
                    CommonDialog.cancelDialog()
                    ARouterUtil.goChatRoom(
                        activity,
                        item.chatroom.type_id,
                        item.chatroom.channel_name,
                        entranceType
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                        return
                    }
                    CommonDialog.cancelDialog()
                    ARouterUtil.goChatRoom(
                        activity,
                        item.chatroom.type_id,
                        item.chatroom.channel_name,
                        entranceType
                    )
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // This dot fires on every resume, including each time the user returns to the page, not
        // only on first entry.
        ApmDotHelper.dotUserPath("私聊模块", "加入页面：一起玩列表页")
    }

    override fun onDestroy() {
        super.onDestroy()
        // This page-leave dot is paired with the page-entry dot sent in onResume.
        ApmDotHelper.dotUserPath("私聊模块", "离开页面：一起玩列表页")
    }

    /**
     * Wraps one action name in a map for the report. Any exception is only printed, so a reporting
     * failure never blocks the click that called it.
     */
    private fun addReport(action: String) {
        try {
            val map = HashMap<String, Any>()
            map["action"] = action
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
