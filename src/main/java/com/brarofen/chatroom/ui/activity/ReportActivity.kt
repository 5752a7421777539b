/*
 * Runs a complaint form that reports either a user or a room, with a category tag, a text
 * description and optional images or videos. Intent extras set the target and the starting mode;
 * two tabs switch between room mode and game mode, which adds an extra tag. Media picked from the
 * gallery goes into a grid that ends with an add-button placeholder. On submit, a coroutine on the
 * main thread builds the OSS client if needed, uploads each file one after another, then posts the
 * report. reportNetUrl and oss are shared between the upload steps and the final request.
 */
package com.brarofen.chatroom.ui.activity

import android.Manifest
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.OssTokenBean
import com.brarofen.chatroom.bean.ReportFileBean
import com.brarofen.chatroom.bean.ReportTagBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import net.mikaelzero.mojito.bean.MojitoBean
import net.mikaelzero.mojito.bean.PreviewType

/**
 * Handles click wiring itself through lambdas; tagData, selectTag and typeid together hold the
 * current report mode and category.
 */
class ReportActivity : BaseAppActivity(), View.OnClickListener {
    private var tv_tital: TextView? = null
    private var rl_back_room: RelativeLayout? = null
    private var tvReportRoom: TextView? = null
    private var tvReportGame: TextView? = null
    private var tv_report_top: TextView? = null
    private var llReportTab: ViewGroup? = null
    private var sv_scroll_view: ScrollView? = null
    private var recyclerView: RecyclerView? = null
    private var tv_edit_num: TextView? = null
    private var et_report_dec: EditText? = null
    private var rv_pic_video: RecyclerView? = null
    private var tv_submit_report: TextView? = null
    /**
     * Zero means a room is being reported; a positive value means a user is, and also hides the
     * mode tabs.
     */
    private var userID: Long = 0
    private var roomCid = 0
    private var roomLive = 0
    private var isTeamMem = false
    private var reportName: String? = "--"
    /**
     * Category tags shown in the top grid; index 6 holds the game-only tag while game mode is
     * active.
     */
    private val tagData: MutableList<ReportTagBean> = ArrayList()
    /**
     * Picks the layout for whichever of the two UI styles PlatformUtil reports.
     */
    override fun getContentViewId(): Int {
        return if (PlatformUtil.isUseTxcUI()) {
            R.layout.activity_room_reportt_txc
        } else R.layout.activity_room_reportt
    }

