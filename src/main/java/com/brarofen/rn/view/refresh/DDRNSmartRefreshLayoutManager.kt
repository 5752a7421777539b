/*
 * Registers DDRNSmartRefreshHost as the React Native view "DDRNSmartRefreshLayout". Each created
 * host has its refresh and load-more listeners wired to emit the topRefresh and topLoadMore direct
 * events, which JS receives as onRefresh and onLoadMore. The prop setters forward to host methods
 * or fields. The child-management overrides present the host's content slot to React Native as
 * having zero or one child.
 */
package com.brarofen.rn.view.refresh

import android.view.View
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.brarofen.rn.util.RnJsEventEmitter

/**
 * RN `<SmartRefreshLayout refreshing={refreshing} hasMore={hasMore} onRefresh onLoadMore
 *      enableRefresh enableLoadMore refreshTextColor loadMoreTextColor>{children}</...>`。
 *
 *  - prop: `hasMore` 控制是否进入"没有更多数据"状态
 *  - prop: `refreshing` / `loadingMore` 控制对应刷新/加载的开始与结束
 *  - prop: `enableRefresh` / `enableLoadMore` 开关刷新与加载更多
 *  - prop: `loadMoreTextColor` / `refreshTextColor`：分别设 footer 主色 / header 文字颜色
 *  - prop: `refreshSuccess` / `loadMoreSuccess`：finish 时传给 SmartRefreshLayout 用于区分成功/失败
 *  - event: `onRefresh` / `onLoadMore`
 */
class DDRNSmartRefreshLayoutManager : ViewGroupManager<DDRNSmartRefreshHost>() {

  companion object {
    const val REACT_CLASS = "DDRNSmartRefreshLayout"

    private const val EVENT_REFRESH = "topRefresh"
    private const val EVENT_LOAD_MORE = "topLoadMore"
  }

  override fun getName(): String = REACT_CLASS

  override fun createViewInstance(reactContext: ThemedReactContext): DDRNSmartRefreshHost {
    val host = DDRNSmartRefreshHost(reactContext)
    // An event is emitted only when both the layout view is enabled and the JS flag allows it.
    // Otherwise the gesture produces no JS callback.
    host.refreshLayout.setOnRefreshListener {
      if (host.refreshLayout.isEnabled && host.isRefreshEnabledFromJs()) {
        emitEvent(reactContext, host, EVENT_REFRESH)
      }
    }
    host.refreshLayout.setOnLoadMoreListener {
      if (host.refreshLayout.isEnabled && host.isLoadMoreEnabledFromJs()) {
        emitEvent(reactContext, host, EVENT_LOAD_MORE)
      }
    }
    return host
  }

  override fun addView(host: DDRNSmartRefreshHost, child: View, index: Int) {
    // The index is ignored. Each new child replaces the existing one, so the reported child count
    // stays at no more than 1.
    if (host.hasRefreshContent()) {
      host.clearRefreshContent()
    }
    host.setRefreshContent(child)
  }

  override fun getChildCount(host: DDRNSmartRefreshHost): Int =
    if (host.hasRefreshContent()) 1 else 0

  override fun getChildAt(host: DDRNSmartRefreshHost, index: Int): View =
    host.getRefreshContent() ?: throw IndexOutOfBoundsException("no refresh content child")

  override fun removeViewAt(host: DDRNSmartRefreshHost, index: Int) {
    // The index is ignored, because the only possible child is cleared.
    host.clearRefreshContent()
  }

  override fun removeAllViews(host: DDRNSmartRefreshHost) {
    host.clearRefreshContent()
  }

  @ReactProp(name = "enableRefresh", defaultBoolean = true)
  fun setEnableRefresh(host: DDRNSmartRefreshHost, enable: Boolean) {
    host.setEnableRefreshFromJs(enable)
  }

  @ReactProp(name = "enableLoadMore", defaultBoolean = false)
  fun setEnableLoadMore(host: DDRNSmartRefreshHost, enable: Boolean) {
    host.setEnableLoadMoreFromJs(enable)
  }

  /**
   *  - `true`  → 刷新开启时触发刷新（`!isRefreshing` 时 `autoRefresh()`）
   *  - `false` → `finishRefresh(refreshSuccess)`
   */
  @ReactProp(name = "refreshing", defaultBoolean = false)
  fun setRefreshing(host: DDRNSmartRefreshHost, refreshing: Boolean) {
    // With refreshing=true while refresh is disabled from JS, nothing happens. With false, the
    // refresh always finishes with the current refreshSuccessFromJs value.
    if (refreshing) {
      if (host.isRefreshEnabledFromJs()) {
        host.startRefreshFromJs()
      }
    } else {
      host.finishRefreshFromJs(host.refreshSuccessFromJs)
    }
  }

  /**
   * loadingMore 为 false 时结束加载：走 `finishLoadMoreEndFromJs()`，
   * 内部 post 到 UI 线程后按最新的 hasMoreFromJs 选分支——
   *   - hasMore=true → finishLoadMore(success)
   *   - hasMore=false → finishLoadMoreWithNoMoreData()
   */
  @ReactProp(name = "loadingMore", defaultBoolean = false)
  fun setLoadingMore(host: DDRNSmartRefreshHost, loadingMore: Boolean) {
    // Only false takes effect. True does nothing, because loading starts from the user's gesture
    // through the load-more listener.
    if (!loadingMore) {
      host.finishLoadMoreEndFromJs()
    }
  }

  @ReactProp(name = "hasMore", defaultBoolean = true)
  fun setHasMore(host: DDRNSmartRefreshHost, hasMore: Boolean) {
    host.setHasMoreFromJs(hasMore)
  }

  @ReactProp(name = "refreshSuccess", defaultBoolean = true)
  fun setRefreshSuccess(host: DDRNSmartRefreshHost, success: Boolean) {
    host.refreshSuccessFromJs = success
  }

  @ReactProp(name = "loadMoreSuccess", defaultBoolean = true)
  fun setLoadMoreSuccess(host: DDRNSmartRefreshHost, success: Boolean) {
    host.loadMoreSuccessFromJs = success
  }

  /**
   * `refreshTextColor` 设置 RnClassicsHeader 的文字颜色。
   */
  @ReactProp(name = "refreshTextColor", customType = "Color")
  fun setRefreshTextColor(host: DDRNSmartRefreshHost, color: Int?) {
    // A null colour leaves the header's current text colour unchanged.
    color?.let { host.setRefreshTextColorFromJs(it) }
  }

  /**
   * `loadMoreTextColor` 设置 RnClassicsFooter 的 accent 颜色。
   */
  @ReactProp(name = "loadMoreTextColor", customType = "Color")
  fun setLoadMoreTextColor(host: DDRNSmartRefreshHost, color: Int?) {
    color?.let { host.setLoadMoreTextColorFromJs(it) }
  }

  /**
   * This maps each native event name to the JS prop name that receives it as a direct event.
   */
  override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any> =
    MapBuilder.builder<String, Any>()
      .put(EVENT_REFRESH, MapBuilder.of("registrationName", "onRefresh"))
      .put(EVENT_LOAD_MORE, MapBuilder.of("registrationName", "onLoadMore"))
      .build()

  private fun emitEvent(
    reactContext: ReactContext,
    view: DDRNSmartRefreshHost,
    eventName: String,
  ) {
    // The payload is an empty map. The host's view id selects which JS component gets the event.
    val payload = Arguments.createMap()
    RnJsEventEmitter.emit(reactContext, view.id, eventName, payload)
  }
}
