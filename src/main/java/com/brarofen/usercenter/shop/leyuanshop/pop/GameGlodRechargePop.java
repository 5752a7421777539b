package com.brarofen.usercenter.shop.leyuanshop.pop;

import android.app.Dialog;
import android.content.Context;

import com.brarofen.usercenter.shop.commonshop.pop.CommonGameGoldRechargePop;

/**
 * The Leyuan game shop's gold recharge pop (platform 124): the common pop under its own title.
 */
public class GameGlodRechargePop extends CommonGameGoldRechargePop {

    public GameGlodRechargePop(Context context) {
        super(context);
    }

    public GameGlodRechargePop(Context context, Dialog dialog) {
        super(context, dialog);
    }

    @Override
    protected String titleText() {
        return "乐园币不足，去充值";
    }
}
