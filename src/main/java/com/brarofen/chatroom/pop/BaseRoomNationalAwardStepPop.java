/*
 * Announces the award for one game of a two-team match and lets a listed user claim it. All
 * content comes from the TypeId33Type93Data's game_award and its two teams, plus the room's game
 * list. initData fills in the game name, the winner, both teams' scores for that game and the
 * first award. It shows the claim button and a taller background only when the current user id is
 * in the award uid list. A CountDownTimer started during construction closes the popup after five
 * seconds, onDismiss cancels it, and the claim button sends one award request tagged with 0.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.typebean.AwardInfo;
import com.brarofen.chatroom.bean.typebean.GameAward;
import com.brarofen.chatroom.bean.typebean.Team;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93Data;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 简要描述：游戏国服赛奖励阶段
 * 国服赛的奖励阶段
 * <p>
 */
public class BaseRoomNationalAwardStepPop extends BasePopupWindow {

    private final TypeId33Type93Data typeId33Type93Data;
    private TextView tvWinnerTitle;
    private RelativeLayout rlBg;
    private TextView tvGameTitle;
    private SVGAImageView ivAwardImg;
    private TextView tvAwardDes;
    private TextView btnGet;
    private TextView tvLeftTeamPower;
    private TextView tvRightTeamPower;
    private CountDownTimer countDownTimer;//定时器
    /**
     * Used as both the timer's total duration and its tick interval, so the timer's only effect is
     * the single onFinish after 5000 ms.
     */
    private final int timeCountDown = 5000;//倒计时时间
    private List<WebRoomDetailsBean.Game> mGameList;
    private Context context;
    private int cid;
    /**
     * Matched against game_award's award uid list to decide whether the claim button and the
     * taller background are shown.
     */
    private final int currentId;//当前用户id

    public BaseRoomNationalAwardStepPop(Context context, int cid, TypeId33Type93Data typeId33Type93Data, List<WebRoomDetailsBean.Game> gameList, int currentId) {
        super(context);
        this.cid = cid;
        this.context = context;
        this.typeId33Type93Data = typeId33Type93Data;
        this.mGameList = gameList;
        this.currentId = currentId;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);

