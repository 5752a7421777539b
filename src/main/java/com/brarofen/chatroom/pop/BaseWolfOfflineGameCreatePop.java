/*
 * Shows a centred popup for setting up an offline wolf game room that the user cannot close by
 * tapping outside it. The constructor binds the views, wires the clicks and fills the form from
 * the MergedWolfCreatePopBean, using the first build type for the game id, the default room type
 * and the background images offered. The fields roomCurrentType, currentTypeId and currentImgBgId
 * hold the user's choices, and the room-type dropdown and the background list change them in
 * place. Pressing confirm checks the name and the background list, posts the choices to
 * ChatRoomService.buildOffline, and on a success code passes the response to the
 * BaseCreateOfflineGameBack and closes.
 */
package com.brarofen.chatroom.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BuildTypeInfo;
import com.brarofen.chatroom.bean.CurrencyData;
import com.brarofen.chatroom.bean.GameOfflineBuildParamBean;
import com.brarofen.chatroom.bean.GameSelfBuildRoomData;
import com.brarofen.chatroom.bean.ImageAttachment;
import com.brarofen.chatroom.bean.MergedWolfCreatePopBean;
import com.brarofen.chatroom.bean.RoomInfo;
import com.brarofen.chatroom.bean.RoomInfoOfflineBuild;
import com.brarofen.chatroom.bean.RoomType;
import com.brarofen.chatroom.inter.BaseCreateOfflineGameBack;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ColorUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描    述：狼人杀游戏房间创建
 */

