/*
 * Keeps home-screen data in a singleton cache: banner, hall list, lineup season tags and cp-match
 * list. Each of the four has a cached value, a requesting flag and a list of waiting callbacks.
 * getTxcHomeData starts all four fetches, and each fetch skips itself if its cache is filled or a
 * request is in flight. The WithState getters report HAS_DATA, REQUESTING (queueing the caller's
 * callback) or NO_DATA. When a fetch ends on the main thread, it clears its flag, fills the cache
 * on success and runs the queued callbacks with the data or null. The object also holds a weakly
 * kept search result, the selected lineup tag, a style flag, a colour list, and two helpers that
 * fetch hero or equipment details and show a popup or a toast.
 */
package com.brarofen.post.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.service.GroupService
import com.brarofen.post.bean.HallListItemResp
import com.brarofen.post.bean.HeroDetailItem
import com.brarofen.post.bean.HomeListCpMatchBean
import com.brarofen.post.bean.JavaLineUpSeasonTagResp
import com.brarofen.post.bean.JavaTxcHomeBannerBean
import com.brarofen.post.bean.JavaTxcHomeSearchLineUpBean
import com.brarofen.post.bean.JccEquipment
import com.brarofen.post.pop.PostEquipInfoPop
import com.brarofen.post.pop.PostHeroInfoPop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

object TxcHomeDataUtils {

    /**
     * 阵容选择的标签id
     */
    var selectLineUpTagId = 0

    /**
     * Eleven colour strings, the last six identical; the getter hands out this mutable list
     * itself, so changes made by a caller are seen by every other caller.
     */
    private var brokeColors = arrayListOf(
            "#ACC0DD",
            "#4DDE82",
            "#2CCDE9",
            "#FF7BD5",
            "#FFB937",
            "#FF9225",
            "#FF9225",
            "#FF9225",
            "#FF9225",
            "#FF9225",
            "#FF9225")

    /**
     * 阵容选择的标签名称
     */
    var selectLineUpTagName = ""
    /**
     * Starts as true and changes only through setAStyle.
     */
    private var isAStyle = true

    @JvmStatic
    fun getBrokeColors() = brokeColors
    fun isAStyle() = isAStyle
    fun setAStyle(aStyle: Boolean) { isAStyle = aStyle }

    /**
     * 数据状态枚举
     */
    enum class DataState {
        HAS_DATA,    // 有数据
        REQUESTING,  // 正在请求
        NO_DATA      // 无数据
    }

    /**
     * 数据状态包装类
     */
    data class DataWrapper<T>(
        val state: DataState,
        val data: T
    )

    // 等待数据返回的回调列表
    private val bannerCallbacks = mutableListOf<(JavaTxcHomeBannerBean?) -> Unit>()
    /**
     * Callbacks are added only while the matching request is in flight, and the notify method
     * empties the list, so each queued callback runs exactly once, with data or with null.
     */
    private val hallListCallbacks = mutableListOf<(HallListItemResp?) -> Unit>()
    private val seasonTagCallbacks = mutableListOf<(JavaLineUpSeasonTagResp?) -> Unit>()
    private val cpMatchCallbacks = mutableListOf<(HomeListCpMatchBean?) -> Unit>()

    /**
     * Apart from updateDefaultHallListData, nothing here resets these caches once a fetch
     * succeeds, so later getTxcHomeData calls skip those requests.
     */
    private var defaultBannerData: JavaTxcHomeBannerBean? = null
    private var defaultHallListData: HallListItemResp? = null
    private var defaultLineUpSeasonTagData: JavaLineUpSeasonTagResp? = null
    private var defaultCpMatchData: HomeListCpMatchBean? = null
    /**
     * Held weakly, so the result can be collected at any time, after which getDefaultSearchData
     * returns null.
     */
    private var defaultSearchData: WeakReference<JavaTxcHomeSearchLineUpBean>? = null
    /**
     * Set to true just before subscribing and back to false in both onNext and onError, so a
     * finished request never leaves its flag stuck.
     */
    private var isBannerRequesting = false
    private var isHallListRequesting = false
    private var isSeasonTagRequesting = false
    private var isCpMatchRequesting = false

