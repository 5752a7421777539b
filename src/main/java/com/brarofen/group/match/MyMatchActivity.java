/*
 * Shows a paged list of matches, either the signed-in user's own list or another user's, chosen by
 * the "uid" extra. initData resolves that uid, wires the adapter and the refresh and load-more
 * callbacks, then calls loadData. loadData requests a page of 10 by cursor from one of two API
 * methods and replaces or extends the shared dataList that MyMatchAdapter renders. The searchAfter
 * cursor and the hasNext and isLoading flags carry over between calls, so only one request is in
 * flight at a time. On a first load, two delayed main-thread tasks show the loading overlay and
 * then the empty view, unless handleResponse has already marked the reply and cancelled them.
 */
package com.brarofen.group.match;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.uitl.userinfo.UserInfoManager;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.group.R;
import com.brarofen.group.match.bean.MyMatchListBean;
import com.brarofen.group.service.GroupNetApiService;
import com.brarofen.group.utils.ARouterUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的比赛列表（参赛、主办方）/ 他人比赛列表（仅查看参赛）
 *
 * <p>通过 Intent extra 传 "uid" 区分：无或当前用户 uid = 我的比赛，他人 uid = 他的比赛（不展示创建赛事）</p>
 */
public class MyMatchActivity extends BaseAppActivity {

    /** 页面路由路径，供 ARouter 跳转 */
    public static final String ROUTE_PATH = "/group/my_match";

    /** 延迟 0.5 秒：超过则显示加载动画 */
    private static final long LOADING_SHOW_DELAY = 500;
    /** 延迟 5 秒：超过仍未返回则展示空页面 */
    private static final long EMPTY_SHOW_DELAY = 5000;

    private RecyclerView rvMatch;
    private SmartRefreshLayout srlMatch;
    private View llEmpty;
    private View flLoading;
    private MyMatchAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so the adapter sees every clear and addAll
     * made here; notifyDataSetChanged must follow each change.
     */
    private final List<MyMatchListBean.MatchItem> dataList = new ArrayList<>();
    /**
     * Cursor for the next page: empty asks for the first page, and after each successful reply it
     * is replaced by the server's searchAfter, with null turned into empty.
     */
    private String searchAfter = "";
    /**
     * Set from the last successful reply; loadMore stops without a request once it is false, and
     * every refresh resets it to true.
     */
    private boolean hasNext = true;
    /**
     * Guards loadData so that a second call made while a request is pending sends nothing; it is
     * cleared in both onNext and onError.
     */
    private boolean isLoading = false;

    /** 目标用户 uid，null 或当前用户 uid 时为我的比赛，否则为他人比赛 */
    private Integer targetUid = null;
    /** 是否为我的比赛（targetUid 为 null 或当前用户时为 true） */
    private boolean isMySelf = false;

    /** 标记初始拉取已返回，避免 5 秒任务篡改后续列表加载 */
    private boolean firstLoadResponded = false;

    /**
     * Used for both the manage screen and the create screen, so an OK result from either one
     * reloads the list from the first page.
     */
    private static final int REQ_CREATE_MATCH = 2001;

