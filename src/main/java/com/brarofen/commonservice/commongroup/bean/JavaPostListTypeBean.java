/*
 * A plain holder of list options, filled through setters and read through getters. It has no
 * constructor of its own, so an int left unset is 0 and a flag left unset is false. Because it is
 * Serializable, the whole object can be put into a Bundle or Intent and read back on the other
 * side.
 */
package com.brarofen.commonservice.commongroup.bean;

import java.io.Serializable;

/**
 * The options of a post list built through CommonGroupService.obtainJavaPostListFragment.
 */
public class JavaPostListTypeBean implements Serializable {
    /**
     * Read back as a plain int, with no range check here, so any value a caller sets is passed on
     * unchanged.
     */
    private int postType;
    /**
     * A user id for the list; it stays 0 when never set.
     */
    private int targetUserId;
    private boolean hideUserHeader;
    private boolean hideHotComment;
    private boolean cancelRefresh;
    private boolean addRvScrollListener;
    /**
     * An image width limit kept as a bare int; no unit and no bound are enforced here.
     */
    private int maxWideImage;
    private boolean showFragmentTital;

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    public boolean isHideUserHeader() {
        return hideUserHeader;
    }

    public void setHideUserHeader(boolean hideUserHeader) {
        this.hideUserHeader = hideUserHeader;
    }

    public boolean isHideHotComment() {
        return hideHotComment;
    }

    public void setHideHotComment(boolean hideHotComment) {
        this.hideHotComment = hideHotComment;
    }

    public boolean isCancelRefresh() {
        return cancelRefresh;
    }

    public void setCancelRefresh(boolean cancelRefresh) {
        this.cancelRefresh = cancelRefresh;
    }

    public boolean isAddRvScrollListener() {
        return addRvScrollListener;
    }

    public void setAddRvScrollListener(boolean addRvScrollListener) {
        this.addRvScrollListener = addRvScrollListener;
    }

    public int getMaxWideImage() {
        return maxWideImage;
    }

    public void setMaxWideImage(int maxWideImage) {
        this.maxWideImage = maxWideImage;
    }

    public boolean isShowFragmentTital() {
        return showFragmentTital;
    }

    public void setShowFragmentTital(boolean showFragmentTital) {
        this.showFragmentTital = showFragmentTital;
    }
}
