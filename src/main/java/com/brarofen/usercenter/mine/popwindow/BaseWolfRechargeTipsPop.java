package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.text.Html;

/**
 * The wolf recharge screen's notice: the given text (HTML allowed) with one button that closes it.
 */
public class BaseWolfRechargeTipsPop extends BaseTextSinglePop {

    public BaseWolfRechargeTipsPop(Context context, String tips) {
        super(context, window -> {
        });
        updataUi(tips == null ? "" : Html.fromHtml(tips).toString(), "知道了");
    }
}
