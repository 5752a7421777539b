/*
 * Shows the final standings of a two-team match from the TypeId33Type93Data's final_rank_data: the
 * winning team's name and total score, a vertical ranking list and a horizontal list of awards.
 * The current user id decides two things separately. Membership in the winning team's user list
 * shows the claim button and enlarges the background. A place in the rank list picks that entry's
 * own awards instead of the common award list. A five-second CountDownTimer started in initData
 * closes the popup, onDismiss cancels it, and the claim button sends an award request tagged with
 * 1.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.typebean.AwardInfo;
import com.brarofen.chatroom.bean.typebean.FinalRankData;
import com.brarofen.chatroom.bean.typebean.Rank;
import com.brarofen.chatroom.bean.typebean.Team;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93Data;
import com.brarofen.chatroom.bean.typebean.User;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 简要描述：游戏国服，官服赛的排行榜
 * <p>
 */
public class BaseRoomNationalRankPop extends BasePopupWindow {

    private final TypeId33Type93Data typeId33Type93Data;
    private RelativeLayout rlBg;
    private TextView tvWinnerTitle;
    private TextView tvGameTitle;
    private TextView btnGet;
    private RecyclerView rvNationalRank;
    private RecyclerView rclRankGift;
    private CountDownTimer countDownTimer;//定时器
    /**
     * Serves as both the timer's total and its interval, so only the single onFinish after 5000 ms
     * has an effect.
     */
    private final int timeCountDown = 5000;//倒计时时间
    private Context context;
    private int cid;
    /**
     * Compared with the winning team's user uids and with the uids of the rank list's users.
     */
    private final int currentId;//当前用户id


    public BaseRoomNationalRankPop(Context context, int cid, TypeId33Type93Data typeId33Type93Data, int currentId) {
        super(context);
        this.cid = cid;
        this.context = context;
        this.typeId33Type93Data = typeId33Type93Data;
        this.currentId = currentId;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);

