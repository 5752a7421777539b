package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The label row of the post release page (JavaReleaseDynamicsActivity): a list that the page gives
 * its layout manager and adapter.
 */
class LabelReleaseFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
