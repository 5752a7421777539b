/*
 * ImageView that loads round avatars with Glide. A user's avatar URL comes from the SDK's user
 * profile and a group's icon from the Team. A missing URL shows a default image at once, while a
 * failed or pending load shows it as placeholder or error.
 */
package com.brarofen.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.brarofen.nim.R;

/**
 * 圆形头像：按账号取云信用户资料里的头像，按群取群图标；没有图片时显示默认头像
 */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        // The profile is read from the SDK, not from NimUserInfoCache. A null profile falls back
        // to the default avatar.
        NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
        loadAvatar(userInfo == null ? null : userInfo.getAvatar(), R.drawable.nim_avatar_default);
    }

    public void loadBuddyAvatar(IMMessage message) {
        loadBuddyAvatar(message.getFromAccount());
    }

    public void loadTeamIconByTeam(Team team) {
        // A null group falls back to the group default image.
        loadAvatar(team == null ? null : team.getIcon(), R.drawable.nim_avatar_group);
    }

    private void loadAvatar(String url, int defaultResId) {
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any earlier request on this view, so a recycled view does not
            // later receive another account's image over the default.
            Glide.with(getContext().getApplicationContext()).clear(this);
            setImageResource(defaultResId);
            return;
        }
        // The application context ties the request to the app rather than to an activity.
        // circleCrop makes the image round, and the default image shows while loading and on
        // failure.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions().circleCrop().placeholder(defaultResId).error(defaultResId))
                .into(this);
    }
}
