package com.brarofen.usercenter.setting.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.selectpic.SelectPicUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.commonservice.chartroom.ChatRoomService;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.ApplyTransData;
import com.brarofen.usercenter.mine.entity.CertifyCheckBean;
import com.brarofen.usercenter.setting.adapter.listcityAdapter1;
import com.brarofen.usercenter.setting.adapter.listprovinceAdapter1;
import com.brarofen.usercenter.setting.entity.AddUserInfoBean1;
import com.brarofen.usercenter.setting.entity.UpHeaderPicBean;
import com.brarofen.usercenter.setting.view.dialogpicker.DataPickerDialog;
import com.brarofen.usercenter.setting.view.dialogpicker.DatePickerDialog;
import com.brarofen.usercenter.util.OkManager;
import com.brarofen.usercenter.util.Urls;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements View.OnClickListener so that a single onClick dispatches every tap by view id. The
 * listeners are attached in initListener, so a new clickable row needs both a registration there
 * and a branch in onClick.
 */
public class AddInformationActivity extends BaseAppActivity implements View.OnClickListener {

    private ImageView ivBack;
    private ImageView ivHeader;
    /**
     * These TextViews are both display and storage: clickSaveInfo reads the submitted values back
     * from their text, so whatever a dialog or child screen writes here is what gets saved.
     */
    private TextView tvNikeName, tvSexSatus, tvBirthDay, tvQQnNum, tvWeChatNum, tvBindPhone1, tvBindPhone2, tvCityName;
    private LinearLayout llNikeName, llSexStatus, llBirthDay, llQQnNum, llWechatNum, llBindPhone, llCityName;


    /**
     * city holds the area name currently picked in the city popup, and only it is copied to
     * tvCityName on confirm. cityId and provinceId are updated alongside it, but the save step
     * derives the ids again from the displayed name.
     */
    private String city = "";
    private String cityId = "";
    private String provinceId = "";
    private View btSaveInfo;
    private ListView mHomePopListviewLeft, mHomePopListviewRight;
    private Map<String, AddUserInfoBean1.DataBean.CityBean> allMapcity = new HashMap<>();
    /**
     * allListcity is the full city list from the profile response, and each entry's pid links it
     * to a province. listcity is the subset for the province shown in the popup. It is cleared and
     * refilled in place because the same list object is handed to the right-hand adapters.
     */
    private List<AddUserInfoBean1.DataBean.CityBean> allListcity = new ArrayList<>();
    private List<AddUserInfoBean1.DataBean.CityBean> listcity = new ArrayList<>();
    private List<AddUserInfoBean1.DataBean.ProvinceBean> listprovince = new ArrayList<>();
    private TextView text_qd;

    /**
     * Set only by getUserInfo and updataBindInfo and null until the first response arrives, which
     * is why the city popup and the certificate link do nothing before then.
     */
    private AddUserInfoBean1 mAddUserInfoBean;    //用户相关信息
    private String imgHeaderUrl;
    private String nikeName;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each child
     * screen needs a distinct value for its result to reach the right field.
     */
    private final int GO_UP_IMG_HEADER = 100;
    private final int GO_UP_NIKENAME = 101;
    private final int GO_UP_QQ = 102;
    private final int GO_UP_WeChat = 104;
    private final int GO_BIND_PHONE = 103;


    /**
     * Session cookie read from MMKV in initViews and sent with the avatar upload, which goes
     * through OkManager instead of the service factory; it is read once, so later changes are not
     * picked up by this activity.
     */
    private String strCookie;

    /**
     * Snapshots of the TextView values taken at the start of clickSaveInfo; they are overwritten
     * on every save attempt and are not kept in step with edits in between.
     */
    private String upNikeName = "";
    private String upSex = "";
    private String upBirth = "";
    private String upQQ = "";
    private String upWeChat = "";
    private String upPhone = "";
    private String upCity = "";
    private TextView tvInputDesc;
    private TextView tvEsportCert;
    private ImageView ivEsportCertQ;
    private TextView tvEsportCertNo;
    private String esportCertNo = "";
    private ApplyTransData mApplyTransData;

