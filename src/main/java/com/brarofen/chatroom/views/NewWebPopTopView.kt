package com.brarofen.chatroom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.PublicUtils
import razerdp.basepopup.BasePopupWindow

/**
 * Title bar above the web view of an H5 popup: the back button closes the popup, the title comes
 * from the caller or the page. A full-screen popup (popType 4) has no bar.
 */
class NewWebPopTopView : RelativeLayout {

    private var rlTop: View? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var pop: BasePopupWindow? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        val rootView = inflate(context, R.layout.chat_room_layout_new_web_pop_top, this)
        rlTop = rootView.findViewById(R.id.rlTop)
        ivBack = rootView.findViewById(R.id.ivBack)
        tvTitle = rootView.findViewById(R.id.tvTitle)
        ivBack?.setOnClickListener {
            if (pop?.isShowing == true) {
                pop?.dismiss()
            }
        }
    }

    /**
     * The title given wins; without one the url's title parameter is shown.
     */
    fun initViewData(url: String, pop: BasePopupWindow, popType: Int, title: String?) {
        this.pop = pop
        if (popType == 4) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val shownTitle = if (!TextUtils.isEmpty(title)) title else PublicUtils.getUrlValueByName(url, "title")
        tvTitle?.text = shownTitle ?: ""
    }

    /**
     * The page sets the title once it has loaded; an empty title keeps the current one.
     */
    fun setUnityTopTitleText(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle?.text = title
        }
    }
}
