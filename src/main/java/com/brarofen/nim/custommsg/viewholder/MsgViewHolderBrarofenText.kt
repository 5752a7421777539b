/*
 * Renders a text chat message with emoji conversion, clickable links and highlighted @ mentions,
 * and picks layout, bubble background and margins from the message direction and the global
 * MsgViewHolderFactory.mSource flag. inflateContentView caches the views and theme values, then
 * bindContentView runs on every bind: it sets direction-dependent layout, fills the text through
 * MoonUtil, swaps link spans for InterceptUrlSpan, and for team messages that only contain @
 * mentions rebuilds the text with mention spans. Mention names are tied to user ids by position,
 * so a tapped mention can open a private chat with that user.
 */
package com.brarofen.nim.custommsg.viewholder

import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.nim.R
import com.brarofen.nim.uikit.NimUIKit
import com.brarofen.nim.uikit.cache.TeamDataCache
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.core.NimUIKitImpl
import com.brarofen.nim.uikit.recent.TeamMemberAitHelper
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderText
import com.brarofen.nim.uikit.utils.MoonUtil
import com.brarofen.nim.uikit.utils.NoUnderlineSpan
import com.brarofen.nim.utils.ARouterUtil
import com.brarofen.nim.utils.ModelImUtils
import com.brarofen.nim.view.InterceptUrlSpan
import com.brarofen.nim.view.drawee.DraweeTextView
import com.brarofen.nim.view.drawee.NimRadiusBackgroundSpan

