/*
 * Keeps its own copy of the candidate words and draws each as a padded text view made in code. A
 * tap hands that word's bean to the single listener, if one is set.
 */
package com.brarofen.chatroom.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean

/**
 * 你画我猜选词：画手的候选词列表，点一个词把它交给 [setOnItemClickListener] 的回调。
 */
class SelectPaintWordsAdapter : RecyclerView.Adapter<SelectPaintWordsAdapter.WordHolder>() {

    private val words = mutableListOf<AppTypeid53Bean.DataBean.WordBean>()
    private var onItemClick: ((AppTypeid53Bean.DataBean.WordBean) -> Unit)? = null

    /**
     * Replaces the whole list, and null simply clears it; notifyDataSetChanged then redraws every
     * row.
     */
    fun setNewData(list: List<AppTypeid53Bean.DataBean.WordBean>?) {
        words.clear()
        list?.let { words.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (AppTypeid53Bean.DataBean.WordBean) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordHolder {
        val tv = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#333333"))
            setBackgroundColor(Color.parseColor("#FFE082"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Padding is 8dp converted to pixels and doubled sideways. At density 2 that gives
            // 16px top and bottom and 32px left and right.
            val pad = (8 * parent.resources.displayMetrics.density).toInt()
            setPadding(pad * 2, pad, pad * 2, pad)
        }
        return WordHolder(tv)
    }

    override fun onBindViewHolder(holder: WordHolder, position: Int) {
        val bean = words[position]
        holder.tvWord.text = bean.word ?: ""
        // The click captures the bean bound now, so a recycled view reports its latest word. A
        // listener set later still applies, because onItemClick is read at click time.
        holder.tvWord.setOnClickListener { onItemClick?.invoke(bean) }
    }

    override fun getItemCount(): Int = words.size

    class WordHolder(val tvWord: TextView) : RecyclerView.ViewHolder(tvWord)
}
