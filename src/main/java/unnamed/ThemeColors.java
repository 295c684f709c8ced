package unnamed;

/**
 * 兴趣标签的背景色 (ARGB values, not resource ids), picked in turn by position.
 */
public class ThemeColors {
    public static final int[] colors = {0xFF3399FF, 0xFFFF8A00, 0xFFF04B4B, 0xFF4CBB7F, 0xFFF4BE43, 0xFF9B7BE0};
}
