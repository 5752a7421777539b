/*
 * Shows the awards from one pack purchase in a centred, dimmed popup that closes on an outside
 * tap. During construction, one award fills the dedicated single-item icon and name. Two or more
 * awards go to addOpenBoxResultView, which sizes the frame by count and adds one
 * BaseWolfRechargePackIteamView per award into flBoxResultTen. Every position is a top-left margin
 * inside a FrameLayout, so each count from two to ten has its own hand-tuned grid of 64dp columns
 * and 84dp rows.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GlobalSocketAwardsBean
import com.brarofen.chatroom.utils.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow

/**
 * list is read only while constructing, so later changes to it are not shown.
 */
class BaseWolfRechargePackAwardsPop(context: Context, private val list: List<GlobalSocketAwardsBean>) : BasePopupWindow(context) {

    /**
     * The outer result frame, whose width and height are rewritten according to the item count.
     */
    private lateinit var flBoxResult: FrameLayout
    private lateinit var flBoxResultOne: ConstraintLayout
    private lateinit var tvItemGiftNameOne: TextView
    private lateinit var ivGiftIconOne: SVGAImageView

    //开箱结果多个view
    private lateinit var flBoxResultTen: FrameLayout
    /**
     * Its top margin moves the grid down inside the result frame, by an amount chosen per item
     * count.
     */
    private lateinit var flResultContent: FrameLayout

