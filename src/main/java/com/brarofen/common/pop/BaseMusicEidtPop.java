/*
 * Shows a centered dialog where the user types a song name, gets live search suggestions from the
 * server and then either adds the song or edits an existing entry. Each text change goes through
 * the TextWatcher into getRecommendData, which refills mListData and refreshes the list. Tapping a
 * suggestion copies its name into the input and stores it in selectData. The submit button calls
 * addOrEditMusicData, which sends an add or edit request depending on type and reports success
 * through BaseMusicEidtBack before dismissing. The isGetData flag is shared by both requests and
 * blocks suggestion taps while either one is in flight.
 */
package com.brarofen.common.pop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.CommonService;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.common.bean.MusicListBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 添加&修改
 */
public class BaseMusicEidtPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private BaseMusicEidtBack baseSureBack;
    /**
     * Only the value 1 is treated as edit; every other value behaves as add, both for the title
     * and for the request that is sent.
     */
    private int type = 0;//0是添加  1是编辑
    /**
     * Sent only with the edit request, together with the selected song id.
     */
    private int musicCategoryId = 0;

    private TextView tv_title, tv_hint;
    private RecyclerView mRecyclerView;
    private CommonAdapter mAdapter;
    /**
     * This list is the adapter's backing list, so it is cleared and refilled in place and never
     * reassigned; a new list object would not reach the adapter.
     */
    private List<MusicListBean.DataBean> mListData = new ArrayList<>();
    private EditText et_music_input;
    /**
     * Set only by tapping a suggestion and reset only by the clear icon, so it stays set while the
     * user keeps typing after a selection.
     */
    private MusicListBean.DataBean selectData;
    /**
     * True from the moment a search or submit request starts until its response handler runs;
     * suggestion taps are ignored while it is true.
     */
    private boolean isGetData = false;

    private ImageView iv_input_clear;
    private TextView tv_release_video;

    /**
     * The order matters: initView builds mAdapter before initListener installs the TextWatcher
     * that calls mAdapter.notifyDataSetChanged.
     */
    public BaseMusicEidtPop(Context context, int type, int musicCategoryId, BaseMusicEidtBack baseSureBack) {
        super(context);
        this.mContext = context;
        this.type = type;
        this.baseSureBack = baseSureBack;
        this.musicCategoryId = musicCategoryId;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        initView();
        initData();
        initListener();
    }

    @Override
    public Animator onCreateShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 0.1f, 1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 0f, 1f).setDuration(360)
        );
        return set;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 1f, 0.1f).setDuration(360),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1f, 0f).setDuration(360)
        );
        return set;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_my_music_edit);
    }

    private void initView() {
        tv_title = (TextView) findViewById(com.brarofen.common.R.id.tv_title);
        et_music_input = (EditText) findViewById(com.brarofen.common.R.id.et_music_input);
        iv_input_clear = (ImageView) findViewById(com.brarofen.common.R.id.iv_input_clear);
        tv_hint = (TextView) findViewById(com.brarofen.common.R.id.tv_hint);

        mRecyclerView = (RecyclerView) findViewById(com.brarofen.common.R.id.recyclerView);
        tv_release_video = (TextView) findViewById(com.brarofen.common.R.id.tv_release_video);

        initRecycleView();
    }

    /**
     * The title is the only part of the layout that depends on type.
     */
    private void initData() {
        if (type == 1) {
            tv_title.setText("编辑歌名");
        } else {
            tv_title.setText("添加歌名");
        }
    }

    private void initListener() {
        iv_input_clear.setOnClickListener(this);
        tv_release_video.setOnClickListener(this);
        et_music_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                if (TextUtils.isEmpty(input)) {
                    mListData.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    getRecommendData(input);
                }
            }
        });
    }

    private void initRecycleView() {
        // Hides the divider on the first row only, and shows an empty label when a result has no
        // name.
        mAdapter = new CommonAdapter<MusicListBean.DataBean>(mContext, com.brarofen.common.R.layout.item_my_music_search_list, mListData) {
            @Override
            protected void convert(ViewHolder holder, MusicListBean.DataBean item, int position) {
                holder.setVisible(com.brarofen.common.R.id.view_line, position == 0 ? false : true)
                        .setText(com.brarofen.common.R.id.tv_music_num, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bounds check guards against a stale position after the list has been
                // refilled. The isGetData check drops taps while a request is running.
                if (position < mListData.size() && !isGetData) {
                    String name = TextUtils.isEmpty(mListData.get(position).getName()) ? "" : mListData.get(position).getName();
                    // setText fires afterTextChanged, so choosing a suggestion also starts a new
                    // search for that name; the cursor is then moved to the end of the text.
                    et_music_input.setText(name);
                    et_music_input.setSelection(name.length());
                    selectData = mListData.get(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turned off so the list does not pass its scrolling to an enclosing scroll container.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getRecommendData(String k) {
        // Raised before the request goes out and lowered in both response paths, except when the
        // popup is no longer showing.
        isGetData = true;
        CommonService commonService = CommonServiceFactory.getInstance().createCommonService(CommonService.class);
        commonService.searchMusicList("json", k)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<MusicListBean>() {
                    @Override
                    public void onNext(MusicListBean resultBean) {
                        super.onNext(resultBean);
                        // A response that arrives after the popup has closed is ignored, so no
                        // views are updated and no toast is shown.
                        if (!isShowing()) {
                            return;
                        }
                        // A null body or a nonzero error code counts as failure; the server's
                        // error_msg is shown when present, otherwise a default message.
                        if (resultBean == null || resultBean.getError() != 0) {
                            BaseToastUtils.getInstance().showToast(resultBean != null && !TextUtils.isEmpty(resultBean.getError_msg()) ? resultBean.getError_msg() : "搜索歌曲失败");
                        } else {
                            mListData.clear();
                            // For example, three results give the hint "已联想3个结果", while zero
                            // results bring back the input rules hint.
                            mListData.addAll(resultBean.getData());
                            mAdapter.notifyDataSetChanged();
                            if (mListData.size() == 0) {
                                tv_hint.setText("最多10个中文长度，不能含标点符号");
                            } else {
                                tv_hint.setText("已联想" + mListData.size() + "个结果");
                            }
                        }
                        isGetData = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isShowing()) {
                            return;
                        }
                        isGetData = false;
                        BaseToastUtils.getInstance().showToast("搜索歌曲失败,请检查网络连接状况");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The clear icon empties the input, which also clears the list through the TextWatcher,
        // and drops the current selection.
        int vId = v.getId();
        if (vId == com.brarofen.common.R.id.iv_input_clear) {
            et_music_input.setText("");
            selectData = null;
        } else if (vId == com.brarofen.common.R.id.tv_release_video) {
            addOrEditMusicData();
        }
    }

    private void addOrEditMusicData() {
        // Edit mode requires a tapped suggestion. Add mode accepts either a selection or non-blank
        // typed text, and it sends the typed text in both cases.
        if (selectData == null) {
            if (type == 1) {
                BaseToastUtils.getInstance().showToast("请先选择歌曲");
                return;
            } else if (TextUtils.isEmpty(et_music_input.getText().toString().trim())) {
                BaseToastUtils.getInstance().showToast("请先选择歌曲");
                return;
            }
        }
        isGetData = true;
        CommonService commonService = CommonServiceFactory.getInstance().createCommonService(CommonService.class);
        Observable<ErrorBean> observable;
        if (type == 1) {
            // At this point selectData is non-null, because edit mode returned above when it was
            // null.
            observable = commonService.editMusic("json", musicCategoryId, selectData.getSong_id());
        } else {
            // The name is trimmed, so leading and trailing spaces never reach the server.
            observable = commonService.addMusic("json", et_music_input.getText().toString().trim());
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean resultBean) {
                        super.onNext(resultBean);
                        if (!isShowing()) {
                            return;
                        }
                        // The callback runs before dismiss, and the edit callback receives the
                        // selected suggestion. If no callback was passed, a successful request
                        // leaves the popup open.
                        if (resultBean == null || resultBean.getError() != 0) {
                            BaseToastUtils.getInstance().showToast(resultBean != null && !TextUtils.isEmpty(resultBean.getError_msg()) ? resultBean.getError_msg() : type == 1 ? "编辑歌曲失败" : "添加歌曲失败");
                        } else if (baseSureBack != null) {
                            if (type == 1) {
                                baseSureBack.onMusicEidtBack(selectData);
                            } else {
                                baseSureBack.onMusicAddBack();
                            }
                            dismiss();
                        }
                        isGetData = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isShowing()) {
                            return;
                        }
                        isGetData = false;
                        BaseToastUtils.getInstance().showToast(type == 1 ? "编辑歌曲失败,请检查网络连接状况" : "添加歌曲失败,请检查网络连接状况");
                    }
                });
    }

    /**
     * Callbacks for a successful request. Edit passes the chosen song and add passes nothing.
     */
    public interface BaseMusicEidtBack {
        void onMusicEidtBack(MusicListBean.DataBean bean);

        void onMusicAddBack();
    }
}
