package com.brarofen.common;

public final class R {
    private R() {}

    public static final class anim {
        public static int anim_small = 0x7f010013;
        public static int anim_splash = 0x7f010014;
        public static int con_slide_in_bottom = 0x7f010028;
        public static int slide_in_bottom = 0x7f010061;
        public static int slide_out_bottom = 0x7f010062;
        public static int stay_static = 0x7f010063;
        private anim() {}
    }

    public static final class animator {
        public static int progress_anim = 0x7f02001d;
        private animator() {}
    }

    public static final class attr {
        public static int awv_centerTextColor = 0x7f04006e;
        public static int awv_dividerTextColor = 0x7f04006f;
        public static int awv_initialPosition = 0x7f040070;
        public static int awv_isLoop = 0x7f040071;
        public static int awv_itemsVisibleCount = 0x7f040072;
        public static int awv_lineSpace = 0x7f040073;
        public static int awv_outerTextColor = 0x7f040074;
        public static int awv_scaleX = 0x7f040075;
        public static int awv_textsize = 0x7f040076;
        /**  自定义属性 */
        public static int backgroundColor = 0x7f040078;
        /**  ImageView圆角 */
        public static int cornerRadius = 0x7f0401a0;
        public static int donut_background_color = 0x7f0401e5;
        public static int donut_circle_starting_degree = 0x7f0401e6;
        public static int donut_finished_color = 0x7f0401e7;
        public static int donut_finished_stroke_width = 0x7f0401e8;
        public static int donut_inner_bottom_text = 0x7f0401e9;
        public static int donut_inner_bottom_text_color = 0x7f0401ea;
        public static int donut_inner_bottom_text_size = 0x7f0401eb;
        public static int donut_inner_drawable = 0x7f0401ec;
        public static int donut_max = 0x7f0401ed;
        public static int donut_prefix_text = 0x7f0401ee;
        public static int donut_progress = 0x7f0401ef;
        public static int donut_show_text = 0x7f0401f0;
        public static int donut_suffix_text = 0x7f0401f1;
        public static int donut_text = 0x7f0401f2;
        public static int donut_text_color = 0x7f0401f3;
        public static int donut_text_size = 0x7f0401f4;
        public static int donut_unfinished_color = 0x7f0401f5;
        public static int donut_unfinished_stroke_width = 0x7f0401f6;
        public static int emptyImg = 0x7f040219;
        public static int emptyText = 0x7f04021a;
        public static int errorImg = 0x7f040237;
        public static int errorText = 0x7f040238;
        public static int loadingText = 0x7f0403d4;
        public static int loginImg = 0x7f0403d6;
        public static int loginText = 0x7f0403d7;
        public static int metaButtonBarButtonStyle = 0x7f040412;
        public static int metaButtonBarStyle = 0x7f040413;
        public static int mv_backgroundColor = 0x7f040446;
        public static int mv_cornerRadius = 0x7f040447;
        public static int mv_isRadiusHalfHeight = 0x7f040448;
        public static int mv_isWidthHeightEqual = 0x7f040449;
        public static int mv_strokeColor = 0x7f04044a;
        public static int mv_strokeWidth = 0x7f04044b;
        public static int noNetworkImg = 0x7f040458;
        public static int noNetworkText = 0x7f040459;
        public static int pathWidth = 0x7f04048a;
        public static int progressColor = 0x7f0404bb;
        public static int radius_progree = 0x7f0404cb;
        public static int startOffset = 0x7f040614;
        public static int timeOutImg = 0x7f04069e;
        public static int timeOutText = 0x7f04069f;
        private attr() {}
    }

