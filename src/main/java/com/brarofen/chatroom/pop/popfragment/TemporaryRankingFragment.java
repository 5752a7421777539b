/*
 * Shows a temporary gift ranking for one room. It asks the server for 20 ranked users for the room
 * id, puts the first three on a podium and lists the rest in a RecyclerView numbered from 4.
 * initData builds the adapter before it sends the request, so the adapter already exists when the
 * response arrives on the main thread. The whole response is kept in mGiftUserBean, while
 * listFlowerData holds only the entries from index 3 on. A click on the podium or on a row maps
 * back to an index in the stored response and passes the matching ChatUserInfo to the click
 * callback given at construction, fetching it first when needed.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.fragment.BaseAppFragment;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.imageview.TwComImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GiftUserBean;
import com.brarofen.chatroom.pop.XPopChatUserList;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Clicks reach onClick because initListener registers this fragment as the listener of the three
 * podium containers.
 */
public class TemporaryRankingFragment extends BaseAppFragment{


    /**
     * Room id used both for the ranking request and for the room_id field of reports; it stays 0
     * when the no-argument constructor is used.
     */
    private int mCid=0;


    private TwComImageView riv_one,riv_two,riv_three;
    private LinearLayout llLevelOne,llLevelTwo,llLevelThree;
    private ImageView iv_one_level,iv_two_level,iv_three_level;
    private TextView tv_one_name,tv_one_values,tv_two_name,tv_two_values,tv_three_name,tv_three_values,tv_jifen_no_more_data,tv_rule;
    private RecyclerView rv_jifen;
    /**
     * Adapter over listFlowerData; it is created in initRecyclerView and must exist before the
     * response handler calls notifyDataSetChanged.
     */
    private CommonAdapter mAdapterFlower;
    /**
     * Holds only ranks 4 and below, so adapter position p matches index p + 3 of mGiftUserBean's
     * data.
     */
    private List<GiftUserBean.DataBean> listFlowerData = new ArrayList<>();

    private ImageView ivOneVipWealthIcon,ivTwoVipWealthIcon,ivThreeVipWealthIcon;


    /**
     * Latest full response, including the top three; onClickItemJiFen reads it to resolve a
     * clicked index to a uid.
     */
    private GiftUserBean mGiftUserBean;


    /**
     * Receives the ChatUserInfo of a clicked ranked user; set only by the two-argument
     * constructor.
     */
    private XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick;
    private RelativeLayout rl_one,rl_two,rl_three;

    @Override
    protected int getContentViewId() {
        // The layout is chosen by comparing the platform string with "124"; both layouts must
        // contain every view id looked up in initViews.
        return "124".equals(PlatformUtil.getPlatform())? R.layout.fragment_ly_xpop_ranking_temporary: R.layout.fragment_xpop_ranking_temporary;
    }

    public TemporaryRankingFragment() {

    }

    /**
     * Stores the room id and click callback that initData and the click handlers use later.
     */
    public TemporaryRankingFragment(int cid, XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick) {
        this.mCid = cid;
        this.baseXpopUserListClick = baseXpopUserListClick;
    }

    /**
     * Caches every view reference once; the later methods use these fields without looking them up
     * again.
     */
    @Override
    protected void initViews() {
        super.initViews();
        riv_one = (TwComImageView) rootView.findViewById(R.id.riv_one);
        llLevelOne = rootView.findViewById(R.id.llLevelOne);
        ivOneVipWealthIcon = rootView.findViewById(R.id.ivOneVipWealthIcon);
        iv_one_level = (ImageView) rootView.findViewById(R.id.iv_one_level);
        tv_one_name = (TextView) rootView.findViewById(R.id.tv_one_name);
        tv_one_values = (TextView) rootView.findViewById(R.id.tv_one_values);
        riv_two = (TwComImageView) rootView.findViewById(R.id.riv_two);
        llLevelTwo = rootView.findViewById(R.id.llLevelTwo);
        ivTwoVipWealthIcon = rootView.findViewById(R.id.ivTwoVipWealthIcon);
        iv_two_level = (ImageView) rootView.findViewById(R.id.iv_two_level);
        tv_two_name = (TextView) rootView.findViewById(R.id.tv_two_name);
        tv_two_values = (TextView) rootView.findViewById(R.id.tv_two_values);
        riv_three = (TwComImageView) rootView.findViewById(R.id.riv_three);
        llLevelThree = rootView.findViewById(R.id.llLevelThree);
        ivThreeVipWealthIcon = rootView.findViewById(R.id.ivThreeVipWealthIcon);
        iv_three_level = (ImageView) rootView.findViewById(R.id.iv_three_level);
        tv_three_name = (TextView) rootView.findViewById(R.id.tv_three_name);
        tv_three_values = (TextView) rootView.findViewById(R.id.tv_three_values);
        rv_jifen = (RecyclerView) rootView.findViewById(R.id.rv_jifen);
        tv_jifen_no_more_data = (TextView) rootView.findViewById(R.id.tv_jifen_no_more_data);
        rl_one = (RelativeLayout) rootView.findViewById(R.id.rl_one);
        rl_two = (RelativeLayout) rootView.findViewById(R.id.rl_two);
        rl_three = (RelativeLayout) rootView.findViewById(R.id.rl_three);
        tv_rule = (TextView) rootView.findViewById(R.id.tv_rule);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
    }

