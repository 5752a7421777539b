/*
 * Binds a search-result row that shows one user, and lets the viewer follow or unfollow that user
 * or open their profile. The list adapter uses this delegate for items of view type 3. convert
 * then fills the avatar, name, age badge, city and online time from the item's search info.
 * upFllowUI styles the follow button from the shared isFollow field. A click reports the action,
 * sends a follow or unfollow request off the main thread, and on success writes the new state back
 * into the same search info and restyles the button.
 */
package com.brarofen.commonlist.txcsearch.multiitem

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.RoundImageView
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.uitl.BaseToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TxcSearchUserItem(private val mContext: Context) :
    ItemViewDelegate<TxcSearchTypeItem> {


    override fun getItemViewLayoutId(): Int {
        return R.layout.cl_item_search_user_txc
    }

    /**
     * Only items whose view type is exactly 3 are routed here; any other value is left to other
     * delegates of the adapter.
     */
    override fun isForViewType(item: TxcSearchTypeItem, position: Int): Boolean {
        return item.getViewType() == 3
    }

    override fun convert(holder: ViewHolder, dataBean: TxcSearchTypeItem, position: Int) {

        val searchInfo = dataBean.getSearchInfo()
        // With no search info nothing is set on the holder, so the row's views keep whatever they
        // already showed.
        if (searchInfo != null) {
            GlideTools.loadImageCenterCrop(
                mContext,
                searchInfo.avatar,
                holder.getView<View>(R.id.riv_avator) as RoundImageView,
                1,
                -1
            )
            // A null or empty nickname is shown as an empty string.
            holder.setText(
                R.id.tv_name,
                if (TextUtils.isEmpty(searchInfo.nickname)) "" else searchInfo.nickname
            )
            val tvUserAge = holder.getView<View>(R.id.tv_user_age) as RoundTextView
            // Prefixing an empty string turns the age into text before it reaches setText.
            tvUserAge.setText("" + searchInfo.age)
            val delegate = tvUserAge.getDelegate()
            // Only sex 1 gets the blue background and boy icon; every other value, including 0 or
            // unset, gets the pink background and girl icon.
            if (searchInfo.sex == 1) {
                //男
                delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_3aacff))
                tvUserAge.setCompoundDrawablesWithIntrinsicBounds(
                    ResUtil.getDrawable(R.drawable.cl_ic_user_boy_txc),
                    null,
                    null,
                    null
                )
            } else {
                delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_ff74b5))
                tvUserAge.setCompoundDrawablesWithIntrinsicBounds(
                    ResUtil.getDrawable(R.drawable.cl_ic_user_girl_txc),
                    null,
                    null,
                    null
                )
            }
            holder.setText(
                R.id.tv_location_item,
                if (TextUtils.isEmpty(searchInfo.city)) "" else searchInfo.city
            )
            holder.setText(
                R.id.tv_time,
                if (!TextUtils.isEmpty(searchInfo.onlinetimeShow)) searchInfo.onlinetimeShow else ""
            )
            // The initial button look comes from the stored isFollow; upFllowUI treats only 1 as
            // followed.
            upFllowUI(holder.getView<View>(R.id.tv_attention) as RoundTextView, searchInfo.isFollow)
            holder.setOnClickListener(R.id.tv_attention, View.OnClickListener {
                // The direction is read at click time, not at bind time. So after a successful
                // follow has written 1 into isFollow, the next click sends an unfollow. Only 0
                // means follow; any non-zero value sends an unfollow.
                val subscribe = searchInfo.isFollow == 0
                //关注 / 取消关注
                addReport(if (subscribe) "subscribe" else "unsubscribe", searchInfo.teacherid)
                // followUser gets 1 for follow and 2 for unfollow. The request runs on the io
                // scheduler and results are delivered on the main thread so the callbacks can
                // touch views and toasts.
                CommonServiceFactory.getInstance()
                    .createService(
                        CommonListService::class.java
                    )
                    .followUser(
                        searchInfo.teacherid,
                        if (subscribe) 1 else 2
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread()
                    )
                    .subscribe(object :
                        CommonObserver<BaseResp<RespNoData>>() {
                        override fun onNext(errorMsgV2Bean: BaseResp<RespNoData>) {
                            super.onNext(errorMsgV2Bean)
                            CommonDialog.cancelDialog()
                            // Code 0 is success. Any other code leaves isFollow unchanged, so the
                            // next click repeats the same action. The toast shows the server
                            // message, or a generic failure text when that message is empty.
                            if (errorMsgV2Bean.getCode() == 0) {
                                if (subscribe) {
                                    BaseToastUtils.getInstance().showToast("关注成功")
                                } else {
                                    BaseToastUtils.getInstance().showToast("取消关注成功")
                                }
                                // Writing the new state back into the model keeps a later rebind
                                // of this row and the next click in step with the server.
                                searchInfo.isFollow = if (subscribe) 1 else 0
                                upFllowUI(
                                    holder.getView<View>(R.id.tv_attention) as RoundTextView,
                                    if (subscribe) 1 else 0
                                )
                            } else if (TextUtils.isEmpty(errorMsgV2Bean.getMessage())) {
                                BaseToastUtils.getInstance().showToast("操作失败")
                            } else {
                                BaseToastUtils.getInstance()
                                    .showToast(errorMsgV2Bean.getMessage())
                            }
                        }

                        // On a transport error the follow state is left as it was and only a
                        // generic failure toast is shown.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            CommonDialog.cancelDialog()
                            BaseToastUtils.getInstance().showToast("操作失败")
                        }
                    })
            })
            // Tapping the row opens the user centre for this user, but only when teacherid is
            // non-zero and the router returns a user-centre service.
            holder.getConvertView().setOnClickListener(View.OnClickListener {
                if (mContext != null) {
                    //跳转个人主页
                    if (searchInfo.teacherid != 0 && ARouterUtil.navigationCommonUserCenterService() != null) {
                        val service: CommonUserCenterService =
                            ARouterUtil.navigationCommonUserCenterService()!!
                        service.startUserCenterActivity(searchInfo.teacherid)
                    }
                }
            })
        }
    }

    /**
     * 根据关注状态更新关注按钮
     *
     * @param tvAttention 关注按钮
     * @param groupStatus 1 为已关注,其他为未关注
     */
    fun upFllowUI(tvAttention: RoundTextView, groupStatus: Int) {
        val delegate = tvAttention.getDelegate()
        // Followed: grey text, transparent fill and a grey stroke of width 1. Any other status:
        // white text on a cyan fill with a stroke of dp2px(0f), so no visible border.
        if (groupStatus == 1) {
            //关注状态是1,显示已关注
            tvAttention.setText("已关注")
            tvAttention.setTextColor(ResUtil.getColor(R.color.cl_color_8889A0))
            delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_00000000))
            delegate.setStrokeColor(ResUtil.getColor(R.color.cl_color_8889A0))
            delegate.setStrokeWidth(1)
        } else {
            //未关注显示关注
            tvAttention.setText("关注")
            tvAttention.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            delegate.setBackgroundColor(ResUtil.getColor(R.color.cl_color_2dc1e2))
            delegate.setStrokeWidth(DimensionUtil.dp2px(0f))
        }
    }

    /**
     * Builds one event map per follow or unfollow click: type and below_type are fixed, and the
     * user id is sent as a string. The action key is omitted when action is empty. Nothing is sent
     * unless reporting is enabled. Any exception is printed and swallowed, so a reporting failure
     * never stops the follow request that follows it.
     */
    private fun addReport(action: String, uid: Int) {
        //点击关注/取消关注上报
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, Any>()
                map["type"] = "universal"
                map["below_type"] = "user"
                map["sub_user_id"] = "" + uid
                if (!TextUtils.isEmpty(action)) {
                    map["action"] = action
                }
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
