/*
 * Shows a web page inside a popup that slides up from the bottom, passes the stored login cookie
 * to the page, and lets page scripts call back into the app through a JavaScript bridge. Builder
 * collects the url, gravity and height; the constructor sets up the window, and initView
 * configures the WebView, syncs the cookie for the start url and loads it, while the WebViewClient
 * syncs it again for each intercepted request. AndroidJs receives page calls off the main thread,
 * posts them to the main looper and dispatches them by type number to room jumps, the diamond
 * shop, share pops and recharge. Recharge goes through BaseHomeRechargePayPop, then a server order
 * request, then the WeChat or Alipay SDK; the Alipay result comes back to the main thread through
 * mHandler.
 */
package com.brarofen.chatroom.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ItemChatRoomInfoBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.SharedInfoBean;
import com.brarofen.chatroom.bean.androidjs.Type2Bean;
import com.brarofen.chatroom.bean.pay.AlipayBean;
import com.brarofen.chatroom.bean.pay.AlipayRecharge;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.pay.PayResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Instances come only from Builder.create, because the constructor is private.
 */
public class WebViewPop extends BasePopupWindow {

    /**
     * The constructor casts the given Context to Activity, so building this popup from a
     * non-Activity context throws ClassCastException. It also serves the cookie sync, dialogs and
     * both pay SDKs.
     */
    private final Activity mContext;
    private WebView webView;
    private EmptyStatusView errorView;
    /**
     * Stays null until syncCookie first gets past its domain and suffix checks;
     * onWindowFocusChanged skips its re-sync while it is null.
     */
    private CookieManager cookieManager;