    /**
     * Does nothing when there is no context, because the adapter and the image loading both need
     * one.
     */
    @Override
    protected void initData() {
        super.initData();
        if (getFragmentContext() != null){
            initRecyclerView();
            // Requests 20 entries for the stored room id; the top three go to the podium and the
            // rest go to the list.
            getFlowersList(mCid,20);

        }
    }

    /**
     * The row layout follows the same platform check as getContentViewId, so rows match the page
     * layout.
     */
    private void initRecyclerView() {
        int i;
        if ("124".equals(PlatformUtil.getPlatform())){
            i=R.layout.item_ly_pop_room_flowers_list;
        }else {
            i= R.layout.item_pop_room_flowers_list;
        }

        mAdapterFlower = new CommonAdapter<GiftUserBean.DataBean>(getFragmentContext(), i, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, GiftUserBean.DataBean dataBean, final int position) {

                // Reads the row from listFlowerData by position rather than using the bound
                // dataBean argument; both refer to the same backing list.
                final GiftUserBean.DataBean mGiftWallBean = listFlowerData.get(position);
                // list starts after the top three, so numbering begins at 4
                holder.setText(R.id.tv_item_num,(position+4)+"");
                ((TwComImageView) holder.getView(R.id.riv_item_header)).loadImageCenterCrop(mGiftWallBean.getAvatar(),1,
                        R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer  ,R.drawable.ic_wheat_placeholer);
                holder.setText(R.id.tv_user_name,mGiftWallBean.getUsername());

                // Sex value 1 shows the boy icon; any other value, including 0, shows the girl
                // icon.
                if (mGiftWallBean.getSex() == 1){
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                }else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }
                // The medal view is hidden when there is no medal URL and is only loaded when one
                // exists.
                if (TextUtils.isEmpty(mGiftWallBean.getMedal())){
                    holder.setVisible(R.id.iv_biao,false);
                }else {
                    holder.setVisible(R.id.iv_biao,true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), mGiftWallBean.getMedal(), (ImageView) holder.getView(R.id.iv_biao),0, 0);
                }

                holder.setText(R.id.tv_sogo,mGiftWallBean.getTotalScore()+"");

