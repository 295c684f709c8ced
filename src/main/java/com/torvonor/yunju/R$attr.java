/*
 * Gives the int IDs of custom attributes, all with package byte 0x7f, type byte 0x01 and the entry
 * index in the low 16 bits. The fields are sorted by name but the indexes are not: they run from
 * 0x0000 (centered) to 0x005d (gravity) in a different order. A field's neighbour in this list
 * therefore tells nothing about its neighbour by ID. As constant ints, the values are copied into
 * referring classes when those compile.
 */
package com.torvonor.yunju;

/**
 * Resource attributes
 */
public final class R$attr {
    /**
     * Index 0x000a, one above borderWidth's 0x0009 on the next line, although borderColor sorts
     * first by name.
     */
    public static final int borderColor=0x7f01000a;
    public static final int borderWidth=0x7f010009;
    public static final int bottom_text_size=0x7f010048;
    public static final int centered=0x7f010000;
    public static final int clipPadding=0x7f010033;
    public static final int fadeDelay=0x7f01003f;
    public static final int fadeLength=0x7f010040;
    public static final int fades=0x7f01003e;
    public static final int fillColor=0x7f010004;
    public static final int footerColor=0x7f010034;
    public static final int footerIndicatorHeight=0x7f010037;
    public static final int footerIndicatorStyle=0x7f010036;
    public static final int footerIndicatorUnderlinePadding=0x7f010038;
    public static final int footerLineHeight=0x7f010035;
    public static final int footerPadding=0x7f010039;
    public static final int gapWidth=0x7f01000f;
    public static final int gravity=0x7f01005d;
    public static final int left_text_size=0x7f010047;
    public static final int linePosition=0x7f01003a;
    public static final int lineWidth=0x7f01000e;
    public static final int maskdrawable=0x7f010010;
    public static final int maxHeight=0x7f010011;
    public static final int paddingTimeWithImage=0x7f01000d;
    /**
     * The padding_bchoiced fields take 0x0053 to 0x0056 in the order left, right, top, bottom, so
     * the sorted order here (bottom, left, right, top) does not follow the IDs.
     */
    public static final int padding_bchoiced_bottom=0x7f010056;
    public static final int padding_bchoiced_left=0x7f010053;
    public static final int padding_bchoiced_right=0x7f010054;
    public static final int padding_bchoiced_top=0x7f010055;
    public static final int padding_bottom_text=0x7f01004b;
    public static final int padding_left_text=0x7f01004a;
    /**
     * The padding_pop fields follow the same pattern: left 0x004c, right 0x004d, top 0x004e and
     * this bottom field at 0x004f.
     */
    public static final int padding_pop_bottom=0x7f01004f;
    public static final int padding_pop_left=0x7f01004c;
    public static final int padding_pop_right=0x7f01004d;
    public static final int padding_pop_top=0x7f01004e;
    public static final int pageColor=0x7f010005;
    public static final int pop_arrow_height=0x7f010051;
    public static final int pop_arrow_width=0x7f010050;
    public static final int pop_margin_bottom=0x7f010052;
    public static final int pop_text_size=0x7f010049;
    /**
     * The eight ptr-prefixed fields take the indexes 0x0012 to 0x0019, one each, starting with
     * this one; ptrOverScroll holds the top index.
     */
    public static final int ptrAdapterViewBackground=0x7f010012;
    public static final int ptrDrawable=0x7f010018;
    public static final int ptrHeaderBackground=0x7f010013;
    public static final int ptrHeaderSubTextColor=0x7f010015;
    public static final int ptrHeaderTextColor=0x7f010014;
    public static final int ptrMode=0x7f010016;
    public static final int ptrOverScroll=0x7f010019;
    public static final int ptrShowIndicator=0x7f010017;
    public static final int radius=0x7f010006;
    public static final int radius_circle=0x7f01005b;
    public static final int radius_circle_choiced=0x7f01005c;
    public static final int right_width=0x7f010032;
    /**
     * The twelve riv_ fields fill indexes 0x001a to 0x0025, one each; this one, 0x0020, sits just
     * above riv_border_width at 0x001f.
     */
    public static final int riv_border_color=0x7f010020;
    public static final int riv_border_width=0x7f01001f;
    /**
     * riv_corner_radius takes 0x001a, and the four corner fields after it take 0x001b to 0x001e in
     * the order top-left, top-right, bottom-left, bottom-right rather than by name.
     */
    public static final int riv_corner_radius=0x7f01001a;
    public static final int riv_corner_radius_bottom_left=0x7f01001d;
    public static final int riv_corner_radius_bottom_right=0x7f01001e;
    public static final int riv_corner_radius_top_left=0x7f01001b;
    public static final int riv_corner_radius_top_right=0x7f01001c;
    public static final int riv_mutate_background=0x7f010021;
    public static final int riv_oval=0x7f010022;
    public static final int riv_tile_mode=0x7f010023;
    public static final int riv_tile_mode_x=0x7f010024;
    public static final int riv_tile_mode_y=0x7f010025;
    public static final int selectedBold=0x7f01003b;
    public static final int selectedColor=0x7f010001;
    public static final int snap=0x7f010007;
    public static final int strokeColor=0x7f010008;
    public static final int strokeWidth=0x7f010002;
    public static final int strokewidth_bottom_choiced=0x7f01005a;
    public static final int strokewidth_circle=0x7f010058;
    public static final int strokewidth_circle_choiced=0x7f010059;
    public static final int strokewidth_line=0x7f010057;
    /**
     * The twelve swipe fields hold indexes 0x0026 to 0x0031; the lowest, 0x0026, belongs to
     * swipeOpenOnLongPress at the end of the group.
     */
    public static final int swipeActionLeft=0x7f01002e;
    public static final int swipeActionRight=0x7f01002f;
    public static final int swipeAnimationTime=0x7f010027;
    public static final int swipeBackView=0x7f01002c;
    public static final int swipeCloseAllItemsWhenMoveList=0x7f01002a;
    public static final int swipeDrawableChecked=0x7f010030;
    public static final int swipeDrawableUnchecked=0x7f010031;
    public static final int swipeFrontView=0x7f01002b;
    public static final int swipeMode=0x7f01002d;
    public static final int swipeOffsetLeft=0x7f010028;
    public static final int swipeOffsetRight=0x7f010029;
    public static final int swipeOpenOnLongPress=0x7f010026;
    public static final int timePaintColor=0x7f01000c;
    public static final int timePaintWidth=0x7f01000b;
    public static final int titlePadding=0x7f01003c;
    public static final int topPadding=0x7f01003d;
    /**
     * Index 0x0003 places this field among the lowest IDs, with centered at 0x0000, selectedColor
     * at 0x0001 and strokeWidth at 0x0002, far from its sorted position.
     */
    public static final int unselectedColor=0x7f010003;
    /**
     * The six vpi style fields take 0x0041 to 0x0046; title and tab swap between name order and ID
     * order, with title at 0x0044 and tab at 0x0045.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f010041;
    public static final int vpiIconPageIndicatorStyle=0x7f010042;
    public static final int vpiLinePageIndicatorStyle=0x7f010043;
    public static final int vpiTabPageIndicatorStyle=0x7f010045;
    public static final int vpiTitlePageIndicatorStyle=0x7f010044;
    public static final int vpiUnderlinePageIndicatorStyle=0x7f010046;
}
