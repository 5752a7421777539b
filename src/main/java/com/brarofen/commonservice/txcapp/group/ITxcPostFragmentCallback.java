package com.brarofen.commonservice.txcapp.group;

/**
 * What a post list fragment tells its host: a page loaded (and whether the list is empty), a
 * refresh finished, and the view time stamp of the first post shown while scrolling.
 */
public interface ITxcPostFragmentCallback {
    void callbackLoadData(boolean isEmpty);

    void refreshComplete();

    void rvScrollUpdate(long scroll);
}