    /**
     * 获取 banner 数据和状态
     * @param callback 当数据返回时的回调
     */
    @JvmStatic
    fun getDefaultBannerDataWithState(callback: ((JavaTxcHomeBannerBean?) -> Unit)? = null): DataWrapper<JavaTxcHomeBannerBean?> {
        // The cache is checked first, so HAS_DATA wins even during a refetch. While a fetch runs,
        // the callback is queued and later gets the data or null. In the NO_DATA case the callback
        // is dropped, and the caller must start getTxcHomeData and ask again.
        return when {
            defaultBannerData != null -> DataWrapper(DataState.HAS_DATA, defaultBannerData)
            isBannerRequesting -> {
                callback?.let { bannerCallbacks.add(it) }
                DataWrapper(DataState.REQUESTING, null)
            }
            else -> DataWrapper(DataState.NO_DATA, null)
        }
    }

    /**
     * 获取 banner 缓存数据
     */
    @JvmStatic
    fun getDefaultBannerData(): JavaTxcHomeBannerBean? = defaultBannerData

    /**
     * Null if no search has succeeded yet or if the weakly held result has been collected.
     */
    @JvmStatic
    fun getDefaultSearchData(): JavaTxcHomeSearchLineUpBean? = defaultSearchData?.get()

    /**
     * 获取 HallList 数据和状态
     * @param callback 当数据返回时的回调
     */
    @JvmStatic
    fun getDefaultHallListDataWithState(callback: ((HallListItemResp?) -> Unit)? = null): DataWrapper<HallListItemResp?> {
        // Works like the banner getter: cached value first, then a queued callback while
        // requesting, else NO_DATA with the callback discarded.
        return when {
            defaultHallListData != null -> DataWrapper(DataState.HAS_DATA, defaultHallListData)
            isHallListRequesting -> {
                callback?.let { hallListCallbacks.add(it) }
                DataWrapper(DataState.REQUESTING, null)
            }
            else -> DataWrapper(DataState.NO_DATA, null)
        }
    }

    /**
     * 获取 HallList 缓存数据
     */
    @JvmStatic
    fun getDefaultHallListData(): HallListItemResp? = defaultHallListData

    /**
     * 更新 HallList 数据
     */
    @JvmStatic
    fun updateDefaultHallListData(data: HallListItemResp?) {
        // Setting null here makes the next getTxcHomeData fetch the hall list again, since the
        // fetch guard only checks for a null cache and the flag.
        defaultHallListData = data
    }

    /**
     * 获取 SeasonTag 数据和状态
     * @param callback 当数据返回时的回调
     */
    @JvmStatic
    fun getDefaultLineUpSeasonTagDataWithState(callback: ((JavaLineUpSeasonTagResp?) -> Unit)? = null): DataWrapper<JavaLineUpSeasonTagResp?> {
        // Same three-way choice as the banner getter, over the season-tag cache and its callback
        // list.
        return when {
            defaultLineUpSeasonTagData != null -> DataWrapper(DataState.HAS_DATA, defaultLineUpSeasonTagData)
            isSeasonTagRequesting -> {
                callback?.let { seasonTagCallbacks.add(it) }
                DataWrapper(DataState.REQUESTING, null)
            }
            else -> DataWrapper(DataState.NO_DATA, null)
        }
    }

    /**
     * 获取 SeasonTag 缓存数据
     */
    @JvmStatic
    fun getDefaultLineUpSeasonTagData(): JavaLineUpSeasonTagResp? = defaultLineUpSeasonTagData

