/*
 * A screen for one post type: it reads the type from the launch intent and places a
 * JavaPostListFragment for that type in its content frame.
 */
package com.brarofen.post.activity

import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.group.R
import com.brarofen.post.bean.JavaPostListTypeBean
import com.brarofen.post.fragment.JavaPostListFragment

/**
 * @describe:某一类帖子的列表页（postType 由启动方给出）
 */
class JavaComPostListActivity : BaseAppActivity() {
    private var postType = 0

    override fun getContentViewId(): Int {
        return R.layout.activity_group_com_java_postlist
    }

    override fun initExtra() {
        // A missing extra gives type 0.
        postType = intent.getIntExtra("postType", 0)
    }

    override fun initViews() {
        findViewById<android.view.View>(R.id.ivBack).setOnClickListener { finish() }
        val javaPostListTypeBean = JavaPostListTypeBean()
        javaPostListTypeBean.postType = postType
        // The tag includes the type, so lists for different types get different fragment tags.
        addFragment(R.id.flContent, JavaPostListFragment.getInstance(javaPostListTypeBean), "JavaComPostList$postType")
    }
}
