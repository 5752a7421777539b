/*
 * Renders a chat message whose attachment is a PlayingInviteAttachment as a card: optional
 * game-label chips, one profile section chosen by showType, and an invite sentence with an
 * animated wave image inside it. inflateContentView caches the views and sets the accent colour
 * and wave image for the mode reported by ModelImUtils.isLeYuan(). bindContentView relies on those
 * cached fields: it parses the card JSON, sets the background, fills the card and, when the
 * attachment has an invite string, builds the sentence and its click handler. The invite string is
 * comma-separated. Its first field is shown as the game name, and with at least five fields,
 * fields 1 to 3 drive a jump into a chat room or a game through the ChatRoomService from
 * ARouterUtil.
 */
package com.brarofen.nim.custommsg.viewholder

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.flyco.roundview.RoundTextView
import com.google.android.material.chip.ChipGroup
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.commonservice.im.bean.P2PChatEvent
import com.brarofen.nim.R
import com.brarofen.nim.bean.CheckImChatBeanV4
import com.brarofen.nim.bean.JoinInRoomBean
import com.brarofen.nim.custommsg.extension.PlayingInviteAttachment
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory
import com.brarofen.nim.utils.ARouterUtil
import com.brarofen.nim.utils.ModelImUtils
import com.brarofen.nim.view.drawee.DraweeSpan
import com.brarofen.nim.view.drawee.DraweeTextView

import org.greenrobot.eventbus.EventBus

import java.util.regex.Matcher
import java.util.regex.Pattern

