/*
 * Shows a bottom popup that lists content declaration labels fetched from the server and reports
 * the user's choice through `callback` as a label type and its description. `dataList`,
 * `selectedTag` and `repostSource` are shared between the popup and its inner adapter, which reads
 * them on every bind. The label with type 3 behaves differently: tapping it closes this popup and
 * opens `RepostSourceInputDialog`, whose close handler builds a fresh popup with the saved
 * selection. `initView` must run before `loadConfig`, because the fetch result is pushed into
 * `adapter`.
 */
package com.brarofen.group.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.ContentDeclarationRuleActivity
import com.brarofen.group.bean.PublishDeclareLabelBean
import com.brarofen.group.service.GroupNetApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class BaseContentDeclarationPop(
    context: Context,
    private val callback: (Int, String) -> Unit
) : BasePopupWindow(context) {

    /**
     * Rule text from the server; it stays null until a fetch succeeds, and until then the help
     * button only shows a toast.
     */
    private var labelDesc: String? = null

    private val dataList = mutableListOf<PublishDeclareLabelBean.LabelConfig>()
    /**
     * Compared against each item's `contentLabelType`, so with the default 0 an item whose type is
     * missing (read as 0) shows as checked.
     */
    private var selectedTag = 0
    /**
     * Holds a value only while `selectedTag` is 3; every other selection clears it.
     */
    private var repostSource = ""
    private lateinit var adapter: DeclarationAdapter

    init {
        popupGravity = Gravity.BOTTOM
        setBackground(com.brarofen.android.R.color.base_80000000)
        // Called before `loadConfig` so the lateinit `adapter` exists when `updateLabels` runs.
        initView()
        loadConfig()
    }

    private fun loadConfig() {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            try {
                val api = CommonServiceFactory.getInstance().createCommonService(
                    GroupNetApiService::class.java
                )
                // The request runs on the IO dispatcher, and the coroutine resumes on the
                // lifecycle scope for the adapter update.
                val resp = withContext(Dispatchers.IO) {
                    api.getPublishDeclareLabel()
                }
                // Only code 0 is used; a null response, another code or an exception leaves the
                // current list and `labelDesc` unchanged.
                if (resp?.code == 0) {
                    labelDesc = resp.data.labelDesc
                    // A null `labelConfig` keeps the previous rows rather than clearing them.
                    resp.data.labelConfig?.let { updateLabels(it) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateLabels(configs: List<PublishDeclareLabelBean.LabelConfig>) {
        dataList.clear()
        dataList.addAll(configs)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_content_declaration_select)
    }

    private fun initView() {
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.ivHelp).setOnClickListener {
            if (labelDesc.isNullOrEmpty()) {
                BaseToastUtils.show("声明规则正在加载中，请稍后再试")
            } else {
                ContentDeclarationRuleActivity.start(context, labelDesc)
            }
        }
        val rvList = findViewById<RecyclerView>(R.id.recyclerView)
        rvList.layoutManager = LinearLayoutManager(context)
        adapter = DeclarationAdapter()
        rvList.adapter = adapter
    }

    /**
     * Returns `this` for chaining; the source is kept only for tag 3, so `setSelectedData(3, "X")`
     * stores "X" while `setSelectedData(1, "X")` stores "".
     */
    fun setSelectedData(tag: Int, source: String = ""): BaseContentDeclarationPop {
        this.selectedTag = tag
        this.repostSource = if (tag == 3) source else ""
        if (this::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
        return this
    }

    private inner class DeclarationAdapter : RecyclerView.Adapter<DeclarationAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pop_content_declaration, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = dataList[position]
            val tag = item.contentLabelType ?: 0
            val desc = item.contentLabelDesc ?: ""
            holder.tvDesc.text = desc
            
            val iconChecked = if (PlatformUtil.isUseTxcUI()) {
                R.drawable.group_ic_visiable_item_choose_txc
            } else {
                R.drawable.group_ic_visiable_item_choose
            }
            val iconUnchecked = R.drawable.group_ic_visiable_item_unselected

            // A type-3 row shows an arrow instead of a check mark, and shows its source text only
            // when it is the selected row and the source is not empty.
            if (tag == 3) {
                // 转发声明 (特殊UI)
                holder.ivCheck.setImageResource(R.drawable.group_ic_publish_declare_arrow)
                if (selectedTag == 3 && repostSource.isNotEmpty()) {
                    holder.tvSource.visibility = View.VISIBLE
                    holder.tvSource.text = repostSource
                } else {
                    holder.tvSource.visibility = View.GONE
                }
                // 设置特殊的箭头大小和间距 (宽 6dp, 高 10dp, 右边 30dp)
                val lp = holder.ivCheck.layoutParams as ViewGroup.MarginLayoutParams
                // Size and margin are reset in both branches because recycled holders move between
                // arrow rows and check rows.
                lp.width = DimensionUtil.dp2px(6f)
                lp.height = DimensionUtil.dp2px(10f)
                lp.marginEnd = DimensionUtil.dp2px(30f)
                holder.ivCheck.layoutParams = lp
            } else {
                holder.tvSource.visibility = View.GONE
                holder.ivCheck.setImageResource(if (tag == selectedTag) iconChecked else iconUnchecked)
                // 恢复正常选择按钮的大小和间距 (24dp, 20dp)
                val lp = holder.ivCheck.layoutParams as ViewGroup.MarginLayoutParams
                lp.width = DimensionUtil.dp2px(24f)
                lp.height = DimensionUtil.dp2px(24f)
                lp.marginEnd = DimensionUtil.dp2px(20f)
                holder.ivCheck.layoutParams = lp
            }

            holder.itemView.setOnClickListener {
                // A type-3 tap does not change `selectedTag` here; its result reaches `callback`
                // as (3, source) from the input dialog.
                if (tag == 3) {
                    showRepostSourceInput()
                } else {
                    // The source is cleared and the popup dismissed right after reporting, so one
                    // tap ends the selection.
                    selectedTag = tag
                    repostSource = ""
                    notifyDataSetChanged()
                    callback.invoke(selectedTag, desc)
                    dismiss()
                }
            }
        }

        override fun getItemCount() = dataList.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvDesc: TextView = view.findViewById(R.id.tvDesc)
            val tvSource: TextView = view.findViewById(R.id.tvSource)
            val ivCheck: ImageView = view.findViewById(R.id.ivCheck)
        }
    }

    private fun showRepostSourceInput() {
        // 获取 Activity
        val activity = context
        // 缓存必要变量
        val savedTag = selectedTag
        // These values are copied before `dismiss()` because `onDismiss` destroys this popup.
        val savedSource = repostSource
        val parentCallback = callback

        dismiss() // 关闭声明选择弹窗

        // The reopen handler builds a new popup with the saved tag and source instead of reshowing
        // this destroyed instance.
        RepostSourceInputDialog(
            activity!!,
            savedSource,
            {
                // 输入框关闭时重新打开声明选择，并保持状态
                BaseContentDeclarationPop(activity, parentCallback)
                    .setSelectedData(savedTag, savedSource)
                    .showPopupWindow()
            },
            { source ->
                // 将转发来源传回上层
                parentCallback.invoke(3, source)
            }
        ).show()
    }

    /**
     * Every dismissal removes this popup as a lifecycle observer and destroys it, so each later
     * display needs a new instance.
     */
    override fun onDismiss() {
        super.onDismiss()
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        this.onDestroy()
    }
}
