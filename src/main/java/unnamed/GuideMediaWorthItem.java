/*
 * Holds three resource ids for one guide page: an icon drawable, a title string and a description
 * string.
 */
package unnamed;

/**
  * 说明：引导页item数据（图标、标题、说明的资源id）
 */
public class GuideMediaWorthItem {

    final GuideMediaWorthPagerAdapter adapter;

    int icon, title, info;

    GuideMediaWorthItem(GuideMediaWorthPagerAdapter adapter, int icon, int title, int info) {
        this.adapter = adapter;
        this.icon = icon;
        this.title = title;
        this.info = info;
    }
}