    public static final class color {
        public static int bg_11000000 = 0x7f0600be;
        public static int bg_12ff6691 = 0x7f0600bf;
        public static int bg_14ff6691 = 0x7f0600c0;
        public static int bg_191a45 = 0x7f0600c1;
        public static int bg_1a000000 = 0x7f0600c2;
        public static int bg_1a1a1a = 0x7f0600c3;
        public static int bg_303f9f = 0x7f0600c4;
        public static int bg_333333 = 0x7f0600c5;
        public static int bg_3460ff = 0x7f0600c6;
        public static int bg_36ffffff = 0x7f0600c7;
        public static int bg_4a4a4a = 0x7f0600c9;
        public static int bg_4d000000 = 0x7f0600cb;
        public static int bg_4dffffff = 0x7f0600cc;
        public static int bg_4f9eff = 0x7f0600cd;
        public static int bg_50dd38 = 0x7f0600ce;
        public static int bg_555555 = 0x7f0600cf;
        public static int bg_574c6df6 = 0x7f0600d0;
        public static int bg_59b29c = 0x7f0600d1;
        public static int bg_5bd896 = 0x7f0600d2;
        public static int bg_626262 = 0x7f0600d3;
        public static int bg_6574ff = 0x7f0600d4;
        public static int bg_664f9eff = 0x7f0600d5;
        public static int bg_666666 = 0x7f0600d6;
        public static int bg_66daebff = 0x7f0600d7;
        public static int bg_66fde0e9 = 0x7f0600d8;
        public static int bg_66ff6691 = 0x7f0600d9;
        public static int bg_80000000 = 0x7f0600da;
        public static int bg_80ffffff = 0x7f0600db;
        public static int bg_85d3ff = 0x7f0600dc;
        public static int bg_8889a0 = 0x7f0600dd;
        public static int bg_8f98c5 = 0x7f0600de;
        public static int bg_939393 = 0x7f0600df;
        public static int bg_999999 = 0x7f0600e0;
        public static int bg_a8a8a8 = 0x7f0600e1;
        public static int bg_b0b0b0 = 0x7f0600e2;
        public static int bg_b8b8b8 = 0x7f0600e3;
        public static int bg_c3c4d6 = 0x7f0600e4;
        public static int bg_c69a01 = 0x7f0600e5;
        public static int bg_d8d8d8 = 0x7f0600e6;
        public static int bg_daebff = 0x7f0600e7;
        public static int bg_e5e5e5 = 0x7f0600e8;
        public static int bg_e7e8ee = 0x7f0600e9;
        public static int bg_ebebf5 = 0x7f0600ea;
        public static int bg_eeeeee = 0x7f0600eb;
        public static int bg_eefaee = 0x7f0600ec;
        public static int bg_f2f2f2 = 0x7f0600ed;
        public static int bg_f4f4f4 = 0x7f0600ee;
        public static int bg_f5edfa = 0x7f0600ef;
        public static int bg_f5f5f5 = 0x7f0600f0;
        public static int bg_f5f5f8 = 0x7f0600f1;
        public static int bg_f6f7f8 = 0x7f0600f2;
        public static int bg_f8f9fc = 0x7f0600f3;
        public static int bg_f9eded = 0x7f0600f4;
        public static int bg_faf3ed = 0x7f0600f5;
        public static int bg_fde0e9 = 0x7f0600f6;
        public static int bg_ff0000 = 0x7f0600f7;
        public static int bg_ff4949 = 0x7f0600f9;
        public static int bg_ff6691 = 0x7f0600fa;
        public static int bg_ff93ab = 0x7f0600fb;
        public static int bg_ffaa00 = 0x7f0600fc;
        public static int bg_ffbcbcbc = 0x7f0600fd;
        public static int bg_ffc600 = 0x7f0600fe;
        public static int bg_ffc602 = 0x7f0600ff;
        public static int bg_ffdbe8 = 0x7f060100;
        public static int bg_ffffff = 0x7f060101;
        public static int black = 0x7f060102;
        public static int color_354aff = 0x7f060172;
        public static int color_5A6BFF = 0x7f060173;
        public static int color_8A80FF = 0x7f060174;
        public static int retry_color = 0x7f0603fa;
        public static int sel_sms_code_get = 0x7f060512;
        public static int tip_color = 0x7f06051c;
        public static int tralation = 0x7f060521;
        public static int transparent = 0x7f060522;
        public static int white = 0x7f0606a4;
        private color() {}
    }

    public static final class dimen {
        public static int layout_margin = 0x7f0702e2;
        public static int retry_tip = 0x7f0703e4;
        public static int statusbar_view_height = 0x7f0703ed;
        public static int text_tip = 0x7f0703fa;
        private dimen() {}
    }

