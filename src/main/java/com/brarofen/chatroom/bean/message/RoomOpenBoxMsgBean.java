/*
 * Serializable payload for a user opening a gift box in a room: the sending user, the box name,
 * count and icon, and the gift obtained with its name, picture and count. The constructor fills
 * every field except grade and ifACrit, which stay null and false until their setters are called.
 * Each accessor stores or returns its field unchanged, with no checks.
 */
package com.brarofen.chatroom.bean.message;

import com.brarofen.chatroom.bean.SocketUserInfo;

import java.io.Serializable;

public class RoomOpenBoxMsgBean implements Serializable{
	private SocketUserInfo sendUser;
	private String giftName;
	private int giftNum;
	private String boxname;
	private int boxnum;
	private String boxIcon;
	private String grade;
	private String giftpic;
	/**
	 * The explicit false equals the field default; only setIfACrit can change it.
	 */
	private boolean ifACrit = false;

	/**
	 * Argument order differs from field order: giftpic comes right after giftName and before
	 * giftNum, so positional callers must follow this signature.
	 */
	public RoomOpenBoxMsgBean(SocketUserInfo sendUser, String giftName,String giftpic, int giftNum, String boxname, int boxnum,String boxIcon) {
		this.sendUser = sendUser;
		this.giftName = giftName;
		this.giftpic = giftpic;
		this.giftNum = giftNum;
		this.boxname = boxname;
		this.boxnum = boxnum;
		this.boxIcon = boxIcon;
	}

	public String getGiftpic() {
		return giftpic;
	}

	public void setGiftpic(String giftpic) {
		this.giftpic = giftpic;
	}

	public boolean isIfACrit() {
		return ifACrit;
	}

	public void setIfACrit(boolean ifACrit) {
		this.ifACrit = ifACrit;
	}

	public SocketUserInfo getSendUser() {
		return sendUser;
	}

	public void setSendUser(SocketUserInfo sendUser) {
		this.sendUser = sendUser;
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
