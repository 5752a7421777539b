/*
 * Hosts a SmartRefreshLayout with a classics header, a translating footer and a single-child
 * content frame, and lets React Native props drive its refresh and load-more state. The init block
 * builds these views, applies the shared style, registers a state listener that logs the header's
 * child visibility, and then adds the layout so it fills the host. The JS-side flags live in
 * fields separate from the layout's own state, and the finish calls read them when they run.
 * Load-more finishing is posted, so it acts on the latest hasMore value.
 */
package com.brarofen.rn.view.refresh

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.refresh.RnClassicsFooter
import com.brarofen.android.widget.refresh.RnClassicsHeader

/**
 * RN `<SmartRefreshLayout>` 的宿主容器：JS 通过 prop 控制刷新 / 加载状态，
 * `enableRefresh` / `enableLoadMore` / `refreshTextColor` / `loadMoreTextColor`
 * 与 `refreshSuccess` / `loadMoreSuccess` 这些 prop 直接转发给原生。
 *
 * 内容 child（通过 `addView` 进入）挂在内容槽 contentSlot 里，
 * 槽本身以 `FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)` 作为 SmartRefreshLayout 的内容视图。
 */
class DDRNSmartRefreshHost(context: Context) : FrameLayout(context) {

  companion object {
    private const val TAG = "DDRNRefresh"

    /**
     * 套用 TXC 足迹房样式：设置 header / 内容 / footer、footer 高度以及刷新与加载开关。
     */
    fun applyTxcFootprintRoomStyle(
      layout: SmartRefreshLayout,
      header: RnClassicsHeader,
      content: View,
      footer: RnClassicsFooter,
    ) {
      // The header, content and footer are set in this order. Refresh starts enabled and load-more
      // disabled, matching the defaults of the JS flag fields below.
      layout.setRefreshHeader(header)
      layout.addView(content, FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
      ))
      layout.setRefreshFooter(footer)
      layout.setFooterHeight(48f)
      layout.setEnableRefresh(true)
      layout.setEnableLoadMore(false)
      layout.setEnableFooterFollowWhenNoMoreData(true)
      layout.setEnableScrollContentWhenLoaded(true)
    }
  }

  val refreshLayout: SmartRefreshLayout
  val refreshHeader: RnClassicsHeader
  val refreshFooter: RnClassicsFooter
  val contentSlot: FrameLayout

  /** JS 控制的开关（不直接复用 layout 状态）。 */
  private var refreshEnabledFromJs: Boolean = true
  /**
   * These defaults mirror setEnableRefresh(true) and setEnableLoadMore(false) in the style, so the
   * flags and the layout agree before any prop arrives.
   */
  private var loadMoreEnabledFromJs: Boolean = false
  /**
   * This is stored even while load-more is disabled, because finishLoadMoreEndFromJs reads it
   * later.
   */
  private var hasMoreFromJs: Boolean = true

  /** JS 控制的"业务是否成功"布尔（透传给 finish(success)）。 */
  var refreshSuccessFromJs: Boolean = true
  /**
   * Both are read only when a finish call runs, so the value current at that moment is the one
   * passed to the layout.
   */
  var loadMoreSuccessFromJs: Boolean = true

  init {
    refreshLayout = SmartRefreshLayout(context)
    refreshHeader = RnClassicsHeader(context)
    refreshFooter = RnClassicsFooter(context).apply {
      // The footer moves with the content instead of staying fixed, and is given a finish duration
      // of zero.
      setSpinnerStyle(SpinnerStyle.Translate)
      setFinishDuration(0)
    }
    contentSlot = FrameLayout(context)
    applyTxcFootprintRoomStyle(refreshLayout, refreshHeader, contentSlot, refreshFooter)

    // 状态变化时打印 header 子视图的可见性，布局完成后再打印一次
    refreshLayout.setOnMultiListener(
      object : SimpleMultiListener() {
        override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
          // Visibility is captured once during the state change and once in the posted runnable.
          // This lets the two log lines show the header before and after it reacts.
          val vis = describeHeaderVisibility()
          Log.d(TAG, "SmartRefresh $oldState -> $newState $vis")
          // Posting onto the header's queue defers the second log until the current message,
          // including any layout it triggers, has finished.
          refreshHeader.post {
            Log.d(TAG, "afterLayout $newState children=${refreshHeader.childCount} ${describeHeaderVisibility()}")
          }
        }
      },
    )

    addView(
      refreshLayout,
      LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT,
      ),
    )
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // This is posted so it runs after attachment has completed. The header is then shown a
    // pull-down state before any user gesture.
    refreshLayout.post {
      syncHeaderVisibilityForPlatform()
      logRefreshLayoutDiagnostics()
    }
  }

  private fun syncHeaderVisibilityForPlatform() {
    // This calls only the header's own state callback. The layout's actual state stays unchanged,
    // so only the header's views are updated.
    refreshHeader.onStateChanged(
      refreshLayout,
      RefreshState.None,
      RefreshState.PullDownToRefresh,
    )
  }

  private fun describeHeaderVisibility(): String {
    val parts = mutableListOf<String>()
    for (i in 0 until refreshHeader.childCount) {
      val c = refreshHeader.getChildAt(i)
      // Each child becomes "SimpleName=V", "=I", "=G" or "=?". The list is joined with ", " inside
      // brackets, for example "[A=V, B=G]".
      val vis = when (c.visibility) {
        View.VISIBLE -> "V"
        View.INVISIBLE -> "I"
        View.GONE -> "G"
        else -> "?"
      }
      parts.add("${c.javaClass.simpleName}=$vis")
    }
    return parts.joinToString(prefix = "[", postfix = "]")
  }

  /** 打印平台信息、header 子视图与 smartRefresh 子视图类名。 */
  private fun logRefreshLayoutDiagnostics() {
    val headerKids = buildString {
      for (i in 0 until refreshHeader.childCount) {
        if (length > 0) append(',')
        append(refreshHeader.getChildAt(i).javaClass.simpleName)
      }
    }
    val refreshKids = buildString {
      for (i in 0 until refreshLayout.childCount) {
        if (length > 0) append(',')
        append(refreshLayout.getChildAt(i).javaClass.simpleName)
      }
    }
    // Any orientation other than VERTICAL is reported as HORIZONTAL.
    val orient = if (refreshHeader.orientation == LinearLayout.VERTICAL) "VERTICAL" else "HORIZONTAL"
    Log.i(
      TAG,
      "platform=${PlatformUtil.getPlatform()} txcUI=${PlatformUtil.isUseTxcUI()} " +
        "pkg=${context.packageName} headerOrientation=$orient " +
        "headerChildren=[$headerKids] smartRefreshChildren=[$refreshKids]",
    )
  }

  fun setRefreshContent(child: View) {
    // Clearing first keeps the slot at no more than one child, which is what getRefreshContent's
    // index 0 relies on.
    contentSlot.removeAllViews()
    contentSlot.addView(
      child,
      FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT,
      ),
    )
  }

  fun clearRefreshContent() {
    contentSlot.removeAllViews()
  }

  fun hasRefreshContent(): Boolean = contentSlot.childCount > 0

  fun getRefreshContent(): View? {
    // This returns null when the slot is empty.
    return if (contentSlot.childCount > 0) contentSlot.getChildAt(0) else null
  }

  fun finishRefreshFromJs(success: Boolean = true) {
    refreshLayout.finishRefresh(success)
  }

  fun finishLoadMoreFromJs(success: Boolean = true) {
    refreshLayout.finishLoadMore(success)
  }

  fun setHasMoreFromJs(hasMore: Boolean) {
    // 仅在加载更多开启时生效：
    // - hasMore=false → post 后 finishLoadMoreWithNoMoreData()，进入 NoMoreData 状态
    // - hasMore=true  → resetNoMoreData 恢复加载状态
    hasMoreFromJs = hasMore
    // While load-more is disabled, only the flag is recorded and the layout is not touched.
    if (!loadMoreEnabledFromJs) return
    if (hasMore) {
      // Resetting happens immediately, while the no-more-data path below is posted.
      refreshLayout.resetNoMoreData()
    } else {
      refreshLayout.post {
        refreshLayout.finishLoadMoreWithNoMoreData()
      }
    }
  }

  /**
   * 加载结束的统一入口：post 后按最新的 hasMoreFromJs 选分支——
   * 有更多则 `finishLoadMore(loadMoreSuccessFromJs)`，否则 `finishLoadMoreWithNoMoreData()`。
   */
  fun finishLoadMoreEndFromJs() {
    // The flag and the success value are read when the runnable runs, not when it is posted. For
    // example, if loadingMore=false and then hasMore=false arrive before the post runs, the result
    // is finishLoadMoreWithNoMoreData.
    refreshLayout.post {
      if (hasMoreFromJs) {
        refreshLayout.finishLoadMore(loadMoreSuccessFromJs)
      } else {
        refreshLayout.finishLoadMoreWithNoMoreData()
      }
    }
  }

  fun startRefreshFromJs() {
    // This guard stops a repeated refreshing=true from restarting a refresh that is already in
    // progress.
    if (!refreshLayout.isRefreshing) {
      refreshLayout.autoRefresh()
    }
  }

  fun setEnableLoadMoreFromJs(enable: Boolean) {
    loadMoreEnabledFromJs = enable
    // The flag is updated along with the layout, because the manager's load-more listener checks
    // the flag before emitting an event.
    refreshLayout.setEnableLoadMore(enable)
  }

  fun setEnableRefreshFromJs(enable: Boolean) {
    refreshEnabledFromJs = enable
    refreshLayout.setEnableRefresh(enable)
  }

  fun isRefreshEnabledFromJs(): Boolean = refreshEnabledFromJs

  fun isLoadMoreEnabledFromJs(): Boolean = loadMoreEnabledFromJs

  fun setRefreshTextColorFromJs(color: Int) {
    refreshHeader.setTextColor(color)
  }

  fun setLoadMoreTextColorFromJs(color: Int) {
    // The footer receives the colour as its accent colour, not as a text colour.
    refreshFooter.setAccentColor(color)
  }
}
