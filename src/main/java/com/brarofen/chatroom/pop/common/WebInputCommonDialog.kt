/*
 * Presents a full-screen input sheet for a web page: an editor, an emoji panel, optional image
 * attachments and a send button, set up from a WebJsInputSoftBean passed through the fragment
 * arguments. onCreateView inflates the layout, reads the arguments into the views, loads emoji
 * data over the network and posts a delayed keyboard request; onActivityCreated then builds the
 * PanelSwitchHelper that switches between keyboard and emoji panel. Picked images go through a
 * permission request, a picker and a converter into mReleaseFilesListData, which also backs the
 * attachment adapter. Every exit reports through OnTextCallBackListener, with status 1 for send
 * and 0 for cancel, and then onDimiss.
 */
package com.brarofen.chatroom.pop.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.view.panel.IPanelView
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.ChatEmotionBean
import com.brarofen.chatroom.bean.ReportFileBean
import com.brarofen.chatroom.bean.WebJsInputSoftBean
import com.brarofen.chatroom.pop.eastat.MethodContext
import com.brarofen.chatroom.pop.eastat.WeChat
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.MoonUtil
import com.brarofen.chatroom.views.MessageChatRoomEmojiView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import net.mikaelzero.mojito.bean.MojitoBean
import net.mikaelzero.mojito.bean.PreviewType

class WebInputCommonDialog : DialogFragment(), DialogInterface.OnKeyListener, View.OnClickListener {

    companion object {
        private const val TAG = "WebInputCommonDialog"
        private const val ARG_INPUT_MODE = "inputMode"
        private const val ARG_INPUT_LABEL = "inputLabel"
        private const val ARG_MAX_LENGTH = "maxLength"
        private const val ARG_HIDE_EDIT = "hideEdit"
        private const val ARG_PLACE_HOLDER = "placeHolder"
        private const val ARG_INIT_VALUE = "initValue"
        private const val ARG_BUTTON_TEXT = "buttonText"
        private const val ARG_IS_NEED_UPLOAD = "isNeedUpload"
        private const val ARG_MULTIPLE_IMG = "multipleImg"
        private const val ARG_OPEN_EMOJI = "openEmoji"

        /**
         * A null bean yields an empty Bundle, so every argument later falls back to its default:
         * no hint, no reply text, default button text, upload hidden and single-image mode.
         */
        fun newInstance(webJsInputSoftBean: WebJsInputSoftBean?): WebInputCommonDialog {
            val fragment = WebInputCommonDialog()
            val args = Bundle()
            webJsInputSoftBean?.let {
                args.putString(ARG_PLACE_HOLDER, it.placeHolder)
                args.putString(ARG_INIT_VALUE, it.initValue)
                args.putString(ARG_BUTTON_TEXT, it.buttonText)
                args.putInt(ARG_IS_NEED_UPLOAD, it.isNeedUpload)
                args.putInt(ARG_MULTIPLE_IMG, it.multipleImg)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Counts width units rather than characters: each char from U+0001 to U+007E counts 1 and
         * every other char counts 2, so "ab你" gives 1 + 1 + 2 = 4. Null or empty input returns 0.
         */
        fun counterChars(str: String?): Int {
            if (TextUtils.isEmpty(str)) return 0
            var cnt = 0
            for (c in str.orEmpty()) {
                cnt += if (c in '\u0001'..'\u007e') 1 else 2
            }
            return cnt
        }
    }

    private var rootView: View? = null
    private var tvSend: TextView? = null
    private var mFillView: View? = null
    private var tvReplayPostDec: TextView? = null
    private var editText: EditText? = null
    private var panel_switch_layout: View? = null
    private var recyclerViewAttachment: RecyclerView? = null
    private var openPic: ViewGroup? = null
    private var emojiContainer: FrameLayout? = null
    private var messageChatRoomEmojiView: MessageChatRoomEmojiView? = null
    private var onTextCallBackListener: OnTextCallBackListener? = null
    private var adapterAttachment: CommonAdapter<ReportFileBean>? = null
    /**
     * Upper bound on attachments, set in initDialogViews to 1 in single mode or 9 in multiple
     * mode; onClick refuses to open the picker once the list holds this many.
     */
    private var maxUploadImgSize = 1
    private var multipleImg = 0
    /**
     * Owned by this dialog and shared by reference with the attachment adapter and the listener
     * callbacks, so any change here must be followed by notifyDataSetChanged.
     */
    private val mReleaseFilesListData = mutableListOf<ReportFileBean>()
    private var methodContext: MethodContext? = null
    private var helper: PanelSwitchHelper? = null

    /**
     * Holds the emoji request subscription so onDestroyView can cancel it before the views it
     * writes to are released.
     */
    private val compositeDisposable = CompositeDisposable()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullSreenDialogTheme)
    }

