/*
 * Shows a non-cancelable agreement dialog whose message text contains three tappable agreement
 * titles, each of which opens its web page through the chat room router service. initData places
 * the tap spans using the lengths of prefix strings. The confirm button sends a confirmation
 * request to the server and then dismisses without waiting for or reading the reply.
 */
package com.brarofen.yuewan.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.UrlConfig;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseAddAgreementDialogFragment extends TWBaseDialogFragment {
    private TextView tvContentCenter;
    private TextView tvSure;
    /**
     * The span bounds are the lengths of the prefix strings below, so start1, end1, end2 and end3
     * must always match the start of contentAll; any wording change in contentAll has to be copied
     * into them.
     */
    private String contentAll = "请充分阅读并理解《隐私协议》，《队长协议》，《队长行为规范及处罚》的全部内容。";
    private String start1 = "请充分阅读并理解";
    private String end1 = "请充分阅读并理解《隐私协议》，";

    private String end2 = "请充分阅读并理解《隐私协议》，《队长协议》，";
    private String end3 = "请充分阅读并理解《隐私协议》，《队长协议》，《队长行为规范及处罚》";

    public BaseAddAgreementDialogFragment(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_addagreement_dialog;
    }

    @Override
    protected void initView(View view) {
        if (view == null) return;
        tvContentCenter = view.findViewById(R.id.tv_content_center);
        tvSure = view.findViewById(R.id.tv_sure);
    }

    @Override
    protected void initListener() {
        tvSure.setOnClickListener(v -> {
            confirmNotify();
            dismiss();
        });
    }

    @Override
    protected void initData() {
        SpannableString ss = new SpannableString(contentAll);
        MyClickText1 clickText1 = new MyClickText1();
        // Worked example: start1 has 8 characters and end1 has 15, so the first span covers
        // indices 8 to 15, which is the privacy title plus its trailing comma. The next spans
        // cover 15 to 22 and 22 to 33, ending right after the third title, so the closing phrase
        // stays plain text.
        ss.setSpan(clickText1, start1.length(), end1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        MyClickText2 clickText2 = new MyClickText2();
        ss.setSpan(clickText2, end1.length(), end2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        MyClickText3 clickText3 = new MyClickText3();
        ss.setSpan(clickText3, end2.length(), end3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight color hides the tint normally drawn while a span is pressed.
        tvContentCenter.setMovementMethod(LinkMovementMethod.getInstance());
        tvContentCenter.setHighlightColor(getResources().getColor(com.brarofen.android.R.color.base_transparent));
        tvContentCenter.setText(ss);
    }

    @Override
    protected int getDialogWidth() {
        // The dialog is the screen width minus 75 dp in total.
        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(75);
    }

    @Override
    protected boolean isCancelableOutside() {
        // Both cancel options are off, leaving the confirm button as the dialog's own way to
        // close.
        return false;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void showDialog(String tag) {
        super.showDialog(tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    //隐私协议
    class MyClickText1 extends ClickableSpan {
        /**
         * All three spans draw in the same pink color without an underline; only the target URL
         * opened on tap differs.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff6691));
        }

        /**
         * When the router service is absent, the tap does nothing.
         */
        @Override
        public void onClick(View widget) {
            //必须setMovementMethod()方法后才会实现点击事件
            if (ARouterUtil.navigationChatRoomService() != null)
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.PrivacyAgreementUrl, false);
        }
    }

    //队长协议
    class MyClickText2 extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff6691));
        }

        @Override
        public void onClick(View widget) {
            //必须setMovementMethod()方法后才会实现点击事件
            if (ARouterUtil.navigationChatRoomService() != null)
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.CaptainAgreementUrl, false);
        }
    }

    //队长行为规范及处罚
    class MyClickText3 extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ff6691));
        }

        @Override
        public void onClick(View widget) {
            //必须setMovementMethod()方法后才会实现点击事件
            if (ARouterUtil.navigationChatRoomService() != null)
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.CaptainBehaviorAgreementUrl, false);
        }
    }

    //协议点击通知，后台做相应操作
    private void confirmNotify() {
        // The request runs on an IO thread and is observed on the main thread; the empty observer
        // discards the reply, and any error goes to CommonObserver's own handling.
        CommonServiceFactory.getInstance()
                .createService(YueWanService.class)
                .confirmNotify()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<EmptyBean>() {});
    }
}
