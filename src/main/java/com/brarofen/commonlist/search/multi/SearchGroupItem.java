/*
 * Binds an interest-group row in search results, chosen for items whose tag is 8, and handles its
 * two taps. Binding fills the name, the member count with a fan label, the cover image and the
 * follow button style from the entity's follow flag. Tapping the row opens group details, either
 * through a common routed service or through a per-platform service picked by the platform code.
 * Tapping the follow button shows a loading dialog, reports the action and sends a follow or
 * unfollow request on an IO thread. On the main thread, a success flips the entity's flag and
 * restyles the button through attentionBackStatus and upFllowUI.
 */
package com.brarofen.commonlist.search.multi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.SearchGroupEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.commonservice.diandianapp.group.GroupService;
import com.brarofen.commonservice.diandianwolfapp.group.WolfGroupService;
import com.brarofen.commonservice.leyuan.group.LeYuanGroupService;
import com.brarofen.commonservice.musicapp.group.MusicGroupService;
import com.brarofen.commonservice.newwolfapp.group.NewWolfGroupService;
import com.brarofen.commonservice.overseas.group.OverSeasGroupService;
import com.brarofen.commonservice.tuwanapp.group.BraroFenGroupService;
import com.brarofen.commonservice.tuwanjun.group.BraroFenJunGroupService;
import com.brarofen.commonservice.txcapp.group.TxcGroupService;
import com.brarofen.commonservice.yjld.group.YJLDGroupService;
import com.brarofen.commonservice.yjwolf.group.YJWolfGroupService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SearchGroupItem implements ItemViewDelegate<SearchRvItemType> {
    /**
     * Used for image loading and for showing the loading dialog in the follow handler.
     */
    private final Context mContext;

    public SearchGroupItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_search_group_type;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        // Tag 8 routes group entries to this delegate. Other tags are left to other delegates in
        // the same adapter.
        return item.getTag() == 8;
    }

    @Override
    public void convert(ViewHolder holder, SearchRvItemType item, int position) {
        SearchGroupEntity groupDTOListBean = item.getGroupsBean();
        // Without group data nothing is bound and no click listeners are attached for this
        // position.
        if (null == groupDTOListBean) {
            return;
        }
        holder.setText(R.id.tv_item_tital, groupDTOListBean.getGroupName());
        // The member count is joined with the group's own fan label, or "成员" when none is set. For
        // example, 120 members and an empty fansName give "120成员".
        holder.setText(R.id.tv_item_dec, groupDTOListBean.getMembers() + (TextUtils.isEmpty(groupDTOListBean.getFansName()) ? "成员" : groupDTOListBean.getFansName()));
        GlideTools.loadImageCenterCrop(mContext, groupDTOListBean.getGroupCover(), holder.getView(R.id.iv_item_pic), 0, -1);
        // The button's initial look comes straight from the entity's follow flag, where 1 means
        // already followed.
        upFllowUI(holder.getView(R.id.tv_inter_follow), groupDTOListBean.isFollow());


        holder.setOnClickListener(R.id.rl_item_group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The common group service takes priority. The per-platform services below are
                // only consulted when it cannot be resolved.
                if (ARouterUtil.navigationCommonGroupService() != null) {
                    ARouterUtil.navigationCommonGroupService().startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                } else {
                    // The platform string is matched against fixed codes. An unlisted code does
                    // nothing, and each branch null-checks its service because routing may return
                    // null.
                    String platform = PlatformUtil.getPlatform();
                    if ("4".equals(platform)) {
                        GroupService groupService = ARouterUtil.navigationDiandianGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("164".equals(platform)) {
                        TxcGroupService groupService = ARouterUtil.navigationTxcGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("114".equals(platform)) {
                        OverSeasGroupService groupService = ARouterUtil.navigationOverSeasGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("64".equals(platform)) {
                        MusicGroupService groupService = ARouterUtil.navigationMusicGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("14".equals(platform)) {
                        BraroFenJunGroupService groupService = ARouterUtil.navigationBraroFenJunGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("104".equals(platform)) {
                        WolfGroupService groupService = ARouterUtil.navigationWolfGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("144".equals(platform)) {
                        NewWolfGroupService groupService = ARouterUtil.navigationNewWolfGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("154".equals(platform)) {
                        YJLDGroupService groupService = ARouterUtil.navigationYJLDGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("174".equals(platform)) {
                        YJWolfGroupService groupService = ARouterUtil.navigationYJWolfGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("124".equals(platform)) {
                        LeYuanGroupService groupService = ARouterUtil.navigationLeYuanGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    } else if ("24".equals(platform)) {
                        BraroFenGroupService groupService = ARouterUtil.navigationBraroFenGroupService();
                        if (groupService != null) {
                            groupService.startGroupDetailActivity(groupDTOListBean.getId(), 0, null);
                        }
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.tv_inter_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new API service is created on every tap instead of being held by the item.
                CommonListService apiService = CommonServiceFactory.getInstance().createService(CommonListService.class);
                // The dialog is shown before the request and cancelled in both onNext and onError,
                // so it closes whether the call succeeds or fails.
                CommonDialog.show(mContext, "", false, null);
                Observable<BaseResp<RespNoData>> observable;
                // Follow flag 1 sends action 2 (unfollow) and any other value sends action 1
                // (follow). The report fires as soon as the request is built, before the server
                // answers.
                if (groupDTOListBean.isFollow() == 1) {
                    observable = apiService.followGroupWithJava(groupDTOListBean.getId(), 2);
                    addReport("unsubscribe", groupDTOListBean.getId());
                } else {
                    observable = apiService.followGroupWithJava(groupDTOListBean.getId(), 1);
                    addReport("subscribe", groupDTOListBean.getId());
                }
                // The network call runs on the IO scheduler and its result is delivered on the
                // main thread, because the callbacks touch views and toasts.
                observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                            @Override
                            public void onNext(BaseResp<RespNoData> respNoDataBaseResp) {
                                super.onNext(respNoDataBaseResp);
                                CommonDialog.cancelDialog();
                                // Code 0 means success. The toast text is picked from the flag
                                // before it is flipped: a flag of 1 shows "取消关注成功" and any other
                                // value shows "关注成功".
                                if (null != respNoDataBaseResp && respNoDataBaseResp.getCode() == 0) {
                                    BaseToastUtils.getInstance().showToast(groupDTOListBean.isFollow() == 1 ? "取消关注成功" : "关注成功");
                                    // Passing the negated old state flips the state. For example,
                                    // a flag of 1 passes false, which stores 0 and restyles the
                                    // button as not followed.
                                    attentionBackStatus(groupDTOListBean, holder.getView(R.id.tv_inter_follow), groupDTOListBean.isFollow() != 1);
                                } else {
                                    // Shows the server's message when one is present, otherwise
                                    // the fallback "操作失败".
                                    BaseToastUtils.getInstance().showToast(null != respNoDataBaseResp && !TextUtils.isEmpty(respNoDataBaseResp.getMessage()) ? respNoDataBaseResp.getMessage() : "操作失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                CommonDialog.cancelDialog();
                                BaseToastUtils.getInstance().showToast("操作失败");
                            }
                        });
            }
        });
    }

    /**
     * Writes 1 or 0 back into the entity as well as restyling the view. A later rebind or a second
     * tap then reads the new state and sends the opposite action.
     */
    public void attentionBackStatus(SearchGroupEntity recordListBean, RoundTextView view, boolean isFollow) {
        recordListBean.setFollow(isFollow ? 1 : 0);
        upFllowUI(view, isFollow ? 1 : 0);
    }

    /**
     * 更新关注状态
     */
    private void upFllowUI(RoundTextView view, int follow) {
        RoundViewDelegate delegate = view.getDelegate();
        // Only a value of exactly 1 is styled as followed. Any other value gets the unfollowed
        // style.
        if (follow == 1) {
            ((RoundTextView) view).setText("已关注");
            view.setTextColor(ResUtil.getColor(R.color.cl_color_B0B0B0));
            delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_00000000));
            // The followed style is a transparent fill with a 0.5dp outline. The unfollowed branch
            // resets the stroke to 0 so that no outline is left over from the followed style.
            delegate.setStrokeWidth(DimensionUtil.dp2px(0.5f));
            delegate.setStrokeColor(ResUtil.getColor(R.color.cl_color_FFFFFF));
        } else {
            delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_FF6691));
            delegate.setStrokeWidth(DimensionUtil.dp2px(0f));
            ((RoundTextView) view).setText("关注");
            view.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
        }
    }

    /**
     * Sends an analytics event only when reporting is allowed, with the group id passed as text
     * and the action omitted if empty. Any exception is caught and printed, so reporting cannot
     * break the follow tap.
     */
    private void addReport(String action, int id) {
        try {
            if (ReportUtils.isAppCanReport()) {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "universal");
                params.put("below_type", "group");
                params.put("sub_room_id", id + "");
                if (!TextUtils.isEmpty(action)) {
                    params.put("action", action);
                }
                ReportEvenUtils.reportEven(params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
