package com.brarofen.chatroom;

/**
 * Generated resource-identifier class. Among its nested classes are those
 * for layout, raw, string, style, styleable and xml resource IDs.
 */
public final class R {

    // layout 布局资源
    public static final class layout {
        public static int room_layout_song_game_controll_item = 2131560618;
        public static int room_layout_song_game_controll_pop = 2131560619;
        public static int room_layout_song_game_final_pop = 2131560620;
        public static int room_layout_song_game_final_user_item = 2131560621;
        public static int room_layout_song_game_rank_pop = 2131560622;
        public static int room_layout_song_game_rank_user_item = 2131560623;
        public static int room_layout_song_game_reward_item = 2131560624;
        public static int room_layout_song_game_reward_pop = 2131560625;
        public static int room_layout_song_game_seat = 2131560626;
        public static int room_layout_song_game_user_item = 2131560627;
        public static int room_ly_message_confession_music = 2131560628;
        public static int room_message_ai_answer = 2131560629;
        public static int room_message_auction_succeed = 2131560630;
        public static int room_message_buff_contest_result = 2131560631;
        public static int room_message_buff_result = 2131560632;
        public static int room_message_com_level_tip = 2131560633;
        public static int room_message_common_msg_coranation = 2131560634;
        public static int room_message_common_msg_music = 2131560635;
        public static int room_message_comp_share_room = 2131560636;
        public static int room_message_confession_music = 2131560637;
        public static int room_message_creat_team_lol_music = 2131560638;
        public static int room_message_creat_team_music = 2131560639;
        public static int room_message_creat_team_yunding_jj_music = 2131560640;
        public static int room_message_drive_time_music = 2131560641;
        public static int room_message_else = 2131560642;
        public static int room_message_enter_coranation = 2131560643;
        public static int room_message_enter_float = 2131560644;
        public static int room_message_enter_music = 2131560645;
        public static int room_message_farm_harvest_music = 2131560646;
        public static int room_message_fashion_show_music = 2131560647;
        public static int room_message_game_report_coranation = 2131560648;
        public static int room_message_game_report_music = 2131560649;
        public static int room_message_game_role_music = 2131560650;
        public static int room_message_gift_coranation = 2131560651;
        public static int room_message_gift_float = 2131560652;
        public static int room_message_gift_music = 2131560653;
        public static int room_message_guard_music = 2131560654;
        public static int room_message_image_coranation = 2131560655;
        public static int room_message_image_float = 2131560656;
        public static int room_message_image_music = 2131560657;
        public static int room_message_invitation_game = 2131560658;
        public static int room_message_invitation_game_music = 2131560659;
        public static int room_message_item_com_level_user_info = 2131560660;
        public static int room_message_jump_game_music = 2131560661;
        public static int room_message_king_game_player_audio_music = 2131560662;
        public static int room_message_king_team_audio_music = 2131560663;
        public static int room_message_king_team_audio_plus_music = 2131560664;
        public static int room_message_lottery_music = 2131560665;
        public static int room_message_low_voice_room_tips = 2131560666;
        public static int room_message_mute = 2131560667;
        public static int room_message_mute_music = 2131560668;
        public static int room_message_notice_coranation = 2131560669;
        public static int room_message_notice_music = 2131560670;
        public static int room_message_open_box_coranation = 2131560671;
        public static int room_message_open_box_float = 2131560672;
        public static int room_message_open_box_music = 2131560673;
        public static int room_message_order_music = 2131560674;
        public static int room_message_order_song = 2131560675;
        public static int room_message_order_song_coranation = 2131560676;
        public static int room_message_photo_wall_greet = 2131560677;
        public static int room_message_point_out_coranation = 2131560678;
        public static int room_message_point_out_music = 2131560679;
        public static int room_message_red = 2131560680;
        public static int room_message_red1 = 2131560681;
        public static int room_message_red1_coranation = 2131560682;
        public static int room_message_red_coranation = 2131560683;
        public static int room_message_red_music = 2131560684;
        public static int room_message_send_box_coranation = 2131560685;
        public static int room_message_send_box_float = 2131560686;
        public static int room_message_send_box_music = 2131560687;
        public static int room_message_send_red_music = 2131560688;
        public static int room_message_send_red_ronation = 2131560689;
        public static int room_message_song_game_invite = 2131560690;
        public static int room_message_song_game_rank = 2131560691;
        public static int room_message_subjudge_music = 2131560692;
        public static int room_message_system_image_music = 2131560693;
        public static int room_message_system_text_float = 2131560694;
        public static int room_message_system_text_music = 2131560695;
        public static int room_message_teacher_card_music = 2131560696;
        public static int room_message_teacher_game_music = 2131560697;
        public static int room_message_teacher_photo_music = 2131560698;
        public static int room_message_teacher_share_game_music = 2131560699;
        public static int room_message_team_match_launch_music = 2131560700;
        public static int room_message_text_coration = 2131560701;
        public static int room_message_text_float = 2131560702;
        public static int room_message_text_music = 2131560703;
        public static int room_message_text_system_coration = 2131560704;
        public static int room_message_title_upgrade = 2131560705;
        public static int room_message_title_upgrade_music = 2131560706;
        public static int room_message_turtle_soup_question = 2131560707;
        public static int room_message_up_mike_coranation = 2131560708;
        public static int room_message_up_mike_music = 2131560709;
        public static int room_message_user_photo_opera_music = 2131560710;
        public static int room_message_user_photo_wall_music = 2131560711;
        public static int room_message_vip_room_tips = 2131560712;
        public static int room_message_yunding_success_music = 2131560713;
        public static int room_music_layout_room_info = 2131560714;
        public static int room_national_games_rank_gift_item = 2131560715;
        public static int room_national_games_rank_item = 2131560716;
        public static int room_notify_global_meeting_start = 2131560717;
        public static int room_pet_confirm_pop = 2131560718;
        public static int room_pet_exchange_pop = 2131560719;
        public static int room_pet_feeding_confirm_pop = 2131560720;
        public static int room_pet_feeding_pop = 2131560721;
        public static int room_pet_luck_strike_pop = 2131560722;
        public static int room_pet_name_edit_pop = 2131560723;
        public static int room_pet_ranking_awards_pop = 2131560724;
        public static int room_pet_ranking_pop = 2131560725;
        public static int room_pet_reward_open_record_pop = 2131560726;
        public static int room_pet_reward_pop = 2131560727;
        public static int room_pet_reward_pre_pop = 2131560728;
        public static int room_pet_rule_pop = 2131560729;
        public static int room_pk_rank_devote_skill_item = 2131560730;
        public static int room_pk_rank_normal = 2131560731;
        public static int room_pk_rank_silver_copper = 2131560732;
        public static int room_pop_ai_noise_desc = 2131560733;
        public static int room_pop_amethys_box = 2131560734;
        public static int room_pop_audio_effect = 2131560735;
        public static int room_pop_blind_box = 2131560736;
        public static int room_pop_fleet_pc_match = 2131560737;
        public static int room_pop_lucky_box = 2131560738;
        public static int room_pop_ly_bind_phone = 2131560739;
        public static int room_pop_new_user_details_music = 2131560740;
        public static int room_pop_re_join_game = 2131560741;
        public static int room_pop_royalgifts = 2131560742;
        public static int room_pop_search_ly_room = 2131560743;
        public static int room_pop_sure_text = 2131560744;
        public static int room_pop_switch_pet_donate_item_price = 2131560745;
        public static int room_pop_switch_pet_donate_item_rv = 2131560746;
        public static int room_pop_switch_pet_item = 2131560747;
        public static int room_pop_switch_pet_level_item = 2131560748;
        public static int room_pop_video_playback_preview = 2131560749;
        public static int room_pop_video_playback_preview_vertical = 2131560750;
        public static int room_pop_video_playback_preview_wolf_vertical = 2131560751;
        public static int room_pop_wish_box = 2131560752;
        public static int room_switch_pet_buy_confirm_pop = 2131560753;
        public static int room_switch_pet_donate = 2131560754;
        public static int room_unity_top_video = 2131560755;
        public static int text_view_bottom = 2131560777;
        public static int view_king_team_video_float = 2131561218;
        public static int view_room_broadcast_trumpet = 2131561222;
        public static int view_room_copper_trumpet = 2131561223;
        public static int view_room_gold_trumpet = 2131561224;
        public static int view_room_info_live_btn = 2131561225;
        public static int view_room_silver_trumpet = 2131561226;
        public static int view_sticky_message = 2131561227;
        public static int view_top_box = 2131561228;
        public static int web_loading_leyuan = 2131561237;
        public static int web_loading_other = 2131561238;
        public static int web_loading_txc = 2131561239;
        public static int web_loading_wolf = 2131561240;
        public static int xpop_chat_user_list = 2131561249;
        public static int xpop_chatroom_gift = 2131561250;
        public static int xpop_chatroom_gift_for_ly = 2131561251;
        public static int xpop_chatroom_gift_horizontal = 2131561252;
        public static int xpop_chatroom_gift_other_num = 2131561253;
        public static int xpop_chatroom_gift_other_num_ly = 2131561254;
        public static int xpop_meeting_attendee_list = 2131561255;
        public static int xpop_radio_open_guard = 2131561256;
        public static int xpop_radio_open_guard_success = 2131561257;
        public static int xpop_radio_openfuard_descrip = 2131561258;
        public static int xpop_radio_user_list = 2131561259;
        public static int xpop_room_users = 2131561260;

