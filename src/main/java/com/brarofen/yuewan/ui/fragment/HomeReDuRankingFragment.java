/*
 * Shows a two-tab popularity ranking: a weekly board (type 1) and a board labelled "all" in
 * reports (type 2), each fetched once from YueWanService.getGiftRank and then reused. initData
 * builds the list adapter first and then selects tab 1, because clickDays leads to getFlowersList
 * and then to flushData, which uses the adapter. flushData splits each result into two parts:
 * entries 0 to 2 fill the fixed podium views through updataTopThree, and entries from index 3
 * onward fill the RecyclerView. The field mReDuBean always holds the board currently shown, so
 * podium clicks and tab switches act on the visible data.
 */
package com.brarofen.yuewan.ui.fragment;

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
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.ReDuBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeReDuRankingFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Wealth badge views for the three podium slots; their width is recomputed from the badge
     * ratio each time a slot is filled.
     */
    private ImageView ivOneVipWealthIcon;
    private ImageView ivTwoVipWealthIcon;
    private ImageView ivThreeVipWealthIcon;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_xpop_home_redu_ranking;
    }

    /**
     * Level icons for the podium slots, hidden when a wealth badge is shown with show type 1.
     */
    private ImageView iv_one_level, iv_two_level, iv_three_level;

    /**
     * Selected tab: 1 is the weekly board and 2 the other board. onClick compares against it so
     * that tapping the active tab does not reload, and addReport maps it to the reported
     * below_type.
     */
    private int daysTag = 1;
    private TextView tv_jifen_no_more_data;
    private TextView tv_rule;
    private TextView tv_zhoubang;
    private TextView tv_yuebang;
    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private RelativeLayout rl_three;
    private RoundImageView riv_one;
    private TextView tv_one_name;
    private TextView tv_one_values;
    private RoundImageView riv_two;
    private TextView tv_two_name;
    private TextView tv_two_values;
    private RoundImageView riv_three;
    private TextView tv_three_name;
    private TextView tv_three_values;
    private RecyclerView rv_jifen;
    private CommonAdapter mAdapterFlower;
    /**
     * Backing list for mAdapterFlower. convert reads this field by position, so flushData refills
     * it in place with clear and add and then notifies the adapter.
     */
    private List<ReDuBean.DataBean> listFlowerData = new ArrayList<>();
    /**
     * Board currently on screen. clickTopThreeHeader indexes into its data, and flushData reads
     * its rule text.
     */
    private ReDuBean mReDuBean;
    /**
     * In-memory cache keyed by tab type (1 or 2). It is filled in onNext and only added to, so
     * after the first successful load a tab is served from here without a new request.
     */
    private Map<Integer, ReDuBean> mapData = new HashMap<>();
    private LinearLayout llLevelTwo;
    private LinearLayout llLevelOne;
    private LinearLayout llLevelThree;

    @Override
    protected void initView() {
        super.initView();

        tv_zhoubang = rootView.findViewById(R.id.tv_zhoubang);
        tv_yuebang = rootView.findViewById(R.id.tv_yuebang);

        riv_one = rootView.findViewById(R.id.riv_one);
        llLevelOne = rootView.findViewById(R.id.llLevelOne);
        ivOneVipWealthIcon = rootView.findViewById(R.id.ivOneVipWealthIcon);
        iv_one_level = rootView.findViewById(R.id.iv_one_level);
        tv_one_name = rootView.findViewById(R.id.tv_one_name);
        tv_one_values = rootView.findViewById(R.id.tv_one_values);

        riv_two = rootView.findViewById(R.id.riv_two);
        llLevelTwo = rootView.findViewById(R.id.llLevelTwo);
        ivTwoVipWealthIcon = rootView.findViewById(R.id.ivTwoVipWealthIcon);
        iv_two_level = rootView.findViewById(R.id.iv_two_level);
        tv_two_name = rootView.findViewById(R.id.tv_two_name);
        tv_two_values = rootView.findViewById(R.id.tv_two_values);

        riv_three = rootView.findViewById(R.id.riv_three);
        llLevelThree = rootView.findViewById(R.id.llLevelThree);
        ivThreeVipWealthIcon = rootView.findViewById(R.id.ivThreeVipWealthIcon);
        iv_three_level = rootView.findViewById(R.id.iv_three_level);
        tv_three_name = rootView.findViewById(R.id.tv_three_name);
        tv_three_values = rootView.findViewById(R.id.tv_three_values);

        rv_jifen = rootView.findViewById(R.id.rv_jifen);
        tv_jifen_no_more_data = rootView.findViewById(R.id.tv_jifen_no_more_data);


        rl_one = rootView.findViewById(R.id.rl_one);
        rl_two = rootView.findViewById(R.id.rl_two);
        rl_three = rootView.findViewById(R.id.rl_three);

        tv_rule = rootView.findViewById(R.id.tv_rule);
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
        // The adapter must exist before clickDays(1), since a cached or fetched result ends in
        // flushData calling mAdapterFlower.notifyDataSetChanged.
        initRecyclerView();
        clickDays(1);
    }

    private void initRecyclerView() {
        mAdapterFlower = new CommonAdapter<ReDuBean.DataBean>(getFragmentContext(), R.layout.item_pop_room_redu_list1, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, ReDuBean.DataBean dataBean, int position) {
                // Reads the shared list instead of the dataBean parameter. Row positions are
                // offset by three from the full ranking because the top three are removed.
                ReDuBean.DataBean data = listFlowerData.get(position);
                // The displayed rank is position + 4. The first row (position 0) holds ranking
                // entry 3, which is the fourth place.
                holder.setText(R.id.tv_item_num, (position + 4) + "");
                GlideTools.loadImageCenterCrop(getFragmentContext(), data.getImgurl(), (ImageView) holder.getView(R.id.riv_item_header), 1,
                        com.brarofen.common.R.color.bg_ffffff, R.drawable.noavatar_middle, R.drawable.noavatar_middle);
                holder.setText(R.id.tv_user_name, data.getNickname());
                holder.setVisible(R.id.iv_user_sex_icon, true);
                // Sex value 1 gets the boy icon, and every other value, including unknown ones,
                // gets the girl icon.
                if (data.getSex() == 1)
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                else
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));

                // The medal view is hidden when the medal URL is empty, and loaded otherwise. Rows
                // are recycled, so both branches set visibility explicitly.
                if (TextUtils.isEmpty(data.getMedal())) {
                    holder.setVisible(R.id.iv_biao, false);
                } else {
                    holder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), data.getMedal(), (ImageView) holder.getView(R.id.iv_biao),0,0);
                }
                holder.setText(R.id.tv_sogo,data.getTotal()+"");


                // The badge keeps its layout height, and the width becomes height × ratio. For
                // example, a height of 40 and a ratio of 2.5 give a width of 100, truncated by the
                // int cast.
                if (!TextUtils.isEmpty(data.getVipWealthUrl())) {
                    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ivVipWealthIcon).getLayoutParams();
                    layoutParams.width = (int) (layoutParams.height * data.getVipWealthRatio());
                    holder.getView(R.id.ivVipWealthIcon).setLayoutParams(layoutParams);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), data.getVipWealthUrl(), (ImageView) holder.getView(R.id.ivVipWealthIcon),0,0);
                }

                holder.setVisible(R.id.ivVipWealthIcon, !TextUtils.isEmpty(data.getVipWealthUrl()));
                // The level icon is hidden only when a wealth badge exists and its show type is 1.
                // In every other case it stays visible, and the play icon is loaded into it either
                // way.
                holder.setVisible(R.id.iv_level, !(!TextUtils.isEmpty(data.getVipWealthUrl()) && data.getVipWealthShowType() == 1));
                GlideTools.loadImageCenterCrop(getFragmentContext(), data.getPlayicon(), (ImageView) holder.getView(R.id.iv_level),0,0);
            }

        };
        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against a click arriving for a position the list no longer holds, for
                // example right after flushData cleared it.
                if (listFlowerData != null && listFlowerData.size() > position) {
                    ModelYue.routerToTeacherPager(listFlowerData.get(position).getTeacherid());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_jifen.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_jifen.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list scrolls together with the enclosing layout
        // instead of on its own.
        rv_jifen.setNestedScrollingEnabled(false);
        rv_jifen.setAdapter(mAdapterFlower);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Switching tabs reloads only when the tab actually changes, but the switch event is
        // reported on every tap.
        if (id == R.id.tv_zhoubang) {
            if (daysTag != 1) {
                clickDays(1);
            }
            addReport("switch");
        } else if (id == R.id.tv_yuebang) {
            if (daysTag != 2) {
                clickDays(2);
            }
            addReport("switch");
        } else if (id == R.id.rl_one) {
            clickTopThreeHeader(1);
        } else if (id == R.id.rl_two) {
            clickTopThreeHeader(0);
        } else if (id == R.id.rl_three) {
            clickTopThreeHeader(2);
        }
    }

    /**
     * Opens the teacher page for a podium entry of the board on screen. It does nothing when no
     * board is loaded or the board has too few entries, for example position 2 when only two
     * people are ranked.
     */
    public void clickTopThreeHeader(int position) {
        if (mReDuBean != null && mReDuBean.getData() != null && mReDuBean.getData().size() > position)
            ModelYue.routerToTeacherPager(mReDuBean.getData().get(position).getTeacherid());
    }

    /**
     * Highlights the chosen tab, dims the other one, and loads that board. Any type other than 1
     * is treated as tab 2.
     */
    private void clickDays(int type) {
        if (type == 1) {
            daysTag = 1;
            tv_yuebang.setBackground(null);
            tv_zhoubang.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.room_4154ff_noline_round14));

            tv_yuebang.setTextColor(ResUtil.getColor(R.color.bg_4cffffff));
            tv_zhoubang.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ffffff));
            getFlowersList(type);
        } else {
            daysTag = 2;
            tv_zhoubang.setBackground(null);
            tv_yuebang.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.room_4154ff_noline_round14));

            tv_zhoubang.setTextColor(ResUtil.getColor(R.color.bg_4cffffff));
            tv_yuebang.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ffffff));
            getFlowersList(type);
        }
    }

    /**
     * Fills the three podium slots from the start of the full ranking. Entry 0 goes to the "two"
     * views, entry 1 to the "one" views, and entry 2 to the "three" views. Each slot without an
     * entry gets a fixed placeholder name, "--" as its value, the default avatar, and an INVISIBLE
     * level row. For example, a list of size 2 fills the "two" and "one" slots and leaves "three"
     * as a placeholder.
     */
    private void updataTopThree(List<ReDuBean.DataBean> list) {
        if (list.size() > 0) {
            ReDuBean.DataBean topThreeDate = list.get(0);
            llLevelTwo.setVisibility(View.VISIBLE);
            tv_two_name.setText(topThreeDate.getNickname());
            tv_two_values.setText(topThreeDate.getTotal() + "");
            GlideTools.loadImageCenterCrop(getFragmentContext(), topThreeDate.getImgurl(), riv_two, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);

            if (!TextUtils.isEmpty(topThreeDate.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivTwoVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * topThreeDate.getVipWealthRatio());
                ivTwoVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), topThreeDate.getVipWealthUrl(), ivTwoVipWealthIcon,0,0);
            }
            // Visibility is set after the optional resize, so the badge is GONE whenever the URL
            // is empty, even if an earlier board had shown one.
            ivTwoVipWealthIcon.setVisibility(TextUtils.isEmpty(topThreeDate.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(topThreeDate.getVipWealthUrl())&&topThreeDate.getVipWealthShowType() == 1){
                iv_two_level.setVisibility(View.GONE);
            }else{
                iv_two_level.setVisibility(View.VISIBLE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), topThreeDate.getPlayicon(), iv_two_level,0,0);
        } else {
            // INVISIBLE keeps the level row's space, so the podium layout does not shift when a
            // slot is empty.
            llLevelTwo.setVisibility(View.INVISIBLE);
            tv_two_name.setText("虚位以待");
            tv_two_values.setText("--");
            // An empty URL is passed, with the default drawable given for every image argument, so
            // the slot shows the default avatar in place of the previous board's picture.
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_two, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }
        if (list.size() > 1) {
            ReDuBean.DataBean topThreeDate = list.get(1);
            llLevelOne.setVisibility(View.VISIBLE);
            tv_one_name.setText(topThreeDate.getNickname());
            tv_one_values.setText(topThreeDate.getTotal() + "");
            GlideTools.loadImageCenterCrop(getFragmentContext(), list.get(1).getImgurl(), riv_one, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);

            if (!TextUtils.isEmpty(topThreeDate.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivOneVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * topThreeDate.getVipWealthRatio());
                ivOneVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), topThreeDate.getVipWealthUrl(), ivOneVipWealthIcon,0,0);
            }

            ivOneVipWealthIcon.setVisibility(TextUtils.isEmpty(topThreeDate.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(topThreeDate.getVipWealthUrl())&&topThreeDate.getVipWealthShowType() == 1){
                iv_one_level.setVisibility(View.GONE);
            }else{
                iv_one_level.setVisibility(View.VISIBLE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), topThreeDate.getPlayicon(), iv_one_level,0,0);
        } else {
            llLevelOne.setVisibility(View.INVISIBLE);
            tv_one_name.setText("虚位以待");
            tv_one_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_one, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }
        if (list.size() > 2) {
            ReDuBean.DataBean topThreeDate = list.get(2);
            llLevelThree.setVisibility(View.VISIBLE);
            tv_three_name.setText(topThreeDate.getNickname());
            tv_three_values.setText(topThreeDate.getTotal() + "");
            GlideTools.loadImageCenterCrop(getFragmentContext(), topThreeDate.getImgurl(), riv_three, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);

            if (!TextUtils.isEmpty(topThreeDate.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivThreeVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * topThreeDate.getVipWealthRatio());
                ivThreeVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), topThreeDate.getVipWealthUrl(), ivThreeVipWealthIcon,0,0);
            }
            ivThreeVipWealthIcon.setVisibility(TextUtils.isEmpty(topThreeDate.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(topThreeDate.getVipWealthUrl())&&topThreeDate.getVipWealthShowType() == 1){
                iv_three_level.setVisibility(View.GONE);
            }else{
                iv_three_level.setVisibility(View.VISIBLE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), topThreeDate.getPlayicon(), iv_three_level,0,0);
        } else {
            llLevelThree.setVisibility(View.INVISIBLE);
            tv_three_name.setText("虚位以待");
            tv_three_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_three, 1,
                    R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }
    }

    /**
     * Returns the cached board for the tab when there is one. Otherwise it requests the top 50 on
     * an IO thread and handles the reply on the main thread. A reply is cached under the requested
     * typeid and then shown. Because typeid is captured per call, a late reply for one tab is
     * still stored under the right key, but it is also displayed as soon as it arrives.
     */
    public void getFlowersList(int typeid) {
        // Both checks are needed because a null value stored under a key would otherwise be
        // treated as a cached board.
        if (mapData.containsKey(typeid) && mapData.get(typeid) != null) {
            mReDuBean = mapData.get(typeid);
            flushData(mReDuBean);
            return;
        }

        CommonServiceFactory.getInstance().createService(YueWanService.class).getGiftRank("json", typeid, 50).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ReDuBean>() {
            @Override
            public void onNext(ReDuBean mReDuBean) {
                super.onNext(mReDuBean);
                // The parameter shadows the field, so the outer-class qualifier is required to
                // store the reply in the fragment's field.
                HomeReDuRankingFragment.this.mReDuBean = mReDuBean;
                mapData.put(typeid, HomeReDuRankingFragment.this.mReDuBean);
                flushData(HomeReDuRankingFragment.this.mReDuBean);
            }

            @Override
            public void onError(Throwable e) {
                // Only the base observer handles the failure. Nothing is cached, so the next
                // selection of this tab sends the request again, and the previous board stays on
                // screen.
                super.onError(e);
            }
        });
    }

    /**
     * Rebuilds the whole board. With three or fewer entries, the list is emptied and hidden, the
     * no-more-data label is shown, and only the podium is filled. With more entries, for example
     * ten, the podium takes entries 0 to 2 and the list gets the seven entries at indices 3 to 9,
     * shown as ranks 4 to 10.
     */
    private void flushData(ReDuBean mReDuBean) {
        // The list is cleared first so that rows from the other tab never mix with the new board.
        listFlowerData.clear();
        if (mReDuBean == null || mReDuBean.getData() == null || mReDuBean.getData().size() <= 3) {
            rv_jifen.setVisibility(View.GONE);
            listFlowerData.clear();
            mAdapterFlower.notifyDataSetChanged();
            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
            if (mReDuBean.getData() == null) {
                updataTopThree(new ArrayList<ReDuBean.DataBean>());
            } else {
                updataTopThree(mReDuBean.getData());
            }
        } else {
            tv_jifen_no_more_data.setVisibility(View.GONE);
            updataTopThree(mReDuBean.getData());
            for (int i = 0; i < mReDuBean.getData().size(); i++) {
                // Skips the first three entries, which are already shown on the podium.
                if (i > 2)
                    listFlowerData.add(mReDuBean.getData().get(i));
            }
            mAdapterFlower.notifyDataSetChanged();
            rv_jifen.setVisibility(View.VISIBLE);
            // When the board changes, the list jumps back to its first row instead of keeping the
            // scroll position from the other tab.
            if (listFlowerData.size() > 0) {
                rv_jifen.scrollToPosition(0);
            }
        }

        // The rule text is replaced only when the new board has a non-empty description. Otherwise
        // the view keeps whatever text it last showed.
        tv_rule.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mReDuBean.getRule_desc()))
            tv_rule.setText(mReDuBean.getRule_desc());
    }

    /**
     * Sends a switch event with type "charm". below_type comes from the tab at the moment of
     * reporting: daysTag 2 gives "all", and any other value gives "week". Because onClick calls
     * this after clickDays, the reported tab is the newly selected one. Any exception while
     * building or sending the report is caught and printed, so reporting never interrupts the
     * click handling.
     */
    public void addReport(String action) {
        try {
            HashMap<String, String> map = new HashMap<>();
            // The action key is omitted entirely when the action is null or empty, rather than
            // being sent with an empty value.
            if (!TextUtils.isEmpty(action))
                map.put("action", action);
            map.put("type", "charm");
            map.put("below_type", daysTag == 2 ? "all" : "week");
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
