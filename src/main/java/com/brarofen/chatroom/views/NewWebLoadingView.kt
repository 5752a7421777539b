package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.brarofen.chatroom.R

/**
 * Loading cover over a web page: shows a spinner while the page loads, hides once it has loaded,
 * and on a load error shows a retry button that asks the page to reload through the callback.
 */
class NewWebLoadingView : RelativeLayout {

    private var groupLoading: View? = null
    private var llLoadingFail: View? = null
    private var callBack: NewWebLoadingCallBack? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        val rootView = inflate(context, R.layout.chat_room_layout_new_web_loading, this)
        groupLoading = rootView.findViewById(R.id.groupLoading)
        llLoadingFail = rootView.findViewById(R.id.llLoadingFail)
        rootView.findViewById<View>(R.id.tvLoadingRetry).setOnClickListener {
            visibility = View.VISIBLE
            groupLoading?.visibility = View.VISIBLE
            llLoadingFail?.visibility = View.GONE
            callBack?.reloadWebUrl()
        }
    }

    fun setOnNewWebLoadingCallBack(callBack: NewWebLoadingCallBack) {
        this.callBack = callBack
    }

    /**
     * The page has loaded: the whole cover goes away.
     */
    fun hideLoadingView() {
        visibility = View.GONE
    }

    /**
     * The page failed to load: the cover comes back with the error and the retry button.
     */
    fun showLoadUrlError() {
        visibility = View.VISIBLE
        groupLoading?.visibility = View.GONE
        llLoadingFail?.visibility = View.VISIBLE
    }
}
