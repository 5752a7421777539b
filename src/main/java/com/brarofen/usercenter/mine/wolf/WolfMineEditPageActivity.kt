/*
 * Shows and edits the signed-in user's profile: avatar, nickname, age, sex, height, weight, QQ,
 * WeChat, signature and up to five banner photos. setUpView fills the screen from MMKV-cached
 * values and asks the view model for data, and setUpListener wires each field to a date picker, a
 * sex selector, a permission-gated image chooser, or WolfInfoEditActivity launched with its own
 * request code. Text edited there returns through onActivityResult, is shown at once and sent
 * through the view model while CommonDialog is shown as a busy indicator. View model results
 * arrive in observeState and are applied by EditStateCollector, which calls the internal members
 * here. When started with request code 1000, changed values are gathered in a map and handed back
 * to the caller by finish.
 */
package com.brarofen.usercenter.mine.wolf

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.InputType
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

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
import com.brarofen.usercenter.databinding.UcWolfActivityMineEditPageBinding
import com.brarofen.usercenter.mine.activity.CommonInfoEditActivity as WolfInfoEditActivity
import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams
import com.brarofen.usercenter.mine.entity.UserProfileEntity
import com.brarofen.usercenter.mine.leyuan.LYMineEditPageViewModel
import com.brarofen.usercenter.mine.leyuan.adapter.ImageBannerAdapter
import com.brarofen.usercenter.mine.leyuan.bean.LyPhotoBannerBean
import com.brarofen.usercenter.mine.popwindow.BaseDoubleSelectorPop
import com.brarofen.usercenter.setting.view.dialogpicker.DatePickerDialog
import com.brarofen.usercenter.setting.view.dialogpicker.DefaultDataBean
import com.brarofen.usercenter.userhome.entity.ResultEntity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

import kotlinx.coroutines.launch

import okhttp3.FormBody

class WolfMineEditPageActivity : BaseBindingActivity<UcWolfActivityMineEditPageBinding>() {

    /**
     * Shared with EditStateCollector, which reads its results and calls clearUiViewState after
     * handling each state.
     */
    internal val viewModel: LYMineEditPageViewModel by viewModels()

    /**
     * Start date for the birthday picker; null until the first profile load builds it from year,
     * month and day, and each later pick overwrites its fields so the picker reopens on the last
     * choice.
     */
    private var defaultDataBean: DefaultDataBean? = null
    /**
     * 0 means unset, 1 male and 2 female, as written by sexlist; onclickSaveNameOrSex sends it
     * only when nonzero.
     */
    private var sex: Int = 0
    private var uid: Int = 0 //自己的uid
    private var avatar = ""
    private var nikename = ""
    /**
     * 1 marks a teacher; it starts from the intent extra and is replaced by the profile's teacher
     * flag, and a teacher gets the rename-card flow instead of free nickname editing.
     */
    private var isteacher: Int = 0
    /**
     * Only the value 1000 turns on collection of changes that finish returns to the caller.
     */
    private var requestCode: Int = 0
    private val nameTeacher=""
    /**
     * Last known QQ value; prefills the QQ edit screen and is overwritten by its result.
     */
    private var qq2 = ""
    private var wechat2 = ""

    /**
     * 个人简介是否在审核中
     */
    internal var desApply = false
    /**
     * Signature text without the review prefix, used to prefill the signature edit screen.
     */
    internal var sampleProfile = ""
    /**
     * Holds the profile's age after a load, or a "year-month-day" string after a date pick; either
     * form is what onclickSaveNameOrSex sends as birthday.
     */
    private var mAge = "0"
    /**
     * Height as plain text without the "cm" unit; weight5 below holds weight without "kg".
     */
    private var height4 = ""
    private var weight5 = ""
    /**
     * Mirrors the banner's photos; its indices must match adapter positions, because a delete
     * removes the entry at the position the adapter reported.
     */
    internal val listPhoto: MutableList<LyPhotoBannerBean> = mutableListOf()
    internal var activitysBannerAdapter: ImageBannerAdapter? = null
    /**
     * Keyed by event type, so repeated edits of one field keep only the latest entry; stays null
     * unless requestCode is 1000.
     */
    private var onActivityResultMap: MutableMap<String, ResultEntity>? = null

