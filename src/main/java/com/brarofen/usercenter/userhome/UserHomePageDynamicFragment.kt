package com.brarofen.usercenter.userhome

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The home page's dynamic (posts) tab when no group service supplies a post list: it says there
 * are no posts.
 */
class UserHomePageDynamicFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val emptyView = TextView(inflater.context)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        emptyView.gravity = Gravity.CENTER
        emptyView.text = "暂无动态"
        return emptyView
    }
}
