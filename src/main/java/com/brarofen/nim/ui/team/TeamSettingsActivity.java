/*
 * Team settings screen driven by the Team passed in the intent. initViews reads the extras,
 * decides whether the current account is the creator, fills the texts and switches, and hides rows
 * that are not wired up. initListener then attaches the handlers. The top switch pins or unpins
 * the team session in the NIM SDK, the mute switch and the quit button call the app server, and
 * the name rows open ModifyTeamInfoActivity. Without a team extra the screen closes and no
 * listener is attached.
 */
package com.brarofen.nim.ui.team;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.ErrorMsgBean;
import com.brarofen.nim.databinding.ActivityTeamSettingsBinding;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.ui.team.modify.ModifyTeamInfoActivity;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群设置：群名称与群公告、置顶聊天、全员禁言（仅群主）、改群名称（仅群主）与我在本群的昵称，
 * 退出群聊（群主为解散）。intent 带 team_info（Team）、in_top、is_no_disturb 与 team_type。
 */
public class TeamSettingsActivity extends BaseAppActivity {

    private ActivityTeamSettingsBinding binding;
    private Team team;
    /**
     * True when the logged-in account created the team. It gates renaming, the mute-all row and
     * whether quitting dissolves the team.
     */
    private boolean isCreator;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_team_settings;
    }

    @Override
    protected void initViews() {
        // The first child of the content frame is the root of the layout set from
        // getContentViewId, so that layout must already be set when this runs.
        binding = ActivityTeamSettingsBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        team = (Team) getIntent().getSerializableExtra("team_info");
        // Every other step needs the Team, so the page closes at once; initListener returns early
        // on the same condition.
        if (team == null) {
            finish();
            return;
        }
        // TextUtils.equals treats two nulls as equal and one null as different.
        isCreator = TextUtils.equals(team.getCreator(), NimUIKitImpl.getAccount());
        binding.tvTitle.setText("群设置");
        binding.tvTeamName.setText(team.getName());
        // An empty or null announcement shows a placeholder instead of a blank line.
        binding.tvTeamAnnounceContent.setText(TextUtils.isEmpty(team.getAnnouncement()) ? "暂无公告" : team.getAnnouncement());
        // Both switches show states handed in by the caller, not read from the SDK, and default to
        // off.
        binding.switchButtonTop.setChecked(getIntent().getBooleanExtra("in_top", false));
        binding.switchButtonDisturb.setChecked(getIntent().getBooleanExtra("is_no_disturb", false));
        binding.ivCanEditTeamInName.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        binding.rlTeamEstoppel.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        binding.btnQuitTeam.setText(isCreator ? "解散群聊" : "退出群聊");
        // 没有接入的入口不显示
        binding.rvTeamMembers.setVisibility(View.GONE);
        binding.tvShowMore.setVisibility(View.GONE);
        binding.clTeamFile.setVisibility(View.GONE);
        binding.rlTeamManage.setVisibility(View.GONE);
        binding.rlDisturb.setVisibility(View.GONE);
        binding.rlSearchChatRecords.setVisibility(View.GONE);
        binding.rlSetChatBg.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        if (team == null) {
            return;
        }
        // initListener gets here only after initViews has set team, so the starting switch values
        // were applied before any listener existed and do not trigger a pin or a mute request.
        binding.ivBack.setOnClickListener(v -> finish());
        // Each toggle pins or unpins the team session in the SDK at once; the empty string is
        // passed as the SDK's extension argument.
        binding.switchButtonTop.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                NIMClient.getService(MsgService.class).addStickTopSession(team.getId(), SessionTypeEnum.Team, "");
            } else {
                NIMClient.getService(MsgService.class).removeStickTopSession(team.getId(), SessionTypeEnum.Team, "");
            }
        });
        // Each toggle sends the new state to the server. Only a failure is reported, by toast, and
        // the switch keeps the state the user chose.
        binding.switchButtonTeamEstoppel.setOnCheckedChangeListener((view, isChecked) -> setDisableSendMsg(isChecked));
        binding.rlTeamName.setOnClickListener(v -> {
            // Only the creator may rename the team; taps from other members do nothing.
            if (isCreator) {
                modify(0);
            }
        });
        // Any member can edit their own nickname in this team.
        binding.rlInTeamMyName.setOnClickListener(v -> modify(1));
        binding.btnQuitTeam.setOnClickListener(v -> quit());
    }

    /**
     * type 0 edits the team name and any other value edits the member's own nickname. The current
     * value is sent as team_name so the editor starts from it, and the team icon goes along for
     * display.
     */
    private void modify(int type) {
        Intent intent = new Intent(this, ModifyTeamInfoActivity.class);
        intent.putExtra("team_id", team.getId());
        // The nickname comes from the text on screen, since this screen keeps no other copy of it.
        intent.putExtra("team_name", type == 0 ? team.getName() : binding.tvInTeamMyNickName.getText().toString());
        intent.putExtra("team_modify_info", type);
        intent.putExtra("team_modify_info_avatar", team.getIcon());
        startActivity(intent);
    }

    private void setDisableSendMsg(boolean disable) {
        // disable is sent as 1 and enable as 0; the request runs on the IO scheduler and the reply
        // is handled on the main thread.
        BrarofenImService.create().setGroupDisableSendMsg(team.getId(), disable ? 1 : 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                        // A null bean or a nonzero error both count as failure. The server's
                        // error_msg is shown when present, otherwise a default text.
                        if (bean == null || bean.getError() != 0) {
                            BaseToastUtils.getInstance().showToast(bean == null || TextUtils.isEmpty(bean.getError_msg()) ? "设置失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("设置失败");
                    }
                });
    }

    private void quit() {
        // The creator removes the team and any other member leaves it; both endpoints reply with
        // an empty-data response.
        Call<BaseResp<RespNoData>> call = isCreator
                ? BrarofenImService.create().removeGroupByServer(team.getId())
                : BrarofenImService.create().leaveGroupByServer(team.getId());
        call.enqueue(new Callback<BaseResp<RespNoData>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<RespNoData>> call, @NonNull Response<BaseResp<RespNoData>> response) {
                BaseResp<RespNoData> body = response.body();
                // Only code 0 closes the screen. A non-2xx reply has a null body and ends up with
                // the default failure toast.
                if (body != null && body.getCode() == 0) {
                    finish();
                } else {
                    BaseToastUtils.getInstance().showToast(body != null && body.getMessage() != null ? body.getMessage() : "操作失败");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResp<RespNoData>> call, @NonNull Throwable t) {
                // Network or conversion failures leave the screen open with a generic toast.
                BaseToastUtils.getInstance().showToast("操作失败");
            }
        });
    }
}
