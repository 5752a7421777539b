package com.brarofen.commonlist.entity;

/**
 * The recharge choices of the pay pop (Recharge/payinfo); the same answer as {@link com.brarofen.yuewan.entity.PayPopListBean}, under the home lists' own name.
 */
public class PayPopListBean extends com.brarofen.yuewan.entity.PayPopListBean {
}