    public static final class drawable {
        public static int anim_progress = 0x7f0800b8;
        public static int app_logo = 0x7f0800b9;
        public static int bg_281655_noline_round10 = 0x7f0800c7;
        public static int bg_33000000_noline_round14 = 0x7f0800c8;
        public static int bg_33000000_noline_round90 = 0x7f0800c9;
        public static int bg_4d000000_noline_round15 = 0x7f0800cb;
        public static int bg_4d000000_noline_round8 = 0x7f0800cc;
        public static int bg_85d3ff_noline_round100 = 0x7f0800cd;
        public static int bg_999999_noline_round_12 = 0x7f0800ce;
        public static int bg_c3c4d6_noline_round24 = 0x7f0800d4;
        public static int bg_e4be15_line1_e4be15_round100 = 0x7f0800dc;
        public static int bg_ebebf5_noline_round24 = 0x7f0800dd;
        public static int bg_ebebf5_noline_round8 = 0x7f0800de;
        public static int bg_f2f2f2_noline_round50 = 0x7f0800e4;
        public static int bg_f33a4c_noline_round2 = 0x7f0800e5;
        public static int bg_f4f4f4_line1_c0c0c0_round5 = 0x7f0800e6;
        public static int bg_f5f5f5_noline_bottomround5 = 0x7f0800e7;
        public static int bg_f64662_noline_round50 = 0x7f0800e8;
        public static int bg_f6471f_noline_round5 = 0x7f0800e9;
        public static int bg_f7f7f7_line0h5_e5e5e5_round5 = 0x7f0800ea;
        public static int bg_f8f9fc_noline_round12 = 0x7f0800eb;
        public static int bg_f8f9fc_noline_round50 = 0x7f0800ec;
        public static int bg_fb7299_noline_round14 = 0x7f0800ed;
        public static int bg_fe6699_noline_round6 = 0x7f0800ee;
        public static int bg_ff4081_noline_round90 = 0x7f0800ef;
        public static int bg_ff6691_line1_round10 = 0x7f0800f0;
        public static int bg_ff6691_noline_round0_size2 = 0x7f0800f1;
        public static int bg_ff6691_noline_round20 = 0x7f0800f2;
        public static int bg_ff6691_noline_round22 = 0x7f0800f3;
        public static int bg_ff6691_noline_round24 = 0x7f0800f4;
        public static int bg_ff6691_noline_round3 = 0x7f0800f5;
        public static int bg_ff6691_noline_round5 = 0x7f0800f6;
        public static int bg_ff6691_noline_round90 = 0x7f0800f7;
        public static int bg_ff93ab_noline_round100 = 0x7f0800f8;
        public static int bg_ffc602_noline_round100 = 0x7f0800f9;
        public static int bg_fffcf1_line0h5_ffc602_round6 = 0x7f0800fa;
        public static int bg_ffffff_line1_c3c4d6_round22 = 0x7f0800fb;
        public static int bg_ffffff_line1_d7d7d7_round90 = 0x7f0800fc;
        public static int bg_ffffff_line1h5_000000_round25 = 0x7f0800fd;
        public static int bg_ffffff_noline_round10 = 0x7f0800fe;
        public static int bg_ffffff_noline_round15 = 0x7f0800ff;
        public static int bg_ffffff_noline_round8 = 0x7f080100;
        public static int bg_ffffff_noline_topround10 = 0x7f080101;
        public static int bg_ffffff_noline_topround12 = 0x7f080102;
        public static int bg_ffffff_noline_topround15 = 0x7f080103;
        public static int bg_ffffff_noline_topround8 = 0x7f080104;
        public static int bg_transparent_line1_80ffffff_round3 = 0x7f08015f;
        public static int con_ic_back = 0x7f08028a;
        public static int cursor_drawable_edit = 0x7f0802c5;
        public static int head_back = 0x7f0804af;
        public static int heart_big = 0x7f0804b0;
        public static int home_loading1 = 0x7f0804b4;
        public static int ic_back_fanuhi = 0x7f0804c2;
        public static int ic_delete = 0x7f0804ca;
        public static int ic_diandian_splash_screen_vecter = 0x7f0804cb;
        public static int ic_input_clear = 0x7f0804da;
        public static int ic_login_pwd_look = 0x7f0804e1;
        public static int ic_login_pwd_unlook = 0x7f0804e2;
        public static int ic_u_banned_cancel = 0x7f080545;
        public static int ic_u_banned_confirm = 0x7f080546;
        public static int icon_back_black = 0x7f08055d;
        public static int icon_first = 0x7f08059b;
        public static int icon_gender_boy = 0x7f0805a8;
        public static int icon_gender_girl = 0x7f0805a9;
        public static int icon_logo = 0x7f0805d7;
        public static int icon_match_header_voice = 0x7f0805f4;
        public static int icon_no_net = 0x7f080615;
        public static int icon_not_sure_protocol = 0x7f080616;
        public static int icon_one_order_popup_close = 0x7f080619;
        public static int icon_second = 0x7f080658;
        public static int icon_splashscreen_bottom = 0x7f08066e;
        public static int icon_splashscreen_logo = 0x7f08066f;
        public static int icon_splashscreen_pic_dark = 0x7f080670;
        public static int icon_sure_protocol = 0x7f080677;
        public static int icon_tab_home_unselect = 0x7f080678;
        public static int icon_tab_im_unselect = 0x7f080679;
        public static int icon_tab_match_unselect = 0x7f08067a;
        public static int icon_tab_my_unselect = 0x7f08067b;
        public static int icon_tab_square_unselect = 0x7f08067c;
        public static int icon_third = 0x7f0806a0;
        public static int layer_list_progressbar2 = 0x7f0806fa;
        public static int layer_list_progressbar_activitys = 0x7f0806fb;
        public static int layer_splash = 0x7f0806fc;
        public static int log_ic_btn_login_blue_disable = 0x7f08070c;
        public static int log_ic_btn_login_blue_enable = 0x7f08070d;
        public static int log_sel_btn_blue_login = 0x7f080710;
        public static int nodata_cry = 0x7f080965;
        public static int reflush_one = 0x7f0809ee;
        public static int reflush_three = 0x7f0809ef;
        public static int reflush_two = 0x7f0809f0;
        public static int room_4154ff_noline_round14 = 0x7f080a3a;
        public static int selector_base_btn_sel = 0x7f080dd3;
        public static int selector_login_btn = 0x7f080dd7;
        public static int selector_seekbar_thumb1 = 0x7f080dd9;
        public static int shap_33391e5c_332f1858_noline = 0x7f080de4;
        public static int shengyin2 = 0x7f080deb;
        public static int spinner_0 = 0x7f080df7;
        private drawable() {}
    }

