/*
 * Shows a wealth ranking in two periods, weekly and monthly, fetched from
 * YueWanService.getPayRank. Entries 0–2 of the response fill a three-slot podium through
 * updataTopThree, and entries from index 3 on are copied into a RecyclerView list. clickDays marks
 * the chosen period tab and calls getFlowersList, which serves a cached FuHaoBean from mapData or
 * requests one and caches it. flushData then redraws the podium, the list and the rule text. Both
 * the list and the podium route taps to ModelYue.routerToTeacherPager with the chosen entry's uid,
 * and tab taps send a report through ReportEvenUtils.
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
import com.brarofen.yuewan.entity.FuHaoBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFuHaoRankingFragment extends BaseLazyFragment implements View.OnClickListener {
    private TextView tv_zhoubang;
    private TextView tv_yuebang;
    private RecyclerView rv_jifen;
    private RoundImageView riv_one;
    private RoundImageView riv_two;
    private RoundImageView riv_three;
    private RelativeLayout rl_one;
    private RelativeLayout rl_two;
    private RelativeLayout rl_three;
    private CommonAdapter mAdapterFlower;//列表
    private TextView tv_one_name;
    private TextView tv_one_values;
    private TextView tv_two_name;
    private TextView tv_two_values;
    private TextView tv_three_name;
    private TextView tv_three_values;
    private TextView tv_rule;
    private LinearLayout llLevelOne;
    private ImageView ivOneVipWealthIcon;
    private ImageView iv_one_level;
    private LinearLayout llLevelTwo;
    private ImageView ivTwoVipWealthIcon;
    private ImageView iv_two_level;
    private LinearLayout llLevelThree;
    private ImageView ivThreeVipWealthIcon;
    private ImageView iv_three_level;
    private TextView tv_jifen_no_more_data;
    /**
     * Selected period: 1 for the weekly tab and 2 for the monthly tab. It is passed as the typeid
     * of the request and is also read by addReport.
     */
    private int daysTag = 1; // 1  周榜 2 月榜
    /**
     * The response currently on screen. clickTopThreeHeader reads it, so it must always match what
     * flushData last drew.
     */
    private FuHaoBean mFuHaoBean;
    /**
     * Caches responses by period typeid for the life of the fragment. Once both tabs have loaded,
     * switching tabs never sends another request.
     */
    private Map<Integer, FuHaoBean> mapData = new HashMap<>();
    /**
     * The same list instance is handed to the adapter. flushData clears and refills it in place,
     * so it must never be reassigned, or the adapter would keep showing the old list.
     */
    private List<FuHaoBean.DataBean> listFlowerData = new ArrayList<>();//列表数据

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_xpop_home_fuhao_ranking;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_zhoubang = (TextView) rootView.findViewById(R.id.tv_zhoubang);
        tv_yuebang = (TextView) rootView.findViewById(R.id.tv_yuebang);
        riv_one = (RoundImageView) rootView.findViewById(R.id.riv_one);
        llLevelOne = (LinearLayout) rootView.findViewById(R.id.llLevelOne);
        ivOneVipWealthIcon = (ImageView) rootView.findViewById(R.id.ivOneVipWealthIcon);
        iv_one_level = (ImageView) rootView.findViewById(R.id.iv_one_level);
        tv_one_name = (TextView) rootView.findViewById(R.id.tv_one_name);
        tv_one_values = (TextView) rootView.findViewById(R.id.tv_one_values);
        riv_two = (RoundImageView) rootView.findViewById(R.id.riv_two);
        llLevelTwo = (LinearLayout) rootView.findViewById(R.id.llLevelTwo);
        ivTwoVipWealthIcon = (ImageView) rootView.findViewById(R.id.ivTwoVipWealthIcon);
        iv_two_level = (ImageView) rootView.findViewById(R.id.iv_two_level);
        tv_two_name = (TextView) rootView.findViewById(R.id.tv_two_name);
        tv_two_values = (TextView) rootView.findViewById(R.id.tv_two_values);
        riv_three = (RoundImageView) rootView.findViewById(R.id.riv_three);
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
        //监听
        tv_zhoubang.setOnClickListener(this);
        tv_yuebang.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);

        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        rl_three.setOnClickListener(this);
    }

    /**
     * The adapter is built before the first clickDays(1). Without that order, a cached or
     * synchronous result reaching flushData would call notifyDataSetChanged on a null adapter.
     */
    @Override
    protected void initData() {
        initRecyclerView();
        clickDays(1);
    }

    /**
     * 富豪榜列表
     */
    private void initRecyclerView() {

        // Row binder for ranks 4 and beyond. It reads listFlowerData by position rather than the
        // data argument, so the rows follow the shared list.
        mAdapterFlower = new CommonAdapter(getFragmentContext(), R.layout.item_pop_room_flowers_list1, listFlowerData) {
            @Override
            protected void convert(ViewHolder holder, Object data, int pos) {
                FuHaoBean.DataBean item = listFlowerData.get(pos);
                // Row position 0 holds response index 3, which is the fourth entry, so the shown
                // rank is pos + 4. For example, pos 2 shows "6".
                holder.setText(R.id.tv_item_num, (pos + 4) + "");
                GlideTools.loadImageCenterCrop(getFragmentContext(), item.getImgurl(), (ImageView) holder.getView(R.id.riv_item_header), 1, com.brarofen.common.R.color.bg_ffffff, R.drawable.noavatar_middle, R.drawable.noavatar_middle);
                holder.setText(R.id.tv_user_name, item.getName());

                // Sex value 1 gets the boy icon, and every other value, including 0 or unknown,
                // gets the girl icon.
                if (item.getSex() == 1) {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_boy_team));
                } else {
                    ((ImageView) holder.getView(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.icon_girl_team));
                }

                // The medal view is hidden when the URL is empty. The else branch must set it
                // visible again because recycled holders may carry the hidden state from an
                // earlier row.
                if (TextUtils.isEmpty(item.getMedal())) {
                    holder.setVisible(R.id.iv_biao, false);
                } else {
                    holder.setVisible(R.id.iv_biao, true);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), item.getMedal(), (ImageView) holder.getView(R.id.iv_biao), 0, 0);
                }
                holder.setText(R.id.tv_sogo, item.getPlayhonor() + "");
                if (!TextUtils.isEmpty(item.getVipWealthUrl())) {
                    ViewGroup.LayoutParams layoutParams = holder.getView(R.id.ivVipWealthIcon).getLayoutParams();
                    // The icon width is scaled from its layout height by the server ratio. For
                    // example, height 40 px with ratio 2.5 gives width 100 px; the result is
                    // truncated to an int.
                    layoutParams.width = (int) (layoutParams.height * item.getVipWealthRatio());
                    holder.getView(R.id.ivVipWealthIcon).setLayoutParams(layoutParams);
                    GlideTools.loadImageCenterCrop(getFragmentContext(), item.getVipWealthUrl(), (ImageView) holder.getView(R.id.ivVipWealthIcon), 0, 0);

                }
                holder.setVisible(R.id.ivVipWealthIcon, !TextUtils.isEmpty(item.getVipWealthUrl()));
                // The level icon is hidden only when a VIP wealth URL exists and its show type is
                // 1. In every other case the level icon shows alongside or instead of the wealth
                // icon.
                holder.setVisible(R.id.iv_level, !(!TextUtils.isEmpty(item.getVipWealthUrl()) && item.getVipWealthShowType() == 1));
                GlideTools.loadImageCenterCrop(getFragmentContext(), item.getPlayicon(), (ImageView) holder.getView(R.id.iv_level), 0, 0);
            }
        };
        // Tapping a row opens the routed page for that row's uid.
        mAdapterFlower.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against a tap arriving after flushData shrank the list, which would
                // otherwise throw IndexOutOfBoundsException.
                if (listFlowerData == null || listFlowerData.size() <= position) {
                    return;
                }
                FuHaoBean.DataBean item = listFlowerData.get(position);
                // A uid of 0 is treated as no user, so nothing is routed.
                if (item.getUid() == 0) {
                    return;
                }
                ModelYue.routerToTeacherPager(item.getUid());

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_jifen.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        rv_jifen.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, which lets an enclosing scroll container drive the list
        // instead of the RecyclerView scrolling on its own.
        rv_jifen.setNestedScrollingEnabled(false);
        rv_jifen.setAdapter(mAdapterFlower);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the already selected tab skips the redraw and request, but the "switch" report
        // is still sent each time.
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
     * 点击前三
     *
     * @param index
     */
    public void clickTopThreeHeader(int index) {
        // There is nothing to open until a response has been shown, for example while the first
        // request is still in flight.
        if (mFuHaoBean == null || mFuHaoBean.getData() == null) {
            return;
        }
        // The index is checked against the list length. With only 2 entries, tapping rl_three
        // (index 2) does nothing.
        if (mFuHaoBean.getData().size() <= index) {
            return;
        }
        ModelYue.routerToTeacherPager(mFuHaoBean.getData().get(index).getUid());
    }

    /**
     * 点击日子
     *
     * @param tag
     */
    private void clickDays(int tag) {
        // Any tag other than 1 selects the monthly tab. In both branches the selected tab gets the
        // round highlight and white text, and the other tab loses its background and gets dimmed
        // text.
        if (tag == 1) {
            daysTag = 1;
            tv_yuebang.setBackground(null);
            tv_zhoubang.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.room_4154ff_noline_round14));
            tv_yuebang.setTextColor(ResUtil.getColor(R.color.bg_4cffffff));
            tv_zhoubang.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ffffff));
            getFlowersList(tag);
        } else {
            daysTag = 2;
            tv_zhoubang.setBackground(null);
            tv_yuebang.setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.room_4154ff_noline_round14));
            tv_zhoubang.setTextColor(ResUtil.getColor(R.color.bg_4cffffff));
            tv_yuebang.setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_ffffff));
            getFlowersList(tag);
        }
    }

    /**
     * 更新用户旁边的贡献总数
     */
    private void updataTopThree(List<FuHaoBean.DataBean> datas) {
        // Each of the three blocks fills one podium slot from a fixed index. When the list is too
        // short, that slot shows a placeholder name, "--" as its value, the default avatar and an
        // invisible level row. INVISIBLE keeps the row's space so the layout does not shift.
        if (datas.size() > 0) {
            // Index 0, the highest entry, goes to the "two" views.
            FuHaoBean.DataBean listBeanTwo = datas.get(0);
            llLevelTwo.setVisibility(View.VISIBLE);
            tv_two_name.setText(listBeanTwo.getName());
            tv_two_values.setText("" + listBeanTwo.getPlayhonor());
            GlideTools.loadImageCenterCrop(getFragmentContext(), listBeanTwo.getImgurl(), riv_two, 1, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
            if (!TextUtils.isEmpty(listBeanTwo.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivTwoVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * listBeanTwo.getVipWealthRatio());
                ivTwoVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), listBeanTwo.getVipWealthUrl(), ivTwoVipWealthIcon, 0, 0);
            }
            ivTwoVipWealthIcon.setVisibility(TextUtils.isEmpty(listBeanTwo.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
            // The same rule as the list rows applies: the level icon is hidden only when a wealth
            // URL is present and the show type is 1.
            if (TextUtils.isEmpty(listBeanTwo.getVipWealthUrl()) || listBeanTwo.getVipWealthShowType() != 1) {
                iv_two_level.setVisibility(View.VISIBLE);
            } else {
                iv_two_level.setVisibility(View.GONE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), listBeanTwo.getPlayicon(), iv_two_level, 0, 0);
        } else {
            llLevelTwo.setVisibility(View.INVISIBLE);
            tv_two_name.setText("虚位以待");
            tv_two_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_two, 1, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }

        // Index 1 goes to the "one" views.
        if (datas.size() > 1) {
            FuHaoBean.DataBean listBeanOne = datas.get(1);
            llLevelOne.setVisibility(View.VISIBLE);
            tv_one_name.setText(listBeanOne.getName());
            tv_one_values.setText("" + listBeanOne.getPlayhonor());
            GlideTools.loadImageCenterCrop(getFragmentContext(), listBeanOne.getImgurl(), riv_one, 1, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
            if (!TextUtils.isEmpty(listBeanOne.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivOneVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * listBeanOne.getVipWealthRatio());
                ivOneVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), listBeanOne.getVipWealthUrl(), ivOneVipWealthIcon, 0, 0);
            }
            ivOneVipWealthIcon.setVisibility(TextUtils.isEmpty(listBeanOne.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(listBeanOne.getVipWealthUrl()) || listBeanOne.getVipWealthShowType() != 1) {
                iv_one_level.setVisibility(View.VISIBLE);
            } else {
                iv_one_level.setVisibility(View.GONE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), listBeanOne.getPlayicon(), iv_one_level, 0, 0);
        } else {
            llLevelOne.setVisibility(View.INVISIBLE);
            tv_one_name.setText("虚位以待");
            tv_one_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_one, 1, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }
        // Index 2 goes to the "three" views.
        if (datas.size() > 2) {
            FuHaoBean.DataBean listBeanThree = datas.get(2);
            llLevelThree.setVisibility(View.VISIBLE);
            tv_three_name.setText(listBeanThree.getName());
            tv_three_values.setText("" + listBeanThree.getPlayhonor());
            GlideTools.loadImageCenterCrop(getFragmentContext(), listBeanThree.getImgurl(), riv_three, 1, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
            if (!TextUtils.isEmpty(listBeanThree.getVipWealthUrl())) {
                ViewGroup.LayoutParams layoutParams = ivThreeVipWealthIcon.getLayoutParams();
                layoutParams.width = (int) (layoutParams.height * listBeanThree.getVipWealthRatio());
                ivThreeVipWealthIcon.setLayoutParams(layoutParams);
                GlideTools.loadImageCenterCrop(getFragmentContext(), listBeanThree.getVipWealthUrl(), ivThreeVipWealthIcon, 0, 0);
            }
            ivThreeVipWealthIcon.setVisibility(TextUtils.isEmpty(listBeanThree.getVipWealthUrl()) ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(listBeanThree.getVipWealthUrl()) || listBeanThree.getVipWealthShowType() != 1) {
                iv_three_level.setVisibility(View.VISIBLE);
            } else {
                iv_three_level.setVisibility(View.GONE);
            }
            GlideTools.loadImageCenterCrop(getFragmentContext(), listBeanThree.getPlayicon(), iv_three_level, 0, 0);
        } else {
            llLevelThree.setVisibility(View.INVISIBLE);
            tv_three_name.setText("虚位以待");
            tv_three_values.setText("--");
            GlideTools.loadImageCenterCrop(getFragmentContext(), "", riv_three, 1, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
        }
    }


    /**
     * 获取贡献数据
     */
    public void getFlowersList(final int typeid) {
        // A cached response is drawn at once and no request is made. Because the cache is never
        // cleared, rank changes on the server only appear after the fragment is recreated.
        if (mapData.containsKey(typeid) && mapData.get(typeid) != null) {
            mFuHaoBean = mapData.get(typeid);
            flushData(mFuHaoBean);
            return;
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // onNext can touch views directly.
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getPayRank("json", typeid, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<FuHaoBean>() {

                    // typeid is captured per request. If the user switches tabs while a request is
                    // in flight, a late result is still cached under its own period, but it is
                    // also drawn and replaces mFuHaoBean even though the other tab is selected.
                    @Override
                    public void onNext(FuHaoBean mFuHaoBean2) {
                        super.onNext(mFuHaoBean2);
                        // The result is stored in mFuHaoBean before the redraw so that podium taps
                        // resolve against this response.
                        mFuHaoBean = mFuHaoBean2;
                        mapData.put(typeid, mFuHaoBean);
                        flushData(mFuHaoBean);
                    }

                    // On failure nothing is cached or redrawn, so the previous screen stays. The
                    // next selection of this tab will request again, because nothing was put in
                    // mapData.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    // 更新数据
    private void flushData(FuHaoBean mFuHaoBean2) {
        // The shared list is emptied first, so neither branch can keep rows from the previous
        // period.
        listFlowerData.clear();
        // With three or fewer entries, all of them fit on the podium. The list is hidden and the
        // no-more-data text is shown instead. For example, 3 entries fill all three slots and 0
        // entries leave every slot on the placeholder.
        if (mFuHaoBean2 == null || mFuHaoBean2.getData() == null || mFuHaoBean2.getData().size() <= 3) {
            rv_jifen.setVisibility(View.GONE);
            listFlowerData.clear();
            mAdapterFlower.notifyDataSetChanged();
            tv_jifen_no_more_data.setVisibility(View.VISIBLE);
            // A null data list is turned into an empty one, so updataTopThree fills all three
            // slots with placeholders.
            if (mFuHaoBean2.getData() == null) {
                updataTopThree(new ArrayList<FuHaoBean.DataBean>());
            } else {
                updataTopThree(mFuHaoBean2.getData());
            }

        } else {
            tv_jifen_no_more_data.setVisibility(View.GONE);
            updataTopThree(mFuHaoBean2.getData());
            // Only indexes 3 and up go into the list. For example, 10 entries give 3 on the podium
            // and 7 rows ranked 4 to 10.
            for (int i = 0; i < mFuHaoBean2.getData().size(); i++) {
                if (i > 2) {
                    listFlowerData.add(mFuHaoBean2.getData().get(i));
                }
            }
            mAdapterFlower.notifyDataSetChanged();
            rv_jifen.setVisibility(View.VISIBLE);
            // Scrolling back to the top keeps a tab switch from leaving the list at the offset the
            // other period was scrolled to.
            if (listFlowerData.size() > 0) {
                rv_jifen.scrollToPosition(0);
            }
        }

        // The rule text is only replaced when the response has one. An empty rule_desc leaves
        // whatever text the view already showed.
        tv_rule.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mFuHaoBean2.getRule_desc())) {
            tv_rule.setText(mFuHaoBean2.getRule_desc());
        }
    }

    //上报：
    public void addReport(String reportContent) {
        // Exceptions from building or sending the report are caught and printed, so a tab tap
        // never fails because of reporting.
        try {
            HashMap<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(reportContent)) {
                map.put("action", reportContent);
            }
            map.put("type", "contribute");
            // Only daysTag 2 reports "all"; every other value reports "week". The value is read
            // after clickDays has run, so it reflects the newly selected tab.
            map.put("below_type", daysTag == 2 ? "all" : "week");
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
