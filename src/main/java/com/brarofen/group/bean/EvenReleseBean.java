package com.brarofen.group.bean;

import com.brarofen.android.entity.bus.BaseReleaseBean;
import com.brarofen.post.bean.JavaPostBean;
import com.brarofen.post.bean.JavaPostCommentBean;

/**
 * Event-bus message about publishing a post: the base library's release event (evenCode,
 * layout_type, upload progress; for one, 70000 a post went out) with javaPostBean, the post
 * concerned.
 */
public class EvenReleseBean extends BaseReleaseBean {
    private JavaPostBean javaPostBean;
    /**
     * Extra values of an event: for 70001 (a post changed) isBooParam1 marks a resend, intParam1 the
     * item's position and strParam1 the post's id.
     */
    private boolean isBooParam1;
    private int intParam1;
    private String strParam1;
    /**
     * For 70019 of a comment: the comment published and the places of the first- and
     * second-level comments it answers (-1 none).
     */
    private JavaPostCommentBean javaPostCommentBean;
    private int firstCommentPosition;
    private int secondCommentPosition = -1;

    public EvenReleseBean(int evenCode) {
        super(evenCode);
    }

    public JavaPostBean getJavaPostBean() {
        return javaPostBean;
    }

    public void setJavaPostBean(JavaPostBean javaPostBean) {
        this.javaPostBean = javaPostBean;
    }

    public boolean isBooParam1() {
        return isBooParam1;
    }

    public void setBooParam1(boolean booParam1) {
        isBooParam1 = booParam1;
    }

    public int getIntParam1() {
        return intParam1;
    }

    public void setIntParam1(int intParam1) {
        this.intParam1 = intParam1;
    }

    public String getStrParam1() {
        return strParam1;
    }

    public void setStrParam1(String strParam1) {
        this.strParam1 = strParam1;
    }

    public JavaPostCommentBean getJavaPostCommentBean() {
        return javaPostCommentBean;
    }

    public void setJavaPostCommentBean(JavaPostCommentBean javaPostCommentBean) {
        this.javaPostCommentBean = javaPostCommentBean;
    }

    public int getFirstCommentPosition() {
        return firstCommentPosition;
    }

    public void setFirstCommentPosition(int firstCommentPosition) {
        this.firstCommentPosition = firstCommentPosition;
    }

    public int getSecondCommentPosition() {
        return secondCommentPosition;
    }

    public void setSecondCommentPosition(int secondCommentPosition) {
        this.secondCommentPosition = secondCommentPosition;
    }
}