    /**
     * Gravity, backdrop colour and outside-dismiss are all set before initView binds the data, so
     * the content is filled at construction.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_99000000)
        isOutSideDismiss = true
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_room_game_sign_wolf_success)
    }

    private fun initView() {
        flBoxResult = findViewById(R.id.fl_game_sign_success)
        flBoxResultTen = findViewById(R.id.fl_sing_result_more)
        flResultContent = findViewById(R.id.fl_result_content)
        flBoxResultOne = findViewById(R.id.fl_box_result_one)
        tvItemGiftNameOne = findViewById(R.id.tv_item_gift_name_one)
        ivGiftIconOne = findViewById(R.id.iv_gift_icon_one)
        // A single award uses the one-item views and returns early, so addOpenBoxResultView never
        // gets exactly one item from here; an empty list reaches it and adds nothing.
        if (list.size == 1) {
            list[0].also { bean ->
                bean.icon?.apply {
                    // Only an exact "svga" or "SVGA" suffix goes to the SVGA loader with the
                    // shared parser; any other URL, including ".Svga", is loaded as a plain image.
                    // A null icon skips loading, but the name is still set.
                    if (endsWith("svga") || endsWith("SVGA")) {
                        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivGiftIconOne, bean.icon)
                    } else {
                        ivGiftIconOne.loadImage(bean.icon)
                    }
                }
                tvItemGiftNameOne.text = bean.desc
            }
            return
        }
        addOpenBoxResultView(list)
    }

    /**
     * 设置数据
     */
    private fun addOpenBoxResultView(dataList: List<GlobalSocketAwardsBean>?) {
        // Null or empty input leaves both the frame size and the grid untouched.
        dataList?.also {
            if (it.isNotEmpty()) {
                val dataSize: Int = it.size
                // Both params objects are edited in place; the cast needs flResultContent to sit
                // in a FrameLayout, or it throws ClassCastException.
                val layoutParams = flBoxResult.layoutParams
                val flParams = flResultContent.layoutParams as FrameLayout.LayoutParams
                // Up to six items get a 220x280dp frame, and more get 270x325dp. Two items form
                // one row and get a 108dp offset; other small counts get 74dp. Seven or eight
                // items (two rows) get 96dp, while nine or ten items (three rows) get 67dp.
                when (dataSize) {
                    in 0..6 -> {
                        layoutParams.width = DimensionUtil.dp2px(220F)
                        layoutParams.height = DimensionUtil.dp2px(280F)
                        if (2 == dataSize) {
                            flParams.setMargins(0, DimensionUtil.dp2px(108F), 0, 0)
                        } else {
                            flParams.setMargins(0, DimensionUtil.dp2px(74F), 0, 0)
                        }
                    }
                    else -> {
                        layoutParams.width = DimensionUtil.dp2px(270F)
                        layoutParams.height = DimensionUtil.dp2px(325F)
                        if (7 == dataSize || 8 == dataSize) {
                            flParams.setMargins(0, DimensionUtil.dp2px(96F), 0, 0)
                        } else {
                            flParams.setMargins(0, DimensionUtil.dp2px(67F), 0, 0)
                        }
                    }
                }
                // Clearing first stops a rebuild from stacking a second set of items on the old
                // ones.
                flBoxResultTen.removeAllViews()
                // 84dp is the row height and 64dp is the column pitch; 23, 29, 32 and 86dp are
                // horizontal offsets that centre the short rows.
                val topMargins = 84
                val gapDpUnit84 = DimensionUtil.dp2px(topMargins.toFloat())
                val gapDpUnit86 = DimensionUtil.dp2px(86F) //左边
                val gapDpUnit23 = DimensionUtil.dp2px(23F)
                val gapDpLarge32 = DimensionUtil.dp2px(32F) //左边放|宫格
                val gapDpLarge29 = DimensionUtil.dp2px(29F)
                val gapDpItem = DimensionUtil.dp2px(64F) //左边放|宫格
                for (i in dataList.indices) {
                    val view = BaseWolfRechargePackIteamView(context)
                    val wolfLotteryReward: GlobalSocketAwardsBean = dataList[i]
                    view.setData(wolfLotteryReward)
                    // Margins are an item's only placement, so a count with no branch below, such
                    // as eleven, leaves every item stacked at 0,0.
                    val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT)
                    when {
                        dataSize == 2 -> {
                            if (i == 1) {
                                //右边的别局中
                                params.leftMargin = gapDpUnit86
                            }
                        }
                        // Three items form a triangle. i=0 sits at 43dp (half of 86) on the top
                        // row. On the 84dp second row, i=1 gives 1/2*86 = 0 and i=2 gives 2/2*86 =
                        // 86dp.
                        dataSize == 3 -> {
                            when {
                                i == 0 -> {//第一个
                                    params.setMargins(gapDpUnit86 / 2, 0, 0, 0)
                                }
                                else -> {
                                    params.setMargins(i / 2 * gapDpUnit86, gapDpUnit84, 0, 0)
                                }
                            }
                        }
                        // Four items form a 2x2 grid whose right column sits 23+64 = 87dp from the
                        // left.
                        dataSize == 4 -> {
                            when (i) {
                                1 -> {//右边放|宫格
                                    params.setMargins(gapDpUnit23 + gapDpItem, 0, 0, 0)
                                }
                                2 -> {//左边放|宫格
                                    params.setMargins(0, gapDpUnit84, 0, 0)
                                }
                                3 -> {//右边放|宫格
                                    params.setMargins(gapDpUnit23 + gapDpItem, gapDpUnit84, 0, 0)
                                }
                                else -> {//左边放|宫格
                                    params.setMargins(0, 0, 0, 0)
                                }
                            }
                        }
                        // Five items put two on top at 32 and 96dp, and three below at 0, 64 and
                        // 128dp.
                        dataSize == 5 -> {
                            when {
                                i < 2 -> {
                                    params.setMargins(gapDpLarge32 + i % 2 * gapDpItem, 0, 0, 0)
                                }
                                i < 4 -> {
                                    params.setMargins(i % 2 * gapDpItem, gapDpUnit84, 0, 0)
                                }
                                else -> {
                                    params.setMargins(gapDpItem * 2, gapDpUnit84, 0, 0)
                                }
                            }
                        }
                        // Six items make two rows of three, at 0, 64 and 128dp.
                        dataSize == 6 -> {
                            when {
                                i < 3 -> {
                                    params.setMargins(i % 3 * gapDpItem, 0, 0, 0)
                                }
                                else -> {
                                    params.setMargins(i % 3 * gapDpItem, gapDpUnit84, 0, 0)
                                }
                            }
                        }
                        // Seven items put three on top shifted by 29dp (29, 93 and 157dp) and four
                        // below, with the last one at 3*64 = 192dp.
                        dataSize == 7 -> {
                            when {
                                i < 3 -> {
                                    params.setMargins(gapDpLarge29 + i % 3 * gapDpItem, 0, 0, 0)
                                }
                                i < 6 -> {
                                    params.setMargins(i % 3 * gapDpItem, gapDpUnit84, 0, 0)
                                }
                                else -> {
                                    params.setMargins(gapDpItem * 3, gapDpUnit84, 0, 0)
                                }
                            }
                        }
                        dataSize == 8 -> {
                            when {
                                i < 4 -> {
                                    params.setMargins(i % 4 * gapDpItem, 0, 0, 0)
                                }
                                else -> {
                                    params.setMargins(i % 4 * gapDpItem, gapDpUnit84, 0, 0)
                                }
                            }
                        }
                        // Nine items make two rows of four, then i=8 alone on a third row 168dp
                        // down and 87dp from the left.
                        dataSize == 9 -> {
                            when {
                                i < 4 -> {
                                    params.setMargins(i % 4 * gapDpItem, 0, 0, 0)
                                }
                                i < 8 -> {
                                    params.setMargins(i % 4 * gapDpItem, gapDpUnit84, 0, 0)
                                }
                                else -> {
                                    params.setMargins(gapDpUnit23 + gapDpItem, gapDpUnit84 * 2, 0, 0)
                                }
                            }
                        }
                        // Ten items make rows of four, four and two. For i=4..7, i/4 = 1 gives the
                        // 84dp row. i=8 and i=9 land at 64 and 128dp on row i/4 = 2, which is
                        // 168dp down.
                        dataSize == 10 -> {
                            when {
                                i < 4 -> {
                                    params.setMargins(i % 4 * gapDpItem, 0, 0, 0)
                                }
                                i < 8 -> {
                                    params.setMargins(i % 4 * gapDpItem, gapDpUnit84 * (i / 4), 0, 0)
                                }
                                else -> {
                                    params.setMargins(i % 4 * gapDpItem + gapDpItem, i / 4 * gapDpUnit84, 0, 0)
                                }
                            }
                        }
                    }
                    flBoxResultTen.addView(view, params)
                }
            }
        }
    }
}
