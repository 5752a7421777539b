/*
 * Shows the shop fragment with back and manage buttons while opting out of state restoration.
 * Saved fragment state is stripped before super.onCreate and nothing is saved later, so every
 * recreation builds a fresh UserCenterCommonShopFragment in setUpView. On destroy it clears the
 * global Gdx.app reference and removes all OkDownload tasks.
 */
package com.brarofen.usercenter.dian.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.badlogic.gdx.Gdx
import com.lzy.okserver.OkDownload
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityCommonShopBinding
import com.brarofen.usercenter.dian.fragment.UserCenterCommonShopFragment
import com.brarofen.usercenter.mine.activity.GuanLiActivity

class UserCenterCommonShopActivity : BaseBindingActivity<UcActivityCommonShopBinding>() {
    private var userCenterShopFragment: UserCenterCommonShopFragment? = null

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Dropping these keys before super.onCreate stops the fragment manager from recreating old
        // fragments next to the one setUpView adds.
        savedInstanceState?.apply {
            remove("android:support:fragments")
            remove("android:fragments")
        }
        super.onCreate(savedInstanceState)
    }


    override fun setUpView() {
        setCurrentBarType(1)
        // The field starts null for each instance, so this check only prevents a second add within
        // the same activity.
        if (userCenterShopFragment == null) {
            userCenterShopFragment = UserCenterCommonShopFragment()
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(R.id.fragmentContainer, userCenterShopFragment!!)
            // commitNow attaches the fragment synchronously, before setUpView returns.
            beginTransaction.commitNow()

        }

    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivRight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val activity: Activity = this@UserCenterCommonShopActivity
                val intent = Intent(activity, GuanLiActivity::class.java)
                // A negative request code means no result is delivered back to onActivityResult.
                activity.startActivityForResult(intent, -1, null)
            }
        })
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Clearing the bundle without calling super leaves nothing, view or fragment state
        // included, to restore.
        outState.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Gdx.app is a global static, so any later Gdx access from elsewhere sees null.
        Gdx.app = null;
        OkDownload.getInstance().removeAll();

    }

    override fun observeState() {

    }


}
