/*
 * Applies each EditUiViewState emitted by the edit page's view model to WolfMineEditPageActivity,
 * handling profile reload, rename-card check, avatar and photo uploads, photo deletion,
 * full-profile save, single-field update and signature save. Every non-null group is handled on
 * its own, so one state can trigger several of them in this order. Handlers that end a request
 * close the busy dialog through onLoginDone and, on success, record a ResultEntity that the
 * activity's finish can return. The state is cleared at the end so it is not applied twice.
 */
package com.brarofen.usercenter.mine.wolf

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.mine.leyuan.EditUiViewState
import com.brarofen.usercenter.mine.leyuan.bean.LyPhotoBannerBean
import com.brarofen.usercenter.mine.popwindow.BaseUserRenameCardPop
import com.brarofen.usercenter.userhome.entity.ResultEntity

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

internal class EditStateCollector(private val activity: WolfMineEditPageActivity) :
    FlowCollector<EditUiViewState> {
    override suspend fun emit(value: EditUiViewState) {
        // Returning early also skips clearUiViewState, so a state arriving while the page closes
        // stays uncleared.
        if (activity.isFinishing) return
        //页面刷新
        if (value.userProfileEntity != null) {
            activity.initUserInfoUI(value.userProfileEntity)
        }
        //名片刷新
        if (value.newCardBean != null) {
            // A positive card count opens the rename popup; zero or less only shows a toast.
            if (value.newCardBean.namecard > 0) {
                // 获取Fragment实例
                val dialog = activity.supportFragmentManager.findFragmentByTag("BaseUserRenameCardPop")
                if (dialog==null||!dialog.isAdded) {
                    // 确保Dialog只被初始化一次
                    BaseUserRenameCardPop.show(
                        activity,
                        activity.binding.tvNickname.text.toString(),
                        value.newCardBean,
                    ) {
                        // A null name from the popup leaves the nickname unchanged.
                        if (it != null) {
                            activity.binding.tvNickname.text = it
                        }
                    }

                }
            } else {
                BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营")
            }
        }
        //上传头像
        if (value.uploadUserAvatarEntity != null) {
            activity.onLoginDone()
            if (value.isSuccessReq) {
                val entity = value.uploadUserAvatarEntity
                BaseToastUtils.getInstance().showToast("头像上传成功")
                // Both the header image and the recorded result use the small avatar URL.
                val avatar = entity.small
                GlideTools.loadImageByRound(
                    activity,
                    avatar,
                    activity.binding.ivUserHeader,
                    0,
                    -1
                )
                activity.doClearCache(1)
                activity.checkResultAndSetData(
                    "AVATAR_UPDATE_EVENT",
                    ResultEntity("AVATAR_UPDATE_EVENT", 0, avatar)
                )
                // Other screens listening on EventBus are told to reload the avatar.
                val mHashMapUITime = BaseEvenTagBean()
                mHashMapUITime.messageStr = "refreshAvatar"
                EventBus.getDefault().post(mHashMapUITime)
            } else {
                BaseToastUtils.getInstance().showToast(value.errorMessage)
                activity.doClearCache(1)
            }
        }
        //形象照
        if (value.uploadUserPhotoEntity != null) {
            activity.onLoginDone()
            if (value.isSuccessReq) {//上传成功
                BaseToastUtils.getInstance().showToast("形象照上传成功")
                val entity = value.uploadUserPhotoEntity
                // A new photo is added with state 0 and the banner is refreshed from the whole
                // list.
                activity.listPhoto.add(LyPhotoBannerBean(entity.id, entity.img, 0))
                activity.activitysBannerAdapter?.updateData(activity.listPhoto)
            } else {
                BaseToastUtils.getInstance().showToast("形象照上传失败")
                activity.doClearCache(1)
            }
        }
        //形象照 删除
        if (value.deletePhoto != null&& value.deletePhoto) {
            // The index is checked against listPhoto, and the element is handed to the adapter
            // before it is removed from the list.
            if (value.deletePhotoPosition > -1 && activity.listPhoto.size > value.deletePhotoPosition) {
                activity.activitysBannerAdapter?.updateRemoveData(activity.listPhoto[value.deletePhotoPosition])
                activity.listPhoto.removeAt(value.deletePhotoPosition)
            }
        }
        //更新个人信息
        if (value.updateAllInfo != null) {
            activity.onLoginDone()
            // A false result only closes the dialog; the nickname stays as it was.
            if (value.updateAllInfo == true) {
                activity.binding.tvNickname.text = value.updateAllInfoName
                activity.checkResultAndSetData(
                    "NICK_NAME_EVENT",
                    ResultEntity("NICK_NAME_EVENT", 0, value.updateAllInfoName)
                )
            }
        }
        //更新个人信息 更新info
        if (value.params != null) {
            activity.onLoginDone()
            if (value.paramsSuccess) {
                // Only birthday updates produce a returned result, carrying the age passed with
                // the params.
                when (value.params.type) {
                    "birthday" -> activity.checkResultAndSetData(
                        "BIRTHDAY_UPDATE_EVENT",
                        ResultEntity("BIRTHDAY_UPDATE_EVENT", value.params.extraIntValue)
                    )
                }
            }
        }
        //更新自我描述
        if (value.sampleProfileSuccess != null) {
            activity.onLoginDone()
            if (value.sampleProfileSuccess == true) {
                // Marking the signature as under review blocks further signature edits until a
                // reload says otherwise.
                activity.desApply = true
                activity.sampleProfile = value.sampleProfile
                activity.binding.tvMimeSign.text = "（审核中）" + value.sampleProfile
                activity.checkResultAndSetData(
                    "PROFILE_UPDATE_EVENT",
                    ResultEntity("PROFILE_UPDATE_EVENT", 0, value.sampleProfile)
                )
            }
        }
        // Runs after every handled state so none of these actions repeat when the flow is
        // collected again.
        activity.viewModel.clearUiViewState()
    }

}
