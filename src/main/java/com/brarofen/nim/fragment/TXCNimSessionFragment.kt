/*
 * Builds the messages tab: a pager with a recent-contacts page and a played page bound to a tab
 * layout, plus toolbar actions. The more button first asks the server whether the user is new,
 * then shows a menu with create group and my groups, adding mark-all-read only when the reply has
 * code 0 and data.new == 0. A notification banner appears on Android 13 and above when posting
 * notifications is not granted and it was not dismissed today, using a day string kept in MMKV. On
 * resume the page is reported, the banner is rechecked after the first resume, and IM login starts
 * when the client is neither logged in nor logging in.
 */
package com.brarofen.nim.fragment

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.brarofen.aliplayer.demo.utils.TimeUtil
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.activity.NimMyTeamListActivity
import com.brarofen.nim.databinding.NimTxcFraSessionBinding
import com.brarofen.nim.pop.ConfirmMsgsReadPop
import com.brarofen.nim.pop.ContentListPopView
import com.brarofen.nim.pop.InputTeamNamePop
import com.brarofen.nim.search.SearchSessionActivity
import com.brarofen.nim.ui.contactselector.ContactSelectorActivity
import com.brarofen.nim.ui.data.IMServer
import com.brarofen.nim.ui.data.model.CheckUserNewResp
import com.brarofen.nim.ui.data.model.TeamEditInfoResp
import com.brarofen.nim.ui.friend.TogetherPlayFragment
import com.brarofen.nim.utils.ARouterUtil

class TXCNimSessionFragment : BaseBindingFragment<NimTxcFraSessionBinding>() {

    /**
     * Index 0 must stay the recent-contacts page, since onPageSelected casts it; order must match
     * the tab titles.
     */
    private val listFragments = arrayListOf<Fragment>()

    /**
     * Makes the banner check in onResume run only on resumes after the first.
     */
    private var firstInResume: Boolean = true

