/*
 * Shows a chat room's contribution ranking with a week tab and a month tab. The top three entries
 * go on a podium of three slots and every later entry goes in a list. clickDays marks the chosen
 * tab and calls getFlowersList. That method serves the ranking from a per-period cache or fetches
 * it from ChatRoomService, then hands it to flushData, which fills the podium through
 * updataTopThree and fills the list adapter. Tapping a podium slot or a list row resolves the
 * ranked user, first from the joined-users map and otherwise by a user-info request, and passes
 * the user to the click listener given to the constructor.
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
import com.brarofen.android.ui.fragment.BaseLazyFragment;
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
import com.brarofen.chatroom.bean.FlowerListBean;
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
import java.util.Map;

public class ChatRankingFragment extends BaseLazyFragment {

    private TextView tv_zhoubang;
    private TextView tv_yuebang;
    private TwComImageView riv_one;
    private LinearLayout llLevelOne;
    private ImageView ivOneVipWealthIcon;
    private ImageView iv_one_level;
    private TextView tv_one_name;
    private TextView tv_one_values;
    private TwComImageView riv_two;
    private LinearLayout llLevelTwo;
    private ImageView ivTwoVipWealthIcon;
    private ImageView iv_two_level;
    private TextView tv_two_name;
    private TextView tv_two_values;
    private TwComImageView riv_three;
    private LinearLayout llLevelThree;
    private ImageView ivThreeVipWealthIcon;
    private ImageView iv_three_level;
    private TextView tv_three_name;
    private TextView tv_three_values;
    private RecyclerView rv_jifen;
    private TextView tv_jifen_no_more_data;
    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private RelativeLayout rl_three;
    private TextView tv_rule;
    /**
     * Room id. It is sent as cid with every ranking request and reported as room_id. It stays 0
     * when the no-argument constructor is used.
     */
    private int mCid = 0;
    /**
     * Selected tab: 1 is the week tab and 2 is the month tab. clickDays sets it, onClick reads it
     * to skip reselecting the current tab, and addReport maps it to "week" or "month".
     */
    private int daysTag = 1;
    /**
     * Ranking type. It is passed unchanged to getFlowerList, and addReport reports the default
     * "custom" as "contribute".
     */
    private String mType = "custom";
    private CommonAdapter mAdapterFlower;
    /**
     * The ranking currently on screen. onClickItemJiFen indexes into its full data list, so it
     * must stay in step with whatever flushData last displayed.
     */
    private FlowerListBean mFlowerListBean;
    private String platform = PlatformUtil.getPlatform();
    /**
     * Responses cached by day count (7 or 30). Switching back to a tab that has already loaded
     * redraws from here without a new request, and nothing in this class ever clears it.
     */
    private Map<Integer,FlowerListBean> mapData = new HashMap<>();
    /**
     * Backing list of the adapter. It holds only ranks 4 and up, so adapter position p is data
     * index p + 3.
     */
    private List<FlowerListBean.DataBean> listFlowerData = new ArrayList<>();

    private String gifIcon;
    private XPopChatUserList.BaseXpopChatUserListClick baseXpopUserListClick;

    /**
     * Leaves every field at its default: cid 0, type "custom" and no click listener.
     */
    public ChatRankingFragment() {
    }

    public ChatRankingFragment(int cid,String gifIcon,String mType, XPopChatUserList.BaseXpopChatUserListClick clickListen) {
        mCid = cid;
        this.gifIcon = gifIcon;
        this.mType=mType;
        this.baseXpopUserListClick = clickListen;
    }

    @Override
    protected int getLayoutResId() {
        // When the platform is "124" a different layout is used. The same check also switches the
        // row layout and the tab drawables and colours below.
        if("124".equals(platform)) {
            return R.layout.fragment_ly_xpop_ranking;
        }
        return R.layout.fragment_xpop_ranking;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_zhoubang = (TextView) rootView.findViewById(R.id.tv_zhoubang);
        tv_yuebang = (TextView) rootView.findViewById(R.id.tv_yuebang);
        riv_one = (TwComImageView) rootView.findViewById(R.id.riv_one);

        llLevelOne = (LinearLayout) rootView.findViewById(R.id.llLevelOne);
        ivOneVipWealthIcon = (ImageView) rootView.findViewById(R.id.ivOneVipWealthIcon);
        iv_one_level = (ImageView) rootView.findViewById(R.id.iv_one_level);
        tv_one_name = (TextView) rootView.findViewById(R.id.tv_one_name);
        tv_one_values = (TextView) rootView.findViewById(R.id.tv_one_values);

        riv_two = (TwComImageView) rootView.findViewById(R.id.riv_two);
        llLevelTwo = (LinearLayout) rootView.findViewById(R.id.llLevelTwo);
        ivTwoVipWealthIcon = (ImageView) rootView.findViewById(R.id.ivTwoVipWealthIcon);
        iv_two_level = (ImageView) rootView.findViewById(R.id.iv_two_level);
        tv_two_name = (TextView) rootView.findViewById(R.id.tv_two_name);
        tv_two_values = (TextView) rootView.findViewById(R.id.tv_two_values);

        riv_three = (TwComImageView) rootView.findViewById(R.id.riv_three);
        llLevelThree = (LinearLayout) rootView.findViewById(R.id.llLevelThree);
        ivThreeVipWealthIcon = (ImageView) rootView.findViewById(R.id.ivThreeVipWealthIcon);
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
        tv_zhoubang.setOnClickListener(this);
        tv_yuebang.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter needs a context, so without one nothing is built or loaded. clickDays(1)
        // opens on the week tab and starts the first load.
        if (getFragmentContext() != null) {
            initRecyclerView();
            clickDays(1);
        }
    }

    private void initRecyclerView() {
        int layoutId = R.layout.item_pop_room_flowers_list;
        if("124".equals(PlatformUtil.getPlatform())) {
            layoutId = R.layout.item_ly_pop_room_flowers_list;
        }
        // Rows are bound from listFlowerData by position rather than from the item argument, so
        // both always refer to the same list.
        mAdapterFlower = new CommonAdapter(getFragmentContext(), layoutId, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                FlowerListBean.DataBean dataBean = listFlowerData.get(position);
                // Ranks 1 to 3 sit on the podium, so row 0 is labelled 4. For example, position 2
                // shows "6".
                holder.setText(R.id.tv_item_num, "" + (position + 4));
                ((TwComImageView) holder.getView(R.id.riv_item_header)).loadImageCenterCrop(dataBean.getAvatar(), 1,
                        R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                holder.setText(R.id.tv_user_name, dataBean.getNickname());
                // Sex value 1 shows the boy icon, and any other value, including unset, shows the
                // girl icon.
                if(dataBean.getSex() == 1){
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                }else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }

                if (TextUtils.isEmpty(dataBean.getMedal())) {
                    holder.setVisible(R.id.iv_biao, false);
                } else {
                    holder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.getMedal(),
                            (ImageView) holder.getView(R.id.iv_biao), 0,0);
                }

                holder.setText(R.id.tv_sogo, "" + dataBean.getScore());
                // The wealth icon keeps its layout height and takes its width from the ratio. For
                // example, a height of 40 px and a ratio of 2.5 give a width of 100 px, and the
                // int cast truncates fractions. If the URL is empty the width is left unchanged,
                // but the icon is then hidden by the next line.
                if(!TextUtils.isEmpty(dataBean.getVipWealthUrl())) {
                    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ivVipWealthIcon).getLayoutParams();
                    layoutParams.width = (int) (layoutParams.height * dataBean.getVipWealthRatio());
                    holder.getView(R.id.ivVipWealthIcon).setLayoutParams(layoutParams);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.getVipWealthUrl(),
                            (ImageView) holder.getView(R.id.ivVipWealthIcon), 0,0);
                }
                holder.setVisible(R.id.ivVipWealthIcon, !TextUtils.isEmpty(dataBean.getVipWealthUrl()));
                // The level icon is hidden only when a wealth icon is present and its show type is
                // 1. In every other case the level icon is shown next to or instead of the wealth
                // icon.
                holder.setVisible(R.id.iv_level, TextUtils.isEmpty(dataBean.getVipWealthUrl()) || dataBean.getVipWealthShowType() != 1);
                GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.getVipicon(),
                        (ImageView) holder.getView(R.id.iv_level), 0,0);
            }
        };
        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A row position counts from rank 4, while onClickItemJiFen indexes the full data
                // list, hence the offset of 3. For example, row 0 resolves to data index 3.
                onClickItemJiFen(position + 3);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_jifen.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_jifen.setItemAnimator(new DefaultItemAnimator());
        rv_jifen.setNestedScrollingEnabled(false);
        rv_jifen.setAdapter(mAdapterFlower);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping the tab that is already selected does not reload the ranking, but the "switch"
        // event is still reported.
        if (i == R.id.tv_zhoubang) {
            if (daysTag != 1) {
                clickDays(1);
            }
            addReport("switch");
        } else if (i == R.id.tv_yuebang) {
            if (daysTag != 2) {
                clickDays(2);
            }
            addReport("switch");
        } else if (i == R.id.rl_one) {
            onClickItemJiFen(1);
        } else if (i == R.id.rl_two) {
            onClickItemJiFen(0);
        } else if (i == R.id.rl_three) {
            onClickItemJiFen(2);
        }
    }

    /**
     * Any argument other than 1 selects the month tab. The selected tab gets the highlight
     * drawable and the full text colour, and the other tab loses its background and gets the
     * dimmed colour. On platform "124" the drawable and both colours are replaced.
     */
    private void clickDays(int i) {
        int tem = R.drawable.room_4154ff_noline_round14;
        int ffffff = R.color.room_ffffff;
        int room_99ffffff = R.color.room_99ffffff;
        if("124".equals(platform)) {
            tem = R.drawable.room_ly_rank_left;
            ffffff = R.color.room_color_5a5ab3;
            room_99ffffff = R.color.room_color_e2daf2;
        }

        int colorSelect = ResUtil.getColor(ffffff);
        int colorNornomal = ResUtil.getColor(room_99ffffff);
        if (i == 1) {
            daysTag = 1;
            tv_yuebang.setBackground(null);
            tv_zhoubang.setBackground(ResUtil.getDrawable(tem));
            tv_yuebang.setTextColor(colorNornomal);
            tv_zhoubang.setTextColor(colorSelect);
            // The week tab asks for 7 days and the month tab for 30, each limited to 50 entries.
            // The same day value is the cache key in getFlowersList.
            getFlowersList(mCid, 7, 50);
        } else {
            // The highlight drawable is picked again here because on platform "124" the month tab
            // uses a right-side drawable instead of the left-side one chosen above.
            tem = R.drawable.room_4154ff_noline_round14;
            if("124".equals(platform)) {
                tem = R.drawable.room_ly_rank_right;
            }

            daysTag = 2;
            tv_yuebang.setBackground(ResUtil.getDrawable(tem));
            tv_zhoubang.setBackground(null);
            tv_zhoubang.setTextColor(colorNornomal);
            tv_yuebang.setTextColor(colorSelect);
            getFlowersList(mCid, 30, 50);
        }
    }
    
    private void onClickItemJiFen(int position){
        // The position indexes the full ranking, with podium and list entries together. Taps
        // before any data has loaded, or on an index past the end, do nothing.
        if (listFlowerData != null && mFlowerListBean != null && mFlowerListBean.getData() != null && mFlowerListBean.getData().size() > position) {
            FlowerListBean.DataBean dataBean = mFlowerListBean.getData().get(position);
            int uid = dataBean.getUid();
            // The joined-users map is keyed by uid as a string. A user who is already in the room
            // is passed straight to the listener with no request.
            if(RoomUsersHelp.getInstance().getUsersJoinedMap().containsKey(uid + "")){
                baseXpopUserListClick.userListItemClick(RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid + ""));
            }else {
                // CommonDialog is shown before the user-info request starts. The listener is
                // called only from the success callback, so a failed lookup never reaches it.
                CommonDialog.show(getContext(),"",false,null);
                RoomUtils.getUsersInfo(uid + "", true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        baseXpopUserListClick.userListItemClick(chatUserInfo);
                    }
                });
            }
        }
    }

    // The first-ranked entry is shown in the centre ("two") slot, the second on the "one" slot.
    private void updataTopThree(List<FlowerListBean.DataBean> dataBeans) {
        // Each slot is filled only when the list is long enough for it. For example, with 2
        // entries the "two" and "one" slots show users, while "three" gets the placeholder name,
        // "--" as its score and the default avatar.
        if (dataBeans.size() > 0) {
            FlowerListBean.DataBean dataBean = dataBeans.get(0);
            llLevelTwo.setVisibility(View.VISIBLE);
            tv_two_name.setText(dataBean.getNickname());
            tv_two_values.setText("" + dataBean.getScore());
            riv_two.loadImageCenterCrop(dataBean.getAvatar(), 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
            if(!TextUtils.isEmpty(dataBean.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivTwoVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * dataBean.getVipWealthRatio());
                ivTwoVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.getVipWealthUrl(),
                        ivTwoVipWealthIcon, 0,0);
            }
            ivTwoVipWealthIcon.setVisibility(TextUtils.isEmpty(dataBean.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
            // Uses the same level-icon rule as the list rows: hidden only when a wealth icon
            // exists and its show type is 1.
            if(!TextUtils.isEmpty(dataBean.getVipWealthUrl()) && dataBean.getVipWealthShowType() == 1) {
                iv_two_level.setVisibility(View.GONE);
            }else {
                iv_two_level.setVisibility(View.VISIBLE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.getVipicon(),
                    iv_two_level, 0,0);
        } else {
            // INVISIBLE, not GONE, keeps the level badge's space, so an empty slot does not shift
            // the podium layout.
            llLevelTwo.setVisibility(View.INVISIBLE);
            tv_two_name.setText("虚位以待");
            tv_two_values.setText("--");
            riv_two.loadImageCenterCrop("",1,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round);
        }

        if (dataBeans.size() > 1) {
            FlowerListBean.DataBean dataBean = dataBeans.get(1);
            llLevelOne.setVisibility(View.VISIBLE);
            tv_one_name.setText(dataBean.getNickname());
            tv_one_values.setText("" + dataBean.getScore());
            riv_one.loadImageCenterCrop(dataBean.getAvatar(), 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
            if(!TextUtils.isEmpty(dataBean.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivOneVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * dataBean.getVipWealthRatio());
                ivOneVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.getVipWealthUrl(),
                        ivOneVipWealthIcon, 0,0);
            }
            ivOneVipWealthIcon.setVisibility(TextUtils.isEmpty(dataBean.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
            if(!TextUtils.isEmpty(dataBean.getVipWealthUrl()) && dataBean.getVipWealthShowType() == 1) {
                iv_one_level.setVisibility(View.GONE);
            }else {
                iv_one_level.setVisibility(View.VISIBLE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.getVipicon(),
                    iv_one_level, 0,0);
        } else {
            llLevelOne.setVisibility(View.INVISIBLE);
            tv_one_name.setText("虚位以待");
            tv_one_values.setText("--");
            riv_one.loadImageCenterCrop("",1,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round);
        }

        if (dataBeans.size() > 2) {
            FlowerListBean.DataBean dataBean = dataBeans.get(2);
            llLevelThree.setVisibility(View.VISIBLE);
            tv_three_name.setText(dataBean.getNickname());
            tv_three_values.setText("" + dataBean.getScore());
            riv_three.loadImageCenterCrop(dataBean.getAvatar(), 1, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round, R.drawable.icon_jifen_default_round);
            if(!TextUtils.isEmpty(dataBean.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivThreeVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * dataBean.getVipWealthRatio());
                ivThreeVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.getVipWealthUrl(),
                        ivThreeVipWealthIcon, 0,0);
            }
            ivThreeVipWealthIcon.setVisibility(TextUtils.isEmpty(dataBean.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
            if(!TextUtils.isEmpty(dataBean.getVipWealthUrl()) && dataBean.getVipWealthShowType() == 1) {
                iv_three_level.setVisibility(View.GONE);
            }else {
                iv_three_level.setVisibility(View.VISIBLE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), dataBean.getVipicon(),
                    iv_three_level, 0,0);
        } else {
            llLevelThree.setVisibility(View.INVISIBLE);
            tv_three_name.setText("虚位以待");
            tv_three_values.setText("--");
            riv_three.loadImageCenterCrop("",1,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round,R.drawable.icon_jifen_default_round);
        }
    }

    public void getFlowersList(int cid, final int day, int limit) {
        // A cached response for the same day count is shown at once. The cid and limit arguments
        // are not part of the key, so a cached entry is reused even if they differ.
        if(mapData.containsKey(day) && mapData.get(day) != null){
            mFlowerListBean = mapData.get(day);
            flushData(this.mFlowerListBean);
            return ;
        }
        // The request runs on the io scheduler and its result is handled on the main thread,
        // because flushData touches views.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getFlowerList(cid, day, limit, "json",mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<FlowerListBean>() {
                    @Override
                    public void onNext(FlowerListBean serverResponse) {
                        super.onNext(serverResponse);

                        // The response is cached under the day of this request and made the
                        // current ranking. A response that arrives after the user has switched
                        // tabs still replaces what is displayed.
                        mFlowerListBean = serverResponse;
                        mapData.put(day,mFlowerListBean);
                        flushData(ChatRankingFragment.this.mFlowerListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cache is not written, so the next selection of this tab
                        // sends a new request.
                        super.onError(e);
                    }
                });
    }

    private void flushData(FlowerListBean mFlowerListBean){
        listFlowerData.clear();
        // The list is used only with more than three entries, because the first three always go to
        // the podium.
        if (mFlowerListBean != null && mFlowerListBean.getData() != null && mFlowerListBean.getData().size() > 3) {
            tv_jifen_no_more_data.setVisibility(View.GONE);
            updataTopThree(mFlowerListBean.getData());
            // Copies entries from index 3 onward. For example, 5 entries produce 2 list rows,
            // labelled 4 and 5.
            for (int i = 0; i < mFlowerListBean.getData().size(); i++) {
                if (i > 2) {
                    listFlowerData.add(mFlowerListBean.getData().get(i));
                }
            }
            mAdapterFlower.notifyDataSetChanged();
            rv_jifen.setVisibility(View.VISIBLE);
            if (listFlowerData.size() > 0) {
                // Jumps back to the top so that a tab switch does not keep the scroll position of
                // the previous ranking.
                rv_jifen.scrollToPosition(0);
            }
        } else {
            rv_jifen.setVisibility(View.GONE);
            listFlowerData.clear();
            mAdapterFlower.notifyDataSetChanged();
            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
            // A null data list is treated as an empty ranking, so all three podium slots show
            // their placeholders.
            if (mFlowerListBean.getData() == null) {
                updataTopThree(new ArrayList<FlowerListBean.DataBean>());
            } else {
                updataTopThree(mFlowerListBean.getData());
            }
        }

        // The rule view is always shown. Its text is replaced only when the response carries a
        // non-empty rule description, so an empty one leaves the previous text in place.
        tv_rule.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(mFlowerListBean.getRule_desc())) {
            tv_rule.setText(mFlowerListBean.getRule_desc());
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends one ranking analytics event, built only when ReportUtils allows reporting. Any
     * exception while building or sending it is printed and not rethrown.
     */
    public void addReport(String action) {
        try {
            if (ReportUtils.isAppCanReport()) {
                HashMap<String, String> liveInfo = new HashMap<>();
                liveInfo.put("room_id", "" + mCid);
                // The default type "custom" is reported as "contribute", and any other type is
                // reported unchanged.
                if(mType.equals("custom")) {
                    liveInfo.put("type", "contribute");
                }else {
                    liveInfo.put("type", mType);
                }
                if (!TextUtils.isEmpty(action)) {
                    liveInfo.put("action", action);
                }
                // Takes the period from daysTag at the time of the call. Because onClick calls
                // clickDays first, a tab-switch event reports the newly selected period.
                liveInfo.put("ranking_type", (daysTag == 2) ? "month" : "week");
                ReportEvenUtils.reportEven(liveInfo);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