class MsgViewHolderPlayIngInvite(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(
        adapter
    ) {
    /**
     * Runs before any bind and also sets gifColor and gifWavePath, which getSPBuilder reads later,
     * so both values are fixed per holder for the current ModelImUtils.isLeYuan() mode.
     */
    override fun inflateContentView() {
        tvGameLabelTitle = findViewById(R.id.tvGameLabelTitle)
        fbGameLabels = findViewById(R.id.fbGameLabels)
        tvHobbyTitle = findViewById(R.id.tvHobbyTitle)
        tvHobby = findViewById(R.id.tvHobby)
        tvContent = findViewById(R.id.tvContent)
        if (ModelImUtils.isLeYuan()) {
            gifColor = ColorUtils.parseColor("#E49C39")
            gifWavePath = "https://asset.demo.example/images/wave.gif"
        } else {
            gifColor = ColorUtils.parseColor("#27B5FE")
            gifWavePath = "https://res.demo.example/v.gif"
        }
    }

    /**
     * Does nothing for any other attachment type. Card JSON that fails to parse becomes null
     * through runCatching, which hides every card section instead of throwing during binding.
     */
    override fun bindContentView() {
        val attachment = message.attachment
        if (attachment is PlayingInviteAttachment) {
            val messageStr = attachment.messageStr
            val cardInfo = runCatching {
                GsonUtil.fromJson(
                    attachment.cardInfoJson,
                    CheckImChatBeanV4.CardInfo::class.java
                )
            }.getOrNull()
            setBgBubble()
            // A null or empty invite string both count as empty: bindCardInfo then gets
            // hasInviteMsg false and adds the bottom margins, and no invite sentence is built.
            val emptyInviteMsg = messageStr.isNullOrEmpty()
            bindCardInfo(cardInfo, !emptyInviteMsg)
            if (!emptyInviteMsg) {
                handlePlayingInviteInfo(messageStr!!)
            }
        }
    }

    /**
     * 绑定卡片信息（游戏标签、兴趣爱好）
     */
    private fun bindCardInfo(cardInfo: CheckImChatBeanV4.CardInfo?, hasInviteMsg: Boolean) {
        // Without card data all four card views are hidden, the profile section included, and no
        // margins are changed.
        if (cardInfo == null) {
            fbGameLabels?.visibility = View.GONE
            tvGameLabelTitle?.visibility = View.GONE
            tvHobbyTitle?.visibility = View.GONE
            tvHobby?.visibility = View.GONE
            return
        }
        // Feeds only the chip bottom-margin decision below.
        val hasHobbySection = cardInfo.showType > 0
        // 游戏标签区域
        val games = cardInfo.games
        // The title and chip group are hidden together when the game list is null or empty, or
        // when the chip group was not found in the layout.
        if (games.isNullOrEmpty() || fbGameLabels == null) {
            fbGameLabels?.visibility = View.GONE
            tvGameLabelTitle?.visibility = View.GONE
        } else {
            tvGameLabelTitle?.visibility = View.VISIBLE
            fbGameLabels?.visibility = View.VISIBLE
            // Holders are recycled, so old chips are removed before one chip per game is inflated
            // and added in list order.
            fbGameLabels?.let { chipGroup ->
                chipGroup.removeAllViews()
                cardInfo.games?.forEach { game ->
                    val view = LayoutInflater.from(chipGroup.context)
                        .inflate(R.layout.nim_item_game_label, chipGroup, false)
                    val tvGameLabel = view.findViewById<RoundTextView>(R.id.tvGameLabel)
                    val ivGameIc = view.findViewById<ImageView>(R.id.ivGameIc)
                    // 标签文本（官方认证时追加"官方认证"）
                    var grading = game.grading
                    // An official game gets the suffix appended, so grading "S1" becomes
                    // "S1|官方认证".
                    if (game.isOfficial) {
                        grading += "|官方认证"
                    }
                    // The label is made visible and given text only when the result is non-empty;
                    // otherwise its visibility and text are left unchanged.
                    if (!grading.isNullOrEmpty()) {
                        tvGameLabel.visibility = View.VISIBLE
                        tvGameLabel.text = grading
                    }

                    // 游戏图标
                    ivGameIc.loadCropRectImg(game.icon, R.color.nim_transparent)
                    // 标签颜色
                    tvGameLabel.setTextColor(ColorUtils.parseColorSafely(game.fontColor, "#333333"))
                    // When a colour string cannot be parsed, the text falls back to dark grey and
                    // the background to a faint translucent black, set through the RoundTextView
                    // delegate.
                    tvGameLabel.delegate.setBackgroundColor(
                        ColorUtils.parseColorSafely(
                            game.bgColor,
                            "#0d000000"
                        )
                    )
                    chipGroup.addView(view)
                }

                // With neither a profile section nor invite text, the chips are the last block and
                // get a 20dp bottom margin. The cast requires the chip group's parent to be a
                // RelativeLayout.
                if (!hasHobbySection && !hasInviteMsg) {
                    val layoutParams = chipGroup.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.bottomMargin = DimensionUtil.dp2px(20f)
                    chipGroup.layoutParams = layoutParams
                }
            }
        }
        showHobbySection(cardInfo)
        tvHobby?.let {
            // Without invite text the profile text ends the card and gets a 14dp bottom margin.
            // This also happens when showHobbySection has hidden that view.
            if (!hasInviteMsg) {
                val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
                layoutParams.bottomMargin = DimensionUtil.dp2px(14f)
                it.layoutParams = layoutParams
            }
        }
    }

    /**
     * 显示兴趣爱好区域
     */
    private fun showHobbySection(cardInfo: CheckImChatBeanV4.CardInfo) {
        // Shows exactly one heading and text pair: 1 for interests, 2 for personality labels, 3
        // for the self-introduction. Any other value, including 0 or a negative one, hides both
        // views.
        when (cardInfo.showType) {
            1 -> {
                // 显示兴趣爱好
                tvHobbyTitle?.visibility = View.VISIBLE
                tvHobby?.visibility = View.VISIBLE
                tvHobbyTitle?.text = "兴趣爱好："
                tvHobby?.text = cardInfo.interest
            }

            2 -> {
                // 显示个性标签
                tvHobbyTitle?.visibility = View.VISIBLE
                tvHobby?.visibility = View.VISIBLE
                tvHobbyTitle?.text = "个性标签："
                // Label names are joined with single spaces, so labels "A" and "B" give "A B". A
                // null label list sets null text.
                tvHobby?.text =
                    cardInfo.labels?.joinToString(separator = " ") { it.labelName }
            }

            3 -> {
                // 显示个人简介
                tvHobbyTitle?.visibility = View.VISIBLE
                tvHobby?.visibility = View.VISIBLE
                tvHobbyTitle?.text = "个人简介："
                tvHobby?.text = cardInfo.desc
            }

            else -> {
                // 不显示
                tvHobbyTitle?.visibility = View.GONE
                tvHobby?.visibility = View.GONE
            }
        }
    }

    /**
     * Filled by inflateContentView. Each use goes through a safe call or let, so a view that is
     * not found is skipped.
     */
    private var fbGameLabels: ChipGroup? = null
    private var tvGameLabelTitle: TextView? = null
    private var tvHobbyTitle: TextView? = null
    private var tvHobby: TextView? = null
    private var tvContent: DraweeTextView? = null
    /**
     * Accent colour for the game name and the address of the wave animation. Both are set in
     * inflateContentView.
     */
    private var gifColor = 0
    private var gifWavePath = ""

    /**
     * Only strings containing PLAYING_INVITE_STR are handled. Both the game marker and the room
     * marker begin with that text, so either kind passes this check.
     */
    private fun handlePlayingInviteInfo(messageStr: String) {
        if (messageStr.contains(PLAYING_INVITE_STR)) {
            // Splits on commas and drops trailing empty fields, so "Name,a,b,,," yields three
            // elements. This matters for the five-field check on click.
            val params =
                messageStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val name = if (messageStr.isNotEmpty()) params[0] else ""
            // The sentence ending depends on whether PlatformUtil.getPlatform() returns "124". In
            // both forms the name starts at index 4, after the four-character prefix, and "[gif]"
            // follows it; getSPBuilder depends on both facts.
            val mFinalContent = if ("124" == PlatformUtil.getPlatform()) {
                "我正在玩$name [gif] ，快来与我一起乐园大作战吧！"
            } else {
                "我正在玩$name [gif] ，快来与我一起开黑吧！"
            }
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = getSPBuilder(mFinalContent, name)
            tvContent?.movementMethod = LinkMovementMethod.getInstance()
            tvContent?.setOnLongClickListener(longClickListener)
            tvContent?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    try {
                        // The click splits the captured string again. With fewer than five fields,
                        // or with no ChatRoomService, the tap does nothing. A toInt failure is
                        // caught and the tap ends silently.
                        if (!TextUtils.isEmpty(messageStr)) {
                            val contents =
                                messageStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            if (contents.size >= 5) {
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    // Room invites are checked first. Field 2 as an integer and
                                    // field 1 as text build a JoinInRoomBean with entrance type 4,
                                    // which is passed as JSON. For example, "Game,r1,88,0,0" gives
                                    // JoinInRoomBean(88, "r1").
                                    if (messageStr.contains(PLAYING_INVITE_STR_ROOM)) {
                                        ReportEvenUtils.setPageAttribute("chat")
                                        val bean =
                                            JoinInRoomBean(contents[2].toInt(), contents[1])
                                        bean.setEntrance_type(4)
                                        val chatRoomService: ChatRoomService? =
                                            ARouterUtil.navigationChatRoomService()
                                        if (chatRoomService != null) {
                                            chatRoomService.jumpChatRoomActivity(
                                                context,
                                                null,
                                                GsonUtil.toJson(bean)
                                            )
                                        }
                                    } else if (messageStr.contains(PLAYING_INVITE_STR_GAME)) {
                                        // Game invites pass fields 2, 1 and 3 as integers, in that
                                        // order, with entrance type 4; "Game,7,3,1,x" gives (3, 7,
                                        // 1). The cast requires the holder's context to be an
                                        // Activity.
                                        ARouterUtil.navigationChatRoomService()?.let {
                                            it.joinGame(
                                                context as Activity,
                                                JoinGameBean.configGameEntryParams(
                                                    contents[2].toInt(),
                                                    contents[1].toInt(),
                                                    contents[3].toInt()
                                                ).entranceType(4)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    /**
     * Returns 0 on both sides, so no background resource comes from these hooks; setBgBubble sets
     * the card background on llContent instead.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_playing_invite
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    /**
     * Acts only when MsgViewHolderFactory.mSource is positive. P2P sessions map to type 0 and Team
     * sessions to type 1; any other session type posts nothing.
     */
    override fun onItemClick() {
        if (MsgViewHolderFactory.mSource > 0) {
            var type = -1
            if (message.sessionType == SessionTypeEnum.P2P) {
                type = 0
            } else if (message.sessionType == SessionTypeEnum.Team) {
                type = 1
            }
            if (type != -1) {
                EventBus.getDefault()
                    .post(P2PChatEvent(message.fromNick, message.sessionId, type))
            }
        }
    }

    /**
     * Uses the left selector for received messages and the right one for sent messages, from one
     * of two drawable sets chosen by ModelImUtils.isLeYuan(). When MsgViewHolderFactory.mSource is
     * positive, resource id 0 removes the background.
     */
    private fun setBgBubble() {
        val llContent = findViewById<RelativeLayout>(R.id.llContent)
        if (ModelImUtils.isLeYuan()) {
            if (isReceivedMessage()) {
                llContent.setBackgroundResource(
                    if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_ly_selector_item_left
                )
            } else {
                llContent.setBackgroundResource(
                    if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_ly_selector_item_right
                )
            }
        } else {
            if (isReceivedMessage()) {
                llContent.setBackgroundResource(
                    if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_selector_item_left
                )
            } else {
                llContent.setBackgroundResource(
                    if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_selector_item_right
                )
            }
        }
    }

    private fun getSPBuilder(textContent: String, tital: String): SpannableString {
        val string: SpannableString = SpannableString.valueOf(textContent)
        // Matches brackets around one or more CJK ideographs or ASCII letters, such as "[gif]".
        // Only tokens containing "gif" get a 14dp by 11dp DraweeSpan, which animates at once and
        // shows a transparent placeholder while it loads.
        val pattern: Pattern = Pattern.compile("(\\[)[\u4e00-\u9fa5a-zA-Z]{1,}(\\])")
        val matcher: Matcher = pattern.matcher(textContent)
        while (matcher.find()) {
            val group: String = matcher.group()
            if (group.contains("gif")) {
                string.setSpan(
                    DraweeSpan.Builder(gifWavePath)
                        .setPlaceHolderImage(
                            ColorDrawable(
                                ResUtil.getColor(
                                    com.brarofen.android.R.color.base_transparent
                                )
                            )
                        )
                        .setLayout(DimensionUtil.dp2px(14f), DimensionUtil.dp2px(11f))
                        .setShowAnimaImmediately(true)
                        .build(), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Assumes the name starts at index 4, after the four-character prefix. For the name "ABC"
        // the colour span covers 4 to 7, and it is applied only when that end falls before the end
        // of the text.
        if (4 + tital.length < string.length) {
            string.setSpan(
                ForegroundColorSpan(gifColor),
                4,
                4 + tital.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return string
    }

    /**
     * The game and room markers both extend PLAYING_INVITE_STR. The base marker accepts either
     * kind, and the longer markers choose the click target.
     */
    companion object {
        const val PLAYING_INVITE_STR = "这是一条聊天室的消息类型"
        const val PLAYING_INVITE_STR_GAME = "这是一条聊天室的消息类型-游戏"
        const val PLAYING_INVITE_STR_ROOM = "这是一条聊天室的消息类型-厅"
    }
}
