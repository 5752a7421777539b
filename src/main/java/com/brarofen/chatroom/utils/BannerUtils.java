/*
 * Routes a tapped banner to its target, which may be an in-app web page, the system browser, a
 * game, a chat room, a user center or another internal screen. There are two entry points. The
 * older overload takes a numeric type id, a string value and raw JSON. The newer one reads the
 * jump type, page and URL from a BaseBanner. Most targets are reached through service lookups on
 * ARouterUtil, each checked for null, so a missing service makes the tap do nothing. Joining a
 * room by id first fetches the room info and navigates only when the response arrives.
 */
package com.brarofen.chatroom.utils;

import android.content.Context;

import org.json.JSONObject;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brarofen.android.base.AppManager;
import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.bean.AppNewListBean;
import com.brarofen.chatroom.bean.BannerBean;
import com.brarofen.chatroom.bean.ItemChatRoomInfoBean;
import com.brarofen.chatroom.bean.JoinCocosRoomBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.DomainManager;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.game.utils.GameEnterUtils;

import java.util.HashMap;

public class BannerUtils {
    /**
     * Dispatches on typeid, and any type id not listed falls through every branch and does
     * nothing. value is read as a URL for types 1, 2 and 12 and as a numeric id for types 6 and 9.
     * dataGson is read only for type 13.
     */
    public static void clickItemBanner(int typeid, String value, String dataGson) {
        if (typeid == 1) {//直接内部跳转直接url
            if (!TextUtils.isEmpty(value)){
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().startWebActivity(value, false);
                }
            }
        } else if (typeid == 2) {//直接通过浏览器打开url
            if (!TextUtils.isEmpty(value)){
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setData(Uri.parse(value));
                // Unlike the game, room and user branches, this call is not inside a try block, so
                // a failure to resolve or start the intent propagates to the caller.
                AppContext.mAppContext.startActivity(it);
            }
        } else if (typeid == 12) {//直接内部跳转直接url 有布局隐藏效果
            if (!TextUtils.isEmpty(value)) {
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().startWebActivity(value, true);
                }
            }
        } else if (typeid == 13) {//直接跳转游戏
            try {
                // The game id and game type come from the parsed bean's value and game_type
                // fields, not from the value argument. Both must be integer strings, or parseInt
                // throws and the catch only prints the stack trace.
                BannerBean bannerBean = GsonUtil.fromJson(dataGson, BannerBean.class);
                JoinCocosRoomBean roomBean = new JoinCocosRoomBean(-1, Integer.parseInt(bannerBean.getValue()), 1, Integer.parseInt(bannerBean.getGame_type()), "");
                roomBean.setEntrance_type(8);
                // The current top activity is used as the launch context for the game check.
                GameEnterUtils.onGameInfoCheck(AppManager.getAppManager().getTopActivity(), roomBean, null, -1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (typeid == 6) {//直接跳转房间
            try {
                // trim lets surrounding whitespace through, so " 123 " becomes 123. A null or
                // non-numeric value throws, the empty catch swallows it, and the tap does nothing.
                int roomId = Integer.parseInt(value.trim());
                onClickBannerJumpRoom(roomId);
            } catch (Exception e) {

            }
        } else if (typeid == 9) {//跳转用户中心 数字id
            try {
                if (ARouterUtil.navigationCommonUserCenterService() != null) {
                    // value is parsed here without trimming, so " 42" fails to parse and is
                    // silently ignored.
                    ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(Integer.parseInt(value));
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Returns at once, and the room lookup completes later in the observer. Both onNext and
     * onError call CommonDialog.cancelDialog, so a dialog shown before this call is dismissed on
     * either outcome.
     */
    public static void onClickBannerJumpRoom(int roomId) {
        // The request always passes the fixed arguments "json" and an empty string alongside the
        // room id.
        CommonServiceFactory.getInstance().createService(ChatRoomService.class).getItemRoomInfo(roomId,"json","")
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ItemChatRoomInfoBean>() {
                    @Override
                    public void onNext(ItemChatRoomInfoBean model) {
                        super.onNext(model);
                        CommonDialog.cancelDialog();
                        if (model.getData() != null) {
                            AppNewListBean.DataBean chatRoomInfoBean = model.getData();
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                // The join request uses the typeid and channel name from the
                                // returned room data, not the requested roomId. The third and
                                // fourth arguments are fixed at 0 and true.
                                JoinInRoomBean roomBean = new JoinInRoomBean(chatRoomInfoBean.getTypeid(), chatRoomInfoBean.getChannel_name(), 0, true);
                                roomBean.setEntrance_type(8);
                                String json = GsonUtil.toJson(roomBean);
                                // The request travels as a JSON string with a null second argument
                                // and is launched from the application context, not from an
                                // Activity.
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(AppContext.mAppContext, null, json);
                            }
                        } else {
                            // Only a response with null data shows this toast. onError just
                            // dismisses the dialog and shows no message.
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
     * The extInfo that WeChat hands the app when a shared card opens it: a jump in the shape of a
     * banner (jump_type, jump_url, jump_page, ...), followed as if that banner was tapped.
     */
    public static void clickWxextinfo(Context context, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        clickItemBanner(context, GsonUtil.fromJson(jsonObject.toString(), BaseBanner.class));
    }

    //==============================新版=================================
    public static void clickItemBanner(Context context, BaseBanner bannerItem) {
        // A null banner is ignored.
        if (null == bannerItem) {
            return;
        }
        // The whole dispatch sits inside a try block with an empty catch, so any exception from a
        // lookup or service call ends the tap silently.
        try {
            if (1 == bannerItem.getJump_type()) {//直接内部跳转直接url
                if (!TextUtils.isEmpty(bannerItem.getJump_url())){
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.navigationChatRoomService().startWebActivity(bannerItem.getJump_url(), false);
                    }
                }
            } else if (2 == bannerItem.getJump_type()) {//直接通过浏览器打开url
                if (!TextUtils.isEmpty(bannerItem.getJump_url())){
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setData(Uri.parse(bannerItem.getJump_url()));
                    AppContext.mAppContext.startActivity(it);
                }
            } else if (3 == bannerItem.getJump_type()) {//跳转内部页面
                // jump_page is consulted only when the jump type is 3. Page values not listed,
                // such as 104, do nothing.
                int jump_page = bannerItem.getJump_page();
                if (1 == jump_page) {//个人中心
                    // Opens the user center for the uid stored under the current-uid room config
                    // key in MMKV.
                    int uid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(uid);
                    }
                } else if (2 == jump_page) {//Java 版本广场
                    if (ARouterUtil.navigationCommonGroupService() != null) {
                        ARouterUtil.navigationCommonGroupService().startJavaPostListActivity(10001);
                    }
                } else if (3 == jump_page) {//足迹
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService().startTxcFootPrintActivity(AppContext.mAppContext);
                    }
                } else if (4 == jump_page) {//活动
                    BaseToastUtils.getInstance().showToast("活动 功能开发中");
                } else if (5 == jump_page) {//信息
                    if (ARouterUtil.navigationImService() != null) {
                        ARouterUtil.navigationImService().startTxcImChatPage();
                    }
                } else if (100 == jump_page) {//跳转给我管理页面
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService().startGuanliActivity();
                    }
                } else if (101 == jump_page) {// 跳转客服
                    if (ARouterUtil.navigationImService() != null) {
                        ARouterUtil.navigationImService().launchQiYuKfPage(context, "我的客服");
                    }
                } else if (102 == jump_page) {//跳转游戏标签选择页面
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService().startGameLabelSelectActivity();
                    }
                } else if (103 == jump_page) {//跳转客服网页
                    // The URL is the domain looked up under "BASE_URL_Y" followed by a path and
                    // two query parameters. With domain D it reads D + "jueweim?platform=" +
                    // platform + "&umencode=" + channel code.
                    String url = DomainManager.fetchDomainUrl("BASE_URL_Y") + "jueweim?platform=" + PlatformUtil.getPlatform() + "&umencode=" + AppUtil.getUMChannelCode();
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.navigationChatRoomService().startWebActivity(url, false);
                    }
                } else if (105 == jump_page) {//跳转客服网页
                    // Unlike page 103, this uses a fixed host and adds only the platform
                    // parameter.
                    String url = "https://y.app.example/ddkhhelp?platform=" + PlatformUtil.getPlatform();
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.navigationChatRoomService().startWebActivity(url, false);
                    }
                } else if (106 == jump_page) {//打开扭蛋机URL 直接打开url
                    // Behaves like jump type 1 but is reached through page 106, and an empty
                    // jump_url does nothing.
                    if (!TextUtils.isEmpty(bannerItem.getJump_url())){
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            ARouterUtil.navigationChatRoomService().startWebActivity(bannerItem.getJump_url(), false);
                        }
                    }
                } else if (107 == jump_page) {//宠物
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        // jump_url is passed on without an emptiness check, so the service
                        // receives it as given.
                        ARouterUtil.navigationCommonUserCenterService().jpinRoomPet(bannerItem.getJump_url());
                    }
                } else if (108 == jump_page) {//我的鲜花
                    int uid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        // Uses the same stored uid as page 1 but passes an extra argument of 1.
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(uid, 1);
                    }
                } else if (109 == jump_page) {//设置
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        // Starts the settings activity whose class the service supplies, using the
                        // caller's context. A null context would throw here and be swallowed by
                        // the outer catch, and the same holds for pages 101, 110 and 111.
                        context.startActivity(new Intent(context, ARouterUtil.navigationCommonUserCenterService().obtainSettingActivityClazz()));
                    }
                } else if (110 == jump_page) {//展示邀请好友窗口
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService().showInviteCodePop(context);
                    }
                } else if (111 == jump_page) {//跳转服务列表页面
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService().jumpToServicesList(context);
                    }
                }

                // 以下页面仅提示更新并上报
                else if (200 == jump_page) { // 新人入会
                    // Pages 200 to 203 each show the same update toast and report a different type
                    // string, so the clicks can be told apart.
                    BaseToastUtils.getInstance().showToast("请更新到最新版本");
                    // 增加一个埋点
                    addReport("new_user");
                } else if (201 == jump_page) { // 教练
                    BaseToastUtils.getInstance().showToast("请更新到最新版本");
                    addReport("coach");
                } else if (202 == jump_page) { // 双排阵容
                    BaseToastUtils.getInstance().showToast("请更新到最新版本");
                    addReport("lineup");
                } else if (203 == jump_page) { // 找队友
                    BaseToastUtils.getInstance().showToast("请更新到最新版本");
                    addReport("db");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends a single event map with action "click" and the given type. A failure in reporting is
     * printed here and never reaches the banner dispatch.
     */
    private static void addReport(String type) {
        try {
            HashMap<String, String> reportMap = new HashMap<>();
            reportMap.put("action", "click");
            reportMap.put("type", type);
            ReportEvenUtils.reportEven(reportMap);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
