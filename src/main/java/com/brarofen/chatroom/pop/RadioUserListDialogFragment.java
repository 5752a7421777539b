/*
 * Shows a full-screen dialog with a room background and three swipeable pages, backed by
 * IntegralFragment, RankingFragment and UserListFragment, that can be switched by tapping tab
 * views or by swiping. setData must run before the view is built, because initData reads the host
 * id, room id, background, title and id lists that setData stores. initViews finds the views and
 * wires the listeners. It then calls initData, which loads the background, builds the pages and
 * starts a two-step fetch: getRoomUserListBySocket returns the room's user ids and count, and
 * getUserInfo then returns their details, which are sorted and passed to the user-list page. The
 * child pages get a wrapper callback that forwards to the caller's callback, and all callbacks and
 * listeners are cleared when the view and fragment are destroyed.
 */
package com.brarofen.chatroom.pop;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BarUtils;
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
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：电台
 */
public class RadioUserListDialogFragment extends BaseFullDialogFragment implements View.OnClickListener {
    /**
     * Set only by the one-argument constructor and invoked from dismissAllowingStateLoss.
     */
    private PopupWindow.OnDismissListener onDismissListener;
    private String backImage;
    private ImageView iv_back_all;
    private SVGAImageView sv_back_all;
    private RelativeLayout  rl_back_room;
    private TextView tv_tab_jifen;
    private TextView tv_tab_shouhu;
    private RelativeLayout  rl_tab_yonghu;
    private TextView tv_tab_yonghu;
    private TextView tv_tab_yonghu_num;
    private ViewPager vp_viewpager;
    /**
     * Pages in ViewPager order: index 0 is integralFragment, 1 is rankingFragment, 2 is
     * userListFragment.
     */
    private List<Fragment> list = new ArrayList<>();
    private int mCid = 0;
    private String gifIcon = "";
    private String tital = "";
    private int hostUid = 0;
    private IntegralFragment integralFragment;
    private RankingFragment rankingFragment;
    private UserListFragment userListFragment;
    private List<String> anchorIdsList;
    private List<String> waiterIdsList;
    /**
     * Latest sorted user list; setUserList clears it and refills it.
     */
    private List<ChatUserInfo> listData = new ArrayList<>();
    /**
     * Caller's callback; the wrapper built in initData forwards to it, and resetCallBack sets it
     * to null.
     */
    private RadioUserListCallback radioUserListCallback;
    public RadioUserListDialogFragment() {
    }