    /**
     * 获取 CpMatch 数据和状态
     * @param callback 当数据返回时的回调
     */
    @JvmStatic
    fun getDefaultCpMatchDataWithState(callback: ((HomeListCpMatchBean?) -> Unit)? = null): DataWrapper<HomeListCpMatchBean?> {
        // The cache holds the inner data of the BaseResp, not the whole response, so HAS_DATA here
        // means a non-null payload arrived.
        return when {
            defaultCpMatchData != null -> DataWrapper(DataState.HAS_DATA, defaultCpMatchData)
            isCpMatchRequesting -> {
                callback?.let { cpMatchCallbacks.add(it) }
                DataWrapper(DataState.REQUESTING, null)
            }
            else -> DataWrapper(DataState.NO_DATA, null)
        }
    }

    /**
     * 获取 CpMatch 缓存数据
     */
    @JvmStatic
    fun getDefaultCpMatchData(): HomeListCpMatchBean? = defaultCpMatchData

    /**
     * 请求首页所需的各项数据
     */
    @JvmStatic
    fun getTxcHomeData() {
        // Each fetch decides on its own whether to run, so calling this again only re-requests the
        // parts that have no cache and no request in flight; search data is not part of it.
        getTxcHomeBannerData()
        getTxcHomeJccIndexData()
        getJccLineupSeasonTagList()
        getHomeCpMatchListData()
    }

