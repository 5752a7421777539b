/*
 * Drives a profile-editing screen: loads the user's profile from the server, shows it, and saves
 * each edited field as soon as the user changes it. flushPagerData fetches the profile and
 * initUserInfoUI fills the widgets and the cached field values. Clicks branch either into a child
 * edit screen, whose answer comes back through onActivityResult, or into pickers, pop-ups and
 * gallery selection that call the save or upload helpers directly. Avatar and photo uploads send
 * base64 form data, while video goes to OSS storage with a fetched STS token before its object key
 * is reported to the server. When the screen was opened with the "requestCode" extra equal to
 * RESULT_REQUEST_CODE, each successful change is recorded by tag and returned as a list when
 * finish runs.
 */
package com.brarofen.usercenter.mine.txc;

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
import androidx.fragment.app.Fragment;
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
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.activity.CommonInfoEditActivity;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

/**
 * Activity that is also the callback target for the video action pop-up (playVideo, replaceVideo,
 * deleteVideo) and for the rename-card pop-up (successRename), so those pop-ups call straight back
 * into this screen's state.
 */
public class TxcEditUserProfileActivity extends BaseAppActivity implements View.OnClickListener,
        BaseVideoSelectPop.BaseVideoSetBack
        , BaseUserRenameCardPop.RenameBackInter {
    private LinearLayout llSoundTrait;

    /**
     * Replaced on every video upload by upVideoToAliYun, built from the STS credentials fetched
     * just before, and then used by upVideo; upVideo must only run after that assignment.
     */
    private OSSClient oss;
    private ScrollView scrollView;
    private RelativeLayout ed_qq, ed_wechat, ed_sg, ed_tg, ed_ah, ed_sex, ed_age, ed_nc;
    private TextView bjzl_qq, bjzl_wechat, bjzl_liking, bjzl_age, bjzl_sex, bjzl_nc, bjzl_sg, bjzl_weight,
            tvSampleProfile;
    /**
     * Only when the launching intent's "requestCode" extra equals this value does the screen
     * collect result events and return them from finish.
     */
    private static final int RESULT_REQUEST_CODE = 1000;
    /**
     * Seed for the birthday picker, created from the first loaded profile only and then moved by
     * the picker listener, so later reloads keep the user's last picked date.
     */
    private DefaultDataBean defaultDataBean;

    private View mLlPortait;
    private ImageView mIvUserVideo;
    private CardView mCVVideo;
    private TextView mTvPortaitTitle;
    private TextView mTvVideoCount;
    private RecyclerView mRecyclerView;

    /**
     * Backing list of profile photos shared by the adapter, the 5-photo limit check in onClick,
     * deletion by position and the upload success path.
     */
    private ArrayList<XingXiangBean> xxlist = new ArrayList<>();
    private RoundImageView mRoundAvatar;
    private FrameLayout mLlAvatar;
    private LinearLayout mLlVideoEdit;

    /**
     * True while a submitted self-description awaits review; the self-description row refuses
     * edits while it is set, and it is refreshed from is_apply_desc on each reload.
     */
    private boolean desApply = false;


    /**
     * Cached current values, filled by initUserInfoUI and onActivityResult and read back by
     * onclickSaveName, which resends them all in one request, and by playVideo.
     */
    private String name1 = "";
    private String qqNumber = "";
    private String wechat2 = "";
    private String sampleProfile = "";
    private String videoUrl;
    private String userAvator;
    /**
     * 0 means unset, 1 and 2 are the two values the sex pop-up writes; the label shows empty text
     * for 0.
     */
    private int sex = 0;
    private String mAge = "0";
    private String height4 = "";
    private String weight5 = "";
    private String interest6 = "";

    /**
     * 1 for the teacher variant; first read from the launch extra, then overwritten from the
     * server profile on every reload.
     */
    private int isteacher;

    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * =========================================视频部分===================
     */
    Bitmap bitmap = null;
    /**
     * Bound to the thread that constructs the activity. Message 0 shows the video cover left in
     * the bitmap field by setImageVideo's background thread; message 1, sent with a 500 ms delay
     * after a video upload or delete, shows the progress dialog and reloads the profile.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The background frame grab can fail and leave bitmap null, or finish after the screen
            // closed, so both cases are ignored here.
            if (msg.what == 0) {
                if (bitmap == null) {
                    return;
                }
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                mIvUserVideo.setImageBitmap(bitmap);

            } else if (msg.what == 1) {
                if (isFinishing()) {
                    return;
                }
                CommonDialog.show(TxcEditUserProfileActivity.this, "", false, null);

                // The reload's response handler cancels the dialog shown just above.
                flushPagerData();

            }
        }
    };
    private CommonAdapter<XingXiangBean> mAdapter;
    private RelativeLayout rlUserLabel;
    private FrameLayout flUserLabelRedDot;
    private TextView tvUserLabelCount;
    private RelativeLayout rlSampleProfile;

    /**
     * Copied from the "requestCode" intent extra in initExtra; it is separate from the request
     * code passed to startActivityForResult.
     */
    private int requestCode;

    /**
     * Latest result event per tag; only allocated in initExtra when requestCode equals
     * RESULT_REQUEST_CODE, so checkResultAndSetData and finish must tolerate it being null.
     */
    private Map<String, ResultEntity> onActivityResultMap;
    private GridView gvSoundTrait;
    private OrganAdapter organAdapter;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_edit_user_profile_txc;
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        Intent intent = getIntent();
        // Resets the stored "video_path" value to an empty string each time this screen is opened.
        MmkvDataUtils.getInstance().writeString("video_path", "");
        isteacher = intent.getIntExtra("ifIsTeacher", 0);
        requestCode = intent.getIntExtra("requestCode", 0);
        // Creating the map only here is what turns result collection on; with any other code,
        // checkResultAndSetData drops every event.
        if (requestCode == RESULT_REQUEST_CODE) {
            onActivityResultMap = new HashMap<>();
        }
    }

    /**
     * Plain launch with no result expected.
     */
    public static void launchActivity(Activity mActivity, int ifIsTeacher) {
        Intent intent = new Intent(mActivity, TxcEditUserProfileActivity.class);
        intent.putExtra("ifIsTeacher", ifIsTeacher);
        mActivity.startActivity(intent);
    }

    /**
     * Launches for a result under the caller's code, but that code is not put in the "requestCode"
     * extra, so result collection stays off unless the caller adds that extra itself.
     */
    public static void launchActivity(Activity mActivity, int ifIsTeacher, int requestCode) {
        Intent intent = new Intent(mActivity, TxcEditUserProfileActivity.class);
        intent.putExtra("ifIsTeacher", ifIsTeacher);
        mActivity.startActivityForResult(intent, requestCode);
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

        // The sound-trait tag grid and its adapter exist only on the platform "64"; initUserInfoUI
        // and the grid click listener use organAdapter under the same condition.
        if ("64".equals(PlatformUtil.getPlatform())) {
            llSoundTrait.setVisibility(View.VISIBLE);
            organAdapter = new OrganAdapter(this);
            gvSoundTrait.setAdapter(organAdapter);
        } else {
            llSoundTrait.setVisibility(View.GONE);
        }
        ApmDotHelper.dotUserPath("个人中心模块", "加入页面：资料编辑页");
    }

    @Override
    protected void initListener() {
        this.findViewById(R.id.con_iv_back).setOnClickListener(v -> finish());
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

        // Toggles the clicked tag: restyles the cell, flips its selected flag, then saves with add
        // "1" to select or "0" to deselect, keyed by the tag id.
        gvSoundTrait.setOnItemClickListener((parent, view, position, id) -> {
            List<OrganBean> list = organAdapter.getList();
            if (!list.get(position).getBoo()) {
                String boo = "1";
                view.setBackgroundResource(R.drawable.uc_bg_fff1c2_line0h5_ffc602_round2);
                TextView textView = view.findViewById(R.id.bjzl_grid_text);
                textView.setTextColor(getResources().getColor(R.color.uc_color_aa6308));
                list.get(position).setBoo(true);
                organAdapter.notifyDataSetChanged();
                // Saved one tag at a time; there is no batch save, so each toggle is its own
                // request.
                saveModifyUserInfo(new ModifyUserInfoParams("tags", list.get(position).getId() + "", boo));
            } else {
                String boo = "0";
                view.setBackgroundResource(R.drawable.uc_bg_ffffff_line0h5_e1e1e1_round2);
                TextView textView = view.findViewById(R.id.bjzl_grid_text);
                textView.setTextColor(getResources().getColor(R.color.uc_color_666666));
                list.get(position).setBoo(false);
                organAdapter.notifyDataSetChanged();
                saveModifyUserInfo(new ModifyUserInfoParams("tags", list.get(position).getId() + "", boo));
            }
        });

        // AndroidX requires launchers to be registered before the activity reaches STARTED, so
        // this must stay in setup code. A returned IS_SUBMIT_USER_LABEL_SUCCESS flag triggers a
        // reload so the label count and red dot update.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            if (result.getResultCode() == RESULT_OK && data != null) {
                boolean isSubmitSuccess = data.getBooleanExtra("IS_SUBMIT_USER_LABEL_SUCCESS", false);
                if (isSubmitSuccess) {
                    flushPagerData();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Gives the scroll view focus on return, so no child view takes it.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        // Reloads every time the screen comes back to the foreground, so edits made in child
        // screens or pop-ups show up without manual refresh.
        flushPagerData();
    }

    @Override
    protected void initData() {
        if (ReportUtils.isAppCanReport()) {
            //设置页面名称
            ReportEvenUtils.setPageNameAndReport("edit_data");
        }
        TextView titleView = findViewById(R.id.con_tv_title);
        titleView.setText("编辑资料");
        initRecyclerView();
        flushPagerData();
    }

    /**
     * Fetches the full profile and hands it to initUserInfoUI; the main-thread observer makes the
     * widget updates safe.
     */
    private void flushPagerData() {

        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Shows the locally stored sex at once so the label is not blank while the request is in
        // flight; the server value replaces it later.
        int lastSex = MmkvDataUtils.getInstance().readInt("usersex", 0);
        sex = lastSex;
        bjzl_sex.setText(sex == 0 ? "" : (sex == 1 ? "男" : "女"));

        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).getAppInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<UserProfileEntity>>() {
                    @Override
                    public void onNext(BaseResp<UserProfileEntity> resp) {
                        super.onNext(resp);
                        // A response can arrive after the screen started finishing; touching
                        // dialogs or views then is skipped.
                        if (isFinishing()) {
                            return;
                        }
                        // Closes any progress dialog left by callers such as handler message 1,
                        // whether or not the response succeeded.
                        CommonDialog.cancelDialog();
                        if (resp.getCode() == 0 && null != resp.getData()) {
                            UserProfileEntity userProfileEntity = resp.getData();
                            initUserInfoUI(userProfileEntity);
                        } else {
                            BaseToastUtils.getInstance().showToast("请求个人信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isFinishing()) {
                            return;
                        }
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("请求个人信息失败");
                    }
                });

    }

    /**
     * Sets up a horizontal list of profile photos bound to xxlist.
     */
    private void initRecyclerView() {
        mAdapter = new CommonAdapter<XingXiangBean>(this, R.layout.uc_item_user_info_edit_pic_txc, xxlist) {

            @Override
            protected void convert(ViewHolder holder, final XingXiangBean xingXiangBean, final int position) {
                //0未审核状态，1已审核
                if (xxlist.get(position).getState() == 0) {
                    // Photos still under review cannot be deleted; only reviewed ones show the
                    // delete control.
                    holder.setVisible(R.id.tv_shenhe, true);
                    holder.setVisible(R.id.ll_delete, false);
                } else {
                    holder.setVisible(R.id.tv_shenhe, false);
                    holder.setVisible(R.id.ll_delete, true);
                }

                GlideTools.loadImageByRound(TxcEditUserProfileActivity.this,
                        xingXiangBean.getImg(),
                        (ImageView) holder.getView(R.id.iv_pic), -1, com.brarofen.android.R.color.base_white);
                // Captures the photo id and its adapter position at bind time; both are passed
                // through the confirm dialog to initDelete.
                holder.setOnClickListener(R.id.ll_delete, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ApmDotHelper.dotUserPath("个人中心模块", "点击弹出删除形象照片确认的弹窗");
                        showNormalDialog(xingXiangBean.getId(), position);
                    }
                });

            }
        };

        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //设置Item增加，移除动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list sits inside the outer scroll view, so its own nested scrolling is turned off.
        mRecyclerView.setNestedScrollingEnabled(false);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Common step that hides the progress dialog once an upload or save finishes, on both success
     * and failure paths.
     */
    private void onLoginDone() {
        CommonDialog.cancelDialog();
    }

    /**
     * Copies every profile field into the cached values and widgets. Text fields are only
     * overwritten when the server value is non-empty, so a blank server field leaves the previous
     * label in place.
     */
    private void initUserInfoUI(UserProfileEntity userProfileEntity) {
        // Set before the lifecycle check, so the review flag is updated even if the views are not.
        desApply = userProfileEntity.getIs_apply_desc() == 1;
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Saved to storage as well, because the sex click handler and onclickSaveName read the
        // flag from there rather than from this field.
        isteacher = "1".endsWith(userProfileEntity.getTeacher()) ? 1 : 0;

        MmkvDataUtils.getInstance().writeBoolean("ifIsTeacher", isteacher == 1);
        if (!TextUtils.isEmpty(userProfileEntity.getAvatar())) {
            userAvator = userProfileEntity.getAvatar();
            GlideTools.loadImageCenterCrop(this,
                    userAvator,
                    mRoundAvatar,
                    0, -1);
        }
        if (!TextUtils.isEmpty(userProfileEntity.getNickname())) {
            name1 = userProfileEntity.getNickname();
            bjzl_nc.setText(userProfileEntity.getNickname());
        }
        mAge = userProfileEntity.getAge();
        // Only the first load seeds the picker; later loads must not discard a date the user has
        // just picked.
        if (defaultDataBean == null) {
            defaultDataBean = new DefaultDataBean(userProfileEntity.getYear(), userProfileEntity.getMonth(), userProfileEntity.getDay());
        }
        bjzl_age.setText(mAge + "岁");

        sex = userProfileEntity.getSex();
        bjzl_sex.setText(sex == 0 ? "" : (sex == 1 ? "男" : "女"));


        // The red dot and the "(count/total)" label are left unchanged when the profile has no
        // label block.
        UserEditUserLabel userEditUserLabel = userProfileEntity.getUserEditLabel();
        if (userEditUserLabel != null) {
            if (userEditUserLabel.is_true() == 1) {
                flUserLabelRedDot.setVisibility(View.VISIBLE);
            } else {
                flUserLabelRedDot.setVisibility(View.GONE);
            }
            String formatUserLabeLShow = String.format("(%s/%s)",
                    userEditUserLabel.getLabel_num(),
                    userEditUserLabel.getLabel_total_num());
            tvUserLabelCount.setText(formatUserLabeLShow);
        }

        // With a video, the card is shown, a cover frame is extracted in the background and the
        // counter reads (1/1); without one the card hides and it reads (0/1).
        videoUrl = userProfileEntity.getVideo();
        if (!TextUtils.isEmpty(videoUrl)) {
            mCVVideo.setVisibility(View.VISIBLE);
            setImageVideo();
            mTvVideoCount.setText("(1/1)");
        } else {
            mCVVideo.setVisibility(View.GONE);
            mTvVideoCount.setText("(0/1)");
        }

        // The list is rebuilt from the server on every load, so locally added or removed photos
        // are replaced by the server's view.
        xxlist.clear();
        if (userProfileEntity.getPhoto().size() != 0) {
            for (int i = 0; i < userProfileEntity.getPhoto().size(); i++) {
                xxlist.add(new XingXiangBean(userProfileEntity.getPhoto().get(i).getImage(),
                        userProfileEntity.getPhoto().get(i).getId(),
                        userProfileEntity.getPhoto().get(i).getState()));
            }
        }
        if (xxlist.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        // Five is the same limit that onClick enforces before opening the picker.
        mTvPortaitTitle.setText("(" + xxlist.size() + "/5)");
        if (null != mAdapter && xxlist.size() > 0){
            mAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(userProfileEntity.getHeight())) {
            height4 = userProfileEntity.getHeight();
            bjzl_sg.setText(userProfileEntity.getHeight() + "cm");
        }
        if (!TextUtils.isEmpty(userProfileEntity.getWeight())) {
            weight5 = userProfileEntity.getWeight();
            bjzl_weight.setText(userProfileEntity.getWeight() + "kg");
        }
        if (!TextUtils.isEmpty(userProfileEntity.getInterest())) {
            interest6 = userProfileEntity.getInterest();
            bjzl_liking.setText(userProfileEntity.getInterest());
        }
        if (!TextUtils.isEmpty(userProfileEntity.getQq())) {
            qqNumber = userProfileEntity.getQq();
            // Values that fail isQQCorrect are blanked, both in the cache and on screen, so an
            // invalid stored number is neither shown nor resent by onclickSaveName.
            qqNumber = isQQCorrect(qqNumber) ? qqNumber : "";
            bjzl_qq.setText(qqNumber);
        }
        if (!TextUtils.isEmpty(userProfileEntity.getWx())) {
            wechat2 = userProfileEntity.getWx();
            bjzl_wechat.setText(wechat2);
        }
        if (!TextUtils.isEmpty(userProfileEntity.getDesc())) {
            sampleProfile = userProfileEntity.getDesc();
            tvSampleProfile.setText(sampleProfile);
        }
        // Tags are loaded only on platform "64", matching where organAdapter was created in
        // initViews.
        if (userProfileEntity.getTags() != null && "64".equals(PlatformUtil.getPlatform())) {
            ArrayList<OrganBean> list = new ArrayList<>();
            list.clear();
            for (int i = 0; i < userProfileEntity.getTags().size(); i++) {
                OrganBean organBean = new OrganBean();
                String tagName = userProfileEntity.getTags().get(i).getName();
                String id = userProfileEntity.getTags().get(i).getId();
                organBean.setName(tagName);
                // Any non-zero selected value counts as selected.
                organBean.setBoo(userProfileEntity.getTags().get(i).getSelected() != 0);
                organBean.setId(Integer.parseInt(id));
                list.add(organBean);
            }
            organAdapter.setData(list);
        }
    }

    /**
     * Grabs one frame of the remote video on a worker thread and hands it to the main thread
     * through handler message 0.
     */
    private void setImageVideo() {
        ThreadUtils.runOnSubThread(() -> {
            // Cleared first so a failed grab leaves null, which the handler ignores instead of
            // showing an older cover.
            bitmap = null;
            MediaMetadataRetriever mmr = null;
            try {
                mmr = new MediaMetadataRetriever();
                //根据视频地址设置数据源
                mmr.setDataSource(videoUrl, new HashMap<>());
                //取一帧作为视频封面
                bitmap = mmr.getFrameAtTime();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mmr != null) {
                    try {
                        mmr.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Sent whether or not the grab succeeded; the handler's null check covers the failure
            // case.
            handler.sendEmptyMessage(0);
        });


    }

    /**
     * Accepts only digit strings of 5 to 15 characters whose first digit is 1–9, and matches()
     * must cover the whole string; "12345" passes, while "01234" (leading zero) and "1234" (only 4
     * digits) fail.
     */
    public static boolean isQQCorrect(String yhQQ) {
        //验证是否为数字
        Pattern p = Pattern.compile("[1-9][0-9]{4,14}");
        Matcher m = p.matcher(yhQQ);
        return m.matches();
    }

    /**
     * Routes each registered row click to a picker, a pop-up, or a child edit screen whose answer
     * comes back in onActivityResult under the final numeric argument (200 nickname, 400 QQ, 500
     * height, 600 weight, 700 WeChat, 800 interests, 900 self-description).
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back_all) {
            ApmDotHelper.dotUserPath("个人中心模块", "点击返回");
            finish();
        } else if (id == R.id.ll_avator) {
            // 点击弹出相册选择头像的弹窗
            ApmDotHelper.dotUserPath("个人中心模块", "点击弹出相册选择头像");
            // Storage read and write permissions are requested together through an interceptor
            // that explains the request.
            List<String> permiss = new ArrayList<>();
            permiss.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permiss.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with(this)
                    .permission(permiss)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Continues only when all requested permissions were granted; a
                            // partial grant does nothing.
                            if (!all) {
                                return;
                            }
                            selectPictrue(2113);

                        }
                    });

        } else if (id == R.id.ll_video_edit || id == R.id.cv_video) {
            // 点击弹框相册选择视频
            if (!TextUtils.isEmpty(videoUrl)) {
                // With a video already set, the action pop-up opens instead of the gallery; its
                // choices come back through playVideo, replaceVideo and deleteVideo.
                ApmDotHelper.dotUserPath("个人中心模块", "点击弹出视频操作弹窗");
                new BaseVideoSelectPop(this, this).showPopupWindow();
                return;
            }
            ApmDotHelper.dotUserPath("个人中心模块", "点击弹出相册选择视频");
            List<String> permiss = new ArrayList<>();
            permiss.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permiss.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with(this)
                    .permission(permiss)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            selectVideo();

                        }
                    });

        } else if (id == R.id.ll_portait) {
            // Blocks opening the picker once 5 photos are listed; xxlist is the source, so an
            // upload still in progress is not counted.
            if (xxlist.size() >= 5) {
                BaseToastUtils.getInstance().showToast("最多只能上传5张图片");
                return;
            }

            // 点击弹出相册选择形象照
            ApmDotHelper.dotUserPath("个人中心模块", "点击弹出相册选择形象照");
            List<String> permiss = new ArrayList<>();
            permiss.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permiss.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with(this)
                    .permission(permiss)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            selectPictrue(2114);

                        }
                    });


        } else if (id == R.id.ed_age) {
            // 点击弹出选择年龄的弹窗
            ApmDotHelper.dotUserPath("个人中心模块", "点击弹出选择年龄的弹窗");
            // Picker callback delivers year, month and day in date[0..2]; it updates the age
            // label, the birthday string and the picker seed, then saves.
            new DatePickerDialog.Builder(TxcEditUserProfileActivity.this, defaultDataBean)
                    .setOnDateSelectedListener(date -> {

                        String str = "yyyy";
                        SimpleDateFormat dateFormat = new SimpleDateFormat(str);
                        String currentYear = dateFormat.format(new Date());
                        // Counts only whole years: current year minus picked year, so a year
                        // picked 29 years back shows 29 whatever the month and day.
                        int year = Integer.parseInt(currentYear) - date[0];

                        bjzl_age.setText(year + "岁");
                        try {
                            for (int i = 0; i < date.length; i++) {
                                // Builds the birthday as year-month-day with no zero padding;
                                // month 6 and day 3 end in "-6-3".
                                mAge = date[0] + "-" + date[1] + "-" + date[2];
                            }
                            defaultDataBean.setDefalutYear(date[0]);
                            defaultDataBean.setDefalutMonth(date[1]);
                            defaultDataBean.setDefalutDay(date[2]);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The computed age rides along as the extra int value so the save callback
                        // can report it in BIRTHDAY_UPDATE_EVENT.
                        saveModifyUserInfo(new ModifyUserInfoParams("birthday", mAge, "-1", year));
                    }).create().show();
        } else if (id == R.id.ed_sex) {
            // Sex is only editable when the stored teacher flag, written by initUserInfoUI, is
            // false; for teachers the click does nothing.
            boolean isTeacher = MmkvDataUtils.getInstance().readBoolean("ifIsTeacher");
            if (!isTeacher) {
                sexlist();
            }
        } else if (id == R.id.ed_qq) {
            // The current label text is passed as the starting value; the edited text returns in
            // onActivityResult under code 400.
            CommonInfoEditActivity.launchActivity(TxcEditUserProfileActivity.this, bjzl_qq.getText().toString().trim(),
                    "修改QQ", "请输入修改后的QQ", "请填写正确的QQ号", 16, 2
                    , 50, 15, "QQ不能超过15位", 400);
        } else if (id == R.id.ed_sg) {
            // The "cm" unit is stripped so the edit screen receives just the number;
            // onActivityResult adds it back for display.
            CommonInfoEditActivity.launchActivity(TxcEditUserProfileActivity.this, bjzl_sg.getText().toString().trim().replace("cm", ""),
                    "修改身高", "请输入你的身高", "请填写真实身高", 16, 2
                    , 50, 5, "身高不能超过5位数", 500);
        } else if (id == R.id.ed_tg) {
            // The "kg" unit is stripped the same way and restored in onActivityResult under code
            // 600.
            CommonInfoEditActivity.launchActivity(TxcEditUserProfileActivity.this, bjzl_weight.getText().toString().trim().replace("kg", ""),
                    "修改体重", "请输入你的体重", "填写真实体重", 16, 2
                    , 50, 4, "体重不能超过4位数", 600);
        } else if (id == R.id.ed_ah) {
            CommonInfoEditActivity.launchActivity(TxcEditUserProfileActivity.this, bjzl_liking.getText().toString().trim(),
                    "兴趣爱好", "修改兴趣爱好", "请简述你的兴趣爱好", 48, 131073
                    , 100, 30, "兴趣爱好不可超过30个字符", 800);
        } else if (id == R.id.ed_nc) {
            // 点击弹出修改昵称的页面
            editNickName();
        } else if (id == R.id.ed_wechat) {
            CommonInfoEditActivity.launchActivity(TxcEditUserProfileActivity.this, bjzl_wechat.getText().toString().trim(),
                    "修改微信号", "请输入修改后的微信号", "请填写正确的微信号", 16, 32
                    , 50, 50, "微信号必须以字母开头，仅支持6~20个字母、数字、下划线、减号等自由组合!", 700);
        } else if (id == R.id.rlSampleProfile) {
            // 个人简介审核中时不能修改
            if (!desApply) {
                CommonInfoEditActivity.launchActivity(TxcEditUserProfileActivity.this,
                        TextUtils.isEmpty(sampleProfile) ? "" : sampleProfile,
                        "个人简介", "修改个人简介", "用一句话介绍下自己吧，限制30字以内",
                        48, 131073, 100, 30,
                        "个人简介字符不能超过30字", 900);
            } else {
                BaseToastUtils.getInstance().showToast("个人资料审核中");
            }
        } else if (id == R.id.rlUserLabel) {
            // 点击标签编辑的页面
            if (ARouterUtil.navigationCommonRnService() != null) {
                // The first available routed service opens the tag editor; if neither is available
                // the click does nothing.
                ARouterUtil.navigationCommonRnService().startRnProfileTags();
            } else if (ARouterUtil.navigationCommonUserCenterService() != null) {
                ARouterUtil.navigationCommonUserCenterService().startAddUserLabelActivity();
            }
        }
    }

    /**
     * Teachers rename through a card pop-up that needs at least one rename card; others go to the
     * generic edit screen and continue in onClickSaveName via code 200.
     */
    private void editNickName() {
        if (isteacher == 1) {
            //导师有改名卡时弹框修改昵称，否则提示联系运营
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).getCardsInfo("json")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseResp<NewCardBean>>() {
                        @Override
                        public void onNext(BaseResp<NewCardBean> resp) {
                            super.onNext(resp);
                            // Opens the pop-up only with a successful response carrying a positive
                            // card count; otherwise the server message, or a default hint, is
                            // shown.
                            if (resp != null && resp.getCode() == 0 && resp.getData() != null
                                    && resp.getData().getNamecard() > 0) {
                                ApmDotHelper.dotUserPath("个人中心模块", "点击弹出修改昵称的弹窗(导师)");
                                // Looks up the pop-up by tag so a second tap while it is open does
                                // not stack another.
                                Fragment fragment = getSupportFragmentManager().findFragmentByTag("BaseUserRenameCardPop");
                                if (fragment == null) {
                                    //如果已经弹窗显示了就不再弹窗
                                    BaseUserRenameCardPop.show(TxcEditUserProfileActivity.this, bjzl_nc.getText().toString(), resp.getData(), TxcEditUserProfileActivity.this);
                                }
                            } else if (resp != null && !TextUtils.isEmpty(resp.getMessage())) {
                                BaseToastUtils.getInstance().showToast(resp.getMessage());
                            } else {
                                BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("暂无改名卡，请联系运营");
                        }
                    });

        } else {
            // 点击进入修改昵称的页面
            ApmDotHelper.dotUserPath("个人中心模块", "点击进入修改昵称的页面(老板)");
            CommonInfoEditActivity.launchActivity(TxcEditUserProfileActivity.this, bjzl_nc.getText().toString().trim(),
                    "修改昵称", "请输入修改后的昵称", "起一个好听的名字吧", 16, 1
                    , 50, 8, "昵称不可超过8个字符", 200);
        }
    }

    /**
     * 点击保存修改的用户昵称
     *
     * @param edName 修改后的昵称
     */
    private void onclickSaveName(String edName) {
        // Sends the whole cached profile with the new nickname, and in parallel pushes name,
        // avatar and birthday to the NIM user service, whose callback only logs.
        if (!isDestroyed()) {
            CommonDialog.show(TxcEditUserProfileActivity.this, "", false, null);
        }
        Map<UserInfoFieldEnum, Object> mp = new HashMap<>(1);
        try {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("format", "json");
            // For teachers the nickname sent is the cached name1 from the last load, not edName.
            if (isteacher == 1) {
                maps.put("nickname", name1);
                mp.put(UserInfoFieldEnum.Name, name1);
            } else {
                mp.put(UserInfoFieldEnum.Name, edName);
                maps.put("nickname", edName);
            }
            maps.put("qq", qqNumber);
            // Sex is omitted when still unset (0) or when the stored teacher flag is true.
            if (sex != 0 && !MmkvDataUtils.getInstance().readBoolean("ifIsTeacher")) {
                maps.put("sex", sex + "");
            }
            maps.put("birthday", mAge);
            maps.put("height", height4);
            maps.put("weight", weight5);
            try {

                // The NIM update is fire-and-forget; its failure is not shown and does not stop
                // the server save below.
                mp.put(UserInfoFieldEnum.AVATAR, userAvator);
                mp.put(UserInfoFieldEnum.BIRTHDAY, mAge);
                NIMClient.getService(UserService.class).updateUserInfo(mp).setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        Log.e("----------", "同步成功");
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).editUserProfileData(maps)
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                        @Override
                        public void onNext(BaseResp<RespNoData> resp) {
                            super.onNext(resp);
                            onLoginDone();
                            if (null != resp) {
                                if (resp.getCode() == 0) {
                                    // On success the label and the NICK_NAME_EVENT result are
                                    // updated; the cached name1 is not changed here, and the next
                                    // reload refreshes it.
                                    bjzl_nc.setText(edName);
                                    checkResultAndSetData("NICK_NAME_EVENT", new ResultEntity("NICK_NAME_EVENT", 0, edName));
                                } else {
                                    String toastMessage = "保存失败，请重试0";
                                    if (!TextUtils.isEmpty(resp.getMessage())) {
                                        toastMessage = resp.getMessage();
                                    }
                                    BaseToastUtils.getInstance().showToast(toastMessage);
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast("保存失败，请重试1");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onLoginDone();
                            BaseToastUtils.getInstance().showToast("保存失败，请重试2");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            BaseToastUtils.getInstance().showToast("保存失败，请重试3");
        }

    }

    /**
     * Confirm dialog; only the positive button proceeds to initDelete, cancel just closes it.
     */
    private void showNormalDialog(String eId, int position) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(TxcEditUserProfileActivity.this);
        normalDialog.setTitle("请问");
        normalDialog.setMessage("确定删除该图片吗?");
        normalDialog.setPositiveButton("确定",
                (dialog, which) -> {
                    initDelete(eId, position);
                });
        normalDialog.setNegativeButton("取消",
                (dialog, which) -> {
                });
        normalDialog.show();
    }

    /**
     * 删除图片
     *
     * @param string 形象照的id
     */
    private void initDelete(String string, int position) {
        ApmDotHelper.dotUserPath("个人中心模块", "点击删除形象照");
        // An empty id sends nothing and gives no feedback.
        if (!TextUtils.isEmpty(string)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", string);
            CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).deleteUserProfilePhoto(map)
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                        @Override
                        public void onNext(BaseResp<RespNoData> resp) {
                            super.onNext(resp);
                            // Removes by the position captured at bind time, only if that index
                            // still exists in the list.
                            if (null != xxlist && xxlist.size() > position) {
                                xxlist.remove(position);
                            }
                            if (xxlist.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                            }
                            mTvPortaitTitle.setText("");
                            if (null != mAdapter) {
                                mAdapter.notifyDataSetChanged();
                            }
                            checkResultAndSetData("SUB_FRAGMENT_UPDATE", new ResultEntity("SUB_FRAGMENT_UPDATE", 0, ""));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            BaseToastUtils.getInstance().showToast("删除形象照失败");
                        }
                    });
        }
    }

    /**
     * 上传用户的形象照
     *
     * @param smallUri 形象照图片的路径
     */
    private void initXingXiang(final String smallUri) {
        // Shows the dialog, encodes the picked image and uploads it as the "img" form field. Paths
        // containing ".gif" are read directly; other images are decoded to a bitmap and then
        // encoded.
        if (!isDestroyed()) {
            CommonDialog.show(TxcEditUserProfileActivity.this, "", false, null);
        }
        // The dialog above is already showing when a null path returns here.
        if (null == smallUri) {
            return;
        }
        try {
            ApmDotHelper.dotUserPath("个人中心模块", "上传用户的形象照");
            String base64 = "";
            if (smallUri.contains(".gif")) {
                base64 = BitmapUtil.imageToBase64(smallUri);
            } else {
                base64 = BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(smallUri));
            }

            FormBody.Builder paramsBuilder = new FormBody.Builder();
            // An empty encoding leaves the form without an "img" field rather than sending an
            // empty value.
            if (!TextUtils.isEmpty(base64)) {
                paramsBuilder.add("img", base64);
            }

            CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class)
                    .uploadUserProfilePhoto(paramsBuilder.build())
                    .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<UploadUserPhotoEntity>>() {
                        @Override
                        public void onNext(BaseResp<UploadUserPhotoEntity> resp) {
                            super.onNext(resp);
                            onLoginDone();
                            if (resp != null) {
                                if (resp.getCode() == 0 && resp.getData() != null) {
                                    BaseToastUtils.getInstance().showToast("形象照上传成功");
                                    UploadUserPhotoEntity uploadUserPhotoEntity = resp.getData();
                                    // New photos are added with state 0, so they show the review
                                    // label and no delete control until the next reload reports
                                    // otherwise.
                                    xxlist.add(new XingXiangBean(uploadUserPhotoEntity.getImg(), uploadUserPhotoEntity.getId(), 0));
                                    mTvPortaitTitle.setText("上传形象照(" + xxlist.size() + "/5)");
                                    mAdapter.notifyItemChanged(xxlist.size() - 1);
                                    if (xxlist.size() > 0) {
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                    } else {
                                        mRecyclerView.setVisibility(View.GONE);
                                    }
                                    checkResultAndSetData("SUB_FRAGMENT_UPDATE", new ResultEntity("SUB_FRAGMENT_UPDATE", 0, ""));

                                } else {
                                    String toastMsgTips = "形象照上传失败";
                                    if (!TextUtils.isEmpty(resp.getMessage())) {
                                        toastMsgTips = resp.getMessage();
                                    }
                                    BaseToastUtils.getInstance().showToast(toastMsgTips);
                                    // Callers pass type 1 after image work and type 2 after video
                                    // work to clear the picker's cache.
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

    /**
     * 上传用户的头像
     *
     * @param path 头像图片的路径
     */
    private void initTitleImg(final String path) {
        // Same encoding and form as initXingXiang, sent to the avatar endpoint; the destroyed
        // check comes before the dialog here, so nothing is shown on a closed screen.
        if (isDestroyed()) {
            return;
        }
        CommonDialog.show(TxcEditUserProfileActivity.this, "", false, null);
        if (null == path) {
            return;
        }
        ApmDotHelper.dotUserPath("个人中心模块", "上传用户的头像");
        String base64 = "";
        // Paths containing ".gif" are encoded from the file bytes; others go through a decoded
        // bitmap.
        if (path.contains(".gif")) {
            base64 = BitmapUtil.imageToBase64(path);
        } else {
            base64 = BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(path));
        }
        FormBody.Builder paramsBuilder = new FormBody.Builder();
        if (!TextUtils.isEmpty(base64)) {
            paramsBuilder.add("img", base64);
        }

        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService.class)
                .uploadUserAvatar(paramsBuilder.build())
                .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp<UploadUserAvatarEntity>>() {
                    @Override
                    public void onNext(BaseResp<UploadUserAvatarEntity> resp) {
                        super.onNext(resp);
                        onLoginDone();
                        if (resp != null) {
                            if (resp.getCode() == 0 && resp.getData() != null) {
                                UploadUserAvatarEntity uploadUserAvatarEntity = resp.getData();
                                BaseToastUtils.getInstance().showToast("图像上传成功");
                                // Keeps the returned small image URL as the current avatar;
                                // onclickSaveName and playVideo read it later.
                                userAvator = uploadUserAvatarEntity.getSmall();
                                GlideTools.loadImageByRound(TxcEditUserProfileActivity.this, userAvator,
                                        mRoundAvatar, 0, -1);
                                // The image cache is cleared on success too, so every outcome
                                // releases the picker's temporary files.
                                doClearCache(1);
                                checkResultAndSetData("AVATAR_UPDATE_EVENT", new ResultEntity("AVATAR_UPDATE_EVENT", 0, userAvator));
                            } else {
                                String toastMsg = "图像上传失败";
                                if (!TextUtils.isEmpty(resp.getMessage())) {
                                    toastMsg = resp.getMessage();
                                }
                                BaseToastUtils.getInstance().showToast(toastMsg);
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

    /**
     * Clears the picker cache for the given kind; callers in this file pass 1 for images and 2 for
     * video.
     */
    private void doClearCache(int type) {
        SelectPicUtils.clearCache(this, type);
    }

    /**
     * 选择用户的性别
     */
    private void sexlist() {

        ApmDotHelper.dotUserPath("个人中心模块", "点击弹出选择性别的弹窗");
        // Two-option sex pop-up; each callback acts only when its position argument is 2. The
        // first option stores 2, the second stores 1, and each saves immediately.
        BaseDoubleSelectorPop baseDoubleSelectorPop = new BaseDoubleSelectorPop(this, 2, new BaseDoubleSelectorPop.ClickItemInter() {
            @Override
            public void clickOneSelected(int position) {
                if (position == 2) {
                    sex = 2;
                    bjzl_sex.setText("女生");
                    saveModifyUserInfo(new ModifyUserInfoParams("sex", sex + "", "-1"));
                }
            }

            @Override
            public void clickTwoSelected(int position) {
                if (position == 2) {
                    sex = 1;
                    bjzl_sex.setText("男生");
                    saveModifyUserInfo(new ModifyUserInfoParams("sex", sex + "", "-1"));
                }
            }
        });
        baseDoubleSelectorPop.showPopupWindow();

    }

    /**
     * Step one of the video upload: confirm the file exists, show the dialog, fetch STS
     * credentials, build a new OSS client with them, then call upVideo.
     */
    public void upVideoToAliYun(String videoPath) {
        File file = new File(videoPath);
        // A missing file only shows a toast and returns before any dialog or request.
        if (!file.exists()) {
            BaseToastUtils.getInstance().showToast("亲，文件找不到了");
            return;
        }
        ApmDotHelper.dotUserPath("个人中心模块", "上传用户的视频");
        CommonDialog.show(TxcEditUserProfileActivity.this, "", false, null);
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).getOssToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<OssTokenBean>>() {
                    @Override
                    public void onNext(BaseResp<OssTokenBean> resp) {
                        super.onNext(resp);
                        if (resp.getCode() == 0) {
                            // Credentials come straight from the token response; a success code
                            // with null data would reach this line.
                            OSSStsTokenCredentialProvider credential = new OSSStsTokenCredentialProvider(resp.getData().getAccessKeyId(), resp.getData().getAccessKeySecret(), resp.getData().getSecurityToken());
                            ClientConfiguration conf = new ClientConfiguration();
                            // 连接超时15秒
                            conf.setConnectionTimeout(15 * 1000);
                            // socket超时15秒
                            conf.setSocketTimeout(15 * 1000);
                            // 最大并发请求数9个
                            conf.setMaxConcurrentRequest(9);
                            // 失败后最大重试2次
                            conf.setMaxErrorRetry(2);
                            OSSLog.enableLog();
                            // A client is built per upload because each token is short-lived; the
                            // endpoint and bucket name are fixed in this code.
                            oss = new OSSClient(getApplicationContext(), "https://oss-cn-qingdao.aliyuncs.com", credential, conf);
                            // upVideo uses the oss field assigned on the line above, so this order
                            // must stay.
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
    }


    /**
     * Step two: puts the local file under a fresh key, then passes the key to upVideoUrlToServie.
     * The key is "uservideo/", the value of TimeUtils.getCurrentYearMonth(), "/" and a random
     * UUID, so two uploads never share a key.
     */
    public void upVideo(String videoSign) {
        // 构造上传请求。
        String ossKey = "uservideo/" + TimeUtils.getCurrentYearMonth() + "/" + UUID.randomUUID().toString();

        // The third argument is the local file path to upload.
        PutObjectRequest put = new PutObjectRequest("examplepicshare", ossKey, videoSign);

        // Asynchronous upload; both callbacks must hide the dialog and clear the video cache
        // themselves, since nothing else does it on this path.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String objectKey = request.getObjectKey();

                // An empty key is treated as a failed upload.
                if (!TextUtils.isEmpty(objectKey)) {
                    upVideoUrlToServie(objectKey);
                } else {
                    onLoginDone();
                    BaseToastUtils.getInstance().showToast("视频上传失败");
                    doClearCache(2);
                }

            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
                onLoginDone();
                BaseToastUtils.getInstance().showToast("视频上传失败");
                doClearCache(2);
            }
        });

    }

    /**
     * Step three: reports the uploaded key to the server; on error code 0 it schedules handler
     * message 1 so the profile, including the new video URL and cover, is reloaded 500 ms later.
     */
    private void upVideoUrlToServie(String objectKey) {
        ApiUserCenterService apiHomeService = CommonServiceFactory.getInstance().createService(ApiUserCenterService.class);
        apiHomeService.uploadTeacherInfoVideo("json", objectKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ShiPinBean>() {
                    @Override
                    public void onNext(final ShiPinBean data) {
                        super.onNext(data);
                        onLoginDone();
                        // The dialog is hidden before this check, but toasts and the reload are
                        // skipped once the screen is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        if (null != data) {
                            if (data.getError() == 0) {
                                BaseToastUtils.getInstance().showToast("视频上传成功");
                                // Delayed reload through the handler; message 1 also shows the
                                // dialog that the reload later cancels.
                                handler.sendEmptyMessageDelayed(1, 500);
                                doClearCache(2);
                            } else {
                                doClearCache(2);
                                String toastMsg = "视频上传失败";
                                if (!TextUtils.isEmpty(data.getMsg())) {
                                    toastMsg = data.getMsg();
                                }
                                Toast.makeText(TxcEditUserProfileActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("视频上传失败");
                            doClearCache(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isFinishing()) {
                            return;
                        }
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("视频上传失败");
                        doClearCache(2);
                    }
                });
    }

    /**
     * Records an event only in result mode; a later event with the same tag replaces the earlier
     * one, so each tag is returned at most once.
     */
    private void checkResultAndSetData(String tag, ResultEntity resultEntity) {
        if (requestCode == RESULT_REQUEST_CODE) {
            if (onActivityResultMap != null) {
                onActivityResultMap.put(tag, resultEntity);
            }
        }
    }

    /**
     * Every exit path that calls finish, including the back arrow, returns the collected events
     * first.
     */
    @Override
    public void finish() {
        // RESULT_OK and data are set only when at least one event was recorded; otherwise the
        // caller gets the default result.
        if (requestCode == RESULT_REQUEST_CODE) {
            if (onActivityResultMap != null && !onActivityResultMap.isEmpty()) {
                Iterator<Map.Entry<String, ResultEntity>> entries = onActivityResultMap.entrySet().iterator();
                ArrayList<ResultEntity> arrayList = new ArrayList<>();
                while (entries.hasNext()) {
                    Map.Entry<String, ResultEntity> entry = entries.next();
                    arrayList.add(entry.getValue());
                }
                Intent intent = new Intent();
                // Values are sent in the map's iteration order; for example, an avatar upload
                // followed by two photo uploads yields two entries, AVATAR_UPDATE_EVENT and a
                // single SUB_FRAGMENT_UPDATE.
                intent.putParcelableArrayListExtra("result", arrayList);
                setResult(RESULT_OK, intent);
            }
        }
        super.finish();
    }

    /**
     * 保存用户的修改的资料
     */
    private void saveModifyUserInfo(ModifyUserInfoParams modifyUserInfoParams) {
        // Saves one field through updateUserInfo(type, value, add): add is "-1" for plain fields
        // and "1" or "0" for tag toggles. Only interest, profession and birthday successes produce
        // result events.
        if (!isDestroyed()) {
            CommonDialog.show(TxcEditUserProfileActivity.this, "", false, null);
        }
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .updateUserInfo(modifyUserInfoParams.getType(), modifyUserInfoParams.getValue(), modifyUserInfoParams.getAdd())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> resp) {
                        onLoginDone();
                        if (null != resp && resp.getCode() == 0) {
                            // Interest and profession both report SUB_FRAGMENT_UPDATE with the new
                            // value; birthday reports the age carried in the extra int value.
                            if ("interest".equals(modifyUserInfoParams.getType())) {
                                //个人资料-兴趣修改成功
                                checkResultAndSetData("SUB_FRAGMENT_UPDATE", new ResultEntity("SUB_FRAGMENT_UPDATE", 0, modifyUserInfoParams.getValue()));
                            } else if ("profession".equals(modifyUserInfoParams.getType())) {
                                //个人资料-职业修改成功
                                checkResultAndSetData("SUB_FRAGMENT_UPDATE", new ResultEntity("SUB_FRAGMENT_UPDATE", 0, modifyUserInfoParams.getValue()));
                            } else if ("birthday".equals(modifyUserInfoParams.getType())) {
                                //个人资料-年龄修改成功
                                checkResultAndSetData("BIRTHDAY_UPDATE_EVENT", new ResultEntity("BIRTHDAY_UPDATE_EVENT", modifyUserInfoParams.getExtraIntValue()));
                            }
                        } else {
                            String message = TextUtils.isEmpty(resp.getMessage()) ? "保存失败" : resp.getMessage();
                            BaseToastUtils.getInstance().showToast(message);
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

    /**
     * Receives results from the child edit screen; each request code matches the final argument
     * passed to CommonInfoEditActivity.launchActivity in onClick or editNickName. A null intent,
     * as when the child closes without an answer, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            // The edited text always comes back under the "result" extra whatever the field.
            final String result = data.getStringExtra("result");
            // Nickname and self-description have their own save paths; the other fields update
            // cache and label first and then save individually, so a failed save leaves the new
            // text on screen until the next reload.
            if (requestCode == 200) {
                //更改昵称
                onclickSaveName(result);

            } else if (requestCode == 400) {
                //修改QQ号码
                qqNumber = result;
                bjzl_qq.setText(result);
                saveModifyUserInfo(new ModifyUserInfoParams("qq", qqNumber, "-1"));
            } else if (requestCode == 500) {
                //修改身高
                height4 = result;
                bjzl_sg.setText(result + "cm");
                saveModifyUserInfo(new ModifyUserInfoParams("height", height4, "-1"));
            } else if (requestCode == 600) {
                //修改体重
                weight5 = result;
                bjzl_weight.setText(result + "kg");
                saveModifyUserInfo(new ModifyUserInfoParams("weight", weight5, "-1"));
            } else if (requestCode == 700) {
                //修改微信
                wechat2 = result;
                bjzl_wechat.setText(result);
                saveModifyUserInfo(new ModifyUserInfoParams("wx", wechat2, "-1"));
            } else if (requestCode == 800) {
                //修改兴趣
                interest6 = result;
                bjzl_liking.setText(result);
                saveModifyUserInfo(new ModifyUserInfoParams("interest", interest6, "-1"));
            } else if (requestCode == 900) {
                //修改个人简介
                saveUserSampleProfile(result);
            }
        }
    }

    /**
     * 保存个人简介
     */
    private void saveUserSampleProfile(String content) {
        // Sent with the current user id read from storage.
        int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
        if (!isDestroyed()) {
            CommonDialog.show(TxcEditUserProfileActivity.this, "", false, null);
        }
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .saveUserSampleProfile(uid, content)
                .compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp resp) {
                        super.onNext(resp);
                        onLoginDone();
                        if (null != resp && resp.getCode() == 0) {
                            sampleProfile = content;
                            // A successful submission enters review at once: further edits are
                            // blocked and the text shows a review prefix until a reload refreshes
                            // desApply.
                            desApply = true;
                            tvSampleProfile.setText("（审核中）" + content);
                            checkResultAndSetData("PROFILE_UPDATE_EVENT", new ResultEntity("PROFILE_UPDATE_EVENT", 0, content));
                        }

                        // The toast runs on success as well, showing the server message or a
                        // default text.
                        String message = TextUtils.isEmpty(resp.getMessage()) ? "保存失败" : resp.getMessage();
                        BaseToastUtils.getInstance().showToast(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onLoginDone();
                        BaseToastUtils.getInstance().showToast("保存失败,请稍后重试");
                    }
                });
    }

    /**
     * 播放视频
     */
    @Override
    public void playVideo() {
        // Opens the preview with the video URL, current avatar and cached nickname; nothing
        // happens without a video.
        if (!TextUtils.isEmpty(videoUrl)) {
            PreviewVideoActivity.launchActivity(this,
                    new PreviewVideoEntity(videoUrl, userAvator, name1));

        }

    }

    /**
     * 修改视频
     */
    @Override
    public void replaceVideo() {
        // Same permission flow as the first-time video pick, ending in selectVideo and the
        // three-step upload.
        ApmDotHelper.dotUserPath("个人中心模块", "点击修改用户的视频");
        List<String> permiss = new ArrayList<>();
        permiss.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permiss.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        XXPermissions.with(this)
                .permission(permiss)
                .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }
                        selectVideo();

                    }
                });

    }

    /**
     * 删除视频
     */
    @Override
    public void deleteVideo() {
        // On server success schedules handler message 1, whose reload hides the video card and
        // resets the counter; failures are only toasted by the response branch.
        ApmDotHelper.dotUserPath("个人中心模块", "点击删除用户的视频");
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class).deleteVideo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {

                    @Override
                    public void onNext(BaseResp<RespNoData> stateBean) {
                        super.onNext(stateBean);
                        if (stateBean != null && stateBean.getCode() == 0) {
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

    /**
     * 弹框修改昵称成功的返回
     *
     * @param n 新昵称
     */
    @Override
    public void successRename(String n) {
        // Updates only the label; the cached name1 and the NIM profile wait for the next reload.
        if (n != null) {
            bjzl_nc.setText(n);
        }
    }

    /**
     * 打开系统相册
     */
    private void selectPictrue(int requestCode) {
        // Request code 2113 picks an avatar with cropping allowed; 2114 picks a profile photo with
        // default parameters (null). The code is carried into loadImageByResult to pick the
        // upload.
        SelectPicParameter parameter = null;
        if (requestCode == 2113) {
            //选择头像时设置相关参数，允许裁剪
            parameter = new SelectPicParameter();
            parameter.setVideoMaxSize(20);
            parameter.setIfAllowCrop(true);
        }
        SelectPicUtils.selectPicByAvator(this, parameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first selected item is used; an empty result does nothing.
                if (result != null && result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                    String resultPicPath = SelectPicUtils.getResultPicPath(localMedia, TxcEditUserProfileActivity.this);
                    loadImageByResult(resultPicPath, requestCode);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 根据请求码上传选中的图片
     */
    private void loadImageByResult(String url, int requestCode) {
        // Codes other than 2113 and 2114 are ignored.
        if (requestCode == 2113) {
            //保存用户的头像
            initTitleImg(url);
        } else if (requestCode == 2114) {
            //上传形象照
            initXingXiang(url);
        }
    }

    /**
     * 选择视频
     */
    private void selectVideo() {
        //给视频设置相关参数
        SelectPicParameter parameter = new SelectPicParameter();
        // One video at a time, with preview enabled; the chosen file goes through a size check and
        // path resolution before upVideoToAliYun.
        parameter.setPreviewVideo(true);//可预览视频
        parameter.setMaxVideoNum(1);
        SelectPicUtils.selectVideo(this, parameter, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // A null, empty or null-item result ends quietly.
                if (result != null && result.size() > 0) {
                    LocalMedia localMedia = result.get(0);
                    if (localMedia != null) {
                        //限制视频大小，超过20M的视频不让上传
                        if (CalculationUtil.compileBigDecimal(localMedia.getSize(), 20)) {
                            // Rejected when the size check against 20 returns true; the toast text
                            // comes from a resource formatted with 20.
                            String stringFormat = String.format(getResources().getString(R.string.uc_toast_upload_video_max), 20);
                            BaseToastUtils.getInstance().showToast(stringFormat);
                            return;
                        }
                        String resultVideoPath = SelectPicUtils.getResultVideoPath(localMedia);
                        // 视频是系统相册，获取的uri路径需要进行处理
                        if (resultVideoPath != null && resultVideoPath.contains("content://")) {
                            File file = UriUtils.uri2File(Uri.parse(resultVideoPath));
                            if (file != null) {
                                upVideoToAliYun(file.getAbsolutePath());
                            } else {
                                String path = localMedia.getRealPath();
                                upVideoToAliYun(path);
                            }
                        } else {
                            String path = localMedia.getRealPath();
                            upVideoToAliYun(path);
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
        // Records leaving the screen for the user-path tracker.
        super.onDestroy();
        ApmDotHelper.dotUserPath("个人中心模块", "离开页面：资料编辑页");
    }

}
