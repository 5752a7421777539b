/*
 * Binds one user row in the search results: avatar, nickname, an age badge styled by sex, city,
 * online-time text, a follow button, and a row click that opens the user's centre page. convert
 * pulls the SearchUserEntity out of the item and fills the views. The follow listener sends a
 * report event, then calls followUser. On a zero response code it writes the new state back into
 * the entity and redraws the button through upFllowUI. The entity is the shared state: the
 * listener reads isFollow at click time rather than bind time, so successive successful clicks
 * alternate between follow and unfollow.
 */
package com.brarofen.commonlist.search.multi;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.search.entity.SearchUserEntity;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchUserItem implements ItemViewDelegate<SearchRvItemType> {

    /**
     * Used for image loading and as a null guard in the row click; held for as long as the adapter
     * keeps this delegate.
     */
    private Context mContext;

    public SearchUserItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        // convert casts riv_avator to RoundImageView and tv_user_age and tv_attention to
        // RoundTextView, so this layout must declare those view types or binding throws
        // ClassCastException.
        return R.layout.cl_item_search_user;
    }

    @Override
    public boolean isForViewType(SearchRvItemType item, int position) {
        // Tag 7 marks a user entry in the search results
        return item.getTag() == 7;
    }

    @Override
    public void convert(final ViewHolder holder, SearchRvItemType searchRvItemType, int position) {
        // With no user entity the row is not touched at all, so a recycled view keeps the texts,
        // styles and listeners from its previous binding.
        final SearchUserEntity userEntity = searchRvItemType.getUsersBean();
        if (userEntity != null) {
            GlideTools.loadImageCenterCrop(mContext, userEntity.getAvatar(), (RoundImageView) holder.getView(R.id.riv_avator), 1, -1);
            holder.setText(R.id.tv_name, TextUtils.isEmpty(userEntity.getNickname()) ? "" : userEntity.getNickname());
            RoundTextView tvAge = (RoundTextView) holder.getView(R.id.tv_user_age);
            tvAge.setText(userEntity.getAge() + "");
            RoundViewDelegate helper = tvAge.getDelegate();
            // Only sex 1 gets the blue boy styling; 0 or any other value falls to the pink girl
            // styling. Both branches set the background, the text colour and the left drawable, so
            // a recycled badge never keeps the other sex's look.
            if (userEntity.getSex() == 1) {
                helper.setBackgroundColor(ResUtil.getColor(R.color.cl_color_daebff));
                tvAge.setTextColor(ResUtil.getColor(R.color.cl_color_4f9eff));
                tvAge.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(R.drawable.cl_ic_gender_boy), null, null, null);
            } else {
                helper.setBackgroundColor(ResUtil.getColor(R.color.cl_color_fde0e9));
                tvAge.setTextColor(ResUtil.getColor(R.color.cl_color_FF6691));
                tvAge.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(R.drawable.cl_ic_gender_girl), null, null, null);
            }
            holder.setText(R.id.tv_location_item, TextUtils.isEmpty(userEntity.getCity()) ? "" : userEntity.getCity());
            holder.setText(R.id.tv_time, !TextUtils.isEmpty(userEntity.getOnlinetimeShow()) ? userEntity.getOnlinetimeShow() : "");


            RoundTextView tvAttention = (RoundTextView) holder.getView(R.id.tv_attention);
            // upFllowUI treats only 1 as followed; every other value shows the unfollowed button.
            upFllowUI(tvAttention, userEntity.isFollow());
            holder.setOnClickListener(R.id.tv_attention, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Derived from the entity's current value on each click. With isFollow 0:
                    // follow is true, moduleKey is "subscribe" and followUser gets 1. With
                    // isFollow 1: follow is false, "unsubscribe" is reported and followUser gets
                    // 2.
                    final boolean follow = (userEntity.isFollow() == 0);
                    String moduleKey = follow ? "subscribe" : "unsubscribe";
                    // The report is sent before the request, so it records the attempt whether or
                    // not the server accepts it.
                    addReport(moduleKey, userEntity.getTeacherid());
                    CommonListService service = CommonServiceFactory.getInstance().createService(CommonListService.class);

                    // The request runs on the io scheduler and results are observed on the main
                    // thread, because onNext and onError show toasts and change views.
                    service.followUser(userEntity.getTeacherid(), !follow ? 2 : 1).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                                @Override
                                public void onNext(BaseResp<RespNoData> respNoDataBaseResp) {
                                    super.onNext(respNoDataBaseResp);
                                    // Both the success and error paths dismiss the shared
                                    // CommonDialog.
                                    CommonDialog.cancelDialog();
                                    // Only code 0 updates the entity and the button; any other
                                    // code leaves both unchanged and shows the server message.
                                    if (respNoDataBaseResp.getCode() == 0) {
                                        if (follow) {
                                            BaseToastUtils.getInstance().showToast("关注成功");
                                        } else {
                                            BaseToastUtils.getInstance().showToast("取消关注成功");
                                        }
                                        // Writing the state back makes the next click compute the
                                        // opposite action and makes later rebinds of this row show
                                        // the new button.
                                        userEntity.setFollow(follow ? 1 : 0);
                                        upFllowUI((RoundTextView) holder.getView(R.id.tv_attention), follow ? 1 : 0);
                                    } else {
                                        // Falls back to a fixed failure text when the server
                                        // returns an empty message.
                                        BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(respNoDataBaseResp.getMessage()) ? "操作失败" : respNoDataBaseResp.getMessage());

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
            // The whole row opens the user centre for teacherid. An id of 0 or a null context is
            // ignored. If the service lookup returns null, nothing happens.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext == null || userEntity.getTeacherid() == 0) {
                        return;
                    }
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(userEntity.getTeacherid());
                    }

                }
            });

        }

    }


    /**
     * isFollow 1 gives grey text on a transparent fill with a 0.5dp white stroke. Any other value
     * gives white text on a pink fill with the stroke width set to 0, which hides the stroke
     * colour left from the followed state.
     */
    private void upFllowUI(RoundTextView tvAttention, int isFollow) {
        RoundViewDelegate helper = tvAttention.getDelegate();
        if (isFollow == 1) {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(ResUtil.getColor(R.color.cl_color_B0B0B0));
            helper.setBackgroundColor(ResUtil.getColor(R.color.cl_color_00000000));
            helper.setStrokeColor(ResUtil.getColor(R.color.cl_color_FFFFFF));
            helper.setStrokeWidth(DimensionUtil.dp2px(0.5f));
        } else {
            tvAttention.setText("关注");
            tvAttention.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            helper.setBackgroundColor(ResUtil.getColor(R.color.cl_color_FF6691));
            helper.setStrokeWidth(DimensionUtil.dp2px(0.0f));
        }
    }

    /**
     * Sends a "universal"/"user" event carrying the target id, with the action added only when it
     * is non-empty. Nothing is sent when reporting is disabled. Exceptions are printed and
     * swallowed, so a reporting error never stops the follow request that follows it.
     */
    private void addReport(String actionstr, int userId) {
        try {
            if (ReportUtils.isAppCanReport()) {
                Map<String, String> params = new HashMap<>();
                params.put("type", "universal");
                params.put("below_type", "user");
                params.put("sub_user_id", userId + "");
                if (!TextUtils.isEmpty(actionstr)) {
                    params.put("action", actionstr);
                }
                ReportEvenUtils.reportEven(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