    /**
     * Main-looper handler for the two delayed UI tasks; onDestroy clears it so neither task runs
     * after the activity is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 500 ms after a first load starts; it shows the overlay only if no reply has arrived
     * by then.
     */
    private final Runnable showLoadingRunnable = () -> {
        if (!firstLoadResponded) {
            flLoading.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Posted 5000 ms after a first load starts; if there is still no reply, it swaps the overlay
     * for the empty view and leaves the list data untouched.
     */
    private final Runnable showEmptyRunnable = () -> {
        if (!firstLoadResponded) {
            flLoading.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_match;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rvMatch = findViewById(R.id.rv_my_match);
        srlMatch = findViewById(R.id.srl_my_match);
        llEmpty = findViewById(R.id.ll_empty);
        flLoading = findViewById(R.id.flLoading);
    }

    @Override
    protected void initData() {
        super.initData();
        // 从 Intent 取 uid，推断 targetUid、isMySelf
        Integer targetUidFromIntent = resolveTargetUidFromIntent(getIntent());
        String currentUid = UserInfoManager.get().getUid();
        // String.valueOf(null) gives "null", so the explicit null check is what treats a missing
        // uid as the user's own list; for example, extra 123 with current uid "123" is also the
        // user's own list.
        isMySelf = (currentUid.equals(String.valueOf(targetUidFromIntent))) || (targetUidFromIntent == null);
        targetUid = targetUidFromIntent;

        // 我的比赛 / 他的比赛 标题
        TextView tvTitle = findViewById(R.id.title_bar);
        if (isMySelf) {
            tvTitle.setText("我的游戏赛事");
        } else {
            tvTitle.setText(R.string.ta_de_sai_shi);
        }

        adapter = new MyMatchAdapter(dataList);
        adapter.setOnItemClickListener(item -> {
            // Organizer items open the manage screen for a result. Every other tag, including an
            // empty one, opens the item's H5 page through the chat-room service's web activity.
            // Nothing happens when the URL is empty or the service is absent.
            String matchTypeTag = item.getMatchTypeTag();
            // 主办方：跳转管理页
            if ("主办方".equals(matchTypeTag)) {
                Intent intent = new Intent(this, CompReviewActivity.class);
                intent.putExtra("matchId", item.getMatchId());
                startActivityForResult(intent, REQ_CREATE_MATCH);
                return;
            }
            // 参赛/他人/未知：打开 h5_home_url
            String h5HomeUrl = item.getH5HomeUrl();
            if (h5HomeUrl != null && !h5HomeUrl.isEmpty()) {
                if (ARouterUtil.navigationChatRoomService() != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("url", h5HomeUrl);
                    ARouterUtil.navigationChatRoomService().startWebActivity(map);
                }
            }
        });
        rvMatch.setLayoutManager(new LinearLayoutManager(this));
        rvMatch.setAdapter(adapter);
        srlMatch.setEnableRefresh(true);
        // Pull-to-refresh passes isFromInit false, so it restarts paging but skips the overlay and
        // empty-view timers, leaving the refresh header as the only progress sign.
        srlMatch.setOnRefreshListener(l -> loadData(true, false));
        srlMatch.setOnLoadMoreListener(l -> loadMore());

        findViewById(R.id.tv_create_match).setOnClickListener(v -> {
            addReport("creata");
            startActivityForResult(new Intent(this, CreateMatchActivity.class), REQ_CREATE_MATCH);
        });
        View createMatchBtn = findViewById(R.id.tv_create_match);
        // The create button needs either the coach flag or a stored VIP level of at least 5, and
        // it is shown only on the user's own list.
        boolean ifIsTeacher = MmkvDataUtils.getInstance().readBoolean(MmkvDataKey.DATAKEY_IFISTEACHER);
        boolean isVip = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_VIP) >= 5;
        // 创建赛事：教练或 VIP 可见，且仅我的比赛时可见；他的比赛页始终隐藏
        createMatchBtn.setVisibility((ifIsTeacher || isVip) && isMySelf ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_help).setOnClickListener(v -> MatchPreviewLoadingActivity.startRule(this));

        // 先设置标题，再拉取数据
        loadData(true, true);
    }

    /**
     * 从 Intent extra 解析目标用户 uid
     *
     * @param intent 传入的 Intent
     * @return 目标 uid，未传或非法时返回 null
     */
    private static Integer resolveTargetUidFromIntent(Intent intent) {
        // The int extra is tried first. getIntExtra returns the default 0 when the extra holds a
        // String, and that falls through to parsing. For example, int 88 gives 88, string " 42 "
        // gives 42, and "0", "-5" or "abc" give null.
        if (intent == null || !intent.hasExtra("uid")) {
            return null;
        }
        int uidInt = intent.getIntExtra("uid", 0);
        if (uidInt > 0) {
            return uidInt;
        }
        String uidStr = intent.getStringExtra("uid");
        if (uidStr != null && !uidStr.trim().isEmpty()) {
            try {
                int parsed = Integer.parseInt(uidStr.trim());
                return parsed > 0 ? parsed : null;
            } catch (Throwable ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * 加载列表数据
     *
     * @param isRefresh  是否下拉刷新（true 重置分页）
     * @param isFromInit 是否从 initData 触发（首次启动时先设标题与空视图，延迟显示加载流程）
     */
    private void loadData(boolean isRefresh, boolean isFromInit) {
        // Returns at once while a request is pending, so the dropped call changes no paging state.
        if (isLoading) return;
        isLoading = true;
        // A refresh rewinds the cursor to the first page; a load-more keeps the current
        // searchAfter.
        if (isRefresh) {
            searchAfter = "";
            hasNext = true;
            // 仅 initData 首次拉取时：标题已显示，0.5秒后显示加载动画，5秒仍未返回则显示空页面
            if (isFromInit) {
                firstLoadResponded = false;
                handler.postDelayed(showLoadingRunnable, LOADING_SHOW_DELAY);
                handler.postDelayed(showEmptyRunnable, EMPTY_SHOW_DELAY);
            }
        }
        // Both endpoints take the cursor and a page size of 10. The other-user endpoint also takes
        // targetUid, which is non-null whenever isMySelf is false.
        GroupNetApiService api = CommonServiceFactory.getInstance().createService(GroupNetApiService.class);
        // 我的比赛与他人比赛使用不同接口
        (isMySelf
                ? api.getMyMatchList(searchAfter, 10)
                : api.getOthersMatchPageList(searchAfter, 10, targetUid))
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<MyMatchListBean>>() {
                    @Override
                    public void onNext(BaseResp<MyMatchListBean> response) {
                        super.onNext(response);
                        // handleResponse runs before any view change, so the pending timers cannot
                        // show the empty view over a filled list.
                        handleResponse(isRefresh, isFromInit);
                        isLoading = false;
                        // Only a zero code with data counts as success. Otherwise the list, cursor
                        // and views stay as they were, and only the active indicator is closed as
                        // failed.
                        if (response.getCode() == 0 && response.getData() != null) {
                            MyMatchListBean data = response.getData();
                            // A refresh replaces the list and a load-more appends the page; a null
                            // page list adds nothing but still updates the cursor and hasNext.
                            if (isRefresh) {
                                dataList.clear();
                            }
                            if (data.getList() != null) {
                                dataList.addAll(data.getList());
                            }
                            adapter.notifyDataSetChanged();
                            searchAfter = data.getSearchAfter() != null ? data.getSearchAfter() : "";
                            hasNext = data.isHasNext();
                            // The empty view and the refresh layout are toggled as a pair, so an
                            // empty first page hides the whole list area.
                            boolean empty = dataList.isEmpty();
                            llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                            srlMatch.setVisibility(empty ? View.GONE : View.VISIBLE);
                            finishRefreshOrLoadMore(true);
                        } else {
                            finishRefreshOrLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleResponse(isRefresh, isFromInit);
                        finishRefreshOrLoadMore(false);
                        isLoading = false;
                        // 首次拉取失败：显示空页面，避免一直显示加载动画
                        if (isRefresh && isFromInit) {
                            flLoading.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            srlMatch.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 完成下拉刷新或上拉加载
     *
     * @param success 是否成功
     */
    private void finishRefreshOrLoadMore(boolean success) {
        // Closes whichever indicator is active; during the initial load neither is active, so the
        // call does nothing.
        if (srlMatch.isRefreshing()) {
            srlMatch.finishRefresh(success);
        } else if (srlMatch.isLoading()) {
            srlMatch.finishLoadMore(success);
        }
    }

    /**
     * 统一处理接口返回：首次拉取时隐藏加载动画、取消 5 秒任务，避免再出现空页面或加载回退
     */
    private void handleResponse(boolean isRefresh, boolean isFromInit) {
        // Runs only for a first load. It sets the flag both runnables check, so a task that has
        // already been dequeued still does nothing, and then removes both from the queue.
        if (isRefresh && isFromInit) {
            firstLoadResponded = true;
            handler.removeCallbacks(showLoadingRunnable);
            handler.removeCallbacks(showEmptyRunnable);
            flLoading.setVisibility(View.GONE);
        }
    }

    private void loadMore() {
        // With no next page, the footer is closed as successful and a toast is shown instead of
        // sending a request.
        if (!hasNext) {
            srlMatch.finishLoadMore(true);
            BaseToastUtils.getInstance().showToast("没有更多数据了");
            return;
        }
        loadData(false, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CREATE_MATCH && resultCode == RESULT_OK) {
            // Reloads as a first load, so the overlay and empty-view timers start again.
            loadData(true, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including both
        // runnables.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportEvenUtils.setPageNameAndReport("jcc_gaming_center");
    }

    private void addReport(String key) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("action", key);
        ReportEvenUtils.reportEven(map);
    }
}
