/*
 * Feeds a ConstraintLayout Carousel with avatar images from one bean's user list. The carousel
 * calls count for the item total and populate for each view it shows.
 */
package com.brarofen.post.fragment

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Carousel
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.group.R
import com.brarofen.post.bean.HomeListCpMatchBean

private class CpMatchCarouselAdapter(private val dataBean: HomeListCpMatchBean) :
    Carousel.Adapter {

    override fun count(): Int {
        // A null user list counts as zero items, so the carousel has nothing to show.
        return dataBean.userList?.size ?: 0
    }

    override fun populate(view: View?, index: Int) {
        // Views that are not ImageView are left untouched. An index past the list passes a null
        // URL along with the default drawable.
        if (view is ImageView) {
            view.loadCropRectImg(
                dataBean.userList?.getOrNull(
                    index
                )?.avatar,
                R.drawable.group_cp_bg_default_txc
            )
        }
    }

    override fun onNewItem(index: Int) {
    }

}
