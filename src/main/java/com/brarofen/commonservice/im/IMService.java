/*
 * Declares the instant messaging features that other modules reach through the router: IM login
 * and logout, unread counts, chat pages and session fragments, a contact list pop, a block list,
 * gift messages, and a separate QiYu customer service channel with its own login and unread count.
 * Extending ARouter's IProvider lets a caller get an implementation through the router instead of
 * naming a concrete class. Most results come back through the small nested callback interfaces.
 * The block list and the two unread counts are returned directly.
 */
package com.brarofen.commonservice.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;
import com.brarofen.commonservice.im.bean.ComInviteMsg;
import com.brarofen.commonservice.im.callback.BaseChatContactListPopDissInter;

import java.util.List;

public interface IMService extends IProvider {
    void closeMeeting();

    void meetingJoin(String roomId);

    void removeQiYuUnreadCountChangeListener();//移除监听
    void syncDistubAndAnnounceData();//同步免打扰、最近聊天数据
    void startTxcImChatPage();
    String getImShowTime(long timeStamp);
    void flushImList();
    void loginQiYuKf();//七鱼
    /**
     * Overload of the no-argument login that takes an IM account id. The no-argument form has to
     * find the account some other way.
     */
    void loginQiYuKf(String imId);//七鱼
    /**
     * The bounded wildcard means only an Activity subclass can be passed. initQiYuKfSdk takes no
     * arguments, so whatever it works on has to come from state the implementation already holds.
     */
    void preInitQiYuKfSdk(Application application, Class<? extends Activity> activityClass);//七鱼
    void initQiYuKfSdk();//七鱼
    void logOutQiYuKf();//七鱼
    void startSearchChatContentPage();

    void unRegisterObserver();

    void clearMmkvData();
    /**
     * The outcome arrives only through the callback: loginSuccess carries no data, and loginError
     * carries a numeric code and a message.
     */
    void moduleImLogin(OnImLoginCallBack callBack);

    void onDestory();

    void startTeamMessageActivity(int teamType, String sessionId);

    /**
     * The result comes back through AddToBlackListInter, which keeps a plain failure apart from a
     * failure that carries the thrown cause.
     */
    void addToBlackList(String toAccount,AddToBlackListInter addToBlackListCallback);
    /**
     * Returns the blocked accounts as strings, directly rather than through a callback.
     */
    List<String> getBlackList();
    /**
     * 接口
     */
    interface OnImLoginCallBack{
        void loginSuccess();
        void loginError(int code,String msg);
    }

    /**
     * Receives an unread count from the contact list pop methods. Every init and show overload
     * takes it, except the show overload that takes a dismiss listener.
     */
    interface OnChatContactListCallBack{
        void getUnreadCount(int count);
    }
    /**
     * Accepted by two overloads, one init and one show. It reports the account id and user name
     * that a message was sent to.
     */
    interface OnSendMsgListener{
        void onSendSuccess(String imId,String userName);
    }
    interface AddToBlackListInter{
        void onAddToBlackListSuccess();
        void onAddToBlackListFailed();
        void onException(Throwable exception);
    }
    void changeMessageNotification(boolean isOpen);

    /**
     * The init and show overloads differ only in which optional pieces they take: a layout type
     * int, a send listener or a dismiss listener. The one show overload that takes a dismiss
     * listener gets no unread-count callback.
     */
    void initBaseChatContactListPop(Activity activity,OnChatContactListCallBack onChatContactListCallBack, OnSendMsgListener onSendMsgListener);
    void initBaseChatContactListPop(Activity activity,OnChatContactListCallBack onChatContactListCallBack);
    void initBaseChatContactListPop(Activity activity,int ActionSheetPopLayoutType,OnChatContactListCallBack onChatContactListCallBack);
    void showBaseChatContactListPop(Activity activity,OnChatContactListCallBack onChatContactListCallBack);
    void showBaseChatContactListPop(Activity activity,int ActionSheetPopLayoutType,OnChatContactListCallBack onChatContactListCallBack);
    void showBaseChatContactListPop(Activity activity,OnChatContactListCallBack onChatContactListCallBack, OnSendMsgListener onSendMsgListener);
    void showBaseChatContactListPop(Activity activity,int ActionSheetPopLayoutType,BaseChatContactListPopDissInter onPopDismissListener);
    void onBaseChatContactListPopDismiss();


