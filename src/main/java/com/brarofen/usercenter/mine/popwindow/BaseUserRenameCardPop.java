/*
 * Shows a non-cancelable dialog where the user types a new name and submits it to
 * ApiUserCenterService.userRenameCard. Two entry points feed it: the static show() factory, or the
 * four-argument constructor followed by showPopupWindow(). Both copy the current name and the
 * NewCardBean count into the fragment arguments. onViewCreated reads those arguments back into the
 * views. The request runs on an IO thread and is handled on the main thread. On success the
 * caller's RenameBackInter is told the new name and the dialog closes with a shrink animation; on
 * failure only a toast is shown and the dialog stays open.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.NewCardBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseUserRenameCardPop extends DialogFragment implements View.OnClickListener {

    /**
     * Used as the fragment tag by both show paths.
     */
    public static final String TAG = "BaseUserRenameCardPop";
    /**
     * Argument keys; the count key is written only when a NewCardBean is supplied, so initData
     * then reads its default of 0.
     */
    private static final String ARG_BEFORE_NAME = "arg_before_name";
    private static final String ARG_NAME_CARD_COUNT = "arg_name_card_count";

    /**
     * Set in onViewCreated; dismiss() checks it to choose between an animated and an immediate
     * close.
     */
    private View contentView;
    private String beforeName;
    private NewCardBean newCardBean;
    /**
     * Set only by the four-argument constructor and only when the context is a FragmentActivity;
     * otherwise showPopupWindow returns without showing.
     */
    private FragmentActivity hostActivity;
    /**
     * Kept only as a field, not in the arguments, so an instance made through the empty
     * constructor has it null, and the null check on success then skips the callback.
     */
    private RenameBackInter renameBackInter;

    private TextView tv_order_num;
    private TextView tv_current_name;

    private EditText et_rename_name;
    private TextView tv_fangqi;
    private TextView tv_queding;

    /**
     * Sets the fields directly and also mirrors the name and count into arguments, then commits
     * the dialog at once. The returned instance is already showing.
     */
    public static BaseUserRenameCardPop show(FragmentActivity activity, String beforeName, NewCardBean newCardBean, RenameBackInter renameBackInter) {
        BaseUserRenameCardPop pop = new BaseUserRenameCardPop();
        pop.beforeName = beforeName;
        pop.newCardBean = newCardBean;
        pop.renameBackInter = renameBackInter;
        Bundle args = new Bundle();
        args.putString(ARG_BEFORE_NAME, beforeName);

        if (newCardBean != null) {
            args.putInt(ARG_NAME_CARD_COUNT, newCardBean.getNamecard());
        }
        pop.setArguments(args);
        pop.show(activity.getSupportFragmentManager(), TAG);
        return pop;
    }

    /**
     * Only stores state; nothing is shown until showPopupWindow() is called.
     */
    public BaseUserRenameCardPop(Context context, String beforeName, NewCardBean newCardBean, RenameBackInter renameBackInter) {
        this.beforeName = beforeName;
        this.newCardBean = newCardBean;
        this.renameBackInter = renameBackInter;
        if (context instanceof FragmentActivity) {
            hostActivity = (FragmentActivity) context;
        }
    }

    /**
     * An empty public constructor lets the fragment framework re-instantiate the dialog; such an
     * instance relies on the arguments alone.
     */
    public BaseUserRenameCardPop() {

    }

    /**
     * Returns without showing when the host is missing, finishing or destroyed, so no fragment
     * transaction is committed on a dead activity.
     */
    public void showPopupWindow(){
        if (hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_BEFORE_NAME, beforeName);
        if (newCardBean != null) {
            args.putInt(ARG_NAME_CARD_COUNT, newCardBean.getNamecard());
        }
        setArguments(args);
        show(hostActivity.getSupportFragmentManager(), TAG);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back press and outside touches do nothing; only tv_fangqi, a
        // successful rename or dismiss() close it.
        setStyle(STYLE_NO_FRAME, 0);
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature must run before the dialog's content is set, which is why it happens
            // here rather than in onStart.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.uc_pop_user_rename_card, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        initView(contentView);
        initListener();
        initData();

        // Starts at 10% scale and grows to full size over 360 ms; dismiss() plays the reverse
        // before actually closing.
        contentView.setScaleX(0.1f);
        contentView.setScaleY(0.1f);
        contentView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(360)
                .start();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Leaves a 42 dp margin on each side, e.g. a 1080 px wide screen at density 3 gives
            // margin 126 and width 1080 − 252 = 828 px; height follows the content.
            int margin = DimensionUtil.dp2px(42f);
            int dialogWidth = DimensionUtil.screenWidth() - margin * 2;
            int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(dialogWidth, dialogHeight);
            window.setGravity(Gravity.CENTER);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Dims the activity behind the dialog to half strength.
            window.setDimAmount(0.5f);
        }
    }

    @Override
    public void dismiss() {
        if (contentView != null) {
            contentView.animate()
                    .scaleX(0.1f)
                    .scaleY(0.1f)
                    .setDuration(360)
                    .withEndAction(() -> {
                        super.dismiss();
                    })
                    .start();
        } else {
            super.dismiss();
        }
    }

    private void initView(View contentView) {
        tv_order_num = contentView.findViewById(R.id.tv_order_num);
        tv_current_name = contentView.findViewById(R.id.tv_current_name);

        et_rename_name = contentView.findViewById(R.id.et_rename_name);
        tv_fangqi = contentView.findViewById(R.id.tv_fangqi);
        tv_queding = contentView.findViewById(R.id.tv_queding);
    }

    private void initListener() {
        tv_fangqi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    /**
     * Arguments take priority over the fields: beforeName is overwritten from them, defaulting to
     * "", and a count of 3 is shown as "3张" (missing count gives "0张"). The field bean is used
     * only when there are no arguments at all.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            beforeName = arguments.getString(ARG_BEFORE_NAME, "");
            int namecardCount = arguments.getInt(ARG_NAME_CARD_COUNT, 0);
            tv_order_num.setText(namecardCount+"张");
        } else {
            if (newCardBean != null) {
                tv_order_num.setText(newCardBean.getNamecard()+"张");
            }
        }
        tv_current_name.setText(beforeName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_fangqi) {
            ApmDotHelper.dotUserPath("个人中心模块","点击关闭修改昵称的弹窗(导师)");
            dismiss();
        } else if (id == R.id.tv_queding) {
            // The empty check uses the untrimmed text; trimming happens only when building newName
            // below.
            if(TextUtils.isEmpty(et_rename_name.getText().toString())){
                ApmDotHelper.dotUserPath("个人中心模块","修改昵称的弹窗中，点击确定，输入的新昵称为空");
                BaseToastUtils.getInstance().showToast("请输入要更改的名字");
            }else{
                String newName = "";
                try {
                    newName = et_rename_name.getText().toString().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The progress dialog is shown before the request, and both onNext and onError
                // cancel it.
                CommonDialog.show(getContext(),"", false);
                // The request is subscribed on the IO scheduler and observed on the main thread,
                // so the callbacks can touch views and show toasts.
                CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                        .userRenameCard(newName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                            @Override
                            public void onNext(BaseResp<RespNoData> resp) {
                                super.onNext(resp);
                                CommonDialog.cancelDialog();
                                // Code 0 is success; any other code shows the server message when
                                // it is non-empty, else a fixed failure text, and leaves the
                                // dialog open for another try.
                                if (resp != null && resp.getCode() == 0) {
                                    ApmDotHelper.dotUserPath("个人中心模块","修改昵称成功(导师)");
                                    BaseToastUtils.getInstance().showToast("修改昵称成功");
                                    if (renameBackInter != null) {
                                        // Reports the trimmed text read again from the edit field
                                        // at response time, not the captured newName.
                                        renameBackInter.successRename(et_rename_name.getText().toString().trim());
                                    }
                                    dismiss();
                                } else {
                                    ApmDotHelper.dotUserPath("个人中心模块","修改昵称请求失败(导师)");
                                    BaseToastUtils.getInstance().showToast(resp != null && !TextUtils.isEmpty(resp.getMessage()) ? resp.getMessage() : "修改昵称失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or parse errors only log, hide the progress dialog and
                                // toast; the input is kept so the user can resubmit.
                                super.onError(e);
                                ApmDotHelper.dotUserPath("个人中心模块","修改昵称请求出错(导师),网络异常");
                                CommonDialog.cancelDialog();
                                BaseToastUtils.getInstance().showToast("修改昵称失败");
                            }
                        });
            }
        }
    }

    /**
     * Receives the trimmed new name after the server accepts it, just before the dialog starts
     * closing.
     */
    public interface RenameBackInter {
        void successRename(String newName);
    }

}
