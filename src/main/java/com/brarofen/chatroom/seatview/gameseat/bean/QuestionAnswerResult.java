package com.brarofen.chatroom.seatview.gameseat.bean;

import java.io.Serializable;

/**
 * 房间答题游戏提交答案接口的返回（本工程的代码只取这个类型，不读它的字段）。
 */
public class QuestionAnswerResult implements Serializable {
}
