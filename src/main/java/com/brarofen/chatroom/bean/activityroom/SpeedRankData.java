package com.brarofen.chatroom.bean.activityroom;

import java.io.Serializable;

public class SpeedRankData implements Serializable {
}