    /**
     * Window setup runs here rather than in onCreate because the dialog's window exists only after
     * the dialog has been created. The result is full screen with no dim, and
     * SOFT_INPUT_ADJUST_RESIZE makes the layout shrink above the keyboard.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setOnKeyListener(this@WebInputCommonDialog)
            window?.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                setBackgroundDrawable(ColorDrawable(ResUtil.getColor(R.color.room_transparent)))
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                val params = attributes
                // The status bar helper is only applied outside landscape; in landscape the
                // translucent-status flag added above stays set.
                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    setStatusBarColorIfPossible(80000000)
                }
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                params.dimAmount = 0f
                attributes = params
            }
        }
    }

    /**
     * Applies status bar flags in sequence, and the last assignments win: the bar ends up
     * transparent, the translucent flag is cleared, system bar backgrounds are drawn and
     * systemUiVisibility is reset to 0, whatever color is passed in.
     */
    private fun Window.setStatusBarColorIfPossible(color: Int) {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = Color.TRANSPARENT
        decorView.systemUiVisibility = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is picked by PlatformUtil.isUseTxcUI(); both layouts must contain every id
        // looked up in initDialogViews, or those fields stay null.
        val layoutRes = if (PlatformUtil.isUseTxcUI()) {
            R.layout.layout_room_chat_webview_input_txc
        } else {
            R.layout.layout_room_chat_webview_input
        }
        rootView = inflater.inflate(layoutRes, container, false)
        val arguments = arguments
        val placeHolder = arguments?.getString(ARG_PLACE_HOLDER) ?: ""
        val initValue = arguments?.getString(ARG_INIT_VALUE) ?: ""
        val buttonText = arguments?.getString(ARG_BUTTON_TEXT) ?: ""
        val isNeedUpload = arguments?.getInt(ARG_IS_NEED_UPLOAD, 0) ?: 0
        val multipleImg = arguments?.getInt(ARG_MULTIPLE_IMG, 0) ?: 0
        // Order matters: initDialogViews fills the view fields, and initDialogListener,
        // initTextEdit and initRecyclerAttachment only act on fields that are already non-null.
        initDialogViews()
        initDialogListener()
        initTextEdit()
        initRecyclerAttachment()
        // Force show keyboard
        editText?.let { et ->
            activity?.let { showKeybord(et, it) }
        }
        // When the open-emoji flag is set, clicking rl_open_Emoji is delayed 50 ms, presumably so
        // the panel helper built in onActivityCreated is in place; the guard skips the click if
        // the view has been torn down meanwhile.
        if (arguments?.getBoolean(ARG_OPEN_EMOJI, false) == true) {
            rootView?.postDelayed({
                if (!isAdded || view == null) return@postDelayed
                rootView?.findViewById<View?>(R.id.rl_open_Emoji)?.performClick()
            }, 50L)
        }
        return rootView
    }

