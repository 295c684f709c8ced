/*
 * Holds the integer identifiers of the app's dimension resources, one public constant per
 * dimension, for passing to Android Resources lookups such as getDimension or
 * getDimensionPixelSize. Nothing here holds an actual size. Each value is only a key that the
 * platform resolves at run time to the dimension for the current screen density and configuration.
 * The class has no methods and no state beyond these constants, so there is no call order to
 * respect.
 */
package com.torvonor.yunju;

/**
 * Declared final with only static constants, so it cannot be subclassed and there is no reason to
 * create an instance; code refers to the fields statically.
 */
public final class R$dimen {
    /**
     * Every field is a compile-time constant, so the Java compiler copies the number into each
     * class that reads it instead of loading it from here; changing a value without rebuilding
     * every referencing class leaves those classes holding the old identifier. Values follow the
     * standard Android layout 0xPPTTEEEE: 0x7f is the application package, 0x08 is the resource
     * type shared by every entry in this class, and the low 16 bits are the entry index, which
     * starts at 0x0000 here.
     */
    public static final int activity_horizontal_margin = 0x7f080000;
    public static final int activity_vertical_margin = 0x7f080001;
    public static final int albumitem_content_height = 0x7f080002;
    public static final int albumitem_height = 0x7f080003;
    public static final int albumitem_image_height = 0x7f080004;
    public static final int app_detail_padding = 0x7f080005;
    public static final int app_detail_rating_height = 0x7f080006;
    public static final int app_detail_rating_margin = 0x7f080007;
    public static final int app_detail_screen_height = 0x7f080008;
    public static final int app_detail_screen_padding = 0x7f080009;
    public static final int app_detail_screen_width = 0x7f08000a;
    public static final int app_title_bar_height = 0x7f08000b;
    public static final int category_item_icon_size = 0x7f08000c;
    public static final int category_item_paddingH = 0x7f08000d;
    public static final int category_item_paddingV = 0x7f08000e;
    public static final int category_item_title_paddingH = 0x7f08000f;
    public static final int category_item_title_paddingV = 0x7f080010;
    public static final int checkbox_height = 0x7f080011;
    public static final int cih_all_paading = 0x7f080012;
    public static final int cih_paading = 0x7f080013;
    public static final int cih_paading_lr = 0x7f080014;
    public static final int cih_paading_tb = 0x7f080015;
    public static final int cmw_cheight = 0x7f080016;
    public static final int cmw_cwidth = 0x7f080017;
    public static final int cmw_width = 0x7f080018;
    public static final int collection_photo_toolbar_height = 0x7f080019;
    public static final int crp_head_padding = 0x7f08001a;
    public static final int crp_head_size = 0x7f08001b;
    public static final int crp_head_size_h = 0x7f08001c;
    public static final int crp_head_size_s = 0x7f08001d;
    public static final int crp_top_height = 0x7f08001e;
    public static final int crp_top_size = 0x7f08001f;
    public static final int ct_min_money = 0x7f080020;
    public static final int ct_task_size = 0x7f080021;
    public static final int ct_task_tag = 0x7f080022;
    /**
     * Entry indices rise by one per field in declaration order, which is alphabetical by name;
     * this one is entry 0x23, that is 35, directly after ct_task_tag at 0x22. Adding a dimension
     * whose name sorts before an existing one shifts the index of every later field.
     */
    public static final int default_circle_indicator_radius = 0x7f080023;
    public static final int default_circle_indicator_stroke_width = 0x7f080024;
    public static final int default_line_indicator_gap_width = 0x7f080025;
    public static final int default_line_indicator_line_width = 0x7f080026;
    public static final int default_line_indicator_stroke_width = 0x7f080027;
    public static final int default_title_indicator_clip_padding = 0x7f080028;
    public static final int default_title_indicator_footer_indicator_height = 0x7f080029;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f08002a;
    public static final int default_title_indicator_footer_line_height = 0x7f08002b;
    public static final int default_title_indicator_footer_padding = 0x7f08002c;
    public static final int default_title_indicator_text_size = 0x7f08002d;
    public static final int default_title_indicator_title_padding = 0x7f08002e;
    public static final int default_title_indicator_top_padding = 0x7f08002f;
    public static final int dialog_height = 0x7f080030;
    public static final int dialog_padding = 0x7f080031;
    public static final int dialog_top = 0x7f080032;
    public static final int edit_padding = 0x7f080033;
    public static final int ei_linesp_size = 0x7f080034;
    public static final int ei_padding_size = 0x7f080035;
    public static final int ei_set_bottom = 0x7f080036;
    public static final int game_age = 0x7f080037;
    /**
     * Lookups match by identifier, not by name, so code must use these constants, or a name string
     * resolved through Resources.getIdentifier, spelled exactly as declared here.
     */
    public static final int header_footer_internal_padding = 0x7f080038;
    public static final int header_footer_left_right_padding = 0x7f080039;
    public static final int header_footer_top_bottom_padding = 0x7f08003a;
    public static final int indicator_corner_radius = 0x7f08003b;
    public static final int indicator_internal_padding = 0x7f08003c;
    public static final int indicator_right_padding = 0x7f08003d;
    public static final int layout_title_content_heigh = 0x7f08003e;
    public static final int layout_title_heigh = 0x7f08003f;
    public static final int layout_title_mini_textsize = 0x7f080040;
    public static final int line_height = 0x7f080041;
    public static final int list_header_hight = 0x7f080042;
    public static final int list_item_action_height = 0x7f080043;
    public static final int list_item_action_img_size = 0x7f080044;
    public static final int list_item_action_txt_margin_top = 0x7f080045;
    public static final int list_item_action_width = 0x7f080046;
    public static final int list_item_bottom_margin = 0x7f080047;
    public static final int list_item_divider_height = 0x7f080048;
    public static final int list_item_divider_padding = 0x7f080049;
    /**
     * Worked example of the layout: 0x7f08004a splits into package 0x7f, type 0x08 and entry
     * 0x004a, which is 74, making this the 75th field since counting starts at zero.
     */
    public static final int list_item_height = 0x7f08004a;
    public static final int list_item_icon_margin_left = 0x7f08004b;
    public static final int list_item_icon_margin_right = 0x7f08004c;
    public static final int list_item_icon_size = 0x7f08004d;
    public static final int list_item_loadmore_height = 0x7f08004e;
    public static final int list_item_loadmore_padding = 0x7f08004f;
    public static final int list_item_margin = 0x7f080050;
    public static final int list_item_rating_height = 0x7f080051;
    public static final int list_item_rating_margin = 0x7f080052;
    public static final int list_item_title_size = 0x7f080053;
    public static final int list_item_top_height = 0x7f080054;
    public static final int list_item_top_margin = 0x7f080055;
    public static final int list_item_top_width = 0x7f080056;
    public static final int list_item_txt_big_size = 0x7f080057;
    public static final int list_item_txt_small_size = 0x7f080058;
    public static final int loading_page_bt_height = 0x7f080059;
    public static final int loading_page_bt_padding = 0x7f08005a;
    public static final int loading_page_size = 0x7f08005b;
    public static final int login_lr_size = 0x7f08005c;
    public static final int login_top = 0x7f08005d;
    public static final int media_level_b = 0x7f08005e;
    public static final int media_level_t = 0x7f08005f;
    public static final int new_text_size = 0x7f080060;
    public static final int pc_photo_padding = 0x7f080061;
    public static final int pc_photo_padding_cd = 0x7f080062;
    public static final int pd_bottom_size = 0x7f080063;
    public static final int person_center = 0x7f080064;
    public static final int pv_pressbar_height = 0x7f080065;
    public static final int pv_pressbar_pb = 0x7f080066;
    public static final int pv_pressbar_pt = 0x7f080067;
    public static final int pwd_height = 0x7f080068;
    public static final int rp_head_padding = 0x7f080069;
    public static final int rp_head_size = 0x7f08006a;
    public static final int rp_head_size_h = 0x7f08006b;
    public static final int rp_head_size_p = 0x7f08006c;
    public static final int rp_padding_lr = 0x7f08006d;
    public static final int rp_top_size = 0x7f08006e;
    public static final int size_add_bottom = 0x7f08006f;
    public static final int size_add_bottom_add = 0x7f080070;
    public static final int size_default_height = 0x7f080071;
    public static final int size_mine_height = 0x7f080072;
    public static final int size_mine_left = 0x7f080073;
    public static final int size_mine_padding = 0x7f080074;
    public static final int size_moment_height = 0x7f080075;
    public static final int size_moment_left = 0x7f080076;
    public static final int size_pcd_height = 0x7f080077;
    public static final int size_pcd_padding = 0x7f080078;
    public static final int sticky_item_horizontalSpacing = 0x7f080079;
    public static final int sticky_item_verticalSpacing = 0x7f08007a;
    public static final int subject_item_padding = 0x7f08007b;
    /**
     * Sorting is by character string, not by number, so text_size_10 through text_size_18 follow
     * text_size_1 directly (0x7c to 0x85) and text_size_2 comes after them at 0x86. The numeric
     * suffix therefore says nothing about identifier order, and code must not compute one text
     * size identifier from another by adding an offset.
     */
    public static final int text_size_1 = 0x7f08007c;
    public static final int text_size_10 = 0x7f08007d;
    public static final int text_size_11 = 0x7f08007e;
    public static final int text_size_12 = 0x7f08007f;
    public static final int text_size_13 = 0x7f080080;
    public static final int text_size_14 = 0x7f080081;
    public static final int text_size_15 = 0x7f080082;
    public static final int text_size_16 = 0x7f080083;
    public static final int text_size_17 = 0x7f080084;
    public static final int text_size_18 = 0x7f080085;
    public static final int text_size_2 = 0x7f080086;
    public static final int text_size_3 = 0x7f080087;
    public static final int text_size_4 = 0x7f080088;
    public static final int text_size_5 = 0x7f080089;
    public static final int text_size_6 = 0x7f08008a;
    public static final int text_size_7 = 0x7f08008b;
    public static final int text_size_8 = 0x7f08008c;
    public static final int text_size_9 = 0x7f08008d;
    public static final int tips_maxscrollheight = 0x7f08008e;
    public static final int view_height = 0x7f08008f;
    public static final int view_praise_width = 0x7f080090;
    public static final int view_praise_width_p = 0x7f080091;
    public static final int view_release_padding = 0x7f080092;
    public static final int view_release_picpadding = 0x7f080093;
    public static final int view_text_size = 0x7f080094;
    /**
     * The last entry, index 0x95 (149), makes 150 dimension identifiers in total, running without
     * gaps from 0x7f080000. A lookup with an identifier outside this range that is not defined
     * elsewhere makes Resources throw Resources.NotFoundException.
     */
    public static final int view_window_p = 0x7f080095;
}