    private WebViewPop(Context context, Builder builder) {
        super(context);
        mContext = (Activity) context;
        setPopupGravity(builder.mGravity);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        // A height of 0, the Builder default, keeps the popup's own height.
        if (builder.mHeight != 0) {
            setHeight(builder.mHeight);
        }
        // initView already starts loading the url, so every WebView setting and the client are
        // applied inside it before loadUrl; initListener and initData have empty bodies.
        initView(builder);
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_web_view);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 400 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(400)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides toward the bottom over 200 ms when the popup is dismissed.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    private void initView(Builder builder) {
        webView = findViewById(R.id.webView);
        errorView = findViewById(R.id.errorView);
        initWebViewSetting();
        webView.setBackgroundColor(ContextCompat.getColor(mContext, com.brarofen.android.R.color.base_transparent));
        // This call comes after setBackgroundColor, so the black color resource is the background
        // that remains.
        webView.setBackgroundResource(com.brarofen.android.R.color.base_black);
        // Runs before loadUrl so that the first page request already carries the cookie.
        syncCookie(builder.mUrl);//同步cookie
        webView.loadUrl(builder.mUrl);
        if (errorView != null) {
            // Retry reloads the same builder url into the same WebView; the listener type expects
            // a return value, so the lambda returns null.
            errorView.setRetryLoadListener(() -> {
                webView.loadUrl(builder.mUrl);
                return null;
            });
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebViewSetting() {
        webView.setDrawingCacheEnabled(true);
        WebSettings setting = webView.getSettings();
        //用于设置启用或禁用DOM存储API， 默认值false
        setting.setDomStorageEnabled(true);
        //用于设置是否支持使用其屏幕缩放控件缩放，但默认值false
        setting.setBuiltInZoomControls(false);
        // Together with overview mode on the next line, the page is laid out at its viewport width
        // and zoomed out to fit the popup.
        setting.setUseWideViewPort(true);// 用于使能或禁止WebView支持HTML“视口（viewport）” 元标签
        setting.setLoadWithOverviewMode(true);
        //用于设置默认字符编码
        setting.setDefaultTextEncodingName("utf-8");
        //当启用时，表示webview应该加载图片资源。不过这个属性只针对在webview加载完一个网页之后的，由webview自动加载的图片资源
        setting.setLoadsImagesAutomatically(true);
        // 启动或禁用WebView内的文件系访问方式，但不影响对assets和resource的访问
        setting.setAllowFileAccess(true);
        // Lets page audio and video start without a tap from the user.
        setting.setMediaPlaybackRequiresUserGesture(false);
        //用于设置JavaScript是否可以在页面所提供的webview（窗口）中打开新窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持javascript脚本执行
        setting.setJavaScriptEnabled(true);
        // Normal HTTP caching: cached entries are used unless they have expired.
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page scripts reach the bridge as window.AndroidJs; only methods marked with
        // JavascriptInterface are callable, and the bridge holds this popup only weakly.
        webView.addJavascriptInterface(new AndroidJs(getContext(), this), "AndroidJs");

        // An https page may load http resources as well.
        setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView, so links never leave the
                // popup for an outside browser.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String url = uri.toString();
                syncCookie(url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                syncCookie(url);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (view != null) {
                    view.clearCache(false);
                    view.clearHistory();
                }
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

    //是否需要同步cookie （非图片或js就要同步）
    private boolean booleanNeedSync(String url) {
        try {
            String suffix = url.split("\\?")[0].substring(url.split("\\?")[0].lastIndexOf(".") + 1).toLowerCase();
            if ("js".equals(suffix) || "png".equals(suffix) || "jpg".equals(suffix) || "gif".equals(suffix)) {
                return false;
            }
        } catch (Exception e) {
            // Any failure during parsing counts as no sync; isCookieDomain is checked first,
            // though, so a null url never gets here from syncCookie.
            return false;
        }
        return true;
    }

    /**
     * The leading dot lets endsWith match subdomains only at a label boundary.
     */
    private static final String COOKIE_DOMAIN = ".brarofen.com";

    //是否属于cookie所在的域名
    private boolean isCookieDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The bare constant itself counts as the domain, because Uri.parse gives it no host;
        // onWindowFocusChanged passes exactly this string.
        if (COOKIE_DOMAIN.equals(url)) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        // The host is lower-cased first. A host equal to the constant without its dot, or ending
        // in the dotted constant, matches; a host that merely ends in the same letters without the
        // dot before them does not.
        return host.equals(COOKIE_DOMAIN.substring(1)) || host.endsWith(COOKIE_DOMAIN);
    }

    //同步cookie
    private void syncCookie(String url) {
        // Only urls on the cookie domain that are not js, png, jpg or gif files get the cookie;
        // all other requests go out without a sync.
        if (isCookieDomain(url) && booleanNeedSync(url)) {
            try {
                //同步cookie
                CookieSyncManager.createInstance(mContext);//创建实例，支持低版本
                cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // The cookie string is read from MMKV storage on every sync, so a value stored
                // later is used by the next request; the whole stored string is set for the given
                // url.
                String cookieValue = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
                cookieManager.setCookie(url, cookieValue);
                //确保cookie 同步
                CookieSyncManager.getInstance().sync();
            } catch (Exception e) {
                // A failure is only printed; the page still loads, without the cookie.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(View contentView, boolean hasFocus) {
        super.onWindowFocusChanged(contentView, hasFocus);
        if (hasFocus) {
            // On regaining focus, a missing cookie for the domain is set again using the bare
            // constant, which passes both checks because its suffix after the last dot is not a
            // skipped one; this only runs once an earlier sync has created cookieManager.
            if (cookieManager != null && TextUtils.isEmpty(cookieManager.getCookie(".brarofen.com"))) {
                syncCookie(".brarofen.com");
            }
        }
    }


    /**
     * Static, with a weak reference to the popup, so the page-held bridge does not keep a
     * dismissed popup reachable; the context is still held strongly.
     */
    private static class AndroidJs {
        private final Context mContext;
        private final WeakReference<WebViewPop> mWeakWebPop;
        /**
         * Bound to the main looper, so the posted work may touch views and show popups.
         */
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        public AndroidJs(Context context, WebViewPop webPop) {
            super();
            mContext = context;
            mWeakWebPop = new WeakReference<>(webPop);
        }

        // 因为这个方法是在子线程里执行的 所以 要回到主线程
        @JavascriptInterface
        public void publicInteraction(int type, String data) {
            // Bridge calls arrive on a WebView thread, so each one is re-run on the main thread;
            // if the popup has been collected by then, the call is dropped. Type values not listed
            // below are ignored.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    WebViewPop webViewPop = mWeakWebPop.get();
                    if (webViewPop != null) {
                        // Type 1: data is a numeric room type id; the room lookup starts
                        // asynchronously and the popup is dismissed at once, while the lookup
                        // callback still uses the held Activity.
                        if (type == 1) {
                            //跳转到聊天室
                            webViewPop.onClickBannerJumpRoom(Integer.parseInt(data));
                            webViewPop.dismiss();
                        } else if (type == 2) {
                            // Type 2: empty data opens the diamond shop; otherwise data is JSON
                            // with a price, and the popup is closed afterwards in both cases.
                            if (TextUtils.isEmpty(data)) {
                                //跳转钻石商店
                                ARouterUtil.startDiamondActivity();
                            } else {
                                //带输入框的充值
                                int num = 0;
                                try {
                                    Type2Bean type2Bean = GsonUtil.fromJson(data, Type2Bean.class);
                                    // If parsing throws or the bean is null, the exception is
                                    // swallowed and num stays 0, so the shop opens with 0.
                                    num = type2Bean.getPrice();
                                } catch (Exception ignored) {
                                }
                                ARouterUtil.startDiamondActivity(num);
                            }
                            //关闭
                            webViewPop.dismiss();
                        } else if (type == 5) {
                            // Type 5 opens the recharge pop with the bridge's context and leaves
                            // this popup open; the mode argument depends on
                            // PlatformUtil.userWolfRechargeMode.
                            new BaseComRechargePop(mContext, null, PlatformUtil.userWolfRechargeMode() ? 2003 : 2001).showPopupWindow();
                        } else if (type == 10) {
                            // Type 10: data "2" opens the share board with type 2, and any other
                            // number opens the invite board with type 1.
                            int type2 = Integer.parseInt(data);
                            if (type2 == 2) {
                                //分享
                                webViewPop.openSharedPop(type2, "分享");
                            } else {
                                //邀请
                                webViewPop.openSharedPop(1, "邀请");
                            }
                        } else if (type == 11) {//关闭活动页面
                            webViewPop.dismiss();
                        } else if (type == 13) {//调活动充值
                            // Type 13: data is an amount in hundredths, e.g. "1999" becomes 19.99,
                            // rounded half-up to two places; money and actid are passed as 0.
                            int num = Integer.parseInt(data);
                            webViewPop.openRechargePayPop(
                                    new BigDecimal(num * 1.0 / 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue(),
                                    0, 0);
                        } else if (type == 14) {//跳转到im聊天页面
                            if (ARouterUtil.navigationImService() != null) {
                                // Appending "" turns a null data into the text "null".
                                ARouterUtil.navigationImService().startP2PMessageActivity(false, data + "");
                            }
                        } else if (type == 15) {//跳转到投诉
                            ARouterUtil.startComplaintsActivity();
                        } else if (type == 17) {//分享
                            int activity_id = 0;
                            try {
                                // Type 17: a non-numeric id is caught and printed, and no share
                                // request is made.
                                activity_id = Integer.parseInt(data);
                                webViewPop.getShareData(activity_id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    private void getShareData(int activity_id) {
        // A blocking loading dialog is shown and is closed in both onNext and onError. io_main
        // runs the request off the main thread and delivers the result on it.
        CommonDialog.show(mContext, "", false, null);
        ChatRoomService mSv = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        mSv.getShareContent(activity_id)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<SharedInfoBean>() {
                    @Override
                    public void onNext(SharedInfoBean mSharedInfoBean) {
                        super.onNext(mSharedInfoBean);
                        CommonDialog.cancelDialog();
                        // The share board only opens when error is 0 and data is present; any
                        // other response just closes the dialog. Unlike openSharedPop, this result
                        // is not cached.
                        if (mSharedInfoBean != null && mSharedInfoBean.getError() == 0) {
                            SharedInfoBean.DataBean data = mSharedInfoBean.getData();
                            if (data != null) {
                                new SharedPop.Builder(mContext)
                                        .setWebUrl(data.getQqurl())
                                        .setTitle(data.getTitle())
                                        .setCoverDescText(data.getContent())
                                        .setCoverImage(data.getPic())
                                        .setBoardTitle("分享")
                                        .setCanShortLine(!TextUtils.isEmpty(data.getCopyContent()), new SharedPop.OnClickListener() {
                                            @Override
                                            public void onClick() {
                                                try {
                                                    if (!TextUtils.isEmpty(data.getCopyContent())) {
                                                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                        ClipData clipData = ClipData.newPlainText(PlatformUtil.getAppName(), data.getCopyContent());
                                                        clipboardManager.setPrimaryClip(clipData);
                                                        BaseToastUtils.getInstance().showToast("复制成功");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }


    //banner跳转聊天室
    private void onClickBannerJumpRoom(int typeId) {
        // The lookup sends the room type id, the format "json" and the simple class name of the
        // popup's context.
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getItemRoomInfo(typeId, "json", getContext().getClass().getSimpleName())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
                    @Override
                    public void onNext(ItemChatRoomInfoBean itemChatRoomInfoBean) {
                        super.onNext(itemChatRoomInfoBean);
                        if (itemChatRoomInfoBean != null && itemChatRoomInfoBean.getData() != null) {
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                // Joins the room found by the server, passing its typeid and
                                // channel name in a JSON-serialized JoinInRoomBean; a missing chat
                                // room service skips the jump without a toast.
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null,
                                        GsonUtil.toJson(new JoinInRoomBean(itemChatRoomInfoBean.getData().getTypeid(), itemChatRoomInfoBean.getData().getChannel_name(), 0, true)));
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
                    }
                });
    }

    /**
     * Holds the first share response with error 0 from inviteShareInfo; once set it is reused by
     * every later openSharedPop call, whichever type is passed.
     */
    private SharedInfoBean mSharedInfoBean;//分享数据

    private void openSharedPop(int type, String bordTital) {
        if (mSharedInfoBean != null) {
            // The cached path reads getData() without a null check; it is only reached after a
            // success was cached.
            new SharedPop.Builder(mContext)
                    .setCoverDescText(mSharedInfoBean.getData().getContent())
                    .setCoverImage(mSharedInfoBean.getData().getPic())
                    .setTitle(mSharedInfoBean.getData().getTitle())
                    .setWebUrl(mSharedInfoBean.getData().getQqurl())
                    .setCanShortLine(!TextUtils.isEmpty(mSharedInfoBean.getData().getCopyContent()), new SharedPop.OnClickListener() {
                        @Override
                        public void onClick() {
                            try {
                                if (!TextUtils.isEmpty(mSharedInfoBean.getData().getCopyContent())) {
                                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText(PlatformUtil.getAppName(), mSharedInfoBean.getData().getCopyContent());
                                    clipboardManager.setPrimaryClip(clipData);
                                    BaseToastUtils.getInstance().showToast("复制成功");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .show();
        } else {
            // Nothing is cached yet, so the share info for the given type is fetched under a
            // loading dialog that closes on both result and error.
            CommonDialog.show(mContext, "", false, null);
            CommonServiceFactory.getInstance()
                    .createCommonService(ChatRoomService.class)
                    .inviteShareInfo("json", type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<SharedInfoBean>() {
                        @Override
                        public void onNext(SharedInfoBean sharedInfoBean) {
                            super.onNext(sharedInfoBean);
                            CommonDialog.cancelDialog();
                            if (sharedInfoBean != null && sharedInfoBean.getError() == 0) {
                                // Caching only on error 0 means a failed response leaves the field
                                // null, so the next call fetches again.
                                mSharedInfoBean = sharedInfoBean;
                                new SharedPop.Builder(mContext)
                                        .setCoverDescText(mSharedInfoBean.getData().getContent())
                                        .setCoverImage(mSharedInfoBean.getData().getPic())
                                        .setTitle(mSharedInfoBean.getData().getTitle())
                                        .setWebUrl(mSharedInfoBean.getData().getQqurl())
                                        .setCanShortLine(!TextUtils.isEmpty(mSharedInfoBean.getData().getCopyContent()), new SharedPop.OnClickListener() {
                                            @Override
                                            public void onClick() {
                                                try {
                                                    if (!TextUtils.isEmpty(mSharedInfoBean.getData().getCopyContent())) {
                                                        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                                        ClipData clipData = ClipData.newPlainText(PlatformUtil.getAppName(), mSharedInfoBean.getData().getCopyContent());
                                                        clipboardManager.setPrimaryClip(clipData);
                                                        BaseToastUtils.getInstance().showToast("复制成功");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        })
                                        .show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                        }
                    });
        }
    }

    private void openRechargePayPop(float bean, float money, int actid) {
        // The pay pop reports the chosen method: 1 for WeChat, 2 for Alipay; any other value
        // starts no payment. The callback's bean and actid are the values the pay pop returns.
        BaseHomeRechargePayPop pop = new BaseHomeRechargePayPop(mContext, new BaseHomeRechargePayPop.RechargePayBack() {
            @Override
            public void rechargePayBack(int type, float bean, int actid) {
                if (type == 1) {
                    weChatPay(bean, actid);
                } else if (type == 2) {
                    serviceAlipay(bean, actid);
                }
            }
        }, actid);
        // Fills the pay pop with the amount before it is shown.
        pop.setData(bean, money);
        pop.showPopupWindow();
    }

    public void initData() {

    }

    private void initListener() {

    }

    /**
     * The what code used for Alipay result messages sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    //微信支付
    private static final String WX_PAY_ERRMSG_1 = "您没有安装微信...";
    private static final String WX_PAY_ERRMSG_2 = "当前版本不支持支付功能...";
    /**
     * Set again on each paywx call: true, then false if WeChat is not installed.
     */
    private boolean canPay;

    private void weChatPay(float bean, int actid) {
        // The amount goes to the server as the float's string form, e.g. 19.99f becomes "19.99";
        // the order mode depends on PlatformUtil.userWolfRechargeMode.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .wxpay1("json", "" + bean, PlatformUtil.userWolfRechargeMode() ? 2003 : 2001, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge alipayRecharge) {
                        super.onNext(alipayRecharge);
                        CommonDialog.cancelDialog();
                        // When the interceptor reports it has handled the response, this flow
                        // stops without a toast.
                        if (NetResponseInterceptorUtil.intercept(alipayRecharge)) {
                            return;
                        }
                        if (alipayRecharge.getError() == 0) {
                            paywx(alipayRecharge.getData());
                        } else if (alipayRecharge.getError() == 8) {
                            if (alipayRecharge.getData() == null) {
                                BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                                return;
                            }
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), alipayRecharge.getError_msg(), alipayRecharge.getData().getMoney());
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayRecharge.getError_msg()) ? "支付失败" : alipayRecharge.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    private void paywx(AlipayRecharge.DataBean mWxPayActivity) {
        // The client is created and registered with the app id the server returned with the order.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, mWxPayActivity.getAppid());
        api.registerApp(mWxPayActivity.getAppid());
        canPay = true;
        // Without the WeChat app only a toast appears and no request is sent.
        if (!api.isWXAppInstalled()) {
            BaseToastUtils.getInstance().showToast(WX_PAY_ERRMSG_1);
            canPay = false;
        }
        try {
            if (canPay) {
                PayReq req = new PayReq();
                req.appId = mWxPayActivity.getAppid();
                req.partnerId = mWxPayActivity.getPartnerid();
                req.prepayId = mWxPayActivity.getPrepayid();
                req.nonceStr = mWxPayActivity.getNoncestr();
                // The SDK field is a string, so the numeric timestamp is converted.
                req.timeStamp = mWxPayActivity.getTimestamp() + "";
                req.packageValue = mWxPayActivity.getPackageX();
                req.sign = mWxPayActivity.getSign();
                // Hands the signed order to the WeChat app; its pay result is not handled in this
                // class.
                api.sendReq(req);
            }
        } catch (Exception ignored) {

        }
    }

    //支付宝支付
    private void serviceAlipay(float bean, int actid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .aliapppay1("json", "" + bean, PlatformUtil.userWolfRechargeMode() ? 2003 : 2001, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean alipayBean) {
                        super.onNext(alipayBean);
                        CommonDialog.cancelDialog();
                        if (NetResponseInterceptorUtil.intercept(alipayBean)) {
                            return;
                        }
                        // On error 0, data holds the order string given to the Alipay SDK.
                        if (alipayBean.getError() == 0) {
                            payV2(alipayBean.data);
                        } else if (alipayBean.getError() == 8) {
                            String money = "";
                            // For error 8, data is parsed as JSON for "money"; empty or
                            // unparseable data leaves money as an empty string.
                            if (!TextUtils.isEmpty(alipayBean.data)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(alipayBean.data);
                                    money = jsonObject.optString("money");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), alipayBean.getError_msg(), money);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(alipayBean.getError_msg()) ? "支付失败" : alipayBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    /**
     * Created without a looper argument, so it binds to the thread that builds the popup, the main
     * thread when the Builder is used from the UI.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the result map sent by payV2.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        BaseToastUtils.getInstance().showToast("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        BaseToastUtils.getInstance().showToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    private void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; true asks
        // the SDK to show its loading UI, and the result is posted back as a SDK_PAY_FLAG message.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(mContext);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = Message.obtain();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Defaults: centered gravity, height 0 to keep the popup's own height, and no url until url()
     * is called.
     */
    public static class Builder {
        private final Context mContext;
        private String mUrl;
        private int mGravity = Gravity.CENTER;
        private int mHeight;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder url(String url) {
            this.mUrl = url;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public Builder setHeight(int height) {
            this.mHeight = height;
            return this;
        }

        /**
         * Builds the popup and shows it at once; create is for callers that show it later.
         */
        public void show() {
            WebViewPop pop = create();
            pop.showPopupWindow();
        }

        /**
         * The Builder's context must be an Activity, because the popup constructor casts it.
         */
        public WebViewPop create() {
            return new WebViewPop(mContext, this);
        }

    }

}
