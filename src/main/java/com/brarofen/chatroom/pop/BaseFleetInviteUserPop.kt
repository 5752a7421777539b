/*
 * Shows a centred popup for fleet `fid` that lists users who can be invited, with pull-to-refresh
 * and paging, a per-user in-app invite, a WeChat share invite and a hall invite with a cooldown.
 * The constructor finds the views, attaches listeners, seeds the list from `data`, then prefetches
 * share info. The share info chains into `requestWxInvite`, which either shares at once or starts
 * the cooldown timer. The callbacks share state through `list` (which backs the adapter), `page`,
 * the cached `wxInviteInfo` and the single `teamInviteCd` timer. Every request runs on the io
 * scheduler and delivers on the main thread, so each callback can change views directly.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.chatroom.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.FleetInviteInfo
import com.brarofen.chatroom.bean.SharedChatRoomBean
import com.brarofen.chatroom.bean.TeamInviteBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.ShareManager
import com.brarofen.umen.share.SharePlatform
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class BaseFleetInviteUserPop(
    private val mContext: Context,
    private val fid: Int,
    private val data: List<ChatUserInfo>?
) : BasePopupWindow(mContext) {
    private var smartRefresh: SmartRefreshLayout? = null
    private var emptyStatusView: EmptyStatusView? = null
    private var recycler: RecyclerView? = null
    private var tvWxInvite: TextView? = null
    private var tvRoomInvite: TextView? = null

    /**
     * The adapter holds this same list instance, so it must be changed in place, never reassigned.
     * Page 1 replaces its contents and later pages append to it.
     */
    private var list: MutableList<ChatUserInfo> = ArrayList()
    private var mAdapter: CommonAdapter<ChatUserInfo>? = null

    /**
     * A 1-based page index sent to `fleetInviteNew`. Refresh resets it to 1 and load-more
     * increments it before the request.
     */
    private var page = 1
    /**
     * At most one timer is kept. It is cancelled before a new one starts and again on dismiss.
     */
    private var teamInviteCd: CountDownTimer? = null
    /**
     * Stays null until `requestWxInvite` succeeds. While it is null, a WeChat click fetches the
     * info first and then shares.
     */
    private var wxInviteInfo: FleetInviteInfo? = null

    /**
     * The order matters: `initListener` and `initData` use the views that `initViews` finds, and
     * `initData` also starts the first network request.
     */
    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(com.brarofen.android.R.color.base_transparent)
        setOutSideDismiss(true)
        setBackPressEnable(true)
        initViews()
        initListener()
        initData()
    }

    /**
     * Grows from 10% to full size around the centre over 360 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360L)).toShow()
    }

    /**
     * Shrinks from full size to 10% around the centre over 360 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360L)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_fleet_invite_user)
    }

    /**
     * Every view is nullable and later code uses safe calls, so a missing id turns that feature
     * into a no-op instead of a crash.
     */
    private fun initViews() {
        smartRefresh = findViewById(R.id.smartRefresh)
        emptyStatusView = findViewById(R.id.emptyStatusView)
        recycler = findViewById(R.id.recycler)
        tvWxInvite = findViewById(R.id.tvWxInvite)
        tvRoomInvite = findViewById(R.id.tvRoomInvite)

        findViewById<View?>(R.id.ivClose)?.setOnClickListener { dismiss() }
    }

    private fun initListener() {
        // Resetting `page` to 1 makes the response replace the list, and incrementing it makes the
        // response append.
        smartRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                getInviteUserData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                getInviteUserData()
            }
        })
        // With cached info the share starts at once. Otherwise `getComSharedInfo(true)` runs both
        // requests and then shares.
        tvWxInvite?.setOnClickListener { v ->
            if (null != wxInviteInfo) {
                startWxShare(wxInviteInfo!!)
            } else {
                getComSharedInfo(true)
            }
        }
        tvRoomInvite?.setOnClickListener { v -> requestTeamInvite() }
    }

    /**
     * Adds the caller's items to this popup's own list. The item objects themselves are shared, so
     * marking one as invited also changes the caller's object.
     */
    private fun initData() {
        list.clear()
        data?.let {
            list.addAll(it)
        }
        mAdapter =
            object :
                CommonAdapter<ChatUserInfo>(
                    mContext,
                    R.layout.layout_fleet_invite_user_item,
                    list
                ) {
                override fun convert(holder: ViewHolder, item: ChatUserInfo, position: Int) {
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        item.avatar,
                        holder.getView(R.id.ivAvatar),
                        1,
                        R.color.room_transparent
                    )
                    // With a wealth URL, the VIP view's width is first rebuilt from
                    // `vipWealthRatio`, and the image loads with transparent placeholders.
                    // Otherwise `vipicon` is loaded into the same view.
                    if (!TextUtils.isEmpty(item.vipWealthUrl)) {
                        ChatRoomToolHelper.rebuildImageWidth(
                            holder.getView(R.id.ivVip),
                            item.vipWealthRatio
                        )
                        GlideTools.loadImageCenterCrop(
                            mContext,
                            item.vipWealthUrl,
                            holder.getView(R.id.ivVip),
                            0,
                            R.color.room_transparent,
                            R.color.room_transparent,
                            R.color.room_transparent
                        )
                    } else {
                        GlideTools.loadImageCenterCrop(
                            mContext,
                            item.vipicon,
                            holder.getView(R.id.ivVip),
                            0,
                            R.color.room_transparent
                        )
                    }
                    holder.setText(R.id.tvNickName, item.nickname)
                    // Sex value 2 picks the girl icon, and any other value, including 0, picks the
                    // boy icon.
                    holder.setImageResource(
                        R.id.ivUserSex,
                        if (2 == item.sex) R.drawable.room_ic_user_girl else R.drawable.room_ic_user_boy
                    )
                    // inviteStatue 2: the user has already been invited
                    if (2 == item.inviteStatue) {
                        holder.setText(R.id.tvInvite, "已邀请")
                        holder.setBackgroundRes(
                            R.id.tvInvite,
                            R.drawable.room_80ff6691_noline_round15
                        )
                        holder.getView<View>(R.id.tvInvite).isEnabled = false
                        // Holders are recycled, so the listener from an earlier bind must be
                        // cleared or an invited row would stay clickable.
                        holder.getView<View>(R.id.tvInvite).setOnClickListener(null)
                    } else {
                        holder.setText(R.id.tvInvite, "邀请")
                        holder.setBackgroundRes(
                            R.id.tvInvite,
                            R.drawable.room_ff6691_noline_round15
                        )
                        holder.getView<View>(R.id.tvInvite).isEnabled = true
                        // `position` is captured at bind time and later passed to
                        // `notifyItemChanged` once the invite succeeds.
                        holder.getView<View>(R.id.tvInvite)
                            .setOnClickListener { v -> sendImInviteMsg(item.uid, item, position) }
                    }

                }
            }

        recycler?.layoutManager = LinearLayoutManager(mContext)
        recycler?.itemAnimator = DefaultItemAnimator()
        recycler?.isNestedScrollingEnabled = false
        recycler?.adapter = mAdapter

        // The empty view and the list are shown as opposites based on the seeded data. Page 1
        // responses re-check this later.
        emptyStatusView?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        recycler?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

        // Passing false prefetches and caches `wxInviteInfo` and starts the hall cooldown from
        // `cd_time` instead of opening a share.
        getComSharedInfo(false)

    }

    /**
     * Any running timer is cancelled first so two timers never write the label. A `cdTime` of zero
     * or less starts nothing and leaves the button's state as it is. For example, 90 creates a
     * 90,000 ms timer that ticks every 1,000 ms.
     */
    private fun checkRoomInviteCd(cdTime: Int) {
        teamInviteCd?.cancel()
        if (cdTime > 0) {
            // Shows the full remaining time straight away, before the first tick.
            tvRoomInvite?.text = TimeUtil.getCountDownTime(cdTime)
            teamInviteCd = object : CountDownTimer((cdTime * 1000).toLong(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the leftover milliseconds, so 89,500 ms shows as 89
                    // seconds.
                    tvRoomInvite?.text = TimeUtil.getCountDownTime((millisUntilFinished / 1000).toInt())
                }
                // The end of the cooldown is the only place where the button is enabled again.
                override fun onFinish() {
                    tvRoomInvite?.text = "大厅邀请"
                    tvRoomInvite?.isEnabled = true
                }
            }.apply { start() }
            // Disabled after the timer is created, and it stays disabled until `onFinish`.
            tvRoomInvite?.isEnabled = false
        }
    }

    private fun getInviteUserData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .fleetInviteNew(fid, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<List<ChatUserInfo>>>() {
                // Both finish calls run whichever gesture started the request, which stops the
                // spinner in either case.
                override fun onNext(response: BaseResp<List<ChatUserInfo>>) {
                    super.onNext(response)
                    smartRefresh?.finishRefresh()
                    smartRefresh?.finishLoadMore()
                    // A non-zero code shows the server message, or the fallback text if it is
                    // empty, and leaves the list and page unchanged.
                    if (0 != response.code) {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "邀请失败" else response.message)
                        return
                    }
                    // Page 1 replaces the list and re-checks the empty state. Later pages only
                    // append, and null data counts as an empty page.
                    if (1 == page) {
                        list.clear()
                        list.addAll(response.data ?: ArrayList())
                        emptyStatusView?.visibility =
                            if (list.isEmpty()) View.VISIBLE else View.GONE
                        recycler?.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    } else {
                        list.addAll(response.data ?: ArrayList())
                    }
                    mAdapter?.notifyDataSetChanged()
                }

                // Network failures also stop both spinners so the layout does not stay stuck
                // loading.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    smartRefresh?.finishRefresh()
                    smartRefresh?.finishLoadMore()
                    BaseToastUtils.getInstance().showToast("邀请失败")
                }
            })
    }

    /**
     * Fetches shared title, content and icon for type 1003. It continues to `requestWxInvite` in
     * both the success and the error case, passing null on error, so the fleet invite still works
     * without these overrides.
     */
    private fun getComSharedInfo(startWxShare: Boolean) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getComShareInfo(1003)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<SharedChatRoomBean.DataBean>>() {
                override fun onNext(response: BaseResp<SharedChatRoomBean.DataBean>) {
                    super.onNext(response)
                    // `response.data` may be null here. `requestWxInvite` treats null and empty
                    // fields the same way.
                    requestWxInvite(startWxShare, response.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    requestWxInvite(startWxShare, null)
                }
            })
    }

    /**
     * Loads the fleet's invite card, overlays any non-empty shared fields, caches the result, and
     * then acts according to `startWxShare`.
     */
    private fun requestWxInvite(
        startWxShare: Boolean,
        comInfo: SharedChatRoomBean.DataBean?
    ) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getFleetInviteInfo(fid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<FleetInviteInfo>>() {
                override fun onNext(response: BaseResp<FleetInviteInfo>) {
                    // Both a zero code and non-null data are required before anything is cached.
                    if (0 == response.code && null != response.data) {
                        wxInviteInfo = response.data
                        // Each shared field replaces the server value only when it is non-empty.
                        // With `comInfo` null, all three fields keep the fleet's own values.
                        if (!TextUtils.isEmpty(comInfo?.title)) wxInviteInfo?.title =
                            comInfo?.title ?: ""
                        if (!TextUtils.isEmpty(comInfo?.content)) wxInviteInfo?.fleetTitle =
                            comInfo?.content ?: ""
                        if (!TextUtils.isEmpty(comInfo?.icon)) wxInviteInfo?.avatar =
                            comInfo?.icon ?: ""

                        // A user click shares at once, while the constructor's prefetch only
                        // starts the cooldown. The qualified call is needed because the Boolean
                        // parameter shadows the method name.
                        if (startWxShare) {
                            this@BaseFleetInviteUserPop.startWxShare(wxInviteInfo!!)
                        } else {
                            checkRoomInviteCd(response.data.cd_time)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("分享信息获取失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("分享信息获取失败")
                }
            })
    }

    /**
     * Builds a WeChat cover card from the cached avatar, URL, title and fleet title. Only
     * `onFailure` gives feedback, while `onResult` and `onError` do nothing.
     */
    private fun startWxShare(shareInfo: FleetInviteInfo) {
        ShareManager.Builder(mContext)
            .setCoverImage(shareInfo.avatar)
            .setWebUrl(shareInfo.url)
            .setTitle(shareInfo.title)
            .setSharePlatform(SharePlatform.WE_CHAT)
            .setCoverDescText(shareInfo.fleetTitle).build()
            .shareCoverCard(object : IShareCallback {
                override fun onResult() {

                }

                override fun onFailure(errorCode: Int) {
                    BaseToastUtils.getInstance().showToast("请安装微信后重试 ~")
                }

                override fun onError() {
                }
            })
    }

    /**
     * On success the cooldown restarts from the returned `cd_time`. Missing data falls back to 0,
     * which starts no timer.
     */
    private fun requestTeamInvite() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .fleetInvite(fid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<TeamInviteBean>>() {
                override fun onNext(response: BaseResp<TeamInviteBean>) {
                    super.onNext(response)
                    if (0 != response.code) {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "邀请失败" else response.message)
                        return
                    }
                    // `checkRoomInviteCd` cancels any earlier timer, so repeated invites never
                    // stack countdowns.
                    checkRoomInviteCd(response.data?.cd_time ?: 0)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("邀请失败")
                }
            })
    }

    /**
     * Sends an in-app invite to one user. On success the row changes locally without fetching the
     * list again.
     */
    private fun sendImInviteMsg(toUserId: Int, item: ChatUserInfo, position: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .sendInviteIm(fid, toUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<ErrorMsgBean>>() {
                override fun onNext(response: BaseResp<ErrorMsgBean>) {
                    super.onNext(response)
                    if (0 != response.code) {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "邀请失败" else response.message)
                        return
                    }
                    // Setting 2 makes the rebind show the disabled invited state, so the same user
                    // cannot be invited twice from this row.
                    item.inviteStatue = 2
                    mAdapter?.notifyItemChanged(position)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("邀请失败")
                }
            })
    }

    /**
     * Cancelling the timer stops ticks from writing to the label after dismissal. The popup is
     * then removed as an observer of a lifecycle-owning context before `onDestroy` runs.
     */
    override fun onDismiss() {
        super.onDismiss()
        teamInviteCd?.cancel()
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this as LifecycleObserver)
        }
        onDestroy()
    }
}
