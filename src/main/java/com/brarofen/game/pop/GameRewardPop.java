/*
 * Shows a dimmed popup of game rewards that grows in with a scale animation, fills it with one
 * item view per reward, and dismisses itself three seconds later. The constructor copies the
 * reward list, binds views, and starts decoding SVGA icons in the background into a map keyed by
 * icon URL. onShowing then builds the items, choosing the layout and placement rules from the
 * platform string and the wolf UI flag. Item views take any entity already decoded for their icon.
 * onDismiss clears the decoded entities and empties the map.
 */
package com.brarofen.game.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GameUserReturnBean;
import com.brarofen.game.bean.GameSignRewardBean;
import com.brarofen.game.views.GameLySignSuccessIteamView;
import com.brarofen.game.views.GameSignSuccessIteamView;
import com.brarofen.game.views.GameWolfSignSuccessView;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GameRewardPop extends BasePopupWindow {
    private Activity mActivity;
    private ViewGroup clGameSignSuccess;
    private GameWolfSignSuccessView viewGameSignSuccess;//狼人杀专用的ui
    private TextView tvSuccessTital;
    /**
     * Private copy of the caller's list; a null list leaves it empty, so nothing is shown.
     */
    private List<GameUserReturnBean.GameRewardBean> mListData = new ArrayList<>();

    public GameRewardPop(Activity activity, List<GameUserReturnBean.GameRewardBean> mSuccessListData) {
        super(activity);
        mActivity = activity;
        mListData.clear();
        if (mSuccessListData != null) {
            mListData.addAll(mSuccessListData);
        }
        setBackground(R.color.room_80000000);
        // A tap outside the content also dismisses the popup.
        setOutSideDismiss(true);
        initViews();
        // Runs after initViews. Decoding is asynchronous, so entities may arrive after the items
        // have been built and then are not used by them.
        preLoadSvgaData();
    }

    @Override
    public View onCreateContentView() {
        // Platform "124" always gets its own layout. Otherwise the wolf UI flag chooses between
        // the wolf layout and the default layout. The same two checks pick the fill branch in
        // showSuccessView2.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return createPopupById(R.layout.pop_game_user_return_ly);
        } else {
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                return createPopupById(R.layout.pop_game_wolf_user_return);
            } else {
                return createPopupById(R.layout.pop_game_user_return);
            }
        }

    }

    private void initViews() {
        // Depending on which layout was inflated, some of these ids may be absent, and
        // findViewById then returns null.
        clGameSignSuccess = findViewById(R.id.cl_game_sign_success);
        viewGameSignSuccess = findViewById(R.id.view_game_sign_success);
        tvSuccessTital = findViewById(R.id.tv_success_tital);
        View fl_content = findViewById(R.id.fl_content);
        // Registers the click-to-dismiss only when the inflated layout contains fl_content.
        if (fl_content != null) {
            fl_content.setOnClickListener(view -> dismiss());
        }
    }

    @Override
    public void onShowing() {
        super.onShowing();

        // Any exception while building the items is caught here, so a bad reward entry cannot
        // crash the show.
        try {
            showSuccessView2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSuccessView2() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Does nothing when there are no rewards or when the popup is no longer showing.
        if (mListData == null || mListData.size() == 0 || !isShowing()) {
            return;
        }

        // The wolf UI animates its dedicated success view, and every other layout animates the
        // shared container.
        View anim_view = clGameSignSuccess ;
        if (PlatformUtil.isUseNewWolfUiUMenCode()){
            anim_view = viewGameSignSuccess;
        }

        startAnimation(anim_view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation ends about 200 ms later, so the activity and popup state are
                // checked again before the title animation starts.
                if (mActivity == null || mActivity.isFinishing() || !isShowing()) {
                    return;
                }

                //启动标题动画
                if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                    viewGameSignSuccess.startTitleAnimation();
                } else if (!"124".equals(PlatformUtil.getPlatform())) {
                    startTitleAnimation(tvSuccessTital);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            // Maps each reward into a sign-reward bean: num becomes the count string and icon
            // becomes icon_url, because the wolf view takes that type.
            List<GameSignRewardBean> list = new ArrayList<>();
            for (int i = 0; i < mListData.size(); i++) {
                GameSignRewardBean bean = new GameSignRewardBean();
                bean.setCount("" + mListData.get(i).getNum());
                bean.setIcon_url(mListData.get(i).getIcon());
                list.add(bean);
            }
            viewGameSignSuccess.setData(list, SVGAParser.Companion.shareParser());

        } else if (!"124".equals(PlatformUtil.getPlatform())) {
            FrameLayout flSuccessView = findViewById(R.id.fl_success);
            // With more than two items the block starts 33 dp from the top so two rows fit. With
            // one or two items it starts at 62 dp.
            if (mListData.size() > 2) {
                ((ConstraintLayout.LayoutParams) flSuccessView.getLayoutParams()).topMargin = DimensionUtil.dp2px(33);
            } else {
                ((ConstraintLayout.LayoutParams) flSuccessView.getLayoutParams()).topMargin = DimensionUtil.dp2px(62);
            }

            int count = mListData.size();
            // Top offset of the second row.
            int margin_top = DimensionUtil.dp2px(86);
            for (int i = 0; i < mListData.size(); i++) {
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                int finalI = i;
                // Items appear one by one: item i is added 160 + 80·i ms after showing. Five items
                // appear at 160, 240, 320, 400 and 480 ms.
                flSuccessView.postDelayed(() -> {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            GameSignSuccessIteamView itemView = new GameSignSuccessIteamView(mActivity);
                            GameUserReturnBean.GameRewardBean mSignData = mListData.get(finalI);
                            itemView.setData(mSignData.getIntro(), mSignData.getIcon(), SVGAParser.Companion.shareParser(), gameSignSVGAVideoEntityMap.get(mSignData.getIcon()));
                            // Five items: three on top at 0, 81.5 and 163 dp, then two below at 41
                            // and 122.5 dp.
                            if (count == 5) {
                                if (finalI == 0) {
                                    lp.setMargins(0, 0, 0, 0);
                                } else if (finalI == 1) {
                                    lp.setMargins(DimensionUtil.dp2px(81.5f), 0, 0, 0);
                                } else if (finalI == 2) {
                                    lp.setMargins(DimensionUtil.dp2px(163), 0, 0, 0);
                                } else if (finalI == 3) {
                                    lp.setMargins(DimensionUtil.dp2px(41), margin_top, 0, 0);
                                } else if (finalI == 4) {
                                    lp.setMargins(DimensionUtil.dp2px(122.5f), margin_top, 0, 0);
                                }
                            } else {
                                // Count 1 is placed at 81.5 dp. Count 2 is placed at 41 and 122.5
                                // dp on one row. Count 3 has one at 81.5 dp on top and two below
                                // at 41 and 122.5 dp. Count 4 forms a 2×2 grid at 41 and 122.5 dp.
                                // Indices above 3 keep zero margins.
                                if (finalI == 0) {
                                    lp.setMargins((count == 1 || count == 3) ? DimensionUtil.dp2px(81.5f) : DimensionUtil.dp2px(41), 0, 0, 0);
                                } else if (finalI == 1) {
                                    lp.setMargins(count == 3 ? DimensionUtil.dp2px(41) : DimensionUtil.dp2px(122.5f), count == 3 ? margin_top : 0, 0, 0);
                                } else if (finalI == 2) {
                                    lp.setMargins(count == 3 ? DimensionUtil.dp2px(122.5f) : DimensionUtil.dp2px(41), margin_top, 0, 0);
                                } else if (finalI == 3) {
                                    lp.setMargins(DimensionUtil.dp2px(122.5f), margin_top, 0, 0);
                                }
                            }
                            flSuccessView.addView(itemView, lp);
                        }
                        , 160 + i * 80);
            }
        } else {
            // Platform "124": three per row, 90 dp per column, and row 1 moved down by 110 dp, as
            // in the sign-in success popup.
            FrameLayout flSuccessView = findViewById(R.id.fl_success);
            int marginTop = 0;
            int marginLeft = 0;
            for (int i = 0; i < mListData.size(); i++) {
                marginLeft = i % 3 == 0 ? 0 : DimensionUtil.dp2px(15) * (i % 3) + DimensionUtil.dp2px(75) * (i % 3);
                marginTop = i / 3 == 1 ? DimensionUtil.dp2px(97.5f) + DimensionUtil.dp2px(12.5f) : 0;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(marginLeft, marginTop, 0, 0);
                GameLySignSuccessIteamView itemView = new GameLySignSuccessIteamView(getContext());
                GameUserReturnBean.GameRewardBean mSignData = mListData.get(i);
                // Passes null for the entity, so this branch never uses the preloaded map.
                itemView.setData(mSignData.getIntro(), mSignData.getIcon(), SVGAParser.Companion.shareParser(), null);
                flSuccessView.addView(itemView, lp);
            }
        }


        // Effectively final copy so the lambda can capture the view that was actually animated.
        View finalAnim_view = anim_view;
        // After 3 seconds, stops and hides the animated view, then dismisses, but only if the
        // activity is alive and the popup is still showing.
        anim_view.postDelayed(() -> {
            if (mActivity != null && !mActivity.isFinishing() && isShowing()) {
                finalAnim_view.clearAnimation();
                finalAnim_view.setVisibility(View.GONE);
                dismiss();
            }
        }, 3000);
    }

    private void startAnimation(View animView, Animation.AnimationListener animationListener) {
        // Posted so the animation starts after the view has been laid out and its size is known
        // for the centre pivot.
        animView.post(() -> {
            // Scales from 0 to full size about the view's centre over 200 ms, and keeps the final
            // frame.
            ScaleAnimation showAnim = new ScaleAnimation(
                    0, 1.0f, 0, 1.0f
                    , Animation.RELATIVE_TO_SELF, 0.5f
                    , Animation.RELATIVE_TO_SELF, 0.5f
            );
            showAnim.setDuration(200);
            showAnim.setFillAfter(true);
            animView.clearAnimation();
            animView.setVisibility(View.VISIBLE);
            animView.startAnimation(showAnim);
            // Set right after startAnimation but inside the same posted runnable, before the next
            // frame draws the animation, so the start and end callbacks still fire.
            showAnim.setAnimationListener(animationListener);
        });
    }

    /**
     * 启动 标题动画
     */
    private void startTitleAnimation(View animView) {
        animView.post(() -> {
            // Shrinks from 1.4× to normal size about the centre over 240 ms, and keeps the final
            // frame.
            ScaleAnimation showAnim = new ScaleAnimation(
                    1.4f, 1.0f, 1.4f, 1.0f
                    , Animation.RELATIVE_TO_SELF, 0.5f
                    , Animation.RELATIVE_TO_SELF, 0.5f
            );
            showAnim.setDuration(240);
            showAnim.setFillAfter(true);
            animView.clearAnimation();
            animView.startAnimation(showAnim);

            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The view is made visible only once the shrink begins.
                    animView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        });
    }

    /**
     * 预加载礼物svga数据
     */
    public HashMap<String, SVGAVideoEntity> gameSignSVGAVideoEntityMap = new HashMap<>();

    private void preLoadSvgaData() {
        try {
            gameSignSVGAVideoEntityMap.clear();
            for (GameUserReturnBean.GameRewardBean gameRewardBean : mListData) {
                // Skips null rewards and icons that are empty or do not end in ".svga".
                if (gameRewardBean == null || TextUtils.isEmpty(gameRewardBean.getIcon())
                        || !gameRewardBean.getIcon().endsWith(".svga")) {
                    continue;
                }
                // Decoding completes later through the callback. A malformed URL throws here, and
                // because the catch is outside the loop, the remaining rewards are then not
                // preloaded.
                com.opensource.svgaplayer.SVGAParser.Companion.shareParser().decodeFromURL(new URL(gameRewardBean.getIcon()), new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // Results that arrive after the activity has started finishing are dropped
                        // rather than stored.
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        gameSignSVGAVideoEntityMap.put(gameRewardBean.getIcon(), videoItem);
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();

        // Clears every decoded entity, then empties the map, so a popup that has been dismissed
        // holds no animation data.
        if (gameSignSVGAVideoEntityMap != null) {
            for (SVGAVideoEntity item : gameSignSVGAVideoEntityMap.values()) {
                if (item != null) {
                    item.clear();
                }
            }
            gameSignSVGAVideoEntityMap.clear();
        }
    }
}
