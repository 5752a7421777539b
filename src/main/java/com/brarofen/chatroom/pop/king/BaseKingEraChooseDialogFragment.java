/*
 * Shows a full-screen, transparent dialog in which the user browses "era" tabs for the room id
 * passed as "cid" and may commit one era as their choice. onCreateView sets up the window, then
 * binds views, wires listeners and starts the async tab fetch, in that order. When the fetch
 * returns, initViewPager builds one KingEraFragment per tab and stores the selection state
 * (selectId, selectAuth) that setConfrmBtnVisiable reads on every page change to decide how the
 * confirm button looks. Pressing confirm posts the current tab's id through commitEra, which
 * closes the dialog only when the server returns code 0.
 */
package com.brarofen.chatroom.pop.king;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.adapter.CommonFragmentAdapter;
import com.brarofen.chatroom.bean.KingEraTabList;
import com.brarofen.chatroom.bean.KingHeroItem;
import com.brarofen.chatroom.pop.BaseCommonH5Pop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.views.KingEraChooseTabLayout;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BaseKingEraChooseDialogFragment extends DialogFragment {
    private int mCid;
    private View mView;
    /**
     * Stays -1 until the tab data arrives; after that it holds the server's already-selected era
     * id, and any value at or below 0 counts as "nothing chosen yet".
     */
    private int selectId = -1;
    /**
     * Taken from the server's select_auth; only the value 1 lets the user pick an era when none is
     * chosen yet.
     */
    private int selectAuth;
    private String h5Url;
    private ImageView ivConfirm;
    private ImageView ivExplain;

    /**
     * Starts empty so the page listener and confirm click can bounds-check it before data loads;
     * it is replaced by the server list in initViewPager.
     */
    private List<KingHeroItem> tabList = new ArrayList<>();

    private KingEraChooseTabLayout tabLayout;

    private ViewPager mViewPager;
    private ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any exception during setup dismisses the dialog, and mView may then be returned as null.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mCid = bundle.getInt("cid", 0);
            }
            Window window = getDialog().getWindow();
            // Consuming the insets keeps the content from being pushed down or extended by system
            // bars on newer platform versions.
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) -> insets.consumeSystemWindowInsets());//高版本状态栏不延伸到状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ResUtil.getColor(R.color.base_transparent));//背景全透明
            window.getDecorView().setPadding(0, 0, 0, 0);//去掉内边距
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0f;//背景不变暗
            window.setAttributes(params);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
            mView = inflater.inflate(com.brarofen.chatroom.R.layout.pop_king_era_choose, container);
            window.setBackgroundDrawable(new ColorDrawable(ResUtil.getColor(com.brarofen.chatroom.R.color.room_transparent)));//弹窗背景设置为透明
            // initPopView must run first because initListener attaches to ivExplain and ivConfirm,
            // and initData shows mProgressBar.
            initPopView();
            initListener();
            initData();
        } catch (Exception e) {
            dismiss();
        }
        return mView;
    }

    private void initPopView() {
        mViewPager = mView.findViewById(com.brarofen.chatroom.R.id.viewPager);
        mProgressBar = mView.findViewById(com.brarofen.chatroom.R.id.progressBar);
        tabLayout = mView.findViewById(com.brarofen.chatroom.R.id.tabLayout);
        // The text gradient runs vertically over 12dp; CLAMP keeps the end color for any glyph
        // taller than that.
        float x = DimensionUtil.dp2px(12);
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, x, Color.parseColor("#759bca"), Color.parseColor("#9fc2e7"), Shader.TileMode.CLAMP);//设置渐变效果
        tabLayout.setTextShader(linearGradient);
        ivExplain = mView.findViewById(com.brarofen.chatroom.R.id.ivExplain);
        ivConfirm = mView.findViewById(com.brarofen.chatroom.R.id.ivConfirm);
    }

    /**
     * The request runs on the io scheduler and its results come back on the main thread, so the
     * callbacks can touch views directly.
     */
    private void initData() {
        mProgressBar.setVisibility(View.VISIBLE);
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getEraTab(mCid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<KingEraTabList>>() {

                    @Override
                    public void onNext(BaseResp<KingEraTabList> result) {
                        super.onNext(result);
                        // Once the fragment is detached or its activity destroyed, the views and
                        // toast context may be gone, so the result is dropped.
                        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
                            return;
                        }
                        mProgressBar.setVisibility(View.GONE);
                        // Only code 0 with non-null data builds the pager; otherwise the server
                        // message is shown, or a default text when it is empty.
                        if (result.getCode() == 0 && result.getData() != null) {
                            //初始化页面
                            initViewPager(result.getData());
                            h5Url = result.getData().getH5_url();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(result.getMessage()) ? "时代英雄数据获取失败" : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
                            return;
                        }
                        mProgressBar.setVisibility(View.GONE);
                        BaseToastUtils.getInstance().showToast("时代英雄数据获取失败");
                    }
                });
    }

    /**
     * Tab titles, fragments and the initial page index are built in one pass over the list; each
     * fragment receives the room id and its own era id as arguments.
     */
    private void initViewPager(KingEraTabList eraTabList) {
        tabList = eraTabList.getList();
        int position = 0;
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tabTiles = new ArrayList<>();
        for (int i = 0; i < eraTabList.getList().size(); i++) {
            tabTiles.add(eraTabList.getList().get(i).getName());
            KingEraFragment fragment = new KingEraFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cid", mCid);
            bundle.putInt("eraId", eraTabList.getList().get(i).getId());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
            // The page whose id equals selected_id becomes the start page; if none matches,
            // position stays 0.
            if (eraTabList.getSelected_id() == eraTabList.getList().get(i).getId()) {
                position = i;
            }
        }
        CommonFragmentAdapter myFragmentAdapter = new CommonFragmentAdapter(this.getChildFragmentManager(), fragmentList);
        // Setting the limit to the page count keeps every era page alive instead of recreating it
        // when the user swipes away.
        mViewPager.setOffscreenPageLimit(fragmentList.size());//ViewPager缓存全部页面
        mViewPager.setAdapter(myFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page index beyond tabList, which can happen while the list is
                // empty.
                if (tabList.size() > position) {
                    setConfrmBtnVisiable(tabList.get(position).getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setViewPager(mViewPager, tabTiles.toArray(new String[0]));
        selectAuth = eraTabList.getSelect_auth();
        // selectAuth and selectId are stored before setCurrentItem and the direct call below, so
        // both button updates read the loaded values.
        selectId = eraTabList.getSelected_id();
        if (position <= fragmentList.size()) {
            mViewPager.setCurrentItem(position);
        }
        // With an empty tab list, 0 is passed as the era id.
        setConfrmBtnVisiable(tabList.size() > position ? tabList.get(position).getId() : 0);

    }

    //是否显示确认按钮
    private void setConfrmBtnVisiable(int currEarId) {
        // Example: with selectId 3, the page for era 3 shows the "chosen" image, visible but
        // disabled, and the page for era 5 hides the button; with selectId -1 and selectAuth 1,
        // every page shows an enabled confirm image.
        if (selectId > 0) {
            if (selectId != currEarId) {
                ivConfirm.setEnabled(false);
                ivConfirm.setVisibility(View.INVISIBLE);
            } else {
                ivConfirm.setVisibility(View.VISIBLE);
                ivConfirm.setEnabled(false);
                ivConfirm.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_king_era_choose);
            }
        } else {
            if (1 == selectAuth) {
                ivConfirm.setVisibility(View.VISIBLE);
                ivConfirm.setEnabled(true);
                ivConfirm.setImageResource(com.brarofen.chatroom.R.drawable.room_ic_king_era_select_confirm);
            } else {
                ivConfirm.setEnabled(false);
                ivConfirm.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initListener() {
        // Tapping the outer frame or the close icon dismisses; the state-loss variant avoids a
        // crash if this happens after state has been saved.
        mView.findViewById(com.brarofen.chatroom.R.id.flEraPop).setOnClickListener(v->{dismissAllowingStateLoss();});
        mView.findViewById(com.brarofen.chatroom.R.id.ivClose).setOnClickListener(v->{dismissAllowingStateLoss();});
        // An empty click handler on the content area consumes taps so they do not reach the outer
        // frame and close the dialog.
        mView.findViewById(com.brarofen.chatroom.R.id.clEraContent).setOnClickListener(v->{});

        ivExplain.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // h5Url is filled only after a successful tab load, so tapping before then or
                // after a failed load shows the error toast.
                if (TextUtils.isEmpty(h5Url)) {
                    BaseToastUtils.getInstance().showToast("规则信息异常");
                } else {
                    H5OtherOperateBean h5OtherOperateBean = new H5OtherOperateBean();
                    BaseCommonH5Pop baseCommonH5Pop = new BaseCommonH5Pop(BaseKingEraChooseDialogFragment.this, h5Url, h5OtherOperateBean);
                    // If the URL contains show_control=1, the popup is constructed but never
                    // shown.
                    if (h5Url.contains("show_control=1")) {
                        return;
                    }
                    baseCommonH5Pop.showPopupWindow();
                }
            }
        });
        ivConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The loop finds the tab whose index equals the current page, so currId is that
                // tab's id, or stays -1 when the page index is outside tabList.
                int currentItem = mViewPager.getCurrentItem();
                int currId = -1;
                if (currentItem < tabList.size()) {
                    for (int i = 0; i < tabList.size(); i++) {
                        if (currentItem == i) {
                            currId = tabList.get(i).getId();
                            break;
                        }
                    }
                }
                // Any id of 0 or more is submitted; -1 means no tab matched and only a toast is
                // shown.
                if (currId >= 0) {
                    commitEra(currId);
                }else {
                    BaseToastUtils.show("时代选择有误");
                }
            }
        });
    }

    /**
     * Sends the chosen era for this room; the dialog stays open on failure so the user can retry.
     */
    private void commitEra(int eraId) {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .selectEra(mCid, eraId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {

                    @Override
                    public void onNext(BaseResp<RespNoData> result) {
                        super.onNext(result);
                        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
                            return;
                        }
                        String showMsg = result.getCode() == 0 ? "时代选择提交成功" : "时代选择提交失败";
                        // A non-empty server message takes priority over the default success or
                        // failure text.
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(result.getMessage()) ? result.getMessage() : showMsg);
                        if (result.getCode() == 0) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getActivity() == null || getActivity().isDestroyed() || !isAdded()) {
                            return;
                        }
                        BaseToastUtils.getInstance().showToast("时代选择提交失败");
                    }
                });
    }

}
