/*
 * An upload and refresh event. The event code is fixed at construction because it has no setter,
 * while the page type and progress are set afterwards.
 */
package com.brarofen.android.entity.bus;

/**
 * EventBus 的发布事件：evenCode 说明发生了什么（5015 开始上传、5016 上传中、5017 失败、5019 成功、
 * 6000 资料刷新），layout_type 说明由哪个页面发出，currentProgressValues 为上传进度（千分比）
 */
public class BaseReleaseBean {
    private int evenCode;
    private int layout_type;
    /**
     * On a per-mille scale, so 500 means halfway and 1000 means done.
     */
    private int currentProgressValues;

    public BaseReleaseBean(int evenCode) {
        this.evenCode = evenCode;
    }

    public int getEvenCode() {
        return evenCode;
    }

    public int getLayout_type() {
        return layout_type;
    }

    public void setLayout_type(int layout_type) {
        this.layout_type = layout_type;
    }

    public int getCurrentProgressValues() {
        return currentProgressValues;
    }

    public void setCurrentProgressValues(int currentProgressValues) {
        this.currentProgressValues = currentProgressValues;
    }
}
