/*
 * Small pill-shaped label whose background color and text are rebuilt by update whenever the
 * gender or age changes. The constructor fixes the style: centered white 10sp text, 4dp horizontal
 * padding and an 8dp corner radius on the view's own GradientDrawable.
 */
package com.brarofen.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 性别与年龄标签：男生蓝底、女生粉底，文字为性别符号加年龄（年龄不大于 0 时只显示符号）
 */
public class GenderView extends AppCompatTextView {

    public enum Gender {
        BOY, GIRL
    }

    private static final int COLOR_BOY = Color.parseColor("#FF5CB8FF");
    private static final int COLOR_GIRL = Color.parseColor("#FFFF6F9C");

    /**
     * Defaults to BOY with age 0, so a fresh view shows only the male symbol on blue.
     */
    private Gender gender = Gender.BOY;
    private int age;
    private final GradientDrawable background = new GradientDrawable();

    public GenderView(Context context) {
        this(context, null);
    }

    public GenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        setBackground(background);
        update();
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
        update();
    }

    public void setAge(int age) {
        this.age = age;
        update();
    }

    private void update() {
        // Anything other than GIRL, including null, is drawn as a boy.
        boolean boy = gender != Gender.GIRL;
        background.setColor(boy ? COLOR_BOY : COLOR_GIRL);
        String symbol = boy ? "♂" : "♀";
        // GIRL with age 18 shows the female symbol followed by 18; an age of 0 or below shows the
        // symbol alone.
        setText(age > 0 ? symbol + age : symbol);
    }
}
