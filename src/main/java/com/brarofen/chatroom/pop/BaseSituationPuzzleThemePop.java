/*
 * A bottom-anchored popup lets a chat-room user pick a situation puzzle's theme, difficulty, play
 * mode and AI question condition, then sends the choice to the server. The constructor copies the
 * option lists and starting selections into fields and then calls initView, which applies the
 * optional UI theme and fills up to four TagFlowLayouts through initFlowLayout. Tag taps write the
 * chosen value back into the matching select field; picking a mode also refreshes its description
 * and whether the AI-condition section shows. The confirm button calls situationPuzzleChangeType,
 * which on success resolves the theme and difficulty objects for the listener and dismisses, and
 * dismissal clears the listener.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.flyco.roundview.RoundFrameLayout;
import com.brarofen.chatroom.R;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.chatroom.bean.SituationPuzzleType;
import com.brarofen.chatroom.bean.SituationPuzzleTypeData;
import com.brarofen.chatroom.bean.SituationPuzzleUiTheme;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.views.flowlayout.RoomFlowLayout;
import com.brarofen.chatroom.views.flowlayout.TagAdapter;
import com.brarofen.chatroom.views.flowlayout.TagFlowLayout;
import com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 海龟汤更改类型弹窗
 */
public class BaseSituationPuzzleThemePop extends BasePopupWindow {

    /**
     * Only read as the first argument of the change-type request.
     */
    private int cid = 0;                  // 房间号

    /**
     * Like the other select fields, this holds a SituationPuzzleType value from getValue(), not a
     * list position; on submit a value of 0 or less yields no theme object for the listener.
     */
    private int selectThemeId = 0;         // 已选择的主题id

    private int selectDifficultyId = 0;   // 已选择的难度id

    private int selectPlayMode = 0;       // 已选玩法

    /**
     * Submitted even while the AI-condition section is hidden, so it keeps whatever was last
     * chosen or passed in.
     */
    private int selectAiHint = 0;         // 已选AI出题条件

    /**
     * Called only after a successful submit; onDismiss sets it to null, so a response arriving
     * after dismissal skips the callback.
     */
    private OnThemeConfirmListener mListener;

    /**
     * The four lists stay null when the bean returns null, and every reader checks for null or
     * empty first; the data bean itself must not be null.
     */
    private List<SituationPuzzleType> mThemeData = null;        // 主题类型

    private List<SituationPuzzleType> mDifficultyData = null;   // 难度类型

    private List<SituationPuzzleType> mModeData = null;         // 玩法类型

    private List<SituationPuzzleType> mAiHintData = null;       // AI 出题条件类型

    /**
     * The four tag layouts are looked up once in initView; each gets its own adapter from
     * initFlowLayout.
     */
    private TagFlowLayout tflThemeTag;

    private TagFlowLayout tflDifficultyTag;

    private TagFlowLayout tflModeTag;

    private TagFlowLayout tflAiHintTag;

    /**
     * Shows the description of the current mode; set at start and again in the mode adapter's
     * onSelected.
     */
    private TextView tvModeDesc;

    private TextView tvAiHintDesc;

    /**
     * Kept as a field because updateAiHintVisibilityByMode toggles it after every mode change.
     */
    private View llAiHintSection;

    /**
     * When null, each color helper and each apply call falls back to its built-in default.
     */
    private SituationPuzzleUiTheme mUiTheme;

    public BaseSituationPuzzleThemePop(Context context, SituationPuzzleTypeData data,
                                       int cid, int themeId, int difficultyId, OnThemeConfirmListener listener) {
        // Starts with play mode and AI hint at 0 and no UI theme.
        this(context, data, cid, themeId, difficultyId, 0, 0, null, listener);
    }

    /**
     * @param uiTheme 可为空，空时使用默认配色
     */
    public BaseSituationPuzzleThemePop(Context context, SituationPuzzleTypeData data,
                                       int cid, int themeId, int difficultyId,
                                       SituationPuzzleUiTheme uiTheme,
                                       OnThemeConfirmListener listener) {
        // Same as the shorter form but with a UI theme; play mode and AI hint still start at 0.
        this(context, data, cid, themeId, difficultyId, 0, 0, uiTheme, listener);
    }

