package com.brarofen.commonservice.txcapp.group;

/**
 * The post list fragment that CommonGroupService.obtainTxcPostListFragment hands out.
 */
public interface ITxcPostFragment {
    /**
     * Reloads the list, as a pull-to-refresh does.
     */
    void callRefresh();
}
