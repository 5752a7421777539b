/*
 * Turns numeric requests from a web-hosted game into native actions and, for many of them, sends a
 * JSON reply back into the same game. publicInteraction chooses the action from methodType, and
 * from popType for methodType 26, 71 and 72; params is a JSON string and key is an opaque tag.
 * Replies built here go through webViewManager.onWebCallBack(gameType, ...) as a NativeToCocosData
 * carrying the caller's key, a 0 and a payload map, so the game can pair each reply with its
 * request. Some codes are not handled here and are passed to the WebCallBackListener registered in
 * webViewManager.callBacks for this gameType. State shared across calls, such as the on-mic uid
 * list, the shake detector and the stored answer key, lives on WebViewManager rather than in this
 * class.
 */
package com.brarofen.game.utils

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.chatroom.bean.GameTaskBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.BaseRoomIconSettingPop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.pop.WerewolfDanUpgradeAnswerTipPop
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.utils.ShakeDetector
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.agora.AudioRtcEngineHandlerHelper
import com.brarofen.chatroom.utils.music.TwMusicBean
import com.brarofen.chatroom.utils.music.TwMusicPlayer
import com.brarofen.commonservice.commongroup.CommonGroupService
import com.brarofen.commonservice.im.IMService
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.game.bean.GameWheatUidsBean
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.bean.ShareThirdBean
import com.brarofen.game.pop.WerewolfAppDanUpgradeAnswerTipPop
import com.brarofen.game.service.CocosWebBridge
import com.brarofen.game.service.WebCallBackListener
import com.brarofen.game.ui.GameWebActivity
import com.brarofen.umen.share.ShareManager
import com.brarofen.umen.share.SharePlatform
import io.agora.rtc2.ChannelMediaOptions
import org.json.JSONObject

/**
 * One instance is bound to one activity, one WebViewManager and one game type; every lookup and
 * reply in publicInteraction is keyed by that game type, so two games sharing a manager need two
 * instances.
 */
class GameWebBridgeInteraction : CocosWebBridge.CocosWebBridgeInteractionInter {
    /**
     * Host activity used as the context for pops, permission checks and the finishing guard at the
     * top of publicInteraction; many branches instead read the manager's own activity reference.
     */
    private val mActivity: FragmentActivity
    /**
     * Owner of the web views, listener map, loading overlay and per-game state that the branches
     * below read and write; replies to the game all pass through its onWebCallBack.
     */
    private val webViewManager: WebViewManager
    /**
     * Index into the manager's per-game maps (callBacks, mWebViewMap, joinInRoomBeans) and the
     * first argument of every onWebCallBack call here, so it decides which game's web view gets
     * the reply.
     */
    private val gameType: Int

    /**
     * Takes all three values up front; nothing here lets them change later.
     */
    constructor(activity: FragmentActivity, manager: WebViewManager, gameType: Int) {
        mActivity = activity
        webViewManager = manager
        this.gameType = gameType
    }

