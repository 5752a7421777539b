package com.brarofen.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.databinding.LayoutJavaLineupMainHeroesItemBinding
import com.brarofen.post.bean.JccHero
import com.brarofen.post.utils.TxcHomeDataUtils

/**
 * One main hero of a lineup card: picture framed in the colour of its fee, name, role mark (heroType
 * 0 the C hero, 1 the T hero, as the lineup row sets it), stars and up to three core equipment
 * pictures. A tap on a hero with an id opens the hero pop.
 */
class JavaLineupSubView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = LayoutJavaLineupMainHeroesItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(hero: JccHero) {
        val colors = TxcHomeDataUtils.getBrokeColors()
        binding.rclHeroBg.delegate.backgroundColor =
            ColorUtils.parseColor(if (hero.fee > 0 && hero.fee <= colors.size) colors[hero.fee - 1] else colors[0])
        GlideTools.loadImageCenterCrop(context, hero.picture, binding.ivHeroItem, true, 2, com.brarofen.android.R.color.base_transparent)
        binding.tvHeroName.text = hero.name
        binding.tvHeroTag.text = if (hero.heroType == 0) "C" else "T"
        binding.tvHeroTag.visibility = View.VISIBLE
        val stars = listOf(binding.ivHeroStarOne, binding.ivHeroStarTwo, binding.ivHeroStarThree)
        stars.forEachIndexed { index, star -> star.visibility = if (index < hero.starLevel) View.VISIBLE else View.GONE }
        val equips = listOf(binding.ivHeroEquemsOne, binding.ivHeroEquemsTwo, binding.ivHeroEquemsThree)
        val list = hero.coreEquipmentList.takeUnless { it.isNullOrEmpty() }
            ?: hero.backupEquipmentList.takeUnless { it.isNullOrEmpty() } ?: hero.normalEquipmentList ?: emptyList()
        binding.clEquems.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        equips.forEachIndexed { index, iv: ImageView ->
            val equipment = list.getOrNull(index)
            iv.visibility = if (equipment == null) View.GONE else View.VISIBLE
            if (equipment != null) {
                GlideTools.loadImageCenterCrop(context, equipment.picture, iv, true, 2, com.brarofen.android.R.color.base_transparent)
            }
        }
        binding.cdHeroContent.setOnClickListener {
            if (hero.id > 0) TxcHomeDataUtils.showJavaHeroPop(context, hero.id.toString(), hero.season)
        }
    }
}
