/*
 * Shows a centred explanation popup whose body is the given description rendered from HTML, with a
 * close icon; dismissal detaches it from the host lifecycle and destroys it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Description: 说明弹窗
 */
public class BaseComNumberBombQuestionExplainPop extends BasePopupWindow {

    public BaseComNumberBombQuestionExplainPop(Context context,String desc) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_80000000);
        setOutSideDismiss(true);
        initView(desc);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_com_number_bomb_question_explain);
    }

    private void initView(String desc) {
        findViewById(com.brarofen.chatroom.R.id.ivClose).setOnClickListener(v->{
            dismiss();
        });
        TextView tvContent = findViewById(com.brarofen.chatroom.R.id.tvContent);
        // With a null or empty description the text view keeps whatever the layout sets; otherwise
        // HTML tags in desc are turned into styled text.
        if (!TextUtils.isEmpty(desc)){
            tvContent.setText(Html.fromHtml(desc));
        }
    }

    @Override
    public void onDismiss() {
        // super.onDismiss runs first, then the lifecycle observer is removed before onDestroy
        // releases the popup.
        super.onDismiss();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }
}
