package com.brarofen.group.fragment.group.tw;

import com.brarofen.group.fragment.HomeGroupChildOtherFragment;

/**
 * The discover page: the recommended post list.
 */
public class HomeNewDiscoverFragment extends HomeGroupChildOtherFragment {
}
