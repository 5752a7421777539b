/*
 * Renders chat messages that announce a team match launch, showing the sender name and content and
 * wiring a launch button. Tapping the button asks the server to check the match for the room id
 * stored in MMKV. On success it opens a URL scheme, taken from the server reply or else from the
 * message itself. Opening it fires a view intent and then posts an EventBus tag; failures at each
 * step end in a toast.
 */
package com.brarofen.chatroom.multiltem.message.music;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.TeamMatchLaunchMessageInfo;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import org.greenrobot.eventbus.EventBus;

public class MusicTeamMatchLaunchMultiItem implements ItemViewDelegate<ChatMessageBean> {

    private final Context mContext;

    public MusicTeamMatchLaunchMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_message_team_match_launch_music;
    }

    @Override
    public boolean isForViewType(ChatMessageBean item, int position) {
        // The adapter picks this delegate only for messages whose type equals 55.
        return item.getType() == 55;
    }

    //一键开黑 开黑发起
    @Override
    public void convert(ViewHolder viewHolder, ChatMessageBean chatMessageBean, int i) {
        final TeamMatchLaunchMessageInfo data = chatMessageBean.getTeamMatchLaunchMessageInfo();
        // Without launch info, nothing is bound and no click listener is attached for this row.
        if (data == null) {
            return;
        }
        TextView tvName = (TextView) viewHolder.getView(R.id.tvName);
        TextView tvContent = (TextView) viewHolder.getView(R.id.tvContent);
        TextView tvLaunchGame = (TextView) viewHolder.getView(R.id.tvLaunchGame);
        tvName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        tvContent.setText(data.displayContent());
        // The listener captures the data from this bind, so a recycled row gets a fresh listener
        // on its next convert call.
        tvLaunchGame.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Action 1 is the only value for which the response handler opens a scheme.
                requestCheckMatch(1, data.getUrlSchema());
            }
        });
    }

    private void requestCheckMatch(int action, final String urlSchema) {
        int cid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID);
        // A zero or negative room id ends the tap silently, with no request and no toast.
        if (cid <= 0) {
            return;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .checkMatch(cid, action)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<String>>() {
                    @Override
                    public void onNext(BaseBean1<String> data) {
                        super.onNext(data);
                        if (data.isOk()) {
                            if (action == 1) {
                                // The server's data wins when non-empty; for example, an empty
                                // reply string falls back to the scheme carried by the message.
                                String openSchema = !TextUtils.isEmpty(data.data) ? data.data : urlSchema;
                                openGameSchema(openSchema);
                            }
                        } else {
                            // When the server reports failure, its error message is shown, or a
                            // generic failure text if that message is empty.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(data.error_msg) ? "操作失败" : data.error_msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("网络异常,请重试");
                    }
                });
    }

    private void openGameSchema(String urlSchema) {
        // An empty scheme or null context returns before both the intent and the event.
        if (TextUtils.isEmpty(urlSchema) || mContext == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlSchema));
            // Passing the package name lets a browser that handles the URI reuse one window for
            // this app.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, mContext.getPackageName());
            mContext.startActivity(intent);
        } catch (Exception e) {
            // Any launch exception, such as no app handling the scheme, becomes a toast instead of
            // a crash.
            BaseToastUtils.getInstance().showToast("找不到应用程序，请手动打开或下载");
        }
        // The tag is posted even when starting the activity threw, as long as the guard above
        // passed.
        BaseEvenTagBean eventTagBean = new BaseEvenTagBean();
        eventTagBean.setMessageStr("onekeyTeam&&start_game");
        EventBus.getDefault().post(eventTagBean);
    }
}
