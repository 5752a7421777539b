/*
 * Bottom-anchored dialog for editing a photo post's title. On creation it fills the screen, wires
 * the input watcher, opens the soft keyboard when the context is an Activity, and prefills any
 * existing title. The watcher updates a "n/10" counter and enables or disables the confirm button.
 * Confirming sends the trimmed title to GroupService.updateTitle; on code 0 it passes the title to
 * TitleInputCallBack and closes.
 */
package com.brarofen.group.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.PhotoWallItem;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhotoWalTitleEditDialog extends Dialog implements View.OnClickListener {

    private EditText etInput;
    private RoundTextView tvConfirm;
    private Context mContext;
    private PhotoWallItem item;
    private TitleInputCallBack callBack;
    /**
     * Stays null when the context is not an Activity. In that case showKeybord returns at once and
     * the keyboard is not opened automatically.
     */
    private Activity mActivity;
    private TextView tvInputNum;
    private View llContent;

    public PhotoWalTitleEditDialog(Context context, PhotoWallItem item, TitleInputCallBack titleInputCallBack) {
        super(context, R.style.group_comment_dialog);
        this.mContext = context;
        this.item = item;
        this.callBack = titleInputCallBack;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutid = R.layout.group_xpop_photo_wall_title_edit;
        if (PlatformUtil.isUseTxcUI()) {
            layoutid = R.layout.group_xpop_photo_wall_title_edit_txc;
        }
        setContentView(layoutid);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // ADJUST_RESIZE lets the window shrink above the soft keyboard, so the bottom-anchored
        // input stays visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager manager = window.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The window spans the full display width and parent height. llContent then covers the
        // screen, and tapping it dismisses the dialog.
        layoutParams.width = display.getWidth();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Views must be found before listeners are attached and before showKeybord receives
        // etInput.
        initView();
        initListener();
        showKeybord(etInput, mActivity);
        // The text is prefilled after the watcher is attached, so the counter and confirm state
        // reflect the existing title. With no title, the watcher never runs and both keep their
        // layout defaults.
        if (null != item && !TextUtils.isEmpty(item.getPostTitle())) {
            etInput.setText(item.getPostTitle());
            // Places the cursor after the last character of the prefilled title.
            etInput.setSelection(item.getPostTitle().length());
        }
    }

    private void initView() {
        etInput = (EditText) findViewById(R.id.etInput);
        tvConfirm = (RoundTextView) findViewById(R.id.tvConfirm);

        llContent = findViewById(R.id.llContent);
        tvInputNum = (TextView) findViewById(R.id.tvInputNum);
        etInput.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
    }

    private void initListener() {
        tvConfirm.setOnClickListener(this);
        llContent.setOnClickListener(this);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the untrimmed length against 10; for example, "abc" shows
                // "3/10". The watcher itself does not cut off longer text.
                tvInputNum.setText(editable.length() + "/" + 10);
                // Any non-empty text enables confirm with a solid colour. Empty text disables it
                // and uses the same colour at 0x80 alpha.
                if (editable.length() > 0) {
                    tvConfirm.setEnabled(true);
                    if (PlatformUtil.isUseTxcUI()) {
                        tvConfirm.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_color_2dc1e2));
                    } else {
                        tvConfirm.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_bg_ff6691));
                    }
                } else {
                    tvConfirm.setEnabled(false);
                    if (PlatformUtil.isUseTxcUI()) {
                        tvConfirm.getDelegate().setBackgroundColor(ColorUtils.parseColor("#802dc1e2"));
                    } else {
                        tvConfirm.getDelegate().setBackgroundColor(ColorUtils.parseColor("#80ff6691"));
                    }
                }
            }
        });
    }

    /**
     * 软键盘显示
     *
     * @param mEditText
     * @param activity
     */
    public void showKeybord(EditText mEditText, Activity activity) {
        // Returns without focusing when there is no Activity or it has been destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        //请求获得焦点
        mEditText.requestFocus();
        //设置可获得焦点
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        //调用系统输入法
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
            }
        }, 200);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvConfirm) {
            commoitData();
            //确定
        } else if (id == R.id.llContent) {
            dismiss();
        }
    }

    private void commoitData() {
        // Trimmed before the check, so whitespace-only input counts as empty: it shows the prompt
        // toast and sends no request.
        String title = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            BaseToastUtils.show("请添加标题（0~10个字）");
            return;
        }
        // item must not be null here, although onCreate tolerates a null item. The request runs on
        // the IO scheduler and its result is handled on the main thread.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .updateTitle(item.getPostCommentId(), title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        // Code 0 means success: the callback receives the trimmed title, then the
                        // dialog closes.
                        if (errorMsgV2Bean.getCode() == 0) {
                            BaseToastUtils.show("标题修改成功");
                            if (null != callBack) {
                                callBack.onTitleInput(title);
                            }
                            PhotoWalTitleEditDialog.this.dismiss();
                        } else {
                            // On a non-zero code the dialog stays open and shows the server
                            // message, or a default failure text when the message is empty.
                            BaseToastUtils.show(TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? "标题修改失败" : errorMsgV2Bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parsing error also leaves the dialog open, so the user can
                        // retry.
                        BaseToastUtils.show("标题修改失败");
                    }
                });
    }

    public interface TitleInputCallBack {
        /**
         * Receives the trimmed title that the server accepted.
         */
        void onTitleInput(String title);
    }
}
