/*
 * Screen that creates a match or, when started with a "compReviewBean" extra, edits an existing
 * one. initData sets defaults, starts loading the organizer and game lists, and in edit mode fills
 * the form from the extra. Text watchers and pickers then write shared fields such as
 * selectedOrganizer, matchStartTime, matchEndTime and selectedGame, and each change re-runs
 * updateCreateBtnState. A chosen cover is size-checked, cropped to 16:9 when needed, copied into
 * the cache and uploaded to OSS with an STS token; the resulting object key is kept in
 * uploadedFileName. Submitting opens a confirm dialog, after which buildMatchItem and submitMatch
 * turn the form state into a create or modify request.
 */
package com.brarofen.group.match;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brarofen.android.entity.base.BaseBean1;
import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.TimeUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.group.R;
import com.brarofen.group.bean.OssTokenBean;
import com.brarofen.group.match.bean.CompReviewBean;
import com.brarofen.group.match.bean.CreateMatchReqBean;
import com.brarofen.group.match.bean.CreateMatchRespBean;
import com.brarofen.group.match.bean.GameBean;
import com.brarofen.group.match.bean.MatchTypeBean;
import com.brarofen.group.match.bean.MyMatchListBean;
import com.brarofen.group.match.dialog.DateTimePickerDialog;
import com.brarofen.group.match.dialog.MatchConfirmDialog;
import com.brarofen.group.match.dialog.MatchModifyConfirmDialog;
import com.brarofen.group.match.dialog.SelectGameDialog;
import com.brarofen.group.match.dialog.SelectOrganizerDialog;
import com.brarofen.group.service.GroupNetApiService;
import com.brarofen.group.service.GroupService;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 创建赛事页面
 * Route: /group/create_match
 */
public class CreateMatchActivity extends BaseAppActivity {

    public static final String ROUTE_PATH = "/group/create_match";

    /**
     * Request codes that let onActivityResult tell the gallery result apart from the UCrop result,
     * so the two values must stay different.
     */
    private static final int REQ_PICK_IMAGE = 1001;
    private static final int REQ_CROP_IMAGE = 1002;
    /**
     * Used only in the name counter text, for example "3/8"; no code here cuts the input at this
     * length.
     */
    private static final int MATCH_NAME_MAX = 8;
    /**
     * Game name used by the default game, by the preview fallback, and as the game name of every
     * item built for the confirm dialog.
     */
    private static final String GAME_NAME = "金铲铲之战";

    // ---- views ----
    private TextView tvTitleBar;
    private TextView tvOrganizer, tvOrganizerArrow;
    private ImageView ivGameIcon;
    private TextView tvGameName, tvGameArrow;
    private EditText etMatchName;
    private TextView tvNameCount, tvMatchPeriod;
    private ImageView ivMatchCover;
    private EditText etMatchRule;
    private TextView tvRuleCount;
    private TextView tvCreateBtn;
    /**
     * Progress view shown while a cover upload is running; it is null-checked before each use.
     */
    private View coverUploadingIndicator;
    /**
     * Whole game row; the server game list makes it clickable only when that list has two or more
     * entries.
     */
    private View rlGameRow;

