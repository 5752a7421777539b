/*
 * Binds system-message items to one of seven row types, chosen by each item's type value. convert
 * fills the parts every row shares first: the time, the round avatar, and the optional subtitle,
 * whose presence moves the avatar down. It then fills the title, content, image and link parts for
 * that row type. Several types share one layout, so every branch sets visibility and margins
 * explicitly, because a recycled row keeps whatever the previous item left. All title and content
 * text passes through fromHtml, which keeps only a few formatting tags before rendering.
 */
package com.brarofen.nim.ui.sysmsg

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.nim.R
import com.brarofen.nim.ui.data.model.MsgContent
import com.brarofen.nim.uikit.common.util.sys.TimeUtil

/**
 * The adapter starts with no data; items are supplied later through the base adapter.
 */
class SystemMsgContentAdapter : BaseMultiItemQuickAdapter<MsgContent, BaseViewHolder>(null) {

    companion object {
        /**
         * These pixel sizes are computed once, from the screen density when the companion object
         * first loads.
         */
        val dp16 = DimensionUtil.dp2px(16f)
        val dp38 = DimensionUtil.dp2px(38f)
    }

    init {
        addItemType(SystemMsgType.MSG_TEXT.value, R.layout.nim_item_system_msg_txt)
        addItemType(SystemMsgType.MSG_TEXT_TITLE.value, R.layout.nim_item_system_msg_txt_title)
        addItemType(SystemMsgType.MSG_TEXT_LINK.value, R.layout.nim_item_system_msg_txt_link)
        // MSG_TEXT_TITLE_LINK reuses the title layout, and all three image types share one layout,
        // so their branches differ only in what they show or hide.
        addItemType(SystemMsgType.MSG_TEXT_TITLE_LINK.value, R.layout.nim_item_system_msg_txt_title)
        addItemType(SystemMsgType.MSG_TEXT_TITLE_IMAGE.value, R.layout.nim_item_system_msg_txt_title_imag)
        addItemType(SystemMsgType.MSG_TEXT_TITLE_IMAGE_POP.value, R.layout.nim_item_system_msg_txt_title_imag)
        addItemType(SystemMsgType.MSG_TEXT_TITLE_IMAGE_LINK.value, R.layout.nim_item_system_msg_txt_title_imag)
    }

