/*
 * Shows two tabs of photo-wall like records in a ViewPager, each backed by a PhotoWallListFragment
 * created with type 10 or 11. A delete bar appears only on the second tab, and the activity's
 * delete-mode and selection-mode properties pass straight through to that second fragment, so the
 * header buttons, bottom checkbox and delete button all drive its state. The fragment reports
 * selection changes back through a callback that enables the delete button and can clear the
 * checkbox. An "innerRefresh" EventBus event resets the button and checkbox; registration happens
 * in initViews and is undone in onDestroy.
 */
package com.brarofen.group.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.roundview.RoundTextView
import com.flyco.roundview.RoundViewDelegate
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.group.R
import com.brarofen.group.fragment.PhotoWallListFragment
import com.brarofen.group.utils.ARouterUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 照片墙点赞记录：1.我赞过的 2.赞过我的
 */
class PhotoWallRecordActivity : BaseAppActivity() {

    lateinit var tabLayout: SlidingTabLayout
    lateinit var vpOutContent: ViewPager
    private var currentUid = 0
    lateinit var ivBack: ImageView
    lateinit var rlDeleteRecord: View
    lateinit var tvPhotoPublish: TextView
    lateinit var ivDeleteRecord: ImageView
    lateinit var tvDeleteComplete: TextView
    lateinit var rlAllDelete: View
    lateinit var ivBottomCb: ImageView
    lateinit var tvAllDelete: RoundTextView

    /**
     * Built when the activity is constructed; list order must match the tab titles in initViews,
     * and index 1 is the fragment every delete control targets.
     */
    private val tabFragments = arrayListOf<Fragment>(
        PhotoWallListFragment.getInstance(currentUid, false, 10),
        PhotoWallListFragment.getInstance(currentUid, false, 11)
    )

    /**
     * Null only if the list has fewer than two entries or index 1 is not a PhotoWallListFragment.
     */
    val tabLikeMeFragment : PhotoWallListFragment?
        get() {
            return tabFragments.getOrNull(1) as? PhotoWallListFragment
        }

    /**
     * Reads false and ignores writes when the second fragment is absent.
     */
    var isItemDeleteMode: Boolean
        get() = tabLikeMeFragment?.isItemDeleteMode ?: false
        set(value) {
            tabLikeMeFragment?.isItemDeleteMode = value
        }


    /**
     * Values used here: 2 when delete mode is entered or the checkbox is unchecked, 1 when the
     * checkbox is checked, 0 when the fragment reports that not every item is selected; reads 0
     * when the fragment is absent.
     */
    var itemSelectedMode: Int
        get() = tabLikeMeFragment?.itemSelectedMode ?: 0
        set(value) {
            tabLikeMeFragment?.itemSelectedMode = value
        }

    override fun getContentViewId(): Int {
        // Both layouts must contain every view id looked up in initViews.
        return if (PlatformUtil.isUseTxcUI()) R.layout.activity_photo_wall_record_txc else R.layout.activity_photo_wall_record
    }

