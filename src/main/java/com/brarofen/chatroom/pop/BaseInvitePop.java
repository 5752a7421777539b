/*
 * A bottom popup listing users who can be invited; it shows itself only after the list request
 * answers. The constructor stores the ids and starts loadUsers. A successful reply goes to
 * showUsers, which rebuilds the rows, sets the empty-state text and calls showPopupWindow. An
 * error reply only shows a toast, and the popup never appears. Each row's invite button sends its
 * own request with that row's uid.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.bean.BaseListBean1;
import com.brarofen.chatroom.bean.PopInviteBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 队长点自己车队的空麦位时的邀请弹窗：构造即请求可邀请的用户（userinvite/getUserList），
 * 有人就弹出，每行点一下发邀请（userinvite/sendInvite），结果以服务器的提示显示。
 */
public class BaseInvitePop extends razerdp.basepopup.BasePopupWindow {

    /**
     * cid and fid go to both requests, but in different orders: obtainInviteList takes (cid, fid),
     * while actionInvite takes (fid, cid).
     */
    private final int cid;
    private final int fid;
    private final int type;

    public BaseInvitePop(Context context, int cid, int fid, int type) {
        super(context);
        this.cid = cid;
        this.fid = fid;
        this.type = type;
        setPopupGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The request is made from the constructor, so it starts as soon as the popup object is
        // created, before anything is shown.
        loadUsers();
    }

    private void loadUsers() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .obtainInviteList(cid, fid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseListBean1<PopInviteBean>>() {
                    @Override
                    public void onNext(BaseListBean1<PopInviteBean> bean) {
                        super.onNext(bean);
                        // On an error reply the popup is not shown at all, so the caller sees only
                        // the toast.
                        if (bean.error != 0) {
                            BaseToastUtils.getInstance().showToast(bean.error_msg);
                            return;
                        }
                        showUsers(bean.data);
                    }
                });
    }

    private void showUsers(List<PopInviteBean> users) {
        LinearLayout list = findViewById(R.id.ll_invite_list);
        // Clearing first keeps rows from piling up if showUsers runs more than once.
        list.removeAllViews();
        // A null list is treated like an empty one: no rows are added, and the empty-state text is
        // set.
        if (users != null) {
            for (PopInviteBean user : users) {
                View row = View.inflate(getContext(), R.layout.pop_invite_item, null);
                ((TextView) row.findViewById(R.id.tv_name)).setText(user.getNickname());
                // Each listener captures its own user, so the uid sent matches the tapped row.
                // Tapping the same row again sends another invite.
                row.findViewById(R.id.tv_invite).setOnClickListener(v -> invite(user.getUid()));
                list.addView(row);
            }
        }
        ((TextView) findViewById(R.id.tv_content)).setText(users == null || users.isEmpty() ? "暂无可邀请的用户" : "");
        // The popup appears only here, once the rows and text are in place. An empty list still
        // shows it, with the empty-state text.
        showPopupWindow();
    }

    private void invite(int uid) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .actionInvite(fid, cid, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseListBean1>() {
                    @Override
                    public void onNext(BaseListBean1 bean) {
                        super.onNext(bean);
                        // The reply never closes the popup. Success shows a fixed text and failure
                        // shows the server's message, so the list stays open for more invites.
                        BaseToastUtils.getInstance().showToast(bean.error == 0 ? "邀请已发送" : bean.error_msg);
                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_invite_layout);
    }
}