        private layout() {
        }
    }

    // raw 原始资源
    public static final class raw {
        public static int hint_in_5s = 2131820546;
        public static int leyuan_loading = 2131820547;
        public static int leyuan_loading_vertical = 2131820548;
        public static int song_game_start1 = 2131820553;
        public static int song_game_start2 = 2131820554;
        public static int voice_date_exp_light = 2131820556;
        public static int voice_date_fail = 2131820557;
        public static int voice_date_interlude = 2131820558;
        public static int voice_date_light_down = 2131820559;
        public static int voice_date_light_up = 2131820560;
        public static int voice_date_open_veil = 2131820561;
        public static int voice_date_sportlight = 2131820562;
        public static int voice_date_success = 2131820563;
        public static int voice_hand_clap = 2131820564;
        public static int voice_hand_clap_ktv = 2131820565;
        public static int voice_teacher = 2131820567;
        public static int voice_team = 2131820568;
        public static int voice_team_yingxin = 2131820569;

        private raw() {
        }
    }

    // string 字符串资源
    public static final class string {
        public static int chatroom_id_str = 2131886464;
        public static int chatroom_str_leave_after_server = 2131886465;
        public static int ktv_room_accompany = 2131886699;
        public static int ktv_room_change_song = 2131886700;
        public static int ktv_room_original = 2131886701;
        public static int lrc_label = 2131886746;
        public static int room_fleet_back_to_top = 2131887042;
        public static int room_game_record = 2131887043;
        public static int room_game_recording = 2131887044;
        public static int room_game_team_matching = 2131887045;

