/*
 * Declares the HTTP endpoints the IM module calls: group management, announcements, files, red
 * packets, meetings, gift boxes, payments, contacts, chat backgrounds and login. Each abstract
 * method maps to one request. The Domain-Name header carries a host key, the annotated path is
 * relative, and each parameter becomes a query value or a form field. Instances come only from
 * create(). Methods returning Observable send their request when subscribed, while methods
 * returning Call send nothing until the caller executes or enqueues that Call. The interface holds
 * no state of its own.
 */
package com.brarofen.nim.service;

import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.interceptors.CookieJar;
import com.brarofen.commonnet.interceptors.Timeout;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.nim.bean.AnnounceBean;
import com.brarofen.nim.bean.AnnounceDataBean;
import com.brarofen.nim.bean.ArticleListBean;
import com.brarofen.nim.bean.BaseBean;
import com.brarofen.nim.bean.BindStatusListBean;
import com.brarofen.nim.bean.CancelFollowResp;
import com.brarofen.nim.bean.ChatBgBean;
import com.brarofen.nim.bean.ChatUserArray;
import com.brarofen.nim.bean.CheckActivityBean;
import com.brarofen.nim.bean.CheckImChatBean;
import com.brarofen.nim.bean.CheckImChatBeanV4;
import com.brarofen.nim.bean.CheckMsgBean;
import com.brarofen.nim.bean.ErrorMsgBean;
import com.brarofen.nim.bean.ImAuthBean;
import com.brarofen.nim.bean.ImHelperQuestResp;
import com.brarofen.nim.bean.ImInviteCheackBean;
import com.brarofen.nim.bean.ImSettingUserInfoBean;
import com.brarofen.nim.bean.IsKnighthoodShowBean;
import com.brarofen.nim.bean.JoinInRoomBean;
import com.brarofen.nim.bean.JoinUsersResp;
import com.brarofen.common.bean.login.Login;
import com.brarofen.nim.bean.LoginBean;
import com.brarofen.nim.bean.MeetingDetailResp;
import com.brarofen.nim.bean.NamingInfoBean;
import com.brarofen.nim.bean.NimMsgChatBgClassifyBean;
import com.brarofen.nim.bean.NimMsgChatBgListBean;
import com.brarofen.nim.bean.NimMyTeamListBean;
import com.brarofen.nim.bean.NimRemarkBeans;
import com.brarofen.nim.bean.NimRemarkResultBean;
import com.brarofen.nim.bean.RePlayGiftResp;
import com.brarofen.nim.bean.SendWxInfoBean;
import com.brarofen.nim.bean.TeacherMainBean;
import com.brarofen.nim.bean.VipMsgInfo;
import com.brarofen.chatroom.bean.pay.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.chatroom.bean.ConfessionInfoBean;
import com.brarofen.chatroom.bean.GiftListBean;
import com.brarofen.chatroom.bean.GoldProcessBean;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean;
import com.brarofen.nim.gift.bean.NimGroupBoxListBean;
import com.brarofen.chatroom.bean.OpenBoxBean;
import com.brarofen.chatroom.bean.OpenGoldProcessBean;
import com.brarofen.chatroom.bean.PacketGiftBean;
import com.brarofen.chatroom.bean.PayPopListBean;
import com.brarofen.chatroom.bean.UserZPackBean;
import com.brarofen.chatroom.bean.VipGiftPackBean;
import com.brarofen.nim.ui.data.model.AnnouncementDetailResp;
import com.brarofen.nim.ui.data.model.BookMeetingResp;
import com.brarofen.nim.ui.data.model.CheckUserNewResp;
import com.brarofen.nim.ui.data.model.ContactSelectorResp;
import com.brarofen.nim.ui.data.model.ContactSelectorRespCopy;
import com.brarofen.nim.ui.data.model.CreateTeamResp;
import com.brarofen.nim.ui.data.model.DataList;
import com.brarofen.nim.ui.data.model.FriendUser;
import com.brarofen.nim.ui.data.model.OssTokenResp;
import com.brarofen.nim.ui.data.model.RedPacketDetailResp;
import com.brarofen.nim.ui.data.model.SystemMsgCategoryItem;
import com.brarofen.nim.ui.data.model.SystemMsgListResp;
import com.brarofen.nim.ui.data.model.TeamAnnounceListResp;
import com.brarofen.nim.ui.data.model.TeamEditInfoResp;
import com.brarofen.nim.ui.data.model.TeamFileAddResp;
import com.brarofen.nim.ui.data.model.TeamFileListResp;
import com.brarofen.nim.ui.data.model.TeamInfoResp;
import com.brarofen.nim.ui.data.model.TeamManagerData;
import com.brarofen.nim.ui.data.model.TeamMemberItem;
import com.brarofen.nim.ui.data.model.TeamMembersResp;
import com.brarofen.nim.ui.data.model.TeamMembersSearchResp;
import com.brarofen.nim.ui.data.model.TeamOpenRedPackageResp;
import com.brarofen.nim.ui.data.model.TeamSendRedInfoResp;
import com.brarofen.nim.ui.data.model.TeamSendRedResp;
import com.brarofen.nim.ui.data.model.TogetherPlayResp;
import com.brarofen.nim.ui.data.model.WolfFriendUsersBean;
import com.brarofen.nim.ui.data.model.WolfTogetherPlayResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Several endpoints are declared more than once with a different return shape or argument set.
 * Callers pick the variant by what they need: a Call for direct execution, or an Observable to
 * place in an Rx chain. Because the declarations are independent, changing a path in one variant
 * does not change its twin.
 */
