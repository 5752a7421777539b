/*
 * A centred dialog that takes naming text for the given users and submits it, with the request on
 * the io scheduler and its result handled on the main thread. Blank text is refused with a toast
 * before any request is made. After submitting, the dialog closes only on a successful reply; on a
 * refusal or a failed request it shows a toast and stays open for another try.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.ErrorMsgBean;
import com.brarofen.nim.service.BrarofenImService;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import razerdp.basepopup.BasePopupWindow;

/**
 * 送出冠名礼物后弹出：给收礼用户（uids）填写冠名内容并提交（Teacher/setNamingV1），成功后关闭。
 */
public class BaseGiftTitalPop extends BasePopupWindow {

    private final List<Integer> listUids;

    public BaseGiftTitalPop(Context context, List<Integer> listUids, int giftId, int platform, int tid) {
        super(context);
        this.listUids = listUids;
        setPopupGravity(Gravity.CENTER);
        EditText etContent = findViewById(R.id.et_tital_content);
        findViewById(R.id.tv_tital_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_tital_sure).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                BaseToastUtils.getInstance().showToast("请输入冠名内容");
                return;
            }
            setNaming(content);
        });
    }

    private void setNaming(String content) {
        // User ids go as one comma-joined string, so [12, 34] becomes 12,34, and a null list sends
        // an empty string.
        String ids = listUids == null ? "" : TextUtils.join(",", listUids);
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .setNaming("json", ids, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                        // A null body counts as failure, as does any non-zero error.
                        if (bean != null && bean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("冠名成功");
                            dismiss();
                        } else {
                            // Falls back to the generic failure text when there is no body or its
                            // error_msg is empty.
                            BaseToastUtils.getInstance().showToast(bean == null || TextUtils.isEmpty(bean.getError_msg()) ? "冠名失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("冠名失败");
                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_gift_tital);
    }
}
