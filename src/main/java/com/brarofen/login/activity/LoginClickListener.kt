/*
 * Forwards each click on its view to the owning LoginActivity's clickLogin.
 */
package com.brarofen.login.activity

import android.view.View

class LoginClickListener(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.clickLogin()
    }

}
