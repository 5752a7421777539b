/*
 * Hosts a question screen for one room. It reads the room parameters from the launching Intent and
 * asks the view model to load questions for that room number and type, then reacts to the view
 * model's event flow. A toast event shows the message. Both exit events post a
 * "wolfDanAnswerComplete" EventBus message: the ordinary exit then finishes the page, while the
 * success exit hands a join bean built from the stored parameters to GameEnterUtils. The activity
 * is registered with EventBus from initViews until onDestroy, and both back paths go through the
 * view model's ClickBack action.
 */
package com.brarofen.chatroom.ui.answer

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.R
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.chatroom.databinding.ActivityWolfDanUpgradeAnswerBinding
import com.brarofen.game.utils.GameEnterUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 狼人杀段位升级答题页面
 */
class WolfDanUpgradeAnswerActivity : BaseBindActivity<ActivityWolfDanUpgradeAnswerBinding>() {

    private val viewModel: WolfDanUpgradeAnswerViewModel by viewModels()

    // 由 Intent 传入的房间参数
    internal var roomNum = 0
    internal var roomType = 0
    /**
     * Only read when building the join bean on the success exit.
     */
    private var verTypeid = 0
    internal var is_u3d = 0

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActivityWolfDanUpgradeAnswerBinding {
        return ActivityWolfDanUpgradeAnswerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // EventBus rejects a second registration of the same subscriber, so this guard keeps a
        // repeated initViews call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.base_white)
            .statusBarDarkFont(true)
            .init()
        // With a null Intent every field stays 0 and no questions are requested.
        intent?.apply {
            roomNum = getIntExtra(BUNDLE_ROOM_NUMBER, 0)
            roomType = getIntExtra(BUNDLE_ROOM_TYPE, 0)

            verTypeid = getIntExtra(BUNDLE_ROOM_VERTYPEID, 0)
            // This extra is read with a literal key rather than one of the companion constants.
            is_u3d = getIntExtra("is_u3d", 0)

            // Loading starts only after every field above is set, so later handlers see the final
            // room values.
            viewModel.getDanQuestions(roomNum, roomType)
        }
    }

    override fun initListener() {

        binding.ivBack.setOnClickListener { viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickBack) }

        // Collection is started from initListener, so the flows are observed only once the back
        // listener is in place.
        observeState()
    }

    private fun observeState() {
        // 收集UI事件
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect {
                when(it) {
                    is WolfDanUpgradeAnswerViewModel.UiEvent.Toast -> {
                        toastShort(it.msg)
                    }
                    WolfDanUpgradeAnswerViewModel.UiEvent.ExitPage -> {
                        val baseEvenTagBean = BaseEvenTagBean()
                        baseEvenTagBean.messageStr = "wolfDanAnswerComplete"
                        EventBus.getDefault().post(baseEvenTagBean)
                        finish()
                    }

                    // Unlike ExitPage, this branch does not call finish(), so the page stays open
                    // while the game entry check runs.
                    WolfDanUpgradeAnswerViewModel.UiEvent.SuccessExitPage -> {
                        val baseEvenTagBean = BaseEvenTagBean()
                        baseEvenTagBean.messageStr = "wolfDanAnswerComplete"
                        EventBus.getDefault().post(baseEvenTagBean)

                        val bean = JoinCocosRoomBean(roomNum, -1, 1, roomType, "")
                        bean.verTypeid = verTypeid
                        bean.is_u3d = is_u3d
                        GameEnterUtils.onGameInfoCheck(this@WolfDanUpgradeAnswerActivity, bean, null, -1, false)
                    }
                }
            }
        }

        // 收集题目类型
        lifecycleScope.launchWhenResumed {
            viewModel.deskQuestionType.collect(DeskQuestionTypeCollector(this@WolfDanUpgradeAnswerActivity))
        }
    }

    /**
     * super is not called, so system back never closes the page directly; the view model decides
     * through ClickBack.
     */
    override fun onBackPressed() {
        viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickBack)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventEvenTagBean(evenTagBean: EvenTagBean?) {
        evenTagBean?.let {
            // A null event or any tag other than 5044 is ignored.
            if (it.tag == 5044) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        const val BUNDLE_ROOM_NUMBER = "BUNDLE_ROOM_NUMBER"
        const val BUNDLE_ROOM_TYPE = "BUNDLE_ROOM_TYPE"
        const val BUNDLE_ROOM_VERTYPEID = "BUNDLE_ROOM_VERTYPEID"
        const val BUNDLE_ROOM_AREA = "BUNDLE_ROOM_AREA"
    }
}
