/*
 * Builds the home messaging screen: a horizontal tab strip above a pager holding the
 * recent-contacts list, a header styled by platform code, a dismissible banner that asks for
 * notification permission, and a toolbar menu. initViews fills the parallel tab and fragment
 * lists, creates the pager adapter, and defers building the tab strip with a post and an idle
 * handler; initData then styles the header. Tab clicks and page changes both write currentPosition
 * and rebind the tab adapter, which keeps the strip and the pager in step. Whether the banner
 * shows depends on the notification permission and on a per-day dismissal date stored in MMKV.
 * Before the toolbar menu opens, the server is asked whether to add a "mark all read" entry.
 */
package com.brarofen.nim.fragment;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.brarofen.aliplayer.demo.utils.TimeUtil;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.permission.PermissionDesConstant;
import com.brarofen.android.uitl.permission.PermissionInterceptor;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.nim.R;
import com.brarofen.nim.activity.NimMyTeamListActivity;
import com.brarofen.common.pop.BaseSureTextPop;
import com.brarofen.nim.pop.ConfirmMsgsReadPop;
import com.brarofen.nim.pop.ContentListPopView;
import com.brarofen.nim.pop.InputTeamNamePop;
import com.brarofen.nim.search.SearchSessionActivity;
import com.brarofen.nim.ui.contactselector.ContactSelectorActivity;
import com.brarofen.nim.ui.data.IMServer;
import com.brarofen.nim.ui.data.model.CheckUserNewResp;
import com.brarofen.nim.ui.data.model.TeamEditInfoResp;
import com.brarofen.nim.utils.ARouterUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNimSessionFragment extends BaseAppFragment {

    private LinearLayout ll_session_top, ll_session_tab;
    private TextView tv_title;
    private LinearLayout ll_main_message_list;
    private RecyclerView mTabView;// 顶部标签栏
    private NoScrollViewPager mViewPager;// 标签对应的页面
    private MessagePageAdapter mVPAdapter;
    private CommonAdapter mTabAdapter;
    private View ivSearch;
    private RelativeLayout rlNotification;
    private TextView tvNotificationTip, tvNotificationSetting;
    private ImageView ivNotificationNotShow, ivToolbarMore;
    /**
     * mTabs and listFragments are index-aligned, one title per page; initViews puts exactly one
     * entry in each.
     */
    private List<Tabs> mTabs = new ArrayList<>();
    private List<Fragment> listFragments = new ArrayList<>();
    /**
     * Index shared by the tab strip and the pager; tab binding reads it to choose bold text,
     * colour and size.
     */
    private int currentPosition = 0;
    private TextView rtvMessageTip;
    /**
     * Kept so that a second tap on the more button closes the open menu instead of stacking a new
     * one.
     */
    private ContentListPopView contentListPopView;


    @Override
    protected int getContentViewId() {
        return R.layout.nim_home_session_list;
    }

    @Override
    protected void initViews() {
        super.initData();
        // The flag defaults to true. A long press on a tab title writes false, so the older list
        // fragment is used from the next launch on, as the toast says.
        if (MmkvDataUtils.getInstance().readBoolean("useNewRecentFragment", true)) {
            listFragments.add(new TwRecentContactsFragment());
        } else {
            listFragments.add(new BraroFenRecentContactsFragment2());
        }
        // Platform code "24" labels the single tab "消息"; every other platform uses "聊天".
        String xx = "24".equals(PlatformUtil.getPlatform()) ? "消息" : "聊天";
        mTabs.add(new Tabs(xx, 0));
        Looper.getMainLooper();
        // Runs once when the main message queue goes idle; returning false unregisters it. It
        // pushes listFragments into the pager adapter again and rebinds the tab strip.
        Looper.myQueue().addIdleHandler(() -> {
            mTabAdapter.notifyDataSetChanged();
            // updatePage clears both adapter lists, gives every page a fresh item id and notifies
            // on its own, so the next call is a second notification.
            mVPAdapter.updatePage(listFragments);
            mVPAdapter.notifyDataSetChanged();
            return false;
        });
        // The adapter copies the fragment references into its own list, so later changes to
        // listFragments reach it only through updatePage.
        mVPAdapter = new MessagePageAdapter(getChildFragmentManager(), listFragments);

        ll_session_top = rootView.findViewById(R.id.ll_session_top);
        ll_session_tab = rootView.findViewById(R.id.ll_session_tab);
        tv_title = rootView.findViewById(R.id.tv_title);
        ll_main_message_list = rootView.findViewById(R.id.ll_main_message_list);
        mTabView = rootView.findViewById(R.id.msg_rv_tab);
        mViewPager = rootView.findViewById(R.id.msg_view_pager);
        rlNotification = rootView.findViewById(R.id.rl_notification);
        tvNotificationTip = rootView.findViewById(R.id.tv_notification_tip);
        tvNotificationSetting = rootView.findViewById(R.id.tv_notification_setting);
        ivNotificationNotShow = rootView.findViewById(R.id.iv_notification_not_show);
        ivToolbarMore = rootView.findViewById(R.id.ivToolbarMore);
        // The tab strip is built in a posted runnable, so mTabAdapter stays null until that
        // runnable has run.
        mViewPager.post(() -> initTabRecyclerView());
        mViewPager.setAdapter(mVPAdapter);
        mViewPager.setScanScroll(false);
        mViewPager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one alive; with a single page this
        // has no visible effect yet.
        mViewPager.setOffscreenPageLimit(3);
        ivSearch = rootView.findViewById(R.id.iv_search);
        // initListener uses the views found above, so it has to stay after every findViewById
        // call.
        initListener();
    }



    /**
     * Shows the banner only when notifications are blocked and the stored dismissal date is not
     * today's Beijing date in yyyyMMdd form. After a dismissal it stays hidden for the rest of
     * that day, because the stored string equals today's until the date changes.
     */
    private void checkNotificationPerUpdateUi() {
        String read = MmkvConfigUtils.getInstance().readString("notification_day_time");
        String beijingNowTime = TimeUtil.getBeijingNowTime("yyyyMMdd");
        // The branch depends on the app's target SDK, not on the device's. At 33 and above the
        // runtime POST_NOTIFICATIONS permission decides; below that, the system's app-level
        // notification switch decides.
        if (requireContext().getApplicationInfo().targetSdkVersion >= 33) {
            if ((TextUtils.isEmpty(read) || !read.equals(beijingNowTime)) && !XXPermissions.isGranted(getFragmentContext(), "android.permission.POST_NOTIFICATIONS")) {
                //展示推送
                rlNotification.setVisibility(View.VISIBLE);
            } else {
                //不展示
                rlNotification.setVisibility(View.GONE);
            }
        } else {
            if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() && (TextUtils.isEmpty(read) || !read.equals(beijingNowTime))) {
                //展示推送
                rlNotification.setVisibility(View.VISIBLE);
            } else {
                //不展示
                rlNotification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only when the target SDK is 33 or higher. Below that, tapping the banner's setting
     * button does nothing.
     */
    private void requestNotificationPermission() {
        if (requireContext().getApplicationInfo().targetSdkVersion >= 33) {
            if (!XXPermissions.isGranted(getFragmentContext(), "android.permission.POST_NOTIFICATIONS")) {
                // Requests POST_NOTIFICATIONS through XXPermissions. The interceptor shows the
                // notification rationale text before the system prompt.
                XXPermissions.with((FragmentActivity) getFragmentContext()).permission("android.permission.POST_NOTIFICATIONS").interceptor(new PermissionInterceptor(PermissionDesConstant.PERMISSION_NOTIFICATION)).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant leaves the banner as it is; only a full grant refreshes
                        // it.
                        if (!all) return;
                        checkNotificationPerUpdateUi();
                    }
                });
            } else {
                // The permission is granted, but notifications may still be switched off in system
                // settings; in that case a confirm dialog offers to open the app's notification
                // settings.
                if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                    BaseSureTextPop baseSureTextPop = new BaseSureTextPop(getContext(), new BaseSureTextPop.BaseSureBack() {

                        @Override
                        public void clickSure() {
                            // 跳转到通知设置界面
                            Intent intent = new Intent();
                            // These strings are the platform's app-notification-settings action
                            // and its package-name extra, so the settings page opens for this app.
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
                            getContext().startActivity(intent);
                        }

                        @Override
                        public void clickNo() {
                        }
                    });
                    baseSureTextPop.updataUi("提示", PermissionDesConstant.PERMISSION_NOTIFICATION, "取消", "去开启");
                    baseSureTextPop.showPopupWindow();
                } else {
                    // Permission granted and notifications enabled, so the banner goes away at
                    // once.
                    rlNotification.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if ("14".equals(PlatformUtil.getPlatform())) {
            ll_session_top.setVisibility(View.VISIBLE);
            ll_session_top.setBackgroundResource(R.drawable.nim_bg_home_session_top_twj);
            // The layout params are changed in place, so the 52dp height applies on the next
            // layout pass.
            tv_title.getLayoutParams().height = DimensionUtil.dp2px(52);
        } else if ("54".equals(PlatformUtil.getPlatform())) {
            ll_session_top.setVisibility(View.VISIBLE);
            ll_session_top.setBackgroundColor(getResources().getColor(R.color.nim_bg_258dc0));
        } else if ("24".equals(PlatformUtil.getPlatform())) {
            ll_session_top.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            ll_session_top.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_session_tab.getLayoutParams();
            // Platform "24" hides the title and only pushes the tab row down by 9dp; "64" below
            // also fixes the row at 44dp with a 5dp top margin.
            layoutParams.topMargin = DimensionUtil.dp2px(9);
        } else if ("64".equals(PlatformUtil.getPlatform())) {
            ll_session_top.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            ll_session_top.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_session_tab.getLayoutParams();
            layoutParams.height = DimensionUtil.dp2px(44);
            layoutParams.topMargin = DimensionUtil.dp2px(5);
        } else {
            ll_session_top.setVisibility(View.GONE);

        }
    }


    /**
     * Makes the list container visible and binds mTabs to the strip. Binding reads
     * currentPosition, so every change of selection needs a full notifyDataSetChanged to restyle
     * all tabs.
     */
    private void initTabRecyclerView() {
        if (ll_main_message_list.getVisibility() != View.VISIBLE) {
            ll_main_message_list.setVisibility(View.VISIBLE);
        }
        mTabAdapter = new CommonAdapter(getFragmentContext(), R.layout.nim_session_tab_item, mTabs) {

            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                Tabs entity = (Tabs) o;
                TextView tvTitle = holder.getView(R.id.tv_item_tab);
                // The field is overwritten on every bind, so afterwards it holds the badge view of
                // whichever tab was bound last.
                rtvMessageTip = holder.getView(R.id.rtv_msg_tip);
                tvTitle.setText(mTabs.get(i).titles);
                if ("54".equals(PlatformUtil.getPlatform())) {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else if ("64".equals(PlatformUtil.getPlatform())) {
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                } else {
                    // On platforms other than "54" and "64", the selected tab is 19dp and the
                    // others are 15dp; those two platforms use one fixed size for all tabs.
                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i == currentPosition ? 19 : 15);
                }
                tvTitle.getPaint().setFakeBoldText(i == currentPosition);
                tvTitle.setTextColor(ResUtil.getColor(i == currentPosition ? R.color.nim_bg_333333 : R.color.nim_bg_c0c0c0));
                // The badge shows only when the tab's unread count is above zero; initViews
                // creates the tab with a count of 0.
                if (entity.getUnReadCount() > 0) {
                    rtvMessageTip.setVisibility(View.VISIBLE);
                } else {
                    rtvMessageTip.setVisibility(View.GONE);
                }
                // Returning false leaves the long press unconsumed; the preference change is
                // picked up only on the next launch.
                tvTitle.setOnLongClickListener(v -> {
                    MmkvDataUtils.getInstance().writeBoolean("useNewRecentFragment", false);
                    BaseToastUtils.getInstance().showToast("退出App重新打开后,回到旧版本");
                    return false;
                });
            }
        };
        mTabAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Updates the shared index, restyles the tabs, scrolls the strip and switches the
                // page. When the page actually changes, onPageSelected repeats the same update.
                currentPosition = position;
                mTabAdapter.notifyDataSetChanged();
                mTabView.scrollToPosition(currentPosition);
                mViewPager.setCurrentItem(currentPosition);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getFragmentContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTabView.setLayoutManager(linearLayoutManager);
        mTabView.setItemAnimator(new DefaultItemAnimator());
        mTabView.setAdapter(mTabAdapter);
        mTabAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // Keeps the strip in step with the pager when the page changes from code rather than from
        // a tab tap.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                mTabAdapter.notifyDataSetChanged();
                mTabView.scrollToPosition(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivSearch.setOnClickListener(v -> {
            Intent intent = new Intent(getFragmentContext(), SearchSessionActivity.class);
            // SEARCH_TYPE 0 is passed to the search screen as is.
            intent.putExtra("SEARCH_TYPE", 0);
            startActivity(intent);
        });
        tvNotificationSetting.setOnClickListener(v -> {
            requestNotificationPermission();
        });
        // Storing today's date makes checkNotificationPerUpdateUi hide the banner for every resume
        // until the date string changes.
        ivNotificationNotShow.setOnClickListener(v -> {
            rlNotification.setVisibility(View.GONE);
            String beijingNowTime = TimeUtil.getBeijingNowTime("yyyyMMdd");
            MmkvConfigUtils.getInstance().writeString("notification_day_time", beijingNowTime);
        });
        ivToolbarMore.setOnClickListener(v -> {
            // The menu's content depends on the server's answer, so the popup opens only after the
            // request finishes.
            checkUserComNew(v);
        });
    }

    /**
     * Acts as a toggle: if the menu is already showing, the tap closes it and no new menu is
     * built.
     */
    private void showToolbarMorePop(View v, boolean showMsgReadRemind) {
        if (contentListPopView != null && contentListPopView.isShowing()) {
            contentListPopView.dismiss();
            return;
        }
        ContentListPopView.Builder build = new ContentListPopView.Builder(getFragmentActivity())
                .addItem(PopItemFactory.getCreateGroupTeamItem(getContext(), 0, v1 -> {
                    checkCreateTeam();
                }))
                .addItem(PopItemFactory.getCreateGroupTeamItem(getContext(), 1, v1 -> {
                    myTeams();
                }));
        if (showMsgReadRemind){
            build.addItem(PopItemFactory.getCreateGroupTeamItem(getContext(), 2, v1 -> {
                msgsRead();
            }));
        }
        contentListPopView = build.build();
        contentListPopView.showAsDropDown(v);
        // The popup is offset by the anchor's height plus 10dp, with a 5dp second margin.
        contentListPopView.updateMargin(v.getHeight() + DimensionUtil.dp2px(10), DimensionUtil.dp2px(5));
    }

    private void myTeams() {
        startActivity(new Intent(getFragmentActivity(), NimMyTeamListActivity.class));
    }

    private void msgsRead() {
        new ConfirmMsgsReadPop(getContext(), "确定所有消息已读吗？", "确定").showPopupWindow();
    }

    /**
     * Asks the server whether a team may be created; the request runs off the main thread and the
     * result arrives on it. Code 0 with data opens a name-input popup filled with the server's msg
     * and msg_list. A confirmed name opens the contact selector with ACTION_PAGE 0, that name and
     * team_type 0.
     */
    private void checkCreateTeam() {
        IMServer.getIMApiService().checkCreateTeam()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<TeamEditInfoResp>>() {
                    @Override
                    public void onNext(BaseResp<TeamEditInfoResp> resp) {
                        super.onNext(resp);
                        if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
                            InputTeamNamePop inputTeamNamePop = new InputTeamNamePop(getFragmentActivity(), resp.getData().getMsg(), resp.getData().getMsg_list(), (teamName) -> {
                                Intent createTeamIntent = new Intent(getContext(), ContactSelectorActivity.class);
                                createTeamIntent.putExtra("ACTION_PAGE", 0);
                                createTeamIntent.putExtra("team_create_name", teamName);
                                createTeamIntent.putExtra("team_type", 0);
                                startActivity(createTeamIntent);
                                return null;
                            });
                            inputTeamNamePop.showPopupWindow();
                        } else {
                            // Any other reply shows the server's message, or the fixed fallback
                            // text when the message is empty.
                            String message = resp.getMessage();
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(message) ? "群创建异常~" : message);

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        BaseToastUtils.getInstance().showToast("群创建异常~");

                    }
                });
    }

    /**
     * A reply with code 0, data present and getNew() equal to 0 adds the mark-all-read entry. Any
     * other reply, or a request error, opens the menu with only the two team entries.
     */
    private void checkUserComNew(View v) {
        IMServer.getIMApiService().isComUserNew()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<CheckUserNewResp>>() {
                    @Override
                    public void onNext(BaseResp<CheckUserNewResp> resp) {
                        super.onNext(resp);
                        // If the activity is already finishing when the reply arrives, no popup is
                        // shown.
                        if (getFragmentActivity().isFinishing()){
                            return;
                        }
                        if (resp!=null&&resp.getCode() == 0 && resp.getData() != null&&resp.getData().getNew() == 0){
                            showToolbarMorePop(v,true);
                        }else {
                            showToolbarMorePop(v,false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToolbarMorePop(v,false);
                    }
                });
    }

    @Override
    public void onResume() {
        // Reports the page name when reporting is allowed. On the first resume the banner is not
        // checked, so it keeps its layout default; later resumes re-check it, for example after
        // returning from the system settings.
        super.onResume();
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("chat_list");
        }
        if (firstInResume) {
            firstInResume = false;
        } else {
            checkNotificationPerUpdateUi();
        }
        // Starts an IM login unless the client is already logged in or currently logging in.
        if (NIMClient.getStatus() != StatusCode.LOGINED && NIMClient.getStatus() != StatusCode.LOGINING) {
            ARouterUtil.navigationImService().moduleImLogin(null);
        }
    }

    /**
     * True until the first onResume has run.
     */
    boolean firstInResume = true;

    /**
     * Holds one tab's title and unread count; the badge is visible only when the count is above
     * zero.
     */
    private static class Tabs {
        public String titles;
        private int unReadCount;

        public Tabs(String title, int unReadCount) {
            this.titles = title;
            this.unReadCount = unReadCount;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }

        public int getUnReadCount() {
            return unReadCount;
        }
    }

    //Fragment填充消息页面
    public static class MessagePageAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList = new ArrayList<>();
        /**
         * Item ids kept parallel to mFragmentList. The id counter is never reset, so every
         * updatePage hands out ids not used before.
         */
        private List<Integer> mItemIdList = new ArrayList<>();
        private int id = 0;

        public MessagePageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            for (Fragment fragment : fragments) {
                mFragmentList.add(fragment);
                mItemIdList.add(id++);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public List<Fragment> getFragmentList() {
            return mFragmentList;
        }

        /**
         * Replaces every page. For example, the constructor gives the single fragment id 0, and
         * the first updatePage gives it id 1.
         */
        public void updatePage(List<Fragment> fragments) {
            mFragmentList.clear();
            mItemIdList.clear();
            for (int i = 0; i < fragments.size(); i++) {
                mFragmentList.add(fragments.get(i));
                mItemIdList.add(id++);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (object instanceof Fragment) {
                if (mFragmentList.contains(object)) {
                    return mFragmentList.indexOf(object);
                } else {
                    return POSITION_NONE;
                }
            }
            return super.getItemPosition(object);
        }

        @Override
        public long getItemId(int position) {
            return mItemIdList.get(position);
        }
    }

}
