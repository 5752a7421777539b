package com.brarofen.group.fragment.group.tw;

import com.brarofen.group.fragment.HomeGroupChildOtheritemFragment;

/**
 * The multi home page: the recommended post list.
 */
public class BraroFenMultiHomeFragment extends HomeGroupChildOtheritemFragment {
}
