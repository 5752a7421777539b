package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import com.brarofen.usercenter.widget.flowlayout.UcFlowLayout

/**
 * The topic labels of a post row (ItemJavaPostVoiceBinding.itemLabelFlow): its children flow in
 * rows, wrapping at the right edge.
 */
class LabelPostTopicFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    UcFlowLayout(context, attrs)
