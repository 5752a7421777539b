package com.brarofen.yuewan;

/**
 * Resource 自定义资源类，用于存放自定义应用程序中资源属性的集合
 */
public final class R {

    private R() {
    }

    public static final class anim {
        public static int pop_enter_anim = 2130772043;
        public static int pop_exit_anim = 2130772044;

        private anim() {
        }
    }

    public static final class attr {
        public static int SwipeBackLayoutStyle = 2130968596;
        public static int actionSheetBackground = 2130968632;
        public static int actionSheetPadding = 2130968633;
        public static int actionSheetStyle = 2130968634;
        public static int actionSheetTextSize = 2130968635;
        public static int animation_speed = 2130968664;
        public static int backgroundHeadColor = 2130968697;
        public static int begin = 2130968735;
        public static int cancelButtonBackground = 2130968794;
        public static int cancelButtonMarginTop = 2130968795;
        public static int cancelButtonTextColor = 2130968796;
        public static int circleBorderHeadWidth = 2130968859;
        public static int circle_color = 2130968864;
        public static int civ_border_color = 2130968871;
        public static int civ_border_overlay = 2130968872;
        public static int civ_border_width = 2130968873;
        public static int civ_fill_color = 2130968875;
        public static int cover_color = 2130969008;
        public static int disalbeColor = 2130969050;
        public static int end = 2130969127;
        public static int fabColorNormal = 2130969166;
        public static int fabColorPressed = 2130969167;
        public static int fabIcon = 2130969172;
        public static int fabTitle = 2130969174;
        public static int heart_height = 2130969262;
        public static int heart_width = 2130969263;
        public static int indicateColor = 2130969350;
        public static int indicateLongHeigh = 2130969351;
        public static int indicateMargingTop = 2130969352;
        public static int indicatePadding = 2130969353;
        public static int indicateWidth = 2130969354;
        public static int kswAnimationDuration = 2130969404;
        public static int kswBackColor = 2130969405;
        public static int kswBackDrawable = 2130969406;
        public static int kswBackMeasureRatio = 2130969407;
        public static int kswBackRadius = 2130969408;
        public static int kswFadeBack = 2130969409;
        public static int kswThumbColor = 2130969410;
        public static int kswThumbDrawable = 2130969411;
        public static int kswThumbHeight = 2130969412;
        public static int kswThumbMargin = 2130969413;
        public static int kswThumbMarginBottom = 2130969414;
        public static int kswThumbMarginLeft = 2130969415;
        public static int kswThumbMarginRight = 2130969416;
        public static int kswThumbMarginTop = 2130969417;
        public static int kswThumbRadius = 2130969418;
        public static int kswThumbWidth = 2130969419;
        public static int kswTintColor = 2130969420;
        public static int left_ball_color = 2130969529;
        public static int left_bottom_radius = 2130969530;
        public static int left_top_radius = 2130969532;
        public static int metaButtonBarButtonStyle = 2130969618;
        public static int metaButtonBarStyle = 2130969619;
        public static int mv_backgroundColor = 2130969670;
        public static int mv_cornerRadius = 2130969671;
        public static int mv_isRadiusHalfHeight = 2130969672;
        public static int mv_isWidthHeightEqual = 2130969673;
        public static int mv_strokeColor = 2130969674;
        public static int mv_strokeWidth = 2130969675;
        public static int need_animation = 2130969683;
        public static int otherButtonBottomBackground = 2130969701;
        public static int otherButtonMiddleBackground = 2130969702;
        public static int otherButtonSingleBackground = 2130969703;
        public static int otherButtonSpacing = 2130969704;
        public static int otherButtonTextColor = 2130969705;
        public static int otherButtonTopBackground = 2130969706;
        public static int radius = 2130969802;
        public static int right_ball_color = 2130969833;
        public static int right_bottom_radius = 2130969834;
        public static int right_top_radius = 2130969835;
        public static int ringHeadColor = 2130969837;
        public static int seat_avatar_circle_center_color = 2130969936;
        public static int seat_avatar_circle_color = 2130969937;
        public static int seat_avatar_circle_end_color = 2130969938;
        public static int seat_avatar_circle_start_color = 2130969939;
        public static int seat_avatar_circle_width = 2130969940;
        public static int seat_ratio = 2130969949;
        public static int seat_sound_wave_height = 2130969958;
        public static int seat_sound_wave_width = 2130969959;
        public static int seat_title_backgroundColor = 2130969960;
        public static int seat_title_bias = 2130969961;
        public static int seat_title_corner_radius = 2130969962;
        public static int seat_title_height = 2130969963;
        public static int seat_title_text = 2130969964;
        public static int seat_title_text_size = 2130969965;
        public static int seat_title_width = 2130969966;
        public static int seat_user_name_text = 2130969968;
        public static int seat_user_name_text_size = 2130969969;
        public static int seat_user_name_top_bias = 2130969970;
        public static int selectedTextColor = 2130969974;
        public static int selectedTextSize = 2130969975;
        public static int textColor = 2130970228;
        public static int textSize = 2130970242;
        public static int ttLeftText = 2130970381;
        public static int ttLeftTextColor = 2130970382;
        public static int ttLeftTextSize = 2130970383;
        public static int ttRightText = 2130970384;
        public static int ttRightTextColor = 2130970385;
        public static int ttRightTextSize = 2130970386;
        public static int wave_color = 2130970478;
        public static int wave_coreImageRadius = 2130970479;
        public static int wave_width = 2130970480;

