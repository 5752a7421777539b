/*
 * Fetches one page of a group's post list for a given tab and hands the result to the attached
 * view. getListData builds the request through GroupService, runs it on the IO scheduler and
 * delivers it on the main thread. Every outcome reaches the view through flushData with a success
 * flag: the bean on success, or null plus a toast on failure. The caller's type value is passed
 * back unchanged so the view can match each reply to its request. Each callback rechecks getView()
 * because the view may detach before the reply arrives.
 */
package com.brarofen.group.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.android.ui.present.BaseMvpPresenter;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.bean.GroupPostListBean;
import com.brarofen.group.model.GroupDetailsItemContract;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailsItemPresent extends BaseMvpPresenter<GroupDetailsItemContract.View> implements GroupDetailsItemContract.Present {

    public GroupDetailsItemPresent(Context context) {
        super(context);
    }

    @Override
    public void initView(View parentView) {

    }

    @Override
    public void getListData(int tab, int group_id, String pageCursor, final int type) {
        CommonServiceFactory.getInstance()
                .createCommonService(GroupService.class)
                .getGroupPostListWithJava(group_id, tab, pageCursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GroupPostListBean>() {
                    @Override
                    public void onNext(GroupPostListBean groupPostListBean) {
                        super.onNext(groupPostListBean);
                        // Success needs all three conditions: a non-null bean, code 0 and non-null
                        // data. Any other reply, such as code 0 with null data, takes the failure
                        // branch.
                        if (groupPostListBean != null && groupPostListBean.getCode() == 0 && groupPostListBean.getData() != null) {
                            if (getView() != null) {
                                getView().flushData(true, groupPostListBean, type);
                            }
                        }else{
                            if (getView() != null) {
                                getView().flushData(false, null, type);
                            }
                            if (getView() != null) {
                                String errorMsg = "列表获取失败";
                                // The server message replaces the default text only when code is
                                // nonzero and the message is non-empty. A reply with code 0 but
                                // null data keeps the default text.
                                if (groupPostListBean.getCode() != 0 && !TextUtils.isEmpty(groupPostListBean.getMessage())){
                                    errorMsg = groupPostListBean.getMessage();
                                }
                                getView().toastMsg(errorMsg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parsing error reports failure in the same shape as a
                        // rejected reply, so the view handles both in one place.
                        if (getView() != null) {
                            getView().flushData(false, null, type);
                        }
                        if (getView() != null) {
                            getView().toastMsg("列表获取失败");
                        }
                    }
                });
    }
}
