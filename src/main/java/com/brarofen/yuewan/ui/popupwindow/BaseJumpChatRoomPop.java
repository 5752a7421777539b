/*
 * Shows a centered, dimmed image dialog built from a ChatsBean and, when the image is tapped,
 * opens that chat room through the router service and logs a click event. The constructor runs
 * initView, initListener and initData in order. initData sizes the image from the screen shape and
 * the bean's width and height before Glide loads the icon. A tap outside the content or on
 * rl_close_pop only dismisses.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.statistics.AppStatisticsHelp;
import com.brarofen.yuewan.entity.HomeTipsBean;

import razerdp.basepopup.BasePopupWindow;

public class BaseJumpChatRoomPop extends BasePopupWindow implements View.OnClickListener {
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_transparent) // 占位图
            .error(R.color.base_transparent) // 报错图
            .fallback(R.color.base_transparent) // url为空的图
            .fitCenter()
            .priority(Priority.IMMEDIATE)  // 优先级
            // 设置缓存
            .diskCacheStrategy(DiskCacheStrategy.ALL); // 缓存源资源和转换后的资源


    private Context mContext;
    private HomeTipsBean.DataBean.ChatsBean homeChatPopBean;

    private ImageView iv_imageview;
    private RelativeLayout rl_close_pop;

    public BaseJumpChatRoomPop(Context mContext, HomeTipsBean.DataBean.ChatsBean homeChatPopBean) {
        super(mContext);
        this.mContext = mContext;
        this.homeChatPopBean = homeChatPopBean;
        setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setBackground(R.color.base_30black);
        // Unlike BaseFirstRegisterPop, a tap outside the content closes this dialog.
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    public Animator onCreateShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", new float[]{0.1f, 1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", new float[]{0.1f, 1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", new float[]{0f, 1f})
                        .setDuration(360));
        return set;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", new float[]{1f, 0.1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", new float[]{1f, 0.1f})
                        .setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", new float[]{1f, 0f})
                        .setDuration(360));
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_jump_chatroom);
    }

    public void initView() {
        iv_imageview = (ImageView) findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        rl_close_pop = (RelativeLayout) findViewById(com.brarofen.yuewan.R.id.rl_close_pop);
    }

    private void initListener() {
        rl_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    private void initData() {
        int screenWidth = DimensionUtil.screenWidth();
        int screenHeight = DimensionUtil.screenHeight();
        // With no bean the dialog dismisses itself during construction, and nothing is sized or
        // loaded.
        if (homeChatPopBean == null || homeChatPopBean == null) {
            dismiss();
            return;
        }
        // 横屏或宽高比不小于0.75时按半屏宽缩放，否则按屏宽减去边距缩放
        if (screenWidth >= screenHeight || Float.valueOf((float) screenWidth / (float) screenHeight) >= 0.75) {
            // Example: a 1920x1080 landscape screen gives a width of 960, and a 600x400 image then
            // gets a height of 960*400/600 = 640.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
            p.width = screenWidth / 2;
            // The * 1.0 turns the product into a double before dividing, so the ratio is not cut
            // to an integer first; the final cast drops the fraction.
            p.height = (int) ((p.width * homeChatPopBean.getHeight() * 1.0) / homeChatPopBean.getWidth());
            iv_imageview.setLayoutParams(p);
        } else {
            // Only the height is set here: the screen width minus 100 dp is scaled by the bean's
            // height-to-width ratio, and the width keeps its layout value. For a 1080x2160 screen
            // (ratio 0.5) with dp2px(100) = 300, the base is 780, and a 600x900 image gets a
            // height of 1170.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
            p.height = screenWidth - DimensionUtil.dp2px(100);
            p.height = (int) ((p.height * homeChatPopBean.getHeight() * 1.0) / homeChatPopBean.getWidth());
            iv_imageview.setLayoutParams(p);
        }
        // The load starts after the layout params are set and uses the shared options above.
        GlideTools.glideLoadeCrossFade300(mContext, homeChatPopBean.getIcon(),
                iv_imageview, options);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.yuewan.R.id.rl_close_pop) {
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.iv_imageview) {
            // Dismisses before navigating. The join request carries the bean's typeid and
            // channel_name plus 0 and true, serialized to JSON.
            dismiss();
            // The router service can be absent, in which case no room opens but the click is still
            // logged.
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(new JoinInRoomBean(homeChatPopBean.getTypeid(),homeChatPopBean.getChannel_name(),0,true)));
            }
            // getIs_new() == 0 logs the regular popup click event; any other value logs the
            // new-popup event.
            if (homeChatPopBean.getIs_new() == 0) {
                // 打点 弹窗点击
                AppStatisticsHelp.statisticsEven("App_Order_PopupClk", "_ACT,1");
            } else {
                // 打点 新弹窗点击
                AppStatisticsHelp.statisticsEven("App_Order_NewPopupClk", "_ACT,1");

            }
        }

    }
}
