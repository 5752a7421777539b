/*
 * Shows a drawer that lists the room's online users, where each row can expand to reveal IM, gift
 * and close actions. Once the content is set up, views are found, the adapter is bound to
 * listData, and two chained requests run. The first request fetches the room's online uids. The
 * second fetches those users' profiles, passes them through ChatRoomUtils.getRoomUserSort1 with
 * the anchor and waiter id lists, and replaces listData with the result. openPosiont holds the one
 * expanded row, and itemAnimation animates rows open or shut; the host receives the chosen user
 * through the BaseRoomUserPop callbacks.
 */
package com.brarofen.chatroom.pop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ring.CircleProgress;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.util.navbar.NavigationBarObserver;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.SocketGetUserListBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.ChatRoomUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BaseRoomUsersPop extends DrawerPopupView {

    private RecyclerView rv_user;
    private FrameLayout ll_content;
    /**
     * -1 means no row is expanded; at most one row is expanded at a time.
     */
    private int openPosiont = -1;//当前展开项的位置
    private CommonAdapter mAdapter;
    /**
     * Duration in milliseconds shared by the alpha and width animations.
     */
    private int animationTime = 400;//动画时间
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<ChatUserInfo> listData = new ArrayList<>();
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Used to stop the current user from messaging or gifting themselves.
     */
    private int mCurrentUid;
    private int mCid;
    private BaseRoomUserPop baseRoomUserPop;
    private List<String> anchorIdsList;
    private List<String> waiterIdsList;

    /**
     * The host implements these; each receives the tapped row's user just before the drawer
     * dismisses.
     */
    public interface BaseRoomUserPop {
        void imUserInDetailsPop(ChatUserInfo chatUserInfo);
        void sendUserDetailsGift(ChatUserInfo chatUserInfo);
    }


    /**
     * The constructor only stores its arguments; views exist only once initPopupContent runs.
     */
    public BaseRoomUsersPop(Context context, int cid, List<String> anchorIdsList, List<String> waiterIdsList, BaseRoomUserPop baseRoomUserPop) {
        super(context);
        this.mContext = context;
        this.mCid = cid;
        this.anchorIdsList = anchorIdsList;
        this.waiterIdsList = waiterIdsList;
        this.baseRoomUserPop = baseRoomUserPop;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_room_users;
    }


    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initViews();
        initData();
    }

    private void initViews() {

        // The current uid is read once each time the content is set up.
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        linearLayoutManager = new LinearLayoutManager(mContext);
        rv_user = (RecyclerView) findViewById(R.id.rv_user);
        ll_content = (FrameLayout) findViewById(R.id.ll_content);
    }

    private void initData() {
        initRecyclerView();
        initListner();
        // The request starts last because its success path calls mAdapter.notifyDataSetChanged,
        // which needs the adapter built by initRecyclerView.
        getUserListUids();
    }

    private void initListner() {
        ll_content.setOnClickListener(v -> {
            // A click on the content frame itself closes the drawer.
            dismiss();
        });
    }


    /**
     * 获取在线用户uid
     */
    private void getUserListUids() {

        CommonServiceFactory.getInstance()
                            .createCommonService(ChatRoomService.class)
                            .getRoomUserListBySocket("json", mCid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<SocketGetUserListBean>() {
                                @Override
                                public void onNext(SocketGetUserListBean chatUserList) {
                                    super.onNext(chatUserList);
                                    // An error code of 0 means success; any other code or a null
                                    // body shows the failure toast, and the list keeps its
                                    // previous contents.
                                    if (chatUserList != null && chatUserList.getError() == 0) {
                                        //拿到用户信息
                                        String uidsstr = ChatRoomUtils.getUidsStrByInter(chatUserList.getData());
                                        //获取用户信息
                                        getUsersInfo(uidsstr);

                                    } else {
                                        BaseToastUtils.getInstance().showToast("用户列表获取失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    BaseToastUtils.getInstance().showToast("用户列表获取失败");
                                }
                            });
    }


    /**
     * 获取用户信息
     *
     * @param listStr
     */
    private void getUsersInfo(String listStr) {


        CommonServiceFactory.getInstance()
                            .createCommonService(ChatRoomService.class)
                            .getUserInfo(listStr, "json", mCid, AppUtil.getVersionName())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<ChatUserArray>() {
                                @Override
                                public void onNext(ChatUserArray chatUserArray) {
                                    super.onNext(chatUserArray);
                                    if (chatUserArray.getError() == 0 && chatUserArray != null && chatUserArray.data != null) {

                                        List<ChatUserInfo> data = ChatRoomUtils.getRoomUserSort1(chatUserArray.data,0,anchorIdsList,waiterIdsList);

                                        listData.clear();
                                        listData.addAll(data);
                                        // Rebinds every row; each row's expanded state is then
                                        // redrawn from openPosiont in convert.
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        BaseToastUtils.getInstance().showToast("用户列表获取失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    BaseToastUtils.getInstance().showToast("用户列表获取失败");
                                }
                            });
    }


    private void initRecyclerView() {
        mAdapter = new CommonAdapter(mContext, R.layout.item_room_right_userlist, listData) {
            @Override
            protected void convert(ViewHolder holder, final Object o, int position) {

                CircleProgress progress = holder.getView(R.id.circleprogress);
                RelativeLayout ll_user_details = holder.getView(R.id.rl_user_details);

                // Each bind reads the row's user from listData by the bound position.
                holder.setText(R.id.tv_user_nikename, listData.get(position).getName());

                GlideTools.loadImageCenterCrop(mContext, listData.get(position).getAvatar(), holder.getView(R.id.riv_item_header), 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer);

                ViewGroup.LayoutParams layoutParams = ll_user_details.getLayoutParams();

                // Rows are recycled, so every bind sets the width and progress without animation:
                // 140dp and 100 for the expanded row, and width 0 and progress 0 for the rest.
                if (openPosiont == position) {
                    layoutParams.width = DimensionUtil.dp2px(140);
                    ll_user_details.setLayoutParams(layoutParams);
                    progress.setProgress(100f, false);
                } else {
                    layoutParams.width = 0;
                    ll_user_details.setLayoutParams(layoutParams);
                    progress.setProgress(0f, false);
                }

                holder.setOnClickListener(R.id.riv_item_header, v ->
                {
                    // Tapping the expanded row collapses it and sets openPosiont to -1. Tapping a
                    // different row while one is open collapses the old row first, for example row
                    // 2 open and row 5 tapped gives itemAnimation(2,false), openPosiont=5,
                    // itemAnimation(5,true). With no row open, the tapped row simply opens.
                    if (openPosiont >= 0) {
                        if (openPosiont == position) {
                            openPosiont = -1;
                            itemAnimation(position, false);
                        } else {
                            itemAnimation(openPosiont, false);
                            openPosiont = position;
                            itemAnimation(position, true);
                        }

                    } else {
                        openPosiont = position;
                        itemAnimation(position, true);
                    }

                });


                holder.setOnClickListener(R.id.tv_im, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Messaging yourself is refused with a toast, and the drawer stays open.
                        if (listData.get(position).getUid() == mCurrentUid) {
                            BaseToastUtils.getInstance().showToast("不可以自言自语哦^_^");
                            return;
                        }

                        // The callback must run before dismiss, since onDismiss sets
                        // baseRoomUserPop to null.
                        baseRoomUserPop.imUserInDetailsPop(listData.get(position));

                        dismiss();
                    }
                });

                holder.setOnClickListener(R.id.tv_gift, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listData.get(position).getUid() == mCurrentUid) {
                            BaseToastUtils.getInstance().showToast("礼物要送给别人啦^_^");
                            return;
                        }
                        // The same self-check applies here, then the host gets the user and the
                        // drawer closes.
                        baseRoomUserPop.sendUserDetailsGift(listData.get(position));

                       dismiss();
                    }
                });

                holder.setOnClickListener(R.id.view_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

            }

        };

        rv_user.setLayoutManager(linearLayoutManager);
        rv_user.setItemAnimator(new DefaultItemAnimator());
        rv_user.setNestedScrollingEnabled(false);
        rv_user.setAdapter(mAdapter);
    }


    /**
     * 展开或收起指定位置的用户详情
     *
     * @param position
     * @param ifOpen
     */
    public void itemAnimation(final int position, final boolean ifOpen) {

        //如果不是打开并且不在屏幕可见区域，执行notify
        if (!ifOpen && !itemPositionIfInScreen(position)) {
            mAdapter.notifyItemChanged(position);
        }

        // findViewByPosition returns null for rows that are not laid out, and then nothing is
        // animated.
        View view = linearLayoutManager.findViewByPosition(position);

        if (view != null) {
            CircleProgress progress = view.findViewById(R.id.circleprogress);
            RelativeLayout ll_user_details = view.findViewById(R.id.rl_user_details);
            if (progress != null) {
                //progress
                progress.setProgress(ifOpen ? 100f : 0f, true);
            }

            //inner alpha
            if (ll_user_details != null) {

                AnimatorSet animatorSet = new AnimatorSet();//组合动画

                // The details panel fades in from 0 to 1 on open and fades out from 1 to 0 on
                // close.
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", ifOpen ? 0 : 1, ifOpen ? 1 : 0);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(ll_user_details, alpha);


                alphaAnimator.setDuration(animationTime);

                //width evaluator
                HeightEvaluator heightEvaluator = new HeightEvaluator(ll_user_details);


                // ObjectAnimator calls setLayoutParams on the panel every frame with the value
                // from HeightEvaluator. Only the widths of these two params are read: 0 and 140dp,
                // swapped for closing. For example, at 3x density 140dp is 420px, so halfway
                // through an open the width is 210px.
                ValueAnimator widthAnimator = ObjectAnimator.ofObject(ll_user_details,
                        "layoutParams",
                        heightEvaluator,
                        new ViewGroup.LayoutParams(ifOpen ? 0 : DimensionUtil.dp2px(140), ViewGroup.LayoutParams.MATCH_PARENT),
                        new ViewGroup.LayoutParams(ifOpen ? DimensionUtil.dp2px(140) : 0, ViewGroup.LayoutParams.MATCH_PARENT));
                widthAnimator.setDuration(animationTime);


                //动画组合
                animatorSet.playTogether(alphaAnimator, widthAnimator);

                animatorSet.start();

            }
        }
    }


    /**
     * Despite its name, this evaluator interpolates width only. It changes and returns the panel's
     * own LayoutParams, so the height and any other layout fields are kept. Passing those params
     * back through setLayoutParams requests a new layout each frame.
     */
    public class HeightEvaluator implements TypeEvaluator<ViewGroup.LayoutParams> {

        RelativeLayout layoutFunction;

        public HeightEvaluator(RelativeLayout layoutFunction) {
            this.layoutFunction = layoutFunction;
        }


        @Override
        public ViewGroup.LayoutParams evaluate(float v, ViewGroup.LayoutParams startValue, ViewGroup.LayoutParams endValue) {
            ViewGroup.LayoutParams LayoutParams = layoutFunction.getLayoutParams();
            // The width is start + fraction × (end − start), cast to int.
            LayoutParams.width = (int) (startValue.width + v * (endValue.width - startValue.width));
            return LayoutParams;
        }
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Unregisters from the navigation bar observer and drops the host callback, so the host is
        // no longer referenced after dismissal.
        NavigationBarObserver.getInstance().removeOnNavigationBarListener(this);
        baseRoomUserPop = null;
    }


    public boolean itemPositionIfInScreen(int position) {
        if (linearLayoutManager == null) {
            return false;
        }
        // With no rows shown, both bounds are RecyclerView.NO_POSITION (-1), so any real position
        // is reported off screen.
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        return (position >= firstItem && position <= lastItem);
    }


}
