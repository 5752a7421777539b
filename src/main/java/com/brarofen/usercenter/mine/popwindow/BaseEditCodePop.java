/*
 * Collects an invite code, sends it with the platform value to inviteCode, and reacts to the
 * answer on the main thread. The confirm click trims the text and rejects an empty one before any
 * request is made. An answer with error 0 closes the pop and then goes to the EditCodeBack. Any
 * other answer keeps the pop open so the user can retry.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.InviteCodeBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * Invite code entry: the typed code goes to the server (User/inviteCode); an accepted code closes
 * the pop and hands the answer on, a refused one shows the server's message.
 */
public class BaseEditCodePop extends BasePopupWindow {

    /**
     * Told the server's answer to an accepted code.
     */
    public interface EditCodeBack {
        void onCodeBack(InviteCodeBean bean);
    }

    private final EditCodeBack back;

    public BaseEditCodePop(Context context, EditCodeBack back) {
        super(context);
        this.back = back;
        setPopupGravity(Gravity.CENTER);
        // The field is looked up once, and its text is read only at click time, so whatever is
        // typed last is what gets sent.
        EditText code = findViewById(R.id.etInviteCode);
        findViewById(R.id.tvCodeCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvCodeConfirm).setOnClickListener(v -> {
            // Trimming means input of only spaces counts as empty and gets the prompt toast
            // instead of a request.
            String text = code.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                BaseToastUtils.getInstance().showToast("请输入邀请码");
                return;
            }
            send(text);
        });
    }

    /**
     * The call runs on io_main, so onNext runs on the main thread where dismiss and the toast are
     * used.
     */
    private void send(String code) {
        ApiUserCenterService.create().inviteCode(code, PlatformUtil.getPlatform())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<InviteCodeBean>() {
                    @Override
                    public void onNext(InviteCodeBean bean) {
                        super.onNext(bean);
                        // The pop is dismissed before the callback, so the caller can open its
                        // next UI (such as the gift pop) without this one still on top.
                        if (bean.getError() == 0) {
                            dismiss();
                            back.onCodeBack(bean);
                        } else if (!TextUtils.isEmpty(bean.getError_msg())) {
                            BaseToastUtils.getInstance().showToast(bean.getError_msg());
                        }
                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_edit_code);
    }
}
