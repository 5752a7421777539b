/*
 * Introduces a floating game helper and lets the user grant its overlay permission, turn the
 * floating window on and off, pick a lineup season and preview a season video. setUpView reads the
 * live overlay permission and floating-window state into two flags, which then drive the button
 * labels and the branch each click takes. The season list is fetched from ChatRoomService. The
 * saved season is restored from MMKV, or the first season is used, and later changes are written
 * back under the same key and pushed to the floating window if it is showing. Each user action is
 * sent through addReport as an "action" event.
 */
package com.brarofen.chatroom.ui.activity

import android.Manifest
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.hjq.permissions.XXPermissions
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.RoomLineUpSeason
import com.brarofen.chatroom.bean.lineup.RoomLineUpSeasonResp
import com.brarofen.chatroom.databinding.ActivityJccHelperIntroduceBinding
import com.brarofen.chatroom.floatwindow.JCCHelperFloatWindowUtils
import com.brarofen.chatroom.pop.BaseJccHelperApplyForPop
import com.brarofen.chatroom.pop.BaseJccHelperGoGamePop
import com.brarofen.chatroom.pop.BaseJccHelperSeasonChangePop
import com.brarofen.chatroom.pop.OnJccHelperApplyStateListener
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.views.NewWebLoadingCallBack
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.mikaelzero.mojito.bean.MojitoBean
import net.mikaelzero.mojito.bean.PreviewType

/**
 * Keeps no state of its own beyond the fields below; the floating window itself is owned by the
 * JCCHelperFloatWindowUtils singleton.
 */
class JCCHelperIntroduceActivity : BaseBindingActivity<ActivityJccHelperIntroduceBinding>() {
    /**
     * True once overlay permission is known to be held. It is set at setup, in the permission
     * callback and in the apply popup callback.
     */
    private var helperApplyState: Boolean = false
    /**
     * Whether this screen believes the floating window is showing. The toggle hides the window
     * only when this flag and helperApplyState are both true.
     */
    private var helperIsShowState: Boolean = false
    /**
     * Seasons in server order. Index 0 is the default season and the source of the cover image and
     * preview video.
     */
    private val seasonTagListData = ArrayList<RoomLineUpSeason>()
    /**
     * Stays empty until the season list loads. A window shown before then receives the empty id.
     */
    var currentSeasonId: String = ""
    var currentSeasonName: String = ""
    private val defaultCoverUrl = "https://media.example/activity/76a590da514d4911be003bd384abdd26.jpg?x-oss-process=image/format,webp/ignore-error,1"
    private val defaultVideoUrl = "https://media.example/activity/bf899380c931e09c905fe3cb0f0f0dc1.mp4"
    var heros = mutableListOf<String>()
    /**
     * Both flags are derived once here from Settings.canDrawOverlays and the window's ifShowing,
     * so the labels match the real state when the screen opens.
     */
    override fun setUpView() {
        setCurrentBarType(1)
        if (Settings.canDrawOverlays(this)) {
            helperApplyState = true
            binding.tvPermissionState.text = "已授权"
            if (JCCHelperFloatWindowUtils.getInstance().ifShowing()) {
                binding.tvClickOpenOrClose.text = "关闭铲铲小助手"
                helperIsShowState = true
            } else {
                helperIsShowState = false
                binding.tvClickOpenOrClose.text = "点击开启"
            }
        } else {
            helperApplyState = false
            binding.tvPermissionState.text = "去设置"
            binding.tvClickOpenOrClose.text = "点击开启"
            helperIsShowState = false
        }
        // The fetch is asynchronous, so the season fields and the cover fill in later on the main
        // thread.
        getJccLineupSeasonTagList()
        initRecycleViewForVideo()
        GlideApp.with(binding.gifIntro.context)
            .load(R.drawable.room_jcc_helper_click_tip_anim)
            .into(binding.gifIntro)
    }



