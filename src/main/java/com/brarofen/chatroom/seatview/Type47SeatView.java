/*
 * Renders four host seats above an embedded web page. initView inflates both layouts, registers
 * the seats in viewMap under positions 2 to 5 and configures the WebView once. initSeat then loads
 * the page URL from the room details, or hides the web view and records an error state, which
 * addErrorState replays to a listener registered later. setData matches each incoming person to a
 * seat by position and fills or clears that seat's views. The page calls back through a JavaScript
 * bridge named AndroidJs, and a cookie string read from local key-value storage is written into
 * the WebView cookie store for matching hosts.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.widget.EmptyStatusView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.utils.DataSetUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.utils.webview.AndroidNewJs;
import com.brarofen.chatroom.views.addcommon.AddViewByWebView;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class Type47SeatView extends BaseSeatView {

    /**
     * The leading dot marks a domain suffix: isCookieHost drops it for the exact-host test and
     * keeps it for the subdomain test.
     */
    private static final String COOKIE_DOMAIN = ".chatroom.example";

    private Context mContext;
    private WebView mWebView;
    /**
     * Receives type and router calls forwarded from the page's bridge; while it is null those
     * calls are dropped.
     */
    private AddViewByWebView.AndroidJsCallback androidJsCallback;
    private ErrorStateInter errorStateInter;
    /**
     * Zero until initSeat finds no game page data, then 1. addErrorState reads it so that a
     * listener added after the failure is still told.
     */
    private int rooomStates = 0;
    private EmptyStatusView errorView;
    private LayoutInflater layoutInflater;
    /**
     * Last page URL taken from the room details, reused by the error view's retry handler.
     */
    private String webUrl;
    private CookieManager cookieManager;

    public Type47SeatView(Context context) {
        super(context);
        mContext = context;
    }

    public Type47SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void initView() {
        layoutInflater = LayoutInflater.from(getContext());
        // Both layouts are inflated into this view, and every id looked up below comes from them.
        layoutInflater.inflate(R.layout.layout_type_common_top_4_dd_new, this);
        layoutInflater.inflate(R.layout.layout_type47_group, this);

        final RelativeLayout rl_host_one = findViewById(R.id.rl_host_one);
        final RelativeLayout rl_host_two = findViewById(R.id.rl_host_two);
        final RelativeLayout rl_host_three = findViewById(R.id.rl_host_three);
        final RelativeLayout rl_host_four = findViewById(R.id.rl_host_four);


        // Only the first seat passes true as the fourth SeatClickBean argument. The tag holds the
        // seated uid and is null for an empty seat, which is sent as -1.
        rl_host_one.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_one.getTag() == null ? -1 : Integer.parseInt(rl_host_one.getTag().toString()), true, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_two.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_two.getTag() == null ? -1 : Integer.parseInt(rl_host_two.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_three.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_three.getTag() == null ? -1 : Integer.parseInt(rl_host_three.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        rl_host_four.setOnClickListener(view -> {
            if (seatClickListener != null) {
                SeatClickBean seatClickBean = new SeatClickBean(view, -1, rl_host_four.getTag() == null ? -1 : Integer.parseInt(rl_host_four.getTag().toString()), false, false, false);
                seatClickListener.seatClick(seatClickBean);
            }
        });

        // viewMap can already exist from the base class, so it is created only when null.
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }

        // Keys are seat positions, matched against each person's getPosition() in setData;
        // position 2 is the first host seat.
        viewMap.put(2, rl_host_one);
        viewMap.put(3, rl_host_two);
        viewMap.put(4, rl_host_three);
        viewMap.put(5, rl_host_four);

        mWebView = findViewById(R.id.wv_webview_room);
        errorView = findViewById(R.id.errorView);

        // Must run after mWebView and errorView are looked up, because initWebView dereferences
        // mWebView without a null check.
        initWebView();

    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean);
        // A missing room, inner data or game section all count as failure: the page is hidden and
        // the error state is set instead of loading anything.
        if (webRoomDetailsBean == null || webRoomDetailsBean.getData() == null || webRoomDetailsBean.getData().getGame_custom() == null) {
            if (mWebView != null) {
                mWebView.setVisibility(GONE);
            }
            if (errorStateInter != null) {
                errorStateInter.error();
            }
            rooomStates = 1;
            return;
        }

        webUrl = webRoomDetailsBean.getData().getGame_custom().getH5_url();

        // An empty URL loads nothing but leaves rooomStates at zero, so it is not reported as an
        // error.
        if (mWebView != null && !TextUtils.isEmpty(webUrl)) {
            mWebView.loadUrl(webUrl);
        }

    }

    private void initWebView() {
        if (errorView != null) {
            // Retry reloads the last stored URL; it does nothing if initSeat never stored one or
            // the view was destroyed.
            errorView.setRetryLoadListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    if (mWebView != null && webUrl != null) {
                        mWebView.loadUrl(webUrl);
                    }
                    return null;
                }
            });
        }
        mWebView.setBackgroundColor(ResUtil.getColor(R.color.room_80ffffff));
        mWebView.setDrawingCacheEnabled(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);//加载图片
        webSettings.setAllowFileAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        // Exposed to page scripts as AndroidJs. publicInteraction runs the default behaviour
        // first, then forwards to androidJsCallback. evaluateJavascript runs script back in this
        // page and ignores null or empty input, as well as calls made after onDestroyView.
        mWebView.addJavascriptInterface(new AndroidNewJs(getContext(), false, new OtherInteractionInter() {
            @Override
            public void publicInteraction(int type, String router) {
                super.publicInteraction(type, router);
                if (androidJsCallback != null) {
                    androidJsCallback.onTypeCallback(type, router);
                }
            }

            @Override
            public void evaluateJavascript(String js) {
                if (js != null && !js.isEmpty() && mWebView != null) {
                    mWebView.evaluateJavascript(js, null);
                }
            }

            @Override
            public boolean isWebViewVisible() {
                return AppUtil.isWebViewVisible(mWebView);
            }

        }, 0), "AndroidJs");

        // Runs after the earlier color call, so the view ends up with a transparent background.
        mWebView.setBackgroundColor(0);
        mWebView.setWebViewClient(new WebViewClient() {

            // Called for each resource request. Before a request to a matching host goes out, the
            // stored cookie is written for that URL; returning the super result leaves the request
            // itself unchanged.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (isCookieHost(url)) {
                    syncCookie(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            // Returning true tells WebView that the app handled the loss of the renderer, so the
            // app is not terminated; the error view is shown instead.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (view != null) {
                    view.clearCache(false);
                    view.clearHistory();
                }
                if (errorView != null) {
                    errorView.setVisibility(VISIBLE);
                }
                return true;
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (!TextUtils.isEmpty(message)) {
                    BaseToastUtils.getInstance().showToast(message);
                }
                result.confirm();
                return true;
            }
        });

        // Pushes the cookie for the base domain once, before any page is loaded.
        syncCookie(COOKIE_DOMAIN);

    }

    /**
     * True for the bare domain and for any of its subdomains. For example, a host of "live"
     * followed by the domain matches through endsWith, while a host whose letters merely end the
     * same way without the dot does not.
     */
    private boolean isCookieHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lower-casing lets mixed-case hosts match the lower-case domain.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals(COOKIE_DOMAIN.substring(1)) || host.endsWith(COOKIE_DOMAIN);
    }

    @Override
    public void setData(MikePersonsBean mikePersonsBean) {
        super.setData(mikePersonsBean);
        if (mikePersonsBean == null || mikePersonsBean.getData() == null) {
            return;
        }
        // Indexes persons by seat position; if two persons share a position, the later one in the
        // list wins.
        Map<Integer, MikePersonsBean.DataBean> viewMaps = new HashMap<>();
        viewMaps.clear();
        if (!DataSetUtils.isNullOrEmpty(mikePersonsBean.getData())) {
            for (int i = 0; i < mikePersonsBean.getData().size(); i++) {
                viewMaps.put(mikePersonsBean.getData().get(i).getPosition(), mikePersonsBean.getData().get(i));
            }
        }

        // The loop runs over the four seats, not over the persons, so empty seats are reset and
        // persons at positions 2 to 5 are the only ones shown.
        for (Map.Entry<Integer, RelativeLayout> entry : viewMap.entrySet()) {
            int key = entry.getKey();

            RelativeLayout rl_host = viewMap.get(key);
            MikePersonsBean.DataBean dataBean = viewMaps.get(key);

            // The name view is found by its tag "name"; any child view that is missing is skipped
            // by the null checks below.
            TextView tv_host_nickname = rl_host.findViewWithTag("name");
            TextView tv_item_num = rl_host.findViewById(R.id.tv_item_num);
            ImageView iv_host_head = (ImageView) ViewUtil.findChildViewByType(rl_host, AvatarImageView.class);
            SVGAImageView siv_item_image = rl_host.findViewById(R.id.siv_item_image);
            SVGAImageView svga = rl_host.findViewById(R.id.svga);
            ImageView image_line = rl_host.findViewById(R.id.image_line);

            if (dataBean == null) {
                // The previous occupant's tag is passed to checkUserPendantData with 1 before the
                // tag is cleared.
                if (rl_host.getTag() != null) {
                    checkUserPendantData((Integer) rl_host.getTag(), 1);
                }
                rl_host.setTag(null);
                if (image_line != null) {
                    image_line.setVisibility(INVISIBLE);
                }
                if (tv_host_nickname != null) {
                    tv_host_nickname.setText("虚位以待");
                    tv_host_nickname.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
                }
                if (iv_host_head != null) {
                    // An empty URL makes Glide show the join drawable as the loading, error and
                    // fallback image.
                    GlideTools.loadImageCenterCrop(getContext(), "", iv_host_head, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                if (tv_item_num != null) {
                    tv_item_num.setText("");
                }
                if (siv_item_image != null) {
                    siv_item_image.setVisibility(GONE);
                }
                if (svga != null) {
                    svga.setVisibility(GONE);
                }

            } else {
                // The uid stored here is what the click handlers in initView read back.
                rl_host.setTag(dataBean.getUid());
                if (tv_host_nickname != null) {
                    tv_host_nickname.setText(dataBean.getNickname());
                    tv_host_nickname.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                }
                if (iv_host_head != null) {
                    GlideTools.loadImageCenterCrop(getContext(), dataBean.getAvatar(), iv_host_head, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                }
                if (siv_item_image != null) {
                    // The animated frame is shown only when the person has an SVGA avatar; it is
                    // loaded with that person's wheat attributes.
                    if (TextUtils.isEmpty(dataBean.getAvatarSvga())) {
                        siv_item_image.setVisibility(GONE);
                    } else {
                        siv_item_image.setVisibility(VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, dataBean.getAvatarSvga(), dataBean.getWheat_attr());
                    }
                }

                // Users not yet in the joined map have their info saved, keyed by the uid as a
                // string.
                if (RoomUsersHelp.getInstance().getUsersJoinedMap().get(dataBean.getUid() + "") == null) {
                    RoomUtils.saveUsersInfo(dataBean.getUid() + "");
                }

            }
        }

    }

    public void addAndroidJsCallback(AddViewByWebView.AndroidJsCallback androidJsCallback) {
        this.androidJsCallback = androidJsCallback;
    }

    /**
     * If initSeat has already failed, the new listener is called at once, so it must not be null
     * in that case.
     */
    public void addErrorState(ErrorStateInter errorStateInter) {
        this.errorStateInter = errorStateInter;
        if (rooomStates != 0) {
            this.errorStateInter.error();
        }
    }

    /**
     * Writes the whole stored cookie string for the given URL or domain, then flushes. Any
     * exception is printed and swallowed, so page loading goes on without the cookie.
     */
    private void syncCookie(String url) {
        try {
            CookieSyncManager.createInstance(getContext());
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE));
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WebView getmWebView() {
        return mWebView;
    }

    /**
     * Nulling mWebView after destroy makes the bridge's evaluateJavascript and the retry handler
     * do nothing; exceptions during teardown are ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (mWebView != null) {
                mWebView.clearHistory();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called when initSeat finds no page data, or straight away from addErrorState if that has
     * already happened.
     */
    public interface ErrorStateInter {
        void error();
    }

}
