/*
 * Shows the signed-in user's profile and lets each field be edited and saved one at a time.
 * flushPagerData fetches the profile and initUserInfoUI copies it into cached fields and views.
 * Most rows open CommonInfoEditActivity with a request code and come back through
 * onActivityResult; pickers and pop-ups call saveModifyUserInfo directly. Avatar and portrait
 * images go from the picker to a base64 form upload. A video goes from the picker to an STS token,
 * an OSS put, the server, and finally a delayed profile reload through the handler. When the
 * "requestCode" extra is 1000, successful changes are collected in onActivityResultMap and
 * returned from finish().
 */
package com.brarofen.usercenter.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.UriUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.bitmap.BitmapUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.selectpic.SelectPicParameter;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.adapter.OrganAdapter;
import com.brarofen.usercenter.mine.entity.ModifyUserInfoParams;
import com.brarofen.usercenter.mine.entity.NewCardBean;
import com.brarofen.usercenter.mine.entity.OrganBean;
import com.brarofen.usercenter.mine.entity.OssTokenBean;
import com.brarofen.usercenter.mine.entity.ShiPinBean;
import com.brarofen.usercenter.mine.entity.UploadUserAvatarEntity;
import com.brarofen.usercenter.mine.entity.UploadUserPhotoEntity;
import com.brarofen.usercenter.mine.entity.UserProfileEntity;
import com.brarofen.usercenter.mine.entity.XingXiangBean;
import com.brarofen.usercenter.mine.label.AddUserLabelActivity;
import com.brarofen.usercenter.mine.label.UserEditUserLabel;
import com.brarofen.usercenter.mine.popwindow.BaseDoubleSelectorPop;
import com.brarofen.usercenter.mine.popwindow.BaseUserRenameCardPop;
import com.brarofen.usercenter.mine.popwindow.BaseVideoSelectPop;
import com.brarofen.usercenter.previewvideo.PreviewVideoActivity;
import com.brarofen.usercenter.previewvideo.PreviewVideoEntity;
import com.brarofen.usercenter.setting.view.dialogpicker.DatePickerDialog;
import com.brarofen.usercenter.setting.view.dialogpicker.DefaultDataBean;
import com.brarofen.usercenter.userhome.entity.ResultEntity;
import com.brarofen.usercenter.util.CalculationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

/**
 * 编辑资料
 */

