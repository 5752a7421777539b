package com.brarofen.rn;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int rn_color_00000000 = 0x7f060460;
        public static int rn_color_191a45 = 0x7f060461;
        public static int rn_color_1A000000 = 0x7f060462;
        public static int rn_color_1a1a1a = 0x7f060463;
        public static int rn_color_222222 = 0x7f060464;
        public static int rn_color_27B5FE = 0x7f060465;
        public static int rn_color_2dc1e2 = 0x7f060466;
        public static int rn_color_2ddb83 = 0x7f060467;
        public static int rn_color_320FFF = 0x7f060468;
        public static int rn_color_323232 = 0x7f060469;
        public static int rn_color_333333 = 0x7f06046a;
        public static int rn_color_3aacff = 0x7f06046b;
        public static int rn_color_3b3b3b = 0x7f06046c;
        public static int rn_color_3f312c = 0x7f06046d;
        public static int rn_color_3f372f = 0x7f06046e;
        public static int rn_color_3f3d2f = 0x7f06046f;
        public static int rn_color_4154FF = 0x7f060470;
        public static int rn_color_4579FF = 0x7f060471;
        public static int rn_color_4E7FFF = 0x7f060472;
        public static int rn_color_4F80FF = 0x7f060473;
        public static int rn_color_4a7aff = 0x7f060474;
        public static int rn_color_4b4d7a = 0x7f060475;
        public static int rn_color_4f9eff = 0x7f060476;
        public static int rn_color_50c8bf = 0x7f060477;
        public static int rn_color_5741ff = 0x7f060478;
        public static int rn_color_57443e = 0x7f060479;
        public static int rn_color_5e6671 = 0x7f06047a;
        public static int rn_color_61dfba = 0x7f06047b;
        public static int rn_color_625C51 = 0x7f06047c;
        public static int rn_color_626262 = 0x7f06047d;
        public static int rn_color_6577ff = 0x7f06047e;
        public static int rn_color_6590FF = 0x7f06047f;
        public static int rn_color_66000000 = 0x7f060480;
        public static int rn_color_666666 = 0x7f060481;
        public static int rn_color_6c6c6c = 0x7f060482;
        public static int rn_color_707070 = 0x7f060483;
        public static int rn_color_7b7b7b = 0x7f060484;
        public static int rn_color_7c7f83 = 0x7f060485;
        public static int rn_color_80000000 = 0x7f060486;
        public static int rn_color_804579FF = 0x7f060487;
        public static int rn_color_806590FF = 0x7f060488;
        public static int rn_color_808D96C4 = 0x7f060489;
        public static int rn_color_80FFFFFF = 0x7f06048a;
        public static int rn_color_867351 = 0x7f06048b;
        public static int rn_color_8889A0 = 0x7f06048c;
        public static int rn_color_8889a0 = 0x7f06048d;
        public static int rn_color_8b4afc = 0x7f06048e;
        public static int rn_color_8d8d8d = 0x7f06048f;
        public static int rn_color_8d96c4 = 0x7f060490;
        public static int rn_color_939393 = 0x7f060491;
        public static int rn_color_97a3b4 = 0x7f060492;
        public static int rn_color_999999 = 0x7f060493;
        public static int rn_color_99FFFFFF = 0x7f060494;
        public static int rn_color_9F9CB0 = 0x7f060495;
        public static int rn_color_B0B0B0 = 0x7f060496;
        public static int rn_color_B2B2B2 = 0x7f060497;
        public static int rn_color_CCCCCC = 0x7f060498;
        public static int rn_color_EDEDED = 0x7f060499;
        public static int rn_color_EEEEEE = 0x7f06049a;
        public static int rn_color_F2F2F2 = 0x7f06049b;
        public static int rn_color_F6F7F9 = 0x7f06049c;
        public static int rn_color_FE3B66 = 0x7f06049d;
        public static int rn_color_FF6691 = 0x7f06049e;
        public static int rn_color_FF6C9D = 0x7f06049f;
        public static int rn_color_FF94AB = 0x7f0604a0;
        public static int rn_color_FFF2E8 = 0x7f0604a1;
        public static int rn_color_FFFFFF = 0x7f0604a2;
        public static int rn_color_adadad = 0x7f0604a3;
        public static int rn_color_b3222222 = 0x7f0604a4;
        public static int rn_color_b5b5b5 = 0x7f0604a5;
        public static int rn_color_c0c0c0 = 0x7f0604a6;
        public static int rn_color_c1b5a1 = 0x7f0604a7;
        public static int rn_color_c1bcff = 0x7f0604a8;
        public static int rn_color_c2c2c2 = 0x7f0604a9;
        public static int rn_color_cde3ff = 0x7f0604aa;
        public static int rn_color_daebff = 0x7f0604ab;
        public static int rn_color_dedede = 0x7f0604ac;
        public static int rn_color_e7e3d1 = 0x7f0604ad;
        public static int rn_color_ebebf5 = 0x7f0604ae;
        public static int rn_color_ed7794 = 0x7f0604af;
        public static int rn_color_eef1f8 = 0x7f0604b0;
        public static int rn_color_f1f4f9 = 0x7f0604b1;
        public static int rn_color_f1f5f9 = 0x7f0604b2;
        public static int rn_color_f2f2f2 = 0x7f0604b3;
        public static int rn_color_f4f4f4 = 0x7f0604b4;
        public static int rn_color_f4f5ef = 0x7f0604b5;
        public static int rn_color_f5f4f0 = 0x7f0604b6;
        public static int rn_color_f6f7f8 = 0x7f0604b7;
        public static int rn_color_f74662 = 0x7f0604b8;
        public static int rn_color_f8f8fb = 0x7f0604b9;
        public static int rn_color_f8f9fc = 0x7f0604ba;
        public static int rn_color_fbe2ea = 0x7f0604bb;
        public static int rn_color_fbf7ec = 0x7f0604bc;
        public static int rn_color_fde0e9 = 0x7f0604bd;
        public static int rn_color_ff5151 = 0x7f0604be;
        public static int rn_color_ff74b5 = 0x7f0604bf;
        public static int rn_color_ff8eb7 = 0x7f0604c0;
        public static int rn_color_ff8f20 = 0x7f0604c1;
        public static int rn_color_ff9500 = 0x7f0604c2;
        public static int rn_color_fffdf7 = 0x7f0604c3;
        public static int rn_color_green = 0x7f0604c4;
        public static int rn_color_red = 0x7f0604c5;
    }

    public static final class drawable {
        private drawable() {}

        public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f080ab9;
        public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f080aba;
        public static int node_modules_taole_rn_rncommon_dist_assets_empty_icon = 0x7f080abb;
        public static int node_modules_taole_rn_rncommon_dist_assets_head_back = 0x7f080abc;
        public static int node_modules_taole_rn_rncommon_dist_assets_nav_back = 0x7f080abd;
        public static int node_modules_taole_rn_rncommon_dist_assets_refresh_first = 0x7f080abe;
        public static int node_modules_taole_rn_rncommon_dist_assets_refresh_second = 0x7f080abf;
        public static int node_modules_taole_rn_rncommon_dist_assets_refresh_third = 0x7f080ac0;
        public static int node_modules_taole_rn_rncommon_dist_assets_ts_loading = 0x7f080ac1;
        public static int rn_bg_f5f5f5_noline_round3 = 0x7f080b5c;
        public static int src_bundles_profiletags_assets_nav_back = 0x7f0810ed;
        public static int src_bundles_tournament_assets_detail_back_dot1 = 0x7f0810ee;
        public static int src_bundles_tournament_assets_detail_back_dot2 = 0x7f0810ef;
        public static int src_bundles_tournament_assets_detail_back_icon = 0x7f0810f0;
        public static int src_bundles_tournament_assets_detail_back_room = 0x7f0810f1;
        public static int src_bundles_tournament_assets_detail_back_user = 0x7f0810f2;
        public static int src_bundles_tournament_assets_empty_icon = 0x7f0810f3;
        public static int src_bundles_tournament_assets_nav_back = 0x7f0810f4;
        public static int src_bundles_tournament_assets_refresh_first = 0x7f0810f5;
        public static int src_bundles_tournament_assets_refresh_second = 0x7f0810f6;
        public static int src_bundles_tournament_assets_refresh_third = 0x7f0810f7;
        public static int src_bundles_tournament_assets_share_share_action_save = 0x7f0810f8;
        public static int src_bundles_tournament_assets_share_share_action_scan = 0x7f0810f9;
        public static int src_bundles_tournament_assets_share_share_action_wechat_scan = 0x7f0810fa;
        public static int src_bundles_tournament_assets_share_share_appicon = 0x7f0810fb;
        public static int src_bundles_tournament_assets_share_share_bg = 0x7f0810fc;
        public static int src_bundles_tournament_assets_share_share_icon_moments = 0x7f0810fd;
        public static int src_bundles_tournament_assets_share_share_icon_qq = 0x7f0810fe;
        public static int src_bundles_tournament_assets_share_share_icon_save = 0x7f0810ff;
        public static int src_bundles_tournament_assets_share_share_icon_wechat = 0x7f081100;
        public static int src_bundles_tournament_assets_share_share_icon_wechatzone = 0x7f081101;
        public static int src_bundles_tournament_assets_share_share_qrcode_frame = 0x7f081102;
        public static int src_bundles_tournament_assets_tournament_change_img = 0x7f081103;
        public static int src_bundles_tournament_assets_tournament_close = 0x7f081104;
        public static int src_bundles_tournament_assets_tournament_game_header = 0x7f081105;
        public static int src_bundles_tournament_assets_tournament_player_delete = 0x7f081106;
        public static int src_bundles_tournament_assets_tournament_question = 0x7f081107;
        public static int src_bundles_tournament_assets_tournament_right_row = 0x7f081108;
        public static int src_bundles_tournament_assets_tournament_selecte_row = 0x7f081109;
        public static int src_bundles_tournament_assets_ts_loading = 0x7f08110a;
        public static int src_bundles_visitor_assets_user_header_boy = 0x7f08110b;
        public static int src_bundles_visitor_assets_user_header_girl = 0x7f08110c;
    }

    public static final class id {
        private id() {}

        public static int iv_icon = 0x7f0a0b64;
        public static int message = 0x7f0a0f3c;
        public static int tv_tab_title = 0x7f0a1e99;
    }

    public static final class layout {
        private layout() {}

        public static int dialog_rn_loading = 0x7f0d01ba;
        public static int rn_test_layout = 0x7f0d0866;
    }

    public static final class string {
        private string() {}

        public static int dev_rn_metro_scan = 0x7f1201d0;
        public static int dev_rn_metro_scan_camera_denied = 0x7f1201d1;
        public static int dev_rn_metro_scan_invalid_qr = 0x7f1201d2;
        public static int dev_rn_metro_scan_open_fail = 0x7f1201d3;
        public static int dev_rn_metro_scan_prompt = 0x7f1201d4;
        public static int rn_test = 0x7f1203c0;
    }

    public static final class style {
        private style() {}

        public static int RNLoadingDialog = 0x7f130166;
        public static int rn_test = 0x7f1303a7;
    }
}
