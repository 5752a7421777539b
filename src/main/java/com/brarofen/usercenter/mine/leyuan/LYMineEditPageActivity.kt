/*
 * Shows and edits the signed-in user's profile: avatar, nickname, age through a birthday, sex,
 * height, weight, QQ, WeChat, bio, and up to five profile photos. setUpView first fills some
 * labels from the MMKV cache and asks the view model for data. observeState then renders the
 * profile and reacts to each result the view model publishes. Text fields are edited in
 * CommonInfoEditActivity, and each value comes back through onActivityResult, keyed by request
 * code, before it is saved. Images are picked, encoded to Base64 form bodies and uploaded. Every
 * save shows CommonDialog first, and the matching state branch closes it through onLoginDone.
 */
package com.brarofen.usercenter.mine.leyuan

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcLyActivityMineEditPageBinding
import com.brarofen.usercenter.mine.activity.CommonInfoEditActivity
import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams
import com.brarofen.usercenter.mine.entity.UserProfileEntity
import com.brarofen.usercenter.mine.leyuan.adapter.ImageBannerAdapter
import com.brarofen.usercenter.mine.leyuan.bean.LyPhotoBannerBean
import com.brarofen.usercenter.mine.popwindow.BaseDoubleSelectorPop
import com.brarofen.usercenter.mine.popwindow.BaseUserRenameCardPop
import com.brarofen.usercenter.setting.view.dialogpicker.DatePickerDialog
import com.brarofen.usercenter.setting.view.dialogpicker.DefaultDataBean
import com.brarofen.usercenter.userhome.entity.ResultEntity
import com.youth.banner.listener.OnBannerListener

import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

import kotlinx.coroutines.launch

import okhttp3.FormBody

/**
 * Holds screen-local copies of the editable values so later saves can resend them. Both
 * initUserInfoUI and every edit result overwrite these copies.
 */
class LYMineEditPageActivity : BaseBindingActivity<UcLyActivityMineEditPageBinding>() {

    private val viewModel: LYMineEditPageViewModel by viewModels()
    /**
     * Read from the "requestCode" intent extra, not from the code given to startActivityForResult.
     * Only the value 1000 turns on result collection in checkResultAndSetData and finish.
     */
    private var requestCode = 0
    /**
     * Created only when requestCode is 1000; in every other case it stays null and nothing is
     * recorded. Keys are event types, so a second successful edit of the same kind replaces the
     * first.
     */
    private var onActivityResultMap: MutableMap<String, ResultEntity>? = null
    /**
     * Supplies the date picker's starting year, month and day. It is built from the profile and
     * updated after each pick, so reopening the picker starts at the last chosen date.
     */
    private var defaultDataBean: DefaultDataBean? = null
    private var avatar = ""
    private var nikename = ""
    private var isteacher //0:否，1:是
            = 0
    private val nameTeacher = "" //如果是师傅，保存修改是，原名不能变
    /**
     * True while a bio change is under review. It is set from is_apply_desc or after a successful
     * bio save, and while it is true the bio editor shows a toast instead of opening.
     */
    private var desApply = false
    private var wechat2 = ""
    private var qq2 = ""
    private var sampleProfile = ""
    /**
     * Holds the profile's age string until a date is picked, then the birthday as year-month-day;
     * for example, picks Y, 6 and 9 become "Y-6-9". onclickSaveNameOrSex sends whatever it holds
     * as the birthday.
     */
    private var mAge = "0"
    private var uid = 0
    /**
     * 0 means unset, 1 male and 2 female, matching the labels in initUserInfoUI and the choices in
     * sexlist.
     */
    private var sex = 0
    /**
     * Height and weight are stored without units; the labels add "cm" and "kg".
     */
    private var height4 = ""
    private var weight5 = ""

    //形象照
    var listPhoto: MutableList<LyPhotoBannerBean> = ArrayList()
    /**
     * Adapter for the profile photo banner, backed by listPhoto above. The two must stay in step,
     * which is why every addition and removal touches both.
     */
    var activitysBannerAdapter: ImageBannerAdapter? = null

    /**
     * Cached sex and age are shown first so the screen is not blank. The adapter and banner are
     * wired before the view model call, so photos delivered later by observeState have an adapter
     * to land in.
     */
    override fun setUpView() {
        setCurrentBarType(3)
        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
        nikename = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)

