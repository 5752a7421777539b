/*
 * Edits one team field, chosen by team_modify_info, and submits it to the app server. initViews
 * reads the extras and fills the title, input and avatar. initListener routes the back, clear and
 * confirm taps to this activity's onClick. submit trims the input, rejects an empty value, then
 * calls the rename or nickname endpoint and closes the page on code 0.
 */
package com.brarofen.nim.ui.team.modify;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.nim.R;
import com.brarofen.nim.databinding.ActivityModifyTeamInfoBinding;
import com.brarofen.nim.service.BrarofenImService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改群资料：team_modify_info 为 0 时改群名称，否则改我在本群的昵称；提交到服务端，成功后关闭。
 * intent 带 team_id、team_name（当前值）与 team_modify_info_avatar（显示的头像）。
 */
public class ModifyTeamInfoActivity extends BaseAppActivity {

    private ActivityModifyTeamInfoBinding binding;
    private String teamId;
    private int modifyType;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_team_info;
    }

    @Override
    protected void initViews() {
        // The first child of the content frame is the root of the layout from getContentViewId,
        // which must already be set.
        binding = ActivityModifyTeamInfoBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        teamId = getIntent().getStringExtra("team_id");
        // A missing extra defaults to 0, so the page edits the team name unless told otherwise.
        modifyType = getIntent().getIntExtra("team_modify_info", 0);
        binding.tvPageTitle.setText(modifyType == 0 ? "修改群名称" : "我在本群的昵称");
        String name = getIntent().getStringExtra("team_name");
        // A missing team_name starts the input empty.
        binding.etInput.setText(name == null ? "" : name);
        GlideTools.loadImageCenterCrop(this, getIntent().getStringExtra("team_modify_info_avatar"), binding.ivAvatar, 0, 0);
    }

    @Override
    protected void initListener() {
        // The activity itself is the click listener, and onClick tells the views apart by
        // reference.
        binding.ivBack.setOnClickListener(this);
        binding.ivEditCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivBack) {
            finish();
        } else if (v == binding.ivEditCancel) {
            // Only clears the input; nothing is sent until confirm is tapped.
            binding.etInput.setText("");
        } else if (v == binding.btnConfirm) {
            // The input is trimmed before checking, so whitespace-only text counts as empty, and "
            // a " is sent as "a".
            submit(binding.etInput.getText().toString().trim());
        }
    }

    private void submit(String value) {
        if (TextUtils.isEmpty(value)) {
            BaseToastUtils.getInstance().showToast("请输入内容");
            return;
        }
        // Same 0 and non-0 split as the title: 0 renames the team, anything else sets the member's
        // nickname in it.
        Call<BaseResp<RespNoData>> call = modifyType == 0
                ? BrarofenImService.create().updateGroupNameByServer(teamId, value)
                : BrarofenImService.create().updateGroupMyNickByServer(teamId, value);
        call.enqueue(new Callback<BaseResp<RespNoData>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResp<RespNoData>> call, @NonNull Response<BaseResp<RespNoData>> response) {
                BaseResp<RespNoData> body = response.body();
                // A null body, as with a non-2xx reply, or a nonzero code keeps the page open and
                // shows the server's message or a default text.
                if (body != null && body.getCode() == 0) {
                    BaseToastUtils.getInstance().showToast("修改成功");
                    finish();
                } else {
                    BaseToastUtils.getInstance().showToast(body != null && body.getMessage() != null ? body.getMessage() : "修改失败");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResp<RespNoData>> call, @NonNull Throwable t) {
                // Network or conversion failures keep the page open so the user can retry.
                BaseToastUtils.getInstance().showToast("修改失败");
            }
        });
    }
}