    /**
     * Reads the report target from the intent and fills the default tag list.
     */
    override fun initExtra() {
        super.initExtra()
        userID = intent.getLongExtra("userID", 0L)
        roomCid = intent.getIntExtra("roomCid", 0)
        roomLive = intent.getIntExtra("roomLive", 0)
        isTeamMem = intent.getBooleanExtra("isTeamMem", false)
        reportName = intent.getStringExtra("userName")
        // When no user name is passed, the room name is shown instead.
        if (TextUtils.isEmpty(reportName)) {
            reportName = intent.getStringExtra("roomName")
        }
        // Starting mode: 0 lets lastStepReport choose 1 or 2 from userID, 1 is room mode and 5 is
        // game mode.
        typeid = intent.getIntExtra("typeid", 0);

        // Cleared first so a repeated call does not duplicate the seven default tags.
        tagData.clear()
        // selectTag is lateinit and is first assigned here, to the type-1 tag; reading it before
        // this line throws UninitializedPropertyAccessException.
        tagData.add(ReportTagBean("涉政",1).also { selectTag = it })
        tagData.add(ReportTagBean("涉黄",3))
        tagData.add(ReportTagBean("辱骂",6))
        tagData.add(ReportTagBean("挖人",8))
        tagData.add(ReportTagBean("套现",9))
        tagData.add(ReportTagBean("未成年",7))
        tagData.add(ReportTagBean("其他",5))
    }
    /**
     * Main-dispatcher scope that runs the upload-then-submit sequence; onDestroy cancels it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun initViews() {
        super.initViews()
        tv_tital = findViewById(R.id.tv_tital)

        tv_tital?.text = "投诉举报"
        rl_back_room = findViewById(R.id.rl_back_room)
        rl_back_room?.setOnClickListener {
            finish()
        }

        tv_report_top = findViewById(R.id.tv_report_top)
        // In the default style the verb is coloured through HTML, and the name is HTML-encoded so
        // markup in it shows as plain text.
        tv_report_top?.text = if (PlatformUtil.isUseTxcUI()) "举报 " + reportName else Html.fromHtml("<font color='#FF5692'>" + "举报" + "</font> " + TextUtils.htmlEncode(reportName.toString()))
        llReportTab = findViewById(R.id.llReportTab);

        tvReportRoom = findViewById(R.id.tvReportRoom);
        tvReportGame = findViewById(R.id.tvReportGame);
        // The room/game tabs only appear when a room is the target.
        llReportTab?.visibility = if (userID > 0) View.GONE else View.VISIBLE;
        // The game tab is offered for rooms that RoomConditionUtils.isSquareSmallRoom2 accepts, or
        // when roomLive is 0 and the user is a team member.
        tvReportGame?.visibility = if (RoomConditionUtils.isSquareSmallRoom2(roomLive) || (roomLive == 0 && isTeamMem)) View.VISIBLE else View.GONE;

        sv_scroll_view = findViewById(R.id.sv_scroll_view)
        recyclerView = findViewById(R.id.recyclerView)
        tv_edit_num = findViewById(R.id.tv_edit_num)
        et_report_dec = findViewById(R.id.et_report_dec)
        rv_pic_video = findViewById(R.id.rv_pic_video)
        tv_submit_report = findViewById(R.id.tv_submit_report)
    }

    /**
     * Wires the two mode tabs, the character counter, submit and keyboard dismissal.
     */
    override fun initListener() {
        super.initListener();
        // Switches back to room mode, undoing whatever the game tab changed.
        tvReportRoom?.setOnClickListener {
            // Typeid 0 or 1 means room mode is already in effect, so nothing is restored.
            if(typeid == 0 || typeid == 1){
                return@setOnClickListener
            }
            tvReportRoom?.setTextColor(ResUtil.getColor(R.color.room_333333));
            tvReportRoom?.setTypeface(null, Typeface.BOLD);
            tvReportGame?.setTextColor(ResUtil.getColor(R.color.room_999999));
            tvReportGame?.setTypeface(null, Typeface.NORMAL);
            tv_report_top?.visibility = View.VISIBLE
            // Removes the game tag only while the list holds eight items with it at index 6, which
            // is where the game tab inserts it.
            if (tagData.size == 8 && "假赛" == tagData[6].tagName) {
                tagData.removeAt(6)
            }
            // If the game tag was selected, selection falls back to the first tag so selectTag
            // never points to a removed item.
            if ("假赛" == selectTag.tagName) {
                selectTag = tagData[0]
            }
            recyclerView?.getAdapter()?.notifyDataSetChanged()
            et_report_dec?.setHint("请详细描述你想反馈的内容，这会有利于平台更快、更准确的处理反馈")
            // Set last so that a second tap returns early.
            typeid = 1;
        }
        // Enters game mode once; the typeid 5 check keeps the game tag from being inserted twice.
        tvReportGame?.setOnClickListener {
            if(typeid != 5){
                tvReportRoom?.setTextColor(ResUtil.getColor(R.color.room_999999));
                tvReportRoom?.setTypeface(null, Typeface.NORMAL);
                tvReportGame?.setTextColor(ResUtil.getColor(R.color.room_333333));
                tvReportGame?.setTypeface(null, Typeface.BOLD);
                tv_report_top?.visibility = View.GONE;
                // Type 10 is the game-only category sent to the server as the report type.
                val gamereport = ReportTagBean(
                    "假赛",
                    10
                )
                // Inserting at 6 puts the new tag before the seventh default tag (type 5), giving
                // eight tags, which the room tab checks for.
                tagData.add(
                    6,
                    gamereport
                )
                selectTag = gamereport;
                recyclerView?.getAdapter()?.notifyDataSetChanged();
                et_report_dec?.setHint("提供比赛对局时间，比赛信息等内容，这会有利于平台更快、更准确的处理反馈");
                typeid = 5;
            }
        }
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
        et_report_dec?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                //监听文本框输入改变之前会执行该方法
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                //监听文本框输入改变时，会执行该方法
            }

