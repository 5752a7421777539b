/*
 * Defines the home screen's view/presenter pair. View exposes UI actions: switching pages, the tab
 * index, the unread IM badge and the hosting HomeActivity. Presenter handles intent parsing,
 * recharge clicks, upgrade checks, header icons, splash refresh and cleanup.
 */
package com.brarofen.yuewan.ui.activitykotlin

public interface HomeContract {
    interface  View{
        fun getHomeViewPager(): android.view.View
        fun jumpToTeachersPager()
        fun updateTabIndex(str: String?)
        fun jumpToChatRoom(cid: Int)
        /**
         * 消息角标
         */
        fun updataImUnReaderNum(visiable: Int, num: Int)
        /**
         * 获取HomeActivity
         */
        fun obtainHomeActivity(): HomeActivity

        fun changePagerToIm()
    }

    interface  Presenter{

        //解析Intent参数
        fun onParseIntent()
        fun clickRechargePay(tag: Int, price: Float, actid: Int, fromtype: Int)
        fun onDestroy()

       //检查App升级
        fun checkAppUpgrade()
       //刷新icon栏
        fun flushHeaderIcon()
       //更新闪屏
        fun updateSplashInfo()

       //点击了首次注册的子项
        fun clickFirstRegisterItem(typeid: Int, value: Int)

    }
}
