package com.brarofen.usercenter.mine.entity

/**
 * A game partner of the user (user/getMyGamePartnerData).
 */
class TxcTogetherItem
