package com.brarofen.usercenter.shop.wolfshop.pop;

import android.app.Dialog;
import android.content.Context;

import com.brarofen.usercenter.shop.commonshop.pop.CommonGameGoldRechargePop;

/**
 * The wolf game shop's gold recharge pop (platforms 104, 144, 154, 174): the common pop under its
 * own title.
 */
public class GameWolfGlodRechargePop extends CommonGameGoldRechargePop {

    public GameWolfGlodRechargePop(Context context) {
        super(context);
    }

    public GameWolfGlodRechargePop(Context context, Dialog dialog) {
        super(context, dialog);
    }

    @Override
    protected String titleText() {
        return "金币不足，去充值";
    }
}
