package com.brarofen.chatroom.pop

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.brarofen.android.R

/**
 * A dialog fragment over the plain layout (RoomPlainPanel); subclasses fill the panel in onPanel
 * from their arguments.
 */
abstract class RoomPlainDialogFragment : DialogFragment() {
    protected var panel: RoomPlainPanel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.pop_room_plain, container, false)
        val p = RoomPlainPanel(view)
        panel = p
        onPanel(p, arguments ?: Bundle())
        return view
    }

    protected abstract fun onPanel(panel: RoomPlainPanel, args: Bundle)

    /** Shows itself on [context]'s activity (nothing when it is no FragmentActivity or is finishing). */
    fun showDialog(context: Context?, tag: String) {
        val activity = context as? FragmentActivity ?: return
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        show(activity.supportFragmentManager, tag)
    }
}
