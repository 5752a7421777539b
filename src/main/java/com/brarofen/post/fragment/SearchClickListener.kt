package com.brarofen.post.fragment

import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.group.utils.ARouterUtil

/**
 * The home's search box: opens the search page.
 */
class SearchClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        ARouterUtil.navigationCommonListService()?.routerToSearchPage()
    }
}
