package com.brarofen.login;

/**
 * @desc: 登录module下的资源文件
 */
public final class R {

    private R() {
    }

    public static final class layout {

        public static int activity_edit_verification = 2131558464;

        public static int activity_login = 2131558500;

        public static int activity_login_phone = 2131558501;

        public static int activity_login_verification = 2131558502;

        public static int activity_login_welcome = 2131558503;

        public static int activity_new_bind_phone_num = 2131558513;

        public static int activity_one_login_bind = 2131558520;

        public static int activity_register = 2131558534;

        public static int activity_transparent = 2131558554;

        public static int dialog_shanyan_layout = 2131558849;

        public static int toast_custom_view = 2131560783;

        private layout() {
        }
    }

    public static final class id {
        public static int rl_login_mima = 0x7f0a8601;
        public static int tv_login_by_phone = 0x7f0a8602;
        public static int tv_login_qq = 0x7f0a8603;
        public static int tv_login_weixin = 0x7f0a8604;
        public static int view_back = 0x7f0a8605;

        public static int btnOneLogin = 2131362205;

        public static int btn_register = 2131362242;

        public static int btn_register_get = 2131362243;

        public static int cbCheckbox = 2131362292;

        public static int cb_checkbox = 2131362300;

        public static int et_login_account = 2131362882;

        public static int et_login_pwd = 2131362883;

        public static int et_phone_num = 2131362892;

        public static int et_register_ma = 2131362894;

        public static int et_register_number = 2131362895;

        public static int et_register_pas = 2131362896;

        public static int et_sms_code = 2131362902;

        public static int et_verification_num = 2131362906;

        public static int fake_status_bar = 2131362965;

        public static int flAccountPwdLogin = 2131362998;

        public static int flPhoneLogin = 2131363092;

        public static int flQqLogin = 2131363100;

        public static int flThirdLogin = 2131363154;

        public static int flViewSpace = 2131363171;

        public static int flWchatLogin = 2131363176;

        public static int ivBack = 2131363723;

        public static int iv_one_login_btn_phone = 2131364837;

        public static int iv_register_look = 2131364881;

        public static int iv_titlebar_back = 2131364975;

        public static int llProtocol = 2131365289;

        public static int ll_one_login = 2131365505;

        public static int ll_phone_login = 2131365509;

        public static int ll_phone_other_login = 2131365510;

        public static int ll_phone_title = 2131365511;

        public static int ll_protocol = 2131365516;

        public static int ll_xieyi = 2131365593;

        public static int login_2_bottomtitle = 2131365621;

        public static int login_2_subtitle = 2131365622;

        public static int login_2_title = 2131365623;

        public static int login_3_subtitle = 2131365624;

        public static int register_kfss = 2131366125;

        public static int riv_round_logo = 2131366216;

        public static int rlBack = 2131366243;

        public static int rl_all = 2131366402;

        public static int rl_back = 2131366416;

        public static int rl_back_all = 2131366417;

        public static int rl_center = 2131366433;

        public static int rl_login_bg = 2131366591;

        public static int rl_mima = 2131366599;

        public static int rl_register_look = 2131366672;

        public static int rl_top = 2131366758;

        public static int rl_verfication = 2131366782;

        public static int rootView = 2131366846;

        public static int textView2 = 2131367451;

        public static int title_reg = 2131367500;

        public static int toolbar = 2131367521;

        public static int tvBindOtherPhone = 2131367639;

        public static int tvCompanyDesc = 2131367721;

        public static int tvNotReceiveVerifyCode = 2131368186;

        public static int tvOneLoginNumber = 2131368211;

        public static int tvProtocol = 2131368292;

        public static int tvTitle = 2131368600;

        public static int tv_company_desc = 2131368846;

        public static int tv_ignore = 2131369096;

        public static int tv_login = 2131369208;

        public static int tv_login_by_mima = 2131369209;

        public static int tv_login_forget_pwd = 2131369210;

        public static int tv_login_regist = 2131369211;

        public static int tv_one_login_btn_text = 2131369333;

        public static int tv_one_login_number = 2131369334;

        public static int tv_phone_title = 2131369378;

        public static int tv_protocol = 2131369409;

        public static int tv_sms_code_get = 2131369584;

        public static int tv_verfication = 2131369795;

        public static int tv_yinsi = 2131369838;

        public static int tv_yinsi2 = 2131369839;

        public static int tv_yonghu = 2131369842;

        public static int videoViewLogin = 2131369932;

        public static int view_line_phone = 2131370056;

        public static int view_line_verfication = 2131370059;

        public static int view_mima = 2131370065;

        private id() {
        }
    }

    public static final class raw {

        public static int login_video = 2131820550;

        private raw() {
        }
    }

    public static final class drawable {

        public static int common_cc000000_noline_round10 = 2131231448;

        public static int icon_onlogin_select = 2131232573;

        public static int icon_onlogin_unselect = 2131232574;

        public static int log_404040_round8_noline = 2131232830;

        public static int log_agree_white_bliue_selector = 2131232831;

        public static int log_agree_white_bliue_selector_phone = 2131232832;

        public static int log_animation_spinner = 2131232833;

        public static int log_ic_account_pwd_login = 2131232834;

        public static int log_ic_btn_login_enable = 2131232837;

        public static int log_ic_no_agree = 2131232838;

        public static int log_ic_phone_login = 2131232839;

        public static int log_ic_qq_login = 2131232840;

        public static int log_ic_third_login = 2131232841;

        public static int log_ic_wchat_login = 2131232842;

        public static int login_phone_small_icon = 2131232844;

        public static int login_qq = 2131232845;

        public static int login_weixin = 2131232846;

        private drawable() {
        }
    }
}