    override fun initViews() {
        super.initViews()
        tabLayout = findViewById(R.id.tabLayout)
        vpOutContent = findViewById(R.id.vpOutContent)
        ivBack = findViewById(R.id.ivBack)
        rlDeleteRecord = findViewById(R.id.rlDeleteRecord)
        tvPhotoPublish = findViewById(R.id.tvPhotoPublish)
        ivDeleteRecord = findViewById(R.id.ivDeleteRecord)
        tvDeleteComplete = findViewById(R.id.tvDeleteComplete)
        rlAllDelete = findViewById(R.id.rlAllDelete)
        ivBottomCb = findViewById(R.id.ivBottomCb)
        tvAllDelete = findViewById(R.id.tvAllDelete)
        ImmersionBar.with(this).navigationBarColor(R.color.group_white).statusBarDarkFont(true).init()

        // EventBus throws when the same subscriber registers twice, so this guard keeps a repeated
        // initViews call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val tabs = arrayOf("我赞过的", "赞过我的")
        // Read from MMKV and later passed to the user-center screen by the publish button.
        currentUid =
            MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)
        tabLayout.setViewPager(vpOutContent, tabs, this, tabFragments)
    }

    override fun initListener() {
        ivBack.setOnClickListener { finish() }
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab taps and ViewPager swipes each set the delete bar's visibility, so it
                // follows the visible page either way.
                if (position == 1) {
                    rlDeleteRecord.visibility = View.VISIBLE
                } else {
                    rlDeleteRecord.visibility = View.GONE
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
        vpOutContent.onPageSelected {
            rlDeleteRecord.visibility = if (it == 1) View.VISIBLE else View.GONE
        }
        tvPhotoPublish.setOnClickListener {
            ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(currentUid, 5)
        }

        // Clicks within 800 ms of the last handled one are ignored
        var deleteRecordClickTime = 0L
        // Entering delete mode starts with nothing checked: the checkbox is cleared and the delete
        // button disabled until the fragment reports a selection.
        ivDeleteRecord.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - deleteRecordClickTime >= 800L) {
                deleteRecordClickTime = now
                isItemDeleteMode = true
                ivDeleteRecord.visibility = View.GONE
                tvDeleteComplete.visibility = View.VISIBLE
                rlAllDelete.visibility = View.VISIBLE
                itemSelectedMode = 2
                ivBottomCb.isSelected = false
                itemDeleteBtnEnable(false)
            }
        }

        // Each button keeps its own timestamp, so one button's debounce does not block another.
        // Leaving delete mode keeps itemSelectedMode and the checkbox as they were; entering again
        // resets them.
        var deleteCompleteClickTime = 0L
        tvDeleteComplete.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - deleteCompleteClickTime >= 800L) {
                deleteCompleteClickTime = now
                isItemDeleteMode = false
                ivDeleteRecord.visibility = View.VISIBLE
                tvDeleteComplete.visibility = View.GONE
                rlAllDelete.visibility = View.GONE
            }
        }

        // Toggles select-all. For example, an unchecked box becomes checked, sets mode 1 and
        // enables delete; tapping again sets mode 2 and disables delete.
        ivBottomCb.setOnClickListener {
            if (ivBottomCb.isSelected) {
                ivBottomCb.isSelected = false
                itemSelectedMode = 2
                itemDeleteBtnEnable(false)
            } else {
                ivBottomCb.isSelected = true
                isItemDeleteMode = true
                itemSelectedMode = 1
                itemDeleteBtnEnable(true)
            }
        }
        // The callback gets (allSelected, anySelected). Example: in mode 1 the user unticks one
        // item, so allSelected is false; mode drops to 0 and the checkbox clears, while delete
        // stays enabled because anySelected is still true.
        tabLikeMeFragment?.isSelectedListener = { allSelected, anySelected ->
            itemDeleteBtnEnable(anySelected)
            if (itemSelectedMode == 1 && !allSelected) {
                itemSelectedMode = 0
                ivBottomCb.isSelected = false
            }
        }

        var allDeleteClickTime = 0L
        tvAllDelete.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - allDeleteClickTime >= 800L) {
                allDeleteClickTime = now
                deleteItemRecord()
            }
        }
    }

    /**
     * The enabled color depends on the UI variant; the disabled state is always grey.
     */
    fun itemDeleteBtnEnable(enable: Boolean) {
        val roundViewDelegate: RoundViewDelegate = tvAllDelete.getDelegate()
        if (enable) {
            tvAllDelete.isEnabled = true
            roundViewDelegate.setBackgroundColor(ResUtil.getColor(if(PlatformUtil.isUseTxcUI()) R.color.group_color_ff932e else R.color.group_bg_ff6691))
        } else {
            tvAllDelete.isEnabled = false
            roundViewDelegate.setBackgroundColor(ResUtil.getColor(R.color.group_bg_cecece))
        }
    }

    @Subscribe
    fun onEvent(event: BaseEvenTagBean) {
        // Other messages are ignored; this one resets the button and checkbox but leaves delete
        // mode as it is.
        if (event.messageStr == "innerRefresh") {
            itemDeleteBtnEnable(false)
            ivBottomCb.isSelected = false
        }
    }

    fun deleteItemRecord() {
        // Does nothing when the second fragment is absent.
        tabLikeMeFragment?.deleteItemRecord()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
