/*
 * Plays the reward effects when a chat-room box is opened. A result with a box count of 1 becomes
 * a single image that flies from the screen centre to a target point. Any other result goes to a
 * BaseOpenMyBoxsPop popup, which is created, replaced or refreshed. setData must run before
 * openMineBox, because openMineBox first reads the screen position of the bottom gift icon, and
 * only setData supplies that view. Each flying image is added to this layout and tracked in
 * listImage. When its animation ends, work posted through handlerBoxGift can send a
 * RoomOpenMyBoxNotifyBean on EventBus and then removes the oldest tracked image; release empties
 * that list and drops pending posts.
 */
package com.brarofen.chatroom.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.LeftGiftDataBean;
import com.brarofen.chatroom.bean.RoomOpenMyBoxNotifyBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.pop.BaseOpenMyBoxsPop;
import com.brarofen.chatroom.utils.PublicUtils;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.chatroom.utils.UserInfoUtils;
import com.brarofen.socket.chatroom.RoomSocketEvent;
import com.brarofen.socket.chatroom.RoomSocketUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonChatBoxView extends RelativeLayout {


    /**
     * Flying images still in the layout, oldest first: startAnimation appends to the end, and each
     * finished animation takes the entry at index 0.
     */
    private List<ImageView> listImage = new ArrayList<>();
    /**
     * Kept between calls so that a later openMineBox can refresh a showing popup instead of
     * opening a second one.
     */
    BaseOpenMyBoxsPop baseOpenMyBoxsPop;
    /**
     * Source of the default landing point; openMineBox reads its screen position unconditionally,
     * so it must be set through setData first.
     */
    private ImageView bottomGiftIcon;
    private int currentId;
    private boolean isOldRoom;
    private Map<String, LeftGiftDataBean> mLeftGiftAnimationMap;

    public CommonChatBoxView(Context context) {
        super(context);
    }


    public CommonChatBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonChatBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the references and draws or sends nothing, so it can be called again to swap
     * them.
     */
    public void setData(int currentId, ImageView bottomGiftIcon, Map<String, LeftGiftDataBean> mLeftGiftAnimationMap,boolean isOldRoom) {
        this.currentId = currentId;
        this.bottomGiftIcon = bottomGiftIcon;
        this.mLeftGiftAnimationMap = mLeftGiftAnimationMap;
        this.isOldRoom = isOldRoom;
    }

    /**
     * Length in milliseconds of each animation phase; with the 300 ms delay before the second
     * phase, one flight lasts about 350 + 300 + 350 = 1000 ms.
     */
    private final int durationToPacket = 350;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view;
     * startAnimation posts its end-of-animation work here, and release clears it.
     */
    private Handler handlerBoxGift = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BoxItemGiftBean boxItemGiftBean = (BoxItemGiftBean) msg.obj;

            final int giftId = boxItemGiftBean.getGiftId();
            final int num = boxItemGiftBean.getNum();
            final String pathSvga = boxItemGiftBean.getPathSvga();
            final int svgaShowType = boxItemGiftBean.getSvgaShowType();
            final String picCurrentGift = boxItemGiftBean.getPicCurrentGift();
            final String picCurrentTital = boxItemGiftBean.getPicCurrentTital();
            final String gifPic = boxItemGiftBean.getGifPic();
            final String boxname = boxItemGiftBean.getBox_name();
            final int boxnum = boxItemGiftBean.getBoxnum();
            final int diamond = boxItemGiftBean.getDiamond();
            final String video_pc_url = boxItemGiftBean.getVideo_pc_url();
            final String video_app_url = boxItemGiftBean.getVideo_app_url();
            final int video_sound = boxItemGiftBean.getVideo_sound();
            final int video_type = boxItemGiftBean.getVideo_type();

            List<Integer> listUids = new ArrayList<>();

            try {
                listUids.add(Integer.parseInt(boxItemGiftBean.getUids().trim()));
            } catch (Exception ex) {
            }
            List<SendGiftBean.ToUserInfo> toUserList = new ArrayList<>();
            final String currentGiftTime = TimeUtil.getNowTime();
            RoomUtils.getUsersInfo(PublicUtils.getStrFromListByStr(listUids), false, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(List<ChatUserInfo> chatUserInfo) {
                    super.getUserInfoSuccess(chatUserInfo);
                    for (int i = 0; i < listUids.size(); i++) {
                        ChatUserInfo chatUserInfo1 = RoomUsersHelp.getInstance().getUsersJoinedMap().get(listUids.get(i) + "");
                        String lastGiftTime = "";
                        int lastGiftNum = 0;
                        if (mLeftGiftAnimationMap != null && mLeftGiftAnimationMap.containsKey(currentId + "" + listUids.get(i) + giftId)) {
                            lastGiftTime = mLeftGiftAnimationMap.get(currentId + "" + listUids.get(i) + giftId).getLastGiftTime();
                            lastGiftNum = mLeftGiftAnimationMap.get(currentId + "" + listUids.get(i) + giftId).getLastGiftNum();
                        }
                        toUserList.add(new SendGiftBean.ToUserInfo(listUids.get(i), lastGiftTime, lastGiftNum,
                                chatUserInfo1 != null ? chatUserInfo1.getNickname() : "", chatUserInfo1 != null ? chatUserInfo1.getColor() : ""));
                    }
                    RoomUtils.getUsersInfo(currentId + "", true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            SocketUserInfo socetUserInfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true);
                            SendGiftBean sendGiftBean =
                                    new SendGiftBean("101", giftId, num, pathSvga, picCurrentGift, currentId, picCurrentTital, svgaShowType, toUserList,
                                            currentGiftTime, gifPic, socetUserInfo, boxname, boxnum, video_pc_url, video_app_url, video_sound, video_type);
                            sendGiftBean.setPrice(diamond * 10);
                            SocketTextMsgBean socketTextMsgBean = new SocketTextMsgBean(GsonUtil.toJson(sendGiftBean));
                            if (isOldRoom) {   //老socket发送
                                try {
                                    RoomSocketUtils.getInstance().getmSocket().emit("message", new JSONObject(GsonUtil.toJson(socketTextMsgBean)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", socketTextMsgBean));
                            }
                        }
                    });
                }
            });

        }
    };

    /**
     * Runs one flight. A 70 dp image appears centred on screen, fades in from 0.4 and grows from
     * 1.0 to 1.5. After a 300 ms pause it moves toward the target and shrinks to 0.53. The target
     * is inGiftIcon when given, otherwise defaultToLocation; when both are null nothing is added.
     * giftId is used only for the notification sent at the end when needAnimLocation is true.
     */
    private void startAnimation(final int[] inGiftIcon, String imagePath, boolean needAnimLocation, final int giftId, int[] defaultToLocation) {
        if (this.getContext() == null) {
            return;
        }
        if (inGiftIcon == null && defaultToLocation == null) {
            return;
        }
        // Only the first two entries of the fallback array are used; they are copied into a new
        // array.
        final int[] giftIcon = inGiftIcon == null ? new int[]{defaultToLocation[0], defaultToLocation[1]} : inGiftIcon;
        ImageView giftImage = new ImageView(getContext());
        LayoutParams layoutParams =
                new LayoutParams(DimensionUtil.dp2px(70), DimensionUtil.dp2px(70));
        giftImage.setLayoutParams(layoutParams);
        giftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.addView(giftImage);
        // Tracked so the end listener can take the view out of the layout again.
        listImage.add(giftImage);
        GlideTools.loadImageCenterCrop(getContext(), imagePath, giftImage, 0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);

        // Centres the image on the whole screen. For a 1080 x 2340 px screen at 3x density, 70 dp
        // is 210 px, giving x = (1080 - 210) / 2 = 435 and y = (2340 - 210) / 2 = 1065.
        int realHight = DimensionUtil.screenHeight();
        giftImage.setX((DimensionUtil.screenWidth() - DimensionUtil.dp2px(70)) / 2);
        giftImage.setY((realHight - DimensionUtil.dp2px(70)) / 2);

        // The window position read right after setX and setY becomes the start value of both
        // translation animators.
        int[] pos = new int[2];
        giftImage.getLocationInWindow(pos);

        ObjectAnimator alpha0 = ObjectAnimator.ofFloat(giftImage, "alpha", 0.4f, 1.0f);
        alpha0.setDuration(durationToPacket);
        ObjectAnimator scaleX0 = ObjectAnimator.ofFloat(giftImage, "scaleX", 1.0f, 1.5f);
        scaleX0.setDuration(durationToPacket);
        ObjectAnimator scaleY0 = ObjectAnimator.ofFloat(giftImage, "scaleY", 1.0f, 1.5f);
        scaleY0.setDuration(durationToPacket);
        // The end value is 16 dp up and to the left of the target point, for example 48 px less on
        // each axis at 3x density.
        ObjectAnimator animSrcX = ObjectAnimator.ofFloat(giftImage, "translationX", pos[0], giftIcon[0] - DimensionUtil.dp2px(16));
        ObjectAnimator animSrcY = ObjectAnimator.ofFloat(giftImage, "translationY", pos[1], giftIcon[1] - DimensionUtil.dp2px(16));

        // The second phase shrinks the image from 1.5 x 70 dp = 105 dp to 0.53 x 70 dp, about 37
        // dp, while alpha1 keeps it fully opaque.
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(giftImage, "scaleX", 1.5f, 0.53f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(giftImage, "scaleY", 1.5f, 0.53f);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(giftImage, "alpha", 1.0f, 1.0f);

        animSrcX.setStartDelay(300);
        animSrcY.setStartDelay(300);
        scaleX1.setStartDelay(300);
        scaleY1.setStartDelay(300);
        alpha1.setStartDelay(300);
        animSrcX.setDuration(durationToPacket);
        animSrcY.setDuration(durationToPacket);
        scaleX1.setDuration(durationToPacket);
        scaleY1.setDuration(durationToPacket);
        alpha1.setDuration(durationToPacket);

        // play().with() groups the first-phase fade and growth. Each before() makes that group
        // finish before the named animator starts, so the five second-phase animators run together
        // once their own 300 ms delay has passed.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha0).with(scaleX0).with(scaleY0)
                .before(animSrcX).before(animSrcY)
                .before(scaleX1).before(scaleY1).before(alpha1);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Every flight has the same length, so overlapping flights finish in start order
                // and removing index 0 takes them out in turn. The size check makes the removal do
                // nothing once release has emptied the list.
                handlerBoxGift.post(() -> {
                    if (needAnimLocation) {
                        RoomOpenMyBoxNotifyBean roomOpenMyBoxNotifyBean = new RoomOpenMyBoxNotifyBean();
                        roomOpenMyBoxNotifyBean.setGiftId(giftId);
                        EventBus.getDefault().post((roomOpenMyBoxNotifyBean));
                    }
                    if (listImage.size() > 0) {
                        removeView(listImage.get(0));
                        listImage.remove(0);
                    }
                });
            }
        });
        // Setting the interpolator on the set applies it to each child animator, so all phases run
        // at constant speed.
        animatorSet.setInterpolator(new LinearInterpolator());

        animatorSet.start();
    }

    /**
     * 根据控件获取icon的绝对位置
     */
    private int[] getGiftIconLocation() {
        // Screen coordinates, unlike the window coordinates used for the start point; each call
        // returns a new array.
        final int[] giftIcon = new int[2];
        bottomGiftIcon.getLocationOnScreen(giftIcon);
        return giftIcon;
    }


    /**
     * After this, pending end-of-animation posts are dropped, and any later end callback finds the
     * list empty and removes nothing.
     */
    public void release() {
        listImage.clear();
        if (handlerBoxGift != null) {
            handlerBoxGift.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 开宝箱
     */
    public void openMineBox(List<List<BoxItemGiftBean>> listGift) {
        // This is read before the empty-input check, so bottomGiftIcon is needed even when the
        // list is empty.
        int[] giftIcon = getGiftIconLocation();

        // Only the first gift of the first group decides which path is taken.
        if (listGift == null || listGift.size() == 0 || listGift.get(0).size() == 0) {
            return;
        }
        BoxItemGiftBean boxItemGiftBean = listGift.get(0).get(0);
        // A box count of 1 produces one flying image. The gold picture is preferred, with the GIF
        // picture as fallback when it is empty. The image lands on the item's own point, or on the
        // bottom gift icon when the item has none.
        if (boxItemGiftBean.getBoxnum() == 1) {
            String picPath = boxItemGiftBean.getGold_pic();
            if (TextUtils.isEmpty(picPath)) {
                picPath = boxItemGiftBean.getGifPic();
            }

            startAnimation(boxItemGiftBean.getToPointLocation(), picPath, boxItemGiftBean.isNeedAnimLocation(), boxItemGiftBean.getGiftId(), giftIcon);
            return;
        }
        if (this.getContext() == null) {
            return;
        }
        // A popup that is no longer showing is replaced. A showing popup is replaced only once
        // isClickLingQu() reports true; otherwise it gets the new list in place. Each new popup
        // receives the icon position as its default target.
        if (baseOpenMyBoxsPop != null) {
            if (!baseOpenMyBoxsPop.isShowing()) {
                baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(this.getContext(), listGift);
                baseOpenMyBoxsPop.setDefaultToLocation(giftIcon);
                baseOpenMyBoxsPop.showPopupWindow();
                Log.e("shellray", "新 new boxpop");
            } else {
                if (baseOpenMyBoxsPop.isClickLingQu()) {
                    baseOpenMyBoxsPop.dismiss();
                    baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(this.getContext(), listGift);
                    baseOpenMyBoxsPop.setDefaultToLocation(giftIcon);
                    baseOpenMyBoxsPop.showPopupWindow();
                    Log.e("shellray", "当前已经点击了领取 新 new boxpop");
                } else {
                    Log.e("shellray", "boxpop 更新数据");
                    baseOpenMyBoxsPop.setNewGiftData(listGift);
                }
            }
        } else {
            baseOpenMyBoxsPop = new BaseOpenMyBoxsPop(this.getContext(), listGift);
            baseOpenMyBoxsPop.setDefaultToLocation(giftIcon);
            baseOpenMyBoxsPop.showPopupWindow();
        }

    }

    /**
     * Closes the popup only when it is showing and isHorizontalScreen() reports true; in any other
     * state it is left alone.
     */
    public void dismissBaseOpenMyBoxsPop() {
        if (this.getContext() == null) {
            return;
        }
        if (baseOpenMyBoxsPop != null) {
            if (baseOpenMyBoxsPop.isShowing() && baseOpenMyBoxsPop.isHorizontalScreen()) {
                baseOpenMyBoxsPop.dismiss();
            }
        }
    }

}