public class EditUserProfileActivity extends BaseAppActivity implements View.OnClickListener, BaseVideoSelectPop.BaseVideoSetBack
        ,BaseUserRenameCardPop.RenameBackInter{

    /**
     * These two codes are never used with startActivityForResult. selectPictrue carries them as a
     * type tag, and loadImageByResult uses that tag to choose the avatar upload or the portrait
     * upload.
     */
    private static final int SELECT_AVATAR_PIC_REQUEST_CODE = 2113;
    private static final int SELECT_AVATAR_XINGXIANG_PIC_REQUEST_CODE = 2114;

    /**
     * Request codes that CommonInfoEditActivity results are matched against in onActivityResult.
     * onClick passes the same values as number literals (200, 400, 500…), so changing a constant
     * here also means changing the matching literal there.
     */
    private static final int CHANGE_NICK_NAME_REQUESTCODE = 200;
    private static final int CHANGE_QQ_REQUESTCODE = 400;
    private static final int CHANGE_HEIGHT_REQUESTCODE = 500;
    private static final int CHANGE_WEIGHT_REQUESTCODE = 600;
    private static final int CHANGE_WECHAT_REQUESTCODE = 700;
    private static final int CHANGE_INTEREST_REQUESTCODE = 800;
    private static final int CHANGE_SAMPLE_PROFILE_REQUESTCODE = 900;

    /**
     * Each ed_* row, plus the two named rows, is a click target registered in initListener. The
     * bjzl_* and tv* TextViews beside them show the current value.
     */
    private RelativeLayout ed_nc, ed_age, ed_sex, ed_qq, ed_wechat, ed_sg, ed_tg, ed_ah,rlSampleProfile,rlUserLabel;
    private TextView bjzl_nc, bjzl_age, bjzl_sex, bjzl_qq, bjzl_wechat, bjzl_sg, bjzl_weight, bjzl_liking,tvSampleProfile,tvUserLabelCount;
    private FrameLayout mLlAvatar,flUserLabelRedDot;
    private RoundImageView mRoundAvatar; //用户头像
    private RecyclerView mRecyclerView; //用户形象照列表
    private LinearLayout mLlVideoEdit; //添加视频
    private View mLlPortait; //添加形象照
    private TextView mTvPortaitTitle; //形象照数目
    private CardView mCVVideo;
    private TextView mTvVideoCount;
    private ImageView mIvUserVideo;
    /**
     * Binds over xxlist, the same list object it was built with. Every change to xxlist must be
     * followed by a notify call on this adapter.
     */
    private CommonAdapter<XingXiangBean> mAdapter;
    /**
     * Default year, month and day for the date picker. It is created once from the first profile
     * response and then updated by getDate, so it is null until the profile has loaded.
     */
    private DefaultDataBean defaultDataBean;
    private ScrollView scrollView;

    /**
     * Remote video address from the profile; empty means the user has no video. onClick uses it to
     * choose between the video pop-up and the picker, and setImageVideo reads its thumbnail from
     * it.
     */
    private String videoUrl;
    /**
     * Current avatar URL, taken from the profile or from the avatar upload response. It is pushed
     * to the NIM user info and passed to the video preview.
     */
    private String userAvator;

    /**
     * Rebuilt with fresh STS credentials on every upVideoToAliYun call. upVideo dereferences it,
     * so upVideo must run only after that token step.
     */
    private OSSClient oss;

    /**
     * Cached values mirror the last loaded or edited profile. onclickSaveName sends most of them
     * together in one request, so they must stay in step with what the views show.
     */
    private String nickName = "";//昵称
    private String qq = "";
    private String wechat = "";
    private String sampleProfile = "";//个人简介说明
    private int sex = 0;   //性别，1男，2女

    /**
     * Holds the server's age string after a load, but getDate replaces it with a year-month-day
     * string. Both forms are sent as "birthday".
     */
    private String mAge = "0";  //出生日期
    private String height = "";
    private String weight = "";
    private String interest = "";
    /**
     * True while a bio change waits for review. While it is true, tapping the bio row shows a
     * toast instead of opening the editor.
     */
    private boolean desApply=false;
    /**
     * Written on a worker thread by setImageVideo and read on the main thread when the handler
     * gets message 0.
     */
    Bitmap bitmap = null;
    /**
     * Message 0 shows the extracted video thumbnail. Message 1 shows the progress dialog and
     * reloads the profile, and is posted 500 ms after a video upload or delete succeeds.
     * flushPagerData's callbacks cancel that dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The retriever may fail and leave bitmap null. The page may also have closed
                // while the frame was being extracted.
                if (bitmap != null && !isDestroyed() && !isFinishing()) {
                    mIvUserVideo.setImageBitmap(bitmap);
                }
            } else if (msg.what == 1) {
                if (!isFinishing()) {
                    CommonDialog.show(EditUserProfileActivity.this, "", false, null);
                    flushPagerData();
                }
            }
        }
    };
    private GridView gvSoundTrait;
    private OrganAdapter organAdapter;
    /**
     * Portrait photos. onClick caps the count at 5 before opening the picker.
     */
    private ArrayList<XingXiangBean> xxlist = new ArrayList<>();
    private LinearLayout llSoundTrait;

    /**
     * Starts from the "ifIsTeacher" extra and is overwritten by each profile response. It chooses
     * between the rename-card flow and the plain nickname editor.
     */
    private int isteacher; //是否是导师
    /**
     * Read from the "requestCode" extra. The value 1000 turns on collecting results for the
     * calling page.
     */
    private int requestCode;
    /**
     * Keyed by event name, so a second change of the same kind replaces the first. It exists only
     * when requestCode is 1000.
     */
    private Map<String, ResultEntity> onActivityResultMap;

    private ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_edit_user_profile;
    }


    @Override
    protected void initExtra() {
        super.initExtra();
        Intent intent = getIntent();
        // Clears the stored "video_path" value every time the page opens.
        MmkvDataUtils.getInstance().writeString("video_path", "");
        isteacher = intent.getIntExtra("ifIsTeacher",0);
        requestCode = intent.getIntExtra("requestCode", 0);
        if (requestCode == 1000) {
            //需要把修改结果带回上级页面
            onActivityResultMap = new HashMap<>();
        }
    }

    /**
     * Opens the page without expecting a result.
     */
    public static void launchActivity(Activity activity,int ifIsTeacher) {
        Intent intent = new Intent(activity, EditUserProfileActivity.class);
        intent.putExtra("ifIsTeacher",ifIsTeacher);
        activity.startActivity(intent);
    }

    /**
     * Opens the page with startActivityForResult and the caller's request code. The caller
     * receives whatever finish() sets.
     */
    public static void launchActivity(Activity activity,int ifIsTeacher, int requestCode) {
        Intent intent = new Intent(activity, EditUserProfileActivity.class);
        intent.putExtra("ifIsTeacher",ifIsTeacher);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        scrollView = findViewById(R.id.addinfo);
        mRecyclerView = findViewById(R.id.rv_portait_image);
        ed_nc = findViewById(R.id.ed_nc);
        bjzl_nc = findViewById(R.id.bjzl_nc);
        bjzl_age = findViewById(R.id.bjzl_age);
        ed_age = findViewById(R.id.ed_age);
        bjzl_sex = findViewById(R.id.bjzl_sex);
        ed_sex = findViewById(R.id.ed_sex);
        bjzl_qq = findViewById(R.id.bjzl_qq);
        ed_qq = findViewById(R.id.ed_qq);
        ed_wechat = findViewById(R.id.ed_wechat);
        bjzl_wechat = findViewById(R.id.bjzl_wechat);
        bjzl_sg = findViewById(R.id.bjzl_sg);
        ed_sg = findViewById(R.id.ed_sg);
        bjzl_weight = findViewById(R.id.bjzl_weight);
        ed_tg = findViewById(R.id.ed_tg);
        bjzl_liking = findViewById(R.id.bjzl_liking);
        ed_ah = findViewById(R.id.ed_ah);
        mRoundAvatar = findViewById(R.id.riv_avator);
        mLlAvatar = findViewById(R.id.ll_avator);
        mLlVideoEdit = findViewById(R.id.ll_video_edit);
        mLlPortait = findViewById(R.id.ll_portait);
        mTvPortaitTitle = findViewById(R.id.tv_portait_title);
        mCVVideo = findViewById(R.id.cv_video);
        mTvVideoCount = findViewById(R.id.tv_video_count);
        mIvUserVideo = findViewById(R.id.iv_user_video);
        rlSampleProfile = findViewById(R.id.rlSampleProfile);
        tvSampleProfile = findViewById(R.id.tvSampleProfile);
        llSoundTrait = findViewById(R.id.llSoundTrait);
        gvSoundTrait = findViewById(R.id.gvSoundTrait);
        rlUserLabel = findViewById(R.id.rlUserLabel);
        flUserLabelRedDot = findViewById(R.id.flUserLabelRedDot);
        tvUserLabelCount = findViewById(R.id.tvUserLabelCount);
        // The sound-trait section and organAdapter exist only when the platform string equals
        // "64". initUserInfoUI checks the same condition before touching organAdapter.
        if ("64".equals(PlatformUtil.getPlatform())){
            llSoundTrait.setVisibility(View.VISIBLE);
            organAdapter = new OrganAdapter(this);
            gvSoundTrait.setAdapter(organAdapter);
        }else{
            llSoundTrait.setVisibility(View.GONE);
        }
        // Records entry into this page in the user path log; onDestroy records the exit.
        ApmDotHelper.dotUserPath("个人中心模块","加入页面：资料编辑页");

    }


    @Override
    protected void initListener() {
        // Goes through the overridden finish(), so collected results are still returned.
        findViewById(R.id.con_iv_back).setOnClickListener(view -> finish());
        ed_age.setOnClickListener(this);
        ed_sex.setOnClickListener(this);
        ed_qq.setOnClickListener(this);
        ed_wechat.setOnClickListener(this);
        ed_sg.setOnClickListener(this);
        ed_tg.setOnClickListener(this);
        ed_ah.setOnClickListener(this);
        ed_nc.setOnClickListener(this);
        mLlAvatar.setOnClickListener(this);
        mLlVideoEdit.setOnClickListener(this);
        mLlPortait.setOnClickListener(this);
        mCVVideo.setOnClickListener(this);
        rlSampleProfile.setOnClickListener(this);
        rlUserLabel.setOnClickListener(this);

        /**
         * 点击标记声音特色
         */
        gvSoundTrait.setOnItemClickListener((parent, view, position, id) -> {
            String status="";
            List<OrganBean> organBeans = organAdapter.getList();
            if (!organBeans.get(position).getBoo()) {
                view.setBackgroundResource(R.drawable.uc_bg_fff1c2_line0h5_ffc602_round2);
                TextView tv_grid_text = (TextView) view.findViewById(R.id.bjzl_grid_text);
                tv_grid_text.setTextColor(getResources().getColor(R.color.uc_color_aa6308));
                organBeans.get(position).setBoo(true);
                status = "1";

            } else {
                view.setBackgroundResource(R.drawable.uc_bg_ffffff_line0h5_e1e1e1_round2);
                TextView tv_grid_text = (TextView) view.findViewById(R.id.bjzl_grid_text);
                tv_grid_text.setTextColor(getResources().getColor(R.color.uc_color_666666));
                organBeans.get(position).setBoo(false);
                status = "0";

            }
            organAdapter.notifyDataSetChanged();
            ModifyUserInfoParams modifyUserInfoParams = new ModifyUserInfoParams("tags",organBeans.get(position).getId()+"",status);
            saveModifyUserInfo(modifyUserInfoParams);
        });

        // Registered during setup, before the activity starts, as registerForActivityResult
        // requires. The profile is reloaded only when the label page returns OK with its success
        // flag set.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),result -> {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK && data != null){
                if (data.getBooleanExtra("IS_SUBMIT_USER_LABEL_SUCCESS",false)){
                    flushPagerData();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the scroll container focus on every resume, so no child row keeps focus after
        // coming back from an edit screen.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
    }

    @Override
    protected void initData() {
        // The page view is reported only when reporting is allowed.
        if (ReportUtils.isAppCanReport()){
            ReportEvenUtils.setPageNameAndReport("edit_data");
        }
        TextView con_tv_title = findViewById(R.id.con_tv_title);
        con_tv_title.setText("编辑资料");
        // The adapter must exist before the profile request is sent, because the response calls
        // notify on it.
        initRecyclerView();
        flushPagerData();
    }

    /**
     * Shows the locally cached sex right away, then fetches the full profile on the io scheduler
     * and handles it on the main thread. Both callbacks cancel the shared progress dialog, which
     * handler message 1 may have opened. Responses that arrive after the page starts finishing are
     * ignored.
     */
    private void flushPagerData() {
        if (isDestroyed() || isFinishing()){
            return;
        }
        // Reads "usersex" from MMKV with a default of 0, which shows as blank. The server value
        // replaces it once the response arrives.
        sex = MmkvDataUtils.getInstance().readInt("usersex", 0);
        bjzl_sex.setText(sex == 0 ? "" : sex == 1 ? "男" : "女");
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getAppInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResp<UserProfileEntity> value) {
                        super.onNext(value);
                        if (isFinishing()) {
                            return;
                        }
                        CommonDialog.cancelDialog();
                        // Only code 0 together with non-null data counts as success; anything else
                        // shows the failure toast.
                        if (value.getCode() == 0 && value.getData() != null) {
                            initUserInfoUI(value.getData());
                        } else {
                            BaseToastUtils.getInstance().showToast("请求个人信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (EditUserProfileActivity.this.isFinishing()) {
                            return;
                        }
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("请求个人信息失败");
                    }
                });
    }


    /**
     * Each photo with state 0 shows the review badge and hides delete; any other state shows
     * delete instead. The list scrolls horizontally.
     */
    private void initRecyclerView() {
        //创建适配器
        mAdapter = new CommonAdapter<XingXiangBean>(this, R.layout.uc_item_user_info_edit_pic, xxlist) {
            @Override
            protected void convert(ViewHolder holder, XingXiangBean xingXiangBean, int position) {
                if (xxlist.get(position).getState() == 0) {
                    holder.setVisible(R.id.tv_shenhe, true);
                    holder.setVisible(R.id.ll_delete,false);
                }else {
                    holder.setVisible(R.id.tv_shenhe, false);
                    holder.setVisible(R.id.ll_delete,true);
                }
                GlideTools.loadImageByRound(EditUserProfileActivity.this, xingXiangBean.getImg(), (ImageView) holder.getView(R.id.iv_pic),
                        -1, com.brarofen.android.R.color.base_white);
                // The double-click guard keeps repeated taps from opening several confirm dialogs.
                // The position captured when the item was bound is what the delete later removes.
                holder.setOnClickListener(R.id.ll_delete, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        ApmDotHelper.dotUserPath("个人中心模块","点击弹出删除形象照片确认的弹窗");
                        showNormalDialog(xingXiangBean.getId(),position);
                    }
                });
            }
        };
