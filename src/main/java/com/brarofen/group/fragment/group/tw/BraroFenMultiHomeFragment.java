package com.brarofen.group.fragment.group.tw;

import com.brarofen.group.fragment.HomeGroupChildOtherFragment;

/**
 * The multi home page: the recommended post list.
 */
public class BraroFenMultiHomeFragment extends HomeGroupChildOtherFragment {
}
