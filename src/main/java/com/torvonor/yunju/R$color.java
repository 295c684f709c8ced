/*
 * Lists the int IDs of color resources, each with package byte 0x7f, type byte 0x07 and a 16-bit
 * entry index. Indexes 0x0000 to 0x00bf rise by one along the sorted field order. A second run,
 * 0x00c0 to 0x00d4, is spread among them by name: border, the btn_ and rb_ fields, tab_text_color
 * and the two single-underscore vpi_ theme fields. The 213 fields therefore cover indexes 0x0000
 * to 0x00d4. As compile-time constants, the values are copied into any class that reads them.
 */
package com.torvonor.yunju;

/**
 * Resource color
 */
public final class R$color {
    /**
     * Index 0x0000 starts the first run, which climbs by one per field through 0x00bf and passes
     * over every field of the 0x00c0 run.
     */
    public static final int add_bottom=0x7f070000;
    public static final int add_bottom_p=0x7f070001;
    public static final int add_red=0x7f070002;
    public static final int add_share=0x7f070003;
    public static final int add_share_p=0x7f070004;
    public static final int add_text=0x7f070005;
    public static final int add_text_item=0x7f070006;
    /**
     * The 23 base_ fields hold 0x0007 to 0x001d in name order, directly after the seven add_
     * fields at 0x0000 to 0x0006.
     */
    public static final int base_background=0x7f070007;
    public static final int base_background_edit=0x7f070008;
    public static final int base_blue=0x7f070009;
    public static final int base_blue_p=0x7f07000a;
    public static final int base_gray=0x7f07000b;
    public static final int base_green=0x7f07000c;
    public static final int base_light_black=0x7f07000d;
    public static final int base_line=0x7f07000e;
    public static final int base_location=0x7f07000f;
    public static final int base_orange=0x7f070010;
    public static final int base_orange_0=0x7f070011;
    public static final int base_orange_1=0x7f070012;
    public static final int base_orange_text=0x7f070013;
    public static final int base_red=0x7f070014;
    public static final int base_red_light=0x7f070015;
    public static final int base_text=0x7f070016;
    public static final int base_text_light=0x7f070017;
    public static final int base_textl=0x7f070018;
    public static final int base_textll=0x7f070019;
    public static final int base_title_center=0x7f07001a;
    public static final int base_title_left=0x7f07001b;
    public static final int base_title_line=0x7f07001c;
    public static final int base_title_right=0x7f07001d;
    public static final int bg_page=0x7f07001e;
    public static final int bg_tab_pressed=0x7f07001f;
    public static final int bg_window=0x7f070020;
    public static final int bind_blue=0x7f070021;
    public static final int bind_gray=0x7f070022;
    /**
     * Index 0x00c0 begins the second run: this field and the twelve btn_ fields below it take
     * 0x00c0 to 0x00cc in name order, while bind_gray (0x0022) and crp_bg (0x0023) stay
     * consecutive in the first run.
     */
    public static final int border=0x7f0700c0;
    public static final int btn_edit_blue=0x7f0700c1;
    public static final int btn_own_black=0x7f0700c2;
    public static final int btn_own_blue=0x7f0700c3;
    public static final int btn_own_checkrp=0x7f0700c4;
    public static final int btn_own_coitem=0x7f0700c5;
    public static final int btn_own_grabt=0x7f0700c6;
    public static final int btn_own_left=0x7f0700c7;
    public static final int btn_own_right=0x7f0700c8;
    public static final int btn_own_textl=0x7f0700c9;
    public static final int btn_own_wheel=0x7f0700ca;
    public static final int btn_own_white=0x7f0700cb;
    public static final int btn_register_code=0x7f0700cc;
    /**
     * crp_bg continues the first run at 0x0023, one past bind_gray, as if the thirteen second-run
     * fields above were absent.
     */
    public static final int crp_bg=0x7f070023;
    public static final int crp_bg_tips=0x7f070024;
    public static final int crp_grab_button=0x7f070025;
    public static final int crp_grab_button_p=0x7f070026;
    public static final int crp_infos=0x7f070027;
    public static final int crp_item_name=0x7f070028;
    public static final int crp_item_title=0x7f070029;
    public static final int crp_money=0x7f07002a;
    public static final int crp_money_tips=0x7f07002b;
    public static final int crp_name=0x7f07002c;
    public static final int crp_tips_text=0x7f07002d;
    /**
     * Nine default_*_indicator colors take 0x002e to 0x0036 in name order; the default_*_indicator
     * booleans use type byte 0x06, so names that look alike do not share IDs.
     */
    public static final int default_circle_indicator_fill_color=0x7f07002e;
    public static final int default_circle_indicator_page_color=0x7f07002f;
    public static final int default_circle_indicator_stroke_color=0x7f070030;
    public static final int default_line_indicator_selected_color=0x7f070031;
    public static final int default_line_indicator_unselected_color=0x7f070032;
    public static final int default_title_indicator_footer_color=0x7f070033;
    public static final int default_title_indicator_selected_color=0x7f070034;
    public static final int default_title_indicator_text_color=0x7f070035;
    public static final int default_underline_indicator_selected_color=0x7f070036;
    public static final int ei_bg=0x7f070037;
    public static final int ei_bg_line=0x7f070038;
    public static final int ei_text_desp=0x7f070039;
    public static final int ei_text_infos=0x7f07003a;
    /**
     * The game_rego fields run from 0x003b to 0x0042; each c-suffixed name sorts right after its
     * plain partner, so 1 and 1c, 3 and 3c, and 4 and 4c each take consecutive indexes.
     */
    public static final int game_rego_0=0x7f07003b;
    public static final int game_rego_1=0x7f07003c;
    public static final int game_rego_1c=0x7f07003d;
    public static final int game_rego_2=0x7f07003e;
    public static final int game_rego_3=0x7f07003f;
    public static final int game_rego_3c=0x7f070040;
    public static final int game_rego_4=0x7f070041;
    public static final int game_rego_4c=0x7f070042;
    public static final int line=0x7f070043;
    public static final int line_0=0x7f070044;
    public static final int line_head=0x7f070045;
    public static final int line_more=0x7f070046;
    public static final int login_btn_n=0x7f070047;
    public static final int login_btn_p=0x7f070048;
    public static final int login_edit_bg=0x7f070049;
    public static final int login_line=0x7f07004a;
    public static final int login_text_n=0x7f07004b;
    public static final int login_text_p=0x7f07004c;
    public static final int main_c=0x7f07004d;
    public static final int main_n=0x7f07004e;
    /**
     * The twelve mine_ fields take 0x004f to 0x005a in name order, with the digit-suffixed names
     * first and the letter-suffixed names after them.
     */
    public static final int mine_0=0x7f07004f;
    public static final int mine_1=0x7f070050;
    public static final int mine_2=0x7f070051;
    public static final int mine_3=0x7f070052;
    public static final int mine_aad=0x7f070053;
    public static final int mine_aot=0x7f070054;
    public static final int mine_apay=0x7f070055;
    public static final int mine_arp=0x7f070056;
    public static final int mine_atk=0x7f070057;
    public static final int mine_cmw_red=0x7f070058;
    public static final int mine_line=0x7f070059;
    public static final int mine_withdrawal=0x7f07005a;
    public static final int pc_black=0x7f07005b;
    public static final int pc_levle_blue=0x7f07005c;
    public static final int pc_light_black=0x7f07005d;
    public static final int pc_light_text=0x7f07005e;
    public static final int pc_llight_black=0x7f07005f;
    /**
     * The rb_ fields return to the second run at 0x00cd to 0x00d1, between pc_llight_black
     * (0x005f) and regist_blue (0x0060), which stay consecutive.
     */
    public static final int rb_ca_top=0x7f0700cd;
    public static final int rb_main_color=0x7f0700ce;
    public static final int rb_message_tab=0x7f0700cf;
    public static final int rb_pc_tab=0x7f0700d0;
    public static final int rb_tc=0x7f0700d1;
    public static final int regist_blue=0x7f070060;
    /**
     * The twelve rp_ fields fill 0x0061 to 0x006c; rp_top_p at 0x006c is the last first-run index
     * before the tab_ fields.
     */
    public static final int rp_grab_button=0x7f070061;
    public static final int rp_grab_button_p=0x7f070062;
    public static final int rp_grab_check=0x7f070063;
    public static final int rp_grab_check_p=0x7f070064;
    public static final int rp_grab_name=0x7f070065;
    public static final int rp_grab_text=0x7f070066;
    public static final int rp_grab_text_p=0x7f070067;
    public static final int rp_grab_tips=0x7f070068;
    public static final int rp_infos=0x7f070069;
    public static final int rp_red=0x7f07006a;
    public static final int rp_top=0x7f07006b;
    public static final int rp_top_p=0x7f07006c;
    /**
     * tab_text_color is 0x00d2 in the second run, yet it sorts ahead of tab_text_color_normal
     * (0x006d) and tab_text_color_selected (0x006e), which continue the first run after rp_top_p.
     */
    public static final int tab_text_color=0x7f0700d2;
    public static final int tab_text_color_normal=0x7f07006d;
    public static final int tab_text_color_selected=0x7f07006e;
    /**
     * The 73 torvonor_ fields hold 0x006f to 0x00b7 in unbroken name order, the largest single
     * block of the first run.
     */
    public static final int torvonor_about_gray=0x7f07006f;
    public static final int torvonor_backg_gray=0x7f070070;
    public static final int torvonor_color_black=0x7f070071;
    public static final int torvonor_color_blue=0x7f070072;
    public static final int torvonor_color_blue_d=0x7f070073;
    public static final int torvonor_color_gloden_pocket=0x7f070074;
    public static final int torvonor_color_gray=0x7f070075;
    public static final int torvonor_color_green=0x7f070076;
    public static final int torvonor_color_hunter=0x7f070077;
    public static final int torvonor_color_letter_line=0x7f070078;
    public static final int torvonor_color_letterbg=0x7f070079;
    public static final int torvonor_color_light_black=0x7f07007a;
    public static final int torvonor_color_lightb=0x7f07007b;
    public static final int torvonor_color_lightgreen=0x7f07007c;
    public static final int torvonor_color_lightred=0x7f07007d;
    public static final int torvonor_color_month_title=0x7f07007e;
    public static final int torvonor_color_newgray=0x7f07007f;
    public static final int torvonor_color_orange=0x7f070080;
    public static final int torvonor_color_red_d=0x7f070081;
    public static final int torvonor_color_red_pocket=0x7f070082;
    public static final int torvonor_color_redp=0x7f070083;
    public static final int torvonor_color_sgray=0x7f070084;
    public static final int torvonor_color_tgray=0x7f070085;
    public static final int torvonor_color_transparent=0x7f070086;
    public static final int torvonor_color_ungray=0x7f070087;
    public static final int torvonor_color_white=0x7f070088;
    public static final int torvonor_deep_blue=0x7f070089;
    public static final int torvonor_deep_gray=0x7f07008a;
    public static final int torvonor_deep_gray1=0x7f07008b;
    public static final int torvonor_empty_gray=0x7f07008c;
    public static final int torvonor_green=0x7f07008d;
    public static final int torvonor_group_gray=0x7f07008e;
    public static final int torvonor_half_blue=0x7f07008f;
    public static final int torvonor_half_blue_0=0x7f070090;
    public static final int torvonor_half_red_light=0x7f070091;
    public static final int torvonor_half_transparent=0x7f070092;
    public static final int torvonor_half_white=0x7f070093;
    public static final int torvonor_half_white0=0x7f070094;
    public static final int torvonor_half_white1=0x7f070095;
    public static final int torvonor_half_white2=0x7f070096;
    public static final int torvonor_image_effect=0x7f070097;
    public static final int torvonor_light_black=0x7f070098;
    public static final int torvonor_light_gray=0x7f070099;
    public static final int torvonor_light_red=0x7f07009a;
    public static final int torvonor_light_transparent=0x7f07009b;
    public static final int torvonor_light_transparent1=0x7f07009c;
    public static final int torvonor_light_transparent2=0x7f07009d;
    public static final int torvonor_lightline_gray=0x7f07009e;
    public static final int torvonor_line_black=0x7f07009f;
    public static final int torvonor_line_gray=0x7f0700a0;
    public static final int torvonor_most_transparent=0x7f0700a1;
    public static final int torvonor_new_transparent=0x7f0700a2;
    public static final int torvonor_pay=0x7f0700a3;
    public static final int torvonor_process=0x7f0700a4;
    public static final int torvonor_q_blue=0x7f0700a5;
    public static final int torvonor_q_light_blue=0x7f0700a6;
    public static final int torvonor_q_popu=0x7f0700a7;
    public static final int torvonor_q_tab_bar=0x7f0700a8;
    public static final int torvonor_red_pocket=0x7f0700a9;
    public static final int torvonor_sort_transparent=0x7f0700aa;
    public static final int torvonor_state_green=0x7f0700ab;
    public static final int torvonor_task_title=0x7f0700ac;
    public static final int torvonor_text_gray=0x7f0700ad;
    public static final int torvonor_text_green=0x7f0700ae;
    public static final int torvonor_text_orange=0x7f0700af;
    public static final int torvonor_text_red_d=0x7f0700b0;
    public static final int torvonor_text_yellow=0x7f0700b1;
    public static final int torvonor_tips_gray=0x7f0700b2;
    public static final int torvonor_title_bar=0x7f0700b3;
    public static final int torvonor_title_bar_transparent=0x7f0700b4;
    public static final int torvonor_title_gray=0x7f0700b5;
    public static final int torvonor_trip_gray=0x7f0700b6;
    public static final int torvonor_un_gray=0x7f0700b7;
    /**
     * The eight vpi__ fields with a double underscore finish the first run at 0x00b8 to 0x00bf;
     * the single-underscore vpi_ fields after them belong to the second run.
     */
    public static final int vpi__background_holo_dark=0x7f0700b8;
    public static final int vpi__background_holo_light=0x7f0700b9;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0700ba;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f0700bb;
    public static final int vpi__bright_foreground_holo_dark=0x7f0700bc;
    public static final int vpi__bright_foreground_holo_light=0x7f0700bd;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0700be;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f0700bf;
    /**
     * vpi_dark_theme (0x00d3) and vpi_light_theme (0x00d4) end the second run, which makes
     * 0x7f0700d4 the highest color ID; they are also the last two fields by name.
     */
    public static final int vpi_dark_theme=0x7f0700d3;
    public static final int vpi_light_theme=0x7f0700d4;
}
