package com.brarofen.rn.entity;

/**
 * The user's extended info as the RN launcher reads it: the bound phone number.
 */
public class PhoneNumber {

    public static class DataBean {
        private String tel;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