    public static final class id {
        public static int BaseQuickAdapter_dragging_support = 0x7f0a000d;
        public static int BaseQuickAdapter_swiping_support = 0x7f0a000e;
        public static int BaseQuickAdapter_viewholder_support = 0x7f0a000f;
        public static int back = 0x7f0a0109;
        public static int bottom_container = 0x7f0a0145;
        public static int bottom_progress = 0x7f0a014c;
        public static int cbLoopViewPager = 0x7f0a01bb;
        public static int complete_container = 0x7f0a028b;
        public static int curr_time = 0x7f0a02bf;
        public static int et_music_input = 0x7f0a03cb;
        public static int fl_no_data = 0x7f0a04ec;
        public static int fullscreen = 0x7f0a053d;
        public static int iv_battery = 0x7f0a08c5;
        public static int iv_icon = 0x7f0a0955;
        public static int iv_input_clear = 0x7f0a0976;
        public static int iv_play = 0x7f0a09e2;
        public static int iv_refresh = 0x7f0a09fb;
        public static int iv_replay = 0x7f0a0a02;
        public static int ll_bottom = 0x7f0a0bb1;
        public static int ll_content = 0x7f0a0bc5;
        public static int ll_indictor = 0x7f0a0bf6;
        public static int ll_no_data = 0x7f0a0c09;
        public static int ll_no_net = 0x7f0a0c0a;
        public static int loPageTurningPoint = 0x7f0a0c6e;
        public static int loading = 0x7f0a0c75;
        public static int lock = 0x7f0a0c7e;
        public static int loop_data = 0x7f0a0c83;
        public static int loop_day = 0x7f0a0c84;
        public static int loop_month = 0x7f0a0c85;
        public static int loop_year = 0x7f0a0c86;
        public static int recyclerView = 0x7f0a0e34;
        public static int rl_all_page_status = 0x7f0a0f27;
        public static int rl_back_room = 0x7f0a0f36;
        public static int rl_top = 0x7f0a1087;
        public static int seekBar = 0x7f0a11b2;
        public static int start_play = 0x7f0a126b;
        public static int sys_time = 0x7f0a12d3;
        public static int thumb = 0x7f0a1315;
        public static int title = 0x7f0a131a;
        public static int top_container = 0x7f0a1345;
        public static int total_time = 0x7f0a1349;
        public static int tvCancel = 0x7f0a13ae;
        public static int tvConfirm = 0x7f0a13cb;
        public static int tvContent = 0x7f0a13cf;
        public static int tvNotSure = 0x7f0a1514;
        public static int tvTitle = 0x7f0a163a;
        public static int tv_content = 0x7f0a1715;
        public static int tv_current_pager = 0x7f0a172d;
        public static int tv_dialog_cancel = 0x7f0a1749;
        public static int tv_hint = 0x7f0a17d3;
        public static int tv_message = 0x7f0a187c;
        public static int tv_music_num = 0x7f0a1897;
        public static int tv_name = 0x7f0a189f;
        public static int tv_one = 0x7f0a18e1;
        public static int tv_queding = 0x7f0a192d;
        public static int tv_quxiao = 0x7f0a1935;
        public static int tv_release_video = 0x7f0a1956;
        public static int tv_sure = 0x7f0a19f4;
        public static int tv_tital = 0x7f0a1a4e;
        public static int tv_title = 0x7f0a1a67;
        public static int tv_top_right = 0x7f0a1a80;
        public static int tv_two = 0x7f0a1a8c;
        public static int tx_finish = 0x7f0a1aee;
        public static int tx_title = 0x7f0a1aef;
        public static int tx_unit = 0x7f0a1af0;
        public static int view_center_location = 0x7f0a1b7c;
        public static int view_line = 0x7f0a1b91;
        public static int vp_emoji = 0x7f0a1bdf;
        private id() {}
    }

