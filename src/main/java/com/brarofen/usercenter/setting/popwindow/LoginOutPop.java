package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Centered dialog that asks whether to log out. Cancel only closes it; confirm closes it and
 * tells the BasePopupBack.
 */
public class LoginOutPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Told when the user confirms logging out.
     */
    public interface BasePopupBack {
        void sure();
    }

    private final BasePopupBack popupBack;

    public LoginOutPop(Context context, BasePopupBack popupBack) {
        super(context);
        this.popupBack = popupBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);
        findViewById(R.id.tv_quxiao).setOnClickListener(this);
        findViewById(R.id.tv_queding).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_login_out);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.tv_queding && popupBack != null) {
            popupBack.sure();
        }
    }
}
