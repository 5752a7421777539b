/*
 * Renders list rows of type 7 as interest-group cards showing the cover, name, description and a
 * follow button. Tapping the row opens GroupDetailsActivity for the group. Tapping the button
 * shows a progress dialog and sends follow or unfollow depending on the current flag. On success
 * it toasts and posts a GroupEvenTagBean with tag 5011 and the row position on EventBus. The
 * bean's follow flag is not changed here, so the button keeps its old look after the request.
 */
package com.brarofen.group.multiItem.homegroup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.GroupEvenTagBean;
import com.brarofen.group.bean.HomeGroupChildGroupBean;
import com.brarofen.group.service.GroupService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 兴趣群组件
 */
public class InterMutiItem implements ItemViewDelegate<HomeGroupChildGroupBean> {

    /**
     * Used for image loading, for launching the detail screen and for showing the progress dialog.
     */
    private Context mContext;

    public InterMutiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_group_childgroup_inter;
    }

    @Override
    public boolean isForViewType(HomeGroupChildGroupBean item, int position) {
        // Only type 7 rows use this delegate. convert reads getInterestGroupsBean without a null
        // check, so such rows must carry one.
        return item.getType() == 7;
    }

    @Override
    public void convert(ViewHolder holder, HomeGroupChildGroupBean item, int position) {
        holder.setText(R.id.tv_item_tital, item.getInterestGroupsBean().getGroupName());
        holder.setText(R.id.tv_item_dec, item.getInterestGroupsBean().getGroupDesc());
        GlideTools.loadImageCenterCrop(mContext, item.getInterestGroupsBean().getGroupCover(), ((ImageView) holder.getView(R.id.iv_item_pic)), 0, -1);
        // A flag of 1 draws the grey outlined followed state; any other value draws the pink
        // follow button.
        if (item.getInterestGroupsBean().getIsFollow() == 1) {
            holder.setBackgroundRes(R.id.tv_inter_follow,R.drawable.group_bg_ffffff_line1_d8d8d8_round12);
            holder.setTextColor(R.id.tv_inter_follow, ResUtil.getColor(R.color.group_bg_b0b0b0));
            holder.setText(R.id.tv_inter_follow, "已关注");
        }else {
            holder.setBackgroundRes(R.id.tv_inter_follow,R.drawable.group_bg_ff6691_noline_round12);
            holder.setTextColor(R.id.tv_inter_follow, ResUtil.getColor(R.color.group_white));
            holder.setText(R.id.tv_inter_follow, "关注");
        }
        // 跳转详情
        holder.setOnClickListener(R.id.rl_item_inter_group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                // The detail screen receives the group id under the key group_id.
                intent.putExtra("group_id", item.getInterestGroupsBean().getId());
                mContext.startActivity(intent);
            }
        });
        // 关注
        holder.setOnClickListener(R.id.tv_inter_follow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupService service = CommonServiceFactory.getInstance().createCommonService(GroupService.class);

                // Sends action 2 when the flag is 1 and action 1 otherwise. This pairs with the
                // success toasts below, where flag 1 produces the unfollow message.
                CommonDialog.show(mContext, "", false, null);
                (item.getInterestGroupsBean().getIsFollow() == 1
                        ? service.followGroupWithJava(item.getInterestGroupsBean().getId(), 2)
                        : service.followGroupWithJava(item.getInterestGroupsBean().getId(), 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                            @Override
                            public void onNext(ErrorMsgV2Bean errorMsgV2Bean) {
                                super.onNext(errorMsgV2Bean);
                                CommonDialog.cancelDialog();
                                // A code of 0 counts as success. The toast is chosen from the flag
                                // as it was before the request, and the event carries the position
                                // captured when this row was bound.
                                if (errorMsgV2Bean.getCode() == 0) {
                                    if (item.getInterestGroupsBean().getIsFollow() == 1) {
                                        BaseToastUtils.getInstance().showToast("取消关注成功");
                                    } else {
                                        BaseToastUtils.getInstance().showToast("关注成功");
                                    }
                                    GroupEvenTagBean eventbean = new GroupEvenTagBean(5011);
                                    eventbean.setValue(position);
                                    EventBus.getDefault().post(eventbean);
                                } else {
                                    // A non-zero code shows the server message, or a generic
                                    // failure text when that message is empty.
                                    BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(errorMsgV2Bean.getMessage()) ? "操作失败" : errorMsgV2Bean.getMessage());
                                }
                            }

                            // Network or parsing errors close the progress dialog and show the
                            // generic failure text; no event is posted.
                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                CommonDialog.cancelDialog();
                                BaseToastUtils.getInstance().showToast("操作失败");
                            }
                        });
            }
        });
    }
}
