/*
 * Lists four runtime permissions and, for each, whether it is granted right now. Grant state is
 * never stored: every row bind asks the system again. onResume re-binds the rows, so a change made
 * on the system settings page shows on return. Any row tap opens this app's system details page.
 * The clipboard switch takes its starting value from MMKV and writes every toggle back under one
 * key.
 */
package com.brarofen.usercenter.setting.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.common.utils.mmkv.MmkvConfigUtils
import com.brarofen.usercenter.databinding.UcActivityPermissionSettingBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 应用权限管理: the system permissions the app asks for, each with whether it is granted (a tap
 * opens the app's system settings page), and the switch for reading the clipboard, which is the
 * same "HasClipboardPermissions" flag the home page's clipboard check reads.
 */
class PermissionSettingActivity : BaseBindActivity<UcActivityPermissionSettingBinding>() {

    /**
     * Each pair is the label shown in text1 and the manifest permission to check; list order is
     * display order.
     */
    private val permissions = listOf(
        "相机" to Manifest.permission.CAMERA,
        "麦克风" to Manifest.permission.RECORD_AUDIO,
        "位置信息" to Manifest.permission.ACCESS_FINE_LOCATION,
        "存储" to Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Uses the platform two-line list layout, so rows bind to android.R.id.text1 and text2.
     */
    private val adapter = object : BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
            // Read live at bind time: if the camera was revoked on the settings page, the next
            // bind shows 去设置 for that row.
            val granted = ContextCompat.checkSelfPermission(context, item.second) == PackageManager.PERMISSION_GRANTED
            holder.setText(android.R.id.text1, item.first)
            holder.setText(android.R.id.text2, if (granted) "已开启" else "去设置")
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityPermissionSettingBinding =
        UcActivityPermissionSettingBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.conTvTitle.text = "应用权限管理"
        binding.tvClipboard.text = "允许读取剪切板"
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setList(permissions)
        // The listener set in initListener writes each later change back under the same key.
        binding.switchClipboard.isChecked = MmkvConfigUtils.getInstance().readBoolean(CLIPBOARD_KEY)
    }

    override fun initListener() {
        binding.conIvBack.setOnClickListener { finish() }
        binding.switchClipboard.setOnCheckedChangeListener { _, isChecked ->
            MmkvConfigUtils.getInstance().writeBoolean(CLIPBOARD_KEY, isChecked)
        }
        // Every row opens the same page, whichever permission was tapped; the user grants or
        // revokes it there.
        adapter.setOnItemClickListener { _, _, _ ->
            try {
                // The package: URI with this app's package name selects its own details page.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
            } catch (e: Exception) {
                // If no activity handles the intent, startActivity throws; it is caught and
                // logged, so the tap does nothing instead of crashing.
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A permission changed on the system page shows when the user comes back.
        adapter.notifyDataSetChanged()
    }

    private companion object {
        /**
         * Changing this string would cut the switch off from any reader of the existing stored
         * flag.
         */
        const val CLIPBOARD_KEY = "HasClipboardPermissions"
    }
}
