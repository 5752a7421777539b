/*
 * Shows gift animations in this layout through GiftControl. It also keeps a running count and time
 * for each sender, receiver and gift pair, used to continue a combo. startLeftGiftAnimation builds
 * one GiftModel per call and picks the starting combo in one of three ways. When platforms is 100,
 * the combo is taken from the socket payload. While a gift layout is showing, counts add up with
 * no time check. When nothing is showing, a combo continues only if TimeUtil.ifAllowBatter allows
 * it. getLeftGiftAnimationMap exposes the map, and only init empties it.
 */
package com.brarofen.chatroom.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.LeftGiftDataBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.utils.ChatRoomToolHelper;
import com.brarofen.chatroom.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lanbenex.giftlibrary.GiftControl;
import org.lanbenex.giftlibrary.widget.CustormAnim;
import org.lanbenex.giftlibrary.widget.GiftFrameLayout;
import org.lanbenex.giftlibrary.widget.GiftModel;

/**
 * 左侧礼物动画显示
 */
public class CommonChatLeftGiftView extends LinearLayout {

    private GiftControl giftControl;

    /**
     * The key is the sender uid, receiver uid and gift id joined as text, so 12, 345 and 6 give
     * "123456"; the value holds the running count and the last time.
     */
    private final Map<String, LeftGiftDataBean> mLeftGiftAnimationMap = new HashMap<>();

    /**
     * Every constructor ends here, so init runs once per instance.
     */
    public CommonChatLeftGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CommonChatLeftGiftView(Context context) {
        this(context, null);
    }

