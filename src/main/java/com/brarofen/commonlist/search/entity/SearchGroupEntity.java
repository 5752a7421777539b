package com.brarofen.commonlist.search.entity;

import com.brarofen.group.bean.GroupSubGroupBean;

/**
 * A group in the search results: the group list's group (id, name, cover, members, fans name,
 * isFollow 1 when followed), whose follow flag the search row reads and sets.
 */
public class SearchGroupEntity extends GroupSubGroupBean.DataBean.GroupDTOListBean {

    public int isFollow() {
        return getIsFollow();
    }

    public void setFollow(int isFollow) {
        setIsFollow(isFollow);
    }
}
