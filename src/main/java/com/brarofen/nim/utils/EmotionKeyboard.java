/*
 * Switches the bottom area of a chat input between the soft keyboard and a content panel. Triggers
 * passed to bindToContent hide the keyboard and ask the listener to show their content, and a
 * second click on the trigger whose content is showing switches back to the keyboard. Clicking the
 * EditText always brings the keyboard back. currentTrigger and softInputShown record which side
 * was last chosen, and the listener must be set for panels to appear at all.
 */
package com.brarofen.nim.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 输入框的软键盘与底部内容面板（语音、图片、表情）二选一：点一个面板按钮收起键盘并交给监听者显示该面板，
 * 再点同一按钮回到键盘；点输入框弹出键盘并收起面板
 */
public class EmotionKeyboard {

    /**
     * showContent receives the trigger view that was clicked. Showing and hiding the panel itself
     * is left to the listener.
     */
    public interface IShowContentListener {
        void showContent(View contentView);

        void showSoftInput(boolean isShow);

        void hidenContent();
    }

    private final EditText editText;
    private final View contentContainer;
    private final InputMethodManager inputMethodManager;
    private IShowContentListener showContentListener;
    /**
     * Set only by this class's own show and hide calls. If the user dismisses the keyboard some
     * other way, this flag still reads true.
     */
    private boolean softInputShown;
    /**
     * The trigger whose content was last shown, or null when the keyboard or nothing is active.
     * The toggle in bindToContent compares against it.
     */
    private View currentTrigger;

    public EmotionKeyboard(Activity activity, EditText editText, View contentContainer) {
        this.editText = editText;
        this.contentContainer = contentContainer;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Replaces any click listener already set on the EditText.
        editText.setOnClickListener(v -> showSoftInput());
    }

    public void setShowContentListener(IShowContentListener listener) {
        this.showContentListener = listener;
    }

    /**
     * trigger 被点时：面板正显示 trigger 的内容则换回键盘，否则收起键盘、显示 trigger 的内容
     */
    public void bindToContent(View trigger) {
        trigger.setOnClickListener(v -> {
            // isShown is true only if the container and all its ancestors are visible, so a hidden
            // panel always counts as "show content".
            if (contentContainer.isShown() && currentTrigger == trigger) {
                currentTrigger = null;
                // Switching back does not hide the panel here; the listener's showSoftInput(true)
                // callback is where it can do so.
                showSoftInput();
            } else {
                currentTrigger = trigger;
                // The keyboard is hidden before the listener shows the panel.
                hideSoftInput();
                if (showContentListener != null) {
                    showContentListener.showContent(trigger);
                }
            }
        });
    }

    public boolean isSoftInputShown() {
        return softInputShown;
    }

    public void showSoftInput() {
        // Focus comes first because the input method only opens for the focused view.
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
        softInputShown = true;
        if (showContentListener != null) {
            showContentListener.showSoftInput(true);
        }
    }

    public void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        // Unlike showSoftInput, hiding does not call the listener.
        softInputShown = false;
    }

    /**
     * 返回键（或弹窗盖上来）时收起键盘与面板
     */
    public void interceptBackPress() {
        // Also forgets currentTrigger, so the next trigger click opens its panel instead of
        // toggling back.
        hideSoftInput();
        currentTrigger = null;
        if (showContentListener != null) {
            showContentListener.hidenContent();
        }
    }
}
