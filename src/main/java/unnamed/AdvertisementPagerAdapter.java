/*
 * Supplies the four advertisement tab pages to a ViewPager, creating each AdvertisementPageView on
 * first use and keeping it for reuse. Load-state flags are stored per position even before a page
 * exists, so setPageRefreshing can run early and getPageView hands the saved flag to the page.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torvonor.yunju.controller.activity.customer.CustomerAdvertisementActivity;

public class AdvertisementPagerAdapter extends PagerAdapter {
    final CustomerAdvertisementActivity activity;

    private AdvertisementPageView[] pages = new AdvertisementPageView[4];
    /**
     * Indexed like pages; both arrays must stay as long as the count returned by getCount.
     */
    private boolean[] pageLoaded = new boolean[4];

    public AdvertisementPagerAdapter(CustomerAdvertisementActivity activity) {
        this.activity = activity;
    }

    private View getPageView(int position) {
        View view;
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (pages[position] == null) {
                    // Each page receives the activity's data list for its position, so
                    // hashMapDataList needs four entries.
                    pages[position] = new AdvertisementPageView(activity, position, activity.hashMapDataList.get(position));
                }
                pages[position].onSelected(pageLoaded[position]);
                view = pages[position].rootView;
                break;
            default:
                // Positions outside 0–3 get an empty placeholder view.
                view = new View(activity.getBaseActivity());
                break;
        }
        return view;
    }

    public void setPageRefreshing(int position, boolean pageLoaded) {
        if (position < 0 || position >= pages.length) {
            return;
        }
        this.pageLoaded[position] = pageLoaded;
        // The flag is kept even when no page exists yet; getPageView passes it on once the page is
        // built.
        if (pages[position] == null) {
            return;
        }
        pages[position].setLoadingState(pageLoaded);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every page. The cached
        // page objects are reused, so only their root views are added again.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPageView(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == (View) o;
    }

}
