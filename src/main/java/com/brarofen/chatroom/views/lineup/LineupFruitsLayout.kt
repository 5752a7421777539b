/*
 * Shows a description and a vertical list of hero cards built from a lineupGoopInfoData, and hides
 * itself when there are no heroes. setFruitsData stores the sizes, copies the heroes into the
 * shared heros list and builds a fresh CommonAdapter over that list. Each card loads the hero
 * picture, sizes and reveals star icons after layout, adds a C or T tag, tints its border by fee
 * and fills in the fruit title and description.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.LineupGoopHeroDTO
import com.brarofen.chatroom.bean.lineup.lineupGoopInfoData

class LineupFruitsLayout : LinearLayout {
    lateinit var recycler: RecyclerView
    lateinit var tvDesc: TextView

    private val brokeColors = arrayListOf("#ACC0DD", "#4DDE82", "#2CCDE9", "#FF7BD5", "#FFB937")
    /**
     * Backing list handed to the adapter. Each non-empty setFruitsData call clears and refills it
     * rather than replacing it.
     */
    var heros: MutableList<LineupGoopHeroDTO> = ArrayList()
    var mHeroWidth: Int = 0
    var mEquipWidth: Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
        initListener()
    }

    private fun initView() {
        val view = inflate(context, R.layout.room_layout_lineup_fruits, this)
        recycler = view.findViewById(R.id.recycler)
        tvDesc = view.findViewById(R.id.tvDesc)
    }

    fun setFruitsData(
        heroesList: lineupGoopInfoData,
        heroWidth: Int,
        equipWidth: Int,
    ) {
        mHeroWidth = heroWidth
        mEquipWidth = equipWidth
        // The description is set before the emptiness check, so it is updated even when the layout
        // ends up hidden.
        tvDesc.text = heroesList.goopInfo
        // A null or empty hero list hides the whole layout and leaves the previous heros and
        // adapter untouched.
        if (heroesList.goopHeroDTOS != null && !heroesList.goopHeroDTOS.isEmpty()) {
            visibility = VISIBLE
            heros.clear()
            heros.addAll(heroesList.goopHeroDTOS)
            initRecycleView()
        } else visibility = GONE


    }

    private fun initRecycleView() {
        // A new adapter is created on each call. It reads heros by reference, so the list must be
        // filled before this runs.
        val adapter = object : CommonAdapter<LineupGoopHeroDTO>(
            context,
            R.layout.room_layout_java_lineup_fruits_item, heros
        ) {
            override fun convert(
                holder: ViewHolder,
                item: LineupGoopHeroDTO,
                position: Int,
            ) {
                // This method does not bind cards whose goopChessInfo is null.
                if (item.goopChessInfo != null) {
                    GlideTools.loadImageCenterCrop(
                        this@LineupFruitsLayout.context,
                        item.goopChessInfo.picture,
                        holder.getView<ImageView>(R.id.ivEquipmentHeroPic),
                        0,
                        com.brarofen.android.R.color.base_transparent
                    )

                    holder.setOnClickListener(R.id.rclFruitsHeroBg) { v: View? -> }
                    val ivHeroStarOne: View? = holder.getView<View>(R.id.ivHeroStarOne)
                    val ivHeroStarTwo: View? = holder.getView<View>(R.id.ivHeroStarTwo)
                    val ivHeroStarThree: View? = holder.getView<View>(R.id.ivHeroStarThree)
                    // Posted so that rclFruitsHeroBg has been measured before its width is read.
                    // Each star gets a quarter of that width; for example, a 200 px card gives 50
                    // px stars.
                    holder.getView<View>(R.id.rclFruitsHeroBg).post(Runnable {
                        val layoutParams1 = ivHeroStarOne!!.getLayoutParams()
                        layoutParams1.width = (holder.getView<View>(R.id.rclFruitsHeroBg).measuredWidth / 4F).toInt()
                        ivHeroStarOne.setLayoutParams(layoutParams1)
                        val layoutParams2 = ivHeroStarTwo!!.getLayoutParams()
                        layoutParams2.width = (holder.getView<View>(R.id.rclFruitsHeroBg).measuredWidth / 4F).toInt()
                        ivHeroStarTwo.setLayoutParams(layoutParams2)
                        val layoutParams3 = ivHeroStarThree!!.getLayoutParams()
                        layoutParams3.width =  (holder.getView<View>(R.id.rclFruitsHeroBg).measuredWidth / 4F).toInt()
                        ivHeroStarThree.setLayoutParams(layoutParams3)
                        // A starLevel of 3 or more reveals three stars, 2 reveals two and 1
                        // reveals one. A starLevel of 0 or less changes none of them.
                        if (item.goopChessInfo!!.starLevel > 2) {
                            ivHeroStarOne.setVisibility(VISIBLE)
                            ivHeroStarTwo.setVisibility(VISIBLE)
                            ivHeroStarThree.setVisibility(VISIBLE)
                        } else if (item.goopChessInfo!!.starLevel > 1) {
                            ivHeroStarOne.setVisibility(VISIBLE)
                            ivHeroStarTwo.setVisibility( VISIBLE)
                        } else if (item.goopChessInfo!!.starLevel > 0) {
                            ivHeroStarOne.setVisibility(VISIBLE)
                        }
                    })
                    if (item.goopChessInfo?.heroTitle != null && !item.goopChessInfo!!.heroTitle!!.isEmpty()) {
                        val heroTag = holder.getView<RoundTextView>(R.id.tvEquipmentHeroTag)

                        // A title containing C wins over T. A non-empty title with neither keeps
                        // the tag's existing text and colors but still makes it visible.
                        if (item.goopChessInfo?.heroTitle!!.contains("C")) {
                            heroTag?.text = "C"
                            heroTag?.getDelegate()?.setGradientStartColor(Color.parseColor("#FF5151"))
                            heroTag?.getDelegate()?.setGradientEndColor(Color.parseColor("#FF8F20"))
                        } else if (item.goopChessInfo?.heroTitle!!.contains("T")) {
                            heroTag?.text = "T"
                            heroTag?.getDelegate()?.setGradientStartColor(Color.parseColor("#5741FF"))
                            heroTag?.getDelegate()?.setGradientEndColor(Color.parseColor("#4A7AFF"))
                        }
                        holder.setVisible(R.id.tvEquipmentHeroTag, true)
                    }
                    holder.setText(R.id.tvEquipmentHeroName, item.goopChessInfo?.name)
                    val bg= holder.getView<RoundFrameLayout?>(R.id.rflFruitsHeroBg)
                    // The fee picks a stroke color at index fee - 1, so fee 3 uses brokeColors[2].
                    // A fee outside 1 to brokeColors.size (5), such as 0 or 6, falls back to
                    // brokeColors[0]. fee must be non-null here.
                    bg?.getDelegate()?.setStrokeColor(if (item.goopChessInfo?.fee!! > 0 && item.goopChessInfo?.fee!! <= brokeColors.size) ColorUtils.parseColor(brokeColors[item.goopChessInfo?.fee!! - 1]) else ColorUtils.parseColor(brokeColors[0]))
                    // The fruit title and description are set only when goopInfo exists.
                    if (item.goopInfo!=null){
                        holder.setText(R.id.tvFruitType,item.goopInfo?.title)
                        holder.setText(R.id.tvFruitDes,item.goopInfo?.desc)
                    }
                }
            }
        }
        //设置RecyclerView布局管理器为单列垂直布局
        recycler.layoutManager =
            LinearLayoutManager(getContext())
        recycler.itemAnimator = DefaultItemAnimator()
        recycler.adapter = adapter
    }

    private fun initListener() {

    }
}