        private attr() {
        }
    }

    public static final class color {
        public static int bg_4cffffff = 2131099850;

        private color() {
        }
    }

    public static final class drawable {
        public static int balance_coin = 2131230908;
        public static int bg_dialog_share_addblacklist = 2131230934;
        public static int bg_dialog_share_circle = 2131230935;
        public static int bg_dialog_share_qq = 2131230936;
        public static int bg_dialog_share_report = 2131230937;
        public static int bg_dialog_share_wb = 2131230938;
        public static int bg_dialog_share_wechat = 2131230939;
        public static int bg_emotion_manager_center = 2131230945;
        public static int bg_pop_gift_number = 2131231010;
        public static int bg_rank_list = 2131231012;
        public static int bg_rankinglist_guard_1 = 2131231013;
        public static int bg_rankinglist_guard_2 = 2131231014;
        public static int bg_rankinglist_guard_3 = 2131231015;
        public static int bg_shape_vip_high = 2131231064;
        public static int bg_shape_vip_low = 2131231065;
        public static int bg_shape_vip_mid = 2131231066;
        public static int bg_tips = 2131231070;
        public static int chatroom_icon_back = 2131231111;
        public static int commoner = 2131231355;
        public static int cv_about = 2131231430;
        public static int cv_gesture = 2131231431;
        public static int cv_icon_no = 2131231432;
        public static int cv_seesaw = 2131231433;
        public static int daimon_icon2x = 2131231434;
        public static int daimon_icon3x = 2131231435;
        public static int delete_name = 2131231436;
        public static int diamond_icon = 2131231442;
        public static int downline_icon2x = 2131231449;
        public static int first_regifst_sure = 2131231536;
        public static int first_register_bg = 2131231537;
        public static int home_center_guanli = 2131231921;
        public static int ic_app_upgrade_close = 2131231935;
        public static int ic_arrow_back_withe = 2131231936;
        public static int ic_boy_small = 2131231939;
        public static int ic_delete = 2131231946;
        public static int ic_gril_small = 2131231960;
        public static int ic_launcher = 2131231964;
        public static int ic_login_pwd_look = 2131231969;
        public static int ic_login_pwd_unlook = 2131231970;
        public static int ic_main_session_tips_female = 2131231980;
        public static int ic_main_session_tips_male = 2131231981;
        public static int ic_main_session_tips_opacity_female = 2131231982;
        public static int ic_main_session_tips_opacity_male = 2131231983;
        public static int ic_pop_close = 2131231991;
        public static int ic_rankinglist_guard_1 = 2131231994;
        public static int ic_rankinglist_guard_2 = 2131231995;
        public static int ic_rankinglist_guard_3 = 2131231996;
        public static int ic_teacher_info_constell = 2131232062;
        public static int ic_teacher_info_height = 2131232063;
        public static int ic_teacher_info_like = 2131232064;
        public static int ic_teacher_info_organs = 2131232065;
        public static int ic_teacher_info_tag = 2131232066;
        public static int ic_teacher_info_work = 2131232067;
        public static int icon_boy_team = 2131232105;
        public static int icon_chat_pic = 2131232115;
        public static int icon_close_black = 2131232125;
        public static int icon_close_pop_cz = 2131232126;
        public static int icon_develper = 2131232136;
        public static int icon_down = 2131232140;
        public static int icon_girl_team = 2131232171;
        public static int icon_homecenter_setting = 2131232184;
        public static int icon_honor_wall_mid_heart = 2131232185;
        public static int icon_jifen_default = 2131232195;
        public static int icon_jj_zuan = 2131232200;
        public static int icon_pay_list_item = 2131232289;
        public static int icon_room_face = 2131232330;
        public static int icon_shut = 2131232361;
        public static int icon_up = 2131232426;
        public static int icon_xuanshang = 2131232454;
        public static int more = 2131232544;
        public static int nianguan = 2131232584;
        public static int noavatar = 2131233123;
        public static int noavatar_middle = 2131233124;
        public static int offline_background2x = 2131233138;
        public static int online_background2x = 2131233139;
        public static int orders_selected_checked = 2131233149;
        public static int orders_selected_normal = 2131233150;
        public static int pay_alipay1x = 2131233151;
        public static int pay_wechat1x = 2131233152;
        public static int pic_none = 2131233156;
        public static int protector_first_new = 2131233194;
        public static int protector_second_new = 2131233195;
        public static int protector_third_new = 2131233196;
        public static int recharge_succeed_icon2x = 2131233260;
        public static int service_icon = 2131234274;
        public static int shape_teacher_dash = 2131234282;
        public static int transaction_iconjl = 2131234341;
        public static int user_boy = 2131235054;

        private drawable() {
        }
    }