public class BaseWolfOfflineGameCreatePop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_sure;
    private FrameLayout flClosePop;
    private EditText et_name;
    private RelativeLayout rlGameType;
    private TextView tvGameTypeDes;
    private ImageView ivGameType;

    /**
     * This is only assigned here, so it stays 0 and serves clickCreatButton as a bounds check on
     * the background list.
     */
    private int curentPosition = 0;
    private String userNickName;
    private RecyclerView rvSelectBg;

    private CommonAdapter mAdapter;
    // 当前选中的tab
    private int curentTabPosition = 0;
    private int roomCurrentType ; //当前选中的 房间类型
    private int currentTypeId; // 当前游戏id

    private int currentImgBgId = -1; // 当前选择的 房间背景图 id
    /**
     * Holds the background choices that the adapter's convert and click callbacks read through
     * this field; updateView clears and refills it before notifying the adapter.
     */
    private List<ImageAttachment> list = new ArrayList<>();
    /**
     * A scratch list of name/id pairs, rebuilt from the current build type's room types each time
     * the dropdown opens. Its order matches roomTypes, so the position the dropdown reports
     * indexes both lists.
     */
    private List<CurrencyData> selectList = new ArrayList<>();
    private Context context;
    private MergedWolfCreatePopBean gameCreatBean;
    /**
     * Receives the server response after a successful create. It may be null, and then success
     * only shows a toast and closes the popup.
     */
    private BaseCreateOfflineGameBack baseCreatGameBack;
    private final int cid;

    public BaseWolfOfflineGameCreatePop(Context context, MergedWolfCreatePopBean gameCreatBean, int cid, BaseCreateOfflineGameBack baseCreatGameBack) {
        super(context);
        this.context = context;
        this.gameCreatBean = gameCreatBean;
        this.baseCreatGameBack = baseCreatGameBack;
        this.cid = cid;
        setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setBackground(R.color.room_80000000);
        //点击外部不消失
        setOutSideDismiss(false);
        // initViews must run first because initListener and initData both use the views it looks
        // up. initData may dismiss the popup at once when the bean is incomplete.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        userNickName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME);
        if (TextUtils.isEmpty(userNickName)) {
            userNickName = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID) + "";
        }
        et_name = findViewById(R.id.et_name);
        rlGameType = findViewById(R.id.rl_game_type);
        tvGameTypeDes = findViewById(R.id.tv_game_type_des);
        ivGameType = findViewById(R.id.iv_game_type);
        flClosePop = findViewById(R.id.fl_close_pop);
        rvSelectBg = findViewById(R.id.rv_select_bg);
        tv_sure = findViewById(R.id.tv_sure);

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_wolf_offline_creat);
    }



    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                clickCreatButton();
                break;
            case R.id.fl_close_pop:
                dismiss();
                break;
            case R.id.rl_game_type:
                // curentTabPosition is only ever set to 0, so this reads the first build type, the
                // same one updateView used.
                BuildTypeInfo info = gameCreatBean.getWolfCreateBean().getBuildTypeInfos().get(curentTabPosition);
                if (info == null) return;
                final List<RoomType> roomTypes = info.getRoomTypes();
                if (roomTypes.size()==0) return;
                selectList.clear();
                for (RoomType type : roomTypes) {
                    selectList.add(new CurrencyData(type.getName(),type.getId()));
                }
                int width = rlGameType.getWidth();
                final CreateWolfSelectListPop pop = new CreateWolfSelectListPop((Activity) context, selectList,roomCurrentType, width, new CreateWolfSelectListPop.OnItemSelectListener() {
                    @Override
                    public void setSelectPosition(int position) {
                        // Picking an entry changes only the stored type id and the header text;
                        // nothing is sent until confirm is pressed.
                        RoomType selectedType = roomTypes.get(position);
                        roomCurrentType = selectedType.getId();
                        tvGameTypeDes.setText(selectedType.getName());
                    }
                });
                pop.setOffsetY(-DimensionUtil.dp2px(3.5f));
                pop.setBackgroundColor(ColorUtils.parseColor("#03000000","#03000000"));
                pop.linkTo(rlGameType);
                pop.showPopupWindow(rlGameType);
                // The arrow points up while the dropdown is open and turns back down in the
                // dismiss listener, however the dropdown closes.
                ivGameType.setImageResource(R.drawable.room_wolf_self_tab_arrow_up);
                pop.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivGameType.setImageResource(R.drawable.room_wolf_self_tab_arrow_down);
                    }
                });
                break;
        }
    }


    private void initListener() {
        tv_sure.setOnClickListener(this);
        rlGameType.setOnClickListener(this);
        flClosePop.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Every later step dereferences this chain and the first build type without further
        // checks. An incomplete bean is therefore rejected with a toast, and the popup closes
        // before anything is filled in.
        if (gameCreatBean==null || gameCreatBean.getWolfCreateBean()==null || gameCreatBean.getWolfCreateBean().getRoomInfo()==null || gameCreatBean.getWolfCreateBean().getBuildTypeInfos()==null || gameCreatBean.getWolfCreateBean().getBuildTypeInfos().size()<=0) {
            BaseToastUtils.getInstance().showToast("游戏信息加载出错了");
            dismiss();
            return;
        }
        curentTabPosition = 0;
        // The game id sent on create comes from the first build type and is not changed
        // afterwards.
        currentTypeId = gameCreatBean.getWolfCreateBean().getBuildTypeInfos().get(curentTabPosition).getTypeId();
        RoomInfo roomInfo = gameCreatBean.getWolfCreateBean().getRoomInfo();
        int roomBgImg = roomInfo.getRoomBgImg();
        et_name.setText(roomInfo.getRoomName());
        // Moves the cursor to the end of the prefilled name.
        et_name.setSelection(et_name.getText().length());
        // At this point list is still empty, so initRecyclerView mostly sets up the adapter;
        // updateView then fills the list and settles the background selection.
        initRecyclerView(roomBgImg);
        updateView();
    }

    /**
     * 初始化 房间背景图列表
     */
    private void initRecyclerView(int currentId) {
        // A positive stored id is selected directly. Otherwise the first entry is picked if the
        // list has one, and if it does not, currentImgBgId keeps its previous value (-1 on the
        // first call).
        if (currentId<=0) {
            if (list.size()>0) {
                currentImgBgId = list.get(0).getId();
            }
        }else{
            currentImgBgId = currentId;
        }
        mAdapter = new CommonAdapter<ImageAttachment>(context,R.layout.item_wolf_game_creat_model_type,list) {
            @Override
            protected void convert(ViewHolder viewHolder, ImageAttachment item, final int position) {
                //设置列表中背景图展示
                GlideTools.loadImageCenterCrop(context, list.get(position).getFileName(), (ImageView) viewHolder.getView(R.id.iv_bg),
                        0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent);
                // Only the row whose id equals currentImgBgId shows the check mark; if the
                // selected id matches no row, none shows it.
                viewHolder.setVisible(R.id.iv_select,currentImgBgId==list.get(position).getId());
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Updating the id and then refreshing the whole adapter rebinds every row, which
                // moves the single check mark to the tapped item.
                currentImgBgId = list.get(position).getId();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvSelectBg.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvSelectBg.setItemAnimator(new DefaultItemAnimator());
        rvSelectBg.setNestedScrollingEnabled(false);
        rvSelectBg.setAdapter(mAdapter);
    }


    /**
     * 根据条件刷新view
     */
    private void updateView() {
        BuildTypeInfo info = gameCreatBean.getWolfCreateBean().getBuildTypeInfos().get(curentTabPosition);
        List<RoomType> roomTypes = info.getRoomTypes();
        if (roomTypes!=null && roomTypes.size()>0) {
            // The first room type becomes the default choice. If there are none, roomCurrentType
            // keeps its earlier value, which is 0 if it was never set.
            roomCurrentType = roomTypes.get(0).getId();
            tvGameTypeDes.setText(roomTypes.get(0).getName());
        }
        list.clear();
        List<ImageAttachment> imageAttachments = info.getImageAttachments();
        if (imageAttachments!=null && imageAttachments.size()>0) {
            list.addAll(imageAttachments);
        }
        int roomBgImg = gameCreatBean.getWolfCreateBean().getRoomInfo().getRoomBgImg();
        // Example: a stored id of 0 with attachments 11 and 12 selects 11. A stored id of 7 is
        // kept even if no row has id 7. With an empty list, a stored id of 0 is kept as is.
        if (roomBgImg<=0 && list.size()>0) {
            currentImgBgId = list.get(0).getId();
        }else{
            currentImgBgId = roomBgImg;
        }
        mAdapter.notifyDataSetChanged();
        // Resets the scroll so that the first background is visible after the refill.
        rvSelectBg.scrollToPosition(0);
    }


    /**
     * 点击 创建按钮
     */

    private void clickCreatButton() {
        // Because curentPosition is 0, this rejects creation whenever the build type offers no
        // backgrounds.
        if (curentPosition<0 || list.size() <= curentPosition) {
            BaseToastUtils.getInstance().showToast("游戏信息错误");
            return;
        }
        String s = et_name.getText().toString();
        if (TextUtils.isEmpty(s)) {
            BaseToastUtils.getInstance().showToast("请输入房间名称");
            return;
        }
        // The request carries the chosen background id, the name text as typed and the selected
        // room type id, wrapped with the game id set in initData.
        RoomInfoOfflineBuild build = new RoomInfoOfflineBuild(currentImgBgId, s, roomCurrentType);
        GameOfflineBuildParamBean paramBean = new GameOfflineBuildParamBean(currentTypeId, build);
        buildGameRoom(paramBean);
    }

    private void buildGameRoom(GameOfflineBuildParamBean gameSelfBuildParamBean) {
        // A loading dialog is shown before the request; onNext closes it at its end, and onError
        // closes it as well.
        CommonDialog.show(context, "", true);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .buildOffline(gameSelfBuildParamBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<GameSelfBuildRoomData>>() {
                    @Override
                    public void onNext(BaseResp<GameSelfBuildRoomData> gameCreatBean) {
                        super.onNext(gameCreatBean);
                        // Returns early when the hosting activity is finishing or no response
                        // object arrived, so nothing is shown on a closing screen.
                        if ((context instanceof Activity && ((Activity)context).isFinishing()) ||gameCreatBean==null) {
                            return;
                        }
                        int code = gameCreatBean.getCode();
                        // Code -1 shows the server's message and -3 opens the help tip popup.
                        // Neither of them closes this popup, so the user can change the form and
                        // try again.
                        if (code==-1) {
                            BaseToastUtils.getInstance().showToast(gameCreatBean.getMessage());
                        }else if (code==-3) {
                            BaseGameWolfCreatHelpTipPop tipPop = new BaseGameWolfCreatHelpTipPop(context, 1, 15);
                            tipPop.showPopupWindow();
                        }
                        // Only code 0 together with data counts as success: the callback receives
                        // the whole response, then a toast is shown and the popup closes.
                        if (gameCreatBean.getData()!=null && code==0) {
                            if (baseCreatGameBack!=null) {
                                baseCreatGameBack.createWolfOfflineRoom(gameCreatBean);
                            }
                            BaseToastUtils.getInstance().showToast("房间创建成功");
                            dismiss();
                        }
                        CommonDialog.cancelDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the stream reports ends the loading dialog and shows a generic
                        // failure toast, while this popup stays open.
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("创建失败");
                    }
                });
    }
}
