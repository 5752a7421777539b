/*
 * Loads one lineup's details from the chat room service and fills the section views of this layout
 * from the response. getLineupDetailInfo stores its arguments in fields, hides the layout and
 * sends the request on an IO thread. It handles the result on the main thread and reports state to
 * a LineupEmptyLayout supplied from outside. On a good response lineupDetailSuccess shows or hides
 * each section by whether its part of the module map has content. refreshLineupDetailInfo sends
 * the last request again from the stored fields.
 */
package com.brarofen.chatroom.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.lineup.LineupDetailBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LineupDetailsLayout constructor(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Inflating with this as the root attaches the layout to this view and returns this view, so
     * mRootView is the whole layout, and its visibility hides or shows everything.
     */
    var mRootView: View? = null
    var scrollView: NestedScrollView? = null
    var formingOnePic: LineupFormingOnePicLayout? = null
    var equipmentMainC: LineupEquipmentLayout? = null
    var equipmentMainT: LineupEquipmentLayout? = null
    var seasonStarLayout: LineupSeasonStarLayout? = null
    var lineupFruitsLayout: LineupFruitsLayout? = null
    var lineupUnlockMissionLayout: LineupUnlockMissionLayout? = null
    var lineupMonsterLayout: LineupBuffLayout? = null
    var lineupBuffLayout: LineupBuffLayout? = null
    var lineupConditionLayout: LineupConditionLayout? = null
    var seasonChosenOneLayout: LineupSeasonChosenOneLayout? = null

    /**
     * Not owned here; it is assigned on each getLineupDetailInfo call and stays null until the
     * first one.
     */
    var mLineupEmptyLayout: LineupEmptyLayout? = null
    /**
     * lineupId, lineupCode and isFilter keep the last request's arguments so
     * refreshLineupDetailInfo can replay it.
     */
    var lineupId: String = ""
    var lineupCode: String = ""
    private var isFilter: Boolean = false

    /**
     * Sizes are converted to pixels once at construction and passed unchanged to the hero, star,
     * chosen-one and fruit sections.
     */
    private var mHeroWidth: Int = DimensionUtil.dp2px(35f)
    private var mEquipWidth: Int = DimensionUtil.dp2px(20f)

    /**
     * initView must run here before any method reads the view fields, since they are all null
     * until it assigns them.
     */
    init {
        initView()
        initListener()
    }

    private fun initView() {
        mRootView = inflate(context, R.layout.float_jcc_helper_lineup_details_view, this)
        scrollView = mRootView?.findViewById(R.id.scrollView)
        formingOnePic = mRootView?.findViewById(R.id.formingOnePic)
        equipmentMainC = mRootView?.findViewById(R.id.equipmentMainC)
        equipmentMainT = mRootView?.findViewById(R.id.equipmentMainT)
        seasonStarLayout = mRootView?.findViewById(R.id.seasonStarLayout)
        lineupFruitsLayout = mRootView?.findViewById(R.id.lineupFruitsLayout)
        lineupUnlockMissionLayout = mRootView?.findViewById(R.id.lineupUnlockMissionLayout)
        lineupMonsterLayout = mRootView?.findViewById(R.id.lineupMonsterLayout)
        lineupBuffLayout = mRootView?.findViewById(R.id.lineupBuffLayout)
        lineupConditionLayout = mRootView?.findViewById(R.id.lineupConditionLayout)
        seasonChosenOneLayout = mRootView?.findViewById(R.id.seasonChosenOneLayout)
    }

    private fun initListener() {

    }


    /**
     * Before any getLineupDetailInfo call this replays the field defaults, with a null empty
     * layout.
     */
    fun refreshLineupDetailInfo() {
        getLineupDetailInfo(lineupId,mLineupEmptyLayout,lineupCode,isFilter)
    }


    fun getLineupDetailInfo(
        mLineupId: String,
        lineupEmptyLayout: LineupEmptyLayout?,
        mLineupCode: String? = "",
        isFilter: Boolean
    ) {
        // Scrolling to the top and hiding the root keep the previous lineup's content from showing
        // while the new request is pending.
        scrollView?.scrollTo(0, 0)
        lineupId = mLineupId
        this.isFilter = isFilter
        lineupCode = mLineupCode.toString()
        mLineupEmptyLayout = lineupEmptyLayout
        mRootView?.visibility = View.GONE


        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .getLineupDetail(mLineupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<LineupDetailBean>() {
                // Success needs both code 0 and non-null data. Any other code or null data sets
                // type 2, and the root stays hidden from the earlier GONE.
                override fun onNext(response: LineupDetailBean) {
                    super.onNext(response)
                    if (response.code == 0 && response.data != null) {
                        // 0: hide the empty view
                        lineupEmptyLayout?.setEmptyType(0)
                        // The root is made visible before the sections are filled, so the sections
                        // are updated while the layout is already showing.
                        mRootView?.visibility = View.VISIBLE
                        lineupDetailSuccess(response)
                    } else {
                        // 2: no data
                        lineupEmptyLayout?.setEmptyType(2)
                    }
                }

                // A failed request sets type 1 and leaves the root hidden.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // 1: request failed
                    lineupEmptyLayout?.setEmptyType(1)
                }
            })
    }

    /**
     * The main C, main T, season star and fruits sections are shown only when their module entry
     * is non-null. The chosen-one and task sections need a non-empty description, and a null entry
     * counts as empty.
     */
    internal fun lineupDetailSuccess(lineupDetailBean: LineupDetailBean) {
        lineupDetailBean.data?.moduleInfoMap?.lineup_base_info
        //主C
        (lineupDetailBean.data?.moduleInfoMap?.lineup_main_c_hero_info == null).let{
            if (it){
                equipmentMainC?.visibility = View.GONE
            }else{
                // The !! on data relies on the null check just above, which can only be false when
                // data and the entry are both present.
                equipmentMainC?.setEquipmentData(lineupDetailBean.data!!.moduleInfoMap.lineup_main_c_hero_info,mHeroWidth,mEquipWidth)
                equipmentMainC?.visibility = View.VISIBLE
            }
        }
        //主T
        (lineupDetailBean.data?.moduleInfoMap?.lineup_main_t_hero_info == null).let{
            if (it){
                equipmentMainT?.visibility = View.GONE
            }else{
                equipmentMainT?.setEquipmentData(lineupDetailBean.data!!.moduleInfoMap.lineup_main_t_hero_info,mHeroWidth,mEquipWidth)
                equipmentMainT?.visibility = View.VISIBLE
            }
        }
        //番神
        (lineupDetailBean.data?.moduleInfoMap?.lineup_season_star_info == null).let {
            if (it) {
                seasonStarLayout?.visibility = View.GONE
            } else {
                seasonStarLayout?.setStarData(lineupDetailBean.data!!.moduleInfoMap.lineup_season_star_info!!,mHeroWidth,mEquipWidth)
                seasonStarLayout?.visibility = View.VISIBLE
            }
        }
        //果子
        (lineupDetailBean.data?.moduleInfoMap?.lineup_goop_info == null).let {
            if (it) {
                lineupFruitsLayout?.visibility = View.GONE
            } else {
                lineupFruitsLayout?.setFruitsData(lineupDetailBean.data!!.moduleInfoMap.lineup_goop_info,mHeroWidth,mEquipWidth)
                lineupFruitsLayout?.visibility = View.VISIBLE
            }
        }
        //唯神
        lineupDetailBean.data?.moduleInfoMap?.lineup_season_chosen_one_info?.chosenDesc.isNullOrEmpty().let {
            if (it) {
                seasonChosenOneLayout?.visibility = View.GONE
            } else {
                seasonChosenOneLayout?.visibility = View.VISIBLE
                seasonChosenOneLayout?.setStarData(lineupDetailBean.data!!.moduleInfoMap.lineup_season_chosen_one_info!!,mHeroWidth,mEquipWidth)
            }
        }
        //神格任务
        lineupDetailBean.data?.moduleInfoMap?.lineup_season_task_info?.taskInfoDesc.isNullOrEmpty()
            .let {
                if (it) {
                    lineupUnlockMissionLayout?.visibility = View.GONE
                } else {
                    lineupUnlockMissionLayout?.setTaskData(lineupDetailBean.data!!.moduleInfoMap.lineup_season_task_info)
                    lineupUnlockMissionLayout?.visibility = View.VISIBLE
                }
            }

        //强化符文
        val mEnchantmentData = lineupDetailBean.data?.moduleInfoMap?.lineup_hex_buff_info
        // Both recommendList and replaceList must be non-empty. For example, a non-empty
        // recommendList with an empty replaceList hides the section.
        if (mEnchantmentData != null && mEnchantmentData.recommendList.isNullOrEmpty()
            .not() && mEnchantmentData.replaceList.isNullOrEmpty().not()
        ) {
            // The same LineupBuffLayout class serves both the rune and monster sections. They
            // differ only in the title text and the boolean flag, which is false here and true for
            // the monster section.
            lineupBuffLayout?.setData(mEnchantmentData, "强化符文", false)
            lineupBuffLayout?.visibility = View.VISIBLE
        } else {
            lineupBuffLayout?.visibility = View.GONE
        }

        //怪兽
        val mMonsterData = lineupDetailBean.data?.moduleInfoMap?.lineup_monster_info
        if (mMonsterData != null && mMonsterData.recommendList.isNullOrEmpty()
            .not() && mMonsterData.replaceList.isNullOrEmpty().not()
        ) {
            lineupMonsterLayout?.setData(mMonsterData, "怪兽", true)
            lineupMonsterLayout?.visibility = View.VISIBLE
        } else {
            lineupMonsterLayout?.visibility = View.GONE
        }

        // These two sections get no visibility check. They always receive the whole bean, and
        // formingOnePic also gets the code and filter flag stored by the latest request.
        lineupConditionLayout?.setData(lineupDetailBean)
        formingOnePic?.setFormingOnePicData(lineupDetailBean, lineupCode, isFilter)
    }
}