                // Scales the wealth icon's width from its height, so a height of 40 with ratio 2.5
                // becomes a width of 100.
                if (!TextUtils.isEmpty(mGiftWallBean.getVipWealthUrl())) {
                    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ivVipWealthIcon).getLayoutParams();
                    layoutParams.width = (int) (layoutParams.height * mGiftWallBean.getVipWealthRatio());
                    holder.getView(R.id.ivVipWealthIcon).setLayoutParams(layoutParams);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), mGiftWallBean.getVipWealthUrl(), (ImageView) holder.getView(R.id.ivVipWealthIcon),0, 0);
                }
                // Visibility is set on every bind, not only when a URL exists, so a recycled row
                // never keeps an icon from an earlier user.
                holder.setVisible(R.id.ivVipWealthIcon,!TextUtils.isEmpty(mGiftWallBean.getVipWealthUrl()));
                // The level icon is hidden only when a wealth icon exists and its show type is 1;
                // in every other case the level icon is shown.
                holder.setVisible(R.id.iv_level,(!TextUtils.isEmpty(mGiftWallBean.getVipWealthUrl())&&mGiftWallBean.getVipWealthShowType()==1)?false:true);
                // The level icon is loaded even when it is hidden, so it already has an image if a
                // later bind shows it.
                GlideTools.loadImageCenterCrop(getFragmentContext(), mGiftWallBean.getPlayicon(), (ImageView) holder.getView(R.id.iv_level),0, 0);
            }
        };

        // Row clicks are forwarded with an offset of 3, so adapter position 0 resolves to the
        // fourth entry of the full response.
        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                onClickItemJiFen(position+3);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        rv_jifen.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_jifen.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so the list scrolls together with the surrounding podium
        // content.
        rv_jifen.setNestedScrollingEnabled(false);
        rv_jifen.setAdapter(mAdapterFlower);
    }

    /**
     * The podium slots are not in index order: the middle slot rl_one shows index 1, the left slot
     * rl_two shows index 0, and rl_three shows index 2. This matches how updataTopThree fills
     * them.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i==R.id.rl_one) {
            onClickItemJiFen(1);

        }else if (i==R.id.rl_two) {
            onClickItemJiFen(0);

        }else if (i==R.id.rl_three) {
            onClickItemJiFen(2);
        }
    }

    /**
     * The argument is an index into the full response data, 0 to 2 for the podium and 3 or more
     * for list rows.
     */
    private void onClickItemJiFen(int post) {
        // The size check ignores clicks on empty podium slots and on any index the response does
        // not contain.
        if (listFlowerData != null && mGiftUserBean != null && mGiftUserBean.getData() != null && mGiftUserBean.getData().size() > post){
            int uid = mGiftUserBean.getData().get(post).getUid();
            // Users already in the room's joined-users map are passed on at once, keyed by the uid
            // as a string.
            if (RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uid + ""))
                baseXpopUserListClick.userListItemClick(
                        RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid + ""));
            else{
                // A dialog is shown while the user's info is fetched; only the success callback
                // passes the result on.
                CommonDialog.show(getFragmentContext(), "", false, null);
                RoomUtils.getUsersInfo(uid + "", true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo userInfo) {
                        super.getUserInfoSuccess(userInfo);
                        baseXpopUserListClick.userListItemClick(userInfo);
                    }
                });
            }
        }

    }


    /**
     * 更新前三
     */
    private void updataTopThree(List<GiftUserBean.DataBean> dataBeans) {
        // Entry 0 fills the "two" views, entry 1 fills the "one" views and entry 2 fills the
        // "three" views. Each missing entry hides its level row and shows placeholder text, a "--"
        // score and the default avatar.
        if (dataBeans.size() > 0) {
            GiftUserBean.DataBean mData = dataBeans.get(0);
            llLevelTwo.setVisibility(View.VISIBLE);
            tv_two_name.setText(mData.getUsername());
            tv_two_values.setText(mData.getTotalScore() + "");
            riv_two.loadImageCenterCrop(mData.getAvatar(),1,
                    R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round ,R.drawable.icon_jifen_default_round);

            if (!TextUtils.isEmpty(mData.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivTwoVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * mData.getVipWealthRatio());
                ivTwoVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), mData.getVipWealthUrl(), ivTwoVipWealthIcon,0, 0);
            }

            // The wealth icon is hidden with GONE when there is no URL, so it takes no space next
            // to the name.
            ivTwoVipWealthIcon.setVisibility(TextUtils.isEmpty(mData.getVipWealthUrl())?View.GONE:View.VISIBLE);
            // Same rule as in the list rows: a wealth icon with show type 1 replaces the level
            // icon.
            if (!TextUtils.isEmpty(mData.getVipWealthUrl())&&mData.getVipWealthShowType()==1){
                iv_two_level.setVisibility(View.GONE);
            }else {
                iv_two_level.setVisibility(View.VISIBLE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), mData.getPlayicon(), iv_two_level,0, 0);
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the podium layout does
            // not shift.
            llLevelTwo.setVisibility(View.INVISIBLE);
            tv_two_name.setText("虚位以待");
            tv_two_values.setText("--");
            riv_two.loadImageCenterCrop("",1,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round);

        }

        // Entry 1 goes to the "one" views, which the click on rl_one resolves back to index 1.
        if (dataBeans.size() > 1) {
            GiftUserBean.DataBean mData = dataBeans.get(1);
            llLevelOne.setVisibility(View.VISIBLE);
            tv_one_name.setText(mData.getUsername());
            tv_one_values.setText(mData.getTotalScore() + "");
            riv_one.loadImageCenterCrop(mData.getAvatar(),1,
                    R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round ,R.drawable.icon_jifen_default_round);
            if (!TextUtils.isEmpty(mData.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivOneVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * mData.getVipWealthRatio());
                ivOneVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), mData.getVipWealthUrl(), ivOneVipWealthIcon,0, 0);
            }

            ivOneVipWealthIcon.setVisibility(TextUtils.isEmpty(mData.getVipWealthUrl())?View.GONE:View.VISIBLE);
            if (!TextUtils.isEmpty(mData.getVipWealthUrl())&&mData.getVipWealthShowType()==1){
                iv_one_level.setVisibility(View.GONE);
            }else {
                iv_one_level.setVisibility(View.VISIBLE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), mData.getPlayicon(), iv_one_level,0, 0);

        } else {

            llLevelOne.setVisibility(View.INVISIBLE);
            tv_one_name.setText("虚位以待");
            tv_one_values.setText("--");
            riv_one.loadImageCenterCrop("",1,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round);

        }

        // Entry 2 goes to the "three" views, matching the index used for clicks on rl_three.
        if (dataBeans.size() > 2) {
            GiftUserBean.DataBean mData = dataBeans.get(2);
            llLevelThree.setVisibility(View.VISIBLE);
            tv_three_name.setText(mData.getUsername());
            tv_three_values.setText(mData.getTotalScore() + "");
            riv_three.loadImageCenterCrop(mData.getAvatar(),1,
                    R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round ,R.drawable.icon_jifen_default_round);

            if (!TextUtils.isEmpty(mData.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivThreeVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * mData.getVipWealthRatio());
                ivThreeVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), mData.getVipWealthUrl(), ivThreeVipWealthIcon,0, 0);
            }

            ivThreeVipWealthIcon.setVisibility(TextUtils.isEmpty(mData.getVipWealthUrl())?View.GONE:View.VISIBLE);
            if (!TextUtils.isEmpty(mData.getVipWealthUrl())&&mData.getVipWealthShowType()==1){
                iv_three_level.setVisibility(View.GONE);
            }else {

                iv_three_level.setVisibility(View.VISIBLE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), mData.getPlayicon(), iv_three_level,0, 0);
        } else {
            llLevelThree.setVisibility(View.INVISIBLE);
            tv_three_name.setText("虚位以待");
            tv_three_values.setText("--");
            riv_three.loadImageCenterCrop("",1,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round);

        }

    }


    /**
     * Subscribes on the IO scheduler and observes on the main thread, so onNext can update views
     * directly.
     */
    public void getFlowersList(int cid, int number) {

        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGiftUser("json", cid, number).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GiftUserBean>() {

                    @Override
                    public void onNext(GiftUserBean mFlowersList) {
                        super.onNext(mFlowersList);
                        // Stored before any branch so podium and row clicks can resolve indexes
                        // against this response.
                        mGiftUserBean = mFlowersList;
                        // More than three entries are needed to fill the list; with exactly three,
                        // only the podium is filled and the empty-list branch runs.
                        if (mGiftUserBean!=null&&mGiftUserBean.getData()!=null&&mGiftUserBean.getData().size()>3) {

                                tv_jifen_no_more_data.setVisibility(View.GONE);
                            updataTopThree(mFlowersList.getData());
                            // Copies entries from index 3 on into listFlowerData, appending them
                            // to whatever the list already holds.
                            for (int i = 0; i < mFlowersList.getData().size(); i++) {
                                if (i > 2) {
                                    listFlowerData.add(mFlowersList.getData().get(i));
                                }
                            }
                            mAdapterFlower.notifyDataSetChanged();
                            rv_jifen.setVisibility(View.VISIBLE);
                            // Scrolls back to the first row only when rows were added.
                            if (listFlowerData.size() > 0)
                                rv_jifen.scrollToPosition(0);
                        } else {
                            // Clears the rows and shows the no-data text. The podium still gets
                            // the zero to three entries that exist.
                            rv_jifen.setVisibility(View.GONE);
                            listFlowerData.clear();
                            mAdapterFlower.notifyDataSetChanged();
                            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
                            // A null data list is replaced by an empty one, so updataTopThree puts
                            // placeholders in all three slots.
                            if (mFlowersList.getData()==null){
                                List<GiftUserBean.DataBean> dataBeans = new ArrayList<>();
                                updataTopThree(dataBeans);
                            }else {
                                updataTopThree(mFlowersList.getData());
                            }
                        }
                        // The rule text view is shown in both branches; its text is replaced only
                        // when the response has a non-empty rule description.
                        tv_rule.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(mFlowersList.getRule_desc()))
                        tv_rule.setText(mFlowersList.getRule_desc());
                    }

                    // Errors go only to the base observer, so the views keep whatever state they
                    // had before the request.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }



    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Builds a report map with the room id, type "custom" and an action, which is left out when
     * empty. The map is sent only when reporting is allowed, and any exception is printed rather
     * than thrown.
     */
    public void addReport(String action) {
        try {
            if (ReportUtils.isAppCanReport()){
                HashMap report=new HashMap<>();
                report.put("room_id",""+mCid);
                report.put("type","custom");
                if (!TextUtils.isEmpty(action)){
                    report.put("action",action);
                }
                ReportEvenUtils.reportEven(report);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
