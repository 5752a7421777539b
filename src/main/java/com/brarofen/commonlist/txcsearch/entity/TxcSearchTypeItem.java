package com.brarofen.commonlist.txcsearch.entity;

/**
 * One row of the search results: viewType picks the row layout (1 a lineup, 3 a user, 4 a room)
 * and searchInfo holds what the row shows.
 */
public class TxcSearchTypeItem {
    private int viewType;
    private TxcSearchInfo searchInfo;

    public TxcSearchTypeItem(int viewType, TxcSearchInfo searchInfo) {
        this.viewType = viewType;
        this.searchInfo = searchInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public TxcSearchInfo getSearchInfo() {
        return searchInfo;
    }
}