    /**
     * @param uiTheme 可为空，空时使用默认配色
     */
    public BaseSituationPuzzleThemePop(Context context, SituationPuzzleTypeData data,
                                       int cid, int themeId, int difficultyId,
                                       int playMode, int aiHint,
                                       SituationPuzzleUiTheme uiTheme,
                                       OnThemeConfirmListener listener) {
        // initView runs last because it reads the data lists, selections and UI theme to build and
        // preselect the tags; moving it earlier would build empty layouts.
        super(context);
        this.mUiTheme = uiTheme;
        if (data.getTheme() != null) {
            this.mThemeData = data.getTheme();
        }
        if (data.getDifficulty() != null) {
            this.mDifficultyData = data.getDifficulty();
        }
        if (data.getModelList() != null) {
            this.mModeData = data.getModelList();
        }
        if (data.getAiPromptList() != null) {
            this.mAiHintData = data.getAiPromptList();
        }
        this.mListener = listener;
        this.cid = cid;
        this.selectThemeId = themeId;
        this.selectDifficultyId = difficultyId;
        this.selectPlayMode = playMode;
        this.selectAiHint = aiHint;
        // Bottom gravity pairs with the slide-in and slide-out animations; a tap outside the
        // content dismisses the popup.
        setPopupGravity(Gravity.BOTTOM);
        setBackground(com.brarofen.android.R.color.base_80000000);
        setOutSideDismiss(true);
        initView();
    }