    /**
     * methodType picks the action and popType picks a sub-action inside some actions; params is
     * parsed as JSON only by branches that need it, and key is echoed unchanged into any reply.
     * Most branches return right after acting, and those that fall out of the when also end the
     * method, so each call runs at most one action.
     */
    override fun publicInteraction(
        methodType: Int,
        popType: Int,
        params: String?,
        key: String?
    ) {
        // Stops every request, including asynchronous ones, from opening pops or sending replies
        // once the host activity is finishing.
        if (mActivity!!.isFinishing) {
            return
        }
        // Checked before the when: the room-initialisation payload is built from the join-in-room
        // bean stored for this game type and returned immediately with the caller's key.
        if (methodType == 2) {
            webViewManager!!.onWebCallBack(
                gameType, GsonUtil.toJson(
                    NativeToCocosData(
                        key,
                        0, WebGameCallNativeMethodUtils.initGameRoom(
                            mActivity, webViewManager.joinInRoomBeans.get(
                                gameType
                            )
                        )
                    )
                )
            )
            return
        } else if (methodType == 4) {
            // Passed to the game's listener; when no listener is registered for this game type the
            // request is dropped and no reply is sent.
            val listener = webViewManager.callBacks.get(gameType)
            listener?.onWebManageCallBack(methodType, params, key)
            return
        }
        when (methodType) {
            // These codes share one generic native handler, whose return value becomes the payload
            // of the reply sent straight back.
            6, 98, 12, 13, 14, 15 -> {
                webViewManager!!.onWebCallBack(
                    gameType,
                    GsonUtil.toJson(
                        NativeToCocosData(
                            key,
                            0, WebGameCallNativeMethodUtils.webGameCallNativeMethod(
                                mActivity, methodType, params
                            )
                        )
                    )
                )
                return
            }

            7 -> {
                // The reply is sent from the permission callback rather than right away, so it may
                // arrive later; for example a refusal yields the payload {"result": false}.
                WebGameCallNativeMethodUtils.verifyAudioPermissions(mActivity) { granted ->
                    webViewManager.onWebCallBack(
                        gameType,
                        GsonUtil.toJson(
                            NativeToCocosData(key, 0, mapOf("result" to granted))
                        )
                    )
                }
                return
            }

            8 -> {
                // A registered listener takes precedence here; only when none exists for this game
                // type does the generic native handler run and its result get sent back.
                if (webViewManager.callBacks.get(gameType) != null) {
                    val listener = webViewManager.callBacks.get(gameType)
                    listener?.onWebManageCallBack(methodType, params, key)
                    return
                }
                webViewManager.onWebCallBack(
                    gameType,
                    GsonUtil.toJson(
                        NativeToCocosData(
                            key,
                            0, WebGameCallNativeMethodUtils.webGameCallNativeMethod(
                                mActivity, methodType, params
                            )
                        )
                    )
                )
                return
            }

            // The generic handler runs for its side effects only; its return value is discarded
            // and the game gets no reply.
            16 -> WebGameCallNativeMethodUtils.webGameCallNativeMethod(mActivity, methodType, params)

            10 -> {
                // The manager receives both the game type and the key, so it can reply itself once
                // the comment dialog produces input.
                webViewManager!!.showInputBoxCommentDialog(
                    mActivity,
                    gameType, params, key
                )
                return
            }

            11 -> {
                // Sent when the game has finished loading: its web view is made visible before the
                // loading overlay is removed, so the game is already showing when the overlay
                // disappears.
                val wv = webViewManager!!.mWebViewMap.get(gameType)
                if (wv != null) {
                    wv.visibility = View.VISIBLE
                }
                // With no loading overlay present the request goes to the game's listener instead
                // of the removal steps below.
                if (webViewManager!!.flGameLoading == null) {
                    val listener = webViewManager.callBacks.get(gameType)
                    listener?.onWebManageCallBack(methodType, params, key)
                    return
                }
                if (webViewManager!!.flGameLoading != null) {
                    webViewManager!!.flGameLoading!!.visibility = View.GONE
                    var parent: ViewGroup? = null
                    // The overlay is detached only when its parent is a ViewGroup;
                    // resetLoadingView runs either way, after hiding, so the manager's overlay
                    // state is reset even if it had no parent.
                    if (webViewManager!!.flGameLoading!!.parent is ViewGroup) {
                        parent = webViewManager!!.flGameLoading!!.parent as ViewGroup
                    }
                    if (parent != null) {
                        parent.removeView(webViewManager!!.flGameLoading)
                    }
                    webViewManager!!.resetLoadingView()
                }
                return
            }

            18 -> {
                // Forwarded without a return; the method ends when the when does.
                val listener18 = webViewManager.callBacks.get(gameType)
                listener18?.onWebManageCallBack(methodType, params, key)
            }

            19 -> try {
                if (TextUtils.isEmpty(params)) {
                    return
                }
                // The goods id comes from the "json" field; optString gives an empty string when
                // the field is missing, and text that is not JSON throws and is caught below, so
                // no purchase starts.
                val goodid = JSONObject(params!!).optString("json")
                webViewManager!!.buy(goodid, key)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            20 -> try {
                var oauth: IMService? = ARouterUtil.navigationImService()
                if (oauth != null) {
                    // Contact-list type 3 is used for game type 2 and type 2 for every other game
                    // type.
                    val contactsType = if (gameType == 2) 3 else 2
                    oauth?.initBaseChatContactListPop(
                        mActivity, contactsType
                    ) { unReadCount ->
                        val maps: HashMap<String, Any?> = HashMap()
                        maps["unReadCount"] = unReadCount.toString()
                        webViewManager.onWebCallBack(
                            gameType, GsonUtil.toJson(
                                NativeToCocosData(
                                    key,
                                    0, maps
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            21 -> try {
                var oauth: IMService? = ARouterUtil.navigationImService()
                if (oauth != null) {
                    // Same reply shape as methodType 20, but this shows the contact list pop
                    // without the type selection.
                    oauth?.showBaseChatContactListPop(
                        mActivity
                    ) { unReadCount ->
                        val maps: HashMap<String, Any?> = HashMap()
                        maps["unReadCount"] = unReadCount.toString()
                        webViewManager.onWebCallBack(
                            gameType, GsonUtil.toJson(
                                NativeToCocosData(
                                    key,
                                    0, maps
                                )
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            22 -> {
                val maps: HashMap<String, Any?> = HashMap()
                // Reports the asset folder for this game type with an empty sub-path as the
                // "result" value.
                maps["result"] = BaseGameAsset.getGameAssetsFolder(
                    gameType,
                    ""
                )
                webViewManager.onWebCallBack(
                    gameType,
                    GsonUtil.toJson(NativeToCocosData(key, 0, maps))
                )
                return
            }

            23 -> try {
                if (TextUtils.isEmpty(params)) {
                    return
                }
                if (mActivity!!.isFinishing) {
                    return
                }
                //                        title	string	否	提示弹窗的标题
//                        content	string	否	提示弹窗的内容
//                        leftBtnLabel	string	否	左边按钮的文案
//                        rightBtnLabel	string	否	右边按钮的文案
//                        key	string	否	回调前端的 key
                val jsonObject = JSONObject(params!!)
                val title = jsonObject.optString("title")
                val content = jsonObject.optString("content")
                val leftBtnLabel = jsonObject.optString("leftBtnLabel")
                val rightBtnLabel = jsonObject.optString("rightBtnLabel")
                val callbackKey = jsonObject.optString("key")
                // The callback keeps two keys: callbackKey read from params and the bridge key of
                // this request, along with the manager and game type, so whatever it sends back
                // can be routed to this game.
                val baseSureTextPop = BaseSureTextPop(
                    mActivity, BaseSureBackCallback(
                        callbackKey,
                        webViewManager, gameType, key
                    )
                )
                baseSureTextPop.updataUi(title, content, leftBtnLabel, rightBtnLabel)
                baseSureTextPop.showPopupWindow()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            26 -> try {
                if (TextUtils.isEmpty(params)) {
                    return
                }
                if (mActivity!!.isFinishing) {
                    return
                }
                // methodType 26 opens different native pages chosen by popType; gameId defaults to
                // 0 when missing, which fails the gameId checks used by several sub-actions, and
                // an unknown popType does nothing.
                val json = JSONObject(params!!)
                val gameId = json.optInt("gameId")
                when (popType) {
                    //本房记录弹窗弹出
                    1 -> {
                        // Opens the game record page only for gameId 1 and only when the
                        // user-centre service resolves through ARouter.
                        if (1 == gameId && ARouterUtil.navigationCommonUserCenterService() != null) {
                            ARouterUtil.navigationCommonUserCenterService()
                                .startGameRecordActivity(
                                    mActivity, 1,
                                    PlatformUtil.getPlatform()
                                )
                        }
                    }

                    //狼人房间弹窗弹出
                    2 -> {
                        // Needs all three: the platform string equal to "24", gameId 1, and a
                        // resolvable service; otherwise nothing opens.
                        if ("24" == PlatformUtil.getPlatform() &&
                            1 == gameId
                            && ARouterUtil.navigationBraroFenYuewanService() != null
                        ) {
                            ARouterUtil.navigationBraroFenYuewanService()
                                .startWolfRoomsActivity(mActivity)
                        }
                    }

                    //充值弹窗弹出
                    4 -> {
                        // The recharge pop exists only on GameWebActivity, so with any other host
                        // activity this sub-action does nothing.
                        if (mActivity is GameWebActivity) {
                            mActivity.showRechargePop(0)
                        }
                    }

                    //点击跳转, 根据房间进入页面
                    5 -> {
                        // The room id is read from "cid" (0 when missing) and passed with this
                        // methodType, two -1 values and an empty string to the manager's join
                        // check.
                        val roomId = json.optInt("cid")
                        webViewManager!!.checkCanJoinGame(
                            roomId, gameId, -1, -1, methodType,
                            ""
                        )
                    }

                    //分段弹窗
                    6 -> if (1 == gameId) {
                        val tips = json.optString("questToast")
                        val questSource = json.optInt("roomType")
                        val h5Url = json.optString("h5Url")
                        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                            val werewolfDanUpgradeAnswerTipPop =
                                WerewolfAppDanUpgradeAnswerTipPop(mActivity)
                            werewolfDanUpgradeAnswerTipPop.setData(
                                tips,
                                questSource,
                                -1,
                                -1,
                                "",
                                0,
                                h5Url
                            )
                            werewolfDanUpgradeAnswerTipPop.showPopupWindow()
                            webViewManager.wolfDanUpgradeAnswerBackType =
                                if (key != null) key else ""
                        } else {
                            val werewolfDanUpgradeAnswerTipPop =
                                WerewolfDanUpgradeAnswerTipPop(mActivity)
                            werewolfDanUpgradeAnswerTipPop.setData(
                                tips,
                                questSource,
                                -1,
                                -1,
                                "",
                                0,
                                h5Url
                            )
                            werewolfDanUpgradeAnswerTipPop.showPopupWindow()
                            webViewManager.wolfDanUpgradeAnswerBackType =
                                if (key != null) key else ""
                        }
                    }

                    //点击事件, 打开海选赛弹窗
                    7 -> {
                        val chartRoomService: CommonGroupService? =
                            ARouterUtil.navigationCommonGroupService()
                        if (chartRoomService != null) {
                            chartRoomService.startActivityCompetitionActivity(0)
                        }
                    }

                    //打开胜负成就弹窗
                    8 -> {
                        // Both this and the next sub-action pass the manager's activity reference,
                        // or null when that reference is absent, plus the fixed value 1 and the
                        // platform string.
                        val chartRoomService: CommonUserCenterService? =
                            ARouterUtil.navigationCommonUserCenterService()
                        if (chartRoomService != null) {
                            chartRoomService.startGameAchieveActivity(
                                if (webViewManager!!.mActivity != null) webViewManager!!.mActivity!!
                                    .get() else null, 1,
                                PlatformUtil.getPlatform()
                            )
                        }
                    }

                    //战绩
                    9 -> {
                        val chartRoomService: CommonUserCenterService? =
                            ARouterUtil.navigationCommonUserCenterService()
                        if (chartRoomService != null) {
                            chartRoomService.startGameRecordActivity(
                                if (webViewManager!!.mActivity != null) webViewManager!!.mActivity!!
                                    .get() else null, 1,
                                PlatformUtil.getPlatform()
                            )
                        }
                    }

                    //关注的房间页面
                    10 -> ARouter.getInstance()
                        .build("/brarofen_group/wolfFollowRoomPage").navigation()

                    //房间图标设置弹窗
                    11 -> {
                        // Uses the manager's activity reference, which may give null, rather than
                        // this bridge's activity.
                        val roomIconSettingPop =
                            BaseRoomIconSettingPop(webViewManager.mActivity?.get(), null)
                        roomIconSettingPop.showPopupWindow()
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            24, 25, 27 -> {
                // Handled by the generic native method with its result discarded; no reply is sent
                // for these codes.
                WebGameCallNativeMethodUtils.webGameCallNativeMethod(mActivity, methodType, params)
            }

            28 -> {
                // Sharing needs non-empty params and a live activity; parse errors are caught so a
                // malformed share request is ignored.
                if (!TextUtils.isEmpty(params) && !mActivity!!.isFinishing) {
                    try {
                        //分享 type(1 微信 2 微信朋友圈 3qq 4新浪微博) title 标题 desc 描述 cover 封面图 webUrl 点击跳转的地址
                        val shareThirdBean = GsonUtil.fromJson(
                            params,
                            ShareThirdBean::class.java
                        )
                        var sharePlatform: SharePlatform? = null
                        // Only types 1 to 4 map to a share platform; any other value returns
                        // without sharing or replying.
                        when (shareThirdBean.type) {
                            1 -> sharePlatform = SharePlatform.WE_CHAT
                            2 -> sharePlatform = SharePlatform.WE_CHAT_CIRCLE
                            3 -> sharePlatform = SharePlatform.QQ
                            4 -> sharePlatform = SharePlatform.SINA
                            else -> {}
                        }
                        if (sharePlatform == null) {
                            return
                        }
                        // The builder is given the manager's activity reference, or null when
                        // absent, and the chosen platform is also passed to the result callback so
                        // it knows which channel the share used.
                        val shareManager = ShareManager.Builder(
                            if (webViewManager!!.mActivity != null) webViewManager!!.mActivity!!
                                .get() else null
                        ).setTitle(shareThirdBean.title)
                            .setCoverImage(shareThirdBean.cover)
                            .setWebUrl(shareThirdBean.webUrl)
                            .setCoverDescText(shareThirdBean.desc)
                            .setSharePlatform(sharePlatform)
                            .build()
                        shareManager.shareCoverCard(ShareCoverCallback(sharePlatform))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            29, 30, 52, 53 -> {
                // Forwarded to the game's listener and ended here; no reply is sent from this
                // class.
                val listener = webViewManager.callBacks.get(gameType)
                listener?.onWebManageCallBack(methodType, params, key)
                return
            }

            31 -> {
                if (TextUtils.isEmpty(params)) {
                    return
                }
                //游戏麦上成员
                val gameWheatUidsBean: GameWheatUidsBean =
                    GsonUtil.fromJson(params, GameWheatUidsBean::class.java)
                // The list is cleared before refilling, so it always mirrors the latest message; a
                // missing or empty uidList leaves it empty while owner and begin state are still
                // updated.
                webViewManager!!.gameWheatUidList.clear()
                if (gameWheatUidsBean.uidList != null && gameWheatUidsBean.uidList.size > 0) {
                    webViewManager.gameWheatUidList.addAll(gameWheatUidsBean.uidList)
                }
                webViewManager.gameOwnerUid = gameWheatUidsBean.gameOwner
                // gameBegin is true only for the value 1; 0 or any other number counts as not
                // begun.
                webViewManager.gameBegin = gameWheatUidsBean.gameBegin == 1
                if (gameWheatUidsBean.uidList != null && gameWheatUidsBean.uidList.size > 0) {
                    // For each listed uid muteAudioFromRoom is called on the manager's room
                    // channel with false as the last argument; uids not in this message are left
                    // untouched here.
                    for (item in gameWheatUidsBean.uidList) {
                        AudioHelper.getInstance().muteAudioFromRoom(
                            webViewManager.roomChannel,
                            0, item, false
                        )
                    }
                }
            }

            38, 40, 41, 39, 42 -> {
                // Forwarded without a return; the method ends with the when.
                val listener = webViewManager.callBacks.get(gameType)
                listener?.onWebManageCallBack(methodType, params, key)
            }

            33 -> {
                // This guard returns only when the manager's activity reference exists, yields an
                // activity, and that activity is finishing; a missing reference or activity lets
                // the branch carry on.
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                // A null bean is ignored; isopen equal to 1 opens the task for the given cid, and
                // any other value dismisses the task pop.
                val bean: GameTaskBean? = GsonUtil.fromJson(params, GameTaskBean::class.java)
                if (bean != null) {
                    if (bean.isopen == 1) {
                        TaskUtils.getInstance().openGameTask(
                            if (webViewManager.mActivity != null) webViewManager.mActivity!!.get() else null,
                            bean.cid
                        )
                    } else {
                        TaskUtils.getInstance().dismissPop()
                    }
                }
            }

            35 -> {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                // Forwarded to the listener once the activity guard passes; no reply from this
                // class.
                val listener: WebCallBackListener? = webViewManager.callBacks.get(gameType)
                listener?.onWebManageCallBack(methodType, params, key)
                return
            }

            65 -> {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                val maps: HashMap<String, Any?> = HashMap()
                // The microphone state is sent as a number, 1 when open and 0 otherwise.
                maps["result"] = if (AudioHelper.getInstance().hasOpenMic()) 1 else 0
                webViewManager.onWebCallBack(
                    gameType,
                    GsonUtil.toJson(NativeToCocosData(key, 0, maps))
                )
                return
            }

            36 -> {
                // Forwarded straight to the listener without the activity guard used by its
                // neighbours.
                val listener: WebCallBackListener? = webViewManager!!.callBacks.get(gameType)
                listener?.onWebManageCallBack(methodType, params, key)
                return
            }

            43 -> {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                // Opens the management page only if the user-centre service resolves; params and
                // key are unused.
                val centerService: CommonUserCenterService? =
                    ARouterUtil.navigationCommonUserCenterService()
                if (centerService != null) {
                    centerService.startGuanliActivity()
                }
                return
            }

            44 -> {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                // rechargeType stays 0 when params is null, the field is missing or parsing fails;
                // the parse error is caught locally, so the diamond page still opens with type 0.
                var rechargeType = 0
                if (params != null) {
                    try {
                        val jsonObject = JSONObject(params)
                        rechargeType = jsonObject.optInt("rechargeType", 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                val centerService: CommonUserCenterService? =
                    ARouterUtil.navigationCommonUserCenterService()
                if (centerService != null) {
                    centerService.startDiamondActivity(0, rechargeType)
                }
                return
            }

            45 -> {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                val centerService: CommonUserCenterService? =
                    ARouterUtil.navigationCommonUserCenterService()
                if (centerService != null) {
                    // The manager's activity reference, or null when absent, is the only argument
                    // given to the recharge pop.
                    centerService.showGameGlodRechargePop(
                        if (webViewManager.mActivity != null) webViewManager.mActivity!!.get() else null,
                    )
                }
                return
            }

            46 -> {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                val centerService: CommonUserCenterService? =
                    ARouterUtil.navigationCommonUserCenterService()
                if (centerService != null) {
                    // params is passed through unparsed to the preview pop.
                    centerService.showShinePreviewPop(
                        if (webViewManager.mActivity != null) webViewManager.mActivity!!.get() else null,
                        params
                    )
                }
                return
            }

            48 -> {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                // The manager saves the picture and gets the key and game type so it can report
                // back itself.
                webViewManager!!.savePicToAublum(key, params, gameType)
                return
            }

            50 -> {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                // Only the key is passed; the manager's verification check handles any reply.
                webViewManager.checkVerified(key)
                return
            }

            113 -> {
                // Runs without the activity guard; params and key are unused.
                webViewManager.clearCacheAndReload(gameType)
                return
            }

            112 -> try {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                if (!TextUtils.isEmpty(params)) {
                    val jsonObject = JSONObject(params!!)
                    // open equal to 1 starts shake detection and any other value, including a
                    // missing field read as 0, stops it; an empty params does neither.
                    val open = jsonObject.optInt("open")
                    if (1 == open) {
                        // The detector is created once and stored on the manager so a later stop
                        // request reaches the same instance.
                        if (webViewManager.mShakeDetector == null) {
                            webViewManager.mShakeDetector = ShakeDetector(mActivity)
                        }
                        if (webViewManager.mShakeDetector != null) {
                            // Each detected shake is posted to the UI thread and sent as {"x",
                            // "y", "z"} under the same key, so one start request can produce many
                            // replies until stopped.
                            webViewManager.mShakeDetector!!.start(null) { x: Float, y: Float, z: Float ->
                                ThreadUtils.runOnUiThread {
                                    val maps: HashMap<String, Any?> =
                                        HashMap()
                                    maps["x"] = x
                                    maps["y"] = y
                                    maps["z"] = z
                                    webViewManager.onWebCallBack(
                                        gameType, GsonUtil.toJson(
                                            NativeToCocosData(key, 0, maps)
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        if (webViewManager.mShakeDetector != null) {
                            webViewManager.mShakeDetector!!.stop()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            60 -> try {
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                if (TextUtils.isEmpty(params)) {
                    return
                }
                val jsonObject = JSONObject(params!!)
                // userId defaults to 0 when missing, and only positive ids open the recent-chat
                // pop, which gets the id as a string and 0.
                val userId = jsonObject.optInt("userId")
                if (userId > 0) {
                    val chartRoomService: IMService? = ARouterUtil.navigationImService()
                    if (chartRoomService != null) {
                        chartRoomService.showRecentContactChatPop(
                            webViewManager.mActivity!!.get(), userId.toString(), 0
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            69 -> {
                // The manager registers the audio frame hook with this game type and key, which it
                // needs to address its own replies.
                webViewManager.regestAudioFrame(gameType, key)
                return
            }

            70 -> {
                // Removes the RTC engine event handler; params and key are unused.
                AudioRtcEngineHandlerHelper.getInstance().unSetIRtcEngineEventHandler()
                return
            }

            71 ->                 //音频API
                if (1 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        if (TextUtils.isEmpty(params)) {
                            return
                        }
                        //音频预加载
                        val jsonObject = JSONObject(params!!)
                        val songUrl = jsonObject.optString("songUrl")
                        // startPos defaults to 0 when missing; an empty songUrl skips the preload
                        // and sends no reply from here.
                        val startPos = jsonObject.optLong("startPos")
                        if (!TextUtils.isEmpty(songUrl)) {
                            BGMNetPlayManager.getInstance().preloadComMusic(
                                AppContext.mAppContext!!, songUrl,
                                startPos, PreloadComMusicCallback(webViewManager, gameType, key)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (2 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        if (TextUtils.isEmpty(params)) {
                            return
                        }
                        //音频播放
                        val jsonObject = JSONObject(params!!)
                        val songUrl = jsonObject.optString("songUrl")
                        if (!TextUtils.isEmpty(songUrl)) {
                            // Plays by songUrl, the same field the preload sub-action reads, and
                            // the callback is given the url along with manager, game type and key
                            // for its reply.
                            AudioHelper.getInstance().playPreloadedSrc(
                                songUrl,
                                PlaySrcCallback(songUrl, webViewManager, gameType, key)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (3 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        if (TextUtils.isEmpty(params)) {
                            return
                        }
                        //打开文件
                        val jsonObject = JSONObject(params!!)
                        // The file path is read from the "songUrl" field, as in the preload
                        // sub-action.
                        val path = jsonObject.optString("songUrl")
                        val startPos = jsonObject.optLong("startPos")
                        if (!TextUtils.isEmpty(path)) {
                            BGMNetPlayManager.getInstance().openComMusic(
                                AppContext.mAppContext!!, path,
                                startPos, OpenComMusicCallback(path, webViewManager, gameType, key)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (4 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        //音频播放
                        AudioHelper.getInstance()
                            .playerPlay(0, PlayerPlayCallback(webViewManager, gameType, key))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (5 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        //音频暂停
                        AudioHelper.getInstance().pauseYsdMusicPlayer("声网")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (6 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        //音频恢复
                        AudioHelper.getInstance().resumeYsdMusicPlayer("声网")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (7 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        //结束音频播放
                        AudioHelper.getInstance().stopYsdMusicPlay("声网", false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (8 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        if (TextUtils.isEmpty(params)) {
                            return
                        }
                        //跳转播放进度
                        val jsonObject = JSONObject(params!!)
                        val position = jsonObject.optLong("startPos")
                        // startPos defaults to 0 when missing, so a request without it seeks to
                        // the start.
                        AudioHelper.getInstance().seekMusic("声网", position)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (9 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        //获取播放时长
                        val duration: Long = AudioHelper.getInstance().getDuration("声网")
                        val maps: HashMap<String, Any?> = HashMap()
                        // Sent as a string, so a duration of 180000 reaches the game as "180000".
                        maps["duration"] = duration.toString()
                        webViewManager.onWebCallBack(
                            gameType, GsonUtil.toJson(
                                NativeToCocosData(key, 0, maps)
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (10 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        //获取播放进度
                        val pos: Long = AudioHelper.getInstance().getPlayPosition("声网")
                        val maps: HashMap<String, Any?> = HashMap()
                        // The position is also sent as a string, like the duration.
                        maps["playPosition"] = pos.toString()
                        webViewManager.onWebCallBack(
                            gameType, GsonUtil.toJson(
                                NativeToCocosData(key, 0, maps)
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (11 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        if (TextUtils.isEmpty(params)) {
                            return
                        }
                        val jsonObject = JSONObject(params!!)
                        //设置暂停播放伴音
                        val publishMediaPlayerAudioTrack =
                            jsonObject.optBoolean("publishMediaPlayerAudioTrack")
                        // A fresh options object with only this one flag set is handed to the
                        // helper.
                        val options = ChannelMediaOptions()
                        //是否发布伴音到远端
                        options.publishMediaPlayerAudioTrack =
                            publishMediaPlayerAudioTrack
                        AudioHelper.getInstance()
                            .updateChannelMediaOptions("声网", options)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (12 == popType) {
                    try {
                        if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                                .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                        ) return
                        if (TextUtils.isEmpty(params)) {
                            return
                        }
                        val jsonObject = JSONObject(params!!)
                        //音量调节
                        val volume = jsonObject.optInt("volume")
                        AudioHelper.getInstance()
                            .adjustAudioMixingLocalVolume("声网", volume)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            // A second audio API on TwMusicPlayer for popType 1 and 4 to 14; popType 2, 3 and any
            // unlisted value do nothing.
            72 -> if (1 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    if (TextUtils.isEmpty(params)) {
                        return
                    }
                    //音频预加载
                    val jsonObject = JSONObject(params!!)
                    val songInfo = jsonObject.optString("songInfo")
                    val songId = jsonObject.optString("songId")
                    val reportScene = jsonObject.optInt("reportScene")
                    val startPos = jsonObject.optInt("startPos")
                    // The callback is built before the source is chosen so both loading paths
                    // report through the same object with the song id and info.
                    val twMusicCallBack: TwMusicCallBackImpl =
                        TwMusicCallBackImpl(
                            webViewManager, gameType, key, songId,
                            songInfo
                        )
                    // songInfo is preferred: when it parses to a bean, reportScene is copied onto
                    // it, that bean is loaded, and the return skips the songId path; if songInfo
                    // is empty or parses to null, songId is used instead, and with neither nothing
                    // loads.
                    if (!TextUtils.isEmpty(songInfo)) {
                        val twMusicBean = GsonUtil.fromJson(
                            songInfo,
                            TwMusicBean::class.java
                        )
                        if (twMusicBean != null) {
                            twMusicBean.reportScene = reportScene
                            BGMNetPlayManager.getInstance().preloadAndOpenMusic(
                                AppContext.mAppContext!!,
                                twMusicBean, startPos,
                                twMusicCallBack
                            )
                            return
                        }
                    }
                    if (!TextUtils.isEmpty(songId)) {
                        BGMNetPlayManager.getInstance().preloadAndOpenMusic(
                            AppContext.mAppContext!!,
                            songId,
                            startPos,
                            reportScene,
                            twMusicCallBack
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (4 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    // Play uses the music player and its own callback class for the reply.
                    TwMusicPlayer.getInstance().playerPlay(
                        "声网",
                        TwMusicPlayerPlayCallback(
                            webViewManager, gameType,
                            key
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (5 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    //音频暂停
                    TwMusicPlayer.getInstance().pause("声网", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (6 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    //音频恢复
                    TwMusicPlayer.getInstance().resume("声网", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (7 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    //结束音频播放
                    TwMusicPlayer.getInstance().stop("声网", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (8 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    if (TextUtils.isEmpty(params)) {
                        return
                    }
                    //跳转播放进度
                    val jsonObject = JSONObject(params!!)
                    val startPos = jsonObject.optLong("startPos")
                    TwMusicPlayer.getInstance()
                        .seekMusic("声网", startPos, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (9 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    //获取播放时长
                    val duration: Long = AudioHelper.getInstance().getDuration("声网")
                    val maps: HashMap<String, Any?> = HashMap()
                    maps["duration"] = duration.toString()
                    webViewManager.onWebCallBack(
                        gameType, GsonUtil.toJson(
                            NativeToCocosData(key, 0, maps)
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (10 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    //获取播放进度
                    val pos: Long =
                        TwMusicPlayer.getInstance().getPlayPosition("声网")
                    val maps: HashMap<String, Any?> = HashMap()
                    maps["playPosition"] = pos.toString()
                    webViewManager.onWebCallBack(
                        gameType, GsonUtil.toJson(
                            NativeToCocosData(key, 0, maps)
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (11 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    if (TextUtils.isEmpty(params)) {
                        return
                    }
                    val jsonObject = JSONObject(params!!)
                    //设置暂停播放伴音
                    val publishMediaPlayerAudioTrack =
                        jsonObject.optBoolean("publishMediaPlayerAudioTrack")
                    val options = ChannelMediaOptions()
                    //是否发布伴音到远端
                    options.publishMediaPlayerAudioTrack =
                        publishMediaPlayerAudioTrack
                    AudioHelper.getInstance()
                        .updateChannelMediaOptions("声网", options)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (12 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    if (TextUtils.isEmpty(params)) {
                        return
                    }
                    val jsonObject = JSONObject(params!!)
                    //音量调节
                    val volume = jsonObject.optInt("volume")
                    AudioHelper.getInstance()
                        .adjustAudioMixingLocalVolume("声网", volume)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (13 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    if (TextUtils.isEmpty(params)) {
                        return
                    }
                    val jsonObject = JSONObject(params!!)
                    //是否原唱
                    val isOriginal = jsonObject.optBoolean("original")
                    TwMusicPlayer.getInstance()
                        .switchTrack("声网", if (isOriginal) 2 else 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (14 == popType) {
                try {
                    if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                            .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                    ) return
                    //获取播放状态
                    val state: Int = AudioHelper.getInstance().getPlayerState("声网")
                    val maps: HashMap<String, Any?> = HashMap()
                    maps["state"] = state
                    webViewManager.onWebCallBack(
                        gameType, GsonUtil.toJson(
                            NativeToCocosData(key, 0, maps)
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // Any methodType not listed above is forwarded to the game's listener once the
                // activity guard passes; with no listener the request is dropped silently.
                if (webViewManager?.mActivity != null && webViewManager.mActivity!!
                        .get() != null && webViewManager.mActivity!!.get()!!.isFinishing
                ) return
                val listener48: WebCallBackListener? =
                    webViewManager!!.callBacks.get(gameType)
                listener48?.onWebManageCallBack(methodType, params, key)
            }
        }
    }

    /**
     * Required by the interface; calls here load nothing.
     */
    override fun loadUrl(url: String?) {}
}
