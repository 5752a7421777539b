/*
 * Shows a transparent, non-focusable tip bubble above an anchor view. The bubble welcomes the user
 * into the named captain's fleet and asks them to turn on the microphone. The constructor inflates
 * the layout, looks up the text view and fills it, so updateContent can be called again later with
 * a new name. showAboveAnchor records the anchor and places the popup over it. An ACTION_UP that
 * lands inside that anchor marks the anchor and dismisses the popup, and onDismiss then clears the
 * anchor, removes the lifecycle observer and destroys the window.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.SpanUtils;

import java.util.regex.Pattern;

import razerdp.basepopup.BasePopupWindow;
import razerdp.basepopup.PopupWindowProxy;

public class BaseRoomOpenVoiceTipPop extends BasePopupWindow {
    /**
     * Matches one full-width bracketed segment, brackets included, that contains no closing
     * bracket inside.
     */
    private static final Pattern BRACKET_PATTERN = Pattern.compile("【[^】]*】");
    private TextView tvDesc;
    // 点击项视图
    private View anchorView;

    public BaseRoomOpenVoiceTipPop(Context context, String captainName) {
        super(context);
        setBackground(R.color.base_transparent);
        // initView must run before updateContent, otherwise tvDesc is still null and updateContent
        // returns without setting any text.
        initView();
        updateContent(captainName);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_open_voice_tip);
    }

    private void initView() {
        tvDesc = findViewById(com.brarofen.chatroom.R.id.tv_desc);
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // 设置PopupWindow的焦点可获取否
        getPopupWindow().setFocusable(false);
        ((PopupWindowProxy) getPopupWindow()).updateFocusable(false);
    }

    public void updateContent(String captainName) {
        // A null or empty name leaves whatever text is already shown untouched.
        if (tvDesc == null || TextUtils.isEmpty(captainName)) {
            return;
        }
        // SpanUtils styles the segment appended just before each setter, so only the two brackets
        // and the name are pink and bold; the leading and trailing phrases keep the TextView's own
        // style.
        SpanUtils.with(tvDesc)
                .append("欢迎进入").append("【").setForegroundColor(ColorUtils.parseColorSafely("#fe3fb6")).setBold()
                .append(captainName).setForegroundColor(ColorUtils.parseColorSafely("#fe3fb6")).setBold()
                .append("】").setForegroundColor(ColorUtils.parseColorSafely("#fe3fb6")).setBold()
                .append("的车队，快打开麦克风一起交流吧~")
                .create();
    }

    public void showAboveAnchor(View anchorView) {
        if (anchorView == null) {
            return;
        }
        this.anchorView = anchorView;
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP);
        setBackgroundColor(ResUtil.getColor(R.color.base_transparent));
        setOutSideTouchable(true);
        //调整popwindow的坐标
        setOffsetX(-DimensionUtil.dp2px(27));
        setOffsetY(DimensionUtil.dp2px(3));
        showPopupWindow(anchorView);
    }

    /**
     * 判断点击的点是否在指定view上
     *
     * @param event 事件
     * @return true 在view上 false 不在view上
     */
    private boolean isTouchInAnchorView(MotionEvent event) {
        // The anchor is null before showAboveAnchor and after dismissal, so touches in those
        // states never count as anchor hits.
        if (anchorView == null || event == null) {
            return false;
        }

        // 创建用于保存view位置的Rect
        Rect rect = new Rect();
        int[] location = new int[2];
        // 获取view在屏幕中的位置
        anchorView.getLocationOnScreen(location);
        // getRawX and getRawY are screen coordinates, so the anchor's bounds are built from its
        // on-screen location to compare both in the same space.
        rect.set(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());

        // 判断点击点是否在指定view的范围内
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean onOutSideTouch(MotionEvent event, boolean touchInMask) {
        // Only the finger lifting inside the anchor closes the tip here; any other outside touch
        // goes to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP && isTouchInAnchorView(event)) {
            if (anchorView != null) {
                // Leaves a marker on the anchor under the rl_open_mic key, so code reading that
                // tag can tell that this tap closed the tip.
                anchorView.setTag(com.brarofen.chatroom.R.id.rl_open_mic, "voiceTipsPop");
            }
            // 如果点击的是指定的anchorView，dismiss PopupWindow
            dismiss();
            return false;
        }
        return super.onOutSideTouch(event, touchInMask);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Dropping the anchor stops later outside touches from matching it once the window is
        // gone.
        anchorView = null;
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        // 必须调用，释放引用
        onDestroy();
    }
}
