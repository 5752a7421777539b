/*
 * Shows a complaint and suggestion form. initViews finds the title bar, text box and submit button
 * and sets the title, and initListener sends back and submit clicks to onClick. onClick closes the
 * page on back or runs commit on submit. commit trims the text, refuses an empty one with a toast,
 * shows a dialog and sends the text through YueWanService.complaintsCommit composed with
 * RxUtil.io_main. When the reply arrives it closes the dialog, then finishes on error 0 or shows
 * the server's message or a fallback.
 */
package com.brarofen.yuewan.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.service.YueWanService;

/**
 * 投诉与建议：填写内容后提交，提交成功后关闭页面。
 */
public class ComplaintsActivity extends BaseAppActivity implements View.OnClickListener {

    private ImageView iv_titlebar_back;
    private TextView tv_titlebar_title;
    private EditText et_complains;
    private TextView tv_complains_commit;

    /**
     * The layout must contain the four ids looked up in initViews, or findViewById returns null
     * and the later calls fail.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_complaints;
    }

    @Override
    protected void initViews() {
        // Calls super before the lookups, so the base class's setup runs ahead of them.
        super.initViews();
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        et_complains = findViewById(R.id.et_complains);
        tv_complains_commit = findViewById(R.id.tv_complains_commit);
        tv_titlebar_title.setText("投诉与建议");
    }

    @Override
    protected void initListener() {
        // Uses the views found in initViews, so it must run after it, or these calls throw on
        // null.
        super.initListener();
        iv_titlebar_back.setOnClickListener(this);
        tv_complains_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any other id does nothing.
        int id = v.getId();
        if (id == R.id.iv_titlebar_back) {
            finish();
        } else if (id == R.id.tv_complains_commit) {
            commit();
        }
    }

    /**
     * Sends the text; an empty text is not sent. The page closes only when the server accepts it.
     */
    private void commit() {
        // Trimming first makes a text of only spaces count as empty: "   " becomes "" and is
        // refused.
        String content = et_complains.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            BaseToastUtils.getInstance().showToast("请输入投诉或建议内容");
            return;
        }
        // Shown before the request starts; both the onNext and onError paths cancel it.
        CommonDialog.show(this, "", false, null);
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .complaintsCommit("json", content)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean errorBean) {
                        super.onNext(errorBean);
                        // Cancelled before the branch, so the dialog closes on success and on a
                        // refused submission alike.
                        CommonDialog.cancelDialog();
                        // A null reply counts as failure, and only error 0 finishes the page;
                        // error 1, for example, keeps the text in the box for another try.
                        if (errorBean != null && errorBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("提交成功，感谢您的反馈");
                            finish();
                        } else {
                            // Prefers the server's message; a null reply or an empty message falls
                            // back to the generic text.
                            BaseToastUtils.getInstance().showToast(errorBean != null && !TextUtils.isEmpty(errorBean.getError_msg()) ? errorBean.getError_msg() : "提交失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request failures arrive here instead of onNext, so the dialog must be
                        // cancelled here too.
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("提交失败，请检查网络");
                    }
                });
    }
}
