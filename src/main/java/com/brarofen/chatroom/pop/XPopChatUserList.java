/*
 * Shows a full-screen popup with three swipeable pages for a chat room: a first ranking page, a
 * charm ranking page and the room's online user list. The caller must call setData before the
 * popup builds its content, because initPopupContent reads those fields once to choose the
 * background view, create the fragments and start loading. Loading is a chain of two requests: the
 * first fetches the room's user ids and count, and only on success does the second fetch those
 * users' details, which are sorted and pushed into the user list page. Tab taps only move the
 * ViewPager, and its page listener restyles the tabs and sends the report event. On dismiss, the
 * report page name is restored and the optional dismiss listener runs.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.adapter.RoomGiftViewpagerAdapter;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketGetUserListBean;
import com.brarofen.chatroom.pop.popfragment.ChatRankingFragment;
import com.brarofen.chatroom.pop.popfragment.ChatUserListFragment;
import com.brarofen.chatroom.pop.popfragment.TemporaryRankingFragment;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表弹框
 */
public class XPopChatUserList extends FullScreenPopupView implements View.OnClickListener {

    private RelativeLayout rl_back_room;
    private SVGAImageView sv_back_all;
    private ImageView iv_back_all;
    private TextView tv_tab_jifen;
    private TextView tv_tab_shouhu;
    private TextView tv_tab_yonghu;
    private RelativeLayout rl_tab_yonghu;
    private TextView tv_tab_yonghu_num;
    private ViewPager vp_viewpager;
    private FragmentManager fragmentManager;
    private String backImage;
    /**
     * Fragments in page order: index 0 is the first ranking page (its class depends on type_id), 1
     * is the charm ranking and 2 is the user list; addReport casts by these positions.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    private int mCid = 0;
    private String gifIcon = "";
    private String tital = "";
    private View view_line_left;
    private View view_line_right;
    private BaseXpopChatUserListClick baseXpopUserListClick;
    private int hostUid = 0;//主播id
    /**
     * These id lists and hostUid are passed to ChatRoomUtils.getRoomUserSort1 to order the fetched
     * users.
     */
    private List<String> anchorIdsList;//主持人ids
    private List<String> waiterIdsList;//助手uids
    /**
     * A value of 5 selects TemporaryRankingFragment for page 0 and the "small_room" page name on
     * dismiss; any other value uses ChatRoomUtils ranking and "room".
     */
    private int type_id = 0;//房间类型

    /**
     * Cleared on every setUserList call and refilled only with a non-empty list.
     */
    private List<ChatUserInfo> listData = new ArrayList<>();//用户列表数据
    private ChatUserListFragment userListFragment;//用户列表

    private Context mContext;
    /**
     * Stays null when the one-argument constructor is used; doAfterDismiss checks for that before
     * calling it.
     */
    private PopupWindow.OnDismissListener onDismissListener;

