package com.brarofen.usercenter.setting.activity

import android.content.Intent

import com.brarofen.android.entity.CountryEntity
import com.brarofen.usercenter.widget.UcPlainPageActivity

/**
 * Country / region choice, opened for a result (request 1000): the chosen row goes back as
 * "choseCountry". The caller's current choice, when given, is the one offered.
 */
class CountryChoosedActivity : UcPlainPageActivity() {

    override val pageTitle = "选择国家/地区"

    override fun initData() {
        super.initData()
        val chosen = intent.getSerializableExtra("choseCountry") as? CountryEntity ?: CountryEntity()
        addRow("中国大陆 +86") {
            setResult(RESULT_OK, Intent().putExtra("choseCountry", chosen))
            finish()
        }
    }
}