        private string() {
        }
    }

    // style 样式资源
    public static final class style {
        public static int BottomDialog = 2131951860;
        public static int BottomInAndOutStyle = 2131951861;
        public static int ChatAppBaseTheme = 2131951868;
        public static int ChatScreenThem = 2131951869;
        public static int ChatTranslucentTheme = 2131951870;
        public static int FullScreenGameDialogTheme = 2131951921;
        public static int FullSreenDialogTheme = 2131951922;
        public static int NewInputBoxDialogTheme = 2131951948;
        public static int ShapeImageViewStyle_Round = 2131952018;
        public static int ShapeImageViewStyle_Round10 = 2131952019;
        public static int ShapeImageViewStyle_SwitchPetBgTop = 2131952020;
        public static int ShapeImageView_round5 = 2131952021;
        public static int TransTheme = 2131952275;
        public static int UnityStyle = 2131952285;
        public static int base_dialog = 2131952505;
        public static int bottom_dialog_alpha05 = 2131952507;
        public static int comment_dialog = 2131952512;
        public static int create_music_team_bg_check_style = 2131952513;
        public static int dialogAnim = 2131952516;
        public static int easy_dialog_style = 2131952524;
        public static int fade = 2131952527;
        public static int report_rb = 2131952550;
        public static int room_magic_box = 2131952552;
        public static int room_magic_box_image_bg = 2131952553;
        public static int style_8382ff_message = 2131952556;
        public static int style_ff6691_15_conaration = 2131952557;
        public static int toolbarline = 2131952558;
        public static int top_notify_dialog_style = 2131952559;
        public static int wolf_dan_upgrade_progress = 2131952582;
        public static int wolf_dan_upgrade_progress_style_one = 2131952583;

        private style() {
        }
    }

    // styleable 可自定义属性资源
    public static final class styleable {
        private styleable() {
        }

        // AbsoluteGuardBorderView
        public static int[] AbsoluteGuardBorderView = {
                2130968645,  // ag_animationDurationMs
                2130968646,  // ag_autoStart
                2130968647   // ag_cornerRadiusRatio
        };
        public static int AbsoluteGuardBorderView_ag_animationDurationMs = 0;
        public static int AbsoluteGuardBorderView_ag_autoStart = 1;
        public static int AbsoluteGuardBorderView_ag_cornerRadiusRatio = 2;

