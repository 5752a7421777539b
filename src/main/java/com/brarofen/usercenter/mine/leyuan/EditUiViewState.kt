/*
 * Holds one immutable snapshot of a profile-editing screen: the loaded profile and card, avatar
 * and photo upload results, photo-deletion and full-update outcomes, modify parameters, sample
 * profile text and an error message.
 */
package com.brarofen.usercenter.mine.leyuan

import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams
import com.brarofen.usercenter.mine.entity.NewCardBean
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity
import com.brarofen.usercenter.mine.entity.UserProfileEntity

/**
 * Nullable Boolean flags default to null, so "no result yet" differs from false;
 * deletePhotoPosition defaults to -1 when no position is set, and strings default to empty.
 */
data class EditUiViewState(
    val userProfileEntity: UserProfileEntity? = null,
    val newCardBean: NewCardBean? = null,
    val isSuccessReq: Boolean = false,
    val uploadUserAvatarEntity: UploadUserAvatarEntity? = null,
    val uploadUserPhotoEntity: UploadUserPhotoEntity? = null,
    val deletePhoto:Boolean? = null,
    val deletePhotoPosition:Int = -1,
    val updateAllInfo:Boolean? = null,
    val updateAllInfoName:String = "",
    val params: ModifyUserInfoParams? = null,
    val paramsSuccess: Boolean = false,
    val sampleProfileSuccess: Boolean? = null,
    val sampleProfile: String = "",
    val errorMessage:String="",
)
