package com.cydator.sdk.feature;

public final class R {
    private R() {}

    public static final class color {
        public static final int gamehelper_colorAccent=0x7f010003;
        public static final int gamehelper_colorPrimary=0x7f010004;
        public static final int gamehelper_colorPrimaryDark=0x7f010005;
        private color() {}
    }

    public static final class drawable {
        public static final int gamehelper_accelerate_bg=0x7f020001;
        public static final int gamehelper_accelerate_bg_long=0x7f020002;
        public static final int gamehelper_accelerate_expand_bg=0x7f020003;
        public static final int gamehelper_autoclick_bg=0x7f020004;
        public static final int gamehelper_autoclick_bg_long=0x7f020005;
        public static final int gamehelper_autoclick_brand=0x7f020006;
        public static final int gamehelper_autoclick_expand_bg=0x7f020007;
        public static final int gamehelper_bg_add_button=0x7f020008;
        public static final int gamehelper_bg_box=0x7f020009;
        public static final int gamehelper_bg_box_accelerate_decoration=0x7f02000a;
        public static final int gamehelper_bg_box_autoclick_decoration=0x7f02000b;
        public static final int gamehelper_bg_box_menu=0x7f02000c;
        public static final int gamehelper_bg_box_menu_gradient=0x7f02000d;
        public static final int gamehelper_bg_box_pip_decoration=0x7f02000e;
        public static final int gamehelper_bg_box_screen_record_decoration=0x7f02000f;
        public static final int gamehelper_bg_dialog=0x7f020010;
        public static final int gamehelper_bg_ff2f3131_round=0x7f020011;
        public static final int gamehelper_bg_full=0x7f020012;
        public static final int gamehelper_bg_pip=0x7f020013;
        public static final int gamehelper_bg_pip_box=0x7f020014;
        public static final int gamehelper_bg_pip_box_bottom=0x7f020015;
        public static final int gamehelper_bg_pip_box_tip_left=0x7f020016;
        public static final int gamehelper_bg_pip_box_tip_right=0x7f020017;
        public static final int gamehelper_bg_pip_brand=0x7f020018;
        public static final int gamehelper_bg_pip_tag_long=0x7f020019;
        public static final int gamehelper_bg_pip_tag_short=0x7f02001a;
        public static final int gamehelper_bg_pip_tip_left=0x7f02001b;
        public static final int gamehelper_bg_pip_tip_middle=0x7f02001c;
        public static final int gamehelper_bg_pip_tip_right=0x7f02001d;
        public static final int gamehelper_bg_prompt=0x7f02001e;
        public static final int gamehelper_bg_rule=0x7f02001f;
        public static final int gamehelper_bg_toast=0x7f020020;
        public static final int gamehelper_bg_top_round=0x7f020021;
        public static final int gamehelper_bg_video_record_round=0x7f020022;
        public static final int gamehelper_black_bg=0x7f020023;
        public static final int gamehelper_box_bg=0x7f020024;
        public static final int gamehelper_box_brand=0x7f020025;
        public static final int gamehelper_click_rate_0_5=0x7f020026;
        public static final int gamehelper_click_rate_1_0=0x7f020027;
        public static final int gamehelper_click_rate_1_5=0x7f020028;
        public static final int gamehelper_click_rate_2_0=0x7f020029;
        public static final int gamehelper_click_rate_2_5=0x7f02002a;
        public static final int gamehelper_click_rate_3_0=0x7f02002b;
        public static final int gamehelper_default_title=0x7f02002c;
        public static final int gamehelper_dialog_register_success=0x7f02002d;
        public static final int gamehelper_edit_focus_border=0x7f02002e;
        public static final int gamehelper_float_window_close=0x7f02002f;
        public static final int gamehelper_float_window_drawer_left=0x7f020030;
        public static final int gamehelper_float_window_drawer_right=0x7f020031;
        public static final int gamehelper_float_window_expand=0x7f020032;
        public static final int gamehelper_gradient_bottom=0x7f020033;
        public static final int gamehelper_gradient_top=0x7f020034;
        public static final int gamehelper_horizontal_style=0x7f020035;
        public static final int gamehelper_ic_progress_bg=0x7f020036;
        public static final int gamehelper_icon_accelerate_tag=0x7f020037;
        public static final int gamehelper_icon_add=0x7f020038;
        public static final int gamehelper_icon_autoclick_tag=0x7f020039;
        public static final int gamehelper_icon_back=0x7f02003a;
        public static final int gamehelper_icon_blue_arrow=0x7f02003b;
        public static final int gamehelper_icon_close=0x7f02003c;
        public static final int gamehelper_icon_close_audio=0x7f02003d;
        public static final int gamehelper_icon_download=0x7f02003e;
        public static final int gamehelper_icon_edit=0x7f02003f;
        public static final int gamehelper_icon_empty=0x7f020040;
        public static final int gamehelper_icon_eye_close=0x7f020041;
        public static final int gamehelper_icon_eye_open=0x7f020042;
        public static final int gamehelper_icon_left_back=0x7f020043;
        public static final int gamehelper_icon_left_back_white=0x7f020044;
        public static final int gamehelper_icon_open_audio=0x7f020045;
        public static final int gamehelper_icon_pip=0x7f020046;
        public static final int gamehelper_icon_pip_tag=0x7f020047;
        public static final int gamehelper_icon_plan_close=0x7f020048;
        public static final int gamehelper_icon_play=0x7f020049;
        public static final int gamehelper_icon_point=0x7f02004a;
        public static final int gamehelper_icon_record=0x7f02004b;
        public static final int gamehelper_icon_replay=0x7f02004c;
        public static final int gamehelper_icon_rule_add=0x7f02004d;
        public static final int gamehelper_icon_rule_doubt=0x7f02004e;
        public static final int gamehelper_icon_rule_edit=0x7f02004f;
        public static final int gamehelper_icon_save=0x7f020050;
        public static final int gamehelper_icon_screen_record_tag=0x7f020051;
        public static final int gamehelper_icon_seekbar_thumb=0x7f020052;
        public static final int gamehelper_icon_start=0x7f020053;
        public static final int gamehelper_icon_stop=0x7f020054;
        public static final int gamehelper_icon_subtract=0x7f020055;
        public static final int gamehelper_icon_title_bg=0x7f020056;
        public static final int gamehelper_icon_title_prompt=0x7f020057;
        public static final int gamehelper_icon_video=0x7f020058;
        public static final int gamehelper_icon_video_back=0x7f020059;
        public static final int gamehelper_icon_video_close=0x7f02005a;
        public static final int gamehelper_icon_video_play=0x7f02005b;
        public static final int gamehelper_icon_window_status_logo=0x7f02005c;
        public static final int gamehelper_images_accelerate_less=0x7f02005d;
        public static final int gamehelper_images_accelerate_plus=0x7f02005e;
        public static final int gamehelper_layout_main_accelerate=0x7f02005f;
        public static final int gamehelper_left_back=0x7f020060;
        public static final int gamehelper_listview_item_background=0x7f020061;
        public static final int gamehelper_progress_style=0x7f020062;
        public static final int gamehelper_progress_thumb=0x7f020063;
        public static final int gamehelper_screen_record_bg=0x7f020064;
        public static final int gamehelper_screen_record_bg_long=0x7f020065;
        public static final int gamehelper_screen_record_brand=0x7f020066;
        public static final int gamehelper_screen_record_header_bg=0x7f020067;
        public static final int gamehelper_seekbar_bg=0x7f020068;
        public static final int gamehelper_selector_resolution_border=0x7f020069;
        public static final int gamehelper_shape_btn_green=0x7f02006a;
        public static final int gamehelper_shape_btn_green_box=0x7f02006b;
        public static final int gamehelper_shape_input_box=0x7f02006c;
        public static final int gamehelper_shape_white_bg=0x7f02006d;
        public static final int gamehelper_slide_arrow=0x7f02006e;
        public static final int gamehelper_thumb=0x7f02006f;
        public static final int gamehelper_title_bg=0x7f020070;
        public static final int gamehelper_unselector_resolution_border=0x7f020071;
        public static final int gamehelper_video_empty=0x7f020072;
        private drawable() {}
    }