    public XPopChatUserList(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public XPopChatUserList(@NonNull Context context, PopupWindow.OnDismissListener listener) {
        super(context);
        mContext = context;
        onDismissListener = listener;
    }

    /**
     * Only stores values; the popup reads them once when its content is built, so changing them
     * after the popup is shown has no effect.
     */
    public void setData(FragmentManager fragmentManager, String backImage, String gifIcon, int cid, String tital, BaseXpopChatUserListClick baseXpopUserListClick,
                        int hostUid, List<String> anchorIdsList, List<String> waiterIdsList, int type_id) {
        this.fragmentManager = fragmentManager;
        this.backImage = backImage;
        this.gifIcon = gifIcon;
        this.mCid = cid;
        this.tital = tital;
        this.baseXpopUserListClick = baseXpopUserListClick;
        this.hostUid = hostUid;
        this.anchorIdsList = anchorIdsList;
        this.waiterIdsList = waiterIdsList;
        this.type_id = type_id;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_chat_user_list;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The page name stays "room_rank" while the popup is open; doAfterDismiss switches it
        // back.
        ReportEvenUtils.setPageName("room_rank");
        popupInfo.hasShadowBg = true;//显示阴影和黑背景
        // Views must be looked up before listeners attach and before initData uses them; addReport
        // comes last because it needs the fragments list filled and the pager positioned.
        initView();
        initListener();
        initData();
        // The empty type marks the first display of page 0, while later page changes report
        // "switch".
        addReport("");
    }

    private void initView() {
        sv_back_all = findViewById(R.id.sv_back_all);
        iv_back_all = findViewById(R.id.iv_back_all);
        rl_back_room = findViewById(R.id.rl_back_room);
        tv_tab_jifen = findViewById(R.id.tv_tab_jifen);
        tv_tab_shouhu = findViewById(R.id.tv_tab_charm);
        rl_tab_yonghu = findViewById(R.id.rl_tab_yonghu);
        tv_tab_yonghu = findViewById(R.id.tv_tab_yonghu);
        tv_tab_yonghu_num = findViewById(R.id.tv_tab_yonghu_num);
        view_line_left = findViewById(R.id.view_line_left);
        view_line_right = findViewById(R.id.view_line_right);
        vp_viewpager = findViewById(R.id.vp_viewpager);
    }

    private void initListener() {
        rl_back_room.setOnClickListener(this);//点击关闭
        tv_tab_jifen.setOnClickListener(this);//点击积分
        tv_tab_shouhu.setOnClickListener(this);//点击魅力
        rl_tab_yonghu.setOnClickListener(this);//点击用户
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and tab taps, because onClick only calls setCurrentItem.
                clickTab(position);
                addReport("switch");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 页面赋值
     */
    private void initData() {
        if (null != iv_back_all && null != sv_back_all) {//设置背景
            // The extension is taken from the part before the first '?', so "bg.svga?v=2" gives
            // "svga" and plays in the SVGA view, while "bg.png" is loaded by Glide with
            // center-crop and the color placeholder.
            if (backImage.split("\\?")[0].substring(backImage.split("\\?")[0].lastIndexOf(".") + 1).toLowerCase().equalsIgnoreCase("svga")) {//判断是否是svga格式
                iv_back_all.setVisibility(View.GONE);
                sv_back_all.setVisibility(View.VISIBLE);
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), sv_back_all, backImage);
            } else {
                sv_back_all.setVisibility(View.GONE);
                iv_back_all.setVisibility(View.VISIBLE);
                GlideTools.loadImageCenterCrop(mContext, backImage, iv_back_all, 0, R.color.room_331f154d, R.color.room_331f154d, R.color.room_331f154d);
            }
        }

        // Only the first page varies by room type; the charm ranking and the user list are always
        // pages 1 and 2.
        if (type_id == 5) {
            TemporaryRankingFragment rankingFragment = new TemporaryRankingFragment(mCid, baseXpopUserListClick);
            list.add(rankingFragment);
        } else {
            ChatRankingFragment rankingFragment = new ChatRankingFragment(mCid, gifIcon, "custom", baseXpopUserListClick);
            list.add(rankingFragment);
        }
        ChatRankingFragment charmRankFragment = new ChatRankingFragment(mCid, gifIcon, "charm", baseXpopUserListClick);
        list.add(charmRankFragment);
        userListFragment = new ChatUserListFragment(mCid, baseXpopUserListClick);
        list.add(userListFragment);
        vp_viewpager.setAdapter(new RoomGiftViewpagerAdapter(fragmentManager, list));
        vp_viewpager.setCurrentItem(0);
        // A limit of 2 around any of the three pages keeps all of them attached, so switching tabs
        // doesn't rebuild them.
        vp_viewpager.setOffscreenPageLimit(2);

        // Selecting page 0 while the pager is already at 0 does not fire onPageSelected, so the
        // initial tab style is applied here directly.
        clickTab(0);

        getUserListBySocket();
    }

    /**
     * 从im获取用户id列表
     */
    private void getUserListBySocket() {
        // Results are delivered on the main thread, so the callbacks can update views directly.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getRoomUserListBySocket("json", mCid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<SocketGetUserListBean>() {
            @Override
            public void onNext(SocketGetUserListBean socketGetUserListBean) {
                super.onNext(socketGetUserListBean);
                if (socketGetUserListBean != null && socketGetUserListBean.getError() == 0) {
                    if (tv_tab_yonghu_num != null) {
                        // For example, a usernum of 12 shows as "(12)"; both an error code and a
                        // failed request show "(0)".
                        tv_tab_yonghu_num.setText("(" + socketGetUserListBean.getUsernum() + ")");
                    }
                    // The ids become one string that is used as the query for the second request.
                    // When this step fails, the second request is not sent and the user list page
                    // gets no data.
                    String uidsStrByInter = ChatRoomUtils.getUidsStrByInter(socketGetUserListBean.getData());//获取用户id字符
                    getUsersInfo(uidsStrByInter);
                } else {
                    if (tv_tab_yonghu_num != null) {
                        tv_tab_yonghu_num.setText("(" + 0 + ")");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (tv_tab_yonghu_num != null) {
                    tv_tab_yonghu_num.setText("(" + 0 + ")");
                }
            }
        });
    }


