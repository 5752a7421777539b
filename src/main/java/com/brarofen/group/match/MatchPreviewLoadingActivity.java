/*
 * Acts as a screen with no layout that fetches a web address for either the match preview or the
 * match rules, opens it through the chat room service, and finishes itself. The two static
 * starters set the type extra, and only the preview starter passes a JavaScript parameter.
 * onCreate picks the request and a hard-coded fallback address by type. A reply with code 0 and a
 * non-empty address is used; any other reply, or an error, falls back. Either way openWebAndFinish
 * runs and closes the activity.
 */
package com.brarofen.group.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.group.service.GroupNetApiService;
import com.brarofen.group.utils.ARouterUtil;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 赛事预览/规则 加载页：请求 h5 地址后打开网页并关闭自身
 */
public class MatchPreviewLoadingActivity extends Activity {

    /**
     * Intent keys shared by the static starters and onCreate.
     */
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CALL_JS = "call_js_param";
    /** 接口失败时使用的备用地址 */
    private static final String FALLBACK_URL_PREVIEW = "https://h5-test.example/app#/pages/race/match_home?full_screen=1";
    private static final String FALLBACK_URL_RULE = "https://h5-test.example/app#/pages/race/match_rule";

    /**
     * Values of the type extra; onCreate treats a missing extra as TYPE_PREVIEW.
     */
    public static final int TYPE_PREVIEW = 0;
    public static final int TYPE_RULE = 1;

    public static void start(Context context, String callJsParam) {
        Intent intent = new Intent(context, MatchPreviewLoadingActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_PREVIEW);
        intent.putExtra(EXTRA_CALL_JS, callJsParam);
        context.startActivity(intent);
    }

    public static void startRule(Context context) {
        Intent intent = new Intent(context, MatchPreviewLoadingActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_RULE);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PREVIEW);
        // The rule starter never sets this extra, so for rules the parameter is null.
        String callJsParam = getIntent().getStringExtra(EXTRA_CALL_JS);

        final String fallbackUrl = type == TYPE_RULE ? FALLBACK_URL_RULE : FALLBACK_URL_PREVIEW;
        // Rule and preview use different endpoints on the same service, each returning the address
        // as the response data.
        Observable<BaseResp<String>> observable = type == TYPE_RULE
                ? CommonServiceFactory.getInstance().createService(GroupNetApiService.class).getMatchPlayRuleUrl()
                : CommonServiceFactory.getInstance().createService(GroupNetApiService.class).getMatchHomeViewH5Url();
        observable.compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<String>>() {
                    @Override
                    public void onNext(BaseResp<String> resp) {
                        super.onNext(resp);
                        String targetUrl;
                        if (resp.getCode() == 0 && resp.getData() != null && !resp.getData().isEmpty()) {
                            targetUrl = resp.getData();
                        } else {
                            targetUrl = fallbackUrl;
                        }
                        // Preview addresses get jsBridge=1 and full_screen=1 appended, joined with
                        // & when a query already exists and with ? otherwise; for example, an
                        // address ending in /match becomes /match?jsBridge=1&full_screen=1. Rule
                        // addresses are used unchanged.
                        if (type == TYPE_PREVIEW && !TextUtils.isEmpty(targetUrl)) {
                            targetUrl = targetUrl.contains("?") ? targetUrl + "&jsBridge=1&full_screen=1" : targetUrl + "?jsBridge=1&full_screen=1";
                        }
                        openWebAndFinish(targetUrl, callJsParam);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error, the fallback is opened without the extra preview parameters
                        // that onNext appends.
                        openWebAndFinish(fallbackUrl, callJsParam);
                    }
                });
    }

    private void openWebAndFinish(String targetUrl, String callJsParam) {
        // Without the chat room service only a toast is shown, but the activity still finishes,
        // returning the user to the previous screen.
        if (ARouterUtil.navigationChatRoomService() != null) {
            HashMap<String, String> webMap = new HashMap<>();
            webMap.put("url", targetUrl);
            // The parameter goes into the map only when present, and for the rule page it never
            // is.
            if (callJsParam != null) {
                webMap.put("java_call_js_param", callJsParam);
            }
            ARouterUtil.navigationChatRoomService().startWebActivity(webMap);
        } else {
            BaseToastUtils.getInstance().showToast("暂不支持跳转");
        }
        finish();
    }
}
