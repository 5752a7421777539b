/*
 * Implements the user center service interface. Most calls are forwarded to the common user center
 * service found through ARouterUtil, and nothing happens when that lookup returns null. The
 * complaints screen is started directly from the Context stored by init. That Context must
 * therefore be set before startComplaintsActivityActivity runs, and FLAG_ACTIVITY_NEW_TASK allows
 * a non-activity Context.
 */
package com.brarofen.yuewan.service;

import android.content.Context;
import android.content.Intent;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.commonservice.diandianapp.usercenter.DianDianUserCenterService;
import com.brarofen.yuewan.ui.activity.ComplaintsActivity;

/**
 * @Description 用户个人中心对外的功能接口实现
 */
public class UserCenterExportInterImpl implements DianDianUserCenterService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void startBalanceActivity() {
        // The lookup runs twice: once for the null check and once for the call.
        if (null != ARouterUtil.navigationCommonUserCenterService()) {
            ARouterUtil.navigationCommonUserCenterService().startBalanceActivity();
        }
    }

    @Override
    public void startOrderDetailsActivity(String orderId) {
    }

    @Override
    public void startComplaintsActivityActivity() {
        Intent intent = new Intent(mContext, ComplaintsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void startIdcardFilledActivity() {
        if (null != ARouterUtil.navigationCommonUserCenterService()) {
            ARouterUtil.navigationCommonUserCenterService().startUserIDCardFilledActivity();
        }
    }

    @Override
    public void startWithdrawalsActivity(Context context) {
        if (null != ARouterUtil.navigationCommonUserCenterService()) {
            ARouterUtil.navigationCommonUserCenterService().startWithdrawalsActivity(context);
        }
    }
}
