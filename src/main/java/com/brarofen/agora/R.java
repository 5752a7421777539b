package com.brarofen.agora;

public final class R {
    private R() {
    }

    public static final class string {
        public static int android_agora_app_id = 0x7f12012e;
        public static int android_agora_app_id_chorus = 0x7f12012f;
        public static int android_agora_app_id_test = 0x7f120130;
        public static int android_agora_ysd_pKey = 0x7f120131;
        public static int android_agora_ysd_pKey_test = 0x7f120132;
        public static int android_agora_ysd_pid = 0x7f120133;
        public static int android_agora_ysd_pid_test = 0x7f120134;
        public static int android_volc_app_id = 0x7f120135;
        public static int android_volc_app_id_test = 0x7f120136;

        private string() {
        }
    }
}
