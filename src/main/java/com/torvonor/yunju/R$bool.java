/*
 * Gives five boolean-resource IDs with package byte 0x7f, type byte 0x06 and entry indexes 0x0000
 * to 0x0004 in field order.
 */
package com.torvonor.yunju;

/**
 * Resource boolean
 */
public final class R$bool {
    public static final int default_circle_indicator_centered=0x7f060000;
    public static final int default_circle_indicator_snap=0x7f060001;
    public static final int default_line_indicator_centered=0x7f060002;
    public static final int default_title_indicator_selected_bold=0x7f060003;
    public static final int default_underline_indicator_fades=0x7f060004;
}