    public static final class layout {
        public static int banner_teacher_right = 0x7f0d00b8;
        public static int com_pop_user_banned = 0x7f0d0146;
        public static int flowlayout_textview_new_search = 0x7f0d01a9;
        public static int flowlayout_textview_search2 = 0x7f0d01ab;
        public static int item_my_music_search_list = 0x7f0d02c2;
        public static int layout_common_no_data = 0x7f0d036d;
        public static int layout_common_no_data_top = 0x7f0d036e;
        public static int layout_emoji_item = 0x7f0d0370;
        public static int layout_gift_emoji_common = 0x7f0d0377;
        public static int layout_no_network = 0x7f0d03bf;
        public static int layout_no_network_top = 0x7f0d03c0;
        public static int layout_picker_data = 0x7f0d03c4;
        public static int layout_picker_date = 0x7f0d03c5;
        public static int layout_standard_controller_square = 0x7f0d042b;
        public static int layout_top_common_bar_nostatus = 0x7f0d0437;
        public static int message_room_emoji = 0x7f0d04ff;
        public static int pop_double_selector = 0x7f0d0698;
        public static int pop_music_del = 0x7f0d06e5;
        public static int pop_my_music_edit = 0x7f0d06e6;
        public static int pop_protocol_sure_text = 0x7f0d0702;
        public static int pop_single_selector = 0x7f0d0724;
        public static int pop_sure_text = 0x7f0d0734;
        public static int view_page_status_layout = 0x7f0d09a3;
        private layout() {}
    }

    public static final class raw {
        public static int voice_teacher = 0x7f110013;
        private raw() {}
    }

