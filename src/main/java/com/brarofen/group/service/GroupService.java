/*
 * Declares, as one Retrofit interface, the HTTP calls for groups, posts, comments, likes, shares,
 * photo walls and notices, each pairing a relative path with a Domain-Name header key such as
 * BASE_URL_POST, BASE_URL_POST_WITH_GO, BASE_URL_JCC_TUXIAOCHAN or BASE_URL_AURA. Callers get an
 * implementation from create(), which hands the interface to CommonServiceFactory; the interface
 * keeps no state, and no request goes out until an Observable is subscribed or a Call is executed
 * or enqueued. Many paths are declared more than once, differing only in host key, parameter set
 * or the bean the response is parsed into, so picking a method also picks the backend and the
 * response shape. Parameters mostly travel as URL query strings, even on POST, and only a few
 * methods send a form-encoded or RequestBody body.
 */
package com.brarofen.group.service;

import com.brarofen.android.entity.base.BaseBean1;
import com.brarofen.android.entity.base.BaseListBean2;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.group.bean.AchieveWall2Bean;
import com.brarofen.group.bean.ActivitiesItemBean;
import com.brarofen.group.bean.AppNewGangUpQuickBean;
import com.brarofen.group.bean.BaseBean;
import com.brarofen.group.bean.BaseBean2;
import com.brarofen.group.bean.ChatEmotionBean;
import com.brarofen.group.bean.CommentListBean;
import com.brarofen.group.bean.ConfessionListBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.bean.GroupBlackListBean;
import com.brarofen.group.bean.GroupCommonBean;
import com.brarofen.group.bean.GroupDetailsBean;
import com.brarofen.group.bean.GroupImNoticeTabModel;
import com.brarofen.group.bean.GroupManageInfo;
import com.brarofen.group.bean.GroupParentIdListBean;
import com.brarofen.group.bean.GroupPostListBean;
import com.brarofen.group.bean.GroupSearchBean;
import com.brarofen.group.bean.GroupSubGroupBean;
import com.brarofen.group.bean.GroupTypeAllBean;
import com.brarofen.group.bean.GroupUserGroupBean;
import com.brarofen.group.bean.HomeGroupBean;
import com.brarofen.group.bean.HomeHotsLabelListBean;
import com.brarofen.group.bean.HomeInfoBean;
import com.brarofen.group.bean.HomeRecFindPersonBean;
import com.brarofen.group.bean.HomeRecomendBean;
import com.brarofen.group.bean.HomeTabBean;
import com.brarofen.group.bean.IndexInfoBean;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.ItemChatRoomInfoBean;
import com.brarofen.group.bean.JavaLikePostBean;
import com.brarofen.group.bean.LableTabsBean;
import com.brarofen.group.bean.MainMessageTipReadState;
import com.brarofen.group.bean.MainMessageTipsBean;
import com.brarofen.group.bean.MatchWolfKillBanerBean;
import com.brarofen.group.bean.NewSquareActivityBean;
import com.brarofen.group.bean.NewsInfoListBean;
import com.brarofen.group.bean.OssTokenBean;
import com.brarofen.group.bean.PhotoPublishConfig;
import com.brarofen.group.bean.PhotoWallList;
import com.brarofen.group.bean.PostDetailBean;
import com.brarofen.group.bean.PostInfoDetailBean;
import com.brarofen.group.bean.PostInfoListBean;
import com.brarofen.group.bean.PostInfoMatchListBean;
import com.brarofen.group.bean.PostVideosListBean;
import com.brarofen.group.bean.PwHomeRedDotBean;
import com.brarofen.group.bean.RecommendIndexListBean;
import com.brarofen.group.bean.ReleaseDynamicBean;
import com.brarofen.group.bean.SecondCommentBean;
import com.brarofen.group.bean.SendPhotoGiftResult;
import com.brarofen.group.bean.ShareInfoBean;
import com.brarofen.group.bean.SharedInfoBeanV2;
import com.brarofen.group.bean.TeacherInfoBean;
import com.brarofen.group.bean.TopicDescBean;
import com.brarofen.group.bean.TwLabelItemBean;
import com.brarofen.group.bean.UserCenterBean;
import com.brarofen.group.bean.search.PostListBean;
import com.brarofen.post.bean.HallListItemResp;
import com.brarofen.post.bean.HomeListCpMatchBean;
import com.brarofen.post.bean.JavaLineUpSeasonTagResp;
import com.brarofen.post.bean.JavaPostCommentListBean;
import com.brarofen.post.bean.JavaPostReplyListBean;
import com.brarofen.post.bean.JavaReleaseCommentBean;
import com.brarofen.post.bean.JavaTxcHomeBannerBean;
import com.brarofen.post.bean.JavaTxcHomeSearchLineUpBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GroupService {
    /**
     * The implementation comes from CommonServiceFactory.getInstance() rather than from a Retrofit
     * instance built here, so base URLs, converters and call adapters follow that factory's setup.
     * The Observable return types need an RxJava call adapter in that setup. Without one, Retrofit
     * throws IllegalArgumentException the first time such a method is invoked, while
     * Call-returning methods still work.
     */
    static GroupService create() {
        return CommonServiceFactory.getInstance().createCommonService(GroupService.class);
    }

    /**
     * 首页推荐
     **/
    @GET("labels/getLabels")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<HomeTabBean> getRecommendLabels(
            @Query("format") String format,
            @Query("type") int type,
            @Query("groupId") int groupId);

    /**
     * Sends the same request as the three-argument overload plus labelType. All parameters are
     * primitive ints, so each is always written into the URL and the only way to leave labelType
     * out is to call the shorter overload. For format "json", type 1, groupId 5 and labelType 2
     * the URL becomes labels/getLabels?format=json&type=1&groupId=5&labelType=2.
     */
    @GET("labels/getLabels")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<HomeTabBean> getRecommendLabels(
            @Query("format") String format,
            @Query("type") int type,
            @Query("groupId") int groupId,
            @Query("labelType") int labelType);

    /**
     * 首页推荐post
     *
     * @param firstLabelId 一级标签ID
     */
    @GET("post/postList")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<InvitationListBean> getPostListByLabelWithGo(@Query("firstLabelId") int firstLabelId,
                                                            @Query("pageCursor") String pageCursor,
                                                            @Query("secondLabelId") int labelTabId,
                                                            @Query("latitude") double latitude,
                                                            @Query("longitude") double longitude,
                                                            @Query("size") long size,
                                                            @Query("ignoreBizType") int nowBizType);

    /**
     * Reads the same kind of label list as getRecommendLabels, but from path group/getLabels under
     * the BASE_URL_POST_WITH_GO key and without a format parameter. Both parse into HomeTabBean,
     * so a caller can switch between them without changing its response handling.
     */
    @GET("group/getLabels")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<HomeTabBean> getRecommendLabelsWithGo(@Query("type") int type,
                                                     @Query("groupId") int groupId);

    /**
     * Adds labelType to the two-argument group/getLabels request. Because the parameter is a
     * primitive int, a caller that has no label type must use the other overload; passing 0 still
     * sends labelType=0.
     */
    @GET("group/getLabels")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<HomeTabBean> getRecommendLabelsWithGo(@Query("type") int type,
                                                     @Query("groupId") int groupId, @Query("labelType") int labelType);

    /**
     * 获取用户所在群
     **/
    @GET("group/userGroups")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<GroupUserGroupBean> getUserGroups(@Query("format") String format, @Query("userId") int userId);

    /**
     * Same path as getUserGroups, but under the BASE_URL_POST_WITH_GO key and with no format
     * query. userId is a primitive int, so it is always sent; 0 is sent as userId=0 rather than
     * being dropped.
     */
    @GET("group/userGroups")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<GroupUserGroupBean> getUserGroupsWithGo(@Query("userId") int userId);

    /**
     * 获取群组分类
     **/
    @GET("group/all")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<GroupTypeAllBean> getGroupTypeAll(@Query("format") String format);

    /**
     * 群组首页
     **/
    @GET("group/home")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<HomeGroupBean> groupHome(@Query("format") String format, @Query("page") int page);

    /**
     * 群组下分组
     **/
    @GET("group/subGroup")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<GroupSubGroupBean> getGroupSubGroup(@Query("format") String format, @Query("groupId") int groupId,
                                                   @Query("pageCursor") String pageCursor);

    /**
     * 群组详情
     **/
    @GET("group/groupDetail")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<GroupDetailsBean> getGroupDetail(@Query("format") String format, @Query("groupId") int groupId);

    /**
     * Shares its path with getGroupDetailWith below, but returns an Observable parsed straight
     * into GroupDetailsBean instead of a Call wrapping BaseResp of GroupDetailsBean.DataBean, and
     * it sends no cid. The Java parameter gid is written as the query key groupId. A non-2xx
     * response reaches the subscriber through onError rather than as a parsed bean.
     */
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    @GET("content-web/dd/group/groupDetail")
    Observable<GroupDetailsBean> getGroupDetailWithJava(@Query("groupId") int gid);

    /**
     * 群组详情
     **/
    @GET("content-web/dd/group/groupDetail")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Call<BaseResp<GroupDetailsBean.DataBean>> getGroupDetailWith(
            @Query("groupId") int groupId,
            @Query("cid") int clientyGroupId);

    /**
     * 群组下post
     **/
    @GET("content-web/dd/group/groupPostList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Call<BaseResp<GroupPostListBean.DataBean>> getGroupPostList(
            @Query("groupId") int groupId, @Query("type") int type, @Query("searchAfter") String searchAfter);

    /**
     * 群组下post
     **/
    @GET("group/groupPostList")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<GroupPostListBean> getGroupPostList(
            @Query("format") String format, @Query("groupId") int groupId, @Query("type") int type,
            @Query("pageCursor") String pageCursor, @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Hits the same BASE_URL_JCC_TUXIAOCHAN path with the same three parameters as the
     * Call-returning getGroupPostList, but returns an Observable of the whole GroupPostListBean.
     * It pages with a searchAfter token, whereas the BASE_URL_GROUP variant pages with pageCursor
     * plus string coordinates. A null searchAfter leaves that parameter out of the URL altogether.
     */
    @GET("content-web/dd/group/groupPostList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<GroupPostListBean> getGroupPostListWithJava(
            @Query("groupId") int groupId, @Query("type") int type, @Query("searchAfter") String searchAfter);

    /**
     * 关注群组
     **/
    @GET("content-web/dd/group/operate")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<ErrorMsgV2Bean> followGroupWithJava(@Query("groupId") int groupId, @Query("operate") int operate);

    /**
     * 关注用户
     **/
    @POST("user/follow")
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    Observable<ErrorMsgV2Bean> followUser(@Query("format") String format, @Query("followedUid") int followedUid,
                                          @Query("type") int type);

    /**
     * 首页推荐
     **/
    @GET("chatroomtw/getIndexV1?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<HomeRecomendBean> getRecGetIndex();

    /**
     * 找人
     */
    @GET("chatroomtw/peopleSearch?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<HomeRecFindPersonBean> getPeopleSearch(@Query("page") int page);

    /**
     * 删除浏览记录
     */
    @POST("group/removeBrowse")
    @FormUrlEncoded
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<ErrorMsgV2Bean> removeBrowse(@Field("format") String format);

    /**
     * All five values go into the query, and the two ints are always present. With format "json",
     * type "1", app "x", price99 0 and apiver 2 the URL reads
     * User/indexInfo?format=json&type=1&app=x&price99=0&apiver=2. A null String drops its own key
     * only.
     */
    @GET("User/indexInfo")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<IndexInfoBean> getIndexInfo(@Query("format") String format, @Query("type") String type,
                                           @Query("app") String app, @Query("price99") int price99, @Query("apiver") int apiver);

    /**
     * 点赞---动态
     **/
    @POST("post/postLike")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ErrorMsgV2Bean> postLike(@Query("format") String format, @Query("postId") int postId, @Query("type") int type);


    @POST("post/postLike")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ErrorMsgV2Bean> postLikeWithGo(@Query("format") String format,
                                              @Query("postId") int postId,
                                              @Query("type") int type);

    /**
     * 某用户的所有post
     **/
    @POST("post/myPostList")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<PostInfoListBean> getMyPostList(
            @Query("format") String format, @Query("current") int current, @Query("userId") int userId);

    /**
     * 某用户的所有post
     **/
    @POST("post/myPostList")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<InvitationListBean> getNewMyPostList(
            @Query("format") String format, @Query("current") int current, @Query("userId") int userId);

    /**
     * 删除自已动态
     **/
    @POST("post/removePost")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ErrorMsgV2Bean> removePost(@Query("format") String format, @Query("postId") int postId);

    /**
     * The BASE_URL_POST_WITH_GO twin of removePost, with the same format and postId query
     * parameters and the same response bean. Only the host key separates the two, so callers
     * choose the backend by choosing the method.
     */
    @POST("post/removePost")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ErrorMsgV2Bean> removePostWithGo(@Query("format") String format, @Query("postId") int postId);

    /**
     * 首页获取用户home
     **/
    @POST("user/getMyHome")
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    Observable<HomeInfoBean> getMyHome(@Query("format") String format);

    /**
     * 首页获取用户home
     **/
    @POST("user/getHomeByUserId")
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    Observable<HomeInfoBean> getHomeByUserId(@Query("format") String format, @Query("userId") int userId);

    /**
     * 获取用户信息
     **/
    @POST("Chatroom/getUserInfo")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<TeacherInfoBean> getItemUserInfo(
            @Query("uids") String uids, @Query("format") String format, @Query("typeid") int typeid,
            @Query("extend") String extend, @Query("ver") String ver);

    /**
     * A plain GET under BASE_URL_Y_API with an int id and a format string. The id is always sent,
     * including 0. A null format omits that key and sends only id.
     */
    @GET("Chatroom/getAppH5RoomListV2")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ItemChatRoomInfoBean> getItemRoomInfo(@Query("id") int id, @Query("format") String format);

    /**
     * Needs only the format value and returns ChatEmotionBean. Each subscription issues a new
     * request, because the Retrofit Observable is cold and caches nothing.
     */
    @GET("Chatroom/getEmotion")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ChatEmotionBean> getEmotion(@Query("format") String format);

    /**
     * 获取首页实时约战列表
     **/
    @GET("Grabfleet/getIndexFleetList?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<HomeListCpMatchBean>> getHomeCpMatchListData();

    /**
     * GET to Fleet/add with eight query values, parsed into AppNewGangUpQuickBean. Java picks this
     * overload or the five-argument one by argument count, and the two parse the same endpoint's
     * response into different beans. A null token or from is dropped from the URL, while the five
     * ints are always sent.
     */
    @GET("Fleet/add")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<AppNewGangUpQuickBean> addTeamInPop(
            @Query("format") String format, @Query("cid") int cid, @Query("fid") int fid, @Query("fleet_num") int fleet_num,
            @Query("token") String token, @Query("from") String from, @Query("entrance_type") int entrance_type,
            @Query("entrance_position") int entrance_position);

    /**
     * Same Fleet/add path and first five parameters as the overload above, without from,
     * entrance_type or entrance_position. The response is read as ErrorMsgBean, so callers of this
     * overload see only that bean's fields even if the server returns more.
     */
    @GET("Fleet/add")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addTeamInPop(
            @Query("format") String format, @Query("cid") int cid, @Query("fid") int fid, @Query("fleet_num") int fleet_num,
            @Query("token") String token);

    /**
     * 广场活动列表
     **/
    @GET("chatroom/getSqureActivityList?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<ActivitiesItemBean> getActivitiesItems(@Query("page") int page);

    /**
     * The path already carries apiver=1, so Retrofit appends the format query after it. With
     * format "json" the URL is Square/getActivity?apiver=1&format=json. Passing apiver again
     * through a parameter would add a second apiver key rather than replace the first.
     */
    @GET("Square/getActivity?apiver=1")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<NewSquareActivityBean> getNewRecommendActivity(@Query("format") String format);

    @FormUrlEncoded
    @POST("api/recommend/indexlist")
    @Headers("Domain-Name: BASE_URL_ADMIN")
    Observable<RecommendIndexListBean> getRecommendIndexlist(@Field("format") String format);

    /**
     * 搜索群用户
     **/
    @GET("groupManager/searchUser")
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    Observable<GroupSearchBean> searchSubmit(
            @Query("kw") String kw, @Query("groupId") int groupId, @Query("type") int type);

    /**
     * 群管理信息
     **/
    @POST("groupManager/getGroupInfo")
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    Observable<GroupManageInfo> getGroupManageInfo(@Query("groupId") int groupId);

    /**
     * 黑名单列表
     **/
    @GET("blacklist/getBlacklist")
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    Observable<GroupBlackListBean> getBlacklist(@QueryMap HashMap<String, Object> hashMap);

    /**
     * 加入黑名单
     **/
    @POST("blacklist/addBlacklist")
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    Observable<GroupCommonBean> addBlacklist(@Query("groupId") int groupId, @Query("userId") int userId);

    /**
     * 移出黑名单
     **/
    @POST("blacklist/removeBlacklist")
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    Observable<GroupCommonBean> removeBlacklist(@Query("groupId") int groupId, @Query("userId") int userId);

    /**
     * 添加副群主
     **/
    @POST("groupManager/addGeneralManager")
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    Observable<GroupCommonBean> addGeneralManager(@Query("groupId") int groupId, @Query("userId") int userId);

    /**
     * 取消副群主
     **/
    @POST("groupManager/removeGeneralManager")
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    Observable<GroupCommonBean> removeGeneralManager(@Query("groupId") int groupId, @Query("userId") int userId);

    /**
     * 修改群信息
     **/
    @POST("groupManager/editGroupInfo")
    @Headers("Domain-Name: BASE_URL_DD_GROUP")
    Observable<ErrorMsgV2Bean> editGroupInfo(@QueryMap HashMap<String, String> hashMap);

    /**
     * 评论点赞
     **/
    @POST("comment/commentLike")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ErrorMsgV2Bean> commentLike(
            @Query("format") String format, @Query("commentId") int commentId, @Query("type") int type);

    /**
     * Mirrors commentLike under the BASE_URL_POST_WITH_GO key, with the same three query values
     * and response bean. As with the other query-only POSTs here, Retrofit sends a zero-length
     * body.
     */
    @POST("comment/commentLike")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ErrorMsgV2Bean> commentLikeWithGo(
            @Query("format") String format, @Query("commentId") int commentId, @Query("type") int type);

    /**
     * 浏览历史列表
     **/
    @POST("browse/listBrowse")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<PostInfoListBean> getBrowseList(
            @Query("format") String format, @Query("current") int current,
            @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * 清理所有浏览记录
     **/
    @POST("browse/deleteAllBrowse?format=json")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ErrorMsgV2Bean> deleteAllBrowse();

    /**
     * 添加浏览记录
     **/
    @POST("browse/addBrowse?format=json")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ErrorMsgV2Bean> addPostBrowse(@Query("postId") int postId);

    /**
     * Unlike addPostBrowse, the path has no inline format=json, so the URL is
     * browse/addBrowse?postId=N, for example postId=42. The response is still read as
     * ErrorMsgV2Bean, the same as the BASE_URL_POST version.
     */
    @POST("browse/addBrowse")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ErrorMsgV2Bean> addPostBrowseWithGo(
            @Query("postId") int postId);

    /**
     * 标签的tab配置
     **/
    @GET("post/labelTabs?format=json")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<LableTabsBean> getLabelTabs(@Query("labelId") int labelId);

    /**
     * Takes no parameters and returns GroupParentIdListBean, the same bean getTxcLabelList reads
     * from a BASE_URL_JCC_TUXIAOCHAN path with a tabType. Code that renders one list can therefore
     * render the other.
     */
    @GET("post/parentIdList")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<GroupParentIdListBean> getGroupParentIdList();

    /**
     * 二级标签详情
     **/
    @GET("post/labelDetail?format=json")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<TopicDescBean> getTopicDesc(@Query("secondLabelId") int secondLabelId);

    /**
     * 用户动态列表
     **/
    @GET("post/postListPageByUserId")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<PostInfoListBean> getPostListByUserIdWithGo(@Query("current") int current, @Query("userId") int userId);

    /**
     * 用户动态列表
     **/
    @GET("post/postListPageByUserId")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<PostInfoListBean> getPostListByUserIdWithGo(@Query("current") int current,
                                                           @Query("userId") int userId,
                                                           @Query("latitude") Double latitude,
                                                           @Query("longitude") Double longitude);

    /**
     * 动态列表
     **/
    @GET("post/postList?format=json")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<PostInfoListBean> getPostList(@Query("pageCursor") String pageCursor,
                                             @Query("firstLabelId") int firstLabelId,
                                             @Query("secondLabelId") int secondLabelId,
                                             @Query("labelTabId") int labelTabId,
                                             @Query("latitude") double latitude,
                                             @Query("longitude") double longitude);

    /**
     * 收藏列表
     **/
    @GET("post/collectList")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<PostInfoListBean> getCollectList(@Query("format") String format, @Query("page") int page,
                                                @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * 收藏列表
     **/
    @GET("post/collectList")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<InvitationListBean> getNewCollectList(@Query("format") String format, @Query("page") int page,
                                                     @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * 收藏列表
     **/
    @GET("post/collectList")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<InvitationListBean> getNewCollectListWithGo(@Query("page") int page, @Query("latitude") String latitude,
                                                           @Query("longitude") String longitude);

    /**
     * 当前用户的所有postlist
     **/
    @GET("post/myPostList")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<PostInfoListBean> getMyPostListWithGo(@Query("current") int current,
                                                     @Query("userId") int userId);

    /**
     * 当前用户的所有postlist
     **/
    @GET("post/myPostList")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<InvitationListBean> getNewMyPostListWithGo(@Query("current") int current, @Query("userId") int userId);

    /**
     * 首页推荐post
     */
    @GET("post/postListRecom")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<PostInfoListBean> postListRecomWithGo(@Query("pageCursor") String pageCursor,
                                                     @Query("follow") int follow,
                                                     @Query("latitude") String latitude,
                                                     @Query("longitude") String longitude);

    /**
     * Same path as postListRecomWithGo but without the follow parameter, and the JSON is parsed
     * into InvitationListBean instead of PostInfoListBean. The coordinates are Strings, so a
     * caller can leave out location by passing null for latitude and longitude, and the same goes
     * for pageCursor.
     */
    @GET("post/postListRecom")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<InvitationListBean> postInvitationListRecomWithGo(
            @Query("pageCursor") String pageCursor,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude);

    /**
     * 评论列表
     **/
    @GET("post/commentList")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<CommentListBean> getCommentList(@Query("format") String format, @Query("postId") int postId,
                                               @Query("pageCursor") String pageCursor, @Query("sortType") int sortType);

    /**
     * 评论列表
     **/
    @GET("post/commentList")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<CommentListBean> getCommentListWithGo(
            @Query("format") String format,
            @Query("postId") int postId,
            @Query("remindId") String remindId,
            @Query("pageCursor") String pageCursor,
            @Query("sortType") int sortType);

    /**
     * 发送评论
     **/
    @POST("comment/saveComment")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<SecondCommentBean> sendReplyComment(
            @Query("format") String format,
            @Query("commentContent") String commentContent,
            @Query("postId") long postId,
            @Query("postCommentId") long postCommentId,
            @Query("parentCommentId") long parentCommentId,
            @Query("bizId") String bizId,
            @Query("attachmentCount") int attachmentCount);

    /**
     * 发送评论
     **/
    @POST("comment/saveComment")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<SecondCommentBean> sendReplyComment(
            @Query("format") String format,
            @Query("commentContent") String commentContent,
            @Query("postId") long postId,
            @Query("parentCommentId") long parentCommentId,
            @Query("bizId") String bizId);

    /**
     * 发送评论
     **/
    @POST("comment/saveComment")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<SecondCommentBean> sendReplyCommentWithGo(
            @Query("format") String format,
            @Query("commentContent") String commentContent,
            @Query("postId") long postId,
            @Query("postCommentId") long postCommentId,
            @Query("parentCommentId") long parentCommentId,
            @Query("bizId") String bizId,
            @Query("attachmentCount") int attachmentCount);

    /**
     * 二级评论列表
     **/
    @GET("comment/secondcommentList")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<CommentListBean> getSecondCommentList(
            @Query("format") String format, @Query("postId") int postId, @Query("pageCursor") String pageCursor);

    /**
     * 二级评论列表
     **/
    @GET("comment/secondcommentList")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<CommentListBean> getSecondCommentListWithGo(
            @Query("format") String format,
            @Query("postId") int postId,
            @Query("remindId") String remindId,
            @Query("pageCursor") String pageCursor);

    /**
     * 删除评论
     **/
    @POST("comment/removeComment")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ErrorMsgV2Bean> removeComment(@Query("format") String format, @Query("commentId") int commentId);

    /**
     * 删除评论
     **/
    @POST("comment/removeComment")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ErrorMsgV2Bean> removeCommentWithGo(@Query("format") String format, @Query("commentId") int commentId);

    /**
     * All three values go in the query of a POST that has no body. Retrofit therefore sends a
     * zero-length body and the URL becomes post/postCollect?format=json&postId=7&type=1 for postId
     * 7 and type 1.
     */
    @POST("post/postCollect")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ErrorMsgV2Bean> postCollect(
            @Query("format") String format, @Query("postId") int postId, @Query("type") int type);

    /**
     * Same query parameters and response bean as postCollect, sent to the BASE_URL_POST_WITH_GO
     * host instead. Keeping the two signatures identical lets a caller move from one backend to
     * the other by switching the method name only.
     */
    @POST("post/postCollect")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ErrorMsgV2Bean> postCollectWithGo(
            @Query("format") String format, @Query("postId") int postId, @Query("type") int type);

    /**
     * 帖子举报
     **/
    @POST("post/shareReport?format=json")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ErrorMsgV2Bean> postShareReport(@Query("id") String id, @Query("type") int type,
                                               @Query("scope") int scope);

    /**
     * 帖子举报
     **/
    @GET("post/shareReport")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ErrorMsgV2Bean> postShareReportWithGO(@Query("id") String id, @Query("type") int type,
                                                     @Query("scope") int scope);

    /**
     * 置顶帖子
     **/
    @POST("post/postTop")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ErrorMsgV2Bean> toppingPost(@Query("postId") int postId, @Query("top") int operate);


    /**
     * 动态分享信息
     **/
    @GET("post/getShareInfo?format=json")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<SharedInfoBeanV2> getFleetSharedInfo(@Query("id") String id, @Query("type") int type);

    /**
     * 动态分享信息
     **/
    @GET("post/getShareInfo")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<SharedInfoBeanV2> getFleetSharedInfoWithGo(
            @Query("id") String id, @Query("type") int type);

    /**
     * Reads share data from share/getShareInfo under BASE_URL_Y_API. Unlike getFleetSharedInfo, it
     * parses into the BaseResp envelope around SharedInfoBeanV2.DataBean rather than into
     * SharedInfoBeanV2 itself, so callers unwrap the data through BaseResp. The path fixes
     * format=json and typeid is appended after it.
     */
    @GET("share/getShareInfo?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<BaseResp<SharedInfoBeanV2.DataBean>> getComShareInfo(@Query("typeid") int typeid);

    /**
     * 关注帖子列表
     */
    @GET("post/followList")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<InvitationListBean> getFollowPostListWithGo(@Query("pageCursor") String pageCursor,
                                                           @Query("size") String size,
                                                           @Query("current") int current);

    /**
     * 帖子详情
     **/
    @GET("post/postDetail")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<PostInfoDetailBean> getPostDetail(
            @Query("format") String format,
            @Query("postId") int postId,
            @Query("labelId") int labelId,
            @Query("labelType") int labelType);

    /**
     * 帖子详情
     **/
    @GET("post/postDetail")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<PostInfoDetailBean> getPostDetailWithGo(
            @Query("format") String format,
            @Query("postId") int postId,
            @Query("labelId") int labelId,
            @Query("labelType") int labelType);

    /**
     * This path begins with a slash, so Retrofit resolves it against the root of the base URL's
     * host and drops any path segments that base carries. The other content-web paths under
     * BASE_URL_JCC_TUXIAOCHAN have no slash and keep them. If that base ever gains a path prefix,
     * only this call would lose it.
     */
    @POST("/content-web/jcc/lineup/collect")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<ErrorMsgV2Bean> lineupCollect(
            @Query("lineupId") String lineupId,
            @Query("type") int type);

    /**
     * 屏蔽帖子
     **/
    @POST("post/blockPost")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ErrorMsgV2Bean> setBlockPostWithGo(
            @Query("postId") int postId);

    /**
     * 获取OSS上传凭证
     **/
    @GET("Oss/sts?format=json")
    @Headers("Domain-Name: BASE_URL_U")
    Observable<BaseBean1<OssTokenBean>> getOssToken();


    /**
     * 用于发布或者部分其它功能的token
     * */
    @GET("upload/getOssToken")
    @Headers("Domain-Name: BASE_URL_STS_SERVER")
    Observable<OssTokenBean> getOssToken(@Query("format") String format);

    /**
     * 上传图片后 发布
     **/
    @POST("content-web/dd/post/publish")
    @Headers({
            "Domain-Name: BASE_URL_AURA",
            "Content-Type:application/json"})
    Observable<BaseResp<RespNoData>> publishPhotoWall(@Body RequestBody body);


    /**
     * 长动态发布
     **/
    @POST("post/savePost")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<ReleaseDynamicBean> sendReleaseDynamicBodyWithGo(@Body RequestBody body);

    /**
     * 长动态发布
     **/
    @POST("post/savePost")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ReleaseDynamicBean> sendReleaseDynamic(
            @Query("format") String format,
            @Query("postContent") String postContent,
            @Query("bizId") String bizId,
            @Query("groupId") int groupId,
            @Query("labelStr") String labelStr,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("parentPostId") int parentPostId,
            @Query("releaseType") int releaseType,
            @Query("attachmentCount") int attachmentCount);

    /**
     * An overload of sendReleaseDynamic that differs in static types: latitude and longitude are
     * Double and releaseType is String. Java therefore picks this one when the caller passes boxed
     * coordinates or a String type. A null latitude or longitude is omitted from the URL, so a
     * post can be saved without location; the ints groupId, parentPostId and attachmentCount are
     * always sent.
     */
    @POST("post/savePost")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<ReleaseDynamicBean> sendReleaseDynamic(
            @Query("format") String format,
            @Query("postContent") String postContent,
            @Query("bizId") String bizId,
            @Query("groupId") int groupId,
            @Query("labelStr") String labelStr,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude,
            @Query("parentPostId") int parentPostId,
            @Query("releaseType") String releaseType,
            @Query("attachmentCount") int attachmentCount);

    /**
     * 徽章墙
     **/
    @GET("achieve/wallv2?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<AchieveWall2Bean> getAchieveWallData(
            @Query("groupId") int groupId,
            @Query("page") int page,
            @Query("size") int size);

    /**
     * Same URL as getAchieveWallData, but returns a Call of BaseResp wrapping
     * AchieveWall2Bean.DataBean. The caller must execute() it, which blocks and so cannot run on
     * the Android main thread, or enqueue() it. For groupId 3, page 1 and size 20 the URL is
     * achieve/wallv2?format=json&groupId=3&page=1&size=20.
     */
    @GET("achieve/wallv2?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<AchieveWall2Bean.DataBean>> getAchieveWallDataJava(
            @Query("groupId") int groupId,
            @Query("page") int page,
            @Query("size") int size);

    /**
     * The fixed query apiver=1&format=json comes first, then cid, confession_id and page. The Java
     * parameter confessionId is renamed to confession_id on the wire. A non-2xx reply is not
     * thrown; it comes back as a Response whose isSuccessful() is false.
     */
    @GET("Teacher/getConfessionList?apiver=1&format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Call<BaseResp<ConfessionListBean>> getConfessionList(@Query("cid") int cid,
                                                         @Query("confession_id") int confessionId,
                                                         @Query("page") int page);

    /**
     * Uses its own host key, BASE_URL_GAME_INFO_LABEL, separate from BASE_URL_GAME_INFO used by
     * the other gameinfo calls, so the label list and the post lists can resolve to different
     * hosts. The format and the int type are sent as query parameters.
     */
    @GET("gameinfo/labels")
    @Headers("Domain-Name: BASE_URL_GAME_INFO_LABEL")
    Observable<HomeHotsLabelListBean> getGameinfoLabels(@Query("format") String format, @Query("type") int type);

    /**
     * The Java parameter topicId is sent as tagType. maxPostId is a long, so ids above the int
     * range pass without truncation. Primitive coordinates are always present; 0.0 is sent as
     * latitude=0.0. Seven query values are appended in declaration order.
     */
    @GET("gameinfo/getPostsByType")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<NewsInfoListBean> getGameinfoList(@Query("format") String format, @Query("pageNo") int pageNo,
                                                 @Query("tagType") int topicId, @Query("latitude") double latitude,
                                                 @Query("longitude") double longitude, @Query("maxPostId") long maxPostId,
                                                 @Query("topPostSize") int topPostSize);

    /**
     * Same seven-parameter shape as getGameinfoList, but topicId goes out as subLabelId and the
     * path is gameinfo/getPostsByLabel. Both methods parse into NewsInfoListBean, so one adapter
     * can show either list.
     */
    @GET("gameinfo/getPostsByLabel")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<NewsInfoListBean> getGameinfoListByLabel(@Query("format") String format, @Query("pageNo") int pageNo,
                                                        @Query("subLabelId") int topicId, @Query("latitude") double latitude,
                                                        @Query("longitude") double longitude, @Query("maxPostId") long maxPostId,
                                                        @Query("topPostSize") int topPostSize);

    /**
     * Takes a single int postId and parses the reply into BaseBean2 wrapping PostDetailBean. That
     * envelope differs from the PostInfoDetailBean returned by the post/postDetail methods, so the
     * two detail calls are not interchangeable for callers.
     */
    @GET("gameinfo/getPostDetail")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<BaseBean2<PostDetailBean>> getPostDetailByLabel(@Query("postId") int postId);

    /**
     * Every one of the thirteen values, including postContent, postTitle and postSubject, is
     * URL-encoded into the query string of this POST. The body stays empty, so URL length grows
     * with the text. Null Strings are dropped from the URL, and the five ints are always sent, for
     * instance attachmentCount=0.
     */
    @POST("gameinfo/publish")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<ReleaseDynamicBean> publishLolGameNews(
            @Query("format") String format,
            @Query("postContent") String postContent,
            @Query("bizId") String bizId,
            @Query("labelStr") String labelStr,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("parentPostId") int parentPostId,
            @Query("releaseType") int releaseType,
            @Query("attachmentCount") int attachmentCount,
            @Query("postType") int postType,
            @Query("postTitle") String postTitle,
            @Query("postMode") int postMode,
            @Query("postSubject") String postSubject);

    /**
     * Returns BaseBean wrapping ShareInfoBean, a different envelope and bean from the
     * SharedInfoBeanV2 used by the other share calls. Callers therefore need separate handling for
     * game-info share data. Both id and type are query parameters.
     */
    @GET("gameinfo/getShareInfo")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<BaseBean<ShareInfoBean>> getGameShareInfo(@Query("id") String id, @Query("type") int type);

    /**
     * Same path and host key as getCollectList, but the response is parsed into NewsInfoListBean.
     * That gives the game-info screens the list shape they already use, from the same endpoint.
     */
    @GET("post/collectList")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<NewsInfoListBean> getLolCollectList(@Query("format") String format, @Query("page") int page,
                                                   @Query("latitude") String latitude, @Query("longitude") String longitude);

    /**
     * Reuses the path post/commentList but sends it under BASE_URL_GAME_INFO rather than
     * BASE_URL_POST. The same path string therefore reaches a different host than getCommentList.
     * The parameters and the CommentListBean response match getCommentList.
     */
    @GET("post/commentList")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<CommentListBean> getLolCommentList(@Query("format") String format, @Query("postId") int postId,
                                                  @Query("pageCursor") String pageCursor, @Query("sortType") int sortType);

    /**
     * Shares its path with getUserCenterPost. This version sends seven query values with String
     * coordinates and a long maxPostId and reads NewsInfoListBean, while getUserCenterPost sends
     * only a String userId and pageNo and reads BaseBean wrapping PostListBean.
     */
    @GET("gameinfo/getPostsForUser")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<NewsInfoListBean> getPostsForUser(@Query("format") String format, @Query("pageNo") int pageNo,
                                                 @Query("userId") int userId, @Query("latitude") String latitude,
                                                 @Query("longitude") String longitude, @Query("maxPostId") long maxPostId,
                                                 @Query("topPostSize") int topPostSize);

    /**
     * game-info/getPostsByLabel
     * 标签 -> 赛事情报
     *
     * @param pageNo     页码
     * @param maxPostId  下拉时的置顶帖 id
     */
    @GET("gameinfo/getPostsByLabel")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<PostInfoMatchListBean> getPostsByLabel(@Query("subLabelId") int subLabelID,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("maxPostId") long maxPostId,
                                                      @Query("topPostSize") int topPostSize,
                                                      @Query("labelType") int labelType);

    /**
     * Reads music/postList with primitive double coordinates, so both are always sent. The long
     * maxPostId is sent as its decimal value, for example maxPostId=0 when the caller passes 0.
     */
    @GET("music/postList")
    @Headers("Domain-Name: BASE_URL_MUSIC")
    Observable<NewsInfoListBean> getMusicPostList(@Query("format") String format, @Query("pageNo") int pageNo,
                                                  @Query("latitude") double latitude, @Query("longitude") double longitude,
                                                  @Query("maxPostId") long maxPostId);

    /**
     * Shares its name with the five-argument getMusicPostList but targets another path,
     * music/postListForUser, and adds userId. Java overload resolution by argument count alone
     * decides which endpoint is hit, so adding or removing an argument at a call site silently
     * changes the URL.
     */
    @GET("music/postListForUser")
    @Headers("Domain-Name: BASE_URL_MUSIC")
    Observable<NewsInfoListBean> getMusicPostList(@Query("format") String format, @Query("pageNo") int pageNo,
                                                  @Query("latitude") double latitude, @Query("longitude") double longitude,
                                                  @Query("maxPostId") long maxPostId, @Query("userId") int userId);


    /**
     * game-info个人profile
     *
     * @param pageNo 页码
     * @param userId 用户ID
     */
    @GET("gameinfo/getPostsForUser")
    @Headers("Domain-Name: BASE_URL_GAME_INFO")
    Observable<BaseBean<PostListBean>> getUserCenterPost(@Query("userId") String userId,
                                                         @Query("pageNo") int pageNo);

    /**
     * game-info id换取 用户信息
     *
     * @param anotherUserId id
     */
    @GET("gameinfo/getMyHome")
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    Observable<BaseBean<UserCenterBean>> getUserCenter(@Query("anotherUserId") String anotherUserId);

    /**
     * Under BASE_URL_GROUP the tab data comes from tw/getLabels with a single int menuType. The
     * reply is read as BaseListBean2 of TwLabelItemBean, the same type used by the other two
     * tab-data methods.
     */
    @GET("tw/getLabels")
    @Headers("Domain-Name: BASE_URL_GROUP")
    Observable<BaseListBean2<TwLabelItemBean>> getBraroFenDisCoverTabData(@Query("menuType") int menuType);

    /**
     * This is the Go-key counterpart of getBraroFenDisCoverTabData on a different path,
     * group/getTwLabels. Both parse into BaseListBean2<TwLabelItemBean>.
     */
    @GET("group/getTwLabels")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<BaseListBean2<TwLabelItemBean>> getBraroFenDisCoverTabDataWithGo(@Query("menuType") int menuType);

    /**
     * Sends no parameters; the path fixes format=json. The result type matches
     * getBraroFenDisCoverTabData, so the same list code can render home and discover tabs.
     */
    @GET("chatroomtw/getLabels?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<BaseListBean2<TwLabelItemBean>> getBraroFenHomeTabData();


    /**
     * A parameterless GET whose response parses into JavaLineUpSeasonTagResp. Repeated
     * subscriptions each make a new network request.
     */
    @GET("content-web/home/queryLineupSeasonTagList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaLineUpSeasonTagResp> getJccLineupSeasonTagList();

    @POST("content-web/home/getResourceList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaTxcHomeBannerBean> getTxcJavaHomeBanner(@Body RequestBody body);

    /**
     * 阵容标签推荐
     *
     * @param tagId 标签id
     */
    @GET("content-web/jcc/lineup/home/tagRecommend")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaTxcHomeSearchLineUpBean> getTxcJavaSearchLineUp(@Query("tagId") int tagId);

    /**
     * 阵容 分享信息
     *
     * @param lineupId 阵容 id
     */
    @GET("content-web/jcc/lineup/getSharePostInfo")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<SharedInfoBeanV2> getLineupShareInfo(@Query("lineupId") long lineupId, @Query("pos") String pos);

    /**
     * 贴子 分享信息
     *
     * @param postId 贴子 id
     */
    @GET("content-web/jcc/post/getShareInfo")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<SharedInfoBeanV2> getJavaShareInfoYw(@Query("postId") long postId, @Query("type") int type);

    /**
     * The path fixes format=json and no other parameters are added. The reply is read as
     * HallListItemResp from the BASE_URL_Y_API host.
     */
    @GET("Index/getJccIndexData?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<HallListItemResp> getJccIndexData();

    /**
     * tabType is a String here, so a null argument omits it and the URL is just
     * content-web/jcc/post/tabList. The reply uses the same GroupParentIdListBean as
     * getGroupParentIdList.
     */
    @GET("content-web/jcc/post/tabList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<GroupParentIdListBean> getTxcLabelList(@Query("tabType") String type);

    /**
     * topPost:运营置顶
     */
    @POST("music/topPost")
    @Headers("Domain-Name: BASE_URL_MUSIC")
    Observable<ErrorMsgV2Bean> topPost(@Query("format") String format, @Query("postId") int postId,
                                       @Query("type") int type);


    /**
     * The path fixes format=json and id is appended, for example id=9 gives
     * chatroomtwj/getIndexNavData?format=json&id=9. The reply is parsed into
     * AppNewGangUpQuickBean, the same bean as the eight-argument addTeamInPop.
     */
    @GET("chatroomtwj/getIndexNavData?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<AppNewGangUpQuickBean> getIndexNavData(@Query("id") int id);

    /**
     * 关注用户
     */
    @GET("Attention/add?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> addAttention(@Query("teacherid") String teacherid);


    /**
     * 取消关注用户
     */
    @GET("Attention/cencel?format=json")
    @Headers("Domain-Name: BASE_URL_Y_API")
    Observable<ErrorMsgBean> cancelAttention(@Query("teacherid") String teacherid);


    /**
     * java 点赞接口
     */
    @POST("content-web/jcc/user/engagement/like")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaLikePostBean> postLikeWithJava(@Query("subjectType") int subjectType,
                                                  @Query("type") int type,
                                                  @Query("subjectId") String operate);

    /**
     * java 评论点赞
     */
    @POST("content-web/jcc/comment/like")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaLikePostBean> postCommentLikeWithJava(@Query("commentId") String commentId,
                                                         @Query("type") int type);

    /**
     * java 帖子举报
     *
     * @param id 贴子 id
     */
    @POST("postV2/shareReport")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<ErrorMsgV2Bean> shareJavaReport(@Query("id") long id);

    /**
     * java 贴子收藏
     */
    @POST("postV2/postCollect")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<ErrorMsgV2Bean> shareJavaCollect(@Query("postId") long postId, @Query("type") int type);

    /**
     * java 贴子操作
     */
    @GET("content-web/jcc/post/operate")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<ErrorMsgV2Bean> shareJavaDelete(@Query("postId") long postId, @Query("type") int type);

    /**
     * A GET with a long postId under BASE_URL_POST_WITH_GO. A long keeps ids beyond the int range
     * exact, for instance 123456789012.
     */
    @GET("post/userVideoPosts")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<PostVideosListBean> postVideosListWithGo(@Query("postId") long postId);

    /**
     * Same path as postVideosListWithGo but under BASE_URL_JCC_TUXIAOCHAN, with format=json fixed
     * in the path. Both parse into PostVideosListBean, so a caller can switch hosts without
     * changing its response code.
     */
    @GET("post/userVideoPosts?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<PostVideosListBean> postVideosListWithJava(@Query("postId") long postId);


    /**
     * java 动态/贴子评论列表
     *
     * @param page       页数
     * @param postId     动态id
     */
    @POST("postV2/commentList?format=json")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaPostReplyListBean> getJavaPostReplyList(
            @Query("page") int page, @Query("type") int type,
            @Query("postId") int postId, @Query("clientPostIds") String postUserId);

    /**
     * java 二级评论列表
     *
     * @param pageSize 页码大小
     * @param page     页数
     */
    @POST("content-web/jcc/comment/queryCommentInfoList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<JavaPostCommentListBean> getJavaPostSecondCommentList(@Query("pageSize") int pageSize,
                                                                     @Query("page") int page,
                                                                     @Query("subjectId") String subjectId,
                                                                     @Query("subjectType") int subjectType,
                                                                     @Query("rootSubjectType") int rootSubjectType,
                                                                     @Query("lastId") String lastId);

    /**
     * java 发布评论
     */
    @Headers({
            "Domain-Name: BASE_URL_JCC_TUXIAOCHAN",
            "Content-Type:application/json"
    })
    @POST("content-web/jcc/comment/publishCommentV2")
    Observable<JavaReleaseCommentBean> publishJavaCommentPost(@Body RequestBody body);


    /**
     * 房间晒图列表
     */
    @GET("content-web/dd/photo/room/list")
    @Headers("Domain-Name: BASE_URL_AURA")
    Call<BaseResp<PhotoWallList>> getPhotoWallList(@Query("cid") int cid, @Query("searchAfter") String searchAfter);

    /**
     * 晒图墙
     */
    @GET("content-web/dd/photo/list?format=json&version=2")
    @Headers("Domain-Name: BASE_URL_AURA")
    Call<BaseResp<PhotoWallList>> getPhotoWall(@Query("listType") int listType,
                                               @Query("searchAfter") String searchAfter,
                                               @Query("targetUserId") int targetUserId,
                                               @Query("postId") String postId);

    /**
     * postId is a String here, while most post calls take an int or long, so ids are passed
     * through untouched. A null postId omits the key, and type, as an int, is always sent.
     */
    @GET("content-web/dd/post/share")
    @Headers("Domain-Name: BASE_URL_AURA")
    Observable<SharedInfoBeanV2> getPhotoShare(@Query("postId") String postId, @Query("type") int type);


    /**
     * A GET with no parameters whose data comes back inside BaseResp wrapping PwHomeRedDotBean.
     * The caller reads the payload through the BaseResp envelope.
     */
    @GET("content-web/dd/conf/photo/entry")
    @Headers("Domain-Name: BASE_URL_AURA")
    Observable<BaseResp<PwHomeRedDotBean>> refreshRankListRewordRedDot();

    /**
     * 获取他人的晒图墙
     *
     * @param targetUserId 对方的userId
     */
    @GET("content-web/dd/photo/othersDetailPageList")
    @Headers("Domain-Name: BASE_URL_AURA")
    Call<BaseResp<PhotoWallList>> getOthersDetailPhotoWallData(@Query("searchAfter") String searchAfter,
                                                               @Query("searchBefore") String searchBefore,
                                                               @Query("pageSize") int pageSize,
                                                               @Query("fromRecentView") boolean tag,
                                                               @Query("targetUserId") int targetUserId,
                                                               @Query("fromPostId") String fromPostId,
                                                               @Query("direction") int listType);

    /**
     * Takes the same seven parameters as getOthersDetailPhotoWallData but calls
     * content-web/dd/photo/othersPageList. The boolean tag is sent as fromRecentView=true or
     * false, and listType goes out as direction. Passing null for searchAfter or searchBefore
     * leaves that cursor out, so a request can carry either one, both or neither.
     */
    @GET("content-web/dd/photo/othersPageList")
    @Headers("Domain-Name: BASE_URL_AURA")
    Call<BaseResp<PhotoWallList>> getOthersPagePhotoWallData(@Query("searchAfter") String searchAfter,
                                                             @Query("searchBefore") String searchBefore,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("fromRecentView") boolean tag,
                                                             @Query("targetUserId") int targetUserId,
                                                             @Query("fromPostId") String fromPostId,
                                                             @Query("direction") int listType);

    /**
     * A reduced form of the othersPage requests with only searchAfter, targetUserId and
     * fromPostId. It has no pageSize, direction or before-cursor, so those are left to the server.
     */
    @GET("content-web/dd/photo/othersPageListToRecentView")
    @Headers("Domain-Name: BASE_URL_AURA")
    Call<BaseResp<PhotoWallList>> getOthersPageToRecentPhotoWallData(@Query("searchAfter") String searchAfter,
                                                                     @Query("targetUserId") int targetUserId,
                                                                     @Query("fromPostId") String fromPostId);

    /**
     * 获取晒图基础配置信息
     */
    @GET("content-web/dd/conf/switch")
    @Headers("Domain-Name: BASE_URL_AURA")
    Call<BaseResp<PhotoPublishConfig>> getPhotoPublishConfig();

    /**
     * 晒图墙礼物
     *
     * @param photo_id  晒图贴子ID
     */
    @GET("Diamond/giftPhoto?format=json")
    @Headers("Domain-Name: BASE_URL_PAPI")
    Observable<SendPhotoGiftResult> sendPhotoGift(@Query("uids") String opuid,
                                                  @Query("photo_id") String photo_id,
                                                  @Query("photo") String directive);

    /**
     * 点赞
     */
    @GET("content-web/dd/engagement/operate?format=json")
    @Headers("Domain-Name: BASE_URL_AURA")
    Observable<BaseResp<RespNoData>> photoLike(@Query("subjectId") String subject_id,
                                               @Query("subjectType") int subject_type,
                                               @Query("operateType") int operate_type);

    /**
     * 贴子操作
     */
    @GET("content-web/dd/post/operate?format=json")
    @Headers("Domain-Name: BASE_URL_AURA")
    Observable<BaseResp<RespNoData>> photoOperate(@Query("postId") String subject_id,
                                                  @Query("type") int type,
                                                  @Query("content") String content);

    /**
     * 举报
     */
    @GET("content-web/dd/export/operate?format=json")
    @Headers("Domain-Name: BASE_URL_AURA")
    Observable<BaseResp<RespNoData>> photoOperateReport(@Query("targetUserId") int targetUserId,
                                                        @Query("subjectId") String subject_id,
                                                        @Query("type") int type);

    /**
     * 修改标题
     */
    @GET("content-web/dd/post/updateTitle?format=json")
    @Headers("Domain-Name: BASE_URL_AURA")
    Observable<ErrorMsgV2Bean> updateTitle(@Query("postId") String subject_id, @Query("title") String title);

    /**
     * A parameterless GET under BASE_URL_POST whose reply parses into MatchWolfKillBanerBean. Each
     * subscription issues a fresh request.
     */
    @GET("match/wolfkill/banner")
    @Headers("Domain-Name: BASE_URL_POST")
    Observable<MatchWolfKillBanerBean> getMatchWolfKill();

    // 消息提醒列表
    @FormUrlEncoded
    @POST("user/listMyDDCommentRemind")
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    Observable<BaseBean2<MainMessageTipsBean>> mainMessageTipList(@Field("format") String format,
                                                                  @Field("current") int current,
                                                                  @Field("size") int currentSize);

    // 更新通知消息的已读状态
    @FormUrlEncoded
    @POST("user/setDDRemindRead")
    @Headers("Domain-Name: BASE_URL_USER_CENTER")
    Observable<BaseBean2<MainMessageTipReadState>> updateMessageReadState(@Field("format") String format,
                                                                          @Field("id") long id);

    /**
     * Returns the same BaseBean2 of MainMessageTipsBean as mainMessageTipList and
     * getImTxcNoticeList, so one list renderer serves all three sources. This version pages by
     * pageNo only, appended after the fixed format=json.
     */
    @GET("post/remindList?format=json")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<BaseBean2<MainMessageTipsBean>> getImNoticeList(@Query("pageNo") int pageNo);

    /**
     * No parameters; format=json is fixed in the path. The reply is BaseBean2 wrapping
     * GroupImNoticeTabModel from the BASE_URL_POST_WITH_GO host.
     */
    @GET("post/remindTabs?format=json")
    @Headers("Domain-Name: BASE_URL_POST_WITH_GO")
    Observable<BaseBean2<GroupImNoticeTabModel>> getImNoticeTabs();

    /**
     * Like getImNoticeList, but on BASE_URL_JCC_TUXIAOCHAN with an explicit pageSize. Both ints
     * are always sent, for example pageNo=1&pageSize=20.
     */
    @GET("content-web/jcc/post/remindList")
    @Headers("Domain-Name: BASE_URL_JCC_TUXIAOCHAN")
    Observable<BaseBean2<MainMessageTipsBean>> getImTxcNoticeList(@Query("pageNo") int pageNo,
                                                                  @Query("pageSize") int pageSize);

    /**
     * The RequestBody is passed through without conversion, and the Content-Type value declared
     * here replaces whatever media type the caller set on that body. The JSON is read into
     * BaseResp of RespNoData, so success or failure is carried by the envelope alone.
     */
    @Headers({
            "Domain-Name: BASE_URL_JCC_TUXIAOCHAN",
            "Content-Type:application/json"
    })
    @POST("content-web/jcc/post/publish")
    Observable<BaseResp<RespNoData>> publishJavaPost(@Body RequestBody body);

    // 删除全部记录
    @GET("content-web/dd/photo/clearLikeMe")
    @Headers("Domain-Name: BASE_URL_AURA")
    Call<BaseResp<RespNoData>> deleteItemRecordAllServer();


    // 按id删除记录
    @POST("content-web/dd/photo/deleteByIds")
    @Headers("Domain-Name: BASE_URL_AURA")
    Call<BaseResp<RespNoData>> deleteItemRecordServer(@Body RequestBody body);

}
