package com.brarofen.usercenter.setting.iner;

/**
 * 确认弹窗的按钮回调；按需重写
 */
public abstract class PopClickInter {

    /**
     * 点击确定
     */
    public void clickSureByNewBaseSureTextPop() {
    }

    /**
     * 点击取消
     */
    public void clickNoByNewBaseSureTextPop() {
    }
}
