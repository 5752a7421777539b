/*
 * Builds the overlay that Mojito draws above its activity: a back button, a page counter, and an
 * optional content declaration label. attach inflates the view and wires these parts, so it must
 * run before pageChange or providerView. The label text comes from the constructor arguments, and
 * the counter text from later pageChange calls.
 */
package com.brarofen.group.utils.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brarofen.group.R
import com.brarofen.group.utils.GroupUtils
import net.mikaelzero.mojito.interfaces.ActivityCoverLoader
import net.mikaelzero.mojito.interfaces.IMojitoActivity
import net.mikaelzero.mojito.interfaces.IMojitoFragment

/**
 * A contentLabelType of 0 or less hides the label. Type 3 shows the fixed prefix followed by
 * contentLabelSource in quotes, and any other positive type shows contentLabelDesc. A null source
 * or description becomes an empty string.
 */
class TwActivityVideoCoverLoader @JvmOverloads constructor(
    private val contentLabelType : Int = 0,
    private val contentLabelDesc : String? = null,
    private val contentLabelSource : String? = null
) : ActivityCoverLoader {

    lateinit var view: View
    var numTv: TextView? = null
    var llContentDeclare: View? = null
    var tvContentDeclare: TextView? = null

    override fun attach(context: IMojitoActivity) {
        view = LayoutInflater.from(context.context)
            .inflate(R.layout.layout_group_mojito_activity_cover, null)
        numTv = view!!.findViewById(R.id.tv_num_pager)
        llContentDeclare = view!!.findViewById(R.id.llContentDeclare)
        tvContentDeclare = view!!.findViewById(R.id.tvContentDeclare)

        val back: ViewGroup = view!!.findViewById(R.id.rl_back)
        // A back click asks the current fragment to animate back to its thumbnail. If there is no
        // current fragment, the click does nothing.
        back.setOnClickListener(View.OnClickListener {
            val baseFragment: IMojitoFragment? = context.currentFragment
            baseFragment?.backToMin()
        })
        if (contentLabelType > 0){
            llContentDeclare?.visibility = View.VISIBLE
            val declareText : String
            if(contentLabelType == 3){
                declareText = "转载自\"${contentLabelSource ?: ""}\""
            }else{
                declareText = contentLabelDesc ?: ""
            }
            GroupUtils.genIconDeclareText(tvContentDeclare, declareText)
        }else{
            llContentDeclare?.visibility = View.GONE
        }
    }

    override fun move(moveX: Float, moveY: Float) {}
    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {}
    override fun pageChange(totalSize: Int, position: Int) {
        // With 5 pages at position 0 the counter reads "1/5". A single page, or none, hides the
        // counter.
        if (totalSize > 1) {
            numTv?.visibility = View.VISIBLE
            numTv?.text = (position + 1).toString() + "/" + totalSize
        } else {
            numTv?.visibility = View.GONE
        }
    }

    override fun providerView(): View {
        // Throws if attach has not run yet, because view is a lateinit property that is still
        // unset.
        return view!!
    }

    override fun startFinish() {}
}