        // initListener and initData use the fields that initView assigns, so this order must hold.
        // initData also starts the auto-close timer, so the five seconds count from construction
        // rather than from showing.
        initView();
        initListener();
        initData();
    }

    //自定义弹窗出现动画效果
    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size about the centre over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f)
                        .duration(360)).toShow();
    }

    //自定义弹窗消失动画效果
    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirror of the show animation: shrinks from full size to 10% over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f)
                        .duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_national_award_step);
    }

    private void initView() {
        tvWinnerTitle = findViewById(com.brarofen.chatroom.R.id.tv_winner_title);
        rlBg = findViewById(com.brarofen.chatroom.R.id.rl_bg);
        tvGameTitle = findViewById(com.brarofen.chatroom.R.id.tv_game_title);
        ivAwardImg = findViewById(com.brarofen.chatroom.R.id.iv_award_img);
        tvAwardDes = findViewById(com.brarofen.chatroom.R.id.tv_award_des);
        btnGet = findViewById(com.brarofen.chatroom.R.id.btn_get);
        tvLeftTeamPower = findViewById(com.brarofen.chatroom.R.id.tv_left_team_power);
        tvRightTeamPower = findViewById(com.brarofen.chatroom.R.id.tv_right_team_power);
    }

    private void initListener() {
        //领取奖励
        btnGet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getAward();
            }
        });
    }

    private void initData() {

        // game_award, team1 and team2 are dereferenced without checks, so the data must carry all
        // three.
        final GameAward game_award = typeId33Type93Data.getGame_award();
        Team team1 = typeId33Type93Data.getTeam1();
        Team team2 = typeId33Type93Data.getTeam2();
        int win_team = game_award.getWin_team();
        int award_game_id = game_award.getAward_game_id();
        // Linear search for the game whose game_id equals award_game_id; for example, ids [3, 1,
        // 2] with award id 1 stop at index 1. If no id matches, index ends equal to the list size
        // and get throws IndexOutOfBoundsException, so the awarded game must be in the list.
        if (mGameList != null && mGameList.size() > 0) {
            int index = 0;
            for (WebRoomDetailsBean.Game game : mGameList) {
                if (game.game_id == award_game_id) {
                    // 当前为要显示的
                    break;
                }
                index++;
            }
            tvGameTitle.setText(mGameList.get(index).game_name + "游戏");
        }

        //赢家是1
        if (win_team == 1) {
            tvWinnerTitle.setText(team1.getTeam_name() + "获胜");
        } else {
            tvWinnerTitle.setText(team2.getTeam_name() + "获胜");
        }
        //左侧队伍
        int team1_score = 0;
        // Award game ids 1 to 4 select the matching per-game score getter, and any other id leaves
        // the score at 0. For id 3, team1's getGame3_score is shown.
        if (award_game_id == 1) {
            team1_score = team1.getGame1_score();
        } else if (award_game_id == 2) {
            team1_score = team1.getGame2_score();

        } else if (award_game_id == 3) {
            team1_score = team1.getGame3_score();

        } else if (award_game_id == 4) {
            team1_score = team1.getGame4_score();

        }
        tvLeftTeamPower.setText(team1.getTeam_name() + "力量：" + team1_score);
        //右侧队伍
        int team2_score = 0;
        // Same id-to-getter mapping as for team1, applied to team2.
        if (award_game_id == 1) {
            team2_score = team2.getGame1_score();
        } else if (award_game_id == 2) {
            team2_score = team2.getGame2_score();

        } else if (award_game_id == 3) {
            team2_score = team2.getGame3_score();

        } else if (award_game_id == 4) {
            team2_score = team2.getGame4_score();

        }
        tvRightTeamPower.setText(team2.getTeam_name() + "力量：" + team2_score);


        // Only the first award entry is shown; a null or empty list leaves the image and the
        // description untouched.
        List<AwardInfo> award_list = game_award.getAward_list();
        if (award_list != null && award_list.size() > 0) {
            String imgUrl = award_list.get(0).getPic();
            if (!TextUtils.isEmpty(imgUrl)) {
                // Any URL containing ".svga" anywhere is played through the shared SVGA parser;
                // other URLs go to the GlideTools fit-centre loader with a transparent
                // placeholder.
                if (imgUrl.contains(".svga")) {
                    // svga 格式
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), ivAwardImg, imgUrl);
                } else {
                    // 其他格式
                    GlideTools.loadImageCenterFitCenter(context, imgUrl, ivAwardImg, 0, R.color.base_transparent);
                }
            }
            //标题
            tvAwardDes.setText(award_list.get(0).getTitle() + award_list.get(0).getTitle_suffix());
        }

        // A null or empty list leaves containMySelf false; duplicate uids change nothing, since
        // the flag is only ever set to true.
        List<Integer> integerList = game_award.getAward_uid_list();
        boolean containMySelf = false;
        if (integerList != null && integerList.size() > 0) {
            for (Integer integer : integerList) {
                if (integer.intValue() == currentId) {
                    containMySelf = true;
                }
            }
        }
        btnGet.setVisibility(containMySelf ? View.VISIBLE : View.GONE);
        // 这里根据列表判断高度 我在不在
        final boolean finalContainMySelf = containMySelf;
        // The resize runs later from the button's message queue. The background is 307 dp tall
        // when the claim button is visible and 268 dp when it is gone.
        btnGet.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlBg.getLayoutParams();
                layoutParams.height = DimensionUtil.dp2px(finalContainMySelf ? 307 : 268);
                rlBg.setLayoutParams(layoutParams);
            }
        });

        countDownTimer = new CountDownTimer(timeCountDown, timeCountDown) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            // Closes the popup when the five seconds run out, whether or not the award was
            // claimed.
            @Override
            public void onFinish() {
                // 时间到了自动关闭
                BaseRoomNationalAwardStepPop.this.dismiss();
            }
        };
        countDownTimer.start();

    }

    /**
     * Only delegates to the parent implementation.
     */
    @Override
    public BasePopupWindow setFitSize(boolean fitSize) {
        return super.setFitSize(fitSize);
    }

    /**
     * Cancelling stops a pending timer from calling dismiss again after the popup has already
     * closed by a tap or a claim.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 获取奖品
     */
    private void getAward() {
        // Runs on the io scheduler and delivers to the main thread. The last argument is 0 here
        // and 1 in the rank popup's claim.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getAward(cid, typeId33Type93Data.getBase_id(), typeId33Type93Data.getGame_id(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean msgBean) {
                        // A null response does nothing and leaves the popup open.
                        if (msgBean != null) {
                            if (msgBean.getError() != 0) {
                                BaseToastUtils.getInstance().showToast("领取成功");
                                BaseRoomNationalAwardStepPop.this.dismiss();
                            } else {
                                // On this branch the popup stays open, with a toast only when the
                                // server sent a non-empty message.
                                if (!TextUtils.isEmpty(msgBean.getError_msg())) {
                                    BaseToastUtils.getInstance().showToast(msgBean.getError_msg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the observer's base handling, a retry toast is shown, and the
                        // popup stays open until the timer or the user closes it.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("领取失败,请重试");

                    }
                });
    }
}
