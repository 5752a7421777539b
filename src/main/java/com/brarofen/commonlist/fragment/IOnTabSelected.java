package com.brarofen.commonlist.fragment;

/**
 * A home page told when its bottom tab is selected, and when that tab is clicked again.
 */
public interface IOnTabSelected {

    void onLyTabSelected();

    void onLyBottomClicked();
}
