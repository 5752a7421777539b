/*
 * Builds the YSFOptions object that configures the Unicorn customer-service SDK. create() gathers
 * the UI styling, input panel and status-bar notification settings from the three config methods.
 * It then attaches handlers for link clicks, SDK events and the video float-window return. The
 * activity class passed to the constructor goes to the superclass and also becomes the
 * notification entrance. SDK event type 5 is served by RequestPermissionEvent, which turns a
 * permission scene into runtime permissions and requests them through XXPermissions with a
 * describing interceptor.
 */
package com.brarofen.nim.qiyukf

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.nimlib.sdk.msg.constant.NotificationExtraTypeEnum
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.OnMessageItemClickListener
import com.qiyukf.unicorn.api.OnVideoFloatBackIntent
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFOptions
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions
import com.qiyukf.unicorn.api.event.EventCallback
import com.qiyukf.unicorn.api.event.EventProcessFactory
import com.qiyukf.unicorn.api.event.SDKEvents
import com.qiyukf.unicorn.api.event.UnicornEventBase
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.nim.R
import com.brarofen.nim.qiyukf.dialog.SupportPhoneDialog
import com.brarofen.nim.utils.ARouterUtil

/**
 * The clazz property is kept so create() can hand it to configUIStatusBarNotificationConfig as the
 * activity that notifications open.
 */
class DianQiYuConfigOptions(private val clazz: Class<out Activity>) : QiYuKfConfigOptions(clazz) {

    public override fun configUICustomization(): UICustomization {
        val uiCustomization = UICustomization()
        uiCustomization.titleBackBtnIconResId = R.drawable.nim_ic_qiyukf_back
        uiCustomization.msgBackgroundColor = ResUtil.getColor(R.color.nim_color_f6f7f9)
        uiCustomization.leftAvatar =
                "android.resource://" + AppContext.mAppContext.packageName + "/" + R.drawable.nim_ic_im_helper  // 机器人头像
        uiCustomization.textMsgColorLeft = ResUtil.getColor(R.color.nim_color_333333)     // 客服的消息文字颜色
        uiCustomization.hyperLinkColorLeft = ResUtil.getColor(R.color.nim_color_11a5f1)
        uiCustomization.textMsgColorRight = ResUtil.getColor(com.brarofen.android.R.color.base_white)    // 用户自己的消息文字颜色
        uiCustomization.hyperLinkColorRight = ResUtil.getColor(R.color.nim_color_11a5f1)
        uiCustomization.textMsgSize = 17f
        uiCustomization.titleBackgroundColor = ResUtil.getColor(com.brarofen.android.R.color.base_white)
        uiCustomization.titleBarStyle = 0
        uiCustomization.titleCenter = true
        uiCustomization.buttonBackgroundColorList = ResUtil.getColor(R.color.nim_color_ff6691)
        uiCustomization.buttonTextColor = ResUtil.getColor(com.brarofen.android.R.color.base_white)
        uiCustomization.screenOrientation = 0
        uiCustomization.hideKeyboardOnEnterConsult = true
        uiCustomization.hideAudio = true
        uiCustomization.hideAudioWithRobot = true
        uiCustomization.hideEmoji = false
        uiCustomization.editTextHint = "请输入消息..."
        return uiCustomization
    }

    /**
     * 输入框样式配置，使用默认值
     */
    public override fun configUIInputPanelOptions(): InputPanelOptions {
        return InputPanelOptions()
    }

    /**
     * 状态栏通知栏样式设定
     */
    public override fun configUIStatusBarNotificationConfig(clazz: Class<out Activity>): StatusBarNotificationConfig {
        val ysfnotification = StatusBarNotificationConfig()
        ysfnotification.notificationSmallIconId = PlatformUtil.getAppIcon()
        ysfnotification.notificationEntrance = clazz
        ysfnotification.notificationExtraType = NotificationExtraTypeEnum.MESSAGE
        return ysfnotification
    }

