/*
 * Builds a one-field rename dialog on RoomPlainPop's panel and sends the trimmed name to one of
 * two endpoints, chosen by nameEdited; on success it posts the pet pop refresh event and closes.
 */
package com.brarofen.chatroom.pop.pet

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.pop.RoomPlainPop
import com.brarofen.chatroom.service.KChatRoomCallApiService

/**
 * Renames the room pet: free while it was never renamed ([nameEdited] 0, pet/rename), else for
 * [renamePrice] (pet/renameByPaid); a done rename reloads the pet pop.
 */
class RoomPetNameEditPop(roomPopup: Fragment, val cid: Int, val nameEdited: Int, val renamePrice: Int) :
    RoomPlainPop(roomPopup.requireContext()) {
    private val input = EditText(roomPopup.requireContext())

    init {
        panel.title("修改厅宠名字")
        // Any nameEdited above 0 shows the price line; 0 or a negative value counts as the first,
        // free rename.
        panel.content(if (nameEdited > 0) "本次修改需 $renamePrice" else "首次修改免费")
        input.hint = "输入新名字"
        panel.llItems.addView(input)
        panel.cancel(null) { dismiss() }
        panel.sure(null) {
            val name = input.text.toString().trim()
            // A blank or all-space name stops here with a toast and sends no request, and the
            // dialog stays open.
            if (name.isEmpty()) {
                petToast("请输入名字")
                return@sure
            }
            val service = KChatRoomCallApiService.create()
            petCall<EmptyBean>(if (nameEdited > 0) service.editPetNameByPaid(cid, name, nameEdited) else service.editPetName(cid, name, nameEdited)) {
                // petCall hands over null on a non-zero code, after its own toast, so the dialog
                // stays open for another try.
                if (it != null) {
                    refreshPetPop(false)
                    dismiss()
                }
            }
        }
    }
}
