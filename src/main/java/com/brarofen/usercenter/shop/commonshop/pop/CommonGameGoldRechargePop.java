package com.brarofen.usercenter.shop.commonshop.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.usercenter.CommonUserCenterService;
import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * The game shop's "not enough game gold" pop: its button opens the coin recharge screen and
 * closes the pop, and the caller's dialog with it when one was given.
 */
public class CommonGameGoldRechargePop extends BasePopupWindow {

    private final Dialog callerDialog;

    public CommonGameGoldRechargePop(Context context) {
        this(context, (Dialog) null);
    }

    /**
     * from: where the pop was opened (shown nowhere; kept as the callers pass it).
     */
    public CommonGameGoldRechargePop(Context context, String from) {
        this(context, (Dialog) null);
    }

    public CommonGameGoldRechargePop(Context context, Dialog dialog) {
        super(context);
        this.callerDialog = dialog;
        setPopupGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.tvGoldTitle)).setText(titleText());
        findViewById(R.id.tvGoldCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvGoldRecharge).setOnClickListener(v -> {
            CommonUserCenterService service = ARouterUtil.navigationCommonUserCenterService();
            if (service != null) {
                service.startCoinRechargeActivity();
            }
            if (callerDialog != null && callerDialog.isShowing()) {
                callerDialog.dismiss();
            }
            dismiss();
        });
    }

    protected String titleText() {
        return "游戏币不足，去充值";
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_game_gold_recharge);
    }
}
