package com.brarofen.umen;

public final class R {
    private R(){}

    public static final class drawable {
        private drawable(){}
        public static int ic_launcher=0x7f0805e6;
    }

    public static final class id {
        private id(){}
        public static int tv=0x7f0a1682;
    }

    public static final class layout {
        private layout(){}
        public static int mfr_message_layout=0x7f0d05b9;
    }

    public static final class xml {
        private xml(){}
        public static int file_paths=0x7f150001;
    }
}
