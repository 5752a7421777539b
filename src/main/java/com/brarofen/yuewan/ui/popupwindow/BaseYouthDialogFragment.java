/*
 * Home-screen dialog for minors that lets the user open the youth mode screen, go to real-name
 * authentication, or simply acknowledge. Its settings arrive through the four-argument constructor
 * or through the bundle built by getInstance, and initView lets the bundle override the fields.
 * The card_auth flag picks the label and behavior of the second button, while isOutSideDismiss
 * decides both cancelability and whether the close icon shows. Clicks set clickAuth before
 * dismissing, and onDismiss hands that flag to the OnSelfDismiss listener while reporting show,
 * close, agree and redirect events.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeTipsBean;
import com.brarofen.yuewan.utils.YouthUtil;

import java.util.HashMap;

/**
 * 首页未成年弹窗
 */
public class BaseYouthDialogFragment extends TWBaseDialogFragment implements View.OnClickListener {
    /**
     * Drives isCancelableOutside, isCancelable and the close icon's visibility together, so one
     * value keeps them consistent.
     */
    private boolean isOutSideDismiss;
    private TextView tv_jump_youth;
    private TextView tv_need_auth;
    private ImageView ivClose;
    private boolean card_auth;
    private HomeTipsBean.DataBean.YouthsBean youthInfoBean;
    /**
     * Read only in onDismiss; it becomes true only when the second button is clicked while
     * card_auth is false, and every other dismissal leaves it false.
     */
    private boolean clickAuth = false;

    public BaseYouthDialogFragment(Context context) {
        super(context);
    }

    /**
     * Fields set here are replaced in initView whenever an arguments bundle exists.
     */
    public BaseYouthDialogFragment(Context context, boolean isOutSideDismiss, boolean cardAuth, HomeTipsBean.DataBean.YouthsBean youthInfoBean) {
        super(context);
        card_auth = cardAuth;
        this.isOutSideDismiss = isOutSideDismiss;
        this.youthInfoBean = youthInfoBean;
    }

    @Override
    protected void initView(View view) {
        if (view == null) {
            return;
        }
        try {
            Bundle arguments = getArguments();
            // Missing keys fall back to Bundle defaults (false, false, null), so a bundle without
            // them turns the close icon off and shows the authentication label.
            if (arguments != null) {
                isOutSideDismiss = getArguments().getBoolean("isOutSideDismiss");
                card_auth = getArguments().getBoolean("cardAuth");
                youthInfoBean = (HomeTipsBean.DataBean.YouthsBean) getArguments().getSerializable("youthInfoBean");
            }
            tv_jump_youth = view.findViewById(R.id.tv_jump_youth);
            ivClose = view.findViewById(R.id.ivClose);
            tv_need_auth = view.findViewById(R.id.tv_need_auth);
            // An early return leaves the button text and close icon as the layout defines them;
            // initListener still dereferences these views without checks, so it relies on all
            // three being found here.
            if (tv_jump_youth == null || tv_need_auth == null || ivClose == null) {
                return;
            }
            // Example: cardAuth=false shows "实名认证" and clicking marks clickAuth=true;
            // cardAuth=true shows "我知道了" and only acknowledges.
            if (!card_auth) {
                tv_need_auth.setText("实名认证");
            } else {
                tv_need_auth.setText("我知道了");
            }
            if (isOutSideDismiss) {
                ivClose.setVisibility(View.VISIBLE);
            } else {
                ivClose.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only the bundle carries the options here, because the one-argument constructor leaves the
     * fields at defaults until initView reads the arguments.
     */
    public static BaseYouthDialogFragment getInstance(Context context, boolean isOutSideDismiss, boolean cardAuth, HomeTipsBean.DataBean.YouthsBean youthInfoBean) {
        BaseYouthDialogFragment baseYouthDialogFragment = new BaseYouthDialogFragment(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOutSideDismiss", isOutSideDismiss);
        bundle.putBoolean("cardAuth", cardAuth);
        bundle.putSerializable("youthInfoBean", youthInfoBean);
        baseYouthDialogFragment.setArguments(bundle);
        return baseYouthDialogFragment;
    }

    @Override
    protected void initListener() {
        tv_jump_youth.setOnClickListener(this);
        tv_need_auth.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_youth_dialog;
    }

    @Override
    protected boolean isCancelableOutside() {
        return isOutSideDismiss;
    }

    @Override
    public boolean isCancelable() {
        return isOutSideDismiss;
    }

    @Override
    protected int getDialogWidth() {
        // Leaves 75dp of total margin; e.g. a 1080px screen at density 3 gives 1080 - 225 = 855px.
        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(75f);
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void showDialog(String dialogTag) {
        super.showDialog(dialogTag);
        // The "show" report is sent after the base class has been asked to show the dialog.
        addReport("show");
    }

    private OnSelfDismiss onSelfDismiss;

    public void setSelfDismiss(OnSelfDismiss selfDismiss) {
        onSelfDismiss = selfDismiss;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for any dismissal, so the listener always receives the last clickAuth value and a
        // "close" report follows every close.
        super.onDismiss(dialog);
        if (onSelfDismiss != null) {
            onSelfDismiss.onSelfDismiss(clickAuth);
        }
        addReport("close");
    }

    /**
     * Each event is sent as window=teenager plus the given action; any exception while reporting
     * is printed and swallowed so UI flow continues.
     */
    public void addReport(String action) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("window", "teenager");
            map.put("action", action);
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            addReport("agree");
            dismiss();
        } else if (id == R.id.tv_jump_youth) {
            addReport("redirect");
            YouthUtil.startYouthActivity(youthInfoBean);
        } else if (id == R.id.tv_need_auth) {
            if (!card_auth) {
                clickAuth = true;
            } else {
                clickAuth = false;
                addReport("agree");
            }
            dismiss();
        }
    }

    /**
     * Receives true when the user chose real-name authentication, letting the caller start that
     * flow after the dialog closes.
     */
    public interface OnSelfDismiss {
        void onSelfDismiss(boolean clickAuth);
    }
}
