/*
 * Shows the intro screen for a floating helper window: it tracks the overlay permission, loads a
 * list of lineup seasons from the network and lets the user pick a season and open or close the
 * window. setUpView reads the live permission and window state into two flags and button labels,
 * and lazyLoadData then fetches the seasons. The first season supplies the preview cover and
 * video, and the saved or default season id becomes currentSeasonId. The click listeners read and
 * update the same flags and pass currentSeasonId to JCCHelperFloatWindowUtils before showing the
 * window. Season choices are stored under the MMKV key "JccHelperLineUpSeasonTag" so the next
 * fetch can restore them, and user actions are logged through addReport.
 */
package com.brarofen.chatroom.ui.fragment

import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.XXPermissions
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.RoomLineUpSeason
import com.brarofen.chatroom.bean.lineup.RoomLineUpSeasonResp
import com.brarofen.chatroom.databinding.FragmentDdJccHelperIntroBinding
import com.brarofen.chatroom.floatwindow.JCCHelperFloatWindowUtils
import com.brarofen.chatroom.pop.BaseJccHelperApplyForPop
import com.brarofen.chatroom.pop.BaseJccHelperGoGamePop
import com.brarofen.chatroom.pop.BaseJccHelperSeasonChangePop
import com.brarofen.chatroom.pop.OnJccHelperApplyStateListener
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.mikaelzero.mojito.bean.MojitoBean
import net.mikaelzero.mojito.bean.PreviewType

class DDJccHelperIntroFragment : BaseBindingLazyFragment<FragmentDdJccHelperIntroBinding>() {

    /**
     * Records whether the overlay permission was seen as granted. setUpView sets it, and the
     * permission request and the apply pop callback turn it on.
     */
    private var helperApplyState = false
    /**
     * Records whether this screen believes the floating window is open; the open/close button
     * needs this flag and the permission flag both true before it takes the close path.
     */
    private var helperIsShowState = false

    /**
     * Cleared and refilled only on a successful response, so a refresh replaces the seasons
     * instead of appending. Index 0 feeds the preview video and cover, and the whole list is
     * handed to the season picker.
     */
    private val seasonTagListData:MutableList<RoomLineUpSeason> = arrayListOf()
    /**
     * Starts empty until a fetch or the picker sets it, so showing the window before the first
     * successful fetch passes an empty id.
     */
    var currentSeasonId = ""
    var currentSeasonName = ""

    /**
     * Fallbacks used when the first season's videoCoverUrl or videoUrl is null.
     */
    private val defaultCoverUrl = "https://media-share.app.example/activity/76a590da514d4911be003bd384abdd26.jpg?x-oss-process=image/format,webp/ignore-error,1"
    private val defaultVideoUrl = "https://media-share.app.example/activity/bf899380c931e09c905fe3cb0f0f0dc1.mp4"

    override fun onResume() {
        super.onResume()
    }

