package com.brarofen.game.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.brarofen.chatroom.bean.JoinCocosRoomBean
import com.brarofen.game.utils.JoinGameUtils
import com.brarofen.game.utils.WebViewManager

/**
 * The game page's content: a full-screen frame into which [WebViewManager] puts the game's
 * WebView (with its loading view) for the [JoinCocosRoomBean] handed in under "joinInRoomBean".
 * The manager watches the activity's lifecycle and releases the WebView itself.
 */
class GameWebFragment : Fragment() {

    private var joinInRoomBean: JoinCocosRoomBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bean = arguments?.getSerializable("joinInRoomBean") as? JoinCocosRoomBean ?: return
        joinInRoomBean = bean
        WebViewManager.getInstance().initWebView(requireActivity(), view as FrameLayout, bean.gameId, JoinGameUtils.toJoinGameBean(bean), true)
    }

    /** The game takes no key of its own: every key goes on to the activity. */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false

    /** The activity has already handled back; the WebView is released with the activity. */
    fun onBackPressed() {
    }
}
