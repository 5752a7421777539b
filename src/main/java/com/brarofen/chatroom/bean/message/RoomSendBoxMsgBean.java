/*
 * Serializable payload for a user sending a gift box in a room, shaped like RoomOpenBoxMsgBean but
 * with no ifACrit flag and with two extra strings, getUserNikeName and getUserColor, held beside
 * the SocketUserInfo sender. The constructor sets every field except grade, which stays null until
 * setGrade runs. Accessors store and return fields unchanged.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class RoomSendBoxMsgBean implements Serializable {
	private SocketUserInfo sendUser;
	/**
	 * The get prefix is part of the field name, so the accessors come out as getGetUserNikeName
	 * and getGetUserColor.
	 */
	private String getUserNikeName;
	private String getUserColor;
	private String giftName;
	private int giftNum;
	private String boxname;
	private int boxnum;
	private String boxIcon;
	private String grade;
	private String giftpic;

	/**
	 * getUserNikeName, giftName and giftpic are three adjacent String parameters, and getUserColor
	 * and boxIcon are two more at the end, so swapping any of them compiles silently; giftpic also
	 * sits before giftNum, unlike the field order.
	 */
	public RoomSendBoxMsgBean(SocketUserInfo sendUser, String getUserNikeName,
							  String giftName, String giftpic, int giftNum, String boxname, int boxnum, String getUserColor, String boxIcon) {
		this.sendUser = sendUser;
		this.getUserNikeName = getUserNikeName;
		this.giftName = giftName;
		this.giftpic = giftpic;
		this.giftNum = giftNum;
		this.boxname = boxname;
		this.boxnum = boxnum;
		this.getUserColor = getUserColor;
		this.boxIcon = boxIcon;
	}
	public String getGetUserColor() {
		return getUserColor;
	}

	public void setGetUserColor(String getUserColor) {
		this.getUserColor = getUserColor;
	}

	public String getGiftpic() {
		return giftpic;
	}

	public void setGiftpic(String giftpic) {
		this.giftpic = giftpic;
	}

	public SocketUserInfo getSendUser() {
		return sendUser;
	}

	public void setSendUser(SocketUserInfo sendUser) {
		this.sendUser = sendUser;
	}

	public String getGetUserNikeName() {
		return getUserNikeName;
	}

	public void setGetUserNikeName(String getUserNikeName) {
		this.getUserNikeName = getUserNikeName;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public String getBoxname() {
		return boxname;
	}

	public void setBoxname(String boxname) {
		this.boxname = boxname;
	}

	public int getBoxnum() {
		return boxnum;
	}

	public void setBoxnum(int boxnum) {
		this.boxnum = boxnum;
	}

	public String getBoxIcon() {
		return boxIcon;
	}

	public void setBoxIcon(String boxIcon) {
		this.boxIcon = boxIcon;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}


}
