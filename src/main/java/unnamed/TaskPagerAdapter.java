/*
 * Pager adapter for the four customer task tabs. Each tab's TaskPage is built the first time its
 * position is instantiated and kept in pages, so later instantiations reuse the same view.
 * pageRefreshing records each tab's loading flag, even when the page has not been built yet.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.torvonor.yunju.controller.activity.customer.CustomerTasksActivity;

public class TaskPagerAdapter extends PagerAdapter {
    final CustomerTasksActivity activity;
    private TaskPage[] pages = new TaskPage[4];
    private boolean[] pageRefreshing = new boolean[4];

    public TaskPagerAdapter(CustomerTasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == ((View) o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged; the cached
        // TaskPage views are added again, so their state is kept.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPage(position);
        container.addView(view);
        return view;
    }

    private View createPage(int id) {
        View view;
        switch (id) {
            case 0:
            case 1:
            case 2:
            case 3:
                if (pages[id] == null)
                    pages[id] = new TaskPage(activity, id, activity.hashMapDataList.get(id));
                pages[id].onPageSelected(pageRefreshing[id]);
                view = pages[id].view;
                break;
            // Positions beyond 3 get an empty placeholder view.
            default:
                view = new View(activity.getBaseActivity());
        }
        return view;
    }

    public void setPageRefreshing(int index, boolean refresh) {
        // Out-of-range indexes are ignored; for a page that is not built yet, only the flag is
        // stored.
        if (index < 0 || index >= pages.length)
            return;
        pageRefreshing[index] = refresh;
        if (pages[index] != null)
            pages[index].setLoadingState(refresh);
    }
}
