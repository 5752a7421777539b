/*
 * Shows a centred, dimmed popup that lays out one item view per sign-in reward, with up to three
 * items per row. It reports "open" when shown and "close" when dismissed. It closes on a tap on
 * the root view or on its own 1.5 seconds after showing. Item views receive decoded SVGA entities
 * from a map keyed by SVGA URL, and dismissal clears every entity in that map.
 */
package com.brarofen.game.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.utils.AnimationUtils;
import com.brarofen.game.bean.GameSignRewardBean;
import com.brarofen.game.views.GameLySignSuccessIteamView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 签到全部领取成功弹框
 */
public class GameLeyuanSignSuccessPop extends BasePopupWindow {
    private Context context;
    /**
     * A private copy of the caller's list, so later changes to the caller's list do not affect the
     * layout.
     */
    private List<GameSignRewardBean> mListData = new ArrayList<>();

    public GameLeyuanSignSuccessPop(Context context, List<GameSignRewardBean> mSuccessListData) {
        super(context);
        this.context = context;
        mListData.clear();
        // A null list leaves the copy empty, and showSuccessView then dismisses the popup straight
        // away.
        if (mSuccessListData != null) {
            mListData.addAll(mSuccessListData);
        }
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Runs inside the constructor, after the content view has been created by the superclass,
        // so findViewById can resolve ids.
        initViews();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_room_game_ly_sign_success_pop);
    }

    @Override
    public void onShowing() {
        super.onShowing();
        addReport("open");
        AnimationUtils.startLySignPopShowAnim(getContentView(), null);
        // Auto-closes 1.5 seconds after showing. A tap on root may have closed it earlier, in
        // which case this runs dismiss again.
        getContentView().postDelayed(this::dismiss, 1500);
    }

    private void initViews() {
        showSuccessView();
        findViewById(R.id.root).setOnClickListener(view -> dismiss());
    }

    private void showSuccessView() {
        // An empty list dismisses the popup and adds no views; this happens during construction.
        if (mListData == null || mListData.size() == 0) {
            dismiss();
            return;
        }
        FrameLayout flSuccessView = findViewById(R.id.fl_success);
        int marginTop = 0;
        int marginLeft = 0;
        for (int i = 0; i < mListData.size(); i++) {
            // Column = i % 3, and each column step is 15 dp of gap plus 75 dp of item width. For
            // example, i = 4 is column 1, giving 90 dp, and i = 5 gives 180 dp.
            marginLeft = i % 3 == 0 ? 0 : DimensionUtil.dp2px(15) * (i % 3) + DimensionUtil.dp2px(75) * (i % 3);
            // Only row 1 (i = 3 to 5) moves down by 97.5 + 12.5 = 110 dp. Every other row,
            // including i of 6 or more, has a top margin of 0.
            marginTop = i / 3 == 1 ? DimensionUtil.dp2px(97.5f) + DimensionUtil.dp2px(12.5f) : 0;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(marginLeft, marginTop, 0, 0);
            GameLySignSuccessIteamView itemView = new GameLySignSuccessIteamView(context);
            GameSignRewardBean mSignData = mListData.get(i);
            // Field initializers run before the constructor body, so the map declared lower down
            // already exists here. A URL with no entry yields null, which is passed on as is.
            itemView.setData(mSignData.getCount(), mSignData.get_svga_url(), SVGAParser.Companion.shareParser(), gameSignSVGAVideoEntityMap.get(mSignData.get_svga_url()));
            flSuccessView.addView(itemView, lp);
        }
    }


    /**
     * type：open/close
     */
    public void addReport(String type) {
        // Reporting is skipped entirely when the app is not allowed to report. Failures while
        // reporting are caught, so they never break showing or dismissing the popup.
        if (!ReportUtils.isAppCanReport()) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("action", type);
            ReportEvenUtils.reportEven("sign_in_success", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps an SVGA URL to its decoded entity, and is read when each item view is built.
     */
    private HashMap<String, SVGAVideoEntity> gameSignSVGAVideoEntityMap = new HashMap<>();

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears each decoded entity, then empties the map, so a popup that has been dismissed
        // holds no animation data.
        if (gameSignSVGAVideoEntityMap != null) {
            for (SVGAVideoEntity item : gameSignSVGAVideoEntityMap.values()) {
                if (item != null) {
                    item.clear();
                }
            }
            gameSignSVGAVideoEntityMap.clear();
        }
        addReport("close");
    }
}
