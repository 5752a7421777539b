package com.brarofen.usercenter.mine.entity

/**
 * The user-centre page data of the community flavour (user/getJCCMyPageData).
 */
class TxcUcenterBean
