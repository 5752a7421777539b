/*
 * Holds a type id, title and list of nested info entries as public mutable fields.
 */
package com.brarofen.chatroom.bean;

import java.util.List;

public class SmGameInfoCreateBean {
    public int typeid;
    public String title;
    public List<CreatTeamInfoBean.DataBeanX.DataBean.InfosMoreBean> infosMore;
}
