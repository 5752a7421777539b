package com.brarofen.group.bean;

import com.brarofen.post.bean.JavaPostBean;

/**
 * Event-bus message about publishing a post: evenCode says what happened (for one, 70000 a post
 * went out), layout_type which screen sent it, currentProgressValues the upload progress in
 * tenths of a percent, javaPostBean the post concerned.
 */
public class EvenReleseBean {
    private int evenCode;
    private int layout_type;
    private int currentProgressValues;
    private JavaPostBean javaPostBean;

    public EvenReleseBean(int evenCode) {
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

    public JavaPostBean getJavaPostBean() {
        return javaPostBean;
    }

    public void setJavaPostBean(JavaPostBean javaPostBean) {
        this.javaPostBean = javaPostBean;
    }
}
