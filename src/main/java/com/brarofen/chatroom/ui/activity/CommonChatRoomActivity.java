/*
 * Hosts a chat room screen by reading a RoomExtraBean from the launching intent and passing it,
 * with the initByPageResume flag, to one CommonChatFragment that does the room work. When the page
 * is being restored and the bean has no room details, the details are read back from MMKV as JSON
 * before the fragment is built. Key events, and activity results for request codes 1000 and 300,
 * are forwarded to that fragment, while finish and onTrimMemory release the KTV player and the
 * SVGA cache.
 */
package com.brarofen.chatroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.media.HomeBgmUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.room.RoomExtraBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.ui.activity.basechat.BaseActivity;
import com.brarofen.chatroom.ui.fragment.CommonChatFragment;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.chatroom.utils.SVGAVideoEntityCache;

public class CommonChatRoomActivity extends BaseActivity {
    RoomExtraBean mRoomExtraBean;
    CommonChatFragment commonChatFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required; without it onCreate shows a toast and finishes before any player
        // or fragment setup runs.
        mRoomExtraBean = (RoomExtraBean) getIntent().getSerializableExtra("RoomExtraBean");
        if (mRoomExtraBean == null) {
            BaseToastUtils.getInstance().showToast("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165\u623f\u95f4");
            finish();
            return;
        }
        // Cached details are used only when initByPageResume is set and none came with the intent;
        // a missing or unparsable cached value is ignored, so the bean keeps null details.
        if (initByPageResume && mRoomExtraBean.getRoomDetailsBean()==null){
            try {
                String s = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_DETAILS);
                if (!TextUtils.isEmpty(s)){
                    WebRoomDetailsBean webRoomDetailsBean = GsonUtil.fromJson(s, WebRoomDetailsBean.class);
                    mRoomExtraBean.setRoomDetailsBean(webRoomDetailsBean);
                }
            }catch (Exception e){}
        }
        // Runs on every creation, before the fragment is added.
        KtvMusicPlayer.getInstance().init();
        ChatRoomUtils.resetConfessionMsgIndex();
        // The fragment check prevents adding it twice; the bean is never null here because of the
        // earlier return.
        if (commonChatFragment == null && mRoomExtraBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("RoomExtraBean", mRoomExtraBean);
            bundle.putBoolean("InitByPageResume", initByPageResume);
            commonChatFragment = new CommonChatFragment();
            commonChatFragment.setArguments(bundle);
            addFragment(R.id.fragment_container, commonChatFragment, "CommonChatFragment");
        }
    }

    /**
     * Returns false until the fragment exists, otherwise whatever the fragment's getShowActiveView
     * returns.
     */
    public boolean getActiveStatus(){
        if (commonChatFragment != null) {
            return commonChatFragment.getShowActiveView();
        }
        return false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_MODERATE clears the SVGA cache; other levels leave it alone.
        if (level == TRIM_MEMORY_MODERATE) {
            SVGAVideoEntityCache.getInstance().clearAllCache();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // super.onNewIntent is not called and getIntent keeps the original intent; the new one
        // only reaches the IM service's notify check.
        if (ARouterUtil.navigationImService() != null)
            ARouterUtil.navigationImService().checkNotifyMsg(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded to the fragment.
        if (requestCode == 1000 || requestCode == 300) {
            if (commonChatFragment != null) {
                commonChatFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the fragment exists it decides every key event, including back, and the default
        // handling is skipped.
        if (commonChatFragment != null) {
            return commonChatFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (mRoomExtraBean!=null) {
                // typeId 5 reports the page name "small_room"; every other type reports "room".
                ReportEvenUtils.setPageName(mRoomExtraBean.getTypeId() == 5 ? "small_room" : "room");
            }
            // Any exception from reporting or background music handling is swallowed so resuming
            // never fails.
            if (PlatformUtil.getPlatform().equals("124")){
                if (ARouterUtil.navigationLeYuanLoginService() != null){
                    ARouterUtil.navigationLeYuanLoginService().flushBGMState(false);
                    HomeBgmUtils.Companion.getInstance().stopBgSoundPlay();
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * 关闭页面的时候,直接销毁库中的数据.
     */
    @Override
    public void finish() {
        super.finish();
        if (mRoomExtraBean != null) {
            int typeId = mRoomExtraBean.getTypeId();
            int live = mRoomExtraBean.getLive();
            // Only type 5 with live 6, or types 41 and 42, tear down the KTV player; for example
            // typeId 5 with live 3 keeps it.
            if ((typeId == 5 && live == 6)
                    || typeId == 41
                    || typeId == 42) {
                KtvMusicPlayer.getInstance().unregisterPlayerObserver();
                KtvMusicPlayer.getInstance().destory();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commonChatFragment != null) {
            commonChatFragment.onDestroy();
        }
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

    @Override
    protected int setBarType() {
        return TYPE_BAR_WHITE;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marks the saved state with screenOrientationChange = 1 and asks the IM service to run
        // onDestory; super is not called.
        outState.putInt("screenOrientationChange", 1);
        if (ARouterUtil.navigationImService() != null) {
            ARouterUtil.navigationImService().onDestory();
        }
    }

}
