package com.brarofen.usercenter.shop.entity

/**
 * One goods item of the shop as the server sends it: id, title, its picture or SVGA address and
 * kind (type: "car", "role", "money_pack", ...), the level badge, the red dot, the button the cell
 * shows (buttonType 1/2 with its text and colour; buttonOperateType 1 wears the owned prop
 * userPorpId at once), the prices (moneyIndexShowList for the cell, moneyList for a coin pack) and
 * a coin pack's buying limits and pay-type texts.
 */
data class SubShoppingServiceData(
    val id: Int = 0,
    val title: String = "",
    val icon: String = "",
    val type: String = "",
    val level: String = "",
    val levelIcon: String = "",
    var reddot: Boolean = false,
    val button: String? = null,
    val buttonColor: String? = null,
    val buttonType: Int = 0,
    val buttonOperateType: Int = 0,
    val userPorpId: Int = 0,
    val moneyIndexShowList: List<Money>? = null,
    val moneyList: List<Money> = listOf(),
    val todayBuyNum: Int = 0,
    val allowBuyNum: Int = 0,
    val payType: Int = 0,
    val payTypeTitle: String = "",
    val typeTitle: String = "",
)

/**
 * One price of a goods item: the amount (money) and its unit icon, the quantity bought (num, unit)
 * and what it really costs (real_pay_money, real_pay_title).
 */
data class Money(
    val id: Int = 0,
    val icon: String = "",
    val money: Int = 0,
    val num: Int = 0,
    val unit: String = "",
    val real_pay_money: String = "",
    val real_pay_title: String = "",
)
