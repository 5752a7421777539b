/*
 * Shows a full-screen bottom input dialog for a chat room, used either for the room's public
 * screen (source 0) or for other sources that pass their own hint, button text, keyboard type and
 * channel list. onCreateView wires the views, listeners and text watcher in a fixed order, and
 * onActivityCreated then builds the PanelSwitchHelper that switches between the soft keyboard and
 * the emoji panel. While the user types, the watcher caps the weighted length, replaces emoticons
 * and drives a bottom sheet that lists users for "@" mentions. Sending, picture, emoji-collection
 * and dismiss events go out through the OnTextCallBackListener. The dialog also shows the
 * shared-code and trumpet entries, a game channel selector, and a special-effect word strip
 * fetched from ChatRoomService.
 */
package com.brarofen.chatroom.pop.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.utils.PanelUtil;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.NoScrollViewPager;
import com.brarofen.android.widget.dialogfragment.CommonMutiSureTextDialogFragment;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.chatroom.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.DmeffectListBean;
import com.brarofen.chatroom.bean.QueryStatusBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.pop.eastat.MethodContext;
import com.brarofen.chatroom.pop.eastat.WeChat;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.EditTextUtil;
import com.brarofen.chatroom.utils.MoonUtil;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.chatroom.utils.message.MarkUtils;
import com.brarofen.chatroom.views.behavior.BottomSheetBehavior;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * @PackageName: com.brarofen.chatroom.pop.message
 * @Description: 底部弹窗输入 键盘弹出
 */