        // With nothing stored, both values read 0: the sex label keeps its placeholder and the age
        // shows 0.
        var sex2 = MmkvDataUtils.getInstance().readInt("sex", 0)
        var age2 = MmkvDataUtils.getInstance().readInt("age", 0)

        var sexStr = "性别"
        // 0 keeps the placeholder, 1 is male, and any other value, including 2, shows female.
        when (sex2) {
            0 -> sexStr = "性别"
            1 -> sexStr = "男"
            else -> sexStr = "女"
        }
        binding.tvSex.setText(sexStr)
        binding.tvAge.setText(age2.toString() + "")

        isteacher = intent.getIntExtra("ifIsTeacher", 0)
        requestCode = intent.getIntExtra("requestCode", 0)
        // This is the only place the result map is created; checkResultAndSetData and finish rely
        // on it.
        if (requestCode == 1000) {
            onActivityResultMap = HashMap()
        }
        GlideTools.loadImageCenterCrop(this, avatar, binding.ivUserHeader, 1, -1)
        binding.tvNickname.setText(nikename)
        binding.icTitleTop.tvTitle.setText("编辑资料")

        //初始化形象照
        listPhoto.clear()
        // The delete callback asks for confirmation first. Only the positive button reaches
        // initDelete, which passes the id and banner position on to the view model.
        this.activitysBannerAdapter =
            ImageBannerAdapter(null, this, object : ImageBannerAdapter.OnClickDeleteIconBack {
                override fun onClickDelete(id: String, position: Int) {
                    val dialog = AlertDialog.Builder(this@LYMineEditPageActivity)
                    dialog.setTitle("请问")
                    dialog.setMessage("确定删除该图片吗?")
                    dialog.setPositiveButton("确定") { dialog, which -> initDelete(id, position) }
                    dialog.setNegativeButton("取消") { dialog, which -> }
                    dialog.show()
                }
            })

