/*
 * A pop created from a fragment that lists the received awards in a three-column grid through
 * UserGiftWallAwardsAdapter and closes from its confirm button.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.Award
import razerdp.basepopup.BasePopupWindow

/**
 * Shows the rewards just received for a gift suit, three to a row, with a button that closes it.
 */
class UserGiftWallAwardsPop(fragment: Fragment, private val awards: ArrayList<Award>) :
    BasePopupWindow(fragment) {

    override fun onCreateContentView(): View = createPopupById(R.layout.uc_pop_user_gift_wall_awards)

    init {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        // With three columns, five awards fill one row and two cells of the next.
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        // The cast throws unless the pop's context is an Activity.
        recyclerView.adapter = UserGiftWallAwardsAdapter(this, context as Activity, R.layout.uc_item_user_gift_wall_award, awards)
        findViewById<View>(R.id.tvAwardsSure).setOnClickListener { dismiss() }
    }
}