    public static final class id {
        public static int ivOneVipWealthIcon = 0x7f0a85fb;
        public static int ivThreeVipWealthIcon = 0x7f0a85fc;
        public static int ivTwoVipWealthIcon = 0x7f0a85fd;
        public static int ivVipWealthIcon = 0x7f0a85fe;
        public static int iv_match_tips_bg = 0x7f0a85ff;
        public static int llLevelOne = 0x7f0a0d7d;
        public static int llLevelThree = 0x7f0a0d7e;
        public static int llLevelTwo = 0x7f0a0d7f;
        public static int tv_match_tips = 0x7f0a8600;
        public static int animat_layout = 2131362024;
        public static int btn_register = 2131362190;
        public static int btn_register_get = 2131362191;
        public static int cash_added_progress_bar = 2131362231;
        public static int center_btn = 2131362274;
        public static int changed_view = 2131362280;
        public static int colon_hour = 2131362433;
        public static int colon_minute = 2131362434;
        public static int content = 2131362469;
        public static int cv_gift_dialog_grid = 2131362538;
        public static int cv_img_gift_dialog_item_icon = 2131362539;
        public static int cv_img_pay_weixin = 2131362541;
        public static int cv_img_pay_zhifubao = 2131362543;
        public static int cv_item = 2131362544;
        public static int cv_lly_gift_dialog_item = 2131362545;
        public static int cv_lly_gift_dialog_no = 2131362546;
        public static int cv_lly_gift_diamond = 2131362547;
        public static int cv_lly_pay_weixin = 2131362549;
        public static int cv_lly_pay_zhifubao = 2131362551;
        public static int cv_tv_gift_dialog_item_number = 2131362554;
        public static int cv_tv_gift_dialog_item_title = 2131362555;
        public static int cv_tv_gift_diamond = 2131362556;
        public static int cv_tv_gift_top_gift = 2131362557;
        public static int cv_tv_gift_top_my = 2131362558;
        public static int cv_tv_pay_price = 2131362559;
        public static int cv_tv_pay_time = 2131362560;
        public static int cv_tv_pay_tital = 2131362561;
        public static int cv_tv_window_payment = 2131362563;
        public static int cv_tv_window_payment_select = 2131362564;
        public static int cv_vp_gift = 2131362566;
        public static int edit_phone = 2131362683;
        public static int et_complains = 2131362751;
        public static int et_register_ma = 2131362770;
        public static int et_register_number = 2131362771;
        public static int et_register_pas = 2131362772;
        public static int et_text = 2131362779;
        public static int fake_status_bar = 2131362845;
        public static int fake_status_bar_pop = 2131362846;
        public static int flRedDot = 2131362953;
        public static int fl_avart_container = 2131363004;
        public static int fl_gift_number1 = 2131363032;
        public static int fl_gift_number2 = 2131363033;
        public static int fl_gift_number3 = 2131363034;
        public static int fl_gift_number4 = 2131363035;
        public static int fl_gift_number5 = 2131363036;
        public static int fl_gift_number6 = 2131363037;
        public static int fl_gift_number7 = 2131363038;
        public static int fl_ripple = 2131363065;
        public static int giftText = 2131363156;
        public static int giv_loading = 2131363158;
        public static int ic_top = 2131363288;
        public static int img_first_hand = 2131363329;
        public static int img_first_top_hand = 2131363330;
        public static int img_first_top_wire = 2131363331;
        public static int img_first_wire = 2131363332;
        public static int ivClose = 2131363529;
        public static int iv_arrow_right = 2131364002;
        public static int iv_back_all = 2131364022;
        public static int iv_background_img = 2131364026;
        public static int iv_biao = 2131364043;
        public static int iv_bottom_game_icon = 2131364045;
        public static int iv_center_img = 2131364058;
        public static int iv_center_reddot = 2131364059;
        public static int iv_close_pop = 2131364076;
        public static int iv_devoterank_1 = 2131364098;
        public static int iv_devoterank_2 = 2131364099;
        public static int iv_devoterank_3 = 2131364100;
        public static int iv_devoterank_4 = 2131364101;
        public static int iv_devoterank_5 = 2131364102;
        public static int iv_gift_gift = 2131364144;
        public static int iv_home_center = 2131364170;
        public static int iv_home_chatroom = 2131364171;
        public static int iv_home_im = 2131364172;
        public static int iv_home_match = 2131364173;
        public static int iv_home_square = 2131364175;
        public static int iv_icon = 2131364181;
        public static int iv_icon_gift = 2131364188;
        public static int iv_imageview = 2131364210;
        public static int iv_item = 2131364217;
        public static int iv_item_gift_helper = 2131364224;
        public static int iv_item_rangkling_list_avart = 2131364229;
        public static int iv_item_rangkling_list_avart_bg = 2131364230;
        public static int iv_lefttop_xuanshang_icon = 2131364249;
        public static int iv_level = 2131364250;
        public static int iv_money = 2131364270;
        public static int iv_one = 2131364304;
        public static int iv_one_level = 2131364306;
        public static int iv_register_look = 2131364348;
        public static int iv_sure = 2131364419;
        public static int iv_three = 2131364432;
        public static int iv_three_level = 2131364433;
        public static int iv_titlebar_back = 2131364437;
        public static int iv_two = 2131364450;
        public static int iv_two_level = 2131364451;
        public static int iv_user_sex_icon = 2131364462;
        public static int iv_xuanshang_two = 2131364503;
        public static int ivv_vedio_play = 2131364518;
        public static int left_btn = 2131364541;
        public static int lg_view = 2131364544;
        public static int line1 = 2131364549;
        public static int line2 = 2131364550;
        public static int line_horizontal = 2131364560;
        public static int line_vertical = 2131364562;
        public static int list_view_item_text_left = 2131364578;
        public static int list_view_item_text_right = 2131364579;
        public static int ll1 = 2131364581;
        public static int ll_bottom = 2131364785;
        public static int ll_content = 2131364805;
        public static int ll_days = 2131364810;
        public static int ll_devoterank_1 = 2131364812;
        public static int ll_devoterank_2 = 2131364813;
        public static int ll_devoterank_3 = 2131364814;
        public static int ll_devoterank_4 = 2131364815;
        public static int ll_devoterank_5 = 2131364816;
        public static int ll_gift_layout = 2131364845;
        public static int ll_nodata = 2131364876;
        public static int ll_shouhu_header = 2131364922;
        public static int ll_single_show_honor = 2131364924;
        public static int ll_tags = 2131364932;
        public static int message = 2131365053;
        public static int middle_view = 2131365107;
        public static int money_recharge = 2131365118;
        public static int order_record_item_date = 2131365228;
        public static int order_record_item_price = 2131365229;
        public static int order_record_item_remark = 2131365230;
        public static int order_record_item_title = 2131365231;
        public static int pv_image = 2131365380;
        public static int rbg_voice = 2131365405;
        public static int recharge_sure = 2131365415;
        public static int register_kfss = 2131365447;
        public static int rel_first_bg_left = 2131365449;
        public static int rel_first_bg_top = 2131365450;
        public static int right_btn = 2131365478;
        public static int riv_back_color_round = 2131365490;
        public static int riv_bottom_header = 2131365491;
        public static int riv_header_self = 2131365499;
        public static int riv_header_team_item = 2131365500;
        public static int riv_honor_avatar_frame_left = 2131365506;
        public static int riv_honor_avatar_frame_right = 2131365507;
        public static int riv_honor_avatar_left = 2131365508;
        public static int riv_honor_avatar_right = 2131365509;
        public static int riv_icon_round = 2131365510;
        public static int riv_item_header = 2131365511;
        public static int riv_one = 2131365518;
        public static int riv_one_no = 2131365519;
        public static int riv_single_honor_avatar = 2131365530;
        public static int riv_single_honor_avatar_frame = 2131365531;
        public static int riv_three = 2131365534;
        public static int riv_three_no = 2131365535;
        public static int riv_top_header = 2131365536;
        public static int riv_two = 2131365537;
        public static int riv_two_no = 2131365538;
        public static int rl_back = 2131365684;
        public static int rl_back_all = 2131365685;
        public static int rl_back_room = 2131365686;
        public static int rl_center_header = 2131365702;
        public static int rl_close_pop = 2131365718;
        public static int rl_content = 2131365722;
        public static int rl_dialog = 2131365738;
        public static int rl_header = 2131365772;
        public static int rl_header_left = 2131365778;
        public static int rl_header_one = 2131365779;
        public static int rl_header_three = 2131365783;
        public static int rl_header_two = 2131365784;
        public static int rl_headers = 2131365785;
        public static int rl_home_center = 2131365787;
        public static int rl_home_chatroom = 2131365788;
        public static int rl_home_im = 2131365789;
        public static int rl_home_match = 2131365790;
        public static int rl_home_square = 2131365791;
        public static int rl_join_item_team = 2131365844;
        public static int rl_main = 2131365862;
        public static int rl_mima = 2131365868;
        public static int rl_one = 2131365903;
        public static int rl_progressbar = 2131365927;
        public static int rl_register_look = 2131365940;
        public static int rl_right = 2131365946;
        public static int rl_some_show_honor = 2131365972;
        public static int rl_three = 2131366010;
        public static int rl_titlebar = 2131366017;
        public static int rl_top = 2131366023;
        public static int rl_top_des = 2131366025;
        public static int rl_top_pop = 2131366028;
        public static int rl_two = 2131366037;
        public static int rl_verfication = 2131366047;
        public static int rl_xieyi = 2131366074;
        public static int rl_xuanshang = 2131366075;
        public static int rootView = 2131366100;
        public static int rv_game_item = 2131366198;
        public static int rv_gift = 2131366200;
        public static int rv_jifen = 2131366212;
        public static int rv_list = 2131366215;
        public static int rv_recycler = 2131366237;
        public static int rv_team_list = 2131366256;
        public static int smartRefreshLayout = 2131366420;
        public static int splash_img = 2131366460;
        public static int srl_data_honor = 2131366482;
        public static int srl_team_list = 2131366490;
        public static int switch_item_icon = 2131366610;
        public static int title = 2131366682;
        public static int title_line = 2131366688;
        public static int title_line2 = 2131366689;
        public static int title_reg = 2131366690;
        public static int tl_tab = 2131366705;
        public static int tv1 = 2131366743;
        public static int tv_agree = 2131367570;
        public static int tv_complains_commit = 2131367686;
        public static int tv_confirm = 2131367691;
        public static int tv_content = 2131367701;
        public static int tv_content_bottom = 2131367704;
        public static int tv_content_center = 2131367705;
        public static int tv_content_top = 2131367709;
        public static int tv_countdown = 2131367714;
        public static int tv_current_num = 2131367724;
        public static int tv_delete = 2131367736;
        public static int tv_des_team = 2131367741;
        public static int tv_devoterank_name_1 = 2131367748;
        public static int tv_devoterank_name_2 = 2131367749;
        public static int tv_devoterank_name_3 = 2131367750;
        public static int tv_devoterank_name_4 = 2131367751;
        public static int tv_devoterank_name_5 = 2131367752;
        public static int tv_dialog_share_addblacklist = 2131367754;
        public static int tv_dialog_share_circle = 2131367755;
        public static int tv_dialog_share_dismiss = 2131367756;
        public static int tv_dialog_share_qq = 2131367757;
        public static int tv_dialog_share_report = 2131367758;
        public static int tv_dialog_share_sina = 2131367759;
        public static int tv_dialog_share_wechat = 2131367760;
        public static int tv_first = 2131367800;
        public static int tv_game_name = 2131367830;
        public static int tv_go_piclist = 2131367862;
        public static int tv_go_videolist = 2131367863;
        public static int tv_hint = 2131367891;
        public static int tv_hint1 = 2131367892;
        public static int tv_home_center = 2131367894;
        public static int tv_home_chatroom = 2131367895;
        public static int tv_home_im = 2131367896;
        public static int tv_home_im_unread = 2131367897;
        public static int tv_home_match = 2131367898;
        public static int tv_home_square = 2131367899;
        public static int tv_honor_name_left = 2131367900;
        public static int tv_honor_name_right = 2131367901;
        public static int tv_hour_decade = 2131367926;
        public static int tv_hour_unit = 2131367927;
        public static int tv_item_gift_helper_price = 2131367954;
        public static int tv_item_gift_helper_title = 2131367955;
        public static int tv_item_left_dec = 2131367961;
        public static int tv_item_left_price = 2131367962;
        public static int tv_item_level_name = 2131367963;
        public static int tv_item_name = 2131367968;
        public static int tv_item_num = 2131367970;
        public static int tv_item_rangkling_list_age = 2131367974;
        public static int tv_item_rangkling_list_devote = 2131367975;
        public static int tv_item_rangkling_list_name = 2131367976;
        public static int tv_item_rangkling_list_number = 2131367977;
        public static int tv_item_rangkling_list_number_small = 2131367978;
        public static int tv_item_rangkling_list_viplevel = 2131367979;
        public static int tv_jifen_no_more_data = 2131368002;
        public static int tv_jump_youth = 2131368016;
        public static int tv_left = 2131368026;
        public static int tv_match_cancel = 2131368057;
        public static int tv_min_decade = 2131368070;
        public static int tv_min_unit = 2131368071;
        public static int tv_money_num = 2131368081;
        public static int tv_name = 2131368095;
        public static int tv_need_auth = 2131368108;
        public static int tv_no_agree = 2131368134;
        public static int tv_no_gift = 2131368136;
        public static int tv_one_bottom = 2131368162;
        public static int tv_one_name = 2131368166;
        public static int tv_one_top = 2131368167;
        public static int tv_one_values = 2131368168;
        public static int tv_pay_button = 2131368192;
        public static int tv_person_num = 2131368201;
        public static int tv_play_video = 2131368208;
        public static int tv_pop_payment_submit = 2131368210;
        public static int tv_queding = 2131368237;
        public static int tv_qufu = 2131368242;
        public static int tv_quxiao = 2131368245;
        public static int tv_right = 2131368298;
        public static int tv_rule = 2131368336;
        public static int tv_sec_decade = 2131368345;
        public static int tv_sec_unit = 2131368346;
        public static int tv_send = 2131368357;
        public static int tv_shengyu = 2131368393;
        public static int tv_single_honor_name = 2131368404;
        public static int tv_sogo = 2131368409;
        public static int tv_sure = 2131368436;
        public static int tv_tab_fuhao = 2131368439;
        public static int tv_tab_honor = 2131368441;
        public static int tv_tab_liwu = 2131368443;
        public static int tv_tags = 2131368467;
        public static int tv_teacher_info_constell = 2131368477;
        public static int tv_teacher_info_hight = 2131368478;
        public static int tv_teacher_info_like = 2131368479;
        public static int tv_teacher_info_organs = 2131368480;
        public static int tv_teacher_info_tag = 2131368481;
        public static int tv_teacher_info_work = 2131368482;
        public static int tv_team_num = 2131368493;
        public static int tv_three_bottom = 2131368511;
        public static int tv_three_name = 2131368512;
        public static int tv_three_top = 2131368514;
        public static int tv_three_values = 2131368515;
        public static int tv_tips = 2131368525;
        public static int tv_tital = 2131368526;
        public static int tv_tital_hint = 2131368535;
        public static int tv_tital_item = 2131368536;
        public static int tv_tital_tab = 2131368546;
        public static int tv_title_honor = 2131368553;
        public static int tv_titlebar_text = 2131368555;
        public static int tv_titlebar_title = 2131368556;
        public static int tv_top_first = 2131368568;
        public static int tv_two_bottom = 2131368589;
        public static int tv_two_name = 2131368591;
        public static int tv_two_top = 2131368592;
        public static int tv_two_values = 2131368593;
        public static int tv_user_name = 2131368615;
        public static int tv_verfication = 2131368619;
        public static int tv_widget_comment_header_num = 2131368645;
        public static int tv_widget_comment_header_score = 2131368646;
        public static int tv_widget_gift_number1 = 2131368647;
        public static int tv_widget_gift_number2 = 2131368648;
        public static int tv_widget_gift_number3 = 2131368649;
        public static int tv_widget_gift_number4 = 2131368650;
        public static int tv_widget_gift_number5 = 2131368651;
        public static int tv_xiugai = 2131368659;
        public static int tv_xuanshang_one = 2131368660;
        public static int tv_xuanshang_three = 2131368661;
        public static int tv_yuebang = 2131368677;
        public static int tv_zhoubang = 2131368679;
        public static int view = 2131368763;
        public static int view_jump = 2131368844;
        public static int view_line_left = 2131368851;
        public static int view_line_phone = 2131368853;
        public static int view_line_right = 2131368854;
        public static int view_line_verfication = 2131368856;
        public static int view_match_four = 2131368857;
        public static int view_match_one = 2131368859;
        public static int view_match_three = 2131368860;
        public static int view_match_two = 2131368861;
        public static int view_mima = 2131368862;
        public static int view_top = 2131368888;
        public static int view_top_space = 2131368896;
        public static int vp_apply_image = 2131368925;
        public static int vp_home_viewpager = 2131368934;
        public static int vp_main_match_item = 2131368935;
        public static int vp_viewpager = 2131368942;
        public static int vp_viewpager_teamlist = 2131368943;
        public static int wv_wheelview = 2131369051;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_advertising = 2131558442;
        public static int activity_amend = 2131558444;
        public static int activity_applink = 2131558445;
        public static int activity_apply_img = 2131558446;
        public static int activity_check_phonenum = 2131558455;
        public static int activity_complaints = 2131558460;
        public static int activity_game_ranking_list = 2131558467;
        public static int activity_home_kt = 2131558474;
        public static int activity_item_video_details = 2131558477;
        public static int activity_mipush = 2131558501;
        public static int activity_rankinglist_guard = 2131558518;
        public static int activity_recharge = 2131558519;
        public static int activity_replace_phonenum = 2131558524;
        public static int activity_splash = 2131558529;
        public static int cv_first_slide = 2131558756;
        public static int cv_gift_dialog_fragment = 2131558757;
        public static int cv_gift_dialog_grid = 2131558758;
        public static int cv_gift_dialog_grid_item = 2131558759;
        public static int cv_item_shaixuan_select_v3 = 2131558760;
        public static int dialog_base_yuewan = 2131558778;
        public static int dialog_comment_imp_before = 2131558780;
        public static int dialog_room_loading = 2131558797;
        public static int dialog_share_panel = 2131558803;
        public static int dialog_universal_pic = 2131558804;
        public static int flowlayout_textview_search = 2131558826;
        public static int fragment_balance_history = 2131558832;
        public static int fragment_home_teamlist = 2131558895;
        public static int fragment_image_details = 2131558897;
        public static int fragment_match = 2131558917;
        public static int fragment_xpop_home_fuhao_ranking = 2131558938;
        public static int fragment_xpop_home_honor_ranking = 2131558939;
        public static int fragment_xpop_home_redu_ranking = 2131558940;
        public static int images = 2131558987;
        public static int include_back_btn_yuewan = 2131558989;
        public static int include_titlebar_normal = 2131558997;
        public static int item_balance_history = 2131559003;
        public static int item_editcode_gift = 2131559029;
        public static int item_editcode_gift_low = 2131559030;
        public static int item_gift_helper = 2131559042;
        public static int item_main_match_layout = 2131559101;
        public static int item_pop_gift_recharge_yuewan = 2131559145;
        public static int item_pop_home_teamlist = 2131559147;
        public static int item_pop_honor_wall_list = 2131559148;
        public static int item_pop_room_flowers_list1 = 2131559168;
        public static int item_pop_room_redu_list1 = 2131559170;
        public static int list_left = 2131559655;
        public static int list_right = 2131559656;
        public static int new_pop_sure_text_yuewan = 2131559715;
        public static int order_record = 2131559990;
        public static int pop_addagreement_dialog = 2131560007;
        public static int pop_base_tuichu = 2131560025;
        public static int pop_chongzhi = 2131560050;
        public static int pop_chongzhi_success = 2131560051;
        public static int pop_double_confirm_app = 2131560087;
        public static int pop_edit_code = 2131560089;
        public static int pop_edit_code_gift = 2131560090;
        public static int pop_fabu_new = 2131560093;
        public static int pop_first_register = 2131560094;
        public static int pop_gift_number = 2131560115;
        public static int pop_gift_recharge_yuewan = 2131560120;
        public static int pop_home_teamlist = 2131560129;
        public static int pop_jump_chatroom = 2131560139;
        public static int pop_order_choose_service = 2131560188;
        public static int pop_recharge_pay = 2131560196;
        public static int pop_recharge_pay_new = 2131560197;
        public static int pop_single_text_yuewan = 2131560230;
        public static int pop_universal_pic = 2131560251;
        public static int pop_universal_text = 2131560252;
        public static int pop_video_select = 2131560256;
        public static int pop_youth_dialog = 2131560271;
        public static int provider_rankinglist_guard = 2131560273;
        public static int trans_match_activity = 2131560455;
        public static int view_countdowntimer = 2131560864;
        public static int view_match_header_toptips = 2131560866;
        public static int vp_page_item_main_match_layout = 2131560876;
        public static int widget_comment_header = 2131560887;
        public static int widget_gift_received = 2131560888;
        public static int widget_teacher_info2 = 2131560892;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131886275;
        public static int done = 2131886402;
        public static int rank_desc = 2131886836;
        public static int search = 2131886875;
        public static int send = 2131886879;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951629;
        public static int AppTheme_NoActionBar = 2131951631;
        public static int CocosActivityStyle = 2131951867;
        public static int CommonDialog = 2131951868;
        public static int DashView = 2131951870;
        public static int Dialog_Bottom = 2131951877;
        public static int Dialog_Bottom_Animator = 2131951878;
        public static int Dialog_Bottom_First = 2131951879;
        public static int IvTeacherInfo = 2131951924;
        public static int RoomLoadingDialog = 2131951961;
        public static int RushBuyCountDownTimerViewStyle1 = 2131951980;
        public static int SnapUpViewColon1 = 2131952011;
        public static int TvTeacherInfo = 2131952250;
        public static int TvTeacherInfoData = 2131952251;
        public static int base_dialog = 2131952471;
        public static int bottom_dialog_alpha05 = 2131952473;
        public static int comment_dialog = 2131952478;
        public static int fade = 2131952493;
        public static int noAnimTheme = 2131952509;
        public static int report_rb = 2131952514;
        public static int sdk_share_dialog = 2131952518;
        public static int toolbarline = 2131952521;
        public static int tv_pop_gift_left = 2131952523;
        public static int tv_pop_gift_rihgt = 2131952524;
        public static int tv_vip = 2131952525;

