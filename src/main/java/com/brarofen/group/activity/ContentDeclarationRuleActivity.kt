/*
 * Shows a piece of text passed in by the caller on a screen with a back button. Other screens open
 * it through start, which puts the text into the intent extra that setUpView later reads.
 */
package com.brarofen.group.activity

import android.content.Context
import android.content.Intent
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.group.databinding.ActivityContentDeclarationRuleBinding

class ContentDeclarationRuleActivity : BaseBindingActivity<ActivityContentDeclarationRuleBinding>() {

    override fun observeState() {

    }

    override fun setUpView() {
        setCurrentBarType(1)
        // A null extra, from start called with null or a launch without the extra, leaves the text
        // view empty.
        val content = intent.getStringExtra(EXTRA_CONTENT)
        binding.tvContent.text = content
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        private const val EXTRA_CONTENT = "extra_content"

        fun start(context: Context, content: String?) {
            val intent = Intent(context, ContentDeclarationRuleActivity::class.java).apply {
                putExtra(EXTRA_CONTENT, content)
            }
            context.startActivity(intent)
        }
    }
}