    /**
     * Builds the first screen from cached values and sets up the photo banner before any server
     * data arrives; later data replaces these values through initUserInfoUI.
     */
    override fun setUpView() {
        setCurrentBarType(3)

        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
        avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
        nikename = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
        // Cached sex uses 1 for male and 0 for the placeholder; any other value shows female.
        val sex = MmkvDataUtils.getInstance().readInt("sex", 0)
        val age = MmkvDataUtils.getInstance().readInt("age", 0)
        binding.tvSex.text = when (sex) {
            1 -> "男"
            0 -> "性别"
            else -> "女"
        }
        binding.tvAge.text = age.toString()
        isteacher = intent.getIntExtra("ifIsTeacher", 0)
        requestCode = intent.getIntExtra("requestCode", 0)
        // The result map exists only for this request code, which makes checkResultAndSetData and
        // finish do nothing otherwise.
        if (requestCode == 1000) {
            onActivityResultMap = HashMap()
        }
        GlideTools.loadImageCenterCrop(this, avatar, binding.ivUserHeader, 1, -1)
        binding.tvNickname.text = nikename
        binding.icTitleTop.tvTitle.text = "编辑资料"
        // Emptied before the adapter is built so the banner and listPhoto start in step.
        listPhoto.clear()
        activitysBannerAdapter = ImageBannerAdapter(
            null,
            this@WolfMineEditPageActivity,
            object : ImageBannerAdapter.OnClickDeleteIconBack {
                // Asks for confirmation first; only the positive button calls initDelete with the
                // photo's id and banner position.
                override fun onClickDelete(templateID: String, templatePosition: Int) {
                    val builder = AlertDialog.Builder(this@WolfMineEditPageActivity)
                    builder.setTitle("请问")
                    builder.setMessage("确定删除该图片吗?")
                    builder.setPositiveButton(
                        "确定"
                    ) { dialog, which -> initDelete(templateID, templatePosition) }
                    builder.setNegativeButton(
                        "取消"
                    ) { dialog, which -> }
                    builder.show()
                }
            })
        binding.banner.addBannerLifecycleObserver(this).setBannerRound(0f).isAutoLoop(true)
            .setLoopTime(5000).setAdapter(activitysBannerAdapter, true)
            .setOnBannerListener { data, position -> }
        // Starts the data request; its result reaches the screen through observeState.
        viewModel.getAppInfoForViewModel()
    }