    public static final class string {
        public static int add = 0x7f120021;
        public static int cancel = 0x7f1200e8;
        public static int cannot_speak_str = 0x7f1200ea;
        public static int chatroom_id_str = 0x7f1200f0;
        public static int clear_empty = 0x7f1200f9;
        public static int commit = 0x7f1200ff;
        public static int create = 0x7f120136;
        public static int day = 0x7f12013b;
        public static int empty = 0x7f120151;
        public static int empty_sdcard = 0x7f120152;
        public static int hour = 0x7f1201ae;
        public static int iknow = 0x7f1201b1;
        public static int load_end = 0x7f1201d2;
        public static int load_failed = 0x7f1201d3;
        public static int loading = 0x7f1201d4;
        public static int menu = 0x7f12020c;
        public static int minute = 0x7f120212;
        public static int month = 0x7f120214;
        public static int network_is_not_available = 0x7f12023f;
        public static int network_load_error = 0x7f120240;
        public static int no_network_tip = 0x7f120268;
        public static int no_photo = 0x7f12026a;
        public static int now_allow_space = 0x7f12026f;
        public static int ok = 0x7f120270;
        public static int preview = 0x7f12029f;
        public static int readed = 0x7f1202f6;
        public static int remove = 0x7f120303;
        public static int retry_tip = 0x7f12030f;
        public static int search = 0x7f12031b;
        public static int timepicker_day = 0x7f120374;
        public static int timepicker_finish = 0x7f120375;
        public static int timepicker_month = 0x7f120376;
        public static int timepicker_year = 0x7f120377;
        public static int title = 0x7f120378;
        public static int title_activity_guide = 0x7f120379;
        public static int toast_enter_account_or_password = 0x7f12037b;
        public static int toast_enter_verification_code = 0x7f12037c;
        public static int toast_exit_app = 0x7f12037d;
        public static int toast_login_cancel = 0x7f12037e;
        public static int toast_login_error = 0x7f12037f;
        public static int toast_pay_cancel = 0x7f120380;
        public static int toast_pay_fail = 0x7f120381;
        public static int toast_pay_success = 0x7f120382;
        public static int toast_phone_error = 0x7f120383;
        public static int toast_qq_uninstall = 0x7f120386;
        public static int toast_register_error = 0x7f120387;
        public static int toast_verification_has_send = 0x7f120388;
        public static int toast_wx_uninstall = 0x7f120389;
        public static int without_content = 0x7f1203e6;
        public static int year = 0x7f1203ea;
        private string() {}
    }

    public static final class style {
        public static int Animation_Bottom_Rising = 0x7f140007;
        /**  Base application theme. */
        public static int AppBaseTheme = 0x7f14000a;
        public static int DialogStyle = 0x7f140101;
        public static int ShareIcon = 0x7f140187;
        public static int SplashTheme = 0x7f14018c;
        public static int Theme_Light_NoTitle_Dialog = 0x7f14020f;
        public static int Theme_Light_NoTitle_NoShadow_Dialog = 0x7f140210;
        public static int Theme_Transparent = 0x7f140242;
        public static int TranslucentTheme = 0x7f140278;
        private style() {}
    }

