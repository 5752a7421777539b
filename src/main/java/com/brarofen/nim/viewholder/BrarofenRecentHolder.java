/*
 * Chooses the avatar for a recent-conversation row. One-to-one sessions with special accounts get
 * a local drawable, and ordinary contacts get their buddy avatar. The special accounts are a
 * stored VIP uid, the system notice account, the push account and the group-notice accounts. For
 * the notice and push accounts, the drawable depends on the platform code from PlatformUtil. Team
 * sessions load the icon of the team found in TeamDataCache. Other session types leave the image
 * as it was.
 */
package com.brarofen.nim.viewholder;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.nim.R;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.brarofen.nim.uikit.recent.holder.CommonRecentViewHolder;
import com.brarofen.nim.utils.ModelImUtils;

public class BrarofenRecentHolder extends CommonRecentViewHolder {
    /**
     * Cached VIP uid for this holder, read from MMKV storage. Zero means it has not been loaded
     * yet.
     */
    private int viperUid;

    public BrarofenRecentHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void loadPortrait(ConversationInfo item) {
        // The stored uid is read lazily and only while the cache is not positive. If the stored
        // value is 0, storage is read again on every bind.
        if (viperUid <= 0) {
            viperUid = MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID, 0);
        }
        if (item.getSessionType() == SessionTypeEnum.P2P) {
            // The contact id is compared with the uid as a decimal string, so a uid of 12345
            // matches the contact id "12345".
            if(!TextUtils.isEmpty(item.getContactId())&&item.getContactId().equals(viperUid+"")){
                // Clearing the Glide request stops a load started for an earlier row on this
                // recycled view from replacing the local drawable set just below.
                Glide.with(imgHead.getContext().getApplicationContext()).clear(imgHead);
                imgHead.setImageResource(R.drawable.nim_ic_avart_session_viper);
            }else if (TextUtils.equals(item.getFromAccount(), ImConstants.SYSTEM_NOTICE_ACCOUNT)) {
                Glide.with(imgHead.getContext().getApplicationContext()).clear(imgHead);
                // The platform code string decides the logo. "104" and "144" share one drawable,
                // and any code not listed gets the default app logo.
                if ("24".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_app_logo_brarofen);
                } else if ("64".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_app_logo_music);
                } else if ("14".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_app_logo_twj);
                } else if ("104".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_app_logo_wolf);
                } else if ("144".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_app_logo_wolf);
                } else if ("154".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_app_logon_yjld);
                }else if ("174".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_app_logon_yjlr);
                }else if ("124".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_app_logo_leyuan);
                } else if ("164".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_notice_account_txc);
                }else {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_app_logo);
                }
            } else if (TextUtils.equals(item.getFromAccount(), ImConstants.SYSTEM_PUSH_HONGBAO)) {
                Glide.with(imgHead.getContext().getApplicationContext()).clear(imgHead);
                // The ModelImUtils.isLeYuan() check runs before the platform comparisons, so it
                // wins even when the code is "164". Of the remaining codes, only "4" gets the
                // plain notice icon.
                if (ModelImUtils.isLeYuan()) {
                    imgHead.setImageResource(R.drawable.nim_ic_ly_sys);
                } else if ("164".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_txc_sys);
                } else if(!"4".equals(PlatformUtil.getPlatform())){
                    imgHead.setImageResource(R.drawable.nim_ic_avart_session_notice_other_app);
                }else{
                    imgHead.setImageResource(R.drawable.nim_ic_avart_session_notice);
                }
            }else if (TextUtils.equals(item.getFromAccount(), ImConstants.SYSTEM_NOTICE_IM_GROUP) ||
                    TextUtils.equals(item.getContactId(), ImConstants.SYSTEM_NOTICE_IM_GROUP) ||
                    TextUtils.equals(item.getFromAccount(), ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC) ||
                    TextUtils.equals(item.getContactId(), ImConstants.SYSTEM_NOTICE_IM_GROUP_TXC)
            ) {
                Glide.with(imgHead.getContext().getApplicationContext()).clear(imgHead);
                if ("164".equals(PlatformUtil.getPlatform())) {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_session_group_txc);
                } else {
                    imgHead.setImageResource(R.drawable.nim_ic_avart_session_group);
                }
            } else if (ImHelperExtKt.isImHelper(item.getContactId())) {
                imgHead.setImageResource(R.drawable.nim_ic_im_helper);
            } else {
                // The placeholder is shown first, so the previous row's picture does not remain
                // while the buddy avatar loads.
                imgHead.setImageResource(R.drawable.nim_bg_dialog_share_report);
                imgHead.loadBuddyAvatar(item.getContactId());
            }
        } else if (item.getSessionType() == SessionTypeEnum.Team) {
            // The team is looked up by contact id in the local cache, and the result is passed
            // straight to the view's team-icon loader.
            Team team = TeamDataCache.getInstance().getTeamById(item.getContactId());
            imgHead.loadTeamIconByTeam(team);
        }
    }


}
