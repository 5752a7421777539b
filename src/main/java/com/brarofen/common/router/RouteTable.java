/*
 * Registers ARouter routes from a hand-written table instead of generated route classes. Each row
 * maps a path to a class name. register loads each class by reflection and drops rows whose class
 * is not present. It picks the route type from the class and groups rows by the first path
 * segment. Call order matters: addLibraryRoutes must run before ARouter.init and register after
 * it, as their comments state.
 */
package com.brarofen.common.router;

import android.app.Activity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 路由表：ARouter 的注解生成类与 dex 扫描都没有，页面与服务在启动时按这张表动态注册。
 * 每行是 path 与实现类的类名；类不在本次构建里的行跳过，类型按类判断（IProvider 服务、Activity 页面、
 * 其余为 Fragment）。ARouter 按 path 的第一段分组，一组一次 addRouteGroup。
 */
public final class RouteTable {

    /**
     * Each row is {path, fully qualified class name}. A path must start with '/' and contain a
     * second '/', because register cuts the group out between them. A duplicated path in one group
     * keeps only the later row.
     */
    private static final String[][] ROUTES = {
            // 服务（ARouterUtil 等按 path 查找）
            {"/common_chat_room/ChatRoomServiceImpl", "com.brarofen.chatroom.componentservice.ChatRoomExportInterImpl"},
            {"/common_im/ImServiceImpl", "com.brarofen.nim.service.ImExportInterImpl"},
            {"/common_group/GroupServiceImpl", "com.brarofen.group.service.GroupExportInterImpl"},
            {"/common_rn/CommonRnServiceImpl", "com.brarofen.rn.router.RnExportInterImpl"},
            {"/user_center/UserCenterServiceImpl", "com.brarofen.usercenter.UserCenterExportInterImpl"},
            {"/diandian_yuewan/YuewanServiceImpl", "com.brarofen.yuewan.service.YuewanExportInterImpl"},
            {"/diandian_home/HomeServiceImpl", "com.brarofen.yuewan.service.HomeExportInterImpl"},
            {"/diandian_usercenter/UserCenterServiceImpl", "com.brarofen.yuewan.service.UserCenterExportInterImpl"},
            {"/diandian_login/LoginServiceImpl", "com.brarofen.login.service.LoginExportInterImpl"},
            {"/yuewan/common_service", "com.brarofen.yuewan.service.YueWanServiceImpl"},
            {"/common_list/CommonListServiceImpl", "com.brarofen.commonlist.service.CommonListServiceImpl"},
            // 页面
            {"/yuewan/splash", "com.brarofen.yuewan.ui.activitykotlin.SplashActivity"},
            {"/yuewan/home", "com.brarofen.yuewan.ui.activitykotlin.HomeActivity"},
            {"/yuewan/amend", "com.brarofen.yuewan.ui.activity.AmendActivity"},
            {"/login/welcomeLogin", "com.brarofen.login.activity.WelcomeLoginActivity"},
            {"/login/phoneLogin", "com.brarofen.login.activity.PhoneLoginActivity"},
            {"/login/login", "com.brarofen.login.activity.LoginActivity"},
            {"/login/loginVerification", "com.brarofen.login.activity.LoginVerificationActivity"},
            {"/login/editverificationcode", "com.brarofen.login.activity.EditVerificationCodeActivity"},
            {"/group/detail", "com.brarofen.group.activity.GroupDetailsActivity"},
            {"/group/filesplay", "com.brarofen.group.activity.FilesPlayActivity"},
    };

    private RouteTable() {
    }

    /**
     * ARouter.init 之前调用：ARouter 自带的拦截器与自动注入服务，init 结束时就要按 path 取拦截器服务
     */
    public static void addLibraryRoutes() throws Exception {
        LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
    }

    /**
     * ARouter.init 之后调用：注册表里在本次构建中的页面与服务
     */
    public static void register() {
        // Insertion-ordered, so groups are registered in the order they first appear in the table.
        Map<String, Map<String, RouteMeta>> groups = new LinkedHashMap<>();
        for (String[] route : ROUTES) {
            Class<?> destination;
            try {
                // Class.forName also initializes the class, so its static initializers run here,
                // at registration time rather than on first navigation.
                destination = Class.forName(route[1]);
            } catch (ClassNotFoundException e) {
                continue;
            }
            // IProvider is checked first. Anything that is neither a provider nor an Activity is
            // registered as FRAGMENT without further checks.
            RouteType type = IProvider.class.isAssignableFrom(destination) ? RouteType.PROVIDER
                    : Activity.class.isAssignableFrom(destination) ? RouteType.ACTIVITY : RouteType.FRAGMENT;
            // Example: "/login/phoneLogin" has its second '/' at index 6, so the group is
            // substring(1, 6) = "login".
            String group = route[0].substring(1, route[0].indexOf('/', 1));
            if (!groups.containsKey(group)) {
                groups.put(group, new HashMap<>());
            }
            groups.get(group).put(route[0], RouteMeta.build(type, destination, route[0], group, -1, Integer.MIN_VALUE));
        }
        for (Map<String, RouteMeta> metas : groups.values()) {
            // One addRouteGroup call per group, each with one lambda that copies that group's
            // metas into ARouter's atlas. For example, the four "/yuewan/..." rows, a service and
            // three pages, go in together.
            ARouter.getInstance().addRouteGroup(atlas -> atlas.putAll(metas));
        }
    }
}
