/*
 * Binds search results whose viewType is 4 into a room card, filling in the host, naming, title,
 * cover, game icon, a single colored tag and the head count from the item's TxcSearchInfo. Rows
 * whose info is null are left as they are. A tap goes one of two ways: a positive fid runs
 * joinTeamFleet, which posts a join request and then opens a chat room; otherwise the code builds
 * a JoinInRoomBean and hands it to the chat room service as JSON. The source set through setSource
 * is read only at click time, where it picks the page attribute and the entrance type.
 */
package com.brarofen.commonlist.txcsearch.multiitem

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.AppNewGangUpQuickBean
import com.brarofen.commonlist.entity.JoinInRoomBean
import com.brarofen.commonlist.txcsearch.entity.TxcSearchInfo
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import pl.droidsonroids.gif.GifImageView

class TxcSearchRoomItem(private val mContext: Context) : ItemViewDelegate<TxcSearchTypeItem> {
    /**
     * Defaults to 0, so a click reports the "synthesize" page and uses entrance type 20. The value
     * 4 selects the "chat" attribute, and any nonzero value gives entrance type 16.
     */
    private var source = 0
    /**
     * Tag background colors, chosen in turn by row position so that neighbouring rows differ.
     */
    private val list = arrayOf(
        "#FFCC4E",
        "#FFB491",
        "#85CEFF",
        "#73DAEC"
    )
    override fun getItemViewLayoutId(): Int = R.layout.cl_item_search_hall_list_new_txc

    override fun isForViewType(item: TxcSearchTypeItem, position: Int): Boolean = item.viewType == 4

    override fun convert(holder: ViewHolder, dataBean: TxcSearchTypeItem, position: Int) {
        val searchRoomEntity = dataBean.searchInfo ?: return
        // An empty host hides the wave animation and shows a fixed no-host label; otherwise the
        // host name follows a fixed prefix.
        if (TextUtils.isEmpty(searchRoomEntity.host)) {
            holder.setVisible(R.id.iv_gif_room, false)
            holder.setText(R.id.tv_room_host_name, "暂无主持")
        } else {
            holder.setVisible(R.id.iv_gif_room, true)
            holder.setText(R.id.tv_room_host_name, "主持·" + searchRoomEntity.host)
        }
        if (TextUtils.isEmpty(searchRoomEntity.nameing)) {
            holder
                .setText(R.id.tvNaming, "快来一起玩吧")
        } else {
            holder
                .setText(R.id.tvNaming, searchRoomEntity.nameing)
        }

        holder.setText(R.id.tv_room_name, searchRoomEntity.title)
        GlideTools.loadImageCenterCrop(
            mContext,
            searchRoomEntity.img,
            holder.getView(R.id.riv_item_header),
            0,
            R.drawable.common_bg_default_txc,
            R.drawable.common_bg_default_txc,
            R.drawable.common_bg_default_txc
        )
        // The wave GIF resource is set on every bind, whether or not the view was just hidden.
        val view = holder.getView<View>(R.id.iv_gif_room)
        (view as GifImageView).setImageResource(R.drawable.cl_gif_wave_txc)
        //游戏图标
        if (!TextUtils.isEmpty(searchRoomEntity.gameicon)) {
            GlideTools.loadImageCenterCrop(
                mContext,
                searchRoomEntity.gameicon,
                holder.getView(R.id.iv_game_icon),
                0,
                -1
            )
            holder.setVisible(R.id.cv_game_icon, true)
        } else {
            holder.setVisible(R.id.cv_game_icon, false)
        }

        //标签
        val ll_tags = holder.getView<LinearLayout>(R.id.ll_tags)
        // Rows are recycled, so the tags must be cleared first; without this, each bind would
        // append another tag view.
        ll_tags.removeAllViews()

        if (!TextUtils.isEmpty(searchRoomEntity.tags)) {
            val tagView = TextView(mContext)
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            tagView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tagView.setPadding(
                DimensionUtil.dp2px(5.5f),
                DimensionUtil.dp2px(2f),
                DimensionUtil.dp2px(5.5f),
                DimensionUtil.dp2px(2f)
            )
            tagView.text = searchRoomEntity.tags
            val gradientDrawable = GradientDrawable()
            // Cycles through the four colors by position: position 5 gives 5 % 4 = 1, the second
            // color. An unbound holder reports -1, which gives -1, fails the range check and falls
            // back to white.
            val index = holder.adapterPosition % list.size
            gradientDrawable.setColor(
                if (index in 0..list.size - 1) ColorUtils.parseColor(list[index]) else ColorUtils.parseColor(
                    "#FFFFFF"
                )
            )

            gradientDrawable.cornerRadius = DimensionUtil.dp2px(5f).toFloat()
            tagView.background = gradientDrawable
            tagView.setTextColor(Color.parseColor("#ffffff"))
            ll_tags.addView(tagView)

        }


        //人数
        if (searchRoomEntity.fid <= 0) {
            // The head count is written only for rooms without a positive fleet id.
            holder.setText(R.id.tv_num_persons, searchRoomEntity.num.toString())
        }


        // Nothing happens on a click when the chat room service cannot be resolved.
        holder.setOnClickListener(R.id.clRoot) {
            val service = ARouterUtil.navigationChatRoomService()
            if (service != null) {
                if (searchRoomEntity.fid > 0) {
                    joinTeamFleet(searchRoomEntity)
                } else {
                    ReportEvenUtils.setPageAttribute(if (source == 4) "chat" else "synthesize")
                    // Only typeid and channel_name come from the result; the other constructor
                    // arguments are fixed. The bean is then serialized to JSON for the service.
                    val entity = JoinInRoomBean(
                        searchRoomEntity.typeid,
                        searchRoomEntity.channel_name, 0, true
                    )
                    entity.entrance_type = if (source == 0) 20 else 16
                    service.jumpChatRoomActivity(mContext, null, GsonUtil.toJson(entity))
                }
            }
        }

    }


    /**
     * Shows a dialog, sends the join request on the IO scheduler and handles the reply on the main
     * thread. The dialog is dismissed on both success and error, and an error opens no room.
     */
    private fun joinTeamFleet(searchRoomEntity: TxcSearchInfo) {
        CommonDialog.show(mContext, "", false, null)
        CommonServiceFactory.getInstance()
            .createService(CommonListService::class.java)
            .addTeamInPop(
                "json",
                searchRoomEntity.cid,
                searchRoomEntity.fid,
                searchRoomEntity.fleet_num,
                searchRoomEntity.token, "search", 20
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                CommonObserver<AppNewGangUpQuickBean>() {
                override fun onNext(appNewGangUpQuickBean: AppNewGangUpQuickBean) {
                    CommonDialog.cancelDialog()
                    //error为5时跳转返回数据中的房间
                    if (appNewGangUpQuickBean.error == 5 && appNewGangUpQuickBean.data != null) {
                        ARouterUtil.goChatRoom(
                            mContext,
                            appNewGangUpQuickBean.data.typeid,
                            appNewGangUpQuickBean.data.channel_name, 0, 20, 0, "", 0, ""
                        )
                    } else {
                        // Any other reply, including error 5 with null data, opens the room from
                        // the search result itself.
                        ARouterUtil.goChatRoom(
                            mContext,
                            searchRoomEntity.typeid,
                            searchRoomEntity.channel_name, 0, 20, 0, "", 0, ""
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * Affects only clicks made after this call, because the listener reads source when it runs,
     * not at bind time.
     */
    fun setSource(source: Int) {
        this.source = source
    }
}