    /**
     * The panel helper needs both the activity window and rootView, and both are available once
     * onCreateView has returned.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        buildPanelSwitchHelper()
    }




    private fun initDialogViews() {
        rootView?.let { root ->
            mFillView = root.findViewById(R.id.fill_view)
            panel_switch_layout = root.findViewById(R.id.panel_switch_layout)
            editText = root.findViewById(R.id.et_text)
            tvSend = root.findViewById(R.id.tv_send)
            recyclerViewAttachment = root.findViewById(R.id.recyclerViewAttachment)
            openPic = root.findViewById(R.id.rl_open_pic)
            emojiContainer = root.findViewById(R.id.emoji_container)
            tvReplayPostDec = root.findViewById(R.id.tvReplayPostDec)

            initEmojiView()

            // Arguments are applied only if present. ARG_INPUT_MODE, ARG_INPUT_LABEL,
            // ARG_MAX_LENGTH and ARG_HIDE_EDIT fall back to null, "", -1 and false when
            // newInstance did not write them.
            arguments?.let { args ->
                val inputMode = args.getString(ARG_INPUT_MODE)
                val inputLabel = args.getString(ARG_INPUT_LABEL, "")
                val maxLength = args.getInt(ARG_MAX_LENGTH, -1)
                val hideEdit = args.getBoolean(ARG_HIDE_EDIT, false)
                val placeHolder = args.getString(ARG_PLACE_HOLDER, "")
                val initValue = args.getString(ARG_INIT_VALUE, "")
                val buttonText = args.getString(ARG_BUTTON_TEXT, "")
                val isNeedUpload = args.getInt(ARG_IS_NEED_UPLOAD, 0)
                multipleImg = args.getInt(ARG_MULTIPLE_IMG, 0)
                // 最大图片上传限制：多选是9张，单选是1张
                maxUploadImgSize = if (multipleImg == 0) 1 else 9

                editText?.apply {
                    // equals with ignoreCase is false for a null mode, so anything other than
                    // "single" gets a multi-line text input.
                    if (inputMode.equals("single", ignoreCase = true)) {
                        isSingleLine = true
                    } else {
                        inputType = InputType.TYPE_CLASS_TEXT or
                                InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    }

                    // Only a positive maxLength installs a LengthFilter, and the assignment
                    // replaces any filters already on the editor; the default of -1 leaves the
                    // length unlimited.
                    if (maxLength > 0) {
                        filters = arrayOf(InputFilter.LengthFilter(maxLength))
                    }
                    setText(inputLabel)
                    if (!TextUtils.isEmpty(placeHolder)) {
                        hint = placeHolder
                    }

                    // In hidden mode the panel is fully transparent but still laid out, and
                    // touching the editor cancels the dialog the same way a tap on the fill view
                    // does.
                    if (hideEdit) {
                        panel_switch_layout?.alpha = 0f
                        setOnTouchListener { _, _ ->
                            dismissWithCallback(0, "")
                            true
                        }
                    }
                }

                if (!TextUtils.isEmpty(buttonText)) {
                    tvSend?.text = buttonText
                }

                // initValue is shown as a separate line above the editor, not as the editor's
                // text; the editor text comes from inputLabel.
                if (!TextUtils.isEmpty(initValue)) {
                    tvReplayPostDec?.text = initValue
                    tvReplayPostDec?.visibility = View.VISIBLE
                }

                // Only the exact value 1 shows the image button; 0 and any other value hide it.
                openPic?.visibility = if (isNeedUpload == 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Requests emoji data on an IO thread and builds the panel on the main thread. The view is
     * only created when the fragment is still added, the response error is 0 and data is present;
     * a failure is just logged and the container stays empty.
     */
    private fun initEmojiView() {
        val observer = object : CommonObserver<ChatEmotionBean>() {
            override fun onNext(emotionBean: ChatEmotionBean) {
                super.onNext(emotionBean)
                if (isAdded && context != null && emotionBean.error == 0 && emotionBean.data != null) {
                    context?.let {
                        messageChatRoomEmojiView = MessageChatRoomEmojiView(it, emotionBean.data).apply {
                            setOnItemListner(object : MessageChatRoomEmojiView.OnItemListner {
                                override fun clickItem(view: View, position: Int, giftBean: ChatEmotionBean.DataBean?) {
                                    giftBean?.let { bean -> handleEmojiClick(bean) }
                                }
                            })
                        }
                        // The container is cleared first so a repeated response replaces the
                        // previous panel instead of stacking a second one.
                        emojiContainer?.removeAllViews()
                        emojiContainer?.addView(messageChatRoomEmojiView)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Log.e(TAG, "Failed to load emoji data", e)
            }
        }

        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
                .getEmotion("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)

        // The subscription is tracked only if the observer itself is a Disposable, since
        // subscribe(observer) returns nothing to store.
        if (observer is Disposable) {
            compositeDisposable.add(observer)
        }
    }


    /**
     * A mark of "/DEL" acts like the backspace key, so the editor's own deletion rules apply. Any
     * other mark replaces the current selection, or is inserted at the cursor when nothing is
     * selected. Negative selection indices (no cursor) are clamped to 0, so the mark goes at the
     * start.
     */
    private fun handleEmojiClick(emojiBean: ChatEmotionBean.DataBean) {
        editText?.apply {
            val editable = text ?: return
            if ("/DEL" == emojiBean.mark) {
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            } else {
                var start = selectionStart
                var end = selectionEnd
                if (start < 0) start = 0
                if (end < 0) end = 0
                editable.replace(start, end, emojiBean.mark)
            }
        }
    }

    /**
     * Connects the editor to a MethodContext that uses WeChat, and sends clicks from the fill
     * view, the picture button and the send button to onClick.
     */
    private fun initDialogListener() {
        editText?.let {
            methodContext = MethodContext().apply {
                setMethod(WeChat)
                init(it)
            }
        }
        mFillView?.setOnClickListener(this)
        openPic?.setOnClickListener(this)
        tvSend?.setOnClickListener(this)
    }


    private fun initTextEdit() {
        editText?.let {
            it.addTextChangedListener(object :TextWatcher{
                        // These fields carry the changed range from onTextChanged to
                        // afterTextChanged, where MoonUtil.replaceEmoticons only needs to scan the
                        // inserted text.
                        private var start = 0
                        private var count = 0
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int){}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            this.start = start
                            this.count = count
                            onTextCallBackListener?.onTextChanged(s, start, before, count, editText)
                        }

                        // The watcher removes itself before editing so that the delete and
                        // setSelection below do not call it again recursively, and adds itself
                        // back at the end.
                        override fun afterTextChanged(editable: Editable) {
                            activity?.let { MoonUtil.replaceEmoticons(it, editable, start, count) }
                            val text = editText ?: return
                            var lastSel = text.selectionEnd
                            text.removeTextChangedListener(this)

                            val cnt = counterChars(editable.toString())
                            // Trims text before the cursor once the width passes 5000. Example:
                            // width 5010 with the cursor at 100 gives newcnt 11 and newSel 100 - 5
                            // = 95, so chars 95..100 are removed. Halving assumes roughly two
                            // units per char; start is clamped at 0.
                            if (cnt > 5000) {
                                val newcnt = cnt - 4999
                                val newSel = lastSel - newcnt / 2
                                val start = maxOf(0, newSel) // Ensure minimum 0

                                if (start < lastSel) {
                                    editable.delete(start, lastSel)
                                    lastSel = start
                                }
                            }

                            // Clamping keeps setSelection inside the text after a trim, so the
                            // cursor never points past its end.
                            val safeIndex = lastSel.coerceIn(0, editable.length)
                            text.setSelection(safeIndex)
                            text.addTextChangedListener(this)
                        }
                    })
        }
    }

    /**
     * Built at most once per view; onDestroyView sets helper back to null, so a new view gets a
     * new helper.
     */
    private fun buildPanelSwitchHelper() {
        if (helper == null) {
            activity?.let { act ->
                rootView?.let {
                    helper = PanelSwitchHelper.Builder(act.window, it)
                            .addKeyboardStateListener(object : OnKeyboardStateListener {
                                override fun onKeyboardChange(visible: Boolean, height: Int) {
                                    Log.d(TAG, "系统键盘是否可见 : $visible 高度为：$height")
                                }
                            })
                            .addPanelChangeListener(object : OnPanelChangeListener {
                                override fun onPanelSizeChange(panelView: IPanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) {}
                                override fun onKeyboard() {
                                    Log.d(TAG, "唤起系统输入法")
                                }
                                override fun onNone() {
                                    Log.d(TAG, "隐藏所有面板")
                                }
                                override fun onPanel(panel: IPanelView?) {
                                    Log.d(TAG, "唤起面板 : " + panel?.javaClass)
                                }
                            })
                            .addContentScrollMeasurer(object : ContentScrollMeasurer {
                                // A scroll distance of 0 for fill_view keeps that view from being
                                // shifted when the keyboard or panel opens.
                                override fun getScrollDistance(defaultDistance: Int): Int = 0
                                override fun getScrollViewId(): Int = R.id.fill_view
                            })
                            .logTrack(true)
                            .build(arguments?.getBoolean(ARG_OPEN_EMOJI, false) != true)
                }
            }
        }
    }

    /**
     * fill_view cancels with status 0, the picture button checks the attachment limit before
     * asking for permission, and send passes the trimmed text and attachments with status 1 and
     * then dismisses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.fill_view -> dismissWithCallback(0, "")
            R.id.rl_open_pic -> {
                if (mReleaseFilesListData.size >= maxUploadImgSize) {
                    BaseToastUtils.getInstance().showToast("最多支持上传${maxUploadImgSize}图片文件")
                    return
                }
                requestAulbum()
            }
            R.id.tv_send -> {
                val message = editText?.text?.toString()?.trim() ?: ""
                // The listener gets the live attachment list, not a copy, so later changes to
                // mReleaseFilesListData are visible through it.
                onTextCallBackListener?.onSendText(1, message, mReleaseFilesListData)
                dismiss()
            }
        }
    }


    /**
     * onSendText is called once per exit path: status 1 from the send button, status 0 with empty
     * text and a cleared list from cancels. onDimiss then follows from dismiss with the trimmed
     * editor text, and does nothing unless overridden.
     */
    interface OnTextCallBackListener {
        fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, editText: EditText?)
        fun onSendText(status: Int, text: String?, fileBean: MutableList<ReportFileBean>)
        fun onDimiss(text: String?) {

        }
    }

