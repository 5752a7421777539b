/*
 * Renders a type 50 chat message as a match result card with two team images, winner and loser.
 * Tapping a team image switches which team's players fill the grid, and tapping a player switches
 * whose buffs fill the list below it. The chosen side and the chosen player index for each side
 * are stored as tags on the item view, and one local refresh function rebuilds both list adapters
 * from them after every change. A go button checks whether the game account is bound, then either
 * opens the binding page with the server time or requests a room and joins it. Show and click
 * events go through addReport.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundConstraintLayout
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.apm.dot.ApmDotHelper
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.JoinInRoomBean
import com.brarofen.chatroom.bean.Timestamp
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.bean.typebean.Buff
import com.brarofen.chatroom.bean.typebean.TeamMember
import com.brarofen.chatroom.pop.BufDetailPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.chatroom.utils.JoinInRoomUtils
import com.brarofen.chatroom.utils.smoba.SmobaCallBack
import com.brarofen.chatroom.utils.smoba.SmobaManager
import com.brarofen.chatroom.views.RoomMsgUserInfoView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.NetApiHelper
import com.brarofen.commonnet.NullableCallback
import com.brarofen.commonnet.model.BaseResp

// 对战结果分享 (消息 type=50)
// 两张卡片(胜利/失败), 点击在下方切换展示对应方的玩家网格和 Buff 列表
class BuffContestResultShareMultiItem(val context: Context?) : ItemViewDelegate<ChatMessageBean> {

    override fun getItemViewLayoutId(): Int = R.layout.room_message_buff_contest_result

    /**
     * Any message whose type is 50 uses this layout, even one with no result payload; convert then
     * returns before filling the views.
     */
    override fun isForViewType(item: ChatMessageBean, position: Int): Boolean {
        return item.type == 50
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(holder: ViewHolder, item: ChatMessageBean?, position: Int) {
        if (item == null) return
        val data = item.typeId33Type207Data ?: return
        val userInfoView = holder.getView<RoomMsgUserInfoView>(R.id.userInfoView)
        userInfoView.setData(item.chatUserInfo, item.radioGuardBean)
        // The sender header is hidden when the message carries no chat user.
        userInfoView.visibility = if (item.chatUserInfo != null) View.VISIBLE else View.GONE
        val rvUsers: RecyclerView = holder.getView(R.id.rvUsers)
        val rvBuf: RecyclerView = holder.getView(R.id.rvBuf)
        val ivWin: ImageView = holder.getView(R.id.ivWin)
        val ivFail: ImageView = holder.getView(R.id.ivFail)

        // A show event is reported each time a row is bound, so one message scrolled back into
        // view reports again.
        addReport("show", "buff_game_competshare")

        // The tag keys reuse view ids. The side tag means 0 for winner and 1 for loser, and the
        // other two tags hold the chosen player for each side. Missing tags default to the winner
        // side and the first player.
        var side = holder.itemView.getTag(R.id.userInfoView) as? Int ?: 0
        var winUserIndex = holder.itemView.getTag(R.id.ivWin) as? Int ?: 0
        var failUserIndex = holder.itemView.getTag(R.id.ivFail) as? Int ?: 0

        // 抽成局部函数: 根据当前方刷新卡片高亮 + 用户网格 + Bufflist
        fun convertRefreshUI(isAnim: Boolean) {
            // Taps animate over 200 ms, while the first bind uses 0 so the cards take their final
            // state at once.
            val anim = if (isAnim) 200L else 0L
            // A null team becomes an empty list, which leaves both the grid and the buff list
            // empty.
            val members = if (side == 0) {
                data.winnerTeam
            } else {
                data.loserTeam
            } ?: emptyList()
            val selectedIndex = if (side == 0) {
                winUserIndex
            } else {
                failUserIndex
            }
            // The chosen card is lifted by 2.5 dp and enlarged to 1.15 by 1.25 at full alpha. The
            // other card shrinks to 0.85 by 0.95 at 0.6 alpha.
            val winScaleToY = DimensionUtil.dp2px(2.5f).toFloat()
            if (side == 0) {
                ivWin.animate().scaleX(1.15f).scaleY(1.25f).translationY(-winScaleToY).alpha(1f).setDuration(anim).start()
                ivFail.animate().scaleX(0.85f).scaleY(0.95f).translationY(0f).alpha(0.6f).setDuration(anim).start()
            } else {
                ivWin.animate().scaleX(0.85f).scaleY(0.95f).translationY(0f).alpha(0.6f).setDuration(anim).start()
                ivFail.animate().scaleX(1.15f).scaleY(1.25f).translationY(-winScaleToY).alpha(1f).setDuration(anim).start()
            }
            // 用户网格
            val usersAdapter = object :
                BaseQuickAdapter<TeamMember, BaseViewHolder>(R.layout.item_room_msg_buff_user, members.toMutableList()) {
                override fun convert(helper: BaseViewHolder, user: TeamMember) {
                    val mRclRoot = helper.getView<RoundConstraintLayout>(R.id.rclRoot)
                    // Only the row whose position equals the chosen index gets the 1 dp gold
                    // stroke. Other rows get width 0, which clears a stroke left by an earlier
                    // bind.
                    if (helper.layoutPosition == selectedIndex) {
                        mRclRoot.delegate.strokeColor = Color.parseColor("#F9DEA1")
                        mRclRoot.delegate.strokeWidth = DimensionUtil.dp2px(1f)
                    } else {
                        mRclRoot.delegate.strokeColor = 0
                        mRclRoot.delegate.strokeWidth = 0
                    }
                    helper.setText(R.id.tvNickName, user.nickname)
                    helper.setText(R.id.tvHeroName, user.heroName)
                    // A player with 5 kills, 2 deaths and 7 assists shows "5-2-7".
                    helper.setText(R.id.tvKDA, "${user.killCount}-${user.deathCount}-${user.assistCount}")
                    helper.getView<ImageView>(R.id.ivAvatar).loadCropRectImg(user.avatar)
                    helper.getView<ImageView>(R.id.ivHeroIcon).loadRectImg(user.heroPic)
                }
            }
            // A tap stores the index for the current side both in the local variable and in the
            // tag, so it survives a rebind. It then rebuilds both adapters with animation.
            usersAdapter.setOnItemClickListener { _, _, position ->
                if (side == 0) {
                    winUserIndex = position
                    holder.itemView.setTag(R.id.ivWin, position)
                } else {
                    failUserIndex = position
                    holder.itemView.setTag(R.id.ivFail, position)
                }
                addReport("click", "buff_game_avatar")
                convertRefreshUI(true)
            }
            rvUsers.adapter = usersAdapter
            // Buff 列表
            val bufList = members.getOrNull(selectedIndex)?.buffList ?: emptyList()
            val buffAdapter = object : BaseQuickAdapter<Buff, BaseViewHolder>(R.layout.item_room_msg_buff, bufList.toMutableList()) {
                @RequiresApi(Build.VERSION_CODES.N)
                override fun convert(helper: BaseViewHolder, buff: Buff) {
                    helper.setText(R.id.tvBuffName, buff.name)
                    // The duration is shown with the minutes suffix.
                    helper.setText(R.id.tvTime, "${buff.getTime}分钟")
                    // Stars are hidden by level. Level 2 shows stars one and two and hides star
                    // three, and level 0 hides all three.
                    helper.setGone(R.id.ivItemBufStar1, buff.level < 1)
                    helper.setGone(R.id.ivItemBufStar2, buff.level < 2)
                    helper.setGone(R.id.ivItemBufStar3, buff.level < 3)
                    helper.getView<ImageView>(R.id.ivBuffBg).loadRectImg(buff.gbImg)
                    helper.getView<ImageView>(R.id.ivBuffIcon).loadRectImg(buff.cover)
                }
            }
            buffAdapter.setOnItemClickListener { _, _, position ->
                val item = bufList.getOrNull(position)
                // Without a context, no popup is shown and no click is reported.
                context?.let {
                    BufDetailPop(it).apply {
                        setData(item)
                        showPopupWindow()
                    }
                    addReport("click", "buff_game_buffinfo")
                }
            }
            rvBuf.adapter = buffAdapter
        }
        // Tapping the card that is already chosen does nothing. Switching sides keeps each side's
        // own chosen player.
        ivWin.setOnClickListener {
            if (side != 0) {
                side = 0
                holder.itemView.setTag(R.id.userInfoView, side)
                convertRefreshUI(true)
            }
        }
        ivFail.setOnClickListener {
            if (side != 1) {
                side = 1
                holder.itemView.setTag(R.id.userInfoView, side)
                convertRefreshUI(true)
            }
        }
        // The first refresh runs after both card listeners are set and uses no animation.
        convertRefreshUI(false)
        // 去感受
        val ivGoThrough: View = holder.getView(R.id.ivGoThrough)
        // The debounce time lives only for this bind, so it starts again from 0 whenever the row
        // is rebound.
        var lastClickTime = 0L
        ivGoThrough.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Taps less than 800 ms after the last accepted tap are ignored. After an accepted tap
            // at 1000, a tap at 1500 is dropped and a tap at 1900 goes through.
            if (currentTime - lastClickTime < 800) return@setOnClickListener
            lastClickTime = currentTime
            // Only an Activity context can start the flow. With any other context, nothing is
            // reported or requested.
            val activity = context as? Activity ?: return@setOnClickListener
            addReport("click", "buff_game_feel")
            // 网络请求可能耗时, Activity 可能已被销毁
            SmobaManager.checkUserBindFromServer(object : SmobaCallBack {
                // The activity is checked again here because the bind check answers later, after a
                // server call.
                override fun isBind(isBinding: Boolean) {
                    if (activity.isFinishing || activity.isDestroyed) return
                    if (!isBinding) { // 未游戏绑定
                        // An unbound account goes to the timestamp request with type 2, which
                        // opens the binding page.
                        getServerTimestamp(activity, 2)
                    } else {
                        NetApiHelper.call(KChatRoomCallApiService.create().getBufThroughRoom("buff"), NullableCallback.Consumer {
                            // 请求回来的时候，Activity 也可能已被销毁
                            if (activity.isFinishing || activity.isDestroyed) return@Consumer
                            val inRoomBean = it?.data
                            // The room is joined only when the code is 0 and data is present.
                            // Otherwise the server message is toasted, or the default failure text
                            // when the message is null.
                            if (it?.code == 0 && inRoomBean != null) {
                                // The room bean copies the type id, channel and live flag from the
                                // response.
                                val roomBean = JoinInRoomBean(inRoomBean.typeId, inRoomBean.channel, 0, true, true).apply {
                                    this.live = inRoomBean.live
                                }
                                JoinInRoomUtils.clickJoinRoom(activity, null, roomBean)
                            } else {
                                BaseToastUtils.getInstance().showToast(it?.message?:"进入失败")
                            }
                        }, NullableCallback.Consumer {
                           // A failed request only shows the failure toast and does not check the
                           // activity first.
                           BaseToastUtils.getInstance().showToast("进入失败")
                        })
                    }
                }
            })
        }
    }

    // 赛宝绑定时，获取服务端时间
    private fun getServerTimestamp(activity: Activity, type: Int) {
        // Fetches the server timestamp through RxUtil.io_main before subscribing, and passes the
        // result to the page selected by type.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .timestamp
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<Timestamp>>() {
                @RequiresApi(Build.VERSION_CODES.CUPCAKE)
                override fun onNext(resp: BaseResp<Timestamp>) {
                    // A zero or missing formatted time counts as a failure, the same as a non-zero
                    // code.
                    if (resp.code == 0 && (resp.data?.formatInt ?: 0) > 0) {
                        val serverTimes = resp.data?.formatInt?.toLong() ?: 0L
                        // Only type 2 is handled. Any other type does nothing even when the
                        // response is valid.
                        when (type) {
                            2 -> { // 打开H5
                                ApmDotHelper.dotUserPath("聊天室模块", "点击赛宝绑定")
                                SmobaManager.setGameChildId("")
                                SmobaManager.startSmobaH5Page(activity, serverTimes, true)
                            }
                        }
                    } else {
                        ApmDotHelper.dotUserPath("聊天室模块", "赛宝绑定时,获取服务端时间戳失败")
                        BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                    }
                }

                // A network error logs the same user path and shows the same toast as a bad
                // response.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ApmDotHelper.dotUserPath("聊天室模块", "赛宝绑定时,获取服务端时间戳失败")
                    BaseToastUtils.getInstance().showToast("服务器时间获取失败")
                }
            })
    }

    /**
     * Each report sends action, pos and a fixed resource_type of "1". Any Exception thrown while
     * reporting is printed and not rethrown, so the calling click or bind carries on.
     */
    fun addReport(action: String, pos: String) {
        try {
            val params = HashMap<String, String>()
            params["action"] = action
            params["pos"] = pos
            params["resource_type"] = "1"
            ReportEvenUtils.reportEven(params)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
