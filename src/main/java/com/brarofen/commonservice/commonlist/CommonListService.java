package com.brarofen.commonservice.commonlist;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider for the shared list module. routerToSearchPage has two overloads. The one
 * taking an Activity and requestCode lets that Activity receive the search result in
 * onActivityResult under the same code. The no-argument overload gives no such result hook.
 */
public interface CommonListService extends IProvider {
    /**
     * 打开通用列表页面
     *
     * @param module 模块
     * @return fragment
     */
    Fragment obtainCommonListFragment(Context context, int module);

    /**
     * 路由关注的FRAGMENT
     *
     * @return fragment
     */
    Fragment obtainFollowFragment();

    /**
     * 路由粉丝的FRAGMENT
     *
     * @return fragment
     */
    Fragment obtainFansFragment();

    /**
     * 搜索页跳转
     */
    void routerToSearchPage();

    /**
     * 搜索页跳转
     */
    void routerToSearchPage(Activity activity, int requestCode);

    /**
     * 跳转粉丝或者关注列表
     */
    void routerToFansOrFollow(int type);

    /**
     * 添加埋点数据
     *
     * @param target
     * @param name
     */
    void addFragmentSwitchReport(Fragment target, String name);

    /**
     * 主页私聊房
     *
     * @return fragment
     */
    Fragment obtainHomeChatRoomFragment(int pageType);


    /**
     * 首页-聊天室控制播放
     *
     * @param isBackground 是否在后台
     */
    void homeChatRoomFragmentControlPlay(Fragment target, boolean isBackground);

    /**
     * 预加载控制
     */
    void preloadNetData();

    /**
     * 切换tab
     *
     * @param tabIndex     具体的tab标签
     * @param currentIndex 当前选中标签
     */
    void switchTab(Fragment targetFragment, int tabIndex, int currentIndex);

}
