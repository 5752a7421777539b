/*
 * Turns the result of a file picker into a team-file registration. onGetResultData collects the
 * returned URIs and reads each one's display name and size through the content resolver. It builds
 * a JSON array of file_name and file_size objects and sends it as a string to the app server for
 * the session's team, then shows a toast on success or failure. Only this metadata is sent here;
 * no file bytes are read.
 */
package com.brarofen.nim.ui.team.teamfile.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.TeamFileAddResp
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * 群文件：从系统文件选择器选回的文件（一个或多个），按名字与大小登记到群文件列表
 */
object TeamFileUploadManager {

    /**
     * Returns the object itself, so callers using getInstance() share the single instance.
     */
    fun getInstance(): TeamFileUploadManager = this

    fun onGetResultData(activity: Activity?, data: Intent?, sessionId: String?, sessionType: SessionTypeEnum?) {
        // Only team sessions are handled; a null argument or any other session type returns
        // without a request.
        if (activity == null || data == null || sessionId == null || sessionType != SessionTypeEnum.Team) {
            return
        }
        val uris = mutableListOf<Uri>()
        val clip = data.clipData
        // Multi-select results arrive in clipData, while a single pick may only set data, so
        // clipData is checked first.
        if (clip != null) {
            for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri)
        } else {
            data.data?.let { uris.add(it) }
        }
        if (uris.isEmpty()) {
            return
        }
        val files = JSONArray()
        for (uri in uris) {
            val file = JSONObject()
            // A null cursor or one with no rows leaves the object empty, and that file is skipped.
            // A missing column throws from getColumnIndexOrThrow.
            activity.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    file["file_name"] = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    file["file_size"] = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
                }
            }
            if (file.isNotEmpty()) files.add(file)
        }
        // If none of the picked files could be read, no request is made.
        if (files.isEmpty()) {
            return
        }
        BrarofenImService.create().addTeamFile(sessionId, files.toJSONString())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<TeamFileAddResp>() {
                override fun onNext(resp: TeamFileAddResp) {
                    super.onNext(resp)
                    BaseToastUtils.getInstance().showToast("已添加到群文件")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("群文件添加失败")
                }
            })
    }
}
