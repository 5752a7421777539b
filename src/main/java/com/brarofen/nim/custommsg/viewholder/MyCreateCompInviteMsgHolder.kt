/*
 * Shows an invitation card whose avatar, gender, age, name, level icon, title and description all
 * come from a MyCreateCompInviteAttachment, using a left or right layout by message direction.
 * Tapping the join button, with an 800 ms debounce, calls addFleetNoToken with the attachment's
 * cid, fid and fleetNum. Work runs on the io scheduler and results arrive on the main thread. A
 * loading dialog covers the request and is closed on success or error, and a successful reply with
 * room data opens the chat room through ARouterUtil.
 */
package com.brarofen.nim.custommsg.viewholder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.widget.GenderView
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.nim.R
import com.brarofen.nim.bean.JoinInRoomBean
import com.brarofen.nim.custommsg.extension.MyCreateCompInviteAttachment
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.utils.ARouterUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyCreateCompInviteMsgHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {
    override fun getContentResId(): Int {
        return if (isReceivedMessage) {
            R.layout.nim_message_my_create_comp_invite_left;
        } else {
            R.layout.nim_message_my_create_comp_invite_right;
        }

    }

    override fun bindContentView() {
        // The holder expects only this attachment type; any other attachment makes the cast throw.
        val attachment = message.attachment as MyCreateCompInviteAttachment;
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val genderView = findViewById<GenderView>(R.id.genderView)
        val tvJoin = findViewById<TextView>(R.id.tvJoin)
        val tvUserName = findViewById<TextView>(R.id.tvUserName)
        val ivLevel = findViewById<ImageView>(R.id.ivLevel)
        val tvLevelDesc = findViewById<TextView>(R.id.tvLevelDesc)
        val tvDesc = findViewById<TextView>(R.id.tvDesc)
        ivAvatar.loadCropRectImg(attachment.avatar)
        // Only sex value 1 shows as a boy; every other value, including 0, shows as a girl.
        genderView.setGender(if (attachment.sex == 1) GenderView.Gender.BOY else GenderView.Gender.GIRL)
        genderView.setAge(attachment.age)
        tvUserName.text = attachment.nickname
        ivLevel.loadRectImg(attachment.vipIconUrl, R.color.nim_transparent)
        tvLevelDesc.text = attachment.title
        tvDesc.text = attachment.desc
        tvJoin?.setOnClickListener(object : View.OnClickListener {
            // The timestamp lives in the listener, which is created anew on each bind, so the
            // debounce restarts with every bind. Example: taps at 1000, 1500 and 1800 ms send
            // requests at 1000 and 1800; the one at 1500 is 500 ms after the last accepted tap and
            // is dropped.
            var lastClickTime = 0L
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime >= 800) {
                    lastClickTime = currentTimeMillis
                    joinTeamFleet(attachment.cid, attachment.fid, attachment.fleetNum)
                }
            }

        })
    }

    private fun joinTeamFleet(cid: Int, fid: Int, fleetNum: Int) {
        // Without an Activity context it returns before any dialog is shown or request is sent.
        val activity = context as? Activity ?: return
        // The check keeps a second loading dialog from being stacked when one is already visible.
        if (!CommonDialog.isOnShowing()) {
            CommonDialog.show(context, "", false, null)
        }
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
                .addFleetNoToken(
                        cid,
                        fid,
                        fleetNum,
                        "imshare",
                        99
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<JoinInRoomBean?>>() {
                    override fun onNext(errorMsgBean: BaseResp<JoinInRoomBean?>) {
                        super.onNext(errorMsgBean)
                        CommonDialog.cancelDialog()
                        // The dialog is closed before this check, so it never stays open even when
                        // the activity is finishing and no navigation happens.
                        if (activity.isFinishing) return
                        // Navigation needs non-null data, a positive typeid and a non-empty
                        // channel_name; otherwise the server message is shown, or a fallback text
                        // when that message is null.
                        if (errorMsgBean.data != null && errorMsgBean.data!!.typeid > 0 && !TextUtils.isEmpty(errorMsgBean.data!!.channel_name)) {
                            ARouterUtil.goChatRoom(activity, errorMsgBean.data!!.typeid, errorMsgBean.data!!.channel_name, errorMsgBean.data!!.entrance_type)
                        } else {
                            BaseToastUtils.show(errorMsgBean.message ?: "加入失败")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                        BaseToastUtils.show("加入失败")
                    }
                })
    }

    /**
     * Nothing is cached here; bindContentView looks up every view again on each bind.
     */
    override fun inflateContentView() {
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }
}
