/*
 * Shows a centered popup with one button per match type. Tapping a button asks ChatRoomService to
 * start a match for the room id cid and that type; on success the popup opens the returned link
 * through an ACTION_VIEW intent and dismisses itself. EventBus gets a tag string at each stage: an
 * exposure tag on each show, a rank or match tag on taps whose title is 排位 or 匹配, and a close tag
 * on dismiss. The isClickDimiss flag links the request path to onDismiss, so the close tag is
 * posted only when the popup goes away without a successful start.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.TeamMatchTypeBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class TeamModeSelectPop(context: Context, private val cid: Int, private val matchTypeList: List<TeamMatchTypeBean>) :
    BasePopupWindow(context) {

    /**
     * Set to true only after a successful start response, just before dismiss(). It stays false
     * for outside taps, back presses and failed requests.
     */
    private var isClickDimiss = false

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        // Outside taps and back press both dismiss with isClickDimiss still false, so onDismiss
        // posts the close tag.
        setOutSideDismiss(true)
        setBackPressEnable(true)
        //添加按钮
        initButtons()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
            .toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_team_mode_select)
    }

    /**
     * Runs on every show, so showing the same instance twice posts the exposure tag twice.
     */
    override fun onShowing() {
        super.onShowing()
        EventBus.getDefault().post(BaseEvenTagBean(1).apply {
            messageStr = "onekeyTeam&&exposure"
        })
    }

    private fun initButtons() {
        val buttonContainer = findViewById<LinearLayout>(R.id.ll_buttons)
        // Without the container the popup shows no buttons.
        if (buttonContainer == null) return
        
        // 清空现有按钮（如果有的话）
        buttonContainer.removeAllViews()
        
        // 动态创建按钮
        val marginDp = DimensionUtil.dp2px(15f)
        // Each button is 100x40dp with 15dp on both sides, so two types take 2 x (100 + 30) =
        // 260dp of row width.
        val width = DimensionUtil.dp2px(100f)
        val height = DimensionUtil.dp2px(40f)
        
        // Buttons follow the list order, and an empty list leaves the row empty.
        for (item : TeamMatchTypeBean in matchTypeList) {
            val button = TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setTextColor(ResUtil.getColor(R.color.room_ffffff))
                textSize = 17F
                setBackgroundResource(R.drawable.room_ff6691_noline_round22)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END

                setOnClickListener(object : NoDoubleClickListener(){
                    override fun onNoDoubleClick(v: View?) {
                        // The request runs asynchronously, so the rank or match tag below is
                        // posted before any response arrives. Titles other than these two post no
                        // tag.
                        startMatch(item)
                        if ("排位" == item.title) {
                            EventBus.getDefault().post(BaseEvenTagBean().apply {
                                messageStr = "onekeyTeam&&onekey_rank"
                            })
                        } else if ("匹配" == item.title) {
                            EventBus.getDefault().post(BaseEvenTagBean().apply {
                                messageStr = "onekeyTeam&&onekey_match"
                            })
                        }
                    }
                })
            }
            
            val layoutParams = LinearLayout.LayoutParams(width, height).apply {
                leftMargin = marginDp
                rightMargin = marginDp
            }
            
            buttonContainer.addView(button, layoutParams)
        }
    }


    private fun startMatch(item: TeamMatchTypeBean) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .startMatch(cid, item.type.toString())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<String>>() {
                override fun onNext(response: BaseBean1<String>) {
                    super.onNext(response)
                    if (response.isOk) {
                        try {
                            // data is parsed as a URI and handed to whatever activity handles
                            // ACTION_VIEW. The package name in EXTRA_APPLICATION_ID tells a
                            // browser which app sent it.
                            val url = response.data
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.putExtra(
                                Browser.EXTRA_APPLICATION_ID,
                                context.packageName
                            )
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            // Any exception, such as no activity for the link, only shows a toast;
                            // the popup is still dismissed below.
                            BaseToastUtils.getInstance()
                                .showToast("找不到应用程序，请手动打开或下载")
                        }
                        // The flag must be set before dismiss() because onDismiss reads it to
                        // decide whether to skip the close tag.
                        isClickDimiss = true
                        dismiss()
                    } else {
                        // An empty error_msg falls back to a generic failure toast, and the popup
                        // stays open for another try.
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(response.error_msg)) "操作失败" else response.error_msg
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Request errors show a retry toast without dismissing.
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }
            })
    }

    override fun onDismiss() {
        super.onDismiss()
        // Detaches the popup as an observer of a lifecycle-owning context, then calls onDestroy().
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this as LifecycleObserver)
        }
        onDestroy()
        if (!isClickDimiss) {
            EventBus.getDefault().post(BaseEvenTagBean().apply {
                messageStr = "onekeyTeam&&onekey_close"
            })
        }
    }

}
