/*
 * A centered notice with a content text and one button whose label the caller sets. A press
 * reports the pop itself to SureBack and then dismisses it. The two updataUi overloads fill the
 * views, and the bean form also shows a title and picks the content alignment.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.TextSingleUIBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * A notice with one button: the button calls back with the pop, then closes it.
 */
public class BaseTextSinglePop extends BasePopupWindow {

    /**
     * Told that the button was pressed.
     */
    public interface SureBack {
        void onSure(BaseTextSinglePop window);
    }

    public BaseTextSinglePop(Context context, SureBack back) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        // The callback runs before dismiss, so it still sees the pop while it is showing.
        findViewById(R.id.tvSingleSure).setOnClickListener(v -> {
            back.onSure(this);
            dismiss();
        });
    }

    /**
     * Only the content and button text change here, and the title keeps its layout state.
     */
    public void updataUi(String content, String buttonText) {
        ((TextView) findViewById(R.id.tvSingleContent)).setText(content);
        ((TextView) findViewById(R.id.tvSingleSure)).setText(buttonText);
    }

    public void updataUi(TextSingleUIBean bean) {
        TextView title = findViewById(R.id.tvSingleTitle);
        title.setText(bean.getTitle());
        // The title is made visible only on this path.
        title.setVisibility(View.VISIBLE);
        TextView content = findViewById(R.id.tvSingleContent);
        // A contentType of 1 centers the text; any other value, for example 0 or 2, aligns it to
        // the start.
        content.setGravity(bean.getContentType() == 1 ? Gravity.CENTER : Gravity.START);
        updataUi(bean.getContent(), bean.getButtonText());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_text_single);
    }
}
