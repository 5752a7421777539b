package com.brarofen.commonlist;

import androidx.fragment.app.Fragment;

/**
 * A room list page of a hall tab: the tab pager tells it when the user is new, asks it to reload
 * and to scroll back to the top, and pauses and resumes it with the page.
 */
public abstract class CommonListFragment extends Fragment {

    /**
     * Marks the list as shown to a newly registered user.
     */
    public abstract void setNewUser(boolean isNewUser);

    /**
     * Loads the list again from its first page.
     */
    public abstract void refreshData();

    /**
     * Scrolls the list back to its first row.
     */
    public abstract void recyclerViewDataToTop();
}