    /**
     * Both branches set the label text as well as the flags, so the buttons match the state the
     * listeners will read. When permission is missing, the show flag is forced false whatever the
     * window is doing.
     */
    override fun setUpView() {
        if (Settings.canDrawOverlays(context)){
            helperApplyState = true
            binding.tvPermissionState.text = "已授权"
            if (JCCHelperFloatWindowUtils.getInstance().ifShowing()){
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
        initRecycleViewForVideo()
    }

    override fun observeState() {
    }

    /**
     * The network check happens before the request; with no network the error view is shown, and
     * its retry listener calls the same fetch.
     */
    override fun lazyLoadData() {
        ReportEvenUtils.setPageNameAndReport("room_home")
        if (NetworkUtil.isAvailable(context)){
            getJccLineupSeasonTagList()
        } else {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {

        // Retry and pull-to-refresh both call the same fetch; onNext and onError each call
        // finishRefresh so the refresh indicator stops on either outcome.
        binding.emptyStatusView.setRetryLoadListener { getJccLineupSeasonTagList() }

        binding.refreshLoadMore.setOnRefreshListener { getJccLineupSeasonTagList() }

        binding.cdRecVideo.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                try {
                    // Only the first season's video is played, so taps before a successful fetch
                    // do nothing, and any exception from starting the preview is caught so the tap
                    // cannot crash the screen.
                    if (seasonTagListData.isNotEmpty()){
                        var video = seasonTagListData[0].videoUrl
                        if (video==null) video = defaultVideoUrl
                        val mojitoBeans: MutableList<MojitoBean> = ArrayList()
                        val mojitoBean = MojitoBean("", video, PreviewType.VIDEO)
                        mojitoBeans.add(mojitoBean)
                        // The preview is a one-item list opened at index 0, anchored on the
                        // recycler and the item image id.
                        PreviewMedia.start(binding.recycler, R.id.iv_item_image, 0, mojitoBeans)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        })
        binding.tvPermissionLan.setOnClickListener(object:NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // Acts only while permission is not yet recorded; once it is granted this tap does
                // nothing. If the request returns all granted, both flags are set, the window is
                // shown on the current season and the go-game pop opens; a denial changes nothing.
                if (!helperApplyState){
                    addReport("start_float_permission_tool")
                    XXPermissions.with(this@DDJccHelperIntroFragment)
                        .permission(android.Manifest.permission.SYSTEM_ALERT_WINDOW)
                        .request { permissions, all ->
                            if (all){
                                helperApplyState = true
                                helperIsShowState = true
                                binding.tvPermissionState.text = "已授权"
                                binding.tvClickOpenOrClose.text = "关闭铲铲小助手"
                                addReport("open_float_tool_permission")
                                JCCHelperFloatWindowUtils.getInstance().setCurrentSeasonTagId(currentSeasonId)
                                JCCHelperFloatWindowUtils.getInstance().showHelperFloat()
                                BaseJccHelperGoGamePop(binding.recycler.context).showPopupWindow()
                            }
                        }
                }
            }

        })

        binding.flExchangeMatch.setOnClickListener(object:NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                addReport("click_season")
                val seasonChangePop = BaseJccHelperSeasonChangePop(
                    binding.recycler.context,
                    object :BaseJccHelperSeasonChangePop.BaseSureBack{
                    override fun clickSure(tagId: String,tagName:String) {
                        // Picking the season that is already current is ignored. addReport runs
                        // before the fields are overwritten so it can log both the old and the new
                        // id and name.
                        if (currentSeasonId!=tagId){
                            addReport("filter_season",currentSeasonId,currentSeasonName,tagId,tagName)
                            currentSeasonId = tagId
                            currentSeasonName = tagName
                            binding.tvExchangeMatch.text = tagName
                            // Persisting the id lets the next fetch restore this season, and a
                            // window that is already showing switches season right away.
                            MmkvDataUtils.getInstance().writeString("JccHelperLineUpSeasonTag",tagId)
                            if (JCCHelperFloatWindowUtils.getInstance().ifShowing()){
                                JCCHelperFloatWindowUtils.getInstance().exchangeSeason(tagId)
                            }
                        }
                    }
                })
                // The picker receives the live list and current id; before any successful fetch
                // both are empty.
                seasonChangePop.setData(seasonTagListData,currentSeasonId)
                seasonChangePop.showPopupWindow()
            }

        })

        binding.tvClickOpenOrClose.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                // The close path trusts the flags, but the open path rechecks the live permission,
                // since it may have changed in system settings after setUpView ran. With no
                // permission the apply pop is shown instead.
                if (helperApplyState && helperIsShowState) {
                    JCCHelperFloatWindowUtils.getInstance().hideFloatWindow(true)
                    helperIsShowState = false
                    binding.tvClickOpenOrClose.text = "点击开启"
                    addReport("close_tool")
                } else {
                    if (Settings.canDrawOverlays(context)) {
                        BaseJccHelperGoGamePop(binding.recycler.context).showPopupWindow()
                        // The season id is set before showHelperFloat so the window opens on the
                        // chosen season.
                        JCCHelperFloatWindowUtils.getInstance().setCurrentSeasonTagId(currentSeasonId)
                        JCCHelperFloatWindowUtils.getInstance().showHelperFloat()
                        helperIsShowState = true
                        binding.tvClickOpenOrClose.text = "关闭铲铲小助手"
                        addReport("start_tool")
                    } else {
                        openApplyPop()
                    }
                }
            }

        })
    }

    var heros: List<String> = ArrayList()

    /**
     * Attaches a vertical list layout and a CommonAdapter over heros whose convert binds nothing
     * per row; the recycler also serves as the preview anchor and the context for the pops.
     */
    private fun initRecycleViewForVideo() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.itemAnimator = DefaultItemAnimator()
        binding.recycler.adapter = object :
            CommonAdapter<String>(context, R.layout.layout_room_report_tag_item, heros) {
            override fun convert(holder: ViewHolder, item: String, position: Int) {
            }
        }
    }

    private fun getJccLineupSeasonTagList(){
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks can touch the binding directly.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .jccLineupSeasonTagList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<RoomLineUpSeasonResp>() {
                override fun onNext(mRoomLineUpSeasonResp: RoomLineUpSeasonResp) {
                    super.onNext(mRoomLineUpSeasonResp)
                    binding.refreshLoadMore.finishRefresh()
                    // A code of 0 counts as success. The saved id is read before the list is
                    // cleared so it can be matched against the new data.
                    if (mRoomLineUpSeasonResp.code == 0) {
                        val tagId = MmkvDataUtils.getInstance().readString("JccHelperLineUpSeasonTag")
                        seasonTagListData.clear()
                        if (mRoomLineUpSeasonResp.data != null && mRoomLineUpSeasonResp.data.isNotEmpty()) {
                            seasonTagListData.addAll(mRoomLineUpSeasonResp.data)
                            var videoImage = seasonTagListData[0].videoCoverUrl
                            if (videoImage==null) videoImage = defaultCoverUrl
                            GlideTools.loadImageCenterCrop(context, videoImage, binding.ivRecVideo,0,-1)

                            // With no saved id, the first season is used. Example: saved "12" with
                            // ids "10" and "12" restores season 12, but saved "7" matches nothing,
                            // so needDefaultId stays true and the first season replaces the saved
                            // id.
                            if (TextUtils.isEmpty(tagId)) {
                                useDefaultTagId()
                            } else {
                                // Restore the saved season if it is still in the list
                                var needDefaultId = true
                                for (season in seasonTagListData) {
                                    if (season.id == tagId) {
                                        currentSeasonId = tagId
                                        binding.tvExchangeMatch.text = season.name
                                        currentSeasonName = season.name?:""
                                        needDefaultId = false
                                    }
                                }
                                if (needDefaultId) {
                                    useDefaultTagId()
                                }
                            }
                            // The error view is hidden and the content shown only on this branch,
                            // which has non-empty data.
                            binding.emptyStatusView.visibility = View.GONE
                            binding.emptyStatusView.hideNetErrorView()
                            binding.clContentView.visibility = View.VISIBLE
                        } else {
                            // The list was cleared above, so an empty or null response reaches the
                            // else branch and swaps the content for the error view.
                            if (seasonTagListData.isNotEmpty()) {
                                BaseToastUtils.getInstance().showToast("暂无数据失败")
                            } else {
                                binding.emptyStatusView.visibility = View.VISIBLE
                                binding.emptyStatusView.showNetErrorView()
                                binding.clContentView.visibility = View.GONE
                            }
                        }
                    } else {
                        // Any non-zero code shows a toast. Seasons from an earlier load stay on
                        // screen, and only when nothing was loaded does the screen switch to the
                        // error view.
                        BaseToastUtils.getInstance().showToast("请求失败")
                        if (seasonTagListData.isNotEmpty()) {

                        } else {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showNetErrorView()
                            binding.clContentView.visibility = View.GONE
                        }
                    }
                }

                // Network failures follow the same rule as a non-zero code: the old content is
                // kept if seasons were already loaded.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                    binding.refreshLoadMore.finishRefresh()
                    if (seasonTagListData.isNotEmpty()) {
                    } else {
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showNetErrorView()
                        binding.clContentView.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Requires a non-empty list, which holds because it is only called inside the non-empty
     * branch. It also writes the id to MMKV, so the first season becomes the saved choice.
     */
    private fun useDefaultTagId() {
        currentSeasonId = seasonTagListData[0].id.toString() + ""
        binding.tvExchangeMatch.text = seasonTagListData[0].name
        currentSeasonName = seasonTagListData[0].name.toString()
        MmkvDataUtils.getInstance().writeString("JccHelperLineUpSeasonTag", currentSeasonId)
    }

    /**
     * Used when opening finds no overlay permission. Only the listener's onApplyRight updates
     * state, setting both flags and labels to the open state without calling showHelperFloat here.
     */
    private fun openApplyPop(){
        addReport("start_permission_tool")
        val applyForPop = BaseJccHelperApplyForPop(
            binding.recycler.context,
            object : OnJccHelperApplyStateListener {
                override fun onApplyRight() {
                    helperApplyState = true
                    helperIsShowState = true
                    binding.tvPermissionState.text = "已授权"
                    binding.tvClickOpenOrClose.text = "关闭铲铲小助手"
                    addReport("re_start_tool")
                }

            })
        applyForPop.showPopupWindow()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A blank action sends nothing. The four season fields are added only for "filter_season",
     * with nulls sent as empty strings; for example, addReport("close_tool") sends just
     * {action=close_tool}.
     */
    fun addReport(action:String,before_season_id:String?="",
                  before_season_name:String?="",
                  after_season_id:String?="",
                  after_season_name:String?=""){
        if (!TextUtils.isEmpty(action)) {
            val map: MutableMap<String, String> = HashMap()
            map["action"] = action
            if (action=="filter_season"){
                map["before_season_id"] = before_season_id?:""
                map["before_season_name"] = before_season_name?:""
                map["after_season_id"] = after_season_id?:""
                map["after_season_name"] = after_season_name?:""
            }
            ReportEvenUtils.reportEven(map)
        }
    }

    companion object {
        /**
         * Returns a new fragment with an empty arguments bundle.
         */
        fun getInstance(): DDJccHelperIntroFragment {
            val mFragment = DDJccHelperIntroFragment()
            val bundle = Bundle()
            mFragment.arguments = bundle
            return mFragment
        }
    }
}