    public static final class id {
        public static final int add=0x7f030000;
        public static final int appbar=0x7f030003;
        public static final int back=0x7f030004;
        public static final int cancel=0x7f030011;
        public static final int confirm=0x7f030012;
        public static final int content=0x7f030013;
        public static final int create=0x7f030014;
        public static final int delete=0x7f030015;
        public static final int double_click=0x7f030016;
        public static final int et_count=0x7f030017;
        public static final int et_input=0x7f030018;
        public static final int et_tip=0x7f030019;
        public static final int eye=0x7f03001a;
        public static final int float_video_record_enter=0x7f03001b;
        public static final int float_video_record_list_back=0x7f03001c;
        public static final int float_video_record_list_bar_fl=0x7f03001d;
        public static final int float_video_record_list_empty=0x7f03001e;
        public static final int float_video_record_lv=0x7f03001f;
        public static final int float_video_record_menu_back=0x7f030020;
        public static final int float_video_record_menu_close=0x7f030021;
        public static final int float_video_record_menu_ll=0x7f030022;
        public static final int float_video_record_menu_start=0x7f030023;
        public static final int float_video_record_play_audio_status=0x7f030024;
        public static final int float_video_record_play_iv=0x7f030025;
        public static final int float_video_record_play_ll=0x7f030026;
        public static final int float_video_record_play_progress_curTime=0x7f030027;
        public static final int float_video_record_play_progress_fl=0x7f030028;
        public static final int float_video_record_play_progress_seekbar=0x7f030029;
        public static final int float_video_record_play_progress_status=0x7f03002a;
        public static final int float_video_record_play_progress_totalTime=0x7f03002b;
        public static final int float_video_record_play_replay=0x7f03002c;
        public static final int float_video_record_play_replay_back=0x7f03002d;
        public static final int float_video_record_play_replay_back_=0x7f03002e;
        public static final int float_video_record_play_replay_fl=0x7f03002f;
        public static final int float_video_record_play_time=0x7f030030;
        public static final int float_video_record_play_videoview=0x7f030031;
        public static final int game_float_window_close=0x7f030032;
        public static final int game_float_window_expand=0x7f030033;
        public static final int game_float_window_indicate_left=0x7f030034;
        public static final int game_float_window_indicate_right=0x7f030035;
        public static final int game_float_window_operate_fl=0x7f030036;
        public static final int game_view_container_fl=0x7f030037;
        public static final int game_view_parent_ll=0x7f030038;
        public static final int gamehelpe_rigth_fl=0x7f030039;
        public static final int gamehelper_autoclick_brand=0x7f03003a;
        public static final int gamehelper_box_brand=0x7f03003b;
        public static final int gamehelper_box_close=0x7f03003c;
        public static final int gamehelper_box_left_decoration=0x7f03003d;
        public static final int gamehelper_box_left_desc=0x7f03003e;
        public static final int gamehelper_box_left_fl=0x7f03003f;
        public static final int gamehelper_box_left_tag=0x7f030040;
        public static final int gamehelper_box_left_tip=0x7f030041;
        public static final int gamehelper_box_right_decoration=0x7f030042;
        public static final int gamehelper_box_right_desc=0x7f030043;
        public static final int gamehelper_box_right_tag=0x7f030044;
        public static final int gamehelper_box_right_tip=0x7f030045;
        public static final int gamehelper_box_single_decoration=0x7f030046;
        public static final int gamehelper_box_single_desc=0x7f030047;
        public static final int gamehelper_box_single_fl=0x7f030048;
        public static final int gamehelper_box_single_tag=0x7f030049;
        public static final int gamehelper_box_single_tip=0x7f03004a;
        public static final int gamehelper_box_vs_1=0x7f03004b;
        public static final int gamehelper_box_vs_2=0x7f03004c;
        public static final int gamehelper_id_seekbar_process=0x7f03004d;
        public static final int gamehelper_id_title=0x7f03004e;
        public static final int gamehelper_images_accelerate_less=0x7f03004f;
        public static final int gamehelper_images_accelerate_plus=0x7f030050;
        public static final int gamehelper_images_play_accelerate=0x7f030051;
        public static final int gamehelper_menu=0x7f030052;
        public static final int gamehelper_menu_left=0x7f030053;
        public static final int gamehelper_menu_right=0x7f030054;
        public static final int gamehelper_pip_brand=0x7f030055;
        public static final int gamehelper_pip_close=0x7f030056;
        public static final int gamehelper_speed_desc_text=0x7f030057;
        public static final int gamehelper_text_speed_max=0x7f030058;
        public static final int gamehelper_toplayout=0x7f030059;
        public static final int guide=0x7f03005a;
        public static final int img_empty=0x7f03005b;
        public static final int item_record_video_filename=0x7f03005c;
        public static final int item_record_video_filetime=0x7f03005d;
        public static final int item_record_video_rename=0x7f03005e;
        public static final int item_record_video_save=0x7f03005f;
        public static final int item_record_video_switch=0x7f030060;
        public static final int item_record_video_thumbnail=0x7f030061;
        public static final int long_click=0x7f030062;
        public static final int num=0x7f030065;
        public static final int open=0x7f030066;
        public static final int panel=0x7f030067;
        public static final int point=0x7f030068;
        public static final int point_item=0x7f030069;
        public static final int rate=0x7f03006a;
        public static final int record=0x7f03006b;
        public static final int record_edit=0x7f03006c;
        public static final int record_name=0x7f03006d;
        public static final int recover=0x7f03006e;
        public static final int rv_record=0x7f03006f;
        public static final int save_cancel=0x7f030070;
        public static final int save_ok=0x7f030071;
        public static final int screen_record_brand=0x7f030072;
        public static final int screen_record_open=0x7f030073;
        public static final int screen_record_resolution_clarity=0x7f030074;
        public static final int screen_record_resolution_hd=0x7f030075;
        public static final int screen_record_resolution_normal=0x7f030076;
        public static final int screen_record_video=0x7f030077;
        public static final int seek_bar=0x7f030078;
        public static final int seek_cancel=0x7f030079;
        public static final int seek_ok=0x7f03007a;
        public static final int seek_show=0x7f03007b;
        public static final int single=0x7f03007d;
        public static final int slide_click=0x7f03007e;
        public static final int start_stop=0x7f030080;
        public static final int subtract=0x7f030082;
        public static final int textView=0x7f030083;
        public static final int tip=0x7f030085;
        public static final int toast_text=0x7f030086;
        public static final int tv_text=0x7f030087;
        public static final int webview=0x7f030089;
        private id() {}
    }

