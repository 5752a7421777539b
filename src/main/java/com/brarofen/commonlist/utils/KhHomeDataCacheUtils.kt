/*
 * Keeps one in-memory copy of the data the home screen loads first: a navigation/label response
 * plus hall-live, room-list, top-game and CP-match lists. Each is fetched through
 * CommonListService with Retrofit-style RxJava calls, and results are delivered on the Android
 * main thread. preLoadHomeData fetches the label data. It then picks the selected nav and tag and
 * calls getRoomListData, which starts the list requests. preLoadHomeData2 fills several caches
 * from one combined response. Callers read data either straight from a cache or through a
 * *WithState getter. That getter queues a callback while a request is in flight, and the matching
 * notify method drains the queue once the request ends.
 */
package com.brarofen.commonlist.utils

import android.util.Log

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.data.model.HallListItemResp
import com.brarofen.commonlist.data.model.HallListLiveResp
import com.brarofen.commonlist.data.model.HallListTopGameItem
import com.brarofen.commonlist.entity.ClHomeChatRoomLabelBean
import com.brarofen.commonlist.entity.HomeListCpMatchBean
import com.brarofen.commonlist.entity.HomeNavAndListBean
import com.brarofen.commonlist.entity.LabelTagBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object KhHomeDataCacheUtils {

    // 请求状态标志
    private var isHomeLabelRequesting = false

    /**
     * Each flag is set when its request starts and cleared in both onNext and onError. This means
     * at most one request per kind is in flight from these methods.
     */
    private var isHallLiveRequesting = false

    private var isRoomListRequesting = false

    private var isTopGameRequesting = false

    private var isCpMatchRequesting = false


    /**
     * These cached results stay null until a successful response arrives, and clearCache resets
     * them to null. A non-null value makes the matching getter report HAS_DATA.
     */
    private var defaultHomeLabelData: ClHomeChatRoomLabelBean? = null
    private var defaultHallLiveData: HallListLiveResp? = null
    private var defaultRoomListData: HallListItemResp? = null

    private var defaultTopGameData: List<HallListTopGameItem>? = null
    private var defaultCpMatchData: HomeListCpMatchBean? = null


    /**
     * Callers queued while a request is in flight. Only the label queue is guarded by a lock, and
     * it also serves as the monitor for isHomeLabelRequesting.
     */
    private val homeLabelPendingCallbacks = mutableListOf<HomeDataCacheInterface>()
    private val hallLiveCallbacks = mutableListOf<(HallListLiveResp?) -> Unit>()
    private val roomListCallbacks = mutableListOf<(HallListItemResp) -> Unit>()
    private val topGameCallbacks = mutableListOf<(List<HallListTopGameItem>?) -> Unit>()
    private val cpMatchCallbacks = mutableListOf<(HomeListCpMatchBean?) -> Unit>()

    /**
     * With needUpdateData false, the MMKV flag "useHomeCacheData" unset (it defaults to true) and
     * label data already cached, the callback fires at once. Otherwise the callback is queued, and
     * only the first caller starts a request.
     */
    @JvmStatic
    fun getHomeLabelCacheData(needUpdateData: Boolean, cacheInterface: HomeDataCacheInterface) {
        //判断是否使用首页缓存
        if ((MmkvConfigUtils.getInstance().readBoolean("useHomeCacheData", true)) && !needUpdateData) {
            // If nothing is cached yet, the code falls through to the request path instead of
            // returning.
            defaultHomeLabelData?.let { data ->
                cacheInterface.onHomeDataCallBack(data)
                return
            }
        }

        // The check and the set of the flag happen inside one lock. Because of this, two
        // concurrent callers cannot both start preLoadHomeData.
        synchronized(homeLabelPendingCallbacks) {
            // 如果正在请求，将回调加入等待队列
            if (isHomeLabelRequesting) {
                homeLabelPendingCallbacks.add(cacheInterface)
                return
            }

            // 开始请求
            isHomeLabelRequesting = true
            homeLabelPendingCallbacks.add(cacheInterface)
        }

        // This is called outside the lock, so the network call is never started while the monitor
        // is held.
        preLoadHomeData()
    }

    /**
     * Takes a snapshot of the queue and resets the flag under the lock, then invokes the callbacks
     * outside it. A callback that calls getHomeLabelCacheData again therefore starts a fresh
     * request, and the clear here does not drop that new callback.
     */
    private fun dispatchHomeLabelCallbacks(data: ClHomeChatRoomLabelBean?) {
        val callbacks: List<HomeDataCacheInterface>
        synchronized(homeLabelPendingCallbacks) {
            callbacks = homeLabelPendingCallbacks.toList()
            homeLabelPendingCallbacks.clear()
            isHomeLabelRequesting = false
        }
        callbacks.forEach { it.onHomeDataCallBack(data) }
    }


    /**
     * Returns the cached value if one exists, and registers the callback only in the REQUESTING
     * case. With NO_DATA the callback is not stored, so the caller must start its own load.
     */
    @JvmStatic
    fun getDefaultHallLiveDataWithState(
        callback: ((HallListLiveResp?) -> Unit)? = null
    ): DataWrapper<HallListLiveResp?> {
        return when {
            defaultHallLiveData != null -> DataWrapper(DataState.HAS_DATA, defaultHallLiveData)
            isHallLiveRequesting -> {
                callback?.let { hallLiveCallbacks.add(it) }
                DataWrapper(DataState.REQUESTING, null)
            }

            else -> DataWrapper(DataState.NO_DATA, null)
        }
    }

    @JvmStatic
    fun getDefaultHallLiveData(): HallListLiveResp? = defaultHallLiveData

    /**
     * This follows the same three-way rule as the hall-live getter. The callback here takes a
     * non-null HallListItemResp because failures deliver an empty HallListItemResp() instead of
     * null.
     */
    @JvmStatic
    fun getDefaultRoomListWithState(
        callback: ((HallListItemResp) -> Unit)? = null
    ): DataWrapper<HallListItemResp?> {
        return when {
            defaultRoomListData != null -> DataWrapper(DataState.HAS_DATA, defaultRoomListData)
            isRoomListRequesting -> {
                callback?.let { roomListCallbacks.add(it) }
                DataWrapper(DataState.REQUESTING, null)
            }

            else -> DataWrapper(DataState.NO_DATA, null)
        }
    }

    @JvmStatic
    fun getDefaultRoomListData(): HallListItemResp? = defaultRoomListData

    /**
     * The rule is the same as above. On failure, registered callbacks receive an empty list.
     */
    @JvmStatic
    fun getDefaultTopGameDataWithState(
        callback: ((List<HallListTopGameItem>?) -> Unit)? = null
    ): DataWrapper<List<HallListTopGameItem>?> {
        return when {
            defaultTopGameData != null -> DataWrapper(DataState.HAS_DATA, defaultTopGameData)
            isTopGameRequesting -> {
                callback?.let { topGameCallbacks.add(it) }
                DataWrapper(DataState.REQUESTING, null)
            }

            else -> DataWrapper(DataState.NO_DATA, null)
        }
    }

    @JvmStatic
    fun getDefaultTopGameData(): List<HallListTopGameItem>? = defaultTopGameData

    /**
     * The rule is the same as above. On failure, registered callbacks receive
     * HomeListCpMatchBean(0, null).
     */
    @JvmStatic
    fun getDefaultCpMatchDataWithState(
        callback: ((HomeListCpMatchBean?) -> Unit)? = null
    ): DataWrapper<HomeListCpMatchBean?> {
        return when {
            defaultCpMatchData != null -> DataWrapper(DataState.HAS_DATA, defaultCpMatchData)
            isCpMatchRequesting -> {
                callback?.let { cpMatchCallbacks.add(it) }
                DataWrapper(DataState.REQUESTING, null)
            }

            else -> DataWrapper(DataState.NO_DATA, null)
        }
    }

    @JvmStatic
    fun getDefaultCpMatchData(): HomeListCpMatchBean? = defaultCpMatchData

    /**
     * This is the result of a *WithState getter. Cached data takes priority over the in-flight
     * flag, which takes priority over NO_DATA.
     */
    enum class DataState {
        HAS_DATA,      // 有数据
        REQUESTING,    // 正在请求
        NO_DATA        // 无数据且未请求
    }

    data class DataWrapper<T>(
        val state: DataState,
        val data: T?
    )


    /**
     * This method does not touch isHomeLabelRequesting itself. The flag is set by
     * getHomeLabelCacheData and reset by dispatchHomeLabelCallbacks on every outcome.
     */
    @JvmStatic
    fun preLoadHomeData() {
        Log.e("HomeDataCache", "preLoadHomeData 开始")
        CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java).appNavV4
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ClHomeChatRoomLabelBean?>() {
                override fun onNext(roomLabelBean: ClHomeChatRoomLabelBean) {
                    super.onNext(roomLabelBean)
                    // Only error == 0 is cached. Any other value sends null to waiting callers and
                    // leaves the previous cache untouched.
                    if (roomLabelBean.error == 0) {
                        defaultHomeLabelData = roomLabelBean
                        Log.e("HomeDataCache", "getHomeTagData 有值")
                        // The nav and tag scan runs off the main thread, and the sub-list requests
                        // start from that thread.
                        ThreadUtils.runOnSubThread {
                            var selecResId = 0
                            var selecTagType: LabelTagBean? = null
                            val bean = roomLabelBean
                            var i = 0
                            val size2 = bean.nav.size
                            // For each nav with selected == 1, its id becomes selecResId, so if
                            // several navs are selected the last one wins.
                            while (i < size2) {
                                val homeNavBean = bean.nav[i]
                                if (homeNavBean.selected == 1) {
                                    val id: Int = homeNavBean.id
                                    selecResId = id
                                    val listTabList = homeNavBean.tag
                                    var j = 0
                                    val size3 = listTabList.size
                                    while (j < size3) {
                                        // Within that nav's tags, the last one with selected == 1
                                        // is kept, and null entries are skipped.
                                        if (listTabList[j] != null && listTabList[j].selected == 1) {
                                            selecTagType = listTabList[j]
                                        }
                                        j++
                                    }
                                    // If no tag is marked as selected, the first tag is used.
                                    // Example: tags [A(selected 0), B(selected 0)] gives A.
                                    if (selecTagType == null && !listTabList.isEmpty()) {
                                        selecTagType = listTabList[0]
                                    }
                                }
                                i++
                            }
                            // Sub-lists are preloaded only when a nav with a positive id was
                            // selected and the chosen tag has tagType 1. Otherwise nothing more is
                            // fetched.
                            if (selecResId > 0) {
                                selecTagType?.let { resTag ->
                                    if (resTag.tagType == 1) {
                                        // Example: nav id 1 with tag id 363 becomes
                                        // getRoomListData(0, 363, …). Because subId is 363,
                                        // getRoomListData then requests hall-live data with navid
                                        // 0.
                                        if (selecResId == 1 && 363 == resTag.id) {
                                            selecResId = 0
                                        }
                                        getRoomListData(
                                            selecResId,
                                            resTag.id,
                                            resTag.isShowCpMatch
                                        )
                                    }
                                }
                            }
                        }

                        // Dispatch runs right after posting the scan, so label callers do not wait
                        // for the sub-list requests.
                        dispatchHomeLabelCallbacks(roomLabelBean)
                    } else {
                        dispatchHomeLabelCallbacks(null)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dispatchHomeLabelCallbacks(null)
                }
            })
    }

    /**
     * This variant uses the same label flag and queue but adds no callback of its own. It returns
     * at once if a label request is already running, and queued callers are served by whichever
     * request finishes.
     */
    @JvmStatic
    fun preLoadHomeData2() {
        synchronized(homeLabelPendingCallbacks) {
            // 如果正在请求，直接返回
            if (isHomeLabelRequesting) {
                return
            }

            // 开始请求
            isHomeLabelRequesting = true
        }

        Log.e("HomeDataCache", "getAppIndexNew 开始")
        CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java).appIndexNew
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<HomeNavAndListBean>>() {
                override fun onNext(response: BaseResp<HomeNavAndListBean>) {
                    super.onNext(response)
                    // The requirements are code == 0 and a non-null body. Otherwise waiters get
                    // null and no cache is changed.
                    if (response.code == 0 && response.data != null) {
                        Log.e("HomeDataCache", "getAppIndexNew 有值")
                        // Each cache is overwritten only by a non-null field, so a field missing
                        // from this response keeps the earlier value. Top-game data is not filled
                        // from this response.
                        if (response.data?.data_chat != null) {
                            defaultRoomListData = response.data?.data_chat
                        }
                        if (response.data?.data_fleet != null) {
                            defaultHallLiveData = response.data?.data_fleet
                        }
                        if (response.data?.data_grab != null) {
                            defaultCpMatchData = response.data?.data_grab
                        }

                        if (response.data?.data_nav != null) {
                            defaultHomeLabelData = response.data?.data_nav
                        }
                        // Waiters receive whatever label data is now cached. This may be an older
                        // value when data_nav was absent.
                        dispatchHomeLabelCallbacks(defaultHomeLabelData)
                    } else {
                        dispatchHomeLabelCallbacks(null)
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dispatchHomeLabelCallbacks(null)
                }
            })
    }

    /**
     * 获取房间列表
     */
    private fun getRoomListData(navid: Int, subId: Int, isShowCpMatch: Boolean) {
        // Top-game data is requested for every selection, and CP-match data only when the tag
        // allows it.
        getHomeTopGameList(navid, subId)

        if (isShowCpMatch) {
            getHomeCpMatchListData(navid)
        }

        // Tag id 363 selects the hall-live request. Every other tag id loads the common room list
        // with the same nav and tag ids.
        if (363 == subId) {
            getHomeHallLiveData(navid)
        } else {
            getHomeRoomListData(navid, subId)
        }
    }

    @JvmStatic
    private fun getHomeHallLiveData(navid: Int) {
        // The request is skipped when data is already cached or a request is running. A cached
        // null still counts as missing, so a later call requests again.
        if (defaultHallLiveData == null && !isHallLiveRequesting) {
            isHallLiveRequesting = true
            CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java).
            getHallListLiveData("",navid,1, "",0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<HallListLiveResp>>() {
                    override fun onNext(response: BaseResp<HallListLiveResp>) {
                        super.onNext(response)
                        isHallLiveRequesting = false
                        // With code 0, response.data is cached even if it is null, and waiters
                        // receive that same value.
                        if (response.code == 0) {
                            defaultHallLiveData = response.data
                            Log.e("HomeDataCache", "getHomeHallListData 有值")
                            notifyHallListCallbacks(response.data)
                        } else {
                            // On failure, waiters get an empty HallListLiveResp() rather than
                            // null, and the cache stays null so a later call retries.
                            notifyHallListCallbacks(HallListLiveResp())
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isHallLiveRequesting = false
                        notifyHallListCallbacks(HallListLiveResp())
                    }
                })
        }
    }


    /**
     * Invokes the callbacks and then clears the list, so each registered callback runs once per
     * completed request.
     */
    private fun notifyHallListCallbacks(data: HallListLiveResp?) {
        hallLiveCallbacks.forEach { it.invoke(data) }
        hallLiveCallbacks.clear()
    }

    @JvmStatic
    private fun getHomeRoomListData(navid: Int, subId: Int) {
        // The guard is the same as for hall-live: no request starts while data is cached or a
        // request is running.
        if (defaultRoomListData == null && !isRoomListRequesting) {
            Log.e("HomeDataCache", "getHomeRoomListData 开始:${Thread.currentThread().name}")
            isRoomListRequesting = true
            CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java)
                .getHallListCommonData(
                    PlatformUtil.getPlatform(),
                    navid,
                    subId
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<HallListItemResp>() {
                    override fun onNext(response: HallListItemResp) {
                        super.onNext(response)
                        isRoomListRequesting = false
                        // Success here is judged by the response's own error field, because this
                        // endpoint is not wrapped in BaseResp.
                        if (response.error == 0) {
                            defaultRoomListData = response
                            Log.e("HomeDataCache", "getHomeRoomListData 有值")
                            notifyRoomListCallbacks(response)
                        } else {
                            notifyRoomListCallbacks(HallListItemResp())
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isRoomListRequesting = false
                        notifyRoomListCallbacks(HallListItemResp())
                    }
                })
        }
    }




    private fun notifyRoomListCallbacks(data: HallListItemResp) {
        roomListCallbacks.forEach { it.invoke(data) }
        roomListCallbacks.clear()
    }

    @JvmStatic
    private fun getHomeTopGameList(navid: Int, subId: Int) {
        // Top-game data is keyed by navid and subId, but after the first success it is reused for
        // any later pair until clearCache runs.
        if (defaultTopGameData == null && !isTopGameRequesting) {
            isTopGameRequesting = true
            CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java)
                .getHomeTopTabGameEnterInfo(navid, subId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<List<HallListTopGameItem>>?>() {
                    override fun onNext(response: BaseResp<List<HallListTopGameItem>>) {
                        super.onNext(response)
                        isTopGameRequesting = false
                        // Only code is checked, so a null data list is both cached and delivered.
                        if (response.code == 0 ) {
                            defaultTopGameData = response.data
                            Log.e("HomeDataCache", "getTopGameList 有值")
                            notifyTopGameDataCallbacks(response.data)
                        } else {
                            notifyTopGameDataCallbacks(listOf())
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isTopGameRequesting = false
                        notifyTopGameDataCallbacks(listOf())

                    }
                })
        }
    }


    private fun notifyTopGameDataCallbacks(data: List<HallListTopGameItem>?) {
        topGameCallbacks.forEach { it.invoke(data) }
        topGameCallbacks.clear()
    }

    @JvmStatic
    private fun getHomeCpMatchListData(navid: Int) {
        // The guard pattern is the same: the request is skipped while data is cached or a request
        // is running.
        if (defaultCpMatchData == null  && !isCpMatchRequesting) {
            isCpMatchRequesting = true
            CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java)
                .getHomeCpMatchListData(navid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<HomeListCpMatchBean>?>() {
                    override fun onNext(response: BaseResp<HomeListCpMatchBean>) {
                        super.onNext(response)
                        isCpMatchRequesting = false

                        // The result is cached only when data is non-null. An empty or failed
                        // response gives waiters HomeListCpMatchBean(0, null) and leaves the cache
                        // empty for a retry.
                        if (response.code == 0 && response.data!=null) {
                            defaultCpMatchData = response.data
                            Log.e("HomeDataCache", "getHomeCpMatchListData 有值")
                            notifyCpMatchCallbacks(response.data)
                        } else {
                            notifyCpMatchCallbacks(HomeListCpMatchBean(0, null))
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isCpMatchRequesting = false
                        notifyCpMatchCallbacks(HomeListCpMatchBean(0, null))
                    }
                })
        }
    }



    private fun notifyCpMatchCallbacks(data: HomeListCpMatchBean?) {
        cpMatchCallbacks.forEach { it.invoke(data) }
        cpMatchCallbacks.clear()
    }




    /**
     * Drops every cached value and queued callback without invoking the callbacks. Only the label
     * flag is reset here. Requests already in flight keep their flags and will still write their
     * results into the caches when they finish.
     */
    @JvmStatic
    fun clearCache() {
        Log.e("HomeDataCache", "removeCache")
        defaultHomeLabelData = null
        defaultHallLiveData = null
        defaultRoomListData = null
        defaultTopGameData = null
        defaultCpMatchData = null

        // The label queue and flag are reset under the same lock used by getHomeLabelCacheData and
        // dispatchHomeLabelCallbacks.
        synchronized(homeLabelPendingCallbacks) {
            homeLabelPendingCallbacks.clear()
            isHomeLabelRequesting = false
        }

        hallLiveCallbacks.clear()
        roomListCallbacks.clear()
        topGameCallbacks.clear()
        cpMatchCallbacks.clear()
    }


    /**
     * The default empty body lets implementers, including Java callers, override
     * onHomeDataCallBack or leave it as is. A null argument means that no label data could be
     * loaded.
     */
    interface HomeDataCacheInterface {
        fun onHomeDataCallBack(data: ClHomeChatRoomLabelBean?) {}
    }



}
