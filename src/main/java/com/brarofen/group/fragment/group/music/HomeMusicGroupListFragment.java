package com.brarofen.group.fragment.group.music;

import com.brarofen.group.fragment.HomeGroupChildOtherFragment;

/**
 * The music platform's group home: the recommended post list.
 */
public class HomeMusicGroupListFragment extends HomeGroupChildOtherFragment {
}
