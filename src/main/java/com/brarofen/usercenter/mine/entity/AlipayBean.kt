package com.brarofen.usercenter.mine.entity

/**
 * The pay server's Alipay order for a diamond recharge (aliapppay/pay).
 */
class AlipayBean