    /**
     * 获取uids用户信息
     */
    private void getUsersInfo(String listStr) {
        // Requests details for the id string, sending the app version name with the room id.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getUserInfo(listStr, "json", mCid, AppUtil.getVersionName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ChatUserArray>() {
            @Override
            public void onNext(ChatUserArray chatUserArray) {
                super.onNext(chatUserArray);
                if (chatUserArray.getError() == 0 && chatUserArray != null && chatUserArray.data != null) {
                    // The details are ordered using the host uid and the anchor and assistant id
                    // lists before they reach the list page.
                    List<ChatUserInfo> usersList = ChatRoomUtils.getRoomUserSort1(chatUserArray.data, hostUid, anchorIdsList, waiterIdsList);
                    setUserList(usersList);
                } else {
                    // Any failure passes null, which empties listData and is forwarded to the
                    // fragment.
                    setUserList(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setUserList(null);
            }
        });
    }

    /**
     * Public so the list can also be set from outside. listData keeps a copy only of a non-empty
     * list, but the fragment always receives the argument itself, including null or an empty list.
     */
    public void setUserList(List<ChatUserInfo> usersList) {
        listData.clear();
        if (usersList != null && usersList.size() > 0) {
            listData.addAll(usersList);
        }
        if (userListFragment != null) {
            userListFragment.setUserList(usersList);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps each tab to its page index (points 0, charm 1, users 2); the back area closes the
        // popup instead.
        int id = view.getId();
        if (id == R.id.tv_tab_jifen) {
            vp_viewpager.setCurrentItem(0);
        } else if (id == R.id.tv_tab_charm) {
            vp_viewpager.setCurrentItem(1);
        } else if (id == R.id.rl_tab_yonghu) {
            vp_viewpager.setCurrentItem(2);
        } else if (id == R.id.rl_back_room) {
            closeXPop();
        }
    }

    private void closeXPop() {
        // Any exception from dismiss is printed here rather than thrown to the click or key
        // handler.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击Tab切换
     */
    private void clickTab(int tag) {
        // The selected tab's text uses base_white, the others use room_4dffffff; the user label
        // and its count change together on page 2.
        tv_tab_jifen.setTextColor(ResUtil.getColor(tag == 0 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        tv_tab_shouhu.setTextColor(ResUtil.getColor(tag == 1 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        tv_tab_yonghu.setTextColor(ResUtil.getColor(tag == 2 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        tv_tab_yonghu_num.setTextColor(ResUtil.getColor(tag == 2 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        view_line_left.setBackgroundColor(ResUtil.getColor(tag == 0 ? com.brarofen.android.R.color.base_white : R.color.room_4dffffff));
        // The left line is white only on page 0 and the right line is white on pages 1 and 2, so
        // one of the two lines is always highlighted.
        view_line_right.setBackgroundColor(ResUtil.getColor(tag == 0 ? R.color.room_4dffffff : com.brarofen.android.R.color.base_white));
    }

    /**
     * Passed to every fragment so a tapped user row is reported back to the creator of this popup.
     */
    public interface BaseXpopChatUserListClick {
        void userListItemClick(ChatUserInfo chatUserInfo);
    }

    /**
     * Both overrides have empty bodies and do not call the base implementation.
     */
    @Override
    protected void applySize(boolean isShowNavBar) {
    }

    @Override
    public void onNavigationBarChange(boolean show) {

    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        // Restores the page name that was replaced by "room_rank" when the popup opened.
        ReportEvenUtils.setPageName(type_id == 5 ? "small_room" : "room");
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键点击
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed and routed through the same guarded close as the back area.
            closeXPop();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sends the report through the fragment of the current page, using the cast that matches its
     * position in the fragments list; returns early while the list is empty.
     */
    private void addReport(String type) {
        if (list.isEmpty())
            return;
        if (vp_viewpager.getCurrentItem() == 0) {
            if (type_id == 5)
                ((TemporaryRankingFragment) list.get(0)).addReport(type);
            else
                ((ChatRankingFragment) list.get(0)).addReport(type);
        } else if (vp_viewpager.getCurrentItem() == 1) {
            ((ChatRankingFragment) list.get(1)).addReport(type);
        } else if (vp_viewpager.getCurrentItem() == 2) {
            ((ChatUserListFragment) list.get(2)).addReport(type);
        }
    }
}
