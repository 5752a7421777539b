/*
 * Hosts a full-screen message input dialog with an emoji panel, @-mention suggestions, a
 * special-message strip and an optional game-channel picker. The secondary constructors pick one
 * of two modes: chat-room mode (cid, seat view, preset @ user) or game mode (source above zero,
 * plus input options). onCreateView builds and wires the views, then onActivityCreated builds the
 * PanelSwitchHelper. That helper tracks keyboard and panel changes and can dismiss the dialog when
 * the keyboard closes over empty text. Typed text is cached per cid in a map shared by all
 * instances and restored on the next open. Results reach the caller only through
 * onTextCallBackListener.
 */
package com.brarofen.chatroom.pop.message

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.utils.PanelUtil
import com.effective.android.panel.view.panel.IPanelView
import com.effective.android.panel.view.panel.PanelView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.NoScrollViewPager
import com.brarofen.android.widget.dialogfragment.CommonMutiSureTextDialogFragment
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AtUserBean
import com.brarofen.chatroom.bean.ChatEmotionBean
import com.brarofen.chatroom.bean.CollectEmotionBean
import com.brarofen.chatroom.bean.DmeffectListBean
import com.brarofen.chatroom.bean.QueryStatusBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.eastat.MethodContext
import com.brarofen.chatroom.pop.eastat.WeChat
import com.brarofen.chatroom.seatview.BaseSeatView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.EditTextUtil
import com.brarofen.chatroom.utils.MoonUtil
import com.brarofen.chatroom.utils.message.AtRoomUserHelper
import com.brarofen.chatroom.utils.message.MarkUtils
import com.brarofen.chatroom.views.behavior.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray

/**
 * Acts as its own key listener for back handling, its own click listener for the bar buttons, and
 * the emoji callback target passed to EmojiChartletView.
 */