    public RadioUserListDialogFragment(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Only stores values; nothing is loaded until initData runs. If this is not called first, the
     * defaults are used (ids 0, empty strings) and the background step is skipped because
     * backImage is null.
     */
    public void setData(int hostUid, String backImage, String gifIcon,int mCid,String tital,RadioUserListCallback callback,List<String>anchorIdsList,List<String>waiterIdsList) {
        this.hostUid = hostUid;
        this.backImage = backImage;
        this.gifIcon = gifIcon;
        this.mCid = mCid;
        this.tital=tital;
        this.radioUserListCallback=callback;
        this.anchorIdsList=anchorIdsList;
        this.waiterIdsList=waiterIdsList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_radio_user_list;
    }

    @Override
    protected void initViews(View view) {
        RelativeLayout  rlRoot = view.findViewById(R.id.rlRoot);
        View   view_top = view.findViewById(R.id.view_top);
        sv_back_all = view.findViewById(R.id.sv_back_all);
        iv_back_all = view.findViewById(R.id.iv_back_all);
        rl_back_room = view.findViewById(R.id.rl_back_room);
        tv_tab_jifen = view.findViewById(R.id.tv_tab_jifen);
        tv_tab_shouhu = view.findViewById(R.id.tv_tab_shouhu);
        rl_tab_yonghu = view.findViewById(R.id.rl_tab_yonghu);
        tv_tab_yonghu = view.findViewById(R.id.tv_tab_yonghu);
        tv_tab_yonghu_num = view.findViewById(R.id.tv_tab_yonghu_num);
        vp_viewpager = view.findViewById(R.id.vp_viewpager);
        // When rlRoot starts at the very top of the screen (y == 0), view_top's top margin grows
        // by the status bar height so the content clears the bar. The listener removes itself
        // after that one adjustment, so the margin is added only once. While rlRoot is not at y 0,
        // the listener stays registered and checks again on every layout pass.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                rlRoot.getLocationOnScreen(location);
                if (location[1] == 0) {
                    if (view_top != null) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view_top.getLayoutParams();
                        layoutParams.topMargin += BarUtils.getStatusBarHeight();
                        view_top.setLayoutParams(layoutParams);
                        rlRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        initListener();
        initData();
    }

    private void initListener() {
        rl_back_room.setOnClickListener(this);
        tv_tab_shouhu.setOnClickListener(this);
        tv_tab_jifen.setOnClickListener(this);
        rl_tab_yonghu.setOnClickListener(this);
        // Restyling the tabs in onPageSelected keeps them in sync whether the page changed by a
        // swipe or by a tab tap.
        vp_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                clickTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        //设置房间背景
        if (iv_back_all != null && sv_back_all != null && backImage != null) {
            // Strips everything after the first '?', takes the text after the last '.', and
            // compares it with "svga" ignoring case. For example, "bg.SVGA?v=2" gives "bg.SVGA"
            // and then "SVGA", so the animated view is used. If the path has no '.', lastIndexOf
            // returns -1 and the whole path is compared.
            if (backImage.split("\\?")[0].substring(backImage.split("\\?")[0].lastIndexOf(".")+1).toLowerCase().equalsIgnoreCase("svga")) {
                String svgaUrl = backImage;
                iv_back_all.setVisibility(View.GONE);
                sv_back_all.setVisibility(View.VISIBLE);
                // The animated view is shown and the static image is hidden. The animation is
                // stopped in dismissAllowingStateLoss.
                SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), sv_back_all, svgaUrl);
            } else {
                sv_back_all.setVisibility(View.GONE);
                iv_back_all.setVisibility(View.VISIBLE);
                // Static images are centre-cropped, and the same colour is passed for the three
                // colour arguments.
                GlideTools.loadImageCenterCrop(getContext(), backImage, iv_back_all, 0, R.color.room_331f154d, R.color.room_331f154d,R.color.room_331f154d);
            }
        }
        if (tital!=null) {
            // The title text is shown on the tv_tab_jifen tab.
            tv_tab_jifen.setText(tital);
        }
        // The wrapper closes the dialog before forwarding an item click, and passes setAddGuard
        // through unchanged. Both methods call radioUserListCallback directly, so it must be
        // non-null whenever a child page calls them.
        RadioUserListCallback callback = new RadioUserListCallback() {
            @Override
            public void userListItemClick(ChatUserInfo data) {
                closeDialog();
                radioUserListCallback.userListItemClick(data);
            }

            @Override
            public void setAddGuard(int type) {
                radioUserListCallback.setAddGuard(type);
            }
        };
        integralFragment = new IntegralFragment(hostUid,mCid,callback);
        rankingFragment = new RankingFragment(mCid,gifIcon,callback);
        userListFragment = new UserListFragment(callback);
        list.add(integralFragment);
        list.add(rankingFragment);
        list.add(userListFragment);

        vp_viewpager.setAdapter(new RoomGiftViewpagerAdapter(getChildFragmentManager(), list));
        //设置默认选中
        vp_viewpager.setCurrentItem(0);
        // A limit of 3 covers all three pages, so a page is not destroyed when the user swipes
        // away from it.
        vp_viewpager.setOffscreenPageLimit(3);
        // Applies the first tab's selected style directly, matching the page set just above.
        clickTab(0);
        getUserListBySocket();
    }

