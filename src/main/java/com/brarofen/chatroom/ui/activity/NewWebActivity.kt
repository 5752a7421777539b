/*
 * Hosts a web page in a screen made of three bound views: a top bar, a loading overlay and a web
 * view. setUpView reads the target url and a flag from the intent and passes them to the top bar
 * and the web view. setUpListener then links the overlay and the web view through callbacks, so
 * load progress, errors, titles and share buttons reach the right view. Lifecycle calls, the back
 * key and results from other screens are forwarded to the web view, which holds the page state.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.UriUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.bean.androidjs.Data
import com.brarofen.chatroom.databinding.ActivityNewWebviewBinding
import com.brarofen.chatroom.views.CommonWebViewCallBack
import com.brarofen.chatroom.views.NewWebLoadingCallBack
import com.brarofen.umen.share.ShareManager
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream

class NewWebActivity : BaseBindingActivity<ActivityNewWebviewBinding>() {
    /**
     * Url from the "url" extra; when it is null or empty, setUpView closes the screen before any
     * view uses it.
     */
    private var urlWebView: String? = null
    /**
     * When true, the page reloads on every resume and the back key is not sent to the page.
     */
    private var isFromSmoba: Boolean = false
    override fun observeState() {
    }

    override fun setUpView() {
        setCurrentBarType(1)
        urlWebView = intent.getStringExtra("url")
        isFromSmoba = intent.getBooleanExtra("isFromSmoba", false)
        // With no url there is nothing to show, so the screen finishes before the top bar or web
        // view is set up.
        if (TextUtils.isEmpty(urlWebView)) {
            finish()
            return
        }
        binding.newWebTopView.initViewData(intent, urlWebView!!, binding.commonWebView)
        window.setFormat(PixelFormat.TRANSLUCENT)
        binding.commonWebView.initViewData(intent, urlWebView!!, isFromSmoba)
    }

    override fun setUpListener() {
        // A retry from the loading overlay asks the web view to reload.
        binding.newWebLoadingView.setOnNewWebLoadingCallBack(object : NewWebLoadingCallBack {
            override fun reloadWebUrl() {
                binding.commonWebView.setReloadWebUrl()
            }
        })
        // The web view reports its state through this callback; each method only passes it on to
        // the overlay or the top bar.
        binding.commonWebView.setOnNewWebLoadingCallBack(object : CommonWebViewCallBack {
            override fun callHideLoadingView() {
                binding.newWebLoadingView.hideLoadingView()
            }

            override fun callShowLoadUrlError() {
                binding.newWebLoadingView.showLoadUrlError()
            }

            override fun callTopTitleViewShow(isShow: Boolean) {
                binding.newWebTopView.setTopTitleViewShow(isShow)
            }

            override fun callTopTitleText(text: String?) {
                binding.newWebTopView.setTopTitleText(text)
            }

            override fun callTopShareViewShow(isShow: Boolean, data: Data?) {
                binding.newWebTopView.setTopShareViewShow(isShow, data)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        binding.commonWebView.onResume()
        // A page opened with isFromSmoba reloads each time the screen comes to the front, the
        // first resume included.
        if (isFromSmoba) {
            binding.commonWebView.setReloadWebUrl()
        }
        // The visit is reported only when ReportEvenUtils.setPageName returns true for "web_html".
        if (ReportEvenUtils.setPageName("web_html")) {
            addReport()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.commonWebView.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes to the web view only when the page was not opened with isFromSmoba and the url
        // contains "canNavBack=1". For example, "page?canNavBack=1" consumes the key, while any
        // other url falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFromSmoba) {
            if (null != urlWebView && urlWebView!!.contains("canNavBack=1")) {
                binding.commonWebView.callKeyBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 1000 copies the cached file at braroFenFiles/webFiles/tempDocument under the
            // external cache into the destination uri the user picked.
            1000 -> {
                if (resultCode == RESULT_OK && data != null) {
                    var inputStream: OutputStream? = null
                    var fis: FileInputStream? = null
                    val uri = data.data
                    val tempFile =
                        File(
                            File(
                                File(AppContext.mAppContext.externalCacheDir, "braroFenFiles"),
                                "webFiles"
                            ),
                            "tempDocument"
                        )
                    // A missing uri, a missing temp file or a write error all land in the catch,
                    // which shows the failure toast instead of the success one.
                    try {
                        inputStream = contentResolver.openOutputStream(uri!!)
                        fis = FileInputStream(tempFile)
                        inputStream!!.write(UriUtils.inputStream2Bytes(fis))
                        BaseToastUtils.getInstance().showLongToast("保存文档成功，请在手机 文件夹-文档 分类下查找！")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        BaseToastUtils.getInstance().showToast("保存文档失败！")
                    } finally {
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        try {
                            fis?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }

            }
            // Request 1003 returns the picked files to the web view's file chooser; a null result
            // is passed on too, so the chooser always gets an answer.
            1003 -> {
                if (data == null) {
                    binding.commonWebView.filePathCallBack(null)
                    return
                }
                try {
                    var mUris: Array<Uri?>? = null
                    // A single pick arrives as dataString and becomes a one-element array. Several
                    // picks come through clipData, one uri per item, so three items give an array
                    // of size 3. If neither is set, null is passed.
                    if (null != data.dataString) mUris = arrayOf(
                        if (null != data.dataString) Uri.parse(data.dataString) else null
                    ) else if (null != data.clipData) {
                        val mClipData = data.clipData
                        val cout = mClipData?.itemCount ?: 0
                        mUris = arrayOfNulls(cout)
                        for (i in 0 until cout) {
                            mUris[i] = data.clipData?.getItemAt(i)?.uri
                        }
                    }
                    binding.commonWebView.filePathCallBack(mUris?.filterNotNull()?.toTypedArray())
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any error, null tells the chooser that nothing was picked.
                    binding.commonWebView.filePathCallBack(null)
                }
            }
            else -> ShareManager.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            binding.commonWebView.callDestroy()
        } catch (e: Exception) {
        }
    }

    /**
     * Sends a report whose only entry is the page url; nothing is sent when the url is empty.
     */
    fun addReport() {
        if (!TextUtils.isEmpty(urlWebView)) {
            val objHashMap = HashMap<String, String>()
            objHashMap["url"] = urlWebView!!
            ReportEvenUtils.reportEven(objHashMap)
        }
    }
}
