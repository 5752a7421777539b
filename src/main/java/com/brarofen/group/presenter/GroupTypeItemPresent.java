/*
 * Drives lists of groups: the sub-groups under one group, and the groups belonging to one user. It
 * also binds each sub-group row through convert. getTypeData reports through flushData and
 * getUserGroupsData through getUserGroupData, each with a success flag and the caller's type
 * echoed back. convert fills one row from a GroupDTOListBean and opens GroupDetailsActivity when
 * the row is tapped. Tapping the row's follow button sends a follow or unfollow request and then
 * asks the view to refresh that row with flushItemPosition. All requests run on the IO scheduler,
 * deliver on the main thread, and check getView() because the view may be gone by then.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.GroupSubGroupBean;
import com.brarofen.group.bean.GroupUserGroupBean;
import com.brarofen.group.model.GroupTypeItemContract;
import com.brarofen.group.service.GroupService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupTypeItemPresent extends BaseMvpPresenter<GroupTypeItemContract.View> implements GroupTypeItemContract.Present {

    public GroupTypeItemPresent(Context context) {
        super(context);
    }

    @Override
    public void initView(View parentView) {

    }

    @Override
    public void getTypeData(int group_id, String pageCursor, final int type) {
        // The first service argument is passed as the literal "json". pageCursor selects the page,
        // and type is captured only so it can be echoed back to the view.
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getGroupSubGroup("json",group_id, pageCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupSubGroupBean>() {
                    @Override
                    public void onNext(GroupSubGroupBean groupSubGroupBean) {
                        super.onNext(groupSubGroupBean);
                        // Success needs a non-null bean, code 0 and non-null data. Anything else,
                        // including code 0 with null data, calls flushData(false, null, type).
                        if (groupSubGroupBean != null && groupSubGroupBean.getCode() == 0 && groupSubGroupBean.getData() != null) {
                            if (getView() != null) {
                                getView().flushData(true, groupSubGroupBean,type);
                            }
                        }else{
                            if (getView() != null) {
                                getView().flushData(false, null, type);
                            }
                            if (getView() != null) {
                                String errorMsg = "群组列表获取失败";
                                // The server message overrides the default only for a nonzero code
                                // with a non-empty message. Code 0 with null data keeps the
                                // default text.
                                if (groupSubGroupBean.getCode() != 0 && !TextUtils.isEmpty(groupSubGroupBean.getMessage())){
                                    errorMsg = groupSubGroupBean.getMessage();
                                }
                                getView().toastMsg(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().flushData(false, null, type);
                        }
                        if (getView() != null) {
                            getView().toastMsg("群组列表获取失败");
                        }
                    }
                });
    }

    @Override
    public void convert(ViewHolder helper, final Object o, final int position, final GroupSubGroupBean.DataBean.GroupDTOListBean item,boolean isShowAttention) {
        // A null item returns before anything is set, so the row keeps whatever it showed before.
        if (item == null){
            return;
        }
        helper.setText(R.id.tv_item_tital, item.getGroupName());
        // The count is concatenated directly with a label. For example, 12 members with fansName
        // "Fans" gives "12Fans", and an empty fansName falls back to the default member word.
        String members = item.getMembers()+(TextUtils.isEmpty(item.getFansName()) ? "成员" : item.getFansName());
        helper.setText(R.id.tv_item_dec, members);
        GlideTools.loadImageCenterCrop(mContext,item.getGroupCover(),(ImageView) helper.getView(R.id.iv_item_pic),0,-1);
        helper.setVisible(R.id.tv_inter_follow,isShowAttention);
        // Only isFollow == 1 counts as followed. Every other value, including 0, gets the
        // unfollowed style and text.
        if(item.getIsFollow() == 1) {
            //已关注
            helper.setBackgroundRes(R.id.tv_inter_follow, R.drawable.group_bg_ffffff_line1_d8d8d8_round12);
            helper.setTextColor(R.id.tv_inter_follow, ResUtil.getColor(R.color.group_bg_b0b0b0));
            helper.setText(R.id.tv_inter_follow,"已关注");
        }else{
            //未关注
            helper.setBackgroundRes(R.id.tv_inter_follow, R.drawable.group_bg_ff6691_noline_round12);
            helper.setTextColor(R.id.tv_inter_follow, ResUtil.getColor(R.color.group_white));
            helper.setText(R.id.tv_inter_follow,"关注");
        }

        // Tapping the row opens the detail screen, passing the item's id under the "group_id"
        // extra.
        helper.setOnClickListener(R.id.rl_item_group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                intent.putExtra("group_id",item.getId());
                mContext.startActivity(intent);
            }
        });
        helper.setOnClickListener(R.id.tv_inter_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupService groupService = CommonServiceFactory.getInstance().createCommonService(GroupService.class);
                // The dialog opens before the request, and both callbacks below cancel it first.
                CommonDialog.show(mContext,"",false,null);
                Observable<ErrorMsgV2Bean> observable;
                // The direction comes from the item's current isFollow: 1 sends 2 (unfollow), and
                // any other value sends 1 (follow). This matches attentionGroup's mapping in
                // GroupDetailsPresent.
                if(item.getIsFollow() == 1) {
                    observable = groupService
                            .followGroupWithJava(item.getId(),2);
                }else{
                    observable = groupService
                            .followGroupWithJava(item.getId(),1);
                }
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                            @Override
                            public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                                super.onNext(errorMsgV2Bean);
                                CommonDialog.cancelDialog();
                                if (errorMsgV2Bean != null && errorMsgV2Bean.getCode() == 0) {
                                    // Nothing here changes item, so isFollow still holds its value
                                    // from before the request. A row that was 1 therefore shows
                                    // the unfollow-success toast. Updating the row's state is left
                                    // to the view.
                                    BaseToastUtils.getInstance().showToast(item.getIsFollow() == 1 ? "取消关注成功" : "关注成功");
                                    if (getView() != null) {
                                        // Passes the position captured at bind time together with
                                        // the item's group status. If the list has shifted since
                                        // binding, this position may now point to a different row.
                                        getView().flushItemPosition(position,item.getGroupStatus());
                                    }
                                } else {
                                    // On a null bean or nonzero code, the server message is shown
                                    // if non-empty, and the generic failure text otherwise. The
                                    // view is not asked to refresh.
                                    BaseToastUtils.getInstance().showToast(errorMsgV2Bean != null && !TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? errorMsgV2Bean.getMessage() : "操作失败") ;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A network error closes the dialog and toasts, but never calls
                                // flushItemPosition, so the row keeps its old follow state.
                                CommonDialog.cancelDialog();
                                BaseToastUtils.getInstance().showToast("操作失败");
                            }
                        });

            }
        });

    }

    @Override
    public void getUserGroupsData(final int type, int user_id) {
        // Note the parameter order: type comes first here, while the service receives only
        // user_id.
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getUserGroupsWithGo(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupUserGroupBean>() {
                    @Override
                    public void onNext(GroupUserGroupBean groupUserGroupBean) {
                        super.onNext(groupUserGroupBean);
                        // Same success test as the other loaders: non-null bean, code 0 and
                        // non-null data.
                        if (groupUserGroupBean != null && groupUserGroupBean.getCode() == 0 && groupUserGroupBean.getData() != null) {
                            if (getView() != null) {
                                getView().getUserGroupData(true, groupUserGroupBean,type);
                            }
                        }else{
                            if (getView() != null) {
                                // A rejected reply only reports failure to the view. Unlike
                                // onError below, this path shows no toast.
                                getView().getUserGroupData(false, null, type);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parsing error reports failure and shows the default
                        // group-list failure toast.
                        if (getView() != null) {
                            getView().getUserGroupData(false, null, type);
                        }
                        if (getView() != null) {
                            getView().toastMsg("群组列表获取失败");
                        }
                    }
                });
    }
}