    public CommonChatLeftGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates a fresh GiftControl bound to this layout and clears the combo map, so calling it
     * again drops every running combo.
     */
    public void init() {
        giftControl = new GiftControl(getContext(), () -> {
        });
        giftControl.setGiftLayout(this, 2)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());
        giftControl.setDisplayMode(1);
        mLeftGiftAnimationMap.clear();
    }


    /**
     * 直播间收到礼物后，在左上方开始礼物动画
     *
     * @param sendGiftBean 发送礼物的实体类
     */
    public void startLeftGiftAnimation(SocketUserInfo socetUserInfo, ChatUserInfo giftOperateInfo, final SendGiftBean sendGiftBean, int i, int typeid) {
        // Receiver entry i is used only when the payload lists more than i receivers; otherwise
        // info stays null.
        SendGiftBean.ToUserInfo info = null;
        if (sendGiftBean.getTouserinfo() != null && sendGiftBean.getTouserinfo().size() > i) {
            info = sendGiftBean.getTouserinfo().get(i);
        }
        String giftKey = "" + socetUserInfo.getUid() + giftOperateInfo.getUid() + sendGiftBean.getGiftid();

        String strNickName = ChatRoomToolHelper.getNameByNikeName(socetUserInfo.getNickname());


        // For type ids 33 and 37, names and the avatar come from the payload wherever they are
        // non-empty. The passed socetUserInfo and giftOperateInfo objects are changed in place, so
        // callers see the new avatar and nickname.
        if (typeid == 33 || typeid == 37) {
            if (sendGiftBean.getUserinfo() != null && !TextUtils.isEmpty(sendGiftBean.getUserinfo().getNickname())){
                strNickName = sendGiftBean.getUserinfo().getNickname();
            }
            if (sendGiftBean.getUserinfo() != null && !TextUtils.isEmpty(sendGiftBean.getUserinfo().getAvatar())) {
                socetUserInfo.setAvatar(sendGiftBean.getUserinfo().getAvatar());
            }

            if (info != null && !TextUtils.isEmpty(info.getUsername())){
                giftOperateInfo.setNickname(info.getUsername());
            }

        }

        GiftModel start = new GiftModel();
        start.setGiftId(giftKey)
                .setGiftName(ChatRoomToolHelper.getNameByNikeName(giftOperateInfo.getNickname()))
                .setGiftCount(sendGiftBean.getCount())
                .setGiftPic(sendGiftBean.getPathpic())
                .setSendUserId("1234")
                .setSendUserName(strNickName)
                .setSendUserPic(socetUserInfo.getAvatar())
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(true);    //是否首次开启礼物动画


        List<GiftFrameLayout> frameLayouts = giftControl.getShowingGiftLayouts();

        // This path leaves the map untouched and takes the combo from the receiver entry. loadGift
        // gets false only when that entry exists with a last count of 0.
        if (sendGiftBean.getPlatforms() == 100) {  //走动画队列
            Log.d("left_gift_test", "step2 :走New模式 ");
            start.setHitCombo(info != null ? info.getLastGiftNum() : 0);
            giftControl.loadGift(start, (info == null || info.getLastGiftNum() != 0));  //如果当前礼物可以连贯，就将ignoreAnim置为false ,在礼物播放队列中，找以前的相同key的礼物
            return;
        }

        // While a layout is showing, counts add up with no time check: with a stored 5 and a count
        // of 3, the combo starts at 5 and 8 is stored. Type "3" always starts at 0 but still adds
        // to the stored count.
        if (frameLayouts != null && frameLayouts.size() > 0) {   //如果有layout数据,判断mLeftGiftAnimationMap 是否包含了，
            if (mLeftGiftAnimationMap.containsKey(giftKey)) {  //说明存在了将里面的数据累加，不判断时间
                int lastGiftNum = mLeftGiftAnimationMap.get(giftKey).getLastGiftNum();
                if (!sendGiftBean.getType().equals("3")) {
                    start.setHitCombo(lastGiftNum);
                } else {
                    start.setHitCombo(0);
                }
                mLeftGiftAnimationMap.get(giftKey).setLastGiftNum(lastGiftNum + sendGiftBean.getCount());
                mLeftGiftAnimationMap.get(giftKey).setLastGiftTime(sendGiftBean.getCurrentGiftTime());
            } else { //将新的数据加进去
                mLeftGiftAnimationMap.put(giftKey, new LeftGiftDataBean(sendGiftBean.getGiftid(), sendGiftBean.getCount(), sendGiftBean.getCurrentGiftTime()));
                start.setHitCombo(0);
            }
            giftControl.loadGift(start, true);
        } else { //没有内容动画 动画队列为0 开始播动画的话，就判断是否有连送，没有的话，就将新的数据加进去,重置开始时间

            // With nothing showing, ifAllowBatter compares the stored time with the payload time.
            // With a stored 8 and a count of 2, an allowed combo starts at 8 and stores 10;
            // otherwise the combo starts at 0 and 2 is stored. Here the stored time becomes the
            // local current time, not the payload time used in the other branches.
            if (mLeftGiftAnimationMap.containsKey(giftKey)) {
                boolean isContinuity = TimeUtil.ifAllowBatter(mLeftGiftAnimationMap.get(giftKey).getLastGiftTime(), sendGiftBean.getCurrentGiftTime());
                int lastGiftNum = mLeftGiftAnimationMap.get(giftKey).getLastGiftNum();

                if (!sendGiftBean.getType().equals("3")) {
                    start.setHitCombo(isContinuity ? lastGiftNum : 0);   //如果可以连送，就接着上次的数量
                } else {
                    start.setHitCombo(0);
                }
                mLeftGiftAnimationMap.get(giftKey).setLastGiftNum(isContinuity ? (lastGiftNum + sendGiftBean.getCount()) : sendGiftBean.getCount());
                mLeftGiftAnimationMap.get(giftKey).setLastGiftTime(TimeUtil.getNowTime());
            } else {
                mLeftGiftAnimationMap.put(giftKey, new LeftGiftDataBean(sendGiftBean.getGiftid(), sendGiftBean.getCount(), sendGiftBean.getCurrentGiftTime()));
                start.setHitCombo(0);   //如果不可以连送，就将当前设置为开始
            }

            giftControl.loadGift(start, true);
        }

    }


    public Map<String, LeftGiftDataBean> getLeftGiftAnimationMap() {
        return mLeftGiftAnimationMap;
    }

    /**
     * Hands cleanup to GiftControl.cleanAll when the view leaves the window; the combo map is not
     * cleared here, only by init.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (giftControl != null) {
            giftControl.cleanAll();
        }
    }
}
