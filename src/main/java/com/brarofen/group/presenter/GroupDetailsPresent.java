/*
 * Backs the group detail screen by loading a group's details and following or unfollowing that
 * group. getGroupDetail passes the whole bean to the view's buildPager on success and null on any
 * failure, along with a toast. attentionGroup shows a blocking dialog, sends the follow request,
 * closes the dialog on every outcome and reports the new state through attentionBackStatus. Both
 * requests run on the IO scheduler, deliver on the main thread and check getView() before touching
 * the view.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.GroupDetailsBean;
import com.brarofen.group.model.GroupDetailsContract;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailsPresent extends BaseMvpPresenter<GroupDetailsContract.View> implements GroupDetailsContract.Present {

    public GroupDetailsPresent(Context context) {
        super(context);
    }

    @Override
    public void initView(View decorView) {

    }

    @Override
    public void getGroupDetail(final int group_id) {
        // buildPager is called with null on every failure path, so the view must treat a null bean
        // as "no data".
        CommonServiceFactory.getInstance().createCommonService(GroupService.class)
                .getGroupDetailWithJava(group_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupDetailsBean>() {
                    @Override
                    public void onNext(GroupDetailsBean groupDetailsBean) {
                        super.onNext(groupDetailsBean);
                        // Success means a non-null bean, code 0 and non-null data. Code 0 with
                        // null data counts as a failure.
                        if (groupDetailsBean != null && groupDetailsBean.getCode() == 0 && groupDetailsBean.getData() != null) {
                            if (getView() != null) {
                                getView().buildPager(groupDetailsBean);
                            }
                        }else{
                            if (getView() != null) {
                                getView().buildPager(null);
                            }
                            if (getView() != null) {
                                String errorMsg = "群组详情获取失败";
                                // The server message is used only when code is nonzero and the
                                // message is non-empty. Otherwise the default detail-failure text
                                // is shown.
                                if (groupDetailsBean.getCode() != 0 && !TextUtils.isEmpty(groupDetailsBean.getMessage())){
                                    errorMsg = groupDetailsBean.getMessage();
                                }
                                getView().toastMsg(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() != null) {
                            getView().buildPager(null);
                        }
                        if (getView() != null) {
                            getView().toastMsg("群组详情获取失败");
                        }
                    }
                });
    }

    @Override
    public void attentionGroup(final boolean attention, int group_id) {
        // The dialog opens before the request is sent, and both onNext and onError cancel it
        // first. Any new completion path must also call cancelDialog, or the dialog stays on
        // screen.
        CommonDialog.show(mContext,"",false,null);
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .followGroupWithJava(group_id,attention ? 1 : 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                        super.onNext(errorMsgV2Bean);
                        CommonDialog.cancelDialog();
                        // On code 0 the view receives the state that was requested, not one read
                        // back from the server. The success toast is chosen from the same flag.
                        if (errorMsgV2Bean.getCode() == 0) {
                            if (getView() != null) {
                                getView().attentionBackStatus(attention);
                            }
                            if (attention) {
                                BaseToastUtils.getInstance().showToast("关注成功");
                            } else {
                                BaseToastUtils.getInstance().showToast("取消关注成功");
                            }
                        }else {
                            // On a nonzero code, the server message is shown if it is non-empty,
                            // and the generic failure text otherwise. The view is not told, so it
                            // keeps its earlier follow state.
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? "操作失败" : errorMsgV2Bean.getMessage()) ;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // A network error only closes the dialog and toasts. attentionBackStatus
                        // is not called, so the view's follow state stays unchanged.
                        BaseToastUtils.getInstance().showToast("操作失败");
                    }
                });
    }


}
