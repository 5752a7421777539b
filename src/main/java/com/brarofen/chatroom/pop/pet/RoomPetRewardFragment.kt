/*
 * Shows a pet reward pool panel with a title, an optional vitality progress bar with SVGA effects,
 * and a horizontal list of at most four award images. getInstance packs the arguments into a
 * Bundle, and setUpView reads them back. setUpView then calls initData to fill the title, progress
 * bar and list data, and only afterwards builds the adapter over that same mListData list.
 * initData and updateLevelProgress are public, so a host can push new award and level data later.
 * Tapping the detail icon opens RoomPetRewardPoolPop with the full award list.
 */
package com.brarofen.chatroom.pop.pet

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.bean.RoomPetAwards
import com.brarofen.chatroom.bean.RoomPetLevel
import com.brarofen.chatroom.databinding.FragmentRoomPetRewardBinding
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import java.util.ArrayList
import kotlin.math.min

class RoomPetRewardFragment : BaseBindingFragment<FragmentRoomPetRewardBinding>() {

    companion object {
        /**
         * The bundle keys here must match the ones setUpView reads. A null roomPetLevel is stored
         * as a null serializable and comes back as null.
         */
        fun getInstance(
            cid: Int,
            roomPetAwards: RoomPetAwards,
            consumedOK: Boolean,
            roomPetLevel: RoomPetLevel?
        ): RoomPetRewardFragment {
            val fragment = RoomPetRewardFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putBoolean("consumedOK", consumedOK)
            bundle.putSerializable("roomPetAwards", roomPetAwards)
            bundle.putSerializable("roomPetLevel", roomPetLevel)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var cid: Int = 0
    private var consumedOK: Boolean = false
    /**
     * The adapter holds this exact list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private var mListData: ArrayList<RoomPetAwardBean> = arrayListOf()
    private var commonAdapter: CommonAdapter<RoomPetAwardBean>? = null
    private var roomPetAwards: RoomPetAwards? = null
    private var roomPetLevel: RoomPetLevel? = null

    override fun observeState() {

    }

    override fun setUpView() {
        // When arguments is null, every field keeps its default, and initData receives nulls and
        // leaves the views untouched.
        arguments?.apply {
            cid = getInt("cid")
            consumedOK = getBoolean("consumedOK", false)
            val it = getSerializable("roomPetAwards")
            // A type check is used instead of a cast, so a missing or wrongly typed value becomes
            // null rather than throwing.
            roomPetAwards = if (it is RoomPetAwards) it else null
            val it2 = getSerializable("roomPetLevel")
            roomPetLevel = if (it2 is RoomPetLevel) it2 else null
        }
        // initData must run before initRecycleView so that mListData is already filled when the
        // adapter is created.
        initData(roomPetAwards, roomPetLevel)
        initRecycleView()
    }

    fun initData(mRoomPetAwards: RoomPetAwards?, mRoomPetLevel: RoomPetLevel?) {
        // Returns early when the activity is gone, because the steps below write to binding views.
        if (activity == null || activity?.isDestroyed == true) {
            return
        }
        this.roomPetAwards = mRoomPetAwards
        this.roomPetLevel = mRoomPetLevel
        roomPetAwards?.apply {
            // A null level counts as 0. With star 2 and level 3, the fixed closed text is shown.
            // With star 3 and level 3, the title is used if it is non-empty, otherwise the text
            // becomes "3星奖池".
            if (this.star < (roomPetLevel?.level ?: 0)) {
                binding.tvLevelTitle.text = "奖池已关闭"
            } else if (!TextUtils.isEmpty(this.title)) {
                binding.tvLevelTitle.text = this.title
            } else {
                binding.tvLevelTitle.text = "${this.star}星奖池"
            }

            // When showProcess is false, the cover and SVGA views are hidden as well, since an
            // earlier updateLevelProgress may have made them visible.
            if (this.showProcess) {
                binding.groupPb.visibility = View.VISIBLE
                binding.flLevelPbSec.visibility = View.VISIBLE
                updateLevelProgress()
            } else {
                binding.groupPb.visibility = View.GONE
                binding.flLevelPbSec.visibility = View.GONE
                binding.bgLevelPbCover.visibility = View.GONE
                binding.sivLevelPb.visibility = View.GONE
            }

            val awardList = this.awards
            // A null or empty award list leaves the previous mListData contents in place.
            if (!awardList.isNullOrEmpty()) {
                mListData.clear()
                // Caps the list at four entries. For example, six awards show only the first four.
                val addNum = min(awardList.size, 4)
                for (i in 0 until addNum) {
                    mListData.add(awardList[i])
                }
            }
        }
    }

    private fun initRecycleView() {
        commonAdapter = object :
            CommonAdapter<RoomPetAwardBean>(context, R.layout.item_pet_level_reward, mListData) {
            // Item views are recycled, so the SVGA view is stopped and cleared before the new
            // item's picture is loaded into either the SVGA view or the image view.
            override fun convert(viewHolder: ViewHolder?, awardBean: RoomPetAwardBean?, i: Int) {
                val sivPetReward = viewHolder?.getView<SVGAImageView>(R.id.sivPetReward)
                sivPetReward?.stopAnimation(true)

                val petAwardUrl = awardBean?.pic
                // Only a lowercase or all-uppercase "svga" suffix counts as an animation. Every
                // other picture URL goes through Glide into ivPetReward.
                if (petAwardUrl?.endsWith("svga") == true || petAwardUrl?.endsWith("SVGA") == true) {
                    viewHolder?.setVisible(R.id.ivPetReward, false)
                    sivPetReward?.visibility = View.VISIBLE
                    SvgnImageUtils.getInstance().loadSvgnNet(
                        SVGAParser.shareParser(),
                        sivPetReward,
                        petAwardUrl
                    )
                } else {
                    sivPetReward?.visibility = View.GONE
                    viewHolder?.setVisible(R.id.ivPetReward, true)
                    GlideTools.loadImageCenterFitCenter(
                        this@RoomPetRewardFragment.context,
                        awardBean?.pic,
                        viewHolder?.getView(R.id.ivPetReward),
                        0,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
            }

            // Together with onViewAttachedToWindow, this makes only visible, on-screen SVGA items
            // animate while the list scrolls.
            override fun onViewDetachedFromWindow(holder: ViewHolder) {
                super.onViewDetachedFromWindow(holder)
                val sivPetReward = holder.getView<SVGAImageView>(R.id.sivPetReward)
                if (sivPetReward != null && sivPetReward.visibility == View.VISIBLE) {
                    sivPetReward.stopAnimation()
                }
            }

            override fun onViewAttachedToWindow(holder: ViewHolder) {
                super.onViewAttachedToWindow(holder)
                val sivPetReward = holder.getView<SVGAImageView>(R.id.sivPetReward)
                if (sivPetReward != null && sivPetReward.visibility == View.VISIBLE) {
                    sivPetReward.startAnimation()
                }
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@RoomPetRewardFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = commonAdapter
        }
    }

    fun updateLevelProgress() {
        // Only an explicit false returns here. A null roomPetAwards carries on, finds no star to
        // match, and so gets a total of 0.
        if (roomPetAwards?.showProcess == false) {
            return
        }

        // Vitality needed for the level matching the awards' star
        val allVitality = roomPetLevel?.levelMap?.run {
            if (isNotEmpty()) {
                firstOrNull { it.level == roomPetAwards?.star }?.vitality ?: 0L
            } else {
                0L
            }
        } ?: 0L

        //然后获取当前活力
        var currentVitality = roomPetLevel?.vitality ?: 0L
        //最后计算进度
        var percent = currentVitality / allVitality.toFloat()
        // Raises tiny nonzero progress to a minimum visible sliver. For example, 30/1000 gives
        // 0.03, which becomes 0.07, while 0 stays 0.
        if (percent > 0f && percent < 0.07f) {
            percent = 0.07f
        }

        binding.tvLevelProgress.text =
            "${PublicUtils.getValue2Str(currentVitality)}/${PublicUtils.getValue2Str(allVitality)}"
        // Posting waits for layout so that bgLevelPb has a measured width. The bar width is that
        // width times the percent, capped at 1, so 0.5 of 300 px gives 150 px.
        binding.bgLevelPb.post {
            val progressParam = FrameLayout.LayoutParams(
                (binding.bgLevelPb.width * percent.coerceAtMost(1f)).toInt(),
                DimensionUtil.dp2px(12f),
                Gravity.CENTER_VERTICAL
            )
            binding.bgLevelPbSec.layoutParams = progressParam
            // Any previous progress animation is stopped before the thresholds choose what to show
            // next.
            binding.sivLevelPb.stopAnimation(true)
            // From 0.7 up to below 0.85, the bar uses the forward drawable and the petLevel70
            // asset. At 0.85 and above it uses red and petLevel85, so 0.9 shows red.
            if (percent >= 0.7f) {
                binding.bgLevelPbSec.setBackgroundResource(
                    if (percent >= 0.85f) {
                        R.drawable.bg_room_pet_level_pb_red
                    } else {
                        R.drawable.bg_room_pet_level_pb_forward
                    }
                )
                binding.bgLevelPbCover.visibility = View.VISIBLE
                binding.sivLevelPb.visibility = View.VISIBLE
                SvgnImageUtils.getInstance().loadSvgnAssets(
                    SVGAParser.shareParser(),
                    if (percent >= 0.85f) "pet/petLevel85.svga" else "pet/petLevel70.svga",
                    binding.sivLevelPb
                )
            } else {
                binding.bgLevelPbCover.visibility = View.GONE
                binding.sivLevelPb.visibility = View.GONE
            }
        }
    }

    override fun setUpListener() {
        binding.ivRoomPetRewardDetail.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The popup receives the full award list rather than the four-item slice, and
                // nothing opens when awards is null.
                val listData: List<RoomPetAwardBean>? = roomPetAwards?.awards
                if (listData == null) {
                    return
                }
                (RoomPetRewardPoolPop(
                    this@RoomPetRewardFragment,
                    cid,
                    false,
                    roomPetLevel,
                    listData,
                    roomPetAwards?.star ?: 0
                )).showPopupWindow()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and clears the progress-bar animation. List item animations are stopped separately
        // when their views detach.
        binding.sivLevelPb.stopAnimation(true)
    }
}
