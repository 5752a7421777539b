/*
 * Each check types through a real EditText whose only filter is a CashierInputFilter, so appends
 * and inserts are filtered as keyboard input would be. The field is reused across steps, and each
 * step starts from the text the previous one left.
 */
package com.brarofen.usercenter.util;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recharge screens' own-amount field takes whole yuan after an optional "￥", no leading zeros
 * and nothing above 20000.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterTest {

    private static EditText field() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new CashierInputFilter(field)});
        return field;
    }

    @Test
    public void takesWholeYuanUpToTheCap() {
        EditText field = field();
        field.setText("￥");
        // The letter and the dot are dropped, keeping the digits 2 and 5.
        field.getText().append("2a5.");
        assertEquals("￥25", field.getText().toString());

        field.getText().insert(0, "￥");
        assertEquals("only one sign, at the start", "￥25", field.getText().toString());

        // 25000 would exceed 20000, so the whole append is rejected rather than cut short.
        field.getText().append("000");
        assertEquals("25000 is above the cap", "￥25", field.getText().toString());

        field.setText("20000");
        assertEquals("20000", field.getText().toString());

        // After a lone 0 no digit is accepted, since 07 would have a leading zero.
        field.setText("￥0");
        field.getText().append("7");
        assertEquals("￥0", field.getText().toString());
    }
}
