/*
 * Works out which screen a notification tap should open, starts it, and then closes this
 * short-lived transit activity. startCurrActivity targets the app's current activity. If there is
 * none, or it is already destroyed, it falls back to the home activity from the router service for
 * the current platform code. When a target is found, the incoming intent is pointed at that
 * activity's class. A notification whose last message comes from the system account opens the
 * system message screen instead. Every path ends in finish().
 */
package com.brarofen.nim.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.android.base.AppManager;
import com.brarofen.nim.ui.sysmsg.SystemMsgActivity;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.ModelImUtils;

import java.util.ArrayList;

public class PushTransitActivity extends AppCompatActivity {
    /**
     * Only calls the superclass; no view is set and the launching intent is not read here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hands the new intent straight to the superclass without redirecting it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Keeps intent's extras but replaces its target with the class of the activity found. If no
     * target activity can be found, nothing is started and this activity just finishes.
     */
    private void startCurrActivity(Intent intent) {
        Activity mCurrActivity = AppManager.getAppManager().getCurrentActivity();
        // A destroyed activity cannot be brought to the front, so it is treated as absent and the
        // platform's home activity is looked up instead.
        if (mCurrActivity != null && mCurrActivity.isDestroyed()) {
            mCurrActivity = null;
        }
        if (mCurrActivity == null) {
            // Each platform code is a fixed string and is used only if its router service exists.
            // Codes 84 and 104 both use navigationDianDianWolfHomeService. An unknown code or a
            // missing service leaves mCurrActivity null.
            String platform = ModelImUtils.getPlatform();
            if ("54".equals(platform) && ARouterUtil.navigationHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationHomeService().obtainHomeActivity();
            } else if ("64".equals(platform) && ARouterUtil.navigationMusicHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationMusicHomeService().obtainHomeActivity();
            } else if ("4".equals(platform) && ARouterUtil.navigationDianDidanHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationDianDidanHomeService().obtainHomeActivity();
            }else if ("164".equals(platform) && ARouterUtil.navigationTxcHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationTxcHomeService().obtainHomeActivity();
            }else if ("114".equals(platform) && ARouterUtil.navigationOverSeasHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationOverSeasHomeService().obtainHomeActivity();
            }else if ("84".equals(platform) && ARouterUtil.navigationDianDianWolfHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationDianDianWolfHomeService().obtainHomeActivity();
            }else if ("104".equals(platform) && ARouterUtil.navigationDianDianWolfHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationDianDianWolfHomeService().obtainHomeActivity();
            }else if ("144".equals(platform) && ARouterUtil.navigationNewWolfHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationNewWolfHomeService().obtainHomeActivity();
            }else if ("154".equals(platform) && ARouterUtil.navigationYJLDHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationYJLDHomeService().obtainHomeActivity();
            }else if ("174".equals(platform) && ARouterUtil.navigationYJWolfHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationYJWolfHomeService().obtainHomeActivity();
            }else if ("124".equals(platform) && ARouterUtil.navigationLeYuanHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationLeYuanHomeService().obtainHomeActivity();
            }else if ("94".equals(platform) && ARouterUtil.navigationDianDianWolfVoiceHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationDianDianWolfVoiceHomeService().obtainHomeActivity();
            }else if ("14".equals(platform) && ARouterUtil.navigationTuwanjunHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationTuwanjunHomeService().obtainHomeActivity();
            }else if ("24".equals(platform) && ARouterUtil.navigationBraroFenHomeService() != null) {
                mCurrActivity = ARouterUtil.navigationBraroFenHomeService().obtainHomeActivity();
            }

        } else {
            if (ARouterUtil.navigationChatRoomService() != null && ARouterUtil.navigationChatRoomService().isChatRoomSubClass(mCurrActivity.getClass())) {
                intent.setClass(this, mCurrActivity.getClass());
            }
        }

        if (mCurrActivity != null) {
            intent.setClass(this, mCurrActivity.getClass());
            // Notification content is handled only when the intent carries the NIM notify content
            // key; other intents reach the target unchanged.
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                ArrayList<IMMessage> imMessages = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                // Only the last message in the list is checked. If it comes from "brarofen_system",
                // the system message screen opens instead of the target.
                if (imMessages != null && "brarofen_system".equals(imMessages.get(imMessages.size() - 1).getFromAccount())) {
                    // The system message screen replaces the target entirely, and the return after
                    // finish() stops intent from also being started.
                    startActivity(new Intent(this, SystemMsgActivity.class));
                    finish();
                    return;
                } else if (imMessages == null || imMessages.size() >= 1) {
                    // The message list is put back on intent under the same key so that it reaches
                    // the target screen.
                    intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"));
                }
            }
            startActivity(intent);
        }
        // Reached whether or not a target was started, so the transit activity never stays open.
        finish();

    }
}