        private style() {
        }
    }

    public static final class styleable {
        public static int ActionSheet_actionSheetBackground = 0x00000000;
        public static int ActionSheet_actionSheetPadding = 0x00000001;
        public static int ActionSheet_actionSheetTextSize = 0x00000002;
        public static int ActionSheet_cancelButtonBackground = 0x00000003;
        public static int ActionSheet_cancelButtonMarginTop = 0x00000004;
        public static int ActionSheet_cancelButtonTextColor = 0x00000005;
        public static int ActionSheet_otherButtonBottomBackground = 0x00000006;
        public static int ActionSheet_otherButtonMiddleBackground = 0x00000007;
        public static int ActionSheet_otherButtonSingleBackground = 0x00000008;
        public static int ActionSheet_otherButtonSpacing = 0x00000009;
        public static int ActionSheet_otherButtonTextColor = 0x0000000a;
        public static int ActionSheet_otherButtonTopBackground = 0x0000000b;
        public static int ActionSheets_actionSheetStyle = 0x00000000;
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0x00000000;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 0x00000001;
        public static int CircleHead_backgroundHeadColor = 0x00000000;
        public static int CircleHead_circleBorderHeadWidth = 0x00000001;
        public static int CircleHead_ringHeadColor = 0x00000002;
        public static int CircleImageView_civ_border_color = 0x00000000;
        public static int CircleImageView_civ_border_overlay = 0x00000001;
        public static int CircleImageView_civ_border_width = 0x00000002;
        public static int CircleImageView_civ_circle_background_color = 0x00000003;
        public static int CircleImageView_civ_fill_color = 0x00000004;
        public static int CircularCoverView_cover_color = 0x00000000;
        public static int CircularCoverView_left_bottom_radius = 0x00000001;
        public static int CircularCoverView_left_top_radius = 0x00000002;
        public static int CircularCoverView_right_bottom_radius = 0x00000003;
        public static int CircularCoverView_right_top_radius = 0x00000004;
        public static int GFFloatingActionButton_fabColorNormal = 0x00000000;
        public static int GFFloatingActionButton_fabColorPressed = 0x00000001;
        public static int GFFloatingActionButton_fabIcon = 0x00000002;
        public static int GFFloatingActionButton_fabTitle = 0x00000003;
        public static int HeartView_circle_color = 0x00000000;
        public static int HeartView_heart_height = 0x00000001;
        public static int HeartView_heart_width = 0x00000002;
        public static int LoadingView_animation_speed = 0x00000000;
        public static int LoadingView_left_ball_color = 0x00000001;
        public static int LoadingView_need_animation = 0x00000002;
        public static int LoadingView_radius = 0x00000003;
        public static int LoadingView_right_ball_color = 0x00000004;
        public static int MsgView_mv_backgroundColor = 0x00000000;
        public static int MsgView_mv_cornerRadius = 0x00000001;
        public static int MsgView_mv_isRadiusHalfHeight = 0x00000002;
        public static int MsgView_mv_isWidthHeightEqual = 0x00000003;
        public static int MsgView_mv_strokeColor = 0x00000004;
        public static int MsgView_mv_strokeWidth = 0x00000005;
        public static int RulerView_begin = 0x00000000;
        public static int RulerView_disalbeColor = 0x00000001;
        public static int RulerView_end = 0x00000002;
        public static int RulerView_indicateColor = 0x00000003;
        public static int RulerView_indicateLongHeigh = 0x00000004;
        public static int RulerView_indicateMargingTop = 0x00000005;
        public static int RulerView_indicatePadding = 0x00000006;
        public static int RulerView_indicateWidth = 0x00000007;
        public static int RulerView_selectedTextColor = 0x00000008;
        public static int RulerView_selectedTextSize = 0x00000009;
        public static int RulerView_textColor = 0x0000000a;
        public static int RulerView_textSize = 0x0000000b;
        public static int SeatView_seat_avatar_circle_center_color = 0x00000000;
        public static int SeatView_seat_avatar_circle_color = 0x00000001;
        public static int SeatView_seat_avatar_circle_end_color = 0x00000002;
        public static int SeatView_seat_avatar_circle_start_color = 0x00000003;
        public static int SeatView_seat_avatar_circle_width = 0x00000004;
        public static int SeatView_seat_ratio = 0x00000005;
        public static int SeatView_seat_sound_wave_height = 0x00000006;
        public static int SeatView_seat_sound_wave_width = 0x00000007;
        public static int SeatView_seat_title_backgroundColor = 0x00000008;
        public static int SeatView_seat_title_bias = 0x00000009;
        public static int SeatView_seat_title_corner_radius = 0x0000000a;
        public static int SeatView_seat_title_height = 0x0000000b;
        public static int SeatView_seat_title_text = 0x0000000c;
        public static int SeatView_seat_title_text_size = 0x0000000d;
        public static int SeatView_seat_title_width = 0x0000000e;
        public static int SeatView_seat_user_name_text = 0x0000000f;
        public static int SeatView_seat_user_name_text_size = 0x00000010;
        public static int SeatView_seat_user_name_top_bias = 0x00000011;
        public static int SwitchButton_kswAnimationDuration = 0x00000000;
        public static int SwitchButton_kswBackColor = 0x00000001;
        public static int SwitchButton_kswBackDrawable = 0x00000002;
        public static int SwitchButton_kswBackMeasureRatio = 0x00000003;
        public static int SwitchButton_kswBackRadius = 0x00000004;
        public static int SwitchButton_kswFadeBack = 0x00000005;
        public static int SwitchButton_kswThumbColor = 0x00000006;
        public static int SwitchButton_kswThumbDrawable = 0x00000007;
        public static int SwitchButton_kswThumbHeight = 0x00000008;
        public static int SwitchButton_kswThumbMargin = 0x00000009;
        public static int SwitchButton_kswThumbMarginBottom = 0x0000000a;
        public static int SwitchButton_kswThumbMarginLeft = 0x0000000b;
        public static int SwitchButton_kswThumbMarginRight = 0x0000000c;
        public static int SwitchButton_kswThumbMarginTop = 0x0000000d;
        public static int SwitchButton_kswThumbRadius = 0x0000000e;
        public static int SwitchButton_kswThumbWidth = 0x0000000f;
        public static int SwitchButton_kswTintColor = 0x00000010;
        public static int SwitchButton_sb_background = 0x00000011;
        public static int SwitchButton_sb_border_width = 0x00000012;
        public static int SwitchButton_sb_button_color = 0x00000013;
        public static int SwitchButton_sb_checked = 0x00000014;
        public static int SwitchButton_sb_checked_color = 0x00000015;
        public static int SwitchButton_sb_checkline_color = 0x00000016;
        public static int SwitchButton_sb_checkline_width = 0x00000017;
        public static int SwitchButton_sb_effect_duration = 0x00000018;
        public static int SwitchButton_sb_enable_effect = 0x00000019;
        public static int SwitchButton_sb_shadow_color = 0x0000001a;
        public static int SwitchButton_sb_shadow_effect = 0x0000001b;
        public static int SwitchButton_sb_shadow_offset = 0x0000001c;
        public static int SwitchButton_sb_shadow_radius = 0x0000001d;
        public static int SwitchButton_sb_show_indicator = 0x0000001e;
        public static int SwitchButton_sb_uncheck_color = 0x0000001f;
        public static int SwitchButton_sb_uncheckcircle_color = 0x00000020;
        public static int SwitchButton_sb_uncheckcircle_radius = 0x00000021;
        public static int SwitchButton_sb_uncheckcircle_width = 0x00000022;
        public static int TwoTextView_ttLeftText = 0x00000000;
        public static int TwoTextView_ttLeftTextColor = 0x00000001;
        public static int TwoTextView_ttLeftTextSize = 0x00000002;
        public static int TwoTextView_ttRightText = 0x00000003;
        public static int TwoTextView_ttRightTextColor = 0x00000004;
        public static int TwoTextView_ttRightTextSize = 0x00000005;
        public static int WaveView_wave_color = 0x00000000;
        public static int WaveView_wave_coreImageRadius = 0x00000001;
        public static int WaveView_wave_width = 0x00000002;
        public static int[] ActionSheet = new int[]{
                2130968632, 2130968633, 2130968635, 2130968794, 2130968795, 2130968796,
                2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706};
        public static int[] ActionSheets = new int[]{
                2130968634
        };
        public static int[] ButtonBarContainerTheme = new int[]{
                2130969618, 2130969619
        };
        public static int[] CircleHead = new int[]{
                2130968697, 2130968859, 2130969837
        };
        public static int[] CircleImageView = new int[]{
                2130968871, 2130968872, 2130968873, 2130968874,
                2130968875
        };
        public static int[] CircularCoverView = new int[]{
                2130969008, 2130969530, 2130969532, 2130969834, 2130969835
        };
        public static int[] GFFloatingActionButton = new int[]{
                2130969166, 2130969167, 2130969172, 2130969174
        };
        public static int[] HeartView = new int[]{
                2130968864, 2130969262, 2130969263
        };
        public static int[] LoadingView = new int[]{
                2130968664, 2130969529, 2130969683, 2130969802,
                2130969833
        };
        public static int[] MsgView = new int[]{
                2130969670, 2130969671, 2130969672, 2130969673, 2130969674, 2130969675
        };
        public static int[] RulerView = new int[]{
                2130968735, 2130969050, 2130969127, 2130969350, 2130969351, 2130969352,
                2130969353, 2130969354, 2130969974, 2130969975, 2130970228, 2130970242
        };
        public static int[] SeatView = new int[]{
                2130969936, 2130969937, 2130969938, 2130969939,
                2130969940, 2130969949, 2130969958, 2130969959, 2130969960, 2130969961,
                2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969968,
                2130969969, 2130969970
        };
        public static int[] SwitchButton = new int[]{
                2130969404, 2130969405, 2130969406, 2130969407,
                2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413,
                2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419,
                2130969420, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896,
                2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902,
                2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908,
                2130969909
        };
        public static int[] TwoTextView = new int[]{
                2130970381, 2130970382, 2130970383, 2130970384,
                2130970385, 2130970386
        };
        public static int[] WaveView = new int[]{
                2130970478, 2130970479, 2130970480
        };

        private styleable() {
        }
    }

    public static final class xml {
        public static int network_config = 2132082690;
        public static int provider_paths = 2132082691;

        private xml() {
        }
    }
}
