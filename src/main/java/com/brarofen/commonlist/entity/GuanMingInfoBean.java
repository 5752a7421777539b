package com.brarofen.commonlist.entity;

/**
 * A naming or confession check (Teacher/checkNaming); the same answer as {@link com.brarofen.yuewan.entity.GuanMingInfoBean}, under the home lists' own name.
 */
public class GuanMingInfoBean extends com.brarofen.yuewan.entity.GuanMingInfoBean {
}