    override fun convert(holder: BaseViewHolder, item: MsgContent) {
        //显示时间
        try {
            val date =
                TimeUtils.string2Date(item.created_at, "yyyy-MM-dd HH:mm:ss")
            holder.setText(R.id.tvMsgTime, TimeUtil.getTimeShowString2(date.time))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val headImageView = holder.getView<ImageView>(R.id.ivAvatar)
        headImageView.loadCropCircleImg(item.icon)

        val tvSubTitle = holder.getView<TextView>(R.id.tvSubTitle)
        // Both branches set the avatar's top margin, 16dp with no subtitle and 38dp with one, so a
        // recycled row never keeps the other margin. The cast requires the avatar's parent to be a
        // RelativeLayout.
        if (null == item.t_subtype_text || item.t_subtype_text?.isEmpty() == true) {
            val layoutParams = headImageView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = dp16
            headImageView.layoutParams = layoutParams
            tvSubTitle.visibility = View.GONE

        } else {
            tvSubTitle.visibility = View.VISIBLE
            tvSubTitle.text = item.t_subtype_text

            val layoutParams = headImageView.layoutParams as RelativeLayout.LayoutParams
            layoutParams.topMargin = dp38
            headImageView.layoutParams = layoutParams
        }

        when (holder.itemViewType) {
            //            纯文本
            SystemMsgType.MSG_TEXT.value -> {
                holder.setText(R.id.tvMsgContent, fromHtml(item.content))
            }
            //            标题 纯文本
            SystemMsgType.MSG_TEXT_TITLE.value -> {
                val textView = holder.getView<TextView>(R.id.tvMsgTitle)
                textView.text = fromHtml(item.title)
                setMarginTo(textView, 0f)
                holder.setText(R.id.tvMsgContent, fromHtml(item.content))

            }
//            文本连接
            SystemMsgType.MSG_TEXT_LINK.value -> {
                val contentTextView = holder.getView<TextView>(R.id.tvMsgContent)
                val content = fromHtml(item.content)
                val linkText: String = item.link_text ?: ""
                val linkTextValid: Boolean = !item.link_text.isNullOrEmpty()
                // Link text is appended after the content with a colour span. For content "Reward
                // sent" and link_text "Open", the row reads "Reward sent Open >>", with " Open >>"
                // coloured. When link_text is null or empty, only the content is shown.
                val spanUtils = SpanUtils.with(contentTextView).append(content)
                if (linkTextValid) {
                    spanUtils.append(" $linkText >>").setForegroundColor(ResUtil.getColor(R.color.nim_bg_4e86f7))
                }
                // create() builds the spanned text and places it in contentTextView, the view
                // given to with().
                spanUtils.create()
            }
//            文本 内容 连接 ——查看详情>>
            SystemMsgType.MSG_TEXT_TITLE_LINK.value -> {
                // With no link text, the tip falls back to "查看详情".
                clickTipText(holder.getView(R.id.tvClickLink), item.link_text)

                val contentTextView = holder.getView<TextView>(R.id.tvMsgContent)
                val titleTextView = holder.getView<TextView>(R.id.tvMsgTitle)

                titleTextView.text = fromHtml(item.title)
                contentTextView.text = fromHtml(item.content)

                val textView = holder.getView<View>(R.id.tvMsgTitle)
                val layoutParams = textView.layoutParams as RelativeLayout.LayoutParams
                // This type sets the title's top margin to 10dp, whereas MSG_TEXT_TITLE sets it to
                // 0 on the same layout.
                layoutParams.topMargin = DimensionUtil.dp2px(10f)
                textView.layoutParams = layoutParams

                val linkLayout = holder.getView<LinearLayout>(R.id.llLink)
                linkLayout.visibility = View.VISIBLE
            }
            SystemMsgType.MSG_TEXT_TITLE_IMAGE.value -> {

                clickTipText(holder.getView(R.id.tvClickLink), item.link_text)
                val contentTextView = holder.getView<TextView>(R.id.tvMsgContent)
                val titleTextView = holder.getView<TextView>(R.id.tvMsgTitle)

                // With no title, the title view is hidden and the content moves to 8dp from the
                // top. With a title, the content sits 2dp below it.
                if (item.title.isNullOrEmpty()) {
                    titleTextView.visibility = View.GONE
                    setMarginTo(contentTextView, 8f)
                } else {
                    titleTextView.visibility = View.VISIBLE
                    setMarginTo(contentTextView, 2f)
                    titleTextView.text = fromHtml(item.title)
                }

                contentTextView.text = fromHtml(item.content)

                val imageView = holder.getView<ImageView>(R.id.ivImage)
                imageView.loadRectImg(item.pic)
                // This image type hides the link bar, while the POP and LINK variants show it on
                // the same layout, so each branch must set it.
                holder.getView<LinearLayout>(R.id.llLink).visibility = View.GONE
            }
//          图片 +  加按钮 + 标题 + 文本
            SystemMsgType.MSG_TEXT_TITLE_IMAGE_POP.value -> {

                clickTipText(holder.getView(R.id.tvClickLink), item.link_text)
                val contentTextView = holder.getView<TextView>(R.id.tvMsgContent)
                val titleTextView = holder.getView<TextView>(R.id.tvMsgTitle)


                if (item.title.isNullOrEmpty()) {
                    titleTextView.visibility = View.GONE
                    setMarginTo(contentTextView, 8f)
                } else {
                    titleTextView.visibility = View.VISIBLE
                    setMarginTo(contentTextView, 2f)
                    titleTextView.text = fromHtml(item.title)
                }
                contentTextView.text = fromHtml(item.content)
                val imageView = holder.getView<ImageView>(R.id.ivImage)
                imageView.loadRectImg(item.pic)
                holder.getView<LinearLayout>(R.id.llLink).visibility = View.VISIBLE
            }
//          图片 +   标题 + 文本 + 连接 ——查看详情>>
            SystemMsgType.MSG_TEXT_TITLE_IMAGE_LINK.value -> {
                clickTipText(holder.getView(R.id.tvClickLink), item.link_text)

                val titleTextView = holder.getView<TextView>(R.id.tvMsgTitle)
                val contentTextView = holder.getView<TextView>(R.id.tvMsgContent)
                if (item.title.isNullOrEmpty()) {
                    titleTextView.visibility = View.GONE
                    setMarginTo(contentTextView, 8f)
                } else {
                    setMarginTo(contentTextView, 2f)
                    titleTextView.visibility = View.VISIBLE
                    titleTextView.text = fromHtml(item.title)
                }
                contentTextView.text = fromHtml(item.content)
                val imageView = holder.getView<ImageView>(R.id.ivImage)
                imageView.loadRectImg(item.pic)
                holder.getView<LinearLayout>(R.id.llLink).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns without change when the view has no layout params yet. Otherwise the cast requires a
     * RelativeLayout parent, and topMargin is given in dp and converted to pixels.
     */
    private fun setMarginTo(view: View, topMargin: Float) {
        if (null == view.layoutParams)
            return

        val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = DimensionUtil.dp2px(topMargin)
        view.layoutParams = layoutParams
    }

    private fun clickTipText(textView: TextView, linkText: String?) {
        textView.text = if (null == linkText || linkText.isEmpty()) "查看详情" else linkText
    }

    /**
     * Null or empty input yields an empty string, so callers can pass nullable fields directly.
     */
    private fun fromHtml(content: String?): CharSequence {
        if (content.isNullOrEmpty())
            return ""

        // Removes every tag except font (bare, or with only color="#RRGGBB"), b, and br, and keeps
        // the text between tags. For example, "<p>Hi <font size=\"2\"><b>x</b></font></p>" becomes
        // "Hi <b>x</b>": font with any other attribute is stripped. The regex is built again on
        // each call.
        val notHtmlTagsRegex  = Regex(pattern = """<(?!/?font(?:\s+color=["']#[0-9A-Fa-f]{6}["'])?\s*/?>|\/?b\s*\/?>|br\s*\/?>)[^>]*>""", options = setOf(RegexOption.IGNORE_CASE))
        // Legacy mode renders the remaining tags, turning br into line breaks and font colour and
        // b into spans.
        return Html.fromHtml(content.replace(notHtmlTagsRegex, ""), Html.FROM_HTML_MODE_LEGACY);
    }

}
