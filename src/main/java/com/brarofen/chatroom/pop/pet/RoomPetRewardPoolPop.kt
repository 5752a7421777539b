package com.brarofen.chatroom.pop.pet

import androidx.fragment.app.Fragment
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.bean.RoomPetLevel
import com.brarofen.chatroom.pop.RoomPlainPop

/**
 * One star level's reward pool: every award with its chance; the pet's vitality against the
 * level's threshold when [petLevel] is known.
 */
class RoomPetRewardPoolPop(
    roomPopup: Fragment, val cid: Int, val fullScreen: Boolean, petLevel: RoomPetLevel?,
    pool: List<RoomPetAwardBean>?, curPoolLevel: Int
) : RoomPlainPop(roomPopup.requireContext()) {
    init {
        panel.title("${curPoolLevel}星奖池")
        val need = petLevel?.levelMap?.firstOrNull { it.level == curPoolLevel }?.vitality
        panel.content(if (petLevel != null && need != null) "活力 ${petLevel.vitality}/$need" else null)
        pool?.forEach { panel.addItem((it.title ?: "") + "  " + (it.rate ?: "")) }
        panel.sure("知道了") { dismiss() }
    }
}