public interface BrarofenImService {

    /**
     * Construction is delegated to the CommonServiceFactory singleton, so the headers and the
     * Timeout and CookieJar annotations below take effect only through the client that factory
     * configures. Callers that want a single instance should keep the returned value rather than
     * call create() repeatedly.
     */
    static BrarofenImService create() {
        return CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class);
    }

    /**
     * IM 一起玩列表
     */
    @GET("User/getGamePartnerList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<TogetherPlayResp> getTogetherPlayList();

    @GET("Treasure/buy?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenBoxBean> openGiftBox(@Query("format") String json, @Query("giftid") int boxId, @Query("num") int num, @Query("uids") String uids, @Query("platform") int platform);

    /**
     * Same path, query parameters and response type as openGiftBox. The two methods differ only by
     * name, so a change to one endpoint must be made in both declarations.
     */
    @GET("Treasure/buy?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenBoxBean> openGiftBoxIM(@Query("format") String json, @Query("giftid") int boxId, @Query("num") int num, @Query("uids") String uids, @Query("platform") int platform);

    /**
     * Unlike the Treasure/buy calls, this sends only cid, platform and tid, and it parses the
     * reply as OpenGoldProcessBean. getGoldProcess further down reads the neighbouring Treasurev2
     * path with platform and tid only.
     */
    @GET("Treasurev2/gold?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<OpenGoldProcessBean> openGoldBox(@Query("cid") int cid, @Query("platform") int platform, @Query("tid") int tid);

    /*
     * IM宝箱啦
     * */
    @GET("Teacher/giveGift")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NewSendPacketGiftSuccessBean> giftPacketNewMore(@Query("format") String json, @Query("giftid") int giftid, @Query("num") int num, @Query("teacherid") String teacherid, @Query("anonymous") int anonymous, @Query("source") int source, @Query("actid") int actid, @Query("worth") int worth);

    /**
     * IM宝箱
     */
    @GET("Teacher/haveGift")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<PacketGiftBean> getBoxPackage(@Query("format") String json, @Query("mode") int mode, @Query("platform") int platform, @Query("tid") int tid);

    /*
     * IM宝箱
     * */
    @GET("Teacher/getGiftList")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<GiftListBean> getBoxGiftList(@Query("format") String json, @Query("type") int type, @Query("mode") int mode, @Query("apiver") int version, @Query("cid") int cid, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * 聊天礼物包列表
     */
    @GET("Teacher/getGiftList")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<GiftListBean> getGiftList(@Query("format") String json, @Query("type") int type, @Query("mode") int mode, @Query("apiver") int version);

    /**
     * IM礼物  赠送选好礼物
     */
    @GET("Diamond/giftMore")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NewSendGiftSuccessBean> giftNewMore(@Query("format") String json, @Query("id") int gift_id, @Query("num") int num, @Query("uids") String uids, @Query("anonymous") int anonymou, @Query("platform") int platform, @Query("actid") int actid, @Query("cid") int cid, @Query("tid") int tid);

    /**
     * There is no format=json in this path, so the response format depends entirely on the json
     * argument. A null argument is dropped by Retrofit, which leaves no format parameter at all.
     */
    @GET("User/getBindList")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BindStatusListBean> getBindList(@Query("format") String json);

    /**
     * Like getBindList, the only parameter is format, so the request carries no format value when
     * json is null.
     */
    @GET("User/getwx")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<SendWxInfoBean> getWxInfo(@Query("format") String json);

    /**
     * All four parameters are ints, and rechargeType is filled from the parameter named type. The
     * reply is parsed directly as PayPopListBean, with no BaseResp wrapper.
     */
    @GET("Recharge/payinfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<PayPopListBean> getPayPopList(@Query("platform") int paltform, @Query("place") int place, @Query("balance") int balance, @Query("rechargeType") int type);

    /**
     * The trailing slash is part of the relative path and must stay for the request to resolve to
     * the same URL. aid is passed as a string, while typeid and rechargeSuredVersion are ints. The
     * argument shape matches aliapppay, but the reply is parsed as AlipayRecharge.
     */
    @GET("wxpay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<AlipayRecharge> wxpay(@Query("format") String json, @Query("aid") String aid, @Query("typeid") int typeid, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * 支付宝支付
     */
    @GET("aliapppay/pay/")
    @Headers("Domain-Name: BASE_URL_PAY")
    Observable<AlipayBean> aliapppay(@Query("format") String json, @Query("aid") String aid, @Query("typeid") int typeid, @Query("rechargeSuredVersion") int rechargeSuredVersion);

    /**
     * Paging is driven by page and limit, and type and order are plain ints. For example, page 2
     * with limit 20 sends page=2&limit=20 after the embedded format=json.
     */
    @GET("article/list?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ArticleListBean> getArticleList(@Query("type") int type, @Query("page") int page, @Query("order") int order, @Query("limit") int limit);

    /**
     * A Retrofit Call can be executed or enqueued only once, so a retry or refresh needs clone()
     * or a fresh call to this method. page and limit page through the group's announcements.
     */
    @GET("Im/getAnnouncementList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamAnnounceListResp>> getTeamAnnounceList(@Query("group_id") String group_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * The announcement is identified only by announcement_id. The RespNoData payload means success
     * or failure is read from the BaseResp status fields alone.
     */
    @GET("Im/delAnnouncement?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> deleteTeamAnnounce(@Query("announcement_id") String announcement_id);

    /**
     * members is a single string for the whole batch. The reply carries no data, so the resulting
     * manager set is only visible by calling getManagerList again.
     */
    @GET("Im/removeManager?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> removeTeamManagerByServer(@Query("group_id") String group_id, @Query("members") String members);

    /**
     * Takes the same argument shape as removeTeamManagerByServer, differing only in the path. Both
     * endpoints return RespNoData.
     */
    @GET("Im/addManager?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> addTeamManagerByServer(@Query("group_id") String group_id, @Query("members") String members);

    /**
     * This is the only call here that returns the group's manager data. Callers rely on it to see
     * the effect of addManager and removeManager.
     */
    @GET("Im/getManagerList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamManagerData>> getManagerList(@Query("group_id") String group_id);

    /**
     * Same endpoint as getOssTokenObservable. This variant returns a Call for callers that execute
     * synchronously or enqueue a callback.
     */
    @GET("Oss/sts?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    Call<BaseResp<OssTokenResp>> getOssToken();

    /**
     * Same endpoint and payload type as getOssToken, wrapped as an Observable so the token can
     * feed an Rx upload chain.
     */
    @GET("Oss/sts?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<BaseResp<OssTokenResp>> getOssTokenObservable();

    /**
     * The red packet is identified only by its token. The reply is a typed TeamOpenRedPackageResp
     * inside BaseResp.
     */
    @GET("Im/giveRedPacket?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<TeamOpenRedPackageResp>> openTeamSendRedInfo(@Query("token") String token);

    /**
     * This reads the red packet's log by token, in pages of limit entries. As a Call, each page
     * request must be a new or cloned Call.
     */
    @GET("Im/getRedPacketLog?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RedPacketDetailResp>> getRedPacketDetail(@Query("token") String token, @Query("page") int page, @Query("limit") int limit);

    /**
     * Fetches the background list for a group from Im/getRedPacketBackgroundList. The path name
     * and the method name differ, so search by path when tracing server changes.
     */
    @GET("Im/getRedPacketBackgroundList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<TeamSendRedInfoResp>> getTeamSendRedInfo(@Query("group_id") String group_id);

    /**
     * The raw BaseResp has no type argument, so its data field is untyped and callers get only the
     * status fields in usable form.
     */
    @GET("Im/checkGiveRedPacket?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp> checkGiveRedPacket(@Query("token") String token);

    /**
     * num and money are ints and desc is free text. background_id is an int, while group_id is a
     * string. Retrofit drops a null desc from the query.
     */
    @GET("Im/sendRedPacket?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamSendRedResp>> fetchTeamSendRedServer(@Query("group_id") String group_id, @Query("num") int num, @Query("money") int money, @Query("desc") String desc, @Query("background_id") int background_id);

    /**
     * This is the only method here with a Timeout annotation, set to 3 seconds. When that limit is
     * hit, the Observable emits an error instead of a TeamEditInfoResp.
     */
    @GET("Im/checkCreateGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    Observable<BaseResp<TeamEditInfoResp>> checkCreateTeam();

    /**
     * Same path as checkTeamFile, but it returns a raw BaseResp as an Observable, so no typed data
     * is available.
     */
    @GET("Im/checkFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp> checkFile(@Query("id") int fid);

    /**
     * Same endpoint as checkFile, exposed as a Call with RespNoData.
     */
    @GET("Im/checkFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> checkTeamFile(@Query("id") int fid);

    /**
     * kw is the search text and is URL-encoded by Retrofit. Paging is the same as getTeamFileList,
     * so the two can share pagination logic.
     */
    @GET("Im/searchFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamFileListResp>> searchTeamFileList(@Query("group_id") String group_id, @Query("kw") String kw, @Query("page") int page, @Query("limit") int limit);

    /**
     * This pages through a group's files by group_id. Files are later addressed by an int id in
     * checkTeamFile and deleteTeamFile.
     */
    @GET("Im/getFileList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamFileListResp>> getTeamFileList(@Query("group_id") String group_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * Form-encoded POST, so group_id and content travel in the request body rather than the URL.
     * Retrofit omits null fields. The reply is TeamFileAddResp, not BaseResp.
     */
    @FormUrlEncoded
    @POST("Im/addFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<TeamFileAddResp> addTeamFile(@Field("group_id") String group_id, @Field("content") String content);

    /**
     * Files are deleted by int id, while groups throughout this interface are identified by string
     * ids.
     */
    @GET("Im/delFile?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> deleteTeamFile(@Query("id") int fid);

    /**
     * A form POST that sends announcement and msg_announcement as separate body fields. Both are
     * written together, so callers must supply each one.
     */
    @FormUrlEncoded
    @POST("Im/setAnnouncement?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> createTeamAnnounceByServer(@Field("group_id") String group_id, @Field("announcement") String announcement, @Field("msg_announcement") String msg_announcement);

    /**
     * Keyed by announcement_id instead of group_id, with the same two text fields as
     * createTeamAnnounceByServer.
     */
    @FormUrlEncoded
    @POST("Im/updateAnnouncement?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> modifyAnnouncementByServer(@Field("announcement_id") String announcement_id, @Field("announcement") String announcement, @Field("msg_announcement") String msg_announcement);

    /**
     * Returns the full AnnouncementDetailResp for a single announcement id.
     */
    @GET("Im/getAnnouncementInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<AnnouncementDetailResp>> lookAnnounceDetail(@Query("announcement_id") String announcement_id);

    /**
     * The new nickname is sent as remark and is scoped to the given group.
     */
    @GET("Im/updateGroupNick?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> updateGroupMyNickByServer(@Query("group_id") String group_id, @Query("remark") String remark);

    /**
     * Im/groupUserList is declared four times with different result types: TeamMembersResp here
     * and in getTeamMembers, ContactSelectorResp for removal, and TeamMembersSearchResp with a
     * search term. type selects the list variant the server returns.
     */
    @GET("Im/groupUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamMembersResp>> fetchTeamMembersServer(@Query("group_id") String group_id, @Query("page") int page, @Query("limit") int limit, @Query("type") int type);

    /**
     * 获取群成员列表
     */
    @GET("Im/groupUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<TeamMembersResp>> getTeamMembers(@Query("group_id") String group_id, @Query("page") int page, @Query("limit") int limit, @Query("type") int type);

    /**
     * Takes only group_id and has no payload. It shares its argument shape with leaveGroupByServer
     * and differs only in the path.
     */
    @GET("Im/removeGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> removeGroupByServer(@Query("group_id") String group_id);

    /**
     * Same shape as removeGroupByServer but a different path. Success is read only from the
     * BaseResp status.
     */
    @GET("Im/leaveGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> leaveGroupByServer(@Query("group_id") String group_id);

    /**
     * The group_name text is URL-encoded into the query string, since this is a GET request.
     */
    @GET("Im/updateGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> updateGroupNameByServer(@Query("group_id") String group_id, @Query("group_name") String group_name);

    @Headers("Domain-Name: BASE_URL_Y_API")
    @POST("Im/groupDisableSendMsg?format=json")
    Observable<ErrorMsgBean> setGroupDisableSendMsg(@Query("group_id") String group_id, @Query("type") int type);

    /**
     * Shares Im/contactList with fetchContactSelectors, but adds uid and parses into
     * ContactSelectorRespCopy.
     */
    @GET("Im/contactList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<ContactSelectorRespCopy>> fetchContactSearchUser(@Query("group_id") String group_id, @Query("uid") String uid);

    /**
     * Takes only group_id. Passing a null groupId makes Retrofit drop it, so the request carries
     * only format=json.
     */
    @GET("Im/contactList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<ContactSelectorResp>> fetchContactSelectors(@Query("group_id") String groupId);

    /**
     * Reads the same member list as fetchTeamMembersServer, but parsed as ContactSelectorResp so
     * the result can feed a contact-picker style screen.
     */
    @GET("Im/groupUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<ContactSelectorResp>> fetchTeamForRemoveServer(@Query("group_id") String group_id, @Query("page") int page, @Query("limit") int limit, @Query("type") int type);

    /**
     * A GET request, so the name, members string and avatar value are all URL-encoded into the
     * query.
     */
    @GET("Im/createGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<CreateTeamResp>> createTeam(@Query("group_name") String group_name, @Query("members") String members, @Query("group_avatar") String group_avatar);

    /**
     * Unlike most mutations here, this returns data: a DataList of TeamMemberItem.
     */
    @GET("Im/addGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<DataList<TeamMemberItem>>> addMembersByServer(@Query("group_id") String group_id, @Query("members") String members);

    /**
     * Call variant of Im/kickGroup. It returns the same DataList shape as addMembersByServer.
     */
    @GET("Im/kickGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<DataList<TeamMemberItem>>> removeMemberFromTeam(@Query("group_id") String group_id, @Query("members") String members);

    /**
     * Observable twin of removeMemberFromTeam, with an identical path and parameters.
     */
    @GET("Im/kickGroup?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<DataList<TeamMemberItem>>> removeMemberFromTeamSingle(@Query("group_id") String group_id, @Query("members") String members);

    /**
     * Returns TeamInfoResp for one group id.
     */
    @GET("Im/groupInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamInfoResp>> fetchTeamInfo(@Query("group_id") String group_id);

    /**
     * Same parameters as fetchTeamMembersServer plus search. A null search is omitted, which makes
     * the request identical to the non-search one apart from the response type.
     */
    @GET("Im/groupUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<TeamMembersSearchResp>> fetchTeamMembersSearchServer(@Query("group_id") String group_id, @Query("page") int page, @Query("limit") int limit, @Query("type") int type, @Query("search") String search);

    /**
     * The category list sits directly inside BaseResp as a List, with no paging.
     */
    @GET("systemMessage/getTypes?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<List<SystemMsgCategoryItem>>> fetchSystemCategory();

    /**
     * This endpoint pages with pageSize rather than the limit name used elsewhere.
     */
    @GET("systemMessage/getList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<SystemMsgListResp>> fetchSystemMsgList(@Query("type") int type, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * A meeting is identified by both group_id and id.
     */
    @GET("Meeting/getMeeting?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<MeetingDetailResp>> getMeetingInfo(@Query("group_id") String group_id, @Query("id") String id);

    /**
     * Joined users are fetched by meeting id only.
     */
    @GET("Meeting/getMeetingUserList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<JoinUsersResp>> getJoinMeetingUsers(@Query("id") String id);

    /**
     * Starts a previously reserved meeting by id. The reply carries no data.
     */
    @GET("Meeting/startReserveMeeting?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> createVoiceMeeting(@Query("id") String id);

    /**
     * Registers an alarm for a reserved meeting id, returning RespNoData as an Observable.
     */
    @GET("Meeting/addReservedMeetingAlarm?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> alarmMeeting(@Query("id") String id);

    /**
     * A form POST where data goes in the body and format goes in the URL. It carries the CookieJar
     * annotation and sets an explicit Content-Type and Referer. BASE_URL_USER is used by no other
     * method here.
     */
    @FormUrlEncoded
    @POST("api/method/editmobile")
    @CookieJar
    @Headers({"Domain-Name: BASE_URL_USER", "Content-Type:application/x-www-form-urlencoded", "Referer: https://web.vendor.example"})
    Observable<Login> editMobile(@Field("data") String data, @Query("format") String format);

    /**
     * All four values, including format, are sent as form fields, so nothing but the path appears
     * in the URL. A null add is omitted.
     */
    @FormUrlEncoded
    @POST("User/updateInfo")
    @Headers({"Domain-Name: BASE_URL_Y_API", "Content-Type:application/x-www-form-urlencoded", "Referer: https://web.vendor.example"})
    Observable<ErrorMsgBean> updateUserInfo(@Field("format") String format, @Field("type") String type, @Field("value") String value, @Field("add") String add);

    /**
     * Pages through the user's groups by page alone.
     */
    @GET("Im/myGroupList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimMyTeamListBean> getMyGroupList(@Query("page") int page);

    /**
     * Sends only playvip. The reply is IsKnighthoodShowBean.
     */
    @GET("usernew/checkUserGrade?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<IsKnighthoodShowBean> checkKnighthoodTipShow(@Query("playvip") int playvip);

    /**
     * Same parameter as checkKnighthoodTipShow. The reply is a plain BaseBean.
     */
    @GET("usernew/receiveGradeReward?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> getKnighthoodGift(@Query("playvip") int playvip);

    /**
     * This path has no embedded format, so format comes only from json.
     */
    @GET("usernew/getuserZPack")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<UserZPackBean> getuserZPack(@Query("format") String json, @Query("id") int id);

    /**
     * Uses the same id as getuserZPack. As with that method, format comes only from the argument.
     */
    @GET("usernew/useropenZPack")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> useropenZPack(@Query("format") String json, @Query("id") int id);

    /**
     * IM发送表白礼物
     */
    @GET("Teacher/setMoreConfessionV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addBiaoBai(@Query("format") String json, @Query("teacherids") String teacherids, @Query("time") String time, @Query("content") String content, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * IM查询表白
     */
    @GET("Teacher/checkConfessionV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ConfessionInfoBean> checkConfessionV1(@Query("format") String json, @Query("teacher_id") String teacherid);

    /**
     * 赠送表白礼物
     */
    @GET("Teacher/setNamingV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> setNaming(@Query("format") String json, @Query("ids") String ids, @Query("content") String content);

    /**
     * 查询点名卡信息
     */
    @GET("Teacher/checkNamingV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NamingInfoBean> checkNamingInfo(@Query("format") String json, @Query("teacher_id") String teacherid);

    /**
     * A fixed .json path with no parameters. The reply is parsed as AnnounceBean.
     */
    @GET("api/announce.json")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<AnnounceBean> anniunce();

    /**
     * IM取消点名卡
     */
    @GET("Teacher/cancelNamingV1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> cancelNaming(@Query("format") String json, @Query("ids") String ids);

    /**
     * IM取消点关注
     */
    @GET("Attention/cencel?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<CancelFollowResp>> cancelAttention(@Query("teacherid") String teacherids);

    /**
     * format comes only from json, since the path has none.
     */
    @GET("Netease/login")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<LoginBean> loginNetease(@Query("format") String json);

    /**
     * IM取登出
     */
    @GET("Netease/logout?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<ErrorMsgBean> logoutNetease();

    /**
     * 添加点关注接口
     */
    @GET("Attention/add?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> add_Attention(@Query("teacherid") String teacherid);

    /**
     * IM设置拉取开关
     */
    @GET("Im/setSwitch?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> setImSwitch(@Query("open") int open);

    /**
     * The score is sent as an int query value.
     */
    @GET("User/setAppScore?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> setAppScore(@Query("score") int score);

    /**
     * IM查询互生友生状态 用于判断 IM-->消息提示
     */
    @GET("Check/chatv3")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<CheckImChatBean> checkImChatV2(@Query("format") String json, @Query("uid") int uid, @Query("platform") int platform);

    /**
     * This takes uid as a String, while checkImChatV2 takes it as an int.
     */
    @GET("Check/chatv4?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<CheckImChatBeanV4> checkImChatV4(@Query("uid") String target_uid, @Query("platform") int paltform);

    /**
     * uid is the only argument. The reply is ErrorMsgBean.
     */
    @GET("Check/imInvite?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> imTeamInvite(@Query("uid") String uid);

    /**
     * Same uid argument as imTeamInvite, with a separate check endpoint.
     */
    @GET("Check/imInviteBtn?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ImInviteCheackBean> checkImInviteBtn(@Query("uid") String uid);

    /**
     * The message text travels in the query string, so Retrofit URL-encodes it, and very long text
     * lengthens the URL. from carries the channel value.
     */
    @GET("Sensitive/check?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<CheckMsgBean> checkChatMsg(@Query("text") String message, @Query("from") String channel, @Query("uid") String uid, @Query("quick") int quick);

    /**
     * Takes no arguments. The reply is CheckUserNewResp inside BaseResp.
     */
    @GET("User/isComNew?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<CheckUserNewResp>> isComUserNew();

    /**
     * Only cid is sent.
     */
    @GET("check/getActivity?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<CheckActivityBean> checkActivity(@Query("cid") int cid);

    /**
     * A POST with query parameters only, so the body is empty. uid and typeid are ints.
     */
    @Headers("Domain-Name: BASE_URL_U")
    @POST("Netease/setBlack")
    Observable<ErrorMsgBean> setBlackU(@Query("format") String json, @Query("uid") int uid, @Query("typeid") int typeid);

    /**
     * Despite the method name, this hits Meeting/createMeeting. start_time and duration are
     * strings, and type is an int.
     */
    @GET("Meeting/createMeeting?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<BookMeetingResp>> handleMeetingServer(@Query("group_id") String group_id, @Query("subject") String subject, @Query("start_time") String start_time, @Query("duration") String duration, @Query("detail") String detail, @Query("type") int type);

    /**
     * platform is a String here, while most methods take it as an int. chat_type is the only int
     * parameter.
     */
    @GET("Check/imAuthV3?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ImAuthBean> imAuth(
            @Query("platform") String platForm,
            @Query("uid") String uid,
            @Query("type") String type,
            @Query("text") String text,
            @Query("chat_type") int chat_type);

    /**
     * The game server pages with pageNum and pageSize, not page and limit.
     */
    @GET("ddlr/user/gameFriendUsers")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Observable<WolfFriendUsersBean> gameFriendUsers(@Query("pageNum") int pagNum, @Query("pageSize") int pageSize);

    /**
     * No parameters, with the same response type as gameTogetherList.
     */
    @GET("togetherPlay/togetherLeaderList")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Observable<WolfTogetherPlayResp> gameTogetherLeaderList();

    /**
     * Same response type as gameTogetherLeaderList, on a different path.
     */
    @GET("togetherPlay/togetherList")
    @Headers("Domain-Name: BASE_URL_GAME_SERVER")
    Observable<WolfTogetherPlayResp> gameTogetherList();

    /**
     * The reply is a bare List of AnnounceDataBean, with no BaseResp or bean wrapper.
     */
    @GET("Netease/getAnnounce")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<List<AnnounceDataBean>> getAnniunce(@Query("format") String json, @Query("apptag") int appTag);

    /**
     * Same path as lyJavaFriendRecommendList. This Call variant adds isRefresh.
     */
    @GET("app/getRecommendList")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    Call<BaseResp<List<FriendUser>>> lyFriendRecommendList(@Query("isRefresh") int isRefresh);

    /**
     * Sends no isRefresh, so the server receives only the path.
     */
    @GET("app/getRecommendList")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    Observable<BaseResp<List<FriendUser>>> lyJavaFriendRecommendList();

    /**
     * A Call that returns the friend list directly inside BaseResp.
     */
    @GET("app/getFriendList")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    Call<BaseResp<List<FriendUser>>> lyFriendList();

    /**
     * Same shape as lyFriendList but a different path.
     */
    @GET("app/getRecentList")
    @Headers("Domain-Name: BASE_URL_GO_CENTER_SPACE_KILLER")
    Call<BaseResp<List<FriendUser>>> lyRecentFriendList();

    /**
     * Identified by an int uid. The reply is RespNoData.
     */
    @GET("attention/addTop?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> lyFriendAddTop(@Query("uid") int uid);

    /**
     * The counterpart of lyFriendAddTop, with the same int uid.
     */
    @GET("attention/cancelTop?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<RespNoData>> lyFriendCancelTop(@Query("uid") int uid);

    /**
     * Sends platform and tid only, on the same Treasurev2 path area as openGoldBox.
     */
    @GET("Treasurev2/getGoldProcess?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<GoldProcessBean> getGoldProcess(@Query("platform") int platform, @Query("tid") int tid);

    /**
     * teacherid is an int here, while checkConfessionV1 sends teacher_id as a String.
     */
    @GET("Teacher/checkConfession")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<GuanMingInfoBean> getBiaoBaiInfo(@Query("format") String json, @Query("teacherid") int teacherid, @Query("platform") int platform, @Query("tid") int tid);

    /**
     * uid and id are both strings.
     */
    @GET("Teacher/getMainInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<TeacherMainBean> getMainInfo(@Query("uid") String uid, @Query("id") String id);

    /**
     * gift_user_id is sent as a string.
     */
    @GET("gift/giftRebroadcast?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RePlayGiftResp>> getRePlayGiftInfo(@Query("gift_user_id") String gift_user_id);

    /**
     * tid is a long here, while every other tid in this interface is an int.
     */
    @GET("Api/getTreasureGiftList?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<NimGroupBoxListBean> getTreasureGiftList(@Query("tid") long tid);

    /**
     * Same three parameters as vipGiftPackpay.
     */
    @GET("Nobility/pack?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<VipGiftPackBean> getVipGiftPack(@Query("platform") int platform, @Query("uid") String uid, @Query("tid") int tid);

    /**
     * Mirrors getVipGiftPack's arguments on the packpay path.
     */
    @GET("Nobility/packpay?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> vipGiftPackpay(@Query("platform") int platform, @Query("uid") String uid, @Query("tid") int tid);

    /**
     * IM机器人提问
     */
    @GET("Helper/getQuestionAnswer?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<RespNoData>> getImHelperQuestAnswer(@Query("id") int id, @Query("group_id") String teamId);

    /**
     * Pages with page and scopes the list by group_id.
     */
    @GET("Helper/getNormalQuestionList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<ImHelperQuestResp>> refreshImHelperQuest(@Query("page") int page, @Query("group_id") String group);

    /**
     * IM取消表白
     */
    @GET("Teacher/cancelConfession")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> removeBiaoBai(@Query("format") String json, @Query("teacherid") int teacherid, @Query("int") int platform, @Query("platform") int paltform, @Query("tid") int tid);

    /**
     * id and platform are ints.
     */
    @GET("Nobility/report?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> reportNimNotifyMsg(@Query("id") int id, @Query("platform") int paltform);

    /**
     * format comes only from json, and giftuserid is an int.
     */
    @GET("Diamond/judgeCanAnswer")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ErrorMsgBean> ifEnableOpenImPop(@Query("format") String json, @Query("giftuserid") int giftuserid);

    /**
     * Takes no arguments. The reply is parsed as VipMsgInfo.
     */
    @GET("Nobility/info?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<VipMsgInfo> getVipMsgInfo();

    /**
     * The remark name is URL-encoded into the query.
     */
    @GET("Im/setRemark?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimRemarkResultBean> setRemark(@Query("uid") String userId, @Query("name") String remarkName);

    /**
     * Takes no arguments and returns the full remark list.
     */
    @GET("Im/getRemarkList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimRemarkBeans> getRemarkList();

    /**
     * Overloaded with the Chatroom variant below, and Java picks between them by argument count:
     * one String selects this GET.
     */
    @GET("Im/getUserInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ImSettingUserInfoBean> getUserInfo(@Query("cp_uid") String userId);

    /**
     * The three-argument overload is a POST to a different host key and path, with an empty body,
     * because all values are query parameters.
     */
    @Headers("Domain-Name: BASE_URL_PAPI")
    @POST("Chatroom/getUserInfo")
    Observable<ChatUserArray> getUserInfo(@Query("uids") String uids, @Query("format") String json, @Query("ver") String ver);

    /**
     * Takes no arguments. The reply is NimMsgChatBgClassifyBean.
     */
    @GET("Im/getBackgroundClassifyList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimMsgChatBgClassifyBean> getBackgroundClassifyList();

    /**
     * Paged by page and limit. type and cp_uid filter the list.
     */
    @GET("Im/getBackgroundList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NimMsgChatBgListBean> getBackgroundList(@Query("type") int type, @Query("page") int page, @Query("cp_uid")String uId, @Query("limit") int limit);

    /**
     * Reads the background currently set for cp_uid.
     */
    @GET("Im/getUserBackground?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ChatBgBean> getUserBackground(@Query("cp_uid") String userId);

    /**
     * share_uid is an int here but a String in shareBackground.
     */
    @GET("Im/setBackground?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ChatBgBean> setChatBackground(@Query("background_id") int background_id, @Query("cp_uid") String userId, @Query("is_group") int is_group, @Query("is_share") int is_share, @Query("share_uid") int share_uid);

    /**
     * Takes the same ids as setChatBackground, but in a different order and with share_uid as a
     * String.
     */
    @GET("Im/shareBackground?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseBean> shareBackground(@Query("background_id") int background_id, @Query("is_group") int is_group, @Query("cp_uid") String userId, @Query("share_uid") String share_uid);

    /**
     * Shares Fleet/add with addFleetNoToken. This variant adds token.
     */
    @GET("Fleet/add?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<JoinInRoomBean>> addTeamInPop(@Query("cid") int cid, @Query("fid") int fid, @Query("fleet_num") int fleet_num, @Query("token") String token, @Query("from") String f, @Query("entrance_type") int entrance_type);

    /**
     * Same path and response as addTeamInPop, without the token parameter.
     */
    @GET("Fleet/add?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<JoinInRoomBean>> addFleetNoToken(@Query("cid") int cid, @Query("fid") int fid, @Query("fleet_num") int fleet_num, @Query("from") String f, @Query("entrance_type") int entrance_type);

    /**
     * format comes only from json, and platform is a String here.
     */
    @GET("Newpersonguidance/accept_invite")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> acceptInvite(@Query("format") String json, @Query("platform") String platform, @Query("invite_id") int invite_id, @Query("status") int status, @Query("fleet_num") int fleet_num, @Query("token") String token);

}
