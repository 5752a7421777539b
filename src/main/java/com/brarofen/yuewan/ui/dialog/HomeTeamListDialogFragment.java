/*
 * Presents a full-screen, immersive dialog of teams, with one tab per fleet passed in the
 * "ListFleets" argument. Each tab is backed by a HomeTeamListItemFragment that receives this
 * dialog as its join callback. A successful join stores a flag and dismisses. Every dismissal,
 * whether from the close views or a join, is passed on to the optional DismissTeamListInter
 * listener.
 */
package com.brarofen.yuewan.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.widget.TwTabLayout;
import com.brarofen.common.utils.mmkv.MmkvDataUtils;
import com.brarofen.yuewan.adapter.TabFragmentStatePagerAdapter;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.inter.CanNotJoinTeamBack;
import com.brarofen.yuewan.ui.fragment.HomeTeamListItemFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTeamListDialogFragment extends DialogFragment implements View.OnClickListener, CanNotJoinTeamBack {
    private TwTabLayout tl_tab;


    private ViewPager vp_viewpager_teamlist;
    private View mView;
    private RelativeLayout rl_dialog;
    private RelativeLayout rl_close_pop;
    /**
     * Filled from the arguments in onCreateView; flushUI reads it without a null check.
     */
    private List<HomeTipsBean.DataBean.FleetsBean> listFleets;
    private DismissTeamListInter dismissBack;
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // Re-applied in each onStart, so the navigation and status bars are hidden whenever the
        // dialog becomes visible again; the immersive flag keeps them hidden until the user swipes
        // from an edge.
        this.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                //导航栏是否隐藏，隐藏掉
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                //全屏显示，状态栏隐藏
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                //沉浸式
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All window setup runs inside one try. Any exception, such as a NullPointerException when
        // missing arguments reach flushUI, dismisses the dialog, and mView is returned as null if
        // the failure came before inflation.
        try {
            Bundle message = getArguments();
            if (message != null) {
                listFleets = (List<HomeTipsBean.DataBean.FleetsBean>) message.getSerializable("ListFleets");
            }
            //请求去除标题
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            //全屏，弹窗背景全屏（包括状态栏区域）
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Consuming the system window insets keeps the decor view from padding the content
            // away from the status and navigation bars, so the layout reaches the screen edges.
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    return insets.consumeSystemWindowInsets();
                }
            });
            //状态栏全透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ResUtil.getColor(R.color.base_transparent));
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams wlp = window.getAttributes();
            //全屏尺寸
            wlp.width = -1;
            wlp.height= -1;
            window.setAttributes(wlp);
            //是否外部触摸也自动消失
            getDialog().setCanceledOnTouchOutside(false);
            // Together with the key listener below, which consumes the back key, and the disabled
            // outside touch, this leaves the close views and a successful join as the only ways to
            // close the dialog.
            getDialog().setCancelable(false);//是否外部阻止取消弹窗面板
            mView = inflater.inflate(com.brarofen.yuewan.R.layout.pop_home_teamlist, container);
            // 一定要设置Background，如果不设置，window属性设置无效
            window.setBackgroundDrawable(new ColorDrawable(ResUtil.getColor(R.color.base_transparent)));
            //后退按键实现
            getDialog().setOnKeyListener((dialog, keyCode, event)->{
                //可以处理 Dialog 上后退事件
                return keyCode == KeyEvent.KEYCODE_BACK;
            });
            // Views must be found before listeners are attached and before flushUI fills the
            // pager.
            initPopView();
            initPopListener();
            initPopData();

        } catch (Exception e) {
            this.dismiss();
        }
        return mView;
    }

    private void initPopView() {
        rl_dialog = mView.findViewById(com.brarofen.yuewan.R.id.rl_dialog);
        tl_tab = mView.findViewById(com.brarofen.yuewan.R.id.tl_tab);
        vp_viewpager_teamlist = mView.findViewById(com.brarofen.yuewan.R.id.vp_viewpager_teamlist);
        rl_close_pop = mView.findViewById(com.brarofen.yuewan.R.id.rl_close_pop);
    }

    private void initPopListener() {
        rl_dialog.setOnClickListener(this);
        rl_close_pop.setOnClickListener(this);
    }

    private void initPopData() {
        flushUI();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on either the close view or the dialog root view dismisses.
        if (id == com.brarofen.yuewan.R.id.rl_close_pop || id == com.brarofen.yuewan.R.id.rl_dialog) {
            dismiss();
        }
    }

    private void flushUI() {
        // The lists are cleared first, so a repeated call rebuilds the tabs instead of adding
        // duplicates; titles and fragments are added in the same order, so tab i shows fleet i.
        mTitles.clear();
        mFragments.clear();
        for (int i = 0; i < listFleets.size(); i++) {
            mTitles.add(listFleets.get(i).getTitle());
            mFragments.add(new HomeTeamListItemFragment(listFleets.get(i), getContext(), this));
        }
        // The offscreen limit equals the tab count, so each page stays alive once created; for
        // example, three fleets keep all three fragments. With an empty list the limit is 0, which
        // ViewPager raises to its minimum of 1.
        vp_viewpager_teamlist.setOffscreenPageLimit(mTitles.size());
        // The child fragment manager is used because the pages live inside this dialog fragment.
        vp_viewpager_teamlist.setAdapter(new TabFragmentStatePagerAdapter(getChildFragmentManager(), mFragments, mTitles) );
        tl_tab.setViewPager(vp_viewpager_teamlist);

    }


    @Override
    public void successJoinTeam() {
        // Stores the ifClickTeamList flag as true before dismissing; onDismiss then notifies the
        // listener.
        MmkvDataUtils.getInstance().writeBoolean("ifClickTeamList",true);
        this.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional and is called after the framework's own dismiss handling.
        if (dismissBack != null)
            dismissBack.dismissBack();
    }

    //界面消除回调
    public interface DismissTeamListInter {
        void dismissBack();
    }

    public void setDismissBack(DismissTeamListInter dismissBack) {
        this.dismissBack = dismissBack;
    }
}
