/*
 * Renders a wedding-style room layout of eleven seats and three step buttons for the room host, on
 * top of BaseSeatView. initSeat must run first: it caches the room's two seat-frame animations,
 * wires the step buttons to ChatRoomService calls, and registers each seat layout in viewMap under
 * a fixed position. setData then redraws every registered seat from the mic list by matching each
 * user's position to a viewMap key. A seat's tag holds the seated user's uid, which lets click
 * handling and the next setData call tell occupied seats from empty ones.
 */
package com.brarofen.chatroom.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.EvenTagBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.NextStepBean;
import com.brarofen.chatroom.bean.SeatClickBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.typebean.BaseBean;
import com.brarofen.chatroom.pop.BaseSureTextPop;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.chatroom.utils.ViewUtil;
import com.brarofen.chatroom.views.seat.AvatarImageView;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Type38SeatView extends BaseSeatView {
    /**
     * Frame animation URL from the room details, shown only around the seat at position 0 while it
     * is occupied.
     */
    private String img_head;
    /**
     * Frame animation URL for position 1, read from getImg_head2.
     */
    private String img_head2v;
    /**
     * Container for the step buttons; setData shows it only when the current user is the room
     * host.
     */
    private LinearLayout ll_steps_btn;
    private RelativeLayout rl_step_one, rl_step_two, rl_step_three;
    private TextView tv_step_one;
    /**
     * Kept for Glide loads and for the confirmation popup.
     */
    private Context mContext;

    public Type38SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public Type38SeatView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void initView() {
        // Only the base layout is attached here; the seat views are inflated and added later in
        // initSeat, once room details exist.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_type_38_seat, this);
        if (viewMap == null) {
            viewMap = new HashMap<>();
        }
    }

    @Override
    public void initSeat(WebRoomDetailsBean webRoomBean) {
        // The parent runs before the null guard, so it still sees a null or empty bean; only this
        // class's own setup is skipped.
        super.initSeat(webRoomBean);
        if (webRoomBean == null || webRoomBean.getData() == null) {
            return;
        }
        img_head = webRoomBean.getData().getImg_head();
        img_head2v = webRoomBean.getData().getImg_head2();
        // Inflated with attachToRoot false so that every view can be looked up and wired before
        // addView attaches the whole tree at the end of this method.
        RelativeLayout layoutSeat = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_type_38_seat_all, this, false);

        ll_steps_btn = layoutSeat.findViewById(R.id.ll_steps_btn);
        rl_step_one = layoutSeat.findViewById(R.id.rl_step_one);
        tv_step_one = layoutSeat.findViewById(R.id.tv_step_one);
        rl_step_two = layoutSeat.findViewById(R.id.rl_step_two);
        rl_step_three = layoutSeat.findViewById(R.id.rl_step_three);
        rl_step_one.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Disabled before the request so a second tap cannot send a duplicate call while
                // one is pending; both onNext and onError turn it back on.
                rl_step_one.setClickable(false);
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .weddingRoomNextStep(getCid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<NextStepBean>() {
                            @Override
                            public void onNext(NextStepBean nextStepBean) {
                                // On success the response travels to subscribers as an EvenTagBean
                                // tagged 5090; this view does not change itself. Any other result
                                // shows the server's message, or a generic failure text if that
                                // message is empty.
                                if (nextStepBean != null && nextStepBean.getError() == 0) {
                                    EvenTagBean evenTagBean = new EvenTagBean(5090);
                                    evenTagBean.setNextStepBean(nextStepBean);
                                    EventBus.getDefault().post(evenTagBean);
                                } else {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(nextStepBean.getError_msg()) ? "操作失败" : nextStepBean.getError_msg());
                                }
                                rl_step_one.setClickable(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("操作失败，请检查网络状态");
                                rl_step_one.setClickable(true);
                            }
                        });
            }
        });
        // Clearing the mics is destructive, so the request runs only after the user confirms in
        // the popup; cancelling does nothing.
        rl_step_two.setOnClickListener(v -> {
            BaseSureTextPop logoutPop = new BaseSureTextPop(mContext, true, new BaseSureTextPop.BaseSureBack() {
                @Override
                public void clickSure() {
                    // Re-enables the first step button before the clear-mic request is sent.
                    rl_step_one.setClickable(true);
                    clickStepTwo();
                }

                @Override
                public void clickNo() {

                }
            });
            logoutPop.updataUi("确认后会将所有人下麦，重新开始活动", "取消", "确定");
            logoutPop.showPopupWindow();
        });
        rl_step_three.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                rl_step_three.setClickable(false);
                // Same guard pattern as step one, but the result only produces a toast: the server
                // message if present, otherwise a default success or failure text.
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .weddingNextStage(getCid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<BaseBean>() {
                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean != null && baseBean.getError() == 0) {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseBean.getError_msg()) ? "操作成功" : baseBean.getError_msg());
                                } else {
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseBean.getError_msg()) ? "操作失败" : baseBean.getError_msg());
                                }
                                rl_step_three.setClickable(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("操作失败，请检查网络状态");
                                rl_step_three.setClickable(true);
                            }
                        });
            }
        });
        // The position keys do not follow layout order: host_niang is 0, host_lang is 1, host_siyi
        // is 2, and host_one through host_eight are 3 to 10. setData chooses artwork by these
        // keys, and click events report them.
        addItemSeat(layoutSeat.findViewById(R.id.host_siyi), 2);
        addItemSeat(layoutSeat.findViewById(R.id.host_niang), 0);
        addItemSeat(layoutSeat.findViewById(R.id.host_lang), 1);
        addItemSeat(layoutSeat.findViewById(R.id.host_one), 3);
        addItemSeat(layoutSeat.findViewById(R.id.host_two), 4);
        addItemSeat(layoutSeat.findViewById(R.id.host_three), 5);
        addItemSeat(layoutSeat.findViewById(R.id.host_four), 6);
        addItemSeat(layoutSeat.findViewById(R.id.host_five), 7);
        addItemSeat(layoutSeat.findViewById(R.id.host_six), 8);
        addItemSeat(layoutSeat.findViewById(R.id.host_seven), 9);
        addItemSeat(layoutSeat.findViewById(R.id.host_eight), 10);
        addView(layoutSeat);
    }

    /**
     * Adds one seat to viewMap under its position and sets a click handler. A later call with the
     * same position would replace the earlier entry.
     */
    private void addItemSeat(final RelativeLayout rlSeat, final int position) {
        rlSeat.setOnClickListener(v -> {
            // Clicks go nowhere until a seatClickListener has been set.
            if (seatClickListener != null) {
                // The third argument is the uid stored in the tag by setData, or -1 for an empty
                // seat. The fourth flag is true only at position 2, and the fifth only at
                // positions 3 to 6. For example, a click on host_two (position 4) with no tag
                // gives -1, false, true.
                SeatClickBean seatClickBean = new SeatClickBean(v, -1, rlSeat.getTag() == null ? -1 : Integer.valueOf(rlSeat.getTag().toString()), position == 2, position <= 6 && position >= 3, false);
                seatClickBean.setPosition(position);
                seatClickListener.seatClick(seatClickBean);
            }
        });
        viewMap.put(position, rlSeat);
    }

    @Override
    public void setData(MikePersonsBean userBean) {
        super.setData(userBean);
        if (userBean == null) {
            return;
        }
        // Indexes the mic list by seat position. If two entries share a position, the later one
        // overwrites the earlier.
        Map<Integer, MikePersonsBean.DataBean> mikes = new HashMap<>();
        mikes.clear();
        if (userBean.getData() != null && userBean.getData().size() > 0) {
            for (int i = 0; i < userBean.getData().size(); i++) {
                mikes.put(userBean.getData().get(i).getPosition(), userBean.getData().get(i));
            }
        }

        // Walks the registered seats rather than the mic list, so every seat is redrawn, and a
        // user whose position has no seat view is ignored.
        Iterator<Map.Entry<Integer, RelativeLayout>> it = viewMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, RelativeLayout> entry = it.next();
            int position = entry.getKey();
            RelativeLayout item_wheat = entry.getValue();
            TextView tv_wm_item_name = item_wheat.findViewWithTag("name");
            ImageView iv_item_avatar = (ImageView) ViewUtil.findChildViewByType(item_wheat, AvatarImageView.class);
            SVGAImageView siv_item_image = item_wheat.findViewById(R.id.siv_item_image);
            SVGAImageView svga = item_wheat.findViewById(R.id.svga);
            View itemWheatHeaderGenderView = item_wheat.findViewById(R.id.view_userheader_roundline);
            MikePersonsBean.DataBean userBean1 = mikes.get(position);
            if (null != userBean1) {
                // The uid is stored as the tag so that click events and the next refresh can read
                // it back.
                item_wheat.setTag(userBean1.getUid());
                GlideTools.loadImageCenterCrop(mContext, userBean1.getAvatar(), iv_item_avatar, 1, R.drawable.anim_header_loading,
                        R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);
                setViewVisible(itemWheatHeaderGenderView, View.VISIBLE);
                setText(tv_wm_item_name, userBean1.getNickname());
                tv_wm_item_name.setTextColor(ResUtil.getColor(R.color.room_ffffff));
                // Positions 0 and 1 take their frames from the room-level URLs cached in initSeat.
                // Every other seat uses the user's own avatarSvga, loaded together with
                // getWheat_attr. A missing URL hides the frame view.
                if (position == 0 || position == 1) {
                    if (position == 0) {
                        if (!TextUtils.isEmpty(img_head)) {
                            setViewVisible(siv_item_image, View.VISIBLE);
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, img_head);
                        } else {
                            setViewVisible(siv_item_image, View.GONE);
                        }
                    } else {
                        if (!TextUtils.isEmpty(img_head2v)) {
                            setViewVisible(siv_item_image, View.VISIBLE);
                            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, img_head2v);
                        } else {
                            setViewVisible(siv_item_image, View.GONE);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(userBean1.getAvatarSvga())) {
                        setViewVisible(siv_item_image, View.VISIBLE);
                        SvgnImageUtils.getInstance().loadAttrSvgnNet(SVGAParser.Companion.shareParser(), siv_item_image, userBean1.getAvatarSvga(), userBean1.getWheat_attr());
                    } else {
                        setViewVisible(siv_item_image, View.GONE);
                    }
                }
            } else {
                // A tag still present means someone sat here on the previous refresh and has now
                // left. The old uid is passed to checkUserPendantData before the tag is cleared.
                if (item_wheat.getTag() != null) {
                    checkUserPendantData((int) item_wheat.getTag(), 1);
                }
                item_wheat.setTag(null);
                // Empty seats at positions 0 and 1 get a different placeholder than the others.
                // The empty URL makes Glide fall back to the given drawables.
                if (position == 0 || position == 1) {
                    GlideTools.loadImageCenterCrop(mContext, "", iv_item_avatar, 1, R.drawable.room_bg_blind_date_boss_seat, R.drawable.room_bg_blind_date_boss_seat, R.drawable.room_bg_blind_date_boss_seat);
                } else {
                    GlideTools.loadImageCenterCrop(mContext, "", iv_item_avatar, 1, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join);
                }
                setViewVisible(siv_item_image, View.GONE);
                setViewVisible(svga, View.GONE);
                setViewVisible(itemWheatHeaderGenderView, View.GONE);
                // Empty seats show a fixed placeholder label in a dimmer colour than occupied
                // names.
                setText(tv_wm_item_name, "虚位以待");
                tv_wm_item_name.setTextColor(ResUtil.getColor(R.color.room_80ffffff));
            }
        }
        // Runs on every setData call, so the buttons follow changes to host or current user as
        // each mic update arrives.
        ll_steps_btn.setVisibility(getHostUid() == getCurrUid() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the clear-mic request and reports the outcome in a toast. The server message wins over
     * the default text, and this path changes no button state.
     */
    private void clickStepTwo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .weddingRoomClearWheat(getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean != null && baseBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseBean.getError_msg()) ? "清麦成功" : baseBean.getError_msg());
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseBean.getError_msg()) ? "清麦失败" : baseBean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("操作失败，请检查网络状态");
                    }
                });
    }

    @Override
    public int getWheatCount() {
        if (viewMap == null) {
            return 0;
        }
        // Leaves out two of the registered seats. With all eleven seats from initSeat this gives
        // 9, and it is clamped at 0 when fewer than two are registered.
        int i = viewMap.size() - 2;//除了双嘉宾位置
        if (i < 0)
            return 0;
        return i;
    }

    /**
     * Returns the text view inside the first step button, not its clickable container.
     */
    public TextView getStepOneBtn() {
        return tv_step_one;
    }

    /**
     * Returns the clickable container of the third step button.
     */
    public RelativeLayout getStepThreeBtn() {
        return rl_step_three;
    }
}
