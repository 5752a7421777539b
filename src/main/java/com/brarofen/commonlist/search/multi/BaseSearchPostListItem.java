/*
 * Binds one post row of a search result list and handles what a tap on that row can start. convert
 * fills the author header, folded text, location, room or group tag and the like, comment and
 * share counters from a SearchRvItemType, and sets click handlers that open the user page, a chat
 * room, a group page or the post detail. Likes, sharing, media preview, browse counts and
 * behaviour reports are each a network call through CommonServiceFactory. The Rx pipelines switch
 * their results to the main thread, so callbacks update the holder and the SearchPostEntity
 * directly. The entity is updated in place, so a later bind shows the latest like state.
 */
package com.brarofen.commonlist.search.multi;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sackcentury.shinebuttonlib.ShineButton;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GlideExtKt;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey;
import com.brarofen.android.uitl.preview.PreviewMediaActivity;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.GenderView;
import com.brarofen.android.widget.SpannableFoldTextView;
import com.brarofen.android.widget.dialog.SharedPop;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.JoinInRoomBean;
import com.brarofen.commonlist.search.entity.AttachmentInfo;
import com.brarofen.commonlist.search.entity.PostShareEntity;
import com.brarofen.commonlist.search.entity.PostUserInfoEntity;
import com.brarofen.commonlist.search.entity.PostVideoEntity;
import com.brarofen.commonlist.search.entity.PostVideoWrapEntity;
import com.brarofen.commonlist.search.entity.SearchPostEntity;
import com.brarofen.commonlist.search.entity.SearchRvItemType;
import com.brarofen.commonlist.utils.ARouterUtil;
import com.brarofen.nim.uikit.utils.MoonUtil;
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
import com.brarofen.commonui.preview.AudioData;
import com.brarofen.commonui.preview.ImageData;
import com.brarofen.commonui.preview.MediaType;
import com.brarofen.commonui.preview.PreviewMediaEntity;
import com.brarofen.commonui.preview.VideoData;
import com.brarofen.umen.share.SharePlatform;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared binder for post rows; `source` and the Activity are fixed at construction and read on
 * every bind and click.
 */
public class BaseSearchPostListItem {
    /**
     * Default square size, set to dp2px(201) for both width and height in the constructor.
     */
    protected int mDefaultViewWidth;
    protected int mDefaultViewHeight;
    /**
     * Upper bound for a media view's width: the screen width less dp2px(9). For example, a
     * 1080-pixel screen where dp2px(9) is 27 gives 1053.
     */
    protected int maxViewWidth;
    /**
     * Upper bound for a media view's height, dp2px(268).
     */
    protected int maxViewHeight;
    /**
     * Context used for toasts, network checks, emoji parsing, share dialogs and chat-room
     * navigation. Share callbacks check it for null or destroyed before they show UI.
     */
    protected Activity mActivity;
    /**
     * Caller context code. The values 1 and 2 hide the room or group tag. Among the other values,
     * 0 selects entrance type 20 when joining a room, and any other value selects 16.
     */
    protected int source;

    /**
     * Uses source 0, so rows get the room or group tag and a room join sends entrance type 20.
     */
    public BaseSearchPostListItem(Activity activity) {
        this(activity, 0);
    }

    /**
     * Delegates with no click listener.
     */
    public BaseSearchPostListItem(Activity activity,int source) {
        this(activity, source, null);
    }

    /**
     * The listener argument is accepted but never stored. All size bounds are derived once here
     * from the current screen width and the dp conversion.
     */
    public BaseSearchPostListItem(Activity activity,int source, OnItemClickListener onItemClickListener) {
        this.mActivity = activity;
        this.source = source;
        maxViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(9);
        maxViewHeight = DimensionUtil.dp2px(268);
        mDefaultViewWidth = mDefaultViewHeight = DimensionUtil.dp2px(201);
    }

