/*
 * Shows a full-screen popup for a room with three swipeable pages: an integral page, a ranking
 * page and the online user list. The caller must call setData first, because initPopupContent
 * reads the stored fields once to choose the background view, label a tab with the title and
 * create the fragments. The user list is loaded by two chained requests: room user ids and count
 * first, then those users' details, which are sorted and given to the user list page. Tab taps
 * only move the ViewPager, and its page listener restyles the tabs by text size and bold.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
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
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.adapter.RoomGiftViewpagerAdapter;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketGetUserListBean;
import com.brarofen.chatroom.pop.popfragment.IntegralFragment;
import com.brarofen.chatroom.pop.popfragment.RankingFragment;
import com.brarofen.chatroom.pop.popfragment.UserListFragment;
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
public class XPopUserList extends FullScreenPopupView implements View.OnClickListener {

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
     * Page order is integralFragment 0, rankingFragment 1 and userListFragment 2; onClick and
     * clickTab depend on these positions.
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    private int mCid = 0;
    private String gifIcon = "";
    private String tital = "";
    /**
     * Passed to all three fragments so their user interactions reach the caller.
     */
    private RadioUserListCallback baseXpopUserListClick;
    private int hostUid = 0;//主播id
    private List<String> anchorIdsList;//主持人ids
    private List<String> waiterIdsList;//助手uids

    private IntegralFragment integralFragment;
    private RankingFragment rankingFragment;
    private UserListFragment userListFragment;//用户列表
    private List<ChatUserInfo> listData = new ArrayList<>();//用户列表数据


    private Context mContext;

    public XPopUserList(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Arguments come in a different order from XPopChatUserList.setData (hostUid is second).
     * Values are read only when the popup content is built.
     */
    public void setData(FragmentManager fragmentManager, int hostUid, String backImage, String gifIcon, int cid, String tital, RadioUserListCallback baseXpopUserListClick,
                        List<String> anchorIdsList, List<String> waiterIdsList) {
        this.fragmentManager = fragmentManager;
        this.hostUid = hostUid;
        this.backImage = backImage;
        this.gifIcon = gifIcon;
        this.mCid = cid;
        this.tital = tital;
        this.baseXpopUserListClick = baseXpopUserListClick;
        this.anchorIdsList = anchorIdsList;
        this.waiterIdsList = waiterIdsList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_radio_user_list;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        popupInfo.hasShadowBg = true;//显示阴影和黑背景
        // Views are looked up before listeners attach and before initData fills them.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        sv_back_all = findViewById(R.id.sv_back_all);
        iv_back_all = findViewById(R.id.iv_back_all);
        rl_back_room = findViewById(R.id.rl_back_room);
        tv_tab_jifen = findViewById(R.id.tv_tab_jifen);
        tv_tab_shouhu = findViewById(R.id.tv_tab_shouhu);
        rl_tab_yonghu = findViewById(R.id.rl_tab_yonghu);
        tv_tab_yonghu = findViewById(R.id.tv_tab_yonghu);
        tv_tab_yonghu_num = findViewById(R.id.tv_tab_yonghu_num);
        vp_viewpager = findViewById(R.id.vp_viewpager);
    }

    private void initListener() {
        rl_back_room.setOnClickListener(this);//点击关闭
        tv_tab_shouhu.setOnClickListener(this);//点击守护
        tv_tab_jifen.setOnClickListener(this);//点击人气
        rl_tab_yonghu.setOnClickListener(this);//点击用户
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Runs for swipes and tab taps alike, because onClick only changes the current
                // page.
                clickTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 页面赋值
     */
    private void initData() {
        if (null != iv_back_all && null != sv_back_all) {//设置背景
            // The extension is read from the part before the first '?', so "bg.svga?v=1" uses the
            // SVGA player and "bg.jpg" uses Glide with center-crop and the color placeholder.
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

        // The title is shown on the tab that opens page 1.
        tv_tab_jifen.setText(tital);
        // Only the integral page gets hostUid, and only the ranking page gets gifIcon; the user
        // list page gets its data later through setUserList.
        integralFragment = new IntegralFragment(hostUid, mCid, baseXpopUserListClick);
        rankingFragment = new RankingFragment(mCid, gifIcon, baseXpopUserListClick);
        userListFragment = new UserListFragment(baseXpopUserListClick);
        list.add(integralFragment);
        list.add(rankingFragment);
        list.add(userListFragment);
        vp_viewpager.setAdapter(new RoomGiftViewpagerAdapter(fragmentManager, list));
        vp_viewpager.setCurrentItem(0);
        // With three pages, a limit of 3 keeps every page attached.
        vp_viewpager.setOffscreenPageLimit(3);

        // Setting page 0 while already on page 0 fires no page change, so the first tab is styled
        // directly.
        clickTab(0);

        getUserListBySocket();
    }

    /**
     * 从im获取用户id列表
     */
    private void getUserListBySocket() {
        // Callbacks run on the main thread, so they may update the count view.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getRoomUserListBySocket("json", mCid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<SocketGetUserListBean>() {
            @Override
            public void onNext(SocketGetUserListBean socketGetUserListBean) {
                super.onNext(socketGetUserListBean);
                if (socketGetUserListBean != null && socketGetUserListBean.getError() == 0) {
                    if (tv_tab_yonghu_num != null) {
                        // A usernum of 7 shows as "(7)"; an error response or failed request shows
                        // "(0)".
                        tv_tab_yonghu_num.setText("(" + socketGetUserListBean.getUsernum() + ")");
                    }
                    // The ids are joined into one string for the details request. If this step
                    // fails, no details request is made and the list page stays as it was.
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
        // Fetches details for the id string together with the room id and the app version name.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getUserInfo(listStr, "json", mCid, AppUtil.getVersionName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ChatUserArray>() {
            @Override
            public void onNext(ChatUserArray chatUserArray) {
                super.onNext(chatUserArray);
                if (chatUserArray.getError() == 0 && chatUserArray != null && chatUserArray.data != null) {
                    // Orders users by their relation to the host, anchors and assistants before
                    // display.
                    List<ChatUserInfo> usersList = ChatRoomUtils.getRoomUserSort1(chatUserArray.data, hostUid, anchorIdsList, waiterIdsList);
                    setUserList(usersList);
                } else {
                    // Failures pass null, which clears listData and is forwarded to the fragment.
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
     * Unlike XPopChatUserList, an empty list is copied into listData too; only null leaves it
     * empty. The fragment receives the argument as given.
     */
    public void setUserList(List<ChatUserInfo> usersList) {
        listData.clear();
        if (usersList != null) {
            listData.addAll(usersList);
        }
        if (userListFragment != null)
            userListFragment.setUserList(usersList);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The shouhu tab opens page 0 and the titled jifen tab opens page 1, matching the fragment
        // order.
        if (i == R.id.tv_tab_shouhu) {
            vp_viewpager.setCurrentItem(0);
        } else if (i == R.id.tv_tab_jifen) {
            vp_viewpager.setCurrentItem(1);
        } else if (i == R.id.rl_tab_yonghu) {
            vp_viewpager.setCurrentItem(2);
        } else if (i == R.id.rl_back_room) {
            dismiss();
        }
    }

    /**
     * 点击Tab切换
     */
    private void clickTab(int tag) {
        // The selected tab's label becomes 18dp and bold, the others 15dp and normal; the count
        // beside the user tab switches between 12dp and 10dp along with it.
        tv_tab_shouhu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tag == 0 ? 18 : 15);
        tv_tab_shouhu.getPaint().setFakeBoldText(tag == 0);
        tv_tab_jifen.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tag == 1 ? 18 : 15);
        tv_tab_jifen.getPaint().setFakeBoldText(tag == 1);
        tv_tab_yonghu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tag == 2 ? 18 : 15);
        tv_tab_yonghu.getPaint().setFakeBoldText(tag == 2);
        tv_tab_yonghu_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tag == 2 ? 12 : 10);
        tv_tab_yonghu_num.getPaint().setFakeBoldText(tag == 2);
    }
}