    /**
     * 获取banner图
     */
    @JvmStatic
    private fun getTxcHomeBannerData() {
        // 如果正在请求中或已有数据，直接返回
        if (defaultBannerData != null || isBannerRequesting) {
            return
        }

        // Setting the flag before subscribing makes a second call, made before the response
        // arrives, return at the guard instead of sending a duplicate request.
        isBannerRequesting = true

        val bodyMap = HashMap<String, Any>()
        val list = ArrayList<String>()
        // The body becomes {"positions": [these three names]}, posted as application/json.
        list.add("new_home_left")
        list.add("new_home_right_top")
        list.add("new_home_right_bottom")

        bodyMap["positions"] = list

        val json = GsonUtil.toJson(bodyMap)
        val body = RequestBody.create("application/json".toMediaType(), json!!)
        // Network work runs on the io scheduler, and the observer methods run on the main thread,
        // so the flag changes and callbacks happen there.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .getTxcJavaHomeBanner(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<JavaTxcHomeBannerBean>() {
                    override fun onNext(javaLikePostBean: JavaTxcHomeBannerBean) {
                        super.onNext(javaLikePostBean)
                        isBannerRequesting = false
                        // Only code 0 counts as success. Any other code leaves the cache null, so
                        // the next getTxcHomeData retries, while waiting callbacks still get null.
                        if (javaLikePostBean.code == 0) {
                            defaultBannerData = javaLikePostBean
                            Log.e("TxcHomeData", "getTxcHomeBannerData 有值")
                            // 通知所有等待的回调
                            notifyBannerCallbacks(javaLikePostBean)
                        } else {
                            // 即使失败也要通知回调，传递null
                            notifyBannerCallbacks(null)
                        }
                    }

                    // A failed request leaves the cache as it was, clears the flag so a retry is
                    // possible, and releases every waiting callback with null.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isBannerRequesting = false
                        // 通知所有等待的回调请求失败
                        notifyBannerCallbacks(null)
                    }
                })
    }

    /**
     * 通知所有等待的banner回调
     */
    private fun notifyBannerCallbacks(data: JavaTxcHomeBannerBean?) {
        // Runs the callbacks in the order they were queued, then empties the list so none runs
        // twice.
        bannerCallbacks.forEach { it(data) }
        bannerCallbacks.clear()
    }

    /**
     * 获取阵容搜索数据
     */
    @JvmStatic
    public fun getTxcJavaSearchLineUp(tagId: Int) {
        // Not guarded by a flag, so every call sends a request. Code 0 replaces the weak
        // reference, and a failure or another code keeps whatever result was stored before.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .getTxcJavaSearchLineUp(tagId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<JavaTxcHomeSearchLineUpBean>() {
                    override fun onNext(javaTxcHomeSearchLineUpBean: JavaTxcHomeSearchLineUpBean) {
                        super.onNext(javaTxcHomeSearchLineUpBean)
                        if (javaTxcHomeSearchLineUpBean.code == 0) {
                            defaultSearchData = WeakReference(javaTxcHomeSearchLineUpBean)
                        }
                    }

                    // Only the base observer handling runs, and the stored search result stays
                    // unchanged.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
    }

    /**
     * 获取英雄数据并展示Pop
     * @param context 上下文
     * @param heroId 英雄id
     * @param season 赛季
     */
    @JvmStatic
    fun showJavaHeroPop(context: Context, heroId: String, season: Int) {
        // The observer keeps the context until the response arrives, and the popup is built with
        // it then. A new PostHeroInfoPop is made on every successful call, with the literal "json"
        // passed first to the service.
        CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            .getHeroById("json",heroId,season)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<HeroDetailItem>>() {
                override fun onNext(response: BaseResp<HeroDetailItem>) {
                    super.onNext(response)
                    if (response.code == 0) {
                        PostHeroInfoPop(context).apply {
                            setData(response.data)
                            showPopupWindow()
                        }
                    } else {
                        // Shows the server message when it has text, otherwise the fixed hero
                        // failure text. For example, code 1 with an empty message shows the fixed
                        // text.
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "获取英雄数据失败" else response.message)
                    }
                }
                // Transport or parse failures always show the fixed hero failure text and open no
                // popup.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取英雄数据失败")
                }
            })
    }

    /**
     * 获取装备数据并展示Pop
     * @param context 上下文
     * @param equipId 装备id
     */
    @JvmStatic
    fun showJavaHeroEquipPop(context: Context, equipId: String) {
        // Same flow as showJavaHeroPop, but for one equipment id and without a season; each
        // success opens a new PostEquipInfoPop.
        CommonServiceFactory.getInstance().createCommonService(GroupNetApiService::class.java)
            .getEquipmentInfo("json", equipId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<JccEquipment>>() {
                override fun onNext(response: BaseResp<JccEquipment>) {
                    super.onNext(response)
                    if (response.code == 0) {
                        PostEquipInfoPop(context).apply {
                            setData(response.data)
                            showPopupWindow()
                        }
                    } else {
                        // Falls back to the fixed equipment failure text when the server message
                        // is empty.
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "获取装备数据失败" else response.message)
                    }
                }
                // Any failure shows the fixed equipment text, and no popup is opened.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取装备数据失败")
                }
            })
    }

    /**
     * 获取 HallList 列表
     */
    @JvmStatic
    private fun getTxcHomeJccIndexData() {
        // 如果正在请求中或已有数据，直接返回
        if (defaultHallListData != null || isHallListRequesting) {
            return
        }

        // Marks the hall-list fetch as running, so concurrent getTxcHomeData calls return at the
        // guard and WithState callers get queued.
        isHallListRequesting = true

        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .getJccIndexData()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<HallListItemResp>() {
                    override fun onNext(javaLikePostBean: HallListItemResp) {
                        super.onNext(javaLikePostBean)
                        isHallListRequesting = false
                        // The hall-list response signals success through its error field being 0,
                        // not through a code field like the other three responses.
                        if (javaLikePostBean.error == 0) {
                            defaultHallListData = javaLikePostBean
                            Log.e("TxcHomeData", "getTxcHomeJccIndexData 有值")
                            // 通知所有等待的回调
                            notifyHallListCallbacks(javaLikePostBean)
                        } else {
                            // 即使失败也要通知回调，传递null
                            notifyHallListCallbacks(null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Clearing the flag lets the next getTxcHomeData retry; waiting callbacks
                        // receive null.
                        isHallListRequesting = false
                        // 通知所有等待的回调请求失败
                        notifyHallListCallbacks(null)
                    }
                })
    }

    /**
     * 通知所有等待的hallList回调
     */
    private fun notifyHallListCallbacks(data: HallListItemResp?) {
        // Runs every queued hall-list callback once, in queue order, and then empties the list.
        hallListCallbacks.forEach { it(data) }
        hallListCallbacks.clear()
    }

    /**
     * 获取阵容赛季标签数据
     */
    @JvmStatic
    private fun getJccLineupSeasonTagList() {
        // 如果正在请求中或已有数据，直接返回
        if (defaultLineUpSeasonTagData != null || isSeasonTagRequesting) {
            return
        }

        // Same in-flight guard as the banner fetch, so season tags are requested at most once at a
        // time.
        isSeasonTagRequesting = true

        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .getJccLineupSeasonTagList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<JavaLineUpSeasonTagResp>() {
                    override fun onNext(javaLikePostBean: JavaLineUpSeasonTagResp) {
                        super.onNext(javaLikePostBean)
                        isSeasonTagRequesting = false
                        // Only code 0 fills the cache; otherwise the cache stays null and the tags
                        // are requested again by the next getTxcHomeData.
                        if (javaLikePostBean.code == 0) {
                            defaultLineUpSeasonTagData = javaLikePostBean
                            Log.e("TxcHomeData", "getJccLineupSeasonTagList 有值")
                            // 通知所有等待的回调
                            notifySeasonTagCallbacks(javaLikePostBean)
                        } else {
                            // 即使失败也要通知回调，传递null
                            notifySeasonTagCallbacks(null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Releases waiting callbacks with null and allows a later retry.
                        isSeasonTagRequesting = false
                        // 通知所有等待的回调请求失败
                        notifySeasonTagCallbacks(null)
                    }
                })
    }

    /**
     * 通知所有等待的seasonTag回调
     */
    private fun notifySeasonTagCallbacks(data: JavaLineUpSeasonTagResp?) {
        // Runs the queued season-tag callbacks in order, then clears the list.
        seasonTagCallbacks.forEach { it(data) }
        seasonTagCallbacks.clear()
    }

    /**
     * 获取首页 CpMatch 列表数据
     */
    @JvmStatic
    private fun getHomeCpMatchListData() {
        // 如果正在请求中或已有数据，直接返回
        if (defaultCpMatchData != null || isCpMatchRequesting) {
            return
        }

        // Marks the cp-match fetch as running before the request goes out.
        isCpMatchRequesting = true

        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .getHomeCpMatchListData()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<HomeListCpMatchBean>>() {
                    override fun onNext(javaLikePostBean: BaseResp<HomeListCpMatchBean>) {
                        super.onNext(javaLikePostBean)
                        isCpMatchRequesting = false
                        // Needs both code 0 and a non-null payload. Code 0 with null data counts
                        // as a failure, so the cache stays empty and the callbacks get null.
                        if (javaLikePostBean.code == 0 && javaLikePostBean.data != null) {
                            defaultCpMatchData = javaLikePostBean.data
                            Log.e("TxcHomeData", "getHomeCpMatchListData 有值")
                            // 通知所有等待的回调
                            notifyCpMatchCallbacks(javaLikePostBean.data)
                        } else {
                            // 即使失败也要通知回调，传递null
                            notifyCpMatchCallbacks(null)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Any error clears the flag and hands null to every waiting callback.
                        isCpMatchRequesting = false
                        // 通知所有等待的回调请求失败
                        notifyCpMatchCallbacks(null)
                    }
                })
    }

    /**
     * 通知所有等待的cpMatch回调
     */
    private fun notifyCpMatchCallbacks(data: HomeListCpMatchBean?) {
        // Runs the queued cp-match callbacks in order, then clears the list.
        cpMatchCallbacks.forEach { it(data) }
        cpMatchCallbacks.clear()
    }
}