    @Override
    protected int setBarType() {
        // The bar type and the layout both depend on the same PlatformUtil flag, so these two
        // overrides must stay in step with each other.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return TYPE_BAR_TRANSLATION;
        } else {
            return TYPE_BAR_BLACK;
        }
    }

    @Override
    protected int getContentViewId() {
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return R.layout.uc_activity_add_information_wolf_new;
        } else {
            return R.layout.uc_activity_add_information_new;
        }
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        Intent intent = getIntent();
        // The header URL is shown only until the profile response replaces it with the server
        // avatar; mApplyTransData is passed on unchanged to whichever activity checkIdCardVerify
        // opens.
        imgHeaderUrl = intent.getStringExtra("img");
        nikeName = intent.getStringExtra("name");
        mApplyTransData = (ApplyTransData) intent.getSerializableExtra("TEACHER_STATUS_BEAN");
    }

    @Override
    protected void initViews() {
        ivBack = findViewById(R.id.iv_titlebar_back);
        ivHeader = findViewById(R.id.add_iv_icon);
        tvNikeName = findViewById(R.id.add_et_name);
        tvSexSatus = findViewById(R.id.add_tv_sex);
        tvBirthDay = findViewById(R.id.add_tv_birthday);
        tvQQnNum = findViewById(R.id.add_et_qq);
        tvWeChatNum = findViewById(R.id.add_et_wechat);
        tvBindPhone1 = findViewById(R.id.add_et_phone);
        tvBindPhone2 = findViewById(R.id.add_et_phone2);
        tvCityName = findViewById(R.id.add_city2);
        llNikeName = findViewById(R.id.add_name);
        llSexStatus = findViewById(R.id.add_sex);
        llBirthDay = findViewById(R.id.add_birthday);
        llQQnNum = findViewById(R.id.add_qq);
        llWechatNum = findViewById(R.id.add_wechat);
        llBindPhone = findViewById(R.id.add_phone);
        llCityName = findViewById(R.id.add_city);
        btSaveInfo = findViewById(R.id.add_btn_next);
        tvInputDesc = findViewById(R.id.tvInputDesc);

        tvEsportCert = findViewById(R.id.tvEsportCert);
        ivEsportCertQ = findViewById(R.id.ivEsportCertQ);
        tvEsportCertNo = findViewById(R.id.tvEsportCertNo);


        strCookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        // Builds two numbered guidance lines in one TextView, with appendLine separating them.
        SpanUtils.with(tvInputDesc)
                .append("1." + "请使用真人照片作为头像，不准使用明星、动漫、动物等图片做头像，否则不予通过；")
                .appendLine()
                .append("2." + "请不要将QQ号设置为验证问题；")
                .create();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        ivHeader.setOnClickListener(this);
        llNikeName.setOnClickListener(this);
        llSexStatus.setOnClickListener(this);
        llBirthDay.setOnClickListener(this);
        llQQnNum.setOnClickListener(this);
        llWechatNum.setOnClickListener(this);
        llBindPhone.setOnClickListener(this);
        llCityName.setOnClickListener(this);
        btSaveInfo.setOnClickListener(this);
        tvEsportCert.setOnClickListener(this);
        ivEsportCertQ.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The intent's avatar URL gives an image straight away while getUserInfo fetches the
        // profile; on success the server avatar is loaded into the same view.
        GlideTools.loadImageCenterCrop(this, imgHeaderUrl, ivHeader, 1, -1);
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_titlebar_back) {
            finish();
        } else if (i == R.id.add_iv_icon) {
            // Storage read and write permissions are requested together. The picker opens only
            // when the all flag says every one was granted, and a partial grant returns silently.
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            XXPermissions.with(this)
                    .permission(permissionList)
                    .interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            selectPictrue();
                        }
                    });
        } else if (i == R.id.add_name) {
            // NameActivity hands the new name back under EXTRA_NICK_NAME, which onActivityResult
            // reads for this request code.
            startActivityForResult(new Intent(AddInformationActivity.this, NameActivity.class), GO_UP_NIKENAME);
        } else if (i == R.id.add_sex) {
            showSexDialog();
        } else if (i == R.id.add_birthday) {
            showBirthDialog();
        } else if (i == R.id.add_qq) {
            // QQActivity serves both QQ and WeChat, told apart by the ADD_TYPE extra. The two
            // request codes route the returned "result" extra to the matching TextView.
            Intent intent = new Intent(AddInformationActivity.this, QQActivity.class);
            intent.putExtra("ADD_TYPE", "ADD_TYPE_QQ");
            startActivityForResult(intent, GO_UP_QQ);
        } else if (i == R.id.add_wechat) {
            Intent intent = new Intent(AddInformationActivity.this, QQActivity.class);
            intent.putExtra("ADD_TYPE", "ADD_TYPE_WECHAT");
            startActivityForResult(intent, GO_UP_WeChat);
        } else if (i == R.id.add_phone) {
            // Binding is offered only while tvBindPhone2 shows no masked number; once a phone is
            // bound, tapping the row does nothing.
            if (TextUtils.isEmpty(tvBindPhone2.getText().toString())) {
                startNewBindingActivity();
            }
        } else if (i == R.id.add_city) {
            // The popup needs the city and province lists from the profile response, so a tap is
            // ignored until that response has arrived.
            if (mAddUserInfoBean != null) {
                openCityPop();
            }
        } else if (i == R.id.add_btn_next) {
            clickSaveInfo();
        } else if (i == R.id.tvEsportCert
                || i == R.id.ivEsportCertQ) {
            // The certificate link opens in a web page through the ChatRoomService found by
            // ARouter. It opens only when the profile carries a non-empty URL, and getUserInfo
            // hides the question icon in the same case.
            if (mAddUserInfoBean != null && mAddUserInfoBean.getData() != null) {
                String esportCertNoUrl = mAddUserInfoBean.getData().esportCertNoUrl;
                if (!TextUtils.isEmpty(esportCertNoUrl)) {
                    ChatRoomService chatRoomService = ARouterUtil.navigationChatRoomService();
                    if (chatRoomService != null) {
                        chatRoomService.startWebActivity(esportCertNoUrl, false);
                    }
                }
            }
        }
    }

    protected void selectPictrue() {
        // Only the first picked item is uploaded; a null or empty result, or a cancel, leaves the
        // avatar as it is.
        SelectPicUtils.selectPicByAvator(this, null, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    String resultPicPath = SelectPicUtils.getResultPicPath(result.get(0), AddInformationActivity.this);
                    upImgHeader(resultPicPath);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void getUserInfo() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getUserExtInfo1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AddUserInfoBean1>() {
                    @Override
                    public void onNext(AddUserInfoBean1 mAddUserInfoBean) {
                        super.onNext(mAddUserInfoBean);
                        // The parameter shadows the field of the same name, hence the explicit
                        // AddInformationActivity.this; the field copy is what later taps and
                        // clickSaveInfo read.
                        AddInformationActivity.this.mAddUserInfoBean = mAddUserInfoBean;
                        if (AddInformationActivity.this.mAddUserInfoBean != null && AddInformationActivity.this.mAddUserInfoBean.getData() != null) {
                            GlideTools.loadImageCenterCrop(AddInformationActivity.this, AddInformationActivity.this.mAddUserInfoBean.getData().getAvatar(), ivHeader, 1, -1);

                            // These replace the empty lists created at field initialisation with
                            // the response's lists, which openCityPop and the city lookup below
                            // then read.
                            allListcity = mAddUserInfoBean.getData().getCity();
                            listprovince = mAddUserInfoBean.getData().getProvince();

                            tvNikeName.setText(mAddUserInfoBean.getData().getNickname());
                            // Sex 1 shows male and 2 female. Any other value leaves the view's
                            // existing text, which showSexDialog then treats as a female
                            // preselection.
                            if (mAddUserInfoBean.getData().getSex() == 1) {
                                tvSexSatus.setText("男");
                            } else if (mAddUserInfoBean.getData().getSex() == 2) {
                                tvSexSatus.setText("女");
                            }

                            if (!TextUtils.isEmpty(mAddUserInfoBean.getData().getBirthday())) {
                                tvBirthDay.setText(mAddUserInfoBean.getData().getBirthday());
                            }

                            if (!TextUtils.isEmpty(mAddUserInfoBean.getData().getQq())) {
                                tvQQnNum.setText(mAddUserInfoBean.getData().getQq());
                            }
                            if (!TextUtils.isEmpty(mAddUserInfoBean.getData().getWx())) {
                                tvWeChatNum.setText(mAddUserInfoBean.getData().getWx());
                            }
                            if (!TextUtils.isEmpty(mAddUserInfoBean.getData().getMobile())) {
                                String bindNum = mAddUserInfoBean.getData().getMobile();
                                // Keeps the first three characters, inserts four stars and appends
                                // everything from index 7. For example, 13812345678 becomes
                                // 138****5678, while a five-character value 12345 becomes 123****
                                // because nothing lies past index 7.
                                bindNum = (bindNum.length() > 3 ? bindNum.substring(0, 3) : bindNum) + "****" + (bindNum.length() > 7 ? bindNum.substring(7, bindNum.length()) : "");
                                tvBindPhone2.setText(bindNum);


                                // tvBindPhone1 and tvBindPhone2 are alternates, and only one is
                                // made visible. onClick and clickSaveInfo test tvBindPhone2's text
                                // to decide whether a phone is bound, so it is cleared in the
                                // unbound case.
                                tvBindPhone1.setVisibility(View.GONE);
                                tvBindPhone2.setVisibility(View.VISIBLE);
                            } else {
                                tvBindPhone2.setText("");
                                tvBindPhone2.setVisibility(View.GONE);
                                tvBindPhone1.setVisibility(View.VISIBLE);
                            }

                            //所属城市设置
                            if (mAddUserInfoBean.getData().getCityValue() != 0) {
                                if (allListcity != null && allListcity.size() > 0) {
                                    for (int i = 0; i < allListcity.size(); i++) {
                                        if (allListcity.get(i).getId() == mAddUserInfoBean.getData().getCityValue()) {
                                            tvCityName.setText(allListcity.get(i).getArea());
                                        }
                                    }
                                }
                            }


                            if (AddInformationActivity.this.mAddUserInfoBean != null &&
                                    AddInformationActivity.this.mAddUserInfoBean.getData() != null) {
                                AddUserInfoBean1.DataBean data = AddInformationActivity.this.mAddUserInfoBean.getData();
                                // The question icon is shown only when there is a link to open,
                                // and the certificate number text is shown as received.
                                if (!TextUtils.isEmpty(data.esportCertNoUrl)) {
                                    ivEsportCertQ.setVisibility(View.VISIBLE);
                                } else {
                                    ivEsportCertQ.setVisibility(View.GONE);
                                }
                                tvEsportCertNo.setText(data.esportCertNo);
                            } else {
                                ivEsportCertQ.setVisibility(View.GONE);
                            }

                        } else {
                            // Reached when the response or its data is null; onError shows the
                            // same toast for transport failures.
                            Toast.makeText(AddInformationActivity.this, "用户信息加载失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(AddInformationActivity.this, "用户信息加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void upImgHeader(String filePath) {
        // Both callbacks run on an OkHttp thread, so the failure toast goes through mToastHandler
        // and the success path through runOnUiThread.
        OkManager.getInstance().postCommitImg(Urls.TITLERIMG, filePath, strCookie, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.obj = "头像上传失败";
                mToastHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread before switching to the main thread.
                // An exception from parsing is caught below and ends the callback with no toast.
                final String json = response.body().string();
                try {
                    final UpHeaderPicBean upHeaderPicBean = GsonUtil.fromJson(json, UpHeaderPicBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may be closing or gone by the time the response
                            // arrives, and its views are then left alone.
                            if (isFinishing() || isDestroyed())
                                return;
                            // Treated as failure when parsing gave null, the code is non-zero or
                            // data is missing. The server's msg is shown only for a non-zero code
                            // with a non-empty msg; for example, code 0 with null data shows the
                            // generic text.
                            if (null == upHeaderPicBean || upHeaderPicBean.getCode() != 0
                                    || null == upHeaderPicBean.getData()) {
                                BaseToastUtils.getInstance().showToast(upHeaderPicBean != null && upHeaderPicBean.getCode() != 0 ?
                                        (!TextUtils.isEmpty(upHeaderPicBean.getMsg()) ? upHeaderPicBean.getMsg() : "头像上传失败") : "头像上传失败");
                                return;
                            }
                            // The new avatar is shown from the response's small image URL.
                            // clickSaveInfo does not send the avatar, so the upload stands on its
                            // own.
                            Glide.with(AddInformationActivity.this).load(upHeaderPicBean.getData().getSmall()).into(ivHeader);
                            BaseToastUtils.getInstance().showToast("头像上传成功");
                        }
                    });

                } catch (Exception e) {

                }
            }
        });
    }


    private void showSexDialog() {
        String unit = "";
        int selection = 0;
        // Index 0 is preselected only when the text is exactly "男"; an empty or any other text
        // preselects index 1.
        selection = TextUtils.equals(tvSexSatus.getText().toString(), "男") ? 0 : 1;
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        List<String> list = Arrays.asList("男", "女");
        builder.setUnit(unit)
                .setData(list)
                .setSelection(selection)
                .setTitle("性别")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {

                    @Override
                    public void onDataSelected(final String selected) {
                        // Only the TextView changes here; the value reaches the server when
                        // clickSaveInfo maps it to "1" or "2".
                        tvSexSatus.setText(selected);
                    }

                })
                .create(0).show();
    }

    private void showBirthDialog() {

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this, null);
        DatePickerDialog dialog = builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Pad single-digit month and day with a leading zero
                if (date[1] < 10 & date[2] < 10) {
                    // Both parts below 10, so both are padded; for example, [1998, 3, 7] gives
                    // 1998-03-07. The later branches pad just one part, as [1998, 11, 7] gives
                    // 1998-11-07, and the year is never padded.
                    String mnt = date[0] + "-0" + date[1] + "-0" + date[2];
                    tvBirthDay.setText(mnt);
                } else if (date[1] < 10) {
                    String mnt = date[0] + "-0" + date[1] + "-" + date[2];
                    tvBirthDay.setText(mnt);
                } else if (date[2] < 10) {
                    String mnt = date[0] + "-" + date[1] + "-0" + date[2];
                    tvBirthDay.setText(mnt);
                } else {
                    String mnt = date[0] + "-" + date[1] + "-" + date[2];
                    tvBirthDay.setText(mnt);
                }
            }
        }).create();
        dialog.show();

    }

    /**
     * Refetches the whole profile but refreshes only the phone rows. It also replaces
     * mAddUserInfoBean, so the next save sends the newly bound mobile that clickSaveInfo reads
     * from it.
     */
    private void updataBindInfo() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .getUserExtInfo1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AddUserInfoBean1>() {
                    @Override
                    public void onNext(AddUserInfoBean1 mAddUserInfoBean) {
                        super.onNext(mAddUserInfoBean);
                        AddInformationActivity.this.mAddUserInfoBean = mAddUserInfoBean;
                        if (AddInformationActivity.this.mAddUserInfoBean != null && AddInformationActivity.this.mAddUserInfoBean.getData() != null) {
                            if (!TextUtils.isEmpty(mAddUserInfoBean.getData().getMobile())) {
                                String bindNum = mAddUserInfoBean.getData().getMobile();
                                bindNum = (bindNum.length() > 3 ? bindNum.substring(0, 3) : bindNum) + "****" + (bindNum.length() > 7 ? bindNum.substring(7, bindNum.length()) : "");
                                tvBindPhone2.setText(bindNum);

                                tvBindPhone1.setVisibility(View.GONE);
                                tvBindPhone2.setVisibility(View.VISIBLE);
                            } else {
                                tvBindPhone2.setText("");
                                tvBindPhone2.setVisibility(View.GONE);
                                tvBindPhone1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Toast.makeText(AddInformationActivity.this, "用户信息加载失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(AddInformationActivity.this, "用户信息加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void openCityPop() {

        // The uc_pop_city layout holds the province list, the city list and the confirm text
        // looked up below.
        View root = View.inflate(this, R.layout.uc_pop_city, null);
        int width = -1;
        int height = DimensionUtil.dp2px(256);
        final PopupWindow window = new PopupWindow(root, width, height);
        // A background drawable is set together with outside-touchable and focusable so that taps
        // outside the popup close it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        window.showAtLocation(root, 80, 0, 0);
        mHomePopListviewLeft = root.findViewById(R.id.list_province);
        mHomePopListviewRight = root.findViewById(R.id.list_city);
        text_qd = root.findViewById(R.id.text_qd);

        // The province adapter starts with position 0 selected, which matches the first province's
        // cities loaded into listcity just below.
        final listprovinceAdapter1 adapter = new listprovinceAdapter1(this, listprovince, 0);

        mHomePopListviewLeft.setAdapter(adapter);
        // Fills listcity with the cities whose pid equals the first province's id.
        listcity.clear();
        for (int i = 0; i < allListcity.size(); i++) {
            if(listprovince.get(0).getId() == allListcity.get(i).getPid()){
                listcity.add(allListcity.get(i));
            }
        }

        final listcityAdapter1 adapter2 = new listcityAdapter1(this, listcity);
        mHomePopListviewRight.setAdapter(adapter2);
        // city is preset to the first city, so confirming without a tap still writes a name.
        // cityId and provinceId are not preset here.
        if (listcity.size() > 0) {
            city = listcity.get(0).getArea();
        }

        mHomePopListviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On a province tap the highlight moves, listcity is rebuilt for that province,
                // and its first city becomes the default pick.
                if(provinceId != (listprovince.get(position).getId()+"")){
                    provinceId = listprovince.get(position).getId()+"";
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetInvalidated();
                    listcity.clear();

                    for (int i = 0; i < allListcity.size(); i++) {
                        if(listprovince.get(position).getId() == allListcity.get(i).getPid()){
                            listcity.add(allListcity.get(i));
                        }
                    }
                    // Takes the first city of the new province as the default selection, as the
                    // initial setup does for the first province.
                    cityId = listcity.get(0).getId()+"";
                    city = listcity.get(0).getArea();

                    // A new adapter and a new city listener replace the right list's ones, so
                    // later city taps highlight through adapter1. Both city listeners make the
                    // same three updates.
                    final listcityAdapter1 adapter1 = new listcityAdapter1(AddInformationActivity.this, listcity);
                    mHomePopListviewRight.setAdapter(adapter1);

                    mHomePopListviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            adapter1.setSelectedPosition(position);
                            adapter1.notifyDataSetInvalidated();
                            city = listcity.get(position).getArea();
                            cityId = listcity.get(position).getId()+"";
                            provinceId = listcity.get(position).getPid()+"";
                        }
                    });

                }
            }
        });

        mHomePopListviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter2.setSelectedPosition(position);
                adapter2.notifyDataSetInvalidated();
                city = listcity.get(position).getArea();
                cityId = listcity.get(position).getId()+"";
                provinceId = listcity.get(position).getPid()+"";
            }
        });



        text_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm copies only the name, and clickSaveInfo resolves the ids from it.
                // Dismissing by an outside tap leaves tvCityName unchanged even if city has moved.
                tvCityName.setText(city);
                window.dismiss();
            }
        });
    }

    private void clickSaveInfo() {
        upNikeName = tvNikeName.getText().toString().trim();
        // Computed before the empty check below; any text other than "男", empty included, maps to
        // "2".
        upSex = tvSexSatus.getText().toString().equals("男") ? "1" : "2";
        upBirth = tvBirthDay.getText().toString().trim();
        upQQ = tvQQnNum.getText().toString().trim();
        upWeChat = tvWeChatNum.getText().toString().trim();
        // This masked text is only checked for being non-empty. The value actually sent is the
        // stored mobile read from the profile further down.
        upPhone = tvBindPhone2.getText().toString().trim();
        upCity = tvCityName.getText().toString().trim();
        esportCertNo = tvEsportCertNo.getText().toString().trim();


        if (upNikeName.equals("")) {
            BaseToastUtils.getInstance().showToast("昵称不能为空");
            return;
        }

        if (tvSexSatus.getText().toString().equals("")) {
            BaseToastUtils.getInstance().showToast("请选择您的性别");
            return;
        }
        if (upBirth.equals("")) {
            BaseToastUtils.getInstance().showToast("请选择您的生日");
            return;
        }
        // At least one of QQ and WeChat must be filled; the other may be sent empty.
        if (upQQ.equals("") && upWeChat.equals("")) {
            BaseToastUtils.getInstance().showToast("微信与QQ至少填写一项");
            return;
        }
        if (upPhone.equals("")) {
            BaseToastUtils.getInstance().showToast("请绑定手机号");
            return;
        }

        // "选择" is treated the same as empty, as the unselected placeholder text.
        if (upCity.equals("") || upCity.equals("选择")) {
            BaseToastUtils.getInstance().showToast("请选择所属城市");
            return;
        }

        // Without the profile's city list the ids can't be resolved, so the save stops here with
        // no message.
        if (mAddUserInfoBean == null
                || mAddUserInfoBean.getData() == null
                || mAddUserInfoBean.getData().getCity() == null) {
            return;
        }

        String strCityId = "";
        String strProvinceId = "";
        // Ids come from the city whose area equals the displayed name. If names repeat, the last
        // match wins; with no match both ids are sent as empty strings.
        for (int i = 0; i < mAddUserInfoBean.getData().getCity().size(); i++) {
            if (mAddUserInfoBean.getData().getCity().get(i).getArea().equals(upCity)) {
                strCityId = mAddUserInfoBean.getData().getCity().get(i).getId() + "";
                strProvinceId = mAddUserInfoBean.getData().getCity().get(i).getPid() + "";
            }
        }

        // This local shadows the upPhone field, so the unmasked number from the profile is sent
        // instead of tvBindPhone2's masked text.
        String upPhone = mAddUserInfoBean.getData().getMobile();
        // The blocking dialog is closed in both onNext and onError.
        CommonDialog.show(this, "保存ing", false, null);
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .mSyncuserInfoNew("json", upQQ, upWeChat, upPhone, upNikeName, strProvinceId,
                        strCityId, upBirth, "true", "", "", upSex, esportCertNo)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> resp) {
                        super.onNext(resp);
                        CommonDialog.cancelDialog();
                        // Only code 0 counts as success. On success the flow continues to the
                        // verification check instead of finishing here.
                        if (resp != null && resp.getCode() == 0) {
                            checkIdCardVerify();
                        } else {
                            String errorMsg = TextUtils.isEmpty(resp.getMessage()) ? "上传失败" : resp.getMessage();
                            BaseToastUtils.getInstance().showToast(errorMsg);
                            // Failures are logged to APM, with suffix 1 for a server-side failure
                            // and 2 for a transport error, so the two cases can be told apart.
                            ApmDotHelper.dotUserPath("个人中心模块", "补充资料上传失败1："+errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("上传失败");
                        ApmDotHelper.dotUserPath("个人中心模块", "补充资料上传失败2："+e.getMessage());
                        CommonDialog.cancelDialog();
                    }
                });
    }

    private void checkIdCardVerify() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .certifyCheck()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<CertifyCheckBean>() {
                    @Override
                    public void onNext(CertifyCheckBean bean) {
                        super.onNext(bean);
                        // State 1 opens ApplyForActivity and state 0 opens
                        // UserIDCardFilledActivity, and both finish this screen. Any other state
                        // leaves the user here with no message, and null data is only logged.
                        if (bean.data != null) {
                            int state = bean.data.state;
                            if (1 == state) {
                                Intent intent = new Intent(AddInformationActivity.this, ApplyForActivity.class);
                                intent.putExtra("TEACHER_STATUS_BEAN", mApplyTransData);
                                startActivity(intent);
                                finish();
                            } else if (0 == state) {
                                Intent intent = new Intent(AddInformationActivity.this, UserIDCardFilledActivity.class);
                                intent.putExtra("TEACHER_STATUS_BEAN", mApplyTransData);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            ApmDotHelper.dotUserPath("个人中心模块", "检查阿里身份认证失败：data为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ApmDotHelper.dotUserPath("个人中心模块", "检查阿里身份认证失败：" + e.getMessage());
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are not checked. A missing or empty extra keeps the current text, so
        // backing out of a child screen changes nothing.
        if (requestCode == GO_UP_NIKENAME) {
            if (data != null) {
                String result = data.getStringExtra("EXTRA_NICK_NAME");
                if (!TextUtils.isEmpty(result)) {
                    tvNikeName.setText(result);
                }
            }

        } else if (requestCode == GO_UP_QQ) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    tvQQnNum.setText(result);
                }
            }
        } else if (requestCode == GO_UP_WeChat) {
            if (data != null) {
                String result = data.getStringExtra("result");
                if (!TextUtils.isEmpty(result)) {
                    tvWeChatNum.setText(result);
                }
            }
        } else if (requestCode == GO_BIND_PHONE) {
            // The refresh runs whatever the result, since the bound number is read from the server
            // and not from the returned intent.
            updataBindInfo();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued toast messages so that an upload failure arriving late shows nothing after
        // the screen is destroyed.
        if (null != mToastHandler) {
            mToastHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created during construction on the main thread, so its messages are handled there; this lets
     * the OkHttp failure callback show a toast from a background thread.
     */
    Handler mToastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg) {
                String strToast = (String) msg.obj;
                if (!TextUtils.isEmpty(strToast)) {
                    BaseToastUtils.getInstance().showToast(strToast);
                }
            }
        }
    };

    /**
     * 绑定手机
     */
    private void startNewBindingActivity() {
        // The platform id from PlatformUtil picks which login service builds the bind-phone
        // intent. An unlisted id or a missing service leaves intent null, and nothing opens.
        String channelId = PlatformUtil.getPlatform();
        Intent intent = null;
        if ("4".equals(channelId)) {
            if (ARouterUtil.navigationDianDianLoginService() != null) {
                intent = ARouterUtil.navigationDianDianLoginService().routerToNewBindingPhone();
            }
        } else if ("164".equals(channelId)) {
            if (ARouterUtil.navigationTxcLoginService() != null) {
                intent = ARouterUtil.navigationTxcLoginService().routerToNewBindingPhone();
            }
        } else if ("114".equals(channelId)) {
            if (ARouterUtil.navigationOverSeasLoginService() != null) {
                intent = ARouterUtil.navigationOverSeasLoginService().routerToNewBindingPhone();
            }
        } else if ("64".equals(channelId)) {
            if (ARouterUtil.navigationMusicLoginService() != null) {
                intent = ARouterUtil.navigationMusicLoginService().routerToNewBindingPhone();
            }
        } else if ("14".equals(channelId)) {
            if (ARouterUtil.navigationBraroFenJunLoginService() != null) {
                intent = ARouterUtil.navigationBraroFenJunLoginService().routerToNewBindingPhone();
            }
        } else if ("104".equals(channelId)) { //点点狼
            if (ARouterUtil.navigationDianDianWolfLoginService() != null) {
                intent = ARouterUtil.navigationDianDianWolfLoginService().routerToNewBindingPhone();
            }
        } else if ("144".equals(channelId)) { //新狼
            if (ARouterUtil.navigationNewWolfLoginService() != null) {
                intent = ARouterUtil.navigationNewWolfLoginService().routerToNewBindingPhone();
            }
        } else if ("154".equals(channelId)) {
            if (ARouterUtil.navigationYJLDLoginService() != null) {
                intent = ARouterUtil.navigationYJLDLoginService().routerToNewBindingPhone();
            }
        } else if ("174".equals(channelId)) {
            if (ARouterUtil.navigationYJWolfLoginService() != null) {
                intent = ARouterUtil.navigationYJWolfLoginService().routerToNewBindingPhone();
            }
        } else if ("124".equals(channelId)) { //乐园
            if (ARouterUtil.navigationLeYuanLoginService() != null) {
                intent = ARouterUtil.navigationLeYuanLoginService().routerToNewBindingPhone();
            }
        } else if ("24".equals(channelId)) {
            if (ARouterUtil.navigationBraroFenLoginService() != null) {
                intent = ARouterUtil.navigationBraroFenLoginService().routerToNewBindingPhone();
            }
        }
        if (intent != null) {
            // Started for GO_BIND_PHONE so that onActivityResult calls updataBindInfo and the
            // phone rows refresh after binding.
            startActivityForResult(intent, GO_BIND_PHONE);
        }
    }

}