            // Shows the current length over 500, e.g. 37 typed characters display as a coloured 37
            // followed by /500.
            override fun afterTextChanged(s: Editable) {
                //监听文本框输入改变之后,回到方法
                val number = et_report_dec!!.text.toString().length
                tv_edit_num!!.text = Html.fromHtml("<font color='#ff6691'>$number</font> /500")
            }
        })
        // The submit event is logged on every tap, even when clickReportBtn rejects an empty
        // description.
        tv_submit_report?.setOnClickListener {
            clickReportBtn();
            addReport(-1, "submit");
        }
        // Lets the scroll view take focus before its children, so touching it does not move focus
        // into the text field.
        sv_scroll_view?.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        // Returning false leaves the touch unconsumed, so the view still scrolls after the
        // keyboard is hidden.
        sv_scroll_view?.setOnTouchListener(View.OnTouchListener { v, event ->
            hideKeyboard()
            false
        })
    }

    /**
     * Builds the tag grid and the media grid after the views have been found.
     */
    override fun initData() {
        super.initData()
        initRecycleView();
        initSelectFilesRecyclerView()
    }

    /**
     * The category currently highlighted; its type is sent as the report type.
     */
    lateinit var selectTag: ReportTagBean

    /**
     * Adapter over tagData; every bind compares the item with selectTag to pick the selected or
     * unselected style.
     */
    private fun initRecycleView() {
        val mAdapter: CommonAdapter<*> = object : CommonAdapter<ReportTagBean>(
            this, R.layout.layout_room_report_tag_item
        , tagData) {
            // Colours and backgrounds come from the field sets below, chosen by UI style.
            override fun convert(holder: ViewHolder, item: ReportTagBean, position: Int) {
                val tagName = item.tagName
                holder.setText(R.id.tv_report_tag, tagName)

                if(PlatformUtil.isUseTxcUI()){
                    holder.setTextColor(
                        R.id.tv_report_tag,
                        getColor(if (item == selectTag) txc_select_color else txc_unselect_color)
                    )
                    holder.setBackgroundRes(
                        R.id.tv_report_tag,
                        if (item == selectTag) txc_select_drawable else txc_unselect_drawable
                    )
                }else{
                    holder.setTextColor(
                        R.id.tv_report_tag,
                        getColor(if (item == selectTag) select_color else unselect_color)
                    )
                    holder.setBackgroundRes(
                        R.id.tv_report_tag,
                        if (item == selectTag) select_drawable else unselect_drawable
                    )
                }
            }
        }
        (mAdapter as CommonAdapter<ReportTagBean>).setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ) {
                // The bounds check guards against a position left over after the game tag is
                // removed.
                if (position < tagData.size) {
                    // Tags are compared by name, so tapping the tag that is already selected does
                    // not rebind the grid.
                    if (tagData[position].tagName != selectTag.tagName) {
                        selectTag = tagData[position];
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }
        })
        // Five columns, so the seven or eight tags wrap onto two rows.
        recyclerView?.setLayoutManager(GridLayoutManager(this, 5))
        recyclerView?.setItemAnimator(DefaultItemAnimator())
        recyclerView?.setAdapter(mAdapter)
    }

    /**
     * Validates the description, then uploads media and submits inside the activity scope.
     */
    private fun clickReportBtn(){
        // An empty description stops here with a toast, before any dialog or network call.
        if (et_report_dec?.getText().toString().length == 0) {
            BaseToastUtils.getInstance().showToast("请填写文字描述~");
            return;
        }
        // Each suspend call below finishes before the next line runs, so uploads are sequential
        // and the report is sent last.
        scope.launch{

            CommonDialog.show(this@ReportActivity, "", false);
            // Cleared on every attempt so URLs from an earlier try are not sent again.
            reportNetUrl.clear();
            // The list always holds at least the placeholder, so this branch is defensive.
            if (mReleaseFilesListData.size == 0) {
                lastStepReport();
                return@launch
            }
            // Picked files are placed before the trailing placeholder, so a first item of type 0
            // means no media was picked.
            val fileType = mReleaseFilesListData[0].fileType;
            if (fileType == 0) {
                lastStepReport();
                return@launch
            }
            // Waits until the client exists or the token request has finished.
            initOSS();
            // Type 1 items upload their image path and type 2 items their video path; the
            // placeholder is skipped.
            for (resource in mReleaseFilesListData) {
                if (resource != null && resource.fileType == 1) {
                    //1.图片
                    val time = System.currentTimeMillis();
                    // The object name is the user ID followed by the current milliseconds, e.g.
                    // userID 42 and time 12345 give 4212345.png.
                    val timeUid = "" + userID + time + ".png";
                    startUpLoad(timeUid, resource.imageFile.filePath);
                } else if (resource != null && resource.fileType == 2) {
                    //2.视频
                    val time = System.currentTimeMillis();
                    val timeUid = "" + userID + time + ".png";
                    startUpLoad(timeUid, resource.videoFile.filePath);
                }
            }
            // Reached only after every startUpLoad has resumed.
            lastStepReport();
        }
    }

    /**
     * Resources for the selected and unselected tag look, one set for each UI style.
     */
    var select_color =  R.color.room_ff6691;
    var unselect_color =  R.color.room_666666;
    var select_drawable = R.drawable.room_fff1f5_line1_ff6691_round14;
    var unselect_drawable = R.drawable.room_fafbfd_noline_round14;
    var txc_select_color =  R.color.room_ff9101;
    var txc_unselect_color =  R.color.room_5e6671;
    var txc_select_drawable = R.drawable.room_ffffff_line1_ff9101_round20;
    var txc_unselect_drawable = R.drawable.room_f1f5f9_noline_round20;

    /**
     * Suspends until the OSS client is ready or the token request ends, resuming with an empty
     * string either way.
     */
    private suspend fun initOSS(): String =
        suspendCoroutine { continuation ->

        if (oss != null){
            // The client is built once and reused on later submits.
            continuation.resume("");
            return@suspendCoroutine;
        }
        // Fetches temporary STS credentials and builds the client from them on the main thread.
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .ossToken
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean1<OssTokenBean?>?>() {
                override fun onNext(ossTokenBean: BaseBean1<OssTokenBean?>) {
                    super.onNext(ossTokenBean)
                    if (ossTokenBean.isOk && ossTokenBean.data != null) {
                        val accessKeyId = ossTokenBean.data!!.accessKeyId
                        val accessKeySecret = ossTokenBean.data!!.accessKeySecret
                        val token = ossTokenBean.data!!.securityToken
                        val credentialProvider: OSSCredentialProvider =
                            OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, token)
                        // 15-second connect and socket timeouts, up to 8 concurrent requests and 2
                        // retries after a failure.
                        val conf = ClientConfiguration()
                        conf.setConnectionTimeout(15 * 1000) // 连接超时
                        conf.setSocketTimeout(15 * 1000) // socket超时
                        conf.setMaxConcurrentRequest(8) // 最大并发请求数
                        conf.setMaxErrorRetry(2) // 失败后最大重试次数
                        OSSLog.enableLog()
                        oss = OSSClient(
                            this@ReportActivity,
                            "https://oss-cn-qingdao.aliyuncs.com",
                            credentialProvider,
                            conf
                        )
                    }

                    // Resumed even when the response is not OK, in which case oss stays null.
                    continuation.resume("");
                }

                // A failed token request also resumes, so the submit sequence does not hang here.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    continuation.resume("");
                }
            })
    }

    /**
     * Queues one asynchronous put under the compliant/ prefix; the coroutine resumes only when
     * UploadCallback, which receives the continuation and this activity, resumes it.
     */
    private suspend fun startUpLoad(timeAndUid: String, localFilePath: String): String = suspendCoroutine { continuation ->
        val put = PutObjectRequest(
            "tuwanpicshare",
            "compliant/$timeAndUid",
            localFilePath
        );
        oss?.asyncPutObject(put, UploadCallback(continuation, this));

    }

    /**
     * Report mode sent as typeid; the tabs set it to 1 or 5.
     */
    private var typeid: Int = 0
    /**
     * Sends the report with the selected tag type, description, uploaded file URLs and target IDs.
     */
    private fun lastStepReport() {
        val type: Int = selectTag.type;
        val msg = et_report_dec!!.getText().toString()
        val replayFileurls = StringBuilder()
        // Joins the URLs with a trailing comma, e.g. a and b become a,b, and an empty list gives
        // an empty string.
        for (i in reportNetUrl.indices) {
            replayFileurls.append(reportNetUrl[i]).append(",")
        }

        // A local copy, so the default chosen below does not overwrite the field.
        var typeid = this.typeid
        if (typeid == 0){
            typeid = if (userID == 0L) 1 else 2;
        }

        // The target ID is roomCid when no user is set, otherwise userID; roomCid is always passed
        // as the last argument too.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .reportRoomOrUser(msg, type,typeid,if (userID ==0L) roomCid.toLong()  else userID,replayFileurls.toString(),roomCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean?>() {
                override fun onNext(errorMsgBean: ErrorMsgBean) {
                    super.onNext(errorMsgBean)
                    CommonDialog.cancelDialog();
                    // Error 0 means success and closes the screen; otherwise the server message is
                    // shown, or a default when it is empty.
                    if (errorMsgBean.error == 0) {
                        //成功
                        BaseToastUtils.getInstance().showToast("举报成功");
                        finish();
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorMsgBean.error_msg)) "举报失败，请重新尝试" else errorMsgBean.error_msg);
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog();
                    BaseToastUtils.getInstance().showToast("网络异常");
                }
            })
    }

    /**
     * Adapter for the media grid; selectPictrue and dealSelectFiles refresh it after changing the
     * list.
     */
    var mSelectFilesAdapter: CommonAdapter<ReportFileBean>? = null
    /**
     * Picked media, followed by a type-0 placeholder whenever the list holds fewer than nine
     * items.
     */
    val mReleaseFilesListData: MutableList<ReportFileBean> =
        ArrayList<ReportFileBean>()

    /**
     * Seeds the placeholder and binds the media grid, four columns in one UI style and three in
     * the other.
     */
    private fun initSelectFilesRecyclerView() {
        // The type-0 entry acts as the add button.
        mReleaseFilesListData.add(ReportFileBean(0))
        val resourceLayout =
            if (PlatformUtil.isUseTxcUI()) R.layout.item_report_file_txc else R.layout.item_report_file;
        mSelectFilesAdapter =
            ReportFilesAdapter(this, resourceLayout, mReleaseFilesListData)
        // Nested scrolling is turned off so the grid scrolls with the outer ScrollView.
        rv_pic_video!!.setLayoutManager(
            GridLayoutManager(
                this,
                if (PlatformUtil.isUseTxcUI()) 4 else 3
            )
        )
        rv_pic_video!!.setItemAnimator(DefaultItemAnimator())
        rv_pic_video!!.setNestedScrollingEnabled(false)
        rv_pic_video!!.setAdapter(mSelectFilesAdapter)
        mSelectFilesAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                hideKeyboard();
                // Tapping the placeholder asks for storage permissions and opens the picker only
                // when all are granted.
                if (mReleaseFilesListData.size > position) {
                    val getaBoolean = mReleaseFilesListData[position];
                    // Type 0 is the placeholder, not a file.
                    if (getaBoolean.fileType == 0) {
                        /**第一步检查权限* */
                        val perList: MutableList<String> = ArrayList()
                        perList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        perList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                        XXPermissions.with(this@ReportActivity)
                            .permission(perList)
                            .interceptor(
                                PermissionInterceptor(
                                    PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                                )
                            )
                            .request(OnPermissionCallback { permissions, all ->
                                if (all) {
                                    selectPictrue()
                                }
                            })
                        return
                    }
                }
                // Any other tap opens a preview of every picked file; the placeholder is last, so
                // grid positions match indices in this list.
                val allMediaList: MutableList<MojitoBean> = ArrayList<MojitoBean>()
                for (media: ReportFileBean in mReleaseFilesListData) {
                    if (media != null && media.fileType == 1) {
                        allMediaList.add(
                            MojitoBean(
                                media.imageFile.filePath,
                                media.imageFile.filePath,
                                PreviewType.IMAGE
                            )
                        )
                    } else if (media != null && media.fileType == 2) {
                        allMediaList.add(
                            MojitoBean(
                                "",
                                media.videoFile.filePath,
                                PreviewType.VIDEO
                            )
                        )
                    }
                }
                // Starts the preview from the tapped position and uses the item image view for the
                // transition.
                rv_pic_video?.let {
                    PreviewMedia.start(
                        it,
                        R.id.iv_item_image,
                        position,
                        allMediaList
                    )
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })
    }

    /**
     * Opens the gallery for images and videos and merges the result into the media list.
     */
    protected fun selectPictrue() {
        // Ten minus the list size, e.g. placeholder only gives 9 and five items give 5, never less
        // than 1.
        val maxNum =
            if (10 - mReleaseFilesListData.size > 0) 10 - mReleaseFilesListData.size else 1
        val selectPicParameter = SelectPicParameter()
        selectPicParameter.setMaxSelectNum(maxNum)
        selectPicParameter.setFreeStyleCropEnabled(true)
        selectPicParameter.setWithAspectRatio(false)
        selectPicParameter.setIfAllowCrop(false)
        selectPicParameter.setGalleryMode(SelectMimeType.ofAll())
        selectPicParameter.setSelectionMode(SelectModeConfig.MULTIPLE)
        selectPicParameter.setVideoMaxSize(200)
        SelectPicUtils.selectFile(this, selectPicParameter, object :
            OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>?) {
                if (result != null && result.size > 0) {
                    val releaseResourceBeanList = DataSetUtils.byLocalMediaToReportFileBeanList(
                        result, this@ReportActivity
                    )
                    // Drops the trailing placeholder so new files are appended before it is
                    // re-added.
                    if (mReleaseFilesListData.size > 0) {
                        mReleaseFilesListData.removeAt(mReleaseFilesListData.size - 1)
                    }
                    mReleaseFilesListData.addAll(
                        releaseResourceBeanList
                    )
                    // A placeholder is re-added only below nine items, e.g. placeholder plus 3
                    // picked files gives 3 files and a new placeholder.
                    if (mReleaseFilesListData.size < 9) {
                        mReleaseFilesListData.add(ReportFileBean(0))
                    }
                    mSelectFilesAdapter!!.notifyDataSetChanged()
                } else {
                    BaseToastUtils.getInstance().showToast("图片资源获取失败")
                }
            }

            override fun onCancel() {}
        })
    }

    /**
     * Applies the same list update as the picker result: drop the last entry, append the converted
     * files, re-add the placeholder below nine.
     */
    private fun dealSelectFiles(result: ArrayList<LocalMedia?>?) {
        if (result != null && result.size > 0) {
            if (mReleaseFilesListData.size > 0) {
                mReleaseFilesListData.removeAt(mReleaseFilesListData.size - 1)
            }
            val releaseResourceBeanList =
                DataSetUtils.byLocalMediaToReportFileBeanList(result, this)
            mReleaseFilesListData.addAll(
                releaseResourceBeanList
            )
            if (mReleaseFilesListData.size < 9) {
                mReleaseFilesListData.add(ReportFileBean(0))
            }
            mSelectFilesAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Hides the soft keyboard for the whole window and ignores any exception.
     */
    fun hideKeyboard() {
        try {
            // peekDecorView does not create the decor, so a window that has none yet returns
            // early.
            val mainDecorView = window.peekDecorView()
            if (mainDecorView == null) {
                return
            }
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(mainDecorView.windowToken, 0)
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * URLs sent with the report as a comma-joined string; clickReportBtn clears it before each
     * upload round.
     */
    val reportNetUrl: MutableList<String> = ArrayList<String>()
    /**
     * Built lazily by initOSS and kept for later submits.
     */
    private var oss: OSSClient? = null

    /**
     * Logs a page event whose key depends on the arguments; this parameter shadows the userID
     * field.
     */
    fun addReport(userID: Long, action: String) {
        val map: MutableMap<String, String> = HashMap()
        // A positive ID with an empty action logs the reported user; -1 with an action logs that
        // action; any other pair logs an empty map.
        if (userID > 0 && TextUtils.isEmpty(action)) {
            map["report_user_id"] = "" + userID
        } else if (userID == -1L && !TextUtils.isEmpty(action)) {
            map["action"] = action
        }
        ReportEvenUtils.reportEven(map)
    }

    /**
     * Tags the page and logs a visit, which carries report_user_id only when a user is the target.
     */
    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("report")
        addReport(userID, "")

    }

    /**
     * Cancelling the scope stops a submit sequence that is still waiting on uploads.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

}
