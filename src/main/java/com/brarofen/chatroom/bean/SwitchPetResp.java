package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pets a room may show (PetChange/getList): each pet's id, name, picture, level, price,
 * money raised so far and whether it is shown (our reading of the
 * server's fields).
 */
public class SwitchPetResp implements Serializable {
    private List<Pet> list;

    public List<Pet> getList() {
        return list;
    }

    public static class Pet implements Serializable {
        private int petId;
        private String name;
        private String pic;
        private int level;
        private int price;
        private int donated;
        private boolean wear;

        public int getPetId() {
            return petId;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public int getLevel() {
            return level;
        }

        public int getPrice() {
            return price;
        }

        public int getDonated() {
            return donated;
        }

        public boolean getWear() {
            return wear;
        }
    }
}
