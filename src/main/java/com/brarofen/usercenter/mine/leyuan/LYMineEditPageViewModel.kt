/*
 * Runs the edit-profile requests with RxJava through RxUtil.io_main and turns each reply into a
 * new EditUiViewState on one StateFlow. Each state replaces the last one whole, so only the fields
 * from the latest reply are set and the rest keep their defaults. The page has to handle a state
 * before the next reply replaces it, then call clearUiViewState. Most failures show a toast with
 * the server's message or a fixed fallback.
 */
package com.brarofen.usercenter.mine.leyuan

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams
import com.brarofen.usercenter.mine.entity.NewCardBean
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity
import com.brarofen.usercenter.mine.entity.UserProfileEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.RequestBody

/**
 * 乐元 - 编辑资料页面viewModel: each request's result is published as one EditUiViewState, which
 * LYMineEditPageActivity renders and then clears (clearUiViewState).
 */
class LYMineEditPageViewModel : ViewModel() {

    private val _uiViewState = MutableStateFlow(EditUiViewState())
    val uiViewState: StateFlow<EditUiViewState> = _uiViewState

    private fun service(): ApiUserCenterService =
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)

    /**
     * Shows the server message unless it is null or empty; otherwise it shows the fallback.
     */
    private fun failToast(message: String?, default: String) {
        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(message)) default else message)
    }

    /**
     * StateFlow skips a value equal to the current one, so going back to defaults lets a later
     * identical result reach the page again.
     */
    fun clearUiViewState() {
        _uiViewState.value = EditUiViewState()
    }

    /** 获取资料 */
    fun getAppInfoForViewModel() {
        service().getAppInfo().compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<UserProfileEntity>>() {
                override fun onNext(result: BaseResp<UserProfileEntity>) {
                    super.onNext(result)
                    // Only code 0 with data publishes the profile; any other reply only shows a
                    // toast.
                    if (result.code == 0 && result.data != null) {
                        _uiViewState.value = EditUiViewState(userProfileEntity = result.data)
                    } else {
                        failToast(result.message, "获取资料失败")
                    }
                }
            })
    }

    /** 改名卡数量 */
    fun getCardsInfoForViewModel() {
        service().getCardsInfo("json").compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<NewCardBean>>() {
                override fun onNext(result: BaseResp<NewCardBean>) {
                    super.onNext(result)
                    // Publishes whatever the code, with an empty NewCardBean when data is null,
                    // and shows no failure toast.
                    _uiViewState.value = EditUiViewState(newCardBean = result.data ?: NewCardBean())
                }
            })
    }

    fun uploadUserAvatarForViewModel(body: RequestBody) {
        service().uploadUserAvatar(body).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<UploadUserAvatarEntity>>() {
                override fun onNext(result: BaseResp<UploadUserAvatarEntity>) {
                    super.onNext(result)
                    // isSuccessReq needs both code 0 and data; a failed upload still publishes an
                    // empty entity, so the page learns the upload ended.
                    val ok = result.code == 0 && result.data != null
                    _uiViewState.value = EditUiViewState(
                        uploadUserAvatarEntity = result.data ?: UploadUserAvatarEntity(), isSuccessReq = ok
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network error publishes an empty entity and leaves isSuccessReq at its
                    // default.
                    _uiViewState.value = EditUiViewState(uploadUserAvatarEntity = UploadUserAvatarEntity())
                }
            })
    }

    fun uploadUserProfilePhotoForViewModel(body: RequestBody) {
        service().uploadUserProfilePhoto(body).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<UploadUserPhotoEntity>>() {
                override fun onNext(result: BaseResp<UploadUserPhotoEntity>) {
                    super.onNext(result)
                    val ok = result.code == 0 && result.data != null
                    _uiViewState.value = EditUiViewState(
                        uploadUserPhotoEntity = result.data ?: UploadUserPhotoEntity(), isSuccessReq = ok
                    )
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    _uiViewState.value = EditUiViewState(uploadUserPhotoEntity = UploadUserPhotoEntity())
                }
            })
    }

    /**
     * position comes back in the state so the page can drop that photo from the banner.
     */
    fun deleteUserProfilePhotoForViewModel(params: Map<String, Any>, position: Int) {
        service().deleteUserProfilePhoto(params).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(result: BaseResp<RespNoData>) {
                    super.onNext(result)
                    // Only a success publishes a state; a failed delete only shows a toast.
                    if (result.code == 0) {
                        _uiViewState.value = EditUiViewState(deletePhoto = true, deletePhotoPosition = position)
                    } else {
                        failToast(result.message, "删除失败")
                    }
                }
            })
    }

    /** 保存昵称等资料 */
    fun editUserProfileDataForViewModel(params: Map<String, Any>, name: String) {
        service().editUserProfileData(params).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(result: BaseResp<RespNoData>) {
                    super.onNext(result)
                    if (result.code != 0) {
                        failToast(result.message, "保存失败，请重试")
                    }
                    // Publishes on both outcomes; updateAllInfo tells them apart, and name is
                    // carried so the page can show the new nickname.
                    _uiViewState.value = EditUiViewState(updateAllInfo = result.code == 0, updateAllInfoName = name)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    failToast(null, "保存失败，请重试")
                    _uiViewState.value = EditUiViewState(updateAllInfo = false)
                }
            })
    }

    /** 修改单项资料 */
    fun updateUserInfoForViewModel(params: ModifyUserInfoParams) {
        service().updateUserInfo(params.type, params.value, params.add).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(result: BaseResp<RespNoData>) {
                    super.onNext(result)
                    if (result.code != 0) {
                        failToast(result.message, "保存失败")
                    }
                    // Echoes params so the page knows which field this reply was for.
                    _uiViewState.value = EditUiViewState(params = params, paramsSuccess = result.code == 0)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    failToast(null, "保存失败")
                    _uiViewState.value = EditUiViewState(params = params)
                }
            })
    }

    /** 保存个人简介 */
    fun saveUserSampleProfileForViewModel(uid: Int, desc: String) {
        service().saveUserSampleProfile(uid, desc).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>>() {
                override fun onNext(result: BaseResp<*>) {
                    super.onNext(result)
                    // Shows a toast on every reply, success included: the server's message, or the
                    // fallback when that is empty.
                    failToast(result.message, "保存失败")
                    _uiViewState.value = EditUiViewState(sampleProfileSuccess = result.code == 0, sampleProfile = desc)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    failToast(null, "保存失败")
                    // On error the desc is not carried in the state.
                    _uiViewState.value = EditUiViewState(sampleProfileSuccess = false)
                }
            })
    }
}
