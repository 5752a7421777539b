/*
 * Shows a bottom-sheet dialog that hosts a recent-contacts list and, on request, swaps a
 * one-to-one chat into the same container. onStart pins the window to the bottom at 67.5% of
 * screen height and fixes the sheet open, so it cannot be dragged or hidden. The child back stack
 * drives the UI: navigateToP2PMessage pushes a chat entry and hides the title bar, the back key
 * pops it, and the back-stack listener restores the title bar, padding and corners and asks the
 * list to refresh the unread count of the session that was open. Because the instance is retained,
 * the list is added only when its tag is missing.
 */
package com.brarofen.nim.fragment

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.nim.R
import com.brarofen.nim.uikit.session.SessionCustomization

class RecentContactsBottomSheetDialog : BottomSheetDialogFragment() {
    private val cornerRadius = DimensionUtil.dp2px(11f).toFloat()
    /**
     * Top padding in px, applied to the container only while a chat is shown.
     */
    private val detailTopPadding = DimensionUtil.dp2px(10f)
    private var titleBar: View? = null
    /**
     * Set by navigateToP2PMessage and kept until the back stack empties, so the list can refresh
     * that session's unread count; cleared right after.
     */
    private var currentChatSessionId: String? = null
    private var fragmentContainer: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
        //旋转屏幕不销毁 不会重新走onCreate方法
        retainInstance = true
    }

    override fun onDestroyView() {
        // On a retained instance the dismiss message is cleared, so tearing down the view on a
        // configuration change does not deliver a dismiss for the dialog.
        if (retainInstance) dialog?.setDismissMessage(null)
        // The retained fragment outlives its views, so the references are dropped here.
        titleBar = null
        fragmentContainer = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.nim_dialog_recent_contacts_bottom_sheet, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomAnimation
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // The height is a fraction of the screen, e.g. a 2000 px screen gives 1350 px.
            params.height = (DimensionUtil.screenHeight() * 0.675).toInt()
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            dialog?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                BottomSheetBehavior.from(sheet).apply {
                    // A peek height equal to the window height together with skipCollapsed shows
                    // the sheet at full size at once; with dragging and hiding off, only the close
                    // button or the back key can close it.
                    peekHeight = params.height
                    isDraggable = false
                    isHideable = false
                    skipCollapsed = true
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleBar = view.findViewById(R.id.rl_title_bar)
        //分页容器
        fragmentContainer = view.findViewById(R.id.fl_recent_contacts_container)
        fragmentContainer?.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The rect extends cornerRadius below the view, so only the top corners look
                    // rounded; e.g. height 1000 gives a rect to 1011 with radius 11 px, whose
                    // lower corners fall outside the view.
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height + cornerRadius.toInt(),
                        cornerRadius
                    )
                }
            }
            // Without clipping to the outline, the children would still draw square corners.
            clipToOutline = true
        }

        view.findViewById<View?>(R.id.iv_close)?.setOnClickListener { dismiss() }
        //监听返回键
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Only on back ACTION_UP with a chat entry on the stack is the key consumed;
                // otherwise false lets the dialog handle back and dismiss.
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                    return@setOnKeyListener true
                }
            }
            false
        }
        //回退栈变化时更新标题栏
        childFragmentManager.addOnBackStackChangedListener { updateTitleBarVisibility() }
        // Checking the tag keeps a recreated view from stacking a second list when the child
        // manager already holds one.
        if (childFragmentManager.findFragmentByTag("tw_recent_contacts") == null) {
            val twRecentContactsFragment = TwRecentContactsFragment()
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fl_recent_contacts_container,
                    twRecentContactsFragment,
                    "tw_recent_contacts"
                )
                .commitAllowingStateLoss()
        }
    }

    private fun updateTitleBarVisibility() {
        // Back-stack entries here are added by navigateToP2PMessage, so any entry means a chat is
        // shown.
        val isInChatDetail = childFragmentManager.backStackEntryCount > 0
        titleBar?.visibility = if (isInChatDetail) View.GONE else View.VISIBLE
        //已完全回退到列表时
        if (!isInChatDetail && currentChatSessionId != null) {
            //向列表刷新当前会话的未读数
            val fragment = childFragmentManager.findFragmentByTag("tw_recent_contacts")
            if (fragment is TwRecentContactsFragment) {
                // Runs once per return to the list, because the id is cleared right after.
                fragment.refreshSessionUnread(currentChatSessionId!!)
            }
            currentChatSessionId = null
        }
        updateContainerCorner(isInChatDetail)
        updateContainerPadding(isInChatDetail)
    }

    fun navigateToP2PMessage(
        sessionId: String,
        customization: SessionCustomization?,
        anchor: IMMessage?
    ) {
        // Stored before the transaction so the back-stack listener knows which session to refresh
        // later.
        currentChatSessionId = sessionId
        // Title bar, corners and padding switch at once instead of waiting for the back-stack
        // listener.
        titleBar?.visibility = View.GONE
        updateContainerCorner(true)
        updateContainerPadding(true)
        // Enter slides in from the right and the list slides out left; on pop the reverse pair
        // plays. addToBackStack lets the back key return to the list.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nim_frag_slide_in_right,
                R.anim.nim_frag_slide_out_left,
                R.anim.nim_slide_in_left,
                R.anim.nim_frag_slide_out_right
            )
            .replace(
                R.id.fl_recent_contacts_container,
                P2PMessageContainerFragment.newInstance(sessionId, customization, anchor, true),
                "p2p_message"
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun updateContainerPadding(isInChatDetail: Boolean) {
        fragmentContainer?.setPadding(0, if (isInChatDetail) detailTopPadding else 0, 0, 0)
    }

    /**
     * true gives the same top-rounded shape as the initial outline; false gives a plain rectangle.
     * invalidateOutline makes the new provider take effect.
     */
    private fun updateContainerCorner(showTopCorner: Boolean) {
        fragmentContainer?.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    if (showTopCorner) {
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            view.height + cornerRadius.toInt(),
                            cornerRadius
                        )
                    } else {
                        outline.setRoundRect(0, 0, view.width, view.height, 0f)
                    }
                }
            }
            invalidateOutline()
        }
    }
}