    /**
     * Runs on the io scheduler and delivers results on the main thread. If error is 0, the count
     * is shown in brackets (usernum 12 gives "(12)") and the ids go on to getUsersInfo. A non-zero
     * error, a null body or a failure shows "(0)" and leaves the user list page untouched.
     */
    private void getUserListBySocket() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getRoomUserListBySocket("json", mCid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<SocketGetUserListBean>() {
                    @Override
                    public void onNext(SocketGetUserListBean socketGetUserListBean) {
                        super.onNext(socketGetUserListBean);
                        if (socketGetUserListBean != null && socketGetUserListBean.getError() == 0) {
                            if (tv_tab_yonghu_num != null) {
                                tv_tab_yonghu_num.setText("("+socketGetUserListBean.getUsernum()+")");
                            }
                            // ChatRoomUtils turns the returned data into the single string that
                            // getUsersInfo sends as its user list parameter.
                            String uidsStr = ChatRoomUtils.getUidsStrByInter(socketGetUserListBean.getData());
                            getUsersInfo(uidsStr);
                        } else {
                            if (tv_tab_yonghu_num != null) {
                                tv_tab_yonghu_num.setText("(0)");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (tv_tab_yonghu_num != null) {
                            tv_tab_yonghu_num.setText("(0)");
                        }
                    }
                });
    }

    /**
     * Second step of the fetch: requests the details for the given ids. On success the list is
     * sorted by getRoomUserSort1 using hostUid and the anchor and waiter id lists. Any other
     * result, including a failure, calls setUserList(null), which empties the page.
     */
    private void getUsersInfo(String userlist) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getUserInfo(userlist, "json", mCid, AppUtil.getVersionName())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray chatUserArray) {
                        super.onNext(chatUserArray);
                        if (chatUserArray.getError() == 0 && chatUserArray != null && chatUserArray.data != null) {
                            List<ChatUserInfo> userList = ChatRoomUtils.getRoomUserSort1(chatUserArray.data, hostUid,anchorIdsList,waiterIdsList);
                            setUserList(userList);
                        } else {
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
     * A null or empty argument leaves listData empty. The argument itself, not the copy, is what
     * gets passed to userListFragment, so a null can reach it.
     */
    public void setUserList(List<ChatUserInfo> listData1) {
        listData.clear();
        if (listData1 != null && listData1.size() > 0) {
            listData.addAll(listData1);
        }
        if (userListFragment != null) {
            userListFragment.setUserList(listData1);
        }
    }


    @Override
    public void onClick(View view) {
        // Tab ids map to pages: tv_tab_shouhu to 0, tv_tab_jifen to 1, rl_tab_yonghu to 2. The tab
        // styling follows through onPageSelected.
        int i = view.getId();
        if (i == R.id.tv_tab_shouhu) {
            vp_viewpager.setCurrentItem(0);

        } else if (i == R.id.tv_tab_jifen) {
            vp_viewpager.setCurrentItem(1);

        } else if (i == R.id.rl_tab_yonghu) {
            vp_viewpager.setCurrentItem(2);

        } else if (i == R.id.rl_back_room) {
            closeDialog();
        }
    }

    /**
     * Any exception thrown while dismissing is caught and only printed, so closing never
     * propagates an error to the click handlers.
     */
    private void closeDialog() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected tab gets 18dp bold text and the others 15dp plain. The user count beside tab 2
     * gets 12dp bold or 10dp plain. For example, position 2 enlarges tv_tab_yonghu and its count
     * and shrinks the other two tabs.
     */
    private void clickTab(int position) {
        //守护
        tv_tab_shouhu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 0 ? 18 : 15);
        tv_tab_shouhu.getPaint().setFakeBoldText(position == 0);
        //积分
        tv_tab_jifen.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 1 ? 18 : 15);
        tv_tab_jifen.getPaint().setFakeBoldText(position == 1);
        //用户
        tv_tab_yonghu.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 2 ? 18 : 15);
        tv_tab_yonghu.getPaint().setFakeBoldText(position == 2);
        tv_tab_yonghu_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, position == 2 ? 12 : 10);
        tv_tab_yonghu_num.getPaint().setFakeBoldText(position == 2);
    }

    /**
     * After the base dismiss, this stops the background animation and notifies onDismissListener.
     * The listener runs only on this dismissal path.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (sv_back_all != null) {
            sv_back_all.stopAnimation(true);
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the wrapper callback from each child page once the view is gone; the null checks
        // cover a view that was destroyed before initData ran.
        super.onDestroyView();
        if (integralFragment!=null) {
            integralFragment.clearCallback();
        }
        if (rankingFragment!=null) {
            rankingFragment.clearCallback();
        }
        if (userListFragment!=null) {
            userListFragment.clearCallback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetCallBack();
    }

    /**
     * Detaches the dialog's dismiss and cancel listeners and drops both outward references. It is
     * called from onDestroy and can also be called directly.
     */
    public void resetCallBack(){
        if (getDialog()!=null) {
            getDialog().setOnDismissListener(null);
            getDialog().setOnCancelListener(null);
        }
        radioUserListCallback=null;
        onDismissListener=null;
    }
}
