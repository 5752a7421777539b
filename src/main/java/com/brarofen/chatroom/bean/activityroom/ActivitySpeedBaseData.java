package com.brarofen.chatroom.bean.activityroom;

import java.io.Serializable;

public class ActivitySpeedBaseData implements Serializable {
}