    override fun create(): YSFOptions {
        val options = YSFOptions()
        options.uiCustomization = configUICustomization()
        options.inputPanelOptions = configUIInputPanelOptions()
        // Uses the constructor's activity class, so every notification built here opens that same
        // activity.
        options.statusBarNotificationConfig = configUIStatusBarNotificationConfig(clazz)
        //链接点击
        options.onMessageItemClickListener = OnMessageItemClickListener { context: Context, type: String? ->
            if(CUSTOM_EVENT_SUPPORT_PHONE == type) {
                // A clicked item whose type equals CUSTOM_EVENT_SUPPORT_PHONE opens the
                // support-phone popup instead of a page.
                SupportPhoneDialog(context).showPopupWindow()
            } else {
                // Any other type string is handed to startWebActivity as the target; if
                // navigationChatRoomService returns null, the click does nothing.
                ARouterUtil.navigationChatRoomService()?.run {
                    startWebActivity(type,false)
                }
            }
        }
        // 事件 定义
        options.sdkEvents = SDKEvents()
        // 事件类型 5 为权限请求
        options.sdkEvents.eventProcessFactory = EventProcessFactory { type ->
            if (type == 5) {
                // Only event type 5 gets a processor; every other type receives null from this
                // factory.
                RequestPermissionEvent()
            } else {
                null
            }
        }

        // Reopens the service activity with a fixed title and a ConsultSource built from fixed
        // strings whenever the user returns from the video float window.
        options.onVideoFloatBackIntent = OnVideoFloatBackIntent { context -> //打开悬浮窗回到视频客服聊天列表时执行
            Unicorn.openServiceActivity(context
                    , "视频客服来的"
                    , ConsultSource("来自视频客服", "视频客服", null))
        }
        return options
    }

    /***************************************************************************************************************************************
     * 权限监听事件
     */
    class RequestPermissionEvent : UnicornEventBase<RequestPermissionEventEntry?> {
        /**
         * Works out a permission description and a permission list from the entry's scenesType,
         * then asks the user for them when the context is a FragmentActivity.
         */
        override fun onEvent(requestPermissionEventEntry: RequestPermissionEventEntry?, context: Context?, callback: EventCallback<RequestPermissionEventEntry?>?) {
            val type = requestPermissionEventEntry?.scenesType
            //只处理以下场景类型，其余场景不处理
            if ((type == null || type != 0) &&
                    (type == null || type != 1) &&
                    (type == null || type != 4) &&
                    (type == null || type != 6) &&
                    (type == null || type != 7) &&
                    (type == null || type != 8)) {
                // A null entry, a null scene, or any scene other than 0, 1, 4, 6, 7 or 8 is
                // reported back as not processed and left alone.
                callback?.onNotPorcessEvent()
                return
            }
            // Starts as the storage description and is overwritten below for the camera and audio
            // scenes.
            var permissName = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
            val permissions = arrayListOf<String>()

            // Maps scenes 0, 4 and 6 to write and read external storage, scenes 1 and 7 to camera
            // plus both storage permissions, and scene 8 to audio recording. For example, scene 7
            // yields [CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE] with the combined
            // storage-and-camera description.
            if (type == null || type != 0) {
                if (type == null || type != 1) {
                    if (type == null || type != 4) {
                        if (type == null || type != 6) {
                            if (type == null || type != 7) {
                                if (type != null && type == 8) {
                                    permissName = PermissionDesConstant.PERMISSION_AUDIO
                                    permissions.add(Permission.RECORD_AUDIO)
                                }
                            } else {
                                permissName = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA
                                permissions.add(Permission.CAMERA)
                                permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                                permissions.add(Permission.READ_EXTERNAL_STORAGE)
                            }
                        } else {
                            permissName = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                            permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                            permissions.add(Permission.READ_EXTERNAL_STORAGE)
                        }
                    } else {
                        permissName = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                        permissions.add(Permission.READ_EXTERNAL_STORAGE)
                    }
                } else {
                    permissName = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA
                    permissions.add(Permission.CAMERA)
                    permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                    permissions.add(Permission.READ_EXTERNAL_STORAGE)
                }
            } else {
                permissName = PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Permission.READ_EXTERNAL_STORAGE)
            }

            (context as? FragmentActivity)?.run {
                // The request only runs for a FragmentActivity context; for any other context
                // nothing is requested and the callback is not invoked.
                XXPermissions.with(this)
                        .permission(permissions)// 申请多个权限
                        .interceptor(PermissionInterceptor(permissName))
                        .request { _, all -> //申请权限回掉
                            if (all) {
                                // Only when every requested permission is granted is the callback
                                // told onNotPorcessEvent; a partial or full denial makes no
                                // callback call here.
                                callback?.onNotPorcessEvent()
                            }
                        }
            }
        }
    }

    companion object {
        /**
         * The onMessageItemClickListener in create() compares each clicked item's type against
         * this value.
         */
        const val CUSTOM_EVENT_SUPPORT_PHONE = "custom_event_support_phone"
    }
}
