/*
 * A dialog fragment that fetches the chorus base data over RxJava and lists only the users' names,
 * sorted by position; it adds no buttons of its own.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import com.brarofen.chatroom.bean.typebean.TypeId33Type108Data
import com.brarofen.chatroom.pop.RoomPlainDialogFragment
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The singers of room [cid]'s chorus, in seat order (chorus/baseData's user list). */
class ChorusUserListDialogFragment : RoomPlainDialogFragment() {

    override fun onPanel(panel: RoomPlainPanel, args: Bundle) {
        panel.title("合唱成员")
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getChorusBaseData(args.getInt("cid"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<TypeId33Type108Data>>() {
                override fun onNext(t: BaseResp<TypeId33Type108Data>) {
                    super.onNext(t)
                    val users = t.data?.user_list
                    if (users.isNullOrEmpty()) {
                        // The server message appears only for a non-zero code that has text;
                        // otherwise the panel shows 暂无成员.
                        panel.content(if (t.code != 0 && !t.message.isNullOrEmpty()) t.message else "暂无成员")
                        return
                    }
                    // sortedBy returns a new sorted list and leaves the answer's list as it came.
                    // For example, positions 3, 1, 2 are listed as 1, 2, 3, and users with equal
                    // positions keep the order they arrived in.
                    users.sortedBy { it.position }.forEach { panel.addItem(it.nikename) }
                }
            })
    }

    companion object {
        @JvmStatic
        fun getInstance(cid: Int): ChorusUserListDialogFragment {
            val fragment = ChorusUserListDialogFragment()
            fragment.arguments = Bundle().apply { putInt("cid", cid) }
            return fragment
        }
    }
}
