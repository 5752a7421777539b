/*
 * A dialog fragment that lists the room's pets as tappable rows. A tap sends the wear request for
 * that pet and level, and on success it posts the pet-and-pools refresh event and closes. A blank
 * first row, kept in tvProgress, holds the socket's donation updates, which can arrive at any time
 * after onPanel.
 */
package com.brarofen.chatroom.pop.pet

import android.os.Bundle
import android.widget.TextView
import com.brarofen.chatroom.bean.SwitchPetResp
import com.brarofen.chatroom.pop.RoomPlainDialogFragment
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The pets room [cid] may show (PetChange/getList): each with its level and the money raised;
 * showing one goes through PetChange/wear and reloads the pet pop. The room's donations arrive
 * through socketUpdateDonateProgress.
 */
class RoomSwitchPetPop(cid: Int = 0) : RoomPlainDialogFragment() {
    /**
     * Stays null until onPanel runs, so donation updates that come earlier are dropped.
     */
    private var tvProgress: TextView? = null

    init {
        // With the default cid of 0 no Bundle is stored; cid is kept only in arguments, which
        // survive fragment recreation through the no-argument constructor.
        if (cid != 0) arguments = Bundle().apply { putInt("cid", cid) }
    }

    override fun onPanel(panel: RoomPlainPanel, args: Bundle) {
        val cid = args.getInt("cid")
        panel.title("切换厅宠")
        panel.cancel("关闭") { dismissAllowingStateLoss() }
        tvProgress = panel.addItem("")
        ChatRoomService.create().getSwitchPetData(cid).enqueue(object : Callback<BaseResp<SwitchPetResp>> {
            override fun onResponse(call: Call<BaseResp<SwitchPetResp>>, response: Response<BaseResp<SwitchPetResp>>) {
                // Panel changes are posted to the root view so they run on its UI thread.
                panel.root.post {
                    val pets = response.body()?.data?.list
                    // An empty list and a null body both land here, and the server message is
                    // shown when there is one.
                    if (pets.isNullOrEmpty()) {
                        panel.content(response.body()?.message ?: "暂无可切换的厅宠")
                        return@post
                    }
                    for (pet in pets) {
                        // For example, the worn pet A at level 3 with 50 of 100 raised reads "✓ A
                        // Lv3  50/100".
                        val text = (if (pet.wear) "✓ " else "") + (pet.name ?: "") + "  Lv${pet.level}  ${pet.donated}/${pet.price}"
                        panel.addItem(text) { wear(cid, pet.petId, pet.level) }
                    }
                }
            }

            override fun onFailure(call: Call<BaseResp<SwitchPetResp>>, t: Throwable) {
                // A transport failure only toasts; the panel keeps its title and the blank
                // progress row.
                petToast("网络错误")
            }
        })
    }

    private fun wear(cid: Int, petId: Int, level: Int) {
        ChatRoomService.create().setCurShowPet(cid, petId, level).enqueue(object : Callback<BaseResp<RespNoData>> {
            override fun onResponse(call: Call<BaseResp<RespNoData>>, response: Response<BaseResp<RespNoData>>) {
                val body = response.body()
                // Only code 0 refreshes; true asks for the pools to be reloaded as well as the
                // pet.
                if (body != null && body.code == 0) {
                    refreshPetPop(true)
                    dismissAllowingStateLoss()
                } else {
                    petToast(body?.message ?: "切换失败")
                }
            }

            override fun onFailure(call: Call<BaseResp<RespNoData>>, t: Throwable) {
                petToast("网络错误")
            }
        })
    }

    /** The money raised for the pet being crowd-funded. */
    fun socketUpdateDonateProgress(money: Int) {
        // Each update replaces the row's text, and nothing is summed.
        tvProgress?.text = "已筹集 $money"
    }
}