    @Override
    public View onCreateContentView() {
        // The layout must contain every id initView looks up; the two description TextViews and
        // the confirm image are used without null checks.
        return createPopupById(R.layout.pop_situation_puzzle_type);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content up from the bottom over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides the content down toward the bottom over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    private void initView() {
        View llRoot = findViewById(R.id.llSituationPuzzleTypeRoot);
        // The gradient is only applied with a UI theme; otherwise the layout's own background
        // stays.
        if (llRoot != null && mUiTheme != null) {
            com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier.applyPopRootGradient(llRoot, mUiTheme);
        }
        TextView tvDifficultyTitle = (TextView) findViewById(R.id.tvDifficultyTitle);
        tflThemeTag = (TagFlowLayout) findViewById(R.id.tflThemeTag);
        tflDifficultyTag = (TagFlowLayout) findViewById(R.id.tflDifficultyTag);
        tflModeTag = (TagFlowLayout) findViewById(R.id.tflModeTag);
        tflAiHintTag = (TagFlowLayout) findViewById(R.id.tflAiHintTag);
        View llModeSection = findViewById(R.id.llModeSection);
        llAiHintSection = findViewById(R.id.llAiHintSection);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        // Each header gets the theme's color string, or null without a theme, plus a fixed
        // fallback color.
        com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier.applyTextColor(tvTitle,
                mUiTheme != null ? mUiTheme.getPop_title_color() : null,
                android.graphics.Color.parseColor("#D6E4FF"));
        TextView tvSectionTheme = (TextView) findViewById(R.id.tvSectionTheme);
        com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier.applyTextColor(tvSectionTheme,
                mUiTheme != null ? mUiTheme.getSettingPop_sectionHeader_color() : null,
                android.graphics.Color.parseColor("#d6e4ff"));
        com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier.applyTextColor(tvDifficultyTitle,
                mUiTheme != null ? mUiTheme.getSettingPop_sectionHeader_color() : null,
                android.graphics.Color.parseColor("#d6e4ff"));
        TextView tvSectionMode = (TextView) findViewById(R.id.tvSectionMode);
        TextView tvSectionAiHint = (TextView) findViewById(R.id.tvSectionAiHint);
        com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier.applyTextColor(tvSectionMode,
                mUiTheme != null ? mUiTheme.getSettingPop_sectionHeader_color() : null,
                android.graphics.Color.parseColor("#d6e4ff"));
        com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier.applyTextColor(tvSectionAiHint,
                mUiTheme != null ? mUiTheme.getSettingPop_sectionHeader_color() : null,
                android.graphics.Color.parseColor("#d6e4ff"));
        tvModeDesc = (TextView) findViewById(R.id.tvModeDesc);
        tvAiHintDesc = (TextView) findViewById(R.id.tvAiHintDesc);
        // Both description texts always use a fixed color, whatever the UI theme says.
        tvModeDesc.setTextColor(android.graphics.Color.parseColor("#99d6e4ff"));
        tvAiHintDesc.setTextColor(android.graphics.Color.parseColor("#99d6e4ff"));
        // Loads the theme's confirm image when one is given, otherwise the bundled drawable.
        com.brarofen.chatroom.views.situationpuzzle.SituationPuzzleThemeApplier.applyImageUrlOrResource(getContext(),
                (ImageView) findViewById(R.id.ivConfirm),
                mUiTheme != null ? mUiTheme.getSettingPop_confirm_image() : null,
                R.drawable.room_ic_situation_puzzle_confirm);
        // Theme tags are always built; initFlowLayout itself returns when the list is empty.
        initFlowLayout(0);
        // Difficulty title and tags are only made visible when there is difficulty data; otherwise
        // their layout visibility is left as it is.
        if (mDifficultyData != null && !mDifficultyData.isEmpty()) {
            tvDifficultyTitle.setVisibility(View.VISIBLE);
            tflDifficultyTag.setVisibility(View.VISIBLE);
            initFlowLayout(1);
        }
        if (mModeData != null && !mModeData.isEmpty()) {
            if (llModeSection != null) {
                llModeSection.setVisibility(View.VISIBLE);
            }
            if (tflModeTag != null) {
                tflModeTag.setVisibility(View.VISIBLE);
                applyModeHintTagFlowBackground(tflModeTag);
            }
            initFlowLayout(2);
            // Shows the description of the first mode whose value matches the starting selection;
            // with no match, for example playMode 0 from a short constructor and no item valued 0,
            // the text stays as the layout set it.
            for (int i = 0; i < mModeData.size(); i++) {
                if (mModeData.get(i).getValue() == selectPlayMode) {
                    tvModeDesc.setText(mModeData.get(i).getDesc());
                    break;
                }
            }
        } else {
            if (llModeSection != null) {
                llModeSection.setVisibility(View.GONE);
            }
            if (tflModeTag != null) {
                tflModeTag.setVisibility(View.GONE);
            }
        }
        // The AI-condition tags are filled here, but whether they show is decided afterwards by
        // updateAiHintVisibilityByMode.
        if (mAiHintData != null && !mAiHintData.isEmpty()) {
            if (tflAiHintTag != null) {
                applyModeHintTagFlowBackground(tflAiHintTag);
            }
            initFlowLayout(3);
            for (int i = 0; i < mAiHintData.size(); i++) {
                if (mAiHintData.get(i).getValue() == selectAiHint) {
                    tvAiHintDesc.setText(mAiHintData.get(i).getDesc());
                    break;
                }
            }
        }
        // Must run after the mode and hint data are bound so the section's first visibility
        // matches the starting mode.
        updateAiHintVisibilityByMode();
        findViewById(R.id.ivConfirm).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                situationPuzzleChangeType();
            }
        });
    }

    /**
     * 玩法/AI 出题条件标签区域：统一为圆角底
     */
    private void applyModeHintTagFlowBackground(TagFlowLayout tagFlow) {
        // Gives the mode and AI-condition areas a rounded backdrop in the unselected color with a
        // 4 dp radius; setClipToOutline keeps children inside the rounded corners, and unselected
        // tags there are transparent so this backdrop shows through them.
        if (tagFlow == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(settingUnselectedBg());
        background.setCornerRadius(DimensionUtil.dp2px(4.0F));
        tagFlow.setBackground(background);
        tagFlow.setClipToOutline(true);
    }

    private void updateAiHintVisibilityByMode() {
        // The section and its tags show only when there is AI-condition data and the current mode
        // counts as an AI mode; both views are switched together.
        boolean visible = mAiHintData != null && !mAiHintData.isEmpty() && isAiModeSelected();
        if (llAiHintSection != null) {
            llAiHintSection.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (tflAiHintTag != null) {
            tflAiHintTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isAiModeSelected() {
        // Without a mode list, value 0 counts as the AI mode.
        if (mModeData == null || mModeData.isEmpty()) {
            return selectPlayMode == 0;
        }
        // Takes the first non-null item whose value equals selectPlayMode and checks whether its
        // name contains "AI", case-sensitively; e.g. value 1 named "AI Host" gives true, value 2
        // named "Classic" gives false.
        for (SituationPuzzleType modeItem : mModeData) {
            if (modeItem == null || modeItem.getValue() != selectPlayMode) {
                continue;
            }
            String name = modeItem.getName();
            return !TextUtils.isEmpty(name) && name.contains("AI");
        }
        // No item matched, so it falls back to the value-0 rule; an unmatched value 5 gives false.
        return selectPlayMode == 0;
    }

    /**
     * 填充数据到流式布局
     *
     * @param type 0: 类型 1：难度 2：玩法 3：AI 出题条件
     */
    private void initFlowLayout(int type) {
        // type picks the list, the tag layout, the starting value and the item layout; these
        // locals are assigned once so the anonymous adapter can capture them, and any type other
        // than 0 to 2 is handled as the AI condition.
        List<SituationPuzzleType> data;
        TagFlowLayout tagFlowLayout;
        int index;
        int itemLayoutId;
        if (type == 0) {
            data = mThemeData;
            tagFlowLayout = tflThemeTag;
            index = selectThemeId;
            itemLayoutId = R.layout.layout_situation_puzzle_theme_item;
        } else if (type == 1) {
            data = mDifficultyData;
            tagFlowLayout = tflDifficultyTag;
            index = selectDifficultyId;
            itemLayoutId = R.layout.layout_situation_puzzle_theme_item;
        } else if (type == 2) {
            data = mModeData;
            tagFlowLayout = tflModeTag;
            index = selectPlayMode;
            itemLayoutId = R.layout.layout_situation_puzzle_mode_item;
        } else {
            data = mAiHintData;
            tagFlowLayout = tflAiHintTag;
            index = selectAiHint;
            itemLayoutId = R.layout.layout_situation_puzzle_mode_item;
        }
        // Nothing to bind when the list is empty or the layout has no such view.
        if (data == null || data.isEmpty() || tagFlowLayout == null) {
            return;
        }
        TagAdapter<SituationPuzzleType> tabAdapter = new TagAdapter<SituationPuzzleType>(data) {

            @Override
            public View getView(RoomFlowLayout parent, int position, SituationPuzzleType situationPuzzleType) {
                View view = LayoutInflater.from(getContext()).inflate(itemLayoutId, parent, false);
                RoundFrameLayout layout = view.findViewById(R.id.flTabContainer);
                TextView tv = view.findViewById(R.id.tvTabName);
                tv.setText(situationPuzzleType.getName());
                // Compares against the starting value captured when the adapter was built, not the
                // live select field; later taps recolor views directly in onSelected and
                // unSelected.
                if (index == situationPuzzleType.getValue()) {
                    layout.getDelegate().setBackgroundColor(settingSelectedBg());
                    tv.setTextColor(settingSelectedText());
                } else {
                    // Mode and AI-condition tags (type 2 and 3) stay transparent when unselected,
                    // over the rounded backdrop; theme and difficulty tags get the unselected fill
                    // color.
                    if (type >= 2) {
                        layout.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.room_transparent));
                    } else {
                        layout.getDelegate().setBackgroundColor(settingUnselectedBg());
                    }
                    tv.setTextColor(settingUnselectedText());
                }
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // The type check guards the child lookups before recoloring the tapped tag.
                if (view instanceof ViewGroup) {
                    RoundFrameLayout layout = view.findViewById(R.id.flTabContainer);
                    TextView tv = view.findViewById(R.id.tvTabName);
                    layout.getDelegate().setBackgroundColor(settingSelectedBg());
                    tv.setTextColor(settingSelectedText());
                }
                // Position is bounds-checked before it is used to read the list.
                if (position < 0 || position >= data.size()) {
                    return;
                }
                int selectValue = data.get(position).getValue();
                if (type == 0) {
                    selectThemeId = selectValue;
                } else if (type == 1) {
                    selectDifficultyId = selectValue;
                } else if (type == 2) {
                    // Changing the mode also swaps its description and shows or hides the
                    // AI-condition section at once.
                    selectPlayMode = selectValue;
                    tvModeDesc.setText(data.get(position).getDesc());
                    updateAiHintVisibilityByMode();
                } else {
                    selectAiHint = selectValue;
                    tvAiHintDesc.setText(data.get(position).getDesc());
                }
            }

            @Override
            public void unSelected(int position, View view) {
                // Restores the same colors getView gives an unselected tag, so redrawn and
                // retapped tags look alike.
                super.unSelected(position, view);
                if (view instanceof ViewGroup) {
                    RoundFrameLayout layout = view.findViewById(R.id.flTabContainer);
                    TextView tv = view.findViewById(R.id.tvTabName);
                    tv.setTextColor(settingUnselectedText());
                    if (type >= 2) {
                        layout.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.room_transparent));
                    } else {
                        layout.getDelegate().setBackgroundColor(settingUnselectedBg());
                    }
                }
            }
        };
        tagFlowLayout.setItemCancelCheck(false);
        tagFlowLayout.setAdapter(tabAdapter);
        // Preselects the first item whose value equals the starting value; e.g. themeId 3 with
        // values [1, 3, 5] selects position 1, while no match selects nothing and leaves the
        // select field at its starting value.
        int defaultSelectPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            if (index == data.get(i).getValue()) {
                defaultSelectPosition = i;
                break;
            }
        }
        if (defaultSelectPosition >= 0) {
            tabAdapter.setSelectedList(defaultSelectPosition);
        }
    }

    /**
     * Each color helper reads the UI theme on every call and falls back to a fixed hex color
     * parsed by ColorUtils.
     */
    private int settingSelectedBg() {
        return SituationPuzzleThemeApplier.parseColorOrDefault(
                mUiTheme != null ? mUiTheme.getSettingPop_selectedItem_background_color() : null,
                ColorUtils.parseColorSafely("#d6e4ff"));
    }

    private int settingSelectedText() {
        return SituationPuzzleThemeApplier.parseColorOrDefault(
                mUiTheme != null ? mUiTheme.getSettingPop_selectedItem_text_color() : null,
                ColorUtils.parseColorSafely("#1F2B3F"));
    }

    private int settingUnselectedBg() {
        return SituationPuzzleThemeApplier.parseColorOrDefault(
                mUiTheme != null ? mUiTheme.getSettingPop_unselectedItem_background_color() : null,
                ColorUtils.parseColorSafely("#336E82B3"));
    }

    private int settingUnselectedText() {
        return SituationPuzzleThemeApplier.parseColorOrDefault(
                mUiTheme != null ? mUiTheme.getSettingPop_unselectedItem_text_color() : null,
                ColorUtils.parseColorSafely("#d6e4ff"));
    }

    /**
     * 提交修改后的游戏类型
     */
    private void situationPuzzleChangeType() {
        // Arguments go in the order cid, difficulty, theme, play mode, AI condition; difficulty
        // comes before theme.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .situationPuzzleChangeType(cid, selectDifficultyId, selectThemeId, selectPlayMode, selectAiHint)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> respNoDataBaseResp) {
                        super.onNext(respNoDataBaseResp);
                        // Code 0 counts as success; any other code keeps the popup open.
                        if (respNoDataBaseResp.getCode() == 0) {
                            if (mListener != null) {
                                SituationPuzzleType themeType = null;
                                SituationPuzzleType difficultyType = null;
                                // Only positive values are looked up; an unmatched or non-positive
                                // value passes null, while mode and AI condition are passed as raw
                                // ints.
                                if (selectThemeId > 0 && mThemeData != null) {
                                    for (int i = 0; i < mThemeData.size(); i++) {
                                        if (selectThemeId == mThemeData.get(i).getValue()) {
                                            themeType = mThemeData.get(i);
                                            break;
                                        }
                                    }
                                }
                                if (selectDifficultyId > 0 && mDifficultyData != null) {
                                    for (int i = 0; i < mDifficultyData.size(); i++) {
                                        if (selectDifficultyId == mDifficultyData.get(i).getValue()) {
                                            difficultyType = mDifficultyData.get(i);
                                            break;
                                        }
                                    }
                                }
                                mListener.onThemeConfirmListener(themeType, difficultyType, selectPlayMode, selectAiHint);
                            }
                            // Dismisses only after success, which also clears the listener through
                            // onDismiss.
                            dismiss();
                        } else {
                            // Shows the server's message when it has one, otherwise a fixed
                            // failure text.
                            if (respNoDataBaseResp != null && !TextUtils.isEmpty(respNoDataBaseResp.getMessage())) {
                                BaseToastUtils.show(respNoDataBaseResp.getMessage());
                            } else {
                                BaseToastUtils.show("修改游戏类型请失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Request or parsing errors show the fixed failure text and leave the
                        // popup open for another try.
                        BaseToastUtils.show("修改游戏类型请失败");
                    }
                });
    }

    @Override
    public void onDismiss() {
        // Clears the listener, removes this popup from the host's lifecycle when the context is a
        // LifecycleOwner, then calls onDestroy.
        super.onDismiss();
        mListener = null;
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }

    /**
     * theme and difficulty may be null when nothing positive was chosen or no list item matched.
     */
    public interface OnThemeConfirmListener {
        /**
         * 返回选择的结果
         *
         * @param theme 主题
         * @param difficulty 难度
         * @param selectPlayMode 玩法
         * @param selectAiHint AI 出题条件
         */
        void onThemeConfirmListener(SituationPuzzleType theme, SituationPuzzleType difficulty, int selectPlayMode, int selectAiHint);
    }

    public void setOnThemeConfirmListener(OnThemeConfirmListener listener) {
        // Replaces the listener given to the constructor; onDismiss sets it back to null.
        this.mListener = listener;
    }
}
