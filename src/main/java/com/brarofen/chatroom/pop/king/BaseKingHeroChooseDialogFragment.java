/*
 * Runs the hero pick phase of a chat-room match as a fixed-size, non-cancellable dialog. It takes
 * a room cid and a serializable hero payload from its arguments, builds one tab per hero category
 * over a shared three-column grid, and fills two seat rows from the team1 and team2 lists. The
 * local uid read from MMKV decides which team goes in the blue row and sets myTeamId and
 * mineHeroChooseState, which then gate grid taps and the confirm and help-choose buttons. Server
 * pushes come in through udpateTeamChoose and udpateTeamHeroChooseData, which restart the
 * countdown or refill seats through the same path. Picks, pre-picks and grab requests go out
 * through commitChooseHero, which shows a toast with the result.
 */
package com.brarofen.chatroom.pop.king;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.KingEraHeroList;
import com.brarofen.chatroom.bean.KingHeroChooseInfo;
import com.brarofen.chatroom.bean.KingHeroChooseListData;
import com.brarofen.chatroom.bean.KingHeroListItem;
import com.brarofen.chatroom.bean.typebean.TypeId33Type183Data;
import com.brarofen.chatroom.bean.typebean.TypeId33Type184Data;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.views.king.KingHeroBlueChooseView;
import com.brarofen.chatroom.views.king.KingHeroRedChooseView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄选择弹窗
 */
public class BaseKingHeroChooseDialogFragment extends DialogFragment {
    /**
     * Inflated root returned by onCreateView; stays null if setup throws before inflation, in
     * which case the dialog is dismissed and null is returned.
     */
    private View mView;
    private CommonAdapter<KingHeroListItem> mAdapter;
    /**
     * Index into heroData.getList() of the selected tab; it starts at 0, so the first category
     * fills the grid when the tabs are built.
     */
    private int defaultTabIndex;
    private int mCurrUid;
    /**
     * Stays -1 until setHeroChooseData finds the local uid in a team list; it is then compared
     * with team ids 1 and 2 to pick the title image and the countdown row.
     */
    private int myTeamId = -1;
    private int mCid;
    private CountDownTimer countDownTimer;
    /**
     * Payload from the arguments; its team lists are replaced as udpateTeamHeroChooseData receives
     * pushed seat lists.
     */
    private KingHeroChooseListData heroData;
    /**
     * The local user's own seat entry, taken from the latest list that contained the local uid;
     * null until found.
     */
    private KingHeroChooseInfo mineHeroChooseState;

    private ImageView ivTitle, ivHelpChooseStart, ivChooseComplete;
    private TextView tvCountdown;
    private ImageView ivConfirm;
    private RecyclerView recyclerView;
    private LinearLayout llBlueHeroChoose, llRedHeroChoose, llHeroTab;
    private Group group;

    /**
     * Backing list given to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same reference, and its items are the same objects held in heroData.
     */
    private List<KingHeroListItem> heroCoreDatas = new ArrayList<>();
    /**
     * At most one strategy popup is tracked; it is replaced in showHeorStrategyPop and dismissed
     * when the stage reaches 2.
     */
    private BaseKingHeroStrategyPop startStrategyPop;

