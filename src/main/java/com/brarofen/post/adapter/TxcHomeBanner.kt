/*
 * Holds one banner slide's view and looks up its ImageView once, when the holder is created.
 */
package com.brarofen.post.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.group.R

class TxcHomeBanner(view: View) : RecyclerView.ViewHolder(view) {
    var imageView: ImageView = view.findViewById(R.id.ivBanner)

}