    public static final class styleable {
        /**
         * <p>This symbol is the offset where the {@link com.brarofen.common.R.attr#metaButtonBarButtonStyle}
         * attribute's value can be found in the {@link #ButtonBarContainerTheme} array.
         * 
         * @attr ref com.brarofen.common.R.attr#metaButtonBarButtonStyle
         */
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        /**
         * <p>This symbol is the offset where the {@link com.brarofen.common.R.attr#metaButtonBarStyle}
         * attribute's value can be found in the {@link #ButtonBarContainerTheme} array.
         * 
         * @attr ref com.brarofen.common.R.attr#metaButtonBarStyle
         */
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int DonutProgress_donut_background_color = 0;
        public static int DonutProgress_donut_circle_starting_degree = 1;
        public static int DonutProgress_donut_finished_color = 2;
        public static int DonutProgress_donut_finished_stroke_width = 3;
        public static int DonutProgress_donut_inner_bottom_text = 4;
        public static int DonutProgress_donut_inner_bottom_text_color = 5;
        public static int DonutProgress_donut_inner_bottom_text_size = 6;
        public static int DonutProgress_donut_inner_drawable = 7;
        public static int DonutProgress_donut_max = 8;
        public static int DonutProgress_donut_prefix_text = 9;
        public static int DonutProgress_donut_progress = 10;
        public static int DonutProgress_donut_show_text = 11;
        public static int DonutProgress_donut_suffix_text = 12;
        public static int DonutProgress_donut_text = 13;
        public static int DonutProgress_donut_text_color = 14;
        public static int DonutProgress_donut_text_size = 15;
        public static int DonutProgress_donut_unfinished_color = 16;
        public static int DonutProgress_donut_unfinished_stroke_width = 17;
        public static int MsgView_mv_backgroundColor = 0;
        public static int MsgView_mv_cornerRadius = 1;
        public static int MsgView_mv_isRadiusHalfHeight = 2;
        public static int MsgView_mv_isWidthHeightEqual = 3;
        public static int MsgView_mv_strokeColor = 4;
        public static int MsgView_mv_strokeWidth = 5;
        public static int RoundCornerProgressBarAttr_backgroundColor = 0;
        public static int RoundCornerProgressBarAttr_pathWidth = 1;
        public static int RoundCornerProgressBarAttr_progressColor = 2;
        public static int RoundCornerProgressBarAttr_radius_progree = 3;
        public static int RoundCornerProgressBarAttr_startOffset = 4;
        public static int RoundImageView_cornerRadius = 0;
        public static int StateLayout_emptyImg = 0;
        public static int StateLayout_emptyText = 1;
        public static int StateLayout_errorImg = 2;
        public static int StateLayout_errorText = 3;
        public static int StateLayout_loadingText = 4;
        public static int StateLayout_loginImg = 5;
        public static int StateLayout_loginText = 6;
        public static int StateLayout_noNetworkImg = 7;
        public static int StateLayout_noNetworkText = 8;
        public static int StateLayout_timeOutImg = 9;
        public static int StateLayout_timeOutText = 10;
        public static int androidWheelView_awv_centerTextColor = 0;
        public static int androidWheelView_awv_dividerTextColor = 1;
        public static int androidWheelView_awv_initialPosition = 2;
        public static int androidWheelView_awv_isLoop = 3;
        public static int androidWheelView_awv_itemsVisibleCount = 4;
        public static int androidWheelView_awv_lineSpace = 5;
        public static int androidWheelView_awv_outerTextColor = 6;
        public static int androidWheelView_awv_scaleX = 7;
        public static int androidWheelView_awv_textsize = 8;
        public static int[] ButtonBarContainerTheme = new int[] {
            0x7f040412, 0x7f040413
        };
        /**  Attributes that can be used with a DonutProgress.
         @see #DonutProgress_donut_background_color
         @see #DonutProgress_donut_circle_starting_degree
         @see #DonutProgress_donut_finished_color
         @see #DonutProgress_donut_finished_stroke_width
         @see #DonutProgress_donut_inner_bottom_text
         @see #DonutProgress_donut_inner_bottom_text_color
         @see #DonutProgress_donut_inner_bottom_text_size
         @see #DonutProgress_donut_inner_drawable
         @see #DonutProgress_donut_max
         @see #DonutProgress_donut_prefix_text
         @see #DonutProgress_donut_progress
         @see #DonutProgress_donut_show_text
         @see #DonutProgress_donut_suffix_text
         @see #DonutProgress_donut_text
         @see #DonutProgress_donut_text_color
         @see #DonutProgress_donut_text_size
         @see #DonutProgress_donut_unfinished_color
         @see #DonutProgress_donut_unfinished_stroke_width
         */
        public static int[] DonutProgress = new int[] {
            0x7f0401e5, 0x7f0401e6, 0x7f0401e7, 0x7f0401e8,
            0x7f0401e9, 0x7f0401ea, 0x7f0401eb, 0x7f0401ec,
            0x7f0401ed, 0x7f0401ee, 0x7f0401ef, 0x7f0401f0,
            0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f0401f4,
            0x7f0401f5, 0x7f0401f6
        };
        /**  Attributes that can be used with a MsgView.
         @see #MsgView_mv_backgroundColor
         @see #MsgView_mv_cornerRadius
         @see #MsgView_mv_isRadiusHalfHeight
         @see #MsgView_mv_isWidthHeightEqual
         @see #MsgView_mv_strokeColor
         @see #MsgView_mv_strokeWidth
         */
        public static int[] MsgView = new int[] {
            0x7f040446, 0x7f040447, 0x7f040448, 0x7f040449,
            0x7f04044a, 0x7f04044b
        };
        public static int[] RoundCornerProgressBarAttr = new int[] {
            0x7f040078, 0x7f04048a, 0x7f0404bb, 0x7f0404cb,
            0x7f040614
        };
        public static int[] RoundImageView = new int[] {
            0x7f0401a0
        };
        public static int[] StateLayout = new int[] {
            0x7f040219, 0x7f04021a, 0x7f040237, 0x7f040238,
            0x7f0403d4, 0x7f0403d6, 0x7f0403d7, 0x7f040458,
            0x7f040459, 0x7f04069e, 0x7f04069f
        };
        public static int[] androidWheelView = new int[] {
            0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
            0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075,
            0x7f040076
        };
        private styleable() {}
    }
}