    /**
     * Binds one row. The icon theme is applied before the null check, so even a row with no post
     * data gets its platform icons. Every later step either sets or clears each view and listener,
     * so a reused holder never shows the previous post's tag, location or handlers.
     */
    public void convert(ViewHolder holder, SearchRvItemType dataBean, int position) {
        // Read once for the icon theme. The click handlers below read it again when they run.
        String platformId = PlatformUtil.getPlatform();
        ImageView imageIvShare = holder.getView(R.id.ivIcShare);
        ImageView imageIvComment = holder.getView(R.id.ivIcComment);
        ShineButton sbLike = holder.getView(R.id.sbLike);
        // Platform ids in this list get one icon set and "24" gets another, with extra like
        // colors. Any other id keeps whatever the layout declares.
        if ("4".equals(platformId)
                || "164".equals(platformId)
                || "114".equals(platformId)
                || "14".equals(platformId)//途玩君
                || "104".equals(platformId)
                || "144".equals(platformId)//新狼人
                || "154".equals(platformId)
                || "174".equals(platformId)
        ) {//殿殿APP
            // Each view is null-checked because some row layouts may not contain the share,
            // comment or like view.
            if (imageIvShare != null){
                imageIvShare.setImageResource(R.drawable.cl_ic_dynamic_share);
            }
            if (imageIvComment != null){
                imageIvComment.setImageResource(R.drawable.cl_ic_review);
            }
            if (sbLike != null){
                sbLike.setShapeResource(R.drawable.cl_ic_like_normal);
            }
        } else if ("24".equals(platformId)) {//途玩APP
            //赞、评论、分享
            if (imageIvShare != null){
                imageIvShare.setImageResource(R.drawable.cl_ic_dynamic_brarofen_share);
            }
            if (imageIvComment != null){
                imageIvComment.setImageResource(R.drawable.cl_ic_brarofen_review);
            }
            if (sbLike != null){
                // Only this platform recolors the ShineButton: one color for the outline and
                // another for the fill when checked.
                sbLike.setBtnColor(ResUtil.getColor(R.color.cl_color_707070));
                sbLike.setBtnFillColor(ResUtil.getColor(R.color.cl_color_FF6691));
                sbLike.setShapeResource(R.drawable.cl_ic_like_twuan_normal);
            }
        }
        // Without post data, the row stops here with only the icons set, and old text and
        // listeners stay as they were.
        if (dataBean == null || dataBean.getPostInfoBean() == null) {
            return;
        }
        SearchPostEntity dataBean1 = dataBean.getPostInfoBean();
        //发表用户Layout展示数据处理
        if (dataBean1.getUserInfo() != null) {
            // The avatar is cropped into a circle. The placeholder drawable shows while the image
            // loads or when the URL gives no image.
            GlideExtKt.loadCropCircleImg((ImageView) holder.getView(R.id.riv_item_user_header), dataBean1.getUserInfo().getHeadImg(),
                    ResUtil.getDrawable(R.drawable.cl_ic_avatar_placeholder_45)
            );
            holder.setText(R.id.tv_item_user_nikename, dataBean1.getUserInfo().getNickName());
            GenderView gv = holder.getView(R.id.gv);
            gv.setAge(dataBean1.getUserInfo().getAge());
            // Only sex == 1 maps to BOY. Every other value, including 0 or unknown, shows GIRL.
            if (dataBean1.getUserInfo().getSex() == 1) {//男
                gv.setGender(GenderView.Gender.BOY);
            } else {//女
                gv.setGender(GenderView.Gender.GIRL);
            }
            //发贴用户头像点击 - 跳转用户页面
            holder.setOnClickListener(R.id.riv_item_user_header, new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Navigation needs a live Activity, a non-zero user id and a user-center
                    // service that resolves. If any of these is missing, the tap does nothing.
                    if (mActivity != null && dataBean1.getUserInfo().getUserId() != 0 && ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(dataBean1.getUserInfo().getUserId());
                    }
                }
            });
            holder.setVisible(R.id.rl_top, true);
        } else {
            // With no user info, the whole header row is hidden and the avatar keeps any listener
            // from a previous bind.
            holder.setVisible(R.id.rl_top, false);
        }

        // The follow button is always hidden in search results, and its listener is cleared so a
        // reused row cannot fire an old one.
        holder.setVisible(R.id.tv_attention, false);
        holder.setOnClickListener(R.id.tv_attention, null);
        //解析内容中的表情
        SpannableFoldTextView tvContent = holder.getView(R.id.tv_content);
        // Sets the label shown when long text is folded.
        tvContent.setFoldText("[点击展开]");
        // A null or empty post body becomes "", so the emoji parser always receives a non-null
        // string.
        String isString = TextUtils.isEmpty(dataBean1.getPostContent()) ? "" : dataBean1.getPostContent();
        String content = isString;
        // Parses emoji codes in the text and writes the result into tvContent. The trailing 0 is
        // passed as is.
        MoonUtil.identifyFaceExpression(mActivity, tvContent,content, 0);
        // The cast assumes tv_content sits directly inside a LinearLayout. Any other parent would
        // throw ClassCastException here.
        LinearLayout.LayoutParams c_layoutparams = (LinearLayout.LayoutParams) (tvContent.getLayoutParams());
        c_layoutparams.topMargin = DimensionUtil.dp2px(10);
        tvContent.setLayoutParams(c_layoutparams);

        LinearLayout.LayoutParams b_layoutparams = (LinearLayout.LayoutParams) holder.getView(R.id.ll_bottom).getLayoutParams();
        // No distance text hides the location line and adds 6dp above the bottom bar. When the
        // location line shows, it provides that spacing and the margin drops to 0.
        if (TextUtils.isEmpty(dataBean1.getDistanceInfo())) {
            holder.setVisible(R.id.rl_locatin, false);
            b_layoutparams.topMargin = DimensionUtil.dp2px(6);
        } else {//需要展示地址
            holder.setVisible(R.id.rl_locatin, true);
            // Inside this branch the distance is already known to be non-empty, so these checks
            // always show the text.
            holder.setVisible(R.id.tv_locatin_space, !TextUtils.isEmpty(dataBean1.getDistanceInfo()));
            holder.setText(R.id.tv_locatin_space, TextUtils.isEmpty(dataBean1.getDistanceInfo()) ? "" : dataBean1.getDistanceInfo());
            b_layoutparams.topMargin = 0;
        }
        // Sources 1 and 2 never show the room or group tag, whatever the post carries.
        if (source == 1 || source == 2) {
            holder.setVisible(R.id.cd_group_name, false);
            holder.setOnClickListener(R.id.cd_group_name, null);
        } else {
            // A chat room with a room name takes priority over a group name. When both are
            // present, only the room is shown.
            if (dataBean1.getChatroomInfo() != null && !TextUtils.isEmpty(dataBean1.getChatroomInfo().getRoomName())) {
                holder.setVisible(R.id.cd_group_name, true);
                holder.setText(R.id.tv_group_name, dataBean1.getChatroomInfo().getRoomName());
                holder.setOnClickListener(R.id.cd_group_name, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //跳转直播间
                        if (!TextUtils.isEmpty(dataBean1.getChatroomInfo().getChannelName()) && ARouterUtil.navigationChatRoomService() != null) {
                            // Builds the join request from the room's type id and channel name
                            // with fixed values 0 and true, then sends it to the chat-room service
                            // as JSON.
                            JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean1.getChatroomInfo().getTypeId(), dataBean1.getChatroomInfo().getChannelName(), 0, true);
                            // For example, source 0 sends 20 and source 3 sends 16. Sources 1 and
                            // 2 never reach this code.
                            joinInRoomBean.setEntrance_type(source == 0 ? 20 : 16);
                            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mActivity, null, GsonUtil.toJson(joinInRoomBean));
                        }
                    }
                });
            } else if (!TextUtils.isEmpty(dataBean1.getGroupName())) {
                holder.setVisible(R.id.cd_group_name, true);
                holder.setText(R.id.tv_group_name, dataBean1.getGroupName());
                holder.setOnClickListener(R.id.cd_group_name, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The shared group service is tried first. Only when it does not resolve
                        // does the code fall back to a service chosen by the platform id.
                        if (ARouterUtil.navigationCommonGroupService() != null) {
                            ARouterUtil.navigationCommonGroupService().startGroupDetailActivity(dataBean1.getGroupId(), 0, null);
                        } else {//按平台选择对应的圈子服务
                            // Read again at tap time. An id with no matching branch below does
                            // nothing, as does a branch whose service resolves to null.
                            String platformId = PlatformUtil.getPlatform();
                            if ("4".equals(platformId)) {//殿殿APP
                                GroupService ddGroupService = ARouterUtil.navigationDiandianGroupService();
                                if (ddGroupService != null) {
                                    ddGroupService.startGroupDetailActivity(dataBean1.getGroupId(), 0, null);
                                }
                            } else if ("164".equals(platformId)){
                                TxcGroupService txcGroupService = ARouterUtil.navigationTxcGroupService();
                                if (txcGroupService != null) {
                                    txcGroupService.startGroupDetailActivity(dataBean1.getGroupId(), 0, null);
                                }
                            } else if ("114".equals(platformId)) {
                                OverSeasGroupService tuOverseaGroupService = ARouterUtil.navigationOverSeasGroupService();
                                if (tuOverseaGroupService != null) {
                                    tuOverseaGroupService.startGroupDetailActivity(dataBean1.getGroupId(),0,null);
                                }
                            } else if ("64".equals(platformId)) {
                                MusicGroupService musicGroupService = ARouterUtil.navigationMusicGroupService();
                                if (musicGroupService != null) {
                                    musicGroupService.startGroupDetailActivity(dataBean1.getGroupId(),0,null);
                                }
                            } else if ("14".equals(platformId)) {//途玩君
                                BraroFenJunGroupService braroFenJunGroupService = ARouterUtil.navigationBraroFenJunGroupService();
                                if (braroFenJunGroupService != null) {
                                    braroFenJunGroupService.startGroupDetailActivity(dataBean1.getGroupId(),0,null);
                                }
                            } else if ("104".equals(platformId)) {
                                WolfGroupService wolfGroupService = ARouterUtil.navigationWolfGroupService();
                                if (wolfGroupService != null) {
                                    wolfGroupService.startGroupDetailActivity(dataBean1.getGroupId(),0,null);
                                }
                            } else if ("144".equals(platformId)) {//新狼人
                                NewWolfGroupService newWolfGroupService = ARouterUtil.navigationNewWolfGroupService();
                                if (newWolfGroupService != null) {
                                    newWolfGroupService.startGroupDetailActivity(dataBean1.getGroupId(), 0, null);
                                }
                            } else if ("154".equals(platformId)) {
                                YJLDGroupService yjldGroupService = ARouterUtil.navigationYJLDGroupService();
                                if (yjldGroupService != null) {
                                    yjldGroupService.startGroupDetailActivity(dataBean1.getGroupId(), 0, null);
                                }
                            } else if ("174".equals(platformId)) {
                                YJWolfGroupService yjWolfGroupService = ARouterUtil.navigationYJWolfGroupService();
                                if (yjWolfGroupService != null) {
                                    yjWolfGroupService.startGroupDetailActivity(dataBean1.getGroupId(), 0, null);
                                }
                            } else if ("124".equals(platformId)) {//乐园
                                LeYuanGroupService leYuanGroupService = ARouterUtil.navigationLeYuanGroupService();
                                if (leYuanGroupService != null) {
                                    leYuanGroupService.startGroupDetailActivity(dataBean1.getGroupId(), 0, null);
                                }
                            } else if("24".equals(platformId)){
                                BraroFenGroupService braroFenGroupService = ARouterUtil.navigationBraroFenGroupService();
                                if (braroFenGroupService != null) {
                                    braroFenGroupService.startGroupDetailActivity(dataBean1.getGroupId(), 0, null);
                                }
                            }
                        }
                    }
                });
            } else {
                // Neither room name nor group name is present, so the tag is hidden and its
                // listener is cleared.
                holder.setVisible(R.id.cd_group_name, false);
                holder.setOnClickListener(R.id.cd_group_name, null);
            }
        }
        //转发、评论、赞处理
        setShareView(holder, dataBean1);
        // A count of 0 or less leaves the label empty. For example, 12 shows "12" and 0 shows
        // nothing.
        holder.setText(R.id.tv_review_num, dataBean1.getCommentCount() > 0 ? dataBean1.getCommentCount() + "" : "");
        // Sets the like count, the checked state and the count color from the entity.
        setLikeView(holder, dataBean1);
        holder.setOnClickListener(R.id.fl_share, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The share info is fetched on every tap, not cached, so each tap makes a new
                // request.
                showShare(holder, dataBean1);
            }
        });
        holder.setOnClickListener(R.id.view_like, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Toggles the like: isLike 1 sends type 2 to unlike, and any other value sends
                // type 1 to like. The entity is only changed after the server confirms.
                if (dataBean1.getIsLike() == 1) {//已赞调接口取消赞操作
                    postLike(dataBean1.getPostCommentId(), 2, holder, dataBean1);
                } else {//还没有赞调接口赞操作
                    postLike(dataBean1.getPostCommentId(), 1, holder, dataBean1);
                }
            }
        });
        holder.setOnClickListener(R.id.fl_review, new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // This value is read but not used. Both the comment button and the whole row open
                // the same post detail with the same arguments.
                String platformId = PlatformUtil.getPlatform();
                //评论功能，跳转详情贴评论
                PostUserInfoEntity userInfoBean = dataBean1.getUserInfo();
                if (ARouterUtil.navigationCommonGroupService() != null) {
                    // The author info goes to the detail screen as JSON. When the shared group
                    // service does not resolve, the tap does nothing.
                    ARouterUtil.navigationCommonGroupService().startPostDetailActivity(dataBean1.getPostCommentId(), GsonUtil.toJson(userInfoBean),
                            false, -1);
                }

            }
        });
        // The click on the whole row also opens the post detail. Child views with their own
        // listeners handle their taps first.
        holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String platformId = PlatformUtil.getPlatform();
                //跳转帖子详情
                PostUserInfoEntity userInfoBean = dataBean1.getUserInfo();
                if (ARouterUtil.navigationCommonGroupService() != null) {
                    ARouterUtil.navigationCommonGroupService().startPostDetailActivity(dataBean1.getPostCommentId(), GsonUtil.toJson(userInfoBean),
                            false, -1);
                }

            }
        });
        // The divider is always shown for search rows.
        holder.setVisible(R.id.view_line, true);
    }

    //转发数据处理
    private void setShareView(ViewHolder holder, SearchPostEntity dataBean) {
        //转发
        holder.setText(R.id.tv_share_num, dataBean.getShareCount() > 0 ? dataBean.getShareCount() + "" : "");
    }

    //喜欢[点赞]数据处理
    private void setLikeView(ViewHolder holder, SearchPostEntity dataBean) {//赞
        // A like count of 0 or less shows an empty label, the same rule as the comment and share
        // counts.
        holder.setText(R.id.tv_like_num, dataBean.getLikeCount() > 0 ? dataBean.getLikeCount() + "" : "");
        //isLike 1是 0否
        if (dataBean.getIsLike() == 1) {//已赞
            ((ShineButton) (holder.getView(R.id.sbLike))).setChecked(true, false);
        } else {//没赞
            ((ShineButton) (holder.getView(R.id.sbLike))).setChecked(false, false);
        }
        // Pink marks a liked post and grey an unliked one. The color and the button state come
        // from the same isLike value.
        holder.setTextColor(R.id.tv_like_num, Color.parseColor(dataBean.getIsLike() == 1 ? "#FF6691" : "#9F9CB0"));
    }


    /**
     * 点赞接口
     */
    private void postLike(String postId, int type, ViewHolder holder, SearchPostEntity dataBean) {
        //type 1: 点赞；2：取消点赞
        if (!NetworkUtil.isAvailable(mActivity)) {
            // Offline, only a toast is shown. No request is made, the entity is unchanged and no
            // like report is sent.
            BaseToastUtils.getInstance().showToast(mActivity.getResources().getString(R.string.cl_network_is_not_available));
            return;
        }
        // type 1 likes and type 2 unlikes. A code of 0 from the server means success.
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .postLike(postId, type)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> resp) {
                        super.onNext(resp);
                        // Only a confirmed change updates the button, the isLike flag and the
                        // count. A failure leaves the row as it was.
                        if (resp.getCode() == 0) {
                            // Only a successful like passes true as the second setChecked flag. An
                            // unlike passes false.
                            if (type == 1) {
                                ((ShineButton) (holder.getView(R.id.sbLike))).setChecked(true, true);
                            } else {
                                ((ShineButton) (holder.getView(R.id.sbLike))).setChecked(false, false);
                            }
                            dataBean.setIsLike(type == 1 ? 1 : 0);
                            // The count is adjusted locally and never drops below zero. For
                            // example, 5 with type 1 becomes 6, 5 with type 2 becomes 4, and 0
                            // with type 2 stays 0.
                            dataBean.setLikeCount(type == 1 ? dataBean.getLikeCount() + 1 : dataBean.getLikeCount() > 0 ? dataBean.getLikeCount() - 1 : 0);
                            // Rebinds the label and color from the entity that was just updated.
                            setLikeView(holder, dataBean);
                        } else {
                            // The server's message is shown if there is one. Otherwise a fallback
                            // text is chosen by type.
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(resp.getMessage()) ?
                                    resp.getMessage() : type == 1 ? "点赞失败" : "取消失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors always show the fallback text, with no server message.
                        Toast.makeText(mActivity, type == 1 ? "点赞失败" : "取消失败", Toast.LENGTH_LONG).show();
                    }
                });
        // This runs right after the request is subscribed, so the like or unlike report is sent
        // whether or not the server later accepts it.
        addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0,postId,type == 1 ? "like" : "unlike");
    }

    /**
     * 进入点击贴的图片/视频查看详细贴内容 (可滑动查看详细)-------------------------------------------------
     *
     * @param attachmentInfoList
     * @param position           点击当前postion
     * @param postId             postId
     */
    public void startImageOrVideoReViewActivity(List<AttachmentInfo> attachmentInfoList, int position, String postId) {
        //判断点击项是视频还是图片
        if (attachmentInfoList != null && attachmentInfoList.size() > position
        && attachmentInfoList.get(position).getFileType() == 2) {//视频
            //拉取帖子下面的视频列表
            postVideoActivity(postId);
        } else {
            // The tapped item is not a video, so a preview list is built from every attachment.
            // Null entries and entries with an empty file URL are skipped.
            ArrayList<PreviewMediaEntity> uriDatas = new ArrayList<>();
            // The loop keeps the attachments' order, and the tapped position is passed to the
            // preview unchanged.
            for (int i = 0; i < attachmentInfoList.size(); i++) {
                AttachmentInfo attachmentInfo = attachmentInfoList.get(i);
                if (attachmentInfo != null) {
                    // File type 1 is an image, shown from its cover URL and file URL.
                    if (attachmentInfo.getFileType() == 1) {//1图片
                        if (!TextUtils.isEmpty(attachmentInfo.getFileUrl())) {
                            uriDatas.add(new PreviewMediaEntity(MediaType.Image,
                                    new ImageData(attachmentInfo.getCoverUrl(),attachmentInfo.getFileUrl())));
                        }
                    } else if (attachmentInfo.getFileType() == 2) {//2视频
                        if (!TextUtils.isEmpty(attachmentInfo.getFileUrl())) {
                            // For a video, the SD URL is used when one is present, and the file
                            // URL otherwise.
                            uriDatas.add(new PreviewMediaEntity(MediaType.Video,null,
                                    new VideoData(attachmentInfo.getCoverUrl(),TextUtils.isEmpty(attachmentInfo.getSdFileUrl()) ?
                                            attachmentInfo.getFileUrl() : attachmentInfo.getSdFileUrl())));
                        }
                    } else if (attachmentInfo.getFileType() == 3) {//语音文件
                        if (!TextUtils.isEmpty(attachmentInfo.getFileUrl())) {
                            // An audio file (type 3) is also wrapped with MediaType.Video, with
                            // empty image and video slots and the audio data in the third slot.
                            uriDatas.add(new PreviewMediaEntity(MediaType.Video,null,
                                    null,
                                    new AudioData(attachmentInfo.getCoverUrl(),attachmentInfo.getFileUrl())));
                        }
                    }
                }
            }
            // The tapped position becomes the starting index of the preview.
            PreviewMediaActivity.launchActivity(position, uriDatas);
        }
        //浏览量上报接口(图片、视频大图展开)
        addPostBrowse(postId);
    }
    /**
     * 视频播放接口
     */
    private void postVideoActivity(String postid) {
        // Fetches every video of the post so the preview can page through them. Errors are passed
        // to the base observer with no toast.
        CommonServiceFactory.getInstance().createCommonService(CommonListService.class)
                .postVideosList(postid)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<PostVideoWrapEntity>>() {
                    @Override
                    public void onNext(BaseResp<PostVideoWrapEntity> resp) {
                        super.onNext(resp);
                        if (resp != null) {
                            PostVideoWrapEntity wrapEntity = resp.getData();
                            // The preview only opens when the code is 0 and at least one video
                            // comes back. Otherwise the tap shows nothing.
                            if (resp.getCode() == 0 && wrapEntity != null
                                    && wrapEntity.getVideos() != null && wrapEntity.getVideos().size() > 0) {
                                int videoPostition = 0;
                                ArrayList<PreviewMediaEntity> uriDatas = new ArrayList<>();
                                // The server's current value is 1-based. For example, current 3
                                // with 5 videos starts at index 2. Current 0, or current 7 with 5
                                // videos, falls back to index 0.
                                if (wrapEntity.getCurrent() > 0 && wrapEntity.getVideos().size() > wrapEntity.getCurrent() - 1) {
                                    videoPostition = wrapEntity.getCurrent() - 1;
                                }
                                for (int i = 0; i < wrapEntity.getVideos().size(); i++) {
                                    PostVideoEntity videoEntity = wrapEntity.getVideos().get(i);
                                    // Every video uses its SD file URL. A null cover becomes "".
                                    uriDatas.add(new PreviewMediaEntity(MediaType.Video, null,
                                            new VideoData(videoEntity.getCoverUrl() == null ? "" : videoEntity.getCoverUrl(), videoEntity.getSdFileUrl())));
                                }
                                PreviewMediaActivity.launchActivity(videoPostition, uriDatas);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
    /**
     * 分享弹窗
     */
    private void showShare(ViewHolder holder, SearchPostEntity dataBean) {
        // Asks the server for share data for this post with the fixed content type 1, the same
        // type later used by postShareReport.
        CommonServiceFactory.getInstance().createService(CommonListService.class)
                .getFleetSharedInfo(dataBean.getPostCommentId(),1)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<PostShareEntity>>() {
                    @Override
                    public void onNext(BaseResp<PostShareEntity> resp) {
                        super.onNext(resp);
                        // The response can arrive after the Activity is gone. This check keeps the
                        // dialog from being built on a destroyed Activity.
                        if (mActivity == null || mActivity.isDestroyed()) {
                            return;
                        }
                        if (resp != null  && resp.getCode() == 0) {
                            if (dataBean.getUserInfo() != null) {
                                // These two ids are read but not compared or used afterwards.
                                int mCurrentUserId = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID);
                                int mHasUserId = dataBean.getUserInfo().getUserId();
                            }
                            // Only the response code is checked before this point. The dialog's
                            // URL, title, cover and text all come from the data.
                            PostShareEntity postShareBean = resp.getData();
                            new SharedPop.Builder(mActivity)
                                    .setWebUrl(postShareBean.getWxUrl())
                                    .setTitle(postShareBean.getTitle())
                                    .setCoverImage(postShareBean.getPic())
                                    .setCoverDescText(postShareBean.getContent())
                                    .setIsShowBottomLayout(false)
                                    .setShareListener(new SharedPop.AdapterShareListener() {
                                        @Override
                                        public void onSuccess(SharePlatform platform) {
                                            super.onSuccess(platform);
                                            int mShareType;
                                            // Maps the platform to the server's share type code:
                                            // QQ to 1, WE_CHAT to 3, WE_CHAT_CIRCLE to 4 and SINA
                                            // to 5. Any other platform reports -1.
                                            if (platform == SharePlatform.QQ) {
                                                mShareType = 1;
                                            } else if (platform == SharePlatform.SINA) {//新浪
                                                mShareType = 5;
                                            } else if (platform == SharePlatform.WE_CHAT) {//微信
                                                mShareType = 3;
                                            } else if (platform == SharePlatform.WE_CHAT_CIRCLE) {//朋友圈
                                                mShareType = 4;
                                            } else {
                                                mShareType = -1;
                                            }
                                            //分享状态上报接口
                                            postShareReport(dataBean.getPostCommentId(), mShareType);
                                        }

                                        @Override
                                        public void onError(int errorCode, SharePlatform platform) {
                                            super.onError(errorCode, platform);
                                            // The QQ text is the default. Only error code 901
                                            // picks a platform-specific text. Other codes, and
                                            // platforms not matched below, keep the QQ text.
                                            String shareTips = "您未安装QQ";
                                            if (errorCode == 901) {
                                                if (platform == SharePlatform.QQ) {
                                                    shareTips = "您未安装QQ";
                                                } else if (platform == SharePlatform.SINA) {//新浪
                                                    shareTips = "您未安装微博";
                                                } else if (platform == SharePlatform.WE_CHAT) {//微信
                                                    shareTips = "您未安装微信";
                                                }
                                            }
                                            BaseToastUtils.getInstance().showToast(shareTips);
                                        }
                                    })
                                    .show();
                        }
                        else{
                            // A non-zero code or a null response shows the load-failure toast, the
                            // same one used for transport errors.
                            BaseToastUtils.getInstance().showToast("分享数据加载失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("分享数据加载失败");
                    }
                });
        // The "share" behaviour report is sent when the share data is requested, before and
        // regardless of any actual share.
        addReport(dataBean.getUserInfo() != null ? dataBean.getUserInfo().getUserId() : 0,dataBean.getPostCommentId(),"share");
    }



    /**
     * 上报分享类型
     *
     * @param postCommentId
     * @param shareType     分享平台：1：QQ，3：微信，4：微信朋友圈 5：新浪
     */
    private void postShareReport(String postCommentId, int shareType) {
        // Sends the share type for the post with content type 1. The result is left to the base
        // observer and not shown to the user.
        CommonServiceFactory.getInstance().createService(CommonListService.class).postShareReport(postCommentId, 1, shareType)
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 浏览量上报接口(图片、视频大图展开)
     *
     * @param postId
     */
    public void addPostBrowse(String postId) {
        // Reports a view of the post's full-size media. The call runs on the IO scheduler and the
        // result is ignored.
        CommonServiceFactory.getInstance().createService(CommonListService.class).addPostBrowse(postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 帖子行为上报
     *
     * @param userId
     * @param mediaId
     * @param action
     */
    public void addReport(int userId,String mediaId,String action) {
        // Reporting is switched off as a whole when ReportUtils says the app cannot report. No map
        // is built in that case.
        if (!ReportUtils.isAppCanReport()) {
            return;
        }

        try {
            // Every value is added as a string. A userId of 0 means the post had no user info, and
            // a null mediaId becomes the text "null".
            HashMap map = new HashMap<>();
            map.put("action", action);
            map.put("media_user_id", "" + userId);
            map.put("media_id", "" + mediaId);
            // Every post action here uses the same "universal" type.
            map.put("type", "universal");
            ReportEvenUtils.reportEven(map);
        } catch (Exception e) {
            // Exceptions from building or sending the report are caught and printed, so a like,
            // share or preview never fails because of reporting.
            e.printStackTrace();
        }
    }





    /**
     * Callback for a tap on a row, with the view, its adapter position and that row's post.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, SearchPostEntity dataBean);
    }

    /**
     * Callback for scroll events that gives a row position and a vertical offset.
     */
    public interface OnItemScrollListener {
        void onScroll(int position, int y);
    }
}
