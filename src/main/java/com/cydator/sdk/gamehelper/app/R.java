package com.cydator.sdk.gamehelper.app;

public final class R {
    private R() {}

    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorPrimary = 2130771969;
        public static final int colorPrimaryDark = 2130771970;
        public static final int gamehelper_colorAccent = 2130771971;
        public static final int gamehelper_colorPrimary = 2130771972;
        public static final int gamehelper_colorPrimaryDark = 2130771973;

        private color() {}
    }

    public static final class drawable {
        public static final int gamehelper_accelerate_bg = 2130837505;
        public static final int gamehelper_accelerate_bg_long = 2130837506;
        public static final int gamehelper_accelerate_expand_bg = 2130837507;
        public static final int gamehelper_autoclick_bg = 2130837508;
        public static final int gamehelper_autoclick_bg_long = 2130837509;
        public static final int gamehelper_autoclick_brand = 2130837510;
        public static final int gamehelper_autoclick_expand_bg = 2130837511;
        public static final int gamehelper_bg_add_button = 2130837512;
        public static final int gamehelper_bg_box = 2130837513;
        public static final int gamehelper_bg_box_accelerate_decoration = 2130837514;
        public static final int gamehelper_bg_box_autoclick_decoration = 2130837515;
        public static final int gamehelper_bg_box_menu = 2130837516;
        public static final int gamehelper_bg_box_menu_gradient = 2130837517;
        public static final int gamehelper_bg_box_pip_decoration = 2130837518;
        public static final int gamehelper_bg_box_screen_record_decoration = 2130837519;
        public static final int gamehelper_bg_dialog = 2130837520;
        public static final int gamehelper_bg_ff2f3131_round = 2130837521;
        public static final int gamehelper_bg_full = 2130837522;
        public static final int gamehelper_bg_pip = 2130837523;
        public static final int gamehelper_bg_pip_box = 2130837524;
        public static final int gamehelper_bg_pip_box_bottom = 2130837525;
        public static final int gamehelper_bg_pip_box_tip_left = 2130837526;
        public static final int gamehelper_bg_pip_box_tip_right = 2130837527;
        public static final int gamehelper_bg_pip_brand = 2130837528;
        public static final int gamehelper_bg_pip_tag_long = 2130837529;
        public static final int gamehelper_bg_pip_tag_short = 2130837530;
        public static final int gamehelper_bg_pip_tip_left = 2130837531;
        public static final int gamehelper_bg_pip_tip_middle = 2130837532;
        public static final int gamehelper_bg_pip_tip_right = 2130837533;
        public static final int gamehelper_bg_prompt = 2130837534;
        public static final int gamehelper_bg_rule = 2130837535;
        public static final int gamehelper_bg_toast = 2130837536;
        public static final int gamehelper_bg_top_round = 2130837537;
        public static final int gamehelper_bg_video_record_round = 2130837538;
        public static final int gamehelper_black_bg = 2130837539;
        public static final int gamehelper_box_bg = 2130837540;
        public static final int gamehelper_box_brand = 2130837541;
        public static final int gamehelper_click_rate_0_5 = 2130837542;
        public static final int gamehelper_click_rate_1_0 = 2130837543;
        public static final int gamehelper_click_rate_1_5 = 2130837544;
        public static final int gamehelper_click_rate_2_0 = 2130837545;
        public static final int gamehelper_click_rate_2_5 = 2130837546;
        public static final int gamehelper_click_rate_3_0 = 2130837547;
        public static final int gamehelper_default_title = 2130837548;
        public static final int gamehelper_dialog_register_success = 2130837549;
        public static final int gamehelper_edit_focus_border = 2130837550;
        public static final int gamehelper_float_window_close = 2130837551;
        public static final int gamehelper_float_window_drawer_left = 2130837552;
        public static final int gamehelper_float_window_drawer_right = 2130837553;
        public static final int gamehelper_float_window_expand = 2130837554;
        public static final int gamehelper_gradient_bottom = 2130837555;
        public static final int gamehelper_gradient_top = 2130837556;
        public static final int gamehelper_horizontal_style = 2130837557;
        public static final int gamehelper_ic_progress_bg = 2130837558;
        public static final int gamehelper_icon_accelerate_tag = 2130837559;
        public static final int gamehelper_icon_add = 2130837560;
        public static final int gamehelper_icon_autoclick_tag = 2130837561;
        public static final int gamehelper_icon_back = 2130837562;
        public static final int gamehelper_icon_blue_arrow = 2130837563;
        public static final int gamehelper_icon_close = 2130837564;
        public static final int gamehelper_icon_close_audio = 2130837565;
        public static final int gamehelper_icon_download = 2130837566;
        public static final int gamehelper_icon_edit = 2130837567;
        public static final int gamehelper_icon_empty = 2130837568;
        public static final int gamehelper_icon_eye_close = 2130837569;
        public static final int gamehelper_icon_eye_open = 2130837570;
        public static final int gamehelper_icon_left_back = 2130837571;
        public static final int gamehelper_icon_left_back_white = 2130837572;
        public static final int gamehelper_icon_open_audio = 2130837573;
        public static final int gamehelper_icon_pip = 2130837574;
        public static final int gamehelper_icon_pip_tag = 2130837575;
        public static final int gamehelper_icon_plan_close = 2130837576;
        public static final int gamehelper_icon_play = 2130837577;
        public static final int gamehelper_icon_point = 2130837578;
        public static final int gamehelper_icon_record = 2130837579;
        public static final int gamehelper_icon_replay = 2130837580;
        public static final int gamehelper_icon_rule_add = 2130837581;
        public static final int gamehelper_icon_rule_doubt = 2130837582;
        public static final int gamehelper_icon_rule_edit = 2130837583;
        public static final int gamehelper_icon_save = 2130837584;
        public static final int gamehelper_icon_screen_record_tag = 2130837585;
        public static final int gamehelper_icon_seekbar_thumb = 2130837586;
        public static final int gamehelper_icon_start = 2130837587;
        public static final int gamehelper_icon_stop = 2130837588;
        public static final int gamehelper_icon_subtract = 2130837589;
        public static final int gamehelper_icon_title_bg = 2130837590;
        public static final int gamehelper_icon_title_prompt = 2130837591;
        public static final int gamehelper_icon_video = 2130837592;
        public static final int gamehelper_icon_video_back = 2130837593;
        public static final int gamehelper_icon_video_close = 2130837594;
        public static final int gamehelper_icon_video_play = 2130837595;
        public static final int gamehelper_icon_window_status_logo = 2130837596;
        public static final int gamehelper_images_accelerate_less = 2130837597;
        public static final int gamehelper_images_accelerate_plus = 2130837598;
        public static final int gamehelper_layout_main_accelerate = 2130837599;
        public static final int gamehelper_left_back = 2130837600;
        public static final int gamehelper_listview_item_background = 2130837601;
        public static final int gamehelper_progress_style = 2130837602;
        public static final int gamehelper_progress_thumb = 2130837603;
        public static final int gamehelper_screen_record_bg = 2130837604;
        public static final int gamehelper_screen_record_bg_long = 2130837605;
        public static final int gamehelper_screen_record_brand = 2130837606;
        public static final int gamehelper_screen_record_header_bg = 2130837607;
        public static final int gamehelper_seekbar_bg = 2130837608;
        public static final int gamehelper_selector_resolution_border = 2130837609;
        public static final int gamehelper_shape_btn_green = 2130837610;
        public static final int gamehelper_shape_btn_green_box = 2130837611;
        public static final int gamehelper_shape_input_box = 2130837612;
        public static final int gamehelper_shape_white_bg = 2130837613;
        public static final int gamehelper_slide_arrow = 2130837614;
        public static final int gamehelper_thumb = 2130837615;
        public static final int gamehelper_title_bg = 2130837616;
        public static final int gamehelper_unselector_resolution_border = 2130837617;
        public static final int gamehelper_video_empty = 2130837618;
        public static final int ic_launcher_background = 2130837619;
        public static final int ic_launcher_foreground = 2130837620;

        private drawable() {}
    }

    public static final class id {
        public static final int add = 2130903040;
        public static final int addNormal = 2130903041;
        public static final int addSwipe = 2130903042;
        public static final int appbar = 2130903043;
        public static final int back = 2130903044;
        public static final int btAuthFail = 2130903045;
        public static final int btAuthSuccess = 2130903046;
        public static final int btDouble = 2130903047;
        public static final int btEnableSpeeder = 2130903048;
        public static final int btHookAgain = 2130903049;
        public static final int btRegisterTokenFailedNotify = 2130903050;
        public static final int btReset = 2130903051;
        public static final int btSetSpeed = 2130903052;
        public static final int btStartWeb = 2130903053;
        public static final int btTest = 2130903054;
        public static final int btTestAuth = 2130903055;
        public static final int btTestAuthFailed = 2130903056;
        public static final int cancel = 2130903057;
        public static final int confirm = 2130903058;
        public static final int content = 2130903059;
        public static final int create = 2130903060;
        public static final int delete = 2130903061;
        public static final int double_click = 2130903062;
        public static final int et_count = 2130903063;
        public static final int et_input = 2130903064;
        public static final int et_tip = 2130903065;
        public static final int eye = 2130903066;
        public static final int float_video_record_enter = 2130903067;
        public static final int float_video_record_list_back = 2130903068;
        public static final int float_video_record_list_bar_fl = 2130903069;
        public static final int float_video_record_list_empty = 2130903070;
        public static final int float_video_record_lv = 2130903071;
        public static final int float_video_record_menu_back = 2130903072;
        public static final int float_video_record_menu_close = 2130903073;
        public static final int float_video_record_menu_ll = 2130903074;
        public static final int float_video_record_menu_start = 2130903075;
        public static final int float_video_record_play_audio_status = 2130903076;
        public static final int float_video_record_play_iv = 2130903077;
        public static final int float_video_record_play_ll = 2130903078;
        public static final int float_video_record_play_progress_curTime = 2130903079;
        public static final int float_video_record_play_progress_fl = 2130903080;
        public static final int float_video_record_play_progress_seekbar = 2130903081;
        public static final int float_video_record_play_progress_status = 2130903082;
        public static final int float_video_record_play_progress_totalTime = 2130903083;
        public static final int float_video_record_play_replay = 2130903084;
        public static final int float_video_record_play_replay_back = 2130903085;
        public static final int float_video_record_play_replay_back_ = 2130903086;
        public static final int float_video_record_play_replay_fl = 2130903087;
        public static final int float_video_record_play_time = 2130903088;
        public static final int float_video_record_play_videoview = 2130903089;
        public static final int game_float_window_close = 2130903090;
        public static final int game_float_window_expand = 2130903091;
        public static final int game_float_window_indicate_left = 2130903092;
        public static final int game_float_window_indicate_right = 2130903093;
        public static final int game_float_window_operate_fl = 2130903094;
        public static final int game_view_container_fl = 2130903095;
        public static final int game_view_parent_ll = 2130903096;
        public static final int gamehelpe_rigth_fl = 2130903097;
        public static final int gamehelper_autoclick_brand = 2130903098;
        public static final int gamehelper_box_brand = 2130903099;
        public static final int gamehelper_box_close = 2130903100;
        public static final int gamehelper_box_left_decoration = 2130903101;
        public static final int gamehelper_box_left_desc = 2130903102;
        public static final int gamehelper_box_left_fl = 2130903103;
        public static final int gamehelper_box_left_tag = 2130903104;
        public static final int gamehelper_box_left_tip = 2130903105;
        public static final int gamehelper_box_right_decoration = 2130903106;
        public static final int gamehelper_box_right_desc = 2130903107;
        public static final int gamehelper_box_right_tag = 2130903108;
        public static final int gamehelper_box_right_tip = 2130903109;
        public static final int gamehelper_box_single_decoration = 2130903110;
        public static final int gamehelper_box_single_desc = 2130903111;
        public static final int gamehelper_box_single_fl = 2130903112;
        public static final int gamehelper_box_single_tag = 2130903113;
        public static final int gamehelper_box_single_tip = 2130903114;
        public static final int gamehelper_box_vs_1 = 2130903115;
        public static final int gamehelper_box_vs_2 = 2130903116;
        public static final int gamehelper_id_seekbar_process = 2130903117;
        public static final int gamehelper_id_title = 2130903118;
        public static final int gamehelper_images_accelerate_less = 2130903119;
        public static final int gamehelper_images_accelerate_plus = 2130903120;
        public static final int gamehelper_images_play_accelerate = 2130903121;
        public static final int gamehelper_menu = 2130903122;
        public static final int gamehelper_menu_left = 2130903123;
        public static final int gamehelper_menu_right = 2130903124;
        public static final int gamehelper_pip_brand = 2130903125;
        public static final int gamehelper_pip_close = 2130903126;
        public static final int gamehelper_speed_desc_text = 2130903127;
        public static final int gamehelper_text_speed_max = 2130903128;
        public static final int gamehelper_toplayout = 2130903129;
        public static final int guide = 2130903130;
        public static final int img_empty = 2130903131;
        public static final int item_record_video_filename = 2130903132;
        public static final int item_record_video_filetime = 2130903133;
        public static final int item_record_video_rename = 2130903134;
        public static final int item_record_video_save = 2130903135;
        public static final int item_record_video_switch = 2130903136;
        public static final int item_record_video_thumbnail = 2130903137;
        public static final int long_click = 2130903138;
        public static final int mlabel_text = 2130903139;
        public static final int multiply_text = 2130903140;
        public static final int num = 2130903141;
        public static final int open = 2130903142;
        public static final int panel = 2130903143;
        public static final int point = 2130903144;
        public static final int point_item = 2130903145;
        public static final int rate = 2130903146;
        public static final int record = 2130903147;
        public static final int record_edit = 2130903148;
        public static final int record_name = 2130903149;
        public static final int recover = 2130903150;
        public static final int rv_record = 2130903151;
        public static final int save_cancel = 2130903152;
        public static final int save_ok = 2130903153;
        public static final int screen_record_brand = 2130903154;
        public static final int screen_record_open = 2130903155;
        public static final int screen_record_resolution_clarity = 2130903156;
        public static final int screen_record_resolution_hd = 2130903157;
        public static final int screen_record_resolution_normal = 2130903158;
        public static final int screen_record_video = 2130903159;
        public static final int seek_bar = 2130903160;
        public static final int seek_cancel = 2130903161;
        public static final int seek_ok = 2130903162;
        public static final int seek_show = 2130903163;
        public static final int showBall = 2130903164;
        public static final int single = 2130903165;
        public static final int slide_click = 2130903166;
        public static final int speed_switch = 2130903167;
        public static final int start_stop = 2130903168;
        public static final int status_text = 2130903169;
        public static final int subtract = 2130903170;
        public static final int textView = 2130903171;
        public static final int time_text = 2130903172;
        public static final int tip = 2130903173;
        public static final int toast_text = 2130903174;
        public static final int tv_text = 2130903175;
        public static final int web = 2130903176;
        public static final int webview = 2130903177;

        private id() {}
    }

    public static final class layout {
        public static final int activity_main = 2130968576;
        public static final int activity_web = 2130968577;
        public static final int gamehelper_click_bottom_dialog = 2130968578;
        public static final int gamehelper_click_guide = 2130968579;
        public static final int gamehelper_click_input_dialog = 2130968580;
        public static final int gamehelper_click_item_group = 2130968581;
        public static final int gamehelper_click_record_item = 2130968582;
        public static final int gamehelper_click_set_time_dialog = 2130968583;
        public static final int gamehelper_click_type_dialog = 2130968584;
        public static final int gamehelper_float_video_record = 2130968585;
        public static final int gamehelper_float_video_record_list = 2130968586;
        public static final int gamehelper_float_video_record_play = 2130968587;
        public static final int gamehelper_game_float_window_view = 2130968588;
        public static final int gamehelper_item_record_video = 2130968589;
        public static final int gamehelper_layout_box = 2130968590;
        public static final int gamehelper_layout_main_accelerate = 2130968591;
        public static final int gamehelper_menu_double = 2130968592;
        public static final int gamehelper_menu_double_item = 2130968593;
        public static final int gamehelper_menu_single = 2130968594;
        public static final int gamehelper_menu_single_item = 2130968595;
        public static final int gamehelper_pip_box_dialog = 2130968596;
        public static final int gamehelper_pip_guide_dialog = 2130968597;
        public static final int gamehelper_point = 2130968598;
        public static final int gamehelper_screen_record_input_dialog = 2130968599;
        public static final int gamehelper_screen_record_panel = 2130968600;
        public static final int gamehelper_tip_dialog = 2130968601;
        public static final int gamehelper_toast = 2130968602;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131034112;
        public static final int ic_launcher_round = 2131034113;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int gamehelper_desctext = 2131099649;

        private string() {}
    }

    public static final class style {
        public static final int gamehelper_RegisterSuccessDialog = 2131165184;

        private style() {}
    }
}
