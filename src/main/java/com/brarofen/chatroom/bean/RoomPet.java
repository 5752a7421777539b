/*
 * Holds a list of animation strings and a vapMD5 string, both read through getters only.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class RoomPet implements Serializable {
    private List<String> animateFlow;
    private String vapMD5;

    public List<String> getAnimateFlow() {
        return animateFlow;
    }
    public String getVapMD5() {
        return vapMD5;
    }
}