    fun setOnTextCallBackListener(listener: OnTextCallBackListener?) {
        onTextCallBackListener = listener
    }

    /**
     * The attachments are cleared before the callback, so a cancel always reports an empty list;
     * dismiss then still reports the editor text through onDimiss.
     */
    private fun dismissWithCallback(status: Int, text: String) {
        mReleaseFilesListData.clear()
        onTextCallBackListener?.onSendText(status, text, mReleaseFilesListData)
        dismiss()
    }

    /**
     * Posted on the activity's decor view rather than on this fragment's views, which is why
     * onDestroyView has to remove it explicitly. The guards skip the request once the activity is
     * destroyed or the fragment detached.
     */
    private val keyboardShowRunnable = Runnable {
        editText?.let { et ->
            activity?.takeIf { !it.isDestroyed && isAdded }
                    ?.let { act ->
                        val inputService = act.getSystemService(Context.INPUT_METHOD_SERVICE)
                        val imm = inputService as? InputMethodManager
                        imm?.showSoftInput(et, 0)
                    }
        }
    }

    /**
     * Focus is taken right away, but the keyboard is requested 200 ms later, presumably because
     * showSoftInput tends to be ignored until the dialog window has focus.
     */
    private fun showKeybord(edittext: EditText, activity: Activity) {
        if (activity.isDestroyed) return
        edittext.apply {
            requestFocus()
            isFocusable = true
            isFocusableInTouchMode = true
        }
        activity.window?.decorView?.postDelayed(keyboardShowRunnable, 200)
    }