    public static final class layout {
        //点击器布局
        public static final int gamehelper_click_bottom_dialog=0x7f040002;
        public static final int gamehelper_click_guide=0x7f040003;
        public static final int gamehelper_click_input_dialog=0x7f040004;
        public static final int gamehelper_click_item_group=0x7f040005;
        public static final int gamehelper_click_record_item=0x7f040006;
        public static final int gamehelper_click_set_time_dialog=0x7f040007;
        public static final int gamehelper_click_type_dialog=0x7f040008;
        //录屏
        public static final int gamehelper_float_video_record=0x7f040009;
        public static final int gamehelper_float_video_record_list=0x7f04000a;
        public static final int gamehelper_float_video_record_play=0x7f04000b;
        public static final int gamehelper_game_float_window_view=0x7f04000c;
        public static final int gamehelper_item_record_video=0x7f04000d;
        public static final int gamehelper_layout_box=0x7f04000e;
        public static final int gamehelper_layout_main_accelerate=0x7f04000f;
        public static final int gamehelper_menu_double=0x7f040010;
        public static final int gamehelper_menu_double_item=0x7f040011;
        public static final int gamehelper_menu_single=0x7f040012;
        public static final int gamehelper_menu_single_item=0x7f040013;
        public static final int gamehelper_pip_box_dialog=0x7f040014;
        public static final int gamehelper_pip_guide_dialog=0x7f040015;
        public static final int gamehelper_point=0x7f040016;
        public static final int gamehelper_screen_record_input_dialog=0x7f040017;
        public static final int gamehelper_screen_record_panel=0x7f040018;
        public static final int gamehelper_tip_dialog=0x7f040019;
        public static final int gamehelper_toast=0x7f04001a;


        private layout() {}
    }

    public static final class string {
        public static final int gamehelper_desctext=0x7f060001;
        private string() {}
    }

    public static final class style {
        public static final int gamehelper_RegisterSuccessDialog=0x7f070000;
        private style() {}
    }
}