class NewInputBoxDialogKt() : DialogFragment(), DialogInterface.OnKeyListener, View.OnClickListener,
    EmojiChartletView.OnEmojiChartletCallBackListener {

    /**
     * Holds the per-room draft map and the weighted length counter.
     */
    companion object {
        /**
         * Drafts keyed by cid, kept for the life of the process and shared by every dialog
         * instance; only rooms with cid above zero are written or read.
         */
        private val inputCacheMap = mutableMapOf<Int, String>()

        @JvmStatic
        fun clearAllInputCache() {
            inputCacheMap.clear()
        }

        @JvmStatic
        fun clearInputCache(cid: Int) {
            inputCacheMap.remove(cid)
        }

        @JvmStatic
        fun counterChars(str: String?): Int {
            if (str.isNullOrEmpty()) return 0

            var count = 0
            for (char in str) {
                // 单字节字符计 1，其余计 2
                count += if (char in '\u0001'..'\u007e') 1 else 2
            }
            return count
        }

    }

    /**
     * Area outside the input bar; clicking it dismisses the dialog.
     */
    private var fillView: View? = null
    private var panelSwitchLayout: View? = null
    private var rlInput: View? = null
    private var ivTrumpetSwitch: View? = null
    private var editText: EditText? = null
    private var tvSend: TextView? = null
    /**
     * Shows the selected game channel; its trimmed text is the second argument of onExtendText.
     */
    internal var tvGameChannel: TextView? = null
    private var llGameChannel: ViewGroup? = null
    private var rllGameChannel: ViewGroup? = null
    private var openPic: ViewGroup? = null
    private var flSendRqcode: ViewGroup? = null
    private var mVpEmotion: NoScrollViewPager? = null
    private var magicIndicator: MagicIndicator? = null

    private var mRvAtList: RecyclerView? = null
    private var mInputAtUserAdapter: InputAtUserAdapter? = null

    /**
     * A LengthFilter is installed only when this is above zero, so the default -1 leaves input
     * unlimited by char count.
     */
    private var maxLength = -1
    private var placeHolder: String = ""
    private var inputLabel: String = ""
    private var sendText: String = ""
    /**
     * Draft restored from inputCacheMap for this cid when no @ user is preset.
     */
    private var lastInputStr: String = ""

    /**
     * Text typed after the last @ while mention search is active; insertAtUser deletes "@" plus
     * this before inserting the mention.
     */
    private var queryString = ""
    /**
     * Uids sharing the current user's seat group, minus the current user, rebuilt by getTeamList
     * before each empty-query lookup.
     */
    private val teamList: MutableList<Int> = ArrayList()

    /**
     * Room id; only values above zero turn on draft caching, the special-word request and code
     * sending.
     */
    private var cid = 0

    private var seatView: BaseSeatView? = null;

    private var inputAtUser: AtUserBean? = null

    private var openEmoji: Boolean = false
    private var isShowTrumpetEntry = false
    private var isShowSendWxCode = false

    private var inputMode: String? = null

    private var helper: PanelSwitchHelper? = null

    private var jsonArray: JSONArray? = null
    /**
     * 0 selects chat-room mode; any value above zero selects game mode, with 1, 2, 102 and 103
     * also choosing a visual style.
     */
    private var source: Int = 0

    /**
     * When set, the input panel is fully transparent and touching the edit box dismisses the
     * dialog.
     */
    private var hideEdit: Boolean = false
    /**
     * Chooses the edit box input type in game mode; see initGameMode.
     */
    private var keyboardType: Int = 0

    private var methodContext: MethodContext? = null

    /**
     * Set once the keyboard first appears, so the keyboard-hidden branch only reacts after a real
     * show.
     */
    private var isKeyboardShown: Boolean = false
    /**
     * True while an emoji panel is open; a keyboard hide then does not dismiss the dialog.
     */
    private var isPanelShowing: Boolean = false

    private var rootView: View? = null

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Peek height of the mention sheet: 75% of screen height in chat-room mode (2000 px gives
     * 1500), else 0. It is assigned after initBottomSheetBehavior runs, so the sheet starts with
     * peek 0 and showCollapsedPop applies this value later.
     */
    private var centerHeight: Int = 0

    private var recyclerView: RecyclerView? = null

    private var clSpecialMessage: ConstraintLayout? = null
    private var specialList: RecyclerView? = null
    private var tvRemainCount: TextView? = null
    private var ivDesIcon: ImageView? = null

    private var onTextCallBackListener: InputBoxCallback.OnTextCallBackListener? = null
    private var onClickTrumpetListener: InputBoxCallback.OnClickTrumpetListener? = null

    /**
     * Chat-room mode; source stays 0 and maxLength stays -1.
     */
    constructor(
        cid: Int, seatView: BaseSeatView?, atUser: AtUserBean?,
        openEmoji: Boolean, isShowTrumpetEntry: Boolean, isShowSendWxCode: Boolean
    ) : this() {
        this.cid = cid
        this.seatView = seatView
        this.inputAtUser = atUser
        this.openEmoji = openEmoji
        this.isShowTrumpetEntry = isShowTrumpetEntry
        this.isShowSendWxCode = isShowSendWxCode
    }

    /**
     * Game mode; null strings become empty so later isEmpty checks decide the defaults.
     */
    constructor(
        inputMode: String?, maxLength: Int, placeHolder: String?, jsonArray: JSONArray?,
        source: Int, inputLabel: String?, sendText: String?, hideEdit: Boolean, keyboardType: Int
    ) : this() {
        this.inputMode = inputMode
        this.maxLength = maxLength
        this.placeHolder = placeHolder ?: ""
        this.jsonArray = jsonArray
        this.source = source
        this.inputLabel = inputLabel ?: ""
        this.sendText = sendText ?: ""
        this.hideEdit = hideEdit
        this.keyboardType = keyboardType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Game pages (source above zero) and landscape use the full-screen theme; portrait chat
        // rooms use the input box theme.
        val theme = if (source > 0 || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            R.style.FullScreenGameDialogTheme // 游戏页面或横屏，使用全屏主题
        } else {
            R.style.NewInputBoxDialogTheme
        }
        setStyle(STYLE_NO_FRAME, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Ordering matters: initListeners needs editText from initViews, and initTextEdit sets any
        // label before the watcher is attached.
        rootView = inflater.inflate(R.layout.common_chat_emotion_layout_new, container)

        initViews()
        initListeners()
        initTextEdit()
        // With openEmoji the emoji button is clicked instead, so the keyboard is not requested
        // here.
        if (!openEmoji) {
            showKeyboard()
        }

        // A preset @ user is inserted after the watcher exists, into the empty box, since the
        // draft is not restored when an @ user is given.
        inputAtUser?.let {
            insertAtUser(it)
        }

        centerHeight = if (source == 0) (DimensionUtil.screenHeight() * 0.75).toInt() else 0

        // Clicks the emoji button 50 ms later rather than now, so the click happens after this
        // method has returned the view.
        if (openEmoji) {
            rootView?.postDelayed({
                rootView?.findViewById<View>(R.id.rl_open_Emoji)?.performClick()
            }, 50)
        }

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Builds the helper here rather than in onCreateView; it needs the activity window and the
        // inflated root view.
        buildPanelSwitchHelper()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setOnKeyListener(this@NewInputBoxDialogKt)
            window?.apply {
                // Keeps the keyboard open and resizes the window so the input bar sits above it.
                setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
                setBackgroundDrawable(ColorDrawable(ResUtil.getColor(R.color.room_transparent)))
                // Translucent status is added for every orientation; in portrait setStatusBarColor
                // clears it again.
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                attributes = attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    dimAmount = 0f
                }
            }
        }
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            setStatusBarColor()
        }
    }

    /**
     * Does nothing once the fragment is removed, which makes repeated calls from the keyboard,
     * back and click paths harmless.
     */
    override fun dismiss() {
        if (!isAdded || isDetached) return

        try {
            // The trimmed text becomes the room's draft; whitespace-only or empty text deletes the
            // draft instead.
            val cacheContent = editText?.text?.toString()?.trim() ?: ""
            if (cid > 0) {
                if (cacheContent.isNotEmpty()) inputCacheMap[cid] = cacheContent
                else inputCacheMap.remove(cid)
            }

            // Collapses the sheet and resets both flags before the real dismiss, so a late
            // keyboard callback sees no panel and no shown keyboard.
            hideCollapsedPop()
            isKeyboardShown = false
            isPanelShowing = false

            super.dismiss()

            // Listeners are released after super.dismiss; onDimiss receives the same trimmed text
            // that was cached.
            onClickTrumpetListener = null
            onTextCallBackListener?.onDimiss(cacheContent)
            onTextCallBackListener = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up every view from rootView, then applies the mode-specific setup.
     */
    private fun initViews() {
        rootView?.apply {
            fillView = findViewById(R.id.fill_view)
            panelSwitchLayout = findViewById(R.id.panel_switch_layout)
            editText = findViewById(R.id.et_text)
            tvSend = findViewById(R.id.tv_send)
            rlInput = findViewById(R.id.rl_input)
            ivTrumpetSwitch = findViewById(R.id.ivTrumpetSwitch)
            rllGameChannel = findViewById(R.id.rll_game_channel)
            llGameChannel = findViewById(R.id.ll_game_channel)
            tvGameChannel = findViewById(R.id.tv_game_channel)
            openPic = findViewById(R.id.rl_open_pic)
            flSendRqcode = findViewById(R.id.fl_send_rqcode)
            mVpEmotion = findViewById(R.id.vp_emotion)
            magicIndicator = findViewById(R.id.magic_indicator)
            mRvAtList = findViewById(R.id.rv_at_list)
            recyclerView = findViewById(R.id.recyclerview)

            // 初始化特殊留言布局
            clSpecialMessage = findViewById(R.id.clSpecialMessage)
            specialList = findViewById(R.id.specialList)
            tvRemainCount = findViewById(R.id.tvRemainCount)
            ivDesIcon = findViewById(R.id.ivDesIcon)
        }

        // The input bar stays invisible until the keyboard or an emoji panel first shows, which
        // avoids drawing it at the screen bottom first.
        rlInput?.visibility = View.INVISIBLE

        ivTrumpetSwitch?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                onClickTrumpetListener?.onClick()
            }
        })

        // Runs before mode setup, which can also change the edit box margins.
        switchTrumpet(isShowTrumpetEntry)

        // "single" is compared ignoring case; any other value, including null, gives a multi-line
        // text field.
        if ("single".equals(inputMode, true)) {
            editText?.setSingleLine(true)
        } else {
            editText?.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        }

        if (source <= 0) {
            initChatRoomMode()
        } else {
            initGameMode()
        }
        mInputAtUserAdapter = InputAtUserAdapter()
        mRvAtList?.setAdapter(mInputAtUserAdapter)
        mVpEmotion?.setScanScroll(true)

        flSendRqcode?.visibility = if (isShowSendWxCode) View.VISIBLE else View.GONE
        // EmojiChartletView fills the emotion pager and indicator and reports picks back through
        // onsendEmoji and onSendCollectEmotion.
        context?.let { EmojiChartletView(it).setParamsInitView(childFragmentManager, mVpEmotion, magicIndicator, this) }
        // Game mode hides the picture and emoji buttons. A non-empty channel array shows the
        // picker with the first entry preselected; a null array hides it.
        if (source > 0) {
            if (jsonArray != null) {
                if (jsonArray!!.length() > 0) {
                    try {
                        tvGameChannel?.text = jsonArray!![0].toString()
                        llGameChannel?.visibility = View.VISIBLE
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            } else {
                llGameChannel?.visibility = View.GONE
            }
            openPic?.visibility = View.GONE
            rootView?.findViewById<View>(R.id.rl_open_Emoji)?.visibility = View.GONE
        }
    }

    /**
     * Restores the draft and starts the special-word request; both need cid above zero.
     */
    private fun initChatRoomMode() {
        // A preset @ user skips the draft, so the mention is not appended to old text.
        if (null == inputAtUser && 0 < cid) {
            lastInputStr = inputCacheMap[cid] ?: ""
            if (0 < lastInputStr.length) {
                // Posted so the text is set after the view is laid out; MoonUtil renders face
                // codes in the text, and the caret then moves to its end.
                editText?.post {
                    activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { context ->
                        try {
                            MoonUtil.identifyFaceExpression(
                                context,
                                editText,
                                lastInputStr,
                                0
                            )
                            editText?.setSelection(editText?.text?.length ?: 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        val layoutParams = editText?.layoutParams as? RelativeLayout.LayoutParams
        // Chat-room mode uses no end margin; the game styles set 15 dp instead.
        layoutParams?.marginEnd = 0

        if (0 < cid) {
            flushSpecialWords()
        }
    }

    /**
     * Sets hint, send label, input type and style for the game modes.
     */
    private fun initGameMode() {
        var hintText = if (source == 1) {
            ""
        } else {
            // Source 1 shows no hint; other game sources show the placeholder or a default prompt
            // when it is empty.
            if (placeHolder.isEmpty()) "说点儿啥..." else placeHolder
        }
        editText?.hint = hintText

        if (sendText.isNotEmpty()) {
            tvSend?.text = sendText
        }

        // 设置输入类型
        editText?.let { et ->
            val inputType = when (keyboardType) {
                1 -> InputType.TYPE_CLASS_NUMBER  // 整型
                2 -> InputType.TYPE_CLASS_PHONE
                3 -> InputType.TYPE_TEXT_VARIATION_PASSWORD  // 密码框
                4 -> InputType.TYPE_TEXT_VARIATION_URI
                else -> et.inputType  // 默认
            }
            et.inputType = inputType
        }

        // Only sources 1, 2, 102 and 103 are restyled; other game sources keep the layout
        // defaults.
        if (source == 1) {
            configureSource1Style()
        }
        else if (source == 2 || source == 102 || source == 103) {
            configureSource2Style()
        }
    }

    /**
     * Shrinks the bar, recolours it, and makes the keyboard's send action submit text with the
     * current channel.
     */
    private fun configureSource1Style() {
        val inputBg = rootView?.findViewById<RelativeLayout>(R.id.rl_input)

        inputBg?.layoutParams?.height = DimensionUtil.dp2px(38f)
        tvSend?.layoutParams?.height = DimensionUtil.dp2px(28f)

        inputBg?.setBackgroundColor(ResUtil.getColor(R.color.room_D9412610))
        tvSend?.background = ResUtil.getDrawable(R.drawable.room_ffe9c9_noline_round4)
        tvSend?.setTextColor(ResUtil.getColor(R.color.room_6B510B))

        val layoutParams = editText?.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.marginEnd = DimensionUtil.dp2px(15f)
        editText?.setTextColor(ResUtil.getColor(R.color.room_FFE9C9))
        editText?.setHintTextColor(ResUtil.getColor(R.color.room_80FFE9C9))

        // With IME_ACTION_SEND the keyboard shows a send key, and the listener below reacts to it.
        editText?.imeOptions = EditorInfo.IME_ACTION_SEND
        editText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Empty or whitespace-only input shows a toast and sends nothing.
                val inputContent = editText?.text?.toString()?.trim() ?: ""
                if (inputContent.isEmpty()) {
                    BaseToastUtils.getInstance().showToast("请输入内容")
                } else {
                    onTextCallBackListener?.onExtendText(
                        inputContent, tvGameChannel?.text?.toString()?.trim() ?: ""
                    )
                }
            }
            // Returning false lets the editor go on with its default action handling.
            false
        }
    }

    /**
     * Recolours the cursor; a failure there is swallowed so the other styling still applies.
     */
    private fun configureSource2Style() {
        try {
            EditTextUtil.setCursorDrawableColor(editText, Color.parseColor("#e49c39"))
        } catch (_: Exception) {
        }
        tvSend?.background = ResUtil.getDrawable(R.drawable.room_f29c24_noline_round18)
        val layoutParams = editText?.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.marginEnd = DimensionUtil.dp2px(15f)
    }


    /**
     * Binds MethodContext to the edit box; insertAtUser later asks it to build the mention spans.
     */
    private fun initListeners() {
        methodContext = MethodContext().apply {
            setMethod(WeChat)
            editText?.let { init(it) }
        }

        llGameChannel?.setOnClickListener(this)
        fillView?.setOnClickListener(this)
        openPic?.setOnClickListener(this)
        flSendRqcode?.setOnClickListener(this)
        tvSend?.setOnClickListener(this)

        // Tapping a suggested user inserts that mention in place of the typed @ query.
        mInputAtUserAdapter?.setOnItemClickListener { adapter, view, position ->
            try {
                val atUserBean = adapter.getItem(position) as? AtUserBean
                atUserBean?.let { insertAtUser(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Must run after initViews, because it reads rootView and needs the list view inside it.
        initBottomSheetBehavior()
    }

    /**
     * Sets the hidden-edit mode, length limit, initial label and the text watcher, in that order.
     */
    private fun initTextEdit() {
        if (hideEdit) {
            panelSwitchLayout?.alpha = 0.0f
            // Consumes every touch and dismisses, so the transparent box can never gain focus by
            // touch.
            editText?.setOnTouchListener { view, motionEvent ->
                dismiss();true
            }

        }
        if (maxLength > 0) {
            editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        // The label is set before the watcher is added, so it fires no onTextChanged callback.
        if (inputLabel.isNotEmpty()) {
            editText?.setText(inputLabel)
        }

        // onTextChanged stores the changed range so afterTextChanged can convert only the new text
        // to emoticons.
        editText?.addTextChangedListener(object : TextWatcher {
            var start = 0
            var count = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this.start = start
                this.count = count
                onTextCallBackListener?.onTextChanged(s, start, before, count, editText)
            }

            override fun afterTextChanged(edit: Editable?) {
                edit ?: return

                // Converts emoticon codes only in the range that just changed, using the stored
                // start and count.
                activity?.let { MoonUtil.replaceEmoticons(it, edit, start, count) }

                // Removes chars just before the caret, one at a time, while the weighted count is
                // over 5000. The watcher is detached meanwhile so the deletes don't re-enter it.
                // For example, 2501 CJK chars weigh 5002; one delete gives 5000 and stops. The
                // loop also stops when the caret reaches 0.
                var len = editText?.selectionEnd ?: 0
                editText?.removeTextChangedListener(this)
                while (0 < len && 5000 < counterChars(edit.toString())) {
                    edit.delete(len - 1, len)
                    len--
                }
                editText?.setSelection(len)
                editText?.addTextChangedListener(this)

                val ss = edit.toString()
                // Mention search runs only when AtRoomUserHelper reports it is open and the screen
                // is not landscape.
                if (AtRoomUserHelper.getInstance().isOpen && !SystemUtil.isHorizontalScreen()) {
                    val editQueryStatusBean: QueryStatusBean = MarkUtils.editQueryStatus(ss)
                    if (editQueryStatusBean.isIfNeedQuery) {
                        queryString = if (null == editQueryStatusBean.queryString) {
                            ""
                        } else {
                            editQueryStatusBean.queryString
                        }
                        // A bare @ lists seat-group members, delivered through a callback; the
                        // return skips the search branch meanwhile.
                        if (queryString.length == 0) {
                            getTeamList()
                            AtRoomUserHelper.getInstance().getAtUserBeanList(teamList) { list ->
                                run {
                                    mInputAtUserAdapter?.setNewInstance(list)
                                    if (list.isNotEmpty()) {
                                        showCollapsedPop()
                                    } else {
                                        hideCollapsedPop()
                                    }
                                }
                            }
                            return
                        }

                        // A typed query filters users directly, and the sheet shows only when
                        // there are matches.
                        val list = AtRoomUserHelper.getInstance().searchAtUserBeanList(queryString)
                        mInputAtUserAdapter?.setNewInstance(list)
                        mInputAtUserAdapter?.notifyDataSetChanged()
                        if (list.isNotEmpty()) {
                            showCollapsedPop()
                        } else {
                            hideCollapsedPop()
                        }
                    } else {
                        // Without an active @ query the stored query is cleared, so insertAtUser
                        // deletes only a bare "@".
                        queryString = ""
                        hideCollapsedPop()
                    }
                }
            }
        })
    }


    /**
     * The mention list lives in a bottom sheet that starts hidden. Expanding it hides the keyboard
     * and drops the peek to 0; collapsing it brings the keyboard back.
     */
    private fun initBottomSheetBehavior() {
        val cllist: View = rootView!!.findViewById(R.id.view_test_list)
        bottomSheetBehavior = BottomSheetBehavior.from(cllist)

        bottomSheetBehavior?.let { sheet ->
            sheet.peekHeight = centerHeight
            sheet.state = BottomSheetBehavior.STATE_HIDDEN
            sheet.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    val activity = activity ?: return
                    if (activity.isFinishing) return

                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // Zeroing the peek marks the expanded state; onKeyboard later checks
                            // this to restore the collapsed sheet.
                            PanelUtil.hideKeyboard(activity, editText!!)
                            if (0 < sheet.peekHeight) {
                                sheet.peekHeight = 0
                            }
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            PanelUtil.showKeyboard(activity, editText!!)
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    /**
     * Returns at once if the helper exists, so repeated activity creation builds it only once.
     */
    private fun buildPanelSwitchHelper() {
        if (null != helper) {
            return
        }

        helper = PanelSwitchHelper.Builder(activity?.window, rootView)
            // 可选
            .addKeyboardStateListener(object : OnKeyboardStateListener {
                override fun onKeyboardChange(visible: Boolean, height: Int) {
                    // 防止重复执行
                    if (visible && !isKeyboardShown) {
                        isKeyboardShown = true

                        if (rlInput?.visibility != View.VISIBLE) {
                            rlInput?.visibility = View.VISIBLE
                        }
                    }

                    // 键盘隐藏且之前显示过，执行完整的关闭流程
                    if (!visible && isKeyboardShown) {
                        // Waits 100 ms so a switch to an emoji panel can set isPanelShowing first.
                        // The dialog is then dismissed only if it is still added, the activity is
                        // not finishing, no panel is open and the text is empty.
                        editText?.postDelayed({
                            // 确保Fragment还在显示中
                            if (!isAdded || isDetached) return@postDelayed

                            // 检查Activity状态
                            if (activity?.isFinishing == true) return@postDelayed

                            // 检查是否需要关闭Fragment
                            if (!isPanelShowing) {
                                val content = editText?.text?.toString()?.trim() ?: ""
                                if (content.isEmpty()) {
                                    dismiss()
                                }
                            }
                        }, 100L)
                    }
                }
            })
            // 可选
            .addPanelChangeListener(object : OnPanelChangeListener {
                // Returning to the keyboard from an expanded sheet (peek 0) puts it back to
                // collapsed at centerHeight.
                override fun onKeyboard() {
                    isPanelShowing = false

                    bottomSheetBehavior?.let { sheet ->
                        if (sheet.peekHeight == 0 && sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                            sheet.peekHeight = centerHeight
                            sheet.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }

                override fun onNone() {
                    isPanelShowing = false
                }

                // Only a real PanelView counts as an open panel: it reveals the bar, closes the
                // mention sheet and logs "open_emo".
                override fun onPanel(view: IPanelView?) {
                    if (view is PanelView) {
                        isPanelShowing = true
                        if (rlInput?.visibility != View.VISIBLE) {
                            rlInput?.visibility = View.VISIBLE
                        }
                        hideCollapsedPop()
                        addReport("open_emo")
                    }
                }

                override fun onPanelSizeChange(
                    panelView: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int,
                    width: Int, height: Int
                ) {
                }
            })
            // 可选
            .addContentScrollMeasurer(object : ContentScrollMeasurer {
                // Returning 0 keeps the coordinator content from scrolling when the keyboard or
                // panel opens.
                override fun getScrollDistance(defaultDistance: Int): Int {
                    return 0
                }

                override fun getScrollViewId(): Int {
                    return R.id.cl_coodinator
                }
            })
            .logTrack(true) // 输出页面日志
            .build(!openEmoji)
    }

    /**
     * Focuses the box now and asks for the keyboard in a post, rechecking the activity since it
     * may be finishing by then.
     */
    private fun showKeyboard() {
        activity?.takeIf { !it.isDestroyed && !it.isFinishing }?.let { activity ->
            editText?.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                post {
                    val postActivity = this@NewInputBoxDialogKt.activity
                    if (postActivity == null || postActivity.isDestroyed || postActivity.isFinishing) {
                        return@post
                    }

                    try {
                        val imm = postActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.showSoftInput(this@apply, InputMethodManager.SHOW_IMPLICIT)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Uses the edit box window token; this closes the keyboard but keeps the dialog and its text.
     */
    private fun hideKeyboard() {
        activity?.takeIf { !it.isFinishing }?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(editText?.windowToken, 0)
        }
    }

    private fun insertAtUser(atUser: AtUserBean) {
        editText?.text?.let { editableText ->
            // 处理已输入的 @ 查询字符
            if (editableText.isNotEmpty()) {
                val cursor = editText?.selectionStart ?: 0
                val atQueryStr = if (queryString.isEmpty()) "@" else "@$queryString"

                if (cursor >= atQueryStr.length) {
                    editableText.delete(cursor - atQueryStr.length, cursor)
                }
            }

            // 插入 @用户名
            if (editableText is SpannableStringBuilder) {
                editableText
                    .append(methodContext?.newSpannable(AtUser(atUser.uid, atUser.name)))
                    .append(" ")
            }
        }
    }

    /**
     * Uses the first fid that the seat view returns for the current uid; a value of -1 or below
     * leaves the list empty.
     */
    private fun getTeamList() {
        teamList.clear()
        seatView?.let { seat ->
            val currUid = AtRoomUserHelper.getInstance().getCurrentUid();
            val fid = seat.getCurrFid(currUid)[0]
            if (-1 < fid) {
                val currList = seat.getAllUidByFid(fid)
                if (null != currList) {
                    teamList.addAll(currList)
                    teamList.remove(currUid)
                }
            }
        }
    }


    /**
     * Showing the trumpet button removes the edit box start margin; hiding it adds 15 dp.
     */
    fun switchTrumpet(show: Boolean) {
        val layoutParams = editText?.layoutParams as? RelativeLayout.LayoutParams

        if (show) {
            layoutParams?.marginStart = 0
            ivTrumpetSwitch?.visibility = View.VISIBLE
        } else {
            layoutParams?.marginStart = DimensionUtil.dp2px(15f)
            ivTrumpetSwitch?.visibility = View.GONE
        }
    }


    /**
     * Skips the change when the sheet is already collapsed with a positive peek; otherwise it
     * restores the peek to centerHeight and collapses.
     */
    private fun showCollapsedPop() {
        bottomSheetBehavior?.takeIf { it.state != BottomSheetBehavior.STATE_COLLAPSED || it.peekHeight <= 0 }
            ?.also {
                if (it.peekHeight == 0) {
                    it.peekHeight = centerHeight
                }
                it.state = BottomSheetBehavior.STATE_COLLAPSED
            }
    }

    /**
     * Collapsing with a 0 peek leaves no visible height; a sheet that is already hidden stays
     * hidden.
     */
    private fun hideCollapsedPop() {
        bottomSheetBehavior?.also {
            if (0 < it.peekHeight) {
                it.peekHeight = 0
            }
            if (it.state != BottomSheetBehavior.STATE_HIDDEN) {
                it.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * The final line sets the system UI visibility to 0, replacing the layout flags set just
     * above.
     */
    private fun setStatusBarColor() {
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            statusBarColor = Color.TRANSPARENT
        }
        dialog?.window?.decorView?.systemUiVisibility = 0
    }

    /**
     * Routes each bar button to its action; ids not listed are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fill_view -> dismiss()
            R.id.rl_open_pic -> onTextCallBackListener?.onPic()
            R.id.fl_send_rqcode -> showSendWxCodePop()
            R.id.tv_send -> handleSendClick()
            R.id.ll_game_channel -> handleGameChannelClick()
        }
    }

    /**
     * Needs a listener. Source 0 sends the trimmed text plus the id and name of every AtUser span
     * (null when there are none); other sources send the text and the channel. The text is not
     * cleared here. A null editable ends the inner block, which also skips the dismissFocus event.
     */
    private fun handleSendClick() {
        onTextCallBackListener?.let { callback ->
            editText?.let { edit ->
                if (source == 0) {
                    // 直接从 editable 获取 @ 用户信息
                    val editable = edit.text ?: return@let
                    val spans = editable.getSpans(0, editable.length, AtUser::class.java)
                    if (!spans.isNullOrEmpty()) {
                        val atList = spans.map { TextMsgBean.AtUser(it.id, it.name) }
                        onTextCallBackListener?.onText(editable.toString().trim(), ArrayList(atList))
                    } else {
                        onTextCallBackListener?.onText(editable.toString().trim(), null)
                    }
                } else {
                    callback.onExtendText(
                        edit.text?.toString()?.trim() ?: "",
                        tvGameChannel?.text?.toString()?.trim() ?: ""
                    )
                }
                // 取消焦点
                EventBus.getDefault()
                    .post(BaseEvenTagBean().apply { this.messageStr = "dismissFocus" })
            }
        }
    }

    /**
     * Toggles the channel list. While hidden it rebuilds the list from the array and shows it;
     * while visible it hides it. An empty or null array does nothing.
     */
    private fun handleGameChannelClick() {
        jsonArray?.takeIf { it.length() != 0 }?.let {
            if (rllGameChannel?.visibility == View.GONE) {
                try {
                    val list = mutableListOf<String>()
                    for (i in 0 until it.length()) {
                        list.add(it[i].toString())
                    }
                    showGameChannelRecycle(list)
                    setTvGameChannelIcon(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                setTvGameChannelIcon(false)
            }
        }
    }

    /**
     * The "/DEL" mark sends a delete key event, so one key press removes a whole emoticon. Any
     * other mark replaces the selection, with negative indexes clamped to 0, and the watcher then
     * renders it.
     */
    override fun onsendEmoji(emojiBean: ChatEmotionBean.DataBean?) {
        emojiBean ?: return
        if ("/DEL" == emojiBean.mark) {
            editText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            val start = (editText?.selectionStart ?: 0).coerceAtLeast(0)
            val end = (editText?.selectionEnd ?: 0).coerceAtLeast(0)
            editText?.text?.replace(start, end, emojiBean.mark)
        }
    }

    override fun onSendCollectEmotion(emojiBean: CollectEmotionBean.DataBean?) {
        onTextCallBackListener?.onSendCollectEmotion(emojiBean)
    }

    /**
     * Handles back on key up only and returns true, so the dialog never closes by default. The
     * helper first gets to close an open panel; failing that, empty text dismisses and non-empty
     * text just hides the keyboard.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (helper == null || !helper!!.hookSystemBackByPanelSwitcher()) {
                val content = editText?.text?.toString()?.trim() ?: ""
                if (content.isEmpty()) {
                    dismiss()
                } else {
                    hideKeyboard()
                }
            }
            return true
        }
        return false
    }

    /**
     * Builds a new adapter on each open; tapping a row sets the channel and closes the list, with
     * a bounds check on position.
     */
    private fun showGameChannelRecycle(list: List<String>) {
        val adapter = object : CommonAdapter<String>(activity, R.layout.layout_room_game_channel_item, list) {
            override fun convert(holder: ViewHolder, str: String, position: Int) {
                holder.getView<TextView>(R.id.tv_text).apply {
                    isSingleLine = true
                    ellipsize = TextUtils.TruncateAt.END
                    text = str
                    textSize = 15f
                }
            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, position: Int) {
                if (list.size > position) {
                    tvGameChannel?.text = list[position]
                    setTvGameChannelIcon(false)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = DefaultItemAnimator()
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }
    }

    /**
     * true shows the list with the down icon and false hides it with the up icon; bounds are set
     * because setCompoundDrawables needs them.
     */
    internal fun setTvGameChannelIcon(isFoucs: Boolean) {
        rllGameChannel?.visibility = if (isFoucs) View.VISIBLE else View.GONE
        val icon = if (isFoucs) R.drawable.icon_room_down_yellow else R.drawable.icon_room_up_yellow
        val drawable: Drawable = resources.getDrawable(icon)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvGameChannel?.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Only rooms with cid above zero can send; the request goes out only after the confirm
     * dialog's sure button.
     */
    private fun showSendWxCodePop() {
        if (0 >= cid) {
            return
        }

        val commonMutiSureTextDialogFragment = CommonMutiSureTextDialogFragment(context, false, object : CommonMutiSureTextDialogFragment.BaseSureBack {
            override fun clickSure() {
                sendWxCode()
            }

            override fun clickNo() {

            }

        })
        commonMutiSureTextDialogFragment.updataUi("温馨提示", "是否向房间内用户发送二维码弹窗", "取消", "确定")
        commonMutiSureTextDialogFragment.showDialog("baseSureTextPop")
    }

    /**
     * A code of 0 dismisses the dialog and shows the server message or a default success toast.
     * Other codes show the server message or a failure toast, and network errors show the failure
     * toast.
     */
    private fun sendWxCode() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .sendWxCode(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<*>>() {
                override fun onNext(baseResp: BaseResp<*>) {
                    super.onNext(baseResp)

                    if (!isAdded || isDetached) return

                    if (baseResp.code == 0) {
                        dismiss()
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(baseResp.message)) "发送群二维码成功" else baseResp.message
                        )
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(baseResp.message)) "发送群二维码失败" else baseResp.message
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("发送群二维码失败")
                }
            })
    }

    /**
     * Loads the special-message list; the layout is shown only for error 0, an allowed flag and a
     * non-empty list.
     */
    private fun flushSpecialWords() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .dmeffectList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<DmeffectListBean>() {
                override fun onNext(dmeffectListBean: DmeffectListBean) {
                    super.onNext(dmeffectListBean)

                    if (!isAdded || isDetached) return

                    if (dmeffectListBean.error == 0 &&
                        dmeffectListBean.data != null &&
                        dmeffectListBean.data.isIs_allowed &&
                        dmeffectListBean.data.list != null &&
                        dmeffectListBean.data.list.isNotEmpty()
                    ) {
                        initSpecialLayout(dmeffectListBean)
                    }
                }
            })
    }

    /**
     * Rechecks the data because the response arrives later, and skips the work when the host
     * activity is finishing.
     */
    private fun initSpecialLayout(bean: DmeffectListBean) {
        val context = context ?: return
        (context as? Activity)?.takeIf { it.isFinishing }?.let { return }

        val data = bean.data ?: return
        data.list?.takeIf { it.isNotEmpty() } ?: return

        tvRemainCount?.text = "今日剩余：${data.playvip_limit}次"
        // The info icon does nothing without an h5_url; with one, it dismisses first and then
        // opens the page popup.
        ivDesIcon?.setOnClickListener {
            data.h5_url?.takeIf { it.isNotEmpty() }?.let {
                dismiss()
                ARouterUtil.navigationChatRoomService()
                    ?.openCommonH5Pop(activity, it, H5OtherOperateBean())
            }
        }

        specialList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        specialList?.adapter = createSpecialWordAdapter(data)

        // 显示并带动画
        clSpecialMessage?.apply {
            visibility = View.VISIBLE
            alpha = 0f
            translationY = 50f
            animate().alpha(1f).translationY(0f).setDuration(300).start()
        }

    }

    /**
     * One horizontal row item per special word; tapping one sends its name at once through onText
     * with no @ list, leaving the typed text untouched.
     */
    private fun createSpecialWordAdapter(data: DmeffectListBean.DmeffectListData): CommonAdapter<DmeffectListBean.DmeffectListData.DmeffectItemBean> {
        return object : CommonAdapter<DmeffectListBean.DmeffectListData.DmeffectItemBean>(
            context, R.layout.item_special_word, data.list
        ) {
            override fun convert(
                holder: ViewHolder, item: DmeffectListBean.DmeffectListData.DmeffectItemBean, position: Int
            ) {
                holder.getView<TextView>(R.id.tvSpecialWord).text = item.name
            }
        }.apply {
            setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                    data.list?.getOrNull(position)?.name?.takeIf { it.isNotEmpty() }?.let {
                        onTextCallBackListener?.onText(it, null)
                    }
                }

                override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean = false
            })
        }
    }

    /**
     * Sends an action event only when reporting is enabled; failures are printed and ignored.
     */
    private fun addReport(s: String?) {
        if (ReportUtils.isAppCanReport()) {
            try {
                //发送埋点数据类- 动作行为
                ReportEvenUtils.reportEven(
                    hashMapOf(
                        "action" to s
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Clearing goes through the text watcher like any edit and also drops this room's draft, so a
     * later dismiss caches nothing.
     */
    fun clearText() {
        editText?.setText("")
        if (0 < cid) {
            inputCacheMap.remove(cid)
        }
    }

    /**
     * Receives text, extended text, picture, collected-emotion and dismiss callbacks; dismiss sets
     * it to null.
     */
    fun setOnTextCallBackListener(listener: InputBoxCallback.OnTextCallBackListener?) {
        this.onTextCallBackListener = listener
    }

    /**
     * Called when the trumpet button is clicked; dismiss sets it to null.
     */
    fun setOnClickTrumpetListener(listener: InputBoxCallback.OnClickTrumpetListener?) {
        this.onClickTrumpetListener = listener
    }

}
