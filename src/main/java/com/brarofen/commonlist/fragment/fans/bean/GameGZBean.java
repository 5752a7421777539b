package com.brarofen.commonlist.fragment.fans.bean;

/**
 * Followed games' rooms (Attentionappv2/listsMore); the same answer as {@link com.brarofen.yuewan.entity.GameGZBean}, under the home lists' own name.
 */
public class GameGZBean extends com.brarofen.yuewan.entity.GameGZBean {
}