    /**
     * Only the release of Back is handled: if the panel helper uses it to close an open panel the
     * dialog stays, otherwise it cancels. Back-up is consumed in both cases; other keys, including
     * back-down, are left to the default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        return if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (helper?.hookSystemBackByPanelSwitcher() != true) {
                dismissWithCallback(0, "")
            }
            true
        } else false
    }

    /**
     * The text is read before super.dismiss so it is still available, and onDimiss runs on every
     * dismissal, including those started by dismissWithCallback.
     */
    override fun dismiss() {
        val content = editText?.text?.toString()?.trim() ?: ""
        super.dismiss()
        onTextCallBackListener?.onDimiss(content)
    }

    /**
     * Cancels the pending network result and the delayed keyboard request before releasing view
     * references, so neither can touch views that have been cleared.
     */
    override fun onDestroyView() {
        compositeDisposable.clear()
        activity?.window?.decorView?.removeCallbacks(keyboardShowRunnable)
        rootView?.removeCallbacks(null)
        messageChatRoomEmojiView = null
        helper = null
        methodContext = null
        adapterAttachment = null
        mFillView = null
        rootView = null
        panel_switch_layout = null
        editText = null
        tvSend = null
        recyclerViewAttachment = null
        openPic = null
        emojiContainer = null
        tvReplayPostDec = null
        super.onDestroyView()
    }

