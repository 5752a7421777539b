/*
 * Shows one category of system messages in a reversed RecyclerView, loading pages through
 * SystemMsgListViewModel and routing taps to game, web, customer-service or popup screens. The
 * category comes from the arguments written by getInstance and read in setUpView, which also
 * creates the adapter, so setUpView must run before setUpListener touches systemMsgContentAdapter.
 * Pull-to-refresh asks for the next page, while an EventBus event reloads from the start. Results
 * reach the screen through UiShareFlowCollector, collected only while the lifecycle is at least
 * STARTED.
 */
package com.brarofen.nim.ui.sysmsg

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.databinding.FragmentSystemMsgListBinding
import com.brarofen.nim.ui.data.model.KnightUpgradeResp
import com.brarofen.nim.ui.data.model.MsgContent
import com.brarofen.nim.ui.sysmsg.pop.BaseKnightUpgradePop
import com.brarofen.nim.utils.ARouterUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SystemMsgContentFragment : BaseBindingFragment<FragmentSystemMsgListBinding>() {
    /**
     * Bundle key shared by getInstance when writing the category and setUpView when reading it
     * back.
     */
    private val SYSTEM_MSG_TYPE = "SYSTEM_MSG_TYPE"
    private var systemMsgType : Int = 0
    private val viewModel: SystemMsgListViewModel by viewModels()

    private lateinit var layoutManager: LinearLayoutManager
    lateinit var systemMsgContentAdapter: SystemMsgContentAdapter
    var knightUpgradePop: BaseKnightUpgradePop? = null
    var isPerformScrollToBottom = false
    companion object {
        fun getInstance(systemMsgType: Int): Fragment {
            return SystemMsgContentFragment().apply {
                arguments = Bundle().apply { putInt(SYSTEM_MSG_TYPE, systemMsgType) }
            }
        }
    }

    override fun setUpView() {
        // A missing bundle or key both fall back to category 0.
        systemMsgType = arguments?.getInt(SYSTEM_MSG_TYPE, 0)?: 0
        systemMsgContentAdapter = SystemMsgContentAdapter()
        binding.rvMsgList.adapter = systemMsgContentAdapter
        layoutManager = binding.rvMsgList.layoutManager as LinearLayoutManager
        // Item 0 is drawn at the bottom and later items stack above it, so the pull gesture at the
        // top reaches the far end of the data; that is why it triggers LoadMore rather than
        // Refresh.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        viewModel.loadSystemMsgList(systemMsgType, LoadDataAction.Refresh)
        // EventBus throws if the same subscriber registers twice, and setUpView can run again when
        // the view is rebuilt for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            viewModel.loadSystemMsgList(systemMsgType, LoadDataAction.LoadMore)
        }

        systemMsgContentAdapter.setOnItemClickListener { adapter, view, i ->
            val item = adapter.data.getOrNull(i)
            if (item is MsgContent) {
                // Game jumps are tried before the s_type handling. For example, ext
                // {"jump_page":310,"game_id":5} joins game 5 and returns. A jump_page of 200, a
                // missing game_id (optInt gives 0), a null activity or malformed JSON all fall
                // through to the when below.
                if (item.jump_type == 2 && item.ext != null) {
                    try {
                        val js = JSONObject(item.ext)
                        val jumpPage = js.optInt("jump_page")
                        val gameId = js.optInt("game_id")
                        if ((jumpPage in 300..399) && gameId > 0 && activity != null) {
                            ARouterUtil.navigationChatRoomService().joinGame(
                                activity as Activity, JoinGameBean.configGameEntryParamsByGameId(gameId).isU3d(1)
                            )
                            return@setOnItemClickListener
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                when (item.s_type) {
                    SystemMsgType.MSG_TEXT_LINK.value,
                    SystemMsgType.MSG_TEXT_TITLE_LINK.value,
                    SystemMsgType.MSG_TEXT_TITLE_IMAGE_LINK.value -> {
                        val link = item.link
                        // A customer-service link overrides jump_type. Otherwise jump_type 0 opens
                        // a web activity, 1 opens an H5 popup, and any other value does nothing.
                        if (link != null && link.contains("customerservice=1")) {
                            ARouterUtil.navigationImService()?.launchQiYuKfPage(context,"我的客服")
                        } else {
                            if (item.jump_type == 0) {
                                ARouterUtil.navigationChatRoomService().startWebActivity(item.link, false)
                            } else if (item.jump_type == 1) {
                                ARouterUtil.navigationChatRoomService().openCommonH5Pop(context, item.link, null)
                            }
                        }
                    }
                    SystemMsgType.MSG_TEXT_TITLE_IMAGE_POP.value -> {
                        if (item.jump_type == 2 && item.ext != null) {
                            try {
                                val js = JSONObject(item.ext)
                                // getInt throws when "type" is absent, which lands in the catch
                                // below. Only type 24 is parsed into KnightUpgradeResp, and a
                                // playvip of 0 shows no tip.
                                val type = js.getInt("type")
                                if (24 == type) {
                                    val resp = GsonUtil.fromJson(item.ext, KnightUpgradeResp::class.java)
                                    if (resp.playvip != 0) {
                                        viewModel.checkKnighthoodTip(resp.playvip,resp)
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun observeState() {
        this.lifecycleScope.launch {
            // The collector receives the fragment itself so it can update the list and refresh
            // views.
            viewModel.uiShareFlow.flowWithLifecycle(lifecycle).collect(UiShareFlowCollector(this@SystemMsgContentFragment))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(eventTagBean: ImEvenTagBean?) {
        // Null events and events with any other value2 are ignored. A match reloads from the first
        // page rather than appending.
        if (eventTagBean != null && "refresh_system_msg" == eventTagBean.value2) {
            viewModel.loadSystemMsgList(systemMsgType, LoadDataAction.Refresh)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in setUpView, so the bus keeps no reference to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