    override fun setUpListener() {
        binding.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                finish()
            }
        })

        // The error view's reload action simply repeats the season fetch.
        binding.newWebLoadingView.setOnNewWebLoadingCallBack(object : NewWebLoadingCallBack {
            override fun reloadWebUrl() {
                getJccLineupSeasonTagList()
            }
        })

        binding.cdRecVideo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                try {
                    // Nothing happens if the list has not loaded or came back empty. The first
                    // season's videoUrl is used, or defaultVideoUrl when it is null.
                    if (seasonTagListData != null && seasonTagListData.size > 0){
                        val urlGifOrImage: String = seasonTagListData.get(0).videoUrl ?: defaultVideoUrl
                        val mList: MutableList<MojitoBean> = ArrayList()
                        mList.add(MojitoBean("", urlGifOrImage, PreviewType.VIDEO))
                        PreviewMedia.start(binding.recycler, R.id.iv_item_image, 0, mList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        binding.tvPermissionLan.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Runs only while the permission flag is false; once permission is granted,
                // clicking the permission row does nothing.
                if (!helperApplyState) {
                    addReport("start_float_permission_tool")
                    XXPermissions.with(this@JCCHelperIntroduceActivity)
                        .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .request { permissions: MutableList<String?>?, all: Boolean ->
                            this@JCCHelperIntroduceActivity.let {
                                // Only a full grant acts. It sets both flags, then shows the
                                // window right away with the current season and opens the
                                // go-to-game popup.
                                if (all) {
                                    helperApplyState = true
                                    helperIsShowState = true
                                    binding.tvPermissionState.text = "已授权"
                                    binding.tvClickOpenOrClose.text = "关闭铲铲小助手"
                                    addReport("open_float_tool_permission")
                                    JCCHelperFloatWindowUtils.getInstance().setCurrentSeasonTagId(currentSeasonId)
                                    JCCHelperFloatWindowUtils.getInstance().showHelperFloat()
                                    BaseJccHelperGoGamePop(it).showPopupWindow()
                                }
                            }
                        }
            }
        }
        })

        binding.flExchangeMatch.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                addReport("click")
                BaseJccHelperSeasonChangePop(this@JCCHelperIntroduceActivity,
                    object : BaseJccHelperSeasonChangePop.BaseSureBack {
                        override fun clickSure(tagId: String, seasonName: String) {
                            this@JCCHelperIntroduceActivity.let {
                                // Picking the season that is already selected does nothing and
                                // sends no report.
                                if (currentSeasonId != tagId) {
                                    addReport(
                                        action = "filter",
                                        before_season_id = currentSeasonId,
                                        before_season_name = currentSeasonName,
                                        after_season_id = tagId,
                                        after_season_name = seasonName
                                    )
                                    // The report above is built before these assignments so that
                                    // it captures the old season as "before".
                                    currentSeasonId = tagId
                                    currentSeasonName = seasonName
                                    binding.tvExchangeMatch.text = seasonName
                                    // Uses the same key that getJccLineupSeasonTagList reads, so
                                    // the choice is restored on the next visit.
                                    MmkvDataUtils.getInstance()
                                        .writeString("JccHelperLineUpSeasonTag", tagId);
                                    // Only a visible window is switched live. A hidden one gets
                                    // the season through setCurrentSeasonTagId when it is next
                                    // shown.
                                    if (JCCHelperFloatWindowUtils.getInstance().ifShowing()) {
                                        JCCHelperFloatWindowUtils.getInstance()
                                            .exchangeSeason(tagId)
                                    }
                                }
                            }

                        }
                    }).let {
                    it.setData(seasonTagListData, currentSeasonId)
                    it.showPopupWindow()
                }
            }
        })
        binding.tvClickOpenOrClose.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Hide branch: both flags true, so the window is hidden and the label reset. Any
                // other combination falls to the show path below.
                if (helperApplyState && helperIsShowState) {
                    JCCHelperFloatWindowUtils.getInstance().hideFloatWindow(true)
                    helperIsShowState = false
                    binding.tvClickOpenOrClose.text = "点击开启"
                    addReport("close_tool")
                } else {
                    // Permission is checked live rather than from the flag, because it may have
                    // changed in system settings since setup. For example, if the flag is false
                    // but permission is now granted, the window is shown and helperIsShowState
                    // becomes true.
                    if (Settings.canDrawOverlays(this@JCCHelperIntroduceActivity)) {
                        BaseJccHelperGoGamePop(this@JCCHelperIntroduceActivity).showPopupWindow()
                        JCCHelperFloatWindowUtils.getInstance().setCurrentSeasonTagId(currentSeasonId)
                        JCCHelperFloatWindowUtils.getInstance().showHelperFloat()
                        helperIsShowState = true
                        binding.tvClickOpenOrClose.text = "关闭铲铲小助手"
                        addReport("start_tool")
                    } else {
                        // Without permission, the user is routed to the apply popup instead of the
                        // window being shown.
                        openApplyPop()
                    }
                }
            }
        })
    }



    override fun observeState() {

    }

    private fun initRecycleViewForVideo() {
        // The adapter is bound to heros and convert binds nothing, so rows, if any, keep the item
        // layout as inflated.
        val mAdapter = object : CommonAdapter<String>(
            this as Context, R.layout.layout_room_report_tag_item, heros
        ) {
            override fun convert(holder: ViewHolder, t: String, position: Int) {
            }
        }
        binding.recycler.layoutManager = LinearLayoutManager(this@JCCHelperIntroduceActivity)
        binding.recycler.itemAnimator = DefaultItemAnimator()
        binding.recycler.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        // The page name is set on every resume, so returning from settings or the game reports the
        // page again.
        ReportEvenUtils.setPageNameAndReport("jcc_tool_aide")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so the back button, which calls finish, also reports "close".
        addReport("close")
    }

    private fun openApplyPop() {
        addReport("start_permission_tool")
        BaseJccHelperApplyForPop(this@JCCHelperIntroduceActivity, object : OnJccHelperApplyStateListener {
            override fun onApplyRight() {
                // Marks the helper as both permitted and showing and updates the labels. The next
                // toggle click therefore takes the hide branch.
                helperApplyState = true
                helperIsShowState = true
                binding.tvPermissionState.text = "已授权"
                binding.tvClickOpenOrClose.text = "关闭铲铲小助手"
                addReport("re_start_tool")
            }
        }).showPopupWindow()
    }

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread, so they can
     * touch views and the season fields directly.
     */
    private fun getJccLineupSeasonTagList() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .jccLineupSeasonTagList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<RoomLineUpSeasonResp>() {
                override fun onNext(mRoomLineUpSeasonResp: RoomLineUpSeasonResp) {
                    super.onNext(mRoomLineUpSeasonResp)
                    // Any code other than 0 shows a toast and the error view, leaving the current
                    // season fields unchanged.
                    if (mRoomLineUpSeasonResp.code == 0) {
                        val spString = MmkvDataUtils.getInstance()
                            .readString("JccHelperLineUpSeasonTag")
                        // The list is cleared before refilling so that a reload does not duplicate
                        // entries. It is cleared even when the new data turns out to be empty.
                        seasonTagListData.clear()
                        if (null != mRoomLineUpSeasonResp.data && mRoomLineUpSeasonResp.data.isNotEmpty()) {
                            seasonTagListData.addAll(mRoomLineUpSeasonResp.data)
                            var isExist = false
                            // The cover always comes from the first season, falling back to
                            // defaultCoverUrl when its videoCoverUrl is null.
                            val url = seasonTagListData.get(0).videoCoverUrl ?: defaultCoverUrl
                            GlideTools.loadImageCenterCrop(
                                this@JCCHelperIntroduceActivity,
                                url,
                                binding.ivRecVideo,
                                0,
                                -1
                            )

                            // Restore the saved season; fall back to the first one if it is missing
                            if (TextUtils.isEmpty(spString)) {
                                // With nothing saved, the first season is selected and persisted.
                                useDefaultTagId()
                            } else {
                                // The loop does not stop at the first match, so with duplicate ids
                                // the last match wins. For example, a saved "12" with ids
                                // ["10","12"] selects "12", while a saved "99" leaves isExist
                                // false and falls back to "10".
                                seasonTagListData.forEach {
                                    if (it.id == spString) {
                                        isExist = true
                                        // The !! cannot fail here, because TextUtils.isEmpty
                                        // returned false, so spString is non-null.
                                        currentSeasonId = spString!!
                                        binding.tvExchangeMatch.text = it.name
                                        currentSeasonName = it.name ?: ""
                                    }
                                }
                                if (!isExist) {
                                    // Falling back also overwrites the stored key, so a season the
                                    // server no longer lists is dropped.
                                    useDefaultTagId()
                                }
                            }
                            binding.newWebLoadingView.hideLoadingView();
                        } else {
                            binding.newWebLoadingView.showLoadUrlError();
                            BaseToastUtils.getInstance().showToast("暂无数据失败")
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("请求失败")
                        binding.newWebLoadingView.showLoadUrlError()
                    }
                }

                // Network failures show the error view, whose reload callback retries the fetch.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                    binding.newWebLoadingView.showLoadUrlError()
                }
            })
    }

    /**
     * Requires a non-empty seasonTagListData. It is only called after the response data was
     * checked to be non-empty.
     */
    private fun useDefaultTagId() {
        currentSeasonId = seasonTagListData.get(0).id.toString()
        binding.tvExchangeMatch.text = seasonTagListData.get(0).name
        currentSeasonName = seasonTagListData.get(0).name.toString()
        MmkvDataUtils.getInstance().writeString(
            "JccHelperLineUpSeasonTag",
            currentSeasonId
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * An empty action sends nothing. The four season fields are included only for "filter", with
     * nulls written as "", and every other action sends just the "action" key.
     */
    fun addReport(
        action: String,
        before_season_id: String? = "",
        before_season_name: String? = "",
        after_season_id: String? = "",
        after_season_name: String? = ""
    ) {
        if (!TextUtils.isEmpty(action)) {
            val mHashMap: HashMap<String, String> = HashMap()
            mHashMap["action"] = action
            if (action == "filter") {
                mHashMap["before_season_id"] = before_season_id ?: ""
                mHashMap["before_season_name"] = before_season_name ?: ""
                mHashMap["after_season_id"] = after_season_id ?: ""
                mHashMap["after_season_name"] = after_season_name ?: ""
            }
            ReportEvenUtils.reportEven(mHashMap)
        }
    }
}
