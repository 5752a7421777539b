/*
 * Holds the balances and counters shown in the user assets area, and every field has a default.
 */
package com.brarofen.usercenter.dian.view.model

data class MineUserAssets(
    val diamondAmount: String? = null, //钻石余额数量
    val goldAmount: String? = null,     //金币余额
    val ddCoinAmount: Double = 0.0,     //点点币余额
    val ddCoinAmountStr : String? = "",
    val numberShow :Int? = 0,
    val numberStr :String? = null,
    val isTeacher : Boolean? =false,
    val numberRecharge :Boolean =false){
    companion object{
        /**
         * Unlike the constructor defaults, this factory sets the text amounts and numberStr to
         * "0", so those labels show zero before real data arrives.
         */
        fun mapUserAssets():MineUserAssets{
            return MineUserAssets("0","0",0.0,"",0,"0",false,false)
        }
    }
}
