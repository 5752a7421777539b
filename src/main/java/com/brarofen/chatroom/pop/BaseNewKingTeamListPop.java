/*
 * Shows a room's team list in a popup RecyclerView. Each row is a PcTeamTypeid18Bean.DataBean
 * whose type code picks one of four item delegates: team rows, an empty placeholder, a title and
 * recommendations. The constructor builds the views, then the listeners, then the adapter.
 * reflushData replaces the rows from server data and, when there are fewer than three teams, tops
 * the list up with a title and recommendations. Those recommendations are fetched once and then
 * reused from orderRecBean. Row and recommendation clicks go to the BaseTeamListPopBack given at
 * construction. Taps on the spacers or close controls dismiss the popup.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.OrderRecBean;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.multiltem.kingteam.ItemNoTeamItem;
import com.brarofen.chatroom.multiltem.kingteam.ItemTeamItem;
import com.brarofen.chatroom.multiltem.kingteam.ItemTitalItem;
import com.brarofen.chatroom.multiltem.kingteam.ItemTuiJianlItem;
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.ui.key.RoomCacheKey;
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the ItemTuiJianlItem click target, so recommendation taps come back here and are
 * relayed to baseTeamListPopBack.
 */
public class BaseNewKingTeamListPop extends BaseTeamListPop implements View.OnClickListener, ItemTuiJianlItem.ClickTuiJian {
    private ImageView iv_close;
    private RelativeLayout rlTopTital;
    private ImageView ivCloseImg;
    private View view_top;
    private View view_bottom;
    private RelativeLayout rlImgTop;
    private RecyclerView rv_team_list;
    private RelativeLayout rl_close;
    private ImageView ivImgView;
    private BaseNewKingTeamListPop.BaseTeamListPopBack baseTeamListPopBack;
    private TextView tvBackToTop;


    private MultiItemTypeAdapter mAdapter;
    private Context mContext;
    private ItemTeamItem itemTeamItem;
    private ItemTitalItem itemTitalItem;
    private ItemNoTeamItem itemNoTeamItem;