    /**
     * popWind内容view生成
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any exception during setup, including a null dialog or window, is caught and the dialog
        // dismisses itself instead of showing a half-built view.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mCid = bundle.getInt("cid", 0);
                heroData = (KingHeroChooseListData) bundle.getSerializable("heroData");
            }
            Window window = getDialog().getWindow();
            // Consuming the system insets and making the status bar transparent keeps the decor
            // view from adding system-bar padding to the dialog.
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> insets.consumeSystemWindowInsets());
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ResUtil.getColor(R.color.base_transparent));
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Fixed 350 x 438 dp size; dimAmount 0 leaves the screen behind undimmed.
            layoutParams.width = DimensionUtil.dp2px(350);
            layoutParams.height = DimensionUtil.dp2px(438);
            layoutParams.dimAmount = 0f;
            window.setAttributes(layoutParams);

            // Neither an outside touch nor back closes the dialog; only dismiss() does.
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);

            mView = inflater.inflate(com.brarofen.chatroom.R.layout.pop_king_hero_choose, container);
            window.setBackgroundDrawable(new ColorDrawable(ResUtil.getColor(com.brarofen.chatroom.R.color.room_transparent)));

            // The uid must be read before initPopView, because the seat filling compares every
            // seat's user against it.
            mCurrUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
            // Views and seats must exist before initListener, which attaches click handlers to the
            // seat rows' existing children.
            initPopView();
            initListener();
        } catch (Exception e) {
            dismiss();
        }
        return mView;
    }

    private void initPopView() {
        ivTitle = mView.findViewById(com.brarofen.chatroom.R.id.ivTitle);
        recyclerView = mView.findViewById(com.brarofen.chatroom.R.id.recyclerView);
        llBlueHeroChoose = mView.findViewById(com.brarofen.chatroom.R.id.llBlueHeroChoose);
        llRedHeroChoose = mView.findViewById(com.brarofen.chatroom.R.id.llRedHeroChoose);
        llHeroTab = mView.findViewById(com.brarofen.chatroom.R.id.llHeroTab);
        tvCountdown = mView.findViewById(com.brarofen.chatroom.R.id.tvCountdown);
        ivConfirm = mView.findViewById(com.brarofen.chatroom.R.id.ivConfirm);
        ivHelpChooseStart = mView.findViewById(com.brarofen.chatroom.R.id.ivHelpChooseStart);
        group = mView.findViewById(com.brarofen.chatroom.R.id.group);
        ivChooseComplete = mView.findViewById(com.brarofen.chatroom.R.id.ivChooseComplete);

        // The adapter is created first so the default tab's updateTabSelect can notify it, and the
        // tabs fill heroCoreDatas before the seat filling; updateHeroPoolState returns early on an
        // empty list, so this order is needed to mark taken heroes.
        initRecycleView();
        initHeroTabView();
        initHeroChooseView();
    }

    /**
     * 构建英雄Tab布局
     */
    private void initHeroTabView() {
        // Each category gets a tab 21 dp high. Tapping a different tab stores its index and
        // restyles every tab; tapping the selected tab does nothing.
        if (heroData != null && heroData.getList() != null) {
            for (int i = 0; i < heroData.getList().size(); i++) {
                View tabView = LayoutInflater.from(getContext()).inflate(com.brarofen.chatroom.R.layout.room_item_tab_king_hero_choose, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtil.dp2px(21));
                llHeroTab.addView(tabView, layoutParams);
                // For the tab whose index equals defaultTabIndex, this call also loads that
                // category's heroes into the grid.
                updateTabSelect(tabView, i);
                final int tabIndex = i;
                tabView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (defaultTabIndex != tabIndex) {
                            defaultTabIndex = tabIndex;
                            updateTabData();
                        }
                    }
                });
            }
        }
    }

    private void updateTabData() {
        for (int i = 0; i < llHeroTab.getChildCount(); i++) {
            updateTabSelect(llHeroTab.getChildAt(i), i);
        }
    }

    /**
     * The selected tab gets white text and a visible background; the others get blue text, and
     * their background is INVISIBLE so it still takes space.
     */
    private void updateTabSelect(View view, int index) {
        TextView tvTabTitle = view.findViewById(com.brarofen.chatroom.R.id.tvTabTitle);
        tvTabTitle.setText(heroData.getList().get(index).getName());
        tvTabTitle.setTextColor(defaultTabIndex == index ? Color.WHITE : Color.parseColor("#35c0e9"));
        view.findViewById(com.brarofen.chatroom.R.id.bgTab).setVisibility(defaultTabIndex == index ? View.VISIBLE : View.INVISIBLE);
        if (defaultTabIndex == index) {
            // Items are copied by reference, so is_selected flags set on them stay in place when
            // the user switches tabs and back.
            heroCoreDatas.clear();
            heroCoreDatas.addAll(heroData.getList().get(index).getList());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化英雄选择列表
     */
    private void initRecycleView() {
        // Each cell shows the hero image, plus a cover overlay when the hero is already taken.
        mAdapter = new CommonAdapter<KingHeroListItem>(getContext(), com.brarofen.chatroom.R.layout.layout_item_pop_hero_select, heroCoreDatas) {
            @Override
            protected void convert(ViewHolder holder, KingHeroListItem kingHeroListItem, int position) {
                GlideTools.loadImageCenterCrop(BaseKingHeroChooseDialogFragment.this.getContext(), kingHeroListItem.getPic(), holder.getView(com.brarofen.chatroom.R.id.ivHeroItem), true, 0, R.color.base_transparent);
                holder.setVisible(com.brarofen.chatroom.R.id.ivHeroCover, kingHeroListItem.is_selected());
                holder.setOnClickListener(com.brarofen.chatroom.R.id.flItemHero, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // A tap sends a pre-select (opType 3) only in stage 1, once the local seat
                        // is known and is pre-selecting, selecting or requesting a grab, or has no
                        // hero (null or id <= 0), and only for a hero not yet taken; every other
                        // tap is ignored.
                        if (heroData != null
                                && 1 == heroData.getStage()
                                && mineHeroChooseState != null
                                && (mineHeroChooseState.is_pre_select() || mineHeroChooseState.is_selecting()
                                || mineHeroChooseState.is_request_grab() || mineHeroChooseState.getHero_info() == null
                                || mineHeroChooseState.getHero_info().getId() <= 0)
                                && !kingHeroListItem.is_selected()) {
                            commitChooseHero(3, kingHeroListItem.getId(), "英雄预选成功", "英雄预选失败");
                        }
                    }
                });
            }
        };

        // A three-column grid with nested scrolling disabled.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 刷新英雄选择列表
     */
    private void initHeroChooseView() {
        // isShowRed stays true unless the local uid is found in team2, so the local user's team
        // goes in the blue row in either case. currTeamId becomes 2 if any team2 seat with user
        // info is selecting, otherwise it stays 1. Example: local uid at team2 index 1 and team2
        // index 0 selecting gives isShowRed false and currTeamId 2, so team2 fills
        // llBlueHeroChoose.
        if (heroData != null && heroData.getList() != null && heroData.getTeam2_list() != null) {
            boolean isShowRed = true;
            int currTeamId = 1;
            for (int i = 0; i < heroData.getTeam2_list().size(); i++) {
                if (heroData.getTeam2_list().get(i).getUser_info() != null) {
                    if (mCurrUid == heroData.getTeam2_list().get(i).getUser_info().getUid()) { //展示左侧
                        isShowRed = false;
                    }
                    if (heroData.getTeam2_list().get(i).is_selecting()) {
                        currTeamId = 2;
                    }
                }
            }
            if (isShowRed) {
                setHeroChooseData(llBlueHeroChoose, true, heroData.getTeam1_list(), 1);
                setHeroChooseData(llRedHeroChoose, false, heroData.getTeam2_list(), 2);
            } else {
                setHeroChooseData(llRedHeroChoose, false, heroData.getTeam1_list(), 1);
                setHeroChooseData(llBlueHeroChoose, true, heroData.getTeam2_list(), 2);
            }

            // A countdown of zero or less starts no timer.
            if (heroData != null && heroData.getCountdown() > 0) {
                startCountDown(heroData.getCountdown(), currTeamId);
            }
            // The title is the blue variant when the team now picking equals myTeamId, which the
            // setHeroChooseData calls above have just set.
            ivTitle.setImageResource(myTeamId == currTeamId ? com.brarofen.chatroom.R.drawable.room_ic_king_hero_blue_select : com.brarofen.chatroom.R.drawable.room_ic_king_hero_red_select);
        }
    }

    /**
     * 组装英雄数据
     */
    private void setHeroChooseData(LinearLayout viewGroup, boolean isBlueTeam, List<KingHeroChooseInfo> data, int teamId) {
        // A null list returns before any button state is touched.
        if (data == null) {
            return;
        }

        boolean isCurrSelecting = false;
        KingHeroBlueChooseView bulueChooseSelectView = null;
        int selectViewIndex = -1;
        // Entries beyond the row's child count are skipped; for example, six entries in a row of
        // five children leave the sixth unused.
        for (int i = 0; i < data.size(); i++) {
            if (i < viewGroup.getChildCount()) {
                // A seat counts as holding a hero only when it is not selecting, pre-selecting or
                // requesting a grab and has a hero id above 0, which means a locked pick.
                Boolean haseHero = !data.get(i).is_selecting() && !data.get(i).is_pre_select()
                        && !data.get(i).is_request_grab() && data.get(i).getHero_info() != null
                        && data.get(i).getHero_info().getId() > 0;
                if (haseHero) {
                    // Marks the locked hero as taken in the grid, but only if it is in the
                    // currently loaded tab.
                    updateHeroPoolState(data.get(i).getHero_info(), true);
                    // For the blue row, hero info that lacks strategy text or a restrain list is
                    // swapped for the matching full item from the category lists.
                    if (isBlueTeam && (TextUtils.isEmpty(data.get(i).getHero_info().getStrategy())
                            || data.get(i).getHero_info().getRestrain_list() == null
                            || data.get(i).getHero_info().getRestrain_list().size() == 0)) {
                        updateHeroInfo(data.get(i));
                    }
                }

                // On the local user's own seat, the team id and seat state are recorded;
                // isCurrSelecting turns true only if that seat is currently selecting.
                if (data.get(i).getUser_info() != null && mCurrUid == data.get(i).getUser_info().getUid()) {//自己
                    myTeamId = teamId;
                    Log.i("devtag", "mineHeroChooseState:" + data.get(i).toString());
                    mineHeroChooseState = data.get(i);
                    if (data.get(i).is_selecting()) {
                        isCurrSelecting = true;
                    }
                    if (!data.get(i).is_selecting() && data.get(i).is_pre_select()) {
                    }
                }

                // A locked seat whose entry text differs from what the blue view held before this
                // setData call becomes the popup target. If several seats qualify, the last one
                // wins.
                if (viewGroup.getChildAt(i) instanceof KingHeroBlueChooseView) {
                    KingHeroBlueChooseView teamHeroSelectView = (KingHeroBlueChooseView) viewGroup.getChildAt(i);
                    KingHeroChooseInfo blueTeamData = teamHeroSelectView.getCurrHeroInfoData();
                    if (haseHero && (blueTeamData == null
                            || !blueTeamData.toString().equals(data.get(i).toString()))) {
                        bulueChooseSelectView = teamHeroSelectView;
                        selectViewIndex = i;
                    }
                    teamHeroSelectView.setData(mCid, mCurrUid, data.get(i), isCurrSelecting);
                } else if (viewGroup.getChildAt(i) instanceof KingHeroRedChooseView) {
                    KingHeroRedChooseView teamHeroSelectView = (KingHeroRedChooseView) viewGroup.getChildAt(i);
                    teamHeroSelectView.setData(mCurrUid, data.get(i));
                }
            }
        }

        // The confirm button follows isCurrSelecting from this call only, so each call sets it
        // again.
        if (isCurrSelecting) {
            ivConfirm.setEnabled(true);
            ivConfirm.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_king_hero_confirm);
        } else {
            ivConfirm.setEnabled(false);
            ivConfirm.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_king_hero_confirm_disable);
        }

        // Help-choose is enabled only while the local seat is pre-selecting and not selecting;
        // this uses mineHeroChooseState, which may have been set by an earlier call.
        if (mineHeroChooseState != null && !mineHeroChooseState.is_selecting() && mineHeroChooseState.is_pre_select()) {
            ivHelpChooseStart.setEnabled(true);
            ivHelpChooseStart.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_king_hero_help_choose_enable);
        } else {
            ivHelpChooseStart.setEnabled(false);
            ivHelpChooseStart.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_king_hero_help_choose_disable);
        }

        // Opens the strategy popup on the newly locked blue-row seat found above.
        if (bulueChooseSelectView != null && selectViewIndex >= 0) {
            showHeorStrategyPop(bulueChooseSelectView, selectViewIndex);
        }
    }

    /**
     * 更新英雄池数据
     */
    private void updateHeroPoolState(KingHeroListItem chooseKingHeroInfo, boolean isSelect) {
        // Matches by hero id across the loaded tab only and sets every match; the adapter is
        // refreshed only if something matched.
        boolean isUpdate = false;
        if (heroCoreDatas == null || heroCoreDatas.isEmpty()) {
            return;
        }
        for (int j = 0; j < heroCoreDatas.size(); j++) {
            if (chooseKingHeroInfo.getId() == heroCoreDatas.get(j).getId()) {
                heroCoreDatas.get(j).set_selected(isSelect);
                isUpdate = true;
            }
        }

        if (isUpdate && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 同步服务器预选英雄与本地缓存数据
     */
    private void updateHeroInfo(KingHeroChooseInfo kingHeroChooseInfo) {
        // Replaces the seat's hero_info with the first category item that has the same id,
        // searching categories in order, and stops at that first hit; if nothing matches, the seat
        // is left unchanged.
        if (heroData != null && heroData.getList() != null) {
            for (int i = 0; i < heroData.getList().size(); i++) {
                if (heroData.getList().get(i) == null || heroData.getList().get(i).getList() == null) {
                    continue;
                }
                for (int j = 0; j < heroData.getList().get(i).getList().size(); j++) {
                    if (kingHeroChooseInfo.getHero_info().getId() == heroData.getList().get(i).getList().get(j).getId()) {
                        kingHeroChooseInfo.setHero_info(heroData.getList().get(i).getList().get(j));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown ticks. time is in seconds: 30
     * becomes 30,000 ms with one tick per second.
     */
    private void startCountDown(int time, final int currTeamId) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(time * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2,500 ms left shows as 2.
                final int countdownTime = (int) (millisUntilFinished / 1000);
                tvCountdown.setText(countdownTime + "");
                LinearLayout viewGroup = null;
                // When the picking team is the local team, the blue row is updated, otherwise the
                // red row; only seats reporting isCurrSelecting receive the number.
                if (currTeamId == myTeamId) {
                    viewGroup = llBlueHeroChoose;
                } else {
                    viewGroup = llRedHeroChoose;
                }
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i) instanceof KingHeroBlueChooseView) {
                        KingHeroBlueChooseView blueChooseView = (KingHeroBlueChooseView) viewGroup.getChildAt(i);
                        if (blueChooseView.isCurrSelecting()) {
                            blueChooseView.updateCountDownTime(countdownTime);
                        }
                    } else if (viewGroup.getChildAt(i) instanceof KingHeroRedChooseView) {
                        KingHeroRedChooseView redChooseView = (KingHeroRedChooseView) viewGroup.getChildAt(i);
                        if (redChooseView.isCurrSelecting()) {
                            redChooseView.updateCountDownTime(countdownTime);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };

        countDownTimer.start();
    }


    /**
     * Confirm sends a final select (opType 1) for the hero on the local seat, or shows a toast if
     * the seat has no hero id above 0.
     */
    private void initListener() {
        ivConfirm.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                if (mineHeroChooseState != null && mineHeroChooseState.getHero_info() != null
                        && mineHeroChooseState.getHero_info().getId() > 0) {
                    commitChooseHero(1, mineHeroChooseState.getHero_info().getId(), "英雄选择成功", "英雄选择失败");
                } else {
                    BaseToastUtils.getInstance().showToast("请先选择英雄");
                }
            }
        });

        // Help-choose sends a grab request (opType 2). Its success text is empty, so a successful
        // reply with no server message passes an empty string to the toast.
        ivHelpChooseStart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mineHeroChooseState != null && mineHeroChooseState.getHero_info() != null) {
                    commitChooseHero(2, mineHeroChooseState.getHero_info().getId(), "", "请求帮抢失败");
                }
            }
        });

        // Listeners are attached once, to the blue-row children that exist at this point. Each
        // seat's content area either triggers helpChooseHero, when the seat offers help-choose and
        // holds hero info, or opens that seat's strategy popup.
        for (int i = 0; i < llBlueHeroChoose.getChildCount(); i++) {
            final int position = i;
            View childAt = llBlueHeroChoose.getChildAt(i);
            childAt.findViewById(com.brarofen.chatroom.R.id.ivSelectContent).setOnClickListener(view -> {
                if (childAt instanceof KingHeroBlueChooseView) {
                    KingHeroBlueChooseView teamSelectSView = (KingHeroBlueChooseView) childAt;
                    if (teamSelectSView.isShowHeloChooseView()) {
                        if (teamSelectSView.getCurrHeroInfoData() != null && teamSelectSView.getCurrHeroInfoData().getHero_info() != null) {
                            if (teamSelectSView.getCurrHeroInfoData().getHero_info() == null) {
                                BaseToastUtils.getInstance().showToast("用户未选择英雄");
                                return;
                            }
                            teamSelectSView.helpChooseHero();
                        } else {
                            BaseToastUtils.getInstance().showToast("用户信息异常");
                        }
                    } else if (teamSelectSView.isShowHeroStragregy()) {
                        showHeorStrategyPop(teamSelectSView, position);
                    }

                }
            });
        }
    }

    /**
     * 选择英雄倒计时
     */
    public void udpateTeamChoose(TypeId33Type183Data type183Data) {
        // Each push restarts the countdown with the server's time and team. Stage 2 ends picking:
        // the popup closes, the complete image shows and the group is hidden. Any other stage only
        // swaps the title image.
        if (type183Data == null) {
            return;
        }
        startCountDown(type183Data.getCountdown(), type183Data.getTeam_id());

        if (2 == type183Data.getStage()) {
            if (startStrategyPop != null && startStrategyPop.isShowing()) {
                startStrategyPop.dismiss();
            }
            ivChooseComplete.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else {
            ivTitle.setImageResource(myTeamId == type183Data.getTeam_id() ? com.brarofen.chatroom.R.drawable.room_ic_king_hero_blue_select : com.brarofen.chatroom.R.drawable.room_ic_king_hero_red_select);
        }

    }

    /**
     * 队友的选择
     */
    public void udpateTeamHeroChooseData(TypeId33Type184Data type184Data) {
        // Nothing happens without hero categories or a pushed user list.
        if (heroData == null || heroData.getList() == null || type184Data == null || type184Data.getUser_list() == null) {
            return;
        }

        // The pushed list goes to the blue row if it contains the local uid, otherwise to the red
        // row.
        boolean isMy = false;
        for (int i = 0; i < type184Data.getUser_list().size(); i++) {
            if (type184Data.getUser_list().get(i).getUser_info() != null
                    && mCurrUid == type184Data.getUser_list().get(i).getUser_info().getUid()) {
                isMy = true;
                break;
            }
        }

        if (isMy) {
            setHeroChooseData(llBlueHeroChoose, true, type184Data.getUser_list(), type184Data.getTeam_id());
        } else {
            setHeroChooseData(llRedHeroChoose, false, type184Data.getUser_list(), type184Data.getTeam_id());
        }
        // The list is saved back into heroData: team id 2 replaces team2, and any other id
        // replaces team1.
        if (2 == type184Data.getTeam_id()) {
            heroData.setTeam2_list(type184Data.getUser_list());
        } else {
            heroData.setTeam1_list(type184Data.getUser_list());
        }
    }

    /**
     * opType 3 pre-selects, 2 requests a grab, and any other value, as 1 here, makes the final
     * selection. A null observable shows errorMsg at once.
     */
    private void commitChooseHero(int opType, int heroId, String successMsg, String errorMsg) {
        ChatRoomService roomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        Observable<BaseResp<RespNoData>> observable;
        if (opType == 3) {
            observable = roomService.preSelectHero(mCid, heroId);
        } else if (opType == 2) {
            observable = roomService.grabRequest(mCid, heroId);
        } else {
            observable = roomService.selectHero(mCid, heroId);
        }

        if (observable == null) {
            BaseToastUtils.getInstance().showToast(errorMsg);
            return;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the toast is shown.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        // If the fragment is detached or its activity is gone, the result is
                        // dropped without a toast.
                        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
                            return;
                        }
                        // A non-empty server message is always shown; otherwise code 0 shows
                        // successMsg and any other code shows errorMsg.
                        String content = respNoDataBaseResp.getCode() == 0 ? successMsg : errorMsg;
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(respNoDataBaseResp.getMessage()) ? respNoDataBaseResp.getMessage() : content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
                            return;
                        }
                        BaseToastUtils.getInstance().showToast(errorMsg);
                    }
                });
    }

    /**
     * Only one popup is kept: a showing one is dismissed before the new one is built.
     */
    private void showHeorStrategyPop(KingHeroBlueChooseView blueTeamHeroSelectView, final int selectViewIndex) {
        if (startStrategyPop != null && startStrategyPop.isShowing()) {
            startStrategyPop.dismiss();
        }

        // requireContext throws if the fragment is no longer attached.
        startStrategyPop = new BaseKingHeroStrategyPop(requireContext(), selectViewIndex, blueTeamHeroSelectView.getCurrHeroInfoData().getHero_info());
        startStrategyPop.setOffsetX(DimensionUtil.dp2px(59));
        // The popup sits 59 dp to the right and is raised by the seat height plus 9 dp for seats 0
        // to 2, 95 dp for seat 3 and 166 dp for seat 4; for any other index no y offset is set.
        if (selectViewIndex < 3) {
            startStrategyPop.setOffsetY(-blueTeamHeroSelectView.getHeight() - DimensionUtil.dp2px(9));
        } else if (selectViewIndex == 3) {
            startStrategyPop.setOffsetY(-blueTeamHeroSelectView.getHeight() - DimensionUtil.dp2px(95));
        } else if (selectViewIndex == 4) {
            startStrategyPop.setOffsetY(-blueTeamHeroSelectView.getHeight() - DimensionUtil.dp2px(166));
        }

        startStrategyPop.showPopupWindow(blueTeamHeroSelectView);
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
     * instead of throwing; that add is not kept if the state is restored.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