        // No rounding, auto loop every 5000 ms, looping tied to this activity's lifecycle. The
        // click listener is empty, so tapping a photo does nothing.
        binding.banner.addBannerLifecycleObserver(this).setBannerRound(
            0F
        ).isAutoLoop(true).setLoopTime(5000)
            .setAdapter(activitysBannerAdapter as ImageBannerAdapter?, true).setOnBannerListener(
                OnBannerListener<Any?> { _, _ -> })
        // Starts the load whose result reaches observeState; initUserInfoUI runs once a state
        // carries a userProfileEntity.
        viewModel.getAppInfoForViewModel()
    }

    override fun setUpListener() {

        binding.icTitleTop.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                finish()
            }
        })
        binding.ivUserHeader.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Both storage permissions must be granted; if either is denied, the request
                // returns without opening the picker. Code 2113 marks the pick as the avatar,
                // which loadImageByResult routes to initTitleImg.
                XXPermissions.with(this@LYMineEditPageActivity)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .interceptor(
                        PermissionInterceptor(
                            PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                        )
                    )
                    .request { permissions, all ->
                        if (!all) {
                            return@request
                        }
                        selectPictrue(2113)
                    }
            }
        })
        // The edit icon and the nickname text both lead to clickEditNickName.
        binding.ivEditNickName.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                clickEditNickName()
            }
        })
        binding.tvNickname.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                clickEditNickName()
            }
        })
        binding.tvAge.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The picker starts from defaultDataBean, which stays null until the profile has
                // loaded.
                DatePickerDialog.Builder(
                    this@LYMineEditPageActivity,
                    defaultDataBean
                )
                    .setOnDateSelectedListener { dates ->
                        val simpleDateFormat = SimpleDateFormat("yyyy")
                        val date = Date()
                        // Age is the current year minus the picked year, ignoring month and day.
                        // For example, a current year of Y and a picked year of Y - 30 show "30岁".
                        val mYear = simpleDateFormat.format(date).toInt() - dates.get(0)
                        binding.tvAge.setText(mYear.toString() + "岁")
                        // dates is read as year, month and day at indices 0 to 2. A shorter list
                        // throws inside this try, which can leave mAge and the picker defaults
                        // partly updated; the save below still runs.
                        try {
                            for (s in dates) {
                                mAge = dates.get(0).toString() + "-" + dates.get(1) + "-" + dates
                                    .get(2)
                            }
                            if (defaultDataBean != null) {
                                defaultDataBean!!.defalutYear = dates.get(0)
                            }
                            if (defaultDataBean != null) {
                                defaultDataBean!!.defalutMonth = dates.get(1)
                            }
                            if (defaultDataBean != null) {
                                defaultDataBean!!.defalutDay = dates.get(2)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // mYear is passed as the params' extra int value; on success, observeState
                        // records it under BIRTHDAY_UPDATE_EVENT.
                        saveModifyUserInfo(ModifyUserInfoParams("birthday", mAge, "-1", mYear))
                    }.create().show()
            }
        })
        binding.tvSex.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Sex can be changed only when the teacher flag stored by initUserInfoUI is false;
                // otherwise the tap does nothing.
                if (!MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                    sexlist()
                }
            }
        })
        binding.tvHeight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The label carries the unit, so the value passed on has it stripped: "175cm"
                // becomes "175", and the placeholder becomes empty. The edited value returns to
                // onActivityResult under 500.
                val height: String = binding.tvHeight.getText().toString().trim()
                CommonInfoEditActivity.launchActivity(
                    this@LYMineEditPageActivity,
                    if ("身高" == height) "" else height.replace(
                        "cm",
                        ""
                    ),
                    "修改身高",
                    "请输入你的身高",
                    "请填写真实身高！",
                    16,
                    2,
                    50,
                    5,
                    "身高不能超过5位数",
                    500
                )
            }
        })
        binding.tvWeight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Same as height: "60kg" becomes "60", the placeholder becomes empty, and the
                // result returns under 600.
                val weight: String = binding.tvWeight.getText().toString().trim()
                CommonInfoEditActivity.launchActivity(
                    this@LYMineEditPageActivity,
                    if ("体重" == weight) "" else weight.replace("kg", ""),
                    "修改体重",
                    "请输入你的体重",
                    "填写真实体重！",
                    16,
                    2,
                    50,
                    4,
                    "体重不能超过4位数",
                    600
                )
            }
        })
        binding.tvBindQQ.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Starts from the stored qq2 rather than the label, so placeholder text is never
                // passed in. The result returns under 400.
                CommonInfoEditActivity.launchActivity(
                    this@LYMineEditPageActivity,
                    qq2,
                    "修改QQ",
                    "请输入修改后的QQ",
                    "请填写正确的QQ号",
                    16,
                    2,
                    50,
                    15,
                    "QQ不能超过15位",
                    400
                )
            }
        })
        binding.tvBindWechat.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Starts from the stored wechat2 and returns under 700.
                CommonInfoEditActivity.launchActivity(
                    this@LYMineEditPageActivity,
                    wechat2,
                    "修改微信号",
                    "请输入修改后的微信号",
                    "请填写正确的微信号！",
                    16,
                    32,
                    50,
                    50,
                    "微信号必须以字母开头，仅支持6~20个字母、数字、下划线、减号等自由组合!",
                    700
                )
            }
        })
        binding.tvMimeSign.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // While a bio is under review, the editor stays closed. Otherwise it starts from
                // the current bio and returns under 900.
                if (!desApply) {
                    CommonInfoEditActivity.launchActivity(
                        this@LYMineEditPageActivity,
                        if (TextUtils.isEmpty(sampleProfile)) "" else sampleProfile,
                        "个人简介",
                        "修改个人简介",
                        "用一句话介绍下自己吧，限制30字以内",
                        48,
                        131073,
                        100,
                        30,
                        "个人简介字符不能超过30字",
                        900
                    )
                } else {
                    BaseToastUtils.getInstance().showToast("个人资料审核中")
                }
            }
        })
        binding.tvEditPhoto.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The five-photo limit is checked against listPhoto before permissions are
                // requested, so a full list never opens the picker.
                if (listPhoto.size >= 5) {
                    BaseToastUtils.getInstance().showToast("最多只能上传5张图片")
                    return
                }
                XXPermissions.with(this@LYMineEditPageActivity)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .interceptor(
                        PermissionInterceptor(
                            PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                        )
                    )
                    .request { permissions, all ->
                        if (!all) {
                            return@request
                        }
                        // Code 2114 routes the pick to initXingXiang, the profile photo upload.
                        selectPictrue(2114)
                    }
            }
        })
    }

    /**
     * Collection runs while the lifecycle is at least STARTED, and states arriving after finishing
     * are skipped. Each non-null field in a state is a separate result, several can be handled in
     * one pass, and clearUiViewState runs once after all of them.
     */
    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect { state ->
                if (isFinishing) {
                    return@collect
                }
                state.userProfileEntity?.run {
                    initUserInfoUI(this)
                }

                state.newCardBean?.run {
                    // A missing card count is treated as 0, so the rename pop opens only for a
                    // positive count. The tag lookup keeps a second pop from stacking over one
                    // already added.
                    if (state.newCardBean?.namecard ?: 0 > 0) {
                        val fragment = supportFragmentManager.findFragmentByTag("BaseUserRenameCardPop")
                        if (fragment == null || !fragment.isAdded) {
                            BaseUserRenameCardPop.show(
                                this@LYMineEditPageActivity,
                                binding.tvNickname.text.toString(),
                                this
                            ) { newName ->
                                newName?.let {
                                    // Only the label is updated on this path; nothing is recorded
                                    // through checkResultAndSetData.
                                    binding.tvNickname.setText(it)
                                }
                            }
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营")
                    }
                }


                state.uploadUserAvatarEntity?.run {
                    // Closes the loading dialog shown by initTitleImg.
                    onLoginDone()
                    if (state.isSuccessReq) {
                        BaseToastUtils.getInstance().showToast("图像上传成功")
                        // Shows the small image URL returned by the upload and records it for the
                        // caller under AVATAR_UPDATE_EVENT.
                        GlideTools.loadImageByRound(
                            this@LYMineEditPageActivity,
                            this.small,
                            binding.ivUserHeader,
                            0,
                            -1
                        )
                        // The picker cache is cleared on both success and failure.
                        doClearCache(1)
                        checkResultAndSetData("AVATAR_UPDATE_EVENT", ResultEntity("AVATAR_UPDATE_EVENT", 0, this.small))
                    } else {
                        BaseToastUtils.getInstance().showToast("图像上传失败")
                        doClearCache(1)
                    }
                }


                state.uploadUserPhotoEntity?.run {
                    onLoginDone()
                    if (state.isSuccessReq) {
                        BaseToastUtils.getInstance().showToast("形象照上传成功")
                        // New photos get state 0 and are appended to the end, and the adapter is
                        // handed the whole list again.
                        listPhoto.add(LyPhotoBannerBean(this.id, this.img, 0))
                        activitysBannerAdapter?.updateData(listPhoto)
                    } else {
                        BaseToastUtils.getInstance().showToast("形象照上传失败")
                        doClearCache(1)
                    }
                }

                if (state.deletePhoto == true) {
                    // The position is the one given to initDelete and is checked against the
                    // current list, so a position past the end is ignored. The adapter receives
                    // the bean before removeAt, because after removal that index no longer points
                    // at it.
                    if (state.deletePhotoPosition > -1 && listPhoto.size>state.deletePhotoPosition) {
                        activitysBannerAdapter?.updateRemoveData(listPhoto.get(state.deletePhotoPosition))
                        listPhoto.removeAt(state.deletePhotoPosition)
                    }
                }

                // Result of onclickSaveNameOrSex. On success, updateAllInfoName is shown and
                // recorded under NICK_NAME_EVENT.
                state.updateAllInfo?.run {
                    onLoginDone()
                    if (this) {
                        binding.tvNickname.setText(state.updateAllInfoName)
                        checkResultAndSetData("NICK_NAME_EVENT", ResultEntity("NICK_NAME_EVENT", 0, state.updateAllInfoName))

                    }
                }

                //更新个人单个信息成功
                state.params?.run {
                    onLoginDone()
                    // Only birthday changes are recorded for the caller. QQ, height, weight,
                    // WeChat and sex saves also pass through here, but their labels were already
                    // set before saving.
                    if (state.paramsSuccess) {

                        if ("birthday" == this.type) { //记录修改生日
                            checkResultAndSetData("BIRTHDAY_UPDATE_EVENT", ResultEntity("BIRTHDAY_UPDATE_EVENT", this.extraIntValue))
                        }
                    }
                }

                //个人简介
                state.sampleProfileSuccess?.run {
                    onLoginDone()
                    if (this) {
                        // Marks the bio as under review so the editor stays locked, and prefixes
                        // the label with the under-review marker.
                        desApply = true
                        sampleProfile = state.sampleProfile
                        binding.tvMimeSign.setText("（审核中）" + state.sampleProfile)
                        // 记录签名
                        checkResultAndSetData("PROFILE_UPDATE_EVENT", ResultEntity("PROFILE_UPDATE_EVENT", 0, state.sampleProfile))
                    }
                }
                viewModel.clearUiViewState()
            }
        }
    }

    /**
     * Copies the profile into both the labels and the local fields that later saves resend. An
     * empty string leaves the previous label and field alone, except for QQ and WeChat, which fall
     * back to placeholder text in a lighter colour.
     */
    private fun initUserInfoUI(userProfileEntity: UserProfileEntity) {
        desApply = userProfileEntity.is_apply_desc == 1
        isteacher = if ("1" == userProfileEntity.teacher) 1 else 0
        // Persisted so the sex editor and onclickSaveNameOrSex can read the teacher flag from
        // MMKV.
        MmkvDataUtils.getInstance().writeBoolean("ifIsTeacher", isteacher == 1)

        if (!TextUtils.isEmpty(userProfileEntity.avatar)) {
            val str = userProfileEntity.avatar
            avatar = str
            GlideTools.loadImageCenterCrop(this, str, binding.ivUserHeader, 0, -1)
        }
        if (!TextUtils.isEmpty(userProfileEntity.nickname)) {
            binding.tvNickname.setText(userProfileEntity.nickname)
        }
        mAge = userProfileEntity.age
        // Built only once, so a later profile state does not override a date the user has already
        // picked.
        if (defaultDataBean == null) {
            defaultDataBean = DefaultDataBean(
                userProfileEntity.year,
                userProfileEntity.month,
                userProfileEntity.day
            )
        }
        // Here mAge is the profile's age string; for example, "25" shows as "25岁".
        binding.tvAge.setText(mAge + "岁")


        sex = userProfileEntity.sex
        binding.tvSex.setText(
            if (sex == 0) "未设置" else {
                if (sex == 1) "男" else "女"
            }
        )

        if (!TextUtils.isEmpty(userProfileEntity.height)) {
            height4 = userProfileEntity.height
            binding.tvHeight.setText(userProfileEntity.height + "cm")
        }

        if (!TextUtils.isEmpty(userProfileEntity.weight)) {
            weight5 = userProfileEntity.weight
            binding.tvWeight.setText(userProfileEntity.weight + "kg")
        }
        if (!TextUtils.isEmpty(userProfileEntity.qq)) {
            qq2 = userProfileEntity.qq
            // A QQ that fails isQQCorrect is dropped, and an empty label is shown in the normal
            // colour.
            if (!isQQCorrect(qq2)) {
                qq2 = ""
            }
            binding.tvBindQQ.setText(qq2)
            binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
        } else {
            binding.tvBindQQ.setText("请输入你的QQ号")
            binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
        }
        if (!TextUtils.isEmpty(userProfileEntity.wx)) {
            wechat2 = userProfileEntity.wx
            binding.tvBindWechat.setText(wechat2)
            binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
        } else {
            binding.tvBindWechat.setText("请输入你的微信号")
            binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
        }

        if (!TextUtils.isEmpty(userProfileEntity.desc)) {
            sampleProfile = userProfileEntity.desc
            binding.tvMimeSign.setText(sampleProfile)
        }
        // An empty photo list leaves listPhoto and the banner as they were; a non-empty one
        // replaces both.
        if (userProfileEntity.photo.size != 0) {
            listPhoto.clear()
            for (i in userProfileEntity.photo.indices) {
                listPhoto.add(
                    LyPhotoBannerBean(
                        userProfileEntity.photo[i].id,
                        userProfileEntity.photo[i].image,
                        userProfileEntity.photo[i].state
                    )
                )
            }
            activitysBannerAdapter?.updateData(listPhoto)
        }
    }

    /**
     * Whole-string match of [1-9][0-9]{4,14}, so 5 to 15 digits with no leading zero. "12345"
     * passes, while "01234", "1234" and any 16-digit string fail.
     */
    fun isQQCorrect(qq: String?): Boolean {
        val pattern = Pattern.compile("[1-9][0-9]{4,14}")
        return pattern.matcher(qq).matches()
    }

    override fun onResume() {
        super.onResume()
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("accountsetting")
        }
    }


    /**
     * Each editor returns its value as the "result" string extra, and a missing intent or extra
     * changes nothing. Each branch sets the local field and label first and then saves, so the
     * label shows the new value before the save finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.run {
            val result = this.getStringExtra("result")
            result?.let {
                if (requestCode == 200) { //返回修改的昵称
                    // The nickname is not saved alone; onclickSaveNameOrSex resends several held
                    // fields along with it.
                    onclickSaveNameOrSex(true, result)
                } else if (requestCode == 400) {
                    qq2 = result
                    // An empty QQ shows the placeholder but is still sent as an empty value.
                    if (qq2.length === 0) {
                        binding.tvBindQQ.setText("请输入你的QQ号")
                        binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
                    } else {
                        binding.tvBindQQ.setText(qq2)
                        binding.tvBindQQ.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
                    } //保存 qq号
                    saveModifyUserInfo(ModifyUserInfoParams("qq", qq2, "-1"))
                } else if (requestCode == 500) {
                    height4 = result
                    binding.tvHeight.setText(result + "cm") // 保存身高
                    saveModifyUserInfo(ModifyUserInfoParams("height", height4, "-1"))
                } else if (requestCode == 600) {
                    weight5 = result
                    binding.tvWeight.setText(result + "kg") //保存体重
                    saveModifyUserInfo(ModifyUserInfoParams("weight", weight5, "-1"))
                } else if (requestCode == 700) {
                    wechat2 = result
                    if (wechat2.length === 0) {
                        binding.tvBindWechat.setText("请输入你的微信号")
                        binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_b3b1ab))
                    } else {
                        binding.tvBindWechat.setText(result)
                        binding.tvBindWechat.setTextColor(ResUtil.getColor(R.color.uc_color_807a72))
                    } //保存 微信号
                    saveModifyUserInfo(ModifyUserInfoParams("wx", wechat2, "-1"))
                } else if (requestCode == 900) {
                    // Unlike the fields above, the bio label changes only after observeState
                    // reports success.
                    saveUserSampleProfile(result)
                }
            }
        }
    }

    /**
     * 选择图片
     * @param requestCode
     */
    private fun selectPictrue(requestCode: Int) {
        // Only the avatar pick gets a parameter, with isAllowCrop and videoMaxSize set; profile
        // photos pass null.
        var parameter: SelectPicParameter? = null
        if (requestCode == 2113) {
            parameter = SelectPicParameter()
            parameter.isAllowCrop = true
            parameter.videoMaxSize = 20
        }
        SelectPicUtils.selectPicByAvator(this, parameter,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val size = result.size
                    // Only the first picked item is used; an empty result or a cancel does
                    // nothing.
                    if (size > 0) {
                        val resultPicPath = SelectPicUtils.getResultPicPath(result[0], this@LYMineEditPageActivity)
                        loadImageByResult(resultPicPath, requestCode)
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Codes other than 2113 and 2114 are ignored.
     */
    private fun loadImageByResult(imagePath: String, requestCode: Int) {
        when (requestCode) {
            2113 -> initTitleImg(imagePath)
            2114 -> initXingXiang(imagePath)
        }
    }

    /**
     * 上传头像
     */
    private fun initTitleImg(_urls: String?) {
        // Nothing is shown or uploaded once the activity is destroyed.
        if (isDestroyed) {
            return
        }
        CommonDialog.show(this, "", false, null)
        if (_urls == null) {
            return
        }
        var str = ""
        // The ".gif" check is a case-sensitive substring test on the path. Matching paths go
        // through imageToBase64; others are decoded with BitmapFactory and passed to
        // bitmapToBase64.
        str = if (_urls.contains(".gif")) {
            BitmapUtil.imageToBase64(_urls)
        } else {
            BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(_urls))
        }
        val builder = FormBody.Builder()
        // An empty encoding leaves out the img field, but the form is still uploaded.
        if (!TextUtils.isEmpty(str)) {
            builder.add("img", str)
        }
        viewModel.uploadUserAvatarForViewModel(builder.build())
    }

    /**
     * 添加形象照
     * @param _urls
     */
    private fun initXingXiang(_urls: String?) {
        // Unlike initTitleImg, a destroyed activity skips only the dialog and the upload still
        // runs. Exceptions from reading or encoding are caught and printed.
        if (!isDestroyed) {
            CommonDialog.show(this, "", false, null)
        }
        try {
            if (_urls == null) {
                return
            }
            var str = ""
            str = if (_urls.contains(".gif")) {
                BitmapUtil.imageToBase64(_urls)
            } else {
                BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(_urls))
            }
            val builder = FormBody.Builder()
            if (!TextUtils.isEmpty(str)) {
                builder.add("img", str)
            }
            viewModel.uploadUserProfilePhotoForViewModel(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除形象照
     * @param id
     */
    private fun initDelete(id: String, position: Int) {
        // An empty id sends nothing, and no dialog is shown on this path.
        if (!TextUtils.isEmpty(id)) {
            val map: MutableMap<String, Any> = HashMap()
            map["id"] = id
            viewModel.deleteUserProfilePhotoForViewModel(map, position)
        }
    }

    /**
     * 点击修改昵称
     */
    private fun clickEditNickName() {
        // Teachers go through the rename card check in observeState instead of the free editor.
        // Everyone else edits freely, and the result returns under 200.
        if (isteacher == 1) { //选择某种卡
            viewModel.getCardsInfoForViewModel()
        } else {
            CommonInfoEditActivity.launchActivity(
                this,
                binding.tvNickname.getText().toString().trim(),
                "修改昵称",
                "请输入修改后的昵称",
                "起一个好听的名字吧！",
                16,
                1,
                50,
                8,
                "昵称不可超过8个字符",
                200
            )
        }
    }

    /**
     * 修改性别，或昵称，或头像  更新云信信息
     */
    private fun onclickSaveNameOrSex(isSaveName:Boolean,name:String) {
        // Builds two updates from the same values: NIM user info fields, whose callback ignores
        // every outcome, and the server form map, whose result arrives as updateAllInfo in
        // observeState.
        if (!isDestroyed) {
            CommonDialog.show(this, "", false, null)
        }
        val fieds: MutableMap<UserInfoFieldEnum, Any> = HashMap(1)
        try {
            val map: MutableMap<String, Any> = HashMap()
            map["format"] = "json"
            if (isSaveName) {
                // For teachers, both updates carry nameTeacher instead of the entered name.
                if (isteacher == 1) { //是师傅名字不能改
                    map["nickname"] = nameTeacher
                    fieds[UserInfoFieldEnum.Name] = nameTeacher
                } else {
                    fieds[UserInfoFieldEnum.Name] = name
                    map["nickname"] = name
                }
            } else {
                fieds[UserInfoFieldEnum.Name] = name
                map["nickname"] = name
            }
            // Every save resends the held QQ, birthday, height and weight, so those fields must
            // hold current values before this runs.
            map["qq"] = qq2
            // Sex is included only when it is set and the stored teacher flag is false.
            if (sex != 0 && !MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                map["sex"] = "" + sex
            }
            map["birthday"] = mAge
            map["height"] = height4
            map["weight"] = weight5
            // NIM also receives the held avatar URL, with mAge as its birthday.
            fieds[UserInfoFieldEnum.AVATAR] = avatar
            fieds[UserInfoFieldEnum.BIRTHDAY] = mAge
            //更新云信的
            NIMClient.getService(UserService::class.java).updateUserInfo(fieds)
                .setCallback(object : RequestCallback<Void> {
                    override fun onSuccess(param: Void?) {}

                    override fun onFailed(code: Int) {}

                    override fun onException(exception: Throwable?) {}
                })
            // The entered name is passed to the view model alongside the map.
            viewModel.editUserProfileDataForViewModel(map, name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 选择性别
     */
    private fun sexlist() {
        // Each row reports a position, and only position 2 is acted on. The first row sets female
        // (2) and the second male (1), each saved at once.
        val popWindow = BaseDoubleSelectorPop(this, 2, object : BaseDoubleSelectorPop.ClickItemInter {
            override fun clickOneSelected(position: Int) {
                if (position == 2) {
                    sex = 2
                    binding.tvSex.setText("女生")
                    saveModifyUserInfo(ModifyUserInfoParams("sex", sex.toString(), "-1"))
                }
            }

            override fun clickTwoSelected(position: Int) {
                if (position == 2) {
                    sex = 1
                    binding.tvSex.setText("男生")
                    saveModifyUserInfo(ModifyUserInfoParams("sex", sex.toString(), "-1"))
                }
            }
        })
        popWindow.showPopupWindow()
    }

    /**
     * The result is set before super.finish so the caller receives it. A null or empty map leaves
     * the result unset, so the caller gets the default cancelled result. List order follows
     * HashMap iteration, not edit order.
     */
    override fun finish() {
        //requestCode为1000时回传修改过的结果
        if (requestCode == 1000) {
            onActivityResultMap?.run {
                if (this.isEmpty()) {
                    return@run
                }
                var resSultList: MutableList<ResultEntity> = ArrayList()
                for ((eventType, rs) in this) {
                    resSultList.add(rs)
                }
                var intent: Intent = Intent()
                intent.putParcelableArrayListExtra("result", ArrayList(resSultList));
                setResult(Activity.RESULT_OK, intent)
            }
        }
        super.finish()
    }

    /**
     * 修改个人信息
     * @param params
     */
    private fun saveModifyUserInfo(params: ModifyUserInfoParams) {
        // Shows the loading dialog that the params branch of observeState closes.
        if (!isDestroyed) {
            CommonDialog.show(this, "", false, null)
        }
        viewModel.updateUserInfoForViewModel(params)
    }

    /***保存个人简介
     * @param result
     */
    private fun saveUserSampleProfile(result: String) {
        // Reads the uid from MMKV again rather than using the uid field.
        val uid2 = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)
        if (!isDestroyed) {
            CommonDialog.show(this, "", false, null)
        }
        viewModel.saveUserSampleProfileForViewModel(uid2, result)
    }

    /**
     * 清除选择图片产生的缓存
     * @param code
     */
    private fun doClearCache(code: Int) {
        // Passes the code through to SelectPicUtils.clearCache; this class always passes 1.
        SelectPicUtils.clearCache(this, code)
    }

    private fun onLoginDone() {
        // Closes the shared loading dialog; each result branch that follows a shown dialog calls
        // this.
        CommonDialog.cancelDialog()
    }

    /**
     * Ignored unless the activity was started with code 1000. The map is filled here and read only
     * in finish.
     */
    private fun checkResultAndSetData(eventType: String, entity: ResultEntity) {
        //requestCode为1000时记录修改成功的值，关闭页面时回传
        if (requestCode == 1000) {
            //修改以后存入集合
            onActivityResultMap?.run {
                this.put(eventType, entity)
            }
        }
    }

    // 上报用户行为
    private fun addReport(action:String) {
        // Reports the action only when reporting is enabled; any exception is caught and printed.
        try {
            if (ReportUtils.isAppCanReport()) {
                val payloadMap: MutableMap<String, Any> = HashMap()
                payloadMap["action"] = action
                ReportEvenUtils.reportEven(payloadMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        fun launchActivity(
            activity: Activity,
            isTeacher: Int
        ) {
            // Starts the activity without a result; no requestCode extra is put, so the field read
            // in setUpView stays 0.
            var intent = Intent(activity, LYMineEditPageActivity::class.java)
            intent.putExtra("ifIsTeacher", isTeacher)
            activity.startActivity(intent)
        }

        fun launchActivity(
            activity: Activity,
            isTeacher: Int,
            requestCode: Int
        ) {
            // The requestCode argument goes only to startActivityForResult; it is not written as
            // the "requestCode" extra that setUpView reads.
            var intent = Intent(activity, LYMineEditPageActivity::class.java)
            intent.putExtra("ifIsTeacher", isTeacher)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
