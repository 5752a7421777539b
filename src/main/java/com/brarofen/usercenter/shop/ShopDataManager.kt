package com.brarofen.usercenter.shop

/**
 * The shop home's last balances (coins, diamonds, car and role debris), kept for the shop's pages.
 */
class ShopDataManager private constructor() {

    private var shopCoin: String? = null
    private var shopDiamond: String? = null
    private var shopFragment: String? = null
    private var roleFragment: String? = null

    fun setShopCoin(coin: String?) {
        shopCoin = coin
    }

    fun setShopDiamond(diamond: String?) {
        shopDiamond = diamond
    }

    fun setShopFragment(fragment: String?) {
        shopFragment = fragment
    }

    fun setRoleFragment(fragment: String?) {
        roleFragment = fragment
    }

    companion object {
        private val instance = ShopDataManager()

        @JvmStatic
        fun getInstance(): ShopDataManager = instance
    }
}