        // BaseSeatItemView
        public static int[] BaseSeatItemView = {
                2130969968, 2130969969, 2130969970, 2130969971, 2130969972,
                2130969973, 2130969974, 2130969975, 2130969976, 2130969977,
                2130969979, 2130969980, 2130969981, 2130969982, 2130969983,
                2130969984, 2130969985, 2130969986, 2130969987, 2130969997,
                2130970040
        };
        public static int BaseSeatItemView_seat_avatar_size = 0;
        public static int BaseSeatItemView_seat_content_size = 1;
        public static int BaseSeatItemView_seat_image_holder = 2;
        public static int BaseSeatItemView_seat_name_max_length = 3;
        public static int BaseSeatItemView_seat_name_relative_rule = 4;
        public static int BaseSeatItemView_seat_name_text_color = 5;
        public static int BaseSeatItemView_seat_name_text_margin_bottom = 6;
        public static int BaseSeatItemView_seat_name_text_margin_top = 7;
        public static int BaseSeatItemView_seat_name_text_size = 8;
        public static int BaseSeatItemView_seat_name_view_width = 9;
        public static int BaseSeatItemView_seat_role_team_text_margin_bottom = 10;
        public static int BaseSeatItemView_seat_role_text_size = 11;
        public static int BaseSeatItemView_seat_role_type = 12;
        public static int BaseSeatItemView_seat_show_avatar_cover = 13;
        public static int BaseSeatItemView_seat_show_img_cover = 14;
        public static int BaseSeatItemView_seat_show_num = 15;
        public static int BaseSeatItemView_seat_show_pk_score = 16;
        public static int BaseSeatItemView_seat_show_score = 17;
        public static int BaseSeatItemView_seat_show_tips = 18;
        public static int BaseSeatItemView_seat_ui_platform = 19;
        public static int BaseSeatItemView_show_pk_score_text_size = 20;

        // ComTwAnimView
        public static int[] ComTwAnimView = {
                2130968921
        };
        public static int ComTwAnimView_clear_on_view_gone = 0;

        // DonutProgress
        public static int[] DonutProgress = {
                2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
                2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
                2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
                2130969092, 2130969093, 2130969094
        };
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

        // DynamicStrokeTextView
        public static int[] DynamicStrokeTextView = {
                2130969117, 2130969263, 2130969264, 2130970180, 2130970181
        };
        public static int DynamicStrokeTextView_dy_gradient_type = 0;
        public static int DynamicStrokeTextView_gradient_end_color = 1;
        public static int DynamicStrokeTextView_gradient_start_color = 2;
        public static int DynamicStrokeTextView_stroke_color = 3;
        public static int DynamicStrokeTextView_stroke_width = 4;

        // GlowingTextView
        public static int[] GlowingTextView = {
                2130969258, 2130969259, 2130969261, 2130969262, 2130970176, 2130970178
        };
        public static int GlowingTextView_glowColor = 0;
        public static int GlowingTextView_glowRadius = 1;
        public static int GlowingTextView_gradientEndColor = 2;
        public static int GlowingTextView_gradientStartColor = 3;
        public static int GlowingTextView_strokeColor = 4;
        public static int GlowingTextView_strokeWidthA = 5;

        // HeartView
        public static int[] HeartView = {
                2130968878, 2130969282, 2130969283
        };
        public static int HeartView_circle_color = 0;
        public static int HeartView_heart_height = 1;
        public static int HeartView_heart_width = 2;

        // LrcView
        public static int[] LrcView = {
                2130969584, 2130969585, 2130969586, 2130969587,
                2130969588, 2130969589, 2130969590, 2130969591
        };
        public static int LrcView_lrcCurrentTextColor = 0;
        public static int LrcView_lrcCurrentTextNormalColor = 1;
        public static int LrcView_lrcDividerHeight = 2;
        public static int LrcView_lrcLabel = 3;
        public static int LrcView_lrcNormalTextColor = 4;
        public static int LrcView_lrcNormalTextSize = 5;
        public static int LrcView_lrcTextGravity = 6;
        public static int LrcView_lrcTextSize = 7;