    /**
     * All three overloads take isChat and the account, and two of them add an int. The chatType
     * form puts its int before the account, so the parameter types alone tell it apart from the
     * targetType form.
     */
    void startP2PMessageActivity(boolean isChat, String account);
    void startP2PMessageActivity(boolean isChat, String account,int targetType);
    void startP2PMessageActivity(boolean isChat, int chatType, String account);

    /**
     * The three-argument overload adds a flag for hiding the staff head photo. The two-argument
     * form leaves that choice to the implementation.
     */
    void launchQiYuKfPage(Context context, String title);
    void launchQiYuKfPage(Context context, String title, boolean isHideStaffHeadPhoto);

    /**
     * Takes the Application and a first-launch flag, so it belongs to application startup rather
     * than to any single Activity.
     */
    void initNim(Application application, boolean isFirstLaunch);

    void removeImHandler();

    void initSdkDebug(boolean isDebug);

    void updateImUserInfo(String accId,String nickName);

    void showCaptainNewcomerTaskRemindPop(Activity activity,String captainInfo);

    /**
     * Only the room variant has a remove method. That method takes no argument, so it cannot pick
     * out one listener among several.
     */
    void addOnNimUnreadNumChangedCallBack(OnNimUnreadNumChangedCallBack onNimUnreadNumChangedCallBack);
    void addOnNimUnreadNumChangedRoomCallBack(OnNimUnreadNumChangedRoomCallBack onNimUnreadNumChangedRoomCallBack);
    void removeOnNimUnreadNumChangedRoomCallBack();
    /**
     * These are synchronous getters for two separate totals: IM messages here and the QiYu channel
     * on the next line.
     */
    int getImUnReadMsgCount();
    int getQiYuUnReadCount();

//    最近聊天
    void showRecentContactChatPop(Activity activity,String content,int type);

    void enableMsgNotification(boolean isEnable);
    void loginOutAccont();


    /**
     * Has the same shape as OnNimUnreadNumChangedRoomCallBack but is a distinct type, so an
     * instance of one cannot be passed where the other is expected.
     */
    interface OnNimUnreadNumChangedCallBack{
        void getUnreadCount(int unreadCount);
    }

    interface OnNimUnreadNumChangedRoomCallBack{
        void getUnreadCount(int unreadCount);
    }
    /**
     * Each returns a Fragment. Adding it to a FragmentManager is left to the caller.
     */
    Fragment obtainHomeNimSessionFragment();
    Fragment obtainLYNimSessionFragment();

    Fragment obtainTXCNimSessionFragment();

    void sendMsgToMultiProgress(int progress,String url);

    void checkNotifyMsg(Context context, Intent intent);//检查Intent中带有的通知消息

    void sendCompInviteMsgToTeam(ComInviteMsg comInviteMsg);

    void openHomeH5Pop(Context context, String h5Url, H5OtherOperateBean h5OtherOperateBean);

    /**
     * Paired with removeQiYuUnreadCountChangeListener, which takes no argument, so removal is not
     * tied to the instance passed here.
     */
    void addQiYuUnreadCountChangeListener(UnreadCountChangeListener unreadCountChangeListener);
    Fragment recentFriendFragment(int fromType);

    /**
     * 狼团模块接口===================================================================================================
     */
    Fragment obtainWolfNimSessionFragmentDelay();
    DialogFragment obtainRecentContactBottomSheetDialog();
    Fragment obtainWolfNimSessionFragment();
    /**
     * Reports only success or failure through IImSendCallback, with no error detail.
     */
    void sendImageMessage(String path, boolean isOrigin, String account, IImSendCallback callback);
    interface IImSendCallback {
        void onSendResult(boolean isSuccess);
    }
    void showKnightUpgradePop(String userId);//显示升级提示的pop

    /**
     * Has the same single-int shape as the unread callbacks above. In this interface it is taken
     * only by addQiYuUnreadCountChangeListener.
     */
    interface UnreadCountChangeListener {
        void onUnreadCountChange(int count);
    }


    /**
     * 赠送礼物（发个消息）
     * @param context
     * @param giftId
     * @param giftCount
     * @param uid
     * @param star
     * @param nickname
     * @param fromUid
     * @param fromName
     * @param cover
     * @param coverType
     * @param combo
     * @param comboId
     * @param type
     * @param groupId
     * @param groupName
     */
    void successSendGift(Context context, int giftId, int giftCount, String uid, int star, String nickname,
                         String fromUid, String fromName, List<Integer> cover, int coverType,
                         int combo, String comboId, int type, int groupId, String groupName);

}