    override fun setUpView() {
        listFragments.add(TwRecentContactsFragment())
        listFragments.add(TogetherPlayFragment())
        // With two pages, a limit of 1 keeps both alive.
        binding.vpContent.offscreenPageLimit = 1
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Every selection, on either page, notifies the list fragment; the report sends "chat"
            // for page 0 and "played" for any other.
            override fun onPageSelected(position: Int) {
                (listFragments[0] as TwRecentContactsFragment).onOuterTabSelect()
                addReport(if (position == 0) "chat" else "played")
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Titles pair with listFragments by index.
        binding.tabLayout.setViewPager(
            binding.vpContent,
            arrayOf("消息", "玩过"),
            this.childFragmentManager,
            listFragments
        )
    }

    override fun observeState() {
    }

    override fun setUpListener() {
        binding.ivSearch.setOnClickListener {
            val intent = Intent(this@TXCNimSessionFragment.activity, SearchSessionActivity::class.java)
            intent.putExtra("SEARCH_TYPE", 0)
            startActivity(intent)
        }
        binding.ivToolbarMore.setOnClickListener {
            checkUserComNew(it)
        }

        binding.tvNotificationSetting.setOnClickListener {
            requestNotificationPermission()
        }

        binding.ivNotificationNotShow.setOnClickListener {
            binding.rlNotification.visibility = View.GONE
            // Today's yyyyMMdd string in Beijing time is stored; checkNotificationPerUpdateUi
            // hides the banner while it equals today's value.
            val day = TimeUtil.getBeijingNowTime("yyyyMMdd")
            MmkvConfigUtils.getInstance().writeString("notification_day_time", day)
        }
        binding.toolbar.setOnLongClickListener {
            // The flag is written at once, but as the toast says it takes effect only after
            // restarting the app. Returning false leaves the long click unconsumed.
            MmkvDataUtils.getInstance().writeBoolean("useNewRecentFragment", false)
            BaseToastUtils.getInstance().showToast("退出App重新打开后,回到旧版本")
            return@setOnLongClickListener false
        }
    }

    private fun requestNotificationPermission() {
        // Below API 33 this does nothing. If already granted, the banner is hidden; after a full
        // grant the banner is re-evaluated, which hides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!XXPermissions.isGranted(requireActivity(), Permission.POST_NOTIFICATIONS)) {
                XXPermissions.with(requireActivity()).permission(Permission.POST_NOTIFICATIONS)
                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_NOTIFICATION)).request { permissions, all ->
                            if (all) {
                                checkNotificationPerUpdateUi()
                            }
                        }
            } else {
                binding.rlNotification.visibility = View.GONE
            }
        }
    }

    private fun checkNotificationPerUpdateUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val timeStamp = MmkvConfigUtils.getInstance().readString("notification_day_time")
            val day = TimeUtil.getBeijingNowTime("yyyyMMdd")
            // An empty stored day or one different from today means the banner was not dismissed
            // today, so it shows only if permission is still missing.
            if (TextUtils.isEmpty(timeStamp) || timeStamp != day) {
                if (!XXPermissions.isGranted(requireActivity(), Permission.POST_NOTIFICATIONS)) {
                    binding.rlNotification.visibility = View.VISIBLE
                } else {
                    binding.rlNotification.visibility = View.GONE
                }
            } else {
                binding.rlNotification.visibility = View.GONE
            }
        } else {
            binding.rlNotification.visibility = View.GONE
        }
    }

    private fun checkUserComNew(v: View) {
        IMServer.getIMApiService().isComUserNew().compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<CheckUserNewResp>>() {
            override fun onNext(response: BaseResp<CheckUserNewResp>) {
                super.onNext(response)
                // The menu is shown only while the activity exists and is not finishing.
                if (this@TXCNimSessionFragment.activity != null && !requireActivity().isFinishing) {
                    // Any other code, null data or other new value leaves out mark-all-read.
                    if (response.code == 0 && response.data != null && response.data.new == 0) {
                        //展示一键已读
                        showToolbarMorePop(v, true)
                    } else {
                        showToolbarMorePop(v, false)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                //错误的时候 不展示一键已读
                showToolbarMorePop(v, false);
            }
        })
    }

    private var contentListPopView: ContentListPopView? = null

    private fun showToolbarMorePop(v: View, showMsgRead: Boolean) {
        // The button toggles: a showing popup is dismissed, otherwise a new one is built each
        // time.
        if (contentListPopView != null && contentListPopView!!.isShowing) {
            contentListPopView!!.dismiss()
        } else {
            val builder: ContentListPopView.Builder = ContentListPopView.Builder(activity)
            builder.addItem(PopItemFactory.getCreateGroupTeamItem(context, 0) { checkCreateTeam() })
                .addItem(PopItemFactory.getCreateGroupTeamItem(context, 1) { myTeams() })
            if (showMsgRead) {
                builder.addItem(PopItemFactory.getCreateGroupTeamItem(context, 2) { msgsRead() })
            }
            contentListPopView = builder.build()
            // After dropping down from the anchor, margins are set to the anchor height plus 10dp
            // and to 5dp.
            contentListPopView!!.showAsDropDown(v)
            //  更新边距
            contentListPopView!!.updateMargin(
                v.height + DimensionUtil.dp2px(10f), DimensionUtil.dp2px(5f)
            )
        }
    }

    private fun addReport(chatType: String) {
        // Report failures are caught and printed so page switching is not affected.
        try {
            val map = HashMap<String, String>()
            map["action"] = "switch"
            map["type"] = chatType
            ReportEvenUtils.reportEven(map)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun checkCreateTeam() {
        IMServer.getIMApiService().checkCreateTeam().compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<TeamEditInfoResp>>() {
            override fun onNext(response: BaseResp<TeamEditInfoResp>) {
                super.onNext(response)
                // On success the server's msg and msg_list fill the name popup; its callback
                // receives the chosen name and opens the contact selector with it. Otherwise the
                // server message is shown, or a default text when empty.
                if (response.code == 0 && response.data != null) {
                    // 弹出接口返回 文案
                    val inputTeamNamePop =
                        InputTeamNamePop(requireContext(), response.data.msg, response.data.msg_list) {
                            val intent = Intent(context, ContactSelectorActivity::class.java)
                            intent.putExtra("ACTION_PAGE", 0)
                            intent.putExtra("team_create_name", it)
                            intent.putExtra("team_type", 0)
                            startActivity(intent)
                        }
                    inputTeamNamePop.showPopupWindow()
                } else {
                    val message = response.message
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(message)) "群创建异常~" else message)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Network errors show the same default text as an empty server message.
                BaseToastUtils.getInstance().showToast("群创建异常~")
            }
        })
    }

    private fun myTeams() {
        val intent = Intent(activity, NimMyTeamListActivity::class.java)
        startActivity(intent)
    }

    private fun msgsRead() {
        val confirmMsgsReadPop = ConfirmMsgsReadPop(requireContext(), "确定所有消息已读吗？", "确定")
        confirmMsgsReadPop.showPopupWindow()
    }

    override fun onResume() {
        super.onResume()
        // The page report is sent only when reporting is allowed.
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("chat_list")
        }
        if (firstInResume) {
            firstInResume = false
        } else {
            checkNotificationPerUpdateUi()
        }
        val status = NIMClient.getStatus()
        // Starting login only outside LOGINED and LOGINING avoids a second login while one is
        // under way.
        if (status != StatusCode.LOGINED && status != StatusCode.LOGINING) {
            ARouterUtil.navigationImService().moduleImLogin(null)
        }
    }
}
