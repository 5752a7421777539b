/*
 * Implements the companion-play service interface. Detail screens are started from the Context
 * stored by init, so init must run first, and FLAG_ACTIVITY_NEW_TASK allows a non-activity
 * Context. Teacher pages go through ModelYue routing. Approval and profile editing are forwarded
 * to the common user center service, which is skipped when the lookup returns null.
 */
package com.brarofen.yuewan.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.router.yuewan.ModelYue;
import com.brarofen.commonservice.diandianapp.yuewan.YuewanService;
import com.brarofen.yuewan.ui.activity.GameRankingActivity;
import com.brarofen.yuewan.ui.activity.ImageViewpagerActivity;
import com.brarofen.yuewan.ui.activity.ItemVideoDetailsActivity;
import com.brarofen.yuewan.utils.LoginOutUtils;

/**
 * @Description 陪游对外的功能接口实现
 */
public class YuewanExportInterImpl implements YuewanService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void startTeacherMainInfoActivity(int id) {
        ModelYue.routerToTeacherPager(id);
    }

    @Override
    public void startItemImageDetailActivity(int clickPosition, String imageDataExport) {
        // ImageViewpagerActivity receives the tapped index under "ClickPosition" and the image
        // data string under "ImageDataExport".
        Intent intent = new Intent(mContext, ImageViewpagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ClickPosition", clickPosition);
        intent.putExtra("ImageDataExport", imageDataExport);
        mContext.startActivity(intent);
    }

    @Override
    public void startItemVideoDetailActivity(String videoUrl) {
        // The URL is passed unchanged under the "videoUrl" extra.
        Intent intent = new Intent(mContext, ItemVideoDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videoUrl", videoUrl);
        mContext.startActivity(intent);
    }

    @Override
    public void openOrderPop(int flag, Activity activity, int serviceId, int price, String playDesc, int roomId, int bookOrGrab) {
    }

    @Override
    public void startLeaderApproveActivity() {
        if (null != ARouterUtil.navigationCommonUserCenterService()) {
            // Leader approval opens the user center's service list screen.
            ARouterUtil.navigationCommonUserCenterService().startServiceListActivity();
        }
    }

    @Override
    public void loginOutAccount(Activity activity) {
        LoginOutUtils.loginout(activity);
    }

    @Override
    public void startEditdataActivity(int type) {
        if (null != ARouterUtil.navigationCommonUserCenterService()) {
            ARouterUtil.navigationCommonUserCenterService().startEditdataActivity(type);
        }
    }

    @Override
    public void openOneOrderPop(int flag, Activity activity, int price, int serviceId, String playDesc, int roomId, int bookOrGrab) {
    }

    @Override
    public void startBeginnerPrice99Activity() {

    }

    @Override
    public void routerToGameRankingActivity() {
        // Any failure to start the ranking screen is swallowed silently.
        try {
            Intent intent = new Intent(mContext, GameRankingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch ( Exception e) {
        }
    }
}
