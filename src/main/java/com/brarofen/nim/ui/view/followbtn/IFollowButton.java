/*
 * Interface for the chat-title follow button, together with a text-based implementation that wraps
 * a RoundTextView. Factory.createButton builds that implementation around a given view.
 * setCurFollowStatus rewrites the label from the status, and callers read the label back with
 * btnTextStr to learn the shown state. setVisible shows or hides the view.
 */
package com.brarofen.nim.ui.view.followbtn;

import android.view.View;

import com.flyco.roundview.RoundTextView;

/**
 * 聊天页标题栏的关注按钮：按对对方的关注状态显示文字，点击由页面处理
 */
public interface IFollowButton {

    void setOnClickListener(View.OnClickListener listener);

    /**
     * 当前按钮上的文字
     */
    String btnTextStr();

    void setCurFollowStatus(FollowStatus status);

    void setVisible(boolean visible);

    class Factory {
        /**
         * Always returns a new TextFollowButton bound to the given view; the view is not copied.
         */
        public static IFollowButton createButton(RoundTextView textView) {
            return new TextFollowButton(textView);
        }
    }

    /**
     * 未关注显示“关注”，已关注显示“已关注”，互相关注显示“互相关注”；页面按文字决定点击是关注还是取消关注
     */
    class TextFollowButton implements IFollowButton {
        private final RoundTextView textView;
        /**
         * Starts as not followed, and a null status passed in is treated the same way.
         */
        private FollowStatus status = FollowStatus.NO_FOLLOWED;
        /**
         * Visible by default. setCurFollowStatus applies this flag again without changing it, so a
         * hidden button stays hidden when the status changes.
         */
        private boolean visible = true;

        TextFollowButton(RoundTextView textView) {
            this.textView = textView;
        }

        @Override
        public void setOnClickListener(View.OnClickListener listener) {
            textView.setOnClickListener(listener);
        }

        @Override
        public String btnTextStr() {
            // Returns whatever the view shows, including text set on the view by other code.
            return textView.getText().toString();
        }

        @Override
        public void setCurFollowStatus(FollowStatus status) {
            // NO_FOLLOWED and FOLLOW_BACK get their own labels, and FOLLOWED falls to the last
            // branch.
            this.status = status == null ? FollowStatus.NO_FOLLOWED : status;
            if (this.status == FollowStatus.NO_FOLLOWED) {
                textView.setText("关注");
            } else if (this.status == FollowStatus.FOLLOW_BACK) {
                textView.setText("互相关注");
            } else {
                textView.setText("已关注");
            }
            refresh();
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
            refresh();
        }

        /**
         * Only visibility is derived from state here; the label is set directly in
         * setCurFollowStatus.
         */
        private void refresh() {
            textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
