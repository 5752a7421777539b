/*
 * Popup that collects one text and a day choice, then sends them to the addBiaoBai call of
 * BrarofenImService together with the recipient ids, platform and tid. The cancel button only
 * dismisses; the confirm button runs submit, which validates the input, posts on the io scheduler
 * and handles the reply on the main thread. Success sets isSuc before dismiss, so the single
 * dismiss listener learns whether the popup closed after a successful send or for any other
 * reason.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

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
 * 送出表白礼物后弹出：给收礼用户写表白内容（最多 40 字）、选表白展示的天数，提交到服务端
 * （Teacher/setMoreConfessionV1）。关闭时（提交成功或放弃）通知调用方，以便弹出下一个。
 */
public class BaseGiftConfessionPop extends BasePopupWindow {

    /**
     * isSuc is true only when the popup closed right after the server reported error 0; cancel,
     * back or an outside dismiss report false.
     */
    public interface BaseGiftConfessionPopDimissListener {
        void onBaseGiftConfessionPopDimiss(boolean isSuc);
    }

    private final List<Integer> listUids;
    private final int platform;
    private final int tid;
    private final EditText etContent;
    private final RadioGroup rgDays;
    /**
     * Read when the popup is dismissed rather than captured earlier, so it may be set at any time
     * before dismissal; while null, dismissal notifies no one.
     */
    private BaseGiftConfessionPopDimissListener dimissListener;
    private boolean isSuc = false;

    /**
     * The findViewById calls below look up views in the layout returned by onCreateContentView.
     */
    public BaseGiftConfessionPop(Context context, List<Integer> listUids, int giftId, int platform, int tid) {
        super(context);
        this.listUids = listUids;
        this.platform = platform;
        this.tid = tid;
        setPopupGravity(Gravity.CENTER);
        etContent = findViewById(R.id.et_confession_content);
        rgDays = findViewById(R.id.rg_confession_days);
        findViewById(R.id.tv_confession_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confession_sure).setOnClickListener(v -> submit());
        // Every way of closing goes through this listener, so the caller gets one callback per
        // dismissal, carrying isSuc.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimissListener != null) {
                    dimissListener.onBaseGiftConfessionPopDimiss(isSuc);
                }
            }
        });
    }

    public void setBaseGiftConfessionPopDimissListener(BaseGiftConfessionPopDimissListener dimissListener) {
        this.dimissListener = dimissListener;
    }

    private void submit() {
        // Text is trimmed first, so input made only of whitespace counts as empty and nothing is
        // sent.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            BaseToastUtils.getInstance().showToast("请输入表白内容");
            return;
        }
        // Maps the checked button to a day count: rb_confession_7 gives "7" and rb_confession_3
        // gives "3"; any other id, including -1 when nothing is checked, gives "1".
        String days = rgDays.getCheckedRadioButtonId() == R.id.rb_confession_7 ? "7"
                : rgDays.getCheckedRadioButtonId() == R.id.rb_confession_3 ? "3" : "1";
        // Recipients become a comma-separated string, e.g. [12, 34] gives "12,34"; a null list
        // sends an empty string.
        String ids = listUids == null ? "" : TextUtils.join(",", listUids);
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .addBiaoBai("json", ids, days, content, platform, tid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean bean) {
                        super.onNext(bean);
                        // A reply counts as success only when it is non-null and its error is 0;
                        // isSuc is set before dismiss so the dismiss callback sees true.
                        if (bean != null && bean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("表白成功");
                            isSuc = true;
                            dismiss();
                        } else {
                            // Shows the server's error_msg when it has one, otherwise a generic
                            // failure text; the popup stays open so the user can retry.
                            BaseToastUtils.getInstance().showToast(bean == null || TextUtils.isEmpty(bean.getError_msg()) ? "表白失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parsing failure leaves the popup open and isSuc unchanged.
                        BaseToastUtils.getInstance().showToast("表白失败");
                    }
                });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_gift_confession);
    }
}
