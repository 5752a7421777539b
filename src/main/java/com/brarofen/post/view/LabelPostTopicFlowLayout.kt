package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The topic label of a voice post row (item_java_post_voice's itemLabelFlow). The row sets it as
 * text ("#" and the label, JavaPostBaseMultiItem.convertCommonView through ViewHolder.setText), so
 * it is a text view whose words wrap onto the next line.
 */
class LabelPostTopicFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
