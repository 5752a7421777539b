/*
 * Base for team list popups that slide in from the bottom and slide back out, each over 500 ms.
 * Subclasses must supply the content view and reflushData; updataItem, setTopAndBottom and
 * setIfHost do nothing here, and getItemTeamByFid returns null unless a subclass overrides them.
 */
package com.brarofen.chatroom.pop.teamlist;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 抽出显示和隐藏动画
 */
public abstract class BaseTeamListPop extends BasePopupWindow {

    public BaseTeamListPop(Context context) {
        super(context);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(500))
                .toShow();
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(500))
                .toShow();
    }


    @Override
    public abstract View onCreateContentView();

    public void updataItem(AppTeamTypeid20Bean.DataBean cardTeam, int ownId, int ifMeTeam) {
    }

    /**
     * By default no team is found for any fid.
     */
    public PcTeamTypeid18Bean.DataBean getItemTeamByFid(int fid) {
        return null;
    }

    public void setTopAndBottom(int top, int bottom) {

    }

    public void setIfHost(boolean ifHost) {

    }

    public abstract void reflushData(PcTeamTypeid18Bean bean);

    /**
     * Host callback: one call when a team row is picked and one to request a new team.
     */
    public interface BaseTeamListPopBack {
        void clickItemTeamList(PcTeamTypeid18Bean.DataBean data);

        void creatItemTeam();
    }



}
