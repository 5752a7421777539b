/*
 * A dialog fragment built from arguments through getInstance. It shows the song code and, only
 * when a code is present, a join button that sends the join request over RxJava and toasts the
 * result. The typeid argument is stored but never read here.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.pop.RoomPlainDialogFragment
import com.brarofen.chatroom.pop.RoomPlainPanel
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The chorus song being sung in room [cid] ([songCode]): join its chorus (chorus/join). */
class BaseChorusSongsDialogFragment : RoomPlainDialogFragment() {

    override fun onPanel(panel: RoomPlainPanel, args: Bundle) {
        val cid = args.getInt("cid")
        val songCode = args.getString("songCode") ?: ""
        panel.title("合唱")
        panel.content(if (songCode.isEmpty()) "暂无歌曲" else "歌曲 $songCode")
        panel.cancel("关闭") { dismissAllowingStateLoss() }
        // Without a song code the panel keeps only its close button, so no join request can be
        // made.
        if (songCode.isEmpty()) return
        panel.sure("加入合唱") {
            // Every tap starts its own request.
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .joinChorus(cid, songCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                    override fun onNext(t: BaseResp<EmptyBean>) {
                        super.onNext(t)
                        BaseToastUtils.getInstance().showToast(if (t.code == 0) "已加入合唱" else (t.message ?: "加入失败"))
                        // Only code 0 closes the dialog; on failure it stays open with the server
                        // message or 加入失败.
                        if (t.code == 0) dismissAllowingStateLoss()
                    }
                })
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(cid: Int, typeid: Int, songCode: String?): BaseChorusSongsDialogFragment {
            val fragment = BaseChorusSongsDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt("cid", cid)
                putInt("typeid", typeid)
                putString("songCode", songCode)
            }
            return fragment
        }
    }
}
