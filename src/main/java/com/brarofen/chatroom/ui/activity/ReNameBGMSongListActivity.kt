/*
 * Renames a background-music song list, either a local one held by LocalMusicManager or a network
 * one through BGMNetRecRepository. The intent gives the current name and the local id, plus a flag
 * and a string id for network lists. initViews adds the album input filter to the edit box, and
 * the text watcher keeps a length counter and the submit button colour in step with the text. On
 * submit, fromNetBgm picks the path: a local success returns the new name as the result, while a
 * network success posts an event bus message. Network work runs on a main-thread scope that
 * onDestroy cancels.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.musicpusher.LocalMusicManager
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ReNameBGMSongListActivity : BaseAppActivity() {

    private var tv_submit: TextView? = null
    private var tv_content_num: TextView? = null
    private var et_text: EditText? = null
    private var ivBack: ImageView? = null

    private var currentName: String? = null
    /**
     * Local list id; -1 when the intent has no KEY_CURRENT_ID extra.
     */
    private var mPlayListId: Int = 0

    //网络音乐播放
    private var fromNetBgm: Boolean = false
    /**
     * Id of the network list, read only when fromNetBgm is true.
     */
    private var netPlaylistId: String? = ""

    private val repository = BGMNetRecRepository
    /**
     * Runs on the main dispatcher, so results can show toasts and finish the screen directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun getContentViewId(): Int {
        return R.layout.activity_bgm_rename_song
    }

    companion object {
        const val KEY_CURRENT_NAME = "CurrentName"
        const val KEY_CURRENT_ID = "play_list_id"
    }

    override fun initExtra() {
        super.initExtra()
        currentName = intent.getStringExtra(KEY_CURRENT_NAME)
        mPlayListId = intent.getIntExtra(KEY_CURRENT_ID, -1)

        fromNetBgm = intent.getBooleanExtra("fromNetBgm", false)
        netPlaylistId = intent.getStringExtra("netPlaylistId")
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.ivBack)
        tv_submit = findViewById(R.id.tv_submit)
        et_text = findViewById(R.id.et_text)
        if (null != et_text) {
            // Copies the existing filters into an array one slot longer and puts AlbumInputFilter
            // last, so filters set in the layout keep working; for example, one layout filter ends
            // up as two.
            val editTextFilters = et_text!!.filters
            val filterList = arrayOfNulls<InputFilter>(editTextFilters.size + 1)
            for (i in editTextFilters.indices) {
                filterList[i] = editTextFilters[i]
            }
            filterList[editTextFilters.size] = NewBGMSongListActivity.AlbumInputFilter()
            et_text!!.filters = filterList
        }
        tv_content_num = findViewById(R.id.tv_content_num)
    }

    override fun initListener() {
        super.initListener()
        tv_submit!!.setOnClickListener(this)
        ivBack!!.setOnClickListener(this)
        et_text!!.let {
            it.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable) {
                    val s = editable.toString()
                    val length = s.length
                    // Shows the count against 5, for example "3/5" for three characters; the
                    // counter itself does not stop longer text.
                    tv_content_num!!.setText("" + length + "/5")
                    // Dark colour when there is text, light when the box is empty.
                    tv_submit!!.setTextColor(ResUtil.getColor(if (length > 0) R.color.room_191a45 else R.color.room_c3c4d6))
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        et_text!!.setText(currentName)
        // Uses the same colour rule as afterTextChanged, based on the incoming name: light when
        // there is none.
        tv_submit!!.setTextColor(ResUtil.getColor(if (TextUtils.isEmpty(currentName)) R.color.room_c3c4d6 else R.color.room_191a45))
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.tv_submit -> {
                et_text?.let {
                    val etText = it.text.toString()
                    // An empty name is refused before either rename path runs.
                    if (TextUtils.isEmpty(etText)) {
                        BaseToastUtils.getInstance().showToast("歌单名称不能为空")
                        return
                    }
                    if (fromNetBgm) {//修改网络音乐歌单名称
                        reNameNet(etText)
                    } else {//修改本地音乐歌单名称
                        // Result code 1 with the "NewName" extra is returned only when the local
                        // rename reports success; on false the screen stays open with no message.
                        if (LocalMusicManager.getInstance().renamePlayListById(mPlayListId, etText)) {//修改成功
                            BaseToastUtils.getInstance().showToast("修改成功")
                            setResult(1, Intent().putExtra("NewName", etText))
                            finish()
                        }
                    }
                }
            }
            R.id.ivBack -> finish()
        }
    }

    private fun reNameNet(etText: String) {
        scope.launch {
            // With no network id, no request is sent and the screen stays open after the toast.
            if (netPlaylistId.isNullOrEmpty()) {
                toastShort("歌单数据移除")
                return@launch
            }
            when(val result = repository.renamePlaylist(etText, netPlaylistId.toString())){
                is Success->{
                    toastShort("修改成功")
                    // Posts BmgEvenBusBean(1) on the default event bus before closing; no activity
                    // result is set on this path.
                    EventBus.getDefault().post(BmgEvenBusBean(1))
                    finish()
                }
                is Failure->{
                    // The failure's exception is cast to NetAppException, and its message is
                    // shown, or a default text when the message is null.
                    val e = result.exception as NetAppException
                    toastShort(e.message?: "数据加载失败!")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending rename, so it cannot show a toast or finish the screen after
        // it is destroyed.
        scope.cancel()
    }

}
