package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Bottom sheet with two choices and cancel. The type names what is chosen (2: sex, first row
 * "女生", second row "男生") and is handed back with the chosen row; cancel only closes it.
 */
public class BaseDoubleSelectorPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Told which row was chosen, with the sheet's type.
     */
    public interface ClickItemInter {
        void clickOneSelected(int type);

        void clickTwoSelected(int type);
    }

    private final int type;
    private final ClickItemInter clickItemInter;

    public BaseDoubleSelectorPop(Context context, int type, ClickItemInter clickItemInter) {
        super(context);
        this.type = type;
        this.clickItemInter = clickItemInter;
        setPopupGravity(Gravity.BOTTOM);
        TextView one = findViewById(R.id.tv_select_one);
        TextView two = findViewById(R.id.tv_select_two);
        if (type == 2) {
            one.setText("女生");
            two.setText("男生");
        }
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_double_selector);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        int id = view.getId();
        if (id == R.id.tv_select_one) {
            clickItemInter.clickOneSelected(type);
        } else if (id == R.id.tv_select_two) {
            clickItemInter.clickTwoSelected(type);
        }
    }
}