        // NumTipSeekBar
        public static int[] NumTipSeekBar = {
                2130968576, 2130968577, 2130968578, 2130968579, 2130968580,
                2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
                2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
                2130968591, 2130968592, 2130968593
        };
        public static int NumTipSeekBar_NumTipSeekBar_borderColor = 0;
        public static int NumTipSeekBar_NumTipSeekBar_borderSize = 1;
        public static int NumTipSeekBar_NumTipSeekBar_circleApertureColor = 2;
        public static int NumTipSeekBar_NumTipSeekBar_circleApertureWidth = 3;
        public static int NumTipSeekBar_NumTipSeekBar_circleButtonColor = 4;
        public static int NumTipSeekBar_NumTipSeekBar_circleButtonRadius = 5;
        public static int NumTipSeekBar_NumTipSeekBar_circleButtonTextColor = 6;
        public static int NumTipSeekBar_NumTipSeekBar_circleButtonTextSize = 7;
        public static int NumTipSeekBar_NumTipSeekBar_isRound = 8;
        public static int NumTipSeekBar_NumTipSeekBar_isShowButton = 9;
        public static int NumTipSeekBar_NumTipSeekBar_isShowButtonText = 10;
        public static int NumTipSeekBar_NumTipSeekBar_maxProgress = 11;
        public static int NumTipSeekBar_NumTipSeekBar_progressColor = 12;
        public static int NumTipSeekBar_NumTipSeekBar_progressHeight = 13;
        public static int NumTipSeekBar_NumTipSeekBar_selectProgress = 14;
        public static int NumTipSeekBar_NumTipSeekBar_startProgress = 15;
        public static int NumTipSeekBar_NumTipSeekBar_tickBarColor = 16;
        public static int NumTipSeekBar_NumTipSeekBar_tickBarHeight = 17;

        // PitchView
        public static int[] PitchView = {
                2130969768, 2130969771
        };
        public static int PitchView_pitchDoneTextColor = 0;
        public static int PitchView_pitchNormalTextColor = 1;

        // RoomCircleImageView
        public static int[] RoomCircleImageView = {
                2130968885, 2130968886, 2130968887, 2130968889
        };
        public static int RoomCircleImageView_civ_border_color = 0;
        public static int RoomCircleImageView_civ_border_overlay = 1;
        public static int RoomCircleImageView_civ_border_width = 2;
        public static int RoomCircleImageView_civ_fill_color = 3;

        // RoomFlowLayout
        public static int[] RoomFlowLayout = {
                2130969865, 2130969869
        };
        public static int RoomFlowLayout_room_max_select = 0;
        public static int RoomFlowLayout_room_tag_gravity = 1;

        // SeatView
        public static int[] SeatView = {
                2130969963, 2130969964, 2130969965, 2130969966, 2130969967,
                2130969978, 2130969988, 2130969989, 2130969990, 2130969991,
                2130969992, 2130969993, 2130969994, 2130969995, 2130969996,
                2130969998, 2130969999, 2130970000
        };
        public static int SeatView_seat_avatar_circle_center_color = 0;
        public static int SeatView_seat_avatar_circle_color = 1;
        public static int SeatView_seat_avatar_circle_end_color = 2;
        public static int SeatView_seat_avatar_circle_start_color = 3;
        public static int SeatView_seat_avatar_circle_width = 4;
        public static int SeatView_seat_ratio = 5;
        public static int SeatView_seat_sound_wave_height = 6;
        public static int SeatView_seat_sound_wave_width = 7;
        public static int SeatView_seat_title_backgroundColor = 8;
        public static int SeatView_seat_title_bias = 9;
        public static int SeatView_seat_title_corner_radius = 10;
        public static int SeatView_seat_title_height = 11;
        public static int SeatView_seat_title_text = 12;
        public static int SeatView_seat_title_text_size = 13;
        public static int SeatView_seat_title_width = 14;
        public static int SeatView_seat_user_name_text = 15;
        public static int SeatView_seat_user_name_text_size = 16;
        public static int SeatView_seat_user_name_top_bias = 17;

        // TopRoundBorderFrameLayout
        public static int[] TopRoundBorderFrameLayout = {
                2130970410, 2130970411, 2130970412, 2130970413
        };
        public static int TopRoundBorderFrameLayout_trbf_border_color = 0;
        public static int TopRoundBorderFrameLayout_trbf_border_width = 1;
        public static int TopRoundBorderFrameLayout_trbf_corner_radius = 2;
        public static int TopRoundBorderFrameLayout_trbf_fill_color = 3;

        // maxHeight_RecyclerView
        public static int[] maxHeight_RecyclerView = {
                2130969626, 2130969635
        };
        public static int maxHeight_RecyclerView_maxHeight = 0;
        public static int maxHeight_RecyclerView_measureSpecType = 1;

        // room_msg_view
        public static int[] room_msg_view = {
                2130969866, 2130969867, 2130969868
        };
        public static int room_msg_view_room_msg_rv_alpha = 0;
        public static int room_msg_view_room_msg_rv_margin_bottom = 1;
        public static int room_msg_view_room_msg_rv_margin_top = 2;

        // svga_image_view
        public static int[] svga_image_view = {
                2130968828, 2130970194
        };
        public static int svga_image_view_center_header_width = 0;
        public static int svga_image_view_svga_header_proportion = 1;
    }

    // xml 资源
    public static final class xml {
        public static int room_motion_cp_match_anim_desc = 2132082697;

        private xml() {
        }
    }
}
