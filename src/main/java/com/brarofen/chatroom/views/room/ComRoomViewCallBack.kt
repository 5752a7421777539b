/*
 * Defines the callbacks a chat room view uses to reach its host. All but onOpenRoomPet and
 * changeTeamVoiceState have default bodies that do nothing or return a constant, so implementers
 * override only what they need.
 */
package com.brarofen.chatroom.views.room

interface ComRoomViewCallBack {

    fun isRoomHost(): Boolean {
        return false;
    }

    fun showRoomUserListPop() {

    }

    fun onOpenRoomPet(url: String)

    fun showRoomTask(index: Int) {

    }

    fun setReceiveVoiceRoom() {

    }

    fun setLoginOutRoom() {
    }

    fun updateRoomTitle(roomTitle: String) {

    }

    fun onVoiceViewClick() {

    }

    fun screenShareState(applyState: Int) {

    }

    fun getRoomTitle(): String {
        return ""
    }

    fun clickSharedScreen() {

    }

    fun onAttentionStateChange(flag: Boolean) {

    }

    /**
     * The default returns a two-element array of zeros.
     */
    fun getCurrFid(uid: Int): IntArray {
        return IntArray(2)
    }

    fun changeTeamVoiceState(ifAllowReceiveLeaderVoice: Boolean)
}
