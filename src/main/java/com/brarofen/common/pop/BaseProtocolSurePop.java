/*
 * Shows a centered agreement dialog whose text holds a row of clickable agreement titles, plus one
 * more for the phone operator named by operatorType when that key is known. The constructor fills
 * the operator map in initView before initData reads it to build the spannable text. Each title
 * span opens a web page through the chat-room navigation service. Confirming calls back to the
 * caller and closes the dialog; declining only closes it.
 */
package com.brarofen.common.pop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.bean.OperatorBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.UrlConfig;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class BaseProtocolSurePop extends BasePopupWindow {
    private TextView tv_content, tv_sure, tvNotSure;

    private BaseProtocolSureBack mBaseSureBack;
    /**
     * Maps operator codes to a bean holding the display name and the page path used by
     * PhoneAgreement.
     */
    private Map<String, OperatorBean> mapOperator = new ArrayMap<>();//协议链接
    /**
     * Lookup key into mapOperator; a key that is not in the map produces no fourth title and no
     * link.
     */
    private String mOperatorType;

    /**
     * initView must run before initData because initData reads the operator entries that initView
     * puts into the map.
     */
    public BaseProtocolSurePop(Context context, String operatorType, BaseProtocolSureBack baseSureBack) {
        super(context);
        mOperatorType = operatorType;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        // Tapping outside closes the dialog without calling clickSure, just like the decline
        // button.
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    public Animator onCreateShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 0f, 1f).setDuration(360)
        );
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_protocol_sure_text);
    }

    private void initView() {
        tv_content = (TextView) findViewById(com.brarofen.common.R.id.tv_content);
        tv_sure = (TextView) findViewById(com.brarofen.common.R.id.tv_sure);
        tvNotSure = (TextView) findViewById(com.brarofen.common.R.id.tvNotSure);
        mapOperator.put("CMCC", new OperatorBean("中国移动认证服务条款", "http://wap.cmpassport.com/resources/html/contract.html"));
        mapOperator.put("CUCC", new OperatorBean("中国联通认证服务协议", "https://ms.zzx9.cn/html/oauth/protocol2.html"));
        mapOperator.put("CTCC", new OperatorBean("天翼服务及隐私协议", "https://e.189.cn/sdk/agreement/detail.do?isWap=true&hidetop=true&appKey="));
    }

    private void initListener() {
        // Confirm calls the callback before dismissing. The decline button below dismisses only,
        // so the caller is notified of acceptance only.
        tv_sure.setOnClickListener(v -> {
            if (mBaseSureBack != null) {
                mBaseSureBack.clickSure();
            }
            dismiss();
        });
        tvNotSure.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initData() {

        // The known operator's name is wrapped in the same title brackets, which adds 2 characters
        // to its length.
        String phoneAgreementName = mapOperator.containsKey(mOperatorType) ? "《" + mapOperator.get(mOperatorType).getName() + "》" : "";
        SpannableString string = new SpannableString("《用户协议》" + "《隐私协议》" + "《未成年人隐私政策》" + phoneAgreementName);
        //    设置部分文字点击事件
        ClickableSpan clickableSpan = new UserAgreement();
        // The span ranges follow the fixed titles: "《用户协议》" covers 0 to 6 and "《隐私协议》" covers 6 to
        // 12. "《未成年人隐私政策》" has 10 characters and covers 12 to 22. Changing any title text means
        // these offsets must change too.
        string.setSpan(clickableSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyClickableSpan = new PrivacyAgreement();
        string.setSpan(privacyClickableSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan childAgreementClickableSpan = new ChildPrivacyAgreement();
        string.setSpan(childAgreementClickableSpan, 12, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(phoneAgreementName)) {
            ClickableSpan phoneAgreementClickableSpan = new PhoneAgreement();
            // The operator title starts right after the fixed titles. A 6-character name becomes 8
            // characters with brackets and spans 22 to 30.
            string.setSpan(phoneAgreementClickableSpan, 22, 22 + phoneAgreementName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        //开始响应点击事件
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod, set just above, is what delivers taps to the ClickableSpans. A
        // highlight color of 0 is fully transparent, so tapping a title shows no highlight.
        tv_content.setHighlightColor(0);
        tv_content.setText(string);
    }

    class UserAgreement extends ClickableSpan {

        /**
         * If the navigation service is unavailable, the tap does nothing.
         */
        @Override
        public void onClick(View widget) {
            //跳转界面
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.UserAgreementUrl, false);
            }
        }

        //        去掉字体下方下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent sets the default link styling, and the next two lines then replace its
            // underline and color.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff));
        }

    }

    class PrivacyAgreement extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            //跳转界面
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.PrivacyAgreementUrl, false);
            }
        }

        //        去掉字体下方下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff));
        }
    }

    class PhoneAgreement extends ClickableSpan {

        /**
         * The map is checked again here so that an unknown key can never reach getPath.
         */
        @Override
        public void onClick(View widget) {
            //跳转界面
            if (mapOperator.containsKey(mOperatorType)) {
                OperatorBean operatorBean = mapOperator.get(mOperatorType);
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().startWebActivity(operatorBean.getPath(), false);
                }
            }
        }

        //        去掉字体下方下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff));
        }
    }

    //    未成年人隐私协议
    class ChildPrivacyAgreement extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            //跳转界面
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false);
            }
        }

        //        去掉字体下方下划线
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff));
        }
    }

    /**
     * Called only when the user confirms; declining or tapping outside reports nothing.
     */
    public interface BaseProtocolSureBack {
        void clickSure();
    }
}
