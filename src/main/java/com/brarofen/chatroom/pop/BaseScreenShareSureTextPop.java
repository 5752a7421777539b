/*
 * Shows the confirmation popup a user sees once a screen-share request is approved: it offers a
 * frame-rate choice, an agreement checkbox and confirm and cancel buttons. Confirm requires the
 * agreement; if the box is unchecked, a second popup asks for consent before continuing.
 * clickScreenShare then ensures notification permission, by runtime request on target SDK 33 and
 * above or by sending the user to settings below it. startScreenShare asks the server to open
 * sharing for the room id and, on success, starts capture on the given channel with the frame rate
 * at frameRateDataIndex. frameRateDataIndex is shared between the frame picker and that final
 * call.
 */
package com.brarofen.chatroom.pop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.XXPermissions;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.SpanUtils;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.bean.typebean.FrameRateData;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseScreenShareSureTextPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_hint, tv_quxiao, tv_queding, tv_content, tv_frame, tv_notice;
    private ImageView iv_frame;
    private CheckBox cb_checkbox;
    private View ll_frame;

    private Context mContext;
    private String mChannel = "声网";
    private int mCid;
    /**
     * Index into AudioHelper's screen-share frame list. It is set to 0 on load, changed by the
     * frame picker and read when capture starts.
     */
    private int frameRateDataIndex = 0;
    /**
     * Agreement page address opened by both agreement link spans, with the platform appended as a
     * query parameter.
     */
    private String protocol = "https://t.example/view/?aid=428597&platform=" + PlatformUtil.getPlatform();


    /**
     * The content view exists by now, so initView can look up children and fill in the default
     * texts before listeners are attached.
     */
    public BaseScreenShareSureTextPop(Context context, int cid, String toChannel) {
        super(context);
        mContext = context;
        mCid = cid;
        mChannel = toChannel;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_screen_share_sure_text);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
        ll_frame = findViewById(R.id.ll_frame);
        tv_frame = findViewById(R.id.tv_frame);
        iv_frame = findViewById(R.id.iv_frame);
        cb_checkbox = findViewById(R.id.cb_checkbox);
        tv_notice = findViewById(R.id.tv_notice);
        updataUi("投屏申请通过", "点击【开始投屏】或设置内【分享屏幕】即可开始投屏", "取消", "开始投屏");
        // Posted to the view's queue, so the default frame title is set after construction
        // finishes; an empty or null list leaves the label as it is.
        tv_frame.post(() -> {
            //帧率的默认第一帧
            List<FrameRateData> frameRateDataList = AudioHelper.getInstance().getScreenShareFrame();
            if (frameRateDataList != null && frameRateDataList.size() > 0) {
                frameRateDataIndex = 0;
                FrameRateData frameRateData = frameRateDataList.get(0);
                tv_frame.setText(frameRateData.getTitle());
            }
        });

        // Restores whether the agreement was accepted before, so returning users see the box
        // already checked.
        boolean agreeNotice = MmkvDataUtils.getInstance().readBoolean("screenShareAgreeNotice", false);//是否已经同意协议过
        cb_checkbox.setChecked(agreeNotice);
        tv_notice.setHighlightColor(Color.TRANSPARENT);
        SpanUtils.with(tv_notice)
                .append("我已阅读并同意")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(ResUtil.getColor(R.color.room_aaaaaa));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        boolean checked = cb_checkbox.isChecked();
                        cb_checkbox.setChecked(!checked);
                        MmkvDataUtils.getInstance().readBoolean("screenShareAgreeNotice", !checked);
                    }
                })
                .append("《投屏使用协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ColorUtils.parseColor("#4E7FFF"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        ARouterUtil.startWebActivity(mContext, protocol);
                    }
                }).create();
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        ll_frame.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel only logs the user path and closes; no request is sent.
        if (id == R.id.tv_quxiao) {
            //点击取消
            ApmDotHelper.dotUserPath("聊天室模块", "投屏申请人点击“取消投屏”");
            dismiss();
        } else if (id == R.id.tv_queding) {
            //点击确定
            if (!cb_checkbox.isChecked()) {
                BaseSureTextPop sureTextPop = new BaseSureTextPop(getContext(), true, new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        // Accepting in the nested popup checks the box and goes straight to the
                        // permission flow, so no second tap on confirm is needed.
                        cb_checkbox.setChecked(true);
                        MmkvDataUtils.getInstance().readBoolean("screenShareAgreeNotice", true);
                        //过了隐私协议,直接开启投屏
                        clickScreenShare();
                    }

                    @Override
                    public void clickNo() {

                    }
                });
                sureTextPop.updataUi("请阅读并同意以下条款", "《投屏使用协议》",
                        "不同意", "同意并继续");

                // The nested popup's content view is restyled and rebuilt with a clickable
                // agreement link surrounded by blank lines.
                TextView textView = sureTextPop.getContentView();
                textView.setTextSize(16);
                textView.setHighlightColor(Color.TRANSPARENT);
                SpanUtils.with(textView)
                        .append("\n")
                        .append("\n")
                        .append("《投屏使用协议》")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ColorUtils.parseColor("#4E7FFF"));
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                                ARouterUtil.startWebActivity(mContext, protocol);
                            }
                        })
                        .append("\n")
                        .append("\n")
                        .create();
                sureTextPop.showPopupWindow();
                // Stops here so the share waits for the nested popup's answer.
                return;
            }
            clickScreenShare();
        } else if (id == R.id.ll_frame) {
            //点击帧率
            int width = ll_frame.getWidth();
            ScreenShareFrameSelectListPop screenShareFrameSelectListPop = new ScreenShareFrameSelectListPop(getContext(), frameRateDataIndex, width, new ScreenShareFrameSelectListPop.OnItemSelectListener() {
                @Override
                public void setSelectPosition(int position) {
                    //选中帧率
                    List<FrameRateData> frameRateDataList = AudioHelper.getInstance().getScreenShareFrame();
                    // The list is re-read and the position bounds-checked, so a stale or shrunk
                    // list leaves the index and label unchanged.
                    if (frameRateDataList != null && frameRateDataList.size() > position) {
                        frameRateDataIndex = position;
                        FrameRateData frameRateData = frameRateDataList.get(position);
                        tv_frame.setText(frameRateData.getTitle());
                    }
                }
            });
            // Pulls the dropdown up by 40dp relative to its anchor row.
            screenShareFrameSelectListPop.setOffsetY(-DimensionUtil.dp2px(40));
            screenShareFrameSelectListPop.setBackgroundColor(com.brarofen.chatroom.utils.ColorUtils.parseColor("#03000000","#03000000"));
            screenShareFrameSelectListPop.linkTo(ll_frame);
            screenShareFrameSelectListPop.showPopupWindow(ll_frame);
            // The arrow points up while the list is open and is reset to down by the dismiss
            // listener, whatever way the list closes.
            iv_frame.setImageResource(R.drawable.room_ic_arrow_up);
            screenShareFrameSelectListPop.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    iv_frame.setImageResource(R.drawable.room_ic_arrow_down);

                }
            });

        }
    }

    /**
     * Gets notification permission before sharing and calls startScreenShare only once it is
     * granted or already enabled.
     */
    private void clickScreenShare() {
        ApmDotHelper.dotUserPath("聊天室模块", "投屏申请人点击“确定投屏”");
        //申请权限
        String authorTip = AppUtil.appNameMark()+ "申请获取您的通知权限，开始投屏时需要使用通知权限。";
        // From target SDK 33 notifications need the POST_NOTIFICATIONS runtime permission, so the
        // check follows the target SDK and not the device version.
        if (getContext().getApplicationInfo().targetSdkVersion >= 33) {//targetSdkVersion 为 33 及以上
            if (!XXPermissions.isGranted(getContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                // If the grant is refused or partial, only the cancellation is logged and the
                // popup stays open.
                XXPermissions.with(getContext()).permission(Manifest.permission.POST_NOTIFICATIONS).interceptor(new PermissionInterceptor(authorTip)).request((permissions, all) -> {
                    //权限全部授予
                    if (all) {
                        startScreenShare();
                    } else
                        ApmDotHelper.dotUserPath("聊天室模块", "投屏申请人取消了通知权限的申请");
                });
            } else {//开启投屏
                startScreenShare();
            }
        } else {//targetSdkVersion 低于 33
            NotificationManagerCompat notification = NotificationManagerCompat.from(getContext());
            boolean isOpened = notification.areNotificationsEnabled();
            // Below target 33 there is no runtime permission to request, so the user is sent to
            // the app's notification settings; nothing here resumes sharing afterwards, and they
            // must tap confirm again.
            if (!isOpened) {//没有权限
                BaseSureTextPop baseSureTextPop = new BaseSureTextPop(getContext(), new BaseSureTextPop.BaseSureBack() {
                    @Override
                    public void clickSure() {
                        ApmDotHelper.dotUserPath("聊天室模块", "投屏申请人去申请通知权限");
                        //跳转到通知权限开启页面
                        Intent localIntent = new Intent();
                        localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        localIntent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
                        getContext().startActivity(localIntent);
                    }

                    @Override
                    public void clickNo() {
                    }
                });
                baseSureTextPop.updataUi("提示", authorTip, "取消", "去开启");
                baseSureTextPop.showPopupWindow();
            } else {//有权限允许
                startScreenShare();
            }
        }
    }

    /**
     * Sends the open-share request for mCid on an IO thread with the result delivered on the main
     * thread; local capture starts only after the server reports success.
     */
    public void startScreenShare() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .openShareScreen(mCid).compose(RxUtil.io_main()).subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean dataBean) {
                        super.onNext(dataBean);
                        // A non-zero error code aborts with the server's message, or a fixed
                        // fallback when that message is empty, and leaves the popup open.
                        if (dataBean.getError() != 0) {
                            String errorMsg;
                            if (TextUtils.isEmpty(dataBean.getError_msg())) {
                                errorMsg = "开启共享失败";
                            } else {
                                errorMsg = dataBean.getError_msg();
                            }
                            BaseToastUtils.getInstance().showToast(errorMsg);
                            ApmDotHelper.dotUserPath("聊天室模块", "投屏申请人开始投屏请求失败，errorMsg = " + errorMsg);
                            return;
                        }
                        FrameRateData frameRateData = null;
                        List<FrameRateData> frameRateDataList = AudioHelper.getInstance().getScreenShareFrame();
                        // If the saved index is outside the current list, null frame data is
                        // passed to startScreenCapture.
                        if (frameRateDataList != null && frameRateDataList.size() > frameRateDataIndex) {
                            frameRateData = frameRateDataList.get(frameRateDataIndex);
                        }
                        AudioHelper.getInstance().startScreenCapture(mChannel, frameRateData, true);
                        ApmDotHelper.dotUserPath("聊天室模块", "投屏申请人开始投屏");
                        // The popup closes only on this success path.
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("服务异常，稍后再次尝试");
                        ApmDotHelper.dotUserPath("聊天室模块", "投屏申请人开始投屏请求出错，errorMsg = " + e.getMessage());
                    }
                });

    }

    /**
     * An empty title keeps the existing heading; content and both button labels are always
     * overwritten, even with empty text.
     */
    public void updataUi(String title, String content, String content1, String content2) {
        if (!TextUtils.isEmpty(title)) {
            tv_hint.setText(title);
        }
        tv_content.setText(content);
        tv_quxiao.setText(content1);
        tv_queding.setText(content2);
    }

}
