/*
 * Binding-based activity whose three setup hooks are all empty, so it adds no behaviour of its own
 * beyond its base class.
 */
package com.brarofen.group.activity

import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.group.databinding.ActivityViewMapPhotoWallBinding

class ViewMapPhotoWallActivity : BaseBindingActivity<ActivityViewMapPhotoWallBinding>() {
    override fun setUpListener() {

    }

    override fun setUpView() {

    }

    override fun observeState() {

    }
}
