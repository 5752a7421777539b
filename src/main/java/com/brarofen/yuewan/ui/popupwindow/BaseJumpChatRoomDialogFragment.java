/*
 * A dialog fragment that shows a room invitation image from a ChatsBean. The image is sized from
 * the screen and from the image's own width and height. The overridden hooks find the two views,
 * set this as their click listener, and in initData size and load the image, closing at once when
 * no ChatsBean was given. Tapping the image closes the dialog, opens the room through the
 * chat-room route service and records a click event whose name depends on getIs_new. The close
 * button or a touch outside only closes.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.android.R;
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.bean.JoinInRoomBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.statistics.AppStatisticsHelp;
import com.brarofen.yuewan.entity.HomeTipsBean;

/**
 * 首页进房邀请弹窗（DialogFragment 版，与 BaseJumpChatRoomPop 相同）：点图片关闭弹窗并进入 ChatsBean
 * 的房间，记录点击；点关闭或弹窗外只关闭。
 */
public class BaseJumpChatRoomDialogFragment extends TWBaseDialogFragment implements View.OnClickListener {
    private RequestOptions options = new RequestOptions()
            .placeholder(R.color.base_transparent) // 占位图
            .error(R.color.base_transparent) // 报错图
            .fallback(R.color.base_transparent) // url为空的图
            .fitCenter()
            .priority(Priority.IMMEDIATE)  // 优先级
            .diskCacheStrategy(DiskCacheStrategy.ALL); // 缓存源资源和转换后的资源

    private Context mContext;
    /**
     * May be null; initData then closes the dialog before anything is measured or loaded.
     */
    private HomeTipsBean.DataBean.ChatsBean homeChatPopBean;

    private ImageView iv_imageview;
    private RelativeLayout rl_close_pop;

    public BaseJumpChatRoomDialogFragment(Context context, HomeTipsBean.DataBean.ChatsBean homeChatPopBean) {
        super(context);
        this.mContext = context;
        this.homeChatPopBean = homeChatPopBean;
    }

    @Override
    protected int getLayoutRes() {
        return com.brarofen.yuewan.R.layout.pop_jump_chatroom;
    }

    @Override
    protected void initView(View view) {
        iv_imageview = view.findViewById(com.brarofen.yuewan.R.id.iv_imageview);
        rl_close_pop = view.findViewById(com.brarofen.yuewan.R.id.rl_close_pop);
    }

    @Override
    protected void initListener() {
        rl_close_pop.setOnClickListener(this);
        iv_imageview.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (homeChatPopBean == null) {
            dismiss();
            return;
        }
        int screenWidth = DimensionUtil.screenWidth();
        int screenHeight = DimensionUtil.screenHeight();
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) iv_imageview.getLayoutParams();
        // 横屏或宽高比不小于0.75时按半屏宽缩放，否则按屏宽减去边距缩放
        if (screenWidth >= screenHeight || (float) screenWidth / (float) screenHeight >= 0.75f) {
            p.width = screenWidth / 2;
            // Height keeps the image's own proportions, e.g. a 400x300 image at width 768 gets 768
            // * 300 / 400 = 576.
            p.height = (int) ((p.width * homeChatPopBean.getHeight() * 1.0) / homeChatPopBean.getWidth());
        } else {
            // Here p.height first holds the screen width minus 100 dp and is then scaled by height
            // over width, while p.width keeps its layout value. For example, 1080 - 300 = 780 on a
            // density-3 screen, and a 600x800 image gives 780 * 800 / 600 = 1040.
            p.height = screenWidth - DimensionUtil.dp2px(100);
            p.height = (int) ((p.height * homeChatPopBean.getHeight() * 1.0) / homeChatPopBean.getWidth());
        }
        iv_imageview.setLayoutParams(p);
        // The transparent options leave the sized area blank for a null or failing icon URL.
        GlideTools.glideLoadeCrossFade300(mContext, homeChatPopBean.getIcon(), iv_imageview, options);
    }

    @Override
    protected boolean isCancelableOutside() {
        // Lets a touch outside the dialog close it.
        return true;
    }

    @Override
    public float getDimAmount() {
        // Dims the screen behind the dialog by 30 percent.
        return 0.3f;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.brarofen.yuewan.R.id.rl_close_pop) {
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.iv_imageview) {
            // The dialog closes first, then the room opens with the constructor's context, so the
            // jump does not use the fragment's own context.
            dismiss();
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mContext, null, GsonUtil.toJson(new JoinInRoomBean(homeChatPopBean.getTypeid(), homeChatPopBean.getChannel_name(), 0, true)));
            }
            // 打点：弹窗点击 / 新弹窗点击
            if (homeChatPopBean.getIs_new() == 0) {
                // Only is_new 0 logs the popup event; any other value logs the new-popup event.
                AppStatisticsHelp.statisticsEven("App_Order_PopupClk", "_ACT,1");
            } else {
                AppStatisticsHelp.statisticsEven("App_Order_NewPopupClk", "_ACT,1");
            }
        }
    }
}
