/*
 * Pager adapter for the four recommend tabs. Each tab's page holder is built on first display from
 * the activity's data list at that index and kept in pageHolders, so later displays reuse its
 * view. pageLoaded keeps each tab's flag even before its holder exists.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torvonor.yunju.controller.activity.customer.recommend.RecommendCustomerActivity;

public class RecommendPagerAdapter extends PagerAdapter {

    final RecommendCustomerActivity activity;

    private RecommendPageHolder[] pageHolders = new RecommendPageHolder[4];
    private boolean[] pageLoaded = new boolean[4];

    public RecommendPagerAdapter(RecommendCustomerActivity activity) {
        this.activity = activity;
    }

    private View createPageView(int position) {
        View rootView;
        switch (position) {
            case 0:
            case 1:
            case 2:
            case 3: {
                // The holder is built lazily, once per tab; a removed page's cached root view is
                // added again when the page is shown again.
                if (pageHolders[position] == null) {
                    pageHolders[position] = new RecommendPageHolder(activity, position, activity.hashMapDataList.get(position));
                }
                pageHolders[position].refresh(pageLoaded[position]);
                rootView = pageHolders[position].rootView;
                break;
            }
            default: {
                // Only positions above 3 reach this, and getCount never produces them.
                rootView = new View(activity.getBaseActivity());
                break;
            }
        }
        return rootView;
    }

    public void setPageLoaded(int position, boolean loaded) {
        // Positions outside 0 to 3 are ignored; a tab with no holder yet only stores the flag.
        if (position >= 0 && position < 4) {
            pageLoaded[position] = loaded;
            if (pageHolders[position] != null) {
                pageHolders[position].setFooterHidden(loaded);
            }
        }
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
        // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
        // pages are rebuilt from the cached holders.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPageView(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }
}
