/*
 * Hosts UserCenterFragment in the flContent container. The empty observeState and setUpListener
 * leave all behavior to that fragment.
 */
package com.brarofen.usercenter.dian.activity

import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.usercenter.databinding.UcActivityMinePageBinding
import com.brarofen.usercenter.dian.fragment.UserCenterFragment

class UserCenterActivity : BaseBindingActivity<UcActivityMinePageBinding>() {
    override fun observeState() {

    }

    override fun setUpListener() {

    }

    override fun setUpView() {
        setCurrentBarType(3)
        supportFragmentManager.beginTransaction().apply {
            add(binding.flContent.id, UserCenterFragment())
            // Allows the add even after state was saved, accepting that the transaction may be
            // lost on restore.
            commitAllowingStateLoss()
        }
    }


}
