/*
 * Holds fixed int identifiers for default indicator settings as compile-time constants, so callers
 * can refer to them by name instead of by raw number.
 */
package com.torvonor.yunju;

public final class R$integer {
    /**
     * The identifiers rise by one from 0x7f0a0000, so each one in this class is distinct.
     */
    public static final int default_circle_indicator_orientation=0x7f0a0000;
    public static final int default_title_indicator_footer_indicator_style=0x7f0a0001;
    public static final int default_title_indicator_line_position=0x7f0a0002;
    public static final int default_underline_indicator_fade_delay=0x7f0a0003;
    public static final int default_underline_indicator_fade_length=0x7f0a0004;
}
