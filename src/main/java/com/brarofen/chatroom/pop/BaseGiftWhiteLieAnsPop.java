/*
 * A centered popup that shows the question from a truth gift and sends the typed answer back to
 * the server. The constructor fills in the question and wires up the sure button. Each tap trims
 * the input and stops with a toast when it is empty; otherwise it posts commitWhiteLieAns on an IO
 * thread and handles the reply on the main thread. Only an error code of 0 closes the popup, so
 * after a failed reply the user can edit the answer and send it again.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 真心话礼物的回答：显示送礼人问的问题，输入回答后提交（diamond/trueWordsWriteBack），
 * 成功关闭，失败提示服务器的信息。空回答不提交。
 */
public class BaseGiftWhiteLieAnsPop extends razerdp.basepopup.BasePopupWindow {

    /**
     * data may be null. The question is then blank, and both ids sent with the answer are 0.
     */
    public BaseGiftWhiteLieAnsPop(Context context, TypeId33Type48.DataBean data) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // Outside taps are ignored, so a stray touch does not throw away a half-typed answer.
        setOutSideDismiss(false);
        ((TextView) findViewById(R.id.tv_content)).setText(data == null ? "" : data.getQuestion());
        EditText etAnswer = findViewById(R.id.et_name);
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Trimming first means an answer of only spaces counts as empty and is never sent.
            String answer = etAnswer.getText().toString().trim();
            if (TextUtils.isEmpty(answer)) {
                BaseToastUtils.getInstance().showToast("请输入回答");
                return;
            }
            // The id arguments fall back to 0 when data is null, so the request still goes out
            // with the typed answer.
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .commitWhiteLieAns("json", data == null ? 0 : data.getSuid(), answer, data == null ? 0 : data.getGiftuserid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<BaseBean1>() {
                        @Override
                        public void onNext(BaseBean1 bean) {
                            super.onNext(bean);
                            // An error of 0 means success. Any other code leaves the popup open
                            // and shows the server's message as a toast.
                            if (bean.error == 0) {
                                dismiss();
                            } else {
                                BaseToastUtils.getInstance().showToast(bean.error_msg);
                            }
                        }
                    });
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_gift_white_lie_ans);
    }
}
