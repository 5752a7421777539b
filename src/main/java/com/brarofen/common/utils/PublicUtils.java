/*
 * Shared static helpers for login cookies, persisted flags, view geometry for a reveal-style
 * animation, random numbers, room navigation and ad-conversion reporting. The cookie and flag
 * getters read MMKV first and fall back to older SharedPreferences stores, copying values forward
 * so later reads hit MMKV. simulatedAccountLogin writes the cookie with a prefix that
 * getSocketCookieStr strips again, and clearCookieStr wipes it. The network helpers build a
 * CommonService from CommonServiceFactory, run the request on an IO thread and handle the result
 * on the main thread. checkIsNewUser hands its result to an IsNewUserInter callback and stores
 * profile fields in MMKV.
 */
package com.brarofen.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;

import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.ThreadUtils;
import com.brarofen.android.widget.MyImageSpan;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.CommonService;
import com.brarofen.common.bean.AppNewListBean;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.IsNewUserBean;
import com.brarofen.common.bean.ItemChatRoomInfoBean;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.bean.QuitLoginBean;
import com.brarofen.common.net.cookies.MyCookieJarImpl;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.mmkv.MmkvConfigUtils;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvDataKey;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.common.utils.sp.SPDataUtils;
import com.brarofen.common.utils.sp.SPInfosUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Not meant to be instantiated; the private constructor leaves only static members.
 */
public class PublicUtils {

    private PublicUtils() {
    }


    /**
     * Wraps context_text so that each match of regax is drawn as the drawable resId; a fresh
     * MyImageSpan is made per match, because one span object can cover only one range. The span
     * flags are passed as the raw int 33. If nothing matches, the builder holds the plain text
     * with no spans.
     */
    public static SpannableStringBuilder replaceTextToPic(Context context, String context_text, String regax, int resId) {

        SpannableStringBuilder style = new SpannableStringBuilder(context_text);
        Pattern pattern = Pattern.compile(regax);
        Matcher matcher = pattern.matcher(context_text);
        while (matcher.find()) {
            MyImageSpan imageSpan = new MyImageSpan(context, resId);
            style.setSpan(imageSpan, matcher.start(), matcher.end(), 33);
        }
        return style;
    }

    /**
     * 获取SocketCookie
     *
     * @return
     */
    public static String getSocketCookieStr() {
        String cookieStr = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        // simulatedAccountLogin stores the cookie as "Brarofen_Passport=" plus the value, and this
        // returns the bare value. replace removes every occurrence of the prefix, not only a
        // leading one.
        if (cookieStr.contains("Brarofen_Passport=")) {
            String cookieStrTemp = cookieStr.replace("Brarofen_Passport=", "");
            return cookieStrTemp;
        }

        return cookieStr;
    }


