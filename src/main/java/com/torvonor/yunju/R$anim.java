/*
 * Defines one int constant per animation resource, each an Android resource ID laid out as
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x04 for this group, and a 16-bit entry index. The
 * fields are static final ints with constant initializers, so Java copies their values into every
 * class that reads them at compile time, and changing one means recompiling those classes.
 */
package com.torvonor.yunju;

/**
 * Animations
 */
public final class R$anim {
    /**
     * Entry index 0x0000 of type 0x04, the first ID of the group; here the lowest index also falls
     * on the first field in name order.
     */
    public static final int add_praise_anim=0x7f040000;
    public static final int anim_in_from_bottom=0x7f040001;
    public static final int app_in_from=0x7f040002;
    public static final int app_in_from_bottom=0x7f040003;
    public static final int app_in_from_left=0x7f040004;
    public static final int app_in_from_right=0x7f040005;
    public static final int app_in_from_top=0x7f040006;
    public static final int app_loading=0x7f040007;
    public static final int app_new_in_from_left=0x7f040008;
    public static final int app_new_out_to_left=0x7f040009;
    public static final int app_out_to_bottom=0x7f04000a;
    public static final int app_out_to_left=0x7f04000b;
    public static final int app_out_to_right=0x7f04000c;
    public static final int app_out_to_top=0x7f04000d;
    public static final int fade_in=0x7f04000e;
    public static final int fade_out=0x7f04000f;
    public static final int game_start=0x7f040010;
    public static final int login_anim=0x7f040011;
    public static final int photo_check_in_anim=0x7f040012;
    public static final int photo_check_out_anim=0x7f040013;
    public static final int photo_dialog_in_anim=0x7f040014;
    public static final int photo_dialog_out_anim=0x7f040015;
    public static final int pop_down=0x7f040016;
    public static final int pop_enter=0x7f040017;
    public static final int pop_out=0x7f040018;
    public static final int pop_to_max=0x7f040019;
    public static final int pop_to_min=0x7f04001a;
    public static final int pop_up=0x7f04001b;
    public static final int sort_hide=0x7f04001c;
    public static final int sort_show=0x7f04001d;
    public static final int splash_bottom=0x7f04001e;
    public static final int splash_logo=0x7f04001f;
    public static final int splash_name=0x7f040020;
    public static final int wheel_bottom_out=0x7f040021;
    public static final int wheel_bottom_to=0x7f040022;
    public static final int wheel_top_out=0x7f040023;
    /**
     * Entry index 0x0024, which is 36, is the highest; the indexes climb by one per field from
     * 0x0000 in the order shown, so the group holds 37 IDs.
     */
    public static final int wheel_top_to=0x7f040024;
}