    /**
     * The listener is kept across view recreation and only released when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        onTextCallBackListener = null
        super.onDestroy()
    }

    /**
     * The adapter shares mReleaseFilesListData directly, so appends in dealSelectFiles and
     * removals on delete appear after notifyDataSetChanged. Images (fileType 1) hide the type
     * badge and load filePath; videos (fileType 2) show a play icon over the thumbnail at
     * imagePath.
     */
    private fun initRecyclerAttachment() {
        context?.let { ctx ->
            adapterAttachment = object : CommonAdapter<ReportFileBean>(ctx, R.layout.item_web_input_file_pic, mReleaseFilesListData) {
                override fun convert(holder: ViewHolder, o: ReportFileBean?, posi: Int) {
                    holder.setText(R.id.tv_item_position, (posi + 1).toString())
                    val reportFileBean = mReleaseFilesListData.getOrNull(posi)

                    if (reportFileBean != null) {
                        when (reportFileBean.fileType) {
                            1 -> {
                                holder.setVisible(R.id.item_type, false)
                                holder.setVisible(R.id.item_bg, false)
                                GlideTools.loadImageCenterCrop(mContext, reportFileBean.imageFile?.filePath, holder.getView(R.id.item_release_dynamic_iv) as ImageView, 0, -1)
                            }
                            2 -> {
                                holder.setImageDrawable(R.id.item_type, ResUtil.getDrawable(R.drawable.room_ic_addphoto_video_play))
                                holder.setVisible(R.id.item_type, true)
                                GlideTools.loadImageCenterCropByDefault(mContext, reportFileBean.videoFile?.imagePath, holder.getView(R.id.item_release_dynamic_iv) as ImageView, 2, R.drawable.room_bg_java_audio_default)
                            }
                            else -> {}
                        }
                    }

                    // The position is captured at bind time; the bounds check and the full rebind
                    // after each removal keep later taps pointing at the right item.
                    holder.setOnClickListener(R.id.iv_delete) {
                        if (posi < mReleaseFilesListData.size) {
                            mReleaseFilesListData.removeAt(posi)
                            adapterAttachment?.notifyDataSetChanged()
                        }
                    }
                }
            }

            recyclerViewAttachment?.apply {
                layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
                adapter = adapterAttachment
            }

            // Only image items open the previewer, but the preview list is built from every image
            // and video, and posi is used as the starting index within it.
            adapterAttachment?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, posi: Int) {
                    val reportFileBean = mReleaseFilesListData.getOrNull(posi) ?: return
                    if (reportFileBean.fileType == 1) {
                        val urlList = mutableListOf<MojitoBean>()
                        mReleaseFilesListData.forEach {
                            when (it?.fileType) {
                                1 -> urlList.add(MojitoBean(it.imageFile.filePath, it.imageFile.filePath, PreviewType.IMAGE))
                                2 -> urlList.add(MojitoBean("", it.videoFile.filePath, PreviewType.VIDEO))
                                else -> {}
                            }
                        }
                        recyclerViewAttachment?.let {
                            PreviewMedia.start(it, R.id.iv_item_image, posi, urlList)
                        }
                    }
                }

                override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean = false
            })
        }
    }

    /**
     * The picker opens only if both storage permissions are granted; a partial grant or a denial
     * does nothing here.
     */
    private fun requestAulbum() {
        val permissions = listOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        XXPermissions.with(this)
                .permission(permissions)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                .request { _, all -> if (all) selectAlbum() }
    }

    /**
     * The picker limit follows the same rule as maxUploadImgSize, 1 or 9, and only images can be
     * chosen.
     */
    private fun selectAlbum() {
        val parameter = SelectPicParameter().apply {
            // 根据multipleImg参数确定是否多选
            maxSelectNum = if (multipleImg == 0) 1 else 9
            isFreeStyleCropEnabled = true
            isWithAspectRatio = false
            isIfAllowCrop = false
            galleryMode = SelectMimeType.ofImage()
            videoMaxSize = 20
            selectionMode = 2
        }

        activity?.let {
            SelectPicUtils.selectFile(it, parameter, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result with no cancel is treated as a failure and shown as a toast;
                    // onCancel is silent.
                    if (result.isNotEmpty()) {
                        dealSelectFiles(result)
                    } else {
                        BaseToastUtils.getInstance().showToast("图片资源获取失败")
                    }
                }
                override fun onCancel() {}
            })
        }
    }

    /**
     * New selections are appended to the existing attachments. The converter result is asserted
     * non-null with !!, so a null result throws here.
     */
    private fun dealSelectFiles(localmedia: List<LocalMedia>) {
        if (localmedia.isNotEmpty()) {
            context?.let { ctx ->
                val releaseFileList = DataSetUtils.byLocalMediaToReportFileBeanList(localmedia, ctx)
                mReleaseFilesListData.addAll(releaseFileList!!)
                adapterAttachment?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Clearing the editor goes through the TextWatcher like any other edit, so onTextChanged is
     * still forwarded to the listener.
     */
    fun clearText() {
        editText?.setText("")
    }
}
