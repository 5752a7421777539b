/*
 * Handles text submitted from the web input dialog on the page's behalf. A non-zero status with
 * attached files goes the upload path: the bean, text and files are stored on the JS bridge, OSS
 * is set up from the bean, and the upload starts. Every other submission is sent at once as a type
 * 110 interaction carrying the text, the status and the bean's extraDate.
 */
package com.brarofen.chatroom.utils.webview

import android.text.TextUtils
import android.widget.EditText

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.ReportFileBean
import com.brarofen.chatroom.bean.WebJsInputSoftBean
import com.brarofen.chatroom.pop.common.WebInputCommonDialog

import org.json.JSONObject

class InputTextCallback(private val webJsInputSoftBean: WebJsInputSoftBean, private val js: AndroidNewJs) : WebInputCommonDialog.OnTextCallBackListener {

    override fun onDimiss(send_room: String?) {
        super.onDimiss(send_room)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, etInput: EditText?) {

    }


    override fun onSendText(staus: Int, text: String?, fileList: MutableList<ReportFileBean>) {
        // Both conditions are needed for the upload path, so status 0 with files, or a non-zero
        // status with no files, falls through to the interaction below.
        if (staus != 0 && fileList.isNotEmpty()) {
            //有文件，上传到oss
            js.mWebJsInputSoftBean = webJsInputSoftBean
            js.textString = text ?: ""
            if (!fileList.isEmpty()) {
                js.type72FileList.addAll(fileList)
            }
            if (!js.type72FileList.isEmpty()) {
                // A missing oss config, or an empty key id, secret or endpoint, shows a toast and
                // returns before initOss and startUpLoadTask. Files already added stay in
                // type72FileList.
                if (webJsInputSoftBean.oss == null || TextUtils.isEmpty(webJsInputSoftBean.oss.accessKeySecret) || TextUtils.isEmpty(webJsInputSoftBean.oss.accessKeyId) || TextUtils.isEmpty(webJsInputSoftBean.oss.endpoint)) {
                    BaseToastUtils.getInstance().showToast("浏览器参数错误 请重新打开输入框")
                    return
                }
                js.initOss(webJsInputSoftBean.oss)
            }
            js.startUpLoadTask()
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("inputValue", text)
            jsonObject.put("status", staus)
            jsonObject.put("extraDate", webJsInputSoftBean.extraDate)
            val jsonValue = JSONObject()
            jsonValue.put("type", 110)
            jsonValue.put("data", jsonObject)
            val data = jsonValue.toString()
            js.mOtherInteractionInter?.publicInteraction(110, data)
        }
    }

}
