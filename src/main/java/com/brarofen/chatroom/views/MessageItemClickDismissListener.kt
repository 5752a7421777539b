/*
 * When the popup it is attached to closes, runs the shared AudioHelper's room volume processing
 * with 0.
 */
package com.brarofen.chatroom.views

import com.brarofen.chatroom.utils.agora.AudioHelper
import razerdp.basepopup.BasePopupWindow

class MessageItemClickDismissListener: BasePopupWindow.OnDismissListener() {

    override fun onDismiss() {
        AudioHelper.getInstance().roomVolumeProcessing(0)
    }

}
