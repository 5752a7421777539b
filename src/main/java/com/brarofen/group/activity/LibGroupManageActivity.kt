/*
 * Builds a vertical layout in code with a title, an intro text box and a save button, with no
 * layout file. Tapping save sends the box's current text with the group id from the launching
 * intent to the group service's editGroupInfo call. The request runs on the IO scheduler and its
 * answer is handled on the main thread, where the server's message is always toasted.
 */
package com.brarofen.group.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.service.GroupService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The group manager's page ("groupId"), opened from the group details' more button: the manager
 * edits the group's intro and saves it through groupManager/editGroupInfo.
 */
class LibGroupManageActivity : AppCompatActivity() {

    private var groupId = 0
    private lateinit var etGroupDesc: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch without a "groupId" extra leaves 0 here, and 0 is still sent as "0" on save.
        groupId = intent.getIntExtra("groupId", 0)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(this).apply { text = "群管理" })
        etGroupDesc = EditText(this).apply { hint = "群简介" }
        root.addView(etGroupDesc)
        root.addView(Button(this).apply {
            text = "保存"
            // The text is read when the button is tapped, so whatever is in the box at that moment
            // is saved.
            setOnClickListener { saveGroupDesc(etGroupDesc.text.toString()) }
        })
        setContentView(root)
    }

    private fun saveGroupDesc(groupDesc: String) {
        // Both values travel as strings, e.g. groupId 12 becomes "12"; an empty box sends an empty
        // groupDesc.
        val params = hashMapOf("groupId" to groupId.toString(), "groupDesc" to groupDesc)
        CommonServiceFactory.getInstance().createService(GroupService::class.java)
            .editGroupInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(bean: ErrorMsgV2Bean) {
                    super.onNext(bean)
                    BaseToastUtils.getInstance().showToast(bean.message)
                    // Any nonzero code keeps the page open with the typed text, so the user can
                    // edit and save again.
                    if (bean.code == 0) {
                        finish()
                    }
                }
            })
    }
}
