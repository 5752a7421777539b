/*
 * The top bar of the lineup detail screen, with back, share and copy-code buttons that all go
 * through one onClick. The host sets the id with setData and the code and name with
 * setLineupCodeData. These fields are read only when a button is tapped, so they must be set
 * before then. Sharing fetches share info on an io thread, shows a share popup on the main thread
 * and posts a share report after a successful share. Copying places the code on the clipboard,
 * shows the copy popup and sends a report.
 */
package com.brarofen.post.view.lineup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.umen.share.SharePlatform
import com.brarofen.group.service.GroupService
import com.brarofen.post.pop.PostLineupCopyPop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * @desc 阵容详情页顶部布局
 */
class LineupTopLayout : LinearLayout, View.OnClickListener {

    /**
     * Filled in initView, and each gets this class as its click listener.
     */
    private var ivBackActivity: ImageView? = null
    private var ivShareLineup: ImageView? = null
    private var llCopyCode: LinearLayout? = null
    /**
     * The id used for sharing and for copy reports. It stays empty until setData is called.
     */
    private var mLineupId: String = ""
    private var lineupCode: String? = ""
    private var lineupName: String? = ""

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initListener()
    }

    private fun initView() {
        val view = inflate(context, R.layout.layout_lineup_top, this)
        ivBackActivity = view.findViewById(R.id.ivBackActivity)
        ivShareLineup = view.findViewById(R.id.ivShareLineup)
        llCopyCode = view.findViewById(R.id.llCopyCode)
        ivBackActivity?.setOnClickListener(this)
        ivShareLineup?.setOnClickListener(this)
        llCopyCode?.setOnClickListener(this)
    }

    private fun initListener() {

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Back finishes the hosting activity, so the context must be a FragmentActivity.
            R.id.ivBackActivity -> {
                (context as FragmentActivity).finish()
            }
            R.id.ivShareLineup -> {
                postFunction(mLineupId)
            }
            R.id.llCopyCode -> {
                // Copy does nothing when lineupCode is null or empty. Otherwise it sets the
                // clipboard, shows the popup with the lineup id and sends a copy_lineup report
                // with the name, or an empty string when the name is null.
                if (!TextUtils.isEmpty(lineupCode)) {
                    val cm =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val mClipData = ClipData.newPlainText("兔小铲", lineupCode)
                    cm!!.setPrimaryClip(mClipData)
                    PostLineupCopyPop(context, mLineupId).showPopupWindow()
                    addVideoReport("copy_lineup", lineupCode, mLineupId, lineupName ?: "")
                }
            }
        }
    }

    public fun setData(lineupId: String) {
        mLineupId = lineupId
    }


    /**
     * 调起分享界面
     */
    fun postFunction(lineupId: String) {
        // The id is parsed to a Long and requested with the "detail" argument. The request runs on
        // the io scheduler and results arrive on the main thread, where the popup and toasts are
        // created.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getLineupShareInfo(lineupId.toLong(), "detail")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedInfoBeanV2>() {
                override fun onNext(sharedInfoBean: SharedInfoBeanV2) {
                    super.onNext(sharedInfoBean)
                    // The share popup is shown only when error is 0 and data is present. Otherwise
                    // the server's error_msg is shown as a toast, with a fixed message when it is
                    // null.
                    if (sharedInfoBean.error == 0 && sharedInfoBean.data != null) {
                        SharedPop.Builder(context)
                            .setCoverImage(sharedInfoBean.data.pic)
                            .setCoverDescText(sharedInfoBean.data.content)
                            .setTitle(sharedInfoBean.data.title)
                            .setWebUrl(sharedInfoBean.data.qqurl)
                            .setIsShowBottomLayout(true)
                            .setShareListener(object : SharedPop.AdapterShareListener() {
                                // Only a successful share triggers the share report, sent for the
                                // same id.
                                override fun onSuccess(platform: SharePlatform) {
                                    postShareReport(lineupId.toLong())
                                }
                            })
                            .show()
                    } else {
                        BaseToastUtils.getInstance().showToast(sharedInfoBean.error_msg
                            ?: "分享信息获取失败")
                    }
                }

                // Request failures land here and show a generic network toast after the base
                // handling.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * 上报分享
     */
    private fun postShareReport(id: Long) {
        // The report is subscribed without an observer, so its result is never read.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .shareJavaReport(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Stores the values the copy tap reads later. A null or empty code makes the copy button do
     * nothing.
     */
    public fun setLineupCodeData(lineupCode: String?, lineupName: String?) {
        this.lineupCode = lineupCode
        this.lineupName = lineupName
    }

    /**
     * true makes the copy button visible; false sets it to GONE, so it takes no space.
     */
    public fun setLineUpCodeShow(show: Boolean) {
        llCopyCode?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * 添加上报
     */
    fun addVideoReport(
        action: String,
        lineup_code: String?,
        lineup_id: String,
        lineup_name: String?
    ) {
        // Uses the same report format as the hero layout: the action only when non-empty, a null
        // code or name sent as an empty string, and exceptions printed and swallowed.
        try {
            val reportMap: HashMap<String, String> = HashMap()
            if (!TextUtils.isEmpty(action)) {
                reportMap["action"] = action
            }
            reportMap["lineup_code"] = lineup_code ?: ""
            reportMap["lineup_id"] = lineup_id
            reportMap["lineup_name"] = lineup_name ?: ""
            ReportEvenUtils.reportEven(reportMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
