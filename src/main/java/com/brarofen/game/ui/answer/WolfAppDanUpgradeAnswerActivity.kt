/*
 * Runs a question-answer screen for a room. It reads the room parameters from the launching intent
 * and asks the view model to load the questions. It then turns the view model's events into
 * actions: an exit posts a completion message on EventBus and closes the screen, a success posts
 * the same message and passes a room-join bean to GameEnterUtils.onGameInfoCheck, and a toast
 * event shows its text. The back icon and system back both send ClickBack, so the view model
 * decides when to leave. Registration on EventBus lasts from initViews until onDestroy.
 */
package com.brarofen.game.ui.answer

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.chatroom.databinding.ActivityWolfDanUpgradeAnswerStyleOneBinding
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel.UiAction.ClickBack
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel.UiEvent.ExitPage
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel.UiEvent.SuccessExitPage
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel.UiEvent.Toast
import com.brarofen.game.utils.GameEnterUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WolfAppDanUpgradeAnswerActivity :
    BaseBindActivity<ActivityWolfDanUpgradeAnswerStyleOneBinding>() {

    /**
     * The viewModels delegate scopes the view model to this activity, so it survives configuration
     * changes.
     */
    private val viewModel by viewModels<WolfDanUpgradeAnswerViewModel>()

    /**
     * These values come from the intent extras and are copied into the JoinCocosRoomBean on
     * success; missing int extras stay 0.
     */
    internal var roomNum = 0
    internal var roomType = 0
    internal var is_u3d = 0
    internal var roomArea: String? = ""
    private var verTypeid = 0

    override fun setBarType(): Int {
        return TYPE_BAR_TRANSLATION
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater) =
        ActivityWolfDanUpgradeAnswerStyleOneBinding.inflate(layoutInflater)

    override fun initViews() {
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        
        ImmersionBar.with(this)
            .statusBarView(binding.statusBar)
            .statusBarDarkFont(true)
            .init()
        // The question request sits inside this block, so it runs only when an intent is present;
        // roomArea may become null here and is turned into "" when the join bean is built.
        intent?.apply {
            roomNum = getIntExtra("BUNDLE_ROOM_NUMBER", 0)
            roomType = getIntExtra("BUNDLE_ROOM_TYPE", 0)
            roomArea = getStringExtra("BUNDLE_ROOM_AREA")
            verTypeid = getIntExtra("BUNDLE_ROOM_VERTYPEID", 0)
            is_u3d = getIntExtra("is_u3d", 0)
            //第一步
            viewModel.getDanQuestions(roomNum,roomType)
        }

    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            viewModel.handleAction(ClickBack)
        }

        observeState()
    }

    private fun observeState() {
        // launchWhenStarted pauses collection while the activity is stopped, so events are handled
        // only while it is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect { uiEvent ->
                when (uiEvent) {
                    ExitPage -> {
                        val evenTagBaen = BaseEvenTagBean()
                        // Both exit paths post this same message string.
                        evenTagBaen.messageStr = "wolfDanAnswerComplete"
                        EventBus.getDefault().post(evenTagBaen)
                        finish()
                    }
                    SuccessExitPage -> {
                        val evenTagBaen = BaseEvenTagBean()
                        evenTagBaen.messageStr = "wolfDanAnswerComplete"
                        EventBus.getDefault().post(evenTagBaen)
                        val joinCocosRoomBean =
                            JoinCocosRoomBean(roomNum, -1, 1, roomType, "")
                        joinCocosRoomBean.gameArea = roomArea ?: ""
                        joinCocosRoomBean.verTypeid = verTypeid
                        joinCocosRoomBean.is_u3d = is_u3d
                        GameEnterUtils.onGameInfoCheck(
                            this@WolfAppDanUpgradeAnswerActivity,
                            joinCocosRoomBean, null, -1, false
                        )
                    }
                    is Toast -> {
                        toastShort(uiEvent.msg)
                    }
                }
            }

        }
        // Collection has an empty body and runs only while the activity is resumed.
        lifecycleScope.launchWhenResumed {
            viewModel.deskQuestionType.collect { }
        }
    }


    /**
     * super is not called, so system back never closes the screen directly.
     */
    override fun onBackPressed() {
        viewModel.handleAction(ClickBack)
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventEvenTagBean(evenTagBean: EvenTagBean?) {
        // A null event is ignored; only tags 5044 and 6603 close the screen.
        if (evenTagBean != null) {
            when {
                evenTagBean.tag == 5044 || evenTagBean.tag == 6603 -> {
                    finish()
                }
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // This unregisters only if the subscriber is still registered, which matches the guard in
        // initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
