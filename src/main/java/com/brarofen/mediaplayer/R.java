package com.brarofen.mediaplayer;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int anim_player_alpha_in = 2130771985;

    public static int anim_player_alpha_out = 2130771986;

    private anim() {
    }
  }

  public static final class color {
    public static int media_47484d = 2131100320;

    public static int media_ff5051 = 2131100322;

    public static int media_ffffff = 2131100323;

    public static int media_tralation = 2131100324;

    private color() {
    }
  }

  public static final class drawable {
    public static int player_bg_ff5051_noline_round0_size14 = 2131233161;

    public static int player_bg_ff5051_noline_round30 = 2131233162;

    public static int player_bg_transparent_angle270_noline_round0 = 2131233163;

    public static int player_bg_transparent_noline_size40 = 2131233165;

    public static int player_ic_action_arrow_back = 2131233166;

    public static int player_ic_action_autorenew = 2131233167;

    public static int player_ic_action_brightness = 2131233168;

    public static int player_ic_action_fast_forward = 2131233169;

    public static int player_ic_action_fast_rewind = 2131233170;

    public static int player_ic_action_fullscreen = 2131233171;

    public static int player_ic_action_fullscreen_exit = 2131233172;

    public static int player_ic_action_lock_open = 2131233173;

    public static int player_ic_action_lock_outline = 2131233174;

    public static int player_ic_action_more_vert = 2131233175;

    public static int player_ic_action_pause = 2131233176;

    public static int player_ic_action_play_arrow = 2131233177;

    public static int player_ic_action_volume_off = 2131233179;

    public static int player_ic_action_volume_up = 2131233180;

    public static int player_ic_retry = 2131233181;

    public static int player_layer_list_progress_bar = 2131233182;

    public static int player_rotate_progress_loading = 2131233183;

    public static int player_selector_full_screen_button = 2131233184;

    public static int player_selector_lock_button = 2131233185;

    public static int player_selector_play_button = 2131233186;

    public static int player_selector_seekbar_thumb = 2131233187;

    public static int player_selector_seekbar_thumb_normal = 2131233188;

    private drawable() {
    }
  }

  public static final class id {
    public static int back = 2131362057;

    public static int bottom_container = 2131362117;

    public static int bottom_progress = 2131362124;

    public static int complete_container = 2131362443;

    public static int curr_time = 2131362495;

    public static int fullscreen = 2131363133;

    public static int iv_battery = 2131364037;

    public static int iv_icon = 2131364181;

    public static int iv_play = 2131364322;

    public static int iv_refresh = 2131364347;

    public static int iv_replay = 2131364354;

    public static int iv_status = 2131364415;

    public static int loading = 2131364981;

    public static int lock = 2131364990;

    public static int message = 2131365053;

    public static int pro_percent = 2131365345;

    public static int seekBar = 2131366322;

    public static int start_play = 2131366507;

    public static int status_btn = 2131366518;

    public static int sys_time = 2131366611;

    public static int thumb = 2131366677;

    public static int title = 2131366682;

    public static int top_container = 2131366725;

    public static int total_time = 2131366729;

    public static int tv_percent = 2131368196;

    private id() {
    }
  }

  public static final class layout {
    public static int player_layout_center_window = 2131560003;

    public static int player_layout_standard_controller = 2131560004;

    public static int player_layout_standard_controller_music_release = 2131560005;

    public static int player_layout_status_view = 2131560006;

    private layout() {
    }
  }

  public static final class string {
    public static int lock_tip = 2131886556;

    public static int locked = 2131886557;

    public static int player_continue_play = 2131886746;

    public static int player_error_message = 2131886747;

    public static int player_retry = 2131886748;

    public static int player_wifi_tip = 2131886749;

    public static int replay = 2131886861;

    public static int unlocked = 2131887055;

    private string() {
    }
  }
}
