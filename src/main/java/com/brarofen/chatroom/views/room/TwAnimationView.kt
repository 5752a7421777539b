/*
 * Plays full-screen gift effects inside a FrameLayout, choosing an alpha video, a VAP video or an
 * SVGA animation for each FullScreenBean. A gift enters through addPlayData and is gated by
 * prePlayGift against SvgaPlayQueueUTils. It is then loaded, played and, when it has receivers,
 * flown toward their seat positions, which come from the BaseSeatView passed to setInitData.
 * Starting paths register with the queue through setGiftViewCount(..., true); finishing paths call
 * checkGiftQueue, which releases that registration and pulls the next bean, while large SVGA and
 * video gifts mostly advance through a shared delayed runnable. setInitData should run before
 * gifts arrive so that seat lookups and report fields are filled, and GiftPlayMetricsTracker
 * receives stage events keyed by giftMetricsId along each path.
 */
package com.brarofen.chatroom.views.room

import android.app.Activity
import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.alphavideo.BaseAlphaVideoManager
import com.brarofen.alphavideo.BrarofenPlayerController
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.chatroom.bean.FullScreenBean
import com.brarofen.chatroom.bean.Location
import com.brarofen.chatroom.bean.typebean.TypeId33Type5
import com.brarofen.chatroom.bean.typebean.TypeId33Type97Data
import com.brarofen.chatroom.seatview.BaseSeatView
import com.brarofen.chatroom.seatview.Type1003SeatView
import com.brarofen.chatroom.seatview.Type1005SeatView
import com.brarofen.chatroom.seatview.Type35SeatView
import com.brarofen.chatroom.utils.ColorUtils
import com.brarofen.chatroom.utils.DownloadImageUtils
import com.brarofen.chatroom.utils.GiftPlayMetricsTracker
import com.brarofen.chatroom.utils.ReportFullGifUtils
import com.brarofen.chatroom.utils.RoomConditionUtils
import com.brarofen.chatroom.utils.SVGAVideoEntityCache
import com.brarofen.chatroom.utils.SvgaPlayQueueUTils
import com.brarofen.chatroom.utils.alphavideo.BaseGiftVideoManager
import com.brarofen.chatroom.utils.alphavideo.GiftVideoPlayTools

import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URL

import kotlin.math.max

/**
 * @Desc 全屏礼物等特效播放view
 */
class TwAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mCid = 0
    /**
     * mTypeid and mLive select the room-specific branches: the extra seat SVGA in
     * startItemSvgaGift and the vertical shift in playImgViewAnitaion.
     */
    private var mTypeid = 0//直播类型
    private var mLive = 0//直播类型
    /**
     * When true, parsed SVGA entities are stored in SVGAVideoEntityCache keyed by pathSvga. Small
     * gifts later read from that cache; large ones never do.
     */
    private var mCacheSvgaRes = false
    private var mCurrentUid = 0
    /**
     * Held weakly so this view does not keep the seat view alive. It is nulled in
     * onDetachedFromWindow, after which seat lookups yield null and gifts play without seat
     * targets.
     */
    private var mSeatView: WeakReference<BaseSeatView>? = null

    /**
     * A single shared runnable advances the large-gift queue. prePlayNextLargeGift removes any
     * pending post of it before reposting, so at most one advance waits at a time.
     */
    private var nextLargeGiftRunAble: Runnable? = null

    init {
        // Does nothing once the host Activity is finishing; otherwise it releases a large slot and
        // starts the next large gift through checkGiftQueue(true).
        nextLargeGiftRunAble = Runnable {
            //房间已关闭 不再执行
            if (context is Activity && context.isFinishing) {
                return@Runnable
            }
            checkGiftQueue(true)
        }
    }

    //初始化数据
    fun setInitData(
        cid: Int,
        currUid: Int,
        typeid: Int,
        live: Int,
        cacheSvgaRes: Boolean,
        seatView: BaseSeatView
    ) {
        // Until this runs, seat lookups return null and reports carry cid and selfuid 0.
        this.mCid = cid
        this.mCurrentUid = currUid
        this.mTypeid = typeid
        this.mLive = live
        this.mCacheSvgaRes = cacheSvgaRes
        this.mSeatView = WeakReference<BaseSeatView>(seatView)
    }

    /**
     * 获取礼物数据
     * 可能是礼物svga，也可能是动效svga
     */
    fun addPlayData(fullScreenBean: FullScreenBean) {
        //判断是不是 宿主
        if (context !is FragmentActivity) {
            // Later steps cast context to FragmentActivity or Activity, so any other host drops
            // the gift here without touching the queue.
            return
        }
        //视频或vap数据不为空时，按礼物时长决定是否为大礼物
        if (!TextUtils.isEmpty(fullScreenBean.video_app_url) || !TextUtils.isEmpty(fullScreenBean.vap_app_url)) {
            // Only video and VAP beans get their size class rewritten from duration: giftDuration
            // 0 makes the gift small and 6000 makes it large. SVGA beans keep the incoming
            // isLargeGift.
            fullScreenBean.isLargeGift = fullScreenBean.giftDuration > 0
        }
        //先判断能不能播放礼物文件
        prePlayGift(fullScreenBean)
    }

    /**
     * 判断能不能播放礼物文件
     */
    private fun prePlayGift(fullScreenBean: FullScreenBean) {
        //先判断能不能播放礼物文件,
        if (SvgaPlayQueueUTils.getInstance()
                .allowPlayGiftView(fullScreenBean.isLargeGift, fullScreenBean)
        ) {
            //需要播放的是 视频数据
            if (!TextUtils.isEmpty(fullScreenBean.video_app_url)) {
                // Precedence is video_app_url, then vap_app_url, then SVGA, so a bean with both
                // URLs plays only as alpha video. If allowPlayGiftView refuses, nothing in this
                // method plays the bean.
                startNextVideoGift(fullScreenBean)
            } else if (!TextUtils.isEmpty(fullScreenBean.vap_app_url)) {
                startVapVideoGift(fullScreenBean)
            } else {
                //需要播放 svga 数据
                startItemSvgaGift(fullScreenBean)
            }
        }
    }

    /**
     * 开始播放视频
     */
    private fun startNextVideoGift(fullScreenBean: FullScreenBean) {
        // 触发播放
        GiftPlayMetricsTracker.trackTrigger(fullScreenBean, GiftPlayMetricsTracker.GiftType.VIDEO)
        // 检查视频缓存
        val isCacheHit = GiftPlayMetricsTracker.isVideoCacheHit(fullScreenBean.video_app_url)
        // A cache hit closes the download stage at once; a miss leaves it open until readyToFinish
        // reports the outcome.
        GiftPlayMetricsTracker.trackDownloadStart(fullScreenBean.giftMetricsId, isCacheHit)
        if (isCacheHit) {
            GiftPlayMetricsTracker.trackDownloadEnd(fullScreenBean.giftMetricsId, true)
        }

        //准备视频资源，完成后播放
        RoomGiftUtils.readyToPlay(
            context, fullScreenBean.pathSvga, fullScreenBean.video_app_url,
            fullScreenBean.video_sound, fullScreenBean.video_type, fullScreenBean.video_app_md5,
            object : RoomGiftUtils.ReadyToPlay {
                override fun readyToFinish(success: Boolean) {
                    super.readyToFinish(success)
                    // This callback handles both outcomes. Even after a failed download the slot
                    // is taken and playback is attempted, with prepareItemVideoGift falling back
                    // to the remote URL when no local file exists.
                    if (success) {
                        // 报告真正的下载结果
                        if (!isCacheHit) {
                            GiftPlayMetricsTracker.trackDownloadEnd(fullScreenBean.giftMetricsId, true)
                        }
                    } else {
                        // 下载失败
                        GiftPlayMetricsTracker.trackDownloadEnd(fullScreenBean.giftMetricsId, false)
                        GiftPlayMetricsTracker.trackPlayFail(fullScreenBean.giftMetricsId, "download_fail")
                    }

                    //计入播放队列
                    SvgaPlayQueueUTils.getInstance()
                        .setGiftViewCount(fullScreenBean.isLargeGift, true)
                    //准备item礼物
                    prepareItemVideoGift(fullScreenBean)

                    //同时播放附带的svga
                    if (!TextUtils.isEmpty(fullScreenBean.pathSvga)) {
                        // The companion SVGA runs as a separate small gift. With toUid -1,
                        // startItemSvgaGift skips the single-receiver lookup, so unless toUids is
                        // filled the animation plays full screen, is removed on finish and
                        // releases a small slot.
                        val fullScreenBean2 = fullScreenBean.copy()
                        fullScreenBean2.toUid = -1
                        fullScreenBean2.isLargeGift = false
                        fullScreenBean2.isRoyalGift = fullScreenBean.isRoyalGift
                        startItemSvgaGift(fullScreenBean2)
                    }
                }
            })
    }

    /**
     * 准备item礼物 分配
     */
    fun prepareItemVideoGift(fullScreenBean: FullScreenBean) {
        // Null when the seat view is gone or was never set, which falls through to one untargeted
        // play.
        val locationsByUid = mSeatView?.get()?.getLocationsByUid(fullScreenBean.toUid)
        //这里是获取全路径的文件地址 然后去加载资源
        val videoPath: String = if (RoomGiftUtils.ifExistsByVideoUrl(fullScreenBean.video_app_url)
            && RoomGiftUtils.ifHasExternalPermiss(context)
        ) {
            "file://" + RoomGiftUtils.VIDEO_BASE_PATH + RoomGiftUtils.getFileNameByUrl(fullScreenBean.video_app_url)
        } else {
            fullScreenBean.video_app_url
        }
        //有收礼人麦位坐标时，逐个播放
        if (locationsByUid != null && locationsByUid.isNotEmpty()) {
            // One player is started per seat position, and only the last index is flagged
            // isLastView. With three seats, indexes 0 and 1 play and fly to their seats, while
            // only index 2 records end and failure metrics and moves the queue on.
            for (index in 0 until locationsByUid.size) {
                val moveIn = intArrayOf(
                    locationsByUid[index].x.toInt(),
                    locationsByUid[index].y.toInt()
                )
                giftVideoStartPlay(
                    fullScreenBean,
                    moveIn,
                    videoPath,
                    index == locationsByUid.size - 1
                )
            }
        } else {
            giftVideoStartPlay(fullScreenBean, null, videoPath, true)
        }
    }

    /**
     * 直接加载视频播放
     */
    private fun giftVideoStartPlay(
        fullScreenBean: FullScreenBean,
        moveIn: IntArray?,
        videoPath: String,
        isLastView: Boolean
    ) {
        //礼物资源已准备就绪，直接播放视频
        val metricsId = fullScreenBean.giftMetricsId
        // 解析开始（视频准备完成）
        GiftPlayMetricsTracker.trackParseStart(metricsId)

        GiftVideoPlayTools.videoStartPlay(
            context as FragmentActivity,
            fullScreenBean.video_sound,
            this,
            0,
            fullScreenBean.video_type,
            videoPath,
            context as FragmentActivity,
            object : GiftVideoPlayTools.VideoPlayListener {
                //开始播放
                override fun onVideoPlayStart() {
                    // 首帧（视频真正开始渲染）
                    GiftPlayMetricsTracker.trackFirstFrame(metricsId)
                    // 解析结束（视频播放开始即表示解析成功）
                    GiftPlayMetricsTracker.trackParseEnd(metricsId, true)
                    addReportGiftEvent(fullScreenBean, 1, "视频播放成功")
                    //最后一个view且是大礼物，按礼物时长延时播放下一个
                    if (isLastView && fullScreenBean.isLargeGift) {
                        // Schedules the next large gift 2000 ms before this one's nominal end, so
                        // giftDuration 8000 gives 6000 ms. Any duration at or below 2000 is
                        // clamped to 0 in prePlayNextLargeGift.
                        prePlayNextLargeGift(fullScreenBean.giftDuration - 2000)
                    }
                }

                // 视频播放完成
                override fun onVideoPlayComplete(giftVideoManager: BaseGiftVideoManager?) {
                    // 播放完成
                    if (isLastView) {
                        GiftPlayMetricsTracker.trackPlayEnd(metricsId, true)
                    }
                    // moveIn carries this player's seat coordinates, or null for an untargeted
                    // play, into the manager's end handling.
                    giftVideoManager?.videoPlayEnd(WeakReference(context as FragmentActivity), true, moveIn)
                    //是不是礼物的最后一个view
                    if (isLastView) {
                        //大礼物由延时任务播放下一个
                        if (!fullScreenBean.isLargeGift) {
                            // Large gifts are not advanced here because the delayed runnable
                            // posted from onVideoPlayStart owns that step.
                            checkGiftQueue(false)
                        }
                    }
                }

                override fun onVideoPlayComplete(
                    alphaVideoManager: BaseAlphaVideoManager?,
                    controller: BrarofenPlayerController
                ) {
                    // 播放完成
                    if (isLastView) {
                        GiftPlayMetricsTracker.trackPlayEnd(metricsId, true)
                    }
                    // The alpha-video variant also receives the screen width and this view's
                    // height, the same values playImgViewAnitaion measures its offsets against.
                    alphaVideoManager?.videoPlayEnd(
                        WeakReference(context as FragmentActivity),
                        controller,
                        true,
                        moveIn,
                        DimensionUtil.screenWidth(),
                        this@TwAnimationView.height
                    )
                    //是不是礼物的最后一个view
                    if (isLastView) {
                        //大礼物由延时任务播放下一个
                        if (!fullScreenBean.isLargeGift) {
                            checkGiftQueue(false)
                        }
                    }
                }

                override fun onVideoPlayError() {
                    // 解析失败
                    if (isLastView) {
                        GiftPlayMetricsTracker.trackParseEnd(metricsId, false)
                        GiftPlayMetricsTracker.trackPlayFail(metricsId, "playback_fail")
                    }
                    addReportGiftEvent(fullScreenBean, 2, "视频播放失败：$videoPath")
                    //最后一个 view 失败时，直接播放下一个礼物
                    if (isLastView) {
                        // Posting with 0 replaces any pending delayed advance, so the next large
                        // gift starts on the next turn of the message loop.
                        if (fullScreenBean.isLargeGift) {
                            prePlayNextLargeGift(0)
                        } else {
                            checkGiftQueue(false)
                        }
                    }
                }
            })
    }

    /**
     * Plays a VAP video offset toward the first receiver seat, with text and image slots filled
     * from the bean's list. It registers and releases as a large gift whatever isLargeGift says,
     * and it advances the queue directly on success or failure instead of using the delayed
     * runnable.
     */
    private fun startVapVideoGift(fullScreenBean: FullScreenBean) {
        // 触发播放
        GiftPlayMetricsTracker.trackTrigger(fullScreenBean, GiftPlayMetricsTracker.GiftType.VAP)
        val metricsId = fullScreenBean.giftMetricsId
        // 检查 VAP 缓存
        val isCacheHit = GiftPlayMetricsTracker.isVapCacheHit(
            fullScreenBean.vap_app_url, fullScreenBean.vap_app_md5
        )
        GiftPlayMetricsTracker.trackDownloadStart(metricsId, isCacheHit)
        if (isCacheHit) {
            GiftPlayMetricsTracker.trackDownloadEnd(metricsId, true)
        }
        // 解析开始（视频准备完成）
        GiftPlayMetricsTracker.trackParseStart(metricsId)

        // Set by vapStart so that vapFail can tell a load failure from a failure during playback.
        var vapStarted = false
        //计入播放队列
        var giftX = -1f
        var giftY = -1f
        SvgaPlayQueueUTils.getInstance().setGiftViewCount(true, true)
        val list = mSeatView?.get()?.getLocationsByUid(fullScreenBean.toUid)
        if (list != null && list.size > 0) {
            // The offset is measured from the screen centre: with screen width 1080 and seat x
            // 300, giftX = 300 - 540 = -240. The value stays -1 when there is no seat.
            giftX = list[0].x - DimensionUtil.screenWidth() / 2
        }
        if (list != null && list.size > 0) {
            // The vertical offset uses this view's height, not the screen's: height 1800 and seat
            // y 500 give 500 - 900 = -400.
            giftY = list[0].y - height / 2
        }
        val arrayList = fullScreenBean.list //动态参数，按 skey 替换图片和文字
        val textList = HashMap<String, String>()
        val imgList = HashMap<String, String>()
        if (arrayList != null && arrayList.size > 0) {
            for (i in arrayList.indices) {
                // Entries with typeid 1 map skey to data.pic, and entries with typeid 2 map skey
                // to data.title. Other typeids are ignored, and a repeated skey keeps its last
                // entry.
                if (arrayList[i].typeid == 1) {
                    imgList[arrayList[i].skey] = arrayList[i].data.pic
                } else if (arrayList[i].typeid == 2) {
                    textList[arrayList[i].skey] = arrayList[i].data.title
                }
            }
        }
        val file = VapVideoFile(
            fullScreenBean.vap_app_url,fullScreenBean.vap_app_md5,giftX, giftY, textList,
            imgList)
        VapVideoUtil.playVapVideo(context as Activity, file, this, object : VapInter {
            override fun vapStart() {
                vapStarted = true
                if (!isCacheHit) {
                    GiftPlayMetricsTracker.trackDownloadEnd(metricsId, true)
                }
                // 首帧
                GiftPlayMetricsTracker.trackParseEnd(metricsId, true)
                GiftPlayMetricsTracker.trackFirstFrame(metricsId)
            }

            override fun vapSuccess() {
                // 播放完成
                GiftPlayMetricsTracker.trackPlayEnd(metricsId, true)
                addReportGiftEvent(fullScreenBean, 1, "VAP视频播放成功")
                checkGiftQueue(true)
            }

            override fun vapFail() {
                // 播放失败，未开始播放视为下载失败
                if (!vapStarted) {
                    GiftPlayMetricsTracker.trackDownloadEnd(metricsId, false)
                    GiftPlayMetricsTracker.trackPlayFail(metricsId, "download_fail")
                } else {
                    GiftPlayMetricsTracker.trackPlayFail(metricsId, "play_fail")
                }
                addReportGiftEvent(fullScreenBean, 2, "VAP视频播放失败：$file")
                checkGiftQueue(true)
            }
        })
    }

    /**
     * 直接加载svga播放
     */
    fun startItemSvgaGift(fullScreenBean: FullScreenBean) {
        // Receiver seats: every uid in toUids adds its locations. Without toUids, a non-negative
        // toUid is used; a negative one leaves the list empty, so the animation plays without a
        // seat flight.
        val listLocation: MutableList<Location> = ArrayList()
        mSeatView?.get()?.apply {
            //收礼人可能有多个
            if (fullScreenBean.toUids != null && fullScreenBean.toUids.size > 0) {
                for (index in fullScreenBean.toUids.indices) {
                    listLocation.addAll(this.getLocationsByUid(fullScreenBean.toUids[index]))
                }
            } else {
                if (fullScreenBean.toUid >= 0) {
                    listLocation.addAll(this.getLocationsByUid(fullScreenBean.toUid))
                }
            }
        }

        // 触发播放
        GiftPlayMetricsTracker.trackTrigger(fullScreenBean, GiftPlayMetricsTracker.GiftType.SVGA)

        // 检查 SVGA 缓存
        val isCacheHit = GiftPlayMetricsTracker.isSvgaCacheHit(
            fullScreenBean.pathSvga, fullScreenBean.giftId, fullScreenBean.isLargeGift
        )
        // For a cache hit, the download end is recorded only on the memory-cache branch below; the
        // local-file branch records it in startLocationSvgaGift.
        GiftPlayMetricsTracker.trackDownloadStart(fullScreenBean.giftMetricsId, isCacheHit)

        //计入播放队列
        SvgaPlayQueueUTils.getInstance().setGiftViewCount(fullScreenBean.isLargeGift, true)

        //解析命名文件
        val gifRealUrl =
            fullScreenBean.pathSvga.replace(".", "").replace("/", "").replace("svga", "")
        // For pathSvga "gifts/rose.svga" and giftId 7, stripping dots, slashes and "svga" leaves
        // "giftsrose". Its last 8 characters give the name "svga7iftsrose.svga", which serves as
        // both the local file name and the parser cache key.
        val name = "svga" + fullScreenBean.giftId + gifRealUrl.trim { it <= ' ' }
            .substring(gifRealUrl.length - 8) + ".svga"

        //大礼物不走内存缓存
        val entity =
            if (fullScreenBean.isLargeGift) null else SVGAVideoEntityCache.getInstance()
                .getSVGAVideoEntityFromCache(fullScreenBean.pathSvga)
        if (entity != null) {//内存缓存命中
            if (isCacheHit) {
                GiftPlayMetricsTracker.trackDownloadEnd(fullScreenBean.giftMetricsId, true)
            }
            GiftPlayMetricsTracker.trackParseStart(fullScreenBean.giftMetricsId)
            GiftPlayMetricsTracker.trackParseEnd(fullScreenBean.giftMetricsId, true)
            //礼物资源已准备就绪 直接播放
            parseOnComplete(entity, fullScreenBean, listLocation)
            Log.i("TwAnimationView", "11111")
        } else {//缓存没有
            //优先从本地查找
            if (!TextUtils.isEmpty(name)) {
                // A null stream means no stored file by that name, and control falls through to
                // the network path.
                val inputStream = DownloadImageUtils.getLocationInputStream(name)
                if (inputStream != null) {
                    startLocationSvgaGift(fullScreenBean, name, listLocation, inputStream)
                    Log.i("TwAnimationView", "22222")
                    // This return skips the seat-SVGA block at the end of the method, so that
                    // block runs only for the memory-cache and network branches.
                    return
                }
            }
            //本地没有再去网络请求
            startNetSvgaGift(fullScreenBean, listLocation)
            Log.i("TwAnimationView", "333333")
        }

        //特定房间的特定礼物，额外在麦位上播放svga
        if ((mTypeid == 35 || (mTypeid == 5 && (mLive == 4 || mLive == 5))) &&
            (fullScreenBean.giftId == 34 || fullScreenBean.giftId == 119 || fullScreenBean.giftId == 253)){
            if (mTypeid == 35 && mSeatView?.get() is Type35SeatView) {
                val v = mSeatView?.get() as Type35SeatView
                v.playSvgaImage(fullScreenBean.pathSvga)
            } else if (mTypeid == 5 && mLive == 4 && mSeatView?.get() is Type1003SeatView) {
                val v = mSeatView?.get() as Type1003SeatView
                v.playSvgaImage(fullScreenBean.pathSvga)
            } else if (mTypeid == 5 && mLive == 5 && mSeatView?.get() is Type1005SeatView) {
                val v = mSeatView?.get() as Type1005SeatView
                v.playSvgaImage(fullScreenBean.pathSvga)
            }
        }
    }

    /**
     * 从本地文件解析svga播放
     */
    private fun startLocationSvgaGift(
        fullScreenBean: FullScreenBean,
        name: String,
        listLocation: List<Location>,
        inputStream: InputStream
    ) {
        val metricsId = fullScreenBean.giftMetricsId
        // 下载完成（本地缓存）
        GiftPlayMetricsTracker.trackDownloadEnd(metricsId, true)
        // 解析开始
        GiftPlayMetricsTracker.trackParseStart(metricsId)

        val mSVGAParser = SVGAParser.shareParser()
        mSVGAParser.decodeFromInputStream(
            inputStream,
            name, //缓存key
            object : SVGAParser.ParseCompletion {
                override fun onError() {
                    // 解析失败后，当前指标已不可用，重置 giftMetricsId 让后续 startNetSvgaGift 创建新的 id
                    GiftPlayMetricsTracker.abandonTrack(metricsId)
                    // Clearing the id makes startNetSvgaGift call trackTrigger again, so the
                    // network retry is tracked under a fresh id instead of the abandoned one.
                    fullScreenBean.giftMetricsId = ""
                    addReportGiftEvent(fullScreenBean, 2, "播放本地svga失败：" + fullScreenBean.pathSvga)
                    //本地解析失败，改从网络加载
                    startNetSvgaGift(fullScreenBean, listLocation)
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // 解析成功
                    GiftPlayMetricsTracker.trackParseEnd(metricsId, true)
                    addReportGiftEvent(fullScreenBean, 1, "播放svga成功")
                    //礼物资源已准备就绪 直接播放
                    parseOnComplete(videoItem, fullScreenBean, listLocation)
                }
            },
            true
        )
    }

    /**
     * 从网络加载svga播放
     */
    fun startNetSvgaGift(fullScreenBean: FullScreenBean, listLocation: List<Location>) {
        // 如果尚未追踪（降级回退或直接调用），创建新的指标
        if (fullScreenBean.giftMetricsId.isNullOrEmpty()) {
            GiftPlayMetricsTracker.trackTrigger(fullScreenBean, GiftPlayMetricsTracker.GiftType.SVGA)
            GiftPlayMetricsTracker.trackDownloadStart(fullScreenBean.giftMetricsId, false)
        }
        // 解析开始（svga下载+解析完成）
        GiftPlayMetricsTracker.trackParseStart(fullScreenBean.giftMetricsId)
        val metricsId = fullScreenBean.giftMetricsId
        //加载svga到内存
        try {
            val mSVGAParser = SVGAParser.shareParser()
            // URL(...) throws on a malformed pathSvga, and the outer catch handles that like a
            // failed download, including advancing the queue.
            mSVGAParser.decodeFromURL(
                URL(fullScreenBean.pathSvga),
                object : SVGAParser.ParseCompletion {
                    override fun onError() {
                        // 下载失败
                        GiftPlayMetricsTracker.trackDownloadEnd(metricsId, false)
                        GiftPlayMetricsTracker.trackParseEnd(metricsId, false)
                        GiftPlayMetricsTracker.trackPlayFail(metricsId, "parse_fail")
                        addReportGiftEvent(fullScreenBean, 2, "播放svga失败：" + fullScreenBean.pathSvga)
                        //大图直接循环下一个
                        if (fullScreenBean.isLargeGift) {
                            prePlayNextLargeGift(0)
                        } else {
                            // isLargeGift is false on this branch, so this releases a small slot.
                            checkGiftQueue(fullScreenBean.isLargeGift)
                        }
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // 下载完成
                        GiftPlayMetricsTracker.trackDownloadEnd(metricsId, true)
                        GiftPlayMetricsTracker.trackParseEnd(metricsId, true)
                        addReportGiftEvent(fullScreenBean, 1, "加载svga成功")
                        //礼物资源已准备就绪 直接播放
                        try {
                            // A failure while building the view is logged and tracked, but the
                            // queue is not advanced from here.
                            parseOnComplete(videoItem, fullScreenBean, listLocation)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            GiftPlayMetricsTracker.trackPlayFail(metricsId, "parse_exception")
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            GiftPlayMetricsTracker.trackParseEnd(metricsId, false)
            GiftPlayMetricsTracker.trackPlayFail(metricsId, "parse_exception")
            addReportGiftEvent(fullScreenBean, 2, "播放svga失败（MalformedURLException 异常）：" + fullScreenBean.pathSvga)
            //大图直接循环下一个
            if (fullScreenBean.isLargeGift) {
                prePlayNextLargeGift(0)
            } else {
                checkGiftQueue(fullScreenBean.isLargeGift)
            }
        }
    }

    /**
     * 礼物加载完成
     */
    fun parseOnComplete(
        videoItem: SVGAVideoEntity,
        fullScreenBean: FullScreenBean,
        listLocation: List<Location>
    ) {
        // Returns before any cache or view work once the host Activity is finishing.
        if (context is Activity && (context as Activity).isFinishing) {
            return
        }
        // The entity is cached even for large gifts, but only small gifts read the cache back in
        // startItemSvgaGift.
        if (mCacheSvgaRes) {
            SVGAVideoEntityCache.getInstance()
                .addSVGAVideoEntityToCache(fullScreenBean.pathSvga, videoItem)
        }

        // 动态礼物，根据 skey 动态修改对应的图片和文字
        var dynamicEntity: SVGADynamicEntity? = null
        // Dynamic slots are keyed by skey: typeid 1 replaces an image and typeid 2 replaces a
        // text. Null entries and other typeids are skipped.
        if (fullScreenBean.list != null && fullScreenBean.list.size > 0) {
            dynamicEntity = SVGADynamicEntity()
            val list: List<TypeId33Type5.DataBeanX.AttrBean?> = fullScreenBean.list
            for (data in list) {
                if (data != null && data.typeid == 1) {
                    dynamicEntity.setDynamicImage(data.data.pic, data.skey)
                } else if (data != null && data.typeid == 2) {
                    val textPaint = TextPaint()
                    // #ffffff is passed to ColorUtils.parseColor as the fallback colour, and size
                    // becomes the paint's text size in pixels.
                    textPaint.color = ColorUtils.parseColor(data.data.color, "#ffffff")
                    textPaint.textSize = data.data.size.toFloat()
                    dynamicEntity.setDynamicText(data.data.title, textPaint, data.skey)
                }
            }
        }

        val svgaImageView = SVGAImageView(context as FragmentActivity)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (fullScreenBean.isType43GameState) {
            // In the type-43 game state the animation starts type43NeedHeight pixels lower; the
            // same margin is repeated for the extra seat ImageViews in onFinished.
            params.topMargin = fullScreenBean.type43NeedHeight
        } else {
            params.topMargin = 0
        }
        svgaImageView.layoutParams = params
        svgaImageView.setImageDrawable(
            if (dynamicEntity != null) SVGADrawable(videoItem, dynamicEntity) else SVGADrawable(videoItem)
        )
        // One loop with FillMode.Forward keeps the last frame displayed after finishing, and that
        // frame is what onFinished flies to the seats.
        svgaImageView.loops = 1

        val svgaFM: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward
        svgaImageView.fillMode = svgaFM

        svgaImageView.clearsAfterDetached = true
        // Captured so the callbacks report against the id current when this view was built, even
        // if the bean's id is changed later.
        val svgaPlayMetricsId = fullScreenBean.giftMetricsId
        svgaImageView.callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished(svgaImageView: SVGAImageView) {
                if (context is Activity && (context as Activity).isFinishing) {
                    return
                }

                // 播放完成
                GiftPlayMetricsTracker.trackPlayEnd(svgaPlayMetricsId, true)
                // With no wheat_gif and at least one seat, the finished frame flies to every seat;
                // otherwise the view is simply removed.
                if (TextUtils.isEmpty(fullScreenBean.wheat_gif)) {
                    if (listLocation.isNotEmpty()) {
                        val drawable = svgaImageView.drawable
                        playImgViewAnitaion(
                            listLocation[0],
                            svgaImageView,
                            fullScreenBean.isLargeGift,
                            fullScreenBean.isType43GameState,
                            fullScreenBean.type43NeedHeight
                        )
                        // Extra seats get plain ImageViews sharing the same drawable, so several
                        // seats show the last frame flying at once, while only the first view is
                        // the SVGAImageView.
                        for (index in 1 until listLocation.size) {
                            val imageView = ImageView(context)
                            val linearLayoutParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                            if (fullScreenBean.isType43GameState) {
                                linearLayoutParams.topMargin = fullScreenBean.type43NeedHeight
                            } else {
                                linearLayoutParams.topMargin = 0
                            }
                            imageView.layoutParams = linearLayoutParams
                            imageView.setImageDrawable(drawable)
                            addView(imageView)
                            playImgViewAnitaion(
                                listLocation[index],
                                imageView,
                                fullScreenBean.isLargeGift,
                                fullScreenBean.isType43GameState,
                                fullScreenBean.type43NeedHeight
                            )
                        }
                    } else {
                        removeSvgaView(svgaImageView, fullScreenBean.isLargeGift)
                    }
                } else {
                    removeSvgaView(svgaImageView, fullScreenBean.isLargeGift)
                }
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
                if (context is Activity && (context as Activity).isFinishing) {
                    return
                }
                // The first-frame metric is tied to frame 1 specifically.
                if (frame == 1) {
                    // 首帧
                    GiftPlayMetricsTracker.trackFirstFrame(svgaPlayMetricsId)
                }
                //执行到对应帧，显示麦位上的头像框
                if (!fullScreenBean.isAddMicWheat
                    && fullScreenBean.wheat_frames == frame
                    && !TextUtils.isEmpty(fullScreenBean.wheat_gif)
                ) {
                    // Fires at most once per bean: isAddMicWheat is set after the seat view shows
                    // the pendant, and only if the seat view still exists. It builds the receiver
                    // list the same way listLocation is built.
                    var toUids: MutableList<Int> = ArrayList()
                    if (fullScreenBean.toUids != null && fullScreenBean.toUids.size > 0) {
                        toUids.addAll(fullScreenBean.toUids)
                    } else if (fullScreenBean.toUid >= 0) {
                        toUids.add(fullScreenBean.toUid)
                    }
                    val frameBean = TypeId33Type97Data(
                        fullScreenBean.wheat_gif,
                        0, 1, "wheat_pendant", 0, toUids
                    )
                    mSeatView?.get()?.apply {
                        this.showSeatSocketAnmi(frameBean)
                        fullScreenBean.isAddMicWheat = true
                    }
                }
            }
        }
        svgaImageView.startAnimation()
        svgaImageView.setTag("lastView")
        addView(svgaImageView)

        //大礼物delay播放
        if (fullScreenBean.isLargeGift) {
            // Large gifts schedule the next one from the start of playback, not from onFinished;
            // giftDuration 5000 advances after 3000 ms.
            prePlayNextLargeGift(fullScreenBean.giftDuration - 2000)
        }
    }

    /**
     * item礼物动画
     */
    private fun playImgViewAnitaion(
        location: Location,
        imageView: ImageView,
        isLarge: Boolean,
        typeId43GameSpecial: Boolean,
        viewShowHeight: Int
    ) {
        // Flies a finished gift frame toward a seat: scale and translate run together for 1500 ms,
        // and the view is removed 1000 ms after they end.
        if (imageView.visibility != View.VISIBLE) {
            imageView.visibility = View.VISIBLE
        }

        val moveIn =
            intArrayOf(location.x.toInt(), location.y.toInt()) //控件坐标
        val animationSet = AnimationSet(true)
        animationSet.duration = 1500
        animationSet.isFillEnabled = true //使其可以控制填充效果
        animationSet.fillAfter = true //不回到起始位置

        val screenWidth: Int = DimensionUtil.screenWidth()
        var widthProgress = moveIn[0] - screenWidth / 2
        // The target is an offset from the view's centre: screen width 1080 and seat x 900 give
        // +360, and height 1800 and seat y 300 give -600.
        var heightProgress = moveIn[1] - height / 2
        if ((mTypeid == 43 || mTypeid == 48 || RoomConditionUtils.isChorusRoom(
                mTypeid
            )) && typeId43GameSpecial
        ) {
            // In room types 43, 48 or chorus rooms during the game state, the target moves up by
            // half the shown height, e.g. -600 with viewShowHeight 400 becomes -800.
            heightProgress -= viewShowHeight / 2
        }

        val translateAnimation = TranslateAnimation(0f, widthProgress.toFloat(), 0f, heightProgress.toFloat())
        translateAnimation.duration = 1500
        //图片停在动画结束位置
        translateAnimation.isFillEnabled = true
        translateAnimation.fillAfter = true

        val scaleAnimation =
            ScaleAnimation(1f, 0.08f, 1f, 0.08f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1500
        scaleAnimation.isFillEnabled = true
        scaleAnimation.fillAfter = true

        //缩放动画：停在动画结束位置
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(translateAnimation)
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                //宿主Activity 是否已结束
                if (context is Activity && (context as Activity).isFinishing) {
                    return
                }
                //延迟移除礼物view
                postDelayed({
                    //宿主Activity 是否已结束
                    if (context is Activity && (context as Activity).isFinishing) {
                        return@postDelayed
                    }
                    imageView.clearAnimation()
                    removeView(imageView)

                    //小礼物播放完检查队列
                    if (!isLarge && imageView is SVGAImageView) {
                        checkGiftQueue(false)
                    }
                }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        imageView.startAnimation(animationSet)
    }

    /**
     * 移除 svgaImageView
     */
    private fun removeSvgaView(svgaImageView: SVGAImageView, isLarge: Boolean) {
        svgaImageView.clearAnimation()
        // Removal is posted to run after the current callback returns, while the small-queue check
        // runs immediately.
        post {
            removeView(svgaImageView)
        }
        //小礼物直接检查队列
        if (!isLarge) {
            checkGiftQueue(false)
        }
    }

    /**
     * 大礼物延时等会儿进行其他预加载
     */
    fun prePlayNextLargeGift(delaymillis: Long) {
        // Cancelling first keeps at most one pending advance, so a failure posting 0 overrides an
        // earlier delayed post.
        if (nextLargeGiftRunAble != null) {
            removeCallbacks(nextLargeGiftRunAble)
        }
        // Negative delays, from gifts shorter than 2000 ms, are clamped to 0.
        postDelayed(nextLargeGiftRunAble, max(0L, delaymillis))
    }

    /**
     * 检查队列，播放下一个礼物
     */
    fun checkGiftQueue(isLargeGift: Boolean) {
        // 移出播放队列计数
        SvgaPlayQueueUTils.getInstance().setGiftViewCount(isLargeGift, false)
        // 小礼物需先判断能否播放
        if (!isLargeGift && !SvgaPlayQueueUTils.getInstance().allowPlayGiftView(false, null)) {
            // A small gift releases its slot above even when allowPlayGiftView refuses; the next
            // small bean is then left in the queue.
            return
        }
        // A pulled bean re-enters prePlayGift, so the queue gate is checked again before it plays.
        var baseSvgaGiftBean = SvgaPlayQueueUTils.getInstance().getNextSvgaGift(isLargeGift)
        if (baseSvgaGiftBean != null) {
            prePlayGift(baseSvgaGiftBean)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops every gift view, cancels the pending large-gift advance and releases the seat
        // reference.
        removeAllViews()
        removeCallbacks(nextLargeGiftRunAble)
        nextLargeGiftRunAble = null
        mSeatView = null
    }

    /**
     * 上报礼物播放事件
     */
    fun addReportGiftEvent(fullScreenBean: FullScreenBean, type: Int, msg: String) {
        // Reports only when both the sender id and the gift id are positive. Type 0 maps to
        // gift_all_receive, 1 to gift_all_play and 2 to gift_load_fail; any other type sends an
        // empty type. The teacherid field carries toUid.
        if (fullScreenBean.sendUid > 0 && fullScreenBean.giftId > 0) {
            var eventType = ""
            when (type) {
                0 -> {
                    eventType = "gift_all_receive"
                }
                1 -> {
                    eventType = "gift_all_play"
                }
                2 -> {
                    eventType = "gift_load_fail"
                }
            }

            val param = HashMap<String, String>()
            param["type"] = eventType
            param["giftid"] = "" + fullScreenBean.giftId
            param["cid"] = "" + mCid
            param["uid"] = "" + fullScreenBean.sendUid
            param["teacherid"] = "" + fullScreenBean.toUid
            param["selfuid"] = "" + mCurrentUid
            param["msg"] = msg

            ReportFullGifUtils.reportEven(param)
        }
    }
}
