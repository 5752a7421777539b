/*
 * Base class for message rows. convert stores the row's view and message, inflates once per holder
 * object, then refreshes on every call. Inflation finds the frame views, inflates the subclass
 * layout into the content frame, wires the frame's click to onItemClick and lets the subclass find
 * its own views. Refresh sets the time, aligns or centers the body, shows at most one avatar,
 * chooses the bubble background and then lets the subclass bind.
 */
package com.brarofen.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.imageview.HeadImageView;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.utils.ModelImUtils;

/**
 * 一条消息的列表项：时间、左右头像与气泡外框由这里排好，收到的靠左、发出的靠右；气泡里的内容由子类
 * 的布局（getContentResId）与 inflateContentView / bindContentView 给出，点击内容走 onItemClick
 */
public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    protected Context context;
    protected View view;
    protected IMMessage message;
    protected FrameLayout contentContainer;
    protected TextView timeTextView;
    protected HeadImageView avatarLeft;
    protected HeadImageView avatarRight;
    private LinearLayout bodyLayout;

    /**
     * 长按消息内容：子类可接管
     */
    protected View.OnLongClickListener longClickListener = v -> false;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.getConvertView();
        context = view.getContext();
        message = data;
        // contentContainer is non-null only after inflate has run, so it marks that this holder
        // object has already inflated.
        if (contentContainer == null) {
            inflate();
        }
        refresh();
    }

    private void inflate() {
        timeTextView = findViewById(R.id.message_item_time);
        avatarLeft = findViewById(R.id.message_item_portrait_left);
        avatarRight = findViewById(R.id.message_item_portrait_right);
        bodyLayout = findViewById(R.id.message_item_body);
        contentContainer = findViewById(R.id.message_item_content);
        // The subclass layout must be attached inside the content frame before inflateContentView
        // runs, or its views cannot be found.
        View.inflate(context, getContentResId(), contentContainer);
        contentContainer.setOnClickListener(v -> onItemClick());
        inflateContentView();
    }

    private void refresh() {
        timeTextView.setText(TimeUtil.getTimeShowString2(message.getTime()));
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        bodyLayout.setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        // Middle items never show an avatar, even when isShowHeadImage is true; otherwise only the
        // side matching the direction is shown, so a received message shows only the left avatar.
        boolean showHead = isShowHeadImage() && !middle;
        avatarLeft.setVisibility(showHead && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(showHead && !received ? View.VISIBLE : View.GONE);
        if (showHead) {
            (received ? avatarLeft : avatarRight).loadBuddyAvatar(message);
        }
        // A resource of 0 removes the background, so a recycled view loses an old bubble;
        // otherwise the bubble side follows the direction.
        contentContainer.setBackgroundResource(isNotShowBubbleAndMiddle() ? 0 : received ? leftBackground() : rightBackground());
        // Runs last, after alignment and background, so subclasses can override anything set
        // above.
        bindContentView();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        // Searches the current row view; the unchecked cast throws at the assignment if the found
        // view has a different type.
        return (T) view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        // Any direction other than In counts as sent.
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected void onItemClick() {
    }

    protected int leftBackground() {
        return R.drawable.nim_message_item_left_bg;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_item_right_bg;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isShowReadReceiptView() {
        return true;
    }

    /**
     * 不显示气泡外框：子类不要气泡，或消息居中显示
     */
    protected boolean isNotShowBubbleAndMiddle() {
        return !isShowBubble() || isMiddleItem();
    }

    /**
     * 礼物、魔法数量等的文字颜色（HTML 颜色串）
     */
    protected String getGiftTextColor() {
        // This color and the source color both switch on ModelImUtils.isLeYuan and share the same
        // color in that case.
        return ModelImUtils.isLeYuan() ? "#E49C39" : "#FF6691";
    }

    /**
     * 简版显示里「立刻前去查看」的文字颜色（HTML 颜色串）
     */
    protected String getSourceTextColor() {
        return ModelImUtils.isLeYuan() ? "#E49C39" : "#27B5FE";
    }
}
