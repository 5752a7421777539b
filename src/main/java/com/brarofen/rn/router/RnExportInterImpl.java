/*
 * Implements CommonRnService by sending each entry point to an RNLauncher screen or to a native
 * screen reached through ARouterUtil services. Every RNLauncher call here except the top-activity
 * branch of bindBankCard uses the Context saved by init, so init must run first or those calls
 * receive null.
 */
package com.brarofen.rn.router;

import android.app.Activity;
import android.content.Context;

import com.brarofen.android.agc.RemoteConfigHelper;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.commonservice.chartroom.bean.BaseBanner;
import com.brarofen.commonservice.rn.CommonRnService;
import com.brarofen.rn.launch.RNLauncher;

//通过方法的方式暴露出去的 RNModule
public class RnExportInterImpl implements CommonRnService {
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void startRnTournament(int matchLevel){
        try{
            // && binds tighter than ||, so the dev flag alone opens the RN screen; otherwise the
            // remote "rn_tournament" flag must be true and the local "isCloseRNTournament" flag
            // false.
            final boolean isOpen = RemoteConfigHelper.getBoolean("rn_tournament",false);
            boolean isCloseRNTournament = MmkvConfigUtils.getInstance().readBoolean("isCloseRNTournament", false);
            if (RnExportDevFlags.allDevEntriesViaRnExportInterImpl || !isCloseRNTournament && isOpen ) {
                RNLauncher.openTournament(mContext, matchLevel);
            } else {
                // matchLevel is compared with the stored current uid (default -1). For example,
                // uid 500 with matchLevel 500 opens the user's own competition page, while any
                // other value opens the list for that matchLevel.
                int uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1);
                if(matchLevel == uid){
                    ARouterUtil.navigationCommonGroupService().startMyCompetitionActivity(new BaseBanner());
                }else {
                    ARouterUtil.navigationCommonGroupService().startCompetitionListActivity(matchLevel);
                }
            }
        }catch (Exception e){
        }

    }

    @Override
    public void startRnProfileTags() {
        // The user-center service is fetched once for the null check and again for the call.
        if (ARouterUtil.navigationCommonUserCenterService() != null) {
            ARouterUtil.navigationCommonUserCenterService().startAddUserLabelActivity();
        }
    }

    @Override
    public void startRnInvisibleVisitor() {
        RNLauncher.openInvisibleVisitor(mContext);
    }

    @Override
    public void startRnHelp() {
        RNLauncher.openAccountHelp(mContext);
    }

    @Override
    public void startVisitor() {
        RNLauncher.openVisitor(mContext);
    }

    @Override
    public void bindBankCard() {
        // The foreground activity is used when there is one, and the Context stored by init is the
        // fallback.
        Activity activity = AppManager.getAppManager().getTopActivity();
        if (activity != null){
            RNLauncher.openBindBankCard(activity);
        }else {
            RNLauncher.openBindBankCard(mContext);
        }
    }
}