    private int mCid;
    /**
     * The default of 5 is always overwritten by the constructor's seats argument, which is passed
     * to ItemTeamItem.
     */
    private int totalSeats = 5;
    /**
     * The adapter holds this same list instance, so rows are changed in place and followed by a
     * notify call. Assigning a new list would cut the adapter off from updates.
     */
    private List<PcTeamTypeid18Bean.DataBean> listDataAll = new ArrayList<>();
    /**
     * Sent to itemTeamItem only inside reflushData, not at the moment setIfHost changes it.
     */
    private boolean currentIfHost = false;
    private ItemTuiJianlItem itemTuiJianlItem;
    /**
     * Holds the first non-null recommendation response, so later refreshes rebuild recommendation
     * rows without another request.
     */
    private OrderRecBean orderRecBean;
    private String fleetTitleImg;
    /**
     * When true, reflushData never starts the recommendation request. Cached data in orderRecBean
     * is still used.
     */
    private boolean mSameChannelChange = false;
    private HashMap<String, String> mBtnListImg;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_new_king_teamlist);
    }

    /**
     * The fields must be assigned before the init calls, because initView reads fleetTitleImg and
     * initData reads mCid, totalSeats and mBtnListImg. initListener and initData both need the
     * views that initView found.
     */
    public BaseNewKingTeamListPop(Context context, BaseNewKingTeamListPop.BaseTeamListPopBack _baseTeamListPopBack, int cid, int seats, String fleetTitleImg, HashMap<String, String> mBtnListImg, boolean sameChannelChangeRoom) {
        super(context);
        this.mContext = context;
        this.baseTeamListPopBack = _baseTeamListPopBack;
        this.mCid = cid;
        this.totalSeats = seats;
        this.fleetTitleImg = fleetTitleImg;
        this.mBtnListImg = mBtnListImg;
        this.mSameChannelChange = sameChannelChangeRoom;
        setBackground(R.color.room_transparent);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        rlTopTital = (RelativeLayout) findViewById(R.id.rl_top_tital);
        view_top = findViewById(R.id.view_top);
        view_bottom = findViewById(R.id.view_bottom);
        rlImgTop = (RelativeLayout) findViewById(R.id.rl_img_top);
        ivImgView = (ImageView) findViewById(R.id.iv_img_view);
        ivCloseImg = (ImageView) findViewById(R.id.iv_close_img);
        rv_team_list = (RecyclerView) findViewById(R.id.rv_team_list);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        tvBackToTop = (TextView) findViewById(R.id.tvBackToTop);

        RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams)rv_team_list.getLayoutParams();

        // With a header image, the text title bar is hidden and the list's top margin becomes
        // minus 5 dp, pulling it up under the image. Without one, the margin is reset to 0.
        if(!TextUtils.isEmpty(fleetTitleImg)) {
            layoutParams.topMargin = (int)-dipToPx(5);
            rlTopTital.setVisibility(View.GONE);
            rlImgTop.setVisibility(View.VISIBLE);

            GlideTools.loadImageCenterCrop(getContext(), fleetTitleImg, ivImgView, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);

        } else {
            rlTopTital.setVisibility(View.VISIBLE);
            rlImgTop.setVisibility(View.GONE);
            layoutParams.topMargin = 0;
        }
        rv_team_list.setLayoutParams(layoutParams);
    }

    private void initListener() {
        iv_close.setOnClickListener(this);
        view_top.setOnClickListener(this);
        view_bottom.setOnClickListener(this);
        ivCloseImg.setOnClickListener(this);
        rl_close.setOnClickListener(this);

    }

    private void initData() {
        // The adapter wraps listDataAll directly. Every delegate is registered before the adapter
        // is attached to the RecyclerView.
        mAdapter = new MultiItemTypeAdapter(mContext, listDataAll);
        itemTeamItem = new ItemTeamItem(mContext, mCid, totalSeats, mBtnListImg);

        itemTitalItem = new ItemTitalItem();
        itemNoTeamItem = new ItemNoTeamItem(mContext, mBtnListImg);
        itemTuiJianlItem = new ItemTuiJianlItem(mContext, BaseNewKingTeamListPop.this);


        mAdapter.addItemViewDelegate(itemTeamItem);
        mAdapter.addItemViewDelegate(itemTitalItem);
        mAdapter.addItemViewDelegate(itemTuiJianlItem);
        mAdapter.addItemViewDelegate(itemNoTeamItem);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Skips clicks whose position is beyond the current list, which can happen when
                // the list is rebuilt between layout and the tap.
                if (listDataAll.size() > position) {
                    // Type 0 rows are teams and type 3 opens team creation. Clicks on other types
                    // do nothing here.
                    if (listDataAll.get(position).getType() == 0) {
                        baseTeamListPopBack.clickItemTeamList(listDataAll.get(position));
                    } else if (listDataAll.get(position).getType() == 3) {
                        // The popup closes before creatItemTeam runs, so the callback works with
                        // it already dismissed.
                        dismiss();
                        baseTeamListPopBack.creatItemTeam();
                    }
                }
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_team_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_team_list.setItemAnimator(new DefaultItemAnimator());
        rv_team_list.setNestedScrollingEnabled(false);
        rv_team_list.setAdapter(mAdapter);

        RvFleetListBackToTopUtil.setBackToTop(rv_team_list, tvBackToTop);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The top and bottom spacers count as close controls, so tapping outside the list area
        // dismisses the popup just like the close buttons.
        if (id == R.id.view_top || id == R.id.view_bottom || id == R.id.rl_close || id == R.id.iv_close
                || id == R.id.iv_close_img) {
            dismiss();
        }
    }

    public interface BaseTeamListPopBack {
        void clickItemTeamList(PcTeamTypeid18Bean.DataBean dataBean);

        void clickTuiJianOrder(ChatUserInfo dataBean);

        void clickTuiJianHeader(ChatUserInfo dataBean);

        void creatItemTeam();

    }

    @Override
    public void reflushData(PcTeamTypeid18Bean pcTeamTypeid18Bean) {
        try {
            listDataAll.clear();
            if (null != itemTeamItem) {
                // Sets the host flag on the team delegate before the rows are rebuilt, so the
                // rebound rows use the current value.
                itemTeamItem.setIfHost(currentIfHost);
            }
            if(pcTeamTypeid18Bean != null) {
                listDataAll.addAll(pcTeamTypeid18Bean.getData());
            }
            if (listDataAll != null && listDataAll.size() >= 3) {
                mAdapter.notifyDataSetChanged();
                return;
            }
            if (listDataAll == null || listDataAll.isEmpty()) {
                PcTeamTypeid18Bean.DataBean dataBeanEmpt = new PcTeamTypeid18Bean.DataBean(5, null);
                listDataAll.add(dataBeanEmpt);
                mAdapter.notifyDataSetChanged();
            }


            // With no cached recommendations, the current rows are shown first and the request
            // fills them in later. Otherwise the cached data is appended straight away.
            if (orderRecBean == null) {
                mAdapter.notifyDataSetChanged();
                if(!mSameChannelChange) getTuiJian();
            } else {
                setTuiJianData(orderRecBean);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void updataItem(AppTeamTypeid20Bean.DataBean dataBean, int fid, int gameId) {
        int fPosition = -1;
        for (int j = 0; j < listDataAll.size(); j++) {
            if (listDataAll.get(j).getFid() == fid) {
                listDataAll.get(j).setNum(dataBean.getNum());
                listDataAll.get(j).setUids(dataBean.getUids());
                fPosition = j;
            }
        }
        if (-1 != fPosition) {
            mAdapter.notifyItemChanged(fPosition);
        }
    }

    @Override
    public void clickOrder(ChatUserInfo orderDataBean) {
        baseTeamListPopBack.clickTuiJianOrder(orderDataBean);
    }

    @Override
    public void clickTeacherHeader(ChatUserInfo orderDataBean) {
        baseTeamListPopBack.clickTuiJianHeader(orderDataBean);
    }

    //推荐接口
    private void getTuiJian() {
        // Runs on the io scheduler and delivers on the main thread, so setTuiJianData can change
        // the list and adapter safely. A null response is ignored and leaves orderRecBean null, so
        // the next refresh asks again.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getOrderRec("json", mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OrderRecBean>() {
                    @Override
                    public void onNext(OrderRecBean data) {
                        super.onNext(data);
                        if (data != null) {
                            // Also stores the response in the shared room cache under
                            // MAP_NEW_KING_TUIJIAN, where other room code can read it.
                            RoomListEvenBusUtils.getInstanse().putRoomSocketInfoByMapKey(RoomCacheKey.MAP_NEW_KING_TUIJIAN, data);
                            orderRecBean = data;
                            setTuiJianData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void setTuiJianData(OrderRecBean data) {
        try {
            // At least three recommendations are required, because up to indexes 0, 1 and 2 are
            // read below. Shorter data adds nothing, but the adapter is still notified.
            if (data == null || data.getData() == null || data.getData().size() < 3) {

            } else {
                // Nothing is appended when the list already holds four or more rows.
                if (listDataAll == null || listDataAll.size() >= 4) {

                } else {
                    // listDataSize is taken before the title row is added, so it counts only the
                    // team or placeholder rows.
                    int listDataSize = listDataAll.size()==0?0:listDataAll.size();
                    PcTeamTypeid18Bean.DataBean dataBeanItemTital = new PcTeamTypeid18Bean.DataBean(1, null);
                    listDataAll.add(dataBeanItemTital);
                    //推荐item
                    if (listDataSize <= 3) {
                        PcTeamTypeid18Bean.DataBean dataBeanItem1 = new PcTeamTypeid18Bean.DataBean(2, data.getData().get(0));
                        listDataAll.add(dataBeanItem1);
                    }
                    if (listDataSize <= 2) {
                        PcTeamTypeid18Bean.DataBean dataBeanItem1 = new PcTeamTypeid18Bean.DataBean(2, data.getData().get(1));
                        listDataAll.add(dataBeanItem1);
                    }
                    if (listDataSize <= 1) {
                        PcTeamTypeid18Bean.DataBean dataBeanItem1 = new PcTeamTypeid18Bean.DataBean(2, data.getData().get(2));
                        listDataAll.add(dataBeanItem1);
                    }


                }
            }
            // Runs whether or not rows were added, so the list also redraws after an early
            // placeholder-only refresh.
            mAdapter.notifyDataSetChanged();
        } catch ( Exception e ) {

        }

    }

    @Override
    public void setIfHost(boolean currentIfHost) {
        // Redraws only when the flag actually changes, which avoids a full rebind on repeated
        // identical calls.
        if (this.currentIfHost != currentIfHost) {
            this.currentIfHost = currentIfHost;
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setTopAndBottom(int topSize, int bottomSize) {
        if (null != view_top) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_top.getLayoutParams();
            layoutParams.height = topSize;
            view_top.setLayoutParams(layoutParams);
        }
    }

    @Override
    public PcTeamTypeid18Bean.DataBean getItemTeamByFid(int fid) {
        PcTeamTypeid18Bean.DataBean dataBeanReturn = null;
        try {
            if (null != listDataAll && listDataAll.size() > 0) {
                for (int i = 0; i < listDataAll.size(); i++) {
                    if (listDataAll.get(i).getFid() == fid) {
                        dataBeanReturn = listDataAll.get(i);
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }


        return dataBeanReturn;

    }

}
