/*
 * Shows a popup that lists team entries in a RecyclerView, with a strip of game entries drawn
 * above them through a ConcatAdapter. Data arrives through reflushData, which sets each entry's
 * display type, orders the entries and rebuilds listDataAll, the list handed to mAdapter. A short
 * list is padded with a title row and recommendation rows, fetched from getOrderRec and cached in
 * orderRecBean. Row taps go back through baseTeamListPopBack to join or create a team, or, for
 * some entries, call a join endpoint here and enter the returned room. The host flag set by
 * setIfHost is shared with two item delegates and blocks join and create taps.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GameClickBean;
import com.brarofen.chatroom.bean.JoinInRoomBean;
import com.brarofen.chatroom.bean.NewMusicTeamListBean;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey;
import com.brarofen.chatroom.multiltem.TeamItemUtil;
import com.brarofen.chatroom.multiltem.music.ItemBlockHeadTeamItem;
import com.brarofen.chatroom.multiltem.music.ItemNoTeamItem;
import com.brarofen.chatroom.multiltem.music.ItemTeamItem;
import com.brarofen.chatroom.multiltem.music.ItemTeamJccItem;
import com.brarofen.chatroom.multiltem.music.ItemTeamSquadronItem;
import com.brarofen.chatroom.multiltem.music.ItemTitalItem;
import com.brarofen.chatroom.multiltem.music.ItemTuiJianlItem;
import com.brarofen.chatroom.multiltem.music.TeamListGameHeaderAdapter;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.utils.JoinInRoomUtils;
import com.brarofen.chatroom.utils.RoomUnitySGameUtil;
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil;
import com.brarofen.chatroom.utils.smoba.SmobaManager;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

public class BaseNewMusicTeamListPop extends BaseTeamListPop implements View.OnClickListener, ItemTuiJianlItem.ClickTuiJian {

    private ImageView ivClose,ivTopHead;
    private View viewTop, viewBottom;
    private RecyclerView rvTeamList;
    private TeamListGameHeaderAdapter headerAdapter;
    private MultiItemTypeAdapter mAdapter;
    private ItemTeamItem itemTeamItem;
    private ItemTeamSquadronItem itemSquadronTeamItem;
    private ItemTitalItem itemTitalItem;
    private ItemTuiJianlItem itemTuiJianlItem;
    private ItemNoTeamItem itemNoTeamItem;
    private ItemBlockHeadTeamItem itemBlockHeadItem;
    private TextView tvBackToTop;

    private Context mContext;
    private BaseNewKingTeamListPop.BaseTeamListPopBack baseTeamListPopBack;
    /**
     * gameid starts at 18 but the constructor always overwrites it from the bean. mTypeid decides
     * which path reflushData takes.
     */
    private int mCid, mTypeid,pListType, gameid = 18;
    private boolean isAdminUser = false;
    /**
     * Rows shown by mAdapter, which gets this list in initData. Code that changes it then calls a
     * notify method on mAdapter. Type 1 is a title row, type 2 a recommendation row and type 5 the
     * placeholder for an empty list. Types 0, 4 and 6 are joinable teams.
     */
    private final List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();

    /**
     * When true, taps on join and create rows only show a toast. It is also pushed into the team
     * and squadron delegates.
     */
    private boolean currentIfHost = false;
    /**
     * Recommendation response from the last getTuiJian success. It is reused on later refreshes,
     * so the network request is made only while this is still null.
     */
    private OrderRecBean orderRecBean;
    private int previousCid;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_new_music_teamlist);
    }

    private final String fleetTitleImg;
    /**
     * mSameChannelChange stops reflushData from requesting recommendations. mShowWelcomeFleet
     * decides whether entries with mode above zero are kept at the top or dropped.
     */
    private boolean mSameChannelChange, mShowWelcomeFleet;
    private HashMap<String, String> mBtnListImg;

    private BaseGameTeamListPop.BaseGameListPopBack baseGameListPopBack;

    /**
     * Copies all settings out of the bean before the views are built, because initData passes
     * mCid, mTypeid, pListType, isAdminUser and mBtnListImg into the item delegates. The three
     * init calls must run in this order: listeners and adapters need the views found by initView.
     */
    public BaseNewMusicTeamListPop(Context context, NewMusicTeamListBean newMusicTeamListBean , BaseGameTeamListPop.BaseGameListPopBack teamListPopBack) {
        super(context);
        this.mContext = context;
        baseTeamListPopBack = newMusicTeamListBean.getTeamListPopBack();
        mCid = newMusicTeamListBean.getCid();
        mTypeid = newMusicTeamListBean.getTypeid();
        this.pListType = newMusicTeamListBean.getpListType();
        this.gameid = newMusicTeamListBean.getGameid();
        this.isAdminUser = newMusicTeamListBean.isAdminUser();
        this.fleetTitleImg = newMusicTeamListBean.getFleetTitilImg();
        mSameChannelChange = newMusicTeamListBean.isSameChannelChange();
        mShowWelcomeFleet = newMusicTeamListBean.isShowWelcomeFleet();
        mBtnListImg = newMusicTeamListBean.getFleet_list_button_img();

        this.baseGameListPopBack = teamListPopBack;

        setBackground(R.color.room_transparent);
        initView();
        initListener();
        initData();

    }

    /**
     * Sizes the header image from the shared item width and pushes the list down so it overlaps
     * the lower quarter of that image. The layout params are changed in place with no
     * setLayoutParams call, so they are applied at the popup's first layout.
     */
    private void initView() {
        ivClose = findViewById(R.id.ivClose);
        viewTop = findViewById(R.id.viewTop);
        viewBottom = findViewById(R.id.viewBottom);
        rvTeamList = findViewById(R.id.rvTeamList);
        tvBackToTop = findViewById(R.id.tvBackToTop);
        ivTopHead = findViewById(R.id.ivTopHead);
        int itemWidth = TeamItemUtil.getItemWidth();
        // Example: an item width of 375 gives a header 100 tall (375 / 3.75) and a list top margin
        // of 75 (100 * 0.75).
        int topHeightN = (int) (itemWidth / 3.75f);
        int topMarginN = (int) (topHeightN * 0.75f);
        ConstraintLayout.LayoutParams layoutParamsTop = (ConstraintLayout.LayoutParams) ivTopHead.getLayoutParams();
        if (layoutParamsTop != null) {
            layoutParamsTop.width = itemWidth;
            layoutParamsTop.height = topHeightN;
        }
        ConstraintLayout.LayoutParams teamListLayoutParams = (ConstraintLayout.LayoutParams) rvTeamList.getLayoutParams();
        if (teamListLayoutParams != null) {
            teamListLayoutParams.topMargin = topMarginN ;
        }
    }

    private void initListener() {
        viewBottom.setOnClickListener(this);
        viewTop.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvBackToTop.setOnClickListener(this);
    }

    /**
     * Shows the title image only when a URL was given. Otherwise the view is made INVISIBLE rather
     * than GONE, so it still takes up its space.
     */
    private void initData() {
        if (!TextUtils.isEmpty(fleetTitleImg) && ivTopHead != null){
            ivTopHead.setVisibility(View.VISIBLE);
            GlideExtKt.loadRectImg(ivTopHead,fleetTitleImg,com.brarofen.android.R.color.base_transparent);
        }else {
            if (ivTopHead != null){
                ivTopHead.setVisibility(View.INVISIBLE);
            }
        }
        // Registers one delegate per row kind. mAdapter picks the delegate for each row, so a row
        // type that no delegate accepts cannot be drawn.
        mAdapter = new MultiItemTypeAdapter<>(mContext, listDataAll);
        itemTeamItem = new ItemTeamItem(mContext, mCid, mTypeid,pListType, isAdminUser, mBtnListImg);
        itemSquadronTeamItem = new ItemTeamSquadronItem(mContext, mCid, mTypeid,pListType, isAdminUser, mBtnListImg);
        itemTitalItem = new ItemTitalItem(mContext);
        itemNoTeamItem = new ItemNoTeamItem(mContext, mTypeid, pListType, mBtnListImg);
        itemTuiJianlItem = new ItemTuiJianlItem(mContext, this);
        itemBlockHeadItem = new ItemBlockHeadTeamItem(mContext, mCid, mTypeid,pListType, mBtnListImg);
        itemTeamJccItem = new ItemTeamJccItem(mContext, mCid, mTypeid,pListType, mBtnListImg);

        mAdapter.addItemViewDelegate(itemTeamItem);
        mAdapter.addItemViewDelegate(itemSquadronTeamItem);
        mAdapter.addItemViewDelegate(itemTitalItem);
        mAdapter.addItemViewDelegate(itemTuiJianlItem);
        mAdapter.addItemViewDelegate(itemNoTeamItem);
        mAdapter.addItemViewDelegate(itemBlockHeadItem);
        mAdapter.addItemViewDelegate(itemTeamJccItem);

        // Header taps report only the game type. The -1 values passed for the other two
        // GameClickBean arguments carry no row data.
        headerAdapter = new TeamListGameHeaderAdapter();
        headerAdapter.setOnItemClick((item, integer) -> {
            if (baseGameListPopBack != null) {
                baseGameListPopBack.clickItemGameTable(new GameClickBean(-1,item.getGameType(),-1));
            }
            return null;
        });

        // position is checked against listDataAll before use, so a stale index from the adapter is
        // ignored instead of throwing.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (listDataAll.size() > position) {
                    PcTeamTypeid18Bean.DataBean dataBean = listDataAll.get(position);
                    // Types 0, 4 and 6 are joinable team rows, type 5 is the empty-list
                    // placeholder that offers to create a team, and any other type does nothing
                    // when tapped.
                    if (dataBean.getType() == 0||dataBean.getType() == 4||dataBean.getType() == 6) {

                        if (currentIfHost) {
                            BaseToastUtils.getInstance().showToast("主持人无法加入车队");
                            return;
                        }
                        // Entries with jcc_type 1 and a live value of 22 or 23 skip the callback
                        // and join through joinJccRoomInfo. Any other joinable row is handed to
                        // baseTeamListPopBack unchanged.
                        if (dataBean.getJcc_type() == 1 &&(22 == dataBean.getLive() || 23 == dataBean.getLive())){
                            joinJccRoomInfo(dataBean.getLive());
                            return;

                        }
                        baseTeamListPopBack.clickItemTeamList(listDataAll.get(position));
                    } else  if (dataBean.getType() ==5) {
                        if (currentIfHost) {
                            BaseToastUtils.getInstance().showToast("主持人无法加入车队");
                            return;
                        }
                        baseTeamListPopBack.creatItemTeam();
                        dismiss();

                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvTeamList.setLayoutManager(new LinearLayoutManager(mContext));
        rvTeamList.setItemAnimator(new DefaultItemAnimator());
        rvTeamList.setNestedScrollingEnabled(false);
        // The header adapter comes first, so the game strip always sits above the team rows in one
        // scrolling list.
        ConcatAdapter concatAdapter = new ConcatAdapter(headerAdapter, mAdapter);
        rvTeamList.setAdapter(concatAdapter);
        // Connects tvBackToTop to this list's scrolling. Its clicks also reach onClick, which does
        // not act on its id.
        RvFleetListBackToTopUtil.setBackToTop(rvTeamList, tvBackToTop);
    }


    /**
     * A mode of 23 calls joinKingMatch and any other value calls joinJccPromoted, both for mCid.
     * The request runs on the io scheduler and the result is handled on the main thread.
     */
    private void joinJccRoomInfo(int mode) {
        Observable<BaseBean1<WebRoomDetailsBean.DataBean>> observable;
        if (23 == mode){
            observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).joinKingMatch("json", mCid);
        }else {
            observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).joinJccPromoted("json", mCid);
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<BaseBean1<WebRoomDetailsBean.DataBean>>(){
            @Override
            public void onNext(BaseBean1<WebRoomDetailsBean.DataBean> baseResponse) {
                super.onNext(baseResponse);
                // Failure covers a null response, a response that is not ok, and one with no data.
                // Error 10 and error 11 are checked only for mode 23.
                if (baseResponse == null || !baseResponse.isOk() ||baseResponse.data == null) {
                    if (baseResponse != null && !TextUtils.isEmpty(baseResponse.error_msg)) {
                        // Error 10 starts account binding. Error 11 with a non-empty H5 link in
                        // data opens that page instead. Both still show error_msg afterwards.
                        if (23 == mode && 10 == baseResponse.error && mContext != null) {
                            //未绑定账号，去绑定
                            SmobaManager.saiBaoBindAccount(mContext);
                        }else if(23 == mode && 11 == baseResponse.error && mContext != null&& baseResponse.data != null && !TextUtils.isEmpty(baseResponse.data.getH5())) {
                            //打开返回的H5页面
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().openCommonH5Pop(mContext, baseResponse.data.getH5(), new H5OtherOperateBean());
                            }
                        }
                        BaseToastUtils.getInstance().showToast(baseResponse.error_msg);
                    } else {
                        BaseToastUtils.getInstance().showToast("加入晋级赛失败");
                    }
                }else {
                    // Builds the join request from the room the server returned, not from the
                    // tapped row, copies its live value across, then closes the popup.
                    JoinInRoomBean joinInRoomBean = new JoinInRoomBean(baseResponse.data.getTypeid(), baseResponse.data.getChannel(), 0, false, true);
                    joinInRoomBean.setLive(baseResponse.data.getLive());
                    JoinInRoomUtils.clickJoinRoom(getContext(), joinInRoomBean);
                    dismiss();


                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseToastUtils.getInstance().showToast("加入晋级赛失败");
            }
        });
    }

    /**
     * Delegate for rows marked as type 6. It is created and registered in initData with the
     * others.
     */
    private ItemTeamJccItem itemTeamJccItem;

    /**
     * Reloads the game header for mCid every time the popup is shown. The result is posted to the
     * RecyclerView so submitList runs on its message queue, and nothing happens if the views were
     * never built.
     */
    @Override
    public void onShowing() {
        super.onShowing();
        RoomUnitySGameUtil.getTopEntryItems(mCid, topEntryItems -> {
            if(rvTeamList != null && headerAdapter != null) {
                rvTeamList.post(() -> {
                    headerAdapter.submitList(topEntryItems);
                });
            }
            return Unit.INSTANCE;
        });
    }


    /**
     * Taps on the top or bottom spacer views or the close icon all dismiss the popup.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose || id == R.id.viewBottom || id == R.id.viewTop) {
            dismiss();
        }
    }


    /**
     * Rebuilds the rows from a new server list. Exceptions are caught and ignored, so a failure
     * part way through can leave listDataAll partly rebuilt.
     */
    @Override
    public void reflushData(PcTeamTypeid18Bean chatInfoTypeid18Bean) {
        try {
            // Cid stored under DIANDIAN_TEAM_PREVIOUS_CID. A team whose cid matches it is moved to
            // the top of the list.
            int previousCid = MmkvInfoUtils.getInstance().readInt(MmkvCocosKey.DIANDIAN_TEAM_PREVIOUS_CID);
            // Type 39 rebuilds the list directly. It resets both delegates to non-host, adds no
            // placeholder and no recommendations, and returns early.
            if (mTypeid == 39) {
                listDataAll.clear();
                itemTeamItem.setIfHost(false);
                itemSquadronTeamItem.setIfHost(false);
                if (chatInfoTypeid18Bean != null && chatInfoTypeid18Bean.getData() != null && !chatInfoTypeid18Bean.getData().isEmpty() ) {
                    for (int i = 0; i < chatInfoTypeid18Bean.getData().size(); i++) {
                        PcTeamTypeid18Bean.DataBean dataBean = chatInfoTypeid18Bean.getData().get(i);
                        // deskType "style1" wins over jcc_type. An entry with both set becomes
                        // type 4, not 6.
                        if ("style1".equals(dataBean.getDeskType())) {
                            dataBean.setType(4);
                        }else if (1 == dataBean.getJcc_type()){
                            dataBean.setType(6);
                        }
                        // Prepending in loop order reverses the prepended entries. For example,
                        // entries A and B that both match end up as B, A ahead of the appended
                        // ones.
                        if (dataBean.getMode() > 0) {
                            if (mShowWelcomeFleet) {
                                listDataAll.add(0, dataBean);
                            }
                        } else if (dataBean.getCid() > 0 && dataBean.getCid() == previousCid) {
                            listDataAll.add(0, dataBean);
                        } else {
                            listDataAll.add(dataBean);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                return;
            }
            // Brings the delegates back to the current host flag, which the type 39 path forces to
            // false.
            if (itemTeamItem != null) {
                itemTeamItem.setIfHost(currentIfHost);
            }
            if (itemSquadronTeamItem != null) {
                itemSquadronTeamItem.setIfHost(currentIfHost);
            }
            // Built in a separate list first because the size check below looks at listDataAll as
            // it was before this refresh.
            List<PcTeamTypeid18Bean.DataBean> teamBeans = new ArrayList<>();
            if (chatInfoTypeid18Bean != null) {
                for (int i = 0; i < chatInfoTypeid18Bean.getData().size(); i++) {
                    PcTeamTypeid18Bean.DataBean dataBean = chatInfoTypeid18Bean.getData().get(i);
                    if ("style1".equals(dataBean.getDeskType())) {
                        dataBean.setType(4);
                    }else if (1 == dataBean.getJcc_type()){
                        dataBean.setType(6);
                    }
                    if (dataBean.getMode() > 0) {
                        if (mShowWelcomeFleet) {
                            teamBeans.add(0, dataBean);
                        }
                    } else if (dataBean.getCid() > 0 && dataBean.getCid() == previousCid) {
                        teamBeans.add(0, dataBean);
                    } else {
                        teamBeans.add(dataBean);
                    }
                }
            }
            // A list that held fewer than 3 rows before this refresh is padded with
            // recommendations. A longer one is only replaced.
            if (listDataAll.size() < 3) {
                listDataAll.clear();
                listDataAll.addAll(teamBeans);
                // An empty result gets one type 5 row, so the create-team entry shows and the size
                // passed to setTuiJianData becomes 1.
                if (listDataAll.size() == 0) {
                    PcTeamTypeid18Bean.DataBean dataBean = new PcTeamTypeid18Bean.DataBean(5, null);
                    listDataAll.add(dataBean);
                    mAdapter.notifyDataSetChanged();

                }
                // A cached response is reused at once. With no cache, the rows are drawn first and
                // the request is made only when mSameChannelChange is false.
                if (orderRecBean != null) {
                    setTuiJianData(orderRecBean);
                } else {
                    mAdapter.notifyDataSetChanged();
                    if (!mSameChannelChange) {
                        getTuiJian();
                    }
                }
            } else {
                listDataAll.clear();
                listDataAll.addAll(teamBeans);
                mAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Finds rows whose fid and game_type_tmp both match and copies num and uids onto each one. If
     * several rows match, only the last one's position is redrawn.
     */
    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid, int gameType) {
        int position = -1;
        for (int i = 0; i < listDataAll.size(); i++) {
            PcTeamTypeid18Bean.DataBean itemDataBean = listDataAll.get(i);
            if (itemDataBean.getFid() == fid && gameType == itemDataBean.getGame_type_tmp()) {
                listDataAll.get(i).setNum(dataBean.getNum());
                listDataAll.get(i).setUids(dataBean.getUids());
                position = i;
            }
        }
        if (-1 != position) {
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Forwards a recommendation row's order tap to the popup's callback.
     */
    @Override
    public void clickOrder(ChatUserInfo chatUserInfo) {
        baseTeamListPopBack.clickTuiJianOrder(chatUserInfo);
    }

    /**
     * Forwards a tap on a recommendation row's header to the callback.
     */
    @Override
    public void clickTeacherHeader(ChatUserInfo chatUserInfo) {
        baseTeamListPopBack.clickTuiJianHeader(chatUserInfo);
    }

    //获取推荐
    private void getTuiJian() {
        // Caches a non-null response both in the shared map under MAP_NEW_MUSIC_TUIJIAN and in
        // orderRecBean, then adds its rows. Errors add nothing, and orderRecBean stays null so a
        // later refresh can try again.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).getOrderRec("json", mCid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<OrderRecBean>() {
            @Override
            public void onNext(OrderRecBean baseResponse) {
                super.onNext(baseResponse);
                if (baseResponse != null) {
                    RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_NEW_MUSIC_TUIJIAN, baseResponse);
                    orderRecBean = baseResponse;
                    setTuiJianData(baseResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Appends a title row and then recommendation rows. Fewer are added as the list grows, and
     * nothing is added once it has 4 or more rows or the response holds fewer than 3 entries.
     */
    private void setTuiJianData(OrderRecBean baseResponse) {
        try {
            int size = listDataAll.size();
            if (baseResponse != null && baseResponse.getData() != null &&
                    baseResponse.getData().size() >= 3 &&( size < 4)) {
                PcTeamTypeid18Bean.DataBean titalItem = new PcTeamTypeid18Bean.DataBean(1, null);
                listDataAll.add(titalItem);
                // Example: size 0 or 1 adds all three entries, size 2 adds the first two, and size
                // 3 adds only the first, always after the title row.
                if (size <= 3){
                    PcTeamTypeid18Bean.DataBean tuijian1 = new PcTeamTypeid18Bean.DataBean(2, baseResponse.getData().get(0));
                    listDataAll.add(tuijian1);
                }
                if (size <= 2){
                    PcTeamTypeid18Bean.DataBean tuijian2 = new PcTeamTypeid18Bean.DataBean(2, baseResponse.getData().get(1));
                    listDataAll.add(tuijian2);
                }
                if (size <= 1){
                    PcTeamTypeid18Bean.DataBean tuijian3 = new PcTeamTypeid18Bean.DataBean(2, baseResponse.getData().get(2));
                    listDataAll.add(tuijian3);
                }
            }
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    /**
     * Acts only when the flag changes, then redraws every row so host-dependent items update.
     */
    @Override
    public void setIfHost(boolean ifHost) {
        if (currentIfHost != ifHost) {
            currentIfHost = ifHost;
            itemTeamItem.setIfHost(ifHost);
            itemSquadronTeamItem.setIfHost(currentIfHost);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the top spacer's height to top pixels, keeping the list below that area. The bottom
     * value is not applied to any view.
     */
    @Override
    public void setTopAndBottom(int top, int bottom) {
        if (viewTop != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams.height = top;
            viewTop.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns the last type 0 row whose fid matches, or null when none matches, the list is empty,
     * or an exception is caught. Rows of types 4 and 6 are never returned.
     */
    @Override
    public PcTeamTypeid18Bean.DataBean getItemTeamByFid(int teamFleetId) {
        try {
            if (listDataAll != null && listDataAll.size() > 0) {
                PcTeamTypeid18Bean.DataBean currentTeamItem = null;
                for (int i = 0; i < listDataAll.size(); i++) {
                    if (listDataAll.get(i).getFid() == teamFleetId && listDataAll.get(i).getType() == 0) {
                        currentTeamItem = listDataAll.get(i);
                    }
                }
                return currentTeamItem;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