class MsgViewHolderBrarofenText(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderText(adapter) {
    // Matches an @ mention written as "@\u200E<name>\u2004"
    val aitUserRegex = "(@\u200E)([^\u200E\u2004]+)(\u2004)".toRegex()
    private var gifColor = 0
    private var gifWavePath: String? = null
    private var placeHolder: ColorDrawable? = null
    private lateinit var bodyTextView1: DraweeTextView

    override fun getContentResId(): Int {
        // A positive mSource selects the simplified layout; zero or a negative value uses the
        // layout ModelImUtils supplies.
        return if (MsgViewHolderFactory.mSource > 0) R.layout.nim_message_item_brarofen_text_simply else ModelImUtils.getMessageItemBraroFenText()
    }

    override fun inflateContentView() {
        if (ModelImUtils.isLeYuan()) {
            gifColor = ColorUtils.parseColor("#E49C39")
            gifWavePath = "https://asset.chat.example/images/wave.gif"
        } else {
            gifColor = ColorUtils.parseColor("#27B5FE")
            gifWavePath = "https://res.chat.example/v.gif"
        }
        placeHolder = ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent))
        bodyTextView = findViewById(R.id.nim_message_item_text_body)
        bodyTextView1 = findViewById(R.id.nim_message_item_text_body1)
    }

    override fun bindContentView() {
        layoutDirection()
        // Only the first body view is used; the second one is hidden on each bind so a recycled
        // holder never shows both.
        bodyTextView1.visibility = View.GONE
        bodyTextView!!.visibility = View.VISIBLE
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, displayText, 0)
        bodyTextView!!.movementMethod = LinkMovementMethod.getInstance()
        bodyTextView!!.setOnLongClickListener(longClickListener)
        bodyTextView!!.setOnClickListener { onItemClick() }
        val text = bodyTextView!!.text
        if (text is Spannable) {
            var changed = false
            val urlSpans = text.getSpans(0, text.length, URLSpan::class.java)
            val builder = SpannableStringBuilder(text)
            for (span in urlSpans) {
                // Each URLSpan is replaced by an InterceptUrlSpan over the same range.
                builder.removeSpan(span)
                // The builder is a copy of text, so span positions read from text are still valid
                // indices into the builder.
                builder.setSpan(InterceptUrlSpan(span.url), text.getSpanStart(span), text.getSpanEnd(span),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                changed = true
            }
            if (changed) {
                bodyTextView!!.text = builder
                val noUnderlineSpan = NoUnderlineSpan()
                // The cast is guarded because the TextView may hold the new text as a Spannable or
                // not; when it is, one NoUnderlineSpan covers the whole text.
                if (bodyTextView!!.text is Spannable) {
                    (bodyTextView!!.text as Spannable).setSpan(noUnderlineSpan, 0, (bodyTextView!!.text as Spannable).length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            if (MsgViewHolderFactory.mSource == 0) {
                // toString drops all spans, so the mention view is built from plain text and
                // replaces whatever the link pass put into the TextView.
                setBodyTextAitView(text.toString())
            }
        }
    }

    /**
     * Sets the bubble background on ll_content and the body margins for both directions; margins
     * are reset to zero in the default case because holders are reused between sent and received
     * messages. With mSource above zero there is no background, padding is cleared, and a 50dp
     * margin sits on the side away from the sender.
     */
    private fun layoutDirection() {
        val layout = findViewById<RelativeLayout>(R.id.ll_content)
        val msg = findViewById<TextView>(R.id.nim_message_item_text_body)
        val params = msg.layoutParams as RelativeLayout.LayoutParams
        if (isReceivedMessage) {
            if (ModelImUtils.isLeYuan()) {
                layout.setBackgroundResource(
                        if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_ly_selector_item_left
                )
            } else {
                layout.setBackgroundResource(
                        if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_selector_item_left
                )
            }
            if (MsgViewHolderFactory.mSource > 0) {
                params.setMargins(0, 0, DimensionUtil.dp2px(50f), 0)
                msg.setPadding(0, 0, 0, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
        } else {
            if (ModelImUtils.isLeYuan()) {
                layout.setBackgroundResource(
                        if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_ly_selector_item_right
                )
            } else {
                layout.setBackgroundResource(
                        if (MsgViewHolderFactory.mSource > 0) 0 else R.drawable.nim_selector_item_right
                )
            }
            if (MsgViewHolderFactory.mSource > 0) {
                params.setMargins(DimensionUtil.dp2px(50f), 0, 0, 0)
                msg.setPadding(0, 0, 0, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
        }
    }

    override fun getDisplayText(): String {
        val text = message.content!!
        return if (MsgViewHolderFactory.mSource > 0) {
            // Only with mSource above zero, a message starting with this fixed prefix has its
            // newlines removed, so it shows on one line; every other message is returned
            // unchanged.
            if (text.startsWith("我的WX")) {
                text.replace("\n", "")
            } else {
                text
            }
        } else {
            text
        }
    }

    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }

    /**
     * 只处理纯@消息
     */
    private fun setBodyTextAitView(msgContent: String) {
        // Mention styling applies only to team sessions and only to messages that
        // TeamMemberAitHelper reports as made up of mentions alone.
        if (message.getSessionType() == SessionTypeEnum.Team && TeamMemberAitHelper.isOnlyAitMessage(message)) {
            setAitViewColor(msgContent, atUsers())
        }
    }

    /**
     * 获取@的人Id
     */
    private fun atUsers(): List<String> {
        val atUsers = mutableListOf<String>()
        if (message == null) {
            return atUsers
        }
        // For an ordinary mention the ids come from the push option's force-push list; for an @all
        // message they come from the "at" entry of the remote extension, which must be a list or
        // null, since the cast throws on any other type.
        if (!TeamMemberAitHelper.isAitAllExtension(message)) {
            val option = message.memberPushOption
            if (option != null && option.forcePushList != null) {
                atUsers.addAll(option.forcePushList)
            }
        } else {
            val map = message.remoteExtension
            if (map != null) {
                val list: List<String>? = map["at"] as List<String>?
                if (list != null) {
                    atUsers.addAll(list)
                }
            }
        }
        return atUsers
    }

    /**
     * 替换@内容，替换之前的的@对方的空格换行为\u2004，找出被@的人的id，设置TextView的内容
     *
     * @param msgContent 消息内容
     * @param atUidList  被@的人的id
     */
    private fun setAitViewColor(msgContent: String, atUidList: List<String>) {

        val uidMaps = aitUserRegex.findAll(msgContent).map { it.value }.toList().zip(atUidList).toMap()
        val aitUser = "@" + TeamDataCache.getInstance().getDisplayNameWithoutMe(message.sessionId, NimUIKitImpl.getAccount())
        var content = msgContent
        aitUserRegex.findAll(msgContent).forEach {
            val pair = it.value.trim()
            val uid = uidMaps[pair]
            // When a mention points at the current account but its text differs from the cached
            // own display name, the mention is rewritten with that name followed by the closing
            // separator, so the regex still matches it in the second pass.
            if (uid == NimUIKitImpl.getAccount() && aitUser != pair) {
                if (uid == NimUIKitImpl.getAccount()) {
                    content = msgContent.replace(pair, aitUser + "\u2004")
                }
            }
        }
        val spannableString = SpannableStringBuilder(content);
        aitUserRegex.findAll(content).forEach {
            val pair = it.value
            val start = it.range.first
            // IntRange.last is inclusive, so one is added to get the exclusive end that setSpan
            // expects.
            val end = it.range.last + 1
            val uidAtUser = uidMaps[pair]
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    handleUidClick(uidAtUser)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // A mention of the current account gets a rounded background span; mentions of others
            // only get a colored foreground.
            if (uidAtUser == NimUIKitImpl.getAccount()) {
                spannableString.setSpan(
                        NimRadiusBackgroundSpan(ResUtil.getColor(R.color.nim_bg_11a5f1), ResUtil.getColor(com.brarofen.android.R.color.base_white), DimensionUtil.dp2px(14.5f)), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableString.setSpan(ForegroundColorSpan(ResUtil.getColor(R.color.nim_bg_11a5f1)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        bodyTextView!!.text = spannableString
    }

    private fun handleUidClick(uid: String?) {
        // Taps are ignored for a missing id, for the current account, and for the fixed id
        // "-10000"; any other id opens a private chat through the routed IM service, if one is
        // available.
        if (uid == null || uid == NimUIKitImpl.getAccount() || uid == "-10000") {
            return;
        }
        val imService = ARouterUtil.navigationImService()
        imService?.startP2PMessageActivity(false, uid)
    }
}