    /**
     * Each field's click opens an editor; the value is saved only after the editor returns, except
     * for age and sex, which save right after the pick.
     */
    override fun setUpListener() {
        binding.icTitleTop.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                finish()
            }
        })
        binding.ivUserHeader.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Both storage permissions must be granted; if any is refused the request callback
                // returns and no chooser opens.
                val actions: MutableList<String> = ArrayList()
                actions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                actions.add("android.permission.READ_EXTERNAL_STORAGE")
                XXPermissions.with(this@WolfMineEditPageActivity)
                    .permission(actions)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request { permissions, all ->
                        if (!all) {
                            return@request
                        }
                        // 2113 selects the avatar path, which crops the image before upload.
                        selectPictrue(2113)
                    }
            }
        })
        binding.llNameInfo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickEditNickName()
            }
        })
        binding.tvNickname.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickEditNickName()
            }
        })
        binding.tvAge.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // defaultDataBean may still be null here if the profile has not loaded yet.
                val builder: DatePickerDialog.Builder =
                    DatePickerDialog.Builder(this@WolfMineEditPageActivity, defaultDataBean)
                builder.setOnDateSelectedListener { data ->
                    val sdf = SimpleDateFormat("yyyy")
                    val date = Date()
                    val dateStr = sdf.format(date)
                    val oldage = dateStr.toInt() - data[0]
                    binding.tvAge.text = "${oldage}岁"

                    try {
                        for (i in data) {
                            mAge = data[0].toString() + "-" + data[1] + "-" + data[2]
                        }
                        // Storing the pick lets the next picker open on the same date.
                        if (defaultDataBean != null) {
                            defaultDataBean!!.setDefalutYear(data[0])
                        }
                        if (defaultDataBean != null) {
                            defaultDataBean!!.setDefalutMonth(data[1])
                        }
                        if (defaultDataBean != null) {
                            defaultDataBean!!.setDefalutDay(data[2])
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Saves the birthday as "year-month-day" and passes the computed age as an
                    // extra argument, which the collector later reports for type birthday.
                    saveModifyUserInfo(ModifyUserInfoParams("birthday", mAge, "-1", oldage))
                }.create().show()
            }
        })
        binding.tvSex.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The flag is written by initUserInfoUI from the profile, so a teacher cannot open
                // the sex selector.
                if (!MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                    sexlist()
                }
            }
        })
        binding.tvHeight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Strips the placeholder and unit for prefilling: "175cm" becomes "175", and the
                // placeholder "身高" becomes empty.
                val height = binding.tvHeight.text.toString().trim { it <= ' ' }
                // Request code 500 makes onActivityResult treat the returned text as height;
                // weight below uses 600.
                WolfInfoEditActivity.launchActivity(
                    this@WolfMineEditPageActivity,
                    (if (height == "身高") "" else height).replace("cm", ""),
                    "修改身高",
                    "请输入你的身高",
                    "身高",
                    0,
                    InputType.TYPE_CLASS_NUMBER,
                    60,
                    5,
                    "身高不能超过5位数",
                    500
                )
            }
        })
        binding.tvWeight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val weight = binding.tvWeight.text.toString().trim { it <= ' ' }
                WolfInfoEditActivity.launchActivity(
                    this@WolfMineEditPageActivity,
                    (if (weight == "体重") "" else weight).replace("kg", ""),
                    "修改体重",
                    "请输入你的体重",
                    "体重",
                    0,
                    InputType.TYPE_CLASS_NUMBER,
                    60,
                    4,
                    "体重不能超过4位数",
                    600
                )
            }
        })
        binding.tvBindQQ.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Request code 400 routes the result to the QQ branch of onActivityResult.
                WolfInfoEditActivity.launchActivity(
                    this@WolfMineEditPageActivity,
                    qq2,
                    "QQ",
                    "请填写正确的QQ号",
                    "QQ号码",
                    0,
                    InputType.TYPE_CLASS_NUMBER,
                    60,
                    15,
                    "QQ不能超过15位",
                    400
                )
            }
        })
        binding.tvBindWechat.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Request code 700 routes the result to the WeChat branch of onActivityResult.
                WolfInfoEditActivity.launchActivity(
                    this@WolfMineEditPageActivity,
                    wechat2,
                    "微信号",
                    "请输入修改后的微信号",
                    "微信号码",
                    0,
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    60, 50, "微信号必须以字母开头，仅支持6~20个字母、数字、下划线、减号等自由组合!",
                    700
                )
            }
        })
        binding.tvMimeSign.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // While a signature is under review the editor is blocked; desApply comes from the
                // profile or a successful save.
                if (!desApply) {
                    WolfInfoEditActivity.launchActivity(
                        this@WolfMineEditPageActivity,
                        if (TextUtils.isEmpty(sampleProfile)) "" else sampleProfile,
                        "个人签名",
                        "修改个人简介",
                        "用一句话介绍下自己吧，限制30字以内",
                        48,
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                        110,
                        30,
                        "个人简介字符不能超过30字",
                        900
                    )
                } else {
                    BaseToastUtils.getInstance().showToast("个人资料审核中")
                }
            }
        })
        //形象照
        binding.tvEditPhoto.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The banner holds at most five photos; five or more blocks the chooser.
                if (listPhoto.size >= 5) {
                    BaseToastUtils.getInstance().showToast("最多只能上传5张图片")
                    return
                }
                val actions: MutableList<String> = ArrayList()
                actions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                actions.add("android.permission.READ_EXTERNAL_STORAGE")
                XXPermissions.with(this@WolfMineEditPageActivity)
                    .permission(actions)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request { permissions, all ->
                        if (!all) {
                            return@request
                        }
                        // 2114 selects the banner-photo path, which uploads the image without
                        // cropping.
                        selectPictrue(2114)
                    }
            }
        })
    }

    /**
     * flowWithLifecycle collects only while the activity is at least started, so states emitted in
     * the background are handled when it returns to the foreground.
     */
    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect(EditStateCollector(this@WolfMineEditPageActivity))
        }
    }


    /**
     * Applies a loaded profile; fields that are empty keep what setUpView or earlier edits showed,
     * except age and sex, which are always overwritten.
     */
    internal fun initUserInfoUI(data:UserProfileEntity){
        desApply = data.is_apply_desc == 1
        isteacher = if ("1" == data.teacher) 1 else 0
        // Later reads of this flag by the sex click and onclickSaveNameOrSex depend on this write.
        MmkvDataUtils.getInstance()
            .writeBoolean("ifIsTeacher", isteacher == 1)
        if (!TextUtils.isEmpty(data.avatar)) {
            avatar = data.avatar
            GlideTools.loadImageCenterCrop(
                this@WolfMineEditPageActivity,
                avatar,
                binding.ivUserHeader,
                0,
                -1
            )
        }
        if (!TextUtils.isEmpty(data.nickname)) {
            binding.tvNickname.text = data.nickname
        }
        mAge = data.age
        // Built only once, so a later reload does not move the picker away from a date the user
        // chose.
        if (defaultDataBean == null) {
            defaultDataBean = DefaultDataBean(data.year, data.month, data.day)
        }
        binding.tvAge.text = "${mAge}岁"
        sex = data.sex
        binding.tvSex.text = if (sex == 0) "未设置" else if (sex == 1) "男" else "女"
        if (!TextUtils.isEmpty(data.height)) {
            height4 = data.height
            binding.tvHeight.text = "${data.height}cm"
        }
        if (!TextUtils.isEmpty(data.weight)) {
            weight5 = data.weight
            binding.tvWeight.text = "${data.weight}kg"
        }
        if (!TextUtils.isEmpty(data.qq)) {
            qq2 = data.qq
            // A stored QQ that fails the pattern is shown and kept as empty.
            val ifFalse = isQQCorrect(qq2)
            if (!ifFalse) {
                qq2 = ""
            }
            binding.tvBindQQ.text = qq2
            binding.tvBindQQ.setTextColor(
                ResUtil.getColor(
                    R.color.uc_color_807a72
                )
            )
        } else {
            binding.tvBindQQ.text = "请输入你的QQ号"
            binding.tvBindQQ.setTextColor(
                ResUtil.getColor(
                    R.color.uc_color_b3b1ab
                )
            )
        }
        if (!TextUtils.isEmpty(data.wx)) {
            wechat2 = data.wx
            binding.tvBindWechat.text = wechat2
            binding.tvBindWechat.setTextColor(
                ResUtil.getColor(
                    R.color.uc_color_807a72
                )
            )
        } else {
            binding.tvBindWechat.text = "请输入你的微信号"
            binding.tvBindWechat.setTextColor(
                ResUtil.getColor(
                    R.color.uc_color_b3b1ab
                )
            )
        }

        if (!TextUtils.isEmpty(data.desc)) {
            sampleProfile = data.desc
            binding.tvMimeSign.text = sampleProfile
        }
        // An empty photo list leaves the current banner untouched rather than clearing it.
        if (data.photo.size != 0) {
            listPhoto.clear()
            for (i in data.photo.indices) {
                listPhoto.add(
                    LyPhotoBannerBean(
                        data.photo[i].id,
                        data.photo[i].image,
                        data.photo[i].state
                    )
                )
            }
            activitysBannerAdapter?.updateData(listPhoto)
        }
    }

    /**
     * Accepts 5 to 15 digits with a nonzero first digit: "12345" passes, "1234" and "012345" fail.
     */
    fun isQQCorrect(qq: String): Boolean {
        val sPattern = "[1-9][0-9]{4,14}"
        val pattern = Pattern.compile(sPattern)
        val matcher = pattern.matcher(qq)
        return matcher.matches()
    }

    override fun onResume() {
        super.onResume()
        if (ReportUtils.isAppCanReport()){
            ReportEvenUtils.setPageNameAndReport("edit")
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            val s = data.getStringExtra("result")
            if (s != null) {
                if (requestCode == 200) {
                    // Nickname edits go through the full-profile save rather than a single-field
                    // update.
                    onclickSaveNameOrSex(true, s)
                } else if (requestCode == 400) {
                    qq2 = s
                    // An empty QQ restores the placeholder text but is still saved, which clears
                    // it on the server.
                    if (s.isEmpty()) {
                        binding.tvBindQQ.text = "请输入你的QQ号"
                        binding.tvBindQQ.setTextColor(
                            ResUtil.getColor(
                                R.color.uc_color_b3b1ab
                            )
                        )
                    } else {
                        binding.tvBindQQ.text = qq2
                        binding.tvBindQQ.setTextColor(
                            ResUtil.getColor(
                                R.color.uc_color_807a72
                            )
                        )
                    }
                    saveModifyUserInfo(ModifyUserInfoParams("qq", qq2, "-1"))
                } else if (requestCode == 500) {
                    height4 = s
                    binding.tvHeight.text = "$s" + "cm"
                    saveModifyUserInfo(ModifyUserInfoParams("height", height4, "-1"))
                } else if (requestCode == 600) {
                    weight5 = s
                    binding.tvWeight.text = "$s" + "kg"
                    saveModifyUserInfo(ModifyUserInfoParams("weight", weight5, "-1"))
                } else if (requestCode == 700) {
                    wechat2 = s
                    if (s.isEmpty()) {
                        binding.tvBindWechat.text = "请输入你的微信号"
                        binding.tvBindWechat.setTextColor(
                            ResUtil.getColor(
                                R.color.uc_color_b3b1ab
                            )
                        )
                    } else {
                        binding.tvBindWechat.text = s
                        binding.tvBindWechat.setTextColor(
                            ResUtil.getColor(
                                R.color.uc_color_807a72
                            )
                        )
                    }
                    saveModifyUserInfo(ModifyUserInfoParams("wx", wechat2, "-1"))
                } else if (requestCode == 900) {
                    saveUserSampleProfile(s)
                }
            }
        }
    }

    /**
     * Only the avatar path gets crop and size options; the banner path passes null parameters.
     * Only the first picked item is used, and an empty result does nothing.
     */
    private fun selectPictrue(type: Int) {
        var parameter: SelectPicParameter? = null
        if (type == 2113) {
            parameter = SelectPicParameter()
            parameter.setIfAllowCrop(true)
            parameter.setVideoMaxSize(20)
        }
        SelectPicUtils.selectPicByAvator(
            this@WolfMineEditPageActivity,
            parameter,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.size > 0) {
                        val imagePath = SelectPicUtils.getResultPicPath(
                            result[0],
                            this@WolfMineEditPageActivity
                        )
                        loadImageByResult(imagePath, type)
                    }
                }

                override fun onCancel() {}
            })
    }

    // 2113: 头像, 2114: 形象照
    private fun loadImageByResult(imagePath: String, type: Int) {
        when (type) {
            2113 -> initTitleImg(imagePath)
            2114 -> initXingXiang(imagePath)
            else -> {
            }
        }
    }

    /**
     * 上传个人头像
     */
    private fun initTitleImg(urls: String?) {
        if (!isDestroyed) {
            CommonDialog.show(this, "", false, null)
            urls?.let {
                val base64: String?
                val bG = urls.contains(".gif")
                // Paths containing ".gif" are encoded from the file as-is; other images are
                // decoded to a bitmap and re-encoded.
                base64 = if (bG) {
                    BitmapUtil.imageToBase64(urls)
                } else {
                    val bitmaps = BitmapFactory.decodeFile(urls)
                    BitmapUtil.bitmapToBase64(bitmaps)
                }
                val builder = FormBody.Builder()
                // An empty encoding leaves out the img field, yet the upload request is still
                // sent.
                if (!TextUtils.isEmpty(base64)) {
                    builder.add("img", base64!!)
                }
                viewModel.uploadUserAvatarForViewModel(builder.build())
            }
        }
    }

    /**
     * Same encoding as the avatar upload, but sent to the photo endpoint and with exceptions
     * caught so a failing decode does not crash the page.
     */
    private fun initXingXiang(urls: String?) {
        if (!isDestroyed) CommonDialog.show(this, "", false, null)
        urls?.let {
            try {
                val base64: String?
                val bG = urls.contains(".gif")
                base64 = if (bG) {
                    BitmapUtil.imageToBase64(urls)
                } else {
                    val bitmaps = BitmapFactory.decodeFile(urls)
                    BitmapUtil.bitmapToBase64(bitmaps)
                }
                val builder = FormBody.Builder()
                if (!TextUtils.isEmpty(base64)) {
                    builder.add("img", base64!!)
                }
                viewModel.uploadUserProfilePhotoForViewModel(builder.build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * An empty id sends nothing; the position is forwarded so the collector can remove the same
     * banner entry.
     */
    private fun initDelete(templateID: String, templatePosition: Int) {
        if (!TextUtils.isEmpty(templateID)) {
            val params_called_access = HashMap<String, String>()
            params_called_access["id"] = templateID
            viewModel.deleteUserProfilePhotoForViewModel(params_called_access, templatePosition)
        }
    }

    /**
     * A non-teacher edits freely through request code 200; a teacher's click instead fetches
     * rename-card data, which the collector turns into a rename popup.
     */
    private fun clickEditNickName() {
        if (isteacher != 1) {
            WolfInfoEditActivity.launchActivity(
                this@WolfMineEditPageActivity, binding.tvNickname.text.toString().trim { it <= ' ' },
                "修改昵称",
                "请输入修改后的昵称", "昵称",
                0, InputType.TYPE_CLASS_TEXT, 60, 8, "昵称不可超过8个字符",
                200
            )
        } else {
            viewModel.getCardsInfoForViewModel()
        }
    }

    /**
     * Sends the whole profile, not just the name: the current QQ, birthday, height, weight and,
     * when allowed, sex go with the new nickname.
     */
    private fun onclickSaveNameOrSex(isSaveName: Boolean, str: String) {
        if (!isDestroyed) CommonDialog.show(this, "", false, null)
        val fields: MutableMap<UserInfoFieldEnum, Any> = HashMap(1) //设置网易云信bangding
        try {
            val params = HashMap<String, String>()
            params["format"] = "json"
            if (isSaveName) {
                if (isteacher == 1) {
                    params["nickname"] = nameTeacher
                    fields[UserInfoFieldEnum.Name] = nameTeacher
                } else {
                    fields[UserInfoFieldEnum.Name] = str
                    params["nickname"] = str
                }
            } else {
                fields[UserInfoFieldEnum.Name] = str
                params["nickname"] = str
            }
            params["qq"] = qq2
            // Sex is sent only when set and the cached teacher flag is false.
            if (sex != 0) { //老师本身不能修改性别 ,如果老师修改了,则进行拦截
                if (!MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                    params["sex"] = "$sex"
                }
            }
            params["birthday"] = mAge
            params["height"] = height4
            params["weight"] = weight5
            fields[UserInfoFieldEnum.AVATAR] = avatar
            fields[UserInfoFieldEnum.BIRTHDAY] = mAge
            // The NIM user record gets name, avatar and birthday; the callback ignores every
            // outcome, and the server save below runs whether or not this succeeds.
            NIMClient.getService(UserService::class.java).updateUserInfo(fields)
                .setCallback(object : RequestCallback<Void?> {
                    override fun onSuccess(param: Void?) {
                    }

                    override fun onFailed(code: Int) {
                    }

                    override fun onException(exception: Throwable?) {
                    }
                })
            // The entered string is passed along so the collector can show the saved name.
            viewModel.editUserProfileDataForViewModel(params, str)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 选择性别
     *
     */
    private fun sexlist() {
        val popWindow = BaseDoubleSelectorPop(
            this@WolfMineEditPageActivity,
            2,
            object : BaseDoubleSelectorPop.ClickItemInter {
                override fun clickOneSelected(type: Int) {
                    if (type == 2) {
                        sex = 2
                        binding.tvSex.text = "女生"
                        saveModifyUserInfo(ModifyUserInfoParams("sex", "$sex", "-1"))
                    }
                }

                override fun clickTwoSelected(type: Int) {
                    if (type == 2) {
                        sex = 1
                        binding.tvSex.text = "男生"
                        saveModifyUserInfo(ModifyUserInfoParams("sex", "$sex", "-1"))
                    }
                }
            })
        popWindow.showPopupWindow()
    }

    /**
     * For request code 1000, returns every recorded change as a list under "result" with
     * RESULT_OK; with no changes no result is set before the activity closes.
     */
    override fun finish() {
        if (requestCode == 1000) {
            if (onActivityResultMap != null && !onActivityResultMap!!.isEmpty()) {
                val chengeList = ArrayList<ResultEntity>()
                val iterator: MutableIterator<Map.Entry<String, ResultEntity>> =
                    onActivityResultMap!!.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key: String = entry.key
                    val value: ResultEntity = entry.value
                    chengeList.add(value)
                }
                val intent = Intent()
                intent.putParcelableArrayListExtra("result", chengeList)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        super.finish()
    }

    /**
     * Every single-field update shows the busy dialog, which the collector closes when the params
     * result comes back.
     */
    private fun saveModifyUserInfo(params: ModifyUserInfoParams) {
        if (!isDestroyed) CommonDialog.show(this, "", false, null)
        viewModel.updateUserInfoForViewModel(params)
    }

    private fun saveUserSampleProfile(result: String) {
        // Reads the uid from MMKV at call time rather than using the field.
        val uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)
        if (!isDestroyed) CommonDialog.show(this, "", false, null)
        viewModel.saveUserSampleProfileForViewModel(uid, result)
    }

    /**
     * @See com.brarofen.android.uitl.selectpic.SelectPicUtils
     * @description :清除图库和相机的的缓存
     */
    internal fun doClearCache(imgType: Int) {
        SelectPicUtils.clearCache(this@WolfMineEditPageActivity, imgType)
    }

    /**
     * Closes the busy dialog opened before each request.
     */
    internal fun onLoginDone() {
        CommonDialog.cancelDialog()
    }

    /**
     * @description:将需要返回的信息,保存到集合里面
     */
    internal fun checkResultAndSetData(eventType: String, entity: ResultEntity) {
        if (requestCode == 1000) {
            if (onActivityResultMap != null) {
                onActivityResultMap?.put(eventType, entity)
            }
        }
    }


    /**
     * Sends an action event only when reporting is enabled; any exception is printed and
     * swallowed.
     */
    private fun addReport(action: String) {
        try {
            if (ReportUtils.isAppCanReport()){
                val map = HashMap<String, String>()
                map["action"] = action
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Plain launch: no request code is passed, so no changes are returned.
         */
        fun launchActivity(activity: Activity, isTeacher: Int) {
            val intent = Intent(activity, WolfMineEditPageActivity::class.java)
            intent.putExtra("ifIsTeacher", isTeacher)
            activity.startActivity(intent)
        }

        /**
         * Launches for a result; only when requestCode is 1000 does the page collect and return
         * its changes.
         */
        fun launchActivity(activity: Activity, isTeacher: Int, requestCode: Int) {
            val intent = Intent(activity, WolfMineEditPageActivity::class.java)
            intent.putExtra("ifIsTeacher", isTeacher)
            intent.putExtra("requestCode", requestCode)
            activity.startActivityForResult(intent, requestCode)
        }
    }

}
