/*
 * Holds one post as shown in search results: its text, counts, author, attachments, group and room
 * details, comments and the viewer's like, follow and favourite flags. Most fields are exposed
 * only through getters. Only likeCount, isLike and videoMute have setters, so a like toggle or a
 * mute change can be written back into the same object after it has been filled.
 */
package com.brarofen.commonlist.search.entity;

import java.util.List;

public class SearchPostEntity {
    private String postCommentId;

    /**
     * Paired with postCommentId. Nothing in this class reads or sets it beyond its getter.
     */
    private boolean commentDesc;

    public boolean isCommentDesc() {
        return commentDesc;
    }

    public String getPostCommentId() {
        return postCommentId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    private int commentCount;

    private String distanceInfo;

    public String getDistanceInfo() {
        return distanceInfo;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * The like state is an int flag, not a boolean, so callers compare it against numeric values.
     */
    public int getIsLike() {
        return isLike;
    }

    private int likeCount;

    private int isLike;

    public String getPostContent() {
        return postContent;
    }

    public int getShareCount() {
        return shareCount;
    }

    private String postContent;

    private int shareCount;

    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    private String groupName;
    private String groupColor;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupColor() {
        return groupColor;
    }

    /**
     * Author of the post. The users who liked it are kept separately in likeUserInfos.
     */
    private PostUserInfoEntity userInfo;

    public PostUserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * Media attached to the post. A list item reads the first element to size and load its
     * preview.
     */
    private List<AttachmentInfo> attachments;

    public List<AttachmentInfo> getAttachments() {
        return attachments;
    }

    private String showTime;

    public String getShowTime() {
        return showTime;
    }

    private InterestGroupsBean groupInfo;

    public InterestGroupsBean getGroupInfo() {
        return groupInfo;
    }

    /**
     * Two room references of the same type are kept. They are read independently through
     * getRoomInfo and getChatroomInfo.
     */
    private RoomInfoEntity roomInfo;

    public RoomInfoEntity getRoomInfo() {
        return roomInfo;
    }

    private RoomInfoEntity chatroomInfo;

    public RoomInfoEntity getChatroomInfo() {
        return chatroomInfo;
    }

    /**
     * Only written through setVideoMute. This class has no getter for it.
     */
    private boolean videoMute;

    private List<CommentEntity> comments;

    public List<CommentEntity> getComments() {
        return comments;
    }

    /**
     * Has a getter but no setter, so it keeps whatever value the object was populated with.
     */
    private boolean isFirstInList;

    private String likeText;

    private List<PostUserInfoEntity> likeUserInfos;

    public String getLikeText() {
        return likeText;
    }

    public List<PostUserInfoEntity> getLikeUserInfos() {
        return likeUserInfos;
    }

    private int isFollow;

    public int getIsFollow() {
        return isFollow;
    }

    private int isFavs;

    public int getIsFavs() {
        return isFavs;
    }

    private int replyUserId;
    private String replyUserNick;

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserNick() {
        return replyUserNick;
    }

    private int userAuth;
    private int floor;
    private int postStatus;
    private int attachmentType;

    public int getUserAuth() {
        return userAuth;
    }

    public int getFloor() {
        return floor;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public boolean isFirstInList() {
        return isFirstInList;
    }

    /**
     * Together with setIsLike, this lets a like toggle update both the count and the flag in
     * place.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setVideoMute(boolean videoMute) {
        this.videoMute = videoMute;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

}
