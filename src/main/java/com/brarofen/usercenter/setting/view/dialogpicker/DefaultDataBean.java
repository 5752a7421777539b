package com.brarofen.usercenter.setting.view.dialogpicker;

/**
 * The date a date picker opens on (year, month, day); the edit-profile screens keep it in step
 * with the birthday the user picked last.
 */
public class DefaultDataBean {
    private int defalutYear;
    private int defalutMonth;
    private int defalutDay;

    public DefaultDataBean(int defalutYear, int defalutMonth, int defalutDay) {
        this.defalutYear = defalutYear;
        this.defalutMonth = defalutMonth;
        this.defalutDay = defalutDay;
    }

    public int getDefalutYear() {
        return defalutYear;
    }

    public void setDefalutYear(int defalutYear) {
        this.defalutYear = defalutYear;
    }

    public int getDefalutMonth() {
        return defalutMonth;
    }

    public void setDefalutMonth(int defalutMonth) {
        this.defalutMonth = defalutMonth;
    }

    public int getDefalutDay() {
        return defalutDay;
    }

    public void setDefalutDay(int defalutDay) {
        this.defalutDay = defalutDay;
    }
}
