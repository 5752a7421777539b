/*
 * Hosts the user center screen by placing a UserCenterFragment2 into the flContent container when
 * the view is set up; it registers no listeners and observes no state.
 */
package com.brarofen.usercenter.dian.activity

import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.usercenter.databinding.UcActivityMinePageBinding
import com.brarofen.usercenter.dian.fragment.UserCenterFragment2

class UserCenterActivity2 : BaseBindingActivity<UcActivityMinePageBinding>() {

    override fun setUpView() {
        setCurrentBarType(3)
        // commitAllowingStateLoss lets the add go through even after state is saved, at the cost
        // of the transaction possibly not being restored.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(binding.flContent.id, UserCenterFragment2())
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun setUpListener() {
    }

    override fun observeState() {

    }
}