//设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
//设置Item增加、移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off because the list sits inside a ScrollView.
        mRecyclerView.setNestedScrollingEnabled(false);
//设置适配器
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Only cancels the shared progress dialog. Every request callback calls it so the dialog never
     * stays open.
     */
    private void onLoginDone() {
        CommonDialog.cancelDialog();
    }

    /**
     * Copies each non-empty server field into its cached field and its view. An empty field leaves
     * the earlier value in place, while the photo list is rebuilt from scratch on every call.
     */
    private void initUserInfoUI(UserProfileEntity result) {
        desApply=result.getIs_apply_desc()==1;
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The teacher flag is also stored as "ifIsTeacher" in MMKV. The sex row and
        // onclickSaveName read that stored value rather than this field.
        isteacher = "1".endsWith(result.getTeacher())?1:0;
        MmkvDataUtils.getInstance().writeBoolean("ifIsTeacher", isteacher == 1);
        if (!TextUtils.isEmpty(result.getAvatar())) {//头像
            userAvator = result.getAvatar();
            GlideTools.loadImageCenterCrop(this, userAvator, mRoundAvatar, 0, -1);
        }
        if (!TextUtils.isEmpty(result.getNickname())) {//昵称
            nickName = result.getNickname();
            bjzl_nc.setText(result.getNickname());
        }
        mAge = result.getAge();
        // Set only on the first load, so later reloads keep the date the user last picked.
        if (defaultDataBean == null){
            defaultDataBean = new DefaultDataBean(result.getYear(),result.getMonth(),result.getDay());
        }

        bjzl_age.setText(mAge + "岁");
        this.sex = result.getSex();
        bjzl_sex.setText(this.sex == 0 ? "" : this.sex == 1 ? "男" : "女");
        UserEditUserLabel userEditUserLabel = result.getUserEditLabel();
        if (userEditUserLabel != null) {
            if (userEditUserLabel.is_true() == 1) {
                flUserLabelRedDot.setVisibility(View.VISIBLE);
            } else {
                flUserLabelRedDot.setVisibility(View.GONE);
            }
            // Shows the label count over the total; for example, 3 and 10 show as "(3/10)".
            tvUserLabelCount.setText(String.format("(%s/%s)", userEditUserLabel.getLabel_num(), userEditUserLabel.getLabel_total_num()));
        }
        videoUrl = result.getVideo();
        // Whether a video exists sets the card's visibility and the "(1/1)" or "(0/1)" counter.
        // The thumbnail is loaded asynchronously.
        if (!TextUtils.isEmpty(videoUrl)) {//个人视频
            mCVVideo.setVisibility(View.VISIBLE);
            setImageVideo();
            mTvVideoCount.setText("(1/1)");
        } else {
            mCVVideo.setVisibility(View.GONE);
            mTvVideoCount.setText("(0/1)");
        }
        // The list is cleared first so that a reload does not add the same photos twice.
        xxlist.clear();
        if (result.getPhoto().size() != 0) {//形象照片数组
            for (int i = 0; i < result.getPhoto().size(); i++) {
                xxlist.add(new XingXiangBean(result.getPhoto().get(i).getImage(), result.getPhoto().get(i).getId(), result.getPhoto().get(i).getState()));
            }
        }
        mTvPortaitTitle.setText("(" + xxlist.size() + "/5)");
        if (mAdapter != null && xxlist.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(result.getHeight())) {//身高
            height = result.getHeight();
            bjzl_sg.setText(result.getHeight() + "cm");
        }
        if (!TextUtils.isEmpty(result.getWeight())){//体重
            weight = result.getWeight();
            bjzl_weight.setText(result.getWeight() + "kg");
        }
        if (!TextUtils.isEmpty(result.getInterest())) {//兴趣爱好
            interest = result.getInterest();
            bjzl_liking.setText(result.getInterest());
        }
        // A QQ value that fails isQQCorrect is shown and cached as empty.
        if (!TextUtils.isEmpty(result.getQq())) {//qq号
            qq = result.getQq();
            if (!isQQCorrect(qq)) {
                qq = "";
            }
            bjzl_qq.setText(qq);
        }
        if (!TextUtils.isEmpty(result.getWx())) {//微信号
            wechat = result.getWx();
            bjzl_wechat.setText(wechat);
        }
        if (!TextUtils.isEmpty(result.getDesc())) {//个人简介说明
            sampleProfile= result.getDesc();
            tvSampleProfile.setText(sampleProfile);
        }
        // A selected value of 0 means unselected and anything else means selected.
        // Integer.parseInt throws if a tag id is not numeric.
        if (result.getTags() != null) {//声音特色
            if ("64".equals(PlatformUtil.getPlatform())){
                List<OrganBean> lables = new ArrayList<>();
                lables.clear();
                for (int i = 0; i < result.getTags().size(); i++) {
                    OrganBean organBean = new OrganBean();
                    UserProfileEntity.GlamourBean glamourBean = result.getTags().get(i);
                    String name = glamourBean.getName();
                    String id = glamourBean.getId();
                    organBean.setName(name);
                    organBean.setBoo(glamourBean.getSelected() == 0 ? false : true);
                    organBean.setId(Integer.parseInt(id));
                    lables.add(organBean);
                }
                organAdapter.setData(lables);
            }
        }
    }

    /**
     * 设置录制的视频封面
     */
    private void setImageVideo() {
        // Extracts the frame on a worker thread because setDataSource with a remote URL does
        // network I/O. bitmap stays null on any failure. Message 0 is always sent, and the handler
        // skips a null bitmap.
        ThreadUtils.runOnSubThread(() -> {
            bitmap = null;
            MediaMetadataRetriever retriever = null;
            try {
                retriever = new MediaMetadataRetriever();
                // 根据视频地址获取缩略图
                retriever.setDataSource(videoUrl, new HashMap<>());
                // 获得第一帧图片
                bitmap = retriever.getFrameAtTime();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (retriever != null) {
                    try {
                        // MediaMetadataRetriever.release declares IOException on newer API levels,
                        // hence the nested try.
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            handler.sendEmptyMessage(0);
        });

    }

    /**
     * 验证QQ号码
     *
     * @param qq
     * @return
     */
    public static boolean isQQCorrect(String qq) {
        // The first digit must be 1–9, followed by 4 to 14 more digits, for 5 to 15 digits in all;
        // matches() requires the whole string to fit. "10001" passes, while "01234" and "1234"
        // fail. A null argument throws from matcher().
        String regex = "[1-9][0-9]{4,14}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(qq);
        boolean ifqqOk = m.matches();
        return ifqqOk;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.rl_back_all) {
            ApmDotHelper.dotUserPath("个人中心模块","点击返回");
            finish();

        } else if (vId == R.id.ll_avator) {//头像
            ApmDotHelper.dotUserPath("个人中心模块","点击弹出相册选择头像");
            // Asks for both storage permissions through XXPermissions, with an interceptor that
            // explains why. The picker opens only if every permission is granted.
            List<String> list = new ArrayList<>();
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with(this).permission(list).interceptor(new PermissionInterceptor(
                            PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> list, boolean allGranted) {
                    if (!allGranted) {
                        return;
                    }
                    selectPictrue(SELECT_AVATAR_PIC_REQUEST_CODE);
                }
            });
        } else if (vId == R.id.ll_video_edit || vId == R.id.cv_video) {//视频展示
            // With a video present, the pop-up offers playVideo, replaceVideo and deleteVideo,
            // which call back into this activity. Without one, the picker opens.
            if (!TextUtils.isEmpty(videoUrl)) {
                ApmDotHelper.dotUserPath("个人中心模块","点击弹出视频操作弹窗");
                new BaseVideoSelectPop(EditUserProfileActivity.this, this).showPopupWindow();
            } else {
                ApmDotHelper.dotUserPath("个人中心模块","点击弹出相册选择视频");
                List<String> list = new ArrayList<>();
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with(this).permission(list).interceptor(new PermissionInterceptor(
                                PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        selectVideo();
                    }
                });
            }
        } else if (vId == R.id.ll_portait) {//添加形象照
            // The limit of 5 is checked before any permission prompt.
            if (xxlist.size() < 5) {
                ApmDotHelper.dotUserPath("个人中心模块","点击弹出相册选择形象照");
                List<String> list = new ArrayList<>();
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                XXPermissions.with(this).permission(list).interceptor(new PermissionInterceptor
                                (PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                        .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> list, boolean allGranted) {
                        if (!allGranted) {
                            return;
                        }
                        selectPictrue(SELECT_AVATAR_XINGXIANG_PIC_REQUEST_CODE);
                    }
                });
            } else {
                BaseToastUtils.getInstance().showToast("最多只能上传5张图片");
            }


        } else if (vId == R.id.ed_age) {//出生日期
            ApmDotHelper.dotUserPath("个人中心模块","点击弹出选择年龄的弹窗");
            // The picker starts from defaultDataBean, and the chosen date goes to getDate.
            new DatePickerDialog.Builder(EditUserProfileActivity.this,defaultDataBean)
                    .setOnDateSelectedListener(this::getDate)
                    .create()
                    .show();

        } else if (vId == R.id.ed_sex) {//性别
            // Sex can be changed only when the stored teacher flag is false; otherwise the tap
            // does nothing.
            if (!MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                sexlist();
            }

        } else if (vId == R.id.ed_qq) {
            // The last argument, 400, is the request code that onActivityResult matches as
            // CHANGE_QQ_REQUESTCODE. The other arguments pass straight through to
            // CommonInfoEditActivity.
            CommonInfoEditActivity.launchActivity(this,bjzl_qq.getText().toString().trim(),"修改QQ","请输入修改后的QQ","请填写正确的QQ号",16,2,50,15,"QQ不能超过15位",400);
        } else if (vId == R.id.ed_sg) {//身高
            // The "cm" suffix is removed so the editor gets a bare number. Weight removes "kg" the
            // same way.
            CommonInfoEditActivity.launchActivity(this,bjzl_sg.getText().toString().trim().replace("cm", ""),"修改身高","请输入你的身高","请填写真实身高",16,2,50,5,"身高不能超过5位数",500);
        } else if (vId == R.id.ed_tg) {
            CommonInfoEditActivity.launchActivity(this,bjzl_weight.getText().toString().trim().replace("kg", ""),"修改体重","请输入你的体重","填写真实体重",16,2,50,4,"体重不能超过4位数",600);
        } else if (vId == R.id.ed_ah) {
            // Interest uses multi-line text input and returns under request code 800.
            CommonInfoEditActivity.launchActivity(this,bjzl_liking.getText().toString().trim(),"兴趣爱好","修改兴趣爱好","请简述你的兴趣爱好",48,InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,100,30,"兴趣爱好不可超过30个字符",800);
        } else if (vId == R.id.ed_nc) {//昵称
            editNickName();
        } else if (vId == R.id.ed_wechat) {
            // WeChat returns under request code 700.
            CommonInfoEditActivity.launchActivity(this,bjzl_wechat.getText().toString().trim(),"修改微信号","请输入修改后的微信号","请填写正确的微信号",16,32,50,50,"微信号必须以字母开头，仅支持6~20个字母、数字、下划线、减号等自由组合!",700);
        } else if (vId == R.id.rlSampleProfile) {
            //个人简介
            if(!desApply){
                // Bio returns under 900, which goes to saveUserSampleProfile and not to the
                // single-field save.
                CommonInfoEditActivity.launchActivity(
                        this,TextUtils.isEmpty(sampleProfile) ? "" : sampleProfile,"个人简介","修改个人简介","用一句话介绍下自己吧，限制30字以内"
                        ,48,InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,100,30,"个人简介字符不能超过30字",900
                );
            }else{
                BaseToastUtils.getInstance().showToast("个人资料审核中");
            }
        } else if (vId == R.id.rlUserLabel) {
            // The label page's result comes back through activityResultLauncher.
            Intent intent = new Intent(this, AddUserLabelActivity.class);
            activityResultLauncher.launch(intent);
        }
    }

    /**
     * 编辑昵称
     */
    private void editNickName() {
        // For teachers, the rename card info is fetched first. The rename pop-up opens only if at
        // least one card is left and no pop-up with that tag is already showing; otherwise the
        // server message or a default toast is shown. Other users go to the plain editor, whose
        // result returns under code 200.
        if(isteacher==1){
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).getCardsInfo("json")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResp<NewCardBean>>() {
                        @Override
                        public void onNext(BaseResp<NewCardBean> result) {
                            super.onNext(result);
                            if(result!=null && result.getCode()==0 && result.getData()!=null && result.getData().getNamecard()>0){
                                ApmDotHelper.dotUserPath("个人中心模块","点击弹出修改昵称的弹窗(导师)");
                                if(getSupportFragmentManager().findFragmentByTag("BaseUserRenameCardPop")==null){
                                    BaseUserRenameCardPop.show(EditUserProfileActivity.this,bjzl_nc.getText().toString(),result.getData(),EditUserProfileActivity.this);
                                }
                            }else{
                                if(result!=null && !TextUtils.isEmpty(result.getMessage())){
                                    BaseToastUtils.getInstance().showToast(result.getMessage());
                                }else{
                                    BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营");
                        }
                    });
        }else{
            ApmDotHelper.dotUserPath("个人中心模块","点击进入修改昵称的页面(老板)");
            CommonInfoEditActivity.launchActivity(EditUserProfileActivity.this, bjzl_nc.getText().toString().trim(),"修改昵称", "请输入修改后的昵称", "起一个好听的名字吧"
                    , 16, InputType.TYPE_CLASS_TEXT, 50,8, "昵称不可超过8个字符", 200);
        }
    }

    /**
     * Builds a full profile form from the cached fields plus the new name. It pushes name, avatar
     * and birthday to the NIM user service without waiting for the result, then posts the form to
     * the server. Only a server success updates the nickname view and records NICK_NAME_EVENT.
     */
    private void onclickSaveName(String name) {
        if(!isDestroyed()){
            CommonDialog.show(this, "", false, null);
        }
        Map<UserInfoFieldEnum, Object> map = new HashMap<>(1);
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("format", "json");
            // For teachers, the cached nickName is sent rather than the name argument.
            if(isteacher == 1){
                params.put("nickname", nickName);// 昵称
                map.put(UserInfoFieldEnum.Name, nickName);//昵称
            }else{
                map.put(UserInfoFieldEnum.Name, name);//昵称
                params.put("nickname", name);// 昵称
            }
            params.put("qq", qq);
            // Sex is included only when it has been set and the stored teacher flag is false.
            if (this.sex != 0 && !MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                params.put("sex", this.sex + "");
            }
            params.put("birthday", mAge);


            params.put("height", height);//身高
            params.put("weight", weight);// 体重
            try {

                map.put(UserInfoFieldEnum.AVATAR, userAvator);
                map.put(UserInfoFieldEnum.BIRTHDAY, mAge);
                // The NIM callback only logs, whatever the result code; the server save below does
                // not depend on it.
                NIMClient.getService(UserService.class).updateUserInfo(map)
                        .setCallback(new RequestCallbackWrapper<Void>() {
                            @Override
                            public void onResult(int code, Void result, Throwable exception) {
                                Log.e("----------", "同步成功");
                            }
                        });


            } catch (Exception e) {
                e.printStackTrace();
            }

            //保存 信息
            CommonServiceFactory.getInstance()
                    .createService(ApiUserCenterService.class)
                    .editUserProfileData(params)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                        @Override
                        public void onNext(BaseResp<RespNoData> result) {
                            super.onNext(result);
                            onLoginDone();
                            if (result != null) {
                                int code = result.getCode();
                                if (code == 0) {//成功
                                    bjzl_nc.setText(name);
                                    checkResultAndSetData("NICK_NAME_EVENT", new ResultEntity("NICK_NAME_EVENT", 0, name));
                                } else {//失败
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getMessage()) ? "保存失败，请重试0" : result.getMessage());
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast("保存失败，请重试1");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoginDone();
                            //保存失败
                            BaseToastUtils.getInstance().showToast("保存失败，请重试2");
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            //保存失败
            BaseToastUtils.getInstance().showToast("保存失败，请重试3");
        }
    }

    /**
     * 删除形象照
     */
    private void showNormalDialog(String img_id,int position) {
        // The photo is deleted only on the positive button; the negative button only closes the
        // dialog.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("请问");
        normalDialog.setMessage("确定删除该图片吗?");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> initDelete(img_id, position));
        normalDialog.setNegativeButton("取消",
                (dialog, which) -> {
                });
        normalDialog.show();
    }

    /**
     * 执行删除形象照
     */
    private void initDelete(String img_id, int position) {
        ApmDotHelper.dotUserPath("个人中心模块","点击删除形象照");
        if (TextUtils.isEmpty(img_id)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", img_id);
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .deleteUserProfilePhoto(params).compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
            @Override
            public void onNext(BaseResp<RespNoData> result) {
                super.onNext(result);
                //移除集合中的图片
                if (xxlist != null && xxlist.size() > position) {
                    xxlist.remove(position);
                }
                //更新adapter
                mTvPortaitTitle.setText("");
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                checkResultAndSetData("SUB_FRAGMENT_UPDATE",new ResultEntity("SUB_FRAGMENT_UPDATE",0,""));

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseToastUtils.getInstance().showToast("删除形象照失败");
            }
        });

    }


    /**
     * 上传形象照
     *
     * @param imagePath
     */
    private void initXingXiang(String imagePath) {
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
        }
        if (imagePath != null) {//上传
            try {
                ApmDotHelper.dotUserPath("个人中心模块","上传用户的形象照");
                String base64 = "";
                if (imagePath.contains(".gif")) {
                    base64 = BitmapUtil.imageToBase64(imagePath);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    base64 = BitmapUtil.bitmapToBase64(bitmap);
                }
                FormBody.Builder formBuilder = new FormBody.Builder();
                if (!TextUtils.isEmpty(base64)) {
                    formBuilder.add("img", base64);
                }
                CommonServiceFactory.getInstance()
                        .createCommonService(ApiUserCenterService.class)
                        .uploadUserProfilePhoto(formBuilder.build())
                        .compose(RxUtil.io_main())
                        .subscribe(new CommonObserver<BaseResp<UploadUserPhotoEntity>>() {
                            @Override
                            public void onNext(BaseResp<UploadUserPhotoEntity> result) {
                                super.onNext(result);
                                onLoginDone();
                                if (result != null) {
                                    if (result.getCode() == 0 && result.getData() != null){
                                        //成功
                                        BaseToastUtils.getInstance().showToast("形象照上传成功");
                                        UploadUserPhotoEntity uploadUserPhotoEntity = result.getData();
                                        // A new photo is added with state 0, so it shows the
                                        // review badge until a reload returns its real state.
                                        xxlist.add(new XingXiangBean(uploadUserPhotoEntity.getImg(), uploadUserPhotoEntity.getId(),0));
                                        mTvPortaitTitle.setText("上传形象照(" + xxlist.size() + "/5)");
                                        mAdapter.notifyItemChanged(xxlist.size() - 1);
                                        checkResultAndSetData("SUB_FRAGMENT_UPDATE",new ResultEntity("SUB_FRAGMENT_UPDATE",0,""));
                                    } else {
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getMessage()) ? "形象照上传失败" : result.getMessage());
                                        doClearCache(1);
                                    }
                                } else {
                                    BaseToastUtils.getInstance().showToast("形象照上传失败");
                                    doClearCache(1);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                onLoginDone();
                                BaseToastUtils.getInstance().showToast("形象照上传失败");
                                doClearCache(1);
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 上传头像
     *
     * @param imagePath
     */
    private void initTitleImg(String imagePath) {
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
        }else {
            return;
        }
        if (imagePath != null) {//上传
            ApmDotHelper.dotUserPath("个人中心模块","上传用户的头像");
            String base64 = "";
            if (imagePath.contains(".gif")) {
                base64 = BitmapUtil.imageToBase64(imagePath);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                base64 = BitmapUtil.bitmapToBase64(bitmap);
            }
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (!TextUtils.isEmpty(base64)) {
                formBuilder.add("img", base64);
            }
            CommonServiceFactory.getInstance()
                    .createCommonService(ApiUserCenterService.class)
                    .uploadUserAvatar(formBuilder.build())
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<BaseResp<UploadUserAvatarEntity>>() {
                        @Override
                        public void onNext(BaseResp<UploadUserAvatarEntity> result) {
                            super.onNext(result);
                            onLoginDone();
                            if (result != null) {
                                if (result.getCode() == 0 && result.getData() != null) {
                                    UploadUserAvatarEntity uploadUserAvatarEntity = result.getData();
                                    //成功
                                    BaseToastUtils.getInstance().showToast("图像上传成功");
                                    userAvator = uploadUserAvatarEntity.getSmall();
                                    GlideTools.loadImageByRound(EditUserProfileActivity.this, userAvator, mRoundAvatar, 0, -1);
                                    doClearCache(1);
                                    checkResultAndSetData("AVATAR_UPDATE_EVENT", new ResultEntity("AVATAR_UPDATE_EVENT", 0,userAvator));
                                } else {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getMessage()) ? "图像上传失败" : result.getMessage());
                                    doClearCache(1);
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast("图像上传失败");
                                doClearCache(1);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoginDone();
                            doClearCache(1);
                        }
                    });
        }
    }

    /**
     * 1图片，2视频
     *
     * @param type
     */
    private void doClearCache(int type) {
        SelectPicUtils.clearCache(this, type);
    }

    /**
     * 选择性别
     */
    private void sexlist() {
        // The first option sets sex to 2 and the second to 1, each only when the callback's type
        // is 2. Either choice saves at once as a single "sex" update.
        ApmDotHelper.dotUserPath("个人中心模块","点击弹出选择性别的弹窗");
        BaseDoubleSelectorPop baseDoubleSelectorPop = new BaseDoubleSelectorPop(this, 2, new BaseDoubleSelectorPop.ClickItemInter() {
            @Override
            public void clickOneSelected(int type) {
                if (type == 2) {
                    sex = 2;
                    bjzl_sex.setText("女生");
                    ModifyUserInfoParams modifyUserInfoParams = new ModifyUserInfoParams("sex",sex+"","-1");
                    saveModifyUserInfo(modifyUserInfoParams);
                }
            }

            @Override
            public void clickTwoSelected(int type) {
                if (type == 2) {
                    sex = 1;
                    bjzl_sex.setText("男生");
                    ModifyUserInfoParams modifyUserInfoParams = new ModifyUserInfoParams("sex",sex+"","-1");
                    saveModifyUserInfo(modifyUserInfoParams);
                }
            }
        });
        baseDoubleSelectorPop.showPopupWindow();
    }


    /**
     * 获取选择的时间
     */
    private void getDate(int[] date) {
        String newYear = new SimpleDateFormat("yyyy").format(new Date());
        int age = Integer.parseInt(newYear) - date[0];
        bjzl_age.setText(age + "岁");
        try {
            for (int i = 0; i < date.length; i++) {
                mAge=date[0]+"-"+date[1]+"-"+date[2];
            }
            defaultDataBean.setDefalutYear(date[0]);
            defaultDataBean.setDefalutMonth(date[1]);
            defaultDataBean.setDefalutDay(date[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //保存修改
        ModifyUserInfoParams modifyUserInfoParams = new ModifyUserInfoParams("birthday",mAge,"-1",age);
        saveModifyUserInfo(modifyUserInfoParams);
    }

    /**
     * 上传视频
     */
    public void upVideoToAliYun(String videoPath) {
        if (new File(videoPath).exists()) {
            ApmDotHelper.dotUserPath("个人中心模块","上传用户的视频");
            CommonDialog.show(this, "", false, null);
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                    .getOssToken().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResp<OssTokenBean>>() {
                        @Override
                        public void onNext(BaseResp<OssTokenBean> result) {
                            super.onNext(result);
                            if (result.getCode() == 0) {
                                OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(result.getData().getAccessKeyId(),
                                        result.getData().getAccessKeySecret(), result.getData().getSecurityToken());
                                ClientConfiguration conf = new ClientConfiguration();
                                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                                conf.setMaxConcurrentRequest(9); // 最大并发请求数
                                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                                OSSLog.enableLog();
                                oss = new OSSClient(getApplicationContext(), "https://oss-cn-qingdao.aliyuncs.com", provider, conf);
                                upVideo(videoPath);
                            } else {
                                onLoginDone();
                                BaseToastUtils.getInstance().showToast("视频上传失败");
                                doClearCache(2);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoginDone();
                            BaseToastUtils.getInstance().showToast("视频上传失败");
                            doClearCache(2);
                        }
                    });
        } else {
            BaseToastUtils.getInstance().showToast("亲，文件找不到了");
        }
    }


    /**
     * The parameter is a local file path that shadows the videoUrl field. The object key is
     * "uservideo", the current year-month, and a random UUID, so uploads never overwrite each
     * other. On success the object key, not a full URL, is sent to the server.
     */
    public void upVideo(String videoUrl) {
        String ossVideoPath = "uservideo"
                + "/"
                + TimeUtils.getCurrentYearMonth()
                + "/"
                + UUID.randomUUID().toString();
        PutObjectRequest put = new PutObjectRequest("tuwanpicshare", ossVideoPath, videoUrl);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                onLoginDone();
                BaseToastUtils.getInstance().showToast("视频上传失败");
                doClearCache(2);
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult putResult) {
                String url = request.getObjectKey();// 上传后的对象地址
                if (!TextUtils.isEmpty(url)) {
                    upVideoUrlToServie(url);//上传后的地址提交到服务器
                } else {
                    onLoginDone();
                    BaseToastUtils.getInstance().showToast("视频上传失败");
                    doClearCache(2);
                }
            }
        });

    }

    /**
     * An error value of 0 means success. The profile reloads 500 ms later through handler message
     * 1, which refreshes videoUrl and the thumbnail.
     */
    private void upVideoUrlToServie(String url) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .uploadTeacherInfoVideo("json", url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ShiPinBean>() {
                    @Override
                    public void onNext(ShiPinBean shiPinBean) {
                        super.onNext(shiPinBean);
                        onLoginDone();
                        if (isFinishing()){
                            return;
                        }
                        if (shiPinBean != null) {
                            if (shiPinBean.getError() == 0) {
                                //成功
                                BaseToastUtils.getInstance().showToast("视频上传成功");
                                handler.sendEmptyMessageDelayed(1, 500);
                                doClearCache(2);
                            }else {
                                doClearCache(2);
                                String msg = TextUtils.isEmpty(shiPinBean.getMsg()) ? "视频上传失败" : shiPinBean.getMsg();
                                Toast.makeText(EditUserProfileActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("视频上传失败");
                            doClearCache(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (EditUserProfileActivity.this.isFinishing()) {
                            return;
                        }
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("视频上传失败");
                        doClearCache(2);
                    }
                });

    }


    /**
     * 根据请求，保存对应数据到返回界面
     *
     * @param key
     * @param entity
     */
    private void checkResultAndSetData(String key, ResultEntity entity) {
        if (requestCode == 1000) {
            if (onActivityResultMap != null) {
                onActivityResultMap.put(key, entity);
            }
        }
    }


    /**
     * Every exit passes through here, including the back icon. The recorded entries become the
     * "result" parcelable list with RESULT_OK. If nothing was recorded, no result is set.
     */
    @Override
    public void finish() {
        if (requestCode == 1000) {
            //封装数据,返回给上级页面
            if (onActivityResultMap != null && !onActivityResultMap.isEmpty()) {
                ArrayList<ResultEntity> list = new ArrayList<>();
                for(Map.Entry<String, ResultEntity> entry : onActivityResultMap.entrySet()){
                    list.add(entry.getValue());
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("result",list);
                setResult(Activity.RESULT_OK, intent);
            }
        }
        super.finish();
    }

    /**
     * 保存单个修改信息
     * @param modifyUserInfoParams
     */
    private void saveModifyUserInfo(ModifyUserInfoParams modifyUserInfoParams) {
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
        }
        CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService.class)
                .updateUserInfo(modifyUserInfoParams.getType(), modifyUserInfoParams.getValue(),modifyUserInfoParams.getAdd())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> result) {
                        onLoginDone();
                        if (result != null) {
                            if (result.getCode() == 0) {
                                //保存成功,记录结果返回给上级页面
                                if ("interest".equals(modifyUserInfoParams.getType())) {
                                    checkResultAndSetData("SUB_FRAGMENT_UPDATE",new ResultEntity("SUB_FRAGMENT_UPDATE",0,modifyUserInfoParams.getValue()));
                                }else if ("profession".equals(modifyUserInfoParams.getType())) {
                                    checkResultAndSetData("SUB_FRAGMENT_UPDATE",new ResultEntity("SUB_FRAGMENT_UPDATE",0,modifyUserInfoParams.getValue()));
                                }else if ("birthday".equals(modifyUserInfoParams.getType())) {
                                    checkResultAndSetData("BIRTHDAY_UPDATE_EVENT",new ResultEntity("BIRTHDAY_UPDATE_EVENT",modifyUserInfoParams.getExtraIntValue()));
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getMessage()) ? "保存失败" : result.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoginDone();
                        //保存失败
                        BaseToastUtils.getInstance().showToast("保存失败,请稍后重试");
                    }
                });
    }




    /**
     * Any non-null data is handled whatever the resultCode. Nickname goes through the full save
     * and bio through the review save. The other fields update their cache and view before the
     * server answers, so a failed save leaves the new value showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String result = data.getStringExtra("result");
            if (requestCode == CHANGE_NICK_NAME_REQUESTCODE) {
                onclickSaveName(result);
            } else if (requestCode == CHANGE_QQ_REQUESTCODE) {
                qq = result;
                bjzl_qq.setText(qq);
                ModifyUserInfoParams modifyUserInfoParams = new ModifyUserInfoParams("qq",qq,"-1");
                saveModifyUserInfo(modifyUserInfoParams);
            } else if (requestCode == CHANGE_HEIGHT_REQUESTCODE) {
                height = result;
                bjzl_sg.setText(result + "cm");
                ModifyUserInfoParams modifyUserInfoParams = new ModifyUserInfoParams("height",height,"-1");
                saveModifyUserInfo(modifyUserInfoParams);
            } else if (requestCode == CHANGE_WEIGHT_REQUESTCODE) {
                weight = result;
                bjzl_weight.setText(result + "kg");
                ModifyUserInfoParams modifyUserInfoParams = new ModifyUserInfoParams("weight",weight,"-1");
                saveModifyUserInfo(modifyUserInfoParams);
            } else if (requestCode == CHANGE_WECHAT_REQUESTCODE) {
                wechat = result;
                bjzl_wechat.setText(result);
                ModifyUserInfoParams modifyUserInfoParams = new ModifyUserInfoParams("wx",wechat,"-1");
                saveModifyUserInfo(modifyUserInfoParams);
            } else if (requestCode == CHANGE_INTEREST_REQUESTCODE) {
                interest = result;
                bjzl_liking.setText(result);
                ModifyUserInfoParams modifyUserInfoParams = new ModifyUserInfoParams("interest",interest,"-1");
                saveModifyUserInfo(modifyUserInfoParams);
            }else if (requestCode == CHANGE_SAMPLE_PROFILE_REQUESTCODE) {    //修改个人简介
                saveUserSampleProfile(result);
            }
        }
    }

    /**
     * 用户主动修改 个人简介
     * @param result
     */
    private void saveUserSampleProfile(String result) {
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        if (!isDestroyed()) {
            CommonDialog.show(this, "", false, null);
        }
        CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService.class)
                .saveUserSampleProfile(uid, result)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp resp) {
                        super.onNext(resp);
                        onLoginDone();
                        if (resp != null) {
                            if (resp.getCode() == 0) {//成功
                                sampleProfile = result;
                                desApply=true;
                                tvSampleProfile.setText("（审核中）"+result);
                                checkResultAndSetData("PROFILE_UPDATE_EVENT", new ResultEntity("PROFILE_UPDATE_EVENT", 0,result));

                            }
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(resp.getMessage()) ? "保存失败" : resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoginDone();
                        BaseToastUtils.getInstance().showToast("保存失败,请稍后重试");
                    }
                });
    }



    @Override
    public void playVideo() {
        if (!TextUtils.isEmpty(videoUrl)) {
            // The preview gets the remote video URL with the cached avatar and nickname.
            PreviewVideoEntity entity=new PreviewVideoEntity(videoUrl,userAvator,nickName);
            PreviewVideoActivity.launchActivity(this,entity);
        }

    }

    @Override
    public void replaceVideo() {
        ApmDotHelper.dotUserPath("个人中心模块","点击修改用户的视频");
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        XXPermissions.with(EditUserProfileActivity.this).permission(list).interceptor(new PermissionInterceptor(
                        PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE)).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean allGranted) {
                if (!allGranted) {
                    return;
                }
                selectVideo();
            }
        });

    }

    @Override
    public void deleteVideo() {
        ApmDotHelper.dotUserPath("个人中心模块","点击删除用户的视频");
        // A successful delete triggers the same delayed reload used after an upload, which hides
        // the video card.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .deleteVideo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> result) {
                        super.onNext(result);
                        if (result != null && result.getCode() == 0) {
                            BaseToastUtils.getInstance().showToast("删除成功");
                            handler.sendEmptyMessageDelayed(1, 500);
                        } else {
                            BaseToastUtils.getInstance().showToast("删除失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    @Override
    public void successRename(String newName) {
        // Only the view is updated; the nickName field keeps its old value until the next reload.
        if (newName != null) {
            bjzl_nc.setText(newName);
        }
    }


    /**
     * 跳转选择图片
     *
     * @param type 选择类型
     */
    private void selectPictrue(int type) {
        // Only the avatar pick sets parameters (cropping allowed, size 20); the portrait pick
        // passes null. The type is carried through to loadImageByResult.
        SelectPicParameter selectPicParameter = null;
        if (type==SELECT_AVATAR_PIC_REQUEST_CODE){
            selectPicParameter = new SelectPicParameter();
            selectPicParameter.setVideoMaxSize(20);
            selectPicParameter.setIfAllowCrop(true);
        }
        SelectPicUtils.selectPicByAvator(this, selectPicParameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    String picPath = SelectPicUtils.getResultPicPath(result.get(0), EditUserProfileActivity.this);
                    loadImageByResult(picPath,  type);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * 根据结果加载图片
     *
     * @param picPath 输出链接
     */
    private void loadImageByResult(String picPath, int type) {
        if (type == SELECT_AVATAR_PIC_REQUEST_CODE) {
            initTitleImg(picPath);
        } else if (type == SELECT_AVATAR_XINGXIANG_PIC_REQUEST_CODE) {
            initXingXiang(picPath);
        }
    }



    /**
     * @des 跳转选择视频
     */
    private void selectVideo() {
        SelectPicParameter selectPicParameter = new SelectPicParameter();
        selectPicParameter.setPreviewVideo(true);
        selectPicParameter.setMaxVideoNum(1);
        SelectPicUtils.selectVideo(this, selectPicParameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                    if (localMedia != null) {
                        if (CalculationUtil.compileBigDecimal(localMedia.getSize(), 20)){
                            String max = String.format(getResources().getString(R.string.uc_toast_upload_video_max), 20);
                            BaseToastUtils.getInstance().showToast(max);
                            return;
                        }
                        String newPicPath = SelectPicUtils.getResultVideoPath(localMedia);
                        if (newPicPath != null && newPicPath.contains("content://")) {
                            File file = UriUtils.uri2File(Uri.parse(newPicPath));
                            if (file != null) {
                                upVideoToAliYun(file.getAbsolutePath());
                                return;
                            }
                            String imagePath = localMedia.getRealPath();
                            upVideoToAliYun(imagePath);
                        } else {
                            String imagePath = localMedia.getRealPath();
                            upVideoToAliYun(imagePath);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records leaving the page in the same user path log that initViews wrote to on entry.
        ApmDotHelper.dotUserPath("个人中心模块","离开页面：资料编辑页");

    }

}
