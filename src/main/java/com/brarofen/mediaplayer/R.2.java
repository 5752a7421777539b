package com.brarofen.mediaplayer;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim_player_alpha_in = 2130771985;

    public static int anim_player_alpha_out = 2130771986;

    private anim() {}
  }

  public static final class color {
    public static int media_47484d = 2131100410;

    public static int media_ff5051 = 2131100412;

    public static int media_ffffff = 2131100413;

    public static int media_tralation = 2131100414;

    private color() {}
  }

  public static final class drawable {
    public static int player_bg_ff5051_noline_round0_size14 = 2131233511;

    public static int player_bg_ff5051_noline_round30 = 2131233512;

    public static int player_bg_transparent_angle270_noline_round0 = 2131233513;

    public static int player_bg_transparent_noline_size40 = 2131233515;

    public static int player_ic_action_arrow_back = 2131233516;

    public static int player_ic_action_autorenew = 2131233517;

    public static int player_ic_action_brightness = 2131233518;

    public static int player_ic_action_fast_forward = 2131233519;

    public static int player_ic_action_fast_rewind = 2131233520;

    public static int player_ic_action_fullscreen = 2131233521;

    public static int player_ic_action_fullscreen_exit = 2131233522;

    public static int player_ic_action_lock_open = 2131233523;

    public static int player_ic_action_lock_outline = 2131233524;

    public static int player_ic_action_more_vert = 2131233525;

    public static int player_ic_action_pause = 2131233526;

    public static int player_ic_action_play_arrow = 2131233527;

    public static int player_ic_action_volume_off = 2131233529;

    public static int player_ic_action_volume_up = 2131233530;

    public static int player_ic_retry = 2131233531;

    public static int player_layer_list_progress_bar = 2131233532;

    public static int player_rotate_progress_loading = 2131233533;

    public static int player_selector_full_screen_button = 2131233534;

    public static int player_selector_lock_button = 2131233535;

    public static int player_selector_play_button = 2131233536;

    public static int player_selector_seekbar_thumb = 2131233537;

    public static int player_selector_seekbar_thumb_normal = 2131233538;

    private drawable() {}
  }

  public static final class id {
    public static int back = 2131362070;

    public static int bottom_container = 2131362161;

    public static int bottom_progress = 2131362168;

    public static int complete_container = 2131362553;

    public static int curr_time = 2131362609;

    public static int fullscreen = 2131363317;

    public static int iv_battery = 2131364562;

    public static int iv_icon = 2131364708;

    public static int iv_play = 2131364853;

    public static int iv_refresh = 2131364880;

    public static int iv_replay = 2131364887;

    public static int iv_status = 2131364952;

    public static int loading = 2131365610;

    public static int lock = 2131365620;

    public static int message = 2131365692;

    public static int pro_percent = 2131366001;

    public static int seekBar = 2131367100;

    public static int start_play = 2131367272;

    public static int status_btn = 2131367283;

    public static int sys_time = 2131367406;

    public static int thumb = 2131367486;

    public static int title = 2131367491;

    public static int top_container = 2131367535;

    public static int total_time = 2131367539;

    public static int tv_percent = 2131369371;

    private id() {}
  }

  public static final class layout {
    public static int player_layout_center_window = 2131560202;

    public static int player_layout_standard_controller = 2131560203;

    public static int player_layout_standard_controller_music_release = 2131560204;

    public static int player_layout_status_view = 2131560205;

    private layout() {}
  }

  public static final class string {
    public static int lock_tip = 2131886725;

    public static int locked = 2131886726;

    public static int player_continue_play = 2131886918;

    public static int player_error_message = 2131886919;

    public static int player_retry = 2131886920;

    public static int player_wifi_tip = 2131886921;

    public static int replay = 2131887035;

    public static int unlocked = 2131887245;

    private string() {}
  }
}