        // initListener and initData depend on the views that initView finds. initData also starts
        // the auto-close timer, so the countdown begins at construction.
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
        // Shrinks from full size to 10% over 360 ms, mirroring the show animation.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f)
                        .duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_national_rank);
    }

    private void initView() {
        rlBg = findViewById(com.brarofen.chatroom.R.id.rl_bg);
        tvWinnerTitle = findViewById(com.brarofen.chatroom.R.id.tv_winner_title);
        tvGameTitle = findViewById(com.brarofen.chatroom.R.id.tv_game_title);
        btnGet = findViewById(com.brarofen.chatroom.R.id.btn_get);
        rvNationalRank = findViewById(com.brarofen.chatroom.R.id.rv_national_rank);
        rclRankGift = findViewById(com.brarofen.chatroom.R.id.rclRankGift);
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
        // final_rank_data, both teams and, later, the winning team's user list are used without
        // null checks.
        FinalRankData final_rank_data = typeId33Type93Data.getFinal_rank_data();
        Team team1 = typeId33Type93Data.getTeam1();
        Team team2 = typeId33Type93Data.getTeam2();
        //赢家是1 这个队伍
        List<User> user_list;
        int win_team = final_rank_data.getWin_team();
        // Any win_team other than 1 treats team2 as the winner. The chosen team also supplies
        // user_list for the claim check below.
        if (win_team == 1) {
            tvWinnerTitle.setText(team1.getTeam_name() + "获胜");
            tvGameTitle.setText("总力量值: " + team1.getScore());
            user_list = team1.getUser_list();
        } else {
            tvWinnerTitle.setText(team2.getTeam_name() + "获胜");
            tvGameTitle.setText("总力量值: " + team2.getScore());
            user_list = team2.getUser_list();
        }

        // Closes the popup after five seconds whether or not the award was claimed.
        countDownTimer = new CountDownTimer(timeCountDown, timeCountDown) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // 时间到了自动关闭
                BaseRoomNationalRankPop.this.dismiss();
            }
        };
        countDownTimer.start();

        // 设置排行榜
        final List<Rank> rankList = final_rank_data.getRank_list();

        // Each row is bound from the captured rankList by position, not from the item the adapter
        // passes in.
        final CommonAdapter rankAdapter = new CommonAdapter(context, com.brarofen.chatroom.R.layout.room_national_games_rank_item, rankList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                Rank rank = rankList.get(position);
                // Rows with a null rank or a null user_info are left unbound.
                if (rank != null && rank.getUser_info() != null) {
                    // Position 0 gets the gold icon, position 1 silver, and every later position
                    // copper; for example, position 4 shows copper.
                    int iconRankId = position == 0 ? com.brarofen.chatroom.R.drawable.room_pk_rank_gold : (position == 1 ? com.brarofen.chatroom.R.drawable.room_pk_rank_silver : com.brarofen.chatroom.R.drawable.room_pk_rank_copper);
                    holder.setImageResource(com.brarofen.chatroom.R.id.iv_item_num, iconRankId);
                    // The avatar loads centre-cropped, with the same light grey colour passed for
                    // all three colour arguments.
                    GlideTools.loadImageCenterCrop(mContext, rank.getUser_info().getAvatar(), (ImageView) holder.getView(com.brarofen.chatroom.R.id.riv_item_header), 1, com.brarofen.chatroom.R.color.room_f2f2f2, com.brarofen.chatroom.R.color.room_f2f2f2, com.brarofen.chatroom.R.color.room_f2f2f2);
                    holder.setText(com.brarofen.chatroom.R.id.tv_name, rank.getUser_info().getNickname());
                    holder.setText(com.brarofen.chatroom.R.id.tv_rank_score, rank.getScore() + " 力量");
                }
            }
        };
        rvNationalRank.setLayoutManager(new LinearLayoutManager(context));
        rvNationalRank.setItemAnimator(new DefaultItemAnimator());
        rvNationalRank.setAdapter(rankAdapter);

        //判断是否包含自己,决定按钮是否展示
        boolean containMySelf = false;
        // Only members of the winning team can see the claim button. The loop keeps going after a
        // match, and a null user_list would throw here.
        for (User user : user_list) {
            if (user.getUid() == currentId) {
                containMySelf = true;
            }
        }
        btnGet.setVisibility(containMySelf ? View.VISIBLE : View.GONE);
        // 这里根据列表判断高度 我在不在
        final boolean finalContainMySelf = containMySelf;
        btnGet.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlBg.getLayoutParams();
                // Deferred through the button's queue: 475 dp with the button shown, 431 dp
                // without it.
                layoutParams.height = DimensionUtil.dp2px(finalContainMySelf ? 475 : 431);
                rlBg.setLayoutParams(layoutParams);
            }
        });


        // Counts entries until the current user's uid is found; for example, a user in the third
        // entry yields giftListIndex 2. Unlike the adapter, this loop reads getUser_info without a
        // null check, so every entry up to the match needs user info.
        int giftListIndex = 0;
        boolean isRank = false;
        Iterator<Rank> it = final_rank_data.getRank_list().iterator();
        while (it.hasNext()) {
            Rank rank = it.next();
            if (rank.getUser_info().getUid() == currentId) {
                isRank = true;
                break;
            }
            giftListIndex++;
        }
        // 排行榜个人和公共的区分
        final List<AwardInfo> finalAwardList = isRank ? final_rank_data.getRank_list().get(giftListIndex).getAward_list() : final_rank_data.getCommon_award_list();

        CommonAdapter giftAdapter = new CommonAdapter(context, com.brarofen.chatroom.R.layout.room_national_games_rank_gift_item, finalAwardList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                AwardInfo awardInfo = finalAwardList.get(position);
                if (awardInfo != null) {
                    // getPic is used without a null check. A URL containing ".svga" plays through
                    // the shared SVGA parser, and anything else loads fit-centre with a
                    // transparent placeholder.
                    if (awardInfo.getPic().contains(".svga")) {
                        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), (SVGAImageView) holder.getView(com.brarofen.chatroom.R.id.iv_award_img), awardInfo.getPic());
                    } else {
                        GlideTools.loadImageCenterFitCenter(mContext, awardInfo.getPic(), (ImageView) holder.getView(com.brarofen.chatroom.R.id.iv_award_img), 0, R.color.base_transparent);
                    }
                    // Name and count suffix go to separate views here, unlike the award step
                    // popup, which joins them.
                    holder.setText(com.brarofen.chatroom.R.id.tv_award_name, awardInfo.getTitle());
                    holder.setText(com.brarofen.chatroom.R.id.tv_award_num, awardInfo.getTitle_suffix());
                }
            }
        };
        // Awards scroll horizontally in one row.
        rclRankGift.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rclRankGift.setItemAnimator(new DefaultItemAnimator());
        rclRankGift.setAdapter(giftAdapter);
    }

    @Override
    public void onDismiss() {
        // Cancelling keeps a pending timer from dismissing again after a tap or a claim has
        // already closed the popup.
        super.onDismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 获取奖品
     */
    private void getAward() {
        // Same request as the award step popup, except that the final argument is 1. It runs on io
        // and reports on the main thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getAward(cid, typeId33Type93Data.getBase_id(), typeId33Type93Data.getGame_id(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean msgBean) {
                        // A null response does nothing, and the popup stays open.
                        if (msgBean != null) {
                            if (msgBean.getError() != 0) {
                                BaseToastUtils.getInstance().showToast("领取成功");
                                BaseRoomNationalRankPop.this.dismiss();
                            } else {
                                // The popup stays open here, with a toast only for a non-empty
                                // server message.
                                if (!TextUtils.isEmpty(msgBean.getError_msg())) {
                                    BaseToastUtils.getInstance().showToast(msgBean.getError_msg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base observer handling, a retry toast appears, and the popup
                        // remains for another tap until the timer closes it.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("领取失败,请重试");

                    }
                });
    }
}