    /**
     * 清除登录cookie
     */
    public static void clearCookieStr() {
        MyCookieJarImpl.clearCookies();
        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_COOKIE);
        ThreadUtils.runOnSubThread(() -> {
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
            }
        });
    }

    /**
     * 获取是否同意协议
     *
     * @return
     */
    public static boolean ifAgreeXieYiSP() {
        if (MmkvConfigUtils.getInstance().readBoolean("IfAgreeXieYi")) {
            return true;
        } else {
            boolean b = SPDataUtils.getInstance().readBoolean("IfAgreeXieYi");
            if (b) {
                MmkvConfigUtils.getInstance().writeBoolean("IfAgreeXieYi", true);
            }
            return b;
        }
    }

    /**
     * 获取Cookie
     *
     * @return
     */
    public static String getCookieStr() {
        String cookieStr = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
        if (!TextUtils.isEmpty(cookieStr)) {
             return cookieStr;
        } else {
            String cookieStrSp = SPInfosUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE);
            if (!TextUtils.isEmpty(cookieStrSp)) {
                MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, cookieStrSp);
                SPInfosUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "");
            }
            return cookieStrSp;
        }
    }


    /**
     * 获取是否已上报渠道
     *
     * @return
     */
    public static boolean getIfReportChannel() {
        if (MmkvConfigUtils.getInstance().readBoolean("IfReportChannel")) {
            return true;
        } else {
            boolean b = SPInfosUtils.getInstance().readBoolean("IfReportChannel");
            if (b)
                MmkvInfoUtils.getInstance().writeBoolean("IfReportChannel", true);
            return b;
        }
    }

    /**
     * 获取控件中心点坐标 y
     *
     * @param context
     * @param view
     * @return
     */
    public static int getMatchCenterY(Context context, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int btnH = DimensionUtil.dp2px(43);
        return rect.top + btnH;
    }


    /**
     * 获取指定view 到 四角的最大距离
     *
     * @param context
     * @param view
     * @return
     */
    public static int getViewRadius(Context context, View view) {

        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        int mWidth = DimensionUtil.screenWidth();//获得屏幕宽度
        int mHeight = DimensionUtil.getRealScreenHeight();
        int btnH = DimensionUtil.dp2px(43);

        int bottomHeight = mHeight - rect.top - btnH;
        // mWidth / 2 is integer division, and adding 0.5f before the int cast rounds to the
        // nearest pixel.
        int radius = (int) (Math.sqrt(Math.pow(mWidth / 2, 2) + Math.pow(bottomHeight, 2)) + 0.5f);

        return radius;
    }

    /**
     * 根据地址 计算放大倍数
     */
    public static float getViewScalex(Context context, View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        int mWidth = DimensionUtil.screenWidth();//获得屏幕宽度
        int mHeight = DimensionUtil.getRealScreenHeight();
        int btnH = DimensionUtil.dp2px(43);
        int bottomH = DimensionUtil.dp2px(237);


        int bottomHeight = mHeight - rect.top - bottomH;
        int topHeight = rect.top + btnH;
        int radius = (int) (Math.sqrt(Math.pow(mWidth / 2, 2) + Math.pow(Math.max(bottomHeight, topHeight), 2)) + 0.5f);
        float scalex = (float) radius / (float) btnH;

        return scalex;
    }


    /**
     * Returns a random int in [0, maxNum), or 0 when maxNum is zero or negative. A new Random is
     * made on every call.
     */
    public static int getNum(final int maxNum) {
        int randomNum = 0;
        if (maxNum > 0) {
            Random random = new Random();
            randomNum = random.nextInt(maxNum);
        }
        return randomNum;
    }


    /**
     * 获取小于最大数的随机不重复数组
     *
     * @param maxNum
     * @return
     */
    public static Integer[] getRandomArray(int maxNum) {
        Integer[] result = new Integer[maxNum];
        for (int i = 0; i < maxNum; i++) {
            result[i] = i;
        }
        List<Integer> list = Arrays.asList(result);
        Collections.shuffle(list);//集合内容随机排序
        return result;
    }

    /**
     * Stores the cookie with the "Brarofen_Passport=" prefix (removed again by getSocketCookieStr)
     * and records passportId as the current uid, with no network call.
     */
    public static void simulatedAccountLogin(final String cookie, int passportId) {
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + cookie);
        MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, passportId);
    }

    /**
     * 根据ID 获取房间信息,  进入用户所在房间
     *
     * @param mContext
     * @param id
     */
    public static void onClickBannerJumpRoom(Context mContext, int id) {
        CommonServiceFactory.getInstance().createService(CommonService.class)
                .getItemRoomInfo(id, "json")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
                    @Override
                    public void onNext(ItemChatRoomInfoBean data) {
                        super.onNext(data);
                        CommonDialog.cancelDialog();
                        if (data.getData() != null) {
                            AppNewListBean.DataBean item = data.getData();
                            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(new JoinInRoomBean(item.getTypeid(), item.getChannel_name(), 0, true)));
                        } else {
                            BaseToastUtils.getInstance().showToast("聊天室详情获取失败");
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
     * 只有应用市场会屏蔽功能，
     * 判断是否是应用市场，
     * 根据软件分发平台(友盟)定义
     *
     * @return
     */
    public static boolean isApplicationMarket() {
        String marketID = AppUtil.getUMChannelCode();
        if (marketID.equals("600")) {
            return true;
        }
        return false;
    }

    /**
     * 接口传 新 老用户
     * mCommonDialogInter 执行回调区分 登录触发或者自动登录
     */
    public static void checkIsNewUser(IsNewUserInter mCommonDialogInter, boolean ifLogined, boolean ifMarket) {
        /**
         * 点击登录 或者 自动登录是同步抖音用户参赛
         */
        if (ifLogined || ifMarket) {
            // The register event is reported before the new-user check and is independent of its
            // outcome, including for market builds that skip the request.
            reportDouyinRegisterEvent();
        }
        /**
         * 属于市场包的
         * 或 新用户走过登录流程的
         * 才需判断是否属于新老用户
         */
        if (ifLogined || (isApplicationMarket() && ifMarket)) {
            CommonServiceFactory.getInstance().createService(CommonService.class)
                    .checkIsNewUser()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<IsNewUserBean>() {
                        @Override
                        public void onNext(IsNewUserBean data) {
                            super.onNext(data);
                            if (data == null || data.getError() != 0) {
                                mCommonDialogInter.finish(new QuitLoginBean());
                            } else {
                                // The uid is stored before finish runs, while avatar, VIP level,
                                // nickname and teacher flag are stored only after it, so code
                                // inside the callback still reads the previous values for those
                                // keys.
                                MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, data.getData().getUid());

                                if (data.getData().getIscheck() == 0) {
                                    //新用户(在function里 触发提示新用户是否要退出)
                                    JoinInRoomBean joinInRoomBean = null;
                                    // A room is attached only when typeId is positive and channel
                                    // is non-empty; otherwise joinInRoomBean stays null and no
                                    // room is opened.
                                    if (data.getData().getTypeId() <= 0 || TextUtils.isEmpty(data.getData().getChannel())) {
                                        //传null 登录页面初始化不跳转
                                    } else {
                                        //其他  登录页面初始化跳转房间
                                        joinInRoomBean = new JoinInRoomBean(data.getData().getTypeId(), data.getData().getChannel(), 0, true);
                                    }
                                    boolean isjump = data.getData().getIsjump() == 1;
                                    mCommonDialogInter.finish(new QuitLoginBean(true, isjump, joinInRoomBean, data.getData().getIs_u3d()));
                                } else {
                                    mCommonDialogInter.finish(new QuitLoginBean());
                                }
                                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, data.getData().getAvatar());
                                MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_VIP, data.getData().getPlayvip());
                                MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME, data.getData().getNickname());
                                MmkvDataUtils.getInstance().writeBoolean(MmkvDataKey.DATAKEY_IFISTEACHER, data.getData().getIsteacher() == 1);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mCommonDialogInter.finish(new QuitLoginBean());
                        }
                    });
        } else {
            mCommonDialogInter.finish(new QuitLoginBean());
        }
    }


    /**
     * Callback for checkIsNewUser; finish receives either an empty QuitLoginBean or the new-user
     * details.
     */
    public interface IsNewUserInter {
        void finish(QuitLoginBean temp);
    }

    //抖音注册事件上报
    public static void reportDouyinRegisterEvent() {

        ConvertReportHelper.onEventRegister("register", true);
        CommonServiceFactory.getInstance()
                .createService(CommonService.class)
                .reportDouyinRegisterEvent(ReportUtils.getAndroidID(),
                        PlatformUtil.getPacketName(),
                        DeviceUtils.getUmengOaid(AppContext.mAppContext),
                        2
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {

                    @Override
                    public void onNext(ErrorBean data) {
                        super.onNext(data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    //抖音充值事件上报
    public static void reportDouyinRechargeEvent(String rechargeBeanStr) {

        try {
            JSONObject jsonObject = new JSONObject(rechargeBeanStr);
            int status_true_code = jsonObject.getInt("type");
            if (8 == status_true_code) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                // The SDK purchase event needs the "data" object, and optInt gives 0 when "money"
                // is absent. The server report below is sent whenever type is 8, even without
                // "data".
                if (jsonObject1 != null) {
                    //上报抖音购买事件
                    ConvertReportHelper.onEventPurchase("gift", "diamond", "001", 1,
                            "wechat", "¥", true, jsonObject1.optInt("money"));
                }

                CommonServiceFactory.getInstance()
                        .createService(CommonService.class)
                        .reportDouyinRechargeEvent()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorBean>() {

                            @Override
                            public void onNext(ErrorBean data) {
                                super.onNext(data);

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
