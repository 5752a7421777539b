/*
 * Bottom popup for starting a team voice meeting. The constructor wires the "now" option to
 * startMeetingNow and the cancel option to dismiss. startMeetingNow asks the app server to create
 * a meeting for the team starting at the current time. It closes the popup on code 0 and otherwise
 * leaves it open with a toast.
 */
package com.brarofen.nim.ui.team.voicemeeting.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.nim.R;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.data.model.BookMeetingResp;

import razerdp.basepopup.BasePopupWindow;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群聊里发起语音会议：「立即开会」以当前时间建一场会议
 */
public class PopSelectMeetingType extends BasePopupWindow {

    /**
     * Team the meeting is created for; it is sent as given with the request.
     */
    private final String teamId;

    public PopSelectMeetingType(Context context, String teamId) {
        super(context);
        this.teamId = teamId;
        setPopupGravity(Gravity.BOTTOM);
        findViewById(R.id.tv_meeting_now).setOnClickListener(v -> startMeetingNow());
        findViewById(R.id.tv_meeting_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_select_meeting_type);
    }

    private void startMeetingNow() {
        // Start time in whole seconds, truncated; for example 90,500 ms becomes "90".
        String startTime = String.valueOf(System.currentTimeMillis() / 1000);
        // The call is asynchronous and nothing blocks repeated taps, so each tap before the reply
        // sends another request.
        BrarofenImService.create().handleMeetingServer(teamId, "语音会议", startTime, "60", "", 1)
                .enqueue(new Callback<BaseResp<BookMeetingResp>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResp<BookMeetingResp>> call, @NonNull Response<BaseResp<BookMeetingResp>> response) {
                        BaseResp<BookMeetingResp> body = response.body();
                        // A non-2xx reply has a null body and is handled like a server-side
                        // failure.
                        if (body != null && body.getCode() == 0) {
                            dismiss();
                        } else {
                            BaseToastUtils.getInstance().showToast(body != null && body.getMessage() != null ? body.getMessage() : "会议发起失败");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResp<BookMeetingResp>> call, @NonNull Throwable t) {
                        // Network or conversion failures leave the popup open so the user can try
                        // again.
                        BaseToastUtils.getInstance().showToast("会议发起失败");
                    }
                });
    }
}