    // ---- state ----
    private Uri selectedImageUri = null;
    /**
     * Edit mode stores the start as "yyyy.MM.dd HH:mm"; otherwise it holds whatever the date
     * picker returns. Empty means no period is chosen, which keeps the create button disabled.
     */
    private String matchStartTime = "";
    /**
     * The edit back-fill keeps only the "HH:mm" part of the end time, and formatTime borrows the
     * date from matchStartTime for such a value.
     */
    private String matchEndTime = "";
    private List<MatchTypeBean> matchTypeList = new ArrayList<>();
    /**
     * Null until the organizer list arrives or edit mode fills it in; the create button needs it.
     */
    private MatchTypeBean selectedOrganizer = null;
    private List<GameBean> gameList = new ArrayList<>();
    /**
     * Starts as the local default game, is replaced by the first server entry, and can then be
     * changed through the picker.
     */
    private GameBean selectedGame = null;
    /**
     * OSS object key of the last successful upload. It is empty while an upload runs, after a
     * failure, and when no new cover was picked; submitMatch attaches a cover only when it is
     * non-empty.
     */
    private String uploadedFileName = "";
    private String uploadedBucketName = "";
    /**
     * Pixel size read from the cached copy before upload and sent in the attachment.
     */
    private int uploadedWidth = 0;
    private int uploadedHeight = 0;
    /**
     * Set from the start of startCoverUpload until the upload succeeds or onCoverUploadFailed
     * runs; while it is set, the create button shows a toast instead of submitting.
     */
    private boolean isCoverUploading = false;
    /**
     * Set once in initData from the intent extra. It switches the title, the button text, the
     * organizer lock and the choice of the modify endpoint.
     */
    private boolean isEditMode = false;
    private String editMatchId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_match;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitleBar = findViewById(R.id.title_bar);
        tvOrganizer = findViewById(R.id.tv_organizer_value);
        tvOrganizerArrow = findViewById(R.id.tv_organizer_arrow);
        ivGameIcon = findViewById(R.id.iv_game_icon);
        tvGameName = findViewById(R.id.tv_game_name);
        tvGameArrow = findViewById(R.id.tv_game_arrow);
        rlGameRow = findViewById(R.id.rl_game_row);
        etMatchName = findViewById(R.id.et_match_name);
        tvNameCount = findViewById(R.id.tv_name_count);
        tvMatchPeriod = findViewById(R.id.tv_match_period);
        ivMatchCover = findViewById(R.id.iv_match_cover);
        etMatchRule = findViewById(R.id.et_match_rule);
        tvRuleCount = findViewById(R.id.tv_rule_count);
        tvCreateBtn = findViewById(R.id.tv_create_btn);
        coverUploadingIndicator = findViewById(R.id.cover_uploading_indicator);
    }

    @Override
    protected void initData() {
        super.initData();
        // Placeholder that loadMatchTypeList replaces with the first organizer in create mode.
        tvOrganizer.setText("请选择");
        tvNameCount.setText("0/" + MATCH_NAME_MAX);
        // Runs before any data has loaded, so the button starts disabled.
        updateCreateBtnState();
        loadMatchTypeList();
        // 加载游戏列表
        loadGameList();

        // 传入赛事数据时进入编辑模式
        CompReviewBean editBean =
                (CompReviewBean) getIntent().getSerializableExtra("compReviewBean");
        // Edit mode depends only on this Serializable extra; without it the screen stays in create
        // mode.
        if (editBean != null) {
            // 回填已有赛事数据，隐藏举办方选择器
            isEditMode = true;
            editMatchId = editBean.getMatchId() != null ? editBean.getMatchId() : "";
            tvTitleBar.setText("修改比赛");
            tvCreateBtn.setText("确认修改");

            // 回填举办方
            tvOrganizerArrow.setVisibility(View.GONE);
            // Together with the hidden arrow and the isEditMode check in the organizer click
            // listener, this keeps the organizer fixed while editing; the label gets the same dark
            // colour as a chosen organizer.
            tvOrganizer.setTextColor(0xFF333333);
            MatchTypeBean preOrganizer = new MatchTypeBean();
            preOrganizer.setMatchType(editBean.getMatchType());
            // Match type 1 copies the chat room id, its title and its image, taking the cover
            // image first and the PC image as fallback. Any other type copies the user id and
            // nickname. Missing nested info leaves these as empty strings or unset.
            if (editBean.getMatchType() == 1) {
                preOrganizer.setCid(editBean.getCid());
                String cname = (editBean.getChatroomInfo() != null && !TextUtils.isEmpty(editBean.getChatroomInfo().getTitle()))
                        ? editBean.getChatroomInfo().getTitle() : "";
                preOrganizer.setcName(cname);
                if (editBean.getChatroomInfo() != null) {
                    if (!TextUtils.isEmpty(editBean.getChatroomInfo().getImgCover())) {
                        preOrganizer.setcImage(editBean.getChatroomInfo().getImgCover());
                    } else {
                        preOrganizer.setcImage(editBean.getChatroomInfo().getImgPc());
                    }
                }
            } else {
                preOrganizer.setUid(editBean.getUid());
                String nickname = (editBean.getUserInfo() != null && !TextUtils.isEmpty(editBean.getUserInfo().getNickName()))
                        ? editBean.getUserInfo().getNickName() : "";
                preOrganizer.setNickname(nickname);
            }
            selectedOrganizer = preOrganizer;
            tvOrganizer.setText(selectedOrganizer.getDisplayName());

            // 回填赛事名称
            if (!TextUtils.isEmpty(editBean.getMatchName())) {
                etMatchName.setText(editBean.getMatchName());
                tvNameCount.setText(editBean.getMatchName().length() + "/" + MATCH_NAME_MAX);
            }

            // 回填赛事规则
            if (!TextUtils.isEmpty(editBean.getRuleReward())) {
                etMatchRule.setText(editBean.getRuleReward());
                tvRuleCount.setText(editBean.getRuleReward().length() + "/200");
            }

            // 回填比赛时间（格式: "yyyy-MM-dd HH:mm"）
            if (!TextUtils.isEmpty(editBean.getMatchStartTime())) {
                // Example: "yyyy-MM-dd HH:mm:ss" becomes "yyyy.MM.dd HH:mm" by swapping dashes for
                // dots and cutting the string to 16 characters.
                matchStartTime = editBean.getMatchStartTime();
                // 统一短横线为点号
                matchStartTime = matchStartTime.replace('-', '.');
                if (matchStartTime.length() > 16) {
                    matchStartTime = matchStartTime.substring(0, 16);
                }
            }
            if (!TextUtils.isEmpty(editBean.getMatchEndTime())) {
                String end = editBean.getMatchEndTime();
                if (end.length() > 16) {
                    end = end.substring(0, 16);
                }
                // 结束时间只展示时间部分（提取末尾 "HH:mm"）
                int spaceIdx = end.indexOf(' ');
                // Example: the end "yyyy-MM-dd 18:30:00" is cut to "yyyy-MM-dd 18:30", and the
                // part after the space, "18:30", is kept. With no space, the cut string is kept
                // whole.
                matchEndTime = spaceIdx >= 0 ? end.substring(spaceIdx + 1) : end;
            }
            // The label reads "start-end", for example "yyyy.MM.dd 14:00-18:30". If only one side
            // is present, the other side is blank around the dash.
            if (!TextUtils.isEmpty(matchStartTime) || !TextUtils.isEmpty(matchEndTime)) {
                tvMatchPeriod.setText(matchStartTime + "-" + matchEndTime);
            }

            // 回填封面图
            if (!TextUtils.isEmpty(editBean.getMatchImageUrl())) {
                // Only the view shows the old cover. uploadedFileName stays empty, so submitMatch
                // sends no attachment unless a new cover is uploaded.
                GlideTools.loadImageCenterCrop(
                        this, editBean.getMatchImageUrl(), ivMatchCover, 0, -1);
            }

            // Re-checked after the back-fill, since organizer, name, time and rule may now all be
            // set.
            updateCreateBtnState();
        }
    }

    /**
     * Stops loadMatchTypeList from starting a second request while one is pending; onNext and
     * onError both clear it.
     */
    private boolean isLoadingMatchType = false;

    /** 加载游戏列表 */
    private void loadGameList() {
        // 先用默认游戏立即填充，不等接口
        setDefaultGame();
        // The default game is shown first so the row has content even if this request fails. A
        // successful, non-empty response replaces it with the first server game.
        CommonServiceFactory.getInstance()
                .createService(GroupNetApiService.class)
                .getGameList()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<List<GameBean>>>() {
                    @Override
                    public void onNext(BaseResp<List<GameBean>> resp) {
                        super.onNext(resp);
                        if (resp.getCode() == 0 && resp.getData() != null && !resp.getData().isEmpty()) {
                            gameList = resp.getData();
                            selectedGame = gameList.get(0);
                            updateGameView();
                            // The arrow and the row's clickability appear only when there is a
                            // real choice, meaning two or more games; a one-game list leaves the
                            // row inert.
                            tvGameArrow.setVisibility(gameList.size() > 1 ? View.VISIBLE : View.GONE);
                            rlGameRow.setClickable(gameList.size() > 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only delegates to the base observer, so the default game stays selected
                        // after a failure.
                        super.onError(e);
                    }
                });
    }

    /** 接口未返回时使用默认游戏数据 */
    private void setDefaultGame() {
        // Local fallback game with id 11 and the bundled logo drawable, shown with no arrow and a
        // row that cannot be clicked.
        GameBean def = new GameBean();
        def.setGameId(11);
        def.setGameName(GAME_NAME);
        selectedGame = def;
        tvGameName.setText(def.getGameName());
        ivGameIcon.setVisibility(View.VISIBLE);
        ivGameIcon.setImageResource(R.drawable.match_jinchanchan_logo);
        tvGameArrow.setVisibility(View.GONE);
        rlGameRow.setClickable(false);
    }

    /** 刷新游戏行显示 */
    private void updateGameView() {
        // The null guard skips refreshing when no game exists. Otherwise the icon is loaded from
        // the game's URL in place of the bundled drawable.
        if (selectedGame == null) return;
        tvGameName.setText(selectedGame.getGameName());
        ivGameIcon.setVisibility(View.VISIBLE);
        GlideTools.loadImageCenterCrop(
                this, selectedGame.getGameIcon(), ivGameIcon, 0, -1);
    }

    /** 弹出游戏选择弹框（仅多条数据时） */
    private void showGamePicker() {
        // No dialog opens when there is nothing to choose between.
        if (gameList.size() <= 1) return;
        // The dialog callback stores the choice and redraws the row; the create button does not
        // depend on the game.
        new SelectGameDialog(this, gameList, selectedGame, selected -> {
            selectedGame = selected;
            updateGameView();
        }).show();
    }

    /** 加载主办方列表 */
    private void loadMatchTypeList() {
        if (isLoadingMatchType) {
            return;
        }
        // Set before subscribing so that a tap arriving while the request is in flight does not
        // fire another request.
        isLoadingMatchType = true;
        CommonServiceFactory.getInstance()
                .createService(GroupNetApiService.class)
                .getMatchTypeList()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<List<MatchTypeBean>>>() {
                    @Override
                    public void onNext(BaseResp<List<MatchTypeBean>> resp) {
                        super.onNext(resp);
                        isLoadingMatchType = false;
                        // A non-zero code or null data leaves matchTypeList unchanged. The flag is
                        // already reset, so showOrganizerPicker can retry.
                        if (resp.getCode() == 0 && resp.getData() != null) {
                            matchTypeList = resp.getData();
                            // 编辑模式下举办方由 initData 已回填，不应被接口回调覆盖
                            if (!isEditMode) {
                                // The arrow is shown only when two or more organizers exist. A
                                // one-item list is still auto-selected below but cannot be
                                // changed.
                                boolean hasMultipleOrganizers = matchTypeList.size() > 1;
                                tvOrganizerArrow.setVisibility(hasMultipleOrganizers ? View.VISIBLE : View.GONE);
                            }
                            // 非编辑模式下默认选第一个主办方
                            if (!matchTypeList.isEmpty() && !isEditMode) {
                                // In create mode the first organizer becomes the default, which
                                // can enable the create button if the other fields are already
                                // filled.
                                selectedOrganizer = matchTypeList.get(0);
                                tvOrganizer.setText(selectedOrganizer.getDisplayName());
                                tvOrganizer.setTextColor(0xFF333333);
                                updateCreateBtnState();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isLoadingMatchType = false;
                    }
                });
    }

    @Override
    protected void initListener() {
        super.initListener();

        // 赛事名称输入
        etMatchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over the limit; for example, typing six
                // characters shows "6/8". Every change re-evaluates the button.
                tvNameCount.setText(s.length() + "/" + MATCH_NAME_MAX);
                updateCreateBtnState();
            }
        });

        // 赛事规则输入
        etMatchRule.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same for the rule text, against a fixed 200.
                tvRuleCount.setText(s.length() + "/200");
                updateCreateBtnState();
            }
        });

        // 举办方选择（编辑模式不可修改）
        tvOrganizer.setOnClickListener(v -> {
            // Clicks do nothing in edit mode or when at most one organizer is loaded.
            if (isEditMode || matchTypeList.size() <= 1) return;
            showOrganizerPicker();
        });

        // 比赛时间选择
        tvMatchPeriod.setOnClickListener(v -> showDateTimePicker());

        // 游戏选择（点击整行）
        rlGameRow.setOnClickListener(v -> showGamePicker());

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // 更换封面
        findViewById(R.id.tv_change_cover).setOnClickListener(v -> pickImage());

        // 预览
        findViewById(R.id.tv_preview).setOnClickListener(v -> showPreview());

        // 创建 / 确认修改
        tvCreateBtn.setOnClickListener(v -> {
            // The "create" event is reported before the upload check, so a blocked tap is still
            // counted.
            addReport("create");
            // Submitting during an upload would send no cover, because uploadedFileName stays
            // empty until the upload succeeds.
            if (isCoverUploading) {
                BaseToastUtils.getInstance().showToast("封面上传中，请稍候");
                return;
            }
            if (isEditMode) {
                // 编辑模式：弹出修改确认弹框
                showModifyConfirmDialog();
            } else {
                showConfirmDialog();
            }
        });
    }

    /** 更新创建按钮启用状态 */
    private void updateCreateBtnState() {
        // Four conditions must hold: an organizer, a name, a start time and a rule. The cover, the
        // game and the end time are not checked.
        boolean enabled = selectedOrganizer != null
                && !TextUtils.isEmpty(etMatchName.getText())
                && !TextUtils.isEmpty(matchStartTime)
                && !TextUtils.isEmpty(etMatchRule.getText());
        tvCreateBtn.setEnabled(enabled);
        // The background drawable switches together with the enabled state so the button looks
        // disabled when it is.
        tvCreateBtn.setBackgroundResource(enabled ? R.drawable.bg_match_create_orange_btn
                : R.drawable.bg_match_create_btn_disabled);
    }

    /** 显示预览 */
    private void showPreview() {
        // Any exception from building the JSON lands in the catch, which shows a toast instead of
        // opening the preview.
        try {
            addReport("preview");
            // 构造临时赛事数据，跳转 loading 页
            JSONObject json = new JSONObject();
            JSONObject data = new JSONObject();
            // The envelope holds a fixed "type" value and puts the match fields under "data".
            json.put("type", 181);
            data.put("matchName", etMatchName.getText().toString().trim());
            data.put("matchType", selectedOrganizer != null ? selectedOrganizer.getMatchType() : 2);
            if (!TextUtils.isEmpty(matchStartTime)) {
                // Both times go through formatTime only when a start exists; an end of "HH:mm"
                // gets the start's date added.
                data.put("matchStartTime", formatTime(matchStartTime));
                data.put("matchEndTime", formatTime(matchEndTime));
            }
            data.put("ruleReward", etMatchRule.getText().toString().trim());
            // Empty when no upload has finished, so the preview then carries no cover key.
            data.put("matchImageUrl", uploadedFileName); // 传 OSS 文件 key
            if (selectedOrganizer != null) {
                data.put("uid", selectedOrganizer.getUid());
                // Here cid is put as a string, while chatroomInfo below puts it as a number.
                data.put("cid", String.valueOf(selectedOrganizer.getCid()));
            }
            // gameInfo
            JSONObject gameInfoJson = new JSONObject();
            gameInfoJson.put("gameId", selectedGame != null ? selectedGame.getGameId() : 11);
            gameInfoJson.put("gameName", selectedGame != null ? selectedGame.getGameName() : GAME_NAME);
            gameInfoJson.put("gameIcon", selectedGame != null ? selectedGame.getGameIcon() : "");
            data.put("gameInfo", gameInfoJson);
            // userInfo
            JSONObject userInfoJson = new JSONObject();
            // Current user id from MMKV, with 0 when it is absent.
            int uid = MmkvDataUtils.getInstance()
                    .readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0);
            String myNickname = MmkvDataUtils.getInstance()
                    .readString(MmkvDataKey.DATAKEY_USER_NAME);
            String myAvatarUrl = MmkvDataUtils.getInstance()
                    .readString(MmkvDataKey.DATAKEY_CURENT_AVATOR);
            // 优先使用举办方昵称，否则取当前用户昵称
            String organizerName = selectedOrganizer != null ? selectedOrganizer.getNickname() : "";
            userInfoJson.put("userId", uid);
            // The nickname is the organizer's nickname if set, otherwise the stored user name,
            // otherwise empty.
            userInfoJson.put("nickName", !TextUtils.isEmpty(organizerName) ? organizerName
                    : (myNickname != null ? myNickname : ""));
            userInfoJson.put("headImg", myAvatarUrl != null ? myAvatarUrl : "");
            data.put("userInfo", userInfoJson);
            // chatroomInfo（举办方为群聊时填充）
            if (selectedOrganizer != null && selectedOrganizer.getMatchType() == 1) {
                // chatroomInfo is added only for organizer type 1 with a positive cid, and the
                // same image fills both imgPc and imgCover.
                if (selectedOrganizer.getCid() > 0) {
                    JSONObject chatroomInfoJson = new JSONObject();
                    chatroomInfoJson.put("cid", selectedOrganizer.getCid());
                    chatroomInfoJson.put("title", selectedOrganizer.getCName() != null ? selectedOrganizer.getCName() : "");
                    chatroomInfoJson.put("imgPc", selectedOrganizer.getcImage() != null ? selectedOrganizer.getcImage() : "");
                    chatroomInfoJson.put("imgCover", selectedOrganizer.getcImage() != null ? selectedOrganizer.getcImage() : "");
                    data.put("chatroomInfo", chatroomInfoJson);
                }
            }
            json.put("data", data);
            // The whole payload is handed over as one JSON string.
            MatchPreviewLoadingActivity.start(this, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            BaseToastUtils.getInstance().showToast("预览数据构建失败");
        }
    }

    /** 弹出举办方选择弹框 */
    private void showOrganizerPicker() {
        // With an empty list the user is told to wait, a reload starts unless one is pending, and
        // no picker opens.
        if (matchTypeList.isEmpty()) {
            BaseToastUtils.getInstance().showToast("举办方数据加载中，请稍候");
            if (!isLoadingMatchType) {
                loadMatchTypeList();
            }
            return;
        }
        SelectOrganizerDialog dialog = new SelectOrganizerDialog(
                this,
                matchTypeList,
                selectedOrganizer,
                selected -> {
                    // The selection callback updates the label, its colour and the button state.
                    selectedOrganizer = selected;
                    tvOrganizer.setText(selected.getDisplayName());
                    tvOrganizer.setTextColor(0xFF333333);
                    updateCreateBtnState();
                }
        );
        dialog.show();
    }

    /** 弹出日期时间选择弹框 */
    private void showDateTimePicker() {
        // The current values become the picker's initial state. The callback replaces both times
        // together and rewrites the label as "start-end".
        DateTimePickerDialog dialog = new DateTimePickerDialog(
                this,
                matchStartTime,
                matchEndTime,
                (selectedStart, selectedEnd) -> {
                    matchStartTime = selectedStart;
                    matchEndTime = selectedEnd;
                    tvMatchPeriod.setText(selectedStart + "-" + selectedEnd);
                    updateCreateBtnState();
                }
        );
        dialog.show();
    }

    /**
     * 3 × 1024 × 1024 = 3,145,728 bytes. The check uses strictly greater, so a file of exactly
     * this size passes.
     */
    private static final long MAX_IMAGE_SIZE = 3L * 1024 * 1024; // 3MB

    /** 拉起系统相册 */
    private void pickImage() {
        // The picked image comes back to onActivityResult under REQ_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQ_PICK_IMAGE);
    }

    /**
     * 启动 UCrop 裁剪，锁定 16:9 比例
     */
    private void startCropImage(Uri sourceUri) {
        try {
            // Output goes to a "match_crop" folder in the cache, named with the current
            // milliseconds so each crop gets its own file.
            File cropDir = new File(getCacheDir(), "match_crop");
            if (!cropDir.exists()) cropDir.mkdirs();
            Uri destUri = Uri.fromFile(new File(cropDir, "match_crop_" + System.currentTimeMillis() + ".jpg"));

            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(false);
            options.setFreeStyleCropEnabled(false);
            options.setShowCropFrame(true);
            options.setShowCropGrid(true);
            options.setCompressionQuality(95);

            // The aspect ratio is locked to 16:9 with free-style cropping off, the output is
            // capped at 1920×1080, and JPEG quality is 95. The result returns under
            // REQ_CROP_IMAGE.
            UCrop.of(sourceUri, destUri)
                    .withAspectRatio(16f, 9f)
                    .withMaxResultSize(1920, 1080)
                    .withOptions(options)
                    .start(this, REQ_CROP_IMAGE);
        } catch (Exception e) {
            // A failed launch only shows a toast; no cover state changes.
            e.printStackTrace();
            BaseToastUtils.getInstance().showToast("打开裁剪失败，请重试");
        }
    }

    /** 检查文件大小是否超过限制 */
    private boolean isFileSizeOverLimit(Uri uri) {
        try {
            // The size comes from the asset file descriptor. An IOException counts as within the
            // limit, so the flow goes on to the ratio check. An unknown length, reported as -1,
            // also passes.
            android.content.res.AssetFileDescriptor fd = getContentResolver().openAssetFileDescriptor(uri, "r");
            long size = fd.getLength();
            return size > MAX_IMAGE_SIZE;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 判断图片是否已经是 16:9 比例 */
    private boolean isAspectRatio16By9(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so no pixel memory is allocated for this check.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, options);
            int w = options.outWidth, h = options.outHeight;
            // When the size cannot be read, this returns false, which sends the image to the
            // cropper.
            if (w <= 0 || h <= 0) return false;
            float ratio = (float) w / h;
            float target = 16f / 9f;
            // Accepts a ratio within 5% of 16/9 ≈ 1.7778. For example, 1600×880 gives 1.8182,
            // about 2.3% off, so it is used as is; 1280×800 gives 1.6, 10% off, so it is cropped.
            return Math.abs(ratio - target) / target <= 0.05f;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 应用已选定的封面 URI：更新 ImageView + 触发上传 */
    private void applySelectedCover(Uri uri) {
        // The preview is shown at once from the local URI, before the upload finishes.
        selectedImageUri = uri;
        GlideTools.loadImageCenterCrop(this, uri.toString(), ivMatchCover, 0, -1);
        // The previous key is cleared before the new upload. Otherwise a submit could pair the old
        // key with the new image; until the upload succeeds, no cover is sent.
        uploadedFileName = "";
        uploadedBucketName = "";
        startCoverUpload(uri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery branch checks size first and ratio second, so an oversize image is rejected
        // before cropping is offered.
        if (requestCode == REQ_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri pickedUri = data.getData();
            if (pickedUri == null) return;

            // ① 检查文件大小（原图）
            if (isFileSizeOverLimit(pickedUri)) {
                BaseToastUtils.getInstance().showToast("文件大小不可超过3MB");
                return;
            }

            // ② 已经是 16:9：跳过裁剪直接使用
            if (isAspectRatio16By9(pickedUri)) {
                applySelectedCover(pickedUri);
                return;
            }

            // ③ 非 16:9：启动裁剪
            startCropImage(pickedUri);

        } else if (requestCode == REQ_CROP_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                Uri croppedUri = UCrop.getOutput(data);
                // A missing crop output shows a toast. Otherwise the size is checked again,
                // because the crop is re-encoded and can still exceed 3MB.
                if (croppedUri == null) {
                    BaseToastUtils.getInstance().showToast("裁剪结果获取失败");
                    return;
                }
                // ④ 裁剪后再检查文件大小
                if (isFileSizeOverLimit(croppedUri)) {
                    BaseToastUtils.getInstance().showToast("裁剪后文件大小不可超过3MB，请重新选择");
                    return;
                }
                applySelectedCover(croppedUri);
            } else if (resultCode != RESULT_CANCELED) {
                // data can be null for a failed crop, so UCrop's error is read only when data is
                // present. A cancelled crop is ignored silently.
                Throwable cropError = data != null ? UCrop.getError(data) : null;
                BaseToastUtils.getInstance().showToast(
                        cropError != null ? "裁剪失败：" + cropError.getMessage() : "裁剪失败，请重试");
            }
        }
    }

    /**
     * 获取 OSS Token → 上传封面到 OSS（通过阿里云 SDK）→ 填入 Token 所含 accessKeyId/accessKeySecret/securityToken/endPoint/bucketName
     */
    private void startCoverUpload(Uri imageUri) {
        // The flag and indicator are set before the token request, so the create button stays
        // blocked through both the token fetch and the upload.
        isCoverUploading = true;
        if (coverUploadingIndicator != null) {
            coverUploadingIndicator.setVisibility(View.VISIBLE);
        }

        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getOssToken()
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseBean1<OssTokenBean>>() {
                    @Override
                    public void onNext(BaseBean1<OssTokenBean> resp) {
                        super.onNext(resp);
                        // The token is rejected when the response is null, error is non-zero, data
                        // is null, or the key id or secret is empty; the security token itself is
                        // not checked.
                        if (resp == null || resp.error != 0 || resp.data == null
                                || TextUtils.isEmpty(resp.data.getAccessKeyId())
                                || TextUtils.isEmpty(resp.data.getAccessKeySecret())) {
                            onCoverUploadFailed("获取上传凭证失败");
                            return;
                        }
                        // 固定阿里云端点
                        resp.data.setEndPoint("oss-cn-beijing.aliyuncs.com");
                        resp.data.setBucketName("demo-bucket");
                        // The endpoint and bucket were just overwritten with fixed values, so the
                        // upload ignores the ones in the response.
                        uploadToOss(resp.data, imageUri);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network failure on the token request takes the same failure path,
                        // which also clears the chosen cover.
                        onCoverUploadFailed("获取上传凭证失败");
                    }
                });
    }

    /**
     * 将图片从 content:// URI 复制到 app cache，再通过阿里云 SDK 上传 OSS
     */
    private void uploadToOss(OssTokenBean token, Uri imageUri) {
        // 将 content:// URI 转为真实路径上传（SDK 需要文件路径）
        String localPath = copyUriToCache(imageUri);
        // copyUriToCache returns null on any failure, and the upload stops there.
        if (TextUtils.isEmpty(localPath)) {
            onCoverUploadFailed("图片路径获取失败");
            return;
        }

        // 获取图片实际宽高（用于填入 AttachmentInfo）
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // A bounds-only decode of the cached copy gives the width and height that submitMatch
        // sends in the attachment.
        BitmapFactory.decodeFile(localPath, opts);
        uploadedWidth = opts.outWidth;
        uploadedHeight = opts.outHeight;

        // 生成唯一文件名
        String[] parts = localPath.split("\\.");
        // The extension comes after the last dot of the cache path, which copyUriToCache built
        // from the MIME subtype; for example, "image/png" gives "png".
        String ext = parts.length > 0 ? parts[parts.length - 1] : "jpg";
        // The key is "attachment/image/", then the value of TimeUtils.getCurrentYearMonth(), an
        // underscore, a random UUID and the extension, so every upload gets a new key.
        String fileName = "attachment/image/" + TimeUtils.getCurrentYearMonth() + "_" + UUID.randomUUID() + "." + ext;

        // 初始化阿里云 OSS 客户端（STS 鉴权）
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                token.getAccessKeyId(),
                token.getAccessKeySecret(),
                token.getSecurityToken());

        // 15,000 ms connection and socket timeouts, with up to 2 retries on error.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();

        // A new client is built for each upload from the token's key id, secret, security token
        // and the overridden endpoint.
        OSSClient ossClient = new OSSClient(this, token.getEndPoint(), credentialProvider, conf);

        PutObjectRequest request = new PutObjectRequest(token.getBucketName(), fileName, localPath);
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // The content type is set to generic binary whatever the extension is.
        objectMetadata.setContentType("application/octet-stream");
        request.setMetadata(objectMetadata);

        // Asynchronous put; both callbacks switch to the UI thread with runOnUiThread before
        // touching fields or views.
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // On success the key and bucket are recorded and the flag is cleared, which lets
                // the create button submit again.
                runOnUiThread(() -> {
                    // 只保存 OSS 文件 key（如 attachment/image/xxx.jpg）
                    uploadedFileName = fileName;
                    uploadedBucketName = token.getBucketName();
                    isCoverUploading = false;
                    if (coverUploadingIndicator != null) {
                        coverUploadingIndicator.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // The reason reads "client: <msg> service: <code> <msg>", and each part is left
                // out when its exception is null.
                String reason = "";
                if (clientException != null) {
                    reason = "client: " + clientException.getMessage();
                }
                if (serviceException != null) {
                    reason += " service: " + serviceException.getErrorCode() + " " + serviceException.getMessage();
                }
                Log.e("CreateMatch", "OSS upload failed: " + reason);
                final String msg = "封面上传失败：" + reason;
                runOnUiThread(() -> onCoverUploadFailed(msg));
            }
        });
    }

    /**
     * Shared failure path for token, copy and upload errors. It clears the flag and indicator,
     * shows msg, drops the chosen image and key, and restores the placeholder. It touches views,
     * so the OSS callback posts it to the UI thread.
     */
    private void onCoverUploadFailed(String msg) {
        isCoverUploading = false;
        if (coverUploadingIndicator != null) {
            coverUploadingIndicator.setVisibility(View.GONE);
        }
        BaseToastUtils.getInstance().showToast(msg);
        // 上传失败：清空已选封面，让用户重新选择
        selectedImageUri = null;
        uploadedFileName = "";
        ivMatchCover.setImageResource(R.drawable.bg_match_cover_placeholder);
    }

    /** 将 content:// URI 复制到 app 缓存目录，返回绝对路径 */
    private String copyUriToCache(Uri uri) {
        try {
            String ext = "jpg";
            // The extension is the MIME subtype, for example "image/jpeg" gives "jpeg"; with no
            // type, "jpg" is used.
            String type = getContentResolver().getType(uri);
            if (type != null && type.contains("/")) {
                ext = type.split("/")[1];
            }
            File cacheFile = new File(getCacheDir(), "match_cover_" + System.currentTimeMillis() + "." + ext);
            // try-with-resources closes both streams even when the copy throws. A null input
            // stream makes the method return null.
            try (InputStream in = getContentResolver().openInputStream(uri);
                 FileOutputStream out = new FileOutputStream(cacheFile)) {
                if (in == null) return null;
                // Copies in 4096-byte chunks until read returns -1.
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            return cacheFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getRealPathFromUri(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(uri, proj, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int col = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                return cursor.getString(col);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getPath();
    }

    /** 弹出编辑确认弹框，确认后直接提交 modify 接口 */
    private void showModifyConfirmDialog() {
        // In edit mode, confirming builds the item at that moment and submits it straight away;
        // cancelling only closes the dialog.
        MatchModifyConfirmDialog dialog = new MatchModifyConfirmDialog(this, new MatchModifyConfirmDialog.Callback() {
            @Override
            public void onConfirm() {
                MyMatchListBean.MatchItem matchItem = buildMatchItem();
                submitMatch(matchItem);
            }

            @Override
            public void onCancel() {
                // 关闭即可
            }
        });
        dialog.show();
    }

    /** 弹出确认创建弹框 */
    private void showConfirmDialog() {
        // 构造 MatchItem 供 Dialog 展示
        MyMatchListBean.MatchItem matchItem = buildMatchItem();

        // The item is built before the dialog opens, and that same object is submitted on confirm,
        // so the dialog shows exactly what is sent.
        MatchConfirmDialog dialog = new MatchConfirmDialog(
                this,
                matchItem,
                new MatchConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // 提交创建赛事
                        submitMatch(matchItem);
                    }

                    @Override
                    public void onBack() {
                        // 关闭弹框，回到创建页
                    }
                }
        );
        dialog.show();
    }

    /** 构建 MatchItem 用于确认弹框展示 */
    private MyMatchListBean.MatchItem buildMatchItem() {
        // Snapshot of the form: name and rule are trimmed, times stay in display form until
        // submitMatch formats them, and matchType falls back to 2 when no organizer is set.
        MyMatchListBean.MatchItem item = new MyMatchListBean.MatchItem();
        item.setMatchName(etMatchName.getText().toString().trim());
        item.setMatchStartTime(matchStartTime);
        item.setMatchEndTime(matchEndTime);
        item.setMatchRule(etMatchRule.getText().toString().trim());
        item.setOrganizer(selectedOrganizer != null ? selectedOrganizer.getDisplayName() : "");
        item.setMatchType(selectedOrganizer != null ? selectedOrganizer.getMatchType() : 2);
        // The game name is the constant, not taken from selectedGame.
        item.setGameName(GAME_NAME);
        // matchImageUrl 填 OSS 文件名
        item.setMatchImageUrl(!TextUtils.isEmpty(uploadedFileName) ? uploadedFileName : "");
        item.setMatchTypeTag("主办方");
        return item;
    }

    /** 提交创建赛事请求 */
    private void submitMatch(MyMatchListBean.MatchItem item) {
        CreateMatchReqBean req = new CreateMatchReqBean();
        req.setMatchName(item.getMatchName());
        req.setMatchType(item.getMatchType());
        req.setRuleReward(item.getMatchRule());
        // formatTime turns the display times into "yyyy-MM-dd HH:mm:ss" form; an end of "HH:mm"
        // takes the start's date.
        req.setMatchStartTime(formatTime(item.getMatchStartTime()));
        req.setMatchEndTime(formatTime(item.getMatchEndTime()));
        if (selectedOrganizer != null) {
            req.setCid(selectedOrganizer.getCid());
            req.setUid(selectedOrganizer.getUid());
        }
        // Falls back to game id 11 when no game is set.
        req.setGameId(selectedGame != null ? selectedGame.getGameId() : 11);

        // 封面附件（仅在上传成功后才发送）
        if (!TextUtils.isEmpty(uploadedFileName)) {
            // The attachment is sent only when an upload has finished and has not been cleared
            // since. In edit mode without a new cover, none is sent and the stored cover is not
            // replaced by this request.
            CreateMatchReqBean.AttachmentInfo attachment = new CreateMatchReqBean.AttachmentInfo();
            attachment.setBucketName(uploadedBucketName);
            attachment.setFileName(uploadedFileName);
            // Fixed attachment values: file type 1, duration 0 and position 1, alongside the
            // recorded size.
            attachment.setFileType(1);
            attachment.setDuration(0);
            attachment.setPositionNum(1);
            attachment.setWidth(uploadedWidth);
            attachment.setHeight(uploadedHeight);
            req.setAttachmentInfo(attachment);
        }

        // 编辑模式用 matchId + modify 接口，创建模式用 create 接口
        Observable<BaseResp<CreateMatchRespBean>> apiCall;
        // Only the modify request carries matchId; the create request leaves it unset.
        if (isEditMode) {
            req.setMatchId(editMatchId);
            apiCall = CommonServiceFactory.getInstance()
                    .createService(GroupNetApiService.class)
                    .updateMatch(req);
        } else {
            apiCall = CommonServiceFactory.getInstance()
                    .createService(GroupNetApiService.class)
                    .createMatch(req);
        }

        apiCall.compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<CreateMatchRespBean>>() {
                    @Override
                    public void onNext(BaseResp<CreateMatchRespBean> resp) {
                        super.onNext(resp);
                        // Success needs code 0, non-null data and isResult() true. Anything else
                        // shows the server message, or a mode-specific default when the message is
                        // empty.
                        if (resp.getCode() == 0 && resp.getData() != null && resp.getData().isResult()) {
                            BaseToastUtils.getInstance().showToast(isEditMode ? "赛事修改成功" : "赛事创建成功");

                            // The id returned by the server is used by both branches below.
                            String newMatchId = String.valueOf(resp.getData().getId());

                            // Edit mode returns matchId to the caller in a result intent. Create
                            // mode sets RESULT_OK without data, opens CompReviewActivity with the
                            // new id, and then closes.
                            if (isEditMode) {
                                // 编辑模式：带回 matchId 并关闭页面
                                Intent result = new Intent();
                                result.putExtra("matchId", newMatchId);
                                setResult(RESULT_OK, result);
                                finish();
                            } else {
                                // 创建模式：跳转 CompReviewActivity 后关闭页面
                                setResult(RESULT_OK);
                                Intent jump = new Intent(CreateMatchActivity.this, CompReviewActivity.class);
                                jump.putExtra("matchId", newMatchId);
                                CreateMatchActivity.this.startActivity(jump);
                                CreateMatchActivity.this.finish();
                            }
                        } else {
                            String errMsg = (!TextUtils.isEmpty(resp.getMessage()))
                                    ? resp.getMessage() : (isEditMode ? "修改失败，请重试" : "创建失败，请重试");
                            BaseToastUtils.getInstance().showToast(errMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error shows a generic toast and leaves the screen open so the
                        // user can retry.
                        BaseToastUtils.getInstance().showToast("网络异常，请重试");
                    }
                });
    }

    /** 格式化时间为 "yyyy-MM-dd HH:mm:ss" 格式 */
    private String formatTime(String time) {
        // Empty input gives empty output. A value with a dot and at least 16 characters is taken
        // as a full date-time, so "yyyy.MM.dd HH:mm" becomes "yyyy-MM-dd HH:mm:00".
        if (TextUtils.isEmpty(time)) return "";
        // 若已经是完整格式（含年月日），直接替换点号为横线
        if (time.contains(".") && time.length() >= 16) {
            // yyyy.MM.dd HH:mm -> yyyy-MM-dd HH:mm:00
            return time.replace(".", "-").replace(".", "-") + ":00";
        }
        // 只有时间（HH:mm），补全开始时间的日期
        if (!TextUtils.isEmpty(matchStartTime) && matchStartTime.length() >= 10) {
            // Time-only form: "18:30" with a start of "yyyy.MM.dd 14:00" takes the first 10
            // characters "yyyy.MM.dd", turns dots into dashes, and gives "yyyy-MM-dd 18:30:00".
            String datePart = matchStartTime.substring(0, 10).replace(".", "-");
            return datePart + " " + time + ":00";
        }
        // Without a usable start date, only ":00" is appended, so "18:30" becomes "18:30:00".
        return time + ":00";
    }

    @Override
    protected void onResume() {
        // The page is reported on every resume, including returns from the gallery, the cropper
        // and the preview.
        super.onResume();
        // 页面数据上报
        ReportEvenUtils.setPageNameAndReport("jcc_gaming_create");
    }

    private void addReport(String action) {
        // The event map holds only the action name, which here is "create" or "preview".
        HashMap<String, String> maps = new HashMap<>();
        maps.put("action", action);
        ReportEvenUtils.reportEven(maps);
    }
}