public class InputBoxCommentDialog extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener,
        EmojiChartletView.OnEmojiChartletCallBackListener {
    private static final String TAG = "InputBoxCommentDialog";
    private String inputMode;
    /**
     * A value of -1 or 0 means no LengthFilter is installed, because initTextEdit only acts on
     * values above 0; the room constructor leaves it at -1.
     */
    private int maxLength = -1;
    /**
     * Game channel entries: the toString of each element is listed, and the first one becomes the
     * default; a null or empty array hides the selector.
     */
    private JSONArray jsonArray;
    private String inputLabel = ""; // 输入框默认文案
    /**
     * A value above 0 also picks the game theme in onCreate, hides the picture and emoji entries,
     * dismisses the dialog when the keyboard hides, and routes sending to onExtendText; 1, 2, 102
     * and 103 get their own styling.
     */
    private int source = 0; // 0 为 房间公屏 >0为其他来源，需要初始化不同的样式
    private EditText editText;//输入框
    private String placeHoder = "";//输入框提示文案
    private String sendText = "";//发送按钮文案
    private boolean hideEdit = false;//是否隐藏输入框，仅展示表情面板
    private int keyboardType = 0;// 键盘模式，0 默认模式 ;1 数字输入模式 ;2 电话输入模式 ;3 密码输入模式 ;4 URI输入模式
    private int cid;
    private BaseSeatView seatView;
    private AtUserBean inputAtUser;
    private boolean isShowSendWxCode = false; //是否展示发送群二维码功能
    private boolean openEmoji = false;
    private boolean isShowTrumpetEntry = false; //是否展示喇叭开关入口

    private View rootView;
    private View panel_switch_layout;
    private View mFillView;
    private ViewGroup rllGameChannel;
    private ViewGroup llGameChannel;
    private TextView tvGameChannel;
    private ViewGroup openPic;
    private ViewGroup flSendRqcode;//发送群二维码
    private TextView tvSend;
    private View ivTrumpetSwitch;
    private RecyclerView mRecyclerview;//游戏渠道选择列表
    /**
     * Read from MMKV only when source <= 0; for other sources it stays null, so the equality check
     * in dismiss never matches and the text is always written.
     */
    private String lastInputStr;//上次的输入内容

    private NoScrollViewPager mVpEmotion;
    private MagicIndicator magicIndicator;
    private RecyclerView mRvAtList;//@列表
    private InputAtUserAdapter mInputAtUserAdapter;
    /**
     * Peek height for the "@" list: 75% of the screen height for source 0, otherwise 0; for
     * example, a 2000px screen gives 1500.
     */
    private int CENTER_HEIGHT;
    private BottomSheetBehavior<?> bottomSheetBehavior;
    private PanelSwitchHelper helper;
    /**
     * Text typed after "@" as parsed by MarkUtils; insertAtUser uses its length to know how many
     * characters to remove before inserting the mention.
     */
    private String queryString;
    private InputBoxCallback.OnTextCallBackListener onTextCallBackListener;
    private InputBoxCallback.OnClickTrumpetListener onClickTrumpetListener;
    private ConstraintLayout clSpecialMessage;
    private RecyclerView specialList;
    private TextView tvRemainCount;
    private ImageView ivDesIcon;
    /**
     * Reused buffer of uids in the current user's group, refilled by getTeamList before each full
     * "@" list request.
     */
    private List<Integer> teamList = new ArrayList<>();

    /**
     * Produces the mention spans for insertAtUser; it must be created in initDialogListener before
     * insertAtUser runs.
     */
    private MethodContext methodContext;


    /**
     * Constructor for non-room sources; cid stays 0 and seatView stays null, so the special-word
     * fetch and the team lookup do nothing.
     */
    public InputBoxCommentDialog(String inputMode, int maxLength, String placeHoder, JSONArray jsonArray, int source, String inputLabel,
                                 String sendText, boolean hideEdit, int keyboardType) {
        this.inputMode = inputMode;
        this.maxLength = maxLength;
        this.placeHoder = placeHoder;
        this.jsonArray = jsonArray;
        this.source = source;
        this.inputLabel = inputLabel;
        this.sendText = sendText;
        this.hideEdit = hideEdit;
        this.keyboardType = keyboardType;
        this.isShowSendWxCode = isShowSendWxCode;
    }

    /**
     * Constructor for the room public screen; source stays 0, maxLength stays -1 and inputLabel
     * stays empty.
     */
    public InputBoxCommentDialog(int cid, BaseSeatView seatView, AtUserBean inputAtUser,boolean openEmoji,boolean isShowTrumpetEntry,boolean isShowSendWxCode) {
        this.cid = cid;
        this.seatView = seatView;
        this.inputAtUser = inputAtUser;
        this.openEmoji = openEmoji;
        this.isShowTrumpetEntry = isShowTrumpetEntry;
        this.isShowSendWxCode = isShowSendWxCode;
    }

    /**
     * Configures the dialog window each time the fragment starts: it resizes for the keyboard, has
     * a transparent background, fills the screen with no dim, and routes key events to onKey.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params;
            dialog.setOnKeyListener(this);
            // With adjust-resize the window content shrinks when the soft keyboard appears instead
            // of being covered by it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ResUtil.getColor(R.color.room_transparent)));//背景颜色
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置dialog 的宽高属性
            params = dialog.getWindow().getAttributes();
            // The status bar adjustment runs only in portrait; in landscape the translucent status
            // flag added above stays in place.
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                this.setStatusBarColorIfPossible(80000000);
            }
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // No dimming, so the screen behind the transparent areas stays fully visible.
            params.dimAmount = 0f;// 设置透明度
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * The color passed in is applied first and then replaced by Color.TRANSPARENT, so the status
     * bar ends up transparent whatever the argument; getDialog() must be non-null.
     */
    public void setStatusBarColorIfPossible(int color) {
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(color);
        Window window = getDialog().getWindow();
        // Clears the translucent status flag that onStart added, which lets the status bar color
        // set here take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Resetting visibility to 0 undoes the layout flags set a few lines above.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(0);
    }

    /**
     * setStyle must be called here, before the dialog is created; source > 0 or landscape selects
     * the game theme, everything else the default full-screen theme.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (source > 0||this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenGameDialogTheme);
        } else {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullSreenDialogTheme);
        }
    }

    /**
     * The calls run in this order because initDialogListener needs the views from initDialogViews,
     * and insertAtUser needs the methodContext from initDialogListener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_chat_emotion_layout_new, container);
        initDialogViews();
        initDialogListener();
        initTextEdit();
        // When the dialog opens on the emoji panel, the keyboard is not raised.
        if (!openEmoji) {
            showKeybord(editText, getActivity());
        }
        if (inputAtUser != null) {
            insertAtUser(inputAtUser);
        }

        // This is computed only after initDialogListener has already set the bottom sheet's
        // initial peek height, so that first value is the field default 0.
        CENTER_HEIGHT = source == 0 ? (int) (DimensionUtil.screenHeight() * .75) : 0;
        if (openEmoji) {
            // The click is posted instead of made directly, so it runs after this lifecycle pass,
            // by which time onActivityCreated has built the panel helper that reacts to it.
            rootView.postDelayed(() -> rootView.findViewById(R.id.rl_open_Emoji).performClick(), 50);
        }

        return rootView;
    }

    /**
     * The helper is built here because it needs both the activity window and the rootView from
     * onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        buildPanelSwitchHelper();
    }

    /**
     * Looks up the views and applies styling that depends on source, inputMode and keyboardType;
     * source <= 0 restores the last input and may load special words.
     */
    private void initDialogViews() {
        mFillView = rootView.findViewById(R.id.fill_view);
        panel_switch_layout = rootView.findViewById(R.id.panel_switch_layout);
        editText = rootView.findViewById(R.id.et_text);
        tvSend = rootView.findViewById(R.id.tv_send);
        ivTrumpetSwitch = rootView.findViewById(R.id.ivTrumpetSwitch);
        // The listener field is read at click time, so a trumpet listener set after the dialog is
        // shown still receives clicks.
        ivTrumpetSwitch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (onClickTrumpetListener != null) {
                    onClickTrumpetListener.onClick();
                }
            }
        });
        // Must run after editText and ivTrumpetSwitch are assigned, because it changes their
        // layout and visibility.
        switchTrumpet(isShowTrumpetEntry);
        // "single" is compared ignoring case; any other value, null included, gives multi-line
        // text input.
        if ("single".equalsIgnoreCase(inputMode)) {
            editText.setSingleLine(true);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        if (source <= 0) {
            lastInputStr = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_LAST_INPUT);
            // Feeds the saved text through MoonUtil; initTextEdit runs later and calls
            // setText(inputLabel), which replaces the editor's content.
            MoonUtil.identifyFaceExpression(getActivity(), editText, lastInputStr, 0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            layoutParams.setMarginEnd(0);
            // Special-effect words are fetched only for a room with a positive cid.
            if (cid > 0) {
                flushSpecialWords();
            }
        } else {
            RelativeLayout rlInput = rootView.findViewById(R.id.rl_input);
            // A non-empty placeHoder always wins; otherwise source 1 gets an empty hint and the
            // other sources get the default prompt.
            String hint = source == 1 ? "" : "说点儿啥...";
            hint = TextUtils.isEmpty(placeHoder) ? hint : placeHoder;
            editText.setHint(hint);
            if (!TextUtils.isEmpty(sendText)) {
                tvSend.setText(sendText);
            }
            // A keyboardType of 0 or any unknown value keeps the input type set above from
            // inputMode.
            if (keyboardType == 1) {
                //数字输入模式
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (keyboardType == 2) {
                //电话输入模式
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (keyboardType == 3) {
                //密码输入模式
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else if (keyboardType == 4) {
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
            }
            // Source 1 uses a compact 38dp input row with its own colors and also sends from the
            // keyboard's action key.
            if (source == 1) {
                rlInput.getLayoutParams().height = DimensionUtil.dp2px(38);
                tvSend.getLayoutParams().height = DimensionUtil.dp2px(28);
                rlInput.setBackgroundColor(ResUtil.getColor(R.color.room_D9412610));
                tvSend.setBackground(ResUtil.getDrawable(R.drawable.room_ffe9c9_noline_round4));
                tvSend.setTextColor(ResUtil.getColor(R.color.room_6B510B));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
                layoutParams.setMarginEnd(DimensionUtil.dp2px(15));
                editText.setTextColor(ResUtil.getColor(R.color.room_FFE9C9));
                editText.setHintTextColor(ResUtil.getColor(R.color.room_80FFE9C9));

                // The IME send action mirrors the send button for this source; empty trimmed text
                // only shows a toast.
                editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
                editText.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String content = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            BaseToastUtils.getInstance().showToast("请输入内容");
                        } else {
                            if (onTextCallBackListener != null) {
                                onTextCallBackListener.onExtendText(content, tvGameChannel == null ? "" : tvGameChannel.getText().toString().trim());
                            }
                        }
                    }

                    // Returning false leaves the action to default handling; the text is not
                    // cleared and the dialog stays open.
                    return false;
                });
            } else if (source == 2 || source == 102 || source == 103) {
                // Any exception while setting the cursor color is ignored, which leaves the
                // default cursor.
                try {
                    EditTextUtil.setCursorDrawableColor(editText, Color.parseColor("#e49c39"));
                } catch (Exception ignored) {
                }
                tvSend.setBackground(ResUtil.getDrawable(R.drawable.room_f29c24_noline_round18));

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
                layoutParams.setMarginEnd(DimensionUtil.dp2px(15));
            }
        }

        rllGameChannel = rootView.findViewById(R.id.rll_game_channel);
        llGameChannel = rootView.findViewById(R.id.ll_game_channel);
        tvGameChannel = rootView.findViewById(R.id.tv_game_channel);
        openPic = rootView.findViewById(R.id.rl_open_pic);
        flSendRqcode = rootView.findViewById(R.id.fl_send_rqcode);
        // The shared-code entry is shown only when the constructor asked for it; showSendWxCodePop
        // further requires a positive cid.
        flSendRqcode.setVisibility(isShowSendWxCode?View.VISIBLE:View.GONE);
        mVpEmotion = rootView.findViewById(R.id.vp_emotion);
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        mRvAtList = rootView.findViewById(R.id.rv_at_list);
        mRecyclerview = rootView.findViewById(R.id.recyclerview);
        mInputAtUserAdapter = new InputAtUserAdapter();
        mRvAtList.setAdapter(mInputAtUserAdapter);
        mVpEmotion.setScanScroll(true);

        clSpecialMessage = rootView.findViewById(R.id.clSpecialMessage);
        specialList = rootView.findViewById(R.id.specialList);
        tvRemainCount = rootView.findViewById(R.id.tvRemainCount);
        ivDesIcon = rootView.findViewById(R.id.ivDesIcon);


        // The view object is created only to bind the emoji pager and indicator, with this dialog
        // as the callback for onsendEmoji and onSendCollectEmotion.
        new EmojiChartletView(getContext()).setParamsInitView(getChildFragmentManager(),
                mVpEmotion, magicIndicator, this);
        // For non-room sources the first channel becomes the default selection, and a failure to
        // read it is ignored while the selector still shows.
        if (source > 0) {
            if (jsonArray != null && jsonArray.length() > 0) {
                //显示游戏渠道列表
                try {
                    tvGameChannel.setText(jsonArray.get(0).toString());
                } catch (Exception ignored) {
                }
                llGameChannel.setVisibility(View.VISIBLE);
            } else {
                llGameChannel.setVisibility(View.GONE);
            }
            openPic.setVisibility(View.GONE);
            rootView.findViewById(R.id.rl_open_Emoji).setVisibility(View.GONE);
        }
    }

    private void initDialogListener() {

        // The method object is attached to editText before any mention is inserted, since
        // insertAtUser relies on it to build spans.
        methodContext = new MethodContext();

        methodContext.setMethod(WeChat.INSTANCE);
        methodContext.init(editText);

        llGameChannel.setOnClickListener(this);
        mFillView.setOnClickListener(this);
        openPic.setOnClickListener(this);
        flSendRqcode.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // Items that are not AtUserBean are ignored, and errors are only printed so a bad item
        // cannot crash the dialog.
        mInputAtUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                Object obj = adapter.getItem(position);
                if (obj instanceof AtUserBean) {
                    insertAtUser((AtUserBean) obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Called from onCreateView before CENTER_HEIGHT is computed.
        initBottomSheetBehavior();
    }

    private void insertAtUser(AtUserBean inputAtUser) {
        if (inputAtUser != null) {
            Editable editable = editText.getText();
            // 防止编辑框中删除以后内容剩下“@”标志
            if (!TextUtils.isEmpty(editable.toString())) {
                int position_end = editText.getSelectionStart();//记录光标的位置
                // Without a query, only the single "@" before the cursor is removed.
                int start = position_end - ("@".length());
                if (!TextUtils.isEmpty(queryString)) {
                    start = position_end - ("@" + queryString).length();
                }
                int end = position_end;
                editable.delete(start, end);
            }
            // The span is appended to the end of the text, not at the cursor; the onClick send
            // path later reads AtUser spans back out of this Editable.
            if (editable instanceof SpannableStringBuilder) {
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) editable;
                AtUser atUser = new AtUser(inputAtUser.getUid(), inputAtUser.getName());
                spannableStringBuilder
                        .append(methodContext.newSpannable(atUser))
                        .append(" ");
            }
        }
    }

    /**
     * Applies hideEdit and maxLength, sets the initial label, then attaches the watcher; because
     * the label is set first, it does not go through the watcher.
     */
    private void initTextEdit() {
        if (hideEdit) {
            //隐藏输入框
            panel_switch_layout.setAlpha(0);
            // Returning true consumes the touch, so tapping the invisible editor only closes the
            // dialog.
            editText.setOnTouchListener((v, event) -> {
                dismiss();
                return true;
            });
        }
        // setFilters replaces any filters already on the editor with the length filter alone.
        if (maxLength > 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(filters);
        }
        editText.setText(inputLabel);//设置输入框文案
        editText.addTextChangedListener(new TextWatcher() {
            // Saved in onTextChanged because afterTextChanged receives only the Editable, and
            // replaceEmoticons needs the changed range.
            private int start;
            private int count;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;

                if (onTextCallBackListener != null) {
                    onTextCallBackListener.onTextChanged(s, start, before, count, editText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 监听到数据变化就开始解析和替换表情
                MoonUtil.replaceEmoticons(getActivity(), s, start, count);
                // Trims characters before the cursor until the weighted length from counterChars
                // is at most 5000; the watcher is removed first so these edits and setSelection do
                // not re-enter it.
                int selection = editText.getSelectionEnd();
                editText.removeTextChangedListener(this);
                // For example, a total of 5002 whose character before the cursor is non-ASCII
                // loses that one character and stops at 5000; the loop also stops at the start of
                // the text.
                while (counterChars(s.toString()) > 5000 && selection > 0) {
                    s.delete(selection - 1, selection);
                    selection--;
                }
                editText.setSelection(selection);
                editText.addTextChangedListener(this);


                if (!AtRoomUserHelper.getInstance().isOpen()||SystemUtil.isHorizontalScreen()){
                    //未开启@功能或横屏时不接管
                    return;
                }

                // MarkUtils decides from the whole text whether an "@" query is open; an empty
                // query asks for the full team-based list, and a non-empty one filters the list
                // directly.
                QueryStatusBean statusBean = MarkUtils.INSTANCE.editQueryStatus(s.toString());
                if (statusBean.isIfNeedQuery()) {
                    queryString = statusBean.getQueryString();
                    if (TextUtils.isEmpty(queryString)) {
                        // teamList must be refilled before the request, because the helper
                        // receives this list.
                        getTeamList();
                        // The result arrives through a callback, and the sheet is shown only when
                        // at least one user comes back.
                        AtRoomUserHelper.getInstance().getAtUserBeanList(teamList, atUserBeans -> {
                            mInputAtUserAdapter.setNewInstance(atUserBeans);
                            if (atUserBeans.size() > 0) {
                                showCollapsedPop();
                            } else {
                                hideCollapsedPop();
                            }
                        });
                    } else {
                        List<AtUserBean> searchAtUserBeans = AtRoomUserHelper.getInstance().searchAtUserBeanList(queryString);
                        mInputAtUserAdapter.setNewInstance(searchAtUserBeans);
                        mInputAtUserAdapter.notifyDataSetChanged();
                        if (searchAtUserBeans.size() > 0) {
                            showCollapsedPop();
                        } else {
                            hideCollapsedPop();
                        }
                    }
                } else {
                    // Clearing the query makes insertAtUser remove only a single "@" next time.
                    queryString = "";
                    hideCollapsedPop();
                }
            }
        });
    }

    /**
     * Collects the uids of the current user's group from seatView, leaving out the current user; a
     * group index of -1 or a null seatView leaves the list empty.
     */
    private void getTeamList() {
        teamList.clear();
        if (seatView != null) {
            int currUid = AtRoomUserHelper.getInstance().getCurrentUid();
            int[] fIdSIdArr = seatView.getCurrFid(currUid);
            int fId = fIdSIdArr[0];
            if (fId > -1) {
                List<Integer> uidList = seatView.getAllUidByFid(fId);
                if (uidList != null && uidList.size() > 0) {
                    teamList.addAll(uidList);
                    if (teamList.contains(currUid)) {
                        // The Integer cast selects remove(Object), so the uid is removed by value
                        // instead of being treated as a list index.
                        teamList.remove((Integer)currUid);
                    }
                }
            }
        }
    }

    /**
     * Public so the trumpet entry can be toggled after creation; the editor's start margin is 0
     * when the entry is shown and 15dp when it is hidden.
     */
    public void switchTrumpet(boolean isShowTrumpetEntry) {
        if (isShowTrumpetEntry) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            layoutParams.setMarginStart(0);
            ivTrumpetSwitch.setVisibility(View.VISIBLE);

        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
            layoutParams.setMarginStart(DimensionUtil.dp2px(15));
            ivTrumpetSwitch.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing if the sheet is already in state 4 with a positive peek; otherwise it restores
     * CENTER_HEIGHT when the peek was 0 and then moves to state 4.
     */
    private void showCollapsedPop() {
        if ((bottomSheetBehavior.getState() == 4) && (bottomSheetBehavior.getPeekHeight() > 0)) {
            return;
        }
        if (bottomSheetBehavior.getPeekHeight() == 0) {
            bottomSheetBehavior.setPeekHeight(CENTER_HEIGHT);
        }
        bottomSheetBehavior.setState(4);
    }

    /**
     * Sets the peek to 0 and moves the sheet to state 4 unless it is in state 5, so the list area
     * ends with zero height.
     */
    private void hideCollapsedPop() {
        if (bottomSheetBehavior.getPeekHeight() > 0) {
            bottomSheetBehavior.setPeekHeight(0);
        }
        if (bottomSheetBehavior.getState() != 5) {
            bottomSheetBehavior.setState(4);
        }
    }

    /*
    返回字符的长度，非ASCII字符算两个字符
     */
    public static int counterChars(String s) {
        if (TextUtils.isEmpty(s)) return 0;
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            char tmp = s.charAt(i);
            // Characters 1 to 126 count as 1, and everything else, including 0 and 127, counts as
            // 2; for example, "ab" followed by one Chinese character counts as 4.
            if (tmp > 0 && tmp < 127) {
                count += 1;
            } else {
                count += 2;
            }
        }
        return count;
    }

    /**
     * The sheet starts in state 5 with the current CENTER_HEIGHT as its peek; its callback links
     * the sheet state to the keyboard.
     */
    private void initBottomSheetBehavior() {
        bottomSheetBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.view_test_list));
        bottomSheetBehavior.setPeekHeight(CENTER_HEIGHT);
        bottomSheetBehavior.setState(5);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Stops any keyboard calls after the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing()) return;
                //bottomSheetBehavior状态
                if (newState == 3) {
                    // In state 3 the keyboard is hidden and the peek is set to 0; onKeyboard
                    // checks for exactly this pair to restore the sheet.
                    PanelUtil.hideKeyboard(getActivity(), editText);
                    if (bottomSheetBehavior.getPeekHeight() > 0) {
                        bottomSheetBehavior.setPeekHeight(0);
                    }
                } else if (newState == 4) {
                    // Returning to state 4 brings the keyboard back up.
                    PanelUtil.showKeyboard(getActivity(), editText);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Built only once per fragment instance because of the null check; it reacts to keyboard and
     * panel changes and uses the inverse of openEmoji as its build flag.
     */
    private void buildPanelSwitchHelper() {

        if (helper != null) {
            return;
        }

        OnPanelChangeListener panelChangeListener = new OnPanelChangeListener() {
            @Override
            public void onKeyboard() {
                Log.d(TAG, "唤起系统输入法");
                // When the keyboard comes back while the sheet was in state 3 with no peek, the
                // sheet returns to state 4 at CENTER_HEIGHT.
                if (bottomSheetBehavior.getPeekHeight() == 0 && bottomSheetBehavior.getState() == 3) {
                    bottomSheetBehavior.setPeekHeight(CENTER_HEIGHT);
                    bottomSheetBehavior.setState(4);
                }
            }

            @Override
            public void onNone() {
                Log.d(TAG, "隐藏所有面板");
            }

            @Override
            public void onPanel(IPanelView view) {
                Log.d(TAG, "唤起面板 : " + view.getClass());
                // The emoji panel hides the "@" list and reports the "open_emo" action.
                if (view instanceof PanelView) {//表情
                    hideCollapsedPop();
                    addReport("open_emo");
                }
            }

            @Override
            public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {

            }
        };

        // Reports a scroll distance of 0 for cl_coodinator regardless of the default.
        ContentScrollMeasurer scrollMeasurer = new ContentScrollMeasurer() {
            @Override
            public int getScrollViewId() {
                return R.id.cl_coodinator;
            }

            @Override
            public int getScrollDistance(int defaultDistance) {
                return 0;
            }
        };

        helper = new PanelSwitchHelper.Builder(getActivity().getWindow(), rootView)
                .addKeyboardStateListener((visible, height) -> {
                            Log.d(TAG, "系统键盘是否可见 : " + visible + " 高度为：" + height);
                            // For non-room sources, hiding the keyboard closes the dialog; the
                            // room screen stays open.
                            if (source > 0) {
                                if (!visible) {
                                    dismiss();
                                }
                            }
                        }
                )
                .addPanelChangeListener(panelChangeListener)
                .addContentScrollMeasurer(scrollMeasurer)
                .logTrack(true)
                .build(!openEmoji);
    }

    /**
     * Handles taps on the outside fill view, picture entry, shared-code entry, send button and
     * channel selector.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fill_view) {
            //点击输入框外部消失
            dismiss();
        } else if (v.getId() == R.id.rl_open_pic) {
            if(onTextCallBackListener != null){
                onTextCallBackListener.onPic();
            }
        } else if(v.getId() == R.id.fl_send_rqcode) {
            showSendWxCodePop();
        } else if (v.getId() == R.id.tv_send) {
            //发送弹幕
            if (onTextCallBackListener != null && editText != null) {
                // On the room screen, the AtUser spans in the text become the mention list; with
                // no spans, null is passed rather than an empty list.
                if (source == 0) {
                    Editable editable = editText.getText();
                    AtUser[] spannables = editText.getText().getSpans(0, editable.length(), AtUser.class);
                    if (spannables != null && spannables.length > 0) {
                        ArrayList<TextMsgBean.AtUser> atUserList = new ArrayList<>();
                        for (AtUser atUser : spannables) {
                            atUserList.add(new TextMsgBean.AtUser(atUser.getId(), atUser.getName()));
                        }
                        onTextCallBackListener.onText(editText.getText().toString().trim(), atUserList);
                    } else {
                        onTextCallBackListener.onText(editText.getText().toString().trim(), null);
                    }
                } else {
                    //其他来源
                    onTextCallBackListener.onExtendText(editText.getText().toString().trim(),
                            tvGameChannel == null ? "" : tvGameChannel.getText().toString().trim());
                }

                // A "dismissFocus" event is posted after either send path; the text is not cleared
                // here.
                BaseEvenTagBean baseEvenTagBean = new BaseEvenTagBean();
                baseEvenTagBean.setMessageStr("dismissFocus");
                EventBus.getDefault().post(baseEvenTagBean);
            }
        } else if (v.getId() == R.id.ll_game_channel) {
            // Without channels the selector does nothing.
            if (jsonArray == null || jsonArray.length() <= 0) {
                return;
            }
            //游戏渠道列表
            boolean isShow = rllGameChannel.getVisibility() == View.GONE;
            if (isShow) {
                try {
                    List<String> mdata = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        mdata.add(jsonArray.get(i).toString());
                    }
                    showGameChannelRecycle(mdata);
                    setTvGameChannelIcon(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                setTvGameChannelIcon(false);
            }
        }
    }

    /**
     * Each tap on the selector replaces the adapter with a new single-line list, and picking an
     * item sets the channel text and closes the list.
     */
    private void showGameChannelRecycle(List<String> mData) {
        //加载游戏渠道列表
        CommonAdapter<String> mAdapter = new CommonAdapter<String>(getActivity(), R.layout.layout_room_game_channel_item, mData) {
            @Override
            protected void convert(ViewHolder holder, final String itemText, final int position) {
                TextView textView = holder.getView(R.id.tv_text);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(TextUtils.isEmpty(itemText) ? "" : itemText);
                textView.setTextSize(15);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bounds check ignores positions past the list's end.
                if (mData.size() > position) {
                    tvGameChannel.setText(mData.get(position));
                    setTvGameChannelIcon(false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setNestedScrollingEnabled(false);
        mRecyclerview.setAdapter(mAdapter);
    }

    /**
     * Toggles the channel list and swaps the arrow drawable; the bounds must be set because
     * setCompoundDrawables does not size drawables.
     */
    private void setTvGameChannelIcon(boolean isShow) {
        rllGameChannel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Drawable drawable = getResources().getDrawable(isShow ? R.drawable.icon_room_down_yellow : R.drawable.icon_room_up_yellow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvGameChannel.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 拉起键盘，延时200毫秒
     */
    public void showKeybord(final EditText mEditText, final Activity activity) {
        // A null or destroyed activity skips the call; focus is requested at once, and the
        // keyboard is asked for 200ms later.
        if (null == activity || activity.isDestroyed()) {
            return;
        }
        mEditText.requestFocus();
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        activity.getWindow().getDecorView().postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditText, 0);
        }, 200);
    }


    /**
     * The "/DEL" mark sends a delete key press so it behaves like backspace; any other mark
     * replaces the current selection, or is inserted at the cursor.
     */
    @Override
    public void onsendEmoji(ChatEmotionBean.DataBean dataBean) {
        Editable editable = editText.getText();
        if ("/DEL".equals(dataBean.getMark())) {
            //删除判断  有删除图标
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // 回显获取到的表情
            if (start < 0) {
                // A negative selection start is moved to 0 before replacing.
                start = 0;
            }
            editable.replace(start, start >= 0 ? end : 0, dataBean.getMark());
        }
    }

    /**
     * Collected emotions skip the editor and go straight to the listener.
     */
    @Override
    public void onSendCollectEmotion(CollectEmotionBean.DataBean dataBean) {
        if (onTextCallBackListener != null) {
            onTextCallBackListener.onSendCollectEmotion(dataBean);
        }
    }

    /**
     * Only key-up events are handled; back is consumed, and all other keys pass through.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first goes to the panel helper; the dialog closes only when the helper is
            // missing or does not handle it.
            if (helper == null || !helper.hookSystemBackByPanelSwitcher()) {
                dismiss();
            }
        } else {
            return false;
        }
        return true;
    }

    //显示发送群二维码弹窗
    private void showSendWxCodePop() {
        // Without a positive room id nothing is shown.
        if(cid <= 0){
            return;
        }
        CommonMutiSureTextDialogFragment commonMutiSureTextDialogFragment = new CommonMutiSureTextDialogFragment(getContext(), false, new CommonMutiSureTextDialogFragment.BaseSureBack() {
            @Override
            public void clickSure() {
                sendWxCode();
            }

            @Override
            public void clickNo() {
            }
        });

        commonMutiSureTextDialogFragment.updataUi("温馨提示","是否向房间内用户发送二维码弹窗","取消","确定");
        commonMutiSureTextDialogFragment.showDialog("baseSureTextPop");
    }

    //请求发送群二维码接口
    private void sendWxCode() {
        // Requests the shared-code send for cid on the IO scheduler and handles the result on the
        // main thread; only code 0 closes the dialog.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).sendWxCode(cid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp>() {
                    @Override
                    public void onNext(BaseResp baseResp) {
                        super.onNext(baseResp);
                        if(baseResp.getCode() == 0){
                            dismiss();
                            // The server message is shown when it is present; otherwise the
                            // default success or failure text is shown.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseResp.getMessage())?"发送群二维码成功":baseResp.getMessage());
                        }else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(baseResp.getMessage())?"发送群二维码失败":baseResp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("发送群二维码失败");
                    }
                });

    }


    /**
     * Saves the trimmed text to MMKV when it differs from the restored input, collapses the "@"
     * sheet, then dismisses; editText must exist, so this relies on onCreateView having run.
     */
    @Override
    public void dismiss() {
        String text = editText.getText().toString().trim();
        if (!text.equals(lastInputStr)) {
            MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_LAST_INPUT, text);
        }
        hideCollapsedPop();
        super.dismiss();
        // The trumpet listener is dropped on dismiss, while the text listener is kept and receives
        // onDimiss with the final text.
        if (onClickTrumpetListener != null) {
            onClickTrumpetListener = null;
        }
        if (onTextCallBackListener != null) {
            onTextCallBackListener.onDimiss(text);
        }
    }

    /**
     * The null check allows this to be called before the view exists.
     */
    public void clearText() {
        if (editText != null) {
            editText.setText("");
        }
    }

    public void setOnTextCallBackListener(InputBoxCallback.OnTextCallBackListener onTextCallBackListener) {
        this.onTextCallBackListener = onTextCallBackListener;
    }

    public void setOnClickTrumpetListener(InputBoxCallback.OnClickTrumpetListener onClickTrumpetListener) {
        this.onClickTrumpetListener = onClickTrumpetListener;
    }

    /**
     * Reports only when ReportUtils allows it, and reporting errors are only printed.
     */
    public void addReport(String action) {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("action", action);
                ReportEvenUtils.reportEven(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 刷新 弹幕特效
     */
    private void flushSpecialWords() {
        // Shows the strip only when error is 0, data is allowed and the list is non-empty;
        // failures have no handler here beyond CommonObserver.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).dmeffectList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<DmeffectListBean>() {
                    @Override
                    public void onNext(DmeffectListBean dmeffectListBean) {
                        super.onNext(dmeffectListBean);
                        if (dmeffectListBean.getError() == 0) {
                            if (dmeffectListBean.getData() != null && dmeffectListBean.getData().isIs_allowed()) {
                                if (dmeffectListBean.getData().getList() != null && !dmeffectListBean.getData().getList().isEmpty()) {
                                    initSpecialLayout(dmeffectListBean);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The response may arrive after the dialog is gone, so it returns early when the views or the
     * context are unavailable, or when the activity is finishing.
     */
    private void initSpecialLayout(DmeffectListBean dmeffectListBean) {
        if (clSpecialMessage == null || getContext() == null || ((getContext() instanceof Activity) && ((Activity) getContext()).isFinishing())) {
            return;
        }
        DmeffectListBean.DmeffectListData data = dmeffectListBean.getData();
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            return;
        }

        tvRemainCount.setText("今日剩余：" + data.getPlayvip_limit() + "次");
        // The URL is captured once; an empty URL makes the description icon do nothing, and
        // otherwise the dialog closes before the page opens.
        final String h5_url = data.getH5_url();
        ivDesIcon.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(h5_url)) {
                dismiss();
                if (ARouterUtil.navigationChatRoomService() != null) {
                    ARouterUtil.navigationChatRoomService().openCommonH5Pop(getActivity(), h5_url, new H5OtherOperateBean());
                }
            }

        });
        specialList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        specialList.setAdapter(getDmeffectItemBeanCommonAdapter(data));
        clSpecialMessage.setVisibility(View.VISIBLE);
        // The strip fades in from 50px below over 300ms.
        clSpecialMessage.setAlpha(0f);
        clSpecialMessage.setTranslationY(50f);
        clSpecialMessage.animate().alpha(1).translationY(0).setDuration(300).start();
    }

    /**
     * Tapping a word sends its name through onText with no mention list, bypassing the editor's
     * text.
     */
    private CommonAdapter<DmeffectListBean.DmeffectListData.DmeffectItemBean> getDmeffectItemBeanCommonAdapter(DmeffectListBean.DmeffectListData data) {
        CommonAdapter<DmeffectListBean.DmeffectListData.DmeffectItemBean> mAdapter = new CommonAdapter<DmeffectListBean.DmeffectListData.DmeffectItemBean>(getContext(), R.layout.item_special_word, data.getList()) {
            @Override
            protected void convert(ViewHolder holder, final DmeffectListBean.DmeffectListData.DmeffectItemBean itemText, final int position) {
                TextView textView = holder.getView(R.id.tvSpecialWord);
                textView.setText(itemText.getName());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bounds check uses the same list the adapter was built from.
                if (data.getList().size() > position) {
                    String content = data.getList().get(position).getName();
                    if (onTextCallBackListener != null && !TextUtils.isEmpty(content)) {
                        onTextCallBackListener.onText(content, null);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return mAdapter;
    }
}
