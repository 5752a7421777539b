/*
 * Serializable bundle of extra state passed into a room: floating-window and mic flags, how and
 * from where the room was entered, game category ids and titles, H5 links, the room details and a
 * channel name. The category ids type_id, below_type_id and beforeRoomTypeid start at -1, while
 * typeId, live, enterType and entrance_position start at 0, so a check for an unset value needs
 * the right sentinel for each field. Accessors store and return fields unchanged.
 */
package com.brarofen.chatroom.bean.room;

import com.brarofen.chatroom.bean.WebRoomDetailsBean;

import java.io.Serializable;

/**
 * 传入额外数据化
 */
public class RoomExtraBean implements Serializable{
	
	private boolean floatWindowOpen;//悬浮窗口是否显示
	/**
	 * Held as an int, not a boolean; only 0 and 1 are described, but the setter accepts any value.
	 */
	private int live;// 是否上麦 0下麦 1上麦
	private int enterType;// 进入房间的类型 房间内->房间外，其他入口点击
	/**
	 * Three fields in one declaration: type_id and below_type_id default to -1, while typeId has
	 * no initializer and reads 0; typeId and type_id are distinct fields with their own accessors.
	 */
	private int type_id=-1, below_type_id=-1, typeId;//游戏id，下一级id
	private int entrance_position;
	/**
	 * All four strings are null until their setters run.
	 */
	private String type_title, below_type_title, cpH5url, directH5Url;//上次的老游戏，下级游戏名称，点单h5链接
	/*
	 * 游戏id	游戏名称
		标签id	标签名称
		自定义	Pk标签
		自定义	约聊标签
	 */

	private WebRoomDetailsBean roomDetailsBean;//房间信息

	/**
	 * Java serialization of this object also writes roomDetailsBean, so its class must be
	 * Serializable whenever that field is non-null, or writing fails with
	 * NotSerializableException.
	 */
	private String channelName;
	/**
	 * Stays false unless setSameRoomChanged(true) is called.
	 */
	private boolean sameRoomChanged = false;

	/**
	 * 进入房间前的游戏分类id
	 */
	private int beforeRoomTypeid = -1;

	public String getCpH5url() {
		return cpH5url;
	}

	public void setCpH5url(String cpH5url) {
		this.cpH5url = cpH5url;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public boolean isFloatWindowOpen() {
		return floatWindowOpen;
	}
	public void setFloatWindowOpen(boolean floatWindowOpen) {
		this.floatWindowOpen = floatWindowOpen;
	}
	public int getLive() {
		return live;
	}
	public void setLive(int live) {
		this.live = live;
	}
	public int getEnterType() {
		return enterType;
	}
	public void setEnterType(int enterType) {
		this.enterType = enterType;
	}
	public int getType_id() {
		return type_id;
	}
	public void setType_id(int type_id) {
		this.type_id = type_id;
	}
	public String getType_title() {
		return type_title;
	}
	public void setType_title(String type_title) {
		this.type_title = type_title;
	}
	public int getBelow_type_id() {
		return below_type_id;
	}
	public void setBelow_type_id(int below_type_id) {
		this.below_type_id = below_type_id;
	}
	public String getBelow_type_title() {
		return below_type_title;
	}
	public void setBelow_type_title(String below_type_title) {
		this.below_type_title = below_type_title;
	}

	public String getDirectH5Url() {
		return directH5Url;
	}

	public void setDirectH5Url(String directH5Url) {
		this.directH5Url = directH5Url;
	}

	public WebRoomDetailsBean getRoomDetailsBean() {
		return roomDetailsBean;
	}

	public void setRoomDetailsBean(WebRoomDetailsBean roomDetailsBean) {
		this.roomDetailsBean = roomDetailsBean;
	}

	/**
	 * 是否同房间类型换房
	 */
	public boolean isSameRoomChanged() {
		return sameRoomChanged;
	}

	public void setSameRoomChanged(boolean sameRoomChanged) {
		this.sameRoomChanged = sameRoomChanged;
	}

	/**
	 * 进入房间前的游戏分类id
	 */
	public int getBeforeRoomTypeid() {
		return beforeRoomTypeid;
	}

	public void setBeforeRoomTypeid(int beforeRoomTypeid) {
		this.beforeRoomTypeid = beforeRoomTypeid;
	}

	/**
	 * No initializer, so this reads 0 until set, unlike the -1 defaults of the category ids.
	 */
	public int getEntrance_position() {
		return entrance_position;
	}

	public void setEntrance_position(int entrance_position) {
		this.entrance_position = entrance_position;
	}
}
