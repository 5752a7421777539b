/*
 * Requests two network payloads in parallel through ChatRoomService and merges them into one bean:
 * either a create-info payload or a team-create payload, paired with small-game create info. Each
 * request turns its own error into an empty Optional, so zip still emits one pair when a request
 * fails, and the pair is handled on the Android main thread. The first function calls back only
 * when the primary response is usable. The second function caches its merged bean in singleton
 * fields keyed by cid and pGameId, and reports failures through onFailure.
 */
package com.brarofen.chatroom.utils

import com.brarofen.chatroom.bean.GamePhpCreateDataBean
import com.brarofen.chatroom.bean.GameSelfCreateDataBean
import com.brarofen.chatroom.bean.MergedLyCreatePopBean
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean
import com.brarofen.chatroom.bean.SmGameInfoCreateBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Optional

import kotlin.jvm.JvmStatic

/**
 * 详细描述：同时请求玩法创建信息和小游戏创建信息，并合并两者结果的工具
 */

object GameCreateInfoMergeUtils {

    /**
     * 合并接口回调
     */
    interface MergedGameCreateInfoCallback {
        fun onSuccess(result: MergedWolfCreatePopBean)
    }

    //同时请求新建玩法信息和小游戏创建信息，任一请求失败时按空结果合并
    @JvmStatic
    @JvmOverloads
    fun fetchMergedGameCreateInfo(
        cid: Int,
        preload: Int = 0,
        buildTypeId: Int = 0,
        callback: MergedGameCreateInfoCallback,
    ) {
        val commonService = CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)


        // Mapping to Optional and recovering with an empty Optional keeps a failed request from
        // ending the zip, so the other response can still be used.
        val observable1 = commonService.getGameNewCreateInfo(preload, buildTypeId)
            .map { response -> Optional.of(response) }
            .onErrorReturn { Optional.empty() }

        val observable2 = commonService.getCreatSmGameInfo(cid)
            .map { response -> Optional.of(response) }
            .onErrorReturn { Optional.empty() }

        Observable.zip(
            observable1,
            observable2
        ) { opt1, opt2 ->
            MergeResult(opt1.orElse(null), opt2.orElse(null))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<MergeResult>() {
                override fun onNext(result: MergeResult) {
                    super.onNext(result)
                    val gameNewCreateResp = result.gameNewCreateResp
                    val smGameResp = result.smGameResp
                    val isNewCreateOk =
                        gameNewCreateResp != null && gameNewCreateResp.code == 0 && gameNewCreateResp.data != null
                    val isSmGameOk = smGameResp != null && smGameResp.code == 0 && smGameResp.data != null
                    // If the primary response has a non-zero code or no data, the callback is
                    // never called. A failed small-game response alone only leaves
                    // smGameCreateBean null.
                    if (isNewCreateOk) {
                        val bean = MergedWolfCreatePopBean(
                            wolfCreateBean = gameNewCreateResp!!.data,
                            smGameCreateBean = if (isSmGameOk) smGameResp!!.data else null
                        )
                        callback.onSuccess(bean)
                    }
                }

                // The error is only passed to CommonObserver, and this callback has no failure
                // method to report it.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    private data class MergeResult(
        val gameNewCreateResp: BaseResp<GameSelfCreateDataBean>?,
        val smGameResp: BaseResp<SmGameInfoCreateBean>?,
    )

    private data class PhpGameMergeResult(
        val phpGameResp: BaseResp<GamePhpCreateDataBean>?,
        val smGameResp: BaseResp<SmGameInfoCreateBean>?,
    )

    /**
     * These key fields and the cached bean are written together, and only after a successful
     * merge. They live in the singleton, so they persist across calls.
     */
    private var mPGameId = 0
    private var mCreatCid = 0
    private var mCachedLyResult: MergedLyCreatePopBean? = null
    /**
     * 玩法组队创建信息回调
      */
    interface InterCreatPhpGameTeam {
        fun onSuccess(result: MergedLyCreatePopBean)
        fun onFailure(errorMsg: String)
    }
    @JvmOverloads
    @JvmStatic
    fun getCreatPhpGameTeamInfo(
        cid: Int,
        pGameId: Int,
        position: String = "",
        callback: InterCreatPhpGameTeam,
    ) {
        // For example, if the last success used cid 5 and pGameId 3, a call with cid 5 and pGameId
        // 4 clears the cache and fetches again. The position argument is not part of this key.
        if (cid != mCreatCid || pGameId != mPGameId) {
            mCachedLyResult = null
        }
        // A cache hit calls onSuccess at once on the caller's thread, not through the main-thread
        // scheduler.
        mCachedLyResult?.let {
            callback.onSuccess(it)
            return
        }
        val commonService = CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)


        val observable1 = commonService.getPhpCreatGameInfo(cid, position)
            .map { response -> Optional.of(response) }
            .onErrorReturn { Optional.empty() }

        val observable2 = commonService.getCreatSmGameInfo(cid)
            .map { response -> Optional.of(response) }
            .onErrorReturn { Optional.empty() }

        Observable.zip(
            observable1,
            observable2
        ) { opt1, opt2 ->
            PhpGameMergeResult(opt1.orElse(null), opt2.orElse(null))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<PhpGameMergeResult>() {
                override fun onNext(result: PhpGameMergeResult) {
                    super.onNext(result)
                    val gameNewCreateResp = result.phpGameResp
                    val smGameResp = result.smGameResp
                    val isNewCreateOk = gameNewCreateResp != null
                            && gameNewCreateResp.code == 0
                            && gameNewCreateResp.data != null

                    if (isNewCreateOk) {
                        val bean = MergedLyCreatePopBean(
                            lyCreateBean = gameNewCreateResp!!.data!!,
                            smGameCreateBean = if (smGameResp?.code == 0) smGameResp.data else null
                        )
                        mPGameId = pGameId
                        mCreatCid = cid
                        mCachedLyResult = bean
                        callback.onSuccess(bean)
                    } else {
                        // The server message is used when it is present and non-empty; otherwise
                        // the fixed fallback text is passed.
                        callback.onFailure(gameNewCreateResp?.message?.takeIf { it.isNotEmpty() } ?: "数据异常")
                    }
                }

                override fun onError(e: Throwable) {
                    // This path covers errors that the per-request recovery does not catch, such
                    // as one thrown while the pair is being processed, and nothing is cached.
                    super.onError(e)
                    callback.onFailure("网络异常")
                }
            })
    }
}
