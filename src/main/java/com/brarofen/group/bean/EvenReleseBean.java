package com.brarofen.group.bean;

import com.brarofen.android.entity.bus.BaseReleaseBean;
import com.brarofen.post.bean.JavaPostBean;

/**
 * Event-bus message about publishing a post: the base library's release event (evenCode,
 * layout_type, upload progress; for one, 70000 a post went out) with javaPostBean, the post
 * concerned.
 */
public class EvenReleseBean extends BaseReleaseBean {
    private JavaPostBean javaPostBean;

    public EvenReleseBean(int evenCode) {
        super(evenCode);
    }

    public JavaPostBean getJavaPostBean() {
        return javaPostBean;
    }

    public void setJavaPostBean(JavaPostBean javaPostBean) {
        this.javaPostBean = javaPostBean;
    }
}
